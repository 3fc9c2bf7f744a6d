package com.sydero.bean;

/**
 * One answer of the credit evaluation (table creditoeval): for request noDemandeCrEv and item
 * noRubro, either a chosen list value (valorListas) or an entered amount (valorEntre). Both are
 * wrappers, so the one that does not apply can be null.
 */
public class ClassCreditoEval {

	private String noDemandeCrEv = null;
	private String noRubro = null;
	private Integer valorListas = null;
	private Float valorEntre = null;
	private String datePost = null;

	public ClassCreditoEval() {
		super();
	}

	public ClassCreditoEval(String noDemandeCrEv, String noRubro,
			int valorListas, float valorEntre) {
		super();
		this.noDemandeCrEv = noDemandeCrEv;
		this.noRubro = noRubro;
		this.valorListas = valorListas;
		this.valorEntre = valorEntre;
	}

	public String getNoDemandeCrEv() {
		return noDemandeCrEv;
	}

	public void setNoDemandeCrEv(String noDemandeCrEv) {
		this.noDemandeCrEv = noDemandeCrEv;
	}

	public String getNoRubro() {
		return noRubro;
	}

	public void setNoRubro(String noRubro) {
		this.noRubro = noRubro;
	}

	public Integer getValorListas() {
		return valorListas;
	}

	public void setValorListas(Integer valorListas) {
		this.valorListas = valorListas;
	}

	public Float getValorEntre() {
		return valorEntre;
	}

	public void setValorEntre(Float valorEntre) {
		this.valorEntre = valorEntre;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
}

/*
 * Plain data holder that links id_derive and desc_derive to a Variete. The three-argument
 * constructor leaves code_var_der null, and only setCode_var_der fills it.
 */
package com.sydero.bean;

public class Derive {

	private String id_derive = null;
	private String desc_derive = null;
	private Variete variete = null;

	private String code_var_der = null;

	public Derive() {
		super();
	}

	public Derive(String id_derive, String desc_derive, Variete variete) {
		super();
		this.id_derive = id_derive;
		this.desc_derive = desc_derive;
		this.variete = variete;
	}

	public String getId_derive() {
		return id_derive;
	}

	public void setId_derive(String id_derive) {
		this.id_derive = id_derive;
	}

	public String getDesc_derive() {
		return desc_derive;
	}

	public void setDesc_derive(String desc_derive) {
		this.desc_derive = desc_derive;
	}

	public Variete getVariete() {
		return variete;
	}

	/**
	 * Keeps a reference to the given Variete, so later changes to that object show through
	 * getVariete.
	 */
	public void setVariete(Variete variete) {
		this.variete = variete;
	}

	public String getCode_var_der() {
		return code_var_der;
	}

	public void setCode_var_der(String code_var_der) {
		this.code_var_der = code_var_der;
	}

}

/*
 * Mutable holder for a codigo/descr pair, five crciiu_ String values and a list of TypeActivBis
 * children, all starting null. The two-argument constructor fills only codigo and descr, so
 * callers that read the crciiu_ values or the list must expect null.
 */
package com.sydero.bean;

import java.util.List;

public class TypeActiv {
	
	private String codigo = null;
	private String descr = null;
	
	private String crciiu_grupo_ambiental = null;
	
	private String crciiu_codigo_cfn = null;
	private String crciiu_codigo_cfn2 = null;
	private String crciiu_codigo_cfn3 = null;
	private String crciiu_codigo_cfn4 = null;
	
	/**
	 * Null, not an empty list, until setlTypeActivBis runs, so iterating it without a null check
	 * throws NullPointerException.
	 */
	private List<TypeActivBis> lTypeActivBis = null;
	
	
	public TypeActiv() {
		super();
	}

	public TypeActiv(String codigo, String descr) {
		super();
		this.codigo = codigo;
		this.descr = descr;
	}


	

	/**
	 * Returns the stored list itself, so edits the caller makes change this object's contents.
	 */
	public List<TypeActivBis> getlTypeActivBis() {
		return lTypeActivBis;
	}


	/**
	 * Keeps the caller's list object, so later changes made through either reference show up in
	 * both.
	 */
	public void setlTypeActivBis(List<TypeActivBis> lTypeActivBis) {
		this.lTypeActivBis = lTypeActivBis;
	}


	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getCrciiu_grupo_ambiental() {
		return crciiu_grupo_ambiental;
	}

	public void setCrciiu_grupo_ambiental(String crciiu_grupo_ambiental) {
		this.crciiu_grupo_ambiental = crciiu_grupo_ambiental;
	}

	public String getCrciiu_codigo_cfn() {
		return crciiu_codigo_cfn;
	}

	public void setCrciiu_codigo_cfn(String crciiu_codigo_cfn) {
		this.crciiu_codigo_cfn = crciiu_codigo_cfn;
	}

	public String getCrciiu_codigo_cfn2() {
		return crciiu_codigo_cfn2;
	}

	public void setCrciiu_codigo_cfn2(String crciiu_codigo_cfn2) {
		this.crciiu_codigo_cfn2 = crciiu_codigo_cfn2;
	}

	public String getCrciiu_codigo_cfn3() {
		return crciiu_codigo_cfn3;
	}

	public void setCrciiu_codigo_cfn3(String crciiu_codigo_cfn3) {
		this.crciiu_codigo_cfn3 = crciiu_codigo_cfn3;
	}

	public String getCrciiu_codigo_cfn4() {
		return crciiu_codigo_cfn4;
	}

	public void setCrciiu_codigo_cfn4(String crciiu_codigo_cfn4) {
		this.crciiu_codigo_cfn4 = crciiu_codigo_cfn4;
	}

	
}

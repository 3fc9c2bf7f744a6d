/*
 * Mutable pair of two String codes, codigo_rel1 and codigo_rel2, both null after the no-argument
 * constructor.
 */
package com.sydero.bean;

public class TypeActivRelation {

	private String codigo_rel1 = null;
	private String codigo_rel2 = null;
	
	
	public TypeActivRelation() {
		super();
	}


	/**
	 * Order matters: both parameters are Strings, so swapped arguments compile and reverse the
	 * pair without any error.
	 */
	public TypeActivRelation(String codigo_rel1, String codigo_rel2) {
		super();
		this.codigo_rel1 = codigo_rel1;
		this.codigo_rel2 = codigo_rel2;
	}


	public String getCodigo_rel1() {
		return codigo_rel1;
	}


	public void setCodigo_rel1(String codigo_rel1) {
		this.codigo_rel1 = codigo_rel1;
	}


	public String getCodigo_rel2() {
		return codigo_rel2;
	}


	public void setCodigo_rel2(String codigo_rel2) {
		this.codigo_rel2 = codigo_rel2;
	}
	
	
	
}

/*
 * Mutable codigo2/descr2 pair and the element type of TypeActiv's lTypeActivBis list. Both fields
 * start null, and the two-argument constructor sets them in that order.
 */
package com.sydero.bean;

public class TypeActivBis {

	private String codigo2 = null;
	private String descr2 = null;
	
	
	public TypeActivBis() {
		super();
	}


	public TypeActivBis(String codigo2, String descr2) {
		super();
		this.codigo2 = codigo2;
		this.descr2 = descr2;
	}


	public String getCodigo2() {
		return codigo2;
	}


	public void setCodigo2(String codigo2) {
		this.codigo2 = codigo2;
	}


	public String getDescr2() {
		return descr2;
	}


	public void setDescr2(String descr2) {
		this.descr2 = descr2;
	}
	
	
	
}

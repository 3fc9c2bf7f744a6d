/*
 * Holds one crop row of a credit request, built either empty and filled through setters or in one
 * call with the request, crop code and count.
 */
package com.sydero.bean;

/**
 * One crop (denree) of a credit request, table denreecult: request noDemandeDr, crop code codeDr
 * and nbr.
 */
public class ClassDenree {

	private String noDemandeDr = null;
	private String codeDr = null;
	private Integer nbr = null;
	private String datePost = null;

	public ClassDenree() {
		super();
	}

	/**
	 * The int nbr is boxed into the Integer field here; with the no-argument constructor nbr stays
	 * null, and unboxing getNbr() into an int would then throw a NullPointerException.
	 */
	public ClassDenree(String noDemandeDr, String codeDr, int nbr) {
		super();
		this.noDemandeDr = noDemandeDr;
		this.codeDr = codeDr;
		this.nbr = nbr;
	}

	public String getNoDemandeDr() {
		return noDemandeDr;
	}

	public void setNoDemandeDr(String noDemandeDr) {
		this.noDemandeDr = noDemandeDr;
	}

	public String getCodeDr() {
		return codeDr;
	}

	public void setCodeDr(String codeDr) {
		this.codeDr = codeDr;
	}

	public Integer getNbr() {
		return nbr;
	}

	public void setNbr(Integer nbr) {
		this.nbr = nbr;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
}

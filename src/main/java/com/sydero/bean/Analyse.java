/*
 * Plain holder for one evaluation of a request. It keeps the request number, product, segment,
 * evaluation date, the file's strengths and weaknesses, and a posting date. Every value is kept as
 * a String with no parsing or validation, so date formats are whatever callers supply.
 */
package com.sydero.bean;

public class Analyse {

	private String noDemandeAnalyse;
	private String produitAnalyse;
	private String segment;
	private String dateEvaluation;
	private String forceDossier;
	private String faiblesseDossier;
	/**
	 * Not set by the six-argument constructor; stays null until setDatePost is called.
	 */
	private String datePost = null;

	public Analyse() {

	}

	/**
	 * Fills every field except datePost.
	 */
	public Analyse(String noDemandeAnalyse, String produitAnalyse,
			String segment, String dateEvaluation, String forceDossier,
			String faiblesseDossier) {

		this.noDemandeAnalyse = noDemandeAnalyse;
		this.produitAnalyse = produitAnalyse;
		this.segment = segment;
		this.dateEvaluation = dateEvaluation;
		this.forceDossier = forceDossier;
		this.faiblesseDossier = faiblesseDossier;

	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}

	public String getNoDemandeAnalyse() {
		return noDemandeAnalyse;
	}

	public void setNoDemandeAnalyse(String noDemandeAnalyse) {
		this.noDemandeAnalyse = noDemandeAnalyse;
	}

	public String getProduitAnalyse() {
		return produitAnalyse;
	}

	public void setProduitAnalyse(String produitAnalyse) {
		this.produitAnalyse = produitAnalyse;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getDateEvaluation() {
		return dateEvaluation;
	}

	public void setDateEvaluation(String dateEvaluation) {
		this.dateEvaluation = dateEvaluation;
	}

	public String getForceDossier() {
		return forceDossier;
	}

	public void setForceDossier(String forceDossier) {
		this.forceDossier = forceDossier;
	}

	public String getFaiblesseDossier() {
		return faiblesseDossier;
	}

	public void setFaiblesseDossier(String faiblesseDossier) {
		this.faiblesseDossier = faiblesseDossier;
	}

}

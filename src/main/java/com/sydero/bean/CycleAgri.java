/*
 * Holds one agricultural-cycle entry as strings: a request number, an operation, a revenue value,
 * twelve month-named values, a comment and a post date, all starting null. No value is parsed or
 * validated here, so any string or null is accepted and returned unchanged.
 */
package com.sydero.bean;

public class CycleAgri {
	private String noDemandeCcl = null;
	private String operationCul = null;
	/**
	 * Revenue is kept as text, so callers must convert it before doing arithmetic.
	 */
	private String crcearevenu = null;
	/**
	 * The twelve month fields run in calendar order, which is also their order in the full
	 * constructor's parameter list.
	 */
	private String crceaJanv = null;
	private String crceaFev = null;
	private String crceaMars = null;
	private String crceaAvr = null;
	private String crceaMai = null;
	private String crceaJuin = null;
	private String crceaJuil = null;
	private String crceaAout = null;
	private String crceaSept = null;
	private String crceaOct = null;
	private String crceaNov = null;
	private String crceaDec = null;
	private String commentaire = null;
	/**
	 * datePost is set only through its setter; neither constructor assigns it.
	 */
	private String datePost = null;

	/**
	 * Leaves every field null for filling through the setters.
	 */
	public CycleAgri(){
		
	}
	
	/**
	 * The sixteen arguments are assigned positionally, so swapping two month arguments silently
	 * stores the values under the wrong months. datePost stays null until setDatePost is called.
	 */
	public CycleAgri(String noDemandeCcl, String operationCul,
			String crcearevenu, String crceaJanv, String crceaFev,
			String crceaMars, String crceaAvr, String crceaMai,
			String crceaJuin, String crceaJuil, String crceaAout,
			String crceaSept, String crceaOct, String crceaNov,
			String crceaDec, String commentaire) {
		super();
		this.noDemandeCcl = noDemandeCcl;
		this.operationCul = operationCul;
		this.crcearevenu = crcearevenu;
		this.crceaJanv = crceaJanv;
		this.crceaFev = crceaFev;
		this.crceaMars = crceaMars;
		this.crceaAvr = crceaAvr;
		this.crceaMai = crceaMai;
		this.crceaJuin = crceaJuin;
		this.crceaJuil = crceaJuil;
		this.crceaAout = crceaAout;
		this.crceaSept = crceaSept;
		this.crceaOct = crceaOct;
		this.crceaNov = crceaNov;
		this.crceaDec = crceaDec;
		this.commentaire = commentaire;
	}

	public String getNoDemandeCcl() {
		return noDemandeCcl;
	}

	public void setNoDemandeCcl(String noDemandeCcl) {
		this.noDemandeCcl = noDemandeCcl;
	}

	public String getOperationCul() {
		return operationCul;
	}

	public void setOperationCul(String operationCul) {
		this.operationCul = operationCul;
	}

	public String getCrcearevenu() {
		return crcearevenu;
	}

	public void setCrcearevenu(String crcearevenu) {
		this.crcearevenu = crcearevenu;
	}

	public String getCrceaJanv() {
		return crceaJanv;
	}

	public void setCrceaJanv(String crceaJanv) {
		this.crceaJanv = crceaJanv;
	}

	public String getCrceaFev() {
		return crceaFev;
	}

	public void setCrceaFev(String crceaFev) {
		this.crceaFev = crceaFev;
	}

	public String getCrceaMars() {
		return crceaMars;
	}

	public void setCrceaMars(String crceaMars) {
		this.crceaMars = crceaMars;
	}

	public String getCrceaAvr() {
		return crceaAvr;
	}

	public void setCrceaAvr(String crceaAvr) {
		this.crceaAvr = crceaAvr;
	}

	public String getCrceaMai() {
		return crceaMai;
	}

	public void setCrceaMai(String crceaMai) {
		this.crceaMai = crceaMai;
	}

	public String getCrceaJuin() {
		return crceaJuin;
	}

	public void setCrceaJuin(String crceaJuin) {
		this.crceaJuin = crceaJuin;
	}

	public String getCrceaJuil() {
		return crceaJuil;
	}

	public void setCrceaJuil(String crceaJuil) {
		this.crceaJuil = crceaJuil;
	}

	public String getCrceaAout() {
		return crceaAout;
	}

	public void setCrceaAout(String crceaAout) {
		this.crceaAout = crceaAout;
	}

	public String getCrceaSept() {
		return crceaSept;
	}

	public void setCrceaSept(String crceaSept) {
		this.crceaSept = crceaSept;
	}

	public String getCrceaOct() {
		return crceaOct;
	}

	public void setCrceaOct(String crceaOct) {
		this.crceaOct = crceaOct;
	}

	public String getCrceaNov() {
		return crceaNov;
	}

	public void setCrceaNov(String crceaNov) {
		this.crceaNov = crceaNov;
	}

	public String getCrceaDec() {
		return crceaDec;
	}

	public void setCrceaDec(String crceaDec) {
		this.crceaDec = crceaDec;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}

	
	/**
	 * Returns null unless setDatePost has been called, whichever constructor was used.
	 */
	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
	
	
}

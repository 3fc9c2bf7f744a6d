/*
 * Mutable record of fourteen int ids, idTxt through idComm, and two String codes, codeDen and
 * codeTipo. No field has an initializer, so the no-argument constructor leaves every int at 0 and
 * both codes null.
 */
package com.sydero.bean;

public class ValeurCycle {

	private int idTxt;
	private int idJanv;
	private int idFev;
	private int idMars;
	private int idAvr;
	private int idMai;
	private int idJuin;
	private int idJuil;
	private int idAout;
	private int idSept;
	private int idOct;
	private int idNov;
	private int idDec;
	private int idComm;
	/**
	 * Both code Strings are stored as given, with no check for null or empty values.
	 */
	private String codeDen;
	private String codeTipo;
	
	public ValeurCycle() {
		super();
	}
	
	
	/**
	 * Sixteen positional parameters in declaration order. The first fourteen are all int, so
	 * passing two of them swapped, such as idMai and idJuin, compiles and stores each value in the
	 * other's field with no error.
	 */
	public ValeurCycle(int idTxt, int idJanv, int idFev, int idMars, int idAvr, int idMai, int idJuin, int idJuil,
			int idAout, int idSept, int idOct, int idNov, int idDec, int idComm, String codeDen, String codeTipo) {
		super();
		this.idTxt = idTxt;
		this.idJanv = idJanv;
		this.idFev = idFev;
		this.idMars = idMars;
		this.idAvr = idAvr;
		this.idMai = idMai;
		this.idJuin = idJuin;
		this.idJuil = idJuil;
		this.idAout = idAout;
		this.idSept = idSept;
		this.idOct = idOct;
		this.idNov = idNov;
		this.idDec = idDec;
		this.idComm = idComm;
		this.codeDen = codeDen;
		this.codeTipo = codeTipo;
	}
	
	/**
	 * Each getter and setter below reads or writes one field without a range check, so a 0 left by
	 * the no-argument constructor cannot be told apart from a stored 0.
	 */
	public int getIdTxt() {
		return idTxt;
	}
	public void setIdTxt(int idTxt) {
		this.idTxt = idTxt;
	}
	public int getIdJanv() {
		return idJanv;
	}
	public void setIdJanv(int idJanv) {
		this.idJanv = idJanv;
	}
	public int getIdFev() {
		return idFev;
	}
	public void setIdFev(int idFev) {
		this.idFev = idFev;
	}
	public int getIdMars() {
		return idMars;
	}
	public void setIdMars(int idMars) {
		this.idMars = idMars;
	}
	public int getIdAvr() {
		return idAvr;
	}
	public void setIdAvr(int idAvr) {
		this.idAvr = idAvr;
	}
	public int getIdMai() {
		return idMai;
	}
	public void setIdMai(int idMai) {
		this.idMai = idMai;
	}
	public int getIdJuin() {
		return idJuin;
	}
	public void setIdJuin(int idJuin) {
		this.idJuin = idJuin;
	}
	public int getIdJuil() {
		return idJuil;
	}
	public void setIdJuil(int idJuil) {
		this.idJuil = idJuil;
	}
	public int getIdAout() {
		return idAout;
	}
	public void setIdAout(int idAout) {
		this.idAout = idAout;
	}
	public int getIdSept() {
		return idSept;
	}
	public void setIdSept(int idSept) {
		this.idSept = idSept;
	}
	public int getIdOct() {
		return idOct;
	}
	public void setIdOct(int idOct) {
		this.idOct = idOct;
	}
	public int getIdNov() {
		return idNov;
	}
	public void setIdNov(int idNov) {
		this.idNov = idNov;
	}
	public int getIdDec() {
		return idDec;
	}
	public void setIdDec(int idDec) {
		this.idDec = idDec;
	}
	public int getIdComm() {
		return idComm;
	}
	public void setIdComm(int idComm) {
		this.idComm = idComm;
	}
	/**
	 * Returns null unless a code was passed to the constructor or to setCodeDen.
	 */
	public String getCodeDen() {
		return codeDen;
	}
	public void setCodeDen(String codeDen) {
		this.codeDen = codeDen;
	}
	public String getCodeTipo() {
		return codeTipo;
	}
	public void setCodeTipo(String codeTipo) {
		this.codeTipo = codeTipo;
	}
	
}

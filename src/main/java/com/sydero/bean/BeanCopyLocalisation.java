/*
 * Carries eleven address and contact strings from one block of the client screen to another
 * through paired getters and setters, with no logic of its own.
 */
package com.sydero.bean;

/**
 * Scratch holder used to copy an address from one block of the client screen to another. Every
 * field starts null.
 */
public class BeanCopyLocalisation {

	/**
	 * Each field is read and written only through its own getter and setter, which pass the value
	 * through unchanged; nothing trims, checks or copies it, so an empty string or null is carried
	 * as it was set.
	 */
	private String numDpt = null;
	private String numArd = null;
	private String numVil = null;
	private String numSct = null;
	private String habitation = null;
	private String localite = null;
	private String detailAdr = null;
	private String telephone = null;
	private String numero = null;
	private String rue = null;
	private String ruePrincipale = null;

	/**
	 * The no-argument constructor is the only one, so a copy is filled by calling the setters one
	 * at a time, and any field whose setter is not called stays null when read back.
	 */
	public BeanCopyLocalisation() {
		super();
	}

	public String getNumDpt() {
		return numDpt;
	}

	public void setNumDpt(String numDpt) {
		this.numDpt = numDpt;
	}

	public String getNumArd() {
		return numArd;
	}

	public void setNumArd(String numArd) {
		this.numArd = numArd;
	}

	public String getNumVil() {
		return numVil;
	}

	public void setNumVil(String numVil) {
		this.numVil = numVil;
	}

	public String getNumSct() {
		return numSct;
	}

	public void setNumSct(String numSct) {
		this.numSct = numSct;
	}

	public String getHabitation() {
		return habitation;
	}

	public void setHabitation(String habitation) {
		this.habitation = habitation;
	}

	public String getLocalite() {
		return localite;
	}

	public void setLocalite(String localite) {
		this.localite = localite;
	}

	public String getDetailAdr() {
		return detailAdr;
	}

	public void setDetailAdr(String detailAdr) {
		this.detailAdr = detailAdr;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getRue() {
		return rue;
	}

	public void setRue(String rue) {
		this.rue = rue;
	}

	public String getRuePrincipale() {
		return ruePrincipale;
	}

	public void setRuePrincipale(String ruePrincipale) {
		this.ruePrincipale = ruePrincipale;
	}
}

/*
 * Plain holder for an administrative subdivision: two number codes, a name and its list of Ville
 * records.
 */
package com.sydero.bean;

import java.util.List;

public class Arrondissement {

	/**
	 * numPr and numA are public, so callers can change them directly as well as through the
	 * setters.
	 */
	public String numPr = null;
	public String numA = null;
	private String nom = null;
	private List<Ville> listVille = null;

	public Arrondissement() {

	}

	public Arrondissement(String numPr, String numA, String nom,
			List<Ville> listVille) {

		this.numPr = numPr;
		this.numA = numA;
		this.nom = nom;
		this.listVille = listVille;
	}

	public String getNumPr() {
		return numPr;
	}

	public void setNumPr(String numPr) {
		this.numPr = numPr;
	}

	public String getNumA() {
		return numA;
	}

	public void setNumA(String numA) {
		this.numA = numA;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<Ville> getListVille() {
		return listVille;
	}

	public void setListVille(List<Ville> listVille) {
		this.listVille = listVille;
	}

	/**
	 * Returns only the name, so list widgets that display toString show the name; a null name
	 * returns null.
	 */
	@Override
	public String toString() {
		return nom;
	}

}

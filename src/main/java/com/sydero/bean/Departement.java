package com.sydero.bean;

import java.util.List;

/**
 * A department: a "provencia" row with tipo "P". numProv is its code and nom its display name.
 */
public class Departement {

	private String numProv = null;
	private String nom = null;
	private List<Arrondissement> listArrondissement = null;

	public Departement() {

	}

	public Departement(String numProv, String nom,
			List<Arrondissement> listArrondissement) {

		this.numProv = numProv;
		this.nom = nom;
		this.listArrondissement = listArrondissement;
	}

	public String getNumProv() {
		return numProv;
	}

	public void setNumProv(String numProv) {
		this.numProv = numProv;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	/**
	 * Departements are spinner items, so the text shown is the name.
	 */
	@Override
	public String toString() {
		return nom;
	}
}

/*
 * Holds one plot of a credit request; its only constructor takes no arguments, so every value is
 * given through its setter.
 */
package com.sydero.bean;

/**
 * One plot (parcelle) of a credit request, table parcelle: id is noincregti and parcelle the
 * plot's description.
 */
public class Parcelle {

	private String noDemande = null;
	/**
	 * latitude, longitude and id are primitives, so they read 0 until set and a zero cannot be
	 * told apart from an unset value.
	 */
	private float latitude;
	private float longitude;
	private String parcelle = null;
	private int id;

	public Parcelle() {
		super();
	}

	public String getNoDemande() {
		return noDemande;
	}

	public void setNoDemande(String noDemande) {
		this.noDemande = noDemande;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getParcelle() {
		return parcelle;
	}

	public void setParcelle(String parcelle) {
		this.parcelle = parcelle;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}

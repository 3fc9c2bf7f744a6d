/*
 * Holds one crop insurance membership form together with its insured production rows. Its
 * coordinates and its six area and amount values can only be given through the long constructor,
 * while the request, client, identity and status fields also have setters. The production list and
 * the post date are attached afterwards through their own setters.
 */
package com.sydero.bean;

import java.util.ArrayList;

/**
 * The crop insurance membership form of a credit request (table formulaireadhesion, one form per
 * request), with its insured production rows.
 */
public class FormulairAdhesionObj {

	private String noDemande = null;
	private String noClient = null;
	private String zoneHabitation = null;
	private String departement = null;
	/**
	 * latitude and longitude are kept as strings and have getters but no setters, so only the long
	 * constructor can fill them; a form built with the no-argument constructor returns null for
	 * both.
	 */
	private String latitude = null;
	private String longitude = null;
	private String cin = null;
	private String nif = null;
	private String cessionCreance = null;
	private String cessionnaire = null;
	private String statut = null;
	/**
	 * The six float areas and amounts have no setters either; being primitives they read 0.0f
	 * after the no-argument constructor, so a zero cannot tell an unset value from a real zero.
	 */
	private float superficieCulitveeSheila;
	private float superficieCulitveeTCS;
	private float superficieTotalCulitvee;
	private float valeurAssurable;
	private float valeurAssuree;
	private float primeExigible;
	private String courrierElect = null;
	private String datePost = null;
	/**
	 * The setter stores the list reference it is given and the getter hands the same list back, so
	 * adding to or clearing the returned list changes this form's rows; the list is null until the
	 * setter runs.
	 */
	private ArrayList<ProductionAssuree> lProductionAss = null;

	public FormulairAdhesionObj() {
		super();
	}

	/**
	 * Follows the column order of formulaireadhesion (nodemande ... courrierelect). datePost and
	 * the production rows are only filled through their setters.
	 */
	public FormulairAdhesionObj(String noDemande, String noClient,
			String zoneHabitation, String departement, String latitude,
			String longitude, String cin, String nif, String cessionCreance,
			String cessionnaire, String statut, float superficieCulitveeSheila,
			float superficieCulitveeTCS, float superficieTotalCulitvee,
			float valeurAssurable, float valeurAssuree, float primeExigible,
			String courrierElect) {
		// Each argument is stored as given, with no range or null check, so a negative area or a
		// null request number is kept as passed.
		super();
		this.noDemande = noDemande;
		this.noClient = noClient;
		this.zoneHabitation = zoneHabitation;
		this.departement = departement;
		this.latitude = latitude;
		this.longitude = longitude;
		this.cin = cin;
		this.nif = nif;
		this.cessionCreance = cessionCreance;
		this.cessionnaire = cessionnaire;
		this.statut = statut;
		this.superficieCulitveeSheila = superficieCulitveeSheila;
		this.superficieCulitveeTCS = superficieCulitveeTCS;
		this.superficieTotalCulitvee = superficieTotalCulitvee;
		this.valeurAssurable = valeurAssurable;
		this.valeurAssuree = valeurAssuree;
		this.primeExigible = primeExigible;
		this.courrierElect = courrierElect;
	}

	public String getNoDemande() {
		return noDemande;
	}

	public void setNoDemande(String noDemande) {
		this.noDemande = noDemande;
	}

	public String getNoClient() {
		return noClient;
	}

	public void setNoClient(String noClient) {
		this.noClient = noClient;
	}

	public String getZoneHabitation() {
		return zoneHabitation;
	}

	public void setZoneHabitation(String zoneHabitation) {
		this.zoneHabitation = zoneHabitation;
	}

	public String getDepartement() {
		return departement;
	}

	public void setDepartement(String departement) {
		this.departement = departement;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getCin() {
		return cin;
	}

	public void setCin(String cin) {
		this.cin = cin;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getCessionCreance() {
		return cessionCreance;
	}

	public void setCessionCreance(String cessionCreance) {
		this.cessionCreance = cessionCreance;
	}

	public String getCessionnaire() {
		return cessionnaire;
	}

	public void setCessionnaire(String cessionnaire) {
		this.cessionnaire = cessionnaire;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	/**
	 * These getters return the constructor's values unchanged; nothing here derives one amount
	 * from the others.
	 */
	public float getSuperficieCulitveeSheila() {
		return superficieCulitveeSheila;
	}

	public float getSuperficieCulitveeTCS() {
		return superficieCulitveeTCS;
	}

	public float getSuperficieTotalCulitvee() {
		return superficieTotalCulitvee;
	}

	public float getValeurAssurable() {
		return valeurAssurable;
	}

	public float getValeurAssuree() {
		return valeurAssuree;
	}

	public float getPrimeExigible() {
		return primeExigible;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}

	public ArrayList<ProductionAssuree> getlProductionAss() {
		return lProductionAss;
	}

	public void setlProductionAss(ArrayList<ProductionAssuree> lProductionAss) {
		this.lProductionAss = lProductionAss;
	}
}

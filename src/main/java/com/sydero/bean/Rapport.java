/*
 * Holds one row of a report as plain fields with getters and setters, with no logic beyond storing
 * and returning values. Dates are java.sql.Date, amounts are Float and the day count is Integer.
 * All are boxed and start at null, so a missing value stays distinct from zero. The full
 * constructor fills every field except ResultatOp, which only its setter writes.
 */
package com.sydero.bean;

import java.sql.Date;

public class Rapport {
	
	/**
	 * With the no-argument constructor, each field stays null until its own setter is called.
	 */
	private Date crrak_date_transfert = null ;
	private String crrak_succursalle = null ;
	private String crrak_officier_credit = null ;
	private String crrak_sgs = null ;
	private String crrak_nom_client = null ;
	private String crrak_prenom_client = null ;
	private String crrak_telephone = null ;
	private String crrak_adresse = null ;
	private String crrak_numero_pret = null ;
	/**
	 * Boxed Float, so unboxing it into a float while it is null throws NullPointerException.
	 */
	private Float crrak_montant_decaisse = null ;
	private Date crrak_date_decaissement = null ;
	private Date crrak_date_maturite = null ;
	private String crrak_echeance_encours = null ;
	private Date  crrak_date_paiement_echeance_encours = null ;
	private Float crrak_apayer_echeance_encours = null ;
	private Float crrak_total_apayer = null ;
	private String crrak_echeance_payee = null ;
	private Date crrak_date_dernier_paiement = null ;
	/**
	 * Null means no value was given, which is different from 0 days.
	 */
	private Integer crrak_jours_retard = null ;
	private Date date_tel_rap = null ;
	/**
	 * It is not a constructor parameter, so it stays null until setResultatOp is called.
	 */
	private String ResultatOp = null;
	
	public Rapport() {
		
	}
	
	/**
	 * Takes twenty values in field order, covering every field except ResultatOp. Many parameters
	 * share a type, so swapped arguments still compile. For example, passing prenom where nom
	 * belongs stores each in the other's field with no error.
	 */
	public Rapport(Date crrak_date_transfert, String crrak_succursalle, String crrak_officier_credit,
			String crrak_sgs, String crrak_nom_client, String crrak_prenom_client, String crrak_telephone,
			String crrak_adresse, String crrak_numero_pret, Float crrak_montant_decaisse,
			Date crrak_date_decaissement, Date crrak_date_maturite, String crrak_echeance_encours,
			Date crrak_date_paiement_echeance_encours, Float crrak_apayer_echeance_encours,
			Float crrak_total_apayer, String crrak_echeance_payee, Date crrak_date_dernier_paiement,
			Integer crrak_jours_retard, Date date_tel_rap) {
		// Calls Object's constructor, which would run anyway, and has no effect on the fields.
		super();
		this.crrak_date_transfert = crrak_date_transfert;
		this.crrak_succursalle = crrak_succursalle;
		this.crrak_officier_credit = crrak_officier_credit;
		this.crrak_sgs = crrak_sgs;
		this.crrak_nom_client = crrak_nom_client;
		this.crrak_prenom_client = crrak_prenom_client;
		this.crrak_telephone = crrak_telephone;
		this.crrak_adresse = crrak_adresse;
		this.crrak_numero_pret = crrak_numero_pret;
		this.crrak_montant_decaisse = crrak_montant_decaisse;
		this.crrak_date_decaissement = crrak_date_decaissement;
		this.crrak_date_maturite = crrak_date_maturite;
		this.crrak_echeance_encours = crrak_echeance_encours;
		this.crrak_date_paiement_echeance_encours = crrak_date_paiement_echeance_encours;
		this.crrak_apayer_echeance_encours = crrak_apayer_echeance_encours;
		this.crrak_total_apayer = crrak_total_apayer;
		this.crrak_echeance_payee = crrak_echeance_payee;
		this.crrak_date_dernier_paiement = crrak_date_dernier_paiement;
		this.crrak_jours_retard = crrak_jours_retard;
		this.date_tel_rap = date_tel_rap;
	}

	/**
	 * Getters hand back the stored Date object itself, and java.sql.Date is mutable. A caller that
	 * changes the returned object therefore changes this report too, and the setters likewise keep
	 * the caller's instance.
	 */
	public Date getCrrak_date_transfert() {
		return crrak_date_transfert;
	}

	public void setCrrak_date_transfert(Date crrak_date_transfert) {
		this.crrak_date_transfert = crrak_date_transfert;
	}

	public String getCrrak_succursalle() {
		return crrak_succursalle;
	}

	public void setCrrak_succursalle(String crrak_succursalle) {
		this.crrak_succursalle = crrak_succursalle;
	}

	public String getCrrak_officier_credit() {
		return crrak_officier_credit;
	}

	public void setCrrak_officier_credit(String crrak_officier_credit) {
		this.crrak_officier_credit = crrak_officier_credit;
	}

	public String getCrrak_sgs() {
		return crrak_sgs;
	}

	public void setCrrak_sgs(String crrak_sgs) {
		this.crrak_sgs = crrak_sgs;
	}

	public String getCrrak_nom_client() {
		return crrak_nom_client;
	}

	public void setCrrak_nom_client(String crrak_nom_client) {
		this.crrak_nom_client = crrak_nom_client;
	}

	public String getCrrak_prenom_client() {
		return crrak_prenom_client;
	}

	public void setCrrak_prenom_client(String crrak_prenom_client) {
		this.crrak_prenom_client = crrak_prenom_client;
	}

	public String getCrrak_telephone() {
		return crrak_telephone;
	}

	public void setCrrak_telephone(String crrak_telephone) {
		this.crrak_telephone = crrak_telephone;
	}

	public String getCrrak_adresse() {
		return crrak_adresse;
	}

	public void setCrrak_adresse(String crrak_adresse) {
		this.crrak_adresse = crrak_adresse;
	}

	public String getCrrak_numero_pret() {
		return crrak_numero_pret;
	}

	public void setCrrak_numero_pret(String crrak_numero_pret) {
		this.crrak_numero_pret = crrak_numero_pret;
	}

	/**
	 * May return null, so callers doing arithmetic must check before unboxing to float.
	 */
	public Float getCrrak_montant_decaisse() {
		return crrak_montant_decaisse;
	}

	public void setCrrak_montant_decaisse(Float crrak_montant_decaisse) {
		this.crrak_montant_decaisse = crrak_montant_decaisse;
	}

	public Date getCrrak_date_decaissement() {
		return crrak_date_decaissement;
	}

	public void setCrrak_date_decaissement(Date crrak_date_decaissement) {
		this.crrak_date_decaissement = crrak_date_decaissement;
	}

	public Date getCrrak_date_maturite() {
		return crrak_date_maturite;
	}

	public void setCrrak_date_maturite(Date crrak_date_maturite) {
		this.crrak_date_maturite = crrak_date_maturite;
	}

	public String getCrrak_echeance_encours() {
		return crrak_echeance_encours;
	}

	public void setCrrak_echeance_encours(String crrak_echeance_encours) {
		this.crrak_echeance_encours = crrak_echeance_encours;
	}

	public Date getCrrak_date_paiement_echeance_encours() {
		return crrak_date_paiement_echeance_encours;
	}

	public void setCrrak_date_paiement_echeance_encours(Date crrak_date_paiement_echeance_encours) {
		this.crrak_date_paiement_echeance_encours = crrak_date_paiement_echeance_encours;
	}

	public Float getCrrak_apayer_echeance_encours() {
		return crrak_apayer_echeance_encours;
	}

	public void setCrrak_apayer_echeance_encours(Float crrak_apayer_echeance_encours) {
		this.crrak_apayer_echeance_encours = crrak_apayer_echeance_encours;
	}

	public Float getCrrak_total_apayer() {
		return crrak_total_apayer;
	}

	public void setCrrak_total_apayer(Float crrak_total_apayer) {
		this.crrak_total_apayer = crrak_total_apayer;
	}

	public String getCrrak_echeance_payee() {
		return crrak_echeance_payee;
	}

	public void setCrrak_echeance_payee(String crrak_echeance_payee) {
		this.crrak_echeance_payee = crrak_echeance_payee;
	}

	public Date getCrrak_date_dernier_paiement() {
		return crrak_date_dernier_paiement;
	}

	public void setCrrak_date_dernier_paiement(Date crrak_date_dernier_paiement) {
		this.crrak_date_dernier_paiement = crrak_date_dernier_paiement;
	}

	/**
	 * May return null; auto-unboxing it into an int comparison or sum then throws
	 * NullPointerException.
	 */
	public Integer getCrrak_jours_retard() {
		return crrak_jours_retard;
	}

	public void setCrrak_jours_retard(Integer crrak_jours_retard) {
		this.crrak_jours_retard = crrak_jours_retard;
	}

	public Date getDate_tel_rap() {
		return date_tel_rap;
	}

	public void setDate_tel_rap(Date date_tel_rap) {
		this.date_tel_rap = date_tel_rap;
	}

	public String getResultatOp() {
		return ResultatOp;
	}

	public void setResultatOp(String resultatOp) {
		// Assigns the field without this., because the parameter's spelling differs in case from
		// the field name.
		ResultatOp = resultatOp;
	} 
	
}

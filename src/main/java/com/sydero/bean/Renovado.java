/*
 * Carries the nine crrek-style String columns together with nom, prenom, montant, nomGrnt and
 * prenomGrnt, with no behaviour of its own. It is built either all at once by the 14-argument
 * constructor or empty and then filled one value at a time through setters. Every getter returns
 * the stored value as is, and every setter replaces it. The class is not Parcelable, so it cannot
 * be placed in an Intent or Bundle the way Reference can.
 */
package com.sydero.bean;

public class Renovado {
    /**
     * No field has an initializer, so the no-argument constructor leaves all fourteen fields null.
     */
    private String crsf_fecha_otorgamiento;
    private String crrek_cliente;
    private String crrek_solicitud;
    private String crrek_garante;
    private String crrek_oficial;
    private String crrek_sucursal;
    /**
     * crrek_es_efectivo and crrek_es_derogacion are kept as Strings rather than booleans; the
     * class neither parses nor restricts their values.
     */
    private String crrek_es_efectivo;
    private String crrek_es_derogacion;
    private String statut;

    private String nom;
    private String prenom;
    /**
     * montant is a boxed Float, so it can hold null. Any unboxing into a primitive float, as
     * happens in arithmetic or in a comparison with a float, throws NullPointerException while it
     * is null.
     */
    private Float montant;
    private String nomGrnt;
    private String prenomGrnt;

    /**
     * Assigns the fourteen arguments in declaration order with no checks. Thirteen of them are
     * Strings, so swapping two of them compiles and silently mixes up those columns.
     */
    public Renovado(String crsf_fecha_otorgamiento, String crrek_cliente, String crrek_solicitud, String crrek_garante, String crrek_oficial, String crrek_sucursal, String crrek_es_efectivo, String crrek_es_derogacion, String statut, String nom, String prenom, Float montant, String nomGrnt, String prenomGrnt) {
        this.crsf_fecha_otorgamiento = crsf_fecha_otorgamiento;
        this.crrek_cliente = crrek_cliente;
        this.crrek_solicitud = crrek_solicitud;
        this.crrek_garante = crrek_garante;
        this.crrek_oficial = crrek_oficial;
        this.crrek_sucursal = crrek_sucursal;
        this.crrek_es_efectivo = crrek_es_efectivo;
        this.crrek_es_derogacion = crrek_es_derogacion;
        this.statut = statut;
        this.nom = nom;
        this.prenom = prenom;
        this.montant = montant;
        this.nomGrnt = nomGrnt;
        this.prenomGrnt = prenomGrnt;
    }
    /**
     * Leaves every field null, including montant, so each value must be set separately.
     */
    public Renovado (){}

    public String getCrsf_fecha_otorgamiento() {
        return crsf_fecha_otorgamiento;
    }

    public void setCrsf_fecha_otorgamiento(String crsf_fecha_otorgamiento) {
        this.crsf_fecha_otorgamiento = crsf_fecha_otorgamiento;
    }

    public String getCrrek_cliente() {
        return crrek_cliente;
    }

    public void setCrrek_cliente(String crrek_cliente) {
        this.crrek_cliente = crrek_cliente;
    }

    public String getCrrek_solicitud() {
        return crrek_solicitud;
    }

    public void setCrrek_solicitud(String crrek_solicitud) {
        this.crrek_solicitud = crrek_solicitud;
    }

    public String getCrrek_garante() {
        return crrek_garante;
    }

    public void setCrrek_garante(String crrek_garante) {
        this.crrek_garante = crrek_garante;
    }

    public String getCrrek_oficial() {
        return crrek_oficial;
    }

    public void setCrrek_oficial(String crrek_oficial) {
        this.crrek_oficial = crrek_oficial;
    }

    public String getCrrek_sucursal() {
        return crrek_sucursal;
    }

    public void setCrrek_sucursal(String crrek_sucursal) {
        this.crrek_sucursal = crrek_sucursal;
    }

    public String getCrrek_es_efectivo() {
        return crrek_es_efectivo;
    }

    public void setCrrek_es_efectivo(String crrek_es_efectivo) {
        this.crrek_es_efectivo = crrek_es_efectivo;
    }

    public String getCrrek_es_derogacion() {
        return crrek_es_derogacion;
    }

    public void setCrrek_es_derogacion(String crrek_es_derogacion) {
        this.crrek_es_derogacion = crrek_es_derogacion;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    /**
     * Returns the Float that was stored, or null; check for null before unboxing the result.
     */
    public Float getMontant() {
        return montant;
    }

    public void setMontant(Float montant) {
        this.montant = montant;
    }

    public String getNomGrnt() {
        return nomGrnt;
    }

    public void setNomGrnt(String nomGrnt) {
        this.nomGrnt = nomGrnt;
    }

    public String getPrenomGrnt() {
        return prenomGrnt;
    }

    public void setPrenomGrnt(String prenomGrnt) {
        this.prenomGrnt = prenomGrnt;
    }
}

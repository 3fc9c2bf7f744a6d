/*
 * Carries a request number with its montant, termeMaximum, nbreEcheance, frequenceSuggeree and
 * echeanceMaxi values, plus a datePost. Nothing checks that these values agree with one another.
 */
package com.sydero.bean;

/**
 * Fields have package access, so classes in com.sydero.bean can read and change them without
 * the setters. All are boxed types, and null means not yet known.
 */
public class Ratio {

    // Variables
    String noDemande = null ;
    Float montant = null ;
    Integer termeMaximum = null ;
    Integer nbreEcheance = null ;
    String frequenceSuggeree = null ;
    Float echeanceMaxi = null;
    /**
     * Not a constructor parameter, so it is set only by setDatePost or by direct package access.
     */
    String datePost = null ;

    public Ratio(){
    }

    /**
     * The boxed parameters accept null, so a caller can leave any value unknown. DatePost is not
     * covered and remains null.
     */
    public Ratio(String noDemande, Float montant,
                 Integer termeMaximum, Integer nbreEcheance,
                 String frequenceSuggeree, Float echeanceMaxi){
        this.noDemande = noDemande;
        this.montant = montant;
        this.termeMaximum = termeMaximum;
        this.nbreEcheance = nbreEcheance;
        this.frequenceSuggeree = frequenceSuggeree;
        this.echeanceMaxi = echeanceMaxi;
    }

    /**
     * Returns null when the value was never set, and unboxing that result to a float throws
     * NullPointerException.
     */
    public Float getEcheanceMaxi() {
        return echeanceMaxi;
    }

    public void setEcheanceMaxi(Float echeanceMaxi) {
        this.echeanceMaxi = echeanceMaxi;
    }

    public String getNoDemande() {
        return noDemande;
    }

    public void setNoDemande(String noDemande) {
        this.noDemande = noDemande;
    }

    public Float getMontant() {
        return montant;
    }

    public void setMontant(Float montant) {
        this.montant = montant;
    }

    public Integer getTermeMaximum() {
        return termeMaximum;
    }

    public void setTermeMaximum(Integer termeMaximum) {
        this.termeMaximum = termeMaximum;
    }

    /**
     * Integer rather than int, so null and 0 stay distinct; a caller computing with it must check
     * for null first.
     */
    public Integer getNbreEcheance() {
        return nbreEcheance;
    }

    public void setNbreEcheance(Integer nbreEcheance) {
        this.nbreEcheance = nbreEcheance;
    }

    public String getFrequenceSuggeree() {
        return frequenceSuggeree;
    }

    public void setFrequenceSuggeree(String frequenceSuggeree) {
        this.frequenceSuggeree = frequenceSuggeree;
    }


    public String getDatePost() {
        return datePost;
    }

    public void setDatePost(String datePost) {
        this.datePost = datePost;
    }
}

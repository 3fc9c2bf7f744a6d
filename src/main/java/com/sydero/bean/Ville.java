/*
 * Holds four string codes, a name and a list of Quartier. toString returns nomV, so anything that
 * displays a Ville through its string form shows only that name.
 */
package com.sydero.bean;

import java.util.List;

public class Ville{
    private String numP = null;
    private String numA = null;
    private String numV = null;
    private String nomV = null;
    /**
     * Null unless it is passed to a constructor or to setListQuartier; the getter hands back this
     * same list.
     */
    private List<Quartier> listQuartier = null;



    public Ville() {
    }

    public Ville(String numP, String numA, String numV, String nomV, List<Quartier> listQuartier) {
        this.numP = numP;
        this.numA = numA;
        this.numV = numV;
        this.nomV = nomV;
        this.listQuartier = listQuartier;
    }

    /**
     * This shorter form leaves numP and numA null.
     */
    public Ville(String numV, String nomV, List<Quartier> listQuartier) {
        this.numV = numV;
        this.nomV = nomV;
        this.listQuartier = listQuartier;
    }

    public String getNumV() {
        return numV;
    }

    public void setNumV(String numV) {
        this.numV = numV;
    }

    public String getNomV() {
        return nomV;
    }

    public void setNomV(String nomV) {
        this.nomV = nomV;
    }

    public List<Quartier> getListQuartier() {
        return listQuartier;
    }

    public void setListQuartier(List<Quartier> listQuartier) {
        this.listQuartier = listQuartier;
    }

    public String getNumP() {
        return numP;
    }

    public void setNumP(String numP) {
        this.numP = numP;
    }

    public String getNumA() {
        return numA;
    }

    public void setNumA(String numA) {
        this.numA = numA;
    }



    /**
     * Yields nomV, which is null when no name was set.
     */
    @Override
    public String toString(){
        return nomV;
    }
}

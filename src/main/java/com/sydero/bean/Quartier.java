/*
 * Stores a number and a name as strings, and both start null.
 */
package com.sydero.bean;

public class Quartier {

    private String numQ = null ;
    private String nomQ = null ;

    public Quartier(){

    }

    public Quartier(String numQ, String nomQ){
        this.numQ = numQ ;
        this.nomQ = nomQ ;
    }

    public String getNumQ() {
        return numQ;
    }

    public void setNumQ(String numQ) {
        this.numQ = numQ;
    }

    public String getNomQ() {
        return nomQ;
    }

    public void setNomQ(String nomQ) {
        this.nomQ = nomQ;
    }

    /**
     * Returns only nomQ, so converting the object to text shows the name, or null when nomQ was
     * never set.
     */
    @Override
    public String toString() {
        return  nomQ;
    }
}

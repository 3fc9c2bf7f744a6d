/*
 * Holds an id string, a description string and a list of Derive entries, all null until the
 * three-argument constructor or the setters supply them.
 */
package com.sydero.bean;

import java.util.List;

public class Variete {
    private String id_var = null;
    private String desc_var = null;
    List<Derive> lDerives = null;

    public Variete(){}

    public Variete(String id_var, String desc_var, List<Derive> lDerives) {
        this.id_var = id_var;
        this.desc_var = desc_var;
        this.lDerives = lDerives;
    }

    public String getId_var() {
        return id_var;
    }

    public void setId_var(String id_var) {
        this.id_var = id_var;
    }

    public String getDesc_var() {
        return desc_var;
    }

    public void setDesc_var(String desc_var) {
        this.desc_var = desc_var;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it may
     * be null.
     */
    public List<Derive> getlDerives() {
        return lDerives;
    }

    public void setlDerives(List<Derive> lDerives) {
        this.lDerives = lDerives;
    }
}

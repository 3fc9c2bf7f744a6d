/*
 * Gives ReferenceListas rows their own type by passing the five row values straight to Listas,
 * adding nothing else.
 */
package com.sydero.bean;

//TABLE LISTAS
public class ReferenceListas extends Listas {

    public ReferenceListas() {
        super();
    }

    public ReferenceListas(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

}

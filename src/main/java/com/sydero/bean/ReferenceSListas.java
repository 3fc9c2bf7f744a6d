/*
 * Gives ReferenceSListas rows their own type by passing the five row values unchanged to the
 * Listas constructor.
 */
package com.sydero.bean;

/**
 * TABLE LISTAS
 */
public class ReferenceSListas extends Listas {

    public ReferenceSListas() {
        super();
    }

    public ReferenceSListas(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

}

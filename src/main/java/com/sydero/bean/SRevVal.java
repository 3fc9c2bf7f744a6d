/*
 * Gives SRevVal rows their own type, passing the five row values unchanged to Listas.
 */
package com.sydero.bean;

/**
 * TABLE LISTAS
 */
public class SRevVal extends Listas {

    public SRevVal() {
        super();
    }

    public SRevVal(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

}

/*
 * Gives StatutAssu rows their own type, forwarding the five row values unchanged to Listas.
 */
package com.sydero.bean;

/**
 * TABLE LISTAS
 */
public class StatutAssu extends Listas {
    public StatutAssu() {
        super();
    }

    public StatutAssu(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

}

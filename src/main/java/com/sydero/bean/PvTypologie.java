/*
 * A subclass of Listas that adds nothing; both constructors just pass through to the parent's.
 */
package com.sydero.bean;

public class PvTypologie extends Listas{
    public PvTypologie(String tabla, int code, String codigoL, float numeroL, String descriptionL) {
        super(tabla, code, codigoL, numeroL, descriptionL);
    }

    public PvTypologie(){
    }

}

/*
 * Lookup-table row type whose toString returns getDescriptionL, so rendering it as text shows that
 * description.
 */
package com.sydero.bean;

public class SCouVal extends Listas {
    public SCouVal() {
        super();
    }

    public SCouVal(String tabla, int codigoD, String codigoL, float numeroL, String descriptionL) {
        super(tabla, codigoD, codigoL, numeroL, descriptionL);
    }

    @Override
    public String toString() {
        return getDescriptionL();
    }
}

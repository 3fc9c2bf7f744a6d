/*
 * Subclass of Listas with no own members; both constructors just forward to Listas.
 */
package com.sydero.bean;

public class Tipo extends Listas {

	public Tipo() {
		super();
	}

	public Tipo(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

	
}

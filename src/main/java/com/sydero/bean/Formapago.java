package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "FORMAPAGO". The constructors only pass their
 * arguments to Listas.
 */
public class Formapago extends Listas {

	public Formapago() {
		super();
	}

	public Formapago(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "LOCAL". The constructors only pass their
 * arguments to Listas.
 */
public class Local extends Listas {

	public Local() {
		super();
	}

	public Local(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

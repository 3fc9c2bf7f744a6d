package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "FUENTE_CONOC". The constructors only pass their
 * arguments to Listas.
 */
public class LocalizDem extends Listas {

	public LocalizDem() {
		super();
	}

	public LocalizDem(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

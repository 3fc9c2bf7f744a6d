package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "EMPLEO". The constructors only pass their
 * arguments to Listas.
 */
public class Empleo extends Listas {

	public Empleo() {
		super();
	}

	public Empleo(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "LISTE_DENREES". The constructors only pass their
 * arguments to Listas.
 */
public class ListeDenree extends Listas {

	public ListeDenree() {
		super();
	}

	public ListeDenree(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

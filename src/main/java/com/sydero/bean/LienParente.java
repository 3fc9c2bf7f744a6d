package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "LIEN_PARENTE". The constructors only pass their
 * arguments to Listas.
 */
public class LienParente extends Listas {

	public LienParente() {
		super();
	}

	public LienParente(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

package com.sydero.bean;

/**
 * A Listas subtype for the rows whose tabla is "ESTADOCIVIL". The constructors only pass their
 * arguments to Listas.
 */
public class EtatCivil extends Listas {

	public EtatCivil() {
		super();
	}

	public EtatCivil(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

}

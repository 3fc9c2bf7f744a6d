/*
 * Subclass of Listas that adds nothing; both constructors forward to Listas unchanged.
 */
package com.sydero.bean;

public class TipoUseKa extends Listas {

	public TipoUseKa() {
		super();
	}

	public TipoUseKa(String tabla, int ordinal, String codigoL, float numeroL, String descriptionL) {
		super(tabla, ordinal, codigoL, numeroL, descriptionL);
	}

	
}

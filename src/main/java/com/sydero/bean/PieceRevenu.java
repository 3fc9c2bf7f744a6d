package com.sydero.bean;

/**
 * Adds no fields; every value passes through to the Listas constructor.
 */
public class PieceRevenu extends Listas {
		
	public PieceRevenu(){
		
	}

	/**
	 * @param tabla
	 * @param orden
	 * @param codigoL
	 * @param numeroL
	 * @param descriptionL
	 */
	public PieceRevenu(String tabla, int orden, String codigoL, float numeroL,
			String descriptionL) {
		super(tabla, orden, codigoL, numeroL, descriptionL);
	}


}

package com.sydero.bean;

public class NaciPais extends Listas {
	
	
	public NaciPais(){
		
	}
	

	/**
	 * @param tabla
	 * @param orden
	 * @param codigoL
	 * @param numeroL
	 * @param descriptionL
	 */
	public NaciPais(String tabla, int orden, String codigoL, float numeroL,
			String descriptionL) {
		super(tabla, orden, codigoL, numeroL, descriptionL);
	}


	/**
	 * Only delegates, so the text is exactly what Listas.toString produces.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}

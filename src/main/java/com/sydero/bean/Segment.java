/*
 * Distinct Listas row type that forwards the five row values to Listas.
 */
package com.sydero.bean;

//TABLE LISTAS
public class Segment extends Listas{

	public Segment(){
		super();
	}
	public Segment(String tabla, int codigoD,String codigoL, float numeroL, String descriptionL) {
		super(tabla,codigoD,codigoL,numeroL,descriptionL);
	}

}

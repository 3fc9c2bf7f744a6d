/*
 * Distinct Listas row type, passing the five row values straight to Listas.
 */
package com.sydero.bean;

/** TABLE LISTAS */
public class Salaire extends Listas{

	public Salaire(){
		super();
	}
	public Salaire(String tabla, int codigoD,String codigoL, float numeroL, String descriptionL) {
		super(tabla,codigoD,codigoL,numeroL,descriptionL);
	}
	

}

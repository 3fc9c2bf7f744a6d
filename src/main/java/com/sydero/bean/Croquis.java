/*
 * Bare holder with two public string fields, a path and an id, set directly without accessors.
 */
package com.sydero.bean;

public class Croquis {
	public Croquis()
	{

	}

	public String pathCr;
	public String idParcelleCr;
}

/*
 * Mutable holder for one crtrp_ record: a String crtrp_producto, an int crtrp_secuencial and three
 * float values, with a no-argument constructor, an all-field constructor and plain getters and
 * setters.
 */
package com.sydero.bean;

public class TasasProducto {

	private String crtrp_producto;
	private int crtrp_secuencial;
	private float crtrp_valmin;
	private float crtrp_valmax;
	/**
	 * The explicit 0 matches the float default, so an instance built with the no-argument
	 * constructor reads 0 here until setCrtrp_tasa is called.
	 */
	private float crtrp_tasa = 0;

	public TasasProducto() {
		super();
	}

	/**
	 * No check ties crtrp_valmin to crtrp_valmax, so a caller may pass a minimum greater than the
	 * maximum.
	 */
	public TasasProducto(String crtrp_producto, int crtrp_secuencial, float crtrp_valmin, float crtrp_valmax, float crtrp_tasa) {
		super();
		this.crtrp_producto = crtrp_producto;
		this.crtrp_secuencial = crtrp_secuencial;
		this.crtrp_valmin = crtrp_valmin;
		this.crtrp_valmax = crtrp_valmax;
		this.crtrp_tasa = crtrp_tasa;
	}

	public String getCrtrp_producto() {
		return crtrp_producto;
	}

	public void setCrtrp_producto(String crtrp_producto) {
		this.crtrp_producto = crtrp_producto;
	}

	public int getCrtrp_secuencial() {
		return crtrp_secuencial;
	}

	public void setCrtrp_secuencial(int crtrp_secuencial) {
		this.crtrp_secuencial = crtrp_secuencial;
	}

	public float getCrtrp_valmin() {
		return crtrp_valmin;
	}

	public void setCrtrp_valmin(float crtrp_valmin) {
		this.crtrp_valmin = crtrp_valmin;
	}

	public float getCrtrp_valmax() {
		return crtrp_valmax;
	}

	public void setCrtrp_valmax(float crtrp_valmax) {
		this.crtrp_valmax = crtrp_valmax;
	}

	public float getCrtrp_tasa() {
		return crtrp_tasa;
	}

	public void setCrtrp_tasa(float crtrp_tasa) {
		this.crtrp_tasa = crtrp_tasa;
	}

}

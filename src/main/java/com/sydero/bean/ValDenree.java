/*
 * Mutable record of six int ids, a ListeDenree reference and an int active flag.
 */
package com.sydero.bean;

public class ValDenree {
	
	private int idLine = 0;
	private int idSpin = 0;
	private int idRevenu = 0;
	private int idDepense = 0;
	private int idMarge = 0;
	private int idButton = 0;
	/**
	 * Starts at 1, unlike the other ints, which start at 0. Neither constructor sets it, so only
	 * setActive changes it.
	 */
	private int active = 1;
	
	/**
	 * Has no initializer, so it is null after the no-argument constructor until setDenree runs.
	 */
	private ListeDenree denree;

	public ValDenree() {
		super();
	}



	/**
	 * Takes the six ids in field order and the denree reference last. Since every id is an int,
	 * swapping two arguments compiles silently and stores each value in the wrong field.
	 */
	public ValDenree(int idLine, int idSpin, int idRevenu, int idDepense, int idMarge, int idButton,
			ListeDenree denree) {
		super();
		this.idLine = idLine;
		this.idSpin = idSpin;
		this.idRevenu = idRevenu;
		this.idDepense = idDepense;
		this.idMarge = idMarge;
		this.idButton = idButton;
		this.denree = denree;
	}



	public int getIdSpin() {
		return idSpin;
	}



	public void setIdSpin(int idSpin) {
		this.idSpin = idSpin;
	}



	public int getIdRevenu() {
		return idRevenu;
	}



	public void setIdRevenu(int idRevenu) {
		this.idRevenu = idRevenu;
	}



	public int getIdDepense() {
		return idDepense;
	}



	public void setIdDepense(int idDepense) {
		this.idDepense = idDepense;
	}



	public int getIdMarge() {
		return idMarge;
	}



	public void setIdMarge(int idMarge) {
		this.idMarge = idMarge;
	}



	public ListeDenree getDenree() {
		return denree;
	}



	public void setDenree(ListeDenree denree) {
		this.denree = denree;
	}



	public int getIdButton() {
		return idButton;
	}



	public void setIdButton(int idButton) {
		this.idButton = idButton;
	}



	public int getIdLine() {
		return idLine;
	}


	public void setIdLine(int idLine) {
		this.idLine = idLine;
	}



	public int getActive() {
		return active;
	}



	public void setActive(int active) {
		this.active = active;
	}

	
	
}

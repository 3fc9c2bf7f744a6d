package com.sydero.bean;

public class ProduitAgPro {
    private String idpro;
    private String nomb;
    private Integer plMini;
    private Integer plMax;
    private Float moMin;
    private Float moMax;
    private String idPar;
    private Float porcentDesc;

    /**
     * Sets nomb to an empty string so toString does not return null here; all other fields,
     * porcentDesc included, stay null.
     */
    public ProduitAgPro() {
    	idpro=null;
    	nomb="";
    	plMini=null;
    	plMax=null;
    	moMin=null;
    	moMax=null;
    	idPar=null;
    }

    /**
     * @param idpro
     * @param nomb
     * @param plMini
     * @param plMax
     * @param moMin
     * @param moMax
     * @param idPar
     */
    public ProduitAgPro(String idpro, String nomb, int plMini, int plMax, float moMin, float moMax, String idPar) {
		this.idpro = idpro;
		this.nomb = nomb;
		this.plMini = plMini;
		this.plMax = plMax;
		this.moMin = moMin;
		this.moMax = moMax;
		this.idPar = idPar;
	}

	/**
	 * @return the idpro
	 */
	public String getIdpro() {
		return idpro;
	}

	/**
	 * @param idpro the idpro to set
	 */
	public void setIdpro(String idpro) {
		this.idpro = idpro;
	}

	/**
	 * @return the nomb
	 */
	public String getNomb() {
		return nomb;
	}

	/**
	 * @param nomb the nomb to set
	 */
	public void setNomb(String nomb) {
		this.nomb = nomb;
	}

	/**
	 * @return the plMini
	 */
	public int getPlMini() {
		// Auto-unboxes plMini, so call it only after a value is set; a null field throws
		// NullPointerException. The same holds for getPlMax, getMoMin and getMoMax.
		return plMini;
	}

	/**
	 * @param plMini the plMini to set
	 */
	public void setPlMini(int plMini) {
		this.plMini = plMini;
	}

	/**
	 * @return the plMax
	 */
	public int getPlMax() {
		return plMax;
	}

	/**
	 * @param plMax the plMax to set
	 */
	public void setPlMax(int plMax) {
		this.plMax = plMax;
	}

	/**
	 * @return the moMin
	 */
	public float getMoMin() {
		return moMin;
	}

	/**
	 * @param moMin the moMin to set
	 */
	public void setMoMin(float moMin) {
		this.moMin = moMin;
	}

	/**
	 * @return the moMax
	 */
	public float getMoMax() {
		return moMax;
	}

	/**
	 * @param moMax the moMax to set
	 */
	public void setMoMax(float moMax) {
		this.moMax = moMax;
	}

	/**
	 * @return the idPar
	 */
	public String getIdPar() {
		return idPar;
	}

	/**
	 * @param idPar the idPar to set
	 */
	public void setIdPar(String idPar) {
		this.idPar = idPar;
	}

	/**
	 * @return the porcentDesc
	 */
	public Float getPorcentDesc() {
		return porcentDesc;
	}

	/**
	 * @param porcentDesc the porcentDesc to set
	 */
	public void setPorcentDesc(Float porcentDesc) {
		this.porcentDesc = porcentDesc;
	}

	/**
	 * @param plMini the plMini to set
	 */
	public void setPlMini(Integer plMini) {
		// This Integer overload accepts null; an int argument resolves to setPlMini(int) instead.
		this.plMini = plMini;
	}

	/**
	 * @param plMax the plMax to set
	 */
	public void setPlMax(Integer plMax) {
		this.plMax = plMax;
	}

	/**
	 * @param moMin the moMin to set
	 */
	public void setMoMin(Float moMin) {
		this.moMin = moMin;
	}

	/**
	 * @param moMax the moMax to set
	 */
	public void setMoMax(Float moMax) {
		this.moMax = moMax;
	}

	@Override
    public String toString() {
        // The product appears as its name wherever it is turned into text; the result is null if
        // nomb was set to null.
        return nomb;
    }
}

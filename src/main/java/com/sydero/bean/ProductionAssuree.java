package com.sydero.bean;

public class ProductionAssuree {
	/**
	 * Text fields start as empty strings while noDemande, the coordinates and datePost start null,
	 * so callers must check each kind differently.
	 */
	private String variete = "";
	private String derive = "";
	/**
	 * Amounts are float, so adding many of them can drift by rounding.
	 */
	private float superficieCultiveeTotal = 0;
	private float valeurAssurable = 0;
	private float valeurAssuree = 0;
	private float primeExigible = 0;
	private String noDemande=null;
	/**
	 * Coordinates are kept as Strings here, not numbers, and this class never parses them.
	 */
	private String longitude=null;
	private String lattitude=null;
	private String datePost=null;
		
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private int id;

	public ProductionAssuree() {
		
	}
	/**
	 * @param variete
	 * @param derive
	 * @param superficieCultiveeTotal
	 * @param valeurAssurable
	 * @param valeurAssuree
	 * @param primeExigible
	 * @param noDemande
	 * @param id
	 * @param longitude
	 * @param lattitude
	 */
	public ProductionAssuree(String variete, String derive, float superficieCultiveeTotal, float valeurAssurable,
			float valeurAssuree, float primeExigible, String noDemande, int id, String longitude, String lattitude) {
		
		// datePost is not a parameter and stays null until setDatePost is called. The order is
		// noDemande, id, then longitude before lattitude; both coordinates are Strings, so
		// swapping them still compiles.
		this.variete = variete;
		this.derive = derive;
		this.superficieCultiveeTotal = superficieCultiveeTotal;
		this.valeurAssurable = valeurAssurable;
		this.valeurAssuree = valeurAssuree;
		this.primeExigible = primeExigible;
		this.noDemande = noDemande;
		this.id = id;
		this.longitude = longitude;
		this.lattitude = lattitude;
	}
	/**
	 * @return the datePost
	 */
	public String getDatePost() {
		return datePost;
	}
	/**
	 * @param datePost the datePost to set
	 */
	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}
	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * @return the lattitude
	 */
	public String getLattitude() {
		return lattitude;
	}
	/**
	 * @param lattitude the lattitude to set
	 */
	public void setLattitude(String lattitude) {
		this.lattitude = lattitude;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the noDemande
	 */
	public String getNoDemande() {
		return noDemande;
	}
	/**
	 * @param noDemande the noDemande to set
	 */
	public void setNoDemande(String noDemande) {
		this.noDemande = noDemande;
	}
	/**
	 * @return the variete
	 */
	public String getVariete() {
		return variete;
	}
	/**
	 * @param variete the variete to set
	 */
	public void setVariete(String variete) {
		this.variete = variete;
	}
	/**
	 * @return the derive
	 */
	public String getDerive() {
		return derive;
	}
	/**
	 * @param derive the derive to set
	 */
	public void setDerive(String derive) {
		this.derive = derive;
	}
	/**
	 * @return the superficieCultiveeTotal
	 */
	public float getSuperficieCultiveeTotal() {
		return superficieCultiveeTotal;
	}
	/**
	 * @param superficieCultiveeTotal the superficieCultiveeTotal to set
	 */
	public void setSuperficieCultiveeTotal(float superficieCultiveeTotal) {
		this.superficieCultiveeTotal = superficieCultiveeTotal;
	}
	/**
	 * @return the valeurAssurable
	 */
	public float getValeurAssurable() {
		return valeurAssurable;
	}
	/**
	 * @param valeurAssurable the valeurAssurable to set
	 */
	public void setValeurAssurable(float valeurAssurable) {
		this.valeurAssurable = valeurAssurable;
	}
	/**
	 * @return the valeurAssuree
	 */
	public float getValeurAssuree() {
		return valeurAssuree;
	}
	/**
	 * @param valeurAssuree the valeurAssuree to set
	 */
	public void setValeurAssuree(float valeurAssuree) {
		this.valeurAssuree = valeurAssuree;
	}
	/**
	 * @return the primeExigible
	 */
	public float getPrimeExigible() {
		return primeExigible;
	}
	/**
	 * @param primeExigible the primeExigible to set
	 */
	public void setPrimeExigible(float primeExigible) {
		this.primeExigible = primeExigible;
	}
	
}

package com.sydero.bean;

/**
 * Fields are public and also exposed through getters, so either path may change them.
 */
public class PointGps {

	public String idPoint=null;

	public Parcelle parcelle=null;
	/**
	 * Boxed Float so null can mean no reading yet; unboxing a null coordinate into a float throws
	 * NullPointerException.
	 */
	public Float latitude=null;
	public Float longitude=null;
	
	public PointGps (){}
	
	public PointGps(String idPoint, Parcelle parcelle, Float latitude, Float longitude) {
		this.idPoint=idPoint;
		this.parcelle=parcelle;
		this.latitude=latitude;
		this.longitude=longitude;
	}

	/**
	 * @return the idPoint
	 */
	public String getIdPoint() {
		return idPoint;
	}

	/**
	 * @param idPoint the idPoint to set
	 */
	public void setIdPoint(String idPoint) {
		this.idPoint = idPoint;
	}

	/**
	 * @return the parcelle
	 */
	public Parcelle getParcelle() {
		return parcelle;
	}

	/**
	 * @param parcelle the parcelle to set
	 */
	public void setParcelle(Parcelle parcelle) {
		this.parcelle = parcelle;
	}

	/**
	 * @return the latitude
	 */
	public Float getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the longitude
	 */
	public Float getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}
}

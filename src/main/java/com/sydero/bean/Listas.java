package com.sydero.bean;

/**
 * One row of the listas table, which holds many small reference lists side by side: tabla names
 * the list and ordinal orders the rows inside it. The list beans (NaciPais, Profesion, Formapago...)
 * extend this class and only pass their constructor arguments on.
 */
public class Listas {

	private String tabla = null;
	private Integer ordinal = null;
	private String codigoL = null;
	private Float numeroL = null;
	private String descriptionL = null;
	private String crlis_denree_assuree = null;

	public Listas() {
		super();
	}

	/**
	 * Leaves crlis_denree_assuree null; it is only filled through its setter.
	 * 
	 * @param tabla
	 * @param ordinal
	 * @param codigoL
	 * @param numeroL
	 * @param descriptionL
	 */
	public Listas(String tabla, int ordinal, String codigoL, float numeroL,
			String descriptionL) {
		super();
		this.tabla = tabla;
		this.ordinal = ordinal;
		this.codigoL = codigoL;
		this.numeroL = numeroL;
		this.descriptionL = descriptionL;
	}

	public String getTabla() {
		return tabla;
	}

	public void setTabla(String tabla) {
		this.tabla = tabla;
	}

	public Integer getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	public String getCodigoL() {
		return codigoL;
	}

	public void setCodigoL(String codigoL) {
		this.codigoL = codigoL;
	}

	public Float getNumeroL() {
		return numeroL;
	}

	public void setNumeroL(Float numeroL) {
		this.numeroL = numeroL;
	}

	public String getDescriptionL() {
		return descriptionL;
	}

	public void setDescriptionL(String descriptionL) {
		this.descriptionL = descriptionL;
	}

	public String getCrlis_denree_assuree() {
		return crlis_denree_assuree;
	}

	public void setCrlis_denree_assuree(String crlis_denree_assuree) {
		this.crlis_denree_assuree = crlis_denree_assuree;
	}

	/**
	 * The beans are shown as spinner items, so the text is the description label only.
	 */
	@Override
	public String toString() {
		return descriptionL;
	}
}

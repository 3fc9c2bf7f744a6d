/*
 * Plain data holder whose five-argument constructor fills tablaAs, ordinalAs, codigoLAs, numeroLAs
 * and descriptionLAs. listSuccDenree and crlis_denree_assuree are set only through setters.
 */
package com.sydero.bean;

import java.util.List;

public class DenreeAss {
	private String tablaAs = null;
	private String codigoLAs = null;
	private String descriptionLAs = null;
	/**
	 * ordinalAs and numeroLAs are boxed and start as null, so unboxing either before it is set
	 * throws NullPointerException.
	 */
	private Integer ordinalAs ;
	private Float numeroLAs ;
	private String crlis_denree_assuree =null;

	private List<SuccDenree> listSuccDenree =null ;
		
	public DenreeAss() {
		super();
	}

	/**
	 * The parameter order differs from the field order: ordinalAs comes second and codigoLAs
	 * third, so callers must follow this signature rather than the field list.
	 */
	public DenreeAss(String tablaAs, Integer ordinalAs, String codigoLAs, Float numeroLAs, String descriptionLAs) {
		super();
		this.tablaAs = tablaAs;
		this.ordinalAs = ordinalAs;
		this.codigoLAs = codigoLAs;
		this.numeroLAs = numeroLAs;
		this.descriptionLAs = descriptionLAs;
	}

	public String getTablaAs() {
		return tablaAs;
	}

	public void setTablaAs(String tablaAs) {
		this.tablaAs = tablaAs;
	}

	public Integer getOrdinalAs() {
		return ordinalAs;
	}

	public void setOrdinalAs(Integer ordinalAs) {
		this.ordinalAs = ordinalAs;
	}

	public String getCodigoLAs() {
		return codigoLAs;
	}

	public void setCodigoLAs(String codigoLAs) {
		this.codigoLAs = codigoLAs;
	}

	public Float getNumeroLAs() {
		return numeroLAs;
	}

	public void setNumeroLAs(Float numeroLAs) {
		this.numeroLAs = numeroLAs;
	}

	public String getDescriptionLAs() {
		return descriptionLAs;
	}

	public void setDescriptionLAs(String descriptionLAs) {
		this.descriptionLAs = descriptionLAs;
	}

	public List<SuccDenree> getListSuccDenree() {
		return listSuccDenree;
	}

	/**
	 * Stores the caller's list reference, which the getter returns unchanged, so changes made
	 * through either side are shared.
	 */
	public void setListSuccDenree(List<SuccDenree> listSuccDenree) {
		this.listSuccDenree = listSuccDenree;
	}

	public String getCrlis_denree_assuree() {
		return crlis_denree_assuree;
	}

	public void setCrlis_denree_assuree(String crlis_denree_assuree) {
		this.crlis_denree_assuree = crlis_denree_assuree;
	}
}

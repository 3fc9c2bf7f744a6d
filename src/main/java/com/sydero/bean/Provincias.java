package com.sydero.bean;

/**
 * One raw row of the provencia table, all TEXT. tipo tells which level of the territory the row
 * describes; Departement, Arrondissement, Ville and Quartier are read out of these rows.
 */
public class Provincias {

	private String provincia = null;
	private String canton = null;
	private String parroquia = null;
	private String nombre = null;
	private String tipo = null;
	private String copro_arrondissement = null;

	public Provincias() {
		super();
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public String getCanton() {
		return canton;
	}

	public void setCanton(String canton) {
		this.canton = canton;
	}

	public String getParroquia() {
		return parroquia;
	}

	public void setParroquia(String parroquia) {
		this.parroquia = parroquia;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getCopro_arrondissement() {
		return copro_arrondissement;
	}

	public void setCopro_arrondissement(String copro_arrondissement) {
		this.copro_arrondissement = copro_arrondissement;
	}
}

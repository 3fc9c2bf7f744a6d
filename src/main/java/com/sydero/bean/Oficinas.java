package com.sydero.bean;

/**
 * Holds one office row; every field stays null until a constructor or setter assigns it.
 */
public class Oficinas{

	/**
	 * Fields start as explicit null, so any getter can return null on a partly filled instance.
	 */
	private String crofi_sucursal = null;
	private String crofi_oficina = null;
	private String crofi_nombre = null;
	private String crofi_server = null;
	private String crofi_database = null;
	private String crofi_provencia = null;
	private String crofi_ciudad = null;
	
	/**
	 * Leaves every field null; callers must fill the ones they read through the setters.
	 */
	public Oficinas() {}

	/**
	 * @param crofi_sucursal
	 * @param crofi_oficina
	 * @param crofi_nombre
	 * @param crofi_server
	 * @param crofi_database
	 * @param crofi_provencia
	 * @param crofi_ciudad
	 */
	public Oficinas(String crofi_sucursal, String crofi_oficina, String crofi_nombre, String crofi_server,
			String crofi_database, String crofi_provencia, String crofi_ciudad) {
		// All seven parameters are Strings, so callers must keep this exact order; swapped
		// arguments still compile and land in the wrong field.
		this.crofi_sucursal = crofi_sucursal;
		this.crofi_oficina = crofi_oficina;
		this.crofi_nombre = crofi_nombre;
		this.crofi_server = crofi_server;
		this.crofi_database = crofi_database;
		this.crofi_provencia = crofi_provencia;
		this.crofi_ciudad = crofi_ciudad;
	}

	/**
	 * @return the crofi_sucursal
	 */
	public String getCrofi_sucursal() {
		return crofi_sucursal;
	}

	/**
	 * @param crofi_sucursal the crofi_sucursal to set
	 */
	public void setCrofi_sucursal(String crofi_sucursal) {
		this.crofi_sucursal = crofi_sucursal;
	}

	/**
	 * @return the crofi_oficina
	 */
	public String getCrofi_oficina() {
		return crofi_oficina;
	}

	/**
	 * @param crofi_oficina the crofi_oficina to set
	 */
	public void setCrofi_oficina(String crofi_oficina) {
		this.crofi_oficina = crofi_oficina;
	}

	/**
	 * @return the crofi_nombre
	 */
	public String getCrofi_nombre() {
		return crofi_nombre;
	}

	/**
	 * @param crofi_nombre the crofi_nombre to set
	 */
	public void setCrofi_nombre(String crofi_nombre) {
		this.crofi_nombre = crofi_nombre;
	}

	/**
	 * @return the crofi_server
	 */
	public String getCrofi_server() {
		return crofi_server;
	}

	/**
	 * @param crofi_server the crofi_server to set
	 */
	public void setCrofi_server(String crofi_server) {
		this.crofi_server = crofi_server;
	}

	/**
	 * @return the crofi_database
	 */
	public String getCrofi_database() {
		return crofi_database;
	}

	/**
	 * @param crofi_database the crofi_database to set
	 */
	public void setCrofi_database(String crofi_database) {
		this.crofi_database = crofi_database;
	}

	/**
	 * @return the crofi_provencia
	 */
	public String getCrofi_provencia() {
		return crofi_provencia;
	}

	/**
	 * @param crofi_provencia the crofi_provencia to set
	 */
	public void setCrofi_provencia(String crofi_provencia) {
		this.crofi_provencia = crofi_provencia;
	}

	/**
	 * @return the crofi_ciudad
	 */
	public String getCrofi_ciudad() {
		return crofi_ciudad;
	}

	/**
	 * @param crofi_ciudad the crofi_ciudad to set
	 */
	public void setCrofi_ciudad(String crofi_ciudad) {
		this.crofi_ciudad = crofi_ciudad;
	}
}

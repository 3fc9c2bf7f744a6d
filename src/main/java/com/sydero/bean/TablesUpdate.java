package com.sydero.bean;

/**
 * The date of the last update of the reference tables (table tblupdate).
 */
public class TablesUpdate {

	private String lastDate = null;

	public TablesUpdate() {
		super();
	}

	public TablesUpdate(String lastDate) {
		super();
		this.lastDate = lastDate;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
}

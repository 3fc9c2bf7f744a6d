/*
 * Mutable holder for three Strings: datePost, reponseOper and reponseServer.
 */
package com.sydero.bean;

public class ValeurRetour {

	private String datePost = null;
	private String reponseOper = null;
	private String reponseServer = null;
	
	public ValeurRetour() {
		super();
	}

	/**
	 * Sets only datePost and reponseOper; reponseServer stays null until setReponseServer is
	 * called.
	 */
	public ValeurRetour(String datePost, String reponseOper) {
		super();
		this.datePost = datePost;
		this.reponseOper = reponseOper;
	}

	/**
	 * Returns null when setReponseServer has not run.
	 */
	public String getReponseServer() {
		return reponseServer;
	}

	public void setReponseServer(String reponseServer) {
		this.reponseServer = reponseServer;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}

	public String getReponseOper() {
		return reponseOper;
	}

	public void setReponseOper(String reponseOper) {
		this.reponseOper = reponseOper;
	}
	
	
	
}

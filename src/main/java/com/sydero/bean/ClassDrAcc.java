package com.sydero.bean;

/**
 * One access right of an agent to a menu of the application (table tbldroiacc). Only the agent's
 * code is stored in the table.
 */
public class ClassDrAcc {

	private int codeMenu;
	private AgentCredit agentCredit = null;
	private String nomMenu = null;
	private String descMenu = null;
	private int drAcess;

	public ClassDrAcc() {
		super();
	}

	public int getCodeMenu() {
		return codeMenu;
	}

	public void setCodeMenu(int codeMenu) {
		this.codeMenu = codeMenu;
	}

	public AgentCredit getAgentCredit() {
		return agentCredit;
	}

	public void setAgentCredit(AgentCredit agentCredit) {
		this.agentCredit = agentCredit;
	}

	public String getNomMenu() {
		return nomMenu;
	}

	public void setNomMenu(String nomMenu) {
		this.nomMenu = nomMenu;
	}

	public String getDescMenu() {
		return descMenu;
	}

	public void setDescMenu(String descMenu) {
		this.descMenu = descMenu;
	}

	public int getDrAcess() {
		return drAcess;
	}

	public void setDrAcess(int drAcess) {
		this.drAcess = drAcess;
	}
}

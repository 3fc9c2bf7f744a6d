/*
 * Mutable holder for a server address entry: its code, connection type and address, plus the
 * result and message of an operation and an integer lock flag, all read and written only through
 * the getters and setters.
 */
package com.sydero.bean;

public class AdrServeur {

	private String codeAdr=null;
	private String typeCon=null;
	private String adrServ=null;
	private String resultatOp=null;
	private String messagServeu = null;
	/**
	 * Defaults to 0 until setIs_lock is called.
	 */
	private int is_lock;
	public AdrServeur(){}
	/**
	 * Sets only the three identity fields; the result, message and lock fields keep their defaults
	 * (null, null, 0).
	 */
	public AdrServeur(String codeAdr,String typeCon,String adrServ){
		this.codeAdr=codeAdr;
		this.typeCon=typeCon;
		this.adrServ=adrServ;
	}
	/**#region getters and setters
	 * 
	 */
	public String getResultatOp() {
		return resultatOp;
	}
	public void setResultatOp(String resultatOp) {
		this.resultatOp = resultatOp;
	}
	public String getMessagServeu() {
		return messagServeu;
	}
	public void setMessagServeu(String messagServeu) {
		this.messagServeu = messagServeu;
	}
	public String getTypeCon() {
		return typeCon;
	}
	public void setTypeCon(String typeCon) {
		this.typeCon = typeCon;
	}
	public String getCodeAdr() {
		return codeAdr;
	}
	public void setCodeAdr(String codeAdr) {
		this.codeAdr = codeAdr;
	}
	public String getAdrServ() {
		return adrServ;
	}
	public void setAdrServ(String adrServ) {
		this.adrServ = adrServ;
	}
	public int getIs_lock() {
		return is_lock;
	}
	public void setIs_lock(int is_lock) {
		this.is_lock = is_lock;
	}
	//*#endregion*/
}

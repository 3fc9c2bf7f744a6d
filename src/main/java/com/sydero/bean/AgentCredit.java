/*
 * Holds a credit agent's identity, login, branch and department data, along with an access map and
 * operation-result fields, and can be passed between Android components as a Parcelable. Only six
 * strings travel through a Parcel: code, last name, first name, login, password and branch. They
 * are written and read in that same fixed order. Every other field comes back null on the
 * receiving side.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AgentCredit  implements Parcelable{

	private String codeAg = null;
	private String nomAg = null;
	private String prenomAg = null;
	private String loginAg = null;
	private String passwordAg = null;

	private String sucursalAg = null;
	
	private String departement = null;
	private String numdepartement = null;
	
	private String typeOC = null;
	private Integer upJSUS = null;
	private String numInuk = null;
	
	/**
	 * Keyed by Integer; stays null until setMapClassDrAcc is called.
	 */
	private HashMap<Integer,ClassDrAcc> mapClassDrAcc = null;
	
	private ValeurRetour valeurRetour = null;
	/**
	 * Capitalized field reached only through getResultatOp and setResultatOp.
	 */
	private String ResultatOp = null;
	public AgentCredit() {
	
	}
	

	/**
	 * Android uses this factory to rebuild agents from a Parcel through the Parcel constructor and
	 * to allocate typed arrays.
	 */
	public static final Creator<AgentCredit> CREATOR = new Parcelable.Creator<AgentCredit>() {

		@Override
		public AgentCredit[] newArray(int size) {
			return new AgentCredit[size];
		}

		@Override
		public AgentCredit createFromParcel(Parcel source) {
			return new AgentCredit(source);
		}

	}
			;

	/**
	 * Reads must follow the exact order of writeToParcel, since a Parcel has no field names;
	 * swapping two reads silently swaps their values.
	 */
	public AgentCredit(Parcel in) {
		this.codeAg = in.readString();
		this.nomAg = in.readString();
		this.prenomAg = in.readString();
		this.loginAg = in.readString();
		this.passwordAg = in.readString();
		this.sucursalAg = in.readString();

	}

	public AgentCredit(String codeAg, String nomAg, String prenomAg,
			String loginAg, String passwordAg, String sucursalAg) {

		this.codeAg = codeAg;
		this.nomAg = nomAg;
		this.prenomAg = prenomAg;
		this.loginAg = loginAg;
		this.passwordAg = passwordAg;
		this.sucursalAg = sucursalAg;
	}

	
	
	public HashMap<Integer, ClassDrAcc> getMapClassDrAcc() {
		return mapClassDrAcc;
	}

	public void setMapClassDrAcc(HashMap<Integer, ClassDrAcc> mapClassDrAcc) {
		this.mapClassDrAcc = mapClassDrAcc;
	}

	public String getNumInuk() {
		return numInuk;
	}

	public void setNumInuk(String numInuk) {
		this.numInuk = numInuk;
	}

	public Integer getUpJSUS() {
		return upJSUS;
	}

	public void setUpJSUS(Integer upJSUS) {
		this.upJSUS = upJSUS;
	}

	public String getDepartement() {
		return departement;
	}

	public void setDepartement(String departement) {
		this.departement = departement;
	}

	public String getTypeOC() {
		return typeOC;
	}

	public void setTypeOC(String typeOC) {
		this.typeOC = typeOC;
	}

	public String getCodeAg() {
		return codeAg;
	}

	public void setCodeAg(String codeAg) {
		this.codeAg = codeAg;
	}

	public String getNomAg() {
		return nomAg;
	}

	public void setNomAg(String nomAg) {
		this.nomAg = nomAg;
	}

	public String getPrenomAg() {
		return prenomAg;
	}

	public void setPrenomAg(String prenomAg) {
		this.prenomAg = prenomAg;
	}

	public String getLoginAg() {
		return loginAg;
	}

	public void setLoginAg(String loginAg) {
		this.loginAg = loginAg;
	}

	public String getPasswordAg() {
		return passwordAg;
	}

	public void setPasswordAg(String passwordAg) {
		this.passwordAg = passwordAg;
	}

	public String getSucursalAg() {
		return sucursalAg;
	}

	public void setSucursalAg(String sucursalAg) {
		this.sucursalAg = sucursalAg;
	}

	public String getResultatOp() {
		return ResultatOp;
	}

	public void setResultatOp(String resultatOp) {
		ResultatOp = resultatOp;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written to the Parcel.
		return 0;
	}

	public String getNumdepartement() {
		return numdepartement;
	}

	public void setNumdepartement(String numdepartement) {
		this.numdepartement = numdepartement;
	}
	/**
	 * Writes only the six identity strings; any field added here needs a matching read at the same
	 * position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.codeAg);
		parcel.writeString(this.nomAg);
		parcel.writeString(this.prenomAg);
		parcel.writeString(this.loginAg);
		parcel.writeString(this.passwordAg);
		parcel.writeString(this.sucursalAg);

	}

	public ValeurRetour getValeurRetour() {
		return valeurRetour;
	}

	public void setValeurRetour(ValeurRetour valeurRetour) {
		this.valeurRetour = valeurRetour;
	}
}

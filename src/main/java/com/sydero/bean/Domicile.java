/*
 * Holds one address record of eleven strings and makes it Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor move all eleven fields in the same
 * order, and CREATOR calls that constructor when the platform rebuilds the object. Every field
 * starts as null, and an object travels as strings only, with no nested objects.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Domicile implements Parcelable {

	/**
	 * The fields are protected, so subclasses can use them directly. A subclass that adds fields
	 * of its own needs its own parcel handling, since writeToParcel and the Parcel constructor
	 * here cover only these eleven.
	 */
	protected String crcli_dom_numero = null;
	protected String rueEtNumDom = null;
	protected String ruePrinciDom = null;
	protected String departeDom = null;
	protected String crcli_dom_arrondissement = null;
	protected String villeDom = null;
	protected String sectionRuDom = null;
	protected String habitaDom = null;
	protected String localiteDom = null;
	protected String detailAdDom = null;
	protected String telephoneDom = null;
	
	public Domicile() {
		super();
	}
	
	/**
	 * Reads the strings by position, in the order writeToParcel writes them. A null written for
	 * any field comes back as null, because readString carries null.
	 */
	public Domicile(Parcel in) {
		this.crcli_dom_numero = in.readString();
		this.rueEtNumDom = in.readString();
		this.ruePrinciDom = in.readString();
		this.departeDom = in.readString();
		this.crcli_dom_arrondissement = in.readString();
		this.villeDom = in.readString();
		this.sectionRuDom = in.readString();
		this.habitaDom = in.readString();
		this.localiteDom = in.readString();
		this.detailAdDom = in.readString();
		this.telephoneDom = in.readString();
	}

	/**
	 * The parameter list skips crcli_dom_numero and crcli_dom_arrondissement, which therefore keep
	 * their null initializers. The other nine are assigned in their declared order.
	 */
	public Domicile(String rueEtNumDom, String ruePrinciDom, String departeDom,
			String villeDom, String sectionRuDom, String habitaDom,
			String localiteDom, String detailAdDom, String telephoneDom) {
		super();
		this.rueEtNumDom = rueEtNumDom;
		this.ruePrinciDom = ruePrinciDom;
		this.departeDom = departeDom;
		this.villeDom = villeDom;
		this.sectionRuDom = sectionRuDom;
		this.habitaDom = habitaDom;
		this.localiteDom = localiteDom;
		this.detailAdDom = detailAdDom;
		this.telephoneDom = telephoneDom;
	}

	public String getRueEtNumDom() {
		return rueEtNumDom;
	}

	public void setRueEtNumDom(String rueEtNumDom) {
		this.rueEtNumDom = rueEtNumDom;
	}

	public String getRuePrinciDom() {
		return ruePrinciDom;
	}

	public void setRuePrinciDom(String ruePrinciDom) {
		this.ruePrinciDom = ruePrinciDom;
	}

	public String getDeparteDom() {
		return departeDom;
	}

	public void setDeparteDom(String departeDom) {
		this.departeDom = departeDom;
	}

	public String getVilleDom() {
		return villeDom;
	}

	public void setVilleDom(String villeDom) {
		this.villeDom = villeDom;
	}

	public String getSectionRuDom() {
		return sectionRuDom;
	}

	public void setSectionRuDom(String sectionRuDom) {
		this.sectionRuDom = sectionRuDom;
	}

	public String getHabitaDom() {
		return habitaDom;
	}

	public void setHabitaDom(String habitaDom) {
		this.habitaDom = habitaDom;
	}

	public String getLocaliteDom() {
		return localiteDom;
	}

	public void setLocaliteDom(String localiteDom) {
		this.localiteDom = localiteDom;
	}

	public String getTelephoneDom() {
		return telephoneDom;
	}

	public void setTelephoneDom(String telephoneDom) {
		this.telephoneDom = telephoneDom;
	}

	public String getDetailAdDom() {
		return detailAdDom;
	}

	public void setDetailAdDom(String detailAdDom) {
		this.detailAdDom = detailAdDom;
	}

	/**
	 * Returns 0 because only strings are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the parcel format: crcli_dom_numero comes first and
		// crcli_dom_arrondissement fifth, matching the Parcel constructor. Moving a write without
		// the matching read shifts every later string into the wrong field.
		dest.writeString(this.crcli_dom_numero);
		dest.writeString(this.rueEtNumDom);
		dest.writeString(this.ruePrinciDom);
		dest.writeString(this.departeDom);
		dest.writeString(this.crcli_dom_arrondissement);
		dest.writeString(this.villeDom);
		dest.writeString(this.sectionRuDom);
		dest.writeString(this.habitaDom);
		dest.writeString(this.localiteDom);
		dest.writeString(this.detailAdDom);
		dest.writeString(this.telephoneDom);
	}
	
	/**
	 * The platform looks up this static CREATOR to rebuild a Domicile. createFromParcel delegates
	 * to the Parcel constructor, and newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<Domicile> CREATOR 
	= new Parcelable.Creator< Domicile>() {
		public Domicile[] newArray(int size) {
		return new Domicile[size];
		}
		public Domicile createFromParcel(Parcel source) {
		return new Domicile(source);
		}
	};

	public String getCrcli_dom_numero() {
		return crcli_dom_numero;
	}

	public void setCrcli_dom_numero(String crcli_dom_numero) {
		this.crcli_dom_numero = crcli_dom_numero;
	}

	
	public String getCrcli_dom_arrondissement() {
		return crcli_dom_arrondissement;
	}

	public void setCrcli_dom_arrondissement(String crcli_dom_arrondissement) {
		this.crcli_dom_arrondissement = crcli_dom_arrondissement;
	}


}

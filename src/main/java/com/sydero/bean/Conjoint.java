/*
 * Spouse record with no fields of its own: it reuses Personne's data and adds Parcel support.
 * writeToParcel writes Personne's part and then the sixteen inherited strings, and the Parcel
 * constructor reads them back in that order. CREATOR is how Client's readParcelable rebuilds the
 * nested spouse. None of these methods catches exceptions, so a failure while reading or writing
 * reaches the caller, which in Client's case swallows it.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Conjoint extends Personne implements Parcelable  {
	
	
	/**
	 * The parameters take nomJFille before dPrenom, but Personne receives dPrenom first, so the
	 * positional order here differs from the super call.
	 */
	public Conjoint(String typyIdenti, String identification,
                    String nom, String prenom, String nomJFille,
                    String dPrenom, String alias, String lieuDeNais, String dateDeNais,
                    String etatCivil, String natonalite , String sexe,String niveauInst, String profession,
                    String nomEmployeur, String adrEmployeur) {
		super(typyIdenti, identification, nom, prenom, dPrenom, nomJFille, alias,
				lieuDeNais, dateDeNais, etatCivil, natonalite , sexe, niveauInst, profession, nomEmployeur,
				adrEmployeur);
		
	}
	
	/**
	 * Relies entirely on Personne's no-arg constructor; nothing is set here.
	 */
	public Conjoint(){
		super();
	}
	
	/**
	 * Personne reads what its writeToParcel wrote first, then the sixteen strings are read in this
	 * fixed sequence. Parcel values carry no names, so each read takes the next value in the stream.
	 */
	public Conjoint(Parcel in) {
		super(in);
		typyIdenti = in.readString();
		identification = in.readString();
		nom = in.readString();
		prenom = in.readString();
		dPrenom = in.readString();
		nomJFille = in.readString();
		alias = in.readString();
		lieuDeNais = in.readString();
		dateDeNais = in.readString();
		etatCivil = in.readString();
		natonalite = in.readString();
		sexe = in.readString(); 
		niveauInst = in.readString();
		profession = in.readString(); 
		nomEmployeur = in.readString(); 
		adrEmployeur = in.readString(); 
		
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		 // Must precede the strings, because the Parcel constructor calls super(in) before its
		 // first readString.
		 super.writeToParcel(parcel, flags);
		parcel.writeString(typyIdenti);
		parcel.writeString(identification);
		parcel.writeString(nom);
		parcel.writeString(prenom);
		parcel.writeString(dPrenom);
		parcel.writeString(nomJFille);
		parcel.writeString(alias);
		parcel.writeString(lieuDeNais);
		parcel.writeString(dateDeNais);
		parcel.writeString(etatCivil);
		parcel.writeString(natonalite);
		parcel.writeString(sexe);
		parcel.writeString(niveauInst);
		parcel.writeString(profession);
		parcel.writeString(nomEmployeur);
		parcel.writeString(adrEmployeur);  
		
	}

	/**
	 * Client reads the spouse using Conjoint's class loader, which resolves to this field.
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Conjoint> CREATOR = new Parcelable.Creator<Conjoint>() {
		@Override
		public Conjoint[] newArray(int size) {
			return new Conjoint[size];
		}

		@Override
		public Conjoint createFromParcel(Parcel source) {
			return new Conjoint(source);
		}
	};

	
}

package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so a Personne can be passed between Android components; all sixteen fields are
 * Strings, and any of them may be null.
 */
public class Personne implements Parcelable{

	/**
	 * Fields are protected, so subclasses can read and write them directly without going through
	 * the setters.
	 */
	protected String identification = null;
	protected String nom = null;
	protected String prenom = null;
	protected String dPrenom = null;
	protected String nomJFille = null;
	protected String alias = null;
	protected String lieuDeNais = null;
	protected String dateDeNais = null;
	protected String etatCivil = null;
	protected String natonalite = null;
	protected String sexe = null;
	protected String niveauInst = null;
	protected String profession = null;
	protected String nomEmployeur = null;
	protected String adrEmployeur = null;
	protected String typyIdenti;

	public Personne() {}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, starting with typyIdenti even
	 * though it is declared last. Parcel values carry no names, so reordering or adding a field on
	 * only one side shifts every later value into the wrong field.
	 */
	public Personne(Parcel in) {
		this.typyIdenti = in.readString();
		this.identification = in.readString();
		this.nom = in.readString();
		this.prenom = in.readString();
		this.dPrenom = in.readString();
		this.nomJFille = in.readString();
		this.alias = in.readString();
		this.lieuDeNais = in.readString();
		this.dateDeNais = in.readString();
		this.etatCivil = in.readString();
		
		this.natonalite = in.readString();
		this.sexe = in.readString();
		this.niveauInst = in.readString();
		this.profession = in.readString();
		this.nomEmployeur = in.readString();
		this.adrEmployeur = in.readString();
	}
	
	/**
	 * @param identification
	 * @param nom
	 * @param prenom
	 * @param dPrenom
	 * @param nomJFille
	 * @param alias
	 * @param lieuDeNais
	 * @param dateDeNais
	 * @param etatCivil
	 * @param natonalite
	 * @param sexe
	 * @param niveauInst
	 * @param profession
	 * @param nomEmployeur
	 * @param adrEmployeur
	 */
	public Personne(String typyIdenti,String identification, String nom, String prenom, String dPrenom,
			String nomJFille, String alias, String lieuDeNais, String dateDeNais, String etatCivil, String natonalite,
			String sexe, String niveauInst, String profession, String nomEmployeur, String adrEmployeur) {

		// typyIdenti comes first here as in the parcel order; all parameters are Strings, so a
		// swapped argument compiles without error.
		this.typyIdenti=typyIdenti;
		this.identification = identification;
		this.nom = nom;
		this.prenom = prenom;
		this.dPrenom = dPrenom;
		this.nomJFille = nomJFille;
		this.alias = alias;
		this.lieuDeNais = lieuDeNais;
		this.dateDeNais = dateDeNais;
		this.etatCivil = etatCivil;
		this.natonalite = natonalite;
		this.sexe = sexe;
		this.niveauInst = niveauInst;
		this.profession = profession;
		this.nomEmployeur = nomEmployeur;
		this.adrEmployeur = adrEmployeur;
	}

	/**
	 * @return the identification
	 */
	public String getIdentification() {
		return identification;
	}

	/**
	 * @return the typyIdenti
	 */
	public String getTypyIdenti() {
		return typyIdenti;
	}

	/**
	 * @param typyIdenti
	 *            the typyIdenti to set
	 */
	public void setTypyIdenti(String typyIdenti) {
		this.typyIdenti = typyIdenti;
	}

	/**
	 * @param identification
	 *            the identification to set
	 */
	public void setIdentification(String identification) {
		this.identification = identification;
	}

	/**
	 * @return the nom
	 */
	public String getNom() {
		return nom;
	}

	/**
	 * @param nom
	 *            the nom to set
	 */
	public void setNom(String nom) {
		this.nom = nom;
	}

	/**
	 * @return the prenom
	 */
	public String getPrenom() {
		return prenom;
	}

	/**
	 * @param prenom
	 *            the prenom to set
	 */
	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	/**
	 * @return the dPrenom
	 */
	public String getdPrenom() {
		return dPrenom;
	}

	/**
	 * @param dPrenom
	 *            the dPrenom to set
	 */
	public void setdPrenom(String dPrenom) {
		this.dPrenom = dPrenom;
	}

	/**
	 * @return the nomJFille
	 */
	public String getNomJFille() {
		return nomJFille;
	}

	/**
	 * @param nomJFille
	 *            the nomJFille to set
	 */
	public void setNomJFille(String nomJFille) {
		this.nomJFille = nomJFille;
	}

	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @param alias
	 *            the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * @return the lieuDeNais
	 */
	public String getLieuDeNais() {
		return lieuDeNais;
	}

	/**
	 * @param lieuDeNais
	 *            the lieuDeNais to set
	 */
	public void setLieuDeNais(String lieuDeNais) {
		this.lieuDeNais = lieuDeNais;
	}

	/**
	 * @return the dateDeNais
	 */
	public String getDateDeNais() {
		return dateDeNais;
	}

	/**
	 * @param dateDeNais
	 *            the dateDeNais to set
	 */
	public void setDateDeNais(String dateDeNais) {
		this.dateDeNais = dateDeNais;
	}

	/**
	 * @return the etatCivil
	 */
	public String getEtatCivil() {
		return etatCivil;
	}

	/**
	 * @param etatCivil
	 *            the etatCivil to set
	 */
	public void setEtatCivil(String etatCivil) {
		this.etatCivil = etatCivil;
	}

	/**
	 * @return the natonalite
	 */
	public String getNatonalite() {
		return natonalite;
	}

	/**
	 * @param natonalite
	 *            the natonalite to set
	 */
	public void setNatonalite(String natonalite) {
		this.natonalite = natonalite;
	}

	/**
	 * @return the sexe
	 */
	public String getSexe() {
		return sexe;
	}

	/**
	 * @param sexe
	 *            the sexe to set
	 */
	public void setSexe(String sexe) {
		this.sexe = sexe;
	}

	/**
	 * @return the niveauInst
	 */
	public String getNiveauInst() {
		return niveauInst;
	}

	/**
	 * @param niveauInst
	 *            the niveauInst to set
	 */
	public void setNiveauInst(String niveauInst) {
		this.niveauInst = niveauInst;
	}

	/**
	 * @return the profession
	 */
	public String getProfession() {
		return profession;
	}

	/**
	 * @param profession
	 *            the profession to set
	 */
	public void setProfession(String profession) {
		this.profession = profession;
	}

	/**
	 * @return the nomEmployeur
	 */
	public String getNomEmployeur() {
		return nomEmployeur;
	}

	/**
	 * @param nomEmployeur
	 *            the nomEmployeur to set
	 */
	public void setNomEmployeur(String nomEmployeur) {
		this.nomEmployeur = nomEmployeur;
	}

	/**
	 * @return the adrEmployeur
	 */
	public String getAdrEmployeur() {
		return adrEmployeur;
	}

	/**
	 * @param adrEmployeur
	 *            the adrEmployeur to set
	 */
	public void setAdrEmployeur(String adrEmployeur) {
		this.adrEmployeur = adrEmployeur;
	}

	/**
	 * Returns 0 because the parcel holds only strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flg) {
		
		// This order is the format read back by Personne(Parcel); keep both lists identical when
		// adding or moving a field. The flags argument is not used.
		dest.writeString(typyIdenti);
		dest.writeString(identification);
		dest.writeString(nom);		
		dest.writeString(prenom);
		dest.writeString(dPrenom);
		dest.writeString(nomJFille);
		dest.writeString(alias);
		dest.writeString(lieuDeNais);
		dest.writeString(dateDeNais);
		dest.writeString(etatCivil);
		dest.writeString(natonalite);
		dest.writeString(sexe);
		dest.writeString(niveauInst);
		dest.writeString(profession);
		dest.writeString(nomEmployeur);
		dest.writeString(adrEmployeur);
			
	}

	/**
	 * Android looks up this static field by the name CREATOR when reading a Personne from a
	 * parcel, so it must keep that name.
	 */
	public static Parcelable.Creator<Personne> CREATOR = new Parcelable.Creator<Personne>() {
		public Personne createFromParcel(Parcel in) {
			return new Personne(in);
		}

		// Only allocates; every slot starts null.
		public Personne[] newArray(int size) {
			return new Personne[size];
		}
	};

}

/*
 * Holds one guarantor as string fields on top of Personne's person fields, plus Domicile and
 * Exploitation objects for its two addresses. Values enter through the column-order constructor or
 * the setters. They travel between components as a Parcelable: writeToParcel writes Personne's
 * part, then each string in a fixed order, then the two address objects, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. In a renewal, sgsId,
 * oldId and new_id tie the copy to the downloaded guarantor it came from. No method here checks or
 * converts a value.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The guarantor of a credit request: a Personne with an id (sgsId), a home address (Domicile), a
 * business address (Exploitation) and the data of the business or employment that backs the
 * guarantee. Rows live in the avaliseur and avaliseur_re tables.
 */
public class Avaliseur extends Personne implements Parcelable {

	/**
	 * The row's key, by which the DAOs delete and mark rows.
	 */
	private String sgsId = null;
	/**
	 * On a renewal copy, this is the sgsId of the downloaded guarantor it was made from, or null
	 * when there was none; AvaliseurActivity3 sets it.
	 */
	private String oldId = null;
	/**
	 * On a renewal copy, this equals its own sgsId; updateNewId_re writes the same value on the
	 * downloaded row, which is how the two rows point at each other.
	 */
	private String new_id = null;
	private String datePost = null;
	private String pathPhoto = null;

	/**
	 * These two are null only when the column-order constructor or a Parcel supplies null; there
	 * is no setter for either.
	 */
	private Domicile domicile = null;
	private Exploitation exploitation = null;

	private String nomEntrep = null;
	private String ativite = null;
	private String possedePtt = null;
	private String typeLoc = null;
	private String typeEntr = null;
	private String typeemp = null;
	private String emp = null;
	private String dateFonc = null;
	private String salarie = null;
	private String nif = null;
	private String rueNumEntr = null;
	private String ruePrincEntr = null;
	private String departementEnt = null;
	private String villeCodePostEnt = null;
	private String quartierEntre = null;
	private String phoneEntre = null;
	private String pieceCR = null;
	private String detailAdrEntr = null;
	private String localite = null;
	private String habitaEntre = null;
	private String crNumerEntr = null;
	private String crArrondissementEntr = null;
	private String crcli_sucursal = null;
	private String crcli_oficina = null;
	private String crcli_fec_cam = null;
	private String crcli_usu_cam = null;
	/**
	 * Same names as the client fields that ClientActivity sets to the agent's code and the current
	 * date-time on a first insert.
	 */
	private String crcli_usu_cre = null;
	private String crcli_fec_cre = null;
	private String permit_old_id = null;
	private String phoneEntre1 = null;
	private String autre_piece = null;
	/**
	 * AvaliseurActivity3 marks saves through AvaliseurDaoBase.updateValidate_save on the stored
	 * row, not through this field.
	 */
	private String validate_save = null;
	private String crcli_naci_pais = null;
	private String crcli_naci_ug_provincia = null;
	private String crcli_naci_arrondissement = null;
	private String crcli_naci_ug_canton = null;
	private String crcli_naci_ug_parroquia = null;

	/**
	 * Creates empty Domicile and Exploitation objects, so a new Avaliseur returns non-null objects
	 * from those getters and its address fields can be filled through them.
	 */
	public Avaliseur() {
		super();
		this.domicile = new Domicile();
		this.exploitation = new Exploitation();
	}

	/**
	 * The arguments follow the column order of the avaliseur table (sgsidav ... piececr). Note
	 * that nomJFille comes before dPrenom here, as in the table. The Domicile and Exploitation are
	 * stored as passed. The other columns go through the setters.
	 */
	public Avaliseur(String sgsId, String typyIdenti, String identification, String nom,
			String prenom, String nomJFille, String dPrenom, String alias, String lieuDeNais,
			String dateDeNais, String etatCivil, String natonalite, String sexe, String niveauInst,
			String profession, String nomEmployeur, String adrEmployeur, Domicile domicile,
			Exploitation exploitation, String nomEntrep, String ativite, String possedePtt,
			String typeLoc, String typeEntr, String typeemp, String emp, String dateFonc,
			String salarie, String nif, String rueNumEntr, String ruePrincEntr, String departementEnt,
			String villeCodePostEnt, String quartierEntre, String phoneEntre, String pieceCR) {
		// dPrenom is passed before nomJFille here, the reverse of this constructor's parameter
		// list; any reordering of this call must be checked against Personne's constructor.
		super(typyIdenti, identification, nom, prenom, dPrenom, nomJFille, alias,
				lieuDeNais, dateDeNais, etatCivil, natonalite, sexe, niveauInst, profession,
				nomEmployeur, adrEmployeur);
		// oldId, new_id, datePost, pathPhoto and the columns after pieceCR are not parameters, so
		// they stay null until their setters run.
		this.sgsId = sgsId;
		// A null argument leaves getDomicile() or getExploitation() returning null, unlike the
		// no-argument constructor.
		this.domicile = domicile;
		this.exploitation = exploitation;
		this.nomEntrep = nomEntrep;
		this.ativite = ativite;
		this.possedePtt = possedePtt;
		this.typeLoc = typeLoc;
		this.typeEntr = typeEntr;
		this.typeemp = typeemp;
		this.emp = emp;
		this.dateFonc = dateFonc;
		this.salarie = salarie;
		this.nif = nif;
		this.rueNumEntr = rueNumEntr;
		this.ruePrincEntr = ruePrincEntr;
		this.departementEnt = departementEnt;
		this.villeCodePostEnt = villeCodePostEnt;
		this.quartierEntre = quartierEntre;
		this.phoneEntre = phoneEntre;
		this.pieceCR = pieceCR;
	}

	/**
	 * Reads back exactly what writeToParcel writes: the Personne fields first (through
	 * Personne(Parcel)), then the Avaliseur strings in declaration order, then the Domicile and
	 * the Exploitation. A Parcel carries no field names, so both sides must change together.
	 */
	public Avaliseur(Parcel in) {
		// If a read is added, dropped or moved here without the same change in writeToParcel,
		// every later field takes its neighbour's value and no error is raised.
		super(in);
		this.sgsId = in.readString();
		this.oldId = in.readString();
		this.new_id = in.readString();
		this.datePost = in.readString();
		this.pathPhoto = in.readString();
		this.nomEntrep = in.readString();
		this.ativite = in.readString();
		this.possedePtt = in.readString();
		this.typeLoc = in.readString();
		this.typeEntr = in.readString();
		this.typeemp = in.readString();
		this.emp = in.readString();
		this.dateFonc = in.readString();
		this.salarie = in.readString();
		this.nif = in.readString();
		this.rueNumEntr = in.readString();
		this.ruePrincEntr = in.readString();
		this.departementEnt = in.readString();
		this.villeCodePostEnt = in.readString();
		this.quartierEntre = in.readString();
		this.phoneEntre = in.readString();
		this.pieceCR = in.readString();
		this.detailAdrEntr = in.readString();
		this.localite = in.readString();
		this.habitaEntre = in.readString();
		this.crNumerEntr = in.readString();
		this.crArrondissementEntr = in.readString();
		this.crcli_sucursal = in.readString();
		this.crcli_oficina = in.readString();
		this.crcli_fec_cam = in.readString();
		this.crcli_usu_cam = in.readString();
		this.crcli_usu_cre = in.readString();
		this.crcli_fec_cre = in.readString();
		this.permit_old_id = in.readString();
		this.phoneEntre1 = in.readString();
		this.autre_piece = in.readString();
		this.validate_save = in.readString();
		this.crcli_naci_pais = in.readString();
		this.crcli_naci_ug_provincia = in.readString();
		this.crcli_naci_arrondissement = in.readString();
		this.crcli_naci_ug_canton = in.readString();
		this.crcli_naci_ug_parroquia = in.readString();
		// The class loader lets readParcelable find the class recorded by writeParcelable; a null
		// loader falls back to the framework's loader, which cannot load app classes.
		this.domicile = in.readParcelable(Domicile.class.getClassLoader());
		this.exploitation = in.readParcelable(Exploitation.class.getClassLoader());
	}

	/**
	 * Returns the held object itself, so address edits made through it change this Avaliseur; with
	 * no setter, only a constructor replaces it.
	 */
	public Domicile getDomicile() {
		return domicile;
	}

	/**
	 * Like getDomicile, this returns the held Exploitation, not a copy.
	 */
	public Exploitation getExploitation() {
		return exploitation;
	}

	/**
	 * Null on a new Avaliseur until set; ListeClientARenouvelerAdapter hides the guarantor line
	 * for that value.
	 */
	public String getSgsId() {
		return sgsId;
	}

	/**
	 * AvaliseurActivity3 sets it to a fresh random id on a renewal's first save and to the
	 * existing copy's id on later saves, before the row is written.
	 */
	public void setSgsId(String sgsId) {
		this.sgsId = sgsId;
	}

	public String getOldId() {
		return oldId;
	}

	/**
	 * Accepts null, which AvaliseurActivity3 passes when the downloaded request had no guarantor.
	 */
	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getNew_id() {
		return new_id;
	}

	/**
	 * AvaliseurActivity3 sets this equal to sgsId on a new copy, or keeps the copy's stored value.
	 */
	public void setNew_id(String new_id) {
		this.new_id = new_id;
	}

	public String getDatePost() {
		return datePost;
	}

	public void setDatePost(String datePost) {
		this.datePost = datePost;
	}

	public String getPathPhoto() {
		return pathPhoto;
	}

	public void setPathPhoto(String pathPhoto) {
		this.pathPhoto = pathPhoto;
	}

	public String getNomEntrep() {
		return nomEntrep;
	}

	public void setNomEntrep(String nomEntrep) {
		this.nomEntrep = nomEntrep;
	}

	public String getAtivite() {
		return ativite;
	}

	public void setAtivite(String ativite) {
		this.ativite = ativite;
	}

	public String getPossedePtt() {
		return possedePtt;
	}

	public void setPossedePtt(String possedePtt) {
		this.possedePtt = possedePtt;
	}

	public String getTypeLoc() {
		return typeLoc;
	}

	public void setTypeLoc(String typeLoc) {
		this.typeLoc = typeLoc;
	}

	public String getTypeEntr() {
		return typeEntr;
	}

	public void setTypeEntr(String typeEntr) {
		this.typeEntr = typeEntr;
	}

	public String getTypeemp() {
		return typeemp;
	}

	public void setTypeemp(String typeemp) {
		this.typeemp = typeemp;
	}

	public String getEmp() {
		return emp;
	}

	public void setEmp(String emp) {
		this.emp = emp;
	}

	public String getDateFonc() {
		return dateFonc;
	}

	public void setDateFonc(String dateFonc) {
		this.dateFonc = dateFonc;
	}

	public String getSalarie() {
		return salarie;
	}

	public void setSalarie(String salarie) {
		this.salarie = salarie;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getRueNumEntr() {
		return rueNumEntr;
	}

	public void setRueNumEntr(String rueNumEntr) {
		this.rueNumEntr = rueNumEntr;
	}

	public String getRuePrincEntr() {
		return ruePrincEntr;
	}

	public void setRuePrincEntr(String ruePrincEntr) {
		this.ruePrincEntr = ruePrincEntr;
	}

	public String getDepartementEnt() {
		return departementEnt;
	}

	public void setDepartementEnt(String departementEnt) {
		this.departementEnt = departementEnt;
	}

	public String getVilleCodePostEnt() {
		return villeCodePostEnt;
	}

	public void setVilleCodePostEnt(String villeCodePostEnt) {
		this.villeCodePostEnt = villeCodePostEnt;
	}

	public String getQuartierEntre() {
		return quartierEntre;
	}

	public void setQuartierEntre(String quartierEntre) {
		this.quartierEntre = quartierEntre;
	}

	public String getPhoneEntre() {
		return phoneEntre;
	}

	public void setPhoneEntre(String phoneEntre) {
		this.phoneEntre = phoneEntre;
	}

	public String getPieceCR() {
		return pieceCR;
	}

	public void setPieceCR(String pieceCR) {
		this.pieceCR = pieceCR;
	}

	public String getDetailAdrEntr() {
		return detailAdrEntr;
	}

	public void setDetailAdrEntr(String detailAdrEntr) {
		this.detailAdrEntr = detailAdrEntr;
	}

	public String getLocalite() {
		return localite;
	}

	public void setLocalite(String localite) {
		this.localite = localite;
	}

	public String getHabitaEntre() {
		return habitaEntre;
	}

	public void setHabitaEntre(String habitaEntre) {
		this.habitaEntre = habitaEntre;
	}

	public String getCrNumerEntr() {
		return crNumerEntr;
	}

	public void setCrNumerEntr(String crNumerEntr) {
		this.crNumerEntr = crNumerEntr;
	}

	public String getCrArrondissementEntr() {
		return crArrondissementEntr;
	}

	public void setCrArrondissementEntr(String crArrondissementEntr) {
		this.crArrondissementEntr = crArrondissementEntr;
	}

	public String getCrcli_sucursal() {
		return crcli_sucursal;
	}

	public void setCrcli_sucursal(String crcli_sucursal) {
		this.crcli_sucursal = crcli_sucursal;
	}

	public String getCrcli_oficina() {
		return crcli_oficina;
	}

	public void setCrcli_oficina(String crcli_oficina) {
		this.crcli_oficina = crcli_oficina;
	}

	public String getCrcli_fec_cam() {
		return crcli_fec_cam;
	}

	public void setCrcli_fec_cam(String crcli_fec_cam) {
		this.crcli_fec_cam = crcli_fec_cam;
	}

	public String getCrcli_usu_cam() {
		return crcli_usu_cam;
	}

	public void setCrcli_usu_cam(String crcli_usu_cam) {
		this.crcli_usu_cam = crcli_usu_cam;
	}

	public String getCrcli_usu_cre() {
		return crcli_usu_cre;
	}

	public void setCrcli_usu_cre(String crcli_usu_cre) {
		this.crcli_usu_cre = crcli_usu_cre;
	}

	public String getCrcli_fec_cre() {
		return crcli_fec_cre;
	}

	public void setCrcli_fec_cre(String crcli_fec_cre) {
		this.crcli_fec_cre = crcli_fec_cre;
	}

	public String getPermit_old_id() {
		return permit_old_id;
	}

	public void setPermit_old_id(String permit_old_id) {
		this.permit_old_id = permit_old_id;
	}

	public String getPhoneEntre1() {
		return phoneEntre1;
	}

	public void setPhoneEntre1(String phoneEntre1) {
		this.phoneEntre1 = phoneEntre1;
	}

	public String getAutre_piece() {
		return autre_piece;
	}

	public void setAutre_piece(String autre_piece) {
		this.autre_piece = autre_piece;
	}

	public String getValidate_save() {
		return validate_save;
	}

	public void setValidate_save(String validate_save) {
		this.validate_save = validate_save;
	}

	public String getCrcli_naci_pais() {
		return crcli_naci_pais;
	}

	public void setCrcli_naci_pais(String crcli_naci_pais) {
		this.crcli_naci_pais = crcli_naci_pais;
	}

	public String getCrcli_naci_ug_provincia() {
		return crcli_naci_ug_provincia;
	}

	public void setCrcli_naci_ug_provincia(String crcli_naci_ug_provincia) {
		this.crcli_naci_ug_provincia = crcli_naci_ug_provincia;
	}

	public String getCrcli_naci_arrondissement() {
		return crcli_naci_arrondissement;
	}

	public void setCrcli_naci_arrondissement(String crcli_naci_arrondissement) {
		this.crcli_naci_arrondissement = crcli_naci_arrondissement;
	}

	public String getCrcli_naci_ug_canton() {
		return crcli_naci_ug_canton;
	}

	public void setCrcli_naci_ug_canton(String crcli_naci_ug_canton) {
		this.crcli_naci_ug_canton = crcli_naci_ug_canton;
	}

	public String getCrcli_naci_ug_parroquia() {
		return crcli_naci_ug_parroquia;
	}

	public void setCrcli_naci_ug_parroquia(String crcli_naci_ug_parroquia) {
		this.crcli_naci_ug_parroquia = crcli_naci_ug_parroquia;
	}

	/**
	 * 0 means the parcelled data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * super.writeToParcel writes the Personne fields first. This order is the format read back by
	 * Avaliseur(Parcel).
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Personne's writeToParcel must stay matched with Personne(Parcel), since
		// Avaliseur(Parcel) starts reading where that part ends.
		super.writeToParcel(dest, flags);
		// writeString accepts null and readString returns null for it, so every unset field
		// survives the round trip.
		dest.writeString(sgsId);
		dest.writeString(oldId);
		dest.writeString(new_id);
		dest.writeString(datePost);
		dest.writeString(pathPhoto);
		dest.writeString(nomEntrep);
		dest.writeString(ativite);
		dest.writeString(possedePtt);
		dest.writeString(typeLoc);
		dest.writeString(typeEntr);
		dest.writeString(typeemp);
		dest.writeString(emp);
		dest.writeString(dateFonc);
		dest.writeString(salarie);
		dest.writeString(nif);
		dest.writeString(rueNumEntr);
		dest.writeString(ruePrincEntr);
		dest.writeString(departementEnt);
		dest.writeString(villeCodePostEnt);
		dest.writeString(quartierEntre);
		dest.writeString(phoneEntre);
		dest.writeString(pieceCR);
		dest.writeString(detailAdrEntr);
		dest.writeString(localite);
		dest.writeString(habitaEntre);
		dest.writeString(crNumerEntr);
		dest.writeString(crArrondissementEntr);
		dest.writeString(crcli_sucursal);
		dest.writeString(crcli_oficina);
		dest.writeString(crcli_fec_cam);
		dest.writeString(crcli_usu_cam);
		dest.writeString(crcli_usu_cre);
		dest.writeString(crcli_fec_cre);
		dest.writeString(permit_old_id);
		dest.writeString(phoneEntre1);
		dest.writeString(autre_piece);
		dest.writeString(validate_save);
		dest.writeString(crcli_naci_pais);
		dest.writeString(crcli_naci_ug_provincia);
		dest.writeString(crcli_naci_arrondissement);
		dest.writeString(crcli_naci_ug_canton);
		// Last string written, matched by the last readString; a new field added after it must be
		// read at the same point in Avaliseur(Parcel), before the address objects.
		dest.writeString(crcli_naci_ug_parroquia);
		// writeParcelable records each object's class so readParcelable can rebuild it; a null
		// object is written as null.
		dest.writeParcelable(domicile, flags);
		// Written last to match the last readParcelable in Avaliseur(Parcel).
		dest.writeParcelable(exploitation, flags);
	}

	/**
	 * Android requires this static CREATOR to rebuild an Avaliseur. createFromParcel always goes
	 * through the Parcel constructor.
	 */
	public static final Parcelable.Creator<Avaliseur> CREATOR = new Parcelable.Creator<Avaliseur>() {
		@Override
		public Avaliseur[] newArray(int size) {
			// Lets Parcel build typed Avaliseur arrays; the slots start null and are filled by
			// createFromParcel.
			return new Avaliseur[size];
		}

		@Override
		public Avaliseur createFromParcel(Parcel source) {
			// A new object on each call, so changes made on the receiving side do not reach the
			// sender's Avaliseur.
			return new Avaliseur(source);
		}
	};
}

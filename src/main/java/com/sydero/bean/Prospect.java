/*
 * Holds one prospect record as mutable fields with getters and setters, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes a fixed sequence of values, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same sequence, so those two
 * lists must always change together. The two constructors that do not take a Parcel set updated to
 * "N". The Parcel constructor instead takes whatever updated value the sender wrote. The
 * Exploitation object travels inside the parcel as a nested Parcelable.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Prospect implements Parcelable {
    /**
     * Fields are protected, so subclasses and classes in this package can use them directly. Every
     * field except montant and exploitation is a String, the dates included.
     */
    protected String dateVent ;
    protected String noVente ;
    protected String nom ;
    protected String prenom ;
    protected String alias ;
    protected String sexe ;
    protected String identification ;
    protected String typyIdenti ;
    protected String activiteProsp ; 
    protected String correspondance ;  
    protected String produit ;    
    protected String typologie ;
    protected String deciProsp ;     
    protected String dateRDV ;   
    /**
     * Primitive float, so an unset amount reads as 0 rather than null. The parcel carries it with
     * writeFloat and readFloat.
     */
    protected float montant ;    
    protected String agentDeCred ;   
    protected String raison ;
    protected String no_demande_prosp ;
    protected String no_client_prosp ;
    /**
     * The no-argument constructor fills this with a fresh Exploitation. The full constructor
     * stores whatever it is given, null included.
     */
    protected Exploitation exploitation ;
    /**
     * Both non-Parcel constructors set this to "N". It changes only through setUpdated or by being
     * read from a parcel.
     */
    protected String updated ;  
    protected String stat_prosp ;    
    /**
     * This field and the next three are not written to the parcel. A Prospect rebuilt from a
     * Parcel therefore has them null, even if the sender had them set.
     */
    protected String crven_fecha_venta;    
    protected String crven_user;    
    protected String crven_user_mod;    
    protected String crven_fecha_mod; 
    /**
     * Starts null and is set only by its setter. Unlike the four fields above, it is carried
     * through the parcel.
     */
    protected String datePost = null;
    protected String oldId = null;  
    protected String crven_fecha_probabilitad;
    protected String crven_autres_raisons;

    public String getCrven_fecha_venta() {
        return crven_fecha_venta;
    }
    public String getCrven_fecha_probabilitad() {
		return crven_fecha_probabilitad;
	}
	public void setCrven_fecha_probabilitad(String crven_fecha_probabilitad) {
		this.crven_fecha_probabilitad = crven_fecha_probabilitad;
	}
	public String getCrven_autres_raisons() {
		return crven_autres_raisons;
	}
	public void setCrven_autres_raisons(String crven_autres_raisons) {
		this.crven_autres_raisons = crven_autres_raisons;
	}
	public void setCrven_fecha_venta(String crven_fecha_venta) {
        this.crven_fecha_venta = crven_fecha_venta;
    }

    public String getCrven_user() {
        return crven_user;
    }

    public void setCrven_user(String crven_user) {
        this.crven_user = crven_user;
    }

    public String getCrven_user_mod() {
        return crven_user_mod;
    }

    public void setCrven_user_mod(String crven_user_mod) {
        this.crven_user_mod = crven_user_mod;
    }

    public String getCrven_fecha_mod() {
        return crven_fecha_mod;
    }

    public void setCrven_fecha_mod(String crven_fecha_mod) {
        this.crven_fecha_mod = crven_fecha_mod;
    }

    public String getStat_prosp() {
        return stat_prosp;
    }

    public void setStat_prosp(String stat_prosp) {
        this.stat_prosp = stat_prosp;
    }

    /**
     * Leaves every string null and montant at 0, but supplies a non-null Exploitation so
     * getExploitation can be used right after creation.
     */
    public Prospect(){

        this.exploitation = new Exploitation();
        this.updated = "N";
    }

    public String getNo_demande_prosp() {
        return no_demande_prosp;
    }

    public void setNo_demande_prosp(String no_demande_prosp) {
        this.no_demande_prosp = no_demande_prosp;
    }

    public String getNo_client_prosp() {

        return no_client_prosp;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public void setNo_client_prosp(String no_client_prosp) {
        this.no_client_prosp = no_client_prosp;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getRaison() {
        return raison;
    }

    public void setRaison(String raison) {
        this.raison = raison;
    }

    /**
     * Parameter order differs from field order: noVente comes before dateVent, and typyIdenti
     * before identification. No_demande_prosp, no_client_prosp, stat_prosp, datePost, oldId and
     * all crven fields stay null.
     */
    public Prospect(String noVente,String dateVent,String nom,String prenom,String alias,String sexe,String typyIdenti,String identification,String activiteProsp,String correspondance,String produit,String typologie,String deciProsp,String dateRDV,float montant,String agentDeCred,Exploitation exploitation,String raison){

        this.dateVent = dateVent;
        this.noVente = noVente;
        this.nom = nom;
        this.prenom = prenom;
        this.alias = alias;
        this.sexe = sexe;
        this.identification = identification;
        this.typyIdenti = typyIdenti;
        this.activiteProsp = activiteProsp;
        this.correspondance = correspondance;
        this.produit = produit;
        this.typologie = typologie;
        this.deciProsp = deciProsp;
        this.dateRDV = dateRDV;
        this.montant = montant;
        this.agentDeCred = agentDeCred;
        this.exploitation = exploitation;
        this.raison = raison;
        this.updated = "N";
    }

    public String getDateVent() {
        return dateVent;
    }

    public void setDateVent(String dateVent) {
        this.dateVent = dateVent;
    }

    public String getNoVente() {
        return noVente;
    }

    public void setNoVente(String noVente) {
        this.noVente = noVente;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSexe() {
        return sexe;
    }

    public void setSexe(String sexe) {
        this.sexe = sexe;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getTypyIdenti() {
        return typyIdenti;
    }

    public void setTypyIdenti(String typyIdenti) {
        this.typyIdenti = typyIdenti;
    }

    public String getActiviteProsp() {
        return activiteProsp;
    }

    public void setActiviteProsp(String activiteProsp) {
        this.activiteProsp = activiteProsp;
    }

    public String getCorrespondance() {
        return correspondance;
    }

    public void setCorrespondance(String correspondance) {
        this.correspondance = correspondance;
    }

    public String getProduit() {
        return produit;
    }

    public void setProduit(String produit) {
        this.produit = produit;
    }

    public String getTypologie() {
        return typologie;
    }

    public void setTypologie(String typologie) {
        this.typologie = typologie;
    }

    public String getDeciProsp() {
        return deciProsp;
    }

    public void setDeciProsp(String deciProsp) {
        this.deciProsp = deciProsp;
    }

    public String getDateRDV() {
        return dateRDV;
    }

    public void setDateRDV(String dateRDV) {
        this.dateRDV = dateRDV;
    }

    public float getMontant() {
        return montant;
    }

    public void setMontant(float montant) {
        this.montant = montant;
    }

    public String getAgentDeCred() {
        return agentDeCred;
    }

    public void setAgentDeCred(String agentDeCred) {
        this.agentDeCred = agentDeCred;
    }

    public Exploitation getExploitation() {
        return exploitation;
    }

    public void setExploitation(Exploitation exploitation) {
        this.exploitation = exploitation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this mask reports.
        return 0;
    }

    public String getDatePost() {
        return datePost;
    }

    public void setDatePost(String datePost) {
        this.datePost = datePost;
    }

    /**
     * Writes 26 values in a fixed order that the Parcel constructor mirrors one for one.
     * Inserting, removing or reordering a line here without the same change there shifts every
     * later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any exception is only printed, so the caller is not told, and the parcel holds just the
        // values written before the failure.
        try {
            parcel.writeString(this.dateVent);
            parcel.writeString(this.noVente);
            parcel.writeString(this.nom);
            parcel.writeString(this.prenom);
            parcel.writeString(this.alias);
            parcel.writeString(this.sexe);
            parcel.writeString(this.identification);
            parcel.writeString(this.typyIdenti);
            parcel.writeString(this.activiteProsp);
            parcel.writeString(this.correspondance);
            parcel.writeString(this.produit);
            parcel.writeString(this.typologie);
            parcel.writeString(this.deciProsp);
            parcel.writeString(this.dateRDV);
            // This is the only float in the sequence, so the reader must call readFloat at this
            // same position.
            parcel.writeFloat(this.montant);
            parcel.writeString(this.agentDeCred);
            // Hands the incoming flags on to Exploitation's own writeToParcel. writeParcelable
            // also records the class name, so the reader can rebuild the right type.
            parcel.writeParcelable(this.exploitation,i);
            parcel.writeString(this.raison);
            parcel.writeString(this.updated);
            parcel.writeString(this.no_demande_prosp);
            parcel.writeString(this.no_client_prosp);
            parcel.writeString(this.stat_prosp);
            parcel.writeString(this.datePost);
            parcel.writeString(this.oldId);
            parcel.writeString(this.crven_fecha_probabilitad);
            parcel.writeString(this.crven_autres_raisons); 
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Reads back the sequence from writeToParcel in the same order. Unlike the other constructors
     * it does not force updated to "N"; updated gets the value that was sent.
     */
    public Prospect(Parcel in){
        try {
            this.dateVent = in.readString();
            this.noVente = in.readString();
            this.nom = in.readString();
            this.prenom = in.readString();
            this.alias = in.readString();
            this.sexe = in.readString();
            this.identification = in.readString();
            this.typyIdenti = in.readString();
            this.activiteProsp = in.readString();
            this.correspondance = in.readString();
            this.produit = in.readString();
            this.typologie = in.readString();
            this.deciProsp = in.readString();
            this.dateRDV = in.readString();
            this.montant = in.readFloat();
            this.agentDeCred = in.readString();
            // Uses Exploitation's class loader so the nested object's class can be found while the
            // parcel is unmarshalled.
            this.exploitation = in.readParcelable(Exploitation.class.getClassLoader());
            this.raison = in.readString();
            this.updated = in.readString();
            this.no_demande_prosp = in.readString();
            this.no_client_prosp = in.readString();
            this.stat_prosp = in.readString();
            this.datePost = in.readString();
            this.oldId = in.readString();
            this.crven_fecha_probabilitad = in.readString();
            this.crven_autres_raisons = in.readString();
        } catch (Exception e) {
            System.out.println("Prospect parcelable " +prenom+ no_demande_prosp);
            e.printStackTrace();
        }

    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel through
     * createFromParcel, and to size arrays of this type through newArray.
     */
    public static final Parcelable.Creator<Prospect> CREATOR= new Parcelable.Creator<Prospect>() {
        @Override
        public Prospect[] newArray(int i) {
            // Every element of the returned array starts as null.
            return new Prospect[i];
        }

        @Override
        public Prospect createFromParcel(Parcel parcel) {
            // Delegates all reading to the Parcel constructor, so the field order is defined in
            // one place on the reading side.
            return new Prospect(parcel);

        }

    };

}

/*
 * Holds 47 nullable String fields and lets Android pass the object between components as a
 * Parcelable. A caller builds it empty, with the 25-value constructor, or with the 33-value one
 * that also fills the eight supplier fields, and then sets the rest through setters. writeToParcel
 * flattens 36 of the fields into a Parcel in a fixed order. CREATOR rebuilds an object from that
 * Parcel through the Parcel constructor, which reads the values back in the same order. That
 * shared order is the one rule the class depends on; the other 11 fields exist only in the live
 * object and are not carried across a parcel.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Reference implements Parcelable {

    /**
     * Every field starts null, and constructors and setters store whatever they receive, null or
     * empty included, without any check.
     */
    private String noRefeCl = null;
    private String haveCmptBnk = null;
    private String institu = null;
    private String comptEparg = null;
    private String comptCrnt = null;
    private String cartCrdt = null;
    private String autre = null;
    private String numEparg = null;
    private String numCrnt = null;
    private String numCartCrdt = null;
    private String numAutre = null;
    private String autreSpe = null;
    private String haveCrdt = null;
    private String instCrdt = null;
    private String nomFCrdt = null;
    private String pPrenomCrdt = null;
    private String dPrenomCrdt = null;
    private String referenceCrdt = null;
    private String rmDomCrdt = null;
    private String rprinCrdt = null;
    private String departement = null;
    private String villeCode = null;
    private String quartierCrdt = null;
    private String phone1Crdt = null;
    private String phone2Crdt = null;
    private String fournisseur1 = null;
    private String fournisseur2 = null;
    private String reference1 = null;
    private String reference2 = null;
    private String adresseFournisseur1 = null;
    private String adresseFournisseur2 = null;
    private String telFournisseur1 = null;
    private String telFournisseur2 = null;
    /**
     * contactRef1 through habitaRef are reachable only through setters: no constructor takes them
     * and writeToParcel does not write them, so a copy rebuilt from a Parcel has them null.
     */
    private String contactRef1 = null;
    private String contactRef2 = null;
    private String localiteRef = null;
    private String detAdreRef = null;
    private String habitaRef = null;
    /**
     * The same holds for the fields from here through oldId, new_id included: they are set only by
     * setters and are not parceled.
     */
    private String crref_usu_cre = null;
    private String crref_usu_cam = null;
    private String crref_fecha_cam = null;
    private String crref_sucursal = null;
    private String new_id = null;
    private String oldId = null;

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    /**
     * Although it is declared apart from the others, this field is parceled: it is the 35th of the
     * 36 values written and read, just before crref_per_ug_arrondissement.
     */
    private String crref_per_numero=null;


    private String crref_per_ug_arrondissement=null;
    /**
     * datePost is the 34th parceled value, right after telFournisseur2; no constructor sets it, so
     * it is null until setDatePost is called.
     */
    private String datePost=null;
    

    /**
     * Leaves every field null; callers fill it through setters.
     */
    public Reference(){}

    /**
     * CREATOR calls this to rebuild an object, reading the 36 strings in exactly the order
     * writeToParcel wrote them. A Parcel stores no field names, so only the reading position
     * decides which value lands in which field. Inserting, removing or reordering a line here
     * without the same change in writeToParcel shifts every later value into the wrong field. A
     * null written with writeString is read back as null.
     */
    public Reference(Parcel in){
        noRefeCl=in.readString();
        haveCmptBnk=in.readString();
        institu=in.readString();
        comptEparg=in.readString();
        comptCrnt=in.readString();
        cartCrdt=in.readString();
        autre=in.readString();
        numEparg=in.readString();
        numCrnt=in.readString();
        numCartCrdt=in.readString();
        numAutre=in.readString();
        autreSpe=in.readString();
        haveCrdt=in.readString();
        instCrdt=in.readString();
        nomFCrdt=in.readString();
        pPrenomCrdt=in.readString();
        dPrenomCrdt=in.readString();
        referenceCrdt=in.readString();
        rmDomCrdt=in.readString();
        rprinCrdt=in.readString();
        departement=in.readString();
        villeCode=in.readString();
        quartierCrdt=in.readString();
        phone1Crdt=in.readString();
        phone2Crdt=in.readString();
        fournisseur1=in.readString();
        fournisseur2=in.readString();
        reference1=in.readString();
        reference2=in.readString();
        adresseFournisseur1=in.readString();
        adresseFournisseur2=in.readString();
        telFournisseur1=in.readString();
        telFournisseur2=in.readString();
        // These last three reads match the tail of writeToParcel: datePost, then crref_per_numero,
        // then crref_per_ug_arrondissement.
        datePost =in.readString();
        crref_per_numero =in.readString();
        crref_per_ug_arrondissement =in.readString();
    }

    //Constructor sin los 4 campos de fournisseurs.
    public Reference(String noRefeCl, String haveCmptBnk, String institu, String comptEparg, String comptCrnt, String cartCrdt, String autre, String numEparg, String numCrnt, String numCartCrdt, String numAutre, String autreSpe, String haveCrdt, String instCrdt, String nomFCrdt, String pPrenomCrdt, String dPrenomCrdt, String referenceCrdt, String rmDomCrdt, String rprinCrdt, String departement, String villeCode, String quartierCrdt, String phone1Crdt, String phone2Crdt) {
        // Takes the first 25 parceled fields in their parcel order. The eight supplier fields,
        // fournisseur1 through telFournisseur2, stay null, as do datePost, the two crref_per_
        // fields and every setter-only field. All 25 arguments are Strings, so two swapped
        // arguments still compile and are only caught by their position.
        this.noRefeCl = noRefeCl;
        this.haveCmptBnk = haveCmptBnk;
        this.institu = institu;
        this.comptEparg = comptEparg;
        this.comptCrnt = comptCrnt;
        this.cartCrdt = cartCrdt;
        this.autre = autre;
        this.numEparg = numEparg;
        this.numCrnt = numCrnt;
        this.numCartCrdt = numCartCrdt;
        this.numAutre = numAutre;
        this.autreSpe = autreSpe;
        this.haveCrdt = haveCrdt;
        this.instCrdt = instCrdt;
        this.nomFCrdt = nomFCrdt;
        this.pPrenomCrdt = pPrenomCrdt;
        this.dPrenomCrdt = dPrenomCrdt;
        this.referenceCrdt = referenceCrdt;
        this.rmDomCrdt = rmDomCrdt;
        this.rprinCrdt = rprinCrdt;
        this.departement = departement;
        this.villeCode = villeCode;
        this.quartierCrdt = quartierCrdt;
        this.phone1Crdt = phone1Crdt;
        this.phone2Crdt = phone2Crdt;
    }
    //Constructor con los 4 campos de fournisseurs.
    public Reference(String noRefeCl, String haveCmptBnk, String institu, String comptEparg, String comptCrnt, String cartCrdt, String autre, String numEparg, String numCrnt, String numCartCrdt, String numAutre, String autreSpe, String haveCrdt, String instCrdt, String nomFCrdt, String pPrenomCrdt, String dPrenomCrdt, String referenceCrdt, String rmDomCrdt, String rprinCrdt, String departement, String villeCode, String quartierCrdt, String phone1Crdt, String phone2Crdt, String fournisseur1, String fournisseur2, String reference1, String reference2, String adresseFournisseur1, String adresseFournisseur2, String telFournisseur1, String telFournisseur2) {
        // Same assignments as the 25-value constructor, plus the eight supplier fields in the
        // order they are parceled. datePost, crref_per_numero, crref_per_ug_arrondissement and the
        // setter-only fields still stay null.
        this.noRefeCl = noRefeCl;
        this.haveCmptBnk = haveCmptBnk;
        this.institu = institu;
        this.comptEparg = comptEparg;
        this.comptCrnt = comptCrnt;
        this.cartCrdt = cartCrdt;
        this.autre = autre;
        this.numEparg = numEparg;
        this.numCrnt = numCrnt;
        this.numCartCrdt = numCartCrdt;
        this.numAutre = numAutre;
        this.autreSpe = autreSpe;
        this.haveCrdt = haveCrdt;
        this.instCrdt = instCrdt;
        this.nomFCrdt = nomFCrdt;
        this.pPrenomCrdt = pPrenomCrdt;
        this.dPrenomCrdt = dPrenomCrdt;
        this.referenceCrdt = referenceCrdt;
        this.rmDomCrdt = rmDomCrdt;
        this.rprinCrdt = rprinCrdt;
        this.departement = departement;
        this.villeCode = villeCode;
        this.quartierCrdt = quartierCrdt;
        this.phone1Crdt = phone1Crdt;
        this.phone2Crdt = phone2Crdt;
        this.fournisseur1 = fournisseur1;
        this.fournisseur2 = fournisseur2;
        this.reference1 = reference1;
        this.reference2 = reference2;
        this.adresseFournisseur1 = adresseFournisseur1;
        this.adresseFournisseur2 = adresseFournisseur2;
        this.telFournisseur1 = telFournisseur1;
        this.telFournisseur2 = telFournisseur2;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public String getCrref_sucursal() {
        return crref_sucursal;
    }

    public void setCrref_sucursal(String crref_sucursal) {
        this.crref_sucursal = crref_sucursal;
    }

    public String getCrref_usu_cre() {
        return crref_usu_cre;
    }

    public void setCrref_usu_cre(String crref_usu_cre) {
        this.crref_usu_cre = crref_usu_cre;
    }

    public String getCrref_usu_cam() {
        return crref_usu_cam;
    }

    public void setCrref_usu_cam(String crref_usu_cam) {
        this.crref_usu_cam = crref_usu_cam;
    }

    public String getCrref_fecha_cam() {
        return crref_fecha_cam;
    }

    public void setCrref_fecha_cam(String crref_fecha_cam) {
        this.crref_fecha_cam = crref_fecha_cam;
    }

    /**
     * Android unparcels this type through a static field named CREATOR. createFromParcel hands the
     * Parcel to the Parcel constructor. newArray returns an array of the requested size whose
     * slots are all null, for example three null slots for size 3.
     */
    public static Creator<Reference> CREATOR=new Creator<Reference>() {
        @Override
        public Reference[] newArray(int size) {
            return new Reference[size];
        }

        @Override
        public Reference createFromParcel(Parcel source) {
            return new Reference(source);
        }
    };

    public String getNoRefeCl() {
        return noRefeCl;
    }

    /**
     * Like every setter here, this only assigns the value, with no trimming or validation. A value
     * set after writeToParcel has run is not in the Parcel already written.
     */
    public void setNoRefeCl(String noRefeCl) {
        this.noRefeCl = noRefeCl;
    }

    public String getHaveCmptBnk() {
        return haveCmptBnk;
    }

    public void setHaveCmptBnk(String haveCmptBnk) {
        this.haveCmptBnk = haveCmptBnk;
    }

    public String getInstitu() {
        return institu;
    }

    public void setInstitu(String institu) {
        this.institu = institu;
    }

    public String getComptEparg() {
        return comptEparg;
    }

    public void setComptEparg(String comptEparg) {
        this.comptEparg = comptEparg;
    }

    public String getComptCrnt() {
        return comptCrnt;
    }

    public void setComptCrnt(String comptCrnt) {
        this.comptCrnt = comptCrnt;
    }

    public String getCartCrdt() {
        return cartCrdt;
    }

    public void setCartCrdt(String cartCrdt) {
        this.cartCrdt = cartCrdt;
    }

    public String getAutre() {
        return autre;
    }

    public void setAutre(String autre) {
        this.autre = autre;
    }

    public String getNumEparg() {
        return numEparg;
    }

    public void setNumEparg(String numEparg) {
        this.numEparg = numEparg;
    }

    public String getNumCrnt() {
        return numCrnt;
    }

    public void setNumCrnt(String numCrnt) {
        this.numCrnt = numCrnt;
    }

    public String getNumCartCrdt() {
        return numCartCrdt;
    }

    public void setNumCartCrdt(String numCartCrdt) {
        this.numCartCrdt = numCartCrdt;
    }

    public String getNumAutre() {
        return numAutre;
    }

    public void setNumAutre(String numAutre) {
        this.numAutre = numAutre;
    }

    public String getAutreSpe() {
        return autreSpe;
    }

    public void setAutreSpe(String autreSpe) {
        this.autreSpe = autreSpe;
    }

    public String getHaveCrdt() {
        return haveCrdt;
    }

    public void setHaveCrdt(String haveCrdt) {
        this.haveCrdt = haveCrdt;
    }

    public String getInstCrdt() {
        return instCrdt;
    }

    public void setInstCrdt(String instCrdt) {
        this.instCrdt = instCrdt;
    }

    public String getNomFCrdt() {
        return nomFCrdt;
    }

    public void setNomFCrdt(String nomFCrdt) {
        this.nomFCrdt = nomFCrdt;
    }

    public String getpPrenomCrdt() {
        return pPrenomCrdt;
    }

    public void setpPrenomCrdt(String pPrenomCrdt) {
        this.pPrenomCrdt = pPrenomCrdt;
    }

    public String getdPrenomCrdt() {
        return dPrenomCrdt;
    }

    public void setdPrenomCrdt(String dPrenomCrdt) {
        this.dPrenomCrdt = dPrenomCrdt;
    }

    public String getReferenceCrdt() {
        return referenceCrdt;
    }

    public void setReferenceCrdt(String referenceCrdt) {
        this.referenceCrdt = referenceCrdt;
    }

    public String getRmDomCrdt() {
        return rmDomCrdt;
    }

    public void setRmDomCrdt(String rmDomCrdt) {
        this.rmDomCrdt = rmDomCrdt;
    }

    public String getRprinCrdt() {
        return rprinCrdt;
    }

    public void setRprinCrdt(String rprinCrdt) {
        this.rprinCrdt = rprinCrdt;
    }

    public String getDepartement() {
        return departement;
    }

    public void setDepartement(String departement) {
        this.departement = departement;
    }

    public String getVilleCode() {
        return villeCode;
    }

    public void setVilleCode(String villeCode) {
        this.villeCode = villeCode;
    }

    public String getQuartierCrdt() {
        return quartierCrdt;
    }

    public void setQuartierCrdt(String quartierCrdt) {
        this.quartierCrdt = quartierCrdt;
    }

    public String getPhone1Crdt() {
        return phone1Crdt;
    }

    public void setPhone1Crdt(String phone1Crdt) {
        this.phone1Crdt = phone1Crdt;
    }

    public String getPhone2Crdt() {
        return phone2Crdt;
    }

    public void setPhone2Crdt(String phone2Crdt) {
        this.phone2Crdt = phone2Crdt;
    }

    public String getFournisseur1() {
        return fournisseur1;
    }

    public void setFournisseur1(String fournisseur1) {
        this.fournisseur1 = fournisseur1;
    }

    public String getFournisseur2() {
        return fournisseur2;
    }

    public void setFournisseur2(String fournisseur2) {
        this.fournisseur2 = fournisseur2;
    }

    public String getReference1() {
        return reference1;
    }

    public void setReference1(String reference1) {
        this.reference1 = reference1;
    }

    public String getReference2() {
        return reference2;
    }

    public void setReference2(String reference2) {
        this.reference2 = reference2;
    }

    public String getAdresseFournisseur1() {
        return adresseFournisseur1;
    }

    public void setAdresseFournisseur1(String adresseFournisseur1) {
        this.adresseFournisseur1 = adresseFournisseur1;
    }

    public String getAdresseFournisseur2() {
        return adresseFournisseur2;
    }

    public void setAdresseFournisseur2(String adresseFournisseur2) {
        this.adresseFournisseur2 = adresseFournisseur2;
    }

    public String getTelFournisseur1() {
        return telFournisseur1;
    }

    public void setTelFournisseur1(String telFournisseur1) {
        this.telFournisseur1 = telFournisseur1;
    }

    public String getTelFournisseur2() {
        return telFournisseur2;
    }

    public void setTelFournisseur2(String telFournisseur2) {
        this.telFournisseur2 = telFournisseur2;
    }

    public String getDatePost() {
        return datePost;
    }

    public void setDatePost(String datePost) {
        this.datePost = datePost;
    }

    public String getContactRef1() {
        return contactRef1;
    }

    public void setContactRef1(String contactRef1) {
        this.contactRef1 = contactRef1;
    }

    public String getContactRef2() {
        return contactRef2;
    }

    public void setContactRef2(String contactRef2) {
        this.contactRef2 = contactRef2;
    }

    public String getLocaliteRef() {
        return localiteRef;
    }

    public void setLocaliteRef(String localiteRef) {
        this.localiteRef = localiteRef;
    }

    public String getDetAdreRef() {
        return detAdreRef;
    }

    public void setDetAdreRef(String detAdreRef) {
        this.detAdreRef = detAdreRef;
    }

    public String getHabitaRef() {
        return habitaRef;
    }

    public void setHabitaRef(String habitaRef) {
        this.habitaRef = habitaRef;
    }

    /**
     * Returns 0 because the object holds only Strings and no file descriptors, so no
     * special-content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCrref_per_numero() {
        return crref_per_numero;
    }

    public void setCrref_per_numero(String crref_per_numero) {
        this.crref_per_numero = crref_per_numero;
    }

    public String getCrref_per_ug_arrondissement() {
        return crref_per_ug_arrondissement;
    }

    public void setCrref_per_ug_arrondissement(String crref_per_ug_arrondissement) {
        this.crref_per_ug_arrondissement = crref_per_ug_arrondissement;
    }

    /**
     * Writes the 36 parceled fields in the order the Parcel constructor reads them, and ignores
     * flags. For example, if noRefeCl is null and haveCmptBnk holds a value, a null string is
     * written first and then that value. On reading, null goes back into noRefeCl and the value
     * into haveCmptBnk. The 11 setter-only fields are never written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noRefeCl);
        dest.writeString(haveCmptBnk);
        dest.writeString(institu);
        dest.writeString(comptEparg);
        dest.writeString(comptCrnt);
        dest.writeString(cartCrdt);
        dest.writeString(autre);
        dest.writeString(numEparg);
        dest.writeString(numCrnt);
        dest.writeString(numCartCrdt);
        dest.writeString(numAutre);
        dest.writeString(autreSpe);
        dest.writeString(haveCrdt);
        dest.writeString(instCrdt);
        dest.writeString(nomFCrdt);
        dest.writeString(pPrenomCrdt);
        dest.writeString(dPrenomCrdt);
        dest.writeString(referenceCrdt);
        dest.writeString(rmDomCrdt);
        dest.writeString(rprinCrdt);
        dest.writeString(departement);
        dest.writeString(villeCode);
        dest.writeString(quartierCrdt);
        dest.writeString(phone1Crdt);
        dest.writeString(phone2Crdt);
        // The supplier block is written even when the 25-value constructor left it null, so every
        // object produces the same sequence of 36 entries.
        dest.writeString(fournisseur1);
        dest.writeString(fournisseur2);
        dest.writeString(reference1);
        dest.writeString(reference2);
        dest.writeString(adresseFournisseur1);
        dest.writeString(adresseFournisseur2);
        dest.writeString(telFournisseur1);
        dest.writeString(telFournisseur2);
        // The tail order here must stay identical to the last three reads in the Parcel
        // constructor.
        dest.writeString(datePost);
        dest.writeString(crref_per_numero);
        dest.writeString(crref_per_ug_arrondissement);
    }
}

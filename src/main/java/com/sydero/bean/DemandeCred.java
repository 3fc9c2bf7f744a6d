/*
 * Holds one credit request as a mutable bean with plain getters and setters, and lets it pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * same thirty values in the same positional order, and CREATOR calls that constructor when the
 * platform rebuilds the object. Only those thirty values survive a round trip. The lists, analyse,
 * formAdhesionObj, echeanceMaxi, datePost, the verify_ and crsf_ strings and the other setter-only
 * fields come back at their initial values. The no-argument constructor starts with empty Client,
 * Avaliseur and AgentCredit objects, while the other two constructors keep whatever they are
 * given, including null.
 */
package com.sydero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DemandeCred implements Parcelable {
    /**
     * Parceled strings keep a null across a round trip, because Parcel.writeString and readString
     * carry null as its own value.
     */
    private String noDemande = null;
    private String creation = null;
    private String tipo_producto = null;
    /**
     * The primitive fields default to 0 and are written and read as raw float or int values, so
     * they are never null, even on a fresh object.
     */
    private float pourcent, montantSol ;
    private int termeSo, terme;
    private String frequence;
    private float echeance;
    private String dateDemande = null;
    private float pretAnte, capaciteP, nbrePrRc;
    private String utilisationP = null;
    private int nbrJrRDP;
    private String typAct = null, sectAct = null;
    private AgentCredit agentCredit = null;
    private Client client = null;
    private Avaliseur avaliseurDem = null;
    /**
     * isRenewed is not parceled. Because field initializers also run in the Parcel constructor, a
     * rebuilt object always holds the empty string here, whatever the sender had set.
     */
    private String isRenewed ="";

    /**
     * crsf_sucursal, crsf_oficina, champ_renew, new_id and date_decaisse are reached only through
     * setters and are not written to the parcel, so they are null after a round trip.
     */
    private String crsf_sucursal =null;
    private String crsf_oficina =null;
    private String champ_renew =null;
    private String new_id =null;
    private String date_decaisse =null;

    /**
     * lienDP through connSoge come right after the three nested objects in the parcel, and the
     * Parcel constructor reads them outside its try block.
     */
    private String lienDP = null;
    private String nomPret = null;
    private String prenomPret = null;
    private String sexePret = null;
    private String connSoge = null;
    /**
     * montant, termeMaximum and nbreEcheance are boxed and may be null while the object is being
     * filled. writeToParcel unboxes them and writes zero for any that is still null.
     */
    private Float montant = null;
    private Integer termeMaximum = null;
    private Integer nbreEcheance = null;
    /**
     * frequenceSuggeree and statut are the last two parceled values. statut starts as the empty
     * string, but a null that was written replaces it with null on the receiving side.
     */
    private String frequenceSuggeree= null;
    private String statut = "";
    /**
     * echeanceMaxi, datePost, oldId, decisionAssurance, the five lists and analyse are not written
     * to the parcel, so each of them is null on a rebuilt object.
     */
    private Float echeanceMaxi = null;
    private String datePost = null;
    private String oldId =null;
    private String decisionAssurance =null;
    private List<GarrantieOb> lGarrantieOb = null;
    private List<ClassCreditoEval> lCreditoEval = null;
    private List<ClassDenree> lClassDenrees = null;
    private List<ClassExploitationAgri> liClassExploitationAgris = null;
    private List<CycleAgri> lCycleAgri = null;
    private Analyse analyse =null;

    /**
     * These verify_ and crsf_ strings, for_verify_denre, update_all_dmd and formAdhesionObj are
     * also left out of writeToParcel and keep their null initializers after a round trip.
     */
    private String verify_nf =null;
    private String verify_f =null;
    private String verify_cpr =null;
    private String verify_exp =null;
    private String verify_ratio =null;
    private String crsf_usu_cre =null;
    private String crsf_sol_fecha_visita =null;
    private String crsf_moneda =null;
    private String crsf_sol_estado =null;
    private String for_verify_denre =null;
    private String update_all_dmd =null;
    private FormulairAdhesionObj formAdhesionObj =null;

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public String getChamp_renew() {
        return champ_renew;
    }

    public void setChamp_renew(String champ_renew) {
        this.champ_renew = champ_renew;
    }

    public String getCrsf_sucursal() {
        return crsf_sucursal;
    }

    public void setCrsf_sucursal(String crsf_sucursal) {
        this.crsf_sucursal = crsf_sucursal;
    }

    public String getCrsf_oficina() {
        return crsf_oficina;
    }

    public void setCrsf_oficina(String crsf_oficina) {
        this.crsf_oficina = crsf_oficina;
    }

    public String getVerify_ratio() {
        return verify_ratio;
    }

    public void setVerify_ratio(String verify_ratio) {
        this.verify_ratio = verify_ratio;
    }

    public String getVerify_nf() {
        return verify_nf;
    }

    public void setVerify_nf(String verify_nf) {
        this.verify_nf = verify_nf;
    }

    public String getVerify_f() {
        return verify_f;
    }

    public void setVerify_f(String verify_f) {
        this.verify_f = verify_f;
    }

    public String getVerify_cpr() {
        return verify_cpr;
    }

    public void setVerify_cpr(String verify_cpr) {
        this.verify_cpr = verify_cpr;
    }


    public String getVerify_exp() {
        return verify_exp;
    }

    public void setVerify_exp(String verify_exp) {
        this.verify_exp = verify_exp;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }


    public String getFrequenceSuggeree() {
        return frequenceSuggeree;
    }

    public void setFrequenceSuggeree(String frequenceSuggeree) {
        this.frequenceSuggeree = frequenceSuggeree;
    }

    /**
     * Gives a new request non-null Client, Avaliseur and AgentCredit objects, so getClient(),
     * getAvaliseurDem() and getAgentCredit() return an object that can be filled rather than null.
     * montant, the other boxed values and the lists stay null.
     */
    public DemandeCred() {
        client = new Client();
        avaliseurDem = new Avaliseur();
        agentCredit = new AgentCredit();
    }

    /**
     * Rebuilds a request by reading values in exactly the order writeToParcel wrote them. The
     * parcel stores no names, so a read that is added, removed or moved on one side only shifts
     * every later value onto the wrong field. Fields not read here keep their initializers.
     */
    public DemandeCred(Parcel in) {
        // The first twenty reads sit in a try block. An exception among them is printed, and the
        // constructor then carries on with the reads after the block.
        try {
            noDemande = in.readString();
            creation = in.readString();
            tipo_producto = in.readString();
            pourcent = in.readFloat();
            montantSol = in.readFloat();
            termeSo = in.readInt();
            terme = in.readInt();
            frequence = in.readString();
            echeance = in.readFloat();
            dateDemande = in.readString();
            pretAnte = in.readFloat();
            capaciteP = in.readFloat();
            utilisationP = in.readString();
            nbrePrRc = in.readFloat();
            nbrJrRDP = in.readInt();
            typAct = in.readString();
            sectAct = in.readString();

            // Each nested object is read with its own class's loader, which lets the platform find
            // that class's CREATOR. A null written by writeParcelable comes back as null here, not
            // as the empty object the no-argument constructor makes.
            agentCredit = in.readParcelable(AgentCredit.class.getClassLoader());
            client = in.readParcelable(Client.class.getClassLoader());
            avaliseurDem = in.readParcelable(Avaliseur.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
        lienDP = in.readString();
        nomPret = in.readString();
        prenomPret = in.readString();
        sexePret = in.readString();
        connSoge = in.readString();
        // readFloat and readInt return primitives, which are boxed on assignment. A field written
        // as zero because it was null therefore arrives as 0, not null, and the two cases cannot
        // be told apart after a round trip.
        montant = in.readFloat();
        termeMaximum = in.readInt();
        nbreEcheance = in.readInt();
        frequenceSuggeree = in.readString();
        statut = in.readString();
    }

    /**
     * Sets exactly the thirty values that writeToParcel writes, in the same order. The nested
     * objects are stored as given, so passing null leaves getClient() and the other two getters
     * returning null, unlike the no-argument constructor.
     */
    public DemandeCred(String noDemande, String creation,String tipo_producto, float pourcent, float montantSol, int termeSo, int terme, String frequence, float echeance,
                       String dateDemande, float pretAnte, float capaciteP, String utilisationP, float nbrePrRc, int nbrJrRDP, String typAct, String sectAct,
                       AgentCredit agentCredit, Client client, Avaliseur avaliseurDem,String lienDP,
                       String nomPret, String prenomPret, String sexePret, String connSoge, Float montant, Integer termeMaximum, Integer nbreEcheance,
                       String frequenceSuggeree, String statut) {
        super();
        this.noDemande = noDemande;
        this.creation = creation;

        this.tipo_producto = tipo_producto;
        this.pourcent = pourcent;
        this.montantSol = montantSol;
        this.termeSo = termeSo;
        this.terme = terme;
        this.frequence = frequence;
        this.echeance = echeance;
        this.dateDemande = dateDemande;
        this.pretAnte = pretAnte;
        this.capaciteP = capaciteP;
        this.utilisationP = utilisationP;
        this.nbrePrRc = nbrePrRc;
        this.nbrJrRDP = nbrJrRDP;
        this.typAct = typAct;
        this.sectAct = sectAct;
        this.agentCredit = agentCredit;
        this.client = client;
        this.avaliseurDem = avaliseurDem;

        this.lienDP = lienDP;
        this.nomPret = nomPret;
        this.prenomPret = prenomPret;
        this.sexePret = sexePret;
        this.connSoge = connSoge;
        this.montant = montant;
        this.termeMaximum = termeMaximum;
        this.nbreEcheance = nbreEcheance;
        this.frequenceSuggeree = frequenceSuggeree;
        this.statut = statut;
    }

    public String getDate_decaisse() {
        return date_decaisse;
    }

    public void setDate_decaisse(String date_decaisse) {
        this.date_decaisse = date_decaisse;
    }

    public String getIsRenewed() {
        return isRenewed;
    }

    public void setIsRenewed(String isRenewed) {
        this.isRenewed = isRenewed;
    }

    public String getDecisionAssurance() {
        return decisionAssurance;
    }

    public void setDecisionAssurance(String decisionAssurance) {
        this.decisionAssurance = decisionAssurance;
    }

    public FormulairAdhesionObj getFormAdhesionObj() {
        return formAdhesionObj;
    }

    public String getUpdate_all_dmd() {
        return update_all_dmd;
    }

    public void setUpdate_all_dmd(String update_all_dmd) {
        this.update_all_dmd = update_all_dmd;
    }

    public String getFor_verify_denre() {
        return for_verify_denre;
    }

    public void setFor_verify_denre(String for_verify_denre) {
        this.for_verify_denre = for_verify_denre;
    }

    public void setFormAdhesionObj(FormulairAdhesionObj formAdhesionObj) {
        this.formAdhesionObj = formAdhesionObj;
    }

    public String getCrsf_sol_estado() {
        return crsf_sol_estado;
    }

    public void setCrsf_sol_estado(String crsf_sol_estado) {
        this.crsf_sol_estado = crsf_sol_estado;
    }

    public String getCrsf_usu_cre() {
        return crsf_usu_cre;
    }

    public void setCrsf_usu_cre(String crsf_usu_cre) {
        this.crsf_usu_cre = crsf_usu_cre;
    }

    public String getCrsf_sol_fecha_visita() {
        return crsf_sol_fecha_visita;
    }

    public void setCrsf_sol_fecha_visita(String crsf_sol_fecha_visita) {
        this.crsf_sol_fecha_visita = crsf_sol_fecha_visita;
    }

    public String getCrsf_moneda() {
        return crsf_moneda;
    }

    public void setCrsf_moneda(String crsf_moneda) {
        this.crsf_moneda = crsf_moneda;
    }

    /**
     * echeanceMaxi is boxed and is never read from a parcel, so this returns null on every object
     * built by the Parcel constructor.
     */
    public Float getEcheanceMaxi() {
        return echeanceMaxi;
    }

    public void setEcheanceMaxi(Float echeanceMaxi) {
        this.echeanceMaxi = echeanceMaxi;
    }

    public String getLienDP() {
        return lienDP;
    }

    public void setLienDP(String lienDP) {
        this.lienDP = lienDP;
    }

    public String getNomPret() {
        return nomPret;
    }

    public void setNomPret(String nomPret) {
        this.nomPret = nomPret;
    }

    public String getPrenomPret() {
        return prenomPret;
    }

    public void setPrenomPret(String prenomPret) {
        this.prenomPret = prenomPret;
    }

    public String getSexePret() {
        return sexePret;
    }

    public void setSexePret(String sexePret) {
        this.sexePret = sexePret;
    }

    public String getConnSoge() {
        return connSoge;
    }

    public void setConnSoge(String connSoge) {
        this.connSoge = connSoge;
    }

    public float getPourcent() {
        return pourcent;
    }

    public void setPourcent(float pourcent) {
        this.pourcent = pourcent;
    }

    public Avaliseur getAvaliseurDem() {
        return avaliseurDem;
    }

    public void setAvaliseurDem(Avaliseur avaliseurDem) {
        this.avaliseurDem = avaliseurDem;
    }

    public String getNoDemande() {
        return noDemande;
    }

    public void setNoDemande(String noDemande) {
        this.noDemande = noDemande;
    }

    public String getCreation() {
        return creation;
    }

    public void setCreation(String creation) {
        this.creation = creation;
    }


    public String getTipo_producto() {
        return tipo_producto;
    }

    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public float getMontantSol() {
        return montantSol;
    }

    public void setMontantSol(float montantSol) {
        this.montantSol = montantSol;
    }

    public int getTermeSo() {
        return termeSo;
    }

    public void setTermeSo(int termeSo) {
        this.termeSo = termeSo;
    }

    public int getTerme() {
        return terme;
    }

    public void setTerme(int terme) {
        this.terme = terme;
    }

    public String getFrequence() {
        return frequence;
    }

    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    public float getEcheance() {
        return echeance;
    }

    public void setEcheance(float echeance) {
        this.echeance = echeance;
    }

    public String getDateDemande() {
        return dateDemande;
    }

    public void setDateDemande(String dateDemande) {
        this.dateDemande = dateDemande;
    }

    public float getPretAnte() {
        return pretAnte;
    }

    public void setPretAnte(float pretAnte) {
        this.pretAnte = pretAnte;
    }

    public float getCapaciteP() {
        return capaciteP;
    }

    public void setCapaciteP(float capaciteP) {
        this.capaciteP = capaciteP;
    }

    public String getUtilisationP() {
        return utilisationP;
    }

    public void setUtilisationP(String utilisationP) {
        this.utilisationP = utilisationP;
    }

    public float getNbrePrRc() {
        return nbrePrRc;
    }

    public void setNbrePrRc(float nbrePrRc) {
        this.nbrePrRc = nbrePrRc;
    }

    public int getNbrJrRDP() {
        return nbrJrRDP;
    }

    public void setNbrJrRDP(int nbrJrRDP) {
        this.nbrJrRDP = nbrJrRDP;
    }

    public String getTypAct() {
        return typAct;
    }

    public void setTypAct(String typAct) {
        this.typAct = typAct;
    }

    public String getSectAct() {
        return sectAct;
    }

    public void setSectAct(String sectAct) {
        this.sectAct = sectAct;
    }

    public AgentCredit getAgentCredit() {
        return agentCredit;
    }

    public void setAgentCredit(AgentCredit agentCredit) {
        this.agentCredit = agentCredit;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getDatePost() {
        return datePost;
    }

    public void setDatePost(String datePost) {
        this.datePost = datePost;
    }

    public List<GarrantieOb> getlGarrantieOb() {
        return lGarrantieOb;
    }

    /**
     * The list reference is stored as given, and the getter returns that same reference, so
     * changes made through either side are seen by the other. Like the other four lists, it is not
     * parceled.
     */
    public void setlGarrantieOb(List<GarrantieOb> lGarrantieOb) {
        this.lGarrantieOb = lGarrantieOb;
    }

    public List<ClassCreditoEval> getlCreditoEval() {
        return lCreditoEval;
    }

    public void setlCreditoEval(List<ClassCreditoEval> lCreditoEval) {
        this.lCreditoEval = lCreditoEval;
    }

    public List<ClassDenree> getlClassDenrees() {
        return lClassDenrees;
    }

    public void setlClassDenrees(List<ClassDenree> lClassDenrees) {
        this.lClassDenrees = lClassDenrees;
    }

    public List<ClassExploitationAgri> getLiClassExploitationAgris() {
        return liClassExploitationAgris;
    }

    public void setLiClassExploitationAgris(List<ClassExploitationAgri> liClassExploitationAgris) {
        this.liClassExploitationAgris = liClassExploitationAgris;
    }

    public List<CycleAgri> getlCycleAgri() {
        return lCycleAgri;
    }

    public void setlCycleAgri(List<CycleAgri> lCycleAgri) {
        this.lCycleAgri = lCycleAgri;
    }

    /**
     * May return null, since montant is boxed, and unboxing a null result into a float throws
     * NullPointerException. On an object built by the Parcel constructor it is never null.
     */
    public Float getMontant() {
        return montant;
    }

    public void setMontant(Float montant) {
        this.montant = montant;
    }

    /**
     * Boxed and nullable in the same way as getMontant. A rebuilt object holds 0 here when the
     * sender held null.
     */
    public Integer getTermeMaximum() {
        return termeMaximum;
    }

    public void setTermeMaximum(Integer termeMaximum) {
        this.termeMaximum = termeMaximum;
    }

    /**
     * Boxed and nullable. A sender's null arrives as 0 after a round trip, because writeToParcel
     * substitutes zero and the reader boxes it.
     */
    public Integer getNbreEcheance() {
        return nbreEcheance;
    }

    public void setNbreEcheance(Integer nbreEcheance) {
        this.nbreEcheance = nbreEcheance;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public Analyse getAnalyse() {
        return analyse;
    }

    public void setAnalyse(Analyse analyse) {
        this.analyse = analyse;
    }

    /**
     * Returns 0 because nothing written is a file descriptor, which is the only special content
     * this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An exception in any write is printed, and the writes after it in this block are skipped.
        try {
            dest.writeString(noDemande);
            dest.writeString(creation);
            dest.writeString(tipo_producto);
            dest.writeFloat(pourcent);
            dest.writeFloat(montantSol);
            dest.writeInt(termeSo);
            dest.writeInt(terme);
            dest.writeString(frequence);
            dest.writeFloat(echeance);
            dest.writeString(dateDemande);
            dest.writeFloat(pretAnte);
            dest.writeFloat(capaciteP);
            dest.writeString(utilisationP);
            dest.writeFloat(nbrePrRc);
            dest.writeInt(nbrJrRDP);
            dest.writeString(typAct);
            dest.writeString(sectAct);
            // flags is passed on to the nested objects. writeParcelable records the class name
            // before each object so the reader can pick the matching CREATOR, and it writes a null
            // marker for a null object.
            dest.writeParcelable(agentCredit, flags);
            dest.writeParcelable(client, flags);
            dest.writeParcelable(avaliseurDem, flags);
            dest.writeString(lienDP);
            dest.writeString(nomPret);
            dest.writeString(prenomPret);
            dest.writeString(sexePret);
            dest.writeString(connSoge);
            // These three writes unbox. A null montant, termeMaximum or nbreEcheance is written
            // as zero so the fields after them keep their positions.
            dest.writeFloat(montant != null ? montant : 0f);
            dest.writeInt(termeMaximum != null ? termeMaximum : 0);
            dest.writeInt(nbreEcheance != null ? nbreEcheance : 0);
            dest.writeString(frequenceSuggeree);
            dest.writeString(statut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The platform looks up this public static CREATOR to rebuild objects. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<DemandeCred> CREATOR = new Parcelable.Creator<DemandeCred>() {
        public DemandeCred[] newArray(int size) {
            return new DemandeCred[size];
        }

        public DemandeCred createFromParcel(Parcel source) {
            return new DemandeCred(source);
        }
    };
}

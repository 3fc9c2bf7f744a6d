package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.GarrantieOb;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for credit requests. The same column layout is written to two tables, demandecr and
 * demandecr_re, and each table has its own insert and lookup. Every method calls open() itself and
 * calls close() before it returns.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred> {

    public static String VAL_VERIFY_DENREE = "valeur";

    /**
     * Constructeur
     * @param context contexte de l'application
     */
    public DemandeCredDaoBase(Context context) {
        super(context);
    }

    /**
     * Méthode qui permet d'insérer une demande de credit dans la base de données
     * @param obj demande de crédit à insérer
     */
    @Override
    public Boolean inserer(DemandeCred obj) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("nodemande", obj.getNoDemande());
        contentValues.put("creation", obj.getCreation());
        contentValues.put("tipoproducto", obj.getTipo_producto());
        contentValues.put("porcentgdmd", obj.getPourcent());
        contentValues.put("montantsol", obj.getMontantSol());
        contentValues.put("termeso", obj.getTermeSo());
        contentValues.put("terme", obj.getTerme());
        contentValues.put("tipoproducto", obj.getTipo_producto());
        contentValues.put("frequence", obj.getFrequence());
        contentValues.put("echeance", obj.getEcheance());
        contentValues.put("datedemande", obj.getDateDemande());
        contentValues.put("pretante", obj.getPretAnte());
        contentValues.put("capacitep", obj.getCapaciteP());
        contentValues.put("utilisationp", obj.getUtilisationP());
        contentValues.put("nbreprrc", Float.valueOf(obj.getNbrePrRc()));
        contentValues.put("nbrjrrdp", obj.getNbrJrRDP());
        contentValues.put("typact", obj.getTypAct());
        contentValues.put("sectact", obj.getSectAct());
        // A request without a guarantor makes this call throw. The exception is swallowed, so
        // avaliseurdmd is left out of the row and the insert still goes ahead.
        try {
            contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
        }catch (Exception e){}

        // The agent and the client are not guarded. If either is null, the exception leaves the
        // method before open(), and nothing is inserted.
        contentValues.put("agentCreditD", obj.getAgentCredit().getCodeAg());
        contentValues.put("clientdmd", obj.getClient().getSgsId());

        contentValues.put("liendp", obj.getLienDP());
        contentValues.put("nompret", obj.getNomPret());
        contentValues.put("prenompret", obj.getPrenomPret());
        contentValues.put("sexepret", obj.getSexePret());
        contentValues.put("connsoge", obj.getConnSoge());
        contentValues.put("montant_maximum", obj.getMontant());
        contentValues.put("terme_maximum", obj.getTermeMaximum());
        contentValues.put("nombre_echeance", obj.getNbreEcheance());
        contentValues.put("frequence_suggeree", obj.getFrequenceSuggeree());
        contentValues.put("statudmd", obj.getStatut());
        contentValues.put("echeance_maxi", obj.getEcheanceMaxi());

        contentValues.put("old_id", obj.getOldId());

        contentValues.put("crsf_sucursal", obj.getCrsf_sucursal());
        contentValues.put("crsf_oficina", obj.getCrsf_oficina());
        contentValues.put("crsf_usu_cre", obj.getCrsf_usu_cre());
        contentValues.put("crsf_sol_fecha_visita", obj.getCrsf_sol_fecha_visita());

        contentValues.put("decassu", obj.getDecisionAssurance());
        contentValues.put("champ_renew", obj.getChamp_renew());
        contentValues.put("new_id", obj.getNew_id());

        contentValues.put("date_decaiss", obj.getDate_decaisse());

        SQLiteDatabase db = open();
        db.insert("demandecr", null, contentValues);
        close();

        // The result is always null, whether or not the insert succeeded. The row id returned by
        // insert is not passed back.
        return null;
    }

    /**
     * Same column set as inserer, written to demandecr_re. Any column added to one insert must
     * also be added to the other, and to the index reads in findOne_re.
     */
    public Boolean inserer_re(DemandeCred obj) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("nodemande", obj.getNoDemande());
        contentValues.put("creation", obj.getCreation());
        contentValues.put("tipoproducto", obj.getTipo_producto());
        contentValues.put("porcentgdmd", obj.getPourcent());
        contentValues.put("montantsol", obj.getMontantSol());
        contentValues.put("termeso", obj.getTermeSo());
        contentValues.put("terme", obj.getTerme());
        contentValues.put("tipoproducto", obj.getTipo_producto());
        contentValues.put("frequence", obj.getFrequence());
        contentValues.put("echeance", obj.getEcheance());
        contentValues.put("datedemande", obj.getDateDemande());
        contentValues.put("pretante", obj.getPretAnte());
        contentValues.put("capacitep", obj.getCapaciteP());
        contentValues.put("utilisationp", obj.getUtilisationP());
        contentValues.put("nbreprrc", Float.valueOf(obj.getNbrePrRc()));
        contentValues.put("nbrjrrdp", obj.getNbrJrRDP());
        contentValues.put("typact", obj.getTypAct());
        contentValues.put("sectact", obj.getSectAct());
        try {
            contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
        }catch (Exception e){}

        contentValues.put("agentCreditD", obj.getAgentCredit().getCodeAg());
        contentValues.put("clientdmd", obj.getClient().getSgsId());

        contentValues.put("liendp", obj.getLienDP());
        contentValues.put("nompret", obj.getNomPret());
        contentValues.put("prenompret", obj.getPrenomPret());
        contentValues.put("sexepret", obj.getSexePret());
        contentValues.put("connsoge", obj.getConnSoge());
        contentValues.put("montant_maximum", obj.getMontant());
        contentValues.put("terme_maximum", obj.getTermeMaximum());
        contentValues.put("nombre_echeance", obj.getNbreEcheance());
        contentValues.put("frequence_suggeree", obj.getFrequenceSuggeree());
        contentValues.put("statudmd", obj.getStatut());
        contentValues.put("echeance_maxi", obj.getEcheanceMaxi());

        contentValues.put("old_id", obj.getOldId());

        contentValues.put("crsf_sucursal", obj.getCrsf_sucursal());
        contentValues.put("crsf_oficina", obj.getCrsf_oficina());
        contentValues.put("crsf_usu_cre", obj.getCrsf_usu_cre());
        contentValues.put("crsf_sol_fecha_visita", obj.getCrsf_sol_fecha_visita());

        contentValues.put("decassu", obj.getDecisionAssurance());
        contentValues.put("champ_renew", obj.getChamp_renew());
        contentValues.put("new_id", obj.getNew_id());

        contentValues.put("date_decaiss", obj.getDate_decaisse());

        SQLiteDatabase db = open();
        // The row goes only into demandecr_re. Nothing is written to demandecr.
        db.insert("demandecr_re", null, contentValues);
        close();

        return null;
    }

    /**
     * Méthode qui permet de retourner toutes les demandes de credit
     * @return la liste des demandes de crédit
     */
    @Override
    public List<DemandeCred> findAll() {

        List<DemandeCred> ListDemandeCred = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        Avaliseur avaliseur = null;
        Client client = null;
        AgentCredit agentCredit = null;
        FormulairAdhesionObj formulairAdhesionObj = new FormulairAdhesionObj();
        //le curseur

        SQLiteDatabase db = open();

        Cursor cursor = db.rawQuery("select * from demandecr", null);

        while (cursor.moveToNext()){

            // Column positions come from "select *" and follow the table's column order: 0
            // nodemande, 17 guarantor id, 18 agent code, 19 client id, 32 old_id. Adding, removing
            // or reordering a column in demandecr shifts every index read in this class.
            agentCredit = (cursor.getString(18) == null) ? null: agentCreditDaoBase.findOne(cursor.getString(18));
            client = clientDaoBase.findOne(cursor.getString(19));
            // The agent and guarantor lookups are skipped when their column is NULL. The client
            // lookup runs even on a NULL value.
            avaliseur = (cursor.getString(17) == null) ? null:  avaliseurDaoBase.findOne(cursor.getString(17));
            FormulaireAdhesionDao formulaireAdhesionDao1 = new FormulaireAdhesionDao(getContext());
            formulairAdhesionObj = formulaireAdhesionDao1.findOne(cursor.getString(0));

            DemandeCred demandeCred = new DemandeCred(
                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                    cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                    cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                    cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                    cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                    cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
            // Only old_id is read past column 29. The other later columns are left at the
            // constructor's defaults in this list.
            demandeCred.setOldId(cursor.getString(32));

            ListDemandeCred.add(demandeCred);
        }
        cursor.close();
        close();

        return ListDemandeCred;
    }

    /**
     * Méthode qui trouve tous les demandecredit dont la date de posting n'est pas définie
     * @return la liste des demandes de crédit à envoyer
     */
    @Override
    public List<DemandeCred> findFoUplo(){
        List<DemandeCred> ListDemandeCred = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        Client client = null;
        Avaliseur avaliseur = null;
        AgentCredit agentCredit = null;

        //le curseur

        SQLiteDatabase db = open();

        // Only rows whose datepost holds the exact text "0-0-0" are sent for upload. A row with a
        // NULL datepost never matches "= ?" in SQLite, so it is not returned here.
        Cursor cursor = db.rawQuery("select * from demandecr where datepost = ? ", new String[]{"0-0-0"});

        while (cursor.moveToNext()){

            agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
            client = clientDaoBase.findOne(cursor.getString(19));
            avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));

            // A row is dropped only when the agent, client and guarantor lookups all come back
            // null. If any one of them is found, the request is kept, and the other two may still
            // be null.
            if(avaliseur != null || agentCredit != null || client != null){
                DemandeCred demandeCred = new DemandeCred(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                        cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                        cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                        cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
                // As in findAll, old_id is the only column read past index 29 for these list
                // entries.
                demandeCred.setOldId(cursor.getString(32));
                ListDemandeCred.add(demandeCred);
            }
        }
        cursor.close();
        close();

        return ListDemandeCred;
    }

    /**
     * Méthode qui cherche une demande de credit puis retourne toutes ses données relationnelles
     * @param noDemande numéro de la demande
     * @return la demande trouvée, ou null
     */
    @Override
    public DemandeCred findOne(String noDemande) {

        DemandeCred demandeCred = null;

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        //déclaration et instanciation à null
        Avaliseur avaliseur = null;
        Client client = null;
        AgentCredit agentCredit = null;
        FormulairAdhesionObj formulairAdhesionObj = null;

        //le curseur
        SQLiteDatabase db = open();

        // nodemande is passed as a bound argument, so its text never becomes part of the SQL.
        Cursor cursor = db.rawQuery("select * from demandecr where nodemande = ? ", new String[]{noDemande});

        // An empty result returns null. The cursor and the database are still closed first.
        if(cursor.getCount() != 0){

            // When several rows share the same nodemande, each one overwrites the previous result,
            // and the last row read is returned.
            while (cursor.moveToNext()){

                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                client = clientDaoBase.findOne(cursor.getString(19));
                avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                // The guarantees, evaluations, commodities, farms, cycles and analysis are all
                // looked up by column 0 (nodemande) of this row.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao1 = new FormulaireAdhesionDao(getContext());
                formulairAdhesionObj = formulaireAdhesionDao1.findOne(cursor.getString(0));

                // The constructor takes columns 0 to 29 in table order, with the agent, client and
                // guarantor objects in place of columns 18, 19 and 17.
                demandeCred = new DemandeCred(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                        cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                        cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                        cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
                demandeCred.setCrsf_sucursal(cursor.getString(38));
                demandeCred.setCrsf_oficina(cursor.getString(39));
                demandeCred.setlGarrantieOb(lGarrantieOb);
                demandeCred.setlCreditoEval(lCreditoEval);
                demandeCred.setlClassDenrees(lClassDenrees);
                demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
                demandeCred.setlCycleAgri(lCycleAgri);
                demandeCred.setAnalyse(analyse);
                demandeCred.setVerify_nf(cursor.getString(33));
                demandeCred.setVerify_f(cursor.getString(34));
                demandeCred.setVerify_cpr(cursor.getString(35));
                demandeCred.setVerify_exp(cursor.getString(36));
                demandeCred.setVerify_ratio(cursor.getString(37));

                //suite corsave
                demandeCred.setCrsf_sucursal(cursor.getString(38));
                demandeCred.setCrsf_oficina(cursor.getString(39));
                demandeCred.setCrsf_usu_cre(cursor.getString(40));
                demandeCred.setCrsf_moneda(cursor.getString(41));
                demandeCred.setCrsf_sol_estado(cursor.getString(42));
                demandeCred.setCrsf_sol_fecha_visita(cursor.getString(43));

                demandeCred.setDecisionAssurance(cursor.getString(44));
                demandeCred.setChamp_renew(cursor.getString(45));
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);

                demandeCred.setNew_id(cursor.getString(46));

            }

            cursor.close();
            close();

            return demandeCred;
        }else {
            cursor.close();
            close();

            return null;
        }

    }

    public DemandeCred findOne_re(String noDemande) {

        DemandeCred demandeCred = null;

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        //déclaration et instanciation à null
        Avaliseur avaliseur = null;
        Client client = null;
        AgentCredit agentCredit = null;
        FormulairAdhesionObj formulairAdhesionObj = null;

        //le curseur
        SQLiteDatabase db = open();

        // Reads only demandecr_re. A request saved only with inserer is not found here.
        Cursor cursor = db.rawQuery("select * from demandecr_re where nodemande = ? ", new String[]{noDemande});

        // No match returns null, after the cursor and the database are closed.
        if(cursor.getCount() != 0){

            while (cursor.moveToNext()){

                // The agent is read with the plain findOne, while the client, the guarantor and
                // every child list use their _re lookups.
                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                client = clientDaoBase.findOne_re(cursor.getString(19));
                avaliseur = avaliseurDaoBase.findOne_re(cursor.getString(17));
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne_re(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne_re(cursor.getString(0));
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne_re(cursor.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne_re(cursor.getString(0));
                Analyse analyse = analyseDao.findOne_re(cursor.getString(0));

                demandeCred = new DemandeCred(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                        cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                        cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                        cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
                demandeCred.setCrsf_sucursal(cursor.getString(38));
                demandeCred.setCrsf_oficina(cursor.getString(39));
                demandeCred.setlGarrantieOb(lGarrantieOb);
                demandeCred.setlCreditoEval(lCreditoEval);
                demandeCred.setlClassDenrees(lClassDenrees);
                demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
                demandeCred.setlCycleAgri(lCycleAgri);
                demandeCred.setAnalyse(analyse);
                demandeCred.setVerify_nf(cursor.getString(33));
                demandeCred.setVerify_f(cursor.getString(34));
                demandeCred.setVerify_cpr(cursor.getString(35));
                demandeCred.setVerify_exp(cursor.getString(36));
                demandeCred.setVerify_ratio(cursor.getString(37));

                //suite corsave
                demandeCred.setCrsf_sucursal(cursor.getString(38));
                demandeCred.setCrsf_oficina(cursor.getString(39));
                demandeCred.setCrsf_usu_cre(cursor.getString(40));
                demandeCred.setCrsf_moneda(cursor.getString(41));
                demandeCred.setCrsf_sol_estado(cursor.getString(42));
                demandeCred.setCrsf_sol_fecha_visita(cursor.getString(43));

                demandeCred.setDecisionAssurance(cursor.getString(44));
                demandeCred.setChamp_renew(cursor.getString(45));
                // This method loads no adhesion form, so the returned request always carries a
                // null form.
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);

                demandeCred.setNew_id(cursor.getString(46));
                // Columns 47 and 48 are read only here, so demandecr_re must have at least 49
                // columns. Column 47 matches date_decaiss as written by inserer_re.
                demandeCred.setDate_decaisse(cursor.getString(47));
                demandeCred.setFor_verify_denre(cursor.getString(48));

            }

            cursor.close();
            close();

            return demandeCred;
        }else {
            cursor.close();
            close();

            return null;
        }
    }

    @Override
    public List<DemandeCred> findCustom(String champs, String valeur) {
        return null;
    }

    /**
     * Méthode qui permet de supprimer une demande de crédit à partir du numéro de demande
     * @param noDemande numéro de la demande
     */
    @Override
    public Boolean delete(String noDemande) {

        SQLiteDatabase db = open();

        // Every demandecr row with this nodemande is removed. demandecr_re is not touched.
        int val = db.delete("demandecr", "nodemande = ? ", new String[]{noDemande});

        // false means no row matched. true means at least one row was deleted.
        if(val == 0){

            close();
            return false;
        }else {
            close();
            return true;
        }
    }
}

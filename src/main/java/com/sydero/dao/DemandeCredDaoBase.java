/*
 * Maps DemandeCred credit requests to and from the SQLite tables demandecr and demandecr_re, which
 * share one column layout. The full readers run a select *, then for each row call the agent,
 * client, guarantor, guarantee, evaluation, denree, exploitation, cycle, analysis and
 * membership-form DAOs, keyed by the row's first column, and fill the object by column position.
 * The lighter _aff readers get client and guarantor names from an SQL join instead. Writers open
 * the database, run their statement and close it, and the delete methods first clear related rows
 * through the other DAOs. The statuses "encours" and "terminer", the agent in
 * LoginActivity.agentCredit and posting dates of "0-0-0" decide which rows a list returns, whether
 * a request counts as uploaded, and what purgerDB deletes.
 */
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
import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.QuantiteUpload;
import java.util.regex.Pattern;
import com.sydero.bean.Ratio;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.DenreeAss;
import com.sydero.bean.SuccDenree;

/**
 * Keeps no instance fields of its own. Each method reaches the database through open() and close()
 * from DAOBase, and builds any other DAO it needs from getContext().
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred> {

    /**
     * Marker written to the for_verify_denree column by updateValidationDenree and compared by
     * checkDenree. The field is public, static and not final, so changing it at run time makes
     * checkDenree stop recognising rows marked with the earlier value.
     */
    public static String VAL_VERIFY_DENREE = "valeur";

    /**
     * Constructeur
     * @param context contexte de l'application
     */
    public DemandeCredDaoBase(Context context) {
        // Hands the context to DAOBase. The methods read it back with getContext() to build the
        // other DAOs they call.
        super(context);
    }

    /**
     * Méthode qui permet d'insérer une demande de credit dans la base de données
     * @param obj demande de crédit à insérer
     */
    @Override
    public Boolean inserer(DemandeCred obj) {

        // Keys are demandecr column names, but the readers below take the values back by position
        // from select *. The table's column order, not the order of these puts, therefore decides
        // which index each value has.
        ContentValues contentValues = new ContentValues();

        // nodemande is the key every other method uses to find, update and delete this row, and
        // the related DAOs receive it as the request number.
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
        // nbreprrc is stored through Float.valueOf here, whereas update() and update_re() put
        // getNbrePrRc() as it is.
        contentValues.put("nbreprrc", Float.valueOf(obj.getNbrePrRc()));
        contentValues.put("nbrjrrdp", obj.getNbrJrRDP());
        contentValues.put("typact", obj.getTypAct());
        contentValues.put("sectact", obj.getSectAct());
        // The guarantor is optional. When getAvaliseurDem() is null, the exception is swallowed
        // and avaliseurdmd is simply not part of the row, while every other column is still
        // inserted.
        try {
            contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
        }catch (Exception e){}

        // Agent and client are not guarded this way, so a request lacking either throws here and
        // nothing reaches the database.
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
        // statudmd is taken from the object as it is. The readers filter on the exact values
        // "encours" and "terminer", so any other value keeps the row out of those lists.
        contentValues.put("statudmd", obj.getStatut());
        contentValues.put("echeance_maxi", obj.getEcheanceMaxi());

        // purgerDB hands old_id to findOne_re to find the demandecr_re row that is removed
        // together with this request once the request has a new_id.
        contentValues.put("old_id", obj.getOldId());

        contentValues.put("crsf_sucursal", obj.getCrsf_sucursal());
        contentValues.put("crsf_oficina", obj.getCrsf_oficina());
        contentValues.put("crsf_usu_cre", obj.getCrsf_usu_cre());
        contentValues.put("crsf_sol_fecha_visita", obj.getCrsf_sol_fecha_visita());

        contentValues.put("decassu", obj.getDecisionAssurance());
        contentValues.put("champ_renew", obj.getChamp_renew());
        contentValues.put("new_id", obj.getNew_id());

        // date_decaiss, like old_id and new_id, is written here but is left out of update().
        contentValues.put("date_decaiss", obj.getDate_decaisse());

        // The id returned by insert (-1 on failure) is not kept. The method returns null in every
        // case, so callers cannot learn from it whether the row was written.
        SQLiteDatabase db = open();
        db.insert("demandecr", null, contentValues);
        close();

        return null;
    }

    /**
     * Writes the same columns as inserer, with the same guarantor, agent and client rules, but
     * into demandecr_re. That table is read by findOne_re, findAllRenew and findAllRenewCustom.
     * This method also returns null in every case.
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

        // Same open, insert and close sequence as inserer, run on demandecr_re.
        SQLiteDatabase db = open();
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

        // Lists every demandecr row whatever its status or agent, with agent, client and guarantor
        // attached. Child lists, analysis and the columns from 30 on (except old_id) are not
        // loaded, so those fields keep the defaults of a new DemandeCred.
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

        // select * returns columns in table order, and every positional get below relies on that
        // order.
        Cursor cursor = db.rawQuery("select * from demandecr", null);

        while (cursor.moveToNext()){

            // Columns 18, 19 and 17 hold the agent code, client id and guarantor id. A null agent
            // or guarantor column gives a null reference without a lookup, whereas the client
            // lookup runs for every row.
            agentCredit = (cursor.getString(18) == null) ? null: agentCreditDaoBase.findOne(cursor.getString(18));
            client = clientDaoBase.findOne(cursor.getString(19));
            avaliseur = (cursor.getString(17) == null) ? null:  avaliseurDaoBase.findOne(cursor.getString(17));
            FormulaireAdhesionDao formulaireAdhesionDao1 = new FormulaireAdhesionDao(getContext());
            formulairAdhesionObj = formulaireAdhesionDao1.findOne(cursor.getString(0));

            // The constructor takes columns 0 to 16 and 20 to 29 by position, with the three
            // looked-up objects standing in for 17 to 19. Each get must match the constructor's
            // parameter type, so a column inserted in the middle of the table would shift every
            // later field.
            DemandeCred demandeCred = new DemandeCred(
                    cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                    cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                    cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                    cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                    cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                    cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
            demandeCred.setOldId(cursor.getString(32));

            ListDemandeCred.add(demandeCred);
        }
        // The cursor is closed only after the loop has copied every row into objects, and the
        // database after the cursor.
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
        // Unlike findAll, the agent, client and guarantor lookups run even when the stored id is
        // null, so the result for a null id is whatever each DAO returns.
        List<DemandeCred> ListDemandeCred = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        Client client = null;
        Avaliseur avaliseur = null;
        AgentCredit agentCredit = null;

        //le curseur

        SQLiteDatabase db = open();

        // A datepost of "0-0-0" marks a row not yet posted. updateAfterUp is the method here that
        // writes another value, which takes the row out of this list.
        Cursor cursor = db.rawQuery("select * from demandecr where datepost = ? ", new String[]{"0-0-0"});

        while (cursor.moveToNext()){

            agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
            client = clientDaoBase.findOne(cursor.getString(19));
            avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));

            // A row is returned when at least one of the three lookups found something; only a row
            // whose agent, client and guarantor all come back null is skipped. For example, a row
            // whose client exists but whose agent and guarantor do not is still returned.
            if(avaliseur != null || agentCredit != null || client != null){
                DemandeCred demandeCred = new DemandeCred(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                        cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                        cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                        cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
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

        // The related DAOs are created up front and are used only if a row matches the number.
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

        // If several rows share the number, each pass overwrites demandeCred, so the last row read
        // is the one returned.
        Cursor cursor = db.rawQuery("select * from demandecr where nodemande = ? ", new String[]{noDemande});

        if(cursor.getCount() != 0){

            while (cursor.moveToNext()){

                // This reader loads everything tied to the request: the agent, client and
                // guarantor, then guarantees, evaluations, denree classes, exploitation, cycles
                // and analysis keyed by column 0, plus the membership form below.
                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                client = clientDaoBase.findOne(cursor.getString(19));
                avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                // Guarantees here come from findAllofOne2, whereas the finished-request readers
                // use findAllofOne; both take the request number.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                // The analysis is a single object. purgerDB and isUpload later read its datePost
                // without a null check.
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao1 = new FormulaireAdhesionDao(getContext());
                formulairAdhesionObj = formulaireAdhesionDao1.findOne(cursor.getString(0));

                demandeCred = new DemandeCred(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9),
                        cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14),
                        cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20),
                        cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26), cursor.getInt(27), cursor.getString(28), cursor.getString(29));
                // Columns 30 to 46 are applied through setters after construction. As with the
                // constructor, which setter receives which index must follow the table order.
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
                // Columns 33 to 37 fill the five verify fields whose columns the updateVERIFY_
                // methods set to "yes". Nothing in this class sets them back.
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

                // isAssurable compares the insurance decision read here with "Y". In purgerDB,
                // new_id decides which delete path a finished request takes.
                demandeCred.setDecisionAssurance(cursor.getString(44));
                demandeCred.setChamp_renew(cursor.getString(45));
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);

                demandeCred.setNew_id(cursor.getString(46));

            }

            // A number with no row gives null rather than an empty request, so callers must test
            // the result before use.
            cursor.close();
            close();

            return demandeCred;
        }else {
            cursor.close();
            close();

            return null;
        }

    }

    /**
     * Reads the same layout from demandecr_re, plus columns 47 and 48. Client, guarantor,
     * guarantees, evaluations, denrees, exploitation, cycles and analysis come from the _re
     * lookups, while the agent comes from the shared findOne.
     */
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
        // This variable is never loaded in the method, so the request returned here carries a null
        // membership form.
        FormulairAdhesionObj formulairAdhesionObj = null;

        //le curseur
        SQLiteDatabase db = open();

        // The number is bound as a parameter, so its characters are compared literally.
        Cursor cursor = db.rawQuery("select * from demandecr_re where nodemande = ? ", new String[]{noDemande});

        if(cursor.getCount() != 0){

            while (cursor.moveToNext()){

                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                // The client and guarantor are fetched with the _re lookups, so they come from the
                // _re tables rather than from the ones findOne reads.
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
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);

                demandeCred.setNew_id(cursor.getString(46));
                // Only the demandecr_re readers read columns 47 and 48; the demandecr readers stop
                // at 46.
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

        // Removes only the demandecr row. Guarantees, evaluations, the client and the other
        // related rows stay, unlike with deleteWithProsp and deleteWithOutProsp.
        SQLiteDatabase db = open();

        int val = db.delete("demandecr", "nodemande = ? ", new String[]{noDemande});

        // val counts the rows removed, so true means at least one row had this number.
        if(val == 0){

            close();
            return false;
        }else {
            close();
            return true;
        }
    }


	/**
	 * Rewrites the editable fields of an existing row. montant_maximum, terme_maximum,
	 * nombre_echeance, frequence_suggeree, statudmd, echeance_maxi, old_id, new_id and
	 * date_decaiss are not in the set, so they keep their stored values. The four ratio columns
	 * change through updateRatio and the status through the updateTo methods.
	 */
	@Override
	public Boolean update(DemandeCred obj) {
		ContentValues contentValues = new ContentValues();
		// nodemande is written and also used as the WHERE key, so this method cannot renumber a
		// request; it only reaches the row that already has the number.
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
		contentValues.put("nbreprrc", obj.getNbrePrRc());
		contentValues.put("nbrjrrdp", obj.getNbrJrRDP());
		contentValues.put("typact", obj.getTypAct());
		contentValues.put("sectact", obj.getSectAct());
		// With no guarantor, the swallowed exception leaves avaliseurdmd out, so the stored
		// guarantor stays as it was instead of being cleared. update(String, String) with a null
		// id is what clears it.
		try {
			contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
		} catch (Exception e) {
		}
		// As in inserer, a missing agent or client throws before the update runs.
		contentValues.put("agentCreditD", obj.getAgentCredit().getCodeAg());
		contentValues.put("clientdmd", obj.getClient().getSgsId());
		contentValues.put("liendp", obj.getLienDP());
		contentValues.put("nompret", obj.getNomPret());
		contentValues.put("prenompret", obj.getPrenomPret());
		contentValues.put("sexepret", obj.getSexePret());
		contentValues.put("connsoge", obj.getConnSoge());
		contentValues.put("crsf_sucursal", obj.getCrsf_sucursal());
		contentValues.put("crsf_oficina", obj.getCrsf_oficina());
		contentValues.put("crsf_usu_cre", obj.getCrsf_usu_cre());
		contentValues.put("crsf_sol_fecha_visita", obj.getCrsf_sol_fecha_visita());
		contentValues.put("decassu", obj.getDecisionAssurance());
		contentValues.put("champ_renew", obj.getChamp_renew());

		// count is the number of rows changed. false means no demandecr row had the number, and
		// nothing was written.
		int count = open().update("demandecr", contentValues, "nodemande =?", new String[]{obj.getNoDemande()});
		Boolean resultat;
		if (count == 0) {
			close();
			resultat = false;
		} else {
			close();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Same fields and rules as update, applied to the demandecr_re row with the same number.
	 */
	public Boolean update_re(DemandeCred obj) {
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
		contentValues.put("nbreprrc", obj.getNbrePrRc());
		contentValues.put("nbrjrrdp", obj.getNbrJrRDP());
		contentValues.put("typact", obj.getTypAct());
		contentValues.put("sectact", obj.getSectAct());
		try {
			contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
		} catch (Exception e) {
		}
		contentValues.put("agentCreditD", obj.getAgentCredit().getCodeAg());
		contentValues.put("clientdmd", obj.getClient().getSgsId());
		contentValues.put("liendp", obj.getLienDP());
		contentValues.put("nompret", obj.getNomPret());
		contentValues.put("prenompret", obj.getPrenomPret());
		contentValues.put("sexepret", obj.getSexePret());
		contentValues.put("connsoge", obj.getConnSoge());
		contentValues.put("crsf_sucursal", obj.getCrsf_sucursal());
		contentValues.put("crsf_oficina", obj.getCrsf_oficina());
		contentValues.put("crsf_usu_cre", obj.getCrsf_usu_cre());
		contentValues.put("crsf_sol_fecha_visita", obj.getCrsf_sol_fecha_visita());
		contentValues.put("decassu", obj.getDecisionAssurance());
		contentValues.put("champ_renew", obj.getChamp_renew());

		int count = open().update("demandecr_re", contentValues, "nodemande =?", new String[]{obj.getNoDemande()});
		Boolean resultat;
		if (count == 0) {
			close();
			resultat = false;
		} else {
			close();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Changes only the guarantor column of one demandecr row. A null CodeAv writes NULL there,
	 * which detaches the guarantor; false means no row had the number CodeD.
	 */
	public Boolean update(String CodeD, String CodeAv) {
		ContentValues contentValues = new ContentValues();
		try {
			contentValues.put("avaliseurdmd", CodeAv);
		} catch (Exception e) {
		}
		// The update count tells whether CodeD named a row; no other column changes.
		int count = open().update("demandecr", contentValues,"nodemande =?", new String[]{CodeD});
		Boolean resultat;
		if (count == 0) {
			close();
			resultat = false;
		} else {
			close();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Same single-column change as update(String, String), made on demandecr_re.
	 */
	public Boolean update_reAv(String CodeD, String CodeAv) {
		ContentValues contentValues = new ContentValues();
		try {
			contentValues.put("avaliseurdmd", CodeAv);
		} catch (Exception e) {
		}
		int count = open().update("demandecr_re", contentValues, "nodemande =?", new String[]{CodeD});
		Boolean resultat;
		if (count == 0) {
			close();
			resultat = false;
		} else {
			close();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Sets old_id on a demandecr_re row. The row count from update is not read, so the result is
	 * true even when no row matches.
	 */
	public Boolean updateOldId_re(String code, String oldId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("old_id", oldId);
		open().update("demandecr_re", contentValues, "nodemande =?", new String[]{code});
		close();
		return true;
	}

	/**
	 * Same as updateOldId_re but for new_id, again returning true whatever the update changed.
	 */
	public Boolean updateNewId_re(String code, String newId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("new_id", newId);
		open().update("demandecr_re", contentValues, "nodemande =?", new String[]{code});
		close();
		return true;
	}

	/**
	 * Answers whether a demandecr row with this number exists.
	 */
	@Override
	public Boolean checkCode(String code) {
		DemandeCred obPrac = new DemandeCred();
		// The cursor serves only getCount() and no column is read. Any count above zero, including
		// one from duplicate numbers, gives true.
		Cursor cursor = open().rawQuery("select * from demandecr where nodemande = ? ", new String[]{code});
		Boolean resultat;
		if (cursor.getCount() != 0) {
			close();
			cursor.close();
			resultat = true;
		} else {
			close();
			cursor.close();
			resultat = false;
		}
		return resultat;
	}

	/**
	 * Same existence test, run on demandecr_re.
	 */
	public Boolean checkCodeRenew(String code) {
		DemandeCred obPrac = new DemandeCred();
		Cursor cursor = open().rawQuery("select * from demandecr_re where nodemande = ? ", new String[]{code});
		Boolean resultat;
		if (cursor.getCount() != 0) {
			close();
			cursor.close();
			resultat = true;
		} else {
			close();
			cursor.close();
			resultat = false;
		}
		return resultat;
	}

	/**
	 * Counts over the whole demandecr table, whatever the status or agent. For example, 12 rows of
	 * which 5 still have datepost "0-0-0" give a total of 12 and a ValeurUp of 7, the rows already
	 * posted.
	 */
	@Override
	public QuantiteUpload quantiteUp() {

		QuantiteUpload Up = new QuantiteUpload();
		// The first cursor counts all rows and the second only the unposted ones; both are closed
		// before the database.
		Cursor cursor = open().rawQuery("select * from demandecr",null);
		// rows whose datepost is still "0-0-0" have not been uploaded yet
		Cursor cursor2 = open().rawQuery("select * from demandecr where datepost = ? ",new String[]{"0-0-0"});

		System.out.println("GOD ---- " + cursor.getCount());
		System.out.println("GOD ---- " + cursor2.getCount());

		Up.setTotal(cursor.getCount());
		Up.setValeurUp(cursor.getCount() - cursor2.getCount());

		cursor.close();
		cursor2.close();
		close();
		return Up;

	}

	/**
	 * Copies the request's datePost into demandecr. Any value other than "0-0-0" takes the row out
	 * of findFoUplo and adds it to the posted count of quantiteUp.
	 */
	@Override
	public Boolean updateAfterUp(DemandeCred obj) {

		ContentValues values = new ContentValues();

		values.put("datepost", obj.getDatePost());

		// The object's number selects the row and only datepost changes, so the result is true
		// whether or not a row matched.
		open().update("demandecr", values, "nodemande =?", new String[]{obj.getNoDemande()});
		close();
		return true;
	}

	/**
	 * Like findOne, but returns null unless the row's status is "encours". Guarantees come from
	 * findAllofOne2, and columns 47 and 48 are not read.
	 */
	public DemandeCred findOneEnCour(String CodeDemande) {
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao analyseDao = new AnalyseDao(getContext());

		// Both the number and the status are bound parameters, so the stored status has to equal
		// "encours".
		Cursor userCursor = open().rawQuery("select * from demandecr where nodemande = ? and statudmd = ?", new String[]{CodeDemande, "encours"});

		DemandeCred obPrac = null;

		if (userCursor.getCount() != 0) {
			while (userCursor.moveToNext()) {

				// Each matching row triggers ten lookups through other DAOs while this cursor
				// stays open, so the cost of the call grows with the number of related records.
				AgentCredit agentCredit = agentCreditDaoBase.findOne(userCursor.getString(18));

				Client client = clientDaoBase.findOne(userCursor.getString(19));

				Avaliseur avaliseur = avaliseurDaoBase.findOne(userCursor.getString(17));

				// The five child lists and the analysis are all keyed by the request number in
				// column 0.
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(userCursor.getString(0));
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(userCursor.getString(0));
				List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(userCursor.getString(0));
				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(userCursor.getString(0));
				List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(userCursor.getString(0));
				Analyse analyse = analyseDao.findOne(userCursor.getString(0));
				FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(userCursor.getString(0));

				obPrac = new DemandeCred(userCursor.getString(0), userCursor.getString(1), userCursor.getString(2),
						userCursor.getFloat(3),userCursor.getFloat(4),
						userCursor.getInt(5), userCursor.getInt(6), userCursor.getString(7),
						userCursor.getFloat(8),userCursor.getString(9),
						userCursor.getFloat (10),userCursor.getFloat(11), userCursor.getString(12), userCursor.getInt(13),
						userCursor.getInt(14), userCursor.getString(15), userCursor.getString(16), agentCredit,
						client, avaliseur, userCursor.getString(20), userCursor.getString(21), userCursor.getString(22), userCursor.getString(23), userCursor.getString(24),
						userCursor.getFloat(25),userCursor.getInt(26),userCursor.getInt(27), userCursor.getString(28), userCursor.getString(29));
				// The setters read columns 30 to 46 as in findOne, so a request built here matches
				// what findOne returns for the same row.
				obPrac.setEcheanceMaxi(userCursor.getFloat(30));
				obPrac.setDatePost(userCursor.getString(31));
				obPrac.setOldId(userCursor.getString(32));
				obPrac.setlGarrantieOb(lGarrantieOb);
				obPrac.setlCreditoEval(lCreditoEval);
				obPrac.setlClassDenrees(lClassDenrees);
				obPrac.setLiClassExploitationAgris(liClassExploitationAgris);
				obPrac.setlCycleAgri(lCycleAgri);
				obPrac.setAnalyse(analyse);
				obPrac.setVerify_nf(userCursor.getString(33));
				obPrac.setVerify_f(userCursor.getString(34));
				obPrac.setVerify_cpr(userCursor.getString(35));
				obPrac.setVerify_exp(userCursor.getString(36));
				obPrac.setVerify_ratio(userCursor.getString(37));
				obPrac.setCrsf_sucursal(userCursor.getString(38));
				obPrac.setCrsf_oficina(userCursor.getString(39));
				obPrac.setCrsf_usu_cre(userCursor.getString(40));
				obPrac.setCrsf_moneda(userCursor.getString(41));
				obPrac.setCrsf_sol_estado(userCursor.getString(42));
				obPrac.setCrsf_sol_fecha_visita(userCursor.getString(43));
				obPrac.setDecisionAssurance(userCursor.getString(44));
				obPrac.setChamp_renew(userCursor.getString(45));
				obPrac.setFormAdhesionObj(formulairAdhesionObj);
				obPrac.setNew_id(userCursor.getString(46));
			}
			userCursor.close();
			close();
			return obPrac;
		} else {
			userCursor.close();
			close();
			return null;
		}


	}

	/**
	 * Lists the logged agent's "encours" requests, fully loaded. LoginActivity.agentCredit must be
	 * set before the call, since its code is read for the query.
	 */
	public List<DemandeCred> findAllDemandeEnCour() {
		List<DemandeCred> lDemandeCreds = new ArrayList<>();
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao analyseDao = new AnalyseDao(getContext());

		// Only rows whose agentCreditD equals the logged agent's code are returned.
		Cursor userCursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

		if (userCursor.getCount() != 0) {

			while (userCursor.moveToNext()) {

				// The same ten lookups as in findOneEnCour run for every pending row.
				AgentCredit agentCredit = agentCreditDaoBase.findOne(userCursor.getString(18));

				Client client = clientDaoBase.findOne(userCursor.getString(19));

				Avaliseur avaliseur = avaliseurDaoBase.findOne(userCursor.getString(17));

				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(userCursor.getString(0));
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(userCursor.getString(0));
				List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(userCursor.getString(0));
				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(userCursor.getString(0));
				List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(userCursor.getString(0));
				Analyse analyse = analyseDao.findOne(userCursor.getString(0));
				FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(userCursor.getString(0));

				DemandeCred obPrac = new DemandeCred(userCursor.getString(0), userCursor.getString(1), userCursor.getString(2),
						userCursor.getFloat(3),userCursor.getFloat(4),
						userCursor.getInt(5), userCursor.getInt(6), userCursor.getString(7),
						userCursor.getFloat(8),userCursor.getString(9),
						userCursor.getFloat (10),userCursor.getFloat(11), userCursor.getString(12), userCursor.getInt(13),
						userCursor.getInt(14), userCursor.getString(15), userCursor.getString(16), agentCredit,
						client, avaliseur, userCursor.getString(20), userCursor.getString(21), userCursor.getString(22), userCursor.getString(23), userCursor.getString(24),
						userCursor.getFloat(25),userCursor.getInt(26),userCursor.getInt(27), userCursor.getString(28), userCursor.getString(29));
				obPrac.setEcheanceMaxi(userCursor.getFloat(30));
				obPrac.setDatePost(userCursor.getString(31));
				obPrac.setOldId(userCursor.getString(32));
				obPrac.setlGarrantieOb(lGarrantieOb);
				obPrac.setlCreditoEval(lCreditoEval);
				obPrac.setlClassDenrees(lClassDenrees);
				obPrac.setLiClassExploitationAgris(liClassExploitationAgris);
				obPrac.setlCycleAgri(lCycleAgri);
				obPrac.setAnalyse(analyse);
				obPrac.setVerify_nf(userCursor.getString(33));
				obPrac.setVerify_f(userCursor.getString(34));
				obPrac.setVerify_cpr(userCursor.getString(35));
				obPrac.setVerify_exp(userCursor.getString(36));
				obPrac.setVerify_ratio(userCursor.getString(37));
				obPrac.setCrsf_sucursal(userCursor.getString(38));
				obPrac.setCrsf_oficina(userCursor.getString(39));
				obPrac.setCrsf_usu_cre(userCursor.getString(40));
				obPrac.setCrsf_moneda(userCursor.getString(41));
				obPrac.setCrsf_sol_estado(userCursor.getString(42));
				obPrac.setCrsf_sol_fecha_visita(userCursor.getString(43));
				obPrac.setDecisionAssurance(userCursor.getString(44));
				obPrac.setChamp_renew(userCursor.getString(45));
				obPrac.setFormAdhesionObj(formulairAdhesionObj);
				obPrac.setNew_id(userCursor.getString(46));
				lDemandeCreds.add(obPrac);
			}
		}else {
			// With no matching row the result is null, not an empty list, so callers must handle
			// both null and a filled list.
			userCursor.close();
			close();
			return null;
		}
		userCursor.close();
		close();
		return lDemandeCreds;
	}


    /**
     * Loads every pending request of the logged agent completely, then filters in Java. All
     * related DAOs run for each row before the filter, including rows the filter will drop.
     */
    public List<DemandeCred> findAllDemandeEnCourCustom(String valeur){

        List<DemandeCred> lDemandeCreds = new ArrayList<DemandeCred>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        // The query matches status and agent exactly; the text filter below does not narrow the
        // SQL.
        Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

        // Null only when the agent has no pending row; otherwise a list, which may be empty after
        // filtering.
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()){
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                Client client = clientDaoBase.findOne(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                List<ClassExploitationAgri>liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                List<CycleAgri>lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
                FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));

                DemandeCred demandeCred = new DemandeCred(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getFloat(3),cursor.getFloat(4),cursor.getInt(5),
                        cursor.getInt(6),cursor.getString(7),cursor.getFloat(8),cursor.getString(9),cursor.getFloat(10), cursor.getFloat(11),cursor.getString(12),cursor.getInt(13),
                        cursor.getInt(14),cursor.getString(15),cursor.getString(16), agentCredit, client, avaliseur,cursor.getString(20),
                        cursor.getString(21),cursor.getString(22),
                        cursor.getString(23),cursor.getString(24),cursor.getFloat(25),cursor.getInt(26),cursor.getInt(27),cursor.getString(28),cursor.getString(29)
                                );
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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


                // The four fields tested must be non-null, since each is handed to a matcher. An
                // empty list means rows existed but none matched, while null means the agent has
                // no pending row at all.
                if (valeur!=null && !valeur.trim().equalsIgnoreCase("")){
                    // matches() must cover the whole string, so the pattern is wrapped in ".*" to
                    // act as a substring search. For example, "jean" matches the name "JEANNOT".
                    String vaRgex = ".*" + Pattern.quote(valeur) + ".*";
                    // Pattern.quote keeps characters such as "." literal, so a search for "a.b"
                    // matches "A.B" but not "AXB".
                    if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
                            ||Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
                            || Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
                            || Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }
                }else {
                    // A null or blank valeur keeps every pending row.
                    lDemandeCreds.add(demandeCred);
                }

            }
            cursor.close();
            close();

            return lDemandeCreds;
        }
        cursor.close();
        close();

        return null;
    }

    /**
     * A lighter listing for display. One SQL join fills the client identity, its prospect, a few
     * request fields, the guarantor's name and the guarantees, and the name filter runs in SQL
     * instead of Java.
     */
    public List<DemandeCred> findAllDemandeEnCourCustom_aff(String valeur){

        List<DemandeCred> lDemandeCreds = new ArrayList<>();

        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());

        Cursor cursor = null;

        // Double quotes become single quotes, then the term is wrapped in % and bound as a LIKE
        // parameter, so O"Neil is searched as %O'Neil%. A % or _ typed by the user also acts as a
        // LIKE wildcard.
        if (valeur!=null && !valeur.trim().equalsIgnoreCase("")){
            valeur = "%"+valeur.replace('"','\'')+"%";
            // Only client name and first name are searched here; the "terminer" _aff readers also
            // search the client id and request number. The INNER JOIN drops requests whose client
            // row is missing, while the LEFT JOIN keeps requests without a guarantor, with their
            // av_ columns NULL.
            cursor = open().rawQuery("SELECT clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient, clr.noventecl clr_noventecl, clr.idclient clr_idclient, "+
                    "clr.crrek_es_efectivo clr_crrek_es_efectivo, dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss, dmd.tipoproducto dmd_tipoproducto, "+
                    "dmd.montant_maximum dmd_montant_maximum, dmd.datedemande dmd_datedemande, dmd.avaliseurdmd dmd_avaliseurdmd, av.sgsidav av_sgsidav, "+
                    "av.nomclient av_nomclient, av.prenomclient av_prenomclient "+
                    "from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ? and ( clr.nomclient like ? or clr.prenomclient like ? ) order by clr.nomclient ASC , clr.prenomclient ASC ;",new String[]{"encours", LoginActivity.agentCredit.getCodeAg(), valeur, valeur});

        }else {
            // Without a term, the same join returns every pending request of the agent, sorted by
            // client name and then first name.
            cursor = open().rawQuery("SELECT clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient, clr.noventecl clr_noventecl, clr.idclient clr_idclient, "+
                    "clr.crrek_es_efectivo clr_crrek_es_efectivo, dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss, dmd.tipoproducto dmd_tipoproducto, "+
                    "dmd.montant_maximum dmd_montant_maximum, dmd.datedemande dmd_datedemande, dmd.avaliseurdmd dmd_avaliseurdmd, av.sgsidav av_sgsidav, "+
                    "av.nomclient av_nomclient, av.prenomclient av_prenomclient "+
                    "from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ? order by clr.nomclient ASC , clr.prenomclient ASC ;",new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

        }


        // Fields not set below keep the defaults of a new DemandeCred. These calls rely on a new
        // one already holding Client and Avaliseur objects to fill in.
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()){
                DemandeCred demandeCred = new DemandeCred();
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                // The prospect is looked up per row by the client's noventecl value. It is the
                // only related lookup in this reader besides the guarantees.
                demandeCred.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl"))));
                demandeCred.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")));
                demandeCred.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")));
                demandeCred.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
                demandeCred.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                demandeCred.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
                demandeCred.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                // A null avaliseurdmd detaches the guarantor. An id with no matching avaliseur row
                // keeps the guarantor object but fills it with the NULLs of the LEFT JOIN.
                if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
                    demandeCred.setAvaliseurDem(null);
                }else {
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }
                // Guarantees come from findAllofOne2_re, keyed by the request number read from the
                // join.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                lDemandeCreds.add(demandeCred);
            }

            cursor.close();
            close();

            // No row gives null, and rows give a list in the order of the SQL sort.
            return lDemandeCreds;
        }
        cursor.close();
        close();

        return null;
    }

    /**
     * Like findOneEnCour but for status "terminer". Guarantees are loaded with findAllofOne rather
     * than findAllofOne2.
     */
    public DemandeCred findOneTerminer(String noDemande) {
        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());


        Cursor cursor = open().rawQuery("select * from demandecr where nodemande = ? and statudmd = ?", new String[]{noDemande,"terminer"});

        AnalyseDao analyseDao = new AnalyseDao(getContext());
        DemandeCred demandeCred = null;

        // With several rows for the number, the last one read is returned.
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                Client client = clientDaoBase.findOne(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                // findAllofOne is the guarantee lookup used for finished requests.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                List<ClassExploitationAgri>liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                List<CycleAgri>lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
                FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));

                demandeCred = new DemandeCred(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getFloat(3),cursor.getFloat(4),cursor.getInt(5),
                        cursor.getInt(6),cursor.getString(7),cursor.getFloat(8),cursor.getString(9),cursor.getFloat(10), cursor.getFloat(11),cursor.getString(12),cursor.getInt(13),
                        cursor.getInt(14),cursor.getString(15),cursor.getString(16), agentCredit, client, avaliseur,cursor.getString(20),
                        cursor.getString(21),cursor.getString(22),
                        cursor.getString(23),cursor.getString(24),cursor.getFloat(25),cursor.getInt(26),cursor.getInt(27),cursor.getString(28),cursor.getString(29)
                );
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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
        }

        cursor.close();
        close();

        return null;
    }


    /**
     * Fully loads every "terminer" request of the logged agent. purgerDB walks this list to decide
     * what to delete; null means the agent has no finished request.
     */
    public List<DemandeCred> findAllDemandeTerminer() {
    List<DemandeCred> lDemandeCreds = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());
        
        // The status value has to be "terminer", the value updateToTerminer writes.
        Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",new String[] {"terminer",LoginActivity.agentCredit.getCodeAg()});
        if(cursor.getCount() != 0){
            while(cursor.moveToNext()){

                //remplir lAgent du credit
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));

                //recuperer le client
                Client client = clientDaoBase.findOne(cursor.getString(19));

                //remplir avaliseur
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                
                //remplir la liste des Garantie objects par rapport a numero demande
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
                
                //remplir liste des categorie d'evalu
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                
                //remplir liste Classedenree
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                
                //remplir liste classexploiAgri
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                
                //remplir liste CycleAgri
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                
                //recuperer l'analyse et calcul
                Analyse analyse = analyseDao.findOne(cursor.getString(0));
                
                //recuperer le formulaire d'adhesion
                FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(0));
                
                //creer la demande credit
                DemandeCred demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20), cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25), cursor.getInt(26), cursor.getInt(27), cursor.getString(28),cursor.getString(29));
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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
                
                // Requests are added in table order, without sorting.
                lDemandeCreds.add(demandeCred);
                
            }
            
            cursor.close();
            close();

            return lDemandeCreds;
            
        }else{
            cursor.close();
            close();
            return null;

        }
    }

    /**
     * Same loading as findAllDemandeTerminer, followed by a Java text filter. An empty list means
     * rows existed but none matched.
     */
    public List<DemandeCred> findAllDemandeTerminer_custom(String valeur) {
        List<DemandeCred> lDemandeCreds = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        // The query is identical to findAllDemandeTerminer's; the filter works only on the loaded
        // objects.
        Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",new String[] {"terminer",LoginActivity.agentCredit.getCodeAg()});
        if(cursor.getCount() != 0){
            while(cursor.moveToNext()){

                //remplir lAgent du credit
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));

                //recuperer le client
                Client client = clientDaoBase.findOne(cursor.getString(19));

                //remplir avaliseur
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));

                //remplir la liste des Garantie objects par rapport a numero demande
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));

                //remplir liste des categorie d'evalu
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));

                //remplir liste Classedenree
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));

                //remplir liste classexploiAgri
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));

                //remplir liste CycleAgri
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));

                //recuperer l'analyse et calcul
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                //recuperer le formulaire d'adhesion
                FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(0));


                //creer la demande credit
                DemandeCred demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8), cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur, cursor.getString(20), cursor.getString(21), cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getFloat(25), cursor.getInt(26), cursor.getInt(27), cursor.getString(28),cursor.getString(29));
                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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

                // filtre texte sur le numero de demande, l'id SGS, le nom et le prenom du client
                if(valeur != null && ! valeur.trim().equalsIgnoreCase("")){
                    // Pattern.quote makes the term literal, and the ".*" on each side turns
                    // matches() into a contains test on the whole field.
                    String vaRgex = ".*" + Pattern.quote(valeur) + ".*";
                    // The branches test number, client id, name and first name in turn and stop at
                    // the first hit, so a request enters the list once even when several fields
                    // match.
                    if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }else if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }else if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }else if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }
                }else{
                    lDemandeCreds.add(demandeCred);
                }

            }

            cursor.close();
            close();

            return lDemandeCreds;

        }else{
            cursor.close();
            close();
            return null;

        }
    }

    /**
     * Display listing of the agent's finished requests, built from one join. Besides the fields of
     * the "encours" variant it reads upload_all_dmd, and its search covers client id, name, first
     * name and request number.
     */
    public List<DemandeCred> findAllDemandeTerminer_custom_aff(String valeur) {
        List<DemandeCred> lDemandeCreds = new ArrayList<>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());
        ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());

        Cursor cursor;

        if(valeur != null && ! valeur.trim().equalsIgnoreCase("")){

            // For example, a term of 12 becomes %12%, which matches request number A12-3 as well
            // as client id 3120.
            String valNouv = valeur.replace('"','\'');

            String val = "%"+valNouv+"%";

            cursor = open().rawQuery( "SELECT clr.sgsid clr_sgsid" +
                            ", clr.nomclient clr_nomclient" +
                            ", clr.prenomclient clr_prenomclient" +
                            ", clr.noventecl clr_noventecl" +
                            ", clr.idclient clr_idclient" +
                            ", clr.crrek_es_efectivo clr_crrek_es_efectivo" +
                            ", dmd.nodemande dmd_nodemande" +
                            ", dmd.montantsol dmd_montantsol" +
                            ", dmd.date_decaiss dmd_date_decaiss" +
                            ", dmd.tipoproducto dmd_tipoproducto" +
                            ", dmd.montant_maximum dmd_montant_maximum" +
                            ", dmd.datedemande dmd_datedemande" +
                            ", dmd.avaliseurdmd dmd_avaliseurdmd" +
                            ", dmd.upload_all_dmd dmd_upload_all_dmd" +
                            ", av.sgsidav av_sgsidav" +
                            ", av.nomclient av_nomclient" +
                            ", av.prenomclient av_prenomclient" +
                            " from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid" +
                            " LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ? and ( clr.sgsid like ? or clr.nomclient like ? or clr.prenomclient like ? or dmd.nodemande like ? ) order by clr.nomclient ASC , clr.prenomclient ASC ;" ,new String[] {"terminer",LoginActivity.agentCredit.getCodeAg(), val, val, val, val});
        }else{
            // Without a term, every finished request of the agent is returned, sorted by client
            // name and first name.
            cursor = open().rawQuery( "SELECT clr.sgsid clr_sgsid" +
                            ", clr.nomclient clr_nomclient" +
                            ", clr.prenomclient clr_prenomclient" +
                            ", clr.noventecl clr_noventecl" +
                            ", clr.idclient clr_idclient" +
                            ", clr.crrek_es_efectivo clr_crrek_es_efectivo" +
                            ", dmd.nodemande dmd_nodemande" +
                            ", dmd.montantsol dmd_montantsol" +
                            ", dmd.date_decaiss dmd_date_decaiss" +
                            ", dmd.tipoproducto dmd_tipoproducto" +
                            ", dmd.montant_maximum dmd_montant_maximum" +
                            ", dmd.datedemande dmd_datedemande" +
                            ", dmd.avaliseurdmd dmd_avaliseurdmd" +
                            ", dmd.upload_all_dmd dmd_upload_all_dmd" +
                            ", av.sgsidav av_sgsidav" +
                            ", av.nomclient av_nomclient" +
                            ", av.prenomclient av_prenomclient" +
                            " from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid" +
                            " LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ?  order by clr.nomclient ASC , clr.prenomclient ASC ;" ,new String[] {"terminer",LoginActivity.agentCredit.getCodeAg()});
        }

        // An empty result gives null. Otherwise every joined row becomes a light request, with no
        // upload test applied.
        if(cursor.getCount() != 0){

            while(cursor.moveToNext()){

                DemandeCred demandeCred = new DemandeCred();
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                demandeCred.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl"))));
                demandeCred.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")));
                demandeCred.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")));

                demandeCred.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
                demandeCred.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                demandeCred.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
                demandeCred.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                // upload_all_dmd holds the marker that updateAllUp writes and isUploadAll tests.
                demandeCred.setUpdate_all_dmd(cursor.getString(cursor.getColumnIndex("dmd_upload_all_dmd")));

                // As in the "encours" display list, a null guarantor id detaches the guarantor. An
                // id without a matching row leaves a guarantor filled with NULLs.
                if(cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
                    demandeCred.setAvaliseurDem(null);
                }else{
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }

                // Guarantees come from findAllofOne2_re, keyed by the request number from the
                // join.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                // The membership form is loaded per row, and the agent is taken from the session
                // rather than from the row.
                FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                demandeCred.setAgentCredit(LoginActivity.agentCredit);

                lDemandeCreds.add(demandeCred);
            }

            cursor.close();
            close();

            return lDemandeCreds;

        }else{
            cursor.close();
            close();
            return null;

        }
    }

// Reads and updates credit requests in the local database, and deletes them with their related records.

    public List<DemandeCred> findAllRenew(){

        // Loads every demandecr_re row of the logged agent whose status is not "encours". It uses
        // the _re lookups for client, guarantor and children and the shared agent lookup; the
        // membership form stays null.
        List<DemandeCred> lDemandeCreds = new ArrayList<>();
        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        // The <> test excludes "encours" only. A row whose status is NULL is left out as well,
        // because a comparison with NULL is never true in SQL.
        String SQL_SELECT = "select * from demandecr_re where statudmd <> ? and agentCreditD = ? ";
        Cursor cursor = open().rawQuery(SQL_SELECT , new String[]{"encours" , LoginActivity.agentCredit.getCodeAg()});
        FormulairAdhesionObj formulairAdhesionObj = null;
        // Null when the agent has no such row; otherwise every row in table order, without a text
        // filter.
        if (cursor.getCount() != 0){
            while (cursor.moveToNext()){
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                // Client and guarantor come from client_re and avaliseur_re through the _re
                // lookups.
                Client client= clientDaoBase.findOne_re(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne_re(cursor.getString(17));
                List<GarrantieOb> lGarrantieOb =  garrantieObDaoBase.findAllofOne2_re(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne_re(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne_re(cursor.getString(0));
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne_re(cursor.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne_re(cursor.getString(0));
                Analyse analyse =  analyseDao.findOne_re(cursor.getString(0));

                DemandeCred demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getFloat(3),
                        cursor.getFloat(4),cursor.getInt(5),
                        cursor.getInt(6), cursor.getString(7),
                        cursor.getFloat(8),cursor.getString(9),
                        cursor.getFloat(10),cursor.getFloat(11),
                        cursor.getString(12),cursor.getInt(13),
                        cursor.getInt(14),cursor.getString(15),
                        cursor.getString(16),agentCredit,
                        client,avaliseur,
                        cursor.getString(20),cursor.getString(21),
                        cursor.getString(22),cursor.getString(23),
                        cursor.getString(24), cursor.getFloat(25),
                        cursor.getInt(26),cursor.getInt(27),
                        cursor.getString(28), cursor.getString(29));

                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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

                demandeCred.setCrsf_sucursal(cursor.getString(38));
                demandeCred.setCrsf_oficina(cursor.getString(39));
                demandeCred.setCrsf_usu_cre(cursor.getString(40));
                demandeCred.setCrsf_moneda(cursor.getString(41));
                demandeCred.setCrsf_sol_estado(cursor.getString(42));
                demandeCred.setCrsf_sol_fecha_visita(cursor.getString(43));

                demandeCred.setDecisionAssurance(cursor.getString(44));
                demandeCred.setChamp_renew(cursor.getString(45));

                // formulairAdhesionObj is never assigned in this method, so every request in the
                // list has a null form.
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);

                demandeCred.setNew_id(cursor.getString(46));
                demandeCred.setDate_decaisse(cursor.getString(47));
                demandeCred.setFor_verify_denre(cursor.getString(48));

                lDemandeCreds.add(demandeCred);
            }
            cursor.close();
            close();
            return lDemandeCreds;
        }
        cursor.close();
        close();
        return null;
    }

    /**
     * Moves a demandecr request to "terminer", the status read by the finished-request listings
     * and by purgerDB. Returns false if no row has the number.
     */
    public Boolean updateToTerminer(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        // The status string must match the value the readers filter on exactly, since they bind it
        // with =.
        val.put("statudmd","terminer");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Sets "encours", which brings the request back into the pending listings and out of the
     * finished ones.
     */
    public Boolean updateToEnCour(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("statudmd","encours");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Same as updateToEnCour but keyed by a number string; it still targets demandecr.
     */
    public Boolean updateToEnCourRen(String numDmd){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("statudmd","encours");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{numDmd});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Sets "encours" on the demandecr_re row, which drops it from findAllRenew and
     * findAllRenewCustom, because both exclude that status.
     */
    public Boolean updateToEnCourRen_re(String numDmd){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("statudmd","encours");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr_re",val,"nodemande =?", new String[]{numDmd});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Sets "pret". No listing in this class filters on that value, so such a request is reached
     * only through unfiltered reads such as findAll, findOne and findFoUplo.
     */
    public Boolean updateToPret(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("statudmd","pret");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Sets "incomplete", which, like "pret", keeps the request out of every status-filtered
     * listing here.
     */
    public Boolean updateToIncomplete(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("statudmd","incomplete");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Writes the four ratio values that update() leaves out, keyed by the Ratio's own request
     * number.
     */
    public Boolean updateRatio(Ratio obj){
        ContentValues val = new ContentValues();
        val.put("montant_maximum",obj.getMontant());
        val.put("terme_maximum",obj.getTermeMaximum());
        val.put("nombre_echeance",obj.getNbreEcheance());
        val.put("frequence_suggeree",obj.getFrequenceSuggeree());

        // i is the number of rows changed, so false means the Ratio named no stored request.
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return true;
    }

    /**
     * The request must have a non-null client, because it is read without a null check. A request
     * without a guarantor skips it, and so do null ids.
     */
    public Boolean deleteWithProsp(DemandeCred dmd) {

        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        // Every related row is removed before the request row. Even a false result, meaning no
        // request row matched, therefore comes after the guarantees, client and the rest have been
        // deleted.
        garrantieObDaoBase.delGarrOfOneDmd(dmd.getNoDemande());
        //Suppression des avaliseurs rataché à la demande de credit
        if(dmd.getAvaliseurDem() != null && dmd.getAvaliseurDem().getSgsId() != null) {
            // Deleting the guarantor needs both the object and its id; a request without a
            // guarantor skips this step.
            AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
            avaliseurDaoBase.delete(dmd.getAvaliseurDem().getSgsId());
        }
        //Suppression du prospect rataché à la demande de credit
        if(dmd.getClient().getCdProspect() != null) {
            // Only this path deletes the prospect; deleteWithOutProsp leaves it in place.
            ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());
            prospectDaoBase.delete(dmd.getClient().getCdProspect());
        }
        //suppression du client rataché à la demande de credit
        if(dmd.getClient().getSgsId() != null) {
            ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
            clientDaoBase.delete(dmd.getClient().getSgsId());
            //Suppression de la reference rataché au client
            ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
            // The client's reference rows are deleted using the same client id as the key.
            referenceDaoBase.delete(dmd.getClient().getSgsId());
        }

        //Delete lClassCredit rataché à la demande de credit
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        // The child tables are cleared by request number in a fixed order: evaluations, denree
        // classes, exploitation, cycles, then analysis.
        classCreditoEvalDao.delCreditoOfOneDmd(dmd.getNoDemande());

        //Delete lClassDenrees rataché à la demande de credit
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        classDenreeDao.delDenreeOfOneDmd(dmd.getNoDemande());

        //Delete liClassExploitationAgris rataché à la demande de credit
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        classExploitationAgriDao.delExploOfOneDmd(dmd.getNoDemande());

        //Delete lCycleAgri rataché à la demande de credit
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        cycleAgriDao.delCycleOfoneDmd(dmd.getNoDemande());

        //Delete analyse rataché à la demande de credit
        AnalyseDao analyseDao = new AnalyseDao(getContext());
        analyseDao.delRefOfOneDmd(dmd.getNoDemande());

        //Suppression de la demande de credit
        int i = open().delete("demandecr", "nodemande = ? ",
                new String[]{dmd.getNoDemande()});
        // The result reports only the final delete of the request row; the outcome of each child
        // delete is not read.
        if (i == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Unlike deleteWithProsp, this checks that the client object exists, and it passes the
     * guarantor's and client's ids on even when those are null.
     */
    public Boolean deleteWithOutProsp(DemandeCred dmd){
        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        // Same order as deleteWithProsp without the prospect step. purgerDB takes this path for
        // requests that carry a new_id.
        garrantieObDaoBase.delGarrOfOneDmd(dmd.getNoDemande());
        //Suppression des avaliseurs rataché à la demande de credit
        if(dmd.getAvaliseurDem() != null) {
            AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
            avaliseurDaoBase.delete(dmd.getAvaliseurDem().getSgsId());
        }
        //suppression du client rataché à la demande de credit
        if(dmd.getClient() != null) {
            ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
            clientDaoBase.delete(dmd.getClient().getSgsId());
            //Suppression de la reference rataché au client
            ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
            referenceDaoBase.delete(dmd.getClient().getSgsId());
        }

        //Delete lClassCredit rataché à la demande de credit
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        classCreditoEvalDao.delCreditoOfOneDmd(dmd.getNoDemande());

        //Delete lClassDenrees rataché à la demande de credit
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        classDenreeDao.delDenreeOfOneDmd(dmd.getNoDemande());

        //Delete liClassExploitationAgris rataché à la demande de credit
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        classExploitationAgriDao.delExploOfOneDmd(dmd.getNoDemande());

        //Delete lCycleAgri rataché à la demande de credit
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        cycleAgriDao.delCycleOfoneDmd(dmd.getNoDemande());

        //Delete analyse rataché à la demande de credit
        AnalyseDao analyseDao = new AnalyseDao(getContext());
        analyseDao.delRefOfOneDmd(dmd.getNoDemande());

        //Suppression demande de credito
        int i = open().delete("demandecr", "nodemande = ? ",
                new String[]{dmd.getNoDemande()});
        if (i == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Mirror of deleteWithOutProsp on the _re tables: guarantees, guarantor, client, reference,
     * children and analysis, then the demandecr_re row. purgerDB calls it for the request named by
     * old_id.
     */
    public Boolean deleteWithOutProspRenew(DemandeCred dmd){
        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        // The _re guarantee delete takes the request number, like its demandecr counterpart.
        garrantieObDaoBase.delGarrOfOneDmd_re(dmd.getNoDemande());
        //Suppression des avaliseurs rataché à la demande de credit
        if(dmd.getAvaliseurDem() != null) {
            AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
            // As in deleteWithOutProsp, the guarantor id is handed on even when it is null.
            avaliseurDaoBase.delete_re(dmd.getAvaliseurDem().getSgsId());
        }
        //suppression du client rataché à la demande de credit
        if(dmd.getClient() != null) {
            ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
            clientDaoBase.delete_re(dmd.getClient().getSgsId());
            //Suppression de la reference rataché au client
            ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
            referenceDaoBase.delete_re(dmd.getClient().getSgsId());
        }

        //Delete lClassCredit rataché à la demande de credit
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        classCreditoEvalDao.delCreditoOfOneDmd_re(dmd.getNoDemande());

        //Delete lClassDenrees rataché à la demande de credit
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        classDenreeDao.delDenreeOfOneDmd_re(dmd.getNoDemande());

        //Delete liClassExploitationAgris rataché à la demande de credit
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        classExploitationAgriDao.delExploOfOneDmd_re(dmd.getNoDemande());

        //Delete lCycleAgri rataché à la demande de credit
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        cycleAgriDao.delCycleOfoneDmd_re(dmd.getNoDemande());

        //Delete analyse rataché à la demande de credit
        AnalyseDao analyseDao = new AnalyseDao(getContext());
        analyseDao.delRefOfOneDmd_re(dmd.getNoDemande());

        //Suppression demande de credito
        int i = open().delete("demandecr_re", "nodemande = ? ",
                new String[]{dmd.getNoDemande()});

        // The result again reflects only the demandecr_re delete.
        if (i == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    //Suppression de tous les demande de credit
    public Boolean deleteAll() {
        // Empties demandecr only and leaves every related table untouched. false means the table
        // was already empty.
        int i = open().delete("demandecr",null,null);
        if (i == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Sets verify_nf to "yes". Nothing in this class sets it back, and the full readers return it
     * through setVerify_nf.
     */
    public Boolean updateVERIFY_NF(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("verify_nf","yes");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Same flag update, for verify_f.
     */
    public Boolean updateVERIFY_F(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("verify_f","yes");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Same flag update, for verify_cpr.
     */
    public Boolean updateVERIFY_CPR(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("verify_cpr","yes");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Same flag update, for verify_exp.
     */
    public Boolean updateVERIFY_EXP(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("verify_exp","yes");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Besides the verify_ratio flag, this stores the request's insurance decision, the value
     * isAssurable later compares with "Y".
     */
    public Boolean updateVERIFY_RATIO(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        val.put("decassu",obj.getDecisionAssurance());
        val.put("verify_ratio","yes");
        //Mettre à jour le tuple dans la table de la base de donnée
        int i = open().update("demandecr",val,"nodemande =?", new String[]{obj.getNoDemande()});
        //Fermeture de la connection
        if(i ==0) {
            close();
            return false;
        }
        else{
            close();
        }
        return  true;
    }

    /**
     * Deletes every finished demand whose related records have all been posted
     * (no date "0-0-0" left on any of them).
     */
    public Boolean purgerDB(final AgentCredit agentCredit) {

        // The method returns null in every case; its only effect is the rows it deletes.
        Boolean purge = false;


        // Only the logged agent's "terminer" requests are examined, fully loaded, so
        // LoginActivity.agentCredit must be set.
        List<DemandeCred> lDemandeCreds = findAllDemandeTerminer();
        // faire_purge starts true for each request, and any linked record still dated "0-0-0"
        // turns it false. The reset at the end of each pass keeps one request from blocking the
        // next.
        Boolean faire_purge = true;

        // A null list, meaning no finished request, skips the loop.
        if (lDemandeCreds != null) {

            for (DemandeCred demandeCred : lDemandeCreds) {

                // Each request needs a client with a non-null datePost, a non-null request
                // datePost, non-null evaluation, exploitation, denree and cycle lists, and an
                // analysis, because these are read without checks. Prospect, reference, guarantor
                // and the guarantee list may be null.
                if (demandeCred.getClient().getProspect() != null && demandeCred.getClient().getProspect().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la prospedt " + demandeCred.getClient().getNom());
                }


                if (demandeCred.getClient().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la client " + demandeCred.getClient().getNom());
                }


                if (demandeCred.getClient().getReference() != null && demandeCred.getClient().getReference().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la reference " + demandeCred.getClient().getNom());
                }


                if (demandeCred.getAvaliseurDem() != null && demandeCred.getAvaliseurDem().getDatePost() .equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la avaliseur " + demandeCred.getClient().getNom());
                }

                if (demandeCred.getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la demande " + demandeCred.getClient().getNom());
                }

                // These are the guarantees findAllofOne returned for this request.
                List<GarrantieOb> lGarrantieObs = demandeCred.getlGarrantieOb();
                if (lGarrantieObs != null) {

                    for (GarrantieOb garrantieOb : lGarrantieObs) {

                        if (garrantieOb.getDatePost().equalsIgnoreCase("0-0-0")) {

                            faire_purge = false;
                            System.out.println("test GOD la garantie " + demandeCred.getClient().getNom() + "/" + garrantieOb.getTypeGarranti() + "/" + garrantieOb.getCrgar_cliente_firmas());
                        }
                    }
                }


                // Unlike the guarantees, the evaluation list is iterated without a null check; the
                // same holds for the exploitation, denree and cycle lists below.
                List<ClassCreditoEval> lClassCreditoEvals = demandeCred.getlCreditoEval();


                for (ClassCreditoEval classCreditoEval : lClassCreditoEvals) {

                    if (classCreditoEval.getDatePost().equalsIgnoreCase("0-0-0")) {

                        faire_purge = false;
                        System.out.println("test GOD la evaluetio credt " + demandeCred.getClient().getNom());
                    }
                }


                List<ClassExploitationAgri> lClassExploitationAgris = demandeCred.getLiClassExploitationAgris();

                for (ClassExploitationAgri classExploitationAgri : lClassExploitationAgris) {

                    if (classExploitationAgri.getDatePost().equalsIgnoreCase("0-0-0")) {

                        faire_purge = false;
                        System.out.println("test GOD la exploitation " + demandeCred.getClient().getNom());
                    }
                }

                List<ClassDenree> lClassDenrees = demandeCred.getlClassDenrees();


                for (ClassDenree classDenree : lClassDenrees) {

                    if (classDenree.getDatePost().equalsIgnoreCase("0-0-0")) {

                        faire_purge = false;
                        System.out.println("test GOD la denree " + demandeCred.getClient().getNom());

                    }
                }

                List<CycleAgri> lAgris = demandeCred.getlCycleAgri();

                for (CycleAgri cycleAgri : lAgris) {

                    if (cycleAgri.getDatePost().equalsIgnoreCase("0-0-0")) {

                        faire_purge = false;
                        System.out.println("test GOD la cycle exploitation " + demandeCred.getClient().getNom());
                    }
                }

                // The analysis must be present, since its datePost is read directly.
                if (demandeCred.getAnalyse().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                }


                // The membership form and its insured productions count only when decassu is "Y".
                // Unlike isUpload, no denree match through isAssurable is required here.
                if (demandeCred.getDecisionAssurance() != null &&
                        demandeCred.getDecisionAssurance().equalsIgnoreCase("Y") &&
                        demandeCred.getFormAdhesionObj() != null && demandeCred.getFormAdhesionObj().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                }


                // Productions are iterated only when the form and its list are non-null; each
                // production present must carry a datePost.
                if (demandeCred.getDecisionAssurance() != null &&
                        demandeCred.getDecisionAssurance().equalsIgnoreCase("Y") &&
                        demandeCred.getFormAdhesionObj() != null &&
                        demandeCred.getFormAdhesionObj().getlProductionAss() != null) {

                    for (ProductionAssuree productionAss : demandeCred.getFormAdhesionObj().getlProductionAss()) {

                        if (productionAss.getDatePost().equalsIgnoreCase("0-0-0")) {

                            faire_purge = false;
                        }
                    }

                }


                // For example, a request whose records are all posted except an analysis still at
                // "0-0-0" is kept and reported as not deleted.
                if (faire_purge) {

                    System.out.println("test GOD li ka delete ");
                    // A request without new_id takes the path that also deletes its prospect. With
                    // new_id set and old_id R1, the demandecr_re row R1 is read first, then this
                    // request and R1 are deleted with their related rows, but without prospects.
                    if (demandeCred.getNew_id()==null) {

                        deleteWithProsp(demandeCred);

                    } else {

                        // a renewed demand also removes the demand it renewed
                        DemandeCred demandeCred1_antan = new DemandeCredDaoBase(getContext()).findOne_re(demandeCred.getOldId());

                        // The _re request was loaded before any delete, and it is removed only if
                        // findOne_re found it.
                        deleteWithOutProsp(demandeCred);
                        if (demandeCred1_antan != null) {
                            deleteWithOutProspRenew(demandeCred1_antan);
                        }
                    }

                } else {

                    System.out.println("test GOD li pa ka delete ");
                }

                // Reset so that the next request starts from true.
                faire_purge = true;

            }
        }


        return null;
    }

    /**
     * Lists the pending demands of the logged agent; a non-blank value keeps only
     * those whose number, client name, first name or id contains it.
     */
    public List<DemandeCred> findSuperCustom(String valeur) {

        // The two branches create the same DAOs and run the same query; they differ only in the
        // final text filter.
        List<DemandeCred> lDemandeCreds;
        AvaliseurDaoBase avaliseurDaoBase;
        ClientDaoBase clientDaoBase;
        AgentCreditDaoBase agentCreditDaoBase;
        GarrantieObDaoBase garrantieObDaoBase;
        Cursor c;
        AnalyseDao analyseDao;
        ClassCreditoEvalDao classCreditoEvalDao;
        ClassDenreeDao classDenreeDao;
        ClassExploitationAgriDao classExploitationAgriDao;
        CycleAgriDao cycleAgriDao;
        // valeur must not be null, since trim() is called on it directly. A blank value returns
        // every pending request of the agent.
        if (valeur.trim().equalsIgnoreCase("")) {


            lDemandeCreds = new ArrayList<DemandeCred>();

            avaliseurDaoBase = new AvaliseurDaoBase(getContext());

            clientDaoBase = new ClientDaoBase(getContext());

            agentCreditDaoBase = new AgentCreditDaoBase(getContext());

            garrantieObDaoBase = new GarrantieObDaoBase(getContext());

            classCreditoEvalDao = new ClassCreditoEvalDao(getContext());

            classDenreeDao = new ClassDenreeDao(getContext());

            classExploitationAgriDao = new ClassExploitationAgriDao(getContext());

            cycleAgriDao = new CycleAgriDao(getContext());

            analyseDao = new AnalyseDao(getContext());

            // Rows must have status "encours" and the logged agent's code.
            c = open().rawQuery(" select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

            System.out.println("GOD men val cursor la wiiiii-------- " + c.getCount());

            // With no pending rows, both branches reach the final null.
            if (c.getCount() != 0) {
                while (c.moveToNext()) {
                    AgentCredit agentCredit = agentCreditDaoBase.findOne(c.getString(18));
                    Client client = clientDaoBase.findOne(c.getString(19));
                    Avaliseur avaliseur = avaliseurDaoBase.findOne(c.getString(17));
                    List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(c.getString(0));
                    List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(c.getString(0));
                    List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(c.getString(0));
                    List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(c.getString(0));
                    List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(c.getString(0));
                    Analyse analyse = analyseDao.findOne(c.getString(0));

                    FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(c.getString(0));


                    // The object is built from the same column positions as in findOne.
                    DemandeCred demandeCred = new DemandeCred(c.getString(0), c.getString(1), c.getString(2),
                            c.getFloat(3), c.getFloat(4), c.getInt(5), c.getInt(6), c.getString(7), c.getFloat(8),
                            c.getString(9), c.getFloat(10), c.getFloat(11), c.getString(12), c.getInt(13), c.getInt(14),
                            c.getString(15), c.getString(16), agentCredit, client, avaliseur, c.getString(20),
                            c.getString(21), c.getString(22), c.getString(23), c.getString(24), c.getFloat(25),
                            c.getInt(26), c.getInt(27), c.getString(28), c.getString(29));
                    demandeCred.setEcheanceMaxi(c.getFloat(30));
                    demandeCred.setDatePost(c.getString(31));
                    demandeCred.setOldId(c.getString(32));
                    demandeCred.setlGarrantieOb(lGarrantieOb);
                    demandeCred.setlCreditoEval(lCreditoEval);
                    demandeCred.setlClassDenrees(lClassDenrees);
                    demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
                    demandeCred.setlCycleAgri(lCycleAgri);
                    demandeCred.setAnalyse(analyse);

                    demandeCred.setVerify_nf(c.getString(33));
                    demandeCred.setVerify_f(c.getString(34));
                    demandeCred.setVerify_cpr(c.getString(35));
                    demandeCred.setVerify_exp(c.getString(36));
                    demandeCred.setVerify_ratio(c.getString(37));

                    demandeCred.setCrsf_sucursal(c.getString(38));
                    demandeCred.setCrsf_oficina(c.getString(39));
                    demandeCred.setCrsf_usu_cre(c.getString(40));
                    demandeCred.setCrsf_moneda(c.getString(41));
                    demandeCred.setCrsf_sol_estado(c.getString(42));
                    demandeCred.setCrsf_sol_fecha_visita(c.getString(43));
                    demandeCred.setDecisionAssurance(c.getString(44));
                    demandeCred.setChamp_renew(c.getString(45));
                    demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                    demandeCred.setNew_id(c.getString(46));

                    // The blank branch keeps every pending row.
                    lDemandeCreds.add(demandeCred);
                }
                c.close();
                close();

                // Returns the full list. When the agent has no pending row, the method reaches the
                // final null instead.
                return lDemandeCreds;
            }
            c.close();
            close();

        } else {

            lDemandeCreds = new ArrayList<DemandeCred>();

            avaliseurDaoBase = new AvaliseurDaoBase(getContext());

            clientDaoBase = new ClientDaoBase(getContext());

            agentCreditDaoBase = new AgentCreditDaoBase(getContext());

            garrantieObDaoBase = new GarrantieObDaoBase(getContext());

            classCreditoEvalDao = new ClassCreditoEvalDao(getContext());

            classDenreeDao = new ClassDenreeDao(getContext());

            classExploitationAgriDao = new ClassExploitationAgriDao(getContext());

            cycleAgriDao = new CycleAgriDao(getContext());

            analyseDao = new AnalyseDao(getContext());

            // The search text does not enter the SQL; all of the agent's pending rows are loaded
            // and then filtered.
            c = open().rawQuery(" select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

            // the search text is matched literally, not as a regular expression
            String motif = "(.*)" + Pattern.quote(valeur) + "(.*)";

            if (c.getCount() != 0) {
                while (c.moveToNext()) {
                    AgentCredit agentCredit = agentCreditDaoBase.findOne(c.getString(18));
                    Client client = clientDaoBase.findOne(c.getString(19));
                    Avaliseur avaliseur = avaliseurDaoBase.findOne(c.getString(17));
                    List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2(c.getString(0));
                    List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(c.getString(0));
                    List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(c.getString(0));

                    FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());

                    List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(c.getString(0));
                    List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(c.getString(0));
                    Analyse analyse = analyseDao.findOne(c.getString(0));

                    FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(c.getString(0));


                    DemandeCred demandeCred = new DemandeCred(c.getString(0), c.getString(1), c.getString(2),
                            c.getFloat(3), c.getFloat(4), c.getInt(5), c.getInt(6), c.getString(7), c.getFloat(8),
                            c.getString(9), c.getFloat(10), c.getFloat(11), c.getString(12), c.getInt(13), c.getInt(14),
                            c.getString(15), c.getString(16), agentCredit, client, avaliseur, c.getString(20),
                            c.getString(21), c.getString(22), c.getString(23), c.getString(24), c.getFloat(25),
                            c.getInt(26), c.getInt(27), c.getString(28), c.getString(29));
                    demandeCred.setEcheanceMaxi(c.getFloat(30));
                    demandeCred.setDatePost(c.getString(31));
                    demandeCred.setOldId(c.getString(32));
                    demandeCred.setlGarrantieOb(lGarrantieOb);
                    demandeCred.setlCreditoEval(lCreditoEval);
                    demandeCred.setlClassDenrees(lClassDenrees);
                    demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
                    demandeCred.setlCycleAgri(lCycleAgri);
                    demandeCred.setAnalyse(analyse);

                    demandeCred.setVerify_nf(c.getString(33));
                    demandeCred.setVerify_f(c.getString(34));
                    demandeCred.setVerify_cpr(c.getString(35));
                    demandeCred.setVerify_exp(c.getString(36));
                    demandeCred.setVerify_ratio(c.getString(37));

                    demandeCred.setCrsf_sucursal(c.getString(38));
                    demandeCred.setCrsf_oficina(c.getString(39));
                    demandeCred.setCrsf_usu_cre(c.getString(40));
                    demandeCred.setCrsf_moneda(c.getString(41));
                    demandeCred.setCrsf_sol_estado(c.getString(42));
                    demandeCred.setCrsf_sol_fecha_visita(c.getString(43));
                    demandeCred.setDecisionAssurance(c.getString(44));
                    demandeCred.setChamp_renew(c.getString(45));
                    demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                    demandeCred.setNew_id(c.getString(46));

                    // String.matches is case-sensitive, unlike the Pattern.CASE_INSENSITIVE
                    // filters elsewhere in this class: "Dup" finds the name "Dupont" but "dup"
                    // does not. The number and the client's name, first name and id must be
                    // non-null here.
                    if (demandeCred.getNoDemande().matches(motif) ||
                            demandeCred.getClient().getNom().matches(motif)
                            || demandeCred.getClient().getPrenom().matches(motif) ||
                            demandeCred.getClient().getSgsId().matches(motif)) {


                        lDemandeCreds.add(demandeCred);

                    }

                }
                c.close();
                close();

                return lDemandeCreds;
            }
            c.close();
            close();


        }
        return null;
    }

    /**
     * Lists the finished demands of the logged agent that are not uploaded yet.
     */
    public List<DemandeCred> findAllDemandeTerminerListNonUp() {

        // Fully loads the logged agent's finished requests and keeps those that still have
        // something not posted.
        List<DemandeCred> lDemandeCreds = new ArrayList<DemandeCred>();

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());

        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());

        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());

        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());

        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());

        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());

        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());

        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());

        AnalyseDao analyseDao = new AnalyseDao(getContext());

        // Only status and agent are matched in SQL; the upload test runs per row in Java.
        Cursor c = open().rawQuery(" select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"terminer", LoginActivity.agentCredit.getCodeAg()});

        System.out.println("GOD men val cursor la wiiiii-------- " + c.getCount());

        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                AgentCredit agentCredit = agentCreditDaoBase.findOne(c.getString(18));
                Client client = clientDaoBase.findOne(c.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(c.getString(17));
                // Guarantees come from findAllofOne, as in findAllDemandeTerminer, so isUpload
                // sees the same records purgerDB checks.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(c.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(c.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(c.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());

                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(c.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(c.getString(0));
                Analyse analyse = analyseDao.findOne(c.getString(0));

                FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(c.getString(0));


                DemandeCred demandeCred = new DemandeCred(c.getString(0), c.getString(1), c.getString(2),
                        c.getFloat(3), c.getFloat(4), c.getInt(5), c.getInt(6), c.getString(7), c.getFloat(8),
                        c.getString(9), c.getFloat(10), c.getFloat(11), c.getString(12), c.getInt(13), c.getInt(14),
                        c.getString(15), c.getString(16), agentCredit, client, avaliseur, c.getString(20),
                        c.getString(21), c.getString(22), c.getString(23), c.getString(24), c.getFloat(25),
                        c.getInt(26), c.getInt(27), c.getString(28), c.getString(29));
                demandeCred.setEcheanceMaxi(c.getFloat(30));
                demandeCred.setDatePost(c.getString(31));
                demandeCred.setOldId(c.getString(32));
                demandeCred.setlGarrantieOb(lGarrantieOb);
                demandeCred.setlCreditoEval(lCreditoEval);
                demandeCred.setlClassDenrees(lClassDenrees);
                demandeCred.setLiClassExploitationAgris(liClassExploitationAgris);
                demandeCred.setlCycleAgri(lCycleAgri);
                demandeCred.setAnalyse(analyse);

                demandeCred.setVerify_nf(c.getString(33));
                demandeCred.setVerify_f(c.getString(34));
                demandeCred.setVerify_cpr(c.getString(35));
                demandeCred.setVerify_exp(c.getString(36));
                demandeCred.setVerify_ratio(c.getString(37));


                demandeCred.setCrsf_sucursal(c.getString(38));
                demandeCred.setCrsf_oficina(c.getString(39));
                demandeCred.setCrsf_usu_cre(c.getString(40));
                demandeCred.setCrsf_moneda(c.getString(41));
                demandeCred.setCrsf_sol_estado(c.getString(42));
                demandeCred.setCrsf_sol_fecha_visita(c.getString(43));
                demandeCred.setDecisionAssurance(c.getString(44));
                demandeCred.setChamp_renew(c.getString(45));
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                demandeCred.setNew_id(c.getString(46));


                // isUpload is true only when nothing tied to the request is still dated "0-0-0";
                // the requests for which it is false are kept.
                Boolean uploaded = isUpload(demandeCred);

                if (!uploaded){

                    lDemandeCreds.add(demandeCred);
                }

            }
            c.close();
            close();
            // An empty list means every finished request is posted; null means the agent has none.
            return lDemandeCreds;
        }

        c.close();
        close();
        return null;
    }


	/**
	 * this is custom method  re get all "demandeTerminer" obj That are not already Upload
	 */
	public List<DemandeCred> findAllDemandeTerminerListNonUp_custom(String valeur)
	{
		// Same loading as findAllDemandeTerminerListNonUp, with an optional text filter.
		List<DemandeCred> lDemandeCreds=new ArrayList<DemandeCred>();
		
		//Create new Obj
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		
		ClassDenreeDao  classDenreeDao= new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao  analyseDao = new AnalyseDao(getContext());
	
		
		Cursor cursor = this.open().rawQuery( "select * from demandecr where statudmd = ? and agentCreditD = ? "  ,new String[]{"terminer",LoginActivity.agentCredit.getCodeAg() }  ) ;
	System.out.println("GOD men val cursor la wiiiii-------- "+ cursor.getCount());
		// Null if the agent has no finished request; otherwise a list, possibly empty.
		if(cursor.getCount()!=0 )
		{
			while(cursor.moveToNext())
			{
				//find agent credit
				AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				//find client
				Client c = clientDaoBase.findOne(cursor.getString(19));
				//finf avaliseur
				Avaliseur avaliseur= avaliseurDaoBase.findOne(cursor.getString(17));
				//find list garrantie obj
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				//find list class credit eval
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				List<ClassDenree> lClassDenrees=classDenreeDao.findAllofOne(cursor.getString(0));
				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				List<CycleAgri> lCycleAgri =cycleAgriDao.findAllOfOne(cursor.getString(0));
				
				Analyse analyse=analyseDao.findOne(cursor.getString(0));
				// The membership form is needed because isUpload checks it for insurable requests.
				FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(0)); 
				
				
				DemandeCred demandeCred= new DemandeCred(
						cursor.getString(0),
						cursor.getString(1),
						cursor.getString(2),
						cursor.getFloat(3),
						cursor.getFloat(4),
						cursor.getInt(5),
						cursor.getInt(6),
						cursor.getString(7),
						cursor.getFloat(8), 
						cursor.getString(9),
						cursor.getFloat(10),
						cursor.getFloat(11),
						cursor.getString(12),
						cursor.getInt(13),
						cursor.getInt(14),
						cursor.getString(15),
						cursor.getString(16),
						agentCredit,
						c,
						avaliseur,
						cursor.getString(20),
						cursor.getString(21),
						cursor.getString(22),
						cursor.getString(23),
						cursor.getString(24),
						cursor.getFloat(25),
						cursor.getInt(26),
						cursor.getInt(27),
						cursor.getString(28),
						cursor.getString(29)
					);
				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
				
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
				demandeCred.setCrsf_sucursal(cursor.getString(38));
				demandeCred.setCrsf_oficina(cursor.getString(39));
				demandeCred.setCrsf_usu_cre(cursor.getString(40));
				demandeCred.setCrsf_moneda(cursor.getString(41));
				demandeCred.setCrsf_sol_estado(cursor.getString(42));
				demandeCred.setCrsf_sol_fecha_visita(cursor.getString(43));
				demandeCred.setDecisionAssurance(cursor.getString(44));
				
				demandeCred.setChamp_renew(cursor.getString(45));
				//formulaireAdhesionObjs
				demandeCred.setFormAdhesionObj(formulairAdhesionObj);
				//new id body
				demandeCred.setNew_id(cursor.getString(46));
				
				// The text filter applies only to requests not yet uploaded, so isUpload decides
				// first and the search second.
				if(!isUpload(demandeCred))
				{
					// A null or blank valeur keeps every non-uploaded request.
					if(valeur==null || valeur.trim().equalsIgnoreCase(""))
					{
						lDemandeCreds.add(demandeCred);
					}
					else
					{
						// case-insensitive "contains" match on the request number and client identity
						String regex = ".*"+Pattern.quote(valeur)+".*" ;

						// Each of the four fields is tested with a fresh case-insensitive pattern,
						// so number, client id, name and first name must all be non-null.
						if ( 
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
								 || 
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
								 ||
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
								||
							 Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()
							)
						{
							lDemandeCreds.add(demandeCred);
						}

					}

				}
				
			}
			cursor.close();
			this.close();
			return lDemandeCreds;
		}else{
			cursor.close();
			this.close();
			return null;
		}
		
	}

/**
 * Display variant of the non-uploaded list. It relies on the upload_all_dmd marker alone instead
 * of isUpload, and keeps rows whose marker is absent or different.
 */
public List<DemandeCred> findAllDemandeTerminerListNonUp_custom_aff(String valeur)
	
	{
		List<DemandeCred> lDemandeCreds=new ArrayList<DemandeCred>();
		
		//Create new Obj
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		
		ClassDenreeDao  classDenreeDao= new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao  analyseDao = new AnalyseDao(getContext());
	
		Cursor cursor;
		
		if( valeur !=null && !valeur.trim().equalsIgnoreCase("")  )
		{
			// Same search preparation as the other _aff methods: double quotes become single
			// quotes, then the term is wrapped in % for LIKE against client id, name, first name
			// and request number.
			valeur=valeur.replace('"','\'');
			valeur="%"+valeur+ "%";
			
			String rq =
					 "SELECT clr.sgsid clr_sgsid,"
					+" clr.nomclient clr_nomclient"
					+","+" clr.prenomclient clr_prenomclient"
					+","+" clr.noventecl clr_noventecl"
					+","+" clr.idclient clr_idclient"
					//crrek_es_efectivo
					+","+" clr.crrek_es_efectivo clr_crrek_es_efectivo"
					
					+","+" dmd.nodemande dmd_nodemande"
					+","+" dmd.montantsol dmd_montantsol"
					+","+" dmd.date_decaiss dmd_date_decaiss"
					+","+" dmd.tipoproducto dmd_tipoproducto"
					+","+" dmd.montant_maximum dmd_montant_maximum"
					+","+" dmd.datedemande dmd_datedemande"
					+","+" dmd.avaliseurdmd dmd_avaliseurdmd"
					+","+" dmd.upload_all_dmd dmd_upload_all_dmd"
									
					+","+" av.sgsidav av_sgsidav"
					+","+" av.nomclient av_nomclient"
					+","+" av.prenomclient av_prenomclient"
									

					+" from demandecr dmd "
					+" INNER JOIN client clr ON "

					+"dmd.clientdmd"
					+" = "+"clr.sgsid"
					

					+" LEFT JOIN avaliseur av ON "
					+"dmd.avaliseurdmd"
					+" = "+"av.sgsidav"

					
					+" where statudmd = ? and agentCreditD = ? "
					+" and ( clr.sgsid like ? or "
					+ "clr.nomclient like ? or "
					+"clr.prenomclient like ? or "
					+"dmd.nodemande like ? )"
					
					+" order by clr.nomclient ASC , clr.prenomclient ASC ;";
			
			
			
			// The same term is bound four times, once for each LIKE.
			cursor = this.open().rawQuery( rq ,new String[]{ "terminer" , LoginActivity.agentCredit.getCodeAg(), valeur, valeur, valeur, valeur });
			
			
		}else
		{
			String rq="SELECT clr.sgsid clr_sgsid,"
					+" clr.nomclient clr_nomclient"
					+","+" clr.prenomclient clr_prenomclient"
					+","+" clr.noventecl clr_noventecl"
					+","+" clr.idclient clr_idclient"
					//crrek_es_efectivo
					+","+" clr.crrek_es_efectivo clr_crrek_es_efectivo"
					
					+","+" dmd.nodemande dmd_nodemande"
					+","+" dmd.montantsol dmd_montantsol"
					+","+" dmd.date_decaiss dmd_date_decaiss"
					+","+" dmd.tipoproducto dmd_tipoproducto"
					+","+" dmd.montant_maximum dmd_montant_maximum"
					+","+" dmd.datedemande dmd_datedemande"
					+","+" dmd.avaliseurdmd dmd_avaliseurdmd"
					+","+" dmd.upload_all_dmd dmd_upload_all_dmd"
									
					+","+" av.sgsidav av_sgsidav"
					+","+" av.nomclient av_nomclient"
					+","+" av.prenomclient av_prenomclient"
									
									
									
					+" from demandecr dmd "
									
					+" INNER JOIN client clr ON "
					+"dmd.clientdmd"
					+" = "+"clr.sgsid"
					
					+" LEFT JOIN avaliseur av ON "
					+"dmd.avaliseurdmd"
					+" = "+"av.sgsidav"
									
					+" where statudmd = ? and agentCreditD = ? order by clr.nomclient ASC , clr.prenomclient ASC ;";
									
			
			 // Without a term, the query lists all finished requests of the agent in name order.
			 cursor = this.open().rawQuery(rq ,new String[]{ "terminer",LoginActivity.agentCredit.getCodeAg() });
		}
		// One prospect DAO serves every row.
		ProspectDaoBase prospectDaoBase= new ProspectDaoBase(getContext());
		if(cursor.getCount()!=0 )
		{
			while(cursor.moveToNext())
			{
			
				
				// Only identity, amounts, dates, guarantor name, guarantees, form and agent are
				// filled; the child lists and analysis keep their defaults.
				DemandeCred d = new DemandeCred();
				d.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid"))	);
				d.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient"))	);
				d.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient"))	);
				//Get prospect
				d.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl")))	);
				d.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")) );
				//crrek_es_efectivo
				d.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")) );
				
				
				
				d.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				d.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
				d.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
				d.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				d.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
				d.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
				d.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				 
				// Together with isUploadAll below, the marker read here decides whether the row is
				// listed.
				d.setUpdate_all_dmd(cursor.getString(cursor.getColumnIndex("dmd_upload_all_dmd")));
				
				if(cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null)
				{
					d.setAvaliseurDem(null);
				}else{
					
					d.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
					d.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
					d.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
					
				}
				
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				d.setlGarrantieOb(lGarrantieOb);
				//find formulaireAdhesion
				FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				
				// The agent is taken from the session, not from the row.
				d.setlGarrantieOb(lGarrantieOb);
				d.setFormAdhesionObj(formulairAdhesionObj);
				//get Agent Credit
				d.setAgentCredit(LoginActivity.agentCredit);
				// isUploadAll stays false until updateAllUp has stored its marker for this
				// request.
				if(!isUploadAll(d))
				{
					lDemandeCreds.add(d);
				}
				
						
			}
			cursor.close();
			this.close();
			return lDemandeCreds;
		}else{
			cursor.close();
			this.close();
			return null;
		}

	}

	/**
	 * Despite its name, this answers whether everything for the request has been posted: any
	 * linked record with datePost "0-0-0" makes it false. For example, a request with a posted
	 * client, guarantees and analysis but one cycle still at "0-0-0" gives false.
	 */
	public Boolean isUpload(DemandeCred demandeCred)
	{
		//verifier client avec prospect
		Boolean permitUpload = true;
		//client
		if(demandeCred.getClient().getProspect()!=null)
		{
			// Prospect and reference are optional and skipped when null, but the client itself and
			// its datePost must be present.
			if ( demandeCred.getClient().getProspect().getDatePost().equalsIgnoreCase( "0-0-0" )   )
			{
				permitUpload=false;
			}
		}
		
		if ( demandeCred.getClient().getDatePost().equalsIgnoreCase( "0-0-0" )   )
		{
			permitUpload=false;
		}
		
		if(demandeCred.getClient().getReference()!=null)
		{
			if ( demandeCred.getClient().getReference().getDatePost().equalsIgnoreCase( "0-0-0" )   )
			{
				permitUpload=false;
			} 
		}

		
		//test avaliseur pour ca sinn erause localle exeception
		try {
			// A missing guarantor makes getAvaliseurDem() null. The exception is caught and
			// printed, so the request is judged without a guarantor.
			if ( demandeCred.getAvaliseurDem().getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
		} catch (Exception e)  {
			e.printStackTrace();
		}
		
		// The request's own datePost must be non-null.
		if ( demandeCred.getDatePost().equalsIgnoreCase( "0-0-0" )  )
		{
			permitUpload=false;
		}
		
		try {
			// A null guarantee list is handled the same way: the exception ends this step and
			// guarantees do not count.
			List<GarrantieOb> lGarrantieObs = demandeCred.getlGarrantieOb();
			for (GarrantieOb garrantieOb : lGarrantieObs) 
			{
				if ( garrantieOb.getDatePost().equalsIgnoreCase( "0-0-0" )  )
				{
					permitUpload=false;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The evaluation, exploitation, denree and cycle lists are iterated without null checks,
		// and the analysis below is read directly. The readers must therefore supply lists,
		// possibly empty, and an analysis.
		List<ClassCreditoEval> lClassCreditoEvals = demandeCred.getlCreditoEval(); 
		for (ClassCreditoEval classCreditoEval : lClassCreditoEvals)
		{
			if ( classCreditoEval.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
			
		}

		// Exploitation classes are tested the same way as evaluations.
		List<ClassExploitationAgri> lClassExploitationAgris = demandeCred.getLiClassExploitationAgris(); 
		for (ClassExploitationAgri classExploitationAgri : lClassExploitationAgris )
		{
			if ( classExploitationAgri.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		//classDenree
		List<ClassDenree> lClassDenrees = demandeCred.getlClassDenrees();
		for (ClassDenree classDenree : lClassDenrees) 
		{
			
			if ( classDenree.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		
		
		//CycleAgri
		List<CycleAgri> lAgris = demandeCred.getlCycleAgri();
		for (CycleAgri cycleAgri : lAgris) 
		{
			if ( cycleAgri.getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}

			
		}
		
		//Analyse
		if ( demandeCred.getAnalyse().getDatePost().equalsIgnoreCase( "0-0-0" )  )
		{
			permitUpload=false;
		}	
		
		//formulaireAdhesionMmdt
		if(isAssurable(demandeCred) && demandeCred.getFormAdhesionObj() != null)
		{
			// The form and its productions are checked only for insurable requests, and
			// isAssurable queries the insurable denree list on every call.
			if ( demandeCred.getFormAdhesionObj().getDatePost().equalsIgnoreCase( "0-0-0" )  )
			{
				permitUpload=false;
			}
			
			//getlProductionAss
			List<ProductionAssuree> lProductionAssuree = demandeCred.getFormAdhesionObj().getlProductionAss();
			// A null production list is skipped; each production present must have a datePost.
			if (lProductionAssuree != null)
			for (ProductionAssuree productionAssuree : lProductionAssuree)
			{
				if ( productionAssuree.getDatePost().equalsIgnoreCase( "0-0-0" )  )
				{
					permitUpload=false;
				}
				
			}
		}
		
		
		
	    return permitUpload?true:false ;
		
	}

	/**
	 * Reads the marker updateAllUp stores in upload_all_dmd. Surrounding spaces and letter case
	 * are ignored, and null counts as not uploaded.
	 */
	public Boolean isUploadAll(DemandeCred demandeCred)
	{
		//demande //verifies indicator
		if( (demandeCred.getUpdate_all_dmd() != null )
				&& demandeCred.getUpdate_all_dmd().trim().equalsIgnoreCase("upload_all_value") )
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}

	/**
	 * True only when decassu is "Y" in any case and at least one of the request's denree codes
	 * equals, ignoring case, a code in the insurable list. For example, decassu "y" with denrees
	 * MA and RI and an insurable list holding ri gives true; decassu "N" gives false whatever the
	 * denrees.
	 */
	public Boolean isAssurable(DemandeCred demandeCred)
	{
		Boolean permit=false;
		//if  demande assurable
		List<ClassDenree> lClassDenrees = demandeCred.getlClassDenrees();
		// The insurable list is read before the decision is checked, so every call runs that
		// query, even when decassu is null.
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		System.out.println("GOD initializzz .. test  : "+demandeCred.getDecisionAssurance());
		
		//verify if is not null
		if(demandeCred.getDecisionAssurance()!=null)
		{

			System.out.println(" GOD test 1 : "+demandeCred.getDecisionAssurance());
			
			//verify indiqation and if have denree assurable
			if((demandeCred.getDecisionAssurance()!=null && demandeCred.getDecisionAssurance().equalsIgnoreCase("Y")) )
			{
				System.out.println(" GOD test 2 :");
				
				//loop lDenreeAsses 
				if (lDenreeAsses!=null)  
				{
					System.out.println(" GOD test 3 :");
					for (DenreeAss denreeAss : lDenreeAsses) 
					{
						// A null denree list leaves permit false.
						if (lClassDenrees!=null)  
						{
							for (ClassDenree classDenree : lClassDenrees)  
							{
								// break leaves only the inner loop. The outer loop continues over
								// the remaining insurable entries, but permit stays true once set.
								// getCodigoLAs() must be non-null.
								if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )))
								{
									permit=true;
									break;
								}
							}	
						}
						
					}
				}
				
			}else{
				permit=false;
			}
		}
		
		return permit?true:false;
		
	}

	/**
	 * Ignores decassu: true when a request denree matches an insurable entry whose SuccDenree list
	 * contains the logged agent's sucursal. For example, a denree insurable for sucursals S1 and
	 * S2 gives true only for an agent whose getSucursalAg() is S1 or S2, compared ignoring case.
	 */
	public Boolean isHaveDenreeAssurable(DemandeCred d)
	{
		Boolean permit=false;
		//if  demande assurable
		List<ClassDenree> lClassDenrees = d.getlClassDenrees();
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		
		if (lDenreeAsses!=null)  
		{

			for (DenreeAss denreeAss : lDenreeAsses) 
			{
				if (lClassDenrees!=null) 
				{
					for (ClassDenree classDenree : lClassDenrees) 
					{
						
						// Entries with a null SuccDenree list cannot make the answer true.
						if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )) &&(denreeAss.getListSuccDenree()!=null))
						{
							//First i need to check if the sucursal code is same that sucursal de l'agent connecter
							
							
							for (SuccDenree succDenree : denreeAss.getListSuccDenree()) 
							{
								
								System.out.print("GOD sucucucucu.......... "+succDenree.getCodeDr()+"/" + succDenree.getCodeSucc());
								
								// Requires LoginActivity.agentCredit to be set. The break ends
								// only the SuccDenree loop.
								if ((succDenree.getCodeSucc()).equalsIgnoreCase( LoginActivity.agentCredit.getSucursalAg() ) )
								{
									permit=true;
									break; 
								}
								
							}
							
							
						}
					}
				} 
			}
				
		}
		
		
		return permit?true:false;
		
	}

	/**
	 * Applies the same rule as isHaveDenreeAssurable to a bare list of denree classes, so it can
	 * be asked before a request holds them. A null or empty list gives false without any query.
	 */
	public Boolean isHaveDenreeAssurableByLClasseDr(List<ClassDenree> lClassDenr)
	{
		Boolean permit=false;
		
		if( lClassDenr==null || lClassDenr.size()==0 )
		{
			return false;
		}
		
		//if  demande assurable
		List<ClassDenree> lClassDenrees = lClassDenr;
		// The insurable list is read only after the empty check, so an empty input costs no query.
		List<DenreeAss> lDenreeAsses =  new DenreeAssDao(getContext()).findListeDenreeAss();
		
		if (lDenreeAsses!=null)  
		{

			for (DenreeAss denreeAss : lDenreeAsses) 
			{
				if (lClassDenrees!=null) 
				{
					for (ClassDenree classDenree : lClassDenrees) 
					{
						
						if ( (denreeAss.getCodigoLAs().equalsIgnoreCase( classDenree.getCodeDr() )) &&(denreeAss.getListSuccDenree()!=null))
						{
							//First i need to check if the sucursal code is same that sucursal de l'agent connecter
							
							
							for (SuccDenree succDenree : denreeAss.getListSuccDenree()) 
							{
								
								System.out.print("GOD sucucucucu.......... "+succDenree.getCodeDr()+"/" + succDenree.getCodeSucc());
								
								if ((succDenree.getCodeSucc()).equalsIgnoreCase( LoginActivity.agentCredit.getSucursalAg() ) )
								{
									permit=true;
									break; 
								}
								
							}
							
							
						}
					}
				} 
			}
				
		}
		
		
		return permit?true:false;
		
	}

	/**
	 * Fully loads the agent's pending requests and keeps those isAssurable accepts, which reads
	 * the insurable denree list again for each row.
	 */
	public List<DemandeCred> findAllDemandeEncourAssurable(){
		List<DemandeCred> lDmd = new ArrayList<>();
		
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
		
		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao analyseDao=new AnalyseDao(getContext()) ;

		// Rows must be "encours" and belong to the logged agent.
		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});
		if(cursor.getCount() !=0){
			while (cursor.moveToNext()){
				AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				Client client = clientDaoBase.findOne(cursor.getString(19));
				Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				

				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				Analyse analyse=analyseDao.findOne(cursor.getString(0));

				FormulaireAdhesionDao formulaireAdhesionDao=new FormulaireAdhesionDao(getContext());
				FormulairAdhesionObj formulairAdhesionObj=formulaireAdhesionDao.findOne(cursor.getString(0));

				DemandeCred demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3),
						cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8),
						cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13),
						cursor.getInt(14), cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur
						,cursor.getString(20),cursor.getString(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
						,cursor.getFloat(25),cursor.getInt(26),cursor.getInt(27),cursor.getString(28) ,cursor.getString(29));

				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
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
				// isAssurable needs the denree classes and decassu already set on the object,
				// which is why it runs only after all the setters.
				if (isAssurable(demandeCred)){
					lDmd.add(demandeCred);
				}

				
			}
			
			cursor.close();
			close();
			
			// An empty list means pending rows exist but none is insurable; null means the agent
			// has no pending row.
			return lDmd;
		}else{
			cursor.close();
			close();
			return null;
		}
	}

	/**
	 * Same as findAllDemandeEncourAssurable, with the text filter applied after the insurance
	 * test.
	 */
	public List<DemandeCred> findAllDemandeEncourAssurableCustom(String valeur){
		List<DemandeCred> lDmd = new ArrayList<>();

		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());

		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());

		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
		AnalyseDao analyseDao=new AnalyseDao(getContext()) ;

		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});
		if(cursor.getCount() !=0){
			while (cursor.moveToNext()){
				AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				Client client = clientDaoBase.findOne(cursor.getString(19));
				Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));

				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));

				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				Analyse analyse=analyseDao.findOne(cursor.getString(0));
				FormulaireAdhesionDao formulaireAdhesionDao=new FormulaireAdhesionDao(getContext());
				FormulairAdhesionObj formulairAdhesionObj=formulaireAdhesionDao.findOne(cursor.getString(0));
				// Same construction as in findAllDemandeEncourAssurable.
				DemandeCred demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getFloat(3),
						cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getFloat(8),
						cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11), cursor.getString(12), cursor.getInt(13),
						cursor.getInt(14), cursor.getString(15), cursor.getString(16), agentCredit, client, avaliseur
						,cursor.getString(20),cursor.getString(21),cursor.getString(22),cursor.getString(23),cursor.getString(24)
						,cursor.getFloat(25),cursor.getInt(26),cursor.getInt(27),cursor.getString(28) ,cursor.getString(29));

				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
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

				// Requests that are not insurable are dropped before any text matching.
				if (isAssurable(demandeCred)){

					if (valeur != null && !valeur.trim().equalsIgnoreCase("")){

						// Search text is matched literally, as a substring
						String vaRgex = ".*"+Pattern.quote(valeur)+".*";
						// One compiled case-insensitive pattern serves all four fields; the
						// number, client id, name and first name must be non-null.
						Pattern pattern = Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE);

						if (pattern.matcher(demandeCred.getNoDemande()).matches()
								|| pattern.matcher(demandeCred.getClient().getSgsId()).matches()
								|| pattern.matcher(demandeCred.getClient().getNom()).matches()
								|| pattern.matcher(demandeCred.getClient().getPrenom()).matches()) {

							lDmd.add(demandeCred);
						}

					}else {
						lDmd.add(demandeCred);
					}
				}
			}

			cursor.close();
			close();

			return lDmd;
		}else{
			cursor.close();
			close();
			return null;
		}
	}

	/**
	 * Display variant that tests only for decassu "Y", not the denree match of isAssurable. A
	 * request with decision Y but no insurable denree is therefore listed here but not by
	 * findAllDemandeEncourAssurable.
	 */
	public List<DemandeCred> findAllDemandeEncourAssurableCustom_aff(String valeur){
		List<DemandeCred> lDmd = new ArrayList<>();

		new ClassDenreeDao(getContext());
		FormulaireAdhesionDao formulaireAdhesionDao=new FormulaireAdhesionDao(getContext());
		ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());
		Cursor cursor;

		// The search covers only client name and first name, after the same quote swap and %
		// wrapping as the other _aff readers.
		if (valeur != null && !valeur.trim().equalsIgnoreCase("")) {
			valeur = valeur.replace('"','\'');
			valeur = "%"+valeur+"%";

			cursor = open().rawQuery("" +
					"SELECT " +
					"clr.sgsid clr_sgsid, " +
					"clr.nomclient clr_nomclient, " +
					"clr.prenomclient clr_prenomclient, " +
					"clr.noventecl clr_noventecl, " +
					"clr.idclient clr_idclient, " +
					"dmd.nodemande dmd_nodemande, " +
					"dmd.montantsol dmd_montantsol, " +
					"dmd.date_decaiss dmd_date_decaiss, " +
					"dmd.tipoproducto dmd_tipoproducto, " +
					"dmd.montant_maximum dmd_montant_maximum, " +
					"dmd.datedemande dmd_datedemande, " +
					"dmd.avaliseurdmd dmd_avaliseurdmd, " +
					"dmd.decassu dmd_decassu, " +
					"av.sgsidav av_sgsidav, " +
					"av.nomclient av_nomclient, " +
					"av.prenomclient av_prenomclient " +

					"from demandecr dmd " +
					" INNER JOIN client clr ON dmd.clientdmd = clr.sgsid "+
					"LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav " +
					"where statudmd = ? and agentCreditD = ? and ( clr.nomclient like ? " +
					"or clr.prenomclient like ? ) " +
					"order by clr.nomclient ASC , clr.prenomclient ASC ;", new String[]{"encours", LoginActivity.agentCredit.getCodeAg(), valeur, valeur});
		}else {
			// Without a term, every pending request of the agent is listed in name order.
			cursor = open().rawQuery("" +
					"SELECT " +
					"clr.sgsid clr_sgsid, " +
					"clr.nomclient clr_nomclient, " +
					"clr.prenomclient clr_prenomclient, " +
					"clr.noventecl clr_noventecl, " +
					"clr.idclient clr_idclient, " +
					"dmd.nodemande dmd_nodemande, " +
					"dmd.montantsol dmd_montantsol, " +
					"dmd.date_decaiss dmd_date_decaiss, " +
					"dmd.tipoproducto dmd_tipoproducto, " +
					"dmd.montant_maximum dmd_montant_maximum, " +
					"dmd.datedemande dmd_datedemande, " +
					"dmd.avaliseurdmd dmd_avaliseurdmd, " +
					"dmd.decassu dmd_decassu, " +
					"av.sgsidav av_sgsidav, " +
					"av.nomclient av_nomclient, " +
					"av.prenomclient av_prenomclient " +

					"from demandecr dmd " +
					" INNER JOIN client clr ON dmd.clientdmd = clr.sgsid " +
					"LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav " +
					"where statudmd = ? and agentCreditD = ? " +
					"order by clr.nomclient ASC , clr.prenomclient ASC ;", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});
		}


		// Null when the agent has no pending row; otherwise a list, possibly empty after the
		// decision test.
		if(cursor.getCount() !=0){
			while (cursor.moveToNext()) {

				DemandeCred demandeCred = new DemandeCred();
				demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
				demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
				demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
				demandeCred.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl"))));
				demandeCred.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")));
				demandeCred.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				demandeCred.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
				demandeCred.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
				demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				demandeCred.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
				demandeCred.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
				demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
				// decassu comes from the join, so the Y test below needs no full load of the
				// request.
				demandeCred.setDecisionAssurance(cursor.getString(cursor.getColumnIndex("dmd_decassu")));

				if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
					demandeCred.setAvaliseurDem(null);
				}else{
					demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
					demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
					demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
				}

				// The form lookup runs for every row, including rows the decision test then drops.
				FormulairAdhesionObj formulairAdhesionObj=formulaireAdhesionDao.findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				demandeCred.setFormAdhesionObj(formulairAdhesionObj);

				// The test ignores case and rejects a null decision.
				if (demandeCred.getDecisionAssurance() != null
						&& demandeCred.getDecisionAssurance().equalsIgnoreCase("Y")){
					lDmd.add(demandeCred);
				}

			}

			cursor.close();
			close();
			return lDmd;
		}else{
			cursor.close();
			close();
			return null;
		}
	}

/*
 * DAO loading credit requests from the local database, together with their
 * related guarantees, evaluations, analyses and membership forms.
 */

	public DemandeCred findOneDemandeEncourAssurable(String noDmd)
	{
		List<DemandeCred> listfferFormationObjs = new ArrayList<DemandeCred>();
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());

		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao =new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao =new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao =new CycleAgriDao(getContext());
		AnalyseDao analyseDao =new AnalyseDao(getContext());
		FormulaireAdhesionDao formulaireAdhesionDao;
		DemandeCred demandeCred = null;
		// Both the status "encours" and the number must match; if several rows do, the last one
		// read is kept.
		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and nodemande = ? ",
				new String[] { "encours" , noDmd });
		Avaliseur avaliseur = null;
		Client client = null;
		AgentCredit agentCredit = null;
		List<GarrantieOb> lGarrantieOb = null;
		List<ClassCreditoEval> lCreditoEval = null;
		List<ClassDenree> lClassDenrees = null;
		List<ClassExploitationAgri> liClassExploitationAgris = null;
		List<CycleAgri> lCycleAgri = null;
		Analyse analyse=null;
		FormulairAdhesionObj formulairAdhesionObj =null;
		// Null when no pending row has this number.
		if (cursor.getCount() != 0) {

			while (cursor.moveToNext()) {

				agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				client = clientDaoBase.findOne(cursor.getString(19));
				avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				analyse = analyseDao.findOne(cursor.getString(0));
				formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));
				demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7),
						cursor.getFloat(8), cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11),
						cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getString(16),
						agentCredit, client, avaliseur, cursor.getString(20), cursor.getString(21), cursor.getString(22),
						cursor.getString(23), cursor.getString(24), cursor.getFloat(25), cursor.getInt(26),
						cursor.getInt(27), cursor.getString(28),cursor.getString(29));
				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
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
			// The insurance test runs after the database is closed. A pending request that is not
			// insurable gives null, just like a missing one.
			if(isAssurable(demandeCred)) {
				return demandeCred;
			}
			else {return null;}
		} else {
			cursor.close();
			close();
			return null;
		}


	}

	/**
	 * Counterpart of findAllDemandeTerminerListNonUp: the same rows, keeping those isUpload
	 * accepts, so for the same data each finished request lands in one of the two lists.
	 */
	public List<DemandeCred> findAllDemandeTerminerListUp() {
		List<DemandeCred> lDemandeCreds = new ArrayList<DemandeCred>();
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());

		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao =new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao =new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao =new CycleAgriDao(getContext());
		AnalyseDao analyseDao =new AnalyseDao(getContext());
		FormulaireAdhesionDao formulaireAdhesionDao;

		// Only status and agent are matched in SQL; the upload test runs per row.
		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",
				new String[] { "terminer", LoginActivity.agentCredit.getCodeAg() });


		DemandeCred demandeCred;
		Avaliseur avaliseur = null;
		Client client = null;
		AgentCredit agentCredit = null;
		List<GarrantieOb> lGarrantieOb = null;
		List<ClassCreditoEval> lCreditoEval = null;
		List<ClassDenree> lClassDenrees = null;
		List<ClassExploitationAgri> liClassExploitationAgris = null;
		List<CycleAgri> lCycleAgri = null;
		Analyse analyse=null;
		FormulairAdhesionObj formulairAdhesionObj =null;
		if (cursor.getCount() != 0) {

			while (cursor.moveToNext()) {

				agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				client = clientDaoBase.findOne(cursor.getString(19));
				avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				analyse = analyseDao.findOne(cursor.getString(0));
				formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));
				demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7),
						cursor.getFloat(8), cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11),
						cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getString(16),
						agentCredit, client, avaliseur, cursor.getString(20), cursor.getString(21), cursor.getString(22),
						cursor.getString(23), cursor.getString(24), cursor.getFloat(25), cursor.getInt(26),
						cursor.getInt(27), cursor.getString(28),cursor.getString(29));
				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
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
				// Only requests with nothing left at "0-0-0" are kept.
				if (isUpload(demandeCred)) {
					System.out.println("li upload");
					lDemandeCreds.add(demandeCred);
				}

			}
			cursor.close();

			close();
			return lDemandeCreds;
		} else {
			cursor.close();
			close();
			return null;
		}
	}

	/**
	 * findAllDemandeTerminerListUp, with the text filter applied to the uploaded requests only.
	 */
	public List<DemandeCred> findAllDemandeTerminerListUp_custom(String valeur) {
		List<DemandeCred> lDemandeCreds = new ArrayList<DemandeCred>();
		AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());

		ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
		AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
		GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
		ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
		ClassDenreeDao classDenreeDao =new ClassDenreeDao(getContext());
		ClassExploitationAgriDao classExploitationAgriDao =new ClassExploitationAgriDao(getContext());
		CycleAgriDao cycleAgriDao =new CycleAgriDao(getContext());
		AnalyseDao analyseDao =new AnalyseDao(getContext());
		FormulaireAdhesionDao formulaireAdhesionDao;

		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",
				new String[] { "terminer", LoginActivity.agentCredit.getCodeAg() });

		System.out.println("GOD men val cursor la wiiiii-------- "+cursor.getCount());
		DemandeCred demandeCred;
		Avaliseur avaliseur = null;
		Client client = null;
		AgentCredit agentCredit = null;
		List<GarrantieOb> lGarrantieOb = null;
		List<ClassCreditoEval> lCreditoEval = null;
		List<ClassDenree> lClassDenrees = null;
		List<ClassExploitationAgri> liClassExploitationAgris = null;
		List<CycleAgri> lCycleAgri = null;
		Analyse analyse=null;
		FormulairAdhesionObj formulairAdhesionObj =null;
		if (cursor.getCount() != 0) {

			while (cursor.moveToNext()) {

				agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				client = clientDaoBase.findOne(cursor.getString(19));
				avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				System.out.println("GOD men val cursor la wiiiii####*78^56^56565676&^&^&%%&^%%&**^%%$^&**^%%%^^-------- ");
				lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				analyse = analyseDao.findOne(cursor.getString(0));
				formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));
				demandeCred = new DemandeCred(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getFloat(3), cursor.getFloat(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7),
						cursor.getFloat(8), cursor.getString(9), cursor.getFloat(10), cursor.getFloat(11),
						cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getString(16),
						agentCredit, client, avaliseur, cursor.getString(20), cursor.getString(21), cursor.getString(22),
						cursor.getString(23), cursor.getString(24), cursor.getFloat(25), cursor.getInt(26),
						cursor.getInt(27), cursor.getString(28),cursor.getString(29));
				demandeCred.setEcheanceMaxi(cursor.getFloat(30));
				demandeCred.setDatePost(cursor.getString(31));
				demandeCred.setOldId(cursor.getString(32));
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
				if (isUpload(demandeCred)) {

					// A null or blank value keeps every uploaded request. Otherwise the number,
					// client id, name and first name are matched case-insensitively as substrings.
					if (valeur != null && !valeur.trim().equalsIgnoreCase("")) {

						// the search text is matched literally, as a substring
						String vaRgex = ".*" + Pattern.quote(valeur) + ".*";

						if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()) {

							lDemandeCreds.add(demandeCred);

						}
					} else {

						lDemandeCreds.add(demandeCred);

					}


				}

			}
			cursor.close();

			close();
			return lDemandeCreds;
		} else {
			cursor.close();
			close();
			return null;
		}
	}

    /**
     * Display counterpart of findAllDemandeTerminerListNonUp_custom_aff: the same query, keeping
     * only rows whose upload_all_dmd marker is set, so the two methods split the agent's finished
     * requests between them.
     */
    public List<DemandeCred> findAllDemandeTerminerListUp_custom_aff(String valRech) {
        Cursor cursor;
        List<DemandeCred> lDemandeCreds;
        lDemandeCreds = new ArrayList<>();
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());

        // A null or blank term lists every finished request of the agent in name order.
        if (valRech == null || valRech.trim().equalsIgnoreCase("")) {
            cursor = this.open().rawQuery("SELECT" +
                    " clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient," +
                    " clr.noventecl clr_noventecl, clr.idclient clr_idclient," +
                    " clr.crrek_es_efectivo clr_crrek_es_efectivo," +

                    " dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss," +
                    " dmd.tipoproducto dmd_tipoproducto," +
                    " dmd.montant_maximum dmd_montant_maximum," +
                    " dmd.datedemande dmd_datedemande," +
                    " dmd.avaliseurdmd dmd_avaliseurdmd," +
                    " dmd.upload_all_dmd dmd_upload_all_dmd," +

                    " av.sgsidav av_sgsidav, av.nomclient av_nomclient, av.prenomclient av_prenomclient" +
                    " from demandecr dmd " +
                    " INNER JOIN client clr ON dmd.clientdmd = clr.sgsid" +
                    " LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav" +
                    " where statudmd = ? and agentCreditD = ?" +
                    " order by clr.nomclient ASC , clr.prenomclient ASC ;",
                    new String[]{"terminer", LoginActivity.agentCredit.getCodeAg()});
        } else {

            // The char literals '%' concatenate with the String into %term%, after double quotes
            // have become single quotes.
            valRech = '%' + valRech.replace('"', '\'') + '%';
            // the search term is bound as a parameter
            cursor = this.open().rawQuery("SELECT" +
                    " clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient," +
                    " clr.noventecl clr_noventecl, clr.idclient clr_idclient," +
                    " clr.crrek_es_efectivo clr_crrek_es_efectivo," +

                    " dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss," +
                    " dmd.tipoproducto dmd_tipoproducto," +
                    " dmd.montant_maximum dmd_montant_maximum," +
                    " dmd.datedemande dmd_datedemande," +
                    " dmd.avaliseurdmd dmd_avaliseurdmd," +
                    " dmd.upload_all_dmd dmd_upload_all_dmd," +

                    " av.sgsidav av_sgsidav, av.nomclient av_nomclient, av.prenomclient av_prenomclient" +
                    " from demandecr dmd " +
                    " INNER JOIN client clr ON dmd.clientdmd = clr.sgsid" +
                    " LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav" +
                    " where statudmd = ? and agentCreditD = ?" +
                    " and ( clr.sgsid like ?" +
                    " or clr.nomclient like ? or clr.prenomclient like ?" +
                    " or dmd.nodemande like ? )" +
                    " order by clr.nomclient ASC , clr.prenomclient ASC ;",
                    new String[]{"terminer", LoginActivity.agentCredit.getCodeAg(), valRech, valRech, valRech, valRech});

        }

        ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());
        // Null when the agent has no finished request.
        if ( cursor.getCount() != 0 ) {

            while (cursor.moveToNext()) {
                DemandeCred demandeCred = new DemandeCred();
                // get demmande client
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                demandeCred.getClient().setProspect(prospectDaoBase.findOne(cursor.getString(cursor.getColumnIndex("clr_noventecl"))));
                demandeCred.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")));
                demandeCred.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")));

                demandeCred.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
                demandeCred.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                demandeCred.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
                demandeCred.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                // This marker is what isUploadAll tests below.
                demandeCred.setUpdate_all_dmd(cursor.getString(cursor.getColumnIndex("dmd_upload_all_dmd")));

                if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null) {
                    demandeCred.setAvaliseurDem(null);

                }else {
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }

                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
                FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                demandeCred.setAgentCredit(LoginActivity.agentCredit);


                // A request is listed here only once updateAllUp has marked it.
                if (isUploadAll(demandeCred)) {
                    lDemandeCreds.add(demandeCred);
                }

            }

            cursor.close();
            this.close();
            return lDemandeCreds;

        }
        cursor.close();
        this.close();
        return null;
    }

    /**
     * findAllRenew with a Java text filter added. The membership form stays null, and columns 47
     * and 48 are read as in findOne_re.
     */
    public List<DemandeCred> findAllRenewCustom(String valRech) {
        Cursor cursor;
        List<DemandeCred> lDemandeCreds;
        lDemandeCreds = new ArrayList<>();
        AgentCredit agentCredit;
        Avaliseur avaliseur;
        Client client;
        List<GarrantieOb> lGarrantieOb;
        List<ClassCreditoEval> lCreditoEval;
        List<ClassDenree> lClassDenrees;
        List<ClassExploitationAgri> liClassExploitationAgris;
        List<CycleAgri> lCycleAgri;
        Analyse analyse;
        FormulairAdhesionObj formulairAdhesionObj = null;

        AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
        ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(getContext());
        ClassDenreeDao classDenreeDao = new ClassDenreeDao(getContext());
        ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(getContext());
        CycleAgriDao cycleAgriDao = new CycleAgriDao(getContext());
        AnalyseDao analyseDao = new AnalyseDao(getContext());

        // Same status and agent conditions as findAllRenew, so both methods list the same rows
        // before filtering.
        cursor = this.open().rawQuery("select * from demandecr_re" +
                " where statudmd <> ? and agentCreditD = ? ", new String[]
                {"encours", LoginActivity.agentCredit.getCodeAg()});

        if ( cursor.getCount() != 0 ) {
            while (cursor.moveToNext()) {
                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                // Client and guarantor come from the _re tables, and the agent from the shared
                // table.
                client = clientDaoBase.findOne_re(cursor.getString(19));
                avaliseur = avaliseurDaoBase.findOne_re(cursor.getString(17));

                lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(0));
                lCreditoEval = classCreditoEvalDao.findAllOfOne_re(cursor.getString(0));
                lClassDenrees = classDenreeDao.findAllofOne_re(cursor.getString(0));
                liClassExploitationAgris = classExploitationAgriDao.findAllOfOne_re(cursor.getString(0));
                lCycleAgri = cycleAgriDao.findAllOfOne_re(cursor.getString(0));
                analyse = analyseDao.findOne_re(cursor.getString(0));


                DemandeCred demandeCred = new DemandeCred(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),

                        cursor.getFloat(3),
                        cursor.getFloat(4),
                        cursor.getInt(5),
                        cursor.getInt(6),
                        cursor.getString(7),

                        cursor.getFloat(8),
                        cursor.getString(9),
                        cursor.getFloat(10),
                        cursor.getFloat(11),
                        cursor.getString(12),

                        cursor.getInt(13),
                        cursor.getInt(14),
                        cursor.getString(15),
                        cursor.getString(16),

                        agentCredit,
                        client,
                        avaliseur,
                        cursor.getString(20),
                        cursor.getString(21),
                        cursor.getString(22),
                        cursor.getString(23),
                        cursor.getString(24),
                        cursor.getFloat(25),
                        cursor.getInt(26),
                        cursor.getInt(27),
                        cursor.getString(28),
                        cursor.getString(29));


                demandeCred.setEcheanceMaxi(cursor.getFloat(30));
                demandeCred.setDatePost(cursor.getString(31));
                demandeCred.setOldId(cursor.getString(32));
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
                demandeCred.setDate_decaisse(cursor.getString(47));
                demandeCred.setFor_verify_denre(cursor.getString(48));


                // A null or blank term keeps every row; otherwise matching is a case-insensitive
                // substring test.
                if (valRech != null && !valRech.trim().equalsIgnoreCase("")) {
                    // the search term is matched literally
                    String vaRgex = ".*"+Pattern.quote(valRech)+".*";
                    if (Pattern.compile(vaRgex,Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
                            || Pattern.compile(vaRgex,Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
                            || Pattern.compile(vaRgex,Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
                            || Pattern.compile(vaRgex,Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()) {
                        lDemandeCreds.add(demandeCred);
                    }

                } else {
                    lDemandeCreds.add(demandeCred);
                }
            }

            cursor.close();
            this.close();
            return lDemandeCreds;
        }

        cursor.close();
        this.close();
        return null;
    }

    /**
     * Display listing of demandecr_re rows that are not "encours", joined with client_re and
     * avaliseur_re. Unlike the other _aff readers, it sets no prospect, form, agent or upload
     * marker.
     */
    public List<DemandeCred> findAllRenewCustom_aff(String valRech) {
        Cursor cursor;
        List<DemandeCred> lDemandeCreds;
        lDemandeCreds = new ArrayList<>();

        new AvaliseurDaoBase(getContext());
        new ClientDaoBase(getContext());
        new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());


        // A null or blank term lists every qualifying demandecr_re row in name order.
        if (valRech == null || valRech.trim().equalsIgnoreCase("")) {
            cursor = this.open().rawQuery("SELECT" +
                    " clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient," +
                    " clr.noventecl clr_noventecl, clr.idclient clr_idclient," +
                    " clr.crrek_es_efectivo clr_crrek_es_efectivo," +

                    " dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss," +
                    " dmd.tipoproducto dmd_tipoproducto," +
                    " dmd.montant_maximum dmd_montant_maximum," +
                    " dmd.datedemande dmd_datedemande," +
                    " dmd.avaliseurdmd dmd_avaliseurdmd," +

                    " av.sgsidav av_sgsidav, av.nomclient av_nomclient, av.prenomclient av_prenomclient" +
                    " from demandecr_re dmd " +
                    " INNER JOIN client_re clr ON dmd.clientdmd = clr.sgsid" +
                    " LEFT JOIN avaliseur_re av ON dmd.avaliseurdmd = av.sgsidav" +
                    " where statudmd <> ? and agentCreditD = ?" +
                    " order by clr.nomclient ASC , clr.prenomclient ASC ;",
                    new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});
        } else {

            // After the quote swap the term becomes %term%, and is matched with LIKE against
            // client id, name, first name and request number.
            valRech = '%' + valRech.replace('"', '\'') + '%';
            // the search term is bound as a parameter
            cursor = this.open().rawQuery("SELECT" +
                    " clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient," +
                    " clr.noventecl clr_noventecl, clr.idclient clr_idclient," +
                    " clr.crrek_es_efectivo clr_crrek_es_efectivo," +

                    " dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss," +
                    " dmd.tipoproducto dmd_tipoproducto," +
                    " dmd.montant_maximum dmd_montant_maximum," +
                    " dmd.datedemande dmd_datedemande," +
                    " dmd.avaliseurdmd dmd_avaliseurdmd," +

                    " av.sgsidav av_sgsidav, av.nomclient av_nomclient, av.prenomclient av_prenomclient" +
                    " from demandecr_re dmd " +
                    " INNER JOIN client_re clr ON dmd.clientdmd = clr.sgsid" +
                    " LEFT JOIN avaliseur_re av ON dmd.avaliseurdmd = av.sgsidav" +
                    " where statudmd <> ? and agentCreditD = ?" +
                    " and ( clr.sgsid like ?" +
                    " or clr.nomclient like ? or clr.prenomclient like ?" +
                    " or dmd.nodemande like ? )" +
                    " order by clr.nomclient ASC , clr.prenomclient ASC ;",
                    new String[]{"encours", LoginActivity.agentCredit.getCodeAg(), valRech, valRech, valRech, valRech});

        }

        new ProspectDaoBase(getContext());
        // Null when no row qualifies; otherwise one light request per joined row.
        if ( cursor.getCount() != 0 ) {

            while (cursor.moveToNext()) {
                DemandeCred demandeCred = new DemandeCred();
                // get demmande client
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                demandeCred.getClient().setIdentification(cursor.getString(cursor.getColumnIndex("clr_idclient")));
                demandeCred.getClient().setCrrek_es_efectivo(cursor.getString(cursor.getColumnIndex("clr_crrek_es_efectivo")));

                demandeCred.setNoDemande(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setMontantSol(cursor.getFloat(cursor.getColumnIndex("dmd_montantsol")));
                demandeCred.setDate_decaisse(cursor.getString(cursor.getColumnIndex("dmd_date_decaiss")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));
                demandeCred.setMontant(cursor.getFloat(cursor.getColumnIndex("dmd_montant_maximum")));
                demandeCred.setDateDemande(cursor.getString(cursor.getColumnIndex("dmd_datedemande")));
                demandeCred.setTipo_producto(cursor.getString(cursor.getColumnIndex("dmd_tipoproducto")));

                if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null) {
                    demandeCred.setAvaliseurDem(null);

                }else {
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }

                // Guarantees come from findAllofOne2_re, the same lookup findAllRenew uses.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                lDemandeCreds.add(demandeCred);

            }

            cursor.close();
            this.close();
            return lDemandeCreds;

        }
        cursor.close();
        this.close();
        return null;
    }

    /**
     * Overwrites only montant_maximum, one of the four values updateRatio writes together.
     */
    public Boolean updateMontantSugg(String noDmd, Float montant) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("montant_maximum", montant);
        // val counts the rows changed, so false means no row had the number.
        val = this.open().update("demandecr", contentValues, "nodemande =?", new String[]{noDmd});
        if (val == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }

    /**
     * Stores VAL_VERIFY_DENREE in the for_verify_denree column of the demandecr row; checkDenree
     * looks for that exact value.
     */
    public Boolean updateValidationDenree(String noDmd) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("for_verify_denree", VAL_VERIFY_DENREE);
        val = this.open().update("demandecr", contentValues, "nodemande =?", new String[]{noDmd});
        if (val == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }

    /**
     * True when the request with this number carries the marker value, false otherwise.
     */
    public Boolean checkDenree(String noDmd) {
        DemandeCred demandeCred = new DemandeCred();

        Cursor cursor;
        String query;
        query = "select * from demandecr" +
                " where for_verify_denree = ? and nodemande = ? ";
        // Both the marker and the number must match, so an unmarked request and a missing one both
        // give false.
        cursor = this.open().rawQuery( query, new String[]{VAL_VERIFY_DENREE, noDmd});
        // The cursor only serves getCount(); no column is read.
        if ( cursor.getCount() != 0 ) {
            this.close();
            cursor.close();
            return true;
        }
        this.close();
        cursor.close();
        return false;
    }

    /**
     * Stores the marker that isUploadAll tests, which moves the request from the non-uploaded _aff
     * listing to the uploaded one.
     */
    public Boolean updateAllUp(String noDmd) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("upload_all_dmd", "upload_all_value");
        // The value written here must equal the string isUploadAll compares, apart from case and
        // surrounding spaces.
        val = this.open().update("demandecr", contentValues, "nodemande =?", new String[]{noDmd});
        if (val == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }

    /**
     * Writes decassu directly. Any result other than "Y" (in any case) makes isAssurable and the
     * insurable listings drop the request.
     */
    public Boolean updateDesisionAssurance(String noDmd, String result) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("decassu", result);
        // false means no row had the number and nothing was written.
        val = this.open().update("demandecr", contentValues, "nodemande =?", new String[]{noDmd});
        if (val == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }

}

package com.sydero.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarorix.sogesol2.LoginActivity;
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
import com.sydero.bean.Ratio;

import java.util.ArrayList;
import java.util.List;

// Reads and updates credit requests in the local database, and deletes them with their related records.
public class DemandeCredDaoBase extends DAOBase<DemandeCred>  {
    public List<DemandeCred> findAllRenew(){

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

        String SQL_SELECT = "select * from demandecr_re where statudmd <> ? and agentCreditD = ? ";
        // Only requests whose status is not "encours" and that belong to the logged-in agent are
        // read, so LoginActivity.agentCredit must be set before this runs.
        Cursor cursor = open().rawQuery(SQL_SELECT , new String[]{"encours" , LoginActivity.agentCredit.getCodeAg()});
        FormulairAdhesionObj formulairAdhesionObj = null;
        // Returns null, not an empty list, when no row matches, so callers must check for null
        // before iterating.
        if (cursor.getCount() != 0){
            while (cursor.moveToNext()){
                // Column 18 holds the agent code, 19 the client id and 17 the guarantor id. Column
                // 0 is the request number that keys every child list and the analysis.
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                Client client= clientDaoBase.findOne_re(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne_re(cursor.getString(17));
                // Each child DAO is queried once per row, so one request costs nine extra lookups
                // besides its own row.
                List<GarrantieOb> lGarrantieOb =  garrantieObDaoBase.findAllofOne2_re(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne_re(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne_re(cursor.getString(0));
                List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne_re(cursor.getString(0));
                List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne_re(cursor.getString(0));
                Analyse analyse =  analyseDao.findOne_re(cursor.getString(0));

                // The column indexes follow the column order of demandecr_re because the query
                // uses select *. Adding, removing or reordering a column shifts every index here
                // and in the setters below.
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

                // This is always null here, so renewed requests come back without a membership
                // form.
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
     * Every status and verify update below returns false when no row in demandecr matches the
     * request number, and true when at least one row was changed.
     */
    public Boolean updateToTerminer(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        // The status strings must match exactly what findAllRenew filters on ("encours") and what
        // other readers compare against.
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
     * Same as updateToEnCour, but it takes the request number directly instead of a DemandeCred.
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
     * This is the only status update on demandecr_re. The others change demandecr only.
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
     * The row is matched by the number carried in the Ratio, not by a DemandeCred. All four limits
     * are overwritten together.
     */
    public Boolean updateRatio(Ratio obj){
        ContentValues val = new ContentValues();
        val.put("montant_maximum",obj.getMontant());
        val.put("terme_maximum",obj.getTermeMaximum());
        val.put("nombre_echeance",obj.getNbreEcheance());
        val.put("frequence_suggeree",obj.getFrequenceSuggeree());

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
     * The request must have a non-null guarantor and client, because both are read without a null
     * check. Their ids may be null, and then that record is skipped.
     */
    public Boolean deleteWithProsp(DemandeCred dmd) {

        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        // The children are removed before the request row, using its number as the key. The
        // results of these deletes are ignored, and only the final delete decides the return
        // value.
        garrantieObDaoBase.delGarrOfOneDmd(dmd.getNoDemande());
        //Suppression des avaliseurs rataché à la demande de credit
        if(dmd.getAvaliseurDem().getSgsId() != null) {
            AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
            avaliseurDaoBase.delete(dmd.getAvaliseurDem().getSgsId());
        }
        //Suppression du prospect rataché à la demande de credit
        if(dmd.getClient().getCdProspect() != null) {
            ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());
            prospectDaoBase.delete(dmd.getClient().getCdProspect());
        }
        //suppression du client rataché à la demande de credit
        if(dmd.getClient().getSgsId() != null) {
            ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
            clientDaoBase.delete(dmd.getClient().getSgsId());
        }

        //Suppression de la reference rataché à la demande de credit
        ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
        referenceDaoBase.delete(dmd.getNoDemande());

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

        //Suppression de la demande de credit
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
     * Unlike deleteWithProsp, this checks that the guarantor and client objects exist, but it
     * passes their ids on even when those are null.
     */
    public Boolean deleteWithOutProsp(DemandeCred dmd){
        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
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
        }

        //Suppression de la reference rataché à la demande de credit
        ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
        referenceDaoBase.delete(dmd.getNoDemande());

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
     * Same sequence as deleteWithOutProsp, but every call uses the _re tables and the delete_re
     * methods, so it touches only renewal data.
     */
    public Boolean deleteWithOutProspRenew(DemandeCred dmd){
        //Suppression de toutes les garantie rataché à la demande de credit
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        garrantieObDaoBase.delGarrOfOneDmd_re(dmd.getNoDemande());
        //Suppression des avaliseurs rataché à la demande de credit
        if(dmd.getAvaliseurDem() != null) {
            AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(getContext());
            avaliseurDaoBase.delete_re(dmd.getAvaliseurDem().getSgsId());
        }
        //suppression du client rataché à la demande de credit
        if(dmd.getClient() != null) {
            ClientDaoBase clientDaoBase = new ClientDaoBase(getContext());
            clientDaoBase.delete_re(dmd.getClient().getSgsId());
        }

        //Suppression de la reference rataché à la demande de credit
        ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(getContext());
        referenceDaoBase.delete_re(dmd.getNoDemande());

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
        // A null where clause removes every row of demandecr. The _re table and the child tables
        // are not touched.
        int i = open().delete("demandecr",null,null);
        // An already empty table also returns false, so false does not mean the delete failed.
        if (i == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    public Boolean updateVERIFY_NF(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        // Each verify flag is set to "yes" and no method here clears it again.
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

    public Boolean updateVERIFY_RATIO(DemandeCred obj){
        //Creation de l'objet ContentValues
        ContentValues val = new ContentValues();
        // The insurance decision is stored in the same update that marks the ratio as checked, so
        // the two cannot go out of step for one request.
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


}

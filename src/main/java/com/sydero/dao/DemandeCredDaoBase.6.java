package com.sydero.dao;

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
import com.sydero.bean.ProductionAssuree;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DemandeCredDaoBase extends DAOBase<DemandeCred> {

    /**
     * Deletes every finished demand whose related records have all been posted
     * (no date "0-0-0" left on any of them).
     */
    public Boolean purgerDB(final AgentCredit agentCredit) {

        Boolean purge = false;


        // A null result from the lookup means there is nothing to purge, and the loop is skipped.
        List<DemandeCred> lDemandeCreds = findAllDemandeTerminer();
        Boolean faire_purge = true;

        if (lDemandeCreds != null) {

            for (DemandeCred demandeCred : lDemandeCreds) {

                // The prospect and the reference may be absent and are then skipped. The client,
                // and its post date, are dereferenced without a check and must be present.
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


                // A missing guarantor is skipped. A present one must carry a post date.
                if (demandeCred.getAvaliseurDem() != null && demandeCred.getAvaliseurDem().getDatePost() .equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la avaliseur " + demandeCred.getClient().getNom());
                }

                if (demandeCred.getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                    System.out.println("test GOD la demande " + demandeCred.getClient().getNom());
                }

                // The guarantee list is the only related list here that may be null.
                List<GarrantieOb> lGarrantieObs = demandeCred.getlGarrantieOb();
                if (lGarrantieObs != null) {

                    for (GarrantieOb garrantieOb : lGarrantieObs) {

                        if (garrantieOb.getDatePost().equalsIgnoreCase("0-0-0")) {

                            faire_purge = false;
                            System.out.println("test GOD la garantie " + demandeCred.getClient().getNom() + "/" + garrantieOb.getTypeGarranti() + "/" + garrantieOb.getCrgar_cliente_firmas());
                        }
                    }
                }


                List<ClassCreditoEval> lClassCreditoEvals = demandeCred.getlCreditoEval();


                // Unlike the guarantee list, the evaluation, exploitation, commodity and cycle
                // lists are iterated without a null check. They must be at least empty lists.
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

                // Every finished demand must have an analysis with a post date, or this line
                // throws.
                if (demandeCred.getAnalyse().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                }


                // The adhesion form blocks the purge only when the insurance decision is "Y", in
                // any case. With any other decision, or none, an unposted form is ignored.
                if (demandeCred.getDecisionAssurance() != null &&
                        demandeCred.getDecisionAssurance().equalsIgnoreCase("Y") &&
                        demandeCred.getFormAdhesionObj() != null && demandeCred.getFormAdhesionObj().getDatePost().equalsIgnoreCase("0-0-0")) {

                    faire_purge = false;
                }


                // Each insured production is checked under the same "Y" condition. A null
                // production list is skipped.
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


                if (faire_purge) {

                    System.out.println("test GOD li ka delete ");
                    // A null new id sends the demand down the prospect-deleting path. Otherwise
                    // the demand and the earlier demand named by its old id are both removed, and
                    // neither deletion touches the prospect.
                    if (demandeCred.getNew_id()==null) {

                        deleteWithProsp(demandeCred);

                    } else {

                        // a renewed demand also removes the demand it renewed
                        DemandeCred demandeCred1_antan = new DemandeCredDaoBase(getContext()).findOne_re(demandeCred.getOldId());

                        // The earlier demand is loaded before anything is deleted, and is then
                        // passed to its own delete method.
                        deleteWithOutProsp(demandeCred);
                        deleteWithOutProspRenew(demandeCred1_antan);
                    }

                } else {

                    System.out.println("test GOD li pa ka delete ");
                }

                // The flag is per demand, so it is reset here; without the reset, one demand that
                // is still blocked would also keep every later demand in the list from being
                // deleted.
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
        // A null valeur throws here. Text made only of whitespace counts as blank and lists every
        // pending demand.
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

            // This lists pending ("encours") demands of the agent held in
            // LoginActivity.agentCredit. That agent must be set before the call.
            c = open().rawQuery(" select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

            System.out.println("GOD men val cursor la wiiiii-------- " + c.getCount());

            if (c.getCount() != 0) {
                while (c.moveToNext()) {
                    // Columns are read by position from "select *", so these indexes follow the
                    // column order of demandecr. Column 0 is the demand id and keys every related
                    // record. Columns 17, 18 and 19 hold the guarantor, agent and client keys.
                    // Adding, removing or reordering table columns shifts all of these reads.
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


                    DemandeCred demandeCred = new DemandeCred(c.getString(0), c.getString(1), c.getString(2),
                            c.getFloat(3), c.getFloat(4), c.getInt(5), c.getInt(6), c.getString(7), c.getFloat(8),
                            c.getString(9), c.getFloat(10), c.getFloat(11), c.getString(12), c.getInt(13), c.getInt(14),
                            c.getString(15), c.getString(16), agentCredit, client, avaliseur, c.getString(20),
                            c.getString(21), c.getString(22), c.getString(23), c.getString(24), c.getFloat(25),
                            c.getInt(26), c.getInt(27), c.getString(28), c.getString(29));
                    // Columns 30 to 46 are not part of the constructor and are set one by one.
                    // Each index must stay in step with the table.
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

                    lDemandeCreds.add(demandeCred);
                }
                // The cursor is closed before the database, on both the found and the not-found
                // paths.
                c.close();
                close();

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

                    // Every pending demand and all its related lists are loaded before this filter
                    // runs, so a search costs as much as a full listing. The client and its name,
                    // first name and id must all be non-null, or the test throws.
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
        // Null is returned when the query finds no pending demand, with or without a search text.
        // An empty list is returned when demands exist but none matches, so callers must handle
        // both.
        return null;
    }



    /**
     * Lists the finished demands of the logged agent that are not uploaded yet.
     */
    public List<DemandeCred> findAllDemandeTerminerListNonUp() {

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

        // Same query as the pending list, but for status "terminer".
        Cursor c = open().rawQuery(" select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"terminer", LoginActivity.agentCredit.getCodeAg()});

        System.out.println("GOD men val cursor la wiiiii-------- " + c.getCount());

        if (c.getCount() != 0) {
            while (c.moveToNext()) {
                AgentCredit agentCredit = agentCreditDaoBase.findOne(c.getString(18));
                Client client = clientDaoBase.findOne(c.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(c.getString(17));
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


                // A demand is kept only when isUpload reports it as not uploaded.
                Boolean uploaded = isUpload(demandeCred);

                if (!uploaded){

                    lDemandeCreds.add(demandeCred);
                }

            }
            c.close();
            close();
            return lDemandeCreds;
        }

        // Null is returned only when the agent has no finished demand at all. When there are
        // finished demands but all of them are uploaded, the result is an empty list, so callers
        // must handle both.
        c.close();
        close();
        return null;
    }

}

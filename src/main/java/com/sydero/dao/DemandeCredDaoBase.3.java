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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Data access for credit requests stored in the demandecr table, including the related objects
 * each request is rebuilt with.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred> {

    /**
     * Loads every "encours" request of the logged-in agent (LoginActivity.agentCredit), fully
     * rebuilt with its client, guarantor, agent and child lists. A non-blank valeur keeps only
     * requests whose number, client sgsId, name or first name contains it, ignoring case. Returns
     * null when the agent has no such request, but an empty list when requests exist and none
     * match the filter.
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

        // Columns are read by position from select *, so the table must keep its column order: 0
        // to 29 feed the constructor and 30 to 46 the setters below. Adding or moving a column
        // shifts every index.
        Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ",new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

        if (cursor.getCount()!=0){
            while (cursor.moveToNext()){
                // Columns 17, 18 and 19 hold keys, which are resolved into full objects before
                // construction.
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                Client client = clientDaoBase.findOne(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                // Column 0 is the request key that every child lookup and the membership form are
                // fetched by.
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


                // Filtering happens in Java after each request is fully loaded, so the filter does
                // not reduce the number of child queries.
                if (valeur!=null && !valeur.trim().equalsIgnoreCase("")){
                    // matches() must cover the whole string, so the pattern is wrapped in ".*" to
                    // act as a substring search. For example, "jean" gives ".*jean.*", which
                    // matches the name "JEANNOT".
                    String vaRgex = ".*" + valeur + ".*";
                    if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
                            ||Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
                            || Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
                            || Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()){
                        lDemandeCreds.add(demandeCred);
                    }
                }else {
                    lDemandeCreds.add(demandeCred);
                }

            }
            // Close the cursor before the database that produced it.
            cursor.close();
            close();

            return lDemandeCreds;
        }
        cursor.close();
        close();

        return null;
    }


    /**
     * Lighter listing of the agent's "encours" requests, ordered by client name and first name.
     * Only the columns the list needs are read, plus the prospect and guarantees. Unlike the
     * method above, the filter checks only name and first name, in SQL. Returns null when no row
     * matches.
     */
    public List<DemandeCred> findAllDemandeEnCourCustom_aff(String valeur){

        List<DemandeCred> lDemandeCreds = new ArrayList<>();

        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());
        ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());

        Cursor cursor = null;

        if (valeur!=null && !valeur.trim().equalsIgnoreCase("")){
            // Turns valeur into a LIKE pattern. For example, ab"c becomes %ab'c%, which matches
            // any name containing ab'c. The same value is bound to both name placeholders.
            valeur = "%"+valeur.replace('"','\'')+"%";
            cursor = open().rawQuery("SELECT clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient, clr.noventecl clr_noventecl, clr.idclient clr_idclient, "+
                    "clr.crrek_es_efectivo clr_crrek_es_efectivo, dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss, dmd.tipoproducto dmd_tipoproducto, "+
                    "dmd.montant_maximum dmd_montant_maximum, dmd.datedemande dmd_datedemande, dmd.avaliseurdmd dmd_avaliseurdmd, av.sgsidav av_sgsidav, "+
                    "av.nomclient av_nomclient, av.prenomclient av_prenomclient "+
                    "from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ? and ( clr.nomclient like ? or clr.prenomclient like ? ) order by clr.nomclient ASC , clr.prenomclient ASC ;",new String[]{"encours", LoginActivity.agentCredit.getCodeAg(), valeur, valeur});

        }else {
            // With no filter, the same query is run without the name condition.
            cursor = open().rawQuery("SELECT clr.sgsid clr_sgsid, clr.nomclient clr_nomclient, clr.prenomclient clr_prenomclient, clr.noventecl clr_noventecl, clr.idclient clr_idclient, "+
                    "clr.crrek_es_efectivo clr_crrek_es_efectivo, dmd.nodemande dmd_nodemande, dmd.montantsol dmd_montantsol, dmd.date_decaiss dmd_date_decaiss, dmd.tipoproducto dmd_tipoproducto, "+
                    "dmd.montant_maximum dmd_montant_maximum, dmd.datedemande dmd_datedemande, dmd.avaliseurdmd dmd_avaliseurdmd, av.sgsidav av_sgsidav, "+
                    "av.nomclient av_nomclient, av.prenomclient av_prenomclient "+
                    "from demandecr dmd  INNER JOIN client clr ON dmd.clientdmd = clr.sgsid LEFT JOIN avaliseur av ON dmd.avaliseurdmd = av.sgsidav where statudmd = ? and agentCreditD = ? order by clr.nomclient ASC , clr.prenomclient ASC ;",new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

        }


        if (cursor.getCount()!=0){
            while (cursor.moveToNext()){
                DemandeCred demandeCred = new DemandeCred();
                // Columns are read by their aliases because client and avaliseur both have
                // nomclient and prenomclient, and the prefixes keep those names apart. The no-arg
                // DemandeCred must already hold a Client, since its fields are set in place.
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
                // The avaliseur is LEFT JOINed, so a request without one gets an explicit null
                // guarantor. The else branch relies on the no-arg DemandeCred already holding an
                // Avaliseur.
                if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
                    demandeCred.setAvaliseurDem(null);
                }else {
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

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
     * Returns the "terminer" request with this number, fully rebuilt in the same way as
     * findAllDemandeEnCourCustom, or null if there is none.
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

        if (cursor.getCount() != 0) {
            // Each row overwrites demandeCred, so if several rows share the number, the last row
            // read is returned.
            while (cursor.moveToNext()) {
                AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
                Client client = clientDaoBase.findOne(cursor.getString(19));
                Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
                // Guarantees here are loaded through findAllofOne, not the findAllofOne2 used for
                // "encours" requests.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
                List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
                List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
                List<ClassExploitationAgri>liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
                List<CycleAgri>lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
                Analyse analyse = analyseDao.findOne(cursor.getString(0));

                FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
                FormulairAdhesionObj formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));

                // Same positional column mapping as findAllDemandeEnCourCustom. Any change to the
                // table layout must be applied in both places.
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

}

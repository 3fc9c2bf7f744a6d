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
 * Reads credit requests from the demandecr table and assembles DemandeCred objects together with
 * their related records.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred>{
    
    /**
     * This returns every request with status "terminer" owned by the logged-in agent, fully loaded
     * with its agent, client, guarantor, child lists, analysis and membership form.
     * LoginActivity.agentCredit must be set before the call. Each row runs about ten further
     * lookups, so cost grows with the number of rows.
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
        
        // Every read below uses a fixed column position from "select *", so the table's column
        // order is part of the contract. Column 0 is the request number that keys every child
        // lookup, 17 is the guarantor, 18 the agent and 19 the client. Adding or reordering a
        // column in demandecr shifts indices 0 to 46 and silently misassigns fields.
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
                // Columns 30 to 46 are not constructor arguments and are set afterwards, still by
                // fixed position.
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
                
                lDemandeCreds.add(demandeCred);
                
            }
            
            // The cursor is closed before the database is closed.
            cursor.close();
            close();

            return lDemandeCreds;
            
        }else{
            cursor.close();
            close();
            // An empty result gives null, not an empty list, so callers must test for null.
            return null;

        }
    }

    /**
     * This loads the same rows as findAllDemandeTerminer and then filters them in memory. Every
     * row, even a rejected one, pays for all its child lookups. A null or blank value keeps every
     * row.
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
                    // Pattern.quote makes the search text literal, so characters like "." or "("
                    // match themselves. The surrounding ".*" turns matches() into a substring
                    // test: "an" matches "Jean".
                    String vaRgex = ".*" + Pattern.quote(valeur) + ".*";
                    // The fields are tried in order and the first hit adds the request, so a
                    // request matching several fields is still added once. The request number, the
                    // client and the client's id, last name and first name must be non-null here,
                    // because a Matcher on a null input throws NullPointerException.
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
            // Null comes back only when no "terminer" row exists at all. If rows exist but the
            // filter rejects them all, the result is an empty list.
            return null;

        }
    }

    /**
     * This is a light listing for display. It reads only the columns it needs, filters and sorts
     * by client last name then first name in SQL, and loads only guarantees, the membership form
     * and the prospect per row. Other fields of each DemandeCred keep their defaults.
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

            // Double quotes in the search text become single quotes before the LIKE pattern is
            // built, so "Jean" searches as 'Jean'. The text is bound as a parameter, but % and _
            // typed by the user still act as LIKE wildcards.
            String valNouv = valeur.replace('"','\'');

            // Wrapping the text in % gives a substring match. For example, "jea" becomes "%jea%"
            // and matches "Jean". SQLite's LIKE ignores case only for ASCII letters.
            String val = "%"+valNouv+"%";

            // The client and guarantor columns are aliased with clr_ and av_ because both tables
            // have nomclient and prenomclient. Without the prefixes, getColumnIndex could not tell
            // them apart. The INNER JOIN drops requests whose client row is missing. The LEFT JOIN
            // keeps requests with no guarantor and leaves their av_ columns null.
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
            // This branch must keep exactly the same aliases as the search branch, because the
            // loop below reads every value by alias name.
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

        if(cursor.getCount() != 0){

            while(cursor.moveToNext()){

                // The loop calls getClient() and getAvaliseurDem() directly on a fresh
                // DemandeCred, so the no-argument constructor must supply both objects.
                DemandeCred demandeCred = new DemandeCred();
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                // The prospect is looked up by the client's noventecl, which costs one extra query
                // per row.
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
                demandeCred.setUpdate_all_dmd(cursor.getString(cursor.getColumnIndex("dmd_upload_all_dmd")));

                // The test uses the request's guarantor id, not av_sgsidav. If the id is set but
                // no guarantor row matches, the guarantor object is kept with null id and names.
                if(cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
                    demandeCred.setAvaliseurDem(null);
                }else{
                    demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
                    demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
                    demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
                }

                // Guarantees are loaded through findAllofOne2_re, not the findAllofOne used by the
                // full loaders.
                List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne2_re(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);

                FormulairAdhesionObj formulairAdhesionObj = new FormulaireAdhesionDao(getContext()).findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
                demandeCred.setlGarrantieOb(lGarrantieOb);
                demandeCred.setFormAdhesionObj(formulairAdhesionObj);
                // The agent comes from the session rather than the row. This matches because the
                // query already restricts agentCreditD to that agent's code.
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
}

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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DemandeCredDaoBase extends DAOBase<DemandeCred> {
    /**
     * checkDenree looks for whatever value updateValidationDenree wrote. The field is not final,
     * so changing it between the two calls breaks the match.
     */
    public static String VAL_VERIFY_DENREE = "valeur";

    /**
     * Lists the logged-in agent's finished credit requests ("terminer") for display, optionally
     * filtered by a search term. Returns null, not an empty list, when the query finds no row.
     */
    public List<DemandeCred> findAllDemandeTerminerListUp_custom_aff(String valRech) {
        Cursor cursor;
        List<DemandeCred> lDemandeCreds;
        lDemandeCreds = new ArrayList<>();
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());

        // A null, empty or whitespace-only term lists every finished request of the agent.
        if (valRech == null || valRech.trim().equalsIgnoreCase("")) {
            // LoginActivity.agentCredit must be set before this call. The agent code scopes the
            // rows to the logged-in agent. The client join is INNER, so a request whose client row
            // is missing is left out.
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

            // "ab" becomes "%ab%", so LIKE finds the term anywhere in the field. Double quotes are
            // turned into single quotes. A % or _ typed by the user still acts as a LIKE wildcard
            // because it is not escaped.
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
        if ( cursor.getCount() != 0 ) {

            while (cursor.moveToNext()) {
                DemandeCred demandeCred = new DemandeCred();
                // get demmande client
                demandeCred.getClient().setSgsId(cursor.getString(cursor.getColumnIndex("clr_sgsid")));
                demandeCred.getClient().setNom(cursor.getString(cursor.getColumnIndex("clr_nomclient")));
                demandeCred.getClient().setPrenom(cursor.getString(cursor.getColumnIndex("clr_prenomclient")));
                // Each row costs one prospect query, one guarantee query and one adhesion-form
                // query, all keyed on the request number or sale number of that row.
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

                // The check uses the request's own avaliseur id. With an id whose avaliseur row is
                // missing, the LEFT JOIN gives null av_ columns, and those nulls are copied into
                // the existing avaliseur object.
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


                // Rows are kept only when isUploadAll accepts them, so a non-empty cursor can
                // still end with an empty list.
                if (isUploadAll(demandeCred)) {
                    lDemandeCreds.add(demandeCred);
                }

            }

            // The cursor and the database are closed on both return paths.
            cursor.close();
            this.close();
            return lDemandeCreds;

        }
        cursor.close();
        this.close();
        return null;
    }

    /**
     * Loads full renewal requests from demandecr_re whose status is anything but "encours", with
     * their guarantees, evaluations, commodities, farms, cycles and analysis. The search is
     * applied in Java after each row is fully built, so every row costs those child queries even
     * when it is filtered out.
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
        // No line of this method assigns this variable, so every request it returns carries a null
        // adhesion form.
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

        // Every value below is read by column position from select *, so the constructor arguments
        // and the setters from 30 to 48 depend on the exact column order of demandecr_re. Adding
        // or reordering a column shifts every later field.
        cursor = this.open().rawQuery("select * from demandecr_re" +
                " where statudmd <> ? and agentCreditD = ? ", new String[]
                {"encours", LoginActivity.agentCredit.getCodeAg()});

        if ( cursor.getCount() != 0 ) {
            while (cursor.moveToNext()) {
                // Columns 18, 19 and 17 hold the agent, client and avaliseur keys. Column 0 is the
                // request number, and every child lookup below is keyed on it.
                agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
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


                // A null, empty or blank term keeps every row. Otherwise a row is kept when the
                // request number, client id, last name or first name contains the term, ignoring
                // case.
                if (valRech != null && !valRech.trim().equalsIgnoreCase("")) {
                    // the search term is matched literally
                    String vaRgex = ".*"+Pattern.quote(valRech)+".*";
                    // matches() needs the whole string to match, hence the leading and trailing
                    // .*. Because . does not cross line breaks, a value containing a newline is
                    // not matched.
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
     * Lighter listing of the renewal tables (demandecr_re, client_re, avaliseur_re) for display.
     * Unlike the finished-request listing it loads no prospect, no adhesion form and no upload
     * flag, and it keeps every row. It returns null when nothing matches.
     */
    public List<DemandeCred> findAllRenewCustom_aff(String valRech) {
        Cursor cursor;
        List<DemandeCred> lDemandeCreds;
        lDemandeCreds = new ArrayList<>();

        new AvaliseurDaoBase(getContext());
        new ClientDaoBase(getContext());
        new AgentCreditDaoBase(getContext());
        GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(getContext());


        if (valRech == null || valRech.trim().equalsIgnoreCase("")) {
            // Renewal requests are selected by status other than "encours", the reverse of the
            // equality test used for finished requests.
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

            // Same wrapping as the finished-request search: "ab" becomes "%ab%", and double quotes
            // become single quotes.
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

                // A request without an avaliseur id gets a null avaliseur. Callers must null-check
                // it before reading names.
                if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null) {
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
            this.close();
            return lDemandeCreds;

        }
        cursor.close();
        this.close();
        return null;
    }

    /**
     * Stores the suggested maximum amount. Returns false when no request has this number and true
     * when at least one row was updated.
     */
    public Boolean updateMontantSugg(String noDmd, Float montant) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("montant_maximum", montant);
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
     * Marks the request's commodity check by writing VAL_VERIFY_DENREE into for_verify_denree.
     * Returns false when no row has this number.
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
     * True when any row of demandecr carries the marker value, false when none does.
     */
    public Boolean checkDenree(String noDmd) {
        DemandeCred demandeCred = new DemandeCred();

        Cursor cursor;
        String query;
        query = "select * from demandecr" +
                " where for_verify_denree = ? ";
        cursor = this.open().rawQuery( query, new String[]{VAL_VERIFY_DENREE});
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
     * Sets the upload_all_dmd marker that the finished-request listing reads back into
     * update_all_dmd. Returns false when no row has this number.
     */
    public Boolean updateAllUp(String noDmd) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("upload_all_dmd", "upload_all_value");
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
     * Writes the insurance decision text unchanged into decassu. Returns false when no request has
     * this number.
     */
    public Boolean updateDesisionAssurance(String noDmd, String result) {
        ContentValues contentValues = new ContentValues();
        Integer val;

        contentValues.put("decassu", result);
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

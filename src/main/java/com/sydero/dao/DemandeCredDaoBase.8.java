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

public class DemandeCredDaoBase extends DAOBase<DemandeCred>{
	
	/**
	 * Returns the logged-in agent's requests with status "encours" that pass isAssurable. Returns
	 * null, not an empty list, when the agent has no such rows at all. Returns an empty list when
	 * rows exist but none pass. LoginActivity.agentCredit must be set before the call.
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

		// "select *" is read by position below (0 to 46), so the column order of demandecr must
		// match those indexes. Adding or reordering columns shifts every field.
		Cursor cursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});
		// A zero count goes to the null-returning branch without looping.
		if(cursor.getCount() !=0){
			while (cursor.moveToNext()){
				// Columns 18, 19 and 17 hold the keys of the agent, client and avaliseur, which
				// are resolved through their own DAOs.
				AgentCredit agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				Client client = clientDaoBase.findOne(cursor.getString(19));
				Avaliseur avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				
				// Column 0 is the request key; every child list and the analysis are looked up by
				// it.
				List<GarrantieOb> lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				List<ClassCreditoEval> lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				List<ClassDenree> lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				

				List<ClassExploitationAgri> liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				List<CycleAgri> lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				Analyse analyse=analyseDao.findOne(cursor.getString(0));

				FormulaireAdhesionDao formulaireAdhesionDao=new FormulaireAdhesionDao(getContext());
				FormulairAdhesionObj formulairAdhesionObj=formulaireAdhesionDao.findOne(cursor.getString(0));

				// The constructor takes columns 0 to 29 in order, with the three resolved objects
				// in place of 17 to 19. Columns 30 to 46 are applied through setters.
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
				// Rows are fully built before the test, so child lookups run even for requests
				// that are then dropped.
				if (isAssurable(demandeCred)){
					lDmd.add(demandeCred);
				}

				
			}
			
			// The cursor is closed before the database connection it reads from.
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
	 * Same loading and null-on-no-rows rule as findAllDemandeEncourAssurable, plus an optional
	 * text filter. A null or blank valeur keeps every assurable request.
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

		// Columns are read by position, as in findAllDemandeEncourAssurable.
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

				if (isAssurable(demandeCred)){

					// Only a whitespace-only value counts as blank. A non-blank value is used
					// untrimmed, so " ab " also searches for the spaces.
					if (valeur != null && !valeur.trim().equalsIgnoreCase("")){

						// Search text is matched literally, as a substring
						String vaRgex = ".*"+Pattern.quote(valeur)+".*";
						// matches() must cover the whole field, hence the surrounding ".*".
						// Quoting makes regex characters in valeur literal. For example, "a.b"
						// matches "xa.by" but not "xazby".
						Pattern pattern = Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE);

						// A request is kept if the text appears in its number, or in the client's
						// SGS id, last name or first name.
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
	 * Light variant for listing. It builds only client, avaliseur and form data, and keeps only
	 * requests whose decassu is "Y". Returns null when the query yields no rows.
	 */
	public List<DemandeCred> findAllDemandeEncourAssurableCustom_aff(String valeur){
		List<DemandeCred> lDmd = new ArrayList<>();

		new ClassDenreeDao(getContext());
		FormulaireAdhesionDao formulaireAdhesionDao=new FormulaireAdhesionDao(getContext());
		ProspectDaoBase prospectDaoBase = new ProspectDaoBase(getContext());
		Cursor cursor;

		// The search is done in SQL with LIKE on the client's last and first name only. It does
		// not cover the request number or SGS id, unlike the Custom method.
		if (valeur != null && !valeur.trim().equalsIgnoreCase("")) {
			// Double quotes are turned into single quotes. The value is still passed as a bound
			// argument, not spliced into the SQL.
			valeur = valeur.replace('"','\'');
			// Wrapping in % makes LIKE a substring match. For example, "jean" becomes "%jean%".
			// Any % or _ typed by the user still acts as a wildcard.
			valeur = "%"+valeur+"%";

			// The INNER JOIN drops requests with no matching client row. The LEFT JOIN keeps
			// requests without an avaliseur, whose av_ columns come back null. Results are sorted
			// by client last name, then first name.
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


		// Columns are read by alias here, so the select list can be reordered without breaking
		// this loop.
		if(cursor.getCount() !=0){
			while (cursor.moveToNext()) {

				// The no-argument constructor must supply non-null Client and Avaliseur objects,
				// since their setters are called directly.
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
				demandeCred.setDecisionAssurance(cursor.getString(cursor.getColumnIndex("dmd_decassu")));

				// The test uses the request's avaliseur key, not the joined row. A key with no
				// avaliseur row still fills the three fields, with nulls.
				if (cursor.getString(cursor.getColumnIndex("dmd_avaliseurdmd")) == null){
					demandeCred.setAvaliseurDem(null);
				}else{
					demandeCred.getAvaliseurDem().setSgsId(cursor.getString(cursor.getColumnIndex("av_sgsidav")));
					demandeCred.getAvaliseurDem().setNom(cursor.getString(cursor.getColumnIndex("av_nomclient")));
					demandeCred.getAvaliseurDem().setPrenom(cursor.getString(cursor.getColumnIndex("av_prenomclient")));
				}

				FormulairAdhesionObj formulairAdhesionObj=formulaireAdhesionDao.findOne(cursor.getString(cursor.getColumnIndex("dmd_nodemande")));
				demandeCred.setFormAdhesionObj(formulairAdhesionObj);

				// The "Y" test is case-insensitive, and a null decision is excluded. The filter
				// runs after the per-row prospect and form lookups.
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
}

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
 * DAO loading credit requests from the local database, together with their
 * related guarantees, evaluations, analyses and membership forms.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred> {

	/**
	 * Returns the "encours" request with this number, fully loaded with its agent, client,
	 * guarantor, guarantees, evaluations, crops, farming data, crop cycles, analysis and
	 * membership form. Returns null when no row matches or when isAssurable rejects the loaded
	 * request.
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
		// The column indexes read below follow the table's column order under "select *". Adding
		// or reordering a column in demandecr shifts every index in this method and in the two
		// list methods.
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
		// An empty result closes the cursor and connection and returns null without building
		// anything.
		if (cursor.getCount() != 0) {

			// If several rows share this number and status, each pass overwrites demandeCred, so
			// the last row read is the one checked and returned.
			while (cursor.moveToNext()) {

				// Columns 18, 19 and 17 hold the agent, client and guarantor keys. They are looked
				// up first because the constructor takes the loaded objects, not the keys.
				agentCredit = agentCreditDaoBase.findOne(cursor.getString(18));
				client = clientDaoBase.findOne(cursor.getString(19));
				avaliseur = avaliseurDaoBase.findOne(cursor.getString(17));
				// Column 0 is the request number. Every child table is queried by it while this
				// cursor is still open.
				lGarrantieOb = garrantieObDaoBase.findAllofOne(cursor.getString(0));
				lCreditoEval = classCreditoEvalDao.findAllOfOne(cursor.getString(0));
				lClassDenrees = classDenreeDao.findAllofOne(cursor.getString(0));
				liClassExploitationAgris = classExploitationAgriDao.findAllOfOne(cursor.getString(0));
				lCycleAgri = cycleAgriDao.findAllOfOne(cursor.getString(0));
				analyse = analyseDao.findOne(cursor.getString(0));
				formulaireAdhesionDao = new FormulaireAdhesionDao(getContext());
				formulairAdhesionObj = formulaireAdhesionDao.findOne(cursor.getString(0));
				// Columns 17 to 19 are skipped in the positional arguments because their loaded
				// objects take those places.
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
			// The cursor and connection are closed before isAssurable runs, so the check sees only
			// the object already built.
			cursor.close();

			close();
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
	 * Lists the "terminer" requests of the logged-in agent that pass isUpload. Requires
	 * LoginActivity.agentCredit to be set before the call. Returns null when the query finds no
	 * row, but an empty list when rows exist and none pass isUpload, so callers must handle both.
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

		// The agent code comes from the static login state, so the result changes with whoever is
		// logged in.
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

			// Every row is loaded in full, child lookups included, before isUpload decides whether
			// it is kept.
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
				// Rows that fail isUpload are dropped silently. They do not affect the
				// null-versus-empty outcome above.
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
	 * Same query and loading as findAllDemandeTerminerListUp, with an optional search on the rows
	 * that pass isUpload. A null, empty or whitespace-only valeur keeps every such row. The
	 * null-versus-empty return rule is the same as in that method.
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

		// Filtering by valeur happens in memory after the full load, so the query and child
		// lookups cost the same whatever the search text.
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

					// The blank test uses the trimmed text, but the pattern below uses valeur as
					// given. A search of " ab" therefore needs the leading space to appear in a
					// field.
					if (valeur != null && !valeur.trim().equalsIgnoreCase("")) {

						// the search text is matched literally, as a substring
						String vaRgex = ".*" + Pattern.quote(valeur) + ".*";

						// The match is case-insensitive and checks the request number, then the
						// client's id, last name and first name, stopping at the first hit.
						// Matcher does not accept a null input, so the client and these three
						// fields are assumed set. Example: valeur "dup" keeps a client named
						// "Dupont".
						if (Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getNoDemande()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getSgsId()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getNom()).matches()
								|| Pattern.compile(vaRgex, Pattern.CASE_INSENSITIVE).matcher(demandeCred.getClient().getPrenom()).matches()) {

							// A request is added once even when several fields match, because the
							// checks are joined by ||.
							lDemandeCreds.add(demandeCred);

						}
					} else {

						lDemandeCreds.add(demandeCred);

					}


				}

			}
			// Cursor and connection are closed only after the loop, because each row's child
			// lookups still read from them.
			cursor.close();

			close();
			return lDemandeCreds;
		} else {
			cursor.close();
			close();
			return null;
		}
	}

}

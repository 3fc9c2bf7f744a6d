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
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for credit requests, kept in two tables: demandecr and its renewal copy
 * demandecr_re. Every method opens the database and closes it again before returning.
 */
public class DemandeCredDaoBase extends DAOBase<DemandeCred>{
	/**
	 * Rewrites every listed column of the demandecr row whose nodemande matches, including
	 * nodemande itself. Returns false when no row matched, so it never inserts.
	 */
	@Override
	public Boolean update(DemandeCred obj) {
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
		// When the request has no guarantor, the exception is swallowed and avaliseurdmd is left
		// out of the values. The stored guarantor then stays as it was instead of being cleared.
		try {
			contentValues.put("avaliseurdmd", obj.getAvaliseurDem().getSgsId());
		} catch (Exception e) {
		}
		// Unlike the guarantor, the agent and the client are read without a guard, so both must be
		// set before calling.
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

		// The lookup value is the request's own number, so a changed number finds no row and the
		// method returns false.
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
	 * Same column set and rules as update, but it writes to the renewal table demandecr_re.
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
	 * Changes only the guarantor of the demandecr row with number CodeD and leaves every other
	 * column as it was.
	 */
	public Boolean update(String CodeD, String CodeAv) {
		ContentValues contentValues = new ContentValues();
		try {
			contentValues.put("avaliseurdmd", CodeAv);
		} catch (Exception e) {
		}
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
	 * Guarantor-only update for the renewal table demandecr_re.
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
	 * Returns true whether or not a renewal row matched code, so the result says nothing about the
	 * write.
	 */
	public Boolean updateOldId_re(String code, String oldId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("old_id", oldId);
		open().update("demandecr_re", contentValues, "nodemande =?", new String[]{code});
		close();
		return true;
	}

	/**
	 * Same rule as updateOldId_re, but for new_id: the result is always true.
	 */
	public Boolean updateNewId_re(String code, String newId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("new_id", newId);
		open().update("demandecr_re", contentValues, "nodemande =?", new String[]{code});
		close();
		return true;
	}

	/**
	 * True when at least one demandecr row has this number.
	 */
	@Override
	public Boolean checkCode(String code) {
		DemandeCred obPrac = new DemandeCred();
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
	 * Same check as checkCode, run against the renewal table.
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
	 * Counts requests for the upload progress. The total is every demandecr row, and the uploaded
	 * value is the total minus the rows still marked "0-0-0".
	 */
	@Override
	public QuantiteUpload quantiteUp() {

		QuantiteUpload Up = new QuantiteUpload();
		Cursor cursor = open().rawQuery("select * from demandecr",null);
		// rows whose datepost is still "0-0-0" have not been uploaded yet
		Cursor cursor2 = open().rawQuery("select * from demandecr where datepost = ? ",new String[]{"0-0-0"});

		System.out.println("GOD ---- " + cursor.getCount());
		System.out.println("GOD ---- " + cursor2.getCount());

		Up.setTotal(cursor.getCount());
		// For example, 10 rows with 3 still pending gives a total of 10 and an uploaded value of
		// 7.
		Up.setValeurUp(cursor.getCount() - cursor2.getCount());

		cursor.close();
		cursor2.close();
		close();
		return Up;

	}

	/**
	 * Stores the request's datepost. Any value other than "0-0-0" makes quantiteUp count the row
	 * as uploaded. Always returns true.
	 */
	@Override
	public Boolean updateAfterUp(DemandeCred obj) {

		ContentValues values = new ContentValues();

		values.put("datepost", obj.getDatePost());

		open().update("demandecr", values, "nodemande =?", new String[]{obj.getNoDemande()});
		close();
		return true;
	}

	/**
	 * Loads one request still marked "encours", with its agent, client, guarantor and child lists
	 * attached. Returns null when no such row exists, including when the request exists with
	 * another status.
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

		Cursor userCursor = open().rawQuery("select * from demandecr where nodemande = ? and statudmd = ?", new String[]{CodeDemande, "encours"});

		DemandeCred obPrac = null;

		if (userCursor.getCount() != 0) {
			// If several rows match, each pass replaces obPrac, so the last row read is returned.
			while (userCursor.moveToNext()) {

				// Columns are read by position from "select *". Column 18 gives the agent code, 19
				// the client and 17 the guarantor, and column 0 keys every child list. Reordering
				// the table's columns shifts all of these reads.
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

				// The constructor takes columns 0 to 29 in table order, mixing float, int and
				// string reads. Each read type must match its position.
				obPrac = new DemandeCred(userCursor.getString(0), userCursor.getString(1), userCursor.getString(2),
						userCursor.getFloat(3),userCursor.getFloat(4),
						userCursor.getInt(5), userCursor.getInt(6), userCursor.getString(7),
						userCursor.getFloat(8),userCursor.getString(9),
						userCursor.getFloat (10),userCursor.getFloat(11), userCursor.getString(12), userCursor.getInt(13),
						userCursor.getInt(14), userCursor.getString(15), userCursor.getString(16), agentCredit,
						client, avaliseur, userCursor.getString(20), userCursor.getString(21), userCursor.getString(22), userCursor.getString(23), userCursor.getString(24),
						userCursor.getFloat(25),userCursor.getInt(26),userCursor.getInt(27), userCursor.getString(28), userCursor.getString(29));
				// Columns 30 to 46 are not covered by the constructor and are set one by one. They
				// must still follow table order.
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
	 * Lists every "encours" request that belongs to the agent now logged in. Each row is built
	 * with the same positional reads as findOneEnCour.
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

		// LoginActivity.agentCredit must be set before calling, because its code filters the rows.
		Cursor userCursor = open().rawQuery("select * from demandecr where statudmd = ? and agentCreditD = ? ", new String[]{"encours", LoginActivity.agentCredit.getCodeAg()});

		if (userCursor.getCount() != 0) {

			while (userCursor.moveToNext()) {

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
			// When nothing matches, the result is null rather than an empty list, so callers must
			// check for null before iterating.
			userCursor.close();
			close();
			return null;
		}
		userCursor.close();
		close();
		return lDemandeCreds;
	}

}

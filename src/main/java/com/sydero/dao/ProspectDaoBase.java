/*
 * Stores prospects in the local SQLite database and reads them back as Prospect objects with a
 * nested Exploitation. Writes build ContentValues keyed by column name, while every read rebuilds
 * objects by column position from select *, so the table's column order is a contract for all
 * finders. Several finders keep only stat_prosp "p" rows for the agent in
 * LoginActivity.agentCredit. A datepost of "0-0-0" splits the rows findFoUplo returns from those
 * quantiteUp counts in valeurUp, and updateAfterUp moves a row between the two. findAllPCustom
 * also loads linked DemandeCred and Client records through the links that updateFlagDemande,
 * updateFlagClient and the ToNull methods set and clear.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.Exploitation;
import com.sydero.bean.Prospect;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Data access for the "prospect" table. Rows are identified by novente. Apart from findCustom,
 * each method opens the database and closes it before returning.
 */
public class ProspectDaoBase extends DAOBase<Prospect> {

	public ProspectDaoBase(Context pContext) {
		super(pContext);
	}

	/**
	 * Writes novente, the detail columns and the crven audit columns; stat_prosp, datepost,
	 * no_demande_prosp and no_client_prosp are not put, so a new row gets whatever the schema
	 * assigns them. obj.getExploitation() must not be null because twelve of its fields are read
	 * without a check.
	 */
	@Override
	public Boolean inserer(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("novente", obj.getNoVente());
		value.put("datevent", obj.getDateVent());
		value.put("nompros", obj.getNom());
		value.put("prenompros", obj.getPrenom());
		value.put("aliasprosp", obj.getAlias());
		value.put("sexeprosp", obj.getSexe());
		value.put("typeidprosp", obj.getTypyIdenti());
		value.put("idprosp", obj.getIdentification());
		value.put("activiteprosp", obj.getActiviteProsp());
		value.put("correspondance", obj.getCorrespondance());
		value.put("produit", obj.getProduit());
		value.put("typologie", obj.getTypologie());
		value.put("deciprosp", obj.getDeciProsp());
		value.put("daterdv", obj.getDateRDV());
		value.put("montant", obj.getMontant());
		value.put("agentdcre", obj.getAgentDeCred());
		value.put("rueetnumexp", obj.getExploitation().getRueEtNumExp());
		value.put("rueprinciexp", obj.getExploitation().getRuePrinciExp());
		value.put("departeexp", obj.getExploitation().getDeparteExp());
		value.put("villeexp", obj.getExploitation().getVilleExp());
		value.put("sectionruexp", obj.getExploitation().getSectionRuExp());
		value.put("habitaexp", obj.getExploitation().getHabitaExp());
		value.put("localiteexp", obj.getExploitation().getLocaliteExp());
		value.put("detailadexp", obj.getExploitation().getDetailAdExp());
		value.put("telephoneexp", obj.getExploitation().getTelephoneExp());
		value.put("telephoneexp2", obj.getExploitation().getTelephoneExp2());
		value.put("raisonpos", obj.getRaison());
		value.put("old_id", obj.getOldId());
		value.put("crven_fecha_venta", obj.getCrven_fecha_venta());
		value.put("crven_user", obj.getCrven_user());
		value.put("crven_user_mod", obj.getCrven_user_mod());
		value.put("crven_fecha_mod", obj.getCrven_fecha_mod());
		value.put("crven_fecha_probabilitad", obj.getCrven_fecha_probabilitad());
		value.put("crven_autres_raisons", obj.getCrven_autres_raisons());
		value.put("crven_neg_numero", obj.getExploitation().getCrcli_neg_numero());
		value.put("crven_neg_arrondissement", obj.getExploitation().getCrcli_neg_arrondissement());
		this.open().insert("prospect", null, value);
		this.close();

		return true;
	}

	/**
	 * Returns every row with no agent, status or datepost filter, and an empty list for an empty
	 * table.
	 */
	@Override
	public List<Prospect> findAll() {
		List<Prospect> ListProspect = new ArrayList<Prospect>();

		Cursor cursor = this.open().rawQuery("select * from prospect", null);

		// Indexes 0 to 26 feed the constructor, with 14 read as a float for montant and 16 to 25
		// forming the Exploitation; 27 to 39 are then set one by one, ending with the two
		// crcli_neg fields on the Exploitation. Adding, dropping or reordering a table column
		// shifts every later index in this and each other finder.
		while (cursor.moveToNext()) {
			Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
					cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
					cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
					cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
							cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21),
							cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25)),
					cursor.getString(26));

			p.setNo_demande_prosp(cursor.getString(27));
			p.setNo_client_prosp(cursor.getString(28));
			p.setStat_prosp(cursor.getString(29));
			p.setDatePost(cursor.getString(30));
			p.setOldId(cursor.getString(31));
			p.setCrven_fecha_venta(cursor.getString(32));
			p.setCrven_user(cursor.getString(33));
			p.setCrven_user_mod(cursor.getString(34));
			p.setCrven_fecha_mod(cursor.getString(35));
			p.setCrven_fecha_probabilitad(cursor.getString(36));
			p.setCrven_autres_raisons(cursor.getString(37));
			p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
			p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));

			ListProspect.add(p);
		}
		cursor.close();
		this.close();
		return ListProspect;
	}

	/**
	 * Returns only rows whose datepost is still "0-0-0", as an empty list rather than null when
	 * there are none; these are the rows quantiteUp leaves out of valeurUp.
	 */
	@Override
	public List<Prospect> findFoUplo() {
		List<Prospect> ListProspect = new ArrayList<Prospect>();

		Cursor cursor = this.open().rawQuery("select * from prospect where datepost = ?",
				new String[] { "0-0-0" });
		while (cursor.moveToNext()) {
			Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
					cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
					cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
					cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
							cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21),
							cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25)),
					cursor.getString(26));

			p.setNo_demande_prosp(cursor.getString(27));
			p.setNo_client_prosp(cursor.getString(28));
			p.setStat_prosp(cursor.getString(29));
			p.setDatePost(cursor.getString(30));
			p.setOldId(cursor.getString(31));
			p.setCrven_fecha_venta(cursor.getString(32));
			p.setCrven_user(cursor.getString(33));
			p.setCrven_user_mod(cursor.getString(34));
			p.setCrven_fecha_mod(cursor.getString(35));
			p.setCrven_fecha_probabilitad(cursor.getString(36));
			p.setCrven_autres_raisons(cursor.getString(37));
			p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
			p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));

			ListProspect.add(p);
		}
		cursor.close();
		this.close();

		return ListProspect;
	}

	/**
	 * A null ID returns null without opening the database, and no match also returns null.
	 */
	@Override
	public Prospect findOne(String ID) {

		if (ID == null) {
			return null;
		} else {
			Cursor cursor = this.open().rawQuery("select * from prospect where novente = ?",
					new String[] { ID });

			if (cursor.getCount() != 0) {
				Prospect p = null;
				// If several rows shared a novente, each pass overwrites p, so the last row read
				// is returned.
				while (cursor.moveToNext()) {
					p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
							cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
							cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
									cursor.getString(18), cursor.getString(19), cursor.getString(20),
									cursor.getString(21), cursor.getString(22), cursor.getString(23),
									cursor.getString(24), cursor.getString(25)),
							cursor.getString(26));

					p.setNo_demande_prosp(cursor.getString(27));
					p.setNo_client_prosp(cursor.getString(28));
					p.setStat_prosp(cursor.getString(29));
					p.setDatePost(cursor.getString(30));
					p.setOldId(cursor.getString(31));
					p.setCrven_fecha_venta(cursor.getString(32));
					p.setCrven_user(cursor.getString(33));
					p.setCrven_user_mod(cursor.getString(34));
					p.setCrven_fecha_mod(cursor.getString(35));
					p.setCrven_fecha_probabilitad(cursor.getString(36));
					p.setCrven_autres_raisons(cursor.getString(37));
					p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
					p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));
				}
				cursor.close();
				this.close();
				return p;
			} else {
				cursor.close();
				this.close();
				return null;
			}

		}

	}

	public Prospect findOne_re(String no_client) {
		return null;
	}

	/**
	 * Needs LoginActivity.agentCredit to be set, since its code is bound as the agentdcre filter.
	 * Rows must have stat_prosp "p" and the "0-0-0" datepost, sorted by last then first name.
	 * Returns null, not an empty list, when nothing matches, so callers must check for null.
	 */
	public List<Prospect> findAllP() {
		List<Prospect> lProspects = new ArrayList<Prospect>();

		Cursor cursor = this.open().rawQuery(
				"select * from prospect where stat_prosp = ? and agentdcre = ? and datepost = ? ORDER BY nompros ASC, prenompros ASC ",
				new String[] { "p", LoginActivity.agentCredit.getCodeAg(), "0-0-0" });

		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
						cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
						cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
								cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21),
								cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25)),
						cursor.getString(26));
				p.setNo_demande_prosp(cursor.getString(27));
				p.setNo_client_prosp(cursor.getString(28));
				p.setStat_prosp(cursor.getString(29));
				p.setDatePost(cursor.getString(30));
				p.setOldId(cursor.getString(31));
				p.setCrven_fecha_venta(cursor.getString(32));
				p.setCrven_user(cursor.getString(33));
				p.setCrven_user_mod(cursor.getString(34));
				p.setCrven_fecha_mod(cursor.getString(35));
				p.setCrven_fecha_probabilitad(cursor.getString(36));
				p.setCrven_autres_raisons(cursor.getString(37));
				p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
				p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));
				lProspects.add(p);
			}
			cursor.close();
			this.close();
			return lProspects;
		} else {
			cursor.close();
			this.close();
			return null;
		}
	}

	/**
	 * Runs the same query as findAllP, then filters in memory so the search can also reach the
	 * linked client's name, first name and SGS id, which are not columns of this table. A null or
	 * blank search keeps every row. If the query returns no rows the result is null, but if rows
	 * exist and none pass the filter the result is an empty list.
	 */
	public List<Prospect> findAllPCustom(String nodevenue) {
		List<Prospect> lProspects = new ArrayList<Prospect>();

		Cursor cursor = this.open().rawQuery(
				"select * from prospect where stat_prosp = ? and agentdcre = ? and datepost = ? ORDER BY nompros ASC, prenompros ASC ",
				new String[] { "p", LoginActivity.agentCredit.getCodeAg(), "0-0-0" });
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
						cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
						cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
								cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21),
								cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25)),
						cursor.getString(26));
				p.setNo_demande_prosp(cursor.getString(27));
				p.setNo_client_prosp(cursor.getString(28));
				p.setStat_prosp(cursor.getString(29));
				p.setDatePost(cursor.getString(30));
				p.setOldId(cursor.getString(31));
				p.setCrven_fecha_venta(cursor.getString(32));
				p.setCrven_user(cursor.getString(33));
				p.setCrven_user_mod(cursor.getString(34));
				p.setCrven_fecha_mod(cursor.getString(35));
				p.setCrven_fecha_probabilitad(cursor.getString(36));
				p.setCrven_autres_raisons(cursor.getString(37));
				p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
				p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));

				// Each row costs up to two extra lookups through other DAOs; a link left null by
				// updateDmdToNull or updateClToNull skips the lookup and keeps the empty default
				// object.
				DemandeCred dmd = new DemandeCred();
				if (p.getNo_demande_prosp() != null) {
					dmd = new DemandeCredDaoBase(getContext()).findOne(p.getNo_demande_prosp());
				}
				// An empty Client has a null name, so the client part of the filter below is
				// skipped for prospects without a client link.
				Client cl = new Client();

				if (p.getNo_client_prosp() != null) {
					cl = new ClientDaoBase(getContext()).findOne(p.getNo_client_prosp());
				}

				if (nodevenue != null && !nodevenue.trim().equalsIgnoreCase("")) {
					// the search text is matched literally
					String regex = ".*" + Pattern.quote(nodevenue) + ".*";
					// The client checks run only when the client and its name are non-null, and
					// its first name and SGS id are each checked for null before matching.
					if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(p.getNom()).matches()
							|| Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(p.getPrenom()).matches()
							|| ((cl != null && cl.getNom() != null)
									&& (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(cl.getNom())
											.matches()
											|| cl.getPrenom() != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(cl.getPrenom())
													.matches()
											|| cl.getSgsId() != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(cl.getSgsId())
													.matches()))) {
						lProspects.add(p);
					}
				} else {
					lProspects.add(p);
				}
			}
			cursor.close();
			this.close();
			return lProspects;
		} else {
			cursor.close();
			this.close();
			return null;
		}
	}

	/**
	 * Returns true when at least one row with this novente was removed, false when none matched.
	 */
	@Override
	public Boolean delete(String value) {

		int result = this.open().delete("prospect", "novente = ? ", new String[] { value });

		if (result == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;

		}
	}

	/**
	 * Rewrites the same detail and crven columns as inserer, except novente, which is the key, and
	 * old_id. datepost, stat_prosp and the two link columns are left unchanged; they change only
	 * through their dedicated update methods. Returns false when no row has obj's novente.
	 */
	@Override
	public Boolean update(Prospect obj) {
		ContentValues value = new ContentValues();

		value.put("datevent", obj.getDateVent());
		value.put("nompros", obj.getNom());
		value.put("prenompros", obj.getPrenom());
		value.put("aliasprosp", obj.getAlias());
		value.put("sexeprosp", obj.getSexe());
		value.put("typeidprosp", obj.getTypyIdenti());
		value.put("idprosp", obj.getIdentification());
		value.put("activiteprosp", obj.getActiviteProsp());
		value.put("correspondance", obj.getCorrespondance());
		value.put("produit", obj.getProduit());
		value.put("typologie", obj.getTypologie());
		value.put("deciprosp", obj.getDeciProsp());
		value.put("daterdv", obj.getDateRDV());
		value.put("montant", obj.getMontant());
		value.put("agentdcre", obj.getAgentDeCred());
		value.put("rueetnumexp", obj.getExploitation().getRueEtNumExp());
		value.put("rueprinciexp", obj.getExploitation().getRuePrinciExp());
		value.put("departeexp", obj.getExploitation().getDeparteExp());
		value.put("villeexp", obj.getExploitation().getVilleExp());
		value.put("sectionruexp", obj.getExploitation().getSectionRuExp());
		value.put("habitaexp", obj.getExploitation().getHabitaExp());
		value.put("localiteexp", obj.getExploitation().getLocaliteExp());
		value.put("detailadexp", obj.getExploitation().getDetailAdExp());
		value.put("telephoneexp", obj.getExploitation().getTelephoneExp());
		value.put("telephoneexp2", obj.getExploitation().getTelephoneExp2());
		value.put("raisonpos", obj.getRaison());
		value.put("crven_fecha_venta", obj.getCrven_fecha_venta());
		value.put("crven_user", obj.getCrven_user());
		value.put("crven_user_mod", obj.getCrven_user_mod());
		value.put("crven_fecha_mod", obj.getCrven_fecha_mod());
		value.put("crven_fecha_probabilitad", obj.getCrven_fecha_probabilitad());
		value.put("crven_autres_raisons", obj.getCrven_autres_raisons());
		value.put("crven_neg_numero", obj.getExploitation().getCrcli_neg_numero());
		value.put("crven_neg_arrondissement", obj.getExploitation().getCrcli_neg_arrondissement());
		System.out.println("update " + obj.getCrven_autres_raisons());
		int result = this.open().update("prospect", value, "novente =?",
				new String[] { obj.getNoVente() });

		if (result == 0) {

			this.close();
			return false;
		} else {

			this.close();
			return true;
		}
	}

	/**
	 * value1 is placed into the query text as the column name, while value2 is bound as the LIKE
	 * pattern, so the caller supplies any % or _ wildcards. For example, value1 "nompros" and
	 * value2 "Jo%" returns prospects whose last name starts with "Jo".
	 */
	@Override
	public List<Prospect> findCustom(String value1, String value2) {
		List<Prospect> ListProspect = new ArrayList<Prospect>();

		Cursor cursor = this.open().rawQuery("select * from prospect where " + value1 + " like ?",
				new String[] { value2 });

		while (cursor.moveToNext()) {
			Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
					cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
					cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
					cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
							cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21),
							cursor.getString(22), cursor.getString(23), cursor.getString(24), cursor.getString(25)),
					cursor.getString(26));

			p.setNo_demande_prosp(cursor.getString(27));
			p.setNo_client_prosp(cursor.getString(28));
			p.setStat_prosp(cursor.getString(29));
			p.setDatePost(cursor.getString(30));
			p.setOldId(cursor.getString(31));
			p.setCrven_fecha_venta(cursor.getString(32));
			p.setCrven_user(cursor.getString(33));
			p.setCrven_user_mod(cursor.getString(34));
			p.setCrven_fecha_mod(cursor.getString(35));
			p.setCrven_fecha_probabilitad(cursor.getString(36));
			p.setCrven_autres_raisons(cursor.getString(37));
			p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
			p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));
			ListProspect.add(p);
		}
		cursor.close();

		return ListProspect;
	}

	/**
	 * Returns true if any row has this novente, by checking the row count without reading columns.
	 */
	@Override
	public Boolean checkCode(String value) {

		Prospect t = new Prospect();
		Cursor cursor = this.open().rawQuery("select * from prospect where novente = ? ",
				new String[] { value });
		if (cursor.getCount() != 0) {

			this.close();
			cursor.close();
			return true;
		} else {
			this.close();
			cursor.close();
			return false;
		}
	}

	/**
	 * total counts all rows and valeurUp subtracts those still holding the "0-0-0" datepost. For
	 * example, 10 rows of which 3 have "0-0-0" give total 10 and valeurUp 7.
	 */
	@Override
	public QuantiteUpload quantiteUp() {
		QuantiteUpload qU = new QuantiteUpload();

		Cursor cursor = this.open().rawQuery("select * from prospect ", null);
		Cursor cursor2 = this.open().rawQuery("select * from prospect where datepost = ? ",
				new String[] { "0-0-0" });

		qU.setTotal(cursor.getCount());
		qU.setValeurUp(cursor.getCount() - cursor2.getCount());
		cursor.close();
		cursor2.close();
		this.close();

		return qU;
	}

	/**
	 * Only datepost is written, taken from obj, so the caller sets it first; any value other than
	 * "0-0-0" moves the row out of findFoUplo and into valeurUp.
	 */
	@Override
	public Boolean updateAfterUp(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("datepost", obj.getDatePost());
		this.open().update("prospect", value, "novente =?", new String[] { obj.getNoVente() });
		this.close();
		return true;
	}

	/**
	 * Changing stat_prosp to "np" removes the row from findAllP, findAllPCustom and
	 * findSuperCustom, which all require "p"; updateToProsP puts it back.
	 */
	public Boolean updateToProsNP(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("stat_prosp", "np");
		this.open().update("prospect", value, "novente =?", new String[] { obj.getNoVente() });
		this.close();
		return true;
	}

	/**
	 * Stores obj's demande number as the link that findAllPCustom follows to load a DemandeCred
	 * for this prospect.
	 */
	public Boolean updateFlagDemande(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("no_demande_prosp", obj.getNo_demande_prosp());
		this.open().update("prospect", value, "novente =?", new String[] { obj.getNoVente() });
		this.close();
		return true;
	}

	/**
	 * Stores obj's client number as the link findAllPCustom uses to search the client's name,
	 * first name and SGS id.
	 */
	public Boolean updateFlagClient(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("no_client_prosp", obj.getNo_client_prosp());
		this.open().update("prospect", value, "novente =?", new String[] { obj.getNoVente() });
		this.close();
		return true;
	}

	public Boolean updateToProsP(Prospect obj) {
		ContentValues value = new ContentValues();
		value.put("stat_prosp", "p");
		this.open().update("prospect", value, "novente =?", new String[] { obj.getNoVente() });
		this.close();
		return true;
	}

	/**
	 * why is the novente of the row whose demande link is cleared; the prospect then gets an empty
	 * DemandeCred in findAllPCustom.
	 */
	public Boolean updateDmdToNull(String why) {
		ContentValues value = new ContentValues();
		value.put("no_demande_prosp", (String) null);

		this.open().update("prospect", value, "novente = ? ", new String[] { why });

		this.close();
		return true;

	}

	/**
	 * why is the novente of the row whose client link is cleared, after which findAllPCustom
	 * matches the search only against the prospect's own names.
	 */
	public Boolean updateClToNull(String why) {
		ContentValues value = new ContentValues();
		value.put("no_client_prosp", (String) null);

		this.open().update("prospect", value, "novente = ? ", new String[] { why });

		this.close();
		return true;

	}

	/**
	 * Removes all rows, passing null as the where clause; returns false when the table was already
	 * empty.
	 */
	public Boolean deleteAll() {
		int result = this.open().delete("prospect", null, null);

		if (result == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;

		}
	}

	/**
	 * nodevenue must not be null, since it is trimmed before any check. Unlike findAllP, neither
	 * branch filters on datepost or sorts the rows. A blank search returns all "p" rows of the
	 * logged-in agent; otherwise the text is searched in four columns. Either branch returns null
	 * rather than an empty list when nothing matches.
	 */
	public List<Prospect> findSuperCustom(String nodevenue) {

		List<Prospect> lProspects = null;
		if (nodevenue.trim().equalsIgnoreCase("")) {
			lProspects = new ArrayList<Prospect>();

			Cursor cursor = this.open().rawQuery("select * from prospect where stat_prosp = ? and agentdcre = ? ",
					new String[] { "p", LoginActivity.agentCredit.getCodeAg() });

			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
							cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
							cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
									cursor.getString(18), cursor.getString(19), cursor.getString(20),
									cursor.getString(21), cursor.getString(22), cursor.getString(23),
									cursor.getString(24), cursor.getString(25)),
							cursor.getString(26));
					p.setNo_demande_prosp(cursor.getString(27));
					p.setNo_client_prosp(cursor.getString(28));
					p.setStat_prosp(cursor.getString(29));
					p.setDatePost(cursor.getString(30));
					p.setOldId(cursor.getString(31));
					p.setCrven_fecha_venta(cursor.getString(32));
					p.setCrven_user(cursor.getString(33));
					p.setCrven_user_mod(cursor.getString(34));
					p.setCrven_fecha_mod(cursor.getString(35));
					p.setCrven_fecha_probabilitad(cursor.getString(36));
					p.setCrven_autres_raisons(cursor.getString(37));
					p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
					p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));
					lProspects.add(p);
				}
				cursor.close();
				this.close();
				return lProspects;
			} else {
				cursor.close();
				this.close();
				return null;
			}
		} else {
			if (nodevenue.length() != 0) {
				// Surrounding the text with % makes each LIKE a contains test; "ana" becomes
				// "%ana%" and matches a nompros of "Mariana". SQLite's LIKE ignores ASCII case,
				// and any % or _ typed by the user also act as wildcards.
				nodevenue = "%" + nodevenue + "%";
			}
			List<Prospect> lProspects2 = new ArrayList<Prospect>();

			// the search text is bound as a parameter for each LIKE
			Cursor cursor = this.open()
					.rawQuery("select * from prospect"
							+ " where ( stat_prosp = ? and agentdcre = ? ) and ( nompros like ?"
							+ " or prenompros like ? or novente like ?"
							+ " or idprosp like ? ) ",
							new String[] { "p", LoginActivity.agentCredit.getCodeAg(), nodevenue, nodevenue,
									nodevenue, nodevenue });

			if (cursor.getCount() != 0) {
				while (cursor.moveToNext()) {
					Prospect p = new Prospect(cursor.getString(0), cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
							cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getFloat(14),
							cursor.getString(15), new Exploitation(cursor.getString(16), cursor.getString(17),
									cursor.getString(18), cursor.getString(19), cursor.getString(20),
									cursor.getString(21), cursor.getString(22), cursor.getString(23),
									cursor.getString(24), cursor.getString(25)),
							cursor.getString(26));
					p.setNo_demande_prosp(cursor.getString(27));
					p.setNo_client_prosp(cursor.getString(28));
					p.setStat_prosp(cursor.getString(29));
					p.setDatePost(cursor.getString(30));
					p.setOldId(cursor.getString(31));
					p.setCrven_fecha_venta(cursor.getString(32));
					p.setCrven_user(cursor.getString(33));
					p.setCrven_user_mod(cursor.getString(34));
					p.setCrven_fecha_mod(cursor.getString(35));
					p.setCrven_fecha_probabilitad(cursor.getString(36));
					p.setCrven_autres_raisons(cursor.getString(37));
					p.getExploitation().setCrcli_neg_numero(cursor.getString(38));
					p.getExploitation().setCrcli_neg_arrondissement(cursor.getString(39));
					lProspects2.add(p);
				}
				cursor.close();
				this.close();
				return lProspects2;
			} else {
				cursor.close();
				this.close();
				return null;
			}

		}

	}
}

/*
 * Stores Client records in a local SQLite database using two tables with the same layout, client
 * and client_re, and offers insert, lookup by sgsid, update and delete on each. Writes flatten a
 * Client and its Conjoint, Domicile and Exploitation parts into one row of named columns. Reads
 * rebuild them from select * by column position, so the table's column order and the indexes used
 * here must stay in step. Upload tracking rests on the datepost column: rows still holding the
 * placeholder are listed by findFoUplo, counted by quantiteUp and given a new date by
 * updateAfterUp, while the prgmzr flag (oui or non) selects rows for findAllRenew. On its normal
 * path, each method that touches the database calls open() and then close() before it returns.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydero.bean.Client;
import com.sydero.bean.Conjoint;
import com.sydero.bean.Domicile;
import com.sydero.bean.Exploitation;
import com.sydero.bean.Prospect;
import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Reference;

import java.util.ArrayList;
import java.util.List;

/**
 * Client DAO over the client and client_re tables; it uses DAOBase for open(), close() and
 * getContext(), and depends on the tables keeping the column order that the index-based reads
 * below expect.
 */
public class ClientDaoBase extends DAOBase<Client> {
	/**
	 * The Context goes to DAOBase and is later read back through getContext() to build the
	 * Prospect and Reference DAOs inside the lookups.
	 */
	public ClientDaoBase(Context con) {
		super(con);
	}

	/**
	 * Writes one new row into client from the whole Client graph: the client's own fields, then
	 * its Conjoint, Domicile and Exploitation parts, then the tracking, photo, location and crcli_
	 * columns. The conjoint, domicile and exploitation objects must be non-null, or a getter chain
	 * throws NullPointerException before anything is written. This method sets none of datepost,
	 * prgmzr, crcli_fec_cam or crcli_usu_cam, so those columns take whatever the table gives a new
	 * row.
	 */
	@Override
	public Boolean inserer(Client client) {
		ContentValues values = new ContentValues();
		// sgsid is the key that every lookup, update and delete in this class filters on, so a row
		// stored without it cannot be reached by them.
		values.put("sgsid", client.getSgsId());
		values.put("typeidclient", client.getTypyIdenti());
		values.put("idclient", client.getIdentification());
		values.put("nomclient", client.getNom());
		values.put("prenomclient", client.getPrenom());
		values.put("deuxprenomclient", client.getdPrenom());
		values.put("njeunefilleclient", client.getNomJFille());
		values.put("aliasclient", client.getAlias());
		values.put("lnaissclient", client.getLieuDeNais());
		values.put("datnaissclient", client.getDateDeNais());
		values.put("etatcivclient", client.getEtatCivil());
		values.put("natioclient", client.getNatonalite());
		values.put("sexeclient", client.getSexe());
		values.put("nivclient", client.getNiveauInst());
		values.put("profeclient", client.getProfession());
		values.put("nomemployeurcl", client.getNomEmployeur());
		values.put("adresseempcl", client.getAdrEmployeur());
		values.put("datedemandecl", client.getDateDemande());
		// The amount is read back with getFloat at column 18, the only column this class reads as
		// anything other than a string.
		values.put("montantsollicitecl", client.getMontant());

		values.put("agentcreditcl", client.getAgentCredit());

		// Spouse columns come from getConjoint(), so a client without a spouse still needs a
		// non-null Conjoint object here.
		values.put("typeidconj", client.getConjoint().getTypyIdenti());
		values.put("idconj", client.getConjoint().getIdentification());
		values.put("nomconj", client.getConjoint().getNom());
		values.put("prenomconj", client.getConjoint().getPrenom());
		values.put("deuxprenomconj", client.getConjoint().getdPrenom());
		values.put("njeunefilleconj", client.getConjoint().getNomJFille());
		values.put("aliasconj", client.getConjoint().getAlias());
		values.put("lnaissconj", client.getConjoint().getLieuDeNais());
		values.put("datnaissconj", client.getConjoint().getDateDeNais());
		values.put("etatcivconj", client.getConjoint().getEtatCivil());
		values.put("natioconj", client.getConjoint().getNatonalite());
		values.put("sexeconj", client.getConjoint().getSexe());
		values.put("nivconj", client.getConjoint().getNiveauInst());
		values.put("profeconj", client.getConjoint().getProfession());
		values.put("nomemployeurconj", client.getConjoint().getNomEmployeur());
		values.put("adresseempconj", client.getConjoint().getAdrEmployeur());

		values.put("rueetnumdom", client.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", client.getDomicile().getRuePrinciDom());
		values.put("departedom", client.getDomicile().getDeparteDom());
		values.put("villedom", client.getDomicile().getVilleDom());
		values.put("sectionrudom", client.getDomicile().getSectionRuDom());
		values.put("habitadom", client.getDomicile().getHabitaDom());
		values.put("localitedom", client.getDomicile().getLocaliteDom());
		values.put("detailaddom", client.getDomicile().getDetailAdDom());
		values.put("telephonedom", client.getDomicile().getTelephoneDom());

		values.put("rueetnumexp", client.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", client.getExploitation().getRuePrinciExp());
		values.put("departeexp", client.getExploitation().getDeparteExp());
		values.put("villeexp", client.getExploitation().getVilleExp());
		values.put("sectionruexp", client.getExploitation().getSectionRuExp());
		values.put("habitaexp", client.getExploitation().getHabitaExp());
		values.put("localiteexp", client.getExploitation().getLocaliteExp());
		values.put("detailadexp", client.getExploitation().getDetailAdExp());
		values.put("telephoneexp", client.getExploitation().getTelephoneExp());

		values.put("noventecl", client.getCdProspect());

		values.put("acquittecl", client.getAcquitte());
		// old_id and new_id are written only on insert; update leaves them as stored, and for
		// client_re they are changed through updateOldId_re and updateNewId_re.
		values.put("old_id", client.getOldId());
		values.put("photo_idt_cl", client.getPathPhoto());
		values.put("path_photo_conj", client.getPathPhotoConj());
		values.put("exp_longitude", client.getLongitude());
		values.put("exp_latitude", client.getLatitude());

		// crcli_usu_cre and crcli_fec_cre are set only on insert, while update writes
		// crcli_fec_cam and crcli_usu_cam instead, so the creation values survive later edits.
		values.put("crcli_sucursal", client.getCrcli_sucursal());
		values.put("crcli_oficina", client.getCrcli_oficina());
		values.put("crcli_usu_cre", client.getCrcli_usu_cre());
		values.put("crcli_fec_cre", client.getCrcli_fec_cre());
		values.put("new_id", client.getNew_id());
		values.put("crrek_es_efectivo", client.getCrrek_es_efectivo());

		// These extra Domicile and Exploitation fields are stored apart from the address blocks
		// above, and the reads restore them through setters from columns 72 to 75 rather than
		// through the part constructors.
		values.put("crcli_dom_numero", client.getDomicile().getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", client.getDomicile().getCrcli_dom_arrondissement());

		values.put("crcli_neg_numero", client.getExploitation().getCrcli_neg_numero());
		values.put("crcli_neg_arrondissement", client.getExploitation().getCrcli_neg_arrondissement());

		values.put("crcli_naci_pais", client.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia", client.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement", client.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton", client.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia", client.getCrcli_naci_ug_parroquia());

		values.put("crcli_naci_cy_pais", client.getCrcli_naci_cy_pais());
		values.put("crcli_naci_cy_ug_provincia", client.getCrcli_naci_cy_ug_provincia());
		values.put("crcli_naci_cy_arrondissement", client.getCrcli_naci_cy_arrondissement());
		values.put("crcli_naci_cy_ug_canton", client.getCrcli_naci_cy_ug_canton());
		values.put("crcli_naci_cy_ug_parroquia", client.getCrcli_naci_cy_ug_parroquia());

		values.put("crcli_employeur_numero", client.getCrcli_employeur_numero());
		values.put("crcli_employeur_arrondissement", client.getCrcli_employeur_arrondissement());
		values.put("crcli_employeur_direccion", client.getCrcli_employeur_direccion());
		values.put("crcli_employeur_direccion_princ", client.getCrcli_employeur_direccion_princ());
		values.put("crcli_employeur_ug_provincia", client.getCrcli_employeur_ug_provincia());
		values.put("crcli_employeur_ug_canton", client.getCrcli_employeur_ug_canton());
		values.put("crcli_employeur_ug_parroquia", client.getCrcli_employeur_ug_parroquia());

		// The database is opened only after all values are gathered, so a getter that throws
		// leaves no connection open.
		SQLiteDatabase ctr = open();
		// insert returns the new row id, or -1 on failure, and that value is not kept here.
		ctr.insert("client", null, values);

		close();

		// The Boolean result is null on every path, so callers must not unbox it or test it as a
		// success flag.
		return null;
	}

	/**
	 * Uses the same column mapping as inserer but writes the row into client_re; findOne_re reads
	 * that table back with the same column indexes.
	 */
	public Boolean inserer_re(Client client) {
		ContentValues values = new ContentValues();
		values.put("sgsid", client.getSgsId());
		values.put("typeidclient", client.getTypyIdenti());
		values.put("idclient", client.getIdentification());
		values.put("nomclient", client.getNom());
		values.put("prenomclient", client.getPrenom());
		values.put("deuxprenomclient", client.getdPrenom());
		values.put("njeunefilleclient", client.getNomJFille());
		values.put("aliasclient", client.getAlias());
		values.put("lnaissclient", client.getLieuDeNais());
		values.put("datnaissclient", client.getDateDeNais());
		values.put("etatcivclient", client.getEtatCivil());
		values.put("natioclient", client.getNatonalite());
		values.put("sexeclient", client.getSexe());
		values.put("nivclient", client.getNiveauInst());
		values.put("profeclient", client.getProfession());
		values.put("nomemployeurcl", client.getNomEmployeur());
		values.put("adresseempcl", client.getAdrEmployeur());
		values.put("datedemandecl", client.getDateDemande());
		values.put("montantsollicitecl", client.getMontant());

		values.put("agentcreditcl", client.getAgentCredit());

		values.put("typeidconj", client.getConjoint().getTypyIdenti());
		values.put("idconj", client.getConjoint().getIdentification());
		values.put("nomconj", client.getConjoint().getNom());
		values.put("prenomconj", client.getConjoint().getPrenom());
		values.put("deuxprenomconj", client.getConjoint().getdPrenom());
		values.put("njeunefilleconj", client.getConjoint().getNomJFille());
		values.put("aliasconj", client.getConjoint().getAlias());
		values.put("lnaissconj", client.getConjoint().getLieuDeNais());
		values.put("datnaissconj", client.getConjoint().getDateDeNais());
		values.put("etatcivconj", client.getConjoint().getEtatCivil());
		values.put("natioconj", client.getConjoint().getNatonalite());
		values.put("sexeconj", client.getConjoint().getSexe());
		values.put("nivconj", client.getConjoint().getNiveauInst());
		values.put("profeconj", client.getConjoint().getProfession());
		values.put("nomemployeurconj", client.getConjoint().getNomEmployeur());
		values.put("adresseempconj", client.getConjoint().getAdrEmployeur());

		values.put("rueetnumdom", client.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", client.getDomicile().getRuePrinciDom());
		values.put("departedom", client.getDomicile().getDeparteDom());
		values.put("villedom", client.getDomicile().getVilleDom());
		values.put("sectionrudom", client.getDomicile().getSectionRuDom());
		values.put("habitadom", client.getDomicile().getHabitaDom());
		values.put("localitedom", client.getDomicile().getLocaliteDom());
		values.put("detailaddom", client.getDomicile().getDetailAdDom());
		values.put("telephonedom", client.getDomicile().getTelephoneDom());

		values.put("rueetnumexp", client.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", client.getExploitation().getRuePrinciExp());
		values.put("departeexp", client.getExploitation().getDeparteExp());
		values.put("villeexp", client.getExploitation().getVilleExp());
		values.put("sectionruexp", client.getExploitation().getSectionRuExp());
		values.put("habitaexp", client.getExploitation().getHabitaExp());
		values.put("localiteexp", client.getExploitation().getLocaliteExp());
		values.put("detailadexp", client.getExploitation().getDetailAdExp());
		values.put("telephoneexp", client.getExploitation().getTelephoneExp());

		values.put("noventecl", client.getCdProspect());

		values.put("acquittecl", client.getAcquitte());
		values.put("old_id", client.getOldId());
		values.put("photo_idt_cl", client.getPathPhoto());
		values.put("path_photo_conj", client.getPathPhotoConj());
		values.put("exp_longitude", client.getLongitude());
		values.put("exp_latitude", client.getLatitude());

		values.put("crcli_sucursal", client.getCrcli_sucursal());
		values.put("crcli_oficina", client.getCrcli_oficina());
		values.put("crcli_usu_cre", client.getCrcli_usu_cre());
		values.put("crcli_fec_cre", client.getCrcli_fec_cre());
		values.put("new_id", client.getNew_id());
		values.put("crrek_es_efectivo", client.getCrrek_es_efectivo());

		values.put("crcli_dom_numero", client.getDomicile().getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", client.getDomicile().getCrcli_dom_arrondissement());

		values.put("crcli_neg_numero", client.getExploitation().getCrcli_neg_numero());
		values.put("crcli_neg_arrondissement", client.getExploitation().getCrcli_neg_arrondissement());

		values.put("crcli_naci_pais", client.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia", client.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement", client.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton", client.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia", client.getCrcli_naci_ug_parroquia());

		values.put("crcli_naci_cy_pais", client.getCrcli_naci_cy_pais());
		values.put("crcli_naci_cy_ug_provincia", client.getCrcli_naci_cy_ug_provincia());
		values.put("crcli_naci_cy_arrondissement", client.getCrcli_naci_cy_arrondissement());
		values.put("crcli_naci_cy_ug_canton", client.getCrcli_naci_cy_ug_canton());
		values.put("crcli_naci_cy_ug_parroquia", client.getCrcli_naci_cy_ug_parroquia());

		values.put("crcli_employeur_numero", client.getCrcli_employeur_numero());
		values.put("crcli_employeur_arrondissement", client.getCrcli_employeur_arrondissement());
		values.put("crcli_employeur_direccion", client.getCrcli_employeur_direccion());
		values.put("crcli_employeur_direccion_princ", client.getCrcli_employeur_direccion_princ());
		values.put("crcli_employeur_ug_provincia", client.getCrcli_employeur_ug_provincia());
		values.put("crcli_employeur_ug_canton", client.getCrcli_employeur_ug_canton());
		values.put("crcli_employeur_ug_parroquia", client.getCrcli_employeur_ug_parroquia());

		SQLiteDatabase ctr = open();
		ctr.insert("client_re", null, values);

		close();

		return null;
	}

	/**
	 * Loads every client row and rebuilds the nested parts from fixed column positions: 0 to 19
	 * for the client's constructor fields, 20 to 35 for Conjoint, 36 to 44 for Domicile and 45 to
	 * 54 for Exploitation. Columns 56, 59, 70 and 71 are not read here, so datepost, the old id,
	 * the new id and crrek_es_efectivo keep whatever the constructor gives them. No Prospect or
	 * Reference is attached either.
	 */
	@Override
	public List<Client> findAll() {
		List<Client> clients = new ArrayList<Client>();
		Conjoint conjoint;
		Exploitation exploitation;
		Domicile domicile;

		SQLiteDatabase ctr = open();

		// select * ties every index below to the physical column order of the table, so adding or
		// moving a column shifts them all. For example, one column inserted before position 20
		// would make index 20 return what was the last client column, and the Conjoint would be
		// built one column early.
		Cursor re = ctr.rawQuery("select * from client", null);

		// An empty table skips the loop, and the method returns an empty list rather than null.
		while (re.moveToNext()) {
			// Each row gets a new Conjoint, Domicile and Exploitation, so the clients in the list
			// never share part objects.
			conjoint = new Conjoint(re.getString(20), re.getString(21), re.getString(22), re.getString(23),
					re.getString(24), re.getString(25), re.getString(26), re.getString(27), re.getString(28),
					re.getString(29), re.getString(30), re.getString(31), re.getString(32), re.getString(33),
					re.getString(34), re.getString(35));

			domicile = new Domicile(re.getString(36), re.getString(37), re.getString(38), re.getString(39),
					re.getString(40), re.getString(41), re.getString(42), re.getString(43), re.getString(44));

			exploitation = new Exploitation(re.getString(45), re.getString(46), re.getString(47), re.getString(48),
					re.getString(49), re.getString(50), re.getString(51), re.getString(52), re.getString(53),
					re.getString(54));

			// Columns 55 and 57 are the last two constructor arguments; no method in this class
			// reads column 58.
			Client client = new Client(re.getString(0), re.getString(1), re.getString(2), re.getString(3),
					re.getString(4), re.getString(5), re.getString(6), re.getString(7), re.getString(8),
					re.getString(9), re.getString(10), re.getString(11), re.getString(12), re.getString(13),
					re.getString(14), re.getString(15), re.getString(16), re.getString(17), re.getFloat(18),
					re.getString(19), conjoint, domicile, exploitation, re.getString(55), re.getString(57));

			// Columns 60 to 92 are applied through setters after construction, and each index must
			// match the column that inserer writes under the matching name.
			client.setPathPhoto(re.getString(60));
			client.setLongitude(re.getString(61));
			client.setLatitude(re.getString(62));
			client.setCrcli_sucursal(re.getString(63));
			client.setCrcli_oficina(re.getString(64));
			client.setCrcli_fec_cam(re.getString(65));
			client.setCrcli_usu_cam(re.getString(66));
			client.setCrcli_usu_cre(re.getString(67));
			client.setCrcli_fec_cre(re.getString(68));
			client.setPathPhotoConj(re.getString(69));

			client.getDomicile().setCrcli_dom_numero(re.getString(72));
			client.getDomicile().setCrcli_dom_arrondissement(re.getString(73));

			client.getExploitation().setCrcli_neg_numero(re.getString(74));
			client.getExploitation().setCrcli_neg_arrondissement(re.getString(75));

			client.setCrcli_naci_pais(re.getString(76));
			client.setCrcli_naci_ug_provincia(re.getString(77));
			client.setCrcli_naci_arrondissement(re.getString(78));
			client.setCrcli_naci_ug_canton(re.getString(79));
			client.setCrcli_naci_ug_parroquia(re.getString(80));

			client.setCrcli_naci_cy_pais(re.getString(81));
			client.setCrcli_naci_cy_ug_provincia(re.getString(82));
			client.setCrcli_naci_cy_arrondissement(re.getString(83));
			client.setCrcli_naci_cy_ug_canton(re.getString(84));
			client.setCrcli_naci_cy_ug_parroquia(re.getString(85));

			client.setCrcli_employeur_numero(re.getString(86));
			client.setCrcli_employeur_arrondissement(re.getString(87));
			client.setCrcli_employeur_direccion(re.getString(88));
			client.setCrcli_employeur_direccion_princ(re.getString(89));
			client.setCrcli_employeur_ug_provincia(re.getString(90));
			client.setCrcli_employeur_ug_canton(re.getString(91));
			client.setCrcli_employeur_ug_parroquia(re.getString(92));

			clients.add(client);
		}
		// The cursor is closed first and then the database it reads from.
		re.close();
		close();
		return clients;
	}

	/**
	 * Returns the client whose sgsid equals the argument, with its Prospect and Reference
	 * attached, or null when no row matches. If several rows share the sgsid, each pass overwrites
	 * client, so the last row wins.
	 */
	@Override
	public Client findOne(String sgsId) {
		Client client = null;
		Conjoint conjoint;
		Exploitation exploitation;
		Domicile domicile;

		SQLiteDatabase ctr = open();

		// The sgsid is passed as a bound argument, so quote characters in it cannot change the SQL
		// text.
		Cursor re = ctr.rawQuery("select * from client where sgsid = ?", new String[] { sgsId });

		// Both helper DAOs are built once per call, before the loop, from this DAO's context, and
		// they are queried while this cursor is still open.
		ProspectDaoBase pDaoBase = new ProspectDaoBase(getContext());
		ReferenceDaoBase rDaoBase = new ReferenceDaoBase(getContext());

		while (re.moveToNext()) {
			conjoint = new Conjoint(re.getString(20), re.getString(21), re.getString(22), re.getString(23),
					re.getString(24), re.getString(25), re.getString(26), re.getString(27), re.getString(28),
					re.getString(29), re.getString(30), re.getString(31), re.getString(32), re.getString(33),
					re.getString(34), re.getString(35));

			domicile = new Domicile(re.getString(36), re.getString(37), re.getString(38), re.getString(39),
					re.getString(40), re.getString(41), re.getString(42), re.getString(43), re.getString(44));

			exploitation = new Exploitation(re.getString(45), re.getString(46), re.getString(47), re.getString(48),
					re.getString(49), re.getString(50), re.getString(51), re.getString(52), re.getString(53),
					re.getString(54));

			// prospect starts as an empty Prospect, so a lookup that throws leaves that object in
			// place; the exception is printed and the client is still built.
			Prospect prospect = new Prospect();
			try {
				// Column 55, which is also passed to the Client constructor, is the key for the
				// prospect lookup.
				prospect = pDaoBase.findOne(re.getString(55));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The reference lookup is keyed by column 0 and, unlike the prospect lookup, has no
			// try/catch around it, so its exceptions reach the caller.
			Reference reference = rDaoBase.findOne(re.getString(0));

			client = new Client(re.getString(0), re.getString(1), re.getString(2), re.getString(3), re.getString(4),
					re.getString(5), re.getString(6), re.getString(7), re.getString(8), re.getString(9),
					re.getString(10), re.getString(11), re.getString(12), re.getString(13), re.getString(14),
					re.getString(15), re.getString(16), re.getString(17), re.getFloat(18), re.getString(19), conjoint,
					domicile, exploitation, re.getString(55), re.getString(57));

			// Unlike findAll, this path also restores datepost from column 56, the old id from 59,
			// the new id from 70 and crrek_es_efectivo from 71.
			client.setDatePost(re.getString(56));
			client.setProspect(prospect);
			client.setReference(reference);
			client.setOldId(re.getString(59));

			client.setPathPhoto(re.getString(60));
			client.setLongitude(re.getString(61));
			client.setLatitude(re.getString(62));
			client.setCrcli_sucursal(re.getString(63));
			client.setCrcli_oficina(re.getString(64));
			client.setCrcli_fec_cam(re.getString(65));
			client.setCrcli_usu_cam(re.getString(66));
			client.setCrcli_usu_cre(re.getString(67));
			client.setCrcli_fec_cre(re.getString(68));
			client.setPathPhotoConj(re.getString(69));
			client.setNew_id(re.getString(70));
			client.setCrrek_es_efectivo(re.getString(71));

			client.getDomicile().setCrcli_dom_numero(re.getString(72));
			client.getDomicile().setCrcli_dom_arrondissement(re.getString(73));

			client.getExploitation().setCrcli_neg_numero(re.getString(74));
			client.getExploitation().setCrcli_neg_arrondissement(re.getString(75));

			client.setCrcli_naci_pais(re.getString(76));
			client.setCrcli_naci_ug_provincia(re.getString(77));
			client.setCrcli_naci_arrondissement(re.getString(78));
			client.setCrcli_naci_ug_canton(re.getString(79));
			client.setCrcli_naci_ug_parroquia(re.getString(80));

			client.setCrcli_naci_cy_pais(re.getString(81));
			client.setCrcli_naci_cy_ug_provincia(re.getString(82));
			client.setCrcli_naci_cy_arrondissement(re.getString(83));
			client.setCrcli_naci_cy_ug_canton(re.getString(84));
			client.setCrcli_naci_cy_ug_parroquia(re.getString(85));

			client.setCrcli_employeur_numero(re.getString(86));
			client.setCrcli_employeur_arrondissement(re.getString(87));
			client.setCrcli_employeur_direccion(re.getString(88));
			client.setCrcli_employeur_direccion_princ(re.getString(89));
			client.setCrcli_employeur_ug_provincia(re.getString(90));
			client.setCrcli_employeur_ug_canton(re.getString(91));
			client.setCrcli_employeur_ug_parroquia(re.getString(92));
		}

		// This point is also reached when no row matched, so an unknown sgsid returns null after
		// both the cursor and the database are closed.
		re.close();
		close();
		return client;
	}

	/**
	 * Works like findOne but reads client_re and calls the _re lookups of the Prospect and
	 * Reference DAOs. Here the prospect lookup has no try/catch either, so an exception from
	 * either lookup reaches the caller.
	 */
	public Client findOne_re(String sgsId) {
		Client client = null;
		Conjoint conjoint;
		Exploitation exploitation;
		Domicile domicile;

		SQLiteDatabase ctr = open();

		Cursor re = ctr.rawQuery("select * from client_re where sgsid = ?", new String[] { sgsId });

		ProspectDaoBase pDaoBase = new ProspectDaoBase(getContext());
		ReferenceDaoBase rDaoBase = new ReferenceDaoBase(getContext());

		while (re.moveToNext()) {
			conjoint = new Conjoint(re.getString(20), re.getString(21), re.getString(22), re.getString(23),
					re.getString(24), re.getString(25), re.getString(26), re.getString(27), re.getString(28),
					re.getString(29), re.getString(30), re.getString(31), re.getString(32), re.getString(33),
					re.getString(34), re.getString(35));

			domicile = new Domicile(re.getString(36), re.getString(37), re.getString(38), re.getString(39),
					re.getString(40), re.getString(41), re.getString(42), re.getString(43), re.getString(44));

			exploitation = new Exploitation(re.getString(45), re.getString(46), re.getString(47), re.getString(48),
					re.getString(49), re.getString(50), re.getString(51), re.getString(52), re.getString(53),
					re.getString(54));

			Prospect prospect = pDaoBase.findOne_re(re.getString(55));

			Reference reference = rDaoBase.findOne_re(re.getString(0));

			client = new Client(re.getString(0), re.getString(1), re.getString(2), re.getString(3), re.getString(4),
					re.getString(5), re.getString(6), re.getString(7), re.getString(8), re.getString(9),
					re.getString(10), re.getString(11), re.getString(12), re.getString(13), re.getString(14),
					re.getString(15), re.getString(16), re.getString(17), re.getFloat(18), re.getString(19), conjoint,
					domicile, exploitation, re.getString(55), re.getString(57));

			client.setDatePost(re.getString(56));
			client.setProspect(prospect);
			client.setReference(reference);
			client.setOldId(re.getString(59));

			client.setPathPhoto(re.getString(60));
			client.setLongitude(re.getString(61));
			client.setLatitude(re.getString(62));
			client.setCrcli_sucursal(re.getString(63));
			client.setCrcli_oficina(re.getString(64));
			client.setCrcli_fec_cam(re.getString(65));
			client.setCrcli_usu_cam(re.getString(66));
			client.setCrcli_usu_cre(re.getString(67));
			client.setCrcli_fec_cre(re.getString(68));
			client.setPathPhotoConj(re.getString(69));
			client.setNew_id(re.getString(70));
			client.setCrrek_es_efectivo(re.getString(71));

			client.getDomicile().setCrcli_dom_numero(re.getString(72));
			client.getDomicile().setCrcli_dom_arrondissement(re.getString(73));

			client.getExploitation().setCrcli_neg_numero(re.getString(74));
			client.getExploitation().setCrcli_neg_arrondissement(re.getString(75));

			client.setCrcli_naci_pais(re.getString(76));
			client.setCrcli_naci_ug_provincia(re.getString(77));
			client.setCrcli_naci_arrondissement(re.getString(78));
			client.setCrcli_naci_ug_canton(re.getString(79));
			client.setCrcli_naci_ug_parroquia(re.getString(80));

			client.setCrcli_naci_cy_pais(re.getString(81));
			client.setCrcli_naci_cy_ug_provincia(re.getString(82));
			client.setCrcli_naci_cy_arrondissement(re.getString(83));
			client.setCrcli_naci_cy_ug_canton(re.getString(84));
			client.setCrcli_naci_cy_ug_parroquia(re.getString(85));

			client.setCrcli_employeur_numero(re.getString(86));
			client.setCrcli_employeur_arrondissement(re.getString(87));
			client.setCrcli_employeur_direccion(re.getString(88));
			client.setCrcli_employeur_direccion_princ(re.getString(89));
			client.setCrcli_employeur_ug_provincia(re.getString(90));
			client.setCrcli_employeur_ug_canton(re.getString(91));
			client.setCrcli_employeur_ug_parroquia(re.getString(92));
		}

		re.close();
		close();
		return client;
	}

	/**
	 * Removes the client row with this sgsid and returns true when delete reports at least one
	 * removed row, false when none matched. Only the client table is touched in this method.
	 */
	@Override
	public Boolean delete(String sgsId) {
		SQLiteDatabase ctr = open();

		int ref = ctr.delete("client", "sgsid = ? ", new String[] { sgsId });
		// close() runs on both branches, so the connection is released whichever way the count
		// comes out.
		if (ref == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}

	}

	/**
	 * Works like delete but on client_re; it returns false when no client_re row has this sgsid.
	 */
	public Boolean delete_re(String sgsId) {
		SQLiteDatabase ctr = open();

		int ref = ctr.delete("client_re", "sgsid = ? ", new String[] { sgsId });
		if (ref == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}

	}

	/**
	 * Overwrites the stored row whose sgsid matches client.getSgsId() and returns true if at least
	 * one row changed. The column set differs from inserer: old_id, new_id, crcli_usu_cre,
	 * crcli_fec_cre and crrek_es_efectivo are left out, so their stored values are kept.
	 * crcli_fec_cam and crcli_usu_cam, which inserer never writes, are set here. datepost and
	 * prgmzr are not written either, so an edit leaves the upload and renewal state unchanged.
	 */
	@Override
	public Boolean update(Client client) {
		ContentValues values = new ContentValues();
		// sgsid is also in the values, but it equals the where argument, so it is rewritten with
		// the same value.
		values.put("sgsid", client.getSgsId());
		values.put("typeidclient", client.getTypyIdenti());
		values.put("idclient", client.getIdentification());
		values.put("nomclient", client.getNom());
		values.put("prenomclient", client.getPrenom());
		values.put("deuxprenomclient", client.getdPrenom());
		values.put("njeunefilleclient", client.getNomJFille());
		values.put("aliasclient", client.getAlias());
		values.put("lnaissclient", client.getLieuDeNais());
		values.put("datnaissclient", client.getDateDeNais());
		values.put("etatcivclient", client.getEtatCivil());
		values.put("natioclient", client.getNatonalite());
		values.put("sexeclient", client.getSexe());
		values.put("nivclient", client.getNiveauInst());
		values.put("profeclient", client.getProfession());
		values.put("nomemployeurcl", client.getNomEmployeur());
		values.put("adresseempcl", client.getAdrEmployeur());
		values.put("datedemandecl", client.getDateDemande());
		values.put("montantsollicitecl", client.getMontant());

		values.put("agentcreditcl", client.getAgentCredit());

		values.put("typeidconj", client.getConjoint().getTypyIdenti());
		values.put("idconj", client.getConjoint().getIdentification());
		values.put("nomconj", client.getConjoint().getNom());
		values.put("prenomconj", client.getConjoint().getPrenom());
		values.put("deuxprenomconj", client.getConjoint().getdPrenom());
		values.put("njeunefilleconj", client.getConjoint().getNomJFille());
		values.put("aliasconj", client.getConjoint().getAlias());
		values.put("lnaissconj", client.getConjoint().getLieuDeNais());
		values.put("datnaissconj", client.getConjoint().getDateDeNais());
		values.put("etatcivconj", client.getConjoint().getEtatCivil());
		values.put("natioconj", client.getConjoint().getNatonalite());
		values.put("sexeconj", client.getConjoint().getSexe());
		values.put("nivconj", client.getConjoint().getNiveauInst());
		values.put("profeconj", client.getConjoint().getProfession());
		values.put("nomemployeurconj", client.getConjoint().getNomEmployeur());
		values.put("adresseempconj", client.getConjoint().getAdrEmployeur());

		values.put("rueetnumdom", client.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", client.getDomicile().getRuePrinciDom());
		values.put("departedom", client.getDomicile().getDeparteDom());
		values.put("villedom", client.getDomicile().getVilleDom());
		values.put("sectionrudom", client.getDomicile().getSectionRuDom());
		values.put("habitadom", client.getDomicile().getHabitaDom());
		values.put("localitedom", client.getDomicile().getLocaliteDom());
		values.put("detailaddom", client.getDomicile().getDetailAdDom());
		values.put("telephonedom", client.getDomicile().getTelephoneDom());

		values.put("rueetnumexp", client.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", client.getExploitation().getRuePrinciExp());
		values.put("departeexp", client.getExploitation().getDeparteExp());
		values.put("villeexp", client.getExploitation().getVilleExp());
		values.put("sectionruexp", client.getExploitation().getSectionRuExp());
		values.put("habitaexp", client.getExploitation().getHabitaExp());
		values.put("localiteexp", client.getExploitation().getLocaliteExp());
		values.put("detailadexp", client.getExploitation().getDetailAdExp());
		values.put("telephoneexp", client.getExploitation().getTelephoneExp());

		values.put("noventecl", client.getCdProspect());

		values.put("acquittecl", client.getAcquitte());
		values.put("photo_idt_cl", client.getPathPhoto());
		values.put("path_photo_conj", client.getPathPhotoConj());
		values.put("exp_longitude", client.getLongitude());
		values.put("exp_latitude", client.getLatitude());

		values.put("crcli_sucursal", client.getCrcli_sucursal());
		values.put("crcli_oficina", client.getCrcli_oficina());
		// This method does not stamp the change columns itself; they carry whatever the caller put
		// into the Client.
		values.put("crcli_fec_cam", client.getCrcli_fec_cam());
		values.put("crcli_usu_cam", client.getCrcli_usu_cam());

		values.put("crcli_dom_numero", client.getDomicile().getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", client.getDomicile().getCrcli_dom_arrondissement());

		values.put("crcli_neg_numero", client.getExploitation().getCrcli_neg_numero());
		values.put("crcli_neg_arrondissement", client.getExploitation().getCrcli_neg_arrondissement());

		values.put("crcli_naci_pais", client.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia", client.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement", client.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton", client.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia", client.getCrcli_naci_ug_parroquia());

		values.put("crcli_naci_cy_pais", client.getCrcli_naci_cy_pais());
		values.put("crcli_naci_cy_ug_provincia", client.getCrcli_naci_cy_ug_provincia());
		values.put("crcli_naci_cy_arrondissement", client.getCrcli_naci_cy_arrondissement());
		values.put("crcli_naci_cy_ug_canton", client.getCrcli_naci_cy_ug_canton());
		values.put("crcli_naci_cy_ug_parroquia", client.getCrcli_naci_cy_ug_parroquia());

		values.put("crcli_employeur_numero", client.getCrcli_employeur_numero());
		values.put("crcli_employeur_arrondissement", client.getCrcli_employeur_arrondissement());
		values.put("crcli_employeur_direccion", client.getCrcli_employeur_direccion());
		values.put("crcli_employeur_direccion_princ", client.getCrcli_employeur_direccion_princ());
		values.put("crcli_employeur_ug_provincia", client.getCrcli_employeur_ug_provincia());
		values.put("crcli_employeur_ug_canton", client.getCrcli_employeur_ug_canton());
		values.put("crcli_employeur_ug_parroquia", client.getCrcli_employeur_ug_parroquia());

		SQLiteDatabase ctr = open();

		// update returns the number of matched rows, so an unknown sgsid gives 0, and the method
		// returns false without inserting anything.
		int ref = ctr.update("client", values, "sgsid =?", new String[] { client.getSgsId() });
		if (ref == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}

	}

	/**
	 * Works like update but on client_re, with the same columns written and the same ones left
	 * out.
	 */
	public Boolean update_re(Client client) {
		ContentValues values = new ContentValues();
		values.put("sgsid", client.getSgsId());
		values.put("typeidclient", client.getTypyIdenti());
		values.put("idclient", client.getIdentification());
		values.put("nomclient", client.getNom());
		values.put("prenomclient", client.getPrenom());
		values.put("deuxprenomclient", client.getdPrenom());
		values.put("njeunefilleclient", client.getNomJFille());
		values.put("aliasclient", client.getAlias());
		values.put("lnaissclient", client.getLieuDeNais());
		values.put("datnaissclient", client.getDateDeNais());
		values.put("etatcivclient", client.getEtatCivil());
		values.put("natioclient", client.getNatonalite());
		values.put("sexeclient", client.getSexe());
		values.put("nivclient", client.getNiveauInst());
		values.put("profeclient", client.getProfession());
		values.put("nomemployeurcl", client.getNomEmployeur());
		values.put("adresseempcl", client.getAdrEmployeur());
		values.put("datedemandecl", client.getDateDemande());
		values.put("montantsollicitecl", client.getMontant());

		values.put("agentcreditcl", client.getAgentCredit());

		values.put("typeidconj", client.getConjoint().getTypyIdenti());
		values.put("idconj", client.getConjoint().getIdentification());
		values.put("nomconj", client.getConjoint().getNom());
		values.put("prenomconj", client.getConjoint().getPrenom());
		values.put("deuxprenomconj", client.getConjoint().getdPrenom());
		values.put("njeunefilleconj", client.getConjoint().getNomJFille());
		values.put("aliasconj", client.getConjoint().getAlias());
		values.put("lnaissconj", client.getConjoint().getLieuDeNais());
		values.put("datnaissconj", client.getConjoint().getDateDeNais());
		values.put("etatcivconj", client.getConjoint().getEtatCivil());
		values.put("natioconj", client.getConjoint().getNatonalite());
		values.put("sexeconj", client.getConjoint().getSexe());
		values.put("nivconj", client.getConjoint().getNiveauInst());
		values.put("profeconj", client.getConjoint().getProfession());
		values.put("nomemployeurconj", client.getConjoint().getNomEmployeur());
		values.put("adresseempconj", client.getConjoint().getAdrEmployeur());

		values.put("rueetnumdom", client.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", client.getDomicile().getRuePrinciDom());
		values.put("departedom", client.getDomicile().getDeparteDom());
		values.put("villedom", client.getDomicile().getVilleDom());
		values.put("sectionrudom", client.getDomicile().getSectionRuDom());
		values.put("habitadom", client.getDomicile().getHabitaDom());
		values.put("localitedom", client.getDomicile().getLocaliteDom());
		values.put("detailaddom", client.getDomicile().getDetailAdDom());
		values.put("telephonedom", client.getDomicile().getTelephoneDom());

		values.put("rueetnumexp", client.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", client.getExploitation().getRuePrinciExp());
		values.put("departeexp", client.getExploitation().getDeparteExp());
		values.put("villeexp", client.getExploitation().getVilleExp());
		values.put("sectionruexp", client.getExploitation().getSectionRuExp());
		values.put("habitaexp", client.getExploitation().getHabitaExp());
		values.put("localiteexp", client.getExploitation().getLocaliteExp());
		values.put("detailadexp", client.getExploitation().getDetailAdExp());
		values.put("telephoneexp", client.getExploitation().getTelephoneExp());

		values.put("noventecl", client.getCdProspect());

		values.put("acquittecl", client.getAcquitte());
		values.put("photo_idt_cl", client.getPathPhoto());
		values.put("path_photo_conj", client.getPathPhotoConj());
		values.put("exp_longitude", client.getLongitude());
		values.put("exp_latitude", client.getLatitude());

		values.put("crcli_sucursal", client.getCrcli_sucursal());
		values.put("crcli_oficina", client.getCrcli_oficina());
		values.put("crcli_fec_cam", client.getCrcli_fec_cam());
		values.put("crcli_usu_cam", client.getCrcli_usu_cam());

		values.put("crcli_dom_numero", client.getDomicile().getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", client.getDomicile().getCrcli_dom_arrondissement());

		values.put("crcli_neg_numero", client.getExploitation().getCrcli_neg_numero());
		values.put("crcli_neg_arrondissement", client.getExploitation().getCrcli_neg_arrondissement());

		values.put("crcli_naci_pais", client.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia", client.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement", client.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton", client.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia", client.getCrcli_naci_ug_parroquia());

		values.put("crcli_naci_cy_pais", client.getCrcli_naci_cy_pais());
		values.put("crcli_naci_cy_ug_provincia", client.getCrcli_naci_cy_ug_provincia());
		values.put("crcli_naci_cy_arrondissement", client.getCrcli_naci_cy_arrondissement());
		values.put("crcli_naci_cy_ug_canton", client.getCrcli_naci_cy_ug_canton());
		values.put("crcli_naci_cy_ug_parroquia", client.getCrcli_naci_cy_ug_parroquia());

		values.put("crcli_employeur_numero", client.getCrcli_employeur_numero());
		values.put("crcli_employeur_arrondissement", client.getCrcli_employeur_arrondissement());
		values.put("crcli_employeur_direccion", client.getCrcli_employeur_direccion());
		values.put("crcli_employeur_direccion_princ", client.getCrcli_employeur_direccion_princ());
		values.put("crcli_employeur_ug_provincia", client.getCrcli_employeur_ug_provincia());
		values.put("crcli_employeur_ug_canton", client.getCrcli_employeur_ug_canton());
		values.put("crcli_employeur_ug_parroquia", client.getCrcli_employeur_ug_parroquia());

		SQLiteDatabase ctr = open();

		int ref = ctr.update("client_re", values, "sgsid =?", new String[] { client.getSgsId() });
		if (ref == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}

	}

	/**
	 * Lists the clients still waiting for upload, meaning those whose datepost holds the
	 * placeholder; updateAfterUp is what takes a row out of this list. Rows are built as in
	 * findAll, plus datepost, the old id, the new id and crrek_es_efectivo, but without a Prospect
	 * or Reference.
	 */
	@Override
	public List<Client> findFoUplo() {
		List<Client> clients = new ArrayList<Client>();
		Conjoint conjoint;
		Exploitation exploitation;
		Domicile domicile;

		SQLiteDatabase ctr = open();

		// clients not yet uploaded still carry the placeholder post date
		Cursor re = ctr.rawQuery("select * from client where datepost = ?", new String[] { "0-0-0" });

		while (re.moveToNext()) {
			conjoint = new Conjoint(re.getString(20), re.getString(21), re.getString(22), re.getString(23),
					re.getString(24), re.getString(25), re.getString(26), re.getString(27), re.getString(28),
					re.getString(29), re.getString(30), re.getString(31), re.getString(32), re.getString(33),
					re.getString(34), re.getString(35));

			domicile = new Domicile(re.getString(36), re.getString(37), re.getString(38), re.getString(39),
					re.getString(40), re.getString(41), re.getString(42), re.getString(43), re.getString(44));

			exploitation = new Exploitation(re.getString(45), re.getString(46), re.getString(47), re.getString(48),
					re.getString(49), re.getString(50), re.getString(51), re.getString(52), re.getString(53),
					re.getString(54));

			Client client = new Client(re.getString(0), re.getString(1), re.getString(2), re.getString(3),
					re.getString(4), re.getString(5), re.getString(6), re.getString(7), re.getString(8),
					re.getString(9), re.getString(10), re.getString(11), re.getString(12), re.getString(13),
					re.getString(14), re.getString(15), re.getString(16), re.getString(17), re.getFloat(18),
					re.getString(19), conjoint, domicile, exploitation, re.getString(55), re.getString(57));

			// datepost is restored, so every client in this list carries the placeholder value
			// until its date is replaced.
			client.setDatePost(re.getString(56));

			client.setOldId(re.getString(59));
			client.setPathPhoto(re.getString(60));
			client.setLongitude(re.getString(61));
			client.setLatitude(re.getString(62));
			client.setCrcli_sucursal(re.getString(63));
			client.setCrcli_oficina(re.getString(64));
			client.setCrcli_fec_cam(re.getString(65));
			client.setCrcli_usu_cam(re.getString(66));
			client.setCrcli_usu_cre(re.getString(67));
			client.setCrcli_fec_cre(re.getString(68));
			client.setPathPhotoConj(re.getString(69));
			client.setNew_id(re.getString(70));
			client.setCrrek_es_efectivo(re.getString(71));

			client.getDomicile().setCrcli_dom_numero(re.getString(72));
			client.getDomicile().setCrcli_dom_arrondissement(re.getString(73));

			client.getExploitation().setCrcli_neg_numero(re.getString(74));
			client.getExploitation().setCrcli_neg_arrondissement(re.getString(75));

			client.setCrcli_naci_pais(re.getString(76));
			client.setCrcli_naci_ug_provincia(re.getString(77));
			client.setCrcli_naci_arrondissement(re.getString(78));
			client.setCrcli_naci_ug_canton(re.getString(79));
			client.setCrcli_naci_ug_parroquia(re.getString(80));

			client.setCrcli_naci_cy_pais(re.getString(81));
			client.setCrcli_naci_cy_ug_provincia(re.getString(82));
			client.setCrcli_naci_cy_arrondissement(re.getString(83));
			client.setCrcli_naci_cy_ug_canton(re.getString(84));
			client.setCrcli_naci_cy_ug_parroquia(re.getString(85));

			client.setCrcli_employeur_numero(re.getString(86));
			client.setCrcli_employeur_arrondissement(re.getString(87));
			client.setCrcli_employeur_direccion(re.getString(88));
			client.setCrcli_employeur_direccion_princ(re.getString(89));
			client.setCrcli_employeur_ug_provincia(re.getString(90));
			client.setCrcli_employeur_ug_canton(re.getString(91));
			client.setCrcli_employeur_ug_parroquia(re.getString(92));

			clients.add(client);
		}
		re.close();
		close();
		return clients;
	}

	@Override
	public List<Client> findCustom(String query, String val) {
		return null;
	}

	/**
	 * Returns true when the code is already used as sgsid in client or as sgsidav in avaliseur,
	 * and false only when neither table has it. For example, a code present only in avaliseur
	 * gives counts 0 and 1, so the result is true.
	 */
	@Override
	public Boolean checkCode(String code) {
		SQLiteDatabase ctr = open();

		Cursor re = ctr.rawQuery("select * from client where sgsid = ? ", new String[] { code });

		Cursor avaliseur = ctr.rawQuery("select * from avaliseur where sgsidav = ? ", new String[] { code });

		Boolean free;
		if (re.getCount() == 0 && avaliseur.getCount() == 0)
			free = false;
		else
			free = true;

		// The database is closed before the two cursors, and both counts have already been read by
		// this point.
		close();
		re.close();
		avaliseur.close();
		return free;
	}

	/**
	 * Builds the upload progress figures from two counts over client: total is every row, and
	 * valeurUp is the rows whose datepost is no longer the placeholder. For example, 10 rows with
	 * 3 still at the placeholder give a total of 10 and a valeurUp of 7.
	 */
	@Override
	public QuantiteUpload quantiteUp() {

		QuantiteUpload up = new QuantiteUpload();

		SQLiteDatabase ctr = open();

		Cursor re = ctr.rawQuery("select * from client", null);

		Cursor upled = ctr.rawQuery("select * from client where datepost = ? ", new String[] { "0-0-0" });

		up.setTotal(re.getCount());

		// The pending rows are a subset of all rows, so this difference always lies between 0 and
		// total.
		up.setValeurUp(re.getCount() - upled.getCount());

		re.close();
		upled.close();

		close();

		return up;
	}

	/**
	 * Marks a client as uploaded by writing its datepost, keyed by sgsid; any value other than the
	 * placeholder removes the row from findFoUplo and counts it in quantiteUp. Only datepost
	 * changes.
	 */
	@Override
	public Boolean updateAfterUp(Client client) {

		ContentValues valuesContentValues = new ContentValues();
		valuesContentValues.put("datepost", client.getDatePost());

		SQLiteDatabase ctr = open();

		// The match count from update is not read, so the method returns true even when no row has
		// this sgsid.
		ctr.update("client", valuesContentValues, "sgsid =?", new String[] { client.getSgsId() });

		close();
		return true;
	}

	/**
	 * Sets only old_id on the client_re row whose sgsid equals noDmd; the match count is ignored,
	 * and the result is always true.
	 */
	public Boolean updateOldId_re(String noDmd, String oldId) {
		ContentValues valuesContentValues = new ContentValues();
		valuesContentValues.put("old_id", oldId);

		SQLiteDatabase ctr = open();

		ctr.update("client_re", valuesContentValues, "sgsid =?", new String[] { noDmd });

		close();
		return true;
	}

	/**
	 * Sets only new_id on the client_re row whose sgsid equals noDmd; as with updateOldId_re, the
	 * result is true whether or not a row matched.
	 */
	public Boolean updateNewId_re(String noDmd, String newId) {
		ContentValues valuesContentValues = new ContentValues();
		valuesContentValues.put("new_id", newId);

		SQLiteDatabase ctr = open();

		ctr.update("client_re", valuesContentValues, "sgsid =?", new String[] { noDmd });

		close();
		return true;
	}

	/**
	 * Returns the clients whose prgmzr is oui, the value written by updateToPRGM_Z_R_OUI. Only the
	 * constructor fields are filled, and none of the columns that findOne restores through setters
	 * are read. Datepost, ids, photos, location and the crcli_ fields therefore keep whatever the
	 * constructor gives them.
	 */
	public List<Client> findAllRenew() {
		List<Client> clients = new ArrayList<Client>();
		Conjoint conjoint;
		Exploitation exploitation;
		Domicile domicile;

		SQLiteDatabase ctr = open();

		// The flag comparison is an exact string match, so only rows holding oui are returned;
		// non, null or any other value is skipped.
		Cursor re = ctr.rawQuery("select * from client where prgmzr = ? ", new String[] { "oui" });

		while (re.moveToNext()) {
			conjoint = new Conjoint(re.getString(20), re.getString(21), re.getString(22), re.getString(23),
					re.getString(24), re.getString(25), re.getString(26), re.getString(27), re.getString(28),
					re.getString(29), re.getString(30), re.getString(31), re.getString(32), re.getString(33),
					re.getString(34), re.getString(35));

			domicile = new Domicile(re.getString(36), re.getString(37), re.getString(38), re.getString(39),
					re.getString(40), re.getString(41), re.getString(42), re.getString(43), re.getString(44));

			exploitation = new Exploitation(re.getString(45), re.getString(46), re.getString(47), re.getString(48),
					re.getString(49), re.getString(50), re.getString(51), re.getString(52), re.getString(53),
					re.getString(54));

			Client client = new Client(re.getString(0), re.getString(1), re.getString(2), re.getString(3),
					re.getString(4), re.getString(5), re.getString(6), re.getString(7), re.getString(8),
					re.getString(9), re.getString(10), re.getString(11), re.getString(12), re.getString(13),
					re.getString(14), re.getString(15), re.getString(16), re.getString(17), re.getFloat(18),
					re.getString(19), conjoint, domicile, exploitation, re.getString(55), re.getString(57));

			clients.add(client);
		}
		re.close();
		close();
		return clients;
	}

	/**
	 * Sets prgmzr to non for this client's sgsid, which drops the row from findAllRenew; no other
	 * column changes, and the result is always true.
	 */
	public Boolean updateToPRGM_Z_R_NON(Client client) {
		ContentValues values = new ContentValues();

		values.put("prgmzr", "non");

		SQLiteDatabase ctr = open();

		ctr.update("client", values, "sgsid = ?", new String[] { client.getSgsId() });

		close();

		return true;
	}

	/**
	 * Sets prgmzr to oui, which makes the row appear in findAllRenew; the match count is ignored,
	 * and the result is always true.
	 */
	public Boolean updateToPRGM_Z_R_OUI(Client client) {
		ContentValues values = new ContentValues();

		values.put("prgmzr", "oui");

		SQLiteDatabase ctr = open();

		ctr.update("client", values, "sgsid =?", new String[] { client.getSgsId() });

		close();

		return true;
	}

	/**
	 * Empties the client table only and leaves client_re as it is. The result follows the count
	 * that delete reports and is false when that count is zero.
	 */
	public Boolean deleteAll() {
		SQLiteDatabase ctr = open();

		int ref = ctr.delete("client", null, null);
		if (ref == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}

	}

}

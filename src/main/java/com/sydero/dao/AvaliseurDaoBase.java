/*
 * Stores Avaliseur records in two SQLite tables, "avaliseur" and "avaliseur_re", which have the
 * same columns, and reads them back. Writes flatten an Avaliseur, with its nested Domicile and
 * Exploitation, into ContentValues keyed by column name. Reads run "select *" and rebuild the
 * object by column position: the constructor takes columns 0–52 and setters take columns 53–78.
 * Each method that touches the database gets its handle from DAOBase.open() and calls close()
 * before returning, so no connection stays open between calls. Upload progress lives in the
 * datepost column: rows holding "0-0-0" count as pending, findFoUplo lists them, updateAfterUp
 * overwrites the marker and quantiteUp counts both groups.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.Domicile;
import com.sydero.bean.Exploitation;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAOBase<Avaliseur> contract for the "avaliseur" table. Methods ending in _re
 * repeat the same statement on "avaliseur_re", and the overridden methods have no _re twin for
 * finding pending rows, counting uploads or clearing the table.
 */
public class AvaliseurDaoBase extends DAOBase<Avaliseur> {

	/**
	 * The Context goes to DAOBase, whose open() and close() every database method below depends
	 * on.
	 */
	public AvaliseurDaoBase(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(Avaliseur pObject) {
		// Copies the object into one ContentValues entry per column. getDomicile() and
		// getExploitation() are dereferenced with no null check, so both nested objects must be
		// set before calling. datepost, validate_save, crcli_fec_cam and crcli_usu_cam are not put
		// here, so a new row gets whatever the table supplies for them.
		ContentValues values = new ContentValues();
		values.put("sgsidav", pObject.getSgsId());
		values.put("typeidclient", pObject.getTypyIdenti());
		values.put("idclient", pObject.getIdentification());
		values.put("nomclient", pObject.getNom());
		values.put("prenomclient", pObject.getPrenom());
		values.put("deuxprenomclient", pObject.getdPrenom());
		values.put("njeunefilleclient", pObject.getNomJFille());
		values.put("aliasclient", pObject.getAlias());
		values.put("lnaissclient", pObject.getLieuDeNais());

		values.put("datnaissclient", pObject.getDateDeNais());

		values.put("etatcivclient", pObject.getEtatCivil());
		values.put("natioclient", pObject.getNatonalite());
		values.put("sexeclient", pObject.getSexe());
		values.put("nivclient", pObject.getNiveauInst());
		values.put("profeclient", pObject.getProfession());

		values.put("nomemployeurcl", pObject.getNomEmployeur());
		values.put("adresseempcl", pObject.getAdrEmployeur());
		// The nine home-address columns come from the nested Domicile, not from the Avaliseur
		// itself.
		values.put("rueetnumdom", pObject.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", pObject.getDomicile().getRuePrinciDom());
		values.put("departedom", pObject.getDomicile().getDeparteDom());
		values.put("villedom", pObject.getDomicile().getVilleDom());
		values.put("sectionrudom", pObject.getDomicile().getSectionRuDom());
		values.put("habitadom", pObject.getDomicile().getHabitaDom());
		values.put("localitedom", pObject.getDomicile().getLocaliteDom());
		values.put("detailaddom", pObject.getDomicile().getDetailAdDom());

		values.put("telephonedom", pObject.getDomicile().getTelephoneDom());
		// The exploitation address and its two phone columns come from the nested Exploitation
		// object.
		values.put("rueetnumexp", pObject.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", pObject.getExploitation().getRuePrinciExp());
		values.put("departeexp", pObject.getExploitation().getDeparteExp());
		values.put("villeexp", pObject.getExploitation().getVilleExp());
		values.put("sectionruexp", pObject.getExploitation().getSectionRuExp());

		values.put("habitaexp", pObject.getExploitation().getHabitaExp());

		values.put("localiteexp", pObject.getExploitation().getLocaliteExp());
		values.put("detailadexp", pObject.getExploitation().getDetailAdExp());

		values.put("telephoneexp", pObject.getExploitation().getTelephoneExp());
		values.put("telephoneexp2",
				pObject.getExploitation().getTelephoneExp2());
		values.put("nomentrep", pObject.getNomEntrep());
		values.put("ativite", pObject.getAtivite());
		values.put("possedeptt", pObject.getPossedePtt());
		values.put("typeloc", pObject.getTypeLoc());

		values.put("typeentr", pObject.getTypeEntr());
		values.put("typeemp", pObject.getTypeemp());
		values.put("emp", pObject.getEmp());
		values.put("datefonc", pObject.getDateFonc());
		values.put("salarie", pObject.getSalarie());
		values.put("nif", pObject.getNif());
		values.put("ruenumentr", pObject.getRueNumEntr());
		values.put("rueprincentr", pObject.getRuePrincEntr());

		values.put("departementent", pObject.getDepartementEnt());
		// The villeent column is filled from getVilleCodePostEnt(), so the getter name and the
		// column name differ.
		values.put("villeent", pObject.getVilleCodePostEnt());
		values.put("quartierentre", pObject.getQuartierEntre());

		values.put("phonepntre", pObject.getPhoneEntre());

		values.put("piececr", pObject.getPieceCR());
		values.put("old_id", pObject.getOldId());
		values.put("det_adr_entr", pObject.getDetailAdrEntr());

		// localite_entre is filled from the general getLocalite() getter, not from a getter with
		// an Entre suffix.
		values.put("localite_entre", pObject.getLocalite());

		values.put("habita_entre", pObject.getHabitaEntre());

		values.put("crcli_sucursal", pObject.getCrcli_sucursal());
		values.put("crcli_oficina", pObject.getCrcli_oficina());
		values.put("crcli_usu_cre", pObject.getCrcli_usu_cre());
		values.put("crcli_fec_cre", pObject.getCrcli_fec_cre());

		values.put("pathphoto_av", pObject.getPathPhoto());
		values.put("new_id", pObject.getNew_id());
		values.put("permit_old_id", pObject.getPermit_old_id());

		values.put("phoneentreprise1", pObject.getPhoneEntre1());
		values.put("autre_piece_av", pObject.getAutre_piece());

		// The two crcli_dom_ columns are read from the Domicile. The employer numero and
		// arrondissement columns below come straight from the Avaliseur.
		values.put("crcli_dom_numero", pObject.getDomicile()
				.getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", pObject.getDomicile()
				.getCrcli_dom_arrondissement());
		values.put("crcli_employeur_numero", pObject.getCrNumerEntr());
		values.put("crcli_employeur_arrondissement",pObject.getCrArrondissementEntr());

		values.put("crcli_naci_pais", pObject.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia",pObject.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement",pObject.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton",pObject.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia",pObject.getCrcli_naci_ug_parroquia());

		// The result of insert is not checked, so the method reports true whatever row id the
		// insert produces. The connection is released right after the insert.
		open().insert("avaliseur", null, values);
		close();
		return true;
	}

	// same insert, into the avaliseur_re table
	public Boolean inserer_re(Avaliseur pObject) {
		// Builds exactly the same key set as inserer. Both tables are later read by the same
		// positional mapping, so a column added here also has to be added to inserer, and to both
		// tables at the same position.
		ContentValues values = new ContentValues();
		values.put("sgsidav", pObject.getSgsId());
		values.put("typeidclient", pObject.getTypyIdenti());
		values.put("idclient", pObject.getIdentification());
		values.put("nomclient", pObject.getNom());
		values.put("prenomclient", pObject.getPrenom());
		values.put("deuxprenomclient", pObject.getdPrenom());
		values.put("njeunefilleclient", pObject.getNomJFille());
		values.put("aliasclient", pObject.getAlias());
		values.put("lnaissclient", pObject.getLieuDeNais());

		values.put("datnaissclient", pObject.getDateDeNais());

		values.put("etatcivclient", pObject.getEtatCivil());
		values.put("natioclient", pObject.getNatonalite());
		values.put("sexeclient", pObject.getSexe());
		values.put("nivclient", pObject.getNiveauInst());
		values.put("profeclient", pObject.getProfession());

		values.put("nomemployeurcl", pObject.getNomEmployeur());
		values.put("adresseempcl", pObject.getAdrEmployeur());
		values.put("rueetnumdom", pObject.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", pObject.getDomicile().getRuePrinciDom());
		values.put("departedom", pObject.getDomicile().getDeparteDom());
		values.put("villedom", pObject.getDomicile().getVilleDom());
		values.put("sectionrudom", pObject.getDomicile().getSectionRuDom());
		values.put("habitadom", pObject.getDomicile().getHabitaDom());
		values.put("localitedom", pObject.getDomicile().getLocaliteDom());
		values.put("detailaddom", pObject.getDomicile().getDetailAdDom());

		values.put("telephonedom", pObject.getDomicile().getTelephoneDom());
		values.put("rueetnumexp", pObject.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", pObject.getExploitation().getRuePrinciExp());
		values.put("departeexp", pObject.getExploitation().getDeparteExp());
		values.put("villeexp", pObject.getExploitation().getVilleExp());
		values.put("sectionruexp", pObject.getExploitation().getSectionRuExp());

		values.put("habitaexp", pObject.getExploitation().getHabitaExp());

		values.put("localiteexp", pObject.getExploitation().getLocaliteExp());
		values.put("detailadexp", pObject.getExploitation().getDetailAdExp());

		values.put("telephoneexp", pObject.getExploitation().getTelephoneExp());
		values.put("telephoneexp2",
				pObject.getExploitation().getTelephoneExp2());
		values.put("nomentrep", pObject.getNomEntrep());
		values.put("ativite", pObject.getAtivite());
		values.put("possedeptt", pObject.getPossedePtt());
		values.put("typeloc", pObject.getTypeLoc());

		values.put("typeentr", pObject.getTypeEntr());
		values.put("typeemp", pObject.getTypeemp());
		values.put("emp", pObject.getEmp());
		values.put("datefonc", pObject.getDateFonc());
		values.put("salarie", pObject.getSalarie());
		values.put("nif", pObject.getNif());
		values.put("ruenumentr", pObject.getRueNumEntr());
		values.put("rueprincentr", pObject.getRuePrincEntr());

		values.put("departementent", pObject.getDepartementEnt());
		values.put("villeent", pObject.getVilleCodePostEnt());
		values.put("quartierentre", pObject.getQuartierEntre());

		values.put("phonepntre", pObject.getPhoneEntre());

		values.put("piececr", pObject.getPieceCR());
		values.put("old_id", pObject.getOldId());
		values.put("det_adr_entr", pObject.getDetailAdrEntr());

		values.put("localite_entre", pObject.getLocalite());

		values.put("habita_entre", pObject.getHabitaEntre());

		values.put("crcli_sucursal", pObject.getCrcli_sucursal());
		values.put("crcli_oficina", pObject.getCrcli_oficina());
		values.put("crcli_usu_cre", pObject.getCrcli_usu_cre());
		values.put("crcli_fec_cre", pObject.getCrcli_fec_cre());

		values.put("pathphoto_av", pObject.getPathPhoto());
		values.put("new_id", pObject.getNew_id());
		values.put("permit_old_id", pObject.getPermit_old_id());

		values.put("phoneentreprise1", pObject.getPhoneEntre1());
		values.put("autre_piece_av", pObject.getAutre_piece());

		values.put("crcli_dom_numero", pObject.getDomicile()
				.getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", pObject.getDomicile()
				.getCrcli_dom_arrondissement());
		values.put("crcli_employeur_numero", pObject.getCrNumerEntr());
		values.put("crcli_employeur_arrondissement",pObject.getCrArrondissementEntr());

		values.put("crcli_naci_pais", pObject.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia",pObject.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement",pObject.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton",pObject.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia",pObject.getCrcli_naci_ug_parroquia());
		
		// As in inserer, the insert result is discarded and true is returned.
		open().insert("avaliseur_re", null, values);
		close();
		return true;
	}

	/**
	 * Returns null without querying, so callers get no list and must check for null.
	 */
	@Override
	public List<Avaliseur> findAll() {
		return null;
	}

	@Override
	public List<Avaliseur> findFoUplo() {
		// The list is created before the query, so when no row is pending the caller gets an empty
		// list rather than null.
		List<Avaliseur> mListAvaliseur = new ArrayList<Avaliseur>();

		// "0-0-0" is the datepost marker for rows not yet stamped by updateAfterUp. quantiteUp
		// uses the same literal, so both places must change together.
		Cursor c = open().rawQuery(
				"select * from avaliseur where datepost = ?",
				new String[] { "0-0-0" });

		while (c.moveToNext()) {
			// Maps columns by index, so the table's physical column order is the real contract.
			// Columns 0–16 are 17 scalar fields, 17–25 are the 9 Domicile arguments, 26–35 are the
			// 10 Exploitation arguments and 36–52 are 17 more scalar fields. That gives 17 + 9 +
			// 10 + 17 = 53 columns. Reordering the schema would silently shift values into the
			// wrong fields.
			Avaliseur avaliseur = new Avaliseur(c.getString(0), c.getString(1),
					c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6), c.getString(7),
					c.getString(8), c.getString(9), c.getString(10),
					c.getString(11), c.getString(12), c.getString(13),
					c.getString(14), c.getString(15), c.getString(16),
					new Domicile(c.getString(17), c.getString(18),
							c.getString(19), c.getString(20), c.getString(21),
							c.getString(22), c.getString(23), c.getString(24),
							c.getString(25)), new Exploitation(
							c.getString(26), c.getString(27), c.getString(28),
							c.getString(29), c.getString(30), c.getString(31),
							c.getString(32), c.getString(33), c.getString(34),
							c.getString(35)), c.getString(36),
					c.getString(37), c.getString(38), c.getString(39),
					c.getString(40), c.getString(41), c.getString(42),
					c.getString(43), c.getString(44), c.getString(45),
					c.getString(46), c.getString(47), c.getString(48),
					c.getString(49), c.getString(50), c.getString(51),
					c.getString(52));

			// The remaining columns are applied through setters in index order up to 78, so the
			// row must be at least 79 columns wide.
			avaliseur.setOldId(c.getString(54));

			avaliseur.setDetailAdrEntr(c.getString(55));

			avaliseur.setLocalite(c.getString(56));

			avaliseur.setHabitaEntre(c.getString(57));

			avaliseur.setCrcli_sucursal(c.getString(58));
			avaliseur.setCrcli_oficina(c.getString(59));
			// Columns 60 and 61 are loaded here even though inserer never writes them. They get
			// values only through update or update_re.
			avaliseur.setCrcli_fec_cam(c.getString(60));
			avaliseur.setCrcli_usu_cam(c.getString(61));
			avaliseur.setCrcli_usu_cre(c.getString(62));
			avaliseur.setCrcli_fec_cre(c.getString(63));

			avaliseur.setPathPhoto(c.getString(64));
			avaliseur.setNew_id(c.getString(65));
			avaliseur.setPermit_old_id(c.getString(66));

			avaliseur.setPhoneEntre1(c.getString(67));
			avaliseur.setAutre_piece(c.getString(68));
			avaliseur.setValidate_save(c.getString(69));

			// The Domicile extras are set on the instance already built by the constructor, so
			// they have to come after the constructor call.
			avaliseur.getDomicile().setCrcli_dom_numero(c.getString(70));
			avaliseur.getDomicile().setCrcli_dom_arrondissement(c.getString(71));

			avaliseur.setCrNumerEntr(c.getString(72));
			avaliseur.setCrArrondissementEntr(c.getString(73));

			avaliseur.setCrcli_naci_pais(c.getString(74));
			avaliseur.setCrcli_naci_ug_provincia(c.getString(75));
			avaliseur.setCrcli_naci_arrondissement(c.getString(76));
			avaliseur.setCrcli_naci_ug_canton(c.getString(77));
			avaliseur.setCrcli_naci_ug_parroquia(c.getString(78));

			mListAvaliseur.add(avaliseur);
		}
		// The cursor is closed before the database handle is released. An empty cursor still
		// reaches this point.
		c.close();
		close();
		return mListAvaliseur;
	}

	@Override
	public Avaliseur findOne(String pSgdiId) {
		Avaliseur avaliseur = null;

		if (pSgdiId == null) {
			avaliseur = null;
		} else {

			Cursor c = open().rawQuery("select * from avaliseur where sgsidav = ?",
					new String[] { pSgdiId });

			// Both branches close the cursor and the handle. The count check only chooses whether
			// the mapping loop runs.
			int r_count = c.getCount();

			if (r_count != 0) {
				// If several rows share the id, each pass overwrites avaliseur, so the last row
				// the cursor returns wins.
				while (c.moveToNext()) {

					// Writes the id to standard output once for each matched row.
					System.out.println("AVALISEUR TEST : "+pSgdiId);
					
					avaliseur = new Avaliseur(c.getString(0), c.getString(1),
							c.getString(2), c.getString(3), c.getString(4),
							c.getString(5), c.getString(6), c.getString(7),
							c.getString(8), c.getString(9), c.getString(10),
							c.getString(11), c.getString(12), c.getString(13),
							c.getString(14), c.getString(15), c.getString(16),
							new Domicile(c.getString(17), c.getString(18),
									c.getString(19), c.getString(20),
									c.getString(21), c.getString(22),
									c.getString(23), c.getString(24),
									c.getString(25)), new Exploitation(
									c.getString(26), c.getString(27),
									c.getString(28), c.getString(29),
									c.getString(30), c.getString(31),
									c.getString(32), c.getString(33),
									c.getString(34), c.getString(35)),
							c.getString(36), c.getString(37), c.getString(38),
							c.getString(39), c.getString(40), c.getString(41),
							c.getString(42), c.getString(43), c.getString(44),
							c.getString(45), c.getString(46), c.getString(47),
							c.getString(48), c.getString(49), c.getString(50),
							c.getString(51), c.getString(52));

					// Column 53 holds datepost, which lets callers see whether this row is still
					// at the "0-0-0" pending marker.
					avaliseur.setDatePost(c.getString(53));
					avaliseur.setOldId(c.getString(54));

					avaliseur.setDetailAdrEntr(c.getString(55));

					avaliseur.setLocalite(c.getString(56));

					avaliseur.setHabitaEntre(c.getString(57));

					avaliseur.setCrcli_sucursal(c.getString(58));
					avaliseur.setCrcli_oficina(c.getString(59));
					avaliseur.setCrcli_fec_cam(c.getString(60));
					avaliseur.setCrcli_usu_cam(c.getString(61));
					avaliseur.setCrcli_usu_cre(c.getString(62));
					avaliseur.setCrcli_fec_cre(c.getString(63));

					avaliseur.setPathPhoto(c.getString(64));

					avaliseur.setNew_id(c.getString(65));
					avaliseur.setPermit_old_id(c.getString(66));

					avaliseur.setPhoneEntre1(c.getString(67));

					avaliseur.setAutre_piece(c.getString(68));
					// Column 69 holds the validate_save flag, which updateValidate_save sets to
					// "ok".
					avaliseur.setValidate_save(c.getString(69));

					avaliseur.getDomicile().setCrcli_dom_numero(
							c.getString(70));

					avaliseur.getDomicile().setCrcli_dom_arrondissement(
							c.getString(71));

					avaliseur.setCrNumerEntr(c.getString(72));
					avaliseur.setCrArrondissementEntr(c
							.getString(73));


					avaliseur.setCrcli_naci_pais(c.getString(74));
					avaliseur.setCrcli_naci_ug_provincia(c.getString(75));
					avaliseur
							.setCrcli_naci_arrondissement(c.getString(76));
					avaliseur.setCrcli_naci_ug_canton(c.getString(77));
					avaliseur.setCrcli_naci_ug_parroquia(c.getString(78));
					
				}
				// Cleanup is duplicated in both branches rather than placed after the if, so every
				// path frees the cursor and the handle.
				c.close();
				close();
			} else {
				c.close();
				close();
			}
		}

		return avaliseur;

	}

	/**
	 * Same lookup and column mapping as findOne, applied to avaliseur_re and without the console
	 * output. A null id or no matching row returns null, and when rows are duplicated the last one
	 * wins.
	 */
	public Avaliseur findOne_re(String pSgdiId) {
		Avaliseur avaliseur = null;

		if (pSgdiId == null) {
			avaliseur = null;
		} else {

			Cursor c = open().rawQuery(
					"select * from avaliseur_re where sgsidav = ?",
					new String[] { pSgdiId });

			int r_count = c.getCount();

			if (r_count != 0) {
				while (c.moveToNext()) {
					avaliseur = new Avaliseur(c.getString(0), c.getString(1),
							c.getString(2), c.getString(3), c.getString(4),
							c.getString(5), c.getString(6), c.getString(7),
							c.getString(8), c.getString(9), c.getString(10),
							c.getString(11), c.getString(12), c.getString(13),
							c.getString(14), c.getString(15), c.getString(16),
							new Domicile(c.getString(17), c.getString(18),
									c.getString(19), c.getString(20),
									c.getString(21), c.getString(22),
									c.getString(23), c.getString(24),
									c.getString(25)), new Exploitation(
									c.getString(26), c.getString(27),
									c.getString(28), c.getString(29),
									c.getString(30), c.getString(31),
									c.getString(32), c.getString(33),
									c.getString(34), c.getString(35)),
							c.getString(36), c.getString(37), c.getString(38),
							c.getString(39), c.getString(40), c.getString(41),
							c.getString(42), c.getString(43), c.getString(44),
							c.getString(45), c.getString(46), c.getString(47),
							c.getString(48), c.getString(49), c.getString(50),
							c.getString(51), c.getString(52));

					// Reads the same indexes as findOne, so avaliseur_re must keep the same column
					// order as avaliseur.
					avaliseur.setDatePost(c.getString(53));
					avaliseur.setOldId(c.getString(54));
					avaliseur.setDetailAdrEntr(c.getString(55));

					avaliseur.setLocalite(c.getString(56));

					avaliseur.setHabitaEntre(c.getString(57));

					avaliseur.setCrcli_sucursal(c.getString(58));
					avaliseur.setCrcli_oficina(c.getString(59));
					avaliseur.setCrcli_fec_cam(c.getString(60));
					avaliseur.setCrcli_usu_cam(c.getString(61));
					avaliseur.setCrcli_usu_cre(c.getString(62));
					avaliseur.setCrcli_fec_cre(c.getString(63));

					avaliseur.setPathPhoto(c.getString(64));

					avaliseur.setNew_id(c.getString(65));
					avaliseur.setPermit_old_id(c.getString(66));

					avaliseur.setPhoneEntre1(c.getString(67));

					avaliseur.setAutre_piece(c.getString(68));
					avaliseur.setValidate_save(c.getString(69));

					avaliseur.getDomicile().setCrcli_dom_numero(
							c.getString(70));

					avaliseur.getDomicile().setCrcli_dom_arrondissement(
							c.getString(71));

					avaliseur.setCrNumerEntr(c.getString(72));
					avaliseur.setCrArrondissementEntr(c
							.getString(73));

					avaliseur.setCrcli_naci_pais(c.getString(74));
					avaliseur.setCrcli_naci_ug_provincia(c.getString(75));
					avaliseur
							.setCrcli_naci_arrondissement(c.getString(76));
					avaliseur.setCrcli_naci_ug_canton(c.getString(77));
					avaliseur.setCrcli_naci_ug_parroquia(c.getString(78));

				}
				// The cursor and the handle are released on both the found and the not-found path.
				c.close();
				close();
			} else {
				c.close();
				close();
			}
		}

		return avaliseur;

	}

	/**
	 * The result reflects the count SQLite returns. One or more deleted rows give true, and an id
	 * that matches nothing gives false.
	 */
	@Override
	public Boolean delete(String Id) {

		Boolean deletereturn = false;
		// The WHERE clause binds Id as a parameter, so a duplicated id removes every row that
		// carries it.
		int delete = open().delete("avaliseur", "sgsidav = ? ",
				new String[] { Id });

		if (delete == 0) {
			close();
			deletereturn = false;
		} else {
			close();
			deletereturn = true;
		}
		return deletereturn;
	}

	/**
	 * Same row-count rule as delete, applied to avaliseur_re.
	 */
	public Boolean delete_re(String Id) {
		Boolean deletereturn = false;
		int delete = open().delete("avaliseur_re", "sgsidav = ? ",
				new String[] { Id });

		if (delete == 0) {
			close();
			deletereturn = false;
		} else {
			close();
			deletereturn = true;
		}
		return deletereturn;
	}

	@Override
	public Boolean update(Avaliseur pObject) {

		// Rewrites the whole row identified by getSgsId(), including sgsidav itself with that same
		// value. Unlike inserer, it writes crcli_fec_cam and crcli_usu_cam. It leaves out old_id,
		// new_id, crcli_usu_cre, crcli_fec_cre, datepost and validate_save, so those columns keep
		// their stored values.
		ContentValues values = new ContentValues();

		values.put("sgsidav", pObject.getSgsId());
		values.put("typeidclient", pObject.getTypyIdenti());
		values.put("idclient", pObject.getIdentification());
		values.put("nomclient", pObject.getNom());
		values.put("prenomclient", pObject.getPrenom());
		values.put("deuxprenomclient", pObject.getdPrenom());
		values.put("njeunefilleclient", pObject.getNomJFille());
		values.put("aliasclient", pObject.getAlias());
		values.put("lnaissclient", pObject.getLieuDeNais());

		values.put("datnaissclient", pObject.getDateDeNais());

		values.put("etatcivclient", pObject.getEtatCivil());

		values.put("natioclient", pObject.getNatonalite());

		values.put("sexeclient", pObject.getSexe());
		values.put("nivclient", pObject.getNiveauInst());
		values.put("profeclient", pObject.getProfession());

		values.put("nomemployeurcl", pObject.getNomEmployeur());
		values.put("adresseempcl", pObject.getAdrEmployeur());
		values.put("rueetnumdom", pObject.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", pObject.getDomicile().getRuePrinciDom());
		values.put("departedom", pObject.getDomicile().getDeparteDom());
		values.put("villedom", pObject.getDomicile().getVilleDom());
		values.put("sectionrudom", pObject.getDomicile().getSectionRuDom());
		values.put("habitadom", pObject.getDomicile().getHabitaDom());
		values.put("localitedom", pObject.getDomicile().getLocaliteDom());
		values.put("detailaddom", pObject.getDomicile().getDetailAdDom());

		values.put("telephonedom", pObject.getDomicile().getTelephoneDom());
		values.put("rueetnumexp", pObject.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", pObject.getExploitation().getRuePrinciExp());
		values.put("departeexp", pObject.getExploitation().getDeparteExp());
		values.put("villeexp", pObject.getExploitation().getVilleExp());
		values.put("sectionruexp", pObject.getExploitation().getSectionRuExp());
		values.put("habitaexp", pObject.getExploitation().getHabitaExp());
		values.put("localiteexp", pObject.getExploitation().getLocaliteExp());
		values.put("detailadexp", pObject.getExploitation().getDetailAdExp());
		values.put("telephoneexp", pObject.getExploitation().getTelephoneExp());
		values.put("telephoneexp2",
				pObject.getExploitation().getTelephoneExp2());
		values.put("nomentrep", pObject.getNomEntrep());
		values.put("ativite", pObject.getAtivite());
		values.put("possedeptt", pObject.getPossedePtt());
		values.put("typeloc", pObject.getTypeLoc());

		values.put("typeentr", pObject.getTypeEntr());
		values.put("typeemp", pObject.getTypeemp());
		values.put("emp", pObject.getEmp());
		values.put("datefonc", pObject.getDateFonc());
		values.put("salarie", pObject.getSalarie());
		values.put("nif", pObject.getNif());
		values.put("ruenumentr", pObject.getRueNumEntr());
		values.put("rueprincentr", pObject.getRuePrincEntr());

		values.put("departementent", pObject.getDepartementEnt());
		values.put("villeent", pObject.getVilleCodePostEnt());
		values.put("quartierentre", pObject.getQuartierEntre());

		values.put("phonepntre", pObject.getPhoneEntre());

		values.put("piececr", pObject.getPieceCR());

		// old_id is not among the updated columns. On avaliseur_re it is changed only through
		// updateOldId_re.
		values.put("det_adr_entr", pObject.getDetailAdrEntr());

		values.put("localite_entre", pObject.getLocalite());

		values.put("habita_entre", pObject.getHabitaEntre());

		values.put("crcli_sucursal", pObject.getCrcli_sucursal());
		values.put("crcli_oficina", pObject.getCrcli_oficina());
		values.put("crcli_fec_cam", pObject.getCrcli_fec_cam());
		values.put("crcli_usu_cam", pObject.getCrcli_usu_cam());

		values.put("pathphoto_av", pObject.getPathPhoto());
		values.put("permit_old_id", pObject.getPermit_old_id());

		values.put("phoneentreprise1", pObject.getPhoneEntre1());
		values.put("autre_piece_av", pObject.getAutre_piece());

		values.put("crcli_dom_numero", pObject.getDomicile()
				.getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", pObject.getDomicile()
				.getCrcli_dom_arrondissement());
		values.put("crcli_employeur_numero", pObject.getCrNumerEntr());
		values.put("crcli_employeur_arrondissement",pObject.getCrArrondissementEntr());

		values.put("crcli_naci_pais", pObject.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia",pObject.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement",pObject.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton",pObject.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia",pObject.getCrcli_naci_ug_parroquia());
		

		Boolean updatereturn = false;

		// The return value turns the affected-row count into a Boolean. An sgsId that is not in
		// the table gives false and nothing is written.
		int update = open().update("avaliseur", values, "sgsidav =?",
				new String[] { pObject.getSgsId() });

		if (update == 0) {
			close();
			updatereturn = false;
		} else {
			close();
			updatereturn = true;
		}
		return updatereturn;
	}

	public Boolean update_re(Avaliseur pObject) {

		// Writes the same column set as update, so the same columns stay untouched. new_id and
		// old_id on this table change only through updateNewId_re and updateOldId_re.
		ContentValues values = new ContentValues();

		values.put("sgsidav", pObject.getSgsId());
		values.put("typeidclient", pObject.getTypyIdenti());
		values.put("idclient", pObject.getIdentification());
		values.put("nomclient", pObject.getNom());
		values.put("prenomclient", pObject.getPrenom());
		values.put("deuxprenomclient", pObject.getdPrenom());
		values.put("njeunefilleclient", pObject.getNomJFille());
		values.put("aliasclient", pObject.getAlias());
		values.put("lnaissclient", pObject.getLieuDeNais());

		values.put("datnaissclient", pObject.getDateDeNais());

		values.put("etatcivclient", pObject.getEtatCivil());

		values.put("natioclient", pObject.getNatonalite());

		values.put("sexeclient", pObject.getSexe());
		values.put("nivclient", pObject.getNiveauInst());
		values.put("profeclient", pObject.getProfession());

		values.put("nomemployeurcl", pObject.getNomEmployeur());
		values.put("adresseempcl", pObject.getAdrEmployeur());
		values.put("rueetnumdom", pObject.getDomicile().getRueEtNumDom());
		values.put("rueprincidom", pObject.getDomicile().getRuePrinciDom());
		values.put("departedom", pObject.getDomicile().getDeparteDom());
		values.put("villedom", pObject.getDomicile().getVilleDom());
		values.put("sectionrudom", pObject.getDomicile().getSectionRuDom());
		values.put("habitadom", pObject.getDomicile().getHabitaDom());
		values.put("localitedom", pObject.getDomicile().getLocaliteDom());
		values.put("detailaddom", pObject.getDomicile().getDetailAdDom());

		values.put("telephonedom", pObject.getDomicile().getTelephoneDom());
		values.put("rueetnumexp", pObject.getExploitation().getRueEtNumExp());
		values.put("rueprinciexp", pObject.getExploitation().getRuePrinciExp());
		values.put("departeexp", pObject.getExploitation().getDeparteExp());
		values.put("villeexp", pObject.getExploitation().getVilleExp());
		values.put("sectionruexp", pObject.getExploitation().getSectionRuExp());
		values.put("habitaexp", pObject.getExploitation().getHabitaExp());
		values.put("localiteexp", pObject.getExploitation().getLocaliteExp());
		values.put("detailadexp", pObject.getExploitation().getDetailAdExp());
		values.put("telephoneexp", pObject.getExploitation().getTelephoneExp());
		values.put("telephoneexp2",
				pObject.getExploitation().getTelephoneExp2());
		values.put("nomentrep", pObject.getNomEntrep());
		values.put("ativite", pObject.getAtivite());
		values.put("possedeptt", pObject.getPossedePtt());
		values.put("typeloc", pObject.getTypeLoc());

		values.put("typeentr", pObject.getTypeEntr());
		values.put("typeemp", pObject.getTypeemp());
		values.put("emp", pObject.getEmp());
		values.put("datefonc", pObject.getDateFonc());
		values.put("salarie", pObject.getSalarie());
		values.put("nif", pObject.getNif());
		values.put("ruenumentr", pObject.getRueNumEntr());
		values.put("rueprincentr", pObject.getRuePrincEntr());

		values.put("departementent", pObject.getDepartementEnt());
		values.put("villeent", pObject.getVilleCodePostEnt());
		values.put("quartierentre", pObject.getQuartierEntre());

		values.put("phonepntre", pObject.getPhoneEntre());

		values.put("piececr", pObject.getPieceCR());

		values.put("det_adr_entr", pObject.getDetailAdrEntr());

		values.put("localite_entre", pObject.getLocalite());

		values.put("habita_entre", pObject.getHabitaEntre());

		values.put("crcli_sucursal", pObject.getCrcli_sucursal());
		values.put("crcli_oficina", pObject.getCrcli_oficina());
		values.put("crcli_fec_cam", pObject.getCrcli_fec_cam());
		values.put("crcli_usu_cam", pObject.getCrcli_usu_cam());

		values.put("pathphoto_av", pObject.getPathPhoto());
		values.put("permit_old_id", pObject.getPermit_old_id());

		values.put("phoneentreprise1", pObject.getPhoneEntre1());

		values.put("autre_piece_av", pObject.getAutre_piece());

		values.put("crcli_dom_numero", pObject.getDomicile()
				.getCrcli_dom_numero());
		values.put("crcli_dom_arrondissement", pObject.getDomicile()
				.getCrcli_dom_arrondissement());
		values.put("crcli_employeur_numero", pObject.getCrNumerEntr());
		values.put("crcli_employeur_arrondissement",pObject.getCrArrondissementEntr());

		values.put("crcli_naci_pais", pObject.getCrcli_naci_pais());
		values.put("crcli_naci_ug_provincia",pObject.getCrcli_naci_ug_provincia());
		values.put("crcli_naci_arrondissement",pObject.getCrcli_naci_arrondissement());
		values.put("crcli_naci_ug_canton",pObject.getCrcli_naci_ug_canton());
		values.put("crcli_naci_ug_parroquia",pObject.getCrcli_naci_ug_parroquia());
		

		Boolean updatereturn = false;

		// Returns true when at least one avaliseur_re row matched getSgsId().
		int update = open().update("avaliseur_re", values, "sgsidav =?",
				new String[] { pObject.getSgsId() });

		if (update == 0) {
			close();
			updatereturn = false;
		} else {
			close();
			updatereturn = true;
		}
		return updatereturn;
	}

	/**
	 * Returns null without querying, whatever the attribute name and value are.
	 */
	@Override
	public List<Avaliseur> findCustom(String pAttributName, String pAttributValeur) {
		return null;
	}

	@Override
	public Boolean checkCode(String pSgdiId) {
		// Gives true only when the id appears both as sgsidav in avaliseur and as sgsid in the
		// client table. If either table lacks it, the result is false.
		Boolean checkreturn = false;

		Cursor c = open().rawQuery("select * from avaliseur where sgsidav = ? ",
				new String[] { pSgdiId });

		// open() is called a second time while the first cursor is still open, and close() is then
		// called once after both cursors are closed.
		Cursor c2 = open().rawQuery("select * from client where sgsid = ? ",
				new String[] { pSgdiId });

		if (c.getCount() != 0 && c2.getCount() != 0) {
			c.close();
			c2.close();
			close();
			checkreturn = true;
		} else {
			c.close();
			c2.close();
			close();
			checkreturn = false;
		}
		return checkreturn;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		// Counts every row, then the rows still marked "0-0-0". The difference is the number
		// already uploaded.
		QuantiteUpload qu = new QuantiteUpload();

		Cursor c = open().rawQuery("select * from avaliseur", null);
		
		Cursor c2 = open().rawQuery("select * from avaliseur where datepost = ? ",
				new String[] { "0-0-0" });	
		
		qu.setTotal(c.getCount());

		// For example, 10 rows with 3 still at "0-0-0" give total 10 and valeurUp 7. An empty
		// table gives 0 and 0.
		qu.setValeurUp(c.getCount() - c2.getCount());
		c.close();
		c2.close();
		close();

		return qu;
	}

	/**
	 * Marks a row as uploaded by storing the object's datePost under its sgsId. The row leaves the
	 * pending set of findFoUplo and quantiteUp only if that value differs from "0-0-0".
	 */
	@Override
	public Boolean updateAfterUp(Avaliseur pObject) {

		ContentValues values = new ContentValues();
		values.put("datepost", pObject.getDatePost());

		// The affected-row count is ignored, so an unknown sgsId still returns true.
		open().update("avaliseur", values, "sgsidav = ? ",
				new String[] { pObject.getSgsId() });
		close();

		return true;
	}

	
	/**
	 * The string argument is matched against sgsidav, and that row's permit_old_id is set to the
	 * literal "no". The result is true whether or not a row matched.
	 */
	public Boolean updatePermitOldId(String pObject) {

		ContentValues values = new ContentValues();
		values.put("permit_old_id", "no");

		open().update("avaliseur", values, "sgsidav = ? ",
				new String[] { pObject });
		close();

		return true;
	}

	/**
	 * Same "no" assignment as updatePermitOldId, applied to avaliseur_re.
	 */
	public Boolean updatePermitOldId_re(String pObject) {

		ContentValues values = new ContentValues();
		values.put("permit_old_id", "no");

		open().update("avaliseur_re", values, "sgsidav = ? ",
				new String[] { pObject });
		close();

		return true;
	}

	/**
	 * Empties only the avaliseur table and leaves avaliseur_re as it is. It returns false when the
	 * table was already empty, because the deleted count is then 0.
	 */
	public Boolean deleteAll() {

		Boolean deletereturn = false;
		int delete = open().delete("avaliseur", null, null);

		if (delete == 0) {
			close();
			deletereturn = false;
		} else {
			close();
			deletereturn = true;
		}
		return deletereturn;
	}

	/**
	 * noDmd is matched against sgsidav, and only the old_id column of the matching avaliseur_re
	 * row changes. It returns true even when nothing matched.
	 */
	public Boolean updateOldId_re(String noDmd, String oldId) {

		ContentValues values = new ContentValues();
		values.put("old_id", oldId);

		open().update("avaliseur_re", values, "sgsidav =?",
				new String[] { noDmd });
		close();

		return true;
	}

	/**
	 * Changes only new_id on the avaliseur_re row whose sgsidav equals noDmd. The update count is
	 * ignored.
	 */
	public Boolean updateNewId_re(String noDmd, String newId) {

		ContentValues values = new ContentValues();
		values.put("new_id", newId);

		open().update("avaliseur_re", values, "sgsidav =?",
				new String[] { noDmd });
		close();

		return true;
	}

	/**
	 * Sets validate_save to "ok" on the avaliseur row with sgsidav equal to noDmd. findOne later
	 * reads this value from column 69.
	 */
	public Boolean updateValidate_save(String noDmd) {

		ContentValues values = new ContentValues();
		values.put("validate_save", "ok");

		open().update("avaliseur", values, "sgsidav =?",
				new String[] { noDmd });
		close();

		return true;
	}

	/**
	 * Same "ok" flag as updateValidate_save, written to avaliseur_re and read back by findOne_re.
	 */
	public Boolean updateValidate_save_re(String noDmd) {

		ContentValues values = new ContentValues();
		values.put("validate_save", "ok");

		open().update("avaliseur_re", values, "sgsidav =?",
				new String[] { noDmd });
		close();

		return true;
	}
}

package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Reference;

import java.util.List;

/**
 * Data access for the referencetb table and its mirror referencetb_re, both keyed by norefecl (the
 * client's sgsid). Every method opens the database and closes it before returning. Reads go by
 * column position, so both tables must keep the column order of NotreBase.
 */
public class ReferenceDaoBase extends DAOBase<Reference> {

	public ReferenceDaoBase(Context pContext) {
		super(pContext);
	}

	/**
	 * Columns common to inserer and inserer_re. datepost is not written, so a new row gets the
	 * table default "0-0-0" and is picked up by the next upload.
	 */
	private ContentValues valeursInsert(Reference pObject) {
		ContentValues values = valeursCommunes(pObject);
		values.put("norefecl", pObject.getNoRefeCl());
		values.put("crref_usu_cre", pObject.getCrref_usu_cre());
		values.put("new_id", pObject.getNew_id());
		values.put("old_id", pObject.getOldId());
		return values;
	}

	/**
	 * Columns written by both insert and update. The key, creation user, new_id, old_id and
	 * datepost are left to the callers above.
	 */
	private ContentValues valeursCommunes(Reference pObject) {
		ContentValues values = new ContentValues();
		values.put("havecmptbnk", pObject.getHaveCmptBnk());
		values.put("institu", pObject.getInstitu());
		values.put("compteparg", pObject.getComptEparg());
		values.put("comptcrnt", pObject.getComptCrnt());
		values.put("cartcrdt", pObject.getCartCrdt());
		values.put("autre", pObject.getAutre());
		values.put("numeparg", pObject.getNumEparg());
		values.put("numcrnt", pObject.getNumCrnt());
		values.put("numcartcrdt", pObject.getNumCartCrdt());
		values.put("numautre", pObject.getNumAutre());
		values.put("autrespe", pObject.getAutreSpe());
		values.put("havecrdt", pObject.getHaveCrdt());
		values.put("instcrdt", pObject.getInstCrdt());
		values.put("nomfcrdt", pObject.getNomFCrdt());
		values.put("pprenomcrdt", pObject.getpPrenomCrdt());
		values.put("dprenomcrdt", pObject.getdPrenomCrdt());
		values.put("referencecrdt", pObject.getReferenceCrdt());
		values.put("rmdomcrdt", pObject.getRmDomCrdt());
		values.put("rprincrdt", pObject.getRprinCrdt());
		values.put("departement", pObject.getDepartement());
		values.put("villecode", pObject.getVilleCode());
		values.put("quartiercrdt", pObject.getQuartierCrdt());
		values.put("phone1crdt", pObject.getPhone1Crdt());
		values.put("phone2crdt", pObject.getPhone2Crdt());
		values.put("fournisseur1", pObject.getFournisseur1());
		values.put("fournisseur2", pObject.getFournisseur2());
		values.put("reference1", pObject.getReference1());
		values.put("reference2", pObject.getReference2());
		values.put("adresseFournisseur1", pObject.getAdresseFournisseur1());
		values.put("adresseFournisseur2", pObject.getAdresseFournisseur2());
		values.put("telFournisseur1", pObject.getTelFournisseur1());
		values.put("telFournisseur2", pObject.getTelFournisseur2());
		values.put("contactref1", pObject.getContactRef1());
		values.put("contactref2", pObject.getContactRef2());
		values.put("localiteref", pObject.getLocaliteRef());
		values.put("detailadref", pObject.getDetAdreRef());
		values.put("habtref", pObject.getHabitaRef());
		values.put("crref_usu_cam", pObject.getCrref_usu_cam());
		values.put("crref_fecha_cam", pObject.getCrref_fecha_cam());
		values.put("crref_sucursal", pObject.getCrref_sucursal());
		values.put("crref_per_numero", pObject.getCrref_per_numero());
		values.put("crref_per_ug_arrondissement", pObject.getCrref_per_ug_arrondissement());
		return values;
	}

	/**
	 * Builds a Reference from the current cursor row. Positions follow the CREATE TABLE of
	 * referencetb (and referencetb_re): 0–32 go to the constructor, 33–37 are the contact and
	 * address fields, 38 is datepost, 39–46 the crref_ columns, new_id and old_id.
	 */
	private Reference lireLigne(Cursor c) {
		Reference reference = new Reference(c.getString(0), c.getString(1),
				c.getString(2), c.getString(3), c.getString(4), c.getString(5),
				c.getString(6), c.getString(7), c.getString(8), c.getString(9),
				c.getString(10), c.getString(11), c.getString(12),
				c.getString(13), c.getString(14), c.getString(15),
				c.getString(16), c.getString(17), c.getString(18),
				c.getString(19), c.getString(20), c.getString(21),
				c.getString(22), c.getString(23), c.getString(24),
				c.getString(25), c.getString(26), c.getString(27),
				c.getString(28), c.getString(29), c.getString(30),
				c.getString(31), c.getString(32));

		reference.setContactRef1(c.getString(33));
		reference.setContactRef2(c.getString(34));
		reference.setLocaliteRef(c.getString(35));
		reference.setDetAdreRef(c.getString(36));
		reference.setHabitaRef(c.getString(37));

		reference.setDatePost(c.getString(38));

		reference.setCrref_usu_cre(c.getString(39));
		reference.setCrref_usu_cam(c.getString(40));
		reference.setCrref_fecha_cam(c.getString(41));
		reference.setCrref_sucursal(c.getString(42));
		reference.setNew_id(c.getString(43));
		reference.setOldId(c.getString(44));
		reference.setCrref_per_numero(c.getString(45));
		reference.setCrref_per_ug_arrondissement(c.getString(46));

		return reference;
	}

	/**
	 * Returns null when no row has this norefecl (or the code is null).
	 */
	private Reference findOneIn(String table, String pNoRef) {
		Reference reference = null;

		if (pNoRef == null) {
			return null;
		}

		Cursor c = open().rawQuery("select * from " + table + " where norefecl = ?",
				new String[] { pNoRef });

		if (c.moveToFirst()) {
			reference = lireLigne(c);
		}
		c.close();
		close();

		return reference;
	}

	private Boolean deleteIn(String table, String pNoRef) {
		Boolean deletereturn = false;
		int delete = open().delete(table, "norefecl = ? ",
				new String[] { pNoRef });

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
	 * The row id returned by insert is discarded; the method returns true in every case that does
	 * not throw, like the other DAOs of this package.
	 */
	@Override
	public Boolean inserer(Reference pObject) {
		open().insert("referencetb", null, valeursInsert(pObject));
		close();
		return true;
	}

	/**
	 * Same insert, into referencetb_re (renewal copy).
	 */
	public Boolean inserer_re(Reference pObject) {
		open().insert("referencetb_re", null, valeursInsert(pObject));
		close();
		return true;
	}

	@Override
	public List<Reference> findAll() {
		return null;
	}

	@Override
	public List<Reference> findFoUplo() {
		return null;
	}

	@Override
	public Reference findOne(String pNoRef) {
		return findOneIn("referencetb", pNoRef);
	}

	/**
	 * Same as findOne, but on referencetb_re.
	 */
	public Reference findOne_re(String pNoRef) {
		return findOneIn("referencetb_re", pNoRef);
	}

	@Override
	public List<Reference> findCustom(String champs, String clause) {
		return null;
	}

	/**
	 * Deletes the referencetb row whose norefecl is Id. True when a row went.
	 */
	@Override
	public Boolean delete(String Id) {
		return deleteIn("referencetb", Id);
	}

	/**
	 * Same as delete, but on referencetb_re only.
	 */
	public Boolean delete_re(String Id) {
		return deleteIn("referencetb_re", Id);
	}

	/**
	 * Rewrites the data columns of the row keyed by getNoRefeCl(). norefecl, crref_usu_cre,
	 * new_id, old_id and datepost are kept. Zero rows updated gives false.
	 */
	@Override
	public Boolean update(Reference pObject) {
		Boolean updatereturn = false;

		int update = open().update("referencetb", valeursCommunes(pObject),
				"norefecl = ?", new String[] { pObject.getNoRefeCl() });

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
	 * Stamps datepost after a successful upload.
	 */
	@Override
	public Boolean updateAfterUp(Reference pObject) {
		ContentValues values = new ContentValues();
		values.put("datepost", pObject.getDatePost());

		open().update("referencetb", values, "norefecl = ? ",
				new String[] { pObject.getNoRefeCl() });
		close();

		return true;
	}

	/**
	 * True when referencetb already holds a row for this norefecl (callers then update rather
	 * than insert).
	 */
	@Override
	public Boolean checkCode(String pNoRef) {
		Boolean checkreturn = false;

		Cursor c = open().rawQuery("select * from referencetb where norefecl = ? ",
				new String[] { pNoRef });

		if (c.getCount() != 0) {
			checkreturn = true;
		} else {
			checkreturn = false;
		}
		c.close();
		close();
		return checkreturn;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	/**
	 * noRef is matched against norefecl. Only old_id changes, in referencetb_re. Returns true
	 * whether or not a row matched.
	 */
	public Boolean updateOldId_re(String noRef, String oldId) {
		ContentValues values = new ContentValues();
		values.put("old_id", oldId);

		open().update("referencetb_re", values, "norefecl = ?",
				new String[] { noRef });
		close();

		return true;
	}
}

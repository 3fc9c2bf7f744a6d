/*
 * Manages agricultural product rows in the produiagri table, with column names held in constants
 * used by the write paths. inserer and update copy the same eight bean fields, and update matches
 * on idpro, so idpro acts as the key. The three readers build each bean from the same positional
 * column layout. findAll returns every row, findAllWithoutX leaves out ids starting with X, and
 * findOne returns a single match. deleteAll empties the table.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ProduitAgProDaoBase extends DAOBase<ProduitAgPro> {
	/**
	 * Table name. The column constants below must match its schema for inserts and updates, while
	 * reads use column positions instead.
	 */
	private static final String NOM_TABLE = "produiagri";

	private static final String Col_idpro = "idpro";
	private static final String Col_nombpro = "nomb";
	private static final String Col_plminpro = "plmini";
	private static final String Col_plmaxpro = "plmax";
	private static final String Col_mominpro = "momin";
	private static final String Col_mpymaxpro = "momax";
	private static final String Col_idpar = "idpar";
	private static final String Col_porcent = "porcent_desc";

	public ProduitAgProDaoBase(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(ProduitAgPro person) {
		ContentValues value = new ContentValues();

		value.put(Col_idpro, person.getIdpro());
		value.put(Col_nombpro, person.getNomb());
		value.put(Col_plminpro, person.getPlMini());
		value.put(Col_plmaxpro, person.getPlMax());
		value.put(Col_mominpro, person.getMoMin());
		value.put(Col_mpymaxpro, person.getMoMax());
		value.put(Col_idpar, person.getIdPar());
		value.put(Col_porcent, person.getPorcentDesc());
		this.open().insert(NOM_TABLE, null, value);
		this.close();
		return true;
	}

	@Override
	public List<ProduitAgPro> findAll() {
		List<ProduitAgPro> pro = new ArrayList<ProduitAgPro>();

		Cursor c = this.open().rawQuery("select * from " + NOM_TABLE, null);
		while (c.moveToNext()) {
			// Constructor arguments follow column positions 0 to 6, and the column at position 7,
			// the discount percentage, is set afterwards. An empty table gives an empty list, not
			// null.
			ProduitAgPro test = new ProduitAgPro(c.getString(0),
					c.getString(1), c.getInt(2), c.getInt(3), c.getFloat(4),
					c.getFloat(5), c.getString(6));
			test.setPorcentDesc(c.getFloat(7));
			pro.add(test);
		}
		c.close();
		this.close();
		return pro;
	}

	public List<ProduitAgPro> findAllWithoutX() {
		List<ProduitAgPro> pro = new ArrayList<ProduitAgPro>();

		// LIKE 'X%' matches ids whose first character is X, so for ids A1, X1 and XB only A1 is
		// returned. SQLite's LIKE ignores ASCII case by default, so x1 is left out too.
		Cursor c = this.open().rawQuery("select * from " + NOM_TABLE+" where "+Col_idpro+" not like 'X%'", null);
		while (c.moveToNext()) {
			ProduitAgPro test = new ProduitAgPro(c.getString(0),
					c.getString(1), c.getInt(2), c.getInt(3), c.getFloat(4),
					c.getFloat(5), c.getString(6));
			test.setPorcentDesc(c.getFloat(7));
			pro.add(test);
		}
		c.close();
		this.close();
		return pro;
	}

	@Override
	public List<ProduitAgPro> findFoUplo() {
		return null;
	}

	@Override
	public ProduitAgPro findOne(String pCode) {
		ProduitAgPro test = null;

		Cursor c = this.open().rawQuery("select * from " + NOM_TABLE + " where " + Col_idpro + " = ? ",
				new String[] { pCode });
		// When several rows share the id, each pass overwrites test, so the last row read is
		// returned. With no match the method returns null.
		while (c.moveToNext()) {
			test = new ProduitAgPro(c.getString(0),
					c.getString(1), c.getInt(2), c.getInt(3), c.getFloat(4),
					c.getFloat(5), c.getString(6));
			test.setPorcentDesc(c.getFloat(7));
		}
		c.close();
		this.close();
		return test;
	}

	@Override
	public List<ProduitAgPro> findCustom(String pNom, String pPrenom) {
		return null;
	}

	@Override
	public Boolean delete(String pCodeOperation) {
		return null;
	}

	@Override
	public Boolean update(ProduitAgPro person) {
		ContentValues value = new ContentValues();
		value.put(Col_idpro, person.getIdpro());
		value.put(Col_nombpro, person.getNomb());
		value.put(Col_plminpro, person.getPlMini());
		value.put(Col_plmaxpro, person.getPlMax());
		value.put(Col_mominpro, person.getMoMin());
		value.put(Col_mpymaxpro, person.getMoMax());
		value.put(Col_idpar, person.getIdPar());
		value.put(Col_porcent, person.getPorcentDesc());
		// Returns false when no row has this idpro. No row is created in that case.
		int i = this.open().update(NOM_TABLE, value, Col_idpro + " = ? ",
				new String[] { person.getIdpro() });

		if (i == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}
	}

	@Override
	public Boolean checkCode(String pCode) {

		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	@Override
	public Boolean updateAfterUp(ProduitAgPro obj) {
		return null;
	}

	public Boolean deleteAll() {
		// A null where clause deletes every row. The result is false when the table was already
		// empty.
		int i = this.open().delete(NOM_TABLE, null, null);
		if (i == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}
	}

}

/*
 * Stores and reads sub-activity rows in the typeactibis table, and links them to parent activities
 * through the typeactirel table. Each method that touches the database gets a handle from open()
 * and calls close() before returning. findOneOfAll is the lookup that TypeActivDao uses to attach
 * sub-activities to each activity. Rows are mapped to TypeActivBis by column position.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TypeActivBis;

import java.util.ArrayList;
import java.util.List;

public class TypeActivBisDao extends DAOBase<TypeActivBis> {

	public TypeActivBisDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(TypeActivBis pObject) {
		ContentValues values = new ContentValues();
		values.put("codigobis", pObject.getCodigo2());
		values.put("descrbis", pObject.getDescr2());		
		// Only codigobis and descrbis are written, so any other column of typeactibis keeps its
		// table default.
		open().insert("typeactibis", null, values);
		close();
		return true;
	}

	@Override
	public List<TypeActivBis> findAll() {
		List<TypeActivBis> ListTypeActivBis = new ArrayList<TypeActivBis>();
		TypeActivBis mTypeActivBis;
		Cursor cursor = open().rawQuery("select * from typeactibis",null);
		while (cursor.moveToNext()) {
			// Because of select *, index 0 is taken as the code and index 1 as the description, so
			// this depends on the table's column order.
			mTypeActivBis = new TypeActivBis(cursor.getString(0), cursor.getString(1));			
			ListTypeActivBis.add(mTypeActivBis);
		}
		cursor.close();
		close();
		return ListTypeActivBis;
	}

	@Override
	public List<TypeActivBis> findFoUplo() {		
		return null;
	}

	/**
	 * Permet de trouver toutes les sous-activites d'une activite, c'est a dire
	 * toutes les activites dependant d'une activite
	 * @param codigobis est l'identifiant de l'activite Mere
	 */
	public List<TypeActivBis> findOneOfAll(String codigobis) {
		List<TypeActivBis> lTypeActivBis = new ArrayList<TypeActivBis>();
		// The join keeps only the sub-activities whose code appears as codigorelbis in a relation
		// row whose codigorel is the parent code, and it sorts them by description. For example,
		// relations (A,B2) and (A,B1) with descriptions "zinc" and "arena" give B1 then B2.
		Cursor cursor = open().rawQuery("SELECT typeactirel.codigorel,typeactibis.codigobis,typeactibis.descrbis "
																			+ "FROM typeactibis,typeactirel "
																			+ "WHERE typeactibis.codigobis =  typeactirel.codigorelbis"
																			+ " and typeactirel.codigorel = ?"
																			+ " ORDER BY typeactibis.descrbis ASC", new String[] {codigobis});
		// When no relation matches, an empty list is returned rather than null. Both branches
		// close the handle and the cursor.
		int i = cursor.getCount();
		if (i == 0) {
			close();
			cursor.close();
			return lTypeActivBis;
		} else {
			while (cursor.moveToNext()) {
				// Index 0 holds typeactirel.codigorel, so the sub-activity's code and description
				// are read from indexes 1 and 2.
				TypeActivBis mTypeActivBis = new TypeActivBis(cursor.getString(1), cursor.getString(2));
				lTypeActivBis.add(mTypeActivBis);
			}
			close();
			cursor.close();
			return lTypeActivBis;
		}
	}

	@Override
	public Boolean updateAfterUp(TypeActivBis pObject) {
		return null;
	}

	@Override
	public TypeActivBis findOne(String pObject) {
		return null;
	}

	@Override
	public List<TypeActivBis> findCustom(String pChamp, String pValue) {
		return null;
	}

	@Override
	public Boolean delete(String pIdentifiant) {
		return null;
	}

	@Override
	public Boolean update(TypeActivBis pObject) {
		ContentValues values = new ContentValues();
		values.put("codigobis", pObject.getCodigo2());
		values.put("descrbis", pObject.getDescr2());		
		// codigobis serves as the key: the row whose code equals the object's code is rewritten. A
		// code with no row gives false, and nothing is inserted.
		int rowsAffected = open().update("typeactibis", values, "codigobis = ? ", new String[] {pObject.getCodigo2()});
		if (rowsAffected == 0) {
			close();
			return false;
		} else {
			close();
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
public Boolean deleteAll() {
		// A null where-clause removes every row. An already empty table gives 0 rows affected, and
		// the method reports false.
		int rowsAffected = open().delete("typeactibis", null, null);
		if (rowsAffected == 0) {
			close();
			return false;
		} else {
			close();

			return true;
		}
	}
}

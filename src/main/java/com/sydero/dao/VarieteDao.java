/*
 * Reads crop varieties from the shared listas table, keeping only rows whose tabla column is
 * "VARIETE". The id is read from column 2 and the description from column 4. inserer writes to the
 * table named by NotreBase.TABLE_VARIETE, which is not the table these queries read from.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Variete;

import java.util.ArrayList;
import java.util.List;

public class VarieteDao extends DAOBase<Variete> {

	public VarieteDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(Variete pVariete) {
		ContentValues values = new ContentValues();
		values.put(NotreBase.VAR_ID, pVariete.getId_var());
		values.put(NotreBase.VAR_DESC, pVariete.getDesc_var());
		// The column and table names come from NotreBase constants. The insert result is not
		// passed back.
		open().insert(NotreBase.TABLE_VARIETE, null, values);
		close();
		return null;
	}

	@Override
	public List<Variete> findAll() {
		String tabla = "VARIETE";
		List<Variete> listVariete = new ArrayList<Variete>();
		// The tabla filter picks the variety rows from a table that holds several kinds of lists,
		// and the results come back sorted by descriptionl.
		Cursor cursor = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC",  new String[] {tabla});
		while(cursor.moveToNext()){
			Variete mVariete = new Variete();
			mVariete.setId_var(cursor.getString(2));
			mVariete.setDesc_var(cursor.getString(4));
			listVariete.add(mVariete);
		}
		cursor.close();
		close();
		return listVariete;
	}

	@Override
	public List<Variete> findFoUplo() {
		return null;
	}

	@Override
	public Variete findOne(String pObject) {

		String tabla = "VARIETE";
		// The object is created before the query, so an unknown code returns a Variete on which no
		// setter was called, not null.
		Variete mVariete = new Variete();
		Cursor cursor = open().rawQuery("select * from listas where tabla = ? and codigol = ? ORDER BY descriptionl ASC",  new String[] {tabla,pObject});
		// If several rows share the code, each one overwrites the fields, and the last row in
		// description order wins.
		while (cursor.moveToNext()) {
			mVariete.setId_var(cursor.getString(2));
			mVariete.setDesc_var(cursor.getString(4));
		}
		cursor.close();
		close();
		return mVariete;
	
	}

	@Override
	public List<Variete> findCustom(String pChamp, String pValue) {
		return null;
	}

	@Override
	public Boolean delete(String pIdentifiant) {
		return null;
	}

	@Override
	public Boolean update(Variete pObject) {
		return null;
	}

	@Override
	public Boolean updateAfterUp(Variete pObject) {
		return null;
	}

	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

}

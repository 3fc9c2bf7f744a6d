/*
 * Stores and reads activities in the typeacti table, each with a code, a description and five
 * crciiu fields. findAll builds the full activity tree: it reads the activities in description
 * order and, for each row, asks a TypeActivBisDao for its sub-activities. This makes one extra
 * query per activity. inserer and update write the same seven columns, and deleteAll empties the
 * table.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;

import java.util.ArrayList;
import java.util.List;

public class TypeActivDao extends DAOBase<TypeActiv> {

	public TypeActivDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(TypeActiv pObject) {
		ContentValues values = new ContentValues();
		values.put("codigo", pObject.getCodigo());
		values.put("descr", pObject.getDescr());
		values.put("crciiu_grupo_ambiental", pObject.getCrciiu_grupo_ambiental());
		values.put("crciiu_codigo_cfn", pObject.getCrciiu_codigo_cfn());
		values.put("crciiu_codigo_cfn2", pObject.getCrciiu_codigo_cfn2());
		values.put("crciiu_codigo_cfn3", pObject.getCrciiu_codigo_cfn3());
		values.put("crciiu_codigo_cfn4", pObject.getCrciiu_codigo_cfn4());

		// The seven columns written here must match the positional reads in findAll.
		open().insert("typeacti", null, values);
		close();
		return true;
	}

	@Override
	public List<TypeActiv> findAll() {
		List<TypeActiv> ListTypeActiv = new ArrayList<TypeActiv>();
		TypeActiv mTypeActiv;
		// This helper DAO is created from the same Context and runs its own open/close cycle
		// inside findOneOfAll while this cursor is still being read.
		TypeActivBisDao mTypeActivBisDao = new TypeActivBisDao(getContext());
		List<TypeActivBis> ListTypeActivBis;
		Cursor cursor = open().rawQuery("select * from typeacti ORDER BY descr ASC",null);
		while (cursor.moveToNext()) {
			// Column 0 is the activity code, which is used as the parent key in typeactirel. An
			// activity with no relation rows gets an empty sub-activity list, not null.
			ListTypeActivBis = mTypeActivBisDao.findOneOfAll(cursor.getString(0));
			mTypeActiv = new TypeActiv(cursor.getString(0), cursor.getString(1));
			// Indexes 2 to 6 are read in the same order in which inserer and update write the
			// crciiu columns. Reordering the table columns would shift these values.
			mTypeActiv.setCrciiu_grupo_ambiental(cursor.getString(2)); 
			mTypeActiv.setCrciiu_codigo_cfn(cursor.getString(3));
			mTypeActiv.setCrciiu_codigo_cfn2(cursor.getString(4));
			mTypeActiv.setCrciiu_codigo_cfn3(cursor.getString(5));
			mTypeActiv.setCrciiu_codigo_cfn4(cursor.getString(6));

			mTypeActiv.setlTypeActivBis(ListTypeActivBis);
			ListTypeActiv.add(mTypeActiv);
		}
		cursor.close();
		close();
		return ListTypeActiv;
	}

	@Override
	public List<TypeActiv> findFoUplo() {
		return null;
	}

	@Override
	public TypeActiv findOne(String pObject) {
		return null;
	}

	@Override
	public List<TypeActiv> findCustom(String pChamp, String pValue) {
		return null;
	}

	@Override
	public Boolean delete(String pIdentifiant) {
		return null;
	}

	@Override
	public Boolean update(TypeActiv pObject) {
		ContentValues values = new ContentValues();
		values.put("codigo", pObject.getCodigo());
		values.put("descr", pObject.getDescr());
		values.put("crciiu_grupo_ambiental", pObject.getCrciiu_grupo_ambiental());
		values.put("crciiu_codigo_cfn", pObject.getCrciiu_codigo_cfn());
		values.put("crciiu_codigo_cfn2", pObject.getCrciiu_codigo_cfn2());
		values.put("crciiu_codigo_cfn3", pObject.getCrciiu_codigo_cfn3());
		values.put("crciiu_codigo_cfn4", pObject.getCrciiu_codigo_cfn4());
		
		// The match is on codigo, so the code itself cannot be changed through this call. It
		// returns false when no row has that code.
		int rowsAffected = open().update("typeacti", values, "codigo = ? ", new String[] {pObject.getCodigo()});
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
		// The method returns false both when the table was already empty and when nothing was
		// removed.
		int rowsAffected = open().delete("typeacti", null, null);
		if (rowsAffected == 0) {
			close();
			return false;
		} else {
			close();

			return true;
		}
	}
	@Override
	public Boolean updateAfterUp(TypeActiv pObject) {
		
		return null;
	}
}

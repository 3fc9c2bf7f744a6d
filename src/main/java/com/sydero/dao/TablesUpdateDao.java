/*
 * Keeps update-date text in tblupdate, read back from its first column. inserer adds one row from
 * getLastDate under the column named by NotreBase.LAST_DATE. findAll lists every stored value.
 * findLastDate keeps only the last row it reads. deleteAll empties the table, so calling deleteAll
 * before inserer leaves exactly one row.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TablesUpdate;

import java.util.ArrayList;
import java.util.List;

public class TablesUpdateDao extends DAOBase<TablesUpdate> {

	public TablesUpdateDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(TablesUpdate pObjet) {
		ContentValues value = new ContentValues();
		value.put(NotreBase.LAST_DATE, pObjet.getLastDate());
		this.open().insert("tblupdate", null, value);
		this.close();

		return null;
	}

	

	@Override
	public List<TablesUpdate> findAll() {
		// An empty table gives an empty list.
		List<TablesUpdate> lListe = new ArrayList<TablesUpdate>();
		Cursor searchReq2 = this.open().rawQuery(
				"select * from tblupdate", null);

		while (searchReq2.moveToNext()) {
			lListe.add(new TablesUpdate(searchReq2.getString(0)));
		}
		searchReq2.close();
		this.close();
		return lListe;


	}



	@Override
	public List<TablesUpdate> findFoUplo() {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {

		return null;
	}

	@Override
	public Boolean updateAfterUp(TablesUpdate pObject){

		return null;
	}
	@Override
	public Boolean checkCode(String pCode){

		return null;
	}

	/**
	 * Every row overwrites the same object, so the value returned comes from the last row in
	 * cursor order. Because the query has no ORDER BY, that order is not a sort on the date. An
	 * empty table returns null rather than an empty TablesUpdate.
	 */
	public TablesUpdate findLastDate() {
		TablesUpdate lListe = new TablesUpdate();
		Cursor searchReq2 = this.open().rawQuery(
				"select * from tblupdate", null);
		if (searchReq2.getCount() != 0) {
			while (searchReq2.moveToNext()) {
				lListe.setLastDate(searchReq2.getString(0));
			}
			searchReq2.close();
			this.close();
			return lListe;
		} else {
			searchReq2.close();
			this.close();
			return null;
		}
	}

	@Override
	public Boolean update(TablesUpdate pObjet) {
		return null;
	}

	@Override
	public Boolean delete(String pObject) {
		return null;
	}

	@Override
	public TablesUpdate findOne(String pId) {
		return null;
	}


	@Override
	public List<TablesUpdate> findCustom(String pQuerySelection,
			String pSelectionArgs) {
		return null;
	}



	/**
	 * Returns false when the table had no rows to delete and true otherwise. It closes the
	 * database on both paths.
	 */
	public Boolean deleteAll() {
			int nombreLigneAffecte = this.open().delete(
					"tblupdate",
					null,null);
		// on ferme l'accés à la BDD
		if (nombreLigneAffecte == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}
	}
}

/*
 * Keeps code_succ and code_dr pairs in the tblsuccdr table. inserer adds one pair, findAllofOne
 * lists the pairs for one code_dr value, and deleteAll empties the table. Each call opens the
 * database for a single statement and closes it afterwards.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.SuccDenree;

import java.util.ArrayList;
import java.util.List;

public class SuccDenreeDao extends DAOBase<SuccDenree> {

	/** CONSTRUCTEUR. */
	public SuccDenreeDao(Context pContext) {
		super(pContext);
	}

	/** FONCTIONS. */

	@Override
	public Boolean inserer(SuccDenree pObjet) {
		ContentValues value = new ContentValues();
		value.put("code_succ", pObjet.getCodeSucc());
		value.put("code_dr", pObjet.getCodeDr());

		this.open().insert("tblsuccdr", null, value);
		this.close();
		return null;
	}

	@Override
	public Boolean delete(String pObject) {
		return null;
	}

	@Override
	public Boolean update(SuccDenree pObjet) {
		return null;
	}

	@Override
	public List<SuccDenree> findAll() {
		return null;
	}

	@Override
	public SuccDenree findOne(String pId) {
		return null;
	}

	@Override
	public List<SuccDenree> findCustom(String pQuerySelection,
			String pSelectionArgs) {
		return null;
	}

	@Override
	public List<SuccDenree> findFoUplo() {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
	return null;}
	
	@Override
	public Boolean updateAfterUp(SuccDenree pSuccDenree){
		return null;
	}
	@Override
	public Boolean checkCode(String pCode){
		return null;
	}
	
	/**
	 * Lists every row whose code_dr equals denr, in the order SQLite returns them. When nothing
	 * matches, it returns an empty list, not null.
	 */
	public List<SuccDenree> findAllofOne(String denr) {
		List<SuccDenree> lSuccDenrees = new ArrayList<SuccDenree>();
		SuccDenree ssDenree = null;
		Cursor searchReq2 = this.open().rawQuery(
				"select * from tblsuccdr where "
						+ "code_dr = ? ",
				new String[] { denr });
		while (searchReq2.moveToNext()) {
			// Reads column 0 as the constructor's first argument and column 1 as its second, so
			// the table's column order must match the SuccDenree constructor.
			ssDenree = new SuccDenree(searchReq2.getString(0),
					searchReq2.getString(1));
			System.out.print("GOD sucucucucu........kdkd. "
					+ ssDenree.getCodeDr() + "/" + ssDenree.getCodeSucc());
			lSuccDenrees.add(ssDenree);
		}
		searchReq2.close();
		this.close();
		return lSuccDenrees;
	}
	/**
	 * Clears the whole table, not just the rows of one code_dr. It returns false when the table
	 * was already empty.
	 */
	public Boolean deleteAll() {

		int nombreLigneAffecte = this.open().delete(
				"tblsuccdr",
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

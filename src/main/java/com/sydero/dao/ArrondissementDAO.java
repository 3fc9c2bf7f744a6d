/*
 * Reads Arrondissement entries from the provencia table, filtered on the provench and tipo columns
 * and sorted by nombre. Every other DAOBase operation in this class returns null without touching
 * the database.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ArrondissementDAO extends DAOBase<Arrondissement>{

	public ArrondissementDAO(Context context) {
		super(context);
	}

	@Override
	public Boolean inserer(Arrondissement obj) {
		return null;
	}

	@Override
	public List<Arrondissement> findAll() {
		return null;
	}

	public List<Arrondissement> findAllOfOne(String pro, String tip) {
		// Returns null, not an empty list, when either argument is null. When both are set, a list
		// is returned even if no row matches.
		List<Arrondissement> lArrondissements = null;
		if (pro != null && tip != null) {
			 
			String sql = "select * from provencia where provench= ? and tipo= ? ORDER BY nombre ASC";
			
			lArrondissements = new ArrayList<Arrondissement>();
			
			Cursor c = open().rawQuery(sql, new String[]{pro, tip});
			
			Arrondissement arrondissementTmp;
			
			while (c.moveToNext()) {
				// Columns 0, 5 and 3 fill the first three constructor arguments, and the fourth is
				// null. The println writes the same three values to standard output for each row.
				arrondissementTmp = new Arrondissement(c.getString(0), c.getString(5), c.getString(3), null);
				System.out.println("/--- "+c.getString(5) +" /-------- "+c.getString(0)+" /--------- "+ c.getString(3));
				lArrondissements.add(arrondissementTmp);
				
			}
		}
		return lArrondissements;
	}
	
	@Override
	public List<Arrondissement> findFoUplo() {
		return null;
	}

	@Override
	public Arrondissement findOne(String id) {
		return null;
	}

	@Override
	public List<Arrondissement> findCustom(String champs, String valeur) {
		return null;
	}

	@Override
	public Boolean delete(String id) {
		return null;
	}

	@Override
	public Boolean update(Arrondissement obj) {
		return null;
	}
	
	@Override
	public Boolean updateAfterUp(Arrondissement obj) {
		return null;
	}

	@Override
	public Boolean checkCode(String code) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

}

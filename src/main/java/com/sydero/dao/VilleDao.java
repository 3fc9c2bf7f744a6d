/*
 * Reads towns from the provencia table for one combination of department, province and type,
 * sorted by name. All other operations return null here.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Ville;

import java.util.ArrayList;
import java.util.List;

public class VilleDao extends DAOBase<Ville> {

	public VilleDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(Ville pObject) {
		return null;
	}

	
	/**
	 * Returns null, not an empty list, when any of the three arguments is null. Callers must check
	 * for that before iterating.
	 */
	public List<Ville> findAllOfOne(String pDep,String pProv,String pTypeg) {

		if(pDep!= null && pProv!= null && pTypeg!=null){
			List<Ville> listVilles = new ArrayList<Ville>();
			new QuartierDao(getContext());
			// provench is matched against pDep, copro_arrondissement against pProv and tipo
			// against pTypeg, all as bound parameters.
			Cursor cursor = open().rawQuery("select * from provencia where provench= ? and copro_arrondissement= ? and tipo= ? ORDER BY nombre ASC", new String[]{pDep,pProv,pTypeg});
			while (cursor.moveToNext()) {
				// Columns 0, 5, 1 and 3 fill the first four constructor arguments in that order.
				// The fifth argument is always null here.
				Ville mVille = new Ville(cursor.getString(0), cursor.getString(5),cursor.getString(1),cursor.getString(3),null);
				listVilles.add(mVille);
			}
			cursor.close();
			close();
			return listVilles;
		}else{
			return null;
		}
	}

	@Override
	public List<Ville> findAll() {
		return null;
	}

	@Override
	public List<Ville> findFoUplo() {
		return null;
	}

	@Override
	public Ville findOne(String pObject) {
		return null;
	}

	@Override
	public List<Ville> findCustom(String pChamp, String pValue) {
		return null;
	}

	@Override
	public Boolean delete(String pIdentifiant) {
		return null;
	}

	@Override
	public Boolean update(Ville pObject) {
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

	@Override
	public Boolean updateAfterUp(Ville pObject) {
		return null;
	}

}

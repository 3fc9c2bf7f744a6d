/*
 * Reads neighbourhoods from the provencia table, the same table ProvinciasDao fills. Only
 * findAllofOne queries the database. All other inherited operations return null.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Quartier;

import java.util.ArrayList;
import java.util.List;

public class QuartierDao extends DAOBase<Quartier> {

	public QuartierDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(Quartier person) {
		return null;

	}

	@Override
	public List<Quartier> findAll() {
		return null;
	}

	/**
	 * All four filters must match exactly, and rows come back sorted by nombre. Each Quartier is
	 * built from positions 2 and 3, so it depends on the table's column order. No match yields an
	 * empty list rather than null.
	 */
	public List<Quartier> findAllofOne(String pPro, String pArnd, String pCanton , String tipo) {
		// Prints the four filter values to standard output before the query runs.
		System.out.println("--> "+pPro+" / --> "+pArnd+" --> "+pCanton+" / --> "+tipo);
		List<Quartier> listQuartiers = new ArrayList<>();
		Cursor c = this
				.open().rawQuery(
						"select * from provencia where provench= ? " +
								"and copro_arrondissement= ? " +
								"and canton= ? " +
								"and tipo= ? " +
								"ORDER BY nombre ASC",
						new String[] {pPro, pArnd , pCanton , tipo });
		while (c.moveToNext()) {
			// parroquia and nombre columns
			Quartier quartier = new Quartier(c.getString(2), c.getString(3));
			listQuartiers.add(quartier);
		}
		c.close();
		this.close();
		return listQuartiers;
	}

	@Override
	public List<Quartier> findFoUplo() {
		return null;
	}

	@Override
	public Quartier findOne(String code_operation) {
		return null;
	}

	@Override
	public List<Quartier> findCustom(String name, String first_name) {
		return null;
	}

	@Override
	public Boolean delete(String code_operation) {
		return null;
	}

	@Override
	public Boolean update(Quartier person) {
		return null;
	}

	@Override
	public Boolean checkCode(String code_operation) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	@Override
	public Boolean updateAfterUp(Quartier obj) {
		return null;
	}

}

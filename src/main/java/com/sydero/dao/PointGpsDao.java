/*
 * Data access object for the pointgps table, built on the shared DAOBase pattern of opening the
 * database, running one statement and closing it. Only inserer touches the database, with one
 * insert into pointgps. Every other inherited operation returns null without running a query.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;

import com.sydero.bean.PointGps;
import com.sydero.bean.QuantiteUpload;

import java.util.List;

public class PointGpsDao extends DAOBase<PointGps> {

	public PointGpsDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(PointGps pointGps) {
		ContentValues value = new ContentValues();
		this.open().insert("pointgps", null, value);
		this.close();
		return null;
	}

	@Override
	public List<PointGps> findAll() {
		return null;
	}

	@Override
	public List<PointGps> findFoUplo() {
		return null;
	}

	@Override
	public PointGps findOne(String pCode) {
		return null;
	}

	@Override
	public List<PointGps> findCustom(String pChamp, String pValeur) {
		return null;
	}

	@Override
	public Boolean delete(String pCodeOperation) {
		return null;
	}

	@Override
	public Boolean update(PointGps pointGps) {
		return null;
	}

	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}
	
	@Override
	public Boolean updateAfterUp(PointGps pointGps) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

}

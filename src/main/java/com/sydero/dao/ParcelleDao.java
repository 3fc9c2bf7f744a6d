/*
 * Stores and reads parcel rows of the SQLite table parcelle, each keyed by a request number
 * (nodemandegti) together with a per-request index (noincregti). Each method that uses the
 * database opens it through the base class, runs one statement and closes it before returning, so
 * no connection is held between calls. A caller can test for a row with checkCodeParcelle and then
 * choose between update and inserer, since update reports false when no row matched.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Parcelle;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ParcelleDao extends DAOBase<Parcelle> {

	public ParcelleDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(Parcelle parcelle) {
		ContentValues value = new ContentValues();

		value.put("nodemandegti", parcelle.getNoDemande());
		value.put("latitude", parcelle.getLatitude());
		value.put("longitude", parcelle.getLongitude());
		value.put("descriptionparcl", parcelle.getParcelle());
		value.put("noincregti", parcelle.getId());

		this.open().insert("parcelle", null, value);
		this.close();
		return null;
	}

	@Override
	public List<Parcelle> findAll() {
		return null;
	}

	/**
	 * Reads columns by position: 0 request number, 1 latitude, 2 longitude, 3 description, 5
	 * index. A change to the table's column order changes which fields these land in. Returns null
	 * rather than an empty list when the request has no parcels, so callers must test for null.
	 */
	public List<Parcelle> getListParcelle(String demandeGti) {

		List<Parcelle> lpa = new ArrayList<>();
		Cursor c = this.open().rawQuery("select * from parcelle where nodemandegti = ? ", new String[] { demandeGti });

		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				Parcelle pa= new Parcelle();
				pa.setNoDemande(c.getString(0));
				pa.setLatitude(c.getFloat(1));
				pa.setLongitude(c.getFloat(2));
				pa.setParcelle(c.getString(3));
				pa.setId(c.getInt(5));

				lpa.add(pa);
			}
		} else {
			c.close();
			this.close();
			return null;
		}
		c.close();
		this.close();
		return lpa;
	}

	@Override
	public List<Parcelle> findFoUplo() {
		return null;
	}

	@Override
	public Parcelle findOne(String pCode) {
		return null;
	}

	@Override
	public List<Parcelle> findCustom(String pChamp, String pValeur) {
		return null;
	}

	@Override
	public Boolean delete(String pCodeOperation) {
		return null;
	}

	@Override
	public Boolean update(Parcelle parcelle) {
		ContentValues value = new ContentValues();

		value.put("nodemandegti", parcelle.getNoDemande());
		value.put("latitude", parcelle.getLatitude());
		value.put("longitude", parcelle.getLongitude());
		value.put("descriptionparcl", parcelle.getParcelle());
		value.put("noincregti", parcelle.getId());
		System.out.println("parcelle update: "+ parcelle.getId());

		// The row is matched on the request number and index taken from the bean itself, so the
		// key is rewritten with the same values. For a request holding indexes 1 and 2, a bean
		// with id 2 rewrites only that row.
		int i = this.open().update("parcelle", value, "nodemandegti =? and noincregti =? ",
				new String[] { parcelle.getNoDemande(), String.valueOf(parcelle.getId()) });

		// update returns the number of rows changed, so zero means no row had this key.
		if (i == 0) {
			this.close();
			return false;
		} else {
			this.close();

			return true;
		}
	}
	
	@Override
	public Boolean updateAfterUp(Parcelle parcelle) {
		return null;
	}

	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}

	/**
	 * Tests the composite key: true when at least one row has this request number and index, false
	 * otherwise. The int index is turned into a string so it can be bound as a query argument.
	 */
	public boolean checkCodeParcelle(String demandeGti, int noIncreGti) {
		boolean teste = true;

		Cursor c = this.open().rawQuery("select * from parcelle where nodemandegti = ? and noincregti = ? ",new String[] { demandeGti,String.valueOf(noIncreGti) });
		if (c.getCount() != 0) {
			this.close();
			c.close();
		} else {
			this.close();
			teste = false;
			c.close();
		}

		return teste;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

}

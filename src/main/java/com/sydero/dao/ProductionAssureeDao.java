/*
 * Persists insured production rows in productionassureetbl, keyed by a request number
 * (nodemandegti) and a per-request index (noincregti). Rows are written with inserer, rewritten
 * with update, stamped with a post date by updateAfterUp and read back for one request with
 * getListProduction. checkCodeProduction tells whether a key already exists. Deletes come either
 * by full key or by request number alone, through deleteAll or delete. Each method that uses the
 * database opens it through the base class and closes it before returning.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ProductionAssureeDao extends DAOBase<ProductionAssuree> {
	public ProductionAssureeDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(ProductionAssuree prodAss) {
		ContentValues value = new ContentValues();

		value.put("nodemandegti", prodAss.getNoDemande());

		value.put("variete", prodAss.getVariete());
		value.put("derive", prodAss.getDerive());
		value.put("superficietotalcultivee",
				prodAss.getSuperficieCultiveeTotal());
		value.put("valeurassurable",
				prodAss.getValeurAssurable());
		value.put("valeurassuree",
				prodAss.getValeurAssuree());
		value.put("primeexigible",
				prodAss.getPrimeExigible());
		value.put("noincregti",
				prodAss.getId());
		// insert returns the new row id, or -1 on failure, so the method reports false on failure
		// and true otherwise.
		int ligne = (int) this.open().insert("productionassureetbl",
				null, value);
		this.close();
		return (ligne == -1) ? false : true;

	}

	@Override
	public List<ProductionAssuree> findAll() {
		return null;
	}

	/**
	 * Removes all production rows of one request. Returns true when at least one row was deleted
	 * and false when the request had none.
	 */
	public boolean deleteAll(String occationGti) {
		int i = this.open().delete("productionassureetbl",
				"nodemandegti = ? ",
				new String[] { occationGti });

		if (i == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}
	}

	/**
	 * Overload that deletes a single row by its full key. The index arrives as a string because
	 * selection arguments are bound as text.
	 */
	public Boolean delete(String code,String noIncr) {
		int i = this.open().delete("productionassureetbl",
				"nodemandegti =? and noincregti =? ",
				new String[] { code,noIncr });

		if (i == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}
	}

	/**
	 * Uses the same filter as deleteAll but ignores the deleted count and returns true, so it does
	 * not tell an empty request from a filled one.
	 */
	@Override
	public Boolean delete(String noDemande) {
		this.open().delete("productionassureetbl",
				"nodemandegti = ? ",
				new String[] { noDemande });
		this.close();
		return true;
	}

	@Override
	public ProductionAssuree findOne(String pCode) {
		return null;
	}

	/**
	 * Maps columns by position: 0 request number, 1 variety, 2 derive, 3 to 6 surface and amounts
	 * as floats, 7 index, 8 longitude, 9 latitude, 10 post date. A change to the table's column
	 * order shifts these fields. Returns null, not an empty list, when the request has no rows.
	 */
	public List<ProductionAssuree> getListProduction(String demandeGti) {

		List<ProductionAssuree> lpa = new ArrayList<>();
		Cursor c = this.open().rawQuery("select * from productionassureetbl where nodemandegti = ? ", new String[] { demandeGti });

		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				DemandeCred dem = new DemandeCred();
				dem.setNoDemande(c.getString(0));

				ProductionAssuree pa= new ProductionAssuree();
				pa.setNoDemande(c.getString(0));
				pa.setVariete(c.getString(1));
				pa.setDerive(c.getString(2));
				pa.setSuperficieCultiveeTotal(c.getFloat(3));
				pa.setValeurAssurable(c.getFloat(4));
				pa.setValeurAssuree(c.getFloat(5));
				pa.setPrimeExigible(c.getFloat(6));
				pa.setId(c.getInt(7));
				pa.setLongitude(c.getString(8));
				pa.setLattitude(c.getString(9));
				pa.setDatePost(c.getString(10));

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
	public List<ProductionAssuree> findFoUplo() {
		return null;
	}

	@Override
	public List<ProductionAssuree> findCustom(String pChamp, String pValeur) {
		return null;
	}

	@Override
	public Boolean update(ProductionAssuree prodAss) {
		ContentValues value = new ContentValues();

		value.put("nodemandegti", prodAss.getNoDemande());

		value.put("variete", prodAss.getVariete());
		value.put("derive", prodAss.getDerive());
		value.put("superficietotalcultivee",
				prodAss.getSuperficieCultiveeTotal());
		value.put("valeurassurable",
				prodAss.getValeurAssurable());
		value.put("valeurassuree",
				prodAss.getValeurAssuree());
		value.put("primeexigible",
				prodAss.getPrimeExigible());
		value.put("noincregti", prodAss.getId());
		// Unlike inserer, update also writes latitude and longitude.
		value.put("latitude", prodAss.getLattitude());
		value.put("longitude", prodAss.getLongitude());

		// The row is matched on the bean's own request number and id. A bean whose key has no row
		// leaves the table unchanged and yields false.
		int ligne = this.open().update("productionassureetbl", value,
				"nodemandegti =? and noincregti =? ",
				new String[] { prodAss.getNoDemande(),String.valueOf(prodAss.getId()) });

		if (ligne == 0) {
			this.close();
			return false;
		} else {
			this.close();
			return true;
		}

	}

	/**
	 * Writes only the datepost column of the row with this key and leaves the other columns as
	 * they are. It returns true whether or not a row matched.
	 */
	@Override
	public Boolean updateAfterUp(ProductionAssuree prodAss) {

		ContentValues value = new ContentValues();

		value.put("datepost",
				prodAss.getDatePost());

		this.open().update("productionassureetbl", value,
				"nodemandegti =? and noincregti =? ",
				new String[] { prodAss.getNoDemande(),String.valueOf(prodAss.getId()) });

		this.close();
		return true;
	}


	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;

	}

	/**
	 * Returns true when a row with this request number and production index exists, and false
	 * otherwise.
	 */
	public boolean checkCodeProduction(String noDemadeGti, int productionId) {
		boolean teste = true;

		Cursor c = this.open().rawQuery("select * from productionassureetbl where nodemandegti = ? and noincregti = ? ",new String[] { noDemadeGti,String.valueOf(productionId) });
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

}

/*
 * Manages guarantee rows in two tables of the same layout, garrantiedb and garrantiedb_re; each
 * _re method repeats the matching main-table logic on the second table. A row is identified by its
 * request number (nodemandegti) plus an increment (noincregti), and increment 0 is handled apart
 * by deleteBon, update_verifyZero and the _Good deletes. Rows whose datepost is "0-0-0" are the
 * ones findFoUplo returns and quantiteUp counts apart, and updateAfterUp replaces that date. Reads
 * map columns by position, and methods that touch a table open the database through the base class
 * and close it before returning.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class GarrantieObDaoBase extends DAOBase<GarrantieOb> {
	
	public GarrantieObDaoBase(Context pContext) {
		super(pContext);
	}
	
	/**
	 * True when a row exists for this request number and increment. The int increment is bound as
	 * its decimal string, so 2 becomes "2".
	 */
	public Boolean checkCodeGarrantie(String code, int incr) {
		
		Cursor cu = open().rawQuery("select * from garrantiedb where nodemandegti = ? and noincregti = ? " ,
				new String[]{ code, String.valueOf(incr)});
		
		Boolean b ;
		if (cu.getCount() != 0) {
			close();
			cu.close();
			b= true ;
		}else {
			close();
			cu.close();
			b= false ;
		}
		return b;
	}

	/**
	 * Copies the bean's fields into garrantiedb by column name, taking the request number from the
	 * attached DemandeCred, which must therefore be non-null. datepost and crgar_verify are not
	 * set here.
	 */
	@Override
	public Boolean inserer(GarrantieOb obj) {
		ContentValues values = new ContentValues();
		values.put("nodemandegti", obj.getDemandeCred().getNoDemande());
		values.put("typegarrantigti", obj.getTypeGarranti());
		values.put("typmonnaiegti" , obj.getTypMonnaie());
		values.put("nomdetailgti", obj.getNomDetail());
		values.put("valeurgti",obj.getValeur());
		values.put("propriogti", obj.getProprioGar());
		values.put("dategti", obj.getDateGtie());
		values.put("noincregti", obj.getNbGrr());
		values.put("crgar_cliente_firmas", obj.getCrgar_cliente_firmas());
		values.put("crgar_cliente", obj.getCrgar_cliente());
		values.put("crgar_sucursal", obj.getCrgar_sucursal());
		values.put("crgar_oficina", obj.getCrgar_oficina());
		
		open().insert("garrantiedb", null, values);
		close();
		return null ;
	}
	
	/**
	 * Performs the same column copy as inserer, but into garrantiedb_re.
	 */
	public Boolean inserer_re(GarrantieOb obj) {
		ContentValues values = new ContentValues();
		values.put("nodemandegti", obj.getDemandeCred().getNoDemande());
		values.put("typegarrantigti", obj.getTypeGarranti());
		values.put("typmonnaiegti" , obj.getTypMonnaie());
		values.put("nomdetailgti", obj.getNomDetail());
		values.put("valeurgti",obj.getValeur());
		values.put("propriogti", obj.getProprioGar());
		values.put("dategti", obj.getDateGtie());
		values.put("noincregti", obj.getNbGrr());
		values.put("crgar_cliente_firmas", obj.getCrgar_cliente_firmas());
		values.put("crgar_cliente", obj.getCrgar_cliente());
		values.put("crgar_sucursal", obj.getCrgar_sucursal());
		values.put("crgar_oficina", obj.getCrgar_oficina());
		
		open().insert("garrantiedb_re", null, values);
		close();
		return true ;
	}

	@Override
	public List<GarrantieOb> findAll() {
		return null;
	}
	
	/**
	 * Lists the request's rows whose crgar_cliente_firmas is null and skips rows that have that
	 * column set. It returns null when the request has no rows at all, but an empty list when
	 * every row carries a crgar_cliente_firmas value, so callers must handle both. Each
	 * DemandeCred holds only its request number, not the full record.
	 */
	public List<GarrantieOb> findAllofOne2(String i) {
		Cursor c;
		List<GarrantieOb> listGarrantieOb = new ArrayList<GarrantieOb>();
		DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(getContext());
		c = open().rawQuery("select * from garrantiedb where nodemandegti = ? " , new String[] { i });

		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				DemandeCred demandeCred = new DemandeCred();
				demandeCred.setNoDemande(c.getString(0));
				
				// Columns are read by position: 0 is the request number and 1 to 6 are the
				// constructor fields, with 4 as a float. 7 is the increment, 8 to 12 are the extra
				// fields with 10 as datepost, and 14 is crgar_verify. Column 13 is not read.
				GarrantieOb garrantieOb = new GarrantieOb(demandeCred, c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getString(5), c.getString(6), c.getInt(7));
				garrantieOb.setCrgar_cliente_firmas(c.getString(8));
				garrantieOb.setCrgar_cliente(c.getString(9));
				garrantieOb.setDatePost(c.getString(10));
				garrantieOb.setCrgar_sucursal(c.getString(11));
				garrantieOb.setCrgar_oficina(c.getString(12));
				garrantieOb.setCrgar_verify(c.getString(14));
				if ( garrantieOb.getCrgar_cliente_firmas() == null ) {
					listGarrantieOb.add(garrantieOb);
				}
				
			}
			c.close();
			close();
			return listGarrantieOb;
		} else{
			c.close();
			close();
			return null;
		}
	}
	
	/**
	 * Uses the same filter and the same null-versus-empty rule as findAllofOne2, but reads
	 * garrantiedb_re.
	 */
	public List<GarrantieOb> findAllofOne2_re(String i) {
		System.out.println("GOD men valeur iiiii a wi :" + i);
		Cursor c;
		List<GarrantieOb> listGarrantieOb = new ArrayList<GarrantieOb>();
		DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(getContext());
		c = open().rawQuery("select * from garrantiedb_re where nodemandegti = ? " , new String[] { i });
		
		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				DemandeCred demandeCred = new DemandeCred();
				demandeCred.setNoDemande(c.getString(0));
				
				GarrantieOb garrantieOb = new GarrantieOb(demandeCred, c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getString(5), c.getString(6), c.getInt(7));
				garrantieOb.setCrgar_cliente_firmas(c.getString(8));
				garrantieOb.setCrgar_cliente(c.getString(9));
				garrantieOb.setDatePost(c.getString(10));
				garrantieOb.setCrgar_sucursal(c.getString(11));
				garrantieOb.setCrgar_oficina(c.getString(12));
				garrantieOb.setCrgar_verify(c.getString(14));
				if ( garrantieOb.getCrgar_cliente_firmas() == null ) {
					listGarrantieOb.add(garrantieOb);
				}
				
			}
			c.close();
			close();
			return listGarrantieOb;
		} else{
			c.close();
			close();
			return null;
		}
	}
	
	/**
	 * Works like findAllofOne2 but keeps every row of the request, whatever its
	 * crgar_cliente_firmas value. It still returns null when the request has no rows.
	 */
	public List<GarrantieOb> findAllofOne(String i) {
		System.out.println("GOD men valeur iiiii a wi :" + i);
		Cursor c;
		List<GarrantieOb> listGarrantieOb = new ArrayList<GarrantieOb>();
		DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(getContext());
		c = open().rawQuery("select * from garrantiedb where nodemandegti = ? " , new String[] { i });
		
		if (c.getCount() != 0) {
			while (c.moveToNext()) {
				DemandeCred demandeCred = new DemandeCred();
				demandeCred.setNoDemande(c.getString(0));
				
				GarrantieOb garrantieOb = new GarrantieOb(demandeCred, c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getString(5), c.getString(6), c.getInt(7));
				garrantieOb.setCrgar_cliente_firmas(c.getString(8));
				garrantieOb.setCrgar_cliente(c.getString(9));
				garrantieOb.setDatePost(c.getString(10));
				garrantieOb.setCrgar_sucursal(c.getString(11));
				garrantieOb.setCrgar_oficina(c.getString(12));
				garrantieOb.setCrgar_verify(c.getString(14));
				
				listGarrantieOb.add(garrantieOb);
			}
			c.close();
			close();
			return listGarrantieOb;
		} else{
			c.close();
			close();
			return null;
		}
	}
	
	/**
	 * Returns every garrantiedb row whose datepost is "0-0-0", each with its DemandeCred fully
	 * loaded through DemandeCredDaoBase.findOne, so there is one extra lookup per row. When no row
	 * has that date the result is an empty list, not null.
	 */
	@Override
	public List<GarrantieOb> findFoUplo() {
		Cursor c;
		List<GarrantieOb> listGarrantieOb = new ArrayList<GarrantieOb>();
		DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(getContext());
	    c = open().rawQuery("select * from garrantiedb where datepost = ? ", new String[]{ "0-0-0" });
	    while (c.moveToNext()) {
	    	DemandeCred demandeCred = demandeCredDaoBase.findOne(c.getString(0));
	    	GarrantieOb garrantieOb = new GarrantieOb(demandeCred, c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getString(5), c.getString(6), c.getInt(7));
	    	garrantieOb.setCrgar_cliente_firmas(c.getString(8));
			garrantieOb.setCrgar_cliente(c.getString(9));
			garrantieOb.setDatePost(c.getString(10));
			garrantieOb.setCrgar_sucursal(c.getString(11));
			garrantieOb.setCrgar_oficina(c.getString(12));
			garrantieOb.setCrgar_verify(c.getString(14));
	    	listGarrantieOb.add(garrantieOb);
	    }
	    c.close();
	    close();
		return listGarrantieOb;
	}

	@Override
	public GarrantieOb findOne(String i) {
		return null;
	}

	@Override
	public List<GarrantieOb> findCustom(String champs, String valeur) {
		return null;
	}

	@Override
	public Boolean delete(String i) {
		return null;
	}

	/**
	 * Rewrites the row matched by the bean's request number and increment, setting the key columns
	 * to those same values. When no such row exists it returns false and inserts nothing.
	 */
	@Override
	public Boolean update(GarrantieOb obj) {
		ContentValues values = new ContentValues();
		values.put("nodemandegti", obj.getDemandeCred().getNoDemande());
		values.put("typegarrantigti", obj.getTypeGarranti());
		values.put("typmonnaiegti" , obj.getTypMonnaie());
		values.put("nomdetailgti", obj.getNomDetail());
		values.put("valeurgti",obj.getValeur());
		values.put("propriogti", obj.getProprioGar());
		values.put("dategti", obj.getDateGtie());
		values.put("noincregti", obj.getNbGrr());
		values.put("crgar_cliente_firmas", obj.getCrgar_cliente_firmas());
		values.put("crgar_cliente", obj.getCrgar_cliente());
		values.put("crgar_sucursal", obj.getCrgar_sucursal());
		values.put("crgar_oficina", obj.getCrgar_oficina());
		
		int val = open().update("garrantiedb", values, "nodemandegti =? and noincregti =? " , 
				new String[] { obj.getDemandeCred().getNoDemande() , String.valueOf(obj.getNbGrr()) });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Applies the same update to garrantiedb_re.
	 */
	public Boolean update_re(GarrantieOb obj) {
		ContentValues values = new ContentValues();
		values.put("nodemandegti", obj.getDemandeCred().getNoDemande());
		values.put("typegarrantigti", obj.getTypeGarranti());
		values.put("typmonnaiegti" , obj.getTypMonnaie());
		values.put("nomdetailgti", obj.getNomDetail());
		values.put("valeurgti",obj.getValeur());
		values.put("propriogti", obj.getProprioGar());
		values.put("dategti", obj.getDateGtie());
		values.put("noincregti", obj.getNbGrr());
		values.put("crgar_cliente_firmas", obj.getCrgar_cliente_firmas());
		values.put("crgar_cliente", obj.getCrgar_cliente());
		values.put("crgar_sucursal", obj.getCrgar_sucursal());
		values.put("crgar_oficina", obj.getCrgar_oficina());
		
		int val = open().update("garrantiedb_re", values, "nodemandegti =? and noincregti =? " , 
				new String[] { obj.getDemandeCred().getNoDemande() , String.valueOf(obj.getNbGrr()) });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Sets crgar_verify to "verify" on every garrantiedb row of the request, whatever its
	 * increment. It returns true when at least one row changed.
	 */
	public Boolean update_verify(String noDmd) {
		ContentValues values = new ContentValues();
		values.put("crgar_verify" , "verify");
		
		int val = open().update("garrantiedb", values, "nodemandegti = ? ", 
				new String[] { noDmd });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Marks only the request's row with increment 0, binding the increment as the string "0".
	 */
	public Boolean update_verifyZero(String noDmd) {
		ContentValues values = new ContentValues();
		values.put("crgar_verify" , "verify");
		
		int val = open().update("garrantiedb", values, "nodemandegti = ? and noincregti = ? " , 
				new String[] { noDmd , new String("0") });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Applies the same marking as update_verify to garrantiedb_re.
	 */
	public Boolean update_verify_re(String noDmd) {
		ContentValues values = new ContentValues();
		values.put("crgar_verify" , "verify");
		
		int val = open().update("garrantiedb_re", values, "nodemandegti =? ", 
				new String[] { noDmd });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}

	@Override
	public Boolean checkCode(String code) {
		return null;
	}

	/**
	 * Counts all garrantiedb rows and the rows still dated "0-0-0". total is the first count and
	 * valeurUp is the difference: 10 rows with 3 of them dated "0-0-0" give total 10 and valeurUp
	 * 7. Both cursors are only counted and are closed before the database.
	 */
	@Override
	public QuantiteUpload quantiteUp() {
		QuantiteUpload quantiteUpload = new QuantiteUpload();
		Cursor cg = open().rawQuery("select * from garrantiedb", null);
		Cursor cup = open().rawQuery("select * from garrantiedb where datepost = ? ", new String[]{ "0-0-0" });
		System.out.println("GOD ---- " + cg.getCount());
		System.out.println("GOD ---- " + cup.getCount());
		quantiteUpload.setTotal( cg.getCount() );
		quantiteUpload.setValeurUp(cg.getCount() - cup.getCount());
		cg.close();
		cup.close();
		close();
		return quantiteUpload;
	}

	/**
	 * Stores only the bean's datepost on the row keyed by its request number and increment, and
	 * reports true even when no row matched.
	 */
	@Override
	public Boolean updateAfterUp(GarrantieOb obj) {
		ContentValues values = new ContentValues();
		values.put("datepost", obj.getDatePost());
		
		open().update("garrantiedb", values, "nodemandegti =? and noincregti =? " , 
				new String[] { obj.getDemandeCred().getNoDemande() , String.valueOf(obj.getNbGrr()) });
		close();
		return true;
	}
	
	/**
	 * Deletes one row by request number and increment, but a null increment or "0" is refused: it
	 * then returns false without opening the database. For example ("D1", "2") deletes that row
	 * and returns true if it existed, while ("D1", "0") deletes nothing.
	 */
	public Boolean deleteBon(String dmd, String incr) {
		Boolean b ;
		if ( incr != null && !incr.equalsIgnoreCase("0")) {
			int val = open().delete("garrantiedb", "nodemandegti =? and noincregti =? " , new String[] { dmd , incr });
			if (val != 0) {
				close();
				b= true ;
			} else {
				close();
				b= false ;
			}
		} else {
			b= false ;
		}
		return b;
	}
	
	/**
	 * Removes every garrantiedb row of the request, increment 0 included. It returns false when
	 * the request had none.
	 */
	public Boolean delGarrOfOneDmd(String dmd) {
		int val = open().delete("garrantiedb", "nodemandegti = ? ", new String[]{ dmd });
		Boolean b;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Does the same as delGarrOfOneDmd, on garrantiedb_re.
	 */
	public Boolean delGarrOfOneDmd_re(String dmd) {
		int val = open().delete("garrantiedb_re", "nodemandegti = ? ", new String[]{ dmd });
		Boolean b;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Removes the request's rows whose increment differs from "0". For example, with increments 0,
	 * 1 and 2, rows 1 and 2 go, row 0 stays and the call returns true.
	 */
	public Boolean delGarrOfOneDmd_Good(String dmd) {
		int val = open().delete("garrantiedb", "nodemandegti = ? and noincregti <> ? ", 
				new String[]{ dmd, "0" });
		Boolean b;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Does the same as delGarrOfOneDmd_Good, on garrantiedb_re.
	 */
	public Boolean delGarrOfOneDmd_Good_re(String dmd) {
		int val = open().delete("garrantiedb_re", "nodemandegti = ? and noincregti <> ? ", 
				new String[]{ dmd, "0" });
		Boolean b;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Empties garrantiedb. It returns false when the table already held no rows.
	 */
	public Boolean deleteAll() {
		int val = open().delete("garrantiedb", null, null );
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
	/**
	 * Deletes the request's rows whose crgar_cliente_firmas equals numAv, which are among the rows
	 * findAllofOne2 leaves out. It returns false when none matched.
	 */
	public Boolean deleteGrtAv(String dmd, String numAv ) {
		int val = open().delete("garrantiedb", "nodemandegti = ? and crgar_cliente_firmas = ? ", new String[] { dmd , numAv });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	/**
	 * Performs the same deletion on garrantiedb_re.
	 */
	public Boolean deleteGrtAv_re(String dmd, String numAv ) {
		int val = open().delete("garrantiedb_re", "nodemandegti = ? and crgar_cliente_firmas = ? ", new String[] { dmd , numAv });
		Boolean b ;
		if (val != 0) {
			close();
			b= true ;
		} else {
			close();
			b= false ;
		}
		return b;
	}
	
}

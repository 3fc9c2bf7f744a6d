/*
 * Stores and reads Analyse records in the SQLite tables tblanalyse and tblanalyse_re, using the
 * connection returned by DAOBase's open(). Every method that touches the database calls
 * this.close() before it returns. Reads map the first six columns by position onto the Analyse
 * constructor, and some of them also copy column 6 into datePost. Rows whose datepost still equals
 * "0-0-0" form the pending set: findFoUplo lists them, quantiteUp counts them, and updateAfterUp
 * rewrites that column for one demand.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Analyse;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class AnalyseDao extends DAOBase<Analyse> {

	public AnalyseDao(Context context) {
		super(context);
	}

	@Override
	public Boolean inserer(Analyse obj) {
			// Each getter goes into one NotreBase column constant. datepost is not supplied, so a
			// new row takes that column's default value, or null if it has none.
			ContentValues value = new ContentValues();
			
		value.put(NotreBase.NO_DEMANDE_ANALYSE, obj.getNoDemandeAnalyse());
		value.put(NotreBase.PRODUIT_ANALYSE, obj.getProduitAnalyse());
		value.put(NotreBase.SEGMENT, obj.getSegment());
		value.put(NotreBase.DATE_EVALUATION, obj.getDateEvaluation());
		value.put(NotreBase.FORCE_DOSSIER, obj.getForceDossier());
		value.put(NotreBase.FAIBLESSE_DOSSIER, obj.getFaiblesseDossier());
		
		
		// The row id that insert returns is ignored, and the method returns null, so callers
		// cannot tell whether the row was written.
		open().insert("tblanalyse", null, value);
		this.close();
		

		return null;
	}
	
	/**
	 * Writes the same six columns as inserer but into tblanalyse_re. Every _re method in this
	 * class reads or writes only tblanalyse_re, never tblanalyse.
	 */
	public Boolean inserer_re(Analyse obj) {
			ContentValues value = new ContentValues();
			
		value.put(NotreBase.NO_DEMANDE_ANALYSE, obj.getNoDemandeAnalyse());
		value.put(NotreBase.PRODUIT_ANALYSE, obj.getProduitAnalyse());
		value.put(NotreBase.SEGMENT, obj.getSegment());
		value.put(NotreBase.DATE_EVALUATION, obj.getDateEvaluation());
		value.put(NotreBase.FORCE_DOSSIER, obj.getForceDossier());
		value.put(NotreBase.FAIBLESSE_DOSSIER, obj.getFaiblesseDossier());
		
		
		open().insert("tblanalyse_re", null, value);
		this.close();
		

		return null;
	}

	@Override
	public List<Analyse> findAll() {
		// Columns are read by position, so the constructor's argument order must match the table's
		// column order. datePost is not set on these objects.
		List<Analyse> listAnalyse = new ArrayList<Analyse>();
		
		String req = "select * from tblanalyse";
		
		Cursor c = open().rawQuery(req, null);
		
		while (c.moveToNext()) {
			Analyse aTmp = new Analyse(c.getString(0),
					        c.getString(1),
					        c.getString(2),
					        c.getString(3),
					        c.getString(4),
					        c.getString(5));
			
			listAnalyse.add(aTmp);
		}
		
		c.close();
		this.close();
		
		return listAnalyse;
	}

	@Override
	public List<Analyse> findFoUplo() {
		List<Analyse> listAnalyse = new ArrayList<Analyse>();
		
		String req = "select * from tblanalyse where datepost = ? ";
		
		// Only rows whose datepost still holds the "0-0-0" marker are returned. Once updateAfterUp
		// stores another value for a demand, its row drops out of this list.
		Cursor c = open().rawQuery(req, new String[]{"0-0-0"});
		
		while (c.moveToNext()) {
			Analyse aTmp = new Analyse(c.getString(0),
					        c.getString(1),
					        c.getString(2),
					        c.getString(3),
					        c.getString(4),
					        c.getString(5));
					       
			
			listAnalyse.add(aTmp);
		}
		
		c.close();
		this.close();
		
		return listAnalyse;
	}

	@Override
	public Analyse findOne(String noDemande) {
		Analyse a = null;
		String req = "select * from tblanalyse where " + NotreBase.NO_DEMANDE_ANALYSE   +  " = ? ";
		
		Cursor c = open().rawQuery(req, new String[]{noDemande});
		// getCount runs the query before any row is read, so a demand number with no row returns
		// null instead of an object.
		if (c.getCount() == 0) {
			c.close();
			this.close();
			return null;
		}
		else {
			// If several rows share the demand number, the loop keeps the last one. Unlike
			// findAll, this copies column 6 into datePost.
			while (c.moveToNext()) {
				a = new Analyse(c.getString(0),
				        c.getString(1),
				        c.getString(2),
				        c.getString(3),
				        c.getString(4),
				        c.getString(5));
				
				a.setDatePost(c.getString(6));
			}
			c.close();
			this.close();
	        return a;
		}
		
	}
	
	/**
	 * Same lookup as findOne, run against tblanalyse_re, with the same rules: null when nothing
	 * matches, and the last row wins.
	 */
	public Analyse findOne_re(String noDemande) {
		Analyse a = null;
		String req = "select * from tblanalyse_re where " + NotreBase.NO_DEMANDE_ANALYSE   +  " = ? ";
		
		Cursor c = open().rawQuery(req, new String[]{noDemande});
		if (c.getCount() == 0) {
			c.close();
			this.close();
			return null;
		}
		else {
			while (c.moveToNext()) {
				a = new Analyse(c.getString(0),
				        c.getString(1),
				        c.getString(2),
				        c.getString(3),
				        c.getString(4),
				        c.getString(5));
				
				a.setDatePost(c.getString(6));
			}
			c.close();
			this.close();
	        return a;
		}
		
	}

	@Override
	public List<Analyse> findCustom(String champs, String valeur) {
		return null;
	}

	@Override
	public Boolean delete(String noDemande) {
		return null;
	}

	@Override
	public Boolean update(Analyse obj) {
		ContentValues value = new ContentValues();
		
		value.put(NotreBase.NO_DEMANDE_ANALYSE, obj.getNoDemandeAnalyse());
		value.put(NotreBase.PRODUIT_ANALYSE, obj.getProduitAnalyse());
		value.put(NotreBase.SEGMENT, obj.getSegment());
		value.put(NotreBase.DATE_EVALUATION, obj.getDateEvaluation());
		value.put(NotreBase.FORCE_DOSSIER, obj.getForceDossier());
		value.put(NotreBase.FAIBLESSE_DOSSIER, obj.getFaiblesseDossier());
		
		// The demand number is both the key in the WHERE clause and one of the values written, so
		// a row keeps its key. datepost is left untouched. A count of 0 means no row matched;
		// nothing is inserted and false is returned.
		int val = open().update("tblanalyse", value, NotreBase.NO_DEMANDE_ANALYSE + " =?", new String[]{obj.getNoDemandeAnalyse()});
		
		if (val == 0) {
			this.close();
			return false;
		}
		else {
			this.close();
		    return true;
		}
	}
	
	/**
	 * Same as update, but the row is changed in tblanalyse_re.
	 */
	public Boolean update_re(Analyse obj) {
		ContentValues value = new ContentValues();
		
		value.put(NotreBase.NO_DEMANDE_ANALYSE, obj.getNoDemandeAnalyse());
		value.put(NotreBase.PRODUIT_ANALYSE, obj.getProduitAnalyse());
		value.put(NotreBase.SEGMENT, obj.getSegment());
		value.put(NotreBase.DATE_EVALUATION, obj.getDateEvaluation());
		value.put(NotreBase.FORCE_DOSSIER, obj.getForceDossier());
		value.put(NotreBase.FAIBLESSE_DOSSIER, obj.getFaiblesseDossier());
		
		int val = open().update("tblanalyse_re", value, NotreBase.NO_DEMANDE_ANALYSE + " =?", new String[]{obj.getNoDemandeAnalyse()});
		
		if (val == 0) {
			this.close();
			return false;
		}
		else {
			this.close();
		    return true;
		}
	}
	
	@Override
	public Boolean updateAfterUp(Analyse obj) {
		ContentValues value = new ContentValues();
		
		// Only datepost changes, so the object needs its demand number and its new datePost set.
		// The method returns true whether or not a row matched.
		value.put("datepost", obj.getDatePost());
		
		open().update("tblanalyse", value, NotreBase.NO_DEMANDE_ANALYSE + " = ? ", new String[]{obj.getNoDemandeAnalyse()});
		
			this.close();
		    return true;	
	}

	@Override
	public Boolean checkCode(String code) {
		String req = "select * from tblanalyse where " + NotreBase.NO_DEMANDE_ANALYSE   +  " = ? ";
		
		// Returns true when at least one tblanalyse row has this demand number, and false
		// otherwise.
		Cursor c = open().rawQuery(req, new String[]{code});

		
		if (c.getCount() == 0) {
			this.close();
			c.close();
			return false;
		}
		else {
			this.close();
			c.close();
			return true;
		}
	}

	@Override
	public QuantiteUpload quantiteUp() {
		QuantiteUpload quantiteUpload = new QuantiteUpload();
		String req1 = "select * from tblanalyse ";
		Cursor c1 = open().rawQuery(req1, null);
	
		String req2 = "select * from tblanalyse where datepost = ? ";
		
		// The first query counts every row and the second counts the rows still marked "0-0-0".
		// valeurUp is the first count minus the second: for example, 10 rows with 3 still marked
		// gives total 10 and valeurUp 7.
		Cursor c2 = open().rawQuery(req2, new String[]{"0-0-0"});
		
		quantiteUpload.setTotal(c1.getCount());
		quantiteUpload.setValeurUp(c1.getCount() - c2.getCount());
		
		c1.close();
		c2.close();
		this.close();
		return quantiteUpload;
	}
	
	public Boolean delRefOfOneDmd(String dmd) {
		// delete returns the number of rows removed, so false means no row had this demand number.
		int val = open().delete ("tblanalyse", NotreBase.NO_DEMANDE_ANALYSE+" = ? ", new String[]{dmd});
		
		if (val == 0) {
			this.close();
			return false;
		}
		else {
			this.close();
		    return true;
		}
	}
	
	public Boolean delRefOfOneDmd_re(String dmd) {
		int val = open().delete ("tblanalyse_re", NotreBase.NO_DEMANDE_ANALYSE+" = ? ", new String[]{dmd});
		
		if (val == 0) {
			this.close();
			return false;
		}
		else {
			this.close();
		    return true;
		}
	}
	
	//--deleteAll
	public Boolean deleteAll() {
						
			// A null WHERE clause removes every row of tblanalyse; tblanalyse_re is not touched.
			// The result is false when the table was already empty.
			int val =  open().delete("tblanalyse", null, null);
			
			if (val == 0) {
				this.close();
				return false;
			}
			else {
				this.close();
			    return true;
			}
		}

}

/*
 * Stores evaluation entries in creditoeval and creditoeval_re. Each entry is keyed by a demand
 * number (nodemandeev) plus a rubric code (norubro) and holds an integer valorlistas and a float
 * valorentre. Readers build ClassCreditoEval from columns 0 to 3 by position, and the per-demand
 * lookups also copy column 4 into datePost. As in AnalyseDao, rows whose datepost is "0-0-0" are
 * listed by findFoUplo and counted by quantiteUp, and updateAfterUp rewrites that column for a
 * single entry.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ClassCreditoEvalDao extends DAOBase<ClassCreditoEval> {

	public ClassCreditoEvalDao(Context context) {
		super(context);
	}

	@Override
	public Boolean inserer(ClassCreditoEval obj) {
			ContentValues value = new ContentValues();
			
		// datepost is not written, so a new row takes that column's default value, or null if it
		// has none.
		value.put("nodemandeev", obj.getNoDemandeCrEv());
		value.put("norubro", obj.getNoRubro());
		value.put("valorlistas", obj.getValorListas());
		
		value.put("valorentre", obj.getValorEntre());
		
		
		open().insert("creditoeval", null, value);
		this.close();
		

		// The insert's row id is ignored and the method returns null, so callers cannot tell
		// whether the row was written.
		return null;
	}
	
	/**
	 * Same four columns as inserer, written into creditoeval_re.
	 */
	public Boolean inserer_re(ClassCreditoEval obj) {
			ContentValues value = new ContentValues();
			
		value.put("nodemandeev", obj.getNoDemandeCrEv());
		value.put("norubro", obj.getNoRubro());
		value.put("valorlistas", obj.getValorListas());
		
		value.put("valorentre", obj.getValorEntre());
		
		
		open().insert("creditoeval_re", null, value);
		this.close();
		

		return null;
	}

	@Override
	public List<ClassCreditoEval> findAll() {
		return null;
	}

	@Override
	public List<ClassCreditoEval> findFoUplo() {
		List<ClassCreditoEval> listClassCreditoEval = new ArrayList<ClassCreditoEval>();
		
		String req = "select * from creditoeval where datepost = ?";
		
		// Only entries still marked "0-0-0" in datepost are returned, across all demands.
		Cursor c = open().rawQuery(req, new String[]{"0-0-0"});
		
		while (c.moveToNext()) {
			// Column 2 is read as an int and column 3 as a float, matching the types of
			// valorlistas and valorentre. datePost is not set on these objects.
			ClassCreditoEval aTmp = new ClassCreditoEval(c.getString(0),
					        c.getString(1),
					        c.getInt(2),
					        c.getFloat(3));
			
			listClassCreditoEval.add(aTmp);
		}
		
		c.close();
		this.close();
		
		return listClassCreditoEval;
	}

	@Override
	public ClassCreditoEval findOne(String id) {
		return null;
	}

	@Override
	public List<ClassCreditoEval> findCustom(String champs, String valeur) {
		return null;
	}

	@Override
	public Boolean delete(String id) {
		return null;
	}

	@Override
	public Boolean update(ClassCreditoEval obj) {
		ContentValues value = new ContentValues();
		
		// Only the two values change; the row is chosen by the pair nodemandeev and norubro. The
		// method returns true even when no row matched, so checkCodeCustom is the way to learn
		// whether the entry exists.
		value.put("valorlistas", obj.getValorListas());
		
		value.put("valorentre", obj.getValorEntre());
		
		open().update("creditoeval", value, " nodemandeev = ? and norubro = ?  ", new String[]{obj.getNoDemandeCrEv(), obj.getNoRubro()});
		this.close();
		return true;
	}
	
	public Boolean update_re(ClassCreditoEval obj) {
		ContentValues value = new ContentValues();
		
		value.put("valorlistas", obj.getValorListas());
		
		value.put("valorentre", obj.getValorEntre());
		
		// Same composite-key update as update, applied to creditoeval_re.
		open().update("creditoeval_re", value, " nodemandeev = ? and norubro = ?  ", new String[]{obj.getNoDemandeCrEv(), obj.getNoRubro()});
		this.close();
		return true;
	}

	@Override
	public Boolean checkCode(String code) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		QuantiteUpload quantiteUpload = new QuantiteUpload();
		String req1 = "select * from creditoeval";
		Cursor c1 = open().rawQuery(req1, null);
	
		String req2 = "select * from creditoeval where datepost = ? ";
		
		Cursor c2 = open().rawQuery(req2, new String[]{"0-0-0"});
		
		// valeurUp is all rows minus the rows still marked "0-0-0": for example, 12 entries with 5
		// marked gives total 12 and valeurUp 7.
		quantiteUpload.setTotal(c1.getCount());
		quantiteUpload.setValeurUp(c1.getCount() - c2.getCount());
		
		c1.close();
		c2.close();
		this.close();
		return quantiteUpload;
	}

	@Override
	public Boolean updateAfterUp(ClassCreditoEval obj) {
		ContentValues value = new ContentValues();
		
		value.put("datepost", obj.getDatePost());
		
		// Only datepost is written, for the one entry matching both the demand number and the
		// rubric code. The method returns true whether or not a row matched.
		open().update("creditoeval", value, "nodemandeev = ? and norubro = ? ", new String[]{obj.getNoDemandeCrEv(), obj.getNoRubro()});
		
			this.close();
		    return true;	
	}
	
	
	public List<ClassCreditoEval> findAllOfOne(String noDemande) {
		List<ClassCreditoEval> listClassCreditoEval = new ArrayList<ClassCreditoEval>();
		
		String req = "select * from creditoeval where nodemandeev = ?";
		
		Cursor c = open().rawQuery(req, new String[]{noDemande});
		
		// A demand with no entries returns null rather than an empty list, so callers must check
		// for null before iterating.
		if (c.getCount() == 0) {
			c.close();
			this.close();
			return null;
		}
		else {
		while (c.moveToNext()) {
			ClassCreditoEval aTmp = new ClassCreditoEval(c.getString(0),
					        c.getString(1),
					        c.getInt(2),
					        c.getFloat(3));
			aTmp.setDatePost(c.getString(4));
			listClassCreditoEval.add(aTmp);
		}
		
		c.close();
		this.close();
		return listClassCreditoEval;
		}
	}
	
	
	/**
	 * Same as findAllOfOne but reads creditoeval_re, including returning null when the demand has
	 * no entries.
	 */
	public List<ClassCreditoEval> findAllOfOne_re(String noDemande) {
		List<ClassCreditoEval> listClassCreditoEval = new ArrayList<ClassCreditoEval>();
		
		String req = "select * from creditoeval_re where nodemandeev = ?";
		
		Cursor c = open().rawQuery(req, new String[]{noDemande});
		
		if (c.getCount() == 0) {
			c.close();
			this.close();
			return null;
		}
		else {
		while (c.moveToNext()) {
			ClassCreditoEval aTmp = new ClassCreditoEval(c.getString(0),
					        c.getString(1),
					        c.getInt(2),
					        c.getFloat(3));
			aTmp.setDatePost(c.getString(4));
			listClassCreditoEval.add(aTmp);
		}
		
		c.close();
		this.close();
		return listClassCreditoEval;
		}
	}
	
	
	
	
	/**
	 * Returns true when an entry exists for this demand and rubric pair, and false otherwise.
	 */
	public boolean checkCodeCustom(String codeDemd, String codeRubr) {
		String req = "select * from creditoeval where nodemandeev = ? and norubro = ? ";
		
		Cursor c = open().rawQuery(req, new String[]{codeDemd, codeRubr});

		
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
	
	
	public ClassCreditoEval statSoldeR(String dmd) {
		ClassCreditoEval aTmp = null;
		// The rubric code is fixed, so this fetches one specific entry of the demand. With
		// duplicate rows the last one wins. When no entry exists, a message is printed to standard
		// output and null is returned.
		String codeSR = "RBK_16";
		String req = "select * from creditoeval where nodemandeev = ? and norubro = ? ";
		
		Cursor c = open().rawQuery(req, new String[]{dmd, codeSR});
		
		if (c.getCount() == 0) {
			System.out.println("GOD verification eval null");
			c.close();
			this.close();
			return null;
		}
		else {
		while (c.moveToNext()) {
			aTmp = new ClassCreditoEval(c.getString(0),
					        c.getString(1),
					        c.getInt(2),
					        c.getFloat(3));
			aTmp.setDatePost(c.getString(4));
			
			
		}
		
		c.close();
		this.close();
		return aTmp;
		}
	}
	
	
	//Supprimer les lignes d'une demande
	public Boolean delCreditoOfOneDmd(String dmd) {
		// Removes every rubric entry of the demand. The result is false only when nothing was
		// deleted.
		int val = open().delete ("creditoeval", "nodemandeev = ? ", new String[]{dmd});
		
		if (val == 0) {
			this.close();
			return false;
		}
		else {
			this.close();
		    return true;
		}
	}
	
	
//Supprimer les lignes d'une demande
	public Boolean delCreditoOfOneDmd_re(String dmd) {
		// Same deletion as delCreditoOfOneDmd, applied to creditoeval_re.
		int val = open().delete ("creditoeval_re", "nodemandeev = ? ", new String[]{dmd});
		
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
							
				// Empties creditoeval only; creditoeval_re is not touched. The result is false
				// when the table was already empty.
				int val =  open().delete("creditoeval", null, null);
				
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
		 * Checks the fixed rubric KN1_AR2 for the demand. It returns false when no entry exists,
		 * or when the entry's valorListas is null, 0 or 8. Any other value, such as 3, returns
		 * true.
		 */
		public Boolean isRevenu2Exist(String codeDemd) {
			String codeRubr = "KN1_AR2";
			ClassCreditoEval classCreditoEval = null; 
			
			String req = "select * from creditoeval where nodemandeev = ? and norubro = ? ";
			
			Cursor c = open().rawQuery(req, new String[]{codeDemd, codeRubr});
			
			 if (c.getCount() == 0) {
				
				this.close();
				c.close();
				return false;
			}
			
			else {
			while (c.moveToNext()) {
				
				classCreditoEval = new ClassCreditoEval(c.getString(0),
						        c.getString(1),
						        c.getInt(2),
						        c.getFloat(3));
			}
		}
			// If there are duplicate rows, the one read last decides the result.
			if (classCreditoEval.getValorListas() == null || classCreditoEval.getValorListas() == 0 || classCreditoEval.getValorListas() == 8) {
				 
				c.close();
				this.close();
				return false;
			}
			else {
				c.close();
				this.close();
				return true;
			}
			
		}
		
		
		
		
		/**
		 * Applies the same rule as isRevenu2Exist to the rubric KN1_AR3: false when the entry is
		 * missing or its valorListas is null, 0 or 8, and true otherwise.
		 */
		public Boolean isRevenu3Exist(String codeDemd) {
			String codeRubr = "KN1_AR3";
			ClassCreditoEval classCreditoEval = null; 
			
			String req = "select * from creditoeval where nodemandeev = ? and norubro = ? ";
			
			Cursor c = open().rawQuery(req, new String[]{codeDemd, codeRubr});
			
			 if (c.getCount() == 0) {
				
				this.close();
				c.close();
				return false;
			}
			
			else {
			while (c.moveToNext()) {
				
				classCreditoEval = new ClassCreditoEval(c.getString(0),
						        c.getString(1),
						        c.getInt(2),
						        c.getFloat(3));
			}
		}
			if (classCreditoEval.getValorListas() == null || classCreditoEval.getValorListas() == 0 || classCreditoEval.getValorListas() == 8) {
				 
				c.close();
				this.close();
				return false;
			}
			else {
				c.close();
				this.close();
				return true;
			}
			
		}

}

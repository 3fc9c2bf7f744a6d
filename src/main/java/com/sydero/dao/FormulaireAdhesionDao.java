/*
 * Stores form records in the formulaireadhesion table, one row per request number (nodemande), and
 * rebuilds them with their production lists from ProductionAssureeDao. Writes copy the bean's
 * fields into columns by name. Reads map columns by position, so they depend on the table's column
 * order. Methods that touch the table open the database through the base class and close it before
 * returning. In this class the datepost column is written only by updateAfterUp.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class FormulaireAdhesionDao extends DAOBase<FormulairAdhesionObj> {

	public FormulaireAdhesionDao(Context pContext) {
		super(pContext);
	}

	/**
	 * Copies the 17 bean fields into columns by name. datepost is not set, so a new row gets
	 * whatever default the table defines. Success is judged only by the returned row id not being
	 * -1.
	 */
	@Override
	public Boolean inserer(FormulairAdhesionObj obj) {
		ContentValues values = new ContentValues();
		values.put("nodemande", obj.getNoDemande());
		values.put("noclient", obj.getNoClient());
		values.put("zonehabitation", obj.getZoneHabitation());
		values.put("departement", obj.getDepartement());
		values.put("latitude", obj.getLatitude());
		values.put("longitude", obj.getLongitude());
		values.put("cin", obj.getCin());
		values.put("nif", obj.getNif());
		values.put("cessioncreance", obj.getCessionCreance());
		values.put("cessionnaire", obj.getCessionnaire());
		values.put("statut", obj.getStatut());
		values.put("superficiesheila",obj.getSuperficieCulitveeSheila());
		values.put("superficietcs",obj.getSuperficieCulitveeTCS());
		values.put("superficietotalcultivee",obj.getSuperficieTotalCulitvee());
		values.put("valeurassurable",obj.getValeurAssurable());
		values.put("valeurassuree", obj.getValeurAssuree());
		values.put("primeexigible", obj.getPrimeExigible());
		
		long id = open().insert("formulaireadhesion", null, values);
		close();
		return id != -1;
	}
	
	

	/**
	 * Reads every row, and for each one loads its production list from ProductionAssureeDao keyed
	 * by column 0, the request number, so N rows cost N extra queries. Columns are mapped by
	 * position: 0 to 10 as strings, 11 to 16 as floats, 17 as a string and 18 as the post date.
	 * Adding or reordering table columns shifts these reads.
	 */
	@Override
	public List<FormulairAdhesionObj> findAll() {
		Cursor c;
		List<FormulairAdhesionObj> listFormulaire = new ArrayList<FormulairAdhesionObj>();
		FormulairAdhesionObj form = null ;
		c = open().rawQuery("select * from formulaireadhesion" , null);
	    while (c.moveToNext()) {
	    	System.out.println(c.getString(4)+ c.getString(5)+ c.getString(6)+ c.getString(7)+ c.getString(8));
	    	
	    	ProductionAssureeDao productionAssureeDao = new ProductionAssureeDao(getContext());
	    	List<ProductionAssuree> lProductionAssurees = productionAssureeDao.getListProduction(c.getString(0));
	    	form = new FormulairAdhesionObj(c.getString(0),c.getString(1),c.getString(2),c.getString(3), c.getString(4),c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getFloat(11), c.getFloat(12), c.getFloat(13), c.getFloat(14), c.getFloat(15), c.getFloat(16), c.getString(17));
	    	form.setDatePost(c.getString(18));
	    	form.setlProductionAss((ArrayList<ProductionAssuree>) lProductionAssurees);
	    	listFormulaire.add(form);
	    }
	    c.close();
	      close();
		return listFormulaire;
	}
	
	@Override
	public List<FormulairAdhesionObj> findFoUplo() {
		return null;
	}
	
	/**
	 * Returns the form whose nodemande equals i, or null when no row matches. If several rows
	 * shared the number, the loop would keep the last one. It uses the same positional mapping as
	 * findAll.
	 */
	@Override
	public FormulairAdhesionObj findOne(String i) {
		Cursor c;
		FormulairAdhesionObj form = null ;
		 c = open().rawQuery("select * from formulaireadhesion where nodemande = ?", new String[] { i });
	    while (c.moveToNext()) {
	    	ProductionAssureeDao productionAssureeDao = new ProductionAssureeDao(getContext());
	    	List<ProductionAssuree> lProductionAssurees = productionAssureeDao.getListProduction(c.getString(0));
	    	
	    	System.out.println("Code demande: " + c.getString(5));
	    	
	    	form = new FormulairAdhesionObj(c.getString(0),c.getString(1),c.getString(2),c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getFloat(11), c.getFloat(12), c.getFloat(13), c.getFloat(14), c.getFloat(15), c.getFloat(16), c.getString(17));
	    	form.setDatePost(c.getString(18));
	    	form.setlProductionAss((ArrayList<ProductionAssuree>) lProductionAssurees);
	    }
	    c.close();
	      close();
		return form;
	}

	@Override
	public List<FormulairAdhesionObj> findCustom(String champs, String valeur) {
		return null;
	}

	/**
	 * Returns true when at least one row with that request number was removed and false when none
	 * matched. The database is closed on both branches.
	 */
	@Override
	public Boolean delete(String i) {
		int val = open().delete("formulaireadhesion",  "nodemande = ? " , new String[] { i });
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
	 * Rewrites all 17 columns, nodemande included, on the row matched by the bean's own request
	 * number, so the key keeps its value through this call. When no row matches it returns false
	 * and inserts nothing.
	 */
	@Override
	public Boolean update(FormulairAdhesionObj obj) {
		ContentValues values = new ContentValues();
		values.put("nodemande", obj.getNoDemande());
		values.put("noclient", obj.getNoClient());
		values.put("zonehabitation", obj.getZoneHabitation());
		values.put("departement", obj.getDepartement());
		values.put("latitude", obj.getLatitude());
		values.put("longitude", obj.getLongitude());
		values.put("cin", obj.getCin());
		values.put("nif", obj.getNif());
		values.put("cessioncreance", obj.getCessionCreance());
		values.put("cessionnaire", obj.getCessionnaire());
		values.put("statut", obj.getStatut());
		values.put("superficiesheila",obj.getSuperficieCulitveeSheila());
		values.put("superficietcs",obj.getSuperficieCulitveeTCS());
		values.put("superficietotalcultivee",obj.getSuperficieTotalCulitvee());
		values.put("valeurassurable",obj.getValeurAssurable());
		values.put("valeurassuree", obj.getValeurAssuree());
		values.put("primeexigible", obj.getPrimeExigible());
		
		System.out.println("update " + obj.getLatitude());
		int val = open().update("formulaireadhesion", values, "nodemande =?" , 
				new String[] { obj.getNoDemande() });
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
	 * Writes only datepost on the row with the bean's request number, and reports true whether or
	 * not a row matched.
	 */
	@Override
	public Boolean updateAfterUp(FormulairAdhesionObj obj) {
		ContentValues values = new ContentValues();
		values.put("datepost", obj.getDatePost());
		
		open().update("formulaireadhesion", values, "nodemande = ? " , 
				new String[] { obj.getNoDemande() });
		close();
		return true;
	}

	/**
	 * True when any row has nodemande equal to code. Only the cursor's row count is used, never
	 * its contents.
	 */
	@Override
	public Boolean checkCode(String code) {
		FormulairAdhesionObj obj = new FormulairAdhesionObj();
		Cursor cu = open().rawQuery("select * from formulaireadhesion where nodemande = ? ", new String[]{ code });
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

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}
	
}

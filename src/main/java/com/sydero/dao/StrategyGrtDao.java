/*
 * Reads the listas table as a tree of StrategyGrt entries, where an entry's code (column 0,
 * codigol) is used as the tabla value of its children. findOne looks up a single entry by code.
 * findAllOfOne lists the entries of one tabla sorted by descriptionl, and fills each entry's
 * children by calling itself.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.StrategyGrt;

import java.util.ArrayList;
import java.util.List;

public class StrategyGrtDao extends DAOBase<StrategyGrt> {
/**	CONSTRUCTEUR.*/
public StrategyGrtDao(Context pContext) {
	super(pContext);
}
/**	FONCTIONS.*/

@Override public Boolean inserer(StrategyGrt pObjet) {
return null;
}
@Override public Boolean delete(String pObject) {
return null;
}
@Override public Boolean update(StrategyGrt pObjet) {
return null;
}
@Override public List<StrategyGrt> findAll() {return null;}
@Override public StrategyGrt findOne(String pId) {

	Cursor searchReq = this.open().rawQuery("select * from listas"
				+" where codigol = ? ", new String[] { pId });

	// If no row has the code, the method returns null. If several rows share it, the last row read
	// is kept.
	StrategyGrt la = null;
	while (searchReq.moveToNext()) {
		la = new StrategyGrt(searchReq.getString(0),
						 searchReq.getInt(1),
						 searchReq.getString(2),
						 searchReq.getFloat(3),
						 searchReq.getString(4)
			
		);}
	searchReq.close(); this.close();
	return la ;
	}

@Override public List<StrategyGrt> findCustom(String pQuerySelection, String pSelectionArgs) {
return null;
}
@Override public List<StrategyGrt> findFoUplo() {
return null;
}
@Override public QuantiteUpload quantiteUp() {
return null;
}
@Override public Boolean updateAfterUp(StrategyGrt pObject){
return null;
}
@Override public Boolean checkCode(String pCode){
return null;
}




/**
 * Recursion stops at a code that no row uses as its tabla. The data must form a tree, because a
 * code that leads back to itself keeps the recursion going. For example, with tabla "A" and an
 * entry whose code is "B", that entry's children are the rows where tabla = "B".
 */
public List<StrategyGrt> findAllOfOne (String tabla) {
	List<StrategyGrt> lStrategyGrts = new ArrayList<StrategyGrt>();
	Cursor searchReq2 = this.open().rawQuery(
	"select * from listas where "
	+"tabla = ? ORDER BY descriptionl ASC", 
	new String[] { tabla });
	while (searchReq2.moveToNext()) {
		StrategyGrt aStrategyGrt = new StrategyGrt(searchReq2.getString(0),
				      searchReq2.getInt(1),
				      searchReq2.getString(2),
				      searchReq2.getFloat(3),
				      searchReq2.getString(4) );
		// charge récursivement les sous-éléments de cet élément
		aStrategyGrt.setlStrategyGrts( findAllOfOne(aStrategyGrt.getCodigoL())); 
		lStrategyGrts.add(aStrategyGrt);
	}
	searchReq2.close(); this.close();
	return lStrategyGrts;
}

}

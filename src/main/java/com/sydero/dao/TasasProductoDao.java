/*
 * Manages per-product bands in tasasproducto. Each row holds a product code, a sequence number, a
 * minimum and a maximum amount, and a crtrp_tasa value. A row is identified by its product and
 * sequence pair, which both update and deleteForUpdate match on. leTaux picks the band of a
 * product whose range contains a given amount, and deleteAll empties the table.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TasasProducto;

import java.util.ArrayList;
import java.util.List;

public class TasasProductoDao extends DAOBase<TasasProducto> {
/**	CONSTRUCTEUR.*/
public TasasProductoDao(Context pContext) {
	super(pContext);
}
/**	FONCTIONS.*/

@Override public Boolean inserer(TasasProducto pObjet) {
ContentValues value = new ContentValues();
value.put("crtrp_producto", pObjet.getCrtrp_producto());
value.put("crtrp_secuencial", pObjet.getCrtrp_secuencial());
value.put("crtrp_valmin", pObjet.getCrtrp_valmin());
value.put("crtrp_valmax", pObjet.getCrtrp_valmax());
value.put("crtrp_tasa", pObjet.getCrtrp_tasa());	
this.open().insert("tasasproducto", null, value);
this.close();
	return null;
}
@Override public Boolean delete(String pObject) {
return null;
}
@Override public Boolean update(TasasProducto pObjet) {
ContentValues values = new ContentValues();
values.put("crtrp_producto", pObjet.getCrtrp_producto());
values.put("crtrp_secuencial", pObjet.getCrtrp_secuencial());
values.put("crtrp_valmin", pObjet.getCrtrp_valmin());
values.put("crtrp_valmax", pObjet.getCrtrp_valmax());
values.put("crtrp_tasa", pObjet.getCrtrp_tasa());
// The key columns are rewritten with the same values they are matched on, so in effect only
// valmin, valmax and tasa change. The method returns false when no row has that product and
// sequence.
int nombreLigneAffecte = this.open().update("tasasproducto", values,
		"crtrp_producto = ? and crtrp_secuencial = ? ",
		new String[] { pObjet.getCrtrp_producto(),String.valueOf(pObjet.getCrtrp_secuencial())});
if (nombreLigneAffecte == 0) {
this.close();
return false;
} else {
this.close();
return true;
}
}
@Override public List<TasasProducto> findAll() {
List<TasasProducto> lList = new ArrayList<TasasProducto>();
Cursor searchReq2 = this.open().rawQuery("select * from tasasproducto", null);
while (searchReq2.moveToNext()) {
		// Reads columns by position (string, int, then three floats), so the table's column order
		// must match the TasasProducto constructor.
		TasasProducto lTasasProducto = new TasasProducto(searchReq2.getString(0),
					 searchReq2.getInt(1),
					 searchReq2.getFloat(2),
					 searchReq2.getFloat(3),
					 searchReq2.getFloat(4)
		);
lList.add(lTasasProducto);
	}
searchReq2.close(); this.close();
return lList;
}
@Override public TasasProducto findOne(String pId) {
return null;
}
@Override public List<TasasProducto> findCustom(String pQuerySelection, String pSelectionArgs) {
return null;
}
@Override public List<TasasProducto> findFoUplo() {
return null;
}
@Override public QuantiteUpload quantiteUp() {
return null;
}
@Override public Boolean updateAfterUp(TasasProducto pObject){
return null;
}
@Override public Boolean checkCode(String pCode){
return null;
}

// taux du produit dont la tranche [valmin, valmax] contient le montant
public TasasProducto leTaux(String produit, float montant) {
	TasasProducto ltp = null;
	// Both bounds are inclusive. With bands 0–1000 and 1000–5000, an amount of 1000 matches both,
	// and the loop below keeps the row read last. When no band contains the amount, the method
	// returns null.
	Cursor searchReq2 = this.open().  
			rawQuery("select * from tasasproducto"
					+" where crtrp_producto = ?" 
					+" and crtrp_valmin <= ?"
					+" and crtrp_valmax >= ?"
					,new String[] { produit, String.valueOf(montant), String.valueOf(montant)});
	while (searchReq2.moveToNext()) {
		ltp = new TasasProducto(searchReq2.getString(0),
					 searchReq2.getInt(1),
					 searchReq2.getFloat(2),
					 searchReq2.getFloat(3),
					 searchReq2.getFloat(4)
		);
	}
searchReq2.close(); this.close();
	return ltp;
}

/**
 * Matches the same product and sequence key as update. It returns false when no row had that key.
 */
public Boolean deleteForUpdate(TasasProducto pProduitCredit) {
	int nombreLigneAffecte = this.open().delete("tasasproducto",
			"crtrp_producto = ? and "
			+"crtrp_secuencial = ? "
			,new String[]{pProduitCredit.getCrtrp_producto(),
			String.valueOf(pProduitCredit.getCrtrp_secuencial())});

	if (nombreLigneAffecte == 0) {
		this.close();
		return false;
	} else {
		this.close();
		return true;
	}
}


/**
 * Removes every band of every product. It returns false only when the table was already empty.
 */
public Boolean deleteAll() {
	int nombreLigneAffecte = this.open().delete("tasasproducto",
		null,null);
	if (nombreLigneAffecte == 0) {
		this.close();
		return false;
	} else {
		this.close();
		return true;
	}
}
}

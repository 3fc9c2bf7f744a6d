/*
 * Reads reference ratios from tblratio and writes computed limits back onto a credit request row
 * in demandecr. update matches on nodemande and sets five columns from one Ratio. findAll maps
 * each tblratio row, by column position, into a Ratio. Both methods open the database, run one
 * statement and close it.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.Ratio;

import java.util.ArrayList;
import java.util.List;

public class RatioDaoBase extends DAOBase<Ratio> {
/**	CONSTRUCTEUR.*/
public RatioDaoBase(Context pContext) {
	super(pContext);
}
/**	FONCTIONS.*/

@Override public Boolean inserer(Ratio pObjet) {
return null;
}
@Override public Boolean delete(String pObject) {
return null;
}
@Override public Boolean update(Ratio pObjet) {
// création d'un ContentValues (fonctionne comme une HashMap)
ContentValues values = new ContentValues();
values.put("montant_maximum", pObjet.getMontant());
values.put("terme_maximum", pObjet.getTermeMaximum());
values.put("nombre_echeance", pObjet.getNbreEcheance());
values.put("frequence_suggeree", pObjet.getFrequenceSuggeree());
values.put("echeance_maxi", pObjet.getEcheanceMaxi());
// Returns false when no demandecr row has this nodemande, and true when at least one row changed.
int nombreLigneAffecte = this.open().update(
"demandecr", values,
"nodemande = ? ",
new String[] { pObjet.getNoDemande() });
// on ferme l'accés à la BDD
if (nombreLigneAffecte == 0) {
this.close();
return false;
} else {
this.close();
return true;
}
}
/**
 * An empty table gives an empty list, not null. Columns 1 and 5 are read as float and columns 2
 * and 3 as int, so the table's column order must match the Ratio constructor.
 */
@Override public List<Ratio> findAll() {
List<Ratio> lListe = new ArrayList<Ratio>();
Cursor searchReq2 = this.open().rawQuery(
"select * from tblratio"
,null);

while (searchReq2.moveToNext()) {
lListe.add(new Ratio(searchReq2.getString(0),
searchReq2.getFloat(1),
searchReq2.getInt(2),
searchReq2.getInt(3),
searchReq2.getString(4),
searchReq2.getFloat(5)
));
}
searchReq2.close();
this.close();
return lListe;
}
@Override public Ratio findOne(String pId) {
return null;
}
@Override public List<Ratio> findCustom(String pQuerySelection, String pSelectionArgs) {
return null;
}
@Override public List<Ratio> findFoUplo() {
return null;
}
@Override public QuantiteUpload quantiteUp() {
return null;
}
@Override public Boolean updateAfterUp(Ratio pObject){
return null;
}
@Override public Boolean checkCode(String pCode){
return null;
}
}

/*
 * Keeps the rows of the co_tipoid table. inserer adds one row and reports whether SQLite accepted
 * it, findAll lists all rows sorted by description, and deleteAll empties the table. Each call
 * opens and closes the database on its own, so no call order is needed.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.CoTipoid;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class CoTipoidDao extends DAOBase<CoTipoid> {
    public CoTipoidDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(CoTipoid objet) {
        ContentValues values = new ContentValues();
        values.put("cotip_code_type", objet.getCotip_code_type());
        values.put("cotip_code_parent", objet.getCotip_code_parent());
        values.put("cotip_description", objet.getCotip_description());
        values.put("cotip_mask_edit", objet.getCotip_mask_edit());
        values.put("cotip_longueur_mask", objet.getCotip_longueur_mask());
        // SQLiteDatabase.insert returns -1 when the row cannot be written, such as on a constraint
        // violation, so any other row id makes the result true.
        long id = open().insert("co_tipoid", null, values);
        close();
        return id != -1;
    }

    @Override
    public List<CoTipoid> findAll() {
        List<CoTipoid> coverts = new ArrayList<>();
        // Ordered by cotip_description, so the list is alphabetical by description text. An empty
        // table gives null instead of an empty list, so callers must check for null.
        Cursor cursors = open().rawQuery("select * from co_tipoid ORDER BY cotip_description", null);
        if(cursors.getCount() != 0){
            while (cursors.moveToNext()){
                CoTipoid coTipoid = new CoTipoid();
                // Positional reads take the first five columns in table order, and all five,
                // including the mask length, are read as strings.
                coTipoid.setCotip_code_type(cursors.getString(0));
                coTipoid.setCotip_code_parent(cursors.getString(1));
                coTipoid.setCotip_description(cursors.getString(2));
                coTipoid.setCotip_mask_edit(cursors.getString(3));
                coTipoid.setCotip_longueur_mask(cursors.getString(4));
                coverts.add(coTipoid);
            }
            cursors.close();
            close();
            return coverts;
        }else{
            cursors.close();
            close();
            return null;
        }
    }

    @Override
    public List<CoTipoid> findFoUplo() {
        return null;
    }

    @Override
    public CoTipoid findOne(String iEmp) {
        return null;
    }

    @Override
    public List<CoTipoid> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String iEmp) {
        return null;
    }

    @Override
    public Boolean update(CoTipoid employe) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(CoTipoid valeur) {
        return null;
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }

    @Override
    public QuantiteUpload quantiteUp() {
        return null;
    }

    public boolean deleteAll(){
        // false means nothing was deleted, which happens when the table was already empty.
        int id = open().delete("co_tipoid", null, null);
        if(id == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }

}

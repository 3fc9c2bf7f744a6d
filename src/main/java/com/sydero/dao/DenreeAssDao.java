/*
 * Writes DenreeAss entries into the denreeassu table and reads the list back from the listas
 * table, keeping only rows whose tabla is LISTE_DENREES and whose crlis_denree_assuree flag is S.
 * Each entry read also gets its SuccDenree list from SuccDenreeDao, looked up by the entry's third
 * column. The remaining base operations return null.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.DenreeAss;
import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.SuccDenree;

import java.util.ArrayList;
import java.util.List;

public class DenreeAssDao extends DAOBase<DenreeAss>{
    public DenreeAssDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(DenreeAss obj) {
        ContentValues values = new ContentValues();

        values.put("tabla", obj.getTablaAs());
        values.put("ordinal", obj.getOrdinalAs());
        values.put("codigol", obj.getCodigoLAs());
        values.put("numerol", obj.getNumeroLAs());
        values.put("descriptionl", obj.getDescriptionLAs());


        // The insert result is not read, and the method returns null whatever happens.
        this.open().insert("denreeassu", null,values);
        this.close();
        return null;
    }

    @Override
    public List<DenreeAss> findAll() {
        return null;
    }

    @Override
    public List<DenreeAss> findFoUplo(){
        return null;
    }

    @Override
    public DenreeAss findOne(String code) {
        return null;
    }

    @Override
    public List<DenreeAss> findCustom(String champs, String clause) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    /**
     * Rewrites all five columns of the row matching tabla and ordinal, returning false when no row
     * matched and true otherwise.
     */
    @Override
    public Boolean update(DenreeAss obj) {
        ContentValues values = new ContentValues();

        values.put("tabla", obj.getTablaAs());
        values.put("ordinal", obj.getOrdinalAs());
        values.put("codigol", obj.getCodigoLAs());
        values.put("numerol", obj.getNumeroLAs());
        values.put("descriptionl", obj.getDescriptionLAs());

        // ordinal is passed as text through toString, so getOrdinalAs must not return null here.
        int update = this.open().update("denreeassu", values, "tabla = ? and ordinal = ? " ,new String[]{obj.getTablaAs(),obj.getOrdinalAs().toString()});

        if ( update == 0){
            this.close();
            return false;
        }else {
            this.close();
            return true;
        }
    }

    @Override
    public Boolean updateAfterUp(DenreeAss obj) {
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

    /**
     * Reads from listas, not from denreeassu, mapping column 0 as text, 1 as int, 2 as text, 3 as
     * float and 4 as text, then column 5 as the flag.
     */
    public List<DenreeAss> findListeDenreeAss(){
        List<DenreeAss> listDenreeAss=new ArrayList<>();
        List<SuccDenree> succDenrees=new ArrayList<>();

        SuccDenreeDao succDenreeDao=new SuccDenreeDao(this.getContext());

        System.out.println("denree laaaaa ");

        Cursor cursor=this.open().rawQuery("select * from listas where tabla = ? and crlis_denree_assuree = ? ",new String[]{"LISTE_DENREES","S"});

        while ( cursor.moveToNext()){
            DenreeAss denreeAss=new DenreeAss(cursor.getString(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getFloat(3),
                    cursor.getString(4)
            );

            denreeAss.setCrlis_denree_assuree(cursor.getString(5));
            System.out.println("denree "+denreeAss.getDescriptionLAs()+"/"+denreeAss.getCrlis_denree_assuree());

             // Runs one extra query per row while this cursor is still open, so n entries cost n+1
             // queries; the SuccDenreeDao was made with this DAO's context.
             List<SuccDenree> lSuccDenrees=succDenreeDao.findAllofOne(cursor.getString(2));
              denreeAss.setListSuccDenree(lSuccDenrees);

            listDenreeAss.add(denreeAss);

        }

        cursor.close();
        this.close();
        return listDenreeAss;
    }

    /**
     * Empties denreeassu only; the listas rows that findListeDenreeAss reads stay. Returns false
     * when the table was already empty.
     */
    public Boolean deleteAll(){
        int nbre=this.open().delete("denreeassu", null,null);
        if (nbre == 0){
            this.close();
            return  false;
        }else {
            this.close();
            return  true;
        }
    }

}

/*
 * Maps rows of the listas table to Derive objects, reading column 2 as id, column 4 as description
 * and column 0 as code_var_der in every reader. findAll takes the TCS and SHEIL lists together,
 * findAllOfOne takes one list by its tabla value, and findOneByCat picks one code within a list.
 * inserer writes to the table named by NotreBase.TABLE_DERIVE through its column constants. The
 * readers return null instead of an empty result.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Derive;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class DeriveDao extends DAOBase<Derive>{
    public DeriveDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(Derive obj) {
        ContentValues values = new ContentValues();

        // Column names come from NotreBase constants, unlike the readers, which query listas by
        // position.
        values.put(NotreBase.DER_ID,obj.getId_derive());
        values.put(NotreBase.DER_DESC,obj.getDesc_derive());
        values.put(NotreBase.DER_VAR_ID,obj.getCode_var_der());

        // The insert result is not read; the method returns null in every case.
        this.open().insert(NotreBase.TABLE_DERIVE, null, values);
        this.close();

        return null;
    }

    @Override
    public List<Derive> findAll() {

        List<Derive> listDerive=new ArrayList<>();

        // Both lists come back merged into one list, with no ORDER BY, so their order is whatever
        // the query yields.
        Cursor cursor=this.open().rawQuery("select * from listas where tabla = ? or tabla = ? ",new String[]{"TCS","SHEIL"});

        // An empty match returns null, so callers must test for null before iterating.
        if(cursor.getCount()!=0){

            while (cursor.moveToNext()){
                Derive derive=new Derive();

                derive.setId_derive(cursor.getString(2));
                derive.setDesc_derive(cursor.getString(4));
                derive.setCode_var_der(cursor.getString(0));
                listDerive.add(derive);

            }
            cursor.close();
            this.close();
        }else {
            cursor.close();
            this.close();
            return  null;
        }

        return listDerive;

    }

    @Override
    public List<Derive> findFoUplo(){
        return null;
    }

    @Override
    public Derive findOne(String code) {
        return null;
    }

    /**
     * code is matched against tabla, so it names a whole list, not a single entry's codigol.
     */
    public List<Derive> findAllOfOne(String code){
        List<Derive> listDerive=new ArrayList<>();

        Cursor cursor=this.open().rawQuery("select * from listas where tabla = ?",new String[]{code});

        if(cursor.getCount()!=0){

            while (cursor.moveToNext()){
                Derive derive=new Derive();

                derive.setId_derive(cursor.getString(2));
                derive.setDesc_derive(cursor.getString(4));
                derive.setCode_var_der(cursor.getString(0));
                listDerive.add(derive);

            }
            cursor.close();
            this.close();
        }else {
            cursor.close();
            this.close();
            return  null;
        }

        return listDerive;
    }

    /**
     * If several rows match, each overwrites the same object, so the last row read wins; null when
     * none match.
     */
    public Derive findOneByCat(String cat, String code){
        Derive derive=new Derive();

        Cursor cursor=this.open().rawQuery("select * from listas where tabla = ? and codigol = ? ",new String[]{cat,code});

        if(cursor.getCount()!=0){

            while (cursor.moveToNext()){

                derive.setId_derive(cursor.getString(2));
                derive.setDesc_derive(cursor.getString(4));
                derive.setCode_var_der(cursor.getString(0));

            }
            cursor.close();
            this.close();
        }else {
            cursor.close();
            this.close();
            return  null;
        }

        return derive;

    }


    /**
     * findCustom, delete, update, updateAfterUp, checkCode and quantiteUp all answer null for this
     * table.
     */
    @Override
    public List<Derive> findCustom(String champs, String clause) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(Derive obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(Derive obj) {
        return null;
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }

    @Override
    public QuantiteUpload quantiteUp(){
        return null;
    }

}

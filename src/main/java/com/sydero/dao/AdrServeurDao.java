/*
 * Reads and writes rows of the adrserveur table, each holding a code, a connection type, a server
 * address and an integer lock flag. Every method opens the database through DAOBase.open(), runs
 * one insert, update, delete or query, and calls close() before returning, so no handle stays open
 * between calls. findTheAdr, update and updateLockOrFree act on the row whose code matches a key:
 * for update the key is the object's own code, for the other two it is
 * NotreBase.VAL_CODE_SDR_SERV. findIp reads every row. The DAOBase overrides that are not needed
 * here return null.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydero.bean.AdrServeur;
import com.sydero.bean.QuantiteUpload;

import java.util.List;

public class AdrServeurDao extends DAOBase<AdrServeur> {
    public AdrServeurDao(Context pContext){super(pContext);}
    @Override
    public Boolean inserer(AdrServeur obj) {
        ContentValues values = new ContentValues();
        values.put(NotreBase.CODE_ADR_SERV, obj.getCodeAdr());
        values.put(NotreBase.TYPE_CON,obj.getTypeCon());
        values.put(NotreBase.ADR_SERVEUR,obj.getAdrServ());
        values.put(NotreBase.IS_LOCK,obj.getIs_lock());
        SQLiteDatabase sqLiteDatabase = open();
        sqLiteDatabase.insert("adrserveur",null, values);
        close();
        return null;
    }

    @Override
    public List<AdrServeur> findAll() {
        return null;
    }

    @Override
    public List<AdrServeur> findFoUplo() {
        return null;
    }

    @Override
    public AdrServeur findOne(String id) {
        return null;
    }

    @Override
    public List<AdrServeur> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    /**
     * Changes only the type and address of the row that matches obj's code and leaves the lock
     * flag alone. Returns true when at least one row changed, and false when none matched.
     */
    @Override
    public Boolean update(AdrServeur obj) {
        ContentValues values = new ContentValues();
        values.put(NotreBase.TYPE_CON,obj.getTypeCon());
        values.put(NotreBase.ADR_SERVEUR,obj.getAdrServ());
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.update("adrserveur",values, NotreBase.CODE_ADR_SERV + " = ? ", new String[]{obj.getCodeAdr()});
        if (val == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }
    /**
     * Sets IS_LOCK to lck on the row keyed by NotreBase.VAL_CODE_SDR_SERV. It returns false when
     * that row does not exist, for example before inserer has stored it.
     */
    public Boolean updateLockOrFree(int lck){
        ContentValues values = new ContentValues();
        values.put(NotreBase.IS_LOCK,lck);
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.update("adrserveur",values, NotreBase.CODE_ADR_SERV + " = ? ", new String[]{NotreBase.VAL_CODE_SDR_SERV});
        if (val == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }


    @Override
    public Boolean updateAfterUp(AdrServeur obj) {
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
     * Builds an AdrServeur from columns 0 to 2 plus the integer lock flag in column 3, so it
     * relies on the table's column order. If several rows match, the last one read wins; it
     * returns null when nothing matches.
     */
    public AdrServeur findTheAdr(){
        AdrServeur adrServeur = null;
        SQLiteDatabase sqLiteDatabase = open();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from adrserveur where "+NotreBase.CODE_ADR_SERV+" = ? ", new String[]{NotreBase.VAL_CODE_SDR_SERV});
        if (cursor.getCount() != 0){
            while (cursor.moveToNext()){
                adrServeur = new AdrServeur(cursor.getString(0),cursor.getString(1),cursor.getString(2));
                adrServeur.setIs_lock(cursor.getInt(3));
            }
            cursor.close();
            close();
            return adrServeur;
        }else{
           cursor.close();
           close();
            return null;
        }
    }
    /**
     * Removes every row and returns false when the table was already empty.
     */
    public Boolean deleteAll(){
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.delete("adrserveur",null,null);
        if(val == 0){
            close();
            return  false;
        }else{
            close();
            return true;
        }
    }
    /**
     * Unlike findTheAdr there is no key filter. With rows A then B, B is returned; an empty table
     * leaves adrServeur null.
     */
    public AdrServeur findIp(){
        AdrServeur adrServeur = null;
        SQLiteDatabase sqLiteDatabase = open();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from adrserveur",null);

            while (cursor.moveToNext()){
                adrServeur = new AdrServeur(cursor.getString(0),cursor.getString(1),cursor.getString(2));
                adrServeur.setIs_lock(cursor.getInt(3));
            }
            cursor.close();
            close();

        return adrServeur;
    }

}

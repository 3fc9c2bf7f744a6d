/*
 * DAO for the adminis table. Its DAOBase overrides return null and touch no table, so the only
 * working call is checkCodeAdmin. That method opens the database through open(), counts the rows
 * that match a login and password, and closes both the cursor and the database before it answers.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydero.bean.Adminis;
import com.sydero.bean.QuantiteUpload;

import java.util.List;

public class AdminisDAO extends DAOBase<Adminis> {
    public AdminisDAO(Context pContext){super(pContext);}
    /**
     * Each override from here through quantiteUp returns null, so callers get no Boolean, list or
     * object back.
     */
    @Override
    public Boolean inserer(Adminis obj) {
        return null;
    }

    @Override
    public List<Adminis> findAll() {
        return null;
    }

    @Override
    public List<Adminis> findFoUplo() {
        return null;
    }

    @Override
    public Adminis findOne(String id) {
        return null;
    }

    @Override
    public List<Adminis> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(Adminis obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(Adminis obj) {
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
     * Returns true when at least one adminis row has loginag equal to user and passwordag equal to
     * password. The password is compared exactly as given, with no hashing here. Both branches
     * close the database and the cursor before returning.
     */
    public Boolean checkCodeAdmin(String user, String password){
        SQLiteDatabase sqLiteDatabase = open();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from adminis where loginag = ? and passwordag = ? ", new String[]{user,password});
        Boolean isOk = false;
        if (cursor.getCount() != 0){
            isOk = true;
            close();
            cursor.close();
        }else {
            close();
            cursor.close();
        }
        return isOk;
    }

}

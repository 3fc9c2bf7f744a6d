/*
 * Base for the table access classes: it holds one database helper per instance plus the last
 * connection opened, gives subclasses open() and close(), and declares the operations each
 * subclass either fills in or answers with null.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sydero.bean.QuantiteUpload;

import java.util.List;

public abstract class DAOBase <T>{
    /**
     * Replaced on every open(); close() closes only this latest connection, so each open() is
     * paired with a close() in the subclasses.
     */
    private SQLiteDatabase connecter= null;
    private NotreBase base= null;
    private Context context=null;

    public DAOBase(Context context){
        this.context=context;
       // Helper on the file kama_db.db at version 1; every subclass instance builds its own helper
       // on this same file.
       base= new NotreBase(context, "kama_db.db",
               null, 1);
    }

    public SQLiteDatabase open(){
        connecter= base.getWritableDatabase();

        return connecter;
    }

    public void close(){
        connecter.close();
    }

    public abstract Boolean inserer (T obj);

    public abstract  List<T> findAll ();

    public abstract  List<T> findFoUplo ();

    public abstract  T findOne(String chaine);

    public abstract List<T> findCustom(String champs, String clause);

    public abstract Boolean delete(String id);

    public abstract  Boolean update (T obj);

    public abstract  Boolean updateAfterUp(T obj);

    public abstract Boolean checkCode (String code);

    public abstract  QuantiteUpload quantiteUp();

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}

/*
 * Reads the department list from the provencia table, taking the rows whose tipo is P sorted by
 * nombre; every other base operation returns null.
 */
package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Arrondissement;
import com.sydero.bean.Departement;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class DepartementDao extends DAOBase<Departement>{
    public DepartementDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(Departement obj) {
        return null;
    }

    @Override
    public List<Departement> findAll() {
        // Only rows of this tipo are departments here; other tipo values in provencia are skipped.
        String classe="P";
        List<Departement> listDepartements= new ArrayList<>();

        Cursor cursor=this.open().rawQuery("select * from provencia where tipo= ? ORDER BY nombre ASC",new String[]{classe});
        while (cursor.moveToNext()){

            List<Arrondissement> listArrondissements=null;
            // Only columns 0 and 3 are copied, and the arrondissement list is left null, so no
            // arrondissements come from this reader.
            Departement departement=new Departement(cursor.getString(0),cursor.getString(3),listArrondissements);
            listDepartements.add(departement);

        }
        // When no row matches, the result is an empty list rather than null.
        cursor.close();
        this.close();
        return listDepartements;
    }

    @Override
    public List<Departement> findFoUplo(){
        return null;
    }

    @Override
    public Departement findOne(String code) {
        return null;
    }

    @Override
    public List<Departement> findCustom(String champs, String clause) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(Departement obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(Departement obj) {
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

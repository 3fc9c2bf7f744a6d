/*
 * Writes rows of the provencia table, which holds administrative areas described by province,
 * arrondissement, canton, parroquia, name and type. inserer adds a row, update rewrites the row
 * that matches its four location codes, and deleteAll clears the table. QuartierDao reads the same
 * table back.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;

import com.sydero.bean.Provincias;
import com.sydero.bean.QuantiteUpload;

import java.util.List;

public class ProvinciasDao  extends DAOBase<Provincias>{


    public ProvinciasDao(Context context){
       super(context);
    }

    @Override
    public Boolean inserer(Provincias country) {
        ContentValues value = new ContentValues();

        value.put("provench", country.getProvincia());
        value.put("canton", country.getCanton());
        value.put("parroquia", country.getParroquia());
        value.put("nombre", country.getNombre());
        value.put("tipo", country.getTipo());
        value.put("copro_arrondissement", country.getCopro_arrondissement());

        this.open().insert("provencia", null, value);
        this.close();
        return null;

    }

    @Override
    public List<Provincias> findAll() {
        return null;
    }

    @Override
    public List<Provincias> findFoUplo() {
        return null;
    }

    @Override
    public Provincias findOne(String code_operation) {
        return null;
    }

    @Override
    public List<Provincias> findCustom(String name, String first_name) {
        return null;
    }

    @Override
    public Boolean delete(String code_operation) {
        return null;
    }

    @Override
    public Boolean update(Provincias country) {



        ContentValues value = new ContentValues();

        value.put("provench", country.getProvincia());
        value.put("canton", country.getCanton());
        value.put("parroquia", country.getParroquia());
        value.put("nombre", country.getNombre());
        value.put("tipo", country.getTipo());
        value.put("copro_arrondissement", country.getCopro_arrondissement());


        // The where clause uses the province, canton, parroquia and arrondissement from the same
        // bean, so only nombre and tipo can change. For a bean with codes P1, C1, Q1 and A1, the
        // row with those four codes gets the new name and type. The result is false when no such
        // row exists.
        int i = this.open().update("provencia", value,
                "provench = ? and canton = ? and parroquia = ? and copro_arrondissement = ? ",
                new String[] {country.getProvincia(),country.getCanton(),country.getParroquia(),country.getCopro_arrondissement()} );

        if (i == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }

    @Override
    public Boolean checkCode(String code_operation) {
        return null;
    }

    @Override
    public QuantiteUpload quantiteUp() {
        return null;
    }

    @Override
    public Boolean updateAfterUp(Provincias obj) {
        return null;
    }

    public Boolean deleteAll() {
        // A null where clause deletes every row, and false means the table was already empty.
        // inserer does not check for an existing row, so calling this first keeps a reload from
        // adding duplicates.
        int i = this.open().delete("provencia", null, null);

        if (i == 0) {
            this.close();
            return false;
        } else {
            this.close();
            return true;
        }
    }


}

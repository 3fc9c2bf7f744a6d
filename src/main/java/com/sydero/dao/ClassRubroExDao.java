/*
 * Reads and writes the rubric rows of rubroexp and groups them under the header rows of groupoexp.
 * inserer and update map ten bean fields to columns, while findAll and findOneGroup rebuild beans
 * from positional cursor reads. findAllGroup first loads every group, then calls findOneGroup once
 * per group to attach its rubrics. Each public method opens the database through DAOBase and
 * closes it before returning, so findAllGroup must finish and close its own query before the
 * nested calls. The remaining interface methods return null without touching the database.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassGroupEx;
import com.sydero.bean.ClassRubroEx;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ClassRubroExDao extends DAOBase<ClassRubroEx> {
    public ClassRubroExDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(ClassRubroEx objet) {
        // The ten column names, including the mixed-case unidadEx, must match the rubroexp schema
        // and are the same set update writes.
        ContentValues values = new ContentValues();
        values.put("coderubex", objet.getCodeRubEx());
        values.put("descrubex", objet.getDescRubEx());
        values.put("codegrupex", objet.getCodeGrupEx());
        values.put("ordenex", objet.getOrdenEx());
        values.put("tipoex", objet.getTipoEx());
        values.put("expressionex", objet.getExpressionEx());
        values.put("validarex", objet.getValidarEx());
        values.put("validacionex", objet.getValidacionEx());
        values.put("claseex", objet.getClaseEx());
        values.put("unidadEx", objet.getUnidadEx());
        open().insert("rubroexp", null, values);
        close();
        return null;
    }

    @Override
    public List<ClassRubroEx> findAll() {
        // Unlike findOneGroup, this returns an empty list when the table has no rows, because the
        // loop simply does not run. The query has no ORDER BY, so the row order is not guaranteed.
        List<ClassRubroEx> rubroExList = new ArrayList<>();
        Cursor cursors = open().rawQuery("select * from rubroexp", null);
        while (cursors.moveToNext()){
            // Reads ten columns by position, with the fourth as int, and passes null for the
            // constructor's last parameter.
            ClassRubroEx rubro = new ClassRubroEx(cursors.getString(0), cursors.getString(1), cursors.getString(2),
                    cursors.getInt(3), cursors.getString(4), cursors.getString(5), cursors.getString(6), cursors.getString(7),cursors.getString(8), cursors.getString(9), null);
            rubroExList.add(rubro);
        }
        cursors.close();
        close();
        return rubroExList;
    }

    @Override
    public List<ClassRubroEx> findFoUplo() {
        return null;
    }

    @Override
    public ClassRubroEx findOne(String i) {
        return null;
    }

    @Override
    public List<ClassRubroEx> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassRubroEx objet) {
        ContentValues values = new ContentValues();
        // Overwrites all ten columns of the row whose coderubex matches the bean's code; the key
        // itself is written back unchanged.
        values.put("coderubex", objet.getCodeRubEx());
        values.put("descrubex", objet.getDescRubEx());
        values.put("codegrupex", objet.getCodeGrupEx());
        values.put("ordenex", objet.getOrdenEx());
        values.put("tipoex", objet.getTipoEx());
        values.put("expressionex", objet.getExpressionEx());
        values.put("validarex", objet.getValidarEx());
        values.put("validacionex", objet.getValidacionEx());
        values.put("claseex", objet.getClaseEx());
        values.put("unidadEx", objet.getUnidadEx());
        int id = open().update("rubroexp", values, "coderubex = ? ", new String[]{objet.getCodeRubEx()});
        // Zero rows changed means no row has that coderubex, and the method reports false without
        // inserting.
        if(id == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }

    @Override
    public Boolean updateAfterUp(ClassRubroEx valeur) {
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

    public List<ClassRubroEx> findOneGroup(String i){
        List<ClassRubroEx> rubroExList = new ArrayList<>();
        // Returns the rubrics of group i sorted by ordenex, so orders 2, 1 come back as 1, 2. A
        // group with no rows returns null rather than an empty list, and findAllGroup replaces
        // that null with an empty list.
        Cursor cursors = open().rawQuery("select * from rubroexp where codegrupex = ? ORDER BY ordenex", new String[]{i});
        if(cursors.getCount() != 0){
            while (cursors.moveToNext()){
                ClassRubroEx rubro = new ClassRubroEx(cursors.getString(0), cursors.getString(1), cursors.getString(2),
                        cursors.getInt(3), cursors.getString(4), cursors.getString(5), cursors.getString(6), cursors.getString(7),cursors.getString(8), cursors.getString(9), null);
                rubroExList.add(rubro);
            }
            cursors.close();
            close();
            return rubroExList;
        }else{
            cursors.close();
            close();
            return null;
        }
    }

    /**
     * The operating-account groups of groupoexp in orden order, each with its rubrics from
     * findOneGroup. A group that only heads other groups has no rubrics and gets an empty list.
     */
    public List<ClassGroupEx> findAllGroup(){
        List<ClassGroupEx> groupExList = new ArrayList<>();
        Cursor cursors = open().rawQuery("select * from groupoexp ORDER BY orden", null);
        while (cursors.moveToNext()){
            // Each group's rubric list starts as null and is filled in the second pass below.
            groupExList.add(new ClassGroupEx(cursors.getString(0), cursors.getString(1), cursors.getInt(2), cursors.getString(3), null));
        }
        // The group cursor is fully read and closed before any findOneGroup call. Each nested call
        // then does its own open and close with no outer cursor still pending.
        cursors.close();
        close();
        for (ClassGroupEx groupEx : groupExList){
            List<ClassRubroEx> rubroExList = findOneGroup(groupEx.getCodeGrp());
            groupEx.setListClassRubroEx(rubroExList == null ? new ArrayList<ClassRubroEx>() : rubroExList);
        }
        return groupExList;
    }

    public Boolean deleteAll(){
        // Deletes all rows; false only means there were none to delete.
        int id = open().delete("rubroexp", null, null);
        if(id == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }
}

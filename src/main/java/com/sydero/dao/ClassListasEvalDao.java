package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassListasEval;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the listaseval table: the choices of list-type evaluation rubrics, keyed by
 * coderublist and itemListas. Each method that touches the database opens it and closes it again
 * before returning.
 */
public class ClassListasEvalDao extends DAOBase<ClassListasEval> {

    public ClassListasEvalDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(ClassListasEval listasEval) {
        ContentValues values = new ContentValues();
        values.put("coderublist", listasEval.getCodRubList());
        values.put("itemListas", listasEval.getItemListas());
        values.put("description", listasEval.getDescription());
        open().insert("listaseval", null, values);
        close();
        return true;
    }

    @Override
    public List<ClassListasEval> findAll() {
        return null;
    }

    @Override
    public List<ClassListasEval> findFoUplo() {
        return null;
    }

    @Override
    public ClassListasEval findOne(String i) {
        return null;
    }

    @Override
    public List<ClassListasEval> findCustom(String champs, String valeur) {
        return null;
    }

    /**
     * The choices of one rubric, in itemListas order. Returns an empty list, not null, when the
     * rubric has none: the evaluation screens then show a numeric field instead of a spinner.
     */
    public List<ClassListasEval> findAllSpec(String coderublist) {
        List<ClassListasEval> list = new ArrayList<>();

        Cursor cursors = open().rawQuery("select * from listaseval where coderublist = ? ORDER BY itemListas",
                new String[]{coderublist});

        while (cursors.moveToNext()) {
            Integer item = cursors.isNull(1) ? null : cursors.getInt(1);
            list.add(new ClassListasEval(cursors.getString(0), item, cursors.getString(2)));
        }
        cursors.close();
        close();

        return list;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassListasEval obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(ClassListasEval obj) {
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

    public Boolean deleteAll() {
        // False means the table was already empty, not that the delete failed.
        int id = open().delete("listaseval", null, null);
        if (id == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }
}

/*
 * Stores and reads rubric rows of the rubroeval table through the open()/close() pair inherited
 * from DAOBase. inserer writes one rubric, update rewrites the one matched by coderub, and
 * deleteAll empties the table. findAllSpec reads the rubrics of one group in crrevorden order and
 * attaches to each the entries that ClassListasEvalDao.findAllSpec returns for that rubric's code.
 * Every method that touches the database opens it, runs one statement or query, and closes it
 * before returning, so calls are independent and need no set order. The remaining interface
 * methods return null without any database work.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassListasEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class ClassRubriEvalDao extends DAOBase<ClassRubriEval>{

    public ClassRubriEvalDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(ClassRubriEval rubroeval) {
        // Column names must match the rubroeval schema; these seventeen values, coderub through
        // crrev_kl_sal, are the same set update writes.
        ContentValues values = new ContentValues();
        values.put("coderub", rubroeval.getCodeRub());
        values.put("descrub", rubroeval.getDescRub());
        values.put("codegrouprub", rubroeval.getCodeGroupEval());
        values.put("crrevorden", rubroeval.getCrrevorden());
        values.put("crrevtipo", rubroeval.getCrrevtipo());
        values.put("crrevestado", rubroeval.getCrrevestado());
        values.put("crrevexpression", rubroeval.getCrrevexpression());
        values.put("crrevvalidar", rubroeval.getCrrevvalidar());
        values.put("crrev_texto_validacion", rubroeval.getCrrev_texto_validacion());
        values.put("crrev_clase", rubroeval.getCrrev_clase());
        values.put("crrev_desc_unidad", rubroeval.getCrrev_desc_unidad());
        values.put("crrev_ref", rubroeval.getCrrev_ref());
        values.put("crrev_simulacion", rubroeval.getCrrev_simulacion());
        values.put("crrev_modulo", rubroeval.getCrrev_modulo());
        values.put("crrev_modulo_rng_fc", rubroeval.getCrrev_modulo_rng_fc());
        values.put("crrev_kl_ent", rubroeval.getCrrev_kl_ent());
        values.put("crrev_kl_sal", rubroeval.getCrrev_kl_sal());
        open().insert("rubroeval", null, values);
        close();
        return null;
    }

    @Override
    public List<ClassRubriEval> findAll() {
        return null;
    }

    @Override
    public List<ClassRubriEval> findFoUplo() {
        return null;
    }

    @Override
    public ClassRubriEval findOne(String i) {
        return null;
    }

    @Override
    public List<ClassRubriEval> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(ClassRubriEval valeur) {
        return null;
    }

    public List<ClassRubriEval> findAllSpec(String codegrouprub){
        // The list is returned only when the query finds at least one row; otherwise the caller
        // gets null, not an empty list, so callers must check for null.
        List<ClassRubriEval> crList = new ArrayList<>();
        ClassListasEvalDao listasEvalDao = new ClassListasEvalDao(getContext());
        // select * makes every read below positional, so the getters rely on the table's column
        // order. Rows come sorted by crrevorden, so stored orders 3, 1, 2 come back as 1, 2, 3.
        Cursor cursors = open().rawQuery("select * from rubroeval where codegrouprub = ? ORDER BY crrevorden", new String[]{codegrouprub});
        if(cursors.getCount() != 0){
            while (cursors.moveToNext()){
                // Runs a second query per rubric, keyed by the first column, while this cursor is
                // still open; a group of n rubrics therefore issues n+1 queries.
                List<ClassListasEval> lisaseval = listasEvalDao.findAllSpec(cursors.getString(0));
                // Only the first nine columns reach the constructor, with the fourth read as int;
                // any further columns of the row are not read back here.
                ClassRubriEval rubroeval = new ClassRubriEval(cursors.getString(0), cursors.getString(1), cursors.getString(2), lisaseval, cursors.getInt(3), cursors.getString(4),
                        cursors.getString(5), cursors.getString(6), cursors.getString(7), cursors.getString(8));

                crList.add(rubroeval);
            }
            cursors.close();
            close();
        }else {
            cursors.close();
            close();
            return null;
        }

        return crList;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassRubriEval rubroeval) {
        // Rewrites every column of the row whose coderub equals the bean's code; coderub is both
        // in the values and the match key, so it is written back unchanged.
        ContentValues values = new ContentValues();
        values.put("coderub", rubroeval.getCodeRub());
        values.put("descrub", rubroeval.getDescRub());
        values.put("codegrouprub", rubroeval.getCodeGroupEval());
        values.put("crrevorden", rubroeval.getCrrevorden());
        values.put("crrevtipo", rubroeval.getCrrevtipo());
        values.put("crrevestado", rubroeval.getCrrevestado());
        values.put("crrevexpression", rubroeval.getCrrevexpression());
        values.put("crrevvalidar", rubroeval.getCrrevvalidar());
        values.put("crrev_texto_validacion", rubroeval.getCrrev_texto_validacion());
        values.put("crrev_clase", rubroeval.getCrrev_clase());
        values.put("crrev_desc_unidad", rubroeval.getCrrev_desc_unidad());
        values.put("crrev_ref", rubroeval.getCrrev_ref());
        values.put("crrev_simulacion", rubroeval.getCrrev_simulacion());
        values.put("crrev_modulo", rubroeval.getCrrev_modulo());
        values.put("crrev_modulo_rng_fc", rubroeval.getCrrev_modulo_rng_fc());
        values.put("crrev_kl_ent", rubroeval.getCrrev_kl_ent());
        values.put("crrev_kl_sal", rubroeval.getCrrev_kl_sal());
        int id = open().update("rubroeval", values, "coderub = ? ", new String[]{rubroeval.getCodeRub()});
        // update returns the number of rows changed, so 0 means no rubric has that code. Updating
        // a code that was never inserted yields false, and no insert is attempted.
        if(id == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }

    @Override
    public QuantiteUpload quantiteUp() {
        return null;
    }

    public Boolean deleteAll(){
        // A null where clause deletes every row and returns how many were removed, so false means
        // the table was already empty, not that the delete failed.
        int id = open().delete("rubroeval", null, null);
        if(id == 0){
            close();
            return false;
        }else{
            close();
            return true;
        }
    }
}

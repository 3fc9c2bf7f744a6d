package com.sydero.dao;

import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassGroupEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Read access to the grupoeval table (evaluation groups such as "KN1", "KF2", "RBK"). Each method
 * that touches the database opens it and closes it again before returning.
 */
public class ClassGroupEvalDao extends DAOBase<ClassGroupEval> {

    public ClassGroupEvalDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(ClassGroupEval obj) {
        return null;
    }

    @Override
    public List<ClassGroupEval> findAll() {
        return null;
    }

    @Override
    public List<ClassGroupEval> findFoUplo() {
        return null;
    }

    /**
     * The group with this codegroup, with its rubrics (rubroeval rows of the group, in crrevorden
     * order, each with its list of choices). Returns null when grupoeval has no such group. A
     * group without rubrics gets an empty list, never null.
     */
    @Override
    public ClassGroupEval findOne(String code) {
        ClassGroupEval classGroupEval = null;

        Cursor c = open().rawQuery("select * from grupoeval where codegroup = ?", new String[]{code});

        if (c.moveToFirst()) {
            classGroupEval = new ClassGroupEval();
            classGroupEval.setCodeGroup(c.getString(0));
            classGroupEval.setDescGroup(c.getString(1));
            classGroupEval.setCode_s_group(c.getString(2));
        }
        c.close();
        close();

        if (classGroupEval != null) {
            List<ClassRubriEval> listRubriEval = new ClassRubriEvalDao(getContext()).findAllSpec(code);
            if (listRubriEval == null) {
                listRubriEval = new ArrayList<>();
            }
            classGroupEval.setListRubriEval(listRubriEval);
        }

        return classGroupEval;
    }

    @Override
    public List<ClassGroupEval> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassGroupEval obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(ClassGroupEval obj) {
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
}

/*
 * Writes and rewrites the parent/child code pairs in the typeactirel table, which TypeActivBisDao
 * joins against to find sub-activities. Each pair is a parent code in codigorel and a sub-activity
 * code in codigorelbis.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;

import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TypeActivRelation;

import java.util.List;

public class TypeActivRelationDao extends DAOBase<TypeActivRelation> {

	public TypeActivRelationDao(Context pContext) {
		super(pContext);
	}

	@Override
	public Boolean inserer(TypeActivRelation pObject) {
		ContentValues values = new ContentValues();
		// The parent code goes in codigorel, and the child code goes in codigorelbis.
		values.put("codigorel", pObject.getCodigo_rel1());

		values.put("codigorelbis", pObject.getCodigo_rel2());

		open().insert("typeactirel", null, values);
		close();
		return true;
	}

	@Override
	public List<TypeActivRelation> findAll() {
		return null;
	}

	@Override
	public List<TypeActivRelation> findFoUplo() {
		return null;
	}

	@Override
	public TypeActivRelation findOne(String pObject) {
		return null;
	}

	@Override
	public List<TypeActivRelation> findCustom(String pChamp, String pValue) {
		return null;
	}

	@Override
	public Boolean delete(String pIdentifiant) {
		return null;
	}

	@Override
	public Boolean update(TypeActivRelation pObject) {
		ContentValues values = new ContentValues();
		values.put("codigorel", pObject.getCodigo_rel1());
		values.put("codigorelbis", pObject.getCodigo_rel2());

		// Rows are selected by the child code, so every relation row for that sub-activity is
		// given the new parent. For example, updating (P2,B1) moves B1 from P1 to P2 in all of its
		// rows.
		int rowsAffected = open().update("typeactirel", values, "codigorelbis = ? ", new String[] {pObject.getCodigo_rel2()});
		if (rowsAffected == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}
	}

	@Override
	public Boolean updateAfterUp(TypeActivRelation pObject) {
		return null;
	}

	@Override
	public Boolean checkCode(String pCode) {
		return null;
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}
public Boolean deleteAll() {
		// A null where-clause deletes every pair, which leaves every activity with an empty
		// sub-activity list until the pairs are inserted again.
		int rowsAffected = open().delete("typeactirel", null, null);
		if (rowsAffected == 0) {
			close();
			return false;
		} else {
			close();

			return true;
		}
	}
}

/*
 * Stores office rows in the tbloficina table and finds one office by a combined code. inserer
 * writes a row using the column-name constants from NotreBase. findOneOficina loads every row and
 * matches in memory, and deleteAll empties the table. The remaining overrides return null without
 * touching the database.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Oficinas;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class OficinasDao extends DAOBase<Oficinas> {

	public OficinasDao(Context cxt) {
		super(cxt);
	}

	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	@Override
	public Boolean inserer(Oficinas obj) {
		ContentValues values = new ContentValues();
		// Seven values are written here. findOneOficina reads them back by position 0 to 6, so it
		// relies on the table's column order.
		values.put(NotreBase.CROFI_SUCURSAL, obj.getCrofi_sucursal());
		values.put(NotreBase.CROFI_OFICINA, obj.getCrofi_oficina());
		values.put(NotreBase.CROFI_NOMBRE, obj.getCrofi_nombre());
		values.put(NotreBase.CROFI_SERVER, obj.getCrofi_server());
		values.put(NotreBase.CROFI_DATABASE, obj.getCrofi_database());
		values.put(NotreBase.CROFI_PROVENCIAS, obj.getCrofi_provencia());
		values.put(NotreBase.CROFI_CIUDAD, obj.getCrofi_ciudad());
		// The insert result is discarded and null is returned either way.
		open().insert("tbloficina", null, values);
		close();
		return null;
	}

	@Override
	public List<Oficinas> findAll() {
		return null;
	}
	
	@Override
	public List<Oficinas> findFoUplo() {
		return null;
	}

	@Override
	public Oficinas findOne(String code) {
		return null;
	}

	@Override
	public List<Oficinas> findCustom(String array_champ, String array_valeur) {
		return null;
	}

	@Override
	public Boolean delete(String code) {
		return null;
	}

	@Override
	public Boolean update(Oficinas obj) {
		return null;
	}

	public Oficinas findOneOficina(String off) {
		Oficinas myOficinas = null;
		List<Oficinas> listOficinas = new ArrayList<Oficinas>();
		// Every row is loaded because the match is made in Java on a concatenated code rather than
		// in the SQL.
		Cursor c = open().rawQuery("select * from tbloficina", null);
		while (c.moveToNext()) {
			Oficinas mOficinas = new Oficinas(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6));
			listOficinas.add(mOficinas);
		}
		c.close();
		close();

		// the office code is the branch code followed by the office number; the last match wins
		for (Oficinas o : listOficinas) {
			// With sucursal 12 and oficina 03 the built code is 1203, which matches an off of
			// 1203. When nothing matches, null is returned. off must be non-null once any row
			// exists.
			String off2 = String.valueOf(o.getCrofi_sucursal()) + o.getCrofi_oficina();
			if (off.equalsIgnoreCase(off2)) {
				myOficinas = o;
			}
		}
		return myOficinas;
	}

	@Override
	public Boolean updateAfterUp(Oficinas obj) {
		return null;
	}

	@Override
	public Boolean checkCode(String scpres) {
		return null;
	}

	public Boolean deleteAll() {
		// A null where clause removes every office row, and false means there was nothing to
		// delete.
		int indice = open().delete("tbloficina", null, null);
		if (indice == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}
	}
}

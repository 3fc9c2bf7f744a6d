/*
 * Reads and writes one SQLite table, listas, which holds many small lookup lists side by side.
 * Each row is tagged by its tabla value and identified within that list by ordinal. Rows are
 * written one at a time through inserer and update. Each finder runs the same parameterized select
 * for one fixed tabla value, sorted by descriptionl in every finder but findTipoOperatCult, and
 * maps each row into a list-specific bean. Each method that touches the database calls open(),
 * drains any cursor, closes the cursor and then calls close(), so no cursor or connection is left
 * open after a call.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.Empleo;
import com.sydero.bean.EtatCivil;
import com.sydero.bean.Formapago;
import com.sydero.bean.LienParente;
import com.sydero.bean.Listas;
import com.sydero.bean.ListeDenree;
import com.sydero.bean.Local;
import com.sydero.bean.LocalizDem;
import com.sydero.bean.NaciPais;
import com.sydero.bean.Nationalidad;
import com.sydero.bean.NiveauInstr;
import com.sydero.bean.PVDecision;
import com.sydero.bean.PieceRevenu;
import com.sydero.bean.Profesion;
import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.ReferenceListas;
import com.sydero.bean.ReferenceSListas;
import com.sydero.bean.SCouVal;
import com.sydero.bean.SRevVal;
import com.sydero.bean.Salaire;
import com.sydero.bean.Segment;
import com.sydero.bean.StatutAssu;
import com.sydero.bean.Templeo;
import com.sydero.bean.Tipo;
import com.sydero.bean.TipoActivLista;
import com.sydero.bean.TipoGarrantia;
import com.sydero.bean.TipoOperatCult;
import com.sydero.bean.TipoUseKa;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the generic DAOBase to Listas. Besides the inherited contract it adds one finder per
 * lookup list, and each finder returns its own bean type rather than Listas.
 */
public class ListasDao extends DAOBase<Listas> {

	public ListasDao(Context cxt) {
		super(cxt);
	}

	/**
	 * Like findAll, findFoUplo, findOne, findCustom, delete, updateAfterUp and checkCode below,
	 * this override returns null without opening the database. Callers get null rather than an
	 * empty list or false.
	 */
	@Override
	public QuantiteUpload quantiteUp() {
		return null;
	}

	@Override
	public Boolean inserer(Listas obj) {
		// The six keys are the same column names that update writes and that the finders filter
		// on. Each value goes in as its getter returns it, so a null getter result is stored as
		// SQL NULL.
		ContentValues values = new ContentValues();
		values.put("tabla", obj.getTabla());
		values.put("ordinal", obj.getOrdinal());
		values.put("codigol", obj.getCodigoL());
		values.put("numerol", obj.getNumeroL());
		values.put("descriptionl", obj.getDescriptionL());
		values.put("crlis_denree_assuree", obj.getCrlis_denree_assuree());
		// The value that insert returns is discarded, and the method returns null whether or not a
		// row was written. The result therefore says nothing about success.
		open().insert("listas", null, values);
		close();
		return null;
	}

	@Override
	public List<Listas> findAll() {
		return null;
	}
	
	@Override
	public List<Listas> findFoUplo() {
		return null;
	}

	@Override
	public Listas findOne(String code) {
		return null;
	}

	@Override
	public List<Listas> findCustom(String array_champ, String array_valeur) {
		return null;
	}

	@Override
	public Boolean delete(String code) {
		return null;
	}

	@Override
	public Boolean update(Listas obj) {
		ContentValues values = new ContentValues();
		values.put("tabla", obj.getTabla());
		values.put("ordinal", obj.getOrdinal());
		values.put("codigol", obj.getCodigoL());
		values.put("numerol", obj.getNumeroL());
		values.put("descriptionl", obj.getDescriptionL());
		values.put("crlis_denree_assuree", obj.getCrlis_denree_assuree());
		// Rows are matched on the pair tabla and ordinal, and every column, those two included, is
		// rewritten from obj. getOrdinal() must be non-null, because toString is called on it to
		// fill the second placeholder.
		int indice = open().update("listas", values, "tabla = ? and ordinal = ? ",
				new String[] { obj.getTabla(), obj.getOrdinal().toString() });
		// update returns the number of rows changed. If no row has this tabla and ordinal, for
		// example tabla PROFESION with an ordinal that is absent, the count is 0 and the method
		// returns false. close() runs on both branches before the return.
		if (indice == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}
	}

	@Override
	public Boolean updateAfterUp(Listas obj) {
		return null;
	}

	@Override
	public Boolean checkCode(String scpres) {
		return null;
	}

	/**
	 * Reads the PV_RAISONS list in descriptionl order. The tabla value is passed as a bind
	 * argument rather than spliced into the SQL text.
	 */
	public List<SCouVal> findPvRaison() {
		String tabla = "PV_RAISONS";
		List<SCouVal> listSCouVal = new ArrayList<SCouVal>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			// select * returns columns in table order, and the bean is built from positions 0 to 4
			// read as string, int, string, float and string. Reordering the listas columns would
			// shift these values.
			SCouVal mSCouVal = new SCouVal(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			// Column 5 is copied through a setter because the constructor takes only five values.
			// Only some finders do this; the others leave crlis_denree_assuree unset on their
			// beans.
			mSCouVal.setCrlis_denree_assuree(c.getString(5));
			listSCouVal.add(mSCouVal);
		}
		// The cursor is closed before close() releases the database. When no row carries this
		// tabla, the loop never runs and an empty list is returned, never null.
		c.close();
		close();
		return listSCouVal;
	}

	/**
	 * Uses the same SCouVal mapping as findPvRaison, including column 5, but selects the
	 * PV_TYPOLOGIE rows. Callers tell the two lists apart only by which finder they called.
	 */
	public List<SCouVal> findPvTypologie() {
		String tabla = "PV_TYPOLOGIE";
		List<SCouVal> listSCouVal = new ArrayList<SCouVal>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			SCouVal mSCouVal = new SCouVal(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mSCouVal.setCrlis_denree_assuree(c.getString(5));
			listSCouVal.add(mSCouVal);
		}
		c.close();
		close();
		return listSCouVal;
	}

	public List<EtatCivil> findEtatCiv() {
		String tabla = "ESTADOCIVIL";
		List<EtatCivil> listEtatCivils = new ArrayList<EtatCivil>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			EtatCivil mEtatCivil = new EtatCivil(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mEtatCivil.setCrlis_denree_assuree(c.getString(5));
			listEtatCivils.add(mEtatCivil);
		}
		c.close();
		close();
		return listEtatCivils;
	}

	public List<NiveauInstr> findNiveauInstr() {
		String tabla = "NIVINSTRUCC";
		List<NiveauInstr> listNiveauInstr = new ArrayList<NiveauInstr>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			NiveauInstr mNiveauInstr = new NiveauInstr(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mNiveauInstr.setCrlis_denree_assuree(c.getString(5));
			listNiveauInstr.add(mNiveauInstr);
		}
		c.close();
		close();
		return listNiveauInstr;
	}

	public List<Nationalidad> findNationalidad() {
		String tabla = "NACIONALIDAD";
		List<Nationalidad> listNationalidad = new ArrayList<Nationalidad>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Nationalidad mNationalidad = new Nationalidad(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mNationalidad.setCrlis_denree_assuree(c.getString(5));
			listNationalidad.add(mNationalidad);
		}
		c.close();
		close();
		return listNationalidad;
	}

	public List<Profesion> findProfesion() {
		String tabla = "PROFESION";
		List<Profesion> listProfesion = new ArrayList<Profesion>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Profesion mProfesion = new Profesion(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mProfesion.setCrlis_denree_assuree(c.getString(5));
			listProfesion.add(mProfesion);
		}
		c.close();
		close();
		return listProfesion;
	}

	/**
	 * From here to the end of the class, only findListeDenree also reads column 5. Every other
	 * finder fills just the five constructor values.
	 */
	public List<Formapago> findFormapago() {
		String tabla = "FORMAPAGO";
		List<Formapago> listFormapago = new ArrayList<Formapago>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Formapago mFormapago = new Formapago(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listFormapago.add(mFormapago);
		}
		c.close();
		close();
		return listFormapago;
	}

	public List<Templeo> findTempleo() {
		String tabla = "TEMPLEO";
		List<Templeo> listTempleo = new ArrayList<Templeo>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Templeo mTempleo = new Templeo(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listTempleo.add(mTempleo);
		}
		c.close();
		close();
		return listTempleo;
	}

	public List<TipoActivLista> findTipoActivLista() {
		String tabla = "TIPOACTIV";
		List<TipoActivLista> listTipoActivLista = new ArrayList<TipoActivLista>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			TipoActivLista mTipoActivLista = new TipoActivLista(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listTipoActivLista.add(mTipoActivLista);
		}
		c.close();
		close();
		return listTipoActivLista;
	}

	public List<Local> findLocal() {
		String tabla = "LOCAL";
		List<Local> listLocal = new ArrayList<Local>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Local mLocal = new Local(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listLocal.add(mLocal);
		}
		c.close();
		close();
		return listLocal;
	}

	public List<Tipo> findTipo() {
		String tabla = "TIPO";
		List<Tipo> listTipo = new ArrayList<Tipo>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Tipo mTipo = new Tipo(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listTipo.add(mTipo);
		}
		c.close();
		close();
		return listTipo;
	}

	public List<Empleo> findEmpleo() {
		String tabla = "EMPLEO";
		List<Empleo> listEmpleo = new ArrayList<Empleo>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Empleo mEmpleo = new Empleo(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listEmpleo.add(mEmpleo);
		}
		c.close();
		close();
		return listEmpleo;
	}

	public List<Salaire> findSalaire() {
		String tabla = "SALAIRE";
		List<Salaire> listSalaire = new ArrayList<Salaire>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Salaire mSalaire = new Salaire(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listSalaire.add(mSalaire);
		}
		c.close();
		close();
		return listSalaire;
	}

	public List<TipoUseKa> findTipoUseKa() {
		String tabla = "TIPO_USE_KA";
		List<TipoUseKa> listTipoUseKa = new ArrayList<TipoUseKa>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			TipoUseKa mTipoUseKa = new TipoUseKa(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listTipoUseKa.add(mTipoUseKa);
		}
		c.close();
		close();
		return listTipoUseKa;
	}

	public List<TipoGarrantia> findTipoGarrantia() {
		String tabla = "TIPOGARANTIA";
		List<TipoGarrantia> listTipoGarrantia = new ArrayList<TipoGarrantia>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			TipoGarrantia mTipoGarrantia = new TipoGarrantia(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3),
					c.getString(4));
			listTipoGarrantia.add(mTipoGarrantia);
		}
		c.close();
		close();
		return listTipoGarrantia;
	}

	public List<ReferenceListas> findReferenceListas() {
		String tabla = "REFERENCE";
		List<ReferenceListas> listReferenceListas = new ArrayList<ReferenceListas>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			ReferenceListas mReferenceListas = new ReferenceListas(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3),
					c.getString(4));
			listReferenceListas.add(mReferenceListas);
		}
		c.close();
		close();
		return listReferenceListas;
	}

	public List<ReferenceSListas> findReferenceSListas() {
		// tabla is compared with =, an exact match. REFERENCES here and REFERENCE in
		// findReferenceListas therefore select separate rows despite the shared prefix.
		String tabla = "REFERENCES";
		List<ReferenceSListas> listReferenceSListas = new ArrayList<ReferenceSListas>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			ReferenceSListas mReferenceSListas = new ReferenceSListas(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3),
					c.getString(4));
			listReferenceSListas.add(mReferenceSListas);
		}
		c.close();
		close();
		return listReferenceSListas;
	}

	public List<PVDecision> findPVDecision() {
		String tabla = "PV_DECISIONS";
		List<PVDecision> listPVDecision = new ArrayList<PVDecision>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			PVDecision mPVDecision = new PVDecision(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listPVDecision.add(mPVDecision);
		}
		c.close();
		close();
		return listPVDecision;
	}

	public List<ListeDenree> findListeDenree() {
		String tabla = "LISTE_DENREES";
		List<ListeDenree> listListeDenree = new ArrayList<ListeDenree>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			ListeDenree mListeDenree = new ListeDenree(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			// ListeDenree is the only list in this later group whose beans also carry
			// crlis_denree_assuree.
			mListeDenree.setCrlis_denree_assuree(c.getString(5));
			listListeDenree.add(mListeDenree);
		}
		c.close();
		close();
		return listListeDenree;
	}

	public List<TipoOperatCult> findTipoOperatCult() {
		String tabla = "TIPO_OPERAT_CULT";
		List<TipoOperatCult> listTipoOperatCult = new ArrayList<TipoOperatCult>();
		// This query has no ORDER BY, unlike every other finder, so rows come back in whatever
		// order SQLite returns them rather than sorted by descriptionl.
		Cursor c = open().rawQuery("select * from listas where tabla = ?", new String[] { tabla });
		while (c.moveToNext()) {
			TipoOperatCult mTipoOperatCult = new TipoOperatCult(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3),
					c.getString(4));
			listTipoOperatCult.add(mTipoOperatCult);
		}
		c.close();
		close();
		return listTipoOperatCult;
	}

	public List<SCouVal> findSCouVal() {
		String tabla = "S_COU";
		List<SCouVal> listSCouVal = new ArrayList<SCouVal>();
		// Shares the SCouVal bean type with findPvRaison and findPvTypologie but selects the S_COU
		// rows, and it does not read column 5.
		Cursor c = open().rawQuery("select * from listas where tabla = ?  ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			SCouVal mSCouVal = new SCouVal(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listSCouVal.add(mSCouVal);
		}
		c.close();
		close();
		return listSCouVal;
	}

	public List<SRevVal> findSRevVal() {
		String tabla = "S_REV";
		List<SRevVal> listSRevVal = new ArrayList<SRevVal>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			SRevVal mSRevVal = new SRevVal(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listSRevVal.add(mSRevVal);
		}
		c.close();
		close();
		return listSRevVal;
	}

	public List<Segment> findSegment() {
		// The Segment beans come from rows tagged EXPL_KA. The method name and the tabla value
		// differ, so it is this string that selects the rows.
		String tabla = "EXPL_KA";
		List<Segment> mListSegment = new ArrayList<Segment>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			Segment mSegment = new Segment(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			mListSegment.add(mSegment);
		}
		c.close();
		close();
		return mListSegment;
	}

	public Boolean deleteAll() {
		// A null where clause removes every row of every list at once, not just one tabla. delete
		// returns the count removed, so false means the table was already empty.
		int indice = open().delete("listas", null, null);
		if (indice == 0) {
			close();
			return false;
		} else {
			close();
			return true;
		}
	}

	public List<LocalizDem> findLocalizDem() {
		// As with findSegment, the tabla value FUENTE_CONOC, not the method name, decides which
		// rows become LocalizDem beans.
		String tabla = "FUENTE_CONOC";
		List<LocalizDem> listLocalizDem = new ArrayList<LocalizDem>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			LocalizDem mLocalizDem = new LocalizDem(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listLocalizDem.add(mLocalizDem);
		}
		c.close();
		close();
		return listLocalizDem;
	}

	public List<LienParente> findLienParente() {
		String tabla = "LIEN_PARENTE";
		List<LienParente> listLienParente = new ArrayList<LienParente>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			LienParente mLienParente = new LienParente(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listLienParente.add(mLienParente);
		}
		c.close();
		close();
		return listLienParente;
	}

	public List<PieceRevenu> findPieceRevenu() {
		String tabla = "PIECES_REV";
		List<PieceRevenu> listPieceRevenu = new ArrayList<PieceRevenu>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			PieceRevenu mPieceRevenu = new PieceRevenu(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listPieceRevenu.add(mPieceRevenu);
		}
		c.close();
		close();
		return listPieceRevenu;
	}

	public List<StatutAssu> findStatutAssu() {
		String tabla = "STATUT_ASSU";
		List<StatutAssu> listStatutAssu = new ArrayList<StatutAssu>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			StatutAssu mStatutAssu = new StatutAssu(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listStatutAssu.add(mStatutAssu);
		}
		c.close();
		close();
		return listStatutAssu;
	}

	/**
	 * Follows the same pattern as the other finders: rows tagged NACI_PAIS, sorted by
	 * descriptionl, mapped from columns 0 to 4.
	 */
	public List<NaciPais> findNaciPais() {
		String tabla = "NACI_PAIS";
		List<NaciPais> listNaciPais = new ArrayList<NaciPais>();
		Cursor c = open().rawQuery("select * from listas where tabla = ? ORDER BY descriptionl ASC", new String[] { tabla });
		while (c.moveToNext()) {
			NaciPais mNaciPais = new NaciPais(c.getString(0), c.getInt(1), c.getString(2), c.getFloat(3), c.getString(4));
			listNaciPais.add(mNaciPais);
		}
		c.close();
		close();
		return listNaciPais;
	}
}

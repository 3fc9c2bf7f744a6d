package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.ClassDenree;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the tables denreecult and denreecult_re, which share the columns nodemandedr,
 * codedr and nbr. A row is identified by the pair nodemandedr and codedr. Each method opens the
 * database and closes it again before returning.
 */
public class ClassDenreeDao extends DAOBase<ClassDenree> {


        public ClassDenreeDao(Context pContext) {
        super(pContext);
    }

    /**
     * Methode qui ajoute une ligne de controle des cultures à la table
     *
     * @param obj Objet a ajouter
     * @return null
     */
    @Override
    public Boolean inserer(ClassDenree obj) {

        // The result of the insert is not checked, and the method always returns null, so a failed
        // insert cannot be detected from the return value.
        ContentValues value = new ContentValues();
        value.put("nodemandedr", obj.getNoDemandeDr());
        value.put("codedr", obj.getCodeDr());
        value.put("nbr", obj.getNbr());
        open().insert("denreecult", null, value);
        close();
        return null;
    }

    /**
     * Same as inserer, but writes to denreecult_re. It also always returns null.
     */
    public Boolean inserer_re(ClassDenree obj) {

        ContentValues value = new ContentValues();
        value.put("nodemandedr", obj.getNoDemandeDr());
        value.put("codedr", obj.getCodeDr());
        value.put("nbr", obj.getNbr());
        open().insert("denreecult_re", null, value);
        close();
        return null;
    }

    /**
     * @return null
     */
    @Override
    public List<ClassDenree> findAll() {


        return null;
    }

    /**
     * Methode qui retourne une liste de DCult non uploader
     *
     * @return : Une liste de DCult
     */
    @Override
    public List<ClassDenree> findFoUplo() {
        //On crée une liste d'objet de classe DCult
        List<ClassDenree> listClassDenree = new ArrayList<>();
        // Rows whose datepost is still "0-0-0" are the ones not yet uploaded, and updateAfterUp
        // writes a date to take a row out of this list. Returns an empty list, never null, when
        // nothing is pending.
        Cursor c = open().rawQuery("select * from denreecult where datepost = ?", new String[]{"0-0-0"});

        //On parcourt les resultats
        while (c.moveToNext()) {
            //On crée un objet et on stocke les valeurs qui viennent de la base en fonction des indices
            ClassDenree classDenree = new ClassDenree(c.getString(0), c.getString(1), c.getInt(2));

            listClassDenree.add(classDenree);
        }
        //On ferme le cursor
        c.close();

        //on ferme la base
        close();

        //On retourne la liste obtenue
        return listClassDenree;
    }

    /**
     * @param code
     * @return null
     */
    @Override
    public ClassDenree findOne(String code) {

        return null;
    }

    /**
     * @param champ  le(s) champs à predicamenter
     * @param valeur la valeur à prendre par le predicament
     * @return null
     */
    @Override
    public List<ClassDenree> findCustom(String champ, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassDenree obj) {
        ContentValues value = new ContentValues();
        value.put("nbr", obj.getNbr());

        // Changes only nbr, on the row matching both keys. Returns false when no row matches, for
        // example when the pair was never inserted.
        int resp = open().update("denreecult", value, "nodemandedr = ? and codedr = ? ", new String[]{obj.getNoDemandeDr(), obj.getCodeDr()});
        if (resp == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Same as update, on denreecult_re.
     */
    public Boolean update_re(ClassDenree obj) {
        ContentValues value = new ContentValues();
        value.put("nbr", obj.getNbr());

        int resp = open().update("denreecult_re", value, "nodemandedr = ? and codedr = ? ", new String[]{obj.getNoDemandeDr(), obj.getCodeDr()});
        if (resp == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    @Override
    public Boolean updateAfterUp(ClassDenree obj) {
        ContentValues value = new ContentValues();
        value.put("datepost", obj.getDatePost());

        // Returns true whatever happens, even when no row matches the keys.
        open().update("denreecult", value, "nodemandedr = ? and codedr = ? ", new String[]{obj.getNoDemandeDr(), obj.getCodeDr()});
        close();
        return true;
    }

    /**
     * @param code
     * @return null
     */
    @Override
    public Boolean checkCode(String code) {

        return null;
    }

    @Override
    public QuantiteUpload quantiteUp() {
        QuantiteUpload quantiteUpload = new QuantiteUpload();
        // total counts every row, and valeurUp counts the rows whose datepost is no longer
        // "0-0-0". With 10 rows of which 3 are still "0-0-0", total is 10 and valeurUp is 7.
        Cursor c = open().rawQuery("select * from denreecult", null);
        Cursor c1 = open().rawQuery("select * from denreecult where datepost = ? ", new String[]{"0-0-0"});
        quantiteUpload.setTotal(c.getCount());
        quantiteUpload.setValeurUp(c.getCount() - c1.getCount());
        c.close();
        c1.close();
        close();
        return quantiteUpload;
    }

    public List<ClassDenree> findAllofOne(String ndmde) {
        //On crée une liste d'objet de classe DCult
        List<ClassDenree> listClassDenree = new ArrayList<>();
        Cursor c = open().rawQuery("select * from denreecult where nodemandedr = ?", new String[]{ndmde});

        // Returns null rather than an empty list when the demande has no rows, so callers must
        // check for null.
        if (c.getCount() != 0) {
            //On parcourt les resultats
            while (c.moveToNext()) {
                //On crée un objet et on stocke les valeurs qui viennent de la base en fonction des indices
                ClassDenree classDenree = new ClassDenree(c.getString(0), c.getString(1), c.getInt(2));
                // Columns are read by position from select *, so adding or reordering table
                // columns shifts these reads.
                classDenree.setDatePost(c.getString(3));

                listClassDenree.add(classDenree);
            }
            //On ferme le cursor
            c.close();

            //on ferme la base
            close();

            //On retourne la liste obtenue
            return listClassDenree;
        }
        c.close();
        close();
        return null;
    }

    /**
     * Same as findAllofOne, on denreecult_re. It also returns null when there are no rows.
     */
    public List<ClassDenree> findAllofOne_re(String ndmde) {
        //On crée une liste d'objet de classe DCult
        List<ClassDenree> listClassDenree = new ArrayList<>();
        Cursor c = open().rawQuery("select * from denreecult_re where nodemandedr = ?", new String[]{ndmde});

        if (c.getCount() != 0) {
            //On parcourt les resultats
            while (c.moveToNext()) {
                //On crée un objet et on stocke les valeurs qui viennent de la base en fonction des indices
                ClassDenree classDenree = new ClassDenree(c.getString(0), c.getString(1), c.getInt(2));
                classDenree.setDatePost(c.getString(3));

                listClassDenree.add(classDenree);
            }
            //On ferme le cursor
            c.close();

            //on ferme la base
            close();

            //On retourne la liste obtenue
            return listClassDenree;
        }
        c.close();
        close();
        return null;
    }

    /**
     * True when at least one row exists for this demande and code.
     */
    public boolean checkCustomDenre(String ndemande, String cDenree) {
        Cursor c = open().rawQuery("select * from denreecult where nodemandedr = ? and codedr = ? ", new String[]{ndemande, cDenree});

        if (c.getCount() == 0) {
            close();
            c.close();
            return false;
        } else {
            close();
            c.close();
            return true;
        }
    }

    /**
     * Returns false when no row matched, so deleting an absent pair is reported as false and
     * raises no error.
     */
    public boolean delDenree(String ndemande, String cDenree) {
        int rep = open().delete("denreecult", "nodemandedr = ? and codedr = ? ", new String[]{ndemande, cDenree});
        if (rep == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    public boolean delDenreeOfOneDmd(String dmde) {
        int rep = open().delete("denreecult", "nodemandedr = ? ", new String[]{dmde});
        if (rep == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    public boolean delDenreeOfOneDmd_re(String dmde) {
        int rep = open().delete("denreecult_re", "nodemandedr = ? ", new String[]{dmde});
        if (rep == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Empties denreecult only, and denreecult_re is left untouched. Returns false when the table
     * was already empty.
     */
    public Boolean deleteAll() {
        int rep = open().delete("denreecult", null, null);

        if (rep == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    public boolean checkDenreForTab(String ndemande) {
        Cursor c = open().rawQuery("select * from denreecult where nodemandedr = ? ", new String[]{ndemande});

        if (c.getCount() == 0) {
            close();
            c.close();
            return false;
        } else {
            close();
            c.close();
            return true;
        }
    }

    /**
     * Returns true when no row of the demande still has explo_veri equal to "non". A demande with
     * no rows also returns true, and any value other than "non", including null, does not block.
     */
    public boolean checkDenreForUpload(String ndemande) {
        boolean exploV = true;
        Cursor c = open().rawQuery("select * from denreecult where nodemandedr = ? and explo_veri = ? ", new String[]{ndemande, "non"});

        if (c.getCount() == 0) {
            close();
            c.close();
        } else {
            close();
            c.close();
            exploV = false;
        }
        return exploV;
    }

    /**
     * Same rule as checkDenreForUpload, applied to cycle_veri.
     */
    public boolean checkDenreForUploadCycle(String ndemande) {
        boolean exploV = true;
        Cursor c = open().rawQuery("select * from denreecult where nodemandedr = ? and cycle_veri = ? ", new String[]{ndemande, "non"});

        if (c.getCount() == 0) {
            close();
            c.close();
        } else {
            close();
            c.close();
            exploV = false;
        }
        return exploV;
    }

    /**
     * Sets explo_veri to "oui" for one pair, so checkDenreForUpload no longer counts that row.
     * Always returns true, even when no row matched.
     */
    public Boolean updateForExplo(String ndemande, String codD) {
        ContentValues value = new ContentValues();
        value.put("explo_veri", "oui");

        open().update("denreecult", value, "nodemandedr = ? and codedr = ? ", new String[]{ndemande, codD});
        close();
        return true;
    }

    /**
     * Counterpart of updateForExplo for cycle_veri, checked by checkDenreForUploadCycle. Always
     * returns true.
     */
    public Boolean updateForCycle(String ndemande, String codD) {
        ContentValues value = new ContentValues();
        value.put("cycle_veri", "oui");

        open().update("denreecult", value, "nodemandedr = ? and codedr = ? ", new String[]{ndemande, codD});
        close();
        return true;
    }
}

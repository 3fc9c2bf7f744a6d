/*
 * Keeps the tblstrategy table of the local SQLite database in step with TblStrategyBean objects.
 * It writes beans as rows, changes a row's status column, deletes rows and reads rows back into
 * beans, mostly limited to the agent code of the signed-in user taken from
 * LoginActivity.agentCredit. Each method that touches the table opens the database through the
 * inherited open(), runs one statement and calls close() before it returns. A row is pinned by the
 * pair of its fecha_cierre and operacion columns, and its progress is carried by the STGR_STAT
 * column, which the updateTo methods set and the find methods filter on.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.drarorix.sogesol2.LoginActivity;
import com.sydero.bean.QuantiteUpload;
import com.sydero.bean.TblStrategyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Implements DAOBase for TblStrategyBean. The inherited CRUD operations come first, and the
 * status-based reads and writes follow the custom marker. Readers map columns by position: 0 to 24
 * go into the constructor, 25 to datePost and 26 to etat_strgt. Most list readers return null
 * rather than an empty list when the query finds nothing.
 */
public class TblStrategyBeanDao extends DAOBase<TblStrategyBean> {

    /**
     * The Context goes to DAOBase, which supplies the open() and close() used by the methods
     * below.
     */
    public TblStrategyBeanDao(Context context) {
        super(context);
    }

    /**
     * Copies the 25 bean fields into a ContentValues keyed by the NotreBase column names and
     * inserts one row into tblstrategy. The order of the puts does not matter, because each value
     * goes to the column named by its key.
     */
    @Override
    public Boolean inserer(TblStrategyBean obj) {

        ContentValues value = new ContentValues();

        value.put(NotreBase.CRRCS_FECHA, obj.getCrrcs_fecha());

        value.put(NotreBase.CRRCS_FECHA_CIERRE, obj.getCrrcs_fecha_cierre());

        value.put(NotreBase.CRRCS_APELLIDOS, obj.getCrrcs_apellidos());

        value.put(NotreBase.CRRCS_NOMBRES, obj.getCrrcs_nombres());

        value.put(NotreBase.CRRCS_CLIENTE, obj.getCrrcs_cliente());

        value.put(NotreBase.CRRCS_OPERACION, obj.getCrrcs_operacion());

        value.put(NotreBase.CRRCS_OFICIAL, obj.getCrrcs_oficial());

        value.put(NotreBase.CRRCS_USUARIO, obj.getCrrcs_usuario());

        value.put(NotreBase.CRRCS_ACTION, obj.getCrrcs_action());

        value.put(NotreBase.CRRCS_ACTION_OC, obj.getCrrcs_action_oc());

        value.put(NotreBase.CRRCS_ACTION_ATTEMPT, obj.getCrrcs_action_attempt());

        value.put(NotreBase.CRRCS_RESUT_1, obj.getCrrcs_result_1());

        value.put(NotreBase.CRRCS_RESULT1_ATTEMPT, obj.getCrrcs_result1_attempt());

        value.put(NotreBase.CRRCS_RESULT_2, obj.getCrrcs_result_2());

        value.put(NotreBase.CRRCS_RESULT_3, obj.getCrrcs_result_3());

        value.put(NotreBase.CRRCS_RESULT_4, obj.getCrrcs_result_4());

        value.put(NotreBase.CRRCS_RESULT_5, obj.getCrrcs_result_5());

        value.put(NotreBase.CRRCS_RESULT_DATE, obj.getCrrcs_result_date());

        value.put(NotreBase.CRRCS_RESULT_AMOUNT, obj.getCrrcs_result_amount());

        value.put(NotreBase.CRRCS_MISSING_ALERT, obj.getCrrcs_missing_alert());

        value.put(NotreBase.CRRCS_ACTION_AUTRE_OC, obj.getCrrcs_action_autre_oc());

        value.put(NotreBase.CRRCS_MOTIF_RETARD, obj.getCrrcs_motif_retard());

        value.put(NotreBase.CRRCS_NUM_CUOTA, obj.getCrrcs_num_cuota());

        value.put(NotreBase.CRRCS_MORA_DIAS, obj.getCrrcs_mora_dias());

        value.put(NotreBase.CRRCS_FLAG, obj.getCrrcs_flag());

        // insert is given null as nullColumnHack. That argument only matters when the
        // ContentValues is empty, which never happens here.
        open().insert("tblstrategy", null, value);

        close();

        // The result does not depend on the insert. SQLiteDatabase.insert reports a failed insert
        // with -1, but that return value is not read, so callers get true either way.
        return true;
    }

    /**
     * Reads every row whose oficial column equals the signed-in agent code, with no status filter
     * and no ORDER BY, so rows come back in whatever order SQLite yields. It returns null, not an
     * empty list, when the agent has no rows, so callers must test for null before iterating.
     */
    @Override
    public List<TblStrategyBean> findAll() {

        List<TblStrategyBean> lStrategyBean = new ArrayList<TblStrategyBean>();

        // LoginActivity.agentCredit must already be set, because getCodeAg() is called on it
        // before the query runs.
        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? "
                , new String[]{LoginActivity.agentCredit.getCodeAg()});

        // The empty case closes the cursor and the database itself, because it returns early and
        // skips the closing steps at the end of the method.
        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                // select * returns columns in the table's declared order, and the constructor
                // receives them by index: 10 and 12 as ints, 18 as a float, 22 and 23 as ints, and
                // the rest as strings. Inserting or reordering a column in the table shifts every
                // index after it, in this reader and in each of the others.
                TblStrategyBean lStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                // Columns 25 and 26 are not constructor arguments. They are set afterwards through
                // setDatePost and setEtat_strgt.
                lStrategyBeanx.setDatePost(cursor.getString(25));
                lStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lStrategyBean.add(lStrategyBeanx);
            }
        }
        cursor.close();
        close();
        return lStrategyBean;
    }

    @Override
    public List<TblStrategyBean> findFoUplo() {
        return null;
    }

    /**
     * Looks up a row by operacion and the signed-in agent code only, not by fecha_cierre. When the
     * agent has several rows with the same operacion, the loop below keeps overwriting the result,
     * and the last row read is returned. A null id returns null without opening the database.
     */
    @Override
    public TblStrategyBean findOne(String id) {

        TblStrategyBean lStrategyBean = null;

        if (id == null) {
            return null;
        } else {
            Cursor cursor = open().rawQuery(
                    "select * from tblstrategy where " +
                            NotreBase.CRRCS_OPERACION + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? "
                    , new String[]{id, LoginActivity.agentCredit.getCodeAg()});

            if (cursor.getCount() == 0) {
                cursor.close();
                close();
                return null;
            } else {
                // Each pass replaces lStrategyBean, so with two matching rows only the second
                // survives.
                while (cursor.moveToNext()) {
                    lStrategyBean = new TblStrategyBean(
                            cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                            cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                            cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                    );

                    lStrategyBean.setDatePost(cursor.getString(25));
                    lStrategyBean.setEtat_strgt(cursor.getString(26));
                }
            }
            cursor.close();
            close();

        }

        return lStrategyBean;
    }

    @Override
    public List<TblStrategyBean> findCustom(String field, String value) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    /**
     * Overwrites all 25 columns of the row whose fecha_cierre and operacion equal the bean's own
     * values. Those two columns are rewritten with the same values, so this call never moves a row
     * to a new key. Unlike the readers, it has no agent condition, so a matching row of any
     * oficial is changed. It returns false when no row matched and true otherwise.
     */
    @Override
    public Boolean update(TblStrategyBean obj) {

        ContentValues value = new ContentValues();

        value.put(NotreBase.CRRCS_FECHA, obj.getCrrcs_fecha());

        value.put(NotreBase.CRRCS_FECHA_CIERRE, obj.getCrrcs_fecha_cierre());

        value.put(NotreBase.CRRCS_APELLIDOS, obj.getCrrcs_apellidos());

        value.put(NotreBase.CRRCS_NOMBRES, obj.getCrrcs_nombres());

        value.put(NotreBase.CRRCS_CLIENTE, obj.getCrrcs_cliente());

        value.put(NotreBase.CRRCS_OPERACION, obj.getCrrcs_operacion());

        value.put(NotreBase.CRRCS_OFICIAL, obj.getCrrcs_oficial());

        value.put(NotreBase.CRRCS_USUARIO, obj.getCrrcs_usuario());

        value.put(NotreBase.CRRCS_ACTION, obj.getCrrcs_action());

        value.put(NotreBase.CRRCS_ACTION_OC, obj.getCrrcs_action_oc());

        value.put(NotreBase.CRRCS_ACTION_ATTEMPT, obj.getCrrcs_action_attempt());

        value.put(NotreBase.CRRCS_RESUT_1, obj.getCrrcs_result_1());

        value.put(NotreBase.CRRCS_RESULT1_ATTEMPT, obj.getCrrcs_result1_attempt());

        value.put(NotreBase.CRRCS_RESULT_2, obj.getCrrcs_result_2());

        value.put(NotreBase.CRRCS_RESULT_3, obj.getCrrcs_result_3());

        value.put(NotreBase.CRRCS_RESULT_4, obj.getCrrcs_result_4());

        value.put(NotreBase.CRRCS_RESULT_5, obj.getCrrcs_result_5());

        value.put(NotreBase.CRRCS_RESULT_DATE, obj.getCrrcs_result_date());

        value.put(NotreBase.CRRCS_RESULT_AMOUNT, obj.getCrrcs_result_amount());

        value.put(NotreBase.CRRCS_MISSING_ALERT, obj.getCrrcs_missing_alert());

        value.put(NotreBase.CRRCS_ACTION_AUTRE_OC, obj.getCrrcs_action_autre_oc());

        value.put(NotreBase.CRRCS_MOTIF_RETARD, obj.getCrrcs_motif_retard());

        value.put(NotreBase.CRRCS_NUM_CUOTA, obj.getCrrcs_num_cuota());

        value.put(NotreBase.CRRCS_MORA_DIAS, obj.getCrrcs_mora_dias());

        value.put(NotreBase.CRRCS_FLAG, obj.getCrrcs_flag());

        // update returns the number of rows changed. If two rows share the key pair, both are
        // overwritten and the method still just returns true.
        int rowUpdate = open().update("tblstrategy", value
                , NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? "
                , new String[]{obj.getCrrcs_fecha_cierre(), obj.getCrrcs_operacion()});

        if (rowUpdate == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }

    }

    /**
     * Writes only the column named by the literal "datepost", taken from the bean, on the row
     * keyed by fecha_cierre and operacion; the other columns keep their values. It returns true
     * even when no row matched, because the count from update is not read.
     */
    @Override
    public Boolean updateAfterUp(TblStrategyBean obj) {

        ContentValues value = new ContentValues();
        value.put("datepost", obj.getDatePost());
        open().update("tblstrategy",
                value, NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? ",
                new String[]{obj.getCrrcs_fecha_cierre(), obj.getCrrcs_operacion()});
        close();
        return true;
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }

    @Override
    public QuantiteUpload quantiteUp() {
        return null;
    }


    /***************** Methode Custom **********************/
    public List<TblStrategyBean> findAllOfOne() {

        // Runs the same query and mapping as findAll: all rows of the signed-in agent, unordered,
        // or null when there are none.
        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? "
                , new String[]{LoginActivity.agentCredit.getCodeAg()});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }
        }
        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Removes every row of the signed-in agent whatever its status, and leaves other agents' rows
     * in place. It returns false when nothing was deleted, which is also the result when the agent
     * already had no rows.
     */
    public Boolean deleteAll() {
        int valReturn = open().delete("tblstrategy", NotreBase.CRRCS_OFICIAL + " = ? "
                , new String[]{LoginActivity.agentCredit.getCodeAg()});

        if (valReturn == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Deletes only the agent's rows whose status equals STRG_DEFAULT_VAL, so rows in STRG_UPDATE,
     * STRG_TERMINER or STRG_UPLOAD stay. It returns false when no row had that status.
     */
    public Boolean deleteAllInit() {
        int valReturn = open().delete("tblstrategy", NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? "
                , new String[]{NotreBase.STRG_DEFAULT_VAL, LoginActivity.agentCredit.getCodeAg()});

        if (valReturn == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Sets STGR_STAT to STRG_UPDATE on the row keyed by fecha_cierre and operacion. codeOper is
     * bound to fecha_cierre and operNumber to operacion, so if the arguments are swapped they are
     * compared against the wrong columns. No agent condition applies. It returns whether at least
     * one row changed.
     */
    public Boolean updateToUpdate(String codeOper, String operNumber) {

        ContentValues value = new ContentValues();

        value.put(NotreBase.STGR_STAT, NotreBase.STRG_UPDATE);

        int numberupdated = open().update("tblstrategy", value, NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? ",
                new String[]{codeOper, operNumber});

        if (numberupdated == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }

    }

    /**
     * Uses the same key and argument order as updateToUpdate but sets STRG_TERMINER. Rows in that
     * status are the ones listed by findAllStrategyTerminerListNonUp and its _custom variant, and
     * by both findAllStrategyTerminer readers.
     */
    public Boolean updateToTerminer(String codeOper, String operNumber) {

        ContentValues value = new ContentValues();

        value.put(NotreBase.STGR_STAT, NotreBase.STRG_TERMINER);

        int numberupdated = open().update("tblstrategy", value, NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? ",
                new String[]{codeOper, operNumber});

        if (numberupdated == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }

    }

    /**
     * Uses the same key and argument order but sets STRG_UPLOAD. Rows in that status then appear
     * in the ListUp readers and in findAllStrategyTerminer, and purgeStrategy deletes them.
     */
    public Boolean updateToUpload(String codeOper, String operNumber) {

        ContentValues value = new ContentValues();

        value.put(NotreBase.STGR_STAT, NotreBase.STRG_UPLOAD);

        int numberupdated = open().update("tblstrategy", value, NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? ",
                new String[]{codeOper, operNumber});

        if (numberupdated == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }

    }

    /**
     * Reports whether any row, of any agent, has the given fecha_cierre as its first argument and
     * operacion as its second. Only the cursor's count is read; no bean is built.
     */
    public Boolean checkCodeStrate(String codestraterger, String opertaioncode) {

        Boolean bool = false;

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.CRRCS_FECHA_CIERRE + " = ? and " + NotreBase.CRRCS_OPERACION + " = ? ",
                new String[]{codestraterger, opertaioncode});

        if (cursor.getCount() != 0) {
            bool = true;
            close();
            cursor.close();
        } else {
            bool = false;
            close();
            cursor.close();
        }

        return bool;
    }

    /**
     * Lists the agent's STRG_TERMINER rows sorted by apellidos then nombres, optionally narrowed
     * in SQL by createDate and then in memory by strIntra. It returns null when the SQL finds no
     * rows, but an empty list when rows exist and none passes the strIntra filter, so callers must
     * handle both.
     */
    public List<TblStrategyBean> findAllStrategyTerminerListNonUp_custom(String strIntra, String createDate) {

        Cursor cursor;

        // A null, empty or all-space createDate means no date filter; the two queries differ only
        // in the extra LIKE on fecha_cierre.
        if (createDate == null || createDate.trim().equalsIgnoreCase("")) {

            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{NotreBase.STRG_TERMINER, LoginActivity.agentCredit.getCodeAg()});

        } else {
            // createDate is trimmed and wrapped in % wildcards, so it can match anywhere inside
            // fecha_cierre. For example, an input of "05" keeps every row whose fecha_cierre
            // contains "05" at any position, and a % or _ typed into createDate also acts as a
            // LIKE wildcard.
            String newCreate = "%" + createDate.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? and " +
                            NotreBase.CRRCS_FECHA_CIERRE + " like ? ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{NotreBase.STRG_TERMINER, LoginActivity.agentCredit.getCodeAg(), newCreate});
        }

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        // This null return happens before any in-memory filtering, so it only reflects the SQL
        // result.
        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                // The search text is used as a regular expression when it is a valid one, and as
                // a literal otherwise. The spaces around it are kept even though the emptiness
                // test trims them. Wrapped as ".*text.*" and matched case-insensitively against
                // operacion, apellidos, nombres and cliente, "ab" keeps a row whose apellidos is
                // "XaBy".
                if (strIntra != null && !strIntra.trim().equalsIgnoreCase("")) {
                    // searchRegex yields the same pattern on every pass, since strIntra does not
                    // change inside the loop.
                    String nomReg = searchRegex(strIntra);
                    // matches() must cover the whole field, which is why searchRegex puts ".*" on
                    // both sides. The four fields are tested in order, and || stops at the first
                    // hit. Each of the four getters must return non-null, because Pattern.matcher
                    // on a null input throws NullPointerException.
                    if (Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_operacion()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_apellidos()).matches() ||
                            Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_nombres()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_cliente()).matches()) {
                        lTblStrategyBeans.add(tblStrategyBeanx);
                    }
                } else {
                    lTblStrategyBeans.add(tblStrategyBeanx);
                }
            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Applies the same date and text filtering as findAllStrategyTerminerListNonUp_custom,
     * including the null versus empty-list difference, to the agent's STRG_UPLOAD rows instead.
     */
    public List<TblStrategyBean> findAllStategyTerminerListUp_custom(String strIntra, String createDate) {

        Cursor cursor;

        if (createDate == null || createDate.trim().equalsIgnoreCase("")) {
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{NotreBase.STRG_UPLOAD, LoginActivity.agentCredit.getCodeAg()});
        } else {
            String newCreate = "%" + createDate.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? and " +
                            NotreBase.CRRCS_FECHA_CIERRE + " like ? ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{NotreBase.STRG_UPLOAD, LoginActivity.agentCredit.getCodeAg(), newCreate});
        }

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                // With no search text, every row the query returned is kept. Otherwise a row stays
                // only when operacion, apellidos, nombres or cliente matches.
                if (strIntra != null && !strIntra.trim().equalsIgnoreCase("")) {
                    String nomReg = searchRegex(strIntra);
                    if (Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_operacion()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_apellidos()).matches() ||
                            Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_nombres()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_cliente()).matches()) {
                        lTblStrategyBeans.add(tblStrategyBeanx);
                    }
                } else {
                    lTblStrategyBeans.add(tblStrategyBeanx);
                }

            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;

    }

    /**
     * Lists both STRG_TERMINER and STRG_UPLOAD rows of the agent in one list sorted by name, with
     * the same optional date and text filters as the other _custom readers. The agent placeholder
     * comes first here, so the bound array runs agent, the two statuses, then the date pattern,
     * following the placeholders from left to right.
     */
    public List<TblStrategyBean> findAllStrategyTerminer_custom(String strIntra, String createDate) {

        Cursor cursor;

        if (createDate == null || createDate.trim().equalsIgnoreCase("")) {

            // The OR is kept in parentheses so the agent condition applies to both statuses.
            // Without them, "a and b or c" would also let rows of other agents in the second
            // status through.
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_TERMINER, NotreBase.STRG_UPLOAD});

        } else {
            String newCreate = "%" + createDate.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) and " +
                            NotreBase.CRRCS_FECHA_CIERRE + " like ? ORDER BY " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_TERMINER, NotreBase.STRG_UPLOAD, newCreate});
        }

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {

                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                // Same in-memory text filter as the other _custom readers. A row that fails it is
                // dropped after being built, which is how a non-null but empty list can come back.
                if (strIntra != null && !strIntra.trim().equalsIgnoreCase("")) {
                    String nomReg = searchRegex(strIntra);
                    if (Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_operacion()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_apellidos()).matches() ||
                            Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_nombres()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_cliente()).matches()) {
                        lTblStrategyBeans.add(tblStrategyBeanx);
                    }
                } else {
                    lTblStrategyBeans.add(tblStrategyBeanx);
                }

            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Returns the agent's STRG_UPLOAD rows sorted by apellidos and nombres, with no further
     * filter, or null when there are none.
     */
    public List<TblStrategyBean> findAllStrtegyTerminerListUp() {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? ORDER BY " +
                        NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                , new String[]{NotreBase.STRG_UPLOAD, LoginActivity.agentCredit.getCodeAg()});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * The STRG_TERMINER counterpart of findAllStrtegyTerminerListUp: the agent's rows in that
     * status, sorted by name, or null when there are none.
     */
    public List<TblStrategyBean> findAllStrategyTerminerListNonUp() {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.STGR_STAT + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? ORDER BY " +
                        NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                , new String[]{NotreBase.STRG_TERMINER, LoginActivity.agentCredit.getCodeAg()});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Returns the agent's rows still in STRG_DEFAULT_VAL or STRG_UPDATE, sorted by apellidos then
     * nombres, or null when there are none.
     */
    public List<TblStrategyBean> findAllStrategyInit() {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        // The bound values are the agent code, then the two statuses, in the order of the
        // placeholders. The parentheses keep the agent condition over both statuses.
        Cursor cursor = open().rawQuery(
                "SELECT * FROM tblstrategy WHERE " + NotreBase.CRRCS_OFICIAL + " = ? and ( " +
                        NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) " + "ORDER BY " +
                        NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC"
                , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Returns the same rows, in the same order, as findAllStrategyInit, then narrows them in
     * memory by strIntra through searchRegex. It returns null when the SQL finds no rows, and may
     * return an empty list after filtering.
     */
    public List<TblStrategyBean> findAllStrategyInit_custom(String strIntra) {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) " +
                        "order by " + NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC "
                , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {

                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                // A null or blank strIntra skips the regex entirely, so the result then equals
                // findAllStrategyInit's.
                if (strIntra != null && !strIntra.trim().equalsIgnoreCase("")) {
                    String nomReg = searchRegex(strIntra);
                    if (Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_operacion()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_apellidos()).matches() ||
                            Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_nombres()).matches() || Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE).matcher(tblStrategyBeanx.getCrrcs_cliente()).matches()) {
                        lTblStrategyBeans.add(tblStrategyBeanx);
                    }
                } else {
                    lTblStrategyBeans.add(tblStrategyBeanx);
                }

            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Wraps the search text as ".*text.*", matching it literally when it is not a valid regex.
     */
    private static String searchRegex(String strIntra) {
        // The text is used untrimmed: " ab" becomes ".* ab.*" and needs a space before "ab" in the
        // field. Valid regex syntax stays live, so "a.c" matches "abc" because the dot stands for
        // any character.
        String nomReg = ".*" + strIntra + ".*";
        try {
            // This compile is only a test. Its Pattern is thrown away, and callers compile the
            // returned string again.
            Pattern.compile(nomReg, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            // Pattern.quote wraps the text in \Q and \E so every character is literal. For
            // example, "a(b" fails to compile because of its unclosed group, so it becomes a
            // search for the three characters a, ( and b.
            nomReg = ".*" + Pattern.quote(strIntra) + ".*";
        }
        return nomReg;
    }

    /**
     * Lists the agent's STRG_DEFAULT_VAL and STRG_UPDATE rows with both filters done in SQL:
     * dateRap as a LIKE on fecha_cierre, and valRech as a LIKE on apellidos, nombres, cliente or
     * operacion. Neither argument may be null, because trim() is called on both before any check.
     * Unlike the _custom readers, the text is not a regex; % or _ in it act as LIKE wildcards, and
     * SQLite's LIKE ignores ASCII case by default.
     */
    public List<TblStrategyBean> findAllStrategyInit_by_date_custom(String dateRap, String valRech) {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = null;

        // The four branches cover every combination of empty and non-empty trimmed inputs, so
        // exactly one of them sets cursor before getCount is read.
        if (dateRap.trim().equalsIgnoreCase("") && valRech.trim().equalsIgnoreCase("")) {
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) " +
                            " order by " + NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC "
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE});
        } else if (!dateRap.trim().equalsIgnoreCase("") && valRech.trim().equalsIgnoreCase("")) {
            String newDate = "%" + dateRap.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) and " +
                            NotreBase.CRRCS_FECHA_CIERRE + " like ? order by " + NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC "
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE, newDate});
        } else if (dateRap.trim().equalsIgnoreCase("") && !valRech.trim().equalsIgnoreCase("")) {
            // For example, valRech " dup " is trimmed to "%dup%" and bound four times, once per
            // searched column. The text test is in parentheses, so the agent and status conditions
            // apply to all four columns.
            String newRech = "%" + valRech.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " +
                            NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) and ( " +
                            NotreBase.CRRCS_APELLIDOS + " like ? or +" + NotreBase.CRRCS_NOMBRES + " like ? or " +
                            NotreBase.CRRCS_CLIENTE + " like ? or " + NotreBase.CRRCS_OPERACION + " like ? ) order by " +
                            NotreBase.CRRCS_APELLIDOS + " ASC , " + NotreBase.CRRCS_NOMBRES + " ASC "
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE, newRech, newRech, newRech, newRech});
        } else if (!dateRap.trim().equalsIgnoreCase("") && !valRech.trim().equalsIgnoreCase("")) {
            // With both inputs, a row needs a text hit in one of the four columns and a
            // fecha_cierre containing dateRap. The bound array lists the four text patterns before
            // the date pattern to follow the placeholder order.
            String newDate = "%" + dateRap.trim() + "%";
            String newRech = "%" + valRech.trim() + "%";
            cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " +
                            NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) and ( " +
                            NotreBase.CRRCS_APELLIDOS + " like ? or +" + NotreBase.CRRCS_NOMBRES + " like ? or " +
                            NotreBase.CRRCS_CLIENTE + " like ? or " + NotreBase.CRRCS_OPERACION + " like ? ) and  " +
                            NotreBase.CRRCS_FECHA_CIERRE + " like ? order by " + NotreBase.CRRCS_APELLIDOS + " ASC , " +
                            NotreBase.CRRCS_NOMBRES + " ASC "
                    , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_DEFAULT_VAL, NotreBase.STRG_UPDATE, newRech, newRech, newRech, newRech, newDate});
        }

        // Null comes back only when the SQL finds nothing. There is no in-memory filter here, so a
        // non-null list holds at least one bean.
        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {

                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }
        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Returns the agent's STRG_TERMINER and STRG_UPLOAD rows with no ORDER BY. Unlike
     * findAllStrategyTerminer_custom, the result is therefore not sorted by name. It returns null
     * when there are none.
     */
    public List<TblStrategyBean> findAllStrategyTerminer() {

        List<TblStrategyBean> lTblStrategyBeans = new ArrayList<TblStrategyBean>();

        Cursor cursor = open().rawQuery(
                "select * from tblstrategy where " + NotreBase.CRRCS_OFICIAL + " = ? and ( " + NotreBase.STGR_STAT + " = ? or " + NotreBase.STGR_STAT + " = ? ) "
                , new String[]{LoginActivity.agentCredit.getCodeAg(), NotreBase.STRG_TERMINER, NotreBase.STRG_UPLOAD});

        if (cursor.getCount() == 0) {
            cursor.close();
            close();
            return null;
        } else {
            while (cursor.moveToNext()) {
                TblStrategyBean tblStrategyBeanx = new TblStrategyBean(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                        cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                );

                tblStrategyBeanx.setDatePost(cursor.getString(25));
                tblStrategyBeanx.setEtat_strgt(cursor.getString(26));

                lTblStrategyBeans.add(tblStrategyBeanx);
            }

        }

        cursor.close();
        close();
        return lTblStrategyBeans;
    }

    /**
     * Finds the row with the given fecha_cierre, operacion and the signed-in agent code. If either
     * argument is null, it returns null without opening the database. If several rows match, the
     * loop keeps the last one read.
     */
    public TblStrategyBean findOneStrategy(String codeCrre, String creditNumb) {

        TblStrategyBean tblStrategyBean = null;

        if (codeCrre == null || creditNumb == null) {
            return null;
        } else {
            Cursor cursor = open().rawQuery(
                    "select * from tblstrategy where " + NotreBase.CRRCS_FECHA_CIERRE + " = ? and " +
                            NotreBase.CRRCS_OPERACION + " = ? and " + NotreBase.CRRCS_OFICIAL + " = ? "
                    , new String[]{codeCrre, creditNumb, LoginActivity.agentCredit.getCodeAg()});

            if (cursor.getCount() == 0) {
                cursor.close();
                close();
                return null;
            } else {
                while (cursor.moveToNext()) {
                    tblStrategyBean = new TblStrategyBean(
                            cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                            cursor.getInt(10), cursor.getString(11), cursor.getInt(12), cursor.getString(13), cursor.getString(14),
                            cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getFloat(18), cursor.getString(19),
                            cursor.getString(20), cursor.getString(21), cursor.getInt(22), cursor.getInt(23), cursor.getString(24)
                    );

                    tblStrategyBean.setDatePost(cursor.getString(25));
                    tblStrategyBean.setEtat_strgt(cursor.getString(26));
                }
            }
            cursor.close();
            close();

        }

        return tblStrategyBean;
    }

    /**
     * Deletes every STRG_UPLOAD row with no agent condition, so rows of all agents in that status
     * are removed. It returns false when there were none.
     */
    public Boolean purgeStrategy() {
        int valReturn = open().delete("tblstrategy", NotreBase.STGR_STAT + " = ? "
                , new String[]{NotreBase.STRG_UPLOAD});

        if (valReturn == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }

    /**
     * Builds a list of the distinct fecha_cierre values for the signed-in agent, reformatted as
     * day/month/year. The list always starts with an empty string, whether or not rows exist, so
     * its size is at least one; the readers above treat an empty date string as no date filter.
     */
    public List<String> findAllDate() {

        ArrayList<String> listDate = new ArrayList<>();

        // Each stored value must follow this pattern, year-month-day with hours, minutes and
        // seconds, to parse; newSf below gives the output form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // distinct applies to the raw stored string. Two values on the same day with different
        // times both pass and turn into the same day/month/year text, leaving a duplicate in the
        // list.
        Cursor cursor = open().rawQuery(
                "select distinct " + NotreBase.CRRCS_FECHA_CIERRE + " from tblstrategy"
                        + " where " + NotreBase.CRRCS_OFICIAL + " = ?   "
                , new String[]{LoginActivity.agentCredit.getCodeAg()});

        if (cursor.getCount() == 0) {
            listDate.add("");
            cursor.close();
            close();
        } else {
            listDate.add("");
            while (cursor.moveToNext()) {

                try {
                    // SimpleDateFormat.parse reads from the start of the string and ignores
                    // trailing text, so extra characters after the seconds still parse. A value
                    // that does not fit the pattern throws ParseException and is left out of the
                    // list.
                    Date valDate = sdf.parse(cursor.getString(0));
                    SimpleDateFormat newSf = new SimpleDateFormat("dd/MM/yyyy");
                    String valString = newSf.format(valDate);
                    System.out.println("GOD val date " + valString);
                    listDate.add(valString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        cursor.close();
        close();

        return listDate;
    }
}

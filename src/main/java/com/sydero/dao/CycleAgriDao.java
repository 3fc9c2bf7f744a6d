/*
 * Stores and reads crop-cycle rows in two SQLite tables, cycleagri and cycleagri_re, each row
 * holding a demand number, an operation, a crcearevenu value, twelve monthly crcea columns and a
 * comment. Updates and existence checks match a row on the demand number, the operation and
 * crcearevenu together. Every method opens the database through DAOBase.open(), runs its
 * statements and calls close() before returning, so no connection is kept between calls. Rows in
 * cycleagri whose datepost is "0-0-0" count as pending: findFoUplo lists them, updateAfterUp
 * stamps a new datepost after upload, and quantiteUp counts them against the total.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.CycleAgri;
import com.sydero.bean.QuantiteUpload;

import java.util.ArrayList;
import java.util.List;

public class CycleAgriDao extends DAOBase <CycleAgri>{

    public CycleAgriDao(Context context) {
        super(context);
    }

    @Override
    public Boolean inserer(CycleAgri obj) {
        // Builds the full column set, including the three matching columns; datepost is left out
        // of the values, so this method does not mark the row as pending or posted itself.
        ContentValues values = new ContentValues();
        values.put("nodemandeccl",obj.getNoDemandeCcl());
        values.put("operationcul",obj.getOperationCul());
        values.put("crcearevenu",obj.getCrcearevenu());
        values.put("crceajanv",obj.getCrceaJanv());
        values.put("crceafev",obj.getCrceaFev());
        values.put("crceamars",obj.getCrceaMars());
        values.put("crceaavr",obj.getCrceaAvr());
        values.put("crceamai",obj.getCrceaMai());
        values.put("crceajuin",obj.getCrceaJuin());
        values.put("crceajuil",obj.getCrceaJuil());
        values.put("crceaaout",obj.getCrceaAout());
        values.put("crceasept",obj.getCrceaSept());
        values.put("crceaoct",obj.getCrceaOct());
        values.put("crceanov",obj.getCrceaNov());
        values.put("crceadec",obj.getCrceaDec());
        values.put("commentaire",obj.getCommentaire());

        // The row id returned by insert is not read, and the method returns null in every case, so
        // its result says nothing about whether the row was written.
        this.open().insert("cycleagri", null, values);
        this.close();
        return null;
    }

    /**
     * Same column set as inserer, written to cycleagri_re instead; that table has its own
     * update_re, findAllOfOne_re and delCycleOfoneDmd_re, and no method here moves rows between
     * the two tables.
     */
    public Boolean inserer_re(CycleAgri obj) {
        ContentValues values = new ContentValues();
        values.put("nodemandeccl",obj.getNoDemandeCcl());
        values.put("operationcul",obj.getOperationCul());
        values.put("crcearevenu",obj.getCrcearevenu());
        values.put("crceajanv",obj.getCrceaJanv());
        values.put("crceafev",obj.getCrceaFev());
        values.put("crceamars",obj.getCrceaMars());
        values.put("crceaavr",obj.getCrceaAvr());
        values.put("crceamai",obj.getCrceaMai());
        values.put("crceajuin",obj.getCrceaJuin());
        values.put("crceajuil",obj.getCrceaJuil());
        values.put("crceaaout",obj.getCrceaAout());
        values.put("crceasept",obj.getCrceaSept());
        values.put("crceaoct",obj.getCrceaOct());
        values.put("crceanov",obj.getCrceaNov());
        values.put("crceadec",obj.getCrceaDec());
        values.put("commentaire",obj.getCommentaire());

       this.open().insert("cycleagri_re", null, values);
        this.close();
        return null;
    }

    /**
     * Returns null rather than a list; the readers for this table are findFoUplo, findAllOfOne and
     * findAllOfOneDenrr.
     */
    @Override
    public List<CycleAgri> findAll() {
        return null;
    }
    /**
     * Collects pending rows as CycleAgri objects built from the first sixteen columns in table
     * order; the datepost that the other readers take from column 16 is not copied, and no pending
     * rows gives an empty list, not null.
     */
    @Override
    public List<CycleAgri> findFoUplo(){
       List<CycleAgri> listCycleAgri= new ArrayList<>();

        // rows not yet uploaded carry the datepost "0-0-0"
        Cursor cursor=this.open().rawQuery("select * from cycleagri where datepost = ?",new String[]{"0-0-0"});

        // The cursor starts before the first row, so moveToNext both advances and ends the loop
        // once rows run out.
        while (cursor.moveToNext()){
             CycleAgri cycleAgri=new CycleAgri(
                     cursor.getString(0),
                     cursor.getString(1),
                     cursor.getString(2),
                     cursor.getString(3),
                     cursor.getString(4),
                     cursor.getString(5),
                     cursor.getString(6),
                     cursor.getString(7),
                     cursor.getString(8),
                     cursor.getString(9),
                     cursor.getString(10),
                     cursor.getString(11),
                     cursor.getString(12),
                     cursor.getString(13),
                     cursor.getString(14),
                     cursor.getString(15)
             );

            listCycleAgri.add(cycleAgri) ;
        }

        // The cursor is closed before the database so that both are released before the list is
        // handed back.
        cursor.close();
        this.close();
        return listCycleAgri;

    }

    /**
     * findOne, findCustom, delete and checkCode all answer null for this table; lookups and
     * deletes go through findAllOfOne, findAllOfOneDenrr, checkCodeCustom and the delete methods
     * further down.
     */
    @Override
    public CycleAgri findOne(String code) {
        return null;
    }

    @Override
    public List<CycleAgri> findCustom(String champs, String clause) {
        return null;
    }

    @Override
    public Boolean delete(String num) {
        return null;
    }
    /**
     * Rewrites the twelve monthly values and the comment of the rows matching all three of demand
     * number, operation and crcearevenu. Those three columns and datepost are not changed, so a
     * row already uploaded keeps its post date.
     */
    @Override
    public Boolean update(CycleAgri obj) {
        ContentValues values = new ContentValues();

        values.put("crceajanv",obj.getCrceaJanv());
        values.put("crceafev",obj.getCrceaFev());
        values.put("crceamars",obj.getCrceaMars());
        values.put("crceaavr",obj.getCrceaAvr());
        values.put("crceamai",obj.getCrceaMai());
        values.put("crceajuin",obj.getCrceaJuin());
        values.put("crceajuil",obj.getCrceaJuil());
        values.put("crceaaout",obj.getCrceaAout());
        values.put("crceasept",obj.getCrceaSept());
        values.put("crceaoct",obj.getCrceaOct());
        values.put("crceanov",obj.getCrceaNov());
        values.put("crceadec",obj.getCrceaDec());
        values.put("commentaire",obj.getCommentaire());

        // The count of changed rows is not read, so the method returns true even when no row
        // matched.
        this.open().update("cycleagri", values, "nodemandeccl = ? and operationcul = ? and crcearevenu = ? " ,new String[]{obj.getNoDemandeCcl(),obj.getOperationCul(),obj.getCrcearevenu()});
        this.close();
        return true;
    }

    /**
     * Same rewrite as update, applied to cycleagri_re with the same three-column match; it also
     * returns true whether or not a row was changed.
     */
    public Boolean update_re(CycleAgri obj) {
        ContentValues values = new ContentValues();

        values.put("crceajanv",obj.getCrceaJanv());
        values.put("crceafev",obj.getCrceaFev());
        values.put("crceamars",obj.getCrceaMars());
        values.put("crceaavr",obj.getCrceaAvr());
        values.put("crceamai",obj.getCrceaMai());
        values.put("crceajuin",obj.getCrceaJuin());
        values.put("crceajuil",obj.getCrceaJuil());
        values.put("crceaaout",obj.getCrceaAout());
        values.put("crceasept",obj.getCrceaSept());
        values.put("crceaoct",obj.getCrceaOct());
        values.put("crceanov",obj.getCrceaNov());
        values.put("crceadec",obj.getCrceaDec());
        values.put("commentaire",obj.getCommentaire());

        this.open().update("cycleagri_re", values, "nodemandeccl = ? and operationcul = ? and crcearevenu = ? " ,new String[]{obj.getNoDemandeCcl(),obj.getOperationCul(),obj.getCrcearevenu()});
        this.close();
        return true;
    }

    /**
     * Sets only datepost, matched on the same three columns as update. Any value other than
     * "0-0-0" takes the row out of findFoUplo's results and adds it to quantiteUp's uploaded
     * count.
     */
    @Override
    public Boolean updateAfterUp(CycleAgri obj){
        ContentValues values = new ContentValues();

        values.put("datepost",obj.getDatePost());

        this.open().update("cycleagri", values, "nodemandeccl = ? and operationcul = ? and crcearevenu = ? " ,new String[]{obj.getNoDemandeCcl(),obj.getOperationCul(),obj.getCrcearevenu()});
        this.close();
        return true;
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }

    /**
     * Reports how many cycleagri rows exist and how many have left the pending state, using two
     * queries on the same table.
     */
    @Override
    public QuantiteUpload quantiteUp(){
        QuantiteUpload quantiteUpload=new QuantiteUpload();
        Cursor cursor=this.open().rawQuery("select * from cycleagri",null);
        Cursor cursor1=this.open().rawQuery("select * from cycleagri where datepost = ? ",new String[]{"0-0-0"});

        quantiteUpload.setTotal(cursor.getCount());
        // Uploaded count is total minus pending: with 10 rows of which 3 still hold "0-0-0", total
        // is 10 and valeurUp is 7.
        quantiteUpload.setValeurUp(cursor.getCount() - cursor1.getCount());

        cursor.close();
        cursor1.close();
        this.close();

        return quantiteUpload;
    }

    /**
     * Returns every cycleagri row for one demand number, each with its datepost taken from column
     * 16, or null when the demand has no rows, so callers must test for null before iterating.
     */
    public List<CycleAgri> findAllOfOne(String code){
        List<CycleAgri> listCycleAgri= new ArrayList<>();

        Cursor cursor=this.open().rawQuery("select * from cycleagri where nodemandeccl = ?",new String[]{code});

        // The count test only chooses between a list and null; both branches close the cursor and
        // the database before returning.
        if(cursor.getCount()!=0){
            while (cursor.moveToNext()){
                CycleAgri cycleAgri=new CycleAgri(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15)
                );
                cycleAgri.setDatePost(cursor.getString(16));
                listCycleAgri.add(cycleAgri) ;
            }
            cursor.close();
            this.close();
            return  listCycleAgri;
        }else {
            cursor.close();
            this.close();
            return  null;
        }

    }

    /**
     * Same reader as findAllOfOne on cycleagri_re: rows for one demand number with datepost from
     * column 16, or null when there are none.
     */
    public List<CycleAgri> findAllOfOne_re(String code){
        List<CycleAgri> listCycleAgri= new ArrayList<>();

        Cursor cursor=this.open().rawQuery("select * from cycleagri_re where nodemandeccl = ?",new String[]{code});

        if(cursor.getCount()!=0){
            while (cursor.moveToNext()){
                CycleAgri cycleAgri=new CycleAgri(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15)
                );
                cycleAgri.setDatePost(cursor.getString(16));
                listCycleAgri.add(cycleAgri) ;
            }
            cursor.close();
            this.close();
            return  listCycleAgri;
        }else {
            cursor.close();
            this.close();
            return  null;
        }

    }

    /**
     * Deletes by demand number and crcearevenu only, so every operation row for that pair goes at
     * once; returns false when nothing matched.
     */
    public Boolean deleteCustom(String numDmd,String numdenree){

        int nbre=this.open().delete("cycleagri", "nodemandeccl = ? and crcearevenu = ? " ,
                new String[]{numDmd,numdenree});

        if (nbre == 0){
            this.close();
            return  false;
        }else {
            this.close();
            return  true;
        }

    }

    /**
     * True when at least one cycleagri row matches the same three columns that update and
     * updateAfterUp use, which tells whether those calls would reach a row or inserer is needed.
     */
    public Boolean checkCodeCustom(String num, String op, String denree){

        Cursor cursor=this.open().rawQuery("select * from cycleagri where nodemandeccl = ? and operationcul = ? and crcearevenu = ? ",
                new String[]{num, op, denree});
        if (cursor.getCount() == 0){
            this.close();
            cursor.close();
            return false;
        }
        else {
            this.close();
            cursor.close();
            return true;
        }

    }

    /**
     * Narrows findAllOfOne to one crcearevenu value within a demand; returns null, not an empty
     * list, when nothing matches, and fills datepost from column 16.
     */
    public List<CycleAgri> findAllOfOneDenrr(String code,String denrr){
        List<CycleAgri> listCycleAgri= new ArrayList<>();

        Cursor cursor=this.open().rawQuery("select * from cycleagri where nodemandeccl = ? and crcearevenu = ? ",new String[]{code,denrr});

        if(cursor.getCount()!=0){
            while (cursor.moveToNext()){
                CycleAgri cycleAgri=new CycleAgri(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15)
                );
                cycleAgri.setDatePost(cursor.getString(16));
                listCycleAgri.add(cycleAgri) ;
            }
            cursor.close();
            this.close();
            return  listCycleAgri;
        }else {
            cursor.close();
            this.close();
            return  null;
        }

    }

    /**
     * Removes every cycleagri row of one demand, whatever its operation, crcearevenu or datepost;
     * false when the demand had no rows.
     */
    public Boolean delCycleOfoneDmd(String numDmd){

        int nbre=this.open().delete("cycleagri", "nodemandeccl = ? " ,
                new String[]{numDmd});

        if (nbre == 0){
            this.close();
            return  false;
        }else {
            this.close();
            return  true;
        }

    }

    /**
     * Removes every cycleagri_re row of one demand; cycleagri is not touched. False when nothing
     * was deleted.
     */
    public Boolean delCycleOfoneDmd_re(String numDmd){

        int nbre=this.open().delete("cycleagri_re", "nodemandeccl = ? " ,
                new String[]{numDmd});

        if (nbre == 0){
            this.close();
            return  false;
        }else {
            this.close();
            return  true;
        }

    }

    /**
     * Empties cycleagri, pending and uploaded rows alike, while cycleagri_re is left as is;
     * returns false when the table was already empty.
     */
    public Boolean deleteAll(){
        int nbre=this.open().delete("cycleagri", null,null);
        if (nbre == 0){
            this.close();
            return  false;
        }else {
            this.close();
            return  true;
        }
    }
}

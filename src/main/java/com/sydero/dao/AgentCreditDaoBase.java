/*
 * Stores agent records in the agent table and checks logins against them. As in the other DAOs,
 * each method opens the database, runs one statement and closes it. inserer and update store
 * passwordag exactly as they receive it, but searchForConnect matches on the lowercase hex MD5
 * from codeMd5, so only stored hashes can ever match. After a successful login it closes its own
 * handle and then loads the agent's ClassDrAccDao entries. updateAfterPurge advances up_jsus as a
 * counter that wraps back to 0.
 */
package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.QuantiteUpload;

import java.security.MessageDigest;
import java.util.List;

public class AgentCreditDaoBase extends DAOBase<AgentCredit> {
    public AgentCreditDaoBase(Context pContext){
        super(pContext);
    }
    @Override
    public Boolean inserer(AgentCredit obj) {
        ContentValues values = new ContentValues();
        /**** Info de l'Agent de crédit */
        values.put("codeag",obj.getCodeAg());
        values.put("nomag",obj.getNomAg());
        values.put("prenomag",obj.getPrenomAg());
        values.put("loginag",obj.getLoginAg());
        values.put("passwordag",obj.getPasswordAg());
        values.put("sucursalag",obj.getSucursalAg());
        values.put("departement",obj.getDepartement());

        /*** Info notenant compte de la mise à jour */
        values.put("up_jsus",obj.getUpJSUS());
        values.put("up_inuk",obj.getNumInuk());
        values.put("type_oc",obj.getTypeOC());

        SQLiteDatabase sqLiteDatabase = this.open();
        sqLiteDatabase.insert("agent",null,values);
        close();
        return null;
    }

    @Override
    public List<AgentCredit> findAll() {
        return null;
    }

    @Override
    public List<AgentCredit> findFoUplo() {
        return null;
    }

    /**
     * Maps columns 0 to 8 by position. Unlike searchForConnect, it neither reads column 9 (read as
     * typeOC there) nor loads the access map, so those stay unset. The last matching row wins, and
     * it returns null when no row has that codeag.
     */
    @Override
    public AgentCredit findOne(String id) {
        AgentCredit agentCredit = null;
        SQLiteDatabase sqLiteDatabase = open();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from agent where codeag = ? ",new String[]{id});
        if (cursor.getCount() != 0){
            while (cursor.moveToNext()){
                agentCredit = new AgentCredit(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5));
                agentCredit.setDepartement(cursor.getString(6));
                agentCredit.setUpJSUS(cursor.getInt(7));
                agentCredit.setNumInuk(cursor.getString(8));
            }
            cursor.close();
            close();
            return agentCredit;
        }else {
            cursor.close();
            close();
            return null;
        }

    }

    @Override
    public List<AgentCredit> findCustom(String champs, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(AgentCredit obj) {
        ContentValues values = new ContentValues();

        /**** Info de l'Agent de crédit */
        values.put("nomag",obj.getNomAg());
        values.put("prenomag",obj.getPrenomAg());
        values.put("loginag",obj.getLoginAg());
        values.put("passwordag",obj.getPasswordAg());
        values.put("sucursalag",obj.getSucursalAg());
        values.put("departement",obj.getDepartement());

        /*** Info notenant compte de la mise à jour */
        values.put("up_jsus",obj.getUpJSUS());
        values.put("up_inuk",obj.getNumInuk());
        values.put("type_oc",obj.getTypeOC());
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.update("agent",values, "codeag =?", new String[]{obj.getCodeAg()});
        if (val == 0){
            close();
            return false;
        }else {
            close();
            return true;
        }
    }
    /**
     * Returns null when no row matches the login and hashed password. Otherwise it returns the
     * last matching agent, with typeOC and the ClassDrAccDao map filled in.
     */
    public AgentCredit searchForConnect(String login, String password){
        AgentCredit agentCredit = null;
        String valCode = null;
        try {
            // If hashing throws, the error is only printed and valCode stays null.
            valCode = codeMd5(password);
        }catch (Exception e){
            e.printStackTrace();
        }

        SQLiteDatabase sqLiteDatabase = open();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from agent where loginag = ? and passwordag = ? ", new String[]{login,valCode});
        if (cursor.getCount() != 0){
            while (cursor.moveToNext()){
                agentCredit = new AgentCredit(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                        );
                agentCredit.setDepartement(cursor.getString(6));
                agentCredit.setUpJSUS(cursor.getInt(7));
                agentCredit.setNumInuk(cursor.getString(8));
                agentCredit.setTypeOC(cursor.getString(9));
            }
            cursor.close();
            close();
            // Runs after close(), so the ClassDrAccDao lookup by this agent's code starts with no
            // handle left open here.
            agentCredit.setMapClassDrAcc(new ClassDrAccDao(getContext()).findAllByAgent(agentCredit.getCodeAg()));
        }else{
            cursor.close();
            close();
            return null;
        }

        return agentCredit;
    }

    @Override
    public Boolean checkCode(String code) {
        return null;
    }
    /**
     * Returns the MD5 of val's UTF-8 bytes as 32 lowercase hex characters, two per byte with the
     * high nibble first. For example, byte 0xA3 (-93 signed) gives (b>>4)&0x0f = 10 for 'a' and
     * b&0x0f = 3 for '3', making "a3". The mask drops the sign bits that the arithmetic shift
     * copies in.
     */
    public String codeMd5(String val) throws Exception
    {
        final char[] hexDigits = "0123456789abcdef".toCharArray();

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(val.getBytes("UTF-8"));
        byte[] digest = md.digest();
        StringBuffer sb = new StringBuffer();
        for (byte b : digest) {
            sb.append(hexDigits[(b >> 4) & 0x0f]);
            sb.append(hexDigits[b & 0x0f]);
        }
        return sb.toString();
    }

    @Override
    public QuantiteUpload quantiteUp() {
        return null;
    }

    @Override
    public Boolean updateAfterUp(AgentCredit obj) {
        return null;
    }
    /**
     * Empties the agent table and returns false when it had no rows.
     */
    public Boolean deleteAll(){
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.delete("agent",null,null);
        if(val == 0){
            close();
            return  false;
        }else{
            close();
            return true;
        }
    }
    /**
     * Writes only up_jsus, raised by one, for obj's codeag. A value of 99 or more becomes 0, so 98
     * becomes 99 and 99 becomes 0. Returns true if the row was found.
     */
    public Boolean updateAfterPurge(AgentCredit obj) {
        ContentValues values = new ContentValues();
        /*** Info notenant compte de la mise à jour */
        Integer val1 = 0;
        if(obj.getUpJSUS() >= 99){
            val1 = 0;
        }else{
            val1 = obj.getUpJSUS()+1;
        }
        values.put("up_jsus",val1);
        SQLiteDatabase sqLiteDatabase = open();
        int val = sqLiteDatabase.update("agent",values, "codeag =?", new String[]{obj.getCodeAg()});
        if (val == 0){
            close();
            return false;
        }else {
            close();
            return true;
        }
    }

}

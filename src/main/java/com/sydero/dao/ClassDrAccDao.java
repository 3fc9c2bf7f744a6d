package com.sydero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.ClassDrAcc;
import com.sydero.bean.QuantiteUpload;

import java.util.HashMap;
import java.util.List;

/**
 * Data access for tbldroiacc, which holds the menu access rights of each agent.
 */
public class ClassDrAccDao extends DAOBase<ClassDrAcc> {

    public ClassDrAccDao(Context pContext) {
        super(pContext);
    }

    /**
     * Methode qui ajoute un droit d'acces d'un agent au menu de l'application
     *
     * @param obj Objet a ajouter
     * @return null
     */
    @Override
    public Boolean inserer(ClassDrAcc obj) {

        // getAgentCredit() is dereferenced here, so it must not be null, and only the agent code
        // is stored. The insert result is not checked, and the method always returns null.
        ContentValues value = new ContentValues();
        value.put("code_menu", obj.getCodeMenu());
        value.put("code_agnt_menu", obj.getAgentCredit().getCodeAg());
        value.put("nom_menu", obj.getNomMenu());
        value.put("desc_menu", obj.getDescMenu());
        value.put("dr_access", obj.getDrAcess());
        open().insert("tbldroiacc", null, value);
        close();
        return null;
    }

    /**
     * @return null
     */
    @Override
    public List<ClassDrAcc> findAll() {

        return null;
    }

    /**
     * The map is keyed by code_menu. If an agent has two rows with the same code_menu, the later
     * row replaces the earlier one. Returns null rather than an empty map when the agent has no
     * rows.
     */
    public HashMap<Integer, ClassDrAcc> findAllByAgent(String codeAG) {
        HashMap<Integer, ClassDrAcc> mapClassDrAcc = new HashMap<>();
        Cursor c = open().rawQuery("select * from tbldroiacc where code_agnt_menu = ? ", new String[]{codeAG});

        // The agent is looked up once and the same object is set on every entry. Column 1 is not
        // read back from the cursor.
        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        AgentCredit agentCredit = agentCreditDaoBase.findOne(codeAG);

        if (c.getCount() != 0) {
            //On parcourt les resultats
            while (c.moveToNext()) {
                //On crée un objet et on stocke les valeurs qui viennent de la base en fonction des indices
                ClassDrAcc classDrAcc = new ClassDrAcc();
                classDrAcc.setCodeMenu(c.getInt(0));
                classDrAcc.setAgentCredit(agentCredit);
                classDrAcc.setNomMenu(c.getString(2));
                classDrAcc.setDescMenu(c.getString(3));
                classDrAcc.setDrAcess(c.getInt(4));
                //on ajoute l'objet à la liste
                mapClassDrAcc.put(classDrAcc.getCodeMenu(), classDrAcc);
            }
            //On ferme le cursor
            c.close();

            //on ferme la base
            close();
            return mapClassDrAcc;
        } else {
            c.close();
            close();
            return null;
        }
    }

    /**
     * If several rows match, the last one read wins. Returns null when none match. codeMenu must
     * not be null, because toString is called on it.
     */
    public ClassDrAcc findOneBycodeMenuAndAgent(Integer codeMenu, String codeAG) {
        ClassDrAcc classDrAcc = new ClassDrAcc();
        Cursor c = open().rawQuery("select * from tbldroiacc where code_menu = ? and code_agnt_menu = ? ", new String[]{codeMenu.toString(), codeAG});

        AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getContext());
        AgentCredit agentCredit = agentCreditDaoBase.findOne(codeAG);

        if (c.getCount() != 0) {
            //On parcourt les resultats
            while (c.moveToNext()) {
                //On stocke les valeurs qui viennent de la base en fonction des indices
                classDrAcc.setCodeMenu(c.getInt(0));
                classDrAcc.setAgentCredit(agentCredit);
                classDrAcc.setNomMenu(c.getString(2));
                classDrAcc.setDescMenu(c.getString(3));
                classDrAcc.setDrAcess(c.getInt(4));
            }
            //On ferme le cursor
            c.close();

            //on ferme la base
            close();
            return classDrAcc;
        } else {
            c.close();
            close();
            return null;
        }
    }

    /**
     * @return null
     */
    @Override
    public List<ClassDrAcc> findFoUplo() {
        return null;
    }

    /**
     * @return null
     */
    @Override
    public ClassDrAcc findOne(String code) {

        return null;
    }

    /**
     * @param champ  le(s) champs à predicamenter
     * @param valeur la valeur à prendre par le predicament
     * @return null
     */
    @Override
    public List<ClassDrAcc> findCustom(String champ, String valeur) {
        return null;
    }

    @Override
    public Boolean delete(String id) {
        return null;
    }

    @Override
    public Boolean update(ClassDrAcc obj) {
        return null;
    }

    @Override
    public Boolean updateAfterUp(ClassDrAcc obj) {
        return null;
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
        return null;
    }

    /**
     * Deletes only the rows of the given agent, not the whole table. Returns false when that agent
     * had no rows.
     */
    public Boolean deleteAll(String codeAG) {
        int rep = open().delete("tbldroiacc", "code_agnt_menu = ? ", new String[]{codeAG});

        if (rep == 0) {
            close();
            return false;
        } else {
            close();
            return true;
        }
    }


}

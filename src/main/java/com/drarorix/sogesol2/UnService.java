/*
 * Started service that keeps the local reference tables in step with the server. onCreate makes a
 * Timer, onStartCommand schedules a task on it that runs at once and then every 10 seconds, and
 * onDestroy cancels the Timer. Each run checks connectivity through DOAHttp and asks the server
 * for a ListTableUpdate. When the reply has a last date, the run replaces each table whose list is
 * non-empty, then saves that date in TablesUpdate. The outcome goes to mHandler as a message with
 * what 1 and arg1 1 or 2; nothing is sent while offline.
 */
package com.drarorix.sogesol2;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.sydero.bean.ClassListasEval;
import com.sydero.bean.ClassRubriEval;
import com.sydero.bean.ClassRubroEx;
import com.sydero.bean.DenreeAss;
import com.sydero.bean.ListTableUpdate;
import com.sydero.bean.Listas;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.Provincias;
import com.sydero.bean.SuccDenree;
import com.sydero.bean.TablesUpdate;
import com.sydero.bean.TasasProducto;
import com.sydero.bean.TypeActiv;
import com.sydero.bean.TypeActivBis;
import com.sydero.bean.TypeActivRelation;
import com.sydero.dao.ClassListasEvalDao;
import com.sydero.dao.ClassRubriEvalDao;
import com.sydero.dao.ClassRubroExDao;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.DenreeAssDao;
import com.sydero.dao.ListasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.ProvinciasDao;
import com.sydero.dao.SuccDenreeDao;
import com.sydero.dao.TablesUpdateDao;
import com.sydero.dao.TasasProductoDao;
import com.sydero.dao.TypeActivBisDao;
import com.sydero.dao.TypeActivDao;
import com.sydero.dao.TypeActivRelationDao;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UnService extends Service {
    public static int running = 0;
    /**
     * Replaced by a new DOAHttp on every timer run, and written from the timer thread rather than
     * the main thread.
     */
    DOAHttp httpd = null;
    /**
     * Created once in onCreate and cancelled in onDestroy; each onStartCommand call adds another
     * repeating task to this same Timer.
     */
    private Timer timer;

    // Defines a Handler object that's attached to the UI thread
    private final Handler mHandler = new Handler() {
        @Override
        // Defines the actions to perform when a message is received
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg1 is read here: 1 when the reply had a last date and the tables are being
            // replaced, 2 when the reply had no last date; what is 1 in both cases.
            int arg1 = msg.arg1;
        }
    };


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means no client can bind; the service runs only by being started, which
        // goes through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // A Timer owns one background thread, and every scheduled run executes on it, so the
        // network call and database writes in the task stay off the main thread.
        timer = new Timer();
        Log.d(getClass().getName(), "onCreates service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops all scheduled runs so no new update starts after the service is
        // destroyed; a run already executing is allowed to finish.
        timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(getClass().getName(), "onStart");

        // With delay 0 and period 10000 ms the first update runs immediately, then at start plus
        // 10 s, 20 s and so on; with fixed-rate timing, runs that start late fire back to back to
        // catch up. A second onStartCommand adds a second task, so both then run on the same
        // thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {

                System.out.println("execute action to update");
                // isconnect gates the whole run: with no connection nothing is fetched, written or
                // posted, and the next attempt is the next tick.
                httpd = new DOAHttp(UnService.this);
                if (httpd.isconnect(UnService.this)) {
                    // update tables
                    TablesUpdateDao tUpdateDao = new TablesUpdateDao(
                            getApplicationContext());
                    TablesUpdate tablesUpdate = new TablesUpdate();
                    tablesUpdate = tUpdateDao.findLastDate();

                    // This runs on the timer thread, so a slow server only delays this timer's
                    // later runs. The agent credential is read from the static
                    // LoginActivity.agentCredit at each run.
                    ListTableUpdate listTableUpdate = httpd.updateTables("", LoginActivity.agentCredit);

                    // A reply without a last date leaves every local table and the stored date
                    // untouched, and only the arg1 2 message below is sent.
                    if (listTableUpdate.getLastDate() != null) {

                        // handler to handle message
                        Message msg = mHandler.obtainMessage(1, 1, 0);
                        // The arg1 1 message is queued before any table is written, so the
                        // handler's thread may receive it while the writes below are still
                        // running.
                        mHandler.sendMessage(msg);

                        // add updated tables to local data base

                        // provincias
                        if (listTableUpdate.getlProvincias() != null && listTableUpdate.getlProvincias().size() != 0) {
                            // Every table below follows the same pattern: a null or empty list
                            // skips the table and keeps its local rows; otherwise the table is
                            // cleared and each received row is inserted, so it is replaced as a
                            // whole and not merged. An empty list from the server therefore cannot
                            // empty a local table.
                            List<Provincias> lProvincias = listTableUpdate.getlProvincias();
                            // Each DAO is built from the application context rather than the
                            // service, a context that stays valid for the whole process.
                            ProvinciasDao provinciasDao = new ProvinciasDao(
                                    getApplicationContext());
                            // Clearing before the inserts keeps rows from an earlier update from
                            // sitting next to the new ones.
                            provinciasDao.deleteAll();
                            for (Provincias provincias : lProvincias) {
                                provinciasDao.inserer(provincias);
                                // One line per inserted row is printed to standard output; the
                                // DenreeAss and SuccDenree blocks further down insert without
                                // printing.
                                System.out.println("aff provincias  :" + provincias.getCanton());
                            }
                        }

                        // lTypeActiv
                        if (listTableUpdate.getlTypeActiv() != null && listTableUpdate.getlTypeActiv().size() != 0) {
                            List<TypeActiv> lTypeActiv = listTableUpdate.getlTypeActiv();
                            TypeActivDao typeActivDao = new TypeActivDao(
                                    getApplicationContext());
                            // Same clear-then-insert step as the other tables; the loop variable
                            // below is named after its class and shadows the type name inside the
                            // loop.
                            typeActivDao.deleteAll();

                            for (TypeActiv TypeActiv : lTypeActiv) {
                                typeActivDao.inserer(TypeActiv);
                                System.out.println("aff lTypeActiv  :" + TypeActiv.getCodigo());
                            }
                        }

                        // lTypeActivBis
                        if (listTableUpdate.getlTypeActivBis() != null && listTableUpdate.getlTypeActivBis().size() != 0) {
                            List<TypeActivBis> lTypeActivBis = listTableUpdate.getlTypeActivBis();
                            TypeActivBisDao typeActivBisDao = new TypeActivBisDao(
                                    getApplicationContext());
                            typeActivBisDao.deleteAll();
                            for (TypeActivBis typeActivBis : lTypeActivBis) {
                                typeActivBisDao.inserer(typeActivBis);
                                System.out.println("aff typeActivBis  :" + typeActivBis.getDescr2());
                            }
                        }

                        // lTypeActivRelation
                        if (listTableUpdate.getlTypeActivRelation() != null && listTableUpdate.getlTypeActivRelation().size() != 0) {
                            List<TypeActivRelation> lTypeActivRelation = listTableUpdate.getlTypeActivRelation();
                            TypeActivRelationDao typeActivRelationDao = new TypeActivRelationDao(
                                    getApplicationContext());
                            typeActivRelationDao.deleteAll();
                            for (TypeActivRelation typeActivRelation : lTypeActivRelation) {
                                typeActivRelationDao.inserer(typeActivRelation);
                                System.out.println("aff typeActivRelation  :" + typeActivRelation.getCodigo_rel2());
                            }
                        }

                        // lClassListasEval
                        if (listTableUpdate.getlClassListasEval() != null && listTableUpdate.getlClassListasEval().size() != 0) {
                            List<ClassListasEval> lClassListasEval = listTableUpdate.getlClassListasEval();
                            ClassListasEvalDao classListasEvalDao = new ClassListasEvalDao(
                                    getApplicationContext());
                            classListasEvalDao.deleteAll();
                            for (ClassListasEval classListasEval : lClassListasEval) {
                                classListasEvalDao.inserer(classListasEval);
                                System.out.println("aff classListasEval  :" + classListasEval.getDescription());
                            }
                        }

                        // lClassRubriEval
                        if (listTableUpdate.getlClassRubriEval() != null && listTableUpdate.getlClassRubriEval().size() != 0) {
                            List<ClassRubriEval> lClassRubriEval = listTableUpdate.getlClassRubriEval();
                            ClassRubriEvalDao classRubriEvalDao = new ClassRubriEvalDao(
                                    getApplicationContext());
                            classRubriEvalDao.deleteAll();
                            for (ClassRubriEval classRubriEval : lClassRubriEval) {
                                classRubriEvalDao.inserer(classRubriEval);
                                System.out.println("aff classRubriEval  :" + classRubriEval.getCodeRub());
                            }
                        }

                        // lClassRubroEx
                        if (listTableUpdate.getlClassRubroEx() != null && listTableUpdate.getlClassRubroEx().size() != 0) {
                            List<ClassRubroEx> lClassRubroEx = listTableUpdate.getlClassRubroEx();
                            ClassRubroExDao ClassRubroExDao = new ClassRubroExDao(
                                    getApplicationContext());
                            ClassRubroExDao.deleteAll();
                            for (ClassRubroEx classRubroEx : lClassRubroEx) {
                                ClassRubroExDao.inserer(classRubroEx);
                                System.out.println("aff classRubroEx  :" + classRubroEx.getDescRubEx());
                            }
                        }

                        // lListas
                        if (listTableUpdate.getlListas() != null && listTableUpdate.getlListas().size() != 0) {
                            List<Listas> lListas = listTableUpdate.getlListas();
                            ListasDao listasDao = new ListasDao(
                                    getApplicationContext());
                            listasDao.deleteAll();
                            for (Listas listas : lListas) {
                                listasDao.inserer(listas);
                                System.out.println("aff listas  :" + listas.getTabla());
                            }
                        }

                        // lProduitAgPro
                        if (listTableUpdate.getlProduitAgPro() != null && listTableUpdate.getlProduitAgPro().size() != 0) {
                            List<ProduitAgPro> lProduitAgPro = listTableUpdate.getlProduitAgPro();
                            ProduitAgProDaoBase ProduitAgProDaoBase = new ProduitAgProDaoBase(
                                    getApplicationContext());
                            // The DAO variable here carries its class name too, so inside this
                            // block the name refers to the instance.
                            ProduitAgProDaoBase.deleteAll();
                            for (ProduitAgPro produitAgPro : lProduitAgPro) {
                                ProduitAgProDaoBase.inserer(produitAgPro);
                                System.out.println("aff produitAgPro  :" + produitAgPro.getIdPar());
                            }
                        }

                        // lTasasProducto
                        if (listTableUpdate.getlTasasProducto() != null && listTableUpdate.getlTasasProducto().size() != 0) {
                            List<TasasProducto> lTasasProducto = listTableUpdate.getlTasasProducto();
                            TasasProductoDao TasasProductoDao = new TasasProductoDao(
                                    getApplicationContext());
                            TasasProductoDao.deleteAll();
                            for (TasasProducto tasasProducto : lTasasProducto) {
                                TasasProductoDao.inserer(tasasProducto);
                                System.out.println("aff TasasProducto  :" + tasasProducto.getCrtrp_valmin());
                            }
                        }

                        // lDenreeAss
                        if (listTableUpdate.getlDenreeAss() != null && listTableUpdate.getlDenreeAss().size() != 0) {
                            List<DenreeAss> lDenreeAss = listTableUpdate.getlDenreeAss();
                            DenreeAssDao denreeAssDao = new DenreeAssDao(
                                    getApplicationContext());
                            denreeAssDao.deleteAll();
                            for (DenreeAss denreeAss : lDenreeAss) {
                                denreeAssDao.inserer(denreeAss);
                            }
                        }
                        // SuccDenree
                        if (listTableUpdate.getlSuccDenree() != null && listTableUpdate.getlSuccDenree().size() != 0) {
                            List<SuccDenree> lSuccDenree = listTableUpdate.getlSuccDenree();
                            SuccDenreeDao succDenreeDao = new SuccDenreeDao(
                                    getApplicationContext());
                            succDenreeDao.deleteAll();
                            for (SuccDenree succDenree : lSuccDenree) {
                                succDenreeDao.inserer(succDenree);
                            }
                        }

                        // add last date to local date base
                        TablesUpdateDao tablesUpdateDao = new TablesUpdateDao(getApplicationContext());
                        // The date is written only after every table block above has run, and
                        // clearing first makes the table hold the newest server date in place of a
                        // list of past dates.
                        tablesUpdateDao.deleteAll();
                        // getLastDate is non-null here, as the check at the top of this branch
                        // requires.
                        TablesUpdate tablesUpdate1 = new TablesUpdate(listTableUpdate.getLastDate());
                        tablesUpdateDao.inserer(tablesUpdate1);

                    } else {

                        // handler to handle message
                        Message msg = mHandler.obtainMessage(1, 2, 0);
                        // arg1 2 marks a reply with no last date; no local table was changed on
                        // this run.
                        mHandler.sendMessage(msg);

                    }
                }
            }
        }, 0, 10000);// 10000 = 10 secondes

        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // by itself, so updates only resume when something starts it again.
        return START_NOT_STICKY;
    }

}

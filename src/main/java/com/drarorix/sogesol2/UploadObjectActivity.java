/*
 * Lists the completed credit dossiers stored on the device, filtered by a spinner and a search
 * box, and sends the chosen ones to a server part by part. AsyncListUpload loads the list in the
 * background. Depending on the filter, it then installs a list adapter, registers or drops the
 * long-press menu, and sets the two static flags that onPrepareOptionsMenu reads to pick the
 * options menu. The long-press menu and the options menu both fill lDemandeCreds and then start
 * MaClassAsyUp. MaClassAsyUp posts each dossier's linked records in a fixed sequence, stores each
 * server post date locally, and marks a dossier uploaded when every part succeeded. The static
 * demande field carries the long-pressed dossier from onCreateContextMenu to the context actions.
 */
package com.drarorix.sogesol2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Analyse;
import com.sydero.bean.Avaliseur;
import com.sydero.bean.ClassCreditoEval;
import com.sydero.bean.ClassDenree;
import com.sydero.bean.ClassExploitationAgri;
import com.sydero.bean.Client;
import com.sydero.bean.CycleAgri;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.FormulairAdhesionObj;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.Prospect;
import com.sydero.bean.Reference;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.AnalyseDao;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClassCreditoEvalDao;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClassExploitationAgriDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.CycleAgriDao;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProductionAssureeDao;
import com.sydero.dao.ProspectDaoBase;
import com.sydero.dao.ReferenceDaoBase;

import java.util.ArrayList;
import java.util.List;

public class UploadObjectActivity extends Activity {
	
	/**
	 * Result codes returned by MaClassAsyUp.doInBackground and dispatched in its onPostExecute.
	 * OPERATION_END has the same value 1 as UPLOAD_DOSSIER, but the two are used in unrelated
	 * comparisons.
	 */
	public static final int CONNEXION_NON = 0;
	public static final int OPERATION_END = 1;
	public static final int CONNEXION_ERROR = 2;
	/**
	 * Item ids for the long-press menu built in onCreateContextMenu and switched on in
	 * onContextItemSelected.
	 */
	private static final int UPLOAD_DOSSIER = 1;
	private static final int UPLOAD_CLIENT = 2;
	private static final int UPLOAD_STATUS_EN_COURS = 3;
	private static final int VOIR_DOSSIER = 4;
	private static final int VOIR_DOSSIER_EVALUATION = 5;
	ListView lv;
	ProgressDialog PrBar = null;
	/**
	 * Multi-choice adapter for the to-transfer view. uploadOpt reads the checked rows through it,
	 * and it is assigned only where that view is built.
	 */
	UploadDemandeAdapter dpa;
	/**
	 * Raised when a dossier that already has a post date is opened from the context menu.
	 */
	public static boolean modifierDemande = false;
	List<DemandeCred> mListDemandeCreds;
	/**
	 * Full dossier of the last long-pressed row, reloaded from the database in
	 * onCreateContextMenu. It is set to null whenever a list load comes back empty.
	 */
	public static DemandeCred demande;
	EditText edEtRechercheUploadMultipleClient;
	ImageView imageView;
	TextView tvAgentCredit;
	TextView tvSuccursale;
	TextView tvDate;
	Button btUploadObjet;
	ProgressBar progressBar = null;
	AsyncListUpload asyncListUpload;
	Spinner spFiltreUpload;
	/**
	 * The code compares the selected spinner text with these strings, so changing one changes
	 * which query, adapter and menu apply.
	 */
	public static final String VALEUR_SPIN_ALL = "Tous les Dossiers";
	public static final String VALEUR_SPIN_UP = "Voir dossier(s) transféré(s)";
	public static final String VALEUR_SPIN_NON_UP  = "Voir dossier(s) à transférer";
	/**
	 * Both flags are set together in AsyncListUpload.onPostExecute and are true only for the
	 * to-transfer view. onPrepareOptionsMenu inflates upload_object only when both are true.
	 */
	public static boolean TOUT_DOSSIER = false;
	public static boolean DOSSIER_TRANSFERES = false;
	TextView tvClient;
	TextView tvSgs;
	TextView tvDemande;
	TextView tvProduit;
	TextView tvNoVente;
	TextView lblUploadAvaliseur;
	TextView lblUploadProspect;
	TextView lblUploadClient;
	TextView lblUploadDemande;
	TextView lblGarantie;
	TextView lblEvaluation;
	TextView lblDenree;
	TextView lblAnalyse;
	TextView lblRatio;
	TextView lblReference;
	/**
	 * Recreated for each dossier inside MaClassAsyUp's loop.
	 */
	DOAHttp httpd = null;
	/**
	 * The batch MaClassAsyUp iterates over. It must be assigned before that task executes, either
	 * by the single-dossier context action or by the uploadOpt selection.
	 */
	List<DemandeCred> lDemandeCreds =null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_upload_object);
		setupActionBar();
		
		//lancer l'application en landscape
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		
		edEtRechercheUploadMultipleClient = (EditText) findViewById(R.id.etRechercheUploadMultipleClient);
		List<String> listFilter = new ArrayList<String>();
		listFilter.add(VALEUR_SPIN_ALL);
		listFilter.add(VALEUR_SPIN_UP);
		listFilter.add(VALEUR_SPIN_NON_UP);
		progressBar = (ProgressBar) findViewById(R.id.prbrDmdUp);
		spFiltreUpload = (Spinner) findViewById(R.id.spFiltreUpload);
		ArrayAdapter<String> adaptSpin = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,listFilter);
		adaptSpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFiltreUpload.setAdapter(adaptSpin);
		// Preselects the to-transfer filter. onCreate never loads the list itself: loads start
		// only from the text and spinner listeners attached below.
		Tools.setSelection(VALEUR_SPIN_NON_UP, spFiltreUpload);
		
		// Header labels get text appended to whatever the layout already shows. Any exception
		// here, for example from the branch lookup, skips the rest of this block, including hiding
		// the detail labels.
		try {
		tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
		tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
		tvDate = (TextView) findViewById(R.id.lblDate);
		tvClient = (TextView) findViewById(R.id.lblNomClient);   
		tvSgs = (TextView) findViewById(R.id.lblClient);
		tvDemande = (TextView) findViewById(R.id.lblDemande);
		tvProduit = (TextView) findViewById(R.id.lblProduit);
		tvNoVente = (TextView) findViewById(R.id.lblNoVente);
		
		tvAgentCredit.setText(tvAgentCredit.getText().toString()+ LoginActivity.agentCredit.getNomAg() + " " +LoginActivity.agentCredit.getPrenomAg());
		tvDate.setText(tvDate.getText().toString()+ Tools.dateCourante());
		// Looks up the agent's branch through OficinasDao and appends its name.
		tvSuccursale.setText(tvSuccursale.getText().toString()+ new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
		
		tvClient.setVisibility(View.GONE);
		tvSgs.setVisibility(View.GONE);
		tvDemande.setVisibility(View.GONE);
		tvProduit.setVisibility(View.GONE);
		tvNoVente.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageView= (ImageView) findViewById(R.id.ivLoupe);
		edEtRechercheUploadMultipleClient.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each edit restarts the list query. The running load is cancelled first so its
				// result doesn't replace the newer one. Before any load has run the field is null,
				// and the catch absorbs the resulting exception.
				try {
					asyncListUpload.cancel(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
					
				asyncListUpload= new AsyncListUpload();
				// The trimmed text becomes params[0], the search term given to the DAO query. The
				// filter is read from the spinner, not passed here.
				asyncListUpload.execute(s.toString().trim());
			}
		});
		
		lv =  (ListView) findViewById(R.id.listViewUploadMultipleClient);
		
		spFiltreUpload.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				
					// Changing the filter clears the search box and reloads with an empty search
					// term.
					edEtRechercheUploadMultipleClient.setText("");
					try {
						asyncListUpload.cancel(true);
					} catch (Exception e) {
						e.printStackTrace();
					}	
					
					asyncListUpload= new AsyncListUpload();
					// doInBackground reads only params[0] and takes the filter from the spinner
					// again, so the second argument doesn't change the query.
					asyncListUpload.execute("", arg0.getSelectedItem().toString().trim());
						
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
	}

	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		item.getItemId();
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		

		// Asks for confirmation, then uploads just the long-pressed dossier by wrapping it in a
		// one-element batch.
		case UPLOAD_DOSSIER:
			AlertDialog.Builder builde = new AlertDialog.Builder(this);
			builde.setTitle("Transfert de dossier");
			builde.setMessage("Êtes-vous sûr de vouloir transférer ce dossier ?");
			builde.setPositiveButton("YES", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

                  // A new list is built so an earlier multi-dossier batch isn't sent again.
                  lDemandeCreds = null;
                  lDemandeCreds = new ArrayList<DemandeCred>();
					lDemandeCreds.add(demande);
					UploadObjectActivity.MaClassAsyUp maClassAsy2 = new UploadObjectActivity.MaClassAsyUp();
					// The string argument is not read: MaClassAsyUp takes its work from
					// lDemandeCreds.
					maClassAsy2.execute("ll");

				}

			});
			builde.setNegativeButton("NO", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}

			});
			AlertDialog alert3 = builde.create();
			alert3.show();
			break;

		case UPLOAD_CLIENT:

			break;
        case VOIR_DOSSIER:
        	// Marks the in-memory dossier as in progress without saving it, then opens the
        	// credit-request tabs. A datePost other than "0-0-0" means the dossier was already
        	// posted, so the modify flags of this activity and the two list activities are raised.
        	demande.setStatut("encours");
			Intent intent14 = new Intent(this,
					TabHostActivity2.class);
			startActivity(intent14);
			if (!demande.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
				ListeDemandePretActivity.modifierdemande = true;
				ListeProspectActivity.modifierdemande = true;
				modifierDemande = true;
			}
			break;
        // Same steps as VOIR_DOSSIER, but opens the evaluation tabs.
        case VOIR_DOSSIER_EVALUATION:
        	demande.setStatut("encours");
			Intent intent15 = new Intent(this,
					TabHostEvaluationActivity.class);
			startActivity(intent15);
			if (!demande.getDatePost().trim().equalsIgnoreCase("0-0-0")) {
				ListeDemandePretActivity.modifierdemande = true;
				ListeProspectActivity.modifierdemande = true;
				modifierDemande = true;
			}
			break;
        // Sends the dossier back to in progress. After confirmation the status is saved with
        // updateToEnCour and the user returns to the main menu.
        case UPLOAD_STATUS_EN_COURS:
        	AlertDialog.Builder build = new AlertDialog.Builder(this);
			build.setTitle("Retour dossier");
			build.setMessage("Êtes-vous sûr de vouloir changer le statut de ce dossier ?");
			build.setPositiveButton("YES", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					demande.setStatut("encours");
					DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(UploadObjectActivity.this);
					// The in-memory status change only lasts once updateToEnCour has written it.
					demandeCredDaoBase.updateToEnCour(demande);
					
					Intent intent16 = new Intent(UploadObjectActivity.this,
							MainMenuActivity.class);
					startActivity(intent16);
					Toast.makeText(getApplicationContext() ,
							"Opération réussie !" , Toast.LENGTH_LONG) .show();

				}

			});
			build.setNegativeButton("NO", new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}

			});
			AlertDialog alert2 = build.create();
			alert2.show();
        	break;

		}
		

		// Every item, including those handled above, also goes through the default handling.
		return super.onContextItemSelected(item);
	}



	/**
	 * Runs before the menu is shown and again after each invalidateOptionsMenu call. The menu is
	 * cleared and rebuilt from upload_object only when both flags are true; otherwise
	 * menuforallactivities is used.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		menu.clear();
		if (TOUT_DOSSIER && DOSSIER_TRANSFERES) {
			inflater.inflate(R.menu.upload_object, menu);

		} else {
			inflater.inflate(R.menu.menuforallactivities, menu);

		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The position indexes mListDemandeCreds. This matches the rows because every adapter in
		// this class is built from that list.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)  menuInfo;
		demande = new DemandeCred();
		// Reloads the full dossier by its request number through findOneTerminer. The result
		// replaces the empty object created on the line above and becomes the target of the
		// context actions.
		demande = new DemandeCredDaoBase(this).findOneTerminer(mListDemandeCreds.get(info.position).getNoDemande());
		menu.setHeaderTitle(mListDemandeCreds.get(info.position).getClient().getNom() + " " +mListDemandeCreds.get(info.position).getClient().getPrenom());
		
		
		// The items offered depend on the filter: transferred dossiers can only be viewed, while
		// untransferred ones can be uploaded or returned. The all-dossiers load unregisters this
		// menu whenever it shows rows.
		if(spFiltreUpload.getSelectedItem().toString().trim().equalsIgnoreCase(VALEUR_SPIN_UP)){
			menu.add(0, VOIR_DOSSIER, 0, "Voir dossier transféré (Demande de crédit)");
			menu.add(0, VOIR_DOSSIER_EVALUATION, 0, "Voir dossier transféré (Evaluation)");
		}else if (spFiltreUpload.getSelectedItem().toString().trim().equalsIgnoreCase(VALEUR_SPIN_NON_UP)) {
			menu.add(0, UPLOAD_DOSSIER, 0, "Upload Dossier");
			menu.add(0, UPLOAD_STATUS_EN_COURS, 0, "Retourner le dossier");
		}
		// UPLOAD_CLIENT's case does nothing, so this item only closes the menu.
		menu.add(0, UPLOAD_CLIENT, 0, "Annuler");

	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {

		// The action bar exists only from Honeycomb on, so the Up arrow is enabled only there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.upload_object, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		

		// Both main-menu ids do the same thing: finish this screen and open the main menu.
		case R.id.menuPrincipalOpt:

			this.finish();
			Intent intent2 = new Intent(this, MainMenuActivity.class);
			startActivity(intent2);
			break;
		case R.id.quitterApplicationOpt:

			Tools.exitFromApp(this);
			break;

		case R.id.menuPrincipalOptU:

			this.finish();
			Intent intent3 = new Intent(this, MainMenuActivity.class);
			startActivity(intent3);
			break;
		case R.id.quitterApplicationOptU:

			Tools.exitFromApp(this);
			break;
		// Checks every row. With the multi-choice mode set for the to-transfer view, uploadOpt
		// then picks them all up.
		case R.id.selectOptU:
			try {
				for (int i = 0; i < lv.getCount(); i++) {
					lv.setItemChecked(i, true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.uploadOpt:

			try {

				DemandeCredDaoBase credDaoBase = new DemandeCredDaoBase(this);

				List<DemandeCred> demandeSelectionne = new ArrayList<DemandeCred>();
				lDemandeCreds =null;
				DemandeCred dmd = null;
				// The checked-positions array can hold false entries for rows that were unchecked,
				// so only true values count. It is null when no choice mode is set, which gives a
				// count of zero.
				SparseBooleanArray checkedItems = lv
						.getCheckedItemPositions();
				int checkedItemsCount = checkedItems == null ? 0 : checkedItems.size();
				for (int i = 0; i < checkedItemsCount; ++i) {

					int position = checkedItems.keyAt(i);

					if (checkedItems.valueAt(i)) {
						// Each checked row is re-read from the database with findOne by its
						// request number, so the batch holds the dossiers as findOne loads them.
						dmd = (credDaoBase.findOne(dpa.getItem(position)
								.getNoDemande()));
						demandeSelectionne.add(dmd);
					}
				}

				// With nothing checked, only a toast is shown and no task starts.
				if (demandeSelectionne.size() == 0) {
					Toast.makeText(this, "Aucun dossier sélectionné ",
							Toast.LENGTH_SHORT).show();
				} else {
					// Assigned before the dialog opens so the task started by Oui reads this
					// batch. Pressing Non leaves it assigned but unused.
					lDemandeCreds = demandeSelectionne;
					AlertDialog.Builder conf = new AlertDialog.Builder(this);
					conf.setTitle("Transfert de dossier");
					conf.setMessage("Êtes-vous sûr de vouloir transférer le(s) dossier(s) sélectionné(s) ?");
					conf.setPositiveButton("Oui",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									UploadObjectActivity.MaClassAsyUp maClassAsy2 = new UploadObjectActivity.MaClassAsyUp();
									maClassAsy2.execute("ll");

								}
							});

					conf.setNegativeButton("Non",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
								}
							});
					conf.create();
					conf.show();
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Creates the blocking progress dialog used by MaClassAsyUp. PrBar must exist before
	 * onProgressUpdate and onPostExecute touch it, which is why onPreExecute calls this method.
	 */
	public void myProDia() {
		PrBar = new ProgressDialog(this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}
	
	/**
	 * Hides the list behind the progress bar while AsyncListUpload queries. onPostExecute shows
	 * the list again.
	 */
	public void myLoading(){
		progressBar.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);
	}
	
	/**
	 * Loads the dossier list for the current filter and search term off the UI thread, then
	 * rebuilds the ListView on the UI thread.
	 */
	class AsyncListUpload extends AsyncTask<String, DemandeCred, Integer> {

		@Override
		protected Integer doInBackground(String... params) {

			// The query is chosen by the spinner text. An unmatched label leaves mListDemandeCreds
			// as it was. The result code is always 1, and onPostExecute doesn't check it.
			if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_ALL)) {
				mListDemandeCreds = new ArrayList<DemandeCred>();
				mListDemandeCreds = new DemandeCredDaoBase(
						UploadObjectActivity.this).findAllDemandeTerminer_custom_aff(params[0]);

			} else if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_UP)) {
				mListDemandeCreds = new ArrayList<DemandeCred>();
				mListDemandeCreds = new DemandeCredDaoBase(
						UploadObjectActivity.this)
						.findAllDemandeTerminerListUp_custom_aff(params[0]);

			} else  if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_NON_UP)) {
				mListDemandeCreds = new ArrayList<DemandeCred>();
				mListDemandeCreds = new DemandeCredDaoBase(
						UploadObjectActivity.this)
						.findAllDemandeTerminerListNonUp_custom_aff(params[0]);

			}

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			// Restores the list hidden by myLoading before a new adapter is installed.
			progressBar.setVisibility(View.GONE);
			
			lv.setVisibility(View.VISIBLE);
			
			if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_ALL)) {
				

				// All-dossiers view: flags off, the row layout of UploadDemandeAdapter_2, and no
				// long-press menu.
				UploadObjectActivity.TOUT_DOSSIER = false;
				UploadObjectActivity.DOSSIER_TRANSFERES = false;
				invalidateOptionsMenu();
				lv = (ListView) findViewById(R.id.listViewUploadMultipleClient);
				// A null or empty result shows a toast, clears the selected dossier and empties
				// the list.
				if (mListDemandeCreds == null || mListDemandeCreds.size() == 0) {

					Toast.makeText(UploadObjectActivity.this, "DataBase Vide",
							Toast.LENGTH_SHORT).show();
					demande = null;
					lv.setAdapter(null);
				} else {
					UploadDemandeAdapter_2 dpa2 = new UploadDemandeAdapter_2(
							UploadObjectActivity.this,
							R.layout.row_upload_layout_2, mListDemandeCreds);

					lv.setAdapter(dpa2);
					unregisterForContextMenu(lv);
				}
				
					
			} else if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_UP)) {
				
				
				
				// Transferred view: flags off, the same adapter variant, and the long-press menu
				// registered for the view actions.
				UploadObjectActivity.TOUT_DOSSIER = false;
				UploadObjectActivity.DOSSIER_TRANSFERES = false;
				lv = (ListView) findViewById(R.id.listViewUploadMultipleClient);

			    if (mListDemandeCreds == null || mListDemandeCreds.size() == 0) {
				Toast.makeText(UploadObjectActivity.this, "DataBase Vide",
						Toast.LENGTH_SHORT).show();
				demande = null;
				lv.setAdapter(null);
			} else {
				UploadDemandeAdapter_2 dpa2 = new UploadDemandeAdapter_2(
						UploadObjectActivity.this,
						R.layout.row_upload_layout_2, mListDemandeCreds);

				lv.setAdapter(dpa2);
				registerForContextMenu(lv);
			}
			invalidateOptionsMenu();
								

			} else if (spFiltreUpload.getSelectedItem().toString()
					.equalsIgnoreCase(VALEUR_SPIN_NON_UP)) {

				// To-transfer view: the flags turn on so the options menu switches to
				// upload_object. The list becomes multi-choice so uploadOpt can read the checked
				// rows through dpa.
				UploadObjectActivity.TOUT_DOSSIER = true;
				UploadObjectActivity.DOSSIER_TRANSFERES = true;
				invalidateOptionsMenu();
				lv = (ListView) findViewById(R.id.listViewUploadMultipleClient);

				if (mListDemandeCreds == null || mListDemandeCreds.size() == 0) {
					Toast.makeText(UploadObjectActivity.this, "DataBase Vide",
							Toast.LENGTH_SHORT).show();
					demande = null;
					lv.setAdapter(null);
				} else {

					
					dpa = new UploadDemandeAdapter(
							UploadObjectActivity.this,
							R.layout.row_upload_layout, mListDemandeCreds);

					// Disabling item focus keeps focus on the rows themselves, so taps reach the
					// list's choice handling.
					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lv.setItemsCanFocus(false);

					lv.setAdapter(dpa);
					registerForContextMenu(lv);
				}
				
			}
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myLoading();
		}

		@Override
		protected void onProgressUpdate(DemandeCred... values) {
			
		}
		

	}
	
	/**
	 * Uploads every dossier in lDemandeCreds, shows progress in PrBar, and returns CONNEXION_NON,
	 * CONNEXION_ERROR or OPERATION_END.
	 */
	class MaClassAsyUp extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... params) {

			// One DAO per record type, created once and reused across all dossiers to store each
			// post date after a successful send.
			ProspectDaoBase prospectDaoBase = new ProspectDaoBase(
					UploadObjectActivity.this);
			ClientDaoBase clientDaoBase = new ClientDaoBase(
					UploadObjectActivity.this);
			DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(
					UploadObjectActivity.this);
			AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(
					UploadObjectActivity.this);
			ReferenceDaoBase referenceDaoBase = new ReferenceDaoBase(
					UploadObjectActivity.this);
			GarrantieObDaoBase garrantieObDaoBase = new GarrantieObDaoBase(UploadObjectActivity.this);
			ClassCreditoEvalDao classCreditoEvalDao = new ClassCreditoEvalDao(UploadObjectActivity.this);
			ClassDenreeDao classDenreeDao = new ClassDenreeDao(UploadObjectActivity.this);
			CycleAgriDao cycleAgriDao = new CycleAgriDao(UploadObjectActivity.this);
			ClassExploitationAgriDao classExploitationAgriDao = new ClassExploitationAgriDao(UploadObjectActivity.this);
			AnalyseDao analyseDao = new AnalyseDao(UploadObjectActivity.this);
			
			// Assurance
			FormulaireAdhesionDao formulaireAdhesionDao = new FormulaireAdhesionDao(UploadObjectActivity.this);
			ProductionAssureeDao productionAssureeDao = new ProductionAssureeDao(UploadObjectActivity.this);
			
			// compteurDossier numbers the dossiers in the progress text. For example, with three
			// dossiers the second one shows " Upload Dossier  2 / 3  " followed by a newline.
			int compteurDossier = 0;
			Integer integer = null;
			for (DemandeCred demandeCr : lDemandeCreds) {
				compteurDossier++;
				String infoDossier = " Upload Dossier  " + compteurDossier + " / "+ lDemandeCreds.size() + "  \n";
				
				// Connectivity is checked before each dossier. Losing it stops the batch with
				// CONNEXION_NON, and dossiers already processed keep their saved post dates.
				httpd = new DOAHttp(UploadObjectActivity.this);

				if (!httpd.isconnect(UploadObjectActivity.this)) {

					integer = CONNEXION_NON;
					return integer;
				}

				// verify stays true only if every part that needed sending succeeded. An echec, an
				// unknown reply or a reply with missing fields clears it, but the dossier's
				// remaining parts are still tried.
				Boolean verify = true;
				// UP prospect
				Prospect prospect = demandeCr.getClient().getProspect();
				if (prospect != null) {
					if (prospect.getDatePost().equalsIgnoreCase("0-0-0")) {
						// verifier si la date n'a pas été postée
						ValeurRetour valeurRetourPr = httpd.upProspect(prospect,
								LoginActivity.agentCredit);

						// Replies are handled in this order. Null fields count as failure. "echec"
						// shows the server message. "errorserver" ends the whole batch with
						// CONNEXION_ERROR. "reussi" stores the returned post date locally through
						// updateAfterUp, which keeps the part from being sent again. Anything else
						// is a failure.
						if (valeurRetourPr != null
								&& valeurRetourPr.getReponseOper() != null
								&& valeurRetourPr.getReponseServer() != null) {

							if (valeurRetourPr.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {

								verify = false;
								publishProgress(valeurRetourPr
										.getReponseServer());

							} else if (valeurRetourPr.getReponseOper()
									.equalsIgnoreCase("errorserver")) {

								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourPr.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {
								prospect.setDatePost(valeurRetourPr
										.getDatePost());

								prospectDaoBase.updateAfterUp(prospect);

								publishProgress(infoDossier + " ( Upload prospect ..... )");

							} else {
								verify = false;
								publishProgress("=============");
							}
						} else {
							verify = false;
							publishProgress("..................");

						}

					}
				}
				// fin up prospect
				// debut Avaliseur
				Avaliseur avaliseur = demandeCr.getAvaliseurDem();
				
				// Same reply handling as the prospect. A null avaliseur is skipped without
				// affecting verify.
				if (avaliseur != null) {
					if (avaliseur.getDatePost().equalsIgnoreCase("0-0-0")) {
						ValeurRetour valeurRetourAv = httpd.upAvaliseur(avaliseur,
								LoginActivity.agentCredit);

						if (valeurRetourAv != null
								&& valeurRetourAv.getReponseOper() != null
								&& valeurRetourAv.getReponseServer() != null) {

							if (valeurRetourAv.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {

								verify = false;
								publishProgress(valeurRetourAv
										.getReponseServer());

							} else if (valeurRetourAv.getReponseOper()
									.equalsIgnoreCase("errorserver")) {

								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourAv.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {
								avaliseur.setDatePost(valeurRetourAv
										.getDatePost());

								avaliseurDaoBase.updateAfterUp(avaliseur);

								publishProgress(infoDossier + " ( Upload avaliseur ...)");

							} else {
								verify = false;
								publishProgress("=======================");
							}
						} else {
							verify = false;
							publishProgress("..................");

						}
					}
				}
				// fin up Avaliseur
				// up client
				Client client = demandeCr.getClient();
				
				// Same handling for the client record itself.
				if (client != null) {

					if (client.getDatePost().equalsIgnoreCase("0-0-0")) {
						// verifier si la date n'a pas été postée
						ValeurRetour valeurRetourCl = httpd.upClient(client,
								LoginActivity.agentCredit);

						if (valeurRetourCl != null
								&& valeurRetourCl.getReponseOper() != null
								&& valeurRetourCl.getReponseServer() != null) {

							if (valeurRetourCl.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {

								verify = false;
								publishProgress(valeurRetourCl
										.getReponseServer());

							} else if (valeurRetourCl.getReponseOper()
									.equalsIgnoreCase("errorserver")) {

								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourCl.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {
								client.setDatePost(valeurRetourCl.getDatePost());

								clientDaoBase.updateAfterUp(client);

								publishProgress(infoDossier + " ( Upload client ..... ) ");

							} else {
								verify = false;
								publishProgress("===========================");
							}
						} else {
							verify = false;
							publishProgress("...... ");

						}

					}
				}
				// fin up client
				//start up reference
				Reference reference = demandeCr.getClient().getReference();

				// The reference hangs off the client and uses the same handling.
				if (reference != null) {

					if (reference.getDatePost().equalsIgnoreCase("0-0-0")) {
						// verifier si la date n'a pas été postée
						ValeurRetour valeurRetourRef = httpd.upReference(reference,
								LoginActivity.agentCredit);

						if (valeurRetourRef != null
								&& valeurRetourRef.getReponseOper() != null
								&& valeurRetourRef.getReponseServer() != null) {

							if (valeurRetourRef.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {

								verify = false;
								publishProgress(valeurRetourRef.getReponseServer());

							} else if (valeurRetourRef.getReponseOper()
									.equalsIgnoreCase("errorserver")) {

								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourRef.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {
								reference.setDatePost(valeurRetourRef.getDatePost());

								referenceDaoBase.updateAfterUp(reference);

								publishProgress(infoDossier + " ( Upload Reference ..... ) ");

							} else {
								verify = false;
								publishProgress("===================");
							}
						} else {
							verify = false;
							publishProgress("..................");

						}

					}
				}
				// fin up reference
				//start up demande credit

				if (demandeCr.getDatePost().equalsIgnoreCase("0-0-0")) {
					// The credit request itself goes out after its prospect, avaliseur, client and
					// reference have been tried.
					System.out.println("GOD li la lila ");
					// verifier si la date n'a pas été postée
					ValeurRetour valeurRetour = httpd.upDemandeCr(demandeCr,
							LoginActivity.agentCredit);

					if (valeurRetour != null
							&& valeurRetour.getReponseOper() != null
							&& valeurRetour.getReponseServer() != null) {

						if (valeurRetour.getReponseOper().trim()
								.equalsIgnoreCase("echec")) {

							verify = false;
							publishProgress(valeurRetour.getReponseServer());

						} else if (valeurRetour.getReponseOper().equalsIgnoreCase(
								"errorserver")) {

							verify = false;
							integer = CONNEXION_ERROR;
							return integer;
						} else if (valeurRetour.getReponseOper().trim()
								.equalsIgnoreCase("reussi")) {
							demandeCr.setDatePost(valeurRetour.getDatePost());

							demandeCredDaoBase.updateAfterUp(demandeCr);

							publishProgress(infoDossier + " ( Upload demande de crédit .... ) ");

						} else {
							verify = false;
							publishProgress("================");
						}
					} else {
						verify = false;
						publishProgress("..................");

					}

				}

				//fin up demande credit



				// Debut  Garruntie objet
				List<GarrantieOb> lGarrantieObs = demandeCr.getlGarrantieOb();
				// For child lists, each unposted item is sent in turn. compteur gives its position
				// in the progress text: the second of three garanties shows "( Upload garantie
				// ..... 2 / 3 )". Items already posted still advance the counter.
				if (lGarrantieObs != null) {
					int compteur = 0;
					for (GarrantieOb garrantieOb : lGarrantieObs)
					{	
						compteur++;
						if(garrantieOb.getDatePost().equalsIgnoreCase("0-0-0"))
						{
							// verifier si la date n'a pas été postée
							ValeurRetour valeurRetourGtie = httpd.upGarantie(garrantieOb,
									LoginActivity.agentCredit);

							if (valeurRetourGtie != null
									&& valeurRetourGtie.getReponseOper() != null
									&& valeurRetourGtie.getReponseServer() != null) {

								if (valeurRetourGtie.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {

									verify = false;
									publishProgress(valeurRetourGtie.getReponseServer());

								} else if (valeurRetourGtie.getReponseOper().equalsIgnoreCase(
										"errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourGtie.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {
									garrantieOb.setDatePost(valeurRetourGtie.getDatePost());

									garrantieObDaoBase.updateAfterUp(garrantieOb);

									publishProgress(infoDossier + "( Upload garantie ..... " + compteur + " / "+ lGarrantieObs.size() + " )");

								} else {
									verify = false;
									publishProgress("================");
								}
							} else {
								verify = false;
								publishProgress("..................");
							}
						}

					}
				}
				//Fin Garantie Objet


				//start Evaluation
				List<ClassCreditoEval> lClassCreditoEvals = demandeCr.getlCreditoEval();
				// Same per-item pattern for the credit evaluations.
				if (lClassCreditoEvals != null) {
					int compteur = 0;
					for (ClassCreditoEval classCreditoEval : lClassCreditoEvals)
					{	
						compteur++;
						if(classCreditoEval.getDatePost().equalsIgnoreCase("0-0-0"))
						{
							// verifier si la date n'a pas été postée
							ValeurRetour valeurRetourCrtEval = httpd.upEvalCredito(classCreditoEval,
									LoginActivity.agentCredit);

							if (valeurRetourCrtEval != null
									&& valeurRetourCrtEval.getReponseOper() != null
									&& valeurRetourCrtEval.getReponseServer() != null) {

								if (valeurRetourCrtEval.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {

									verify = false;
									publishProgress(valeurRetourCrtEval.getReponseServer());

								} else if (valeurRetourCrtEval.getReponseOper().equalsIgnoreCase(
										"errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourCrtEval.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {
									classCreditoEval.setDatePost(valeurRetourCrtEval.getDatePost());

									classCreditoEvalDao.updateAfterUp(classCreditoEval);

									publishProgress(infoDossier + " ( Upload Evaluation de crédit  ..... "+ compteur + " / "+ lClassCreditoEvals.size() + " )");

								} else {
									verify = false;
									publishProgress("====================");
								}
							} else {
								verify = false;
								publishProgress("..................");
							}
						}

					}
				}
				//fin Evaluation

				//start Denree
				List<ClassDenree> lClassDenree = demandeCr.getlClassDenrees();
				// Same per-item pattern for the denrées.
				if (lClassDenree != null) {
					int compteur = 0;
					for (ClassDenree classDenree : lClassDenree)
					{	
						compteur++;
						if(classDenree.getDatePost().equalsIgnoreCase("0-0-0"))
						{
					
							
							// verifier si la date n'a pas été postée
							ValeurRetour valeurRetourDenree = httpd.upDenreeCult(classDenree,
									LoginActivity.agentCredit);

							if (valeurRetourDenree != null
									&& valeurRetourDenree.getReponseOper() != null
									&& valeurRetourDenree.getReponseServer() != null) {

								if (valeurRetourDenree.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {

									verify = false;
									publishProgress(valeurRetourDenree.getReponseServer());

								} else if (valeurRetourDenree.getReponseOper().equalsIgnoreCase(
										"errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourDenree.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {
									classDenree.setDatePost(valeurRetourDenree.getDatePost());

									classDenreeDao.updateAfterUp(classDenree);

									publishProgress(infoDossier + " ( Upload Denrée  ..... "+ compteur + " / "+ lClassDenree.size() + " )");

								} else {
									verify = false;
									publishProgress("======================");
								}
							} else {
								verify = false;
								publishProgress("..................");
							}
						}

					}
				}
				//fin Denree
				//start Cycle Agri
				List<CycleAgri> lCycleAgri = demandeCr.getlCycleAgri();
				// Same per-item pattern for the agricultural cycles.
				if (lCycleAgri != null) {
					int compteur = 0;
					for (CycleAgri cycleAgri : lCycleAgri)
					{
						compteur++;
						if(cycleAgri.getDatePost().equalsIgnoreCase("0-0-0"))
						{
							// verifier si la date n'a pas été postée
							ValeurRetour valeurRetourClAg = httpd.upCycleAgri(cycleAgri,
									LoginActivity.agentCredit);

							if (valeurRetourClAg != null
									&& valeurRetourClAg.getReponseOper() != null
									&& valeurRetourClAg.getReponseServer() != null) {

								if (valeurRetourClAg.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {

									verify = false;
									publishProgress(valeurRetourClAg.getReponseServer());

								} else if (valeurRetourClAg.getReponseOper().equalsIgnoreCase(
										"errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourClAg.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {
									cycleAgri.setDatePost(valeurRetourClAg.getDatePost());

									cycleAgriDao.updateAfterUp(cycleAgri);

									publishProgress(infoDossier + "( Upload Cycle Agricole  ..... "+ compteur + " / "+ lCycleAgri.size() + " )");

								} else {
									verify = false;
									publishProgress("===================");
								}
							} else {
								verify = false;
								publishProgress("..................");
							}
						}
					

					}
				}
				//fin Cycle Agri

				//start exploitation Agricole

				List<ClassExploitationAgri> lClassExploitationAgri = demandeCr.getLiClassExploitationAgris();
				// Same per-item pattern for the agricultural exploitations.
				if (lClassExploitationAgri != null) {
					int compteur = 0;
					for (ClassExploitationAgri classExploitationAgri : lClassExploitationAgri)
					{	
						compteur++;
						if(classExploitationAgri.getDatePost().equalsIgnoreCase("0-0-0"))
						{
							// verifier si la date n'a pas été postée
							ValeurRetour valeurRetourExpAgr = httpd.upExploitationAgri(classExploitationAgri,
									LoginActivity.agentCredit);

							if (valeurRetourExpAgr != null
									&& valeurRetourExpAgr.getReponseOper() != null
									&& valeurRetourExpAgr.getReponseServer() != null) {

								if (valeurRetourExpAgr.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {

									verify = false;
									publishProgress(valeurRetourExpAgr.getReponseServer());

								} else if (valeurRetourExpAgr.getReponseOper().equalsIgnoreCase(
										"errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourExpAgr.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {
									classExploitationAgri.setDatePost(valeurRetourExpAgr.getDatePost());

									classExploitationAgriDao.updateAfterUp(classExploitationAgri);

									publishProgress(infoDossier + "( Upload Exploitation Agricole  ..... "+ compteur + " / "+ lClassExploitationAgri.size() + " )");


								} else {
									verify = false;
									publishProgress("===============");
								}
							} else {
								verify = false;
								publishProgress("..................");
							}
						}
						

					}
				}

				//fin exploitation Agricole
				//start Analyse		

				Analyse analyse = demandeCr.getAnalyse();

				// The analysis is a single optional record handled like the prospect.
				if (analyse != null) {

					if (analyse.getDatePost().equalsIgnoreCase("0-0-0")) {

						ValeurRetour valeurRetourAna = httpd.upAnalyse(analyse,
								LoginActivity.agentCredit);

						if (valeurRetourAna != null
								&& valeurRetourAna.getReponseOper() != null
								&& valeurRetourAna.getReponseServer() != null) {

							if (valeurRetourAna.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {
								verify = false;
								publishProgress(valeurRetourAna.getReponseServer());

							} else if (valeurRetourAna.getReponseOper()
									.equalsIgnoreCase("errorserver")) {
								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourAna.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {

								analyse
										.setDatePost(valeurRetourAna.getDatePost());
								analyseDao.updateAfterUp(analyse);

								publishProgress(infoDossier +" ( Upload Analyse ..... )");

							} else {
								verify = false;
								publishProgress("==================");
							}

						} else {
							verify = false;
							publishProgress("..................");

						}

					}
			}
				//fin Analyse

				//start Formulaire Adhe
				FormulairAdhesionObj formulairAdhesionObj = demandeCr.getFormAdhesionObj();

				if (formulairAdhesionObj != null) {

					// The adhesion form is sent only when the insurance decision equals "Y",
					// ignoring case. With a null or any other value it is skipped and doesn't
					// affect verify.
					if (demandeCr.getDecisionAssurance() != null && demandeCr.getDecisionAssurance().equalsIgnoreCase("Y")) {

						if (formulairAdhesionObj.getDatePost().equalsIgnoreCase("0-0-0")) {

							ValeurRetour valeurRetourFormA = httpd.upFormAdhe(formulairAdhesionObj,
									LoginActivity.agentCredit);

							if (valeurRetourFormA != null
									&& valeurRetourFormA.getReponseOper() != null
									&& valeurRetourFormA.getReponseServer() != null) {

								if (valeurRetourFormA.getReponseOper().trim()
										.equalsIgnoreCase("echec")) {
									verify = false;
									publishProgress(valeurRetourFormA.getReponseServer());

								} else if (valeurRetourFormA.getReponseOper()
										.equalsIgnoreCase("errorserver")) {

									verify = false;
									integer = CONNEXION_ERROR;
									return integer;
								} else if (valeurRetourFormA.getReponseOper().trim()
										.equalsIgnoreCase("reussi")) {

									formulairAdhesionObj
											.setDatePost(valeurRetourFormA.getDatePost());
									formulaireAdhesionDao.updateAfterUp(formulairAdhesionObj);

									publishProgress(infoDossier + " ( Upload Formulaire adhe ..... )");

								} else {
									verify = false;
									publishProgress("================");
								}

							} else {
								verify = false;
								publishProgress("..................");

							}

						}
					}


				}

				//fin Formulaire Adhe

				//start Production Assuree qui releve FORMULAIRE D ADHESION
				if(demandeCr.getFormAdhesionObj() != null)
				{
					List<ProductionAssuree> lProductionAssuree = demandeCr.getFormAdhesionObj().getlProductionAss();
				// The insured productions hang off the adhesion form and follow the same "Y" rule.
				if (lProductionAssuree != null && demandeCr.getDecisionAssurance() != null && demandeCr.getDecisionAssurance().equalsIgnoreCase("Y")) {

					int compteur = 0 ;
					for (ProductionAssuree productionAssuree : lProductionAssuree) {
						compteur++;
						
						if(productionAssuree.getDatePost().equalsIgnoreCase("0-0-0"))	{
							System.out.println("------------------------------------------------------------------");
							System.out.println("--"+productionAssuree.getNoDemande());
							System.out.println("--"+productionAssuree.getId());
							System.out.println("------------------------------------------------------------------");
						ValeurRetour valeurRetourProAss = httpd.upProAss(productionAssuree,
								LoginActivity.agentCredit);

						if (valeurRetourProAss != null
								&& valeurRetourProAss.getReponseOper() != null
								&& valeurRetourProAss.getReponseServer() != null) {

							if (valeurRetourProAss.getReponseOper().trim()
									.equalsIgnoreCase("echec")) {
								verify = false;
								System.out.println("---- GOD "+valeurRetourProAss.getReponseServer());
								publishProgress(valeurRetourProAss.getReponseServer());

							} else if (valeurRetourProAss.getReponseOper()
									.equalsIgnoreCase("errorserver")) {

								verify = false;
								integer = CONNEXION_ERROR;
								return integer;
							} else if (valeurRetourProAss.getReponseOper().trim()
									.equalsIgnoreCase("reussi")) {
								System.out.println("GOD: val verify Production Assurée -- =-=- "+valeurRetourProAss.getReponseOper().trim());

								productionAssuree
										.setDatePost(valeurRetourProAss.getDatePost());
								productionAssureeDao.updateAfterUp(productionAssuree);

								publishProgress(infoDossier + "( Upload Production Assurée  ..... " +  compteur + " / "+lProductionAssuree.size() + " )");

							} else {
								verify = false;
								publishProgress("====================");
							}

						} else {
							verify = false;
							publishProgress("..................");

						}
						}
					}
				}
				}
				//fin Production Assuree qui releve FORMULAIRE D ADHESION

				if (verify) {
					demandeCredDaoBase.updateAllUp(demandeCr.getNoDemande());
					System.out.println("My GOD  just verify "+demandeCr.getDecisionAssurance());
					if (demandeCr.getDecisionAssurance() == null || demandeCr.getDecisionAssurance().equalsIgnoreCase("N")) {
						formulaireAdhesionDao.delete(demandeCr.getNoDemande());
						productionAssureeDao.delete(demandeCr.getNoDemande());
					}
					

				}

			}
			// Reached after the last dossier even if some parts failed with echec. Those dossiers
			// simply aren't marked by updateAllUp.
			integer = OPERATION_END;
			return integer;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Only a completed run refreshes the screen. It reloads the untransferred dossiers
			// with an empty search, rebuilds the multi-choice list and reselects that filter in
			// the spinner.
			if (result == OPERATION_END) {
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(),
						"Opération Terminée ", Toast.LENGTH_SHORT).show();
				mListDemandeCreds = new ArrayList<DemandeCred>();
				mListDemandeCreds = new DemandeCredDaoBase(
						UploadObjectActivity.this)
						.findAllDemandeTerminerListNonUp_custom_aff("");
				if (mListDemandeCreds == null || mListDemandeCreds.size() == 0) {

					Toast.makeText(UploadObjectActivity.this, "DataBase Vide",
							Toast.LENGTH_SHORT).show();
					demande = null;
					lv.setAdapter(null);
				} else {
					dpa = new UploadDemandeAdapter(
							UploadObjectActivity.this,
							R.layout.row_upload_layout, mListDemandeCreds);

					lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lv.setItemsCanFocus(false);

					lv.setAdapter(dpa);
					registerForContextMenu(lv);
				}
				
				Tools.setSelection(VALEUR_SPIN_NON_UP, spFiltreUpload);
				
				
			} else if (result == CONNEXION_NON) {
				// A missing or failed connection only closes the dialog and shows a toast. The
				// list keeps its previous content.
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(), "Pas de connexion ",
						Toast.LENGTH_SHORT).show();
			} else if (result == CONNEXION_ERROR) {
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(),
						"Erreur de connexion retry ", Toast.LENGTH_SHORT)
						.show();
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The dialog is created here, before doInBackground can publish progress into it.
			myProDia();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Only the latest message is visible, because each publishProgress call replaces the
			// previous text.
			PrBar.setMessage(values[0]);
		}

	}

}

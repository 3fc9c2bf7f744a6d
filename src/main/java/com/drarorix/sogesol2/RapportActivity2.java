/*
 * Shows locally stored loan follow-up records in a multi-select list, filtered by a date spinner
 * and a search text, and lets the user open, end or bulk-end follow-ups. onCreate and onResume
 * load the list through TblStrategyBeanDao, and the spinner listener and text watcher re-query
 * with both filters combined. A long press stores the row in rapport through onCreateContextMenu,
 * and onContextItemSelected then acts on that row. The download button runs MaClassAsy4, which
 * replaces the local rows with the server's and refreshes the list and the date spinner. Opening a
 * follow-up sets the public static r, switchTab and switchLate, and onPause hands r to
 * RapportWrapperActivity2.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.NotreBase;
import com.sydero.dao.RapportDaoBase;
import com.sydero.dao.TblStrategyBeanDao;

import java.util.ArrayList;
import java.util.List;

public class RapportActivity2 extends Activity {
	/**
	 * Result codes returned by MaClassAsy4.doInBackground; onPostExecute tests the literals 0, 1
	 * and 2, so these values must stay as they are.
	 */
	public final static int CONNEXION_NON = 0;
	public final static int OPERATION_END = 1;
	public final static int CONNEXION_ERROR = 2;
	public final static String TELECHARGEMENT_ASYNCH = "telechargement";
	public final static String FILTER_ASYNCH = "filtreDate";
	public final static String MESSAGE_LISTE_VIDE = "Aucune information n'a été retrouvée !";
	/**
	 * Context menu item ids, added in onCreateContextMenu and dispatched in onContextItemSelected.
	 */
	private static final int TERMINER_SUIVI = 1;
	private static final int TELECHARGER_RAPPORT = 4;
	private static final int SUIVI = 5;
	private static final int ANNULER = 3;

	/**
	 * Record chosen for a follow-up; static so other screens can reach it, and read by onPause.
	 */
	public static TblStrategyBean r;
	public static boolean switchTab = false;
	public static boolean switchLate = false;
	ProgressDialog PrBar = null;
	ListView lvRapport;
	/**
	 * Row last long-pressed, set by onCreateContextMenu and read by onContextItemSelected and its
	 * dialog.
	 */
	TblStrategyBean rapport;
	TblStrategyBeanDao tblStrategyBeanDao;
	List<String> listDateRapportDu;
	String rapportDu;
	Spinner spFilter, spRapportDu;
	/**
	 * List backing the current adapter; context menu positions are resolved against it, so every
	 * adapter change must also reassign it.
	 */
	static List<TblStrategyBean> mListRapport;

	/**
	 * Records checked for the bulk end action, rebuilt each time that menu item is chosen.
	 */
	List<TblStrategyBean> tblStrategySelectionne;
	RapportAdapter2 ra;
	TextView tvNumRows, tvMin, tvMax;
	ImageButton btFilter2;
	EditText etDebut, etFin, etJourDebutFilter, etJourFinFilter, etRechercheRapport, filtreDate;
	ImageButton btDownloadRapport;
	LinearLayout llFilter;

	ArrayAdapter<String> rapportDuAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rapport_activity2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		btDownloadRapport = (ImageButton)findViewById(R.id.btDownloadRapport2);
		etDebut = (EditText)findViewById(R.id.etDateDebutFilter2);
		etFin = (EditText)findViewById(R.id.etDateFinFilter2);
		llFilter = (LinearLayout)findViewById(R.id.llFilter2);

		// Shared DAO used by the spinner and search callbacks and by onResume.
		tblStrategyBeanDao = new TblStrategyBeanDao(this);
		spRapportDu = (Spinner) findViewById(R.id.spRapportDu);
		try {
			tvNumRows = (TextView)findViewById(R.id.tvNumRows);
			// Writes today's date into the tab host label, with dashes turned into slashes; the
			// try keeps a failure here from stopping the rest of the set-up.
			TabHostRapportActivity2.lblDateToday.setText(Tools.dateCourante().replace("-", "/"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		mListRapport = new ArrayList<TblStrategyBean>();

		lvRapport = (ListView)findViewById(R.id.listViewRapport2);
		// A null result means no stored rows; in that case no adapter is set and only a toast is
		// shown.
		mListRapport =  new TblStrategyBeanDao(this).findAllStrategyInit();
		if (mListRapport == null) {
			Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
		}
		else{
			ra = new RapportAdapter2(mListRapport, this);
			try {
				tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
				if(mListRapport.size() > 0)
				{
					TabHostRapportActivity2.tvDate.setVisibility(View.VISIBLE);
					TabHostRapportActivity2.tvDate.setText("Date de téléchargement : "+Tools.dateCourante());

					System.out.println("GOD date verify "+mListRapport.get(1).getCrrcs_fecha_cierre());
					mListRapport.get(1).getCrrcs_fecha_cierre().substring(0, 10);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Multiple choice is needed by the select-all and end-all menu actions, which work on
			// checked positions.
			lvRapport.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			lvRapport.setItemsCanFocus(false);
			lvRapport.setAdapter(ra);
			// Enables the per-row long-press menu built in onCreateContextMenu.
			registerForContextMenu(lvRapport);
		}		
		//Remplissage du spinner date rapport
		fillListDate();


		// Each date chosen re-queries with that date plus the current search text, so the two
		// filters always apply together.
		spRapportDu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3){

				// This callback reads etRechercheRapport, which is only assigned further down in
				// onCreate, so it relies on running after onCreate has finished.
				rapportDu = arg0.getSelectedItem().toString();

				// The spinner shows dd/mm/yyyy, and inverseDate turns it into yyyy-mm-dd before
				// the query.
				mListRapport = tblStrategyBeanDao.findAllStrategyInit_by_date_custom(inverseDate(rapportDu), etRechercheRapport.getText().toString()) ;
				if (mListRapport == null) {
					lvRapport.setAdapter(null);
					tvNumRows.setText("Nombre de prêt : 0");
					Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
				}
				else{
					RapportAdapter2 ra = new RapportAdapter2(mListRapport, RapportActivity2.this);
					lvRapport.setAdapter(ra);
					tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));	
					registerForContextMenu(lvRapport);
				}
			}
		});

		etRechercheRapport = (EditText)findViewById(R.id.etRechercheRapport2);
		etRechercheRapport.addTextChangedListener(new TextWatcher() { 
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Re-queries on every edit with the spinner's current date; any exception, for
			// instance when the spinner has no selected item, is treated as an empty result.
			@Override
			public void afterTextChanged(Editable s) {
				try {
					mListRapport = tblStrategyBeanDao.findAllStrategyInit_by_date_custom(inverseDate(spRapportDu.getSelectedItem().toString()), s.toString());
				} catch (Exception e) {
					e.printStackTrace();
					mListRapport = null;
				}
				if (mListRapport == null) {
					lvRapport.setAdapter(null);
					tvNumRows.setText("Nombre de prêt : 0");
					Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
				}
				else{
					RapportAdapter2 ra = new RapportAdapter2(mListRapport, RapportActivity2.this);
					lvRapport.setAdapter(ra);
					tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));	
					registerForContextMenu(lvRapport);
				}
			}
		});

		btDownloadRapport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				MaClassAsy4 maClassAsy4 = new MaClassAsy4();
				maClassAsy4.execute("ll");
			}
		});

	}
	/**
	 * Agents whose type is "FDR" leave the app from here; any other agent goes back to the main
	 * menu, with this screen finished first.
	 */
	@Override
	public void onBackPressed() {
		if (LoginActivity.agentCredit.getTypeOC().equals("FDR")) 
		{
			Tools.exitFromApp(RapportActivity2.this);
		}else{
			finish();
			startActivity(new Intent(RapportActivity2.this, MainMenuActivity.class));
		}

	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		item.getItemId();
		// The row to act on comes from rapport, not from this menu info.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {

		case TERMINER_SUIVI:
			// Loaded before the dialog opens; the Oui handler only checks whether it is null
			// before reloading.
			final List<TblStrategyBean> listeInit = new TblStrategyBeanDao(this).findAllStrategyInit();

			// Only a record whose state equals STRG_UPDATE can be ended; any other state only gets
			// a toast.
			if(rapport.getEtat_strgt().equalsIgnoreCase(NotreBase.STRG_UPDATE)){

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Confirmation");
				dialog.setMessage("Êtes-vous sûr de vouloir terminer ce suivi ?");
				dialog.setNegativeButton("Non", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setPositiveButton("Oui", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The record is keyed by its closing date and operation number.
						new TblStrategyBeanDao(RapportActivity2.this).updateToTerminer(rapport.getCrrcs_fecha_cierre(), rapport.getCrrcs_operacion());

						if (listeInit == null) {
							Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
						}
						else{
							// Reloads all records so the ended follow-up shows its new state, then
							// rebinds the list with the same choice mode as onCreate.
							mListRapport =  new TblStrategyBeanDao(RapportActivity2.this).findAllStrategyInit();
							ra = new RapportAdapter2(mListRapport, RapportActivity2.this);
							try {
								tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
							} catch (Exception e) {
								e.printStackTrace();
							}

							lvRapport.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
							lvRapport.setItemsCanFocus(false);
							lvRapport.setAdapter(ra);
							//Quand on termine, on actualise le spinner
							Tools.setSelection("", spRapportDu);

							registerForContextMenu(lvRapport);
						}
					}
				});

				dialog.create();
				dialog.show();
			}
			else {
				Toast.makeText(this, "Impossible de terminer le suivi", Toast.LENGTH_LONG).show();
			}

			break;

		case SUIVI:
			// The new bean is replaced at once, so r ends up referring to the same object as
			// rapport.
			r = new TblStrategyBean();
			r = rapport;
			switchTab = true;
			TabHostRapportActivity2.tvClient.setVisibility(View.VISIBLE);
			TabHostRapportActivity2.tvDemande.setVisibility(View.VISIBLE);
			// Fills the tab host header with the client's surname, first names and loan number.
			TabHostRapportActivity2.tvClient.setText("Client : " + r.getCrrcs_apellidos() + " " + r.getCrrcs_nombres());
			TabHostRapportActivity2.tvDemande.setText("N° de prêt : " + r.getCrrcs_operacion());
			switchLate = true;
			r.getEtat_strgt().trim().equalsIgnoreCase(NotreBase.STRG_UPDATE);

			// Switches the tab host to its second tab, where the follow-up for r is handled.
			TabHostRapportActivity2.tabhost.setCurrentTab(1);
			break;
		case ANNULER:
			break;

		case TELECHARGER_RAPPORT:
			RapportDaoBase rapportDaoBase = new RapportDaoBase(this);
			Toast.makeText(this, "Opération réussie !", Toast.LENGTH_SHORT).show();
			break;
		}

		// Every branch falls through to the superclass result.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo); 
		// info.position indexes mListRapport, so it must hold the same rows as the adapter the
		// user pressed on.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		rapport = new TblStrategyBean();
		menu.setHeaderTitle(mListRapport.get(info.position).getCrrcs_apellidos() + " " + mListRapport.get(info.position).getCrrcs_nombres());
		rapport = mListRapport.get(info.position);

		// Records already in the STRG_UPDATE state offer modify, end and cancel; any other record
		// offers only a new follow-up or cancel.
		if(rapport.getEtat_strgt().equalsIgnoreCase(NotreBase.STRG_UPDATE))
		{
			menu.add(0, SUIVI, 0, "Modifier suivi");
			menu.add(0, TERMINER_SUIVI, 0, "Terminer suivi");
			menu.add(0, ANNULER, 0, "Annuler");
		}
		else
		{
			menu.add(0, SUIVI, 0, "Nouveau suivi");
			menu.add(0, ANNULER, 0, "Annuler");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rapport_activity2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Bouton Up : retour au niveau supérieur de l'application
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt:
			// Finishes this screen before starting the main menu.
			finish();
			Intent atg = new Intent(RapportActivity2.this, MainMenuActivity.class);
			startActivity(atg);
			break;

		case R.id.selectionnertt:
			try {
				// Checks every row whose state is STRG_UPDATE; rows that are already checked stay
				// checked, since nothing is unchecked here.
				for (int i = 0; i < lvRapport.getCount(); i++) {
					RapportAdapter2 uda=(RapportAdapter2) lvRapport.getAdapter();
					if(((TblStrategyBean) uda.getItem(i)).getEtat_strgt().equalsIgnoreCase(NotreBase.STRG_UPDATE)){
						lvRapport.setItemChecked(i, true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.terminertt:
			tblStrategySelectionne = new ArrayList<TblStrategyBean>();
			// Maps list positions to checked flags; an entry can still be present with a false
			// value, hence the test inside the loop.
			SparseBooleanArray checkedItems = lvRapport.getCheckedItemPositions();
			int checkedItemsCount = checkedItems == null ? 0 : checkedItems.size();
			tblStrategySelectionne = new ArrayList<TblStrategyBean>();
			if (checkedItemsCount==0) {
				tblStrategySelectionne = new ArrayList<TblStrategyBean>();
				Toast.makeText(this, "Aucun suivi selectionné  !", Toast.LENGTH_SHORT).show();
			}			
			else {
				// Get ids of the selected item(s)
				for (int i = 0; i < checkedItemsCount; i++) {
					int position = checkedItems.keyAt(i);
					if (checkedItems.valueAt(i)) {
						tblStrategySelectionne.add((TblStrategyBean) lvRapport.getAdapter().getItem(position));
					}
				}

				// Can be empty even when the map had entries, if every remaining entry is false.
				if(tblStrategySelectionne.size()>0){

					AlertDialog.Builder dialogs = new AlertDialog.Builder(this);
					dialogs.setTitle("Confirmation");
					dialogs.setMessage("Êtes-vous sûr de vouloir terminer le(s) suivis sélectionné(s)?");
					dialogs.setNegativeButton("Non", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Declining drops the collected selection.
							tblStrategySelectionne = new ArrayList<TblStrategyBean>();
						}
					});
					dialogs.setPositiveButton("Oui", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							if (tblStrategySelectionne != null) {

								for (int i = 0; i < tblStrategySelectionne.size(); i++) {
									// Each selected record is ended only if it is still in the
									// STRG_UPDATE state; other records are skipped.
									if(tblStrategySelectionne.get(i).getEtat_strgt().equalsIgnoreCase(NotreBase.STRG_UPDATE))
									{
										TblStrategyBeanDao tblStrategyBeanDao = new TblStrategyBeanDao(RapportActivity2.this);
										tblStrategyBeanDao.updateToTerminer(tblStrategySelectionne.get(i).getCrrcs_fecha_cierre(), tblStrategySelectionne.get(i).getCrrcs_operacion());
									}
								}
								// After the loop the full list is reloaded and rebound, which also
								// clears the checked rows.
								mListRapport =  new TblStrategyBeanDao(RapportActivity2.this).findAllStrategyInit();
								ra = new RapportAdapter2(mListRapport,RapportActivity2.this);
								tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
								lvRapport.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
								lvRapport.setItemsCanFocus(false);
								lvRapport.setAdapter(ra);
								registerForContextMenu(lvRapport);
							}
							else{
								Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
							}

						}
					});
					dialogs.create();
					dialogs.show();

				}
				else{
					Toast.makeText(this, "Aucun suivi selectionné  !", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}



	/*
	 *Inittialisation de la barre de progression 
	 */
	public void myProDia()
	{
		// Non-cancelable, so it stays on screen until onPostExecute dismisses it for result code
		// 0, 1 or 2.
		PrBar = new ProgressDialog(RapportActivity2.this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}


	/**
	 * Retourner la postion d'une valeur dans une liste
	 */
	public int getPosition(String[] tab,String val)
	{
		// Returns the first index whose entry equals the trimmed value, ignoring case; with no
		// match it returns 0, like a match in the first slot. For example, {"A", "b"} with " B "
		// gives 1.
		int index = 0;
		for (int i = 0; i < tab.length; i++) 
		{
			if(val.trim().equalsIgnoreCase(tab[i]))
			{
				index = i;
				break;
			}
		}

		return index;
	}


	/**
	 * Expects at least three parts split on "/"; null or empty input gives an empty string.
	 */
	public String inverseDate(String oDate){
		String s = "";
		if(oDate != null){
			if(!oDate.equalsIgnoreCase("")){
				// jj/mm/aaaa -> aaaa-mm-jj
				String[] donee = oDate.split("/");

				s = donee[2]+"-"+donee[1]+"-"+donee[0];
			}
		}
		return s;
	}

	/**
	 * Reverse of inverseDate, splitting on "-" and joining the parts in reverse order with "/".
	 */
	public String inverseDate2(String oDate){
		String s = "";
		if(oDate != null){
			if(!oDate.equalsIgnoreCase("")){
				// aaaa-mm-jj -> jj/mm/aaaa
				String[] donee = oDate.split("-");

				s = donee[2]+"/"+donee[1]+"/"+donee[0];
			}
		}
		return s;
	}

	@Override
	protected void onPause(){
		super.onPause();
		try {
			// Passes a chosen record in the STRG_UPDATE state on to RapportWrapperActivity2; the
			// catch covers r still being null when no follow-up has been opened.
			if(r.getEtat_strgt().trim().equalsIgnoreCase(NotreBase.STRG_UPDATE)){
				RapportWrapperActivity2.rapportInteractif2 = r;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the date spinner before reloading, so dates added meanwhile appear.
		fillListDate();	
		mListRapport = new ArrayList<TblStrategyBean>();
		mListRapport =  tblStrategyBeanDao.findAllStrategyInit();
		// The count set here comes from all records; it is overwritten further down when the
		// search-filtered list is not null.
		if((mListRapport == null) || (mListRapport.size() == 0))
		{
			tvNumRows.setText("Nombre de prêt (s) : 0");
			TabHostRapportActivity2.tvClient.setText("Client : ");
		}
		else{
			tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));	
			TabHostRapportActivity2.tvClient.setText("Client : ");
		}

		try {
			// Hides the client and loan labels that were shown when a follow-up was opened.
			TabHostRapportActivity2.tvClient.setVisibility(View.GONE);
			TabHostRapportActivity2.tvDemande.setVisibility(View.GONE);
			mListRapport.get(1).getCrrcs_fecha_cierre().substring(0, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		registerForContextMenu(lvRapport);
		// This final query filters by the search text only, not by the spinner date, and its
		// result is the one shown.
		mListRapport = tblStrategyBeanDao.findAllStrategyInit_custom(etRechercheRapport.getText().toString());
		if (mListRapport == null) {
			lvRapport.setAdapter(null);
			Toast.makeText(getApplicationContext(), MESSAGE_LISTE_VIDE, Toast.LENGTH_SHORT).show();
		}
		else{
			RapportAdapter2 ra = new RapportAdapter2(mListRapport, this);
			lvRapport.setAdapter(ra);
			tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));	
			registerForContextMenu(lvRapport);
		}
	}

	public void fillListDate(){

		// When no date is found, the spinner keeps whatever adapter it had before.
		listDateRapportDu = new TblStrategyBeanDao(getApplicationContext()).findAllDate();

		if ((listDateRapportDu != null) && (listDateRapportDu.size() > 0)) 
		{
			rapportDuAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listDateRapportDu);
			rapportDuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spRapportDu.setAdapter(rapportDuAdapter);
			Tools.setSelection("", spRapportDu);
		}
	}

	//Classe Asynchrone pour le téléchargement du donnee du serveur
	class MaClassAsy4 extends AsyncTask<String, String, Integer>{
		@Override

		protected Integer doInBackground(String... params) {
			// Stays CONNEXION_NON when there is no connection, so no local data is touched in that
			// case.
			int code = CONNEXION_NON;
			DOAHttp doaHttp =  new DOAHttp(RapportActivity2.this);
			if(doaHttp.isconnect(RapportActivity2.this) == true)
			{
				// Fetches the records for the logged-in agent.
				List<TblStrategyBean> listeServeur = doaHttp.searchReportIter(LoginActivity.agentCredit);
				if (listeServeur != null) {
					TblStrategyBeanDao tblStrategyBeanDao = new TblStrategyBeanDao(RapportActivity2.this);

					// Local initial rows are cleared before the server rows are inserted, so the
					// download replaces them rather than merging.
					tblStrategyBeanDao.deleteAllInit();

					for (TblStrategyBean rap : listeServeur) {
						// Skips a server row whose closing date and operation number are already
						// stored, so duplicates in the reply are inserted only once.
						if(!tblStrategyBeanDao.checkCodeStrate(rap.getCrrcs_fecha_cierre(), rap.getCrrcs_operacion())){
							tblStrategyBeanDao.inserer(rap);
						}
					}
					// Assigned on the background thread and read by onPostExecute, which runs
					// after this method has returned.
					mListRapport = tblStrategyBeanDao.findAllStrategyInit();
					// Same value as OPERATION_END.
					code = 1;
				}else{
					code = CONNEXION_ERROR;
				}
			}
			return code;

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Every handled code dismisses the dialog opened in onPreExecute before showing its
			// toast.
			if(result == 1){//Si téléchargement réussi

				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();

				// A successful download with no rows clears the list and the download date label.
				if((mListRapport == null) || (mListRapport.size() == 0))
				{
					TabHostRapportActivity2.tvDate.setText("Date de téléchargement : ");
					lvRapport.setAdapter(null);
					tvNumRows.setText("Nombre de prêt : 0");
					Toast.makeText(getApplicationContext(), "Pas de nouveau rapport disponible ", Toast.LENGTH_SHORT).show();
				}
				else if(mListRapport.size() > 0)
				{
					ra = new RapportAdapter2(mListRapport, RapportActivity2.this);
					lvRapport.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					lvRapport.setItemsCanFocus(false);
					lvRapport.setAdapter(ra);
					tvNumRows.setText("Nombre de prêt (s) :"+String.valueOf(mListRapport.size()));
					TabHostRapportActivity2.tvDate.setVisibility(View.VISIBLE);
					TabHostRapportActivity2.tvClient.setVisibility(View.GONE);
					TabHostRapportActivity2.tvDate.setText("Date de téléchargement : "+Tools.dateCourante());

					try {
						mListRapport.get(1).getCrrcs_fecha_cierre().substring(0, 10);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Refreshes the date spinner so it lists the dates of the newly downloaded
					// rows.
					fillListDate();
				}
			}
			else if(result == 0){
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(), "Pas de connexion ", Toast.LENGTH_SHORT).show();
			}
			else if(result == 2){
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(), "Erreur de connexion retry ", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Opens the progress dialog that onPostExecute later dismisses.
			myProDia();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

			// Shows the first progress value as the dialog message; it relies on onPreExecute
			// having created PrBar.
			PrBar.setMessage(values[0]);
		}
	}

}

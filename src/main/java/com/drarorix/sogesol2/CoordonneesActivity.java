/*
 * Shows one row per insured production of the current request
 * (TabHostAssuranceRecoltActivity.demandeAss), lets the user capture GPS coordinates for a row or
 * clear them, and writes every row back through ProductionAssureeDao on save. onResume reloads the
 * static lpa list and rebuilds the rows with fillCoordonnees, giving each row's views ids derived
 * from its list index so that click handlers can find that row's text views and its
 * ProductionAssuree. A capture registers this activity for GPS updates and starts MaClassAsyLoca2,
 * which spins until onLocationChanged or the progress dialog's cancel changes the shared
 * latitude/longitude fields. Its onPostExecute then writes the values into the row and into lpa.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.Derive;
import com.sydero.bean.ProductionAssuree;
import com.sydero.bean.Variete;
import com.sydero.dao.DeriveDao;
import com.sydero.dao.ProductionAssureeDao;
import com.sydero.dao.VarieteDao;

import java.util.ArrayList;
import java.util.List;

public class CoordonneesActivity extends Activity implements LocationListener{

	LinearLayout llCoordonneesParent,ligneARChildDyn;
	Button btRemoveLocation,btSauvegarder;
	List<String> listDescriptionVariete,listDescriptionDerive,mListLattitude,mListLongitude;
	List<Derive> mListDerives;	
	List<Variete> mListVarietes;
	private static final int LOCATION_OK = 2 ;
	private TextView tvVarieteDyn,tvDeriveDyn,tvLattitudeDyn,tvLongitudeDyn;
	private EditText etLattitude,etLongitude;
	ImageButton btLocationDyn;
	private Button btRemoveLocationDyn;	
	private static final int GPS_OFF = 1 ;
	/**
	 * Id base for the next row, in step with the row's index in lpa as long as it starts at 0. For
	 * example, the third row (compteur 2) gets button ids 2, latitude view id 2002 and longitude
	 * view id 4002.
	 */
	int compteur=0;
	ProgressDialog PrBar= null;
	// Volatile: MaClassAsyLoca2 waits on them in its own thread while onLocationChanged sets them.
	public volatile Double longitude =0.0 ,latitude= 0.0;

	private MaClassAsyLoca2 maClassAsy=null;
	LocationManager locaPr=null;
	String nomp="gps";

	/**
	 * Shared by capture, clearing and saving; replaced by a fresh DAO load in onCreate and in each
	 * onResume.
	 */
	public static List<ProductionAssuree>lpa=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coordonnees);
		// Both start at zero because the waiting task treats 0.0/0.0 as "no fix yet".
		longitude =0.0;
		latitude=0.0;

		llCoordonneesParent = (LinearLayout) this.findViewById(R.id.llCoordonnees);
		btSauvegarder=(Button)findViewById(R.id.btSauvegarderARC);

		lpa = new ArrayList<ProductionAssuree>();			
		lpa = new ProductionAssureeDao(this).getListProduction(TabHostAssuranceRecoltActivity.demandeAss.getNoDemande());

		locaPr =(LocationManager)getSystemService(Context.LOCATION_SERVICE);

		btSauvegarder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is cleared first; lpa is already loaded, so the loop below still has
				// every row to save.
				TabHostAssuranceRecoltActivity.demandeAss=null;	
				try 
				{
					// Each row is updated in turn; if one update throws, the later rows are not
					// saved, no toast is shown and the screen stays open, while earlier rows keep
					// their update.
					for(int i=0;i<lpa.size();i++){
						new ProductionAssureeDao(CoordonneesActivity.this).update(lpa.get(i));
					}				
					Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
					// Ends this screen and opens the main menu in its place.
					finish();
					startActivity(new Intent(CoordonneesActivity.this,MainMenuActivity.class));										
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		// These edit texts receive each fix as text in onLocationChanged; all their watcher
		// callbacks are empty.
		etLongitude=new EditText(this);
		etLongitude.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {									
			}						
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}					
			@Override
			public void afterTextChanged(Editable s) {				
			}
		});

		etLattitude=new EditText(this);
		etLattitude.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {			
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {			
			}			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});	
	}

	/**
	 * Builds one horizontal row per entry of the given list and appends it to llCoordonneesParent.
	 * Each row holds, left to right, the variety description, the derive description, latitude,
	 * longitude, a capture button and a "-" clear button. An empty list adds nothing, and any
	 * exception stops the build with the rows made so far left in place.
	 */
	public void fillCoordonnees (List<ProductionAssuree> lpa){

		try 
		{
			if(lpa.size()>0){
				for(int i=0;i<lpa.size();i++){
					tvVarieteDyn=new TextView(this);
					tvVarieteDyn.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));

					tvDeriveDyn=new TextView(this);
					tvDeriveDyn.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));

					tvLattitudeDyn=new TextView(this);
					tvLattitudeDyn.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
					// Handlers find a row's views by adding 2000 or 4000 to the button id
					// (compteur), and onPostExecute recovers the index by subtracting those
					// offsets.
					tvLattitudeDyn.setId(compteur+2000);
					// Placeholder text; replaced below by the coordinate stored in the row's
					// ProductionAssuree.
					tvLattitudeDyn.setText(latitude.toString());

					tvLongitudeDyn=new TextView(this);
					tvLongitudeDyn.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvLongitudeDyn.setId(compteur+4000);
					tvLongitudeDyn.setText(longitude.toString());

					btLocationDyn=new ImageButton(this);
					btLocationDyn.setImageResource(android.R.drawable.ic_menu_mylocation);
					btLocationDyn.setId(compteur);
					btLocationDyn.setOnClickListener(new View.OnClickListener() {					
						@Override
						public void onClick(final View v) {
							try 
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CoordonneesActivity.this);
								builder.setTitle("Capture des coordonnées");
								builder.setMessage("Êtes-vous sûr de vouloir capturer ces informations ?");
								builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// With the GPS provider off, the location settings screen
										// opens instead and no waiting task starts.
										if (locaPr.isProviderEnabled(nomp)){
											// Request GPS fixes at least 10000 ms and 1 m apart,
											// delivered to this activity. They are stopped in
											// onPostExecute, or in onDestroy.
											locaPr.requestLocationUpdates("gps", 10000, 1, CoordonneesActivity.this);
											maClassAsy = new MaClassAsyLoca2();
											maClassAsy.execute("ll");
										} 
										else
										{
											Intent inte =new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);					
											startActivity(inte);							
										}
										// These steps run right after the task starts, before any
										// fix arrives. They store what the row already shows into
										// lpa and aim the shared tvLongitudeDyn/tvLattitudeDyn
										// fields at this row, which onPostExecute later fills.
										tvLongitudeDyn=(TextView)findViewById(v.getId()+4000); 
										tvLattitudeDyn=(TextView)findViewById(v.getId()+2000);
										lpa.get(v.getId()).setLattitude(tvLattitudeDyn.getText().toString());
										lpa.get(v.getId()).setLongitude(tvLongitudeDyn.getText().toString());
										longitude=0.0;
										latitude=0.0;	
									}
								});
								builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										longitude=0.0;
										latitude=0.0;
										dialog.dismiss();
									}
								});
								AlertDialog alert = builder.create();
								alert.show();	
							} 
							catch (Exception e) 
							{
								e.printStackTrace();
							}
						}
					});

					// Shares the capture button's id; only ids plus 2000 or 4000 are looked up, so
					// the two buttons never have to be told apart.
					btRemoveLocationDyn=new Button(this);
					btRemoveLocationDyn.setText("-");
					btRemoveLocationDyn.setId(compteur);
					btRemoveLocationDyn.setOnClickListener(new View.OnClickListener() {									
						@Override
						public void onClick(final View v) {	
							try 
							{
								tvLongitudeDyn=(TextView)findViewById(v.getId()+4000);
								tvLattitudeDyn=(TextView)findViewById(v.getId()+2000);	

								// The confirmation appears only when both shown coordinates are
								// non-blank; otherwise the click does nothing.
								if( !tvLongitudeDyn.getText().toString().trim().equalsIgnoreCase("") && !tvLattitudeDyn.getText().toString().trim().equalsIgnoreCase("")){									
									AlertDialog.Builder builder = new AlertDialog.Builder(CoordonneesActivity.this);
									builder.setTitle("Suppression des coordonnées");
									builder.setMessage("Êtes-vous sûr de vouloir supprimer ces informations ?");
									builder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {	
											// Blanks the coordinates in lpa and on screen; they
											// reach the database only when the save button runs.
											lpa.get(v.getId()).setLattitude("");
											lpa.get(v.getId()).setLongitude("");
											tvLongitudeDyn=(TextView)findViewById(v.getId()+4000);
											tvLongitudeDyn.setText("");
											tvLattitudeDyn=(TextView)findViewById(v.getId()+2000);
											tvLattitudeDyn.setText("");
										}
									});
									builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									AlertDialog alert = builder.create();
									alert.show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}		
					});

					// The derive description goes into tvVarieteDyn and the variety description
					// into tvDeriveDyn. Because tvDeriveDyn is added first, the variety shows
					// first.
					tvVarieteDyn.setText(getDescriptionDerive(lpa.get(i).getDerive()));
					tvDeriveDyn.setText(getDescriptionVariete(lpa.get(i).getVariete()));
					tvLattitudeDyn.setText(lpa.get(i).getLattitude());
					tvLongitudeDyn.setText(lpa.get(i).getLongitude());
					latitude=0.0;
					longitude=0.0;

					ligneARChildDyn=new LinearLayout(this);
					ligneARChildDyn.addView(tvDeriveDyn);
					ligneARChildDyn.addView(tvVarieteDyn);
					ligneARChildDyn.addView(tvLattitudeDyn);
					ligneARChildDyn.addView(tvLongitudeDyn);			
					ligneARChildDyn.addView(btLocationDyn);
					ligneARChildDyn.addView(btRemoveLocationDyn);
					llCoordonneesParent.addView(ligneARChildDyn);
					// Advancing here keeps the next row's ids equal to its index i.
					compteur++;
				}				
			}
		}  
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back switches the host to its first tab and consumes the key, so this screen is not
			// finished.
			TabHostAssuranceRecoltActivity.tabhost.setCurrentTab(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void resetView() {		
		try 
		{ 
			llCoordonneesParent.removeAllViews();
			// Restarting at 0 lets the rebuilt rows' ids match the indices of the reloaded lpa.
			compteur=0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Clearing the coordinates here means a fix that arrives later, or the screen's destroy, is
		// the only thing that can end a capture.
		latitude=0.0;
		longitude=0.0;
	}

	/**
	 * A capture still waiting for a fix ends here: GPS updates stop and the waiting task is
	 * cancelled, so neither outlives the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locaPr.removeUpdates(this);
		if (maClassAsy != null)
			maClassAsy.cancel(false);
	}

	@Override
	protected void onResume(){
		super.onResume();
		try {
			// Clearing first keeps rows from being appended twice and keeps ids in line with the
			// new list.
			resetView();
			lpa=new ArrayList<ProductionAssuree>();			
			lpa =new ProductionAssureeDao(this).getListProduction(TabHostAssuranceRecoltActivity.demandeAss.getNoDemande());

			fillCoordonnees(lpa);			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.coordonnees, menu);		
		return true;
	}

	/**
	 * The dialog can be dismissed with back but not by touching outside it, and cancelling is the
	 * user's only way to end a wait with no fix.
	 */
	public void myProDia(){
		PrBar=new ProgressDialog(this);	
		PrBar.setCancelable(true);
		PrBar.setCanceledOnTouchOutside(false);
		PrBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {			
				// 1.1 marks a cancelled capture and ends the waiting loop
				longitude=1.1;
				latitude=1.1;
			}
		});						

		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez...");
		PrBar.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Any fix with a nonzero coordinate ends the waiting loop; a fix of exactly 0.0/0.0 leaves
		// it spinning.
		longitude=location.getLongitude();
		latitude=location.getLatitude();
		etLongitude.setText(longitude.toString());
		etLattitude.setText(latitude.toString());		
	}

	@Override
	public void onProviderDisabled(String provider) {	
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Reloads every variety on each call and compares trimmed text without case. It returns the
	 * first matching id, or "" for a null or blank description or when nothing matches.
	 */
	public String getCodeVariete(String desc) {
		String result="";
		mListVarietes = new VarieteDao(this).findAll();
		if (desc!=null && !desc.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListVarietes.size(); i++) {
				if (desc.trim().equalsIgnoreCase(mListVarietes.get(i).getDesc_var().trim())) { 
					result=mListVarietes.get(i).getId_var().trim();
					break;
				}
			}	
		}		
		return result;
	}

	/**
	 * Reverse of getCodeVariete: maps an id to its trimmed description, with the same reload,
	 * matching and "" fallbacks.
	 */
	public String getDescriptionVariete(String code) {
		String result="";	
		mListVarietes = new VarieteDao(this).findAll();
		if (code!=null && !code.trim().equalsIgnoreCase("")) {
			for (int i = 0; i < mListVarietes.size(); i++) {
				if (code.trim().equalsIgnoreCase(mListVarietes.get(i).getId_var().trim())) { 
					result=mListVarietes.get(i).getDesc_var().trim();
					break;
				}
			}	
		}

		return result;
	}
	/**
	 * Returns "" for a null code, when the DAO returns null or when nothing matches. Otherwise it
	 * returns the first derive whose trimmed id equals the trimmed code, ignoring case.
	 */
	public String getDescriptionDerive(String code) {
		String result="";
		if (code !=null) {
			mListDerives=new ArrayList<Derive>();
			mListDerives = new DeriveDao(this).findAll();
			listDescriptionDerive=new ArrayList<String>();
			if (mListDerives != null) {
				for (int i = 0; i < mListDerives.size(); i++) {
					if (code.trim().equalsIgnoreCase(mListDerives.get(i).getId_derive().trim())) { 
						result=mListDerives.get(i).getDesc_derive().trim();
						break;
					}
				}
			}
			else
			{
				System.out.println("** imbullshiting **");
			}
		}	

		return result;
	}

	/**
	 * Reverse of getDescriptionDerive: matches the description and returns the trimmed id, with
	 * the same null and no-match results.
	 */
	public String getCodeDerive(String desc) {
		String result="";
		if (desc !=null) {
			mListDerives=new ArrayList<Derive>();
			mListDerives = new DeriveDao(this).findAll();
			listDescriptionDerive=new ArrayList<String>();
			if (mListDerives != null) {
				for (int i = 0; i < mListDerives.size(); i++) {
					if (desc.trim().equalsIgnoreCase(mListDerives.get(i).getDesc_derive().trim())) { 
						result=mListDerives.get(i).getId_derive().trim();
						break;
					}
				}
			}
			else
			{
				System.out.println("** imbullshiting **");
			}
		}	

		return result;
	}

	/**
	 * doInBackground only returns LOCATION_OK. If the task is cancelled, AsyncTask calls
	 * onCancelled instead of onPostExecute, so the row is left unchanged.
	 */
	class MaClassAsyLoca2 extends	AsyncTask<String, String, Integer> {


		@Override
		protected Integer doInBackground(String... params) {
			// Resets on the background thread so an old value cannot end the wait at once.
			longitude =0.0;
			latitude=0.0;

			// wait until a location arrives, the dialog is cancelled or the screen is destroyed
			while( (longitude==0 && latitude==0) && !isCancelled()){
			}	
			return LOCATION_OK;
		}

		@Override
		protected void onPostExecute(Integer result){
			super.onPostExecute(result);

			// Closes the progress dialog and stops GPS delivery, since a new request is made on
			// each capture.
			if(result==LOCATION_OK){ 
				PrBar.dismiss();
				locaPr.removeUpdates(CoordonneesActivity.this);
			}
			// A cancelled capture writes "0.0" to both views instead of the marker value.
			if(longitude==1.1 && latitude==1.1){
				tvLongitudeDyn.setText("0.0");
				tvLattitudeDyn.setText("0.0");
			}
			else
			{
				tvLongitudeDyn.setText(longitude.toString());
				tvLattitudeDyn.setText(latitude.toString());
			}

			// Row index from the view id, e.g. 2003 - 2000 = 3 updates lpa.get(3).
			lpa.get(tvLattitudeDyn.getId()-2000).setLattitude(tvLattitudeDyn.getText().toString());
			lpa.get(tvLongitudeDyn.getId()-4000).setLongitude(tvLongitudeDyn.getText().toString());

			// Cleared so the next capture starts from the "no fix" state.
			longitude =0.0;
			latitude=0.0;
		}

		@Override
		protected void onPreExecute(){
			super.onPreExecute();							

			// Runs on the UI thread, so the dialog is up before the background wait begins.
			myProDia();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}		
	}	
}

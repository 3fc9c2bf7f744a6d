/*
 * Builds the main menu of image buttons for the agent held in LoginActivity.agentCredit, each
 * button opening another screen. onCreate first checks the agent's type: it either clears static
 * tab flags on other activities or opens a report screen straight away. It then sets up each
 * button the same way. The click listener is attached first, then the agent's access map is looked
 * up with one of the integer keys below, and an entry with getDrAcess() of 0 disables the button
 * and swaps in a grey bitmap. The exit button asks for confirmation, then calls exitFromApp, which
 * starts the login screen and sends the user to the home screen.
 */
package com.drarorix.sogesol2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

@SuppressLint("NewApi")
@TargetApi(9)
public class MainMenuActivity  extends Activity
{
	/**
	 * Keys into the agent's getMapClassDrAcc() map, autoboxed on lookup. Each key guards one menu
	 * button, and its entry's getDrAcess() value decides whether that button stays usable.
	 */
	private static int NOUVEAU_PROSPECT = 1;
    private static int DEMANDE_CREDIT = 2;
    private static int EVALUATION = 3;
    private static int UPLOAD = 4;
    private static int TELECHARGER_DOSSIER = 5;
    private static int RENOUVELER_CLIENT = 6;
    private static int ASSURANCE_RECOLTE = 7;
    private static int PURGER_BD = 8;
    private static int VISUALISER_RAPPORT = 9;
    private static int SIMULATION_DE_TA = 10;
    private static int RAPPORT_INTERACTIF = 11;

	int click ;
	ImageView ivNouveauProspect, ivTabhostDemandeCredit,ivTabhostEvaluation,ivExtract, ivRapport, ivUpload, ivAssurrance, ivRenouveler,ivPurgerDB,ivExit,ivEvaluation,ivDownload,ivSimulationTA, ivRapportInteractif,ivRapportInt;
	@Override
	public void onBackPressed() 
	{
		// Back goes to Tools.exitFromApp with this activity. super.onBackPressed() is not called,
		// so the default finish on back does not happen here.
		Tools.exitFromApp(this);
	}

	@Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Landscape is requested after the layout is set, so the menu is only shown sideways.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Any exception in this block is swallowed, including a null agent or type, and that also
        // skips setTitle. The access checks further down run outside this try.
        try {
        	// The comparison is case-sensitive. A KA agent stays on the menu, and the static
        	// switchTabClient and switchTabDCP flags on all three client and loan-request activity
        	// variants are set to false. Any other type gets TabHostRapportActivity2 started on
        	// top, while the rest of onCreate still builds the menu underneath.
        	if(LoginActivity.agentCredit.getTypeOC().equals("KA"))
        	{
        		ClientActivity.switchTabClient = false;
            	DemandeCreditDemandePretActivity.switchTabDCP = false;
            	
            	ClientActivity2.switchTabClient = false;
            	DemandeCreditDemandePretActivity2.switchTabDCP = false;
            	
            	ClientActivity3.switchTabClient = false;
            	DemandeCreditDemandePretActivity3.switchTabDCP = false;
        	}
        	else
        	{
        		Intent i = new Intent(this, TabHostRapportActivity2.class);
    			startActivity(i);
        	}
        	
        	// The title is "Menu Principal | " followed by getNomAg and getPrenomAg, separated by
        	// a space.
        	setTitle("Menu Principal | "+LoginActivity.agentCredit.getNomAg()+" "+LoginActivity.agentCredit.getPrenomAg());
		} catch (Exception e) {}
        
        ivRapportInteractif =(ImageView) findViewById(R.id.ivRapportInteractif);
        ivRapportInteractif.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenuActivity.this, TabHostRapportActivity2.class);
				startActivity(i);
			}
		});
        
        // The listener set above stays attached. setEnabled(false) is what keeps a disabled
        // ImageView from reporting clicks, and the rapporti_g bitmap marks it as locked. Every
        // access-checked button below repeats this with its own key and grey drawable.
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(RAPPORT_INTERACTIF).getDrAcess() == 0) {
    		ivRapportInteractif.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.rapporti_g);
    		ivRapportInteractif.setImageBitmap(bm);
    	}
        
        ivAssurrance =(ImageView) findViewById(R.id.ivAssurance);
        ivAssurrance.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenuActivity.this, ListeDemandeAActivity.class);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(ASSURANCE_RECOLTE).getDrAcess() == 0) {
    		ivAssurrance.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.assrec_g);
    		ivAssurrance.setImageBitmap(bm);
    	}
        
        ivSimulationTA = (ImageView) findViewById(R.id.ivSimulationTA);
        ivSimulationTA.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainMenuActivity.this, SimulationTAActivity.class);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(SIMULATION_DE_TA).getDrAcess() == 0) {
    		ivSimulationTA.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.sta_g);
    		ivSimulationTA.setImageBitmap(bm);
    	}
        
        ivNouveauProspect = (ImageView) findViewById(R.id.ivNouveauProspect);
        ivNouveauProspect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainMenuActivity.this, ProspectActivity.class);
				// This is the only launch from the menu that adds FLAG_ACTIVITY_NEW_TASK; the
				// other buttons start their screens without flags.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(NOUVEAU_PROSPECT).getDrAcess() == 0) {
    		ivNouveauProspect.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.nouveauprospect_g);
    		ivNouveauProspect.setImageBitmap(bm);
    	}
        
        ivUpload = (ImageView) findViewById(R.id.ivUpload);
        ivUpload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
					Intent i = new Intent(MainMenuActivity.this,UploadObjectActivity.class);
					startActivity(i);
			}
		});
		
		 if (LoginActivity.agentCredit.getMapClassDrAcc().get(UPLOAD).getDrAcess() == 0) {
     		ivUpload.setEnabled(false);
     		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.uploadfedicone_g);
     		ivUpload.setImageBitmap(bm);
     	}
		
        // The ivPoursuivreDossier view is the button tied to the EVALUATION key, and it opens
        // ListeDemandePretActivity.
        ivEvaluation = (ImageView) findViewById(R.id.ivPoursuivreDossier);
        ivEvaluation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i= new Intent(MainMenuActivity.this,ListeDemandePretActivity.class);
					startActivity(i);			
			}
		});
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(EVALUATION).getDrAcess() == 0) {
     		ivEvaluation.setEnabled(false);
     		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.iconeliste_g);
     		ivEvaluation.setImageBitmap(bm);
     	}
        
        ivRapport = (ImageView) findViewById(R.id.ivRapport);
        ivRapport.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(MainMenuActivity.this, TabHostRapportActivity.class);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(VISUALISER_RAPPORT).getDrAcess() == 0) {
    		ivRapport.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.rapportfd_g);
    		ivRapport.setImageBitmap(bm);
    	}
        
        // The ivDownloadDossier view is the RENOUVELER_CLIENT button. The TELECHARGER_DOSSIER
        // button is ivDownload, just below.
        ivRenouveler = (ImageView) findViewById(R.id.ivDownloadDossier);
        ivRenouveler.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(MainMenuActivity.this, ListeClientARenouveler.class);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(RENOUVELER_CLIENT).getDrAcess() == 0) {
    		ivRenouveler.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ddossierfd_g);
    		ivRenouveler.setImageBitmap(bm);
    	}
        
        ivDownload =(ImageView) findViewById(R.id.ivDownload);
        ivDownload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenuActivity.this, ListClientMultipleActivity.class);
				startActivity(i);
			}
		});
        
        if (LoginActivity.agentCredit.getMapClassDrAcc().get(TELECHARGER_DOSSIER).getDrAcess() == 0) {
    		ivDownload.setEnabled(false);
    		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.download_g);
    		ivDownload.setImageBitmap(bm);
    	}
        
		// The ivTabHostDemandeCredit view opens ListeProspectActivity and is guarded by the
		// DEMANDE_CREDIT key.
		ivTabhostDemandeCredit = (ImageView) findViewById(R.id.ivTabHostDemandeCredit);
		ivTabhostDemandeCredit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
					Intent i = new Intent(MainMenuActivity.this,ListeProspectActivity.class);
					startActivity(i);
			}
		});
		
		if (LoginActivity.agentCredit.getMapClassDrAcc().get(DEMANDE_CREDIT).getDrAcess() == 0) {
			ivTabhostDemandeCredit.setEnabled(false);
      		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.uploadfedicone_g);
      		ivTabhostDemandeCredit.setImageBitmap(bm);
      	}
		
		ivPurgerDB =(ImageView)findViewById(R.id.ivPurgerDB);
		ivPurgerDB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i = new Intent(MainMenuActivity.this, PurgeDBActivity.class);
				startActivity(i);
			}
		});
		
		if (LoginActivity.agentCredit.getMapClassDrAcc().get(PURGER_BD).getDrAcess() == 0) {
			ivPurgerDB.setEnabled(false);
      		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.emptysqlitefedsondorvilme128_g);
      		ivPurgerDB.setImageBitmap(bm);
      	}
		
		ivExit = (ImageView)findViewById(R.id.ivExit);
		
		// Exit has no access check, so it is enabled for every agent.
		ivExit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(MainMenuActivity.this);
	            builder.setTitle("Fermeture de l'application");
	            builder.setMessage("Êtes-vous sûr de vouloir fermer l'application ?");
	            // YES runs exitFromApp. NO only dismisses the dialog and leaves the menu as it
	            // was.
	            builder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
	                  @Override
					public void onClick(DialogInterface dialog, int which) {
	                	  exitFromApp();
	                  }
	            });
	            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	
	                   @Override
					   public void onClick(DialogInterface dialog, int which)
	                   {
	                      dialog.dismiss();
	                   }
	            });
	            AlertDialog alert = builder.create();
	            alert.show();
			}
		});
    }
	 
	   @Override
	protected void onPause()
	{
		
		super.onPause();
		     // click is set back to 0 each time the activity leaves the foreground.
		     click=0;
	}
	   
	/**
	 * Finishes the menu and starts LoginActivity, then launches the home launcher in a new task,
	 * which moves the app to the background. With the login screen started last in this task, it
	 * is what the task holds when the user returns.
	 */
	public void exitFromApp()
	{
		this.finish();
		Intent loginIntent = new Intent(this, LoginActivity.class);
		startActivity(loginIntent);
		this.finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}

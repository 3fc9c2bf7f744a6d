/*
 * Runs the login screen: it checks typed credentials against agents stored on the device,
 * registers an agent fetched from the server, changes a password, and stores the server address
 * through an admin dialog. Each button handler first asks AdrServeurDao for a saved address and
 * opens the parameters dialog if there is none. Otherwise it copies the screen fields into
 * activity fields and starts a MaClassAsy task keyed by one of the PARAM_ASYNC_* strings. The task
 * does the server and database work in the background and returns an integer status, which
 * onPostExecute turns into a toast, an app lock, a store redirect or the main menu. The fields
 * read by the task must be set before execute is called.
 */
package com.drarorix.sogesol2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.AdrServeur;
import com.sydero.bean.AgentCredit;
import com.sydero.bean.ListTableUpdate;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.AdminisDAO;
import com.sydero.dao.AdrServeurDao;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.ClassDrAccDao;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.NotreBase;
import com.sydero.dao.TablesUpdateDao;

@SuppressLint("NewApi")
@TargetApi(9)
public class LoginActivity extends Activity {
	
	
	
	/**
	 * Set from the local match before the parameter refresh runs, or replaced by the server reply
	 * during registration; the refresh reads its agent code to reload the class map. Being static,
	 * it is shared with every other class and outlives this activity instance.
	 */
	public static  AgentCredit agentCredit =null; // l'agent à connecter 
	
	/**
	 * The integer constants below are the results of MaClassAsy.doInBackground and are matched one
	 * by one in onPostExecute, so each value must stay distinct; the current set (0 to 12 and 111)
	 * has no duplicates.
	 */
	public static  final int CONNEXION_NON = 0 ; // Aucune connexion
	public static  final int USER_NON = 1 ; // L'utilisateur n'existe pas
	public static  final int OPERATION_SUCCESS= 2 ; // Opération réussie
	public static final int EXISTE_DEJA = 3; // Utilisateur déjà enregistré sur le mobile
	public static  final int CONNEXION_BAD= 4 ; // Mauvaise connexion
	/**
	 * onCreateDialog builds the parameters dialog only under a literal case 0, so this id must
	 * keep the value 0.
	 */
	public static final int PARAMETRE_DIALOG_ID = 0 ;
	/**
	 * doInBackground has named branches only for the enregistrement, updateMDP and upParamettre
	 * keys, so a task started with this key, or with any other string, runs the final branch that
	 * checks the admin address with the server.
	 */
	public static final String PARAM_ASYNC_PARAM = "paramApp" ;
	public static final String PARAM_ASYNC_ENRG = "enregistrement" ;
	public static final String PARAM_ASYNC_UPD = "updateMDP" ;
	public static final int UPDATE_SUCCESS = 6;// identifier quand la modification est faite ;
	public static final int CONNEXION_ERROR = 5; //  error.
	public static final int OPERATION_ECHEC = 7; //  error.
	public static final int FATAL_ERROR = 11; //  error.
	public static final int ERROR_JSON_CON = 12; //  error.
	public static final int OPERATION_PARAM_REUS = 8; // Paramétrage réussi
	public static final int OPERATION_PARAM_ECHEC = 9; //  error.
	public static final int OPERATION_PARAM_CON = 10; //  error.
	public static final String PARAM_ASYNC_UP_PARAM = "upParamettre" ;
	/**
	 * Besides being a returned status, its decimal text "111" is compared with the server's update
	 * result to detect that a version check was sent.
	 */
	public static final int UPDATE_VERSION_KAM = 111 ; //  L'identifiant de version de KAM à mettre à jour
	
	String protocole = "" ;
	/**
	 * Created anew by myProDia in each task's onPreExecute, retitled by onProgressUpdate and
	 * dismissed by onPostExecute, so it always belongs to the most recently started task.
	 */
	ProgressDialog PrBar = null;
	AgentCreditDaoBase agentCreditDaoBase1 = null;
	public String messServeur = "";
	/**
	 * Static and written on the UI thread by the login and register handlers just before a task
	 * starts; the registration branch reads both, and several result toasts show the user name.
	 */
	static String utilisateur ;
	static String motdepasse ;
	EditText etUtilisateur, etpassword;
	public AgentCredit agentCredits = null;
	public String messEchec =".....";
	public String messConnexion =".....";
	Button btLogin,btEnregistrer, btChangerMotdepasse ;
	EditText etCpass , etNPass ;
	TextView labelConfirmerPassword, labelNouveauPassword;
	/**
	 * Filled with the server's version number when the refresh reports a version check.
	 */
	int versionDispo;
	
	/**
	 * Written by the parameters dialog's send button and read by the final doInBackground branch
	 * when it asks the server to verify the address.
	 */
	String loginAdmin = null, passAdmin = null, adrAdmin = null, protocoleAdmin = null;
	
	DOAHttp httpd = null;
	boolean test = true;
	/**
	 * Both are set by the change-password handler before the updateMDP task runs, which sends them
	 * to the server and, on success, writes the new hash into agentCreditPass.
	 */
	String nouveauPassword = "";
	AgentCredit agentCreditPass = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// autorise les accès réseau sur le thread principal
		if (Build.VERSION.SDK_INT > 9) {
			// The check is strictly greater than 9, so a device at API 9 keeps the default thread
			// policy.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}

		// pour la rotation en mode paysage
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// This label is only shown in the title; the update check compares the package
		// versionCode, not this text.
		String nouveauTitre = getTitle() + " | V 13.01" ;
		setTitle(nouveauTitre);
		btLogin = (Button) findViewById(R.id.btLogin);
		btEnregistrer = (Button) findViewById(R.id.btEnregistrerUser);
		
		btChangerMotdepasse = (Button) findViewById(R.id.btChangerMotdepasse);
		etUtilisateur = (EditText) findViewById(R.id.etUtilisateur);
		etpassword = (EditText) findViewById(R.id.etPass);
		etNPass = (EditText) findViewById(R.id.etNPass);
		etCpass = (EditText) findViewById(R.id.etCPass);
		
		labelConfirmerPassword = (TextView) findViewById(R.id.tvCNouveauPass);
		labelNouveauPassword = (TextView) findViewById(R.id.tvNouveauPass);
		
	      /*********************** Mise à jour de l'adresse du serveur ******************/
		AdrServeurDao adrServeurDao_maj = new AdrServeurDao(LoginActivity.this);
		// On every start the stored address is read; when it equals the one fixed address tested
		// here, the record is rewritten to code "001", https and a host name and saved, so later
		// starts no longer match and skip the block.
		AdrServeur adrServeur_maj = new AdrServeurDao(LoginActivity.this).findIp();
		if(adrServeur_maj != null && adrServeur_maj.getAdrServ().equals("203.0.113.10"))
		{ // Les informations avec une ip
			adrServeur_maj.setCodeAdr("001");
			adrServeur_maj.setTypeCon("https");
			adrServeur_maj.setAdrServ("app.server.example");
			adrServeurDao_maj.update(adrServeur_maj);
			
		}
	
		
		btLogin.setOnClickListener(new View.OnClickListener() {

			

			@Override
			public void onClick(View v) {
				
				
                // A missing address record means no server has been configured, so the parameters
                // dialog opens instead of a login attempt.
                AdrServeurDao adrServeurDao = new AdrServeurDao(LoginActivity.this);
				
				AdrServeur adrServeur = adrServeurDao.findTheAdr();
				
				if(adrServeur == null)
				{
					showDialog(PARAMETRE_DIALOG_ID);
				}
				else
				{
					
					utilisateur = etUtilisateur.getText().toString();
					motdepasse = etpassword.getText().toString();
					AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(getApplicationContext());
					// Credentials are checked only against agents already stored on the device; an
					// agent absent locally must first be registered with the other button.
					agentCredits = agentCreditDaoBase.searchForConnect(utilisateur, motdepasse);
					if(agentCredits == null)
					{
						Toast.makeText(getApplicationContext(), "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();
					}
					else
					{
			   
						MaClassAsy maClassAsy = new MaClassAsy();
						// Set before execute because the refresh branch reads agentCredit for the
						// agent code, while updateTables receives agentCredits; both point to the
						// same object here.
						agentCredit = agentCredits;
				    	maClassAsy.execute(PARAM_ASYNC_UP_PARAM);
				    	
				        
					}
				}
				
				
				
				 

			}

		});
		
		btEnregistrer.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				AdrServeurDao adrServeurDao = new AdrServeurDao(LoginActivity.this);
				
				AdrServeur adrServeur = adrServeurDao.findTheAdr();
				
				if(adrServeur == null)
				{
					showDialog(PARAMETRE_DIALOG_ID);
				}
				else
				{
					// The register task checks the local table again in the background and returns
					// EXISTE_DEJA if this pair is already stored.
					utilisateur = etUtilisateur.getText().toString();
					motdepasse = etpassword.getText().toString();
					MaClassAsy maClassAsy = new MaClassAsy();
			    	maClassAsy.execute(PARAM_ASYNC_ENRG);
			    	
				}
				
			}
		});
		
		
       btChangerMotdepasse.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				
				
				AdrServeurDao adrServeurDao = new AdrServeurDao(LoginActivity.this);
				
				AdrServeur adrServeur = adrServeurDao.findTheAdr();
				
				if(adrServeur == null)
				{
					showDialog(PARAMETRE_DIALOG_ID);
				}
				else
				{
					
					String user = etUtilisateur.getText().toString();
					String userPass = etpassword.getText().toString();
					nouveauPassword = etNPass.getText().toString();
				    String motdepasseConfirme = etCpass.getText().toString();
					AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(LoginActivity.this);
					// The current credentials must match a stored agent. If either new-password
					// field is blank after trimming, nothing further happens and no message is
					// shown.
					agentCreditPass = agentCreditDaoBase.searchForConnect(user, userPass);
					if(agentCreditPass == null)
					{
						Toast.makeText(getApplicationContext(), "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();
					}
					else if(!nouveauPassword.trim().equalsIgnoreCase("") && !motdepasseConfirme.trim().equalsIgnoreCase("") )
					{
				       // Matching is exact and case-sensitive, while the blank test above uses
				       // trim and ignores case.
				       if(nouveauPassword.equals(motdepasseConfirme))
				       {
				    	
				    		MaClassAsy maClassAsy = new MaClassAsy();
				    		maClassAsy.execute(PARAM_ASYNC_UPD); 
				    	
				       }
				       else
				       {
				    	   Toast.makeText(getApplicationContext(), "Les mots de passe doivent êtres identiques", Toast.LENGTH_LONG).show();
				       }
					}
				}
				
				
				 

			}

		});
		
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Returning here from the main menu clears both fields, so the user must type the
		// credentials again.
		etpassword.setText("");
		etUtilisateur.setText("");
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Hides the password-change controls, closes this screen and opens MainMenuActivity
		// directly.
		case R.id.menuPrincipalOpt:
			labelConfirmerPassword.setVisibility(View.INVISIBLE);
			labelNouveauPassword.setVisibility(View.INVISIBLE);
			etNPass.setVisibility(View.INVISIBLE);
			etCpass.setVisibility(View.INVISIBLE);
			btEnregistrer.setVisibility(View.VISIBLE);
			
			finish();
			Intent loginActivity = new Intent(this, MainMenuActivity.class);
			startActivity(loginActivity);
			break;
		case R.id.quitterAp:
			exitFromApp();
			break;
			 // Switches to password-change mode: the new-password fields and change button appear
			 // and the login and register buttons are removed from the layout; retourLogin below
			 // reverses every one of these changes.
			 case R.id.changerPass:
				 btChangerMotdepasse.setVisibility(View.VISIBLE);
				 labelConfirmerPassword.setVisibility(View.VISIBLE);
				 labelNouveauPassword.setVisibility(View.VISIBLE);
				 etNPass.setVisibility(View.VISIBLE);
				 etCpass.setVisibility(View.VISIBLE);
				 btEnregistrer.setVisibility(View.GONE);
				 btLogin.setVisibility(View.GONE);
				break;
			 case R.id.retourLogin:
				 btLogin.setVisibility(View.VISIBLE);
				 btChangerMotdepasse.setVisibility(View.GONE);
				 labelConfirmerPassword.setVisibility(View.GONE);
				 labelNouveauPassword.setVisibility(View.GONE);
				 etNPass.setVisibility(View.GONE);
				 etCpass.setVisibility(View.GONE);
				 btEnregistrer.setVisibility(View.VISIBLE);
				 break;
			 
			 case R.id.parametreLogin:
				
					showDialog(PARAMETRE_DIALOG_ID);
					
					 
					 break;
			 case R.id.viewIp:
				 

				    
				    // Shows a login dialog; only when checkCodeAdmin accepts the pair is the
				    // stored address and protocol shown. With no stored address, the message is an
				    // empty string, so only the title appears.
				    LayoutInflater inflater = LayoutInflater.from(this);
				    final View alertDialogView = inflater.inflate(R.layout.auth_dialog_layout, null);
				    AlertDialog.Builder adb = new AlertDialog.Builder(this);
				    adb.setView(alertDialogView);
				    adb.setTitle("Autorisation");
				    adb.setIcon(android.R.drawable.ic_dialog_alert);
				    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				         public void onClick(DialogInterface dialog, int which) {
				        	 
				        	  EditText user = (EditText)       alertDialogView.findViewById(R.id.editUtilisateurCustomDialog);
				        	  EditText pass = (EditText)       alertDialogView.findViewById(R.id.editPassCustomDialog);
				        	  
				        	  // These locals shadow the static credential fields, so this dialog
				        	  // never changes the login user name or password.
				        	  String utilisateur = user.getText().toString().trim();
				        	  String motdepasse = pass.getText().toString().trim();
				        	  
				        	  AdminisDAO adminisDAO = new AdminisDAO(LoginActivity.this);
			        	  	  if(adminisDAO.checkCodeAdmin(utilisateur, motdepasse))
			        	 		{
			        	  			String message="";
			        	 			AdrServeur adrServeur= new AdrServeurDao(LoginActivity.this).findIp();
			        	 			if(adrServeur ==null)
			        	 			{
			        	 				
			        	 				AlertDialog.Builder config= new AlertDialog.Builder(LoginActivity.this);
				        	 			config.setTitle("Configuration");
				        	 			config.setMessage(message);
				        	 			config.create();
				        	 			config.show();
			        	 				
			        	 			}
			        	 			else
			        	 			{
			        	 				
			        	 				String message1 = "Adresse Serveur  : "+adrServeur.getAdrServ()+"\nProtocole : "+adrServeur.getTypeCon(); 
			        	 				AlertDialog.Builder config= new AlertDialog.Builder(LoginActivity.this);
				        	 			config.setTitle("Configuration");
				        	 			config.setMessage(message1);
				        	 			config.create();
				        	 			config.show();
			        	 				
			        	 				
			        	 			}
			        	 			
			        	 			
			        	 			
			        	 		}
			        	 		else
			        	 		{
			        	 			Toast.makeText(LoginActivity.this,"Identifiant ou mot de passe incorrect !",Toast.LENGTH_SHORT).show();
			        	 		}
			        	  
				        	  
				        	  
				         }

				    });
				    adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
				         public void onClick(DialogInterface dialog, int which) {
				         }
				    });

				    adb.show();
				 
				 	 break;
			 
		}
		
		// Every item, handled or not, still goes through the default Activity handling.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Called through showDialog; the Activity keeps the built dialog per id, so the views and
	 * listeners created here are reused on later calls and typed text persists unless cleared. Any
	 * id other than 0 gets an empty Dialog. Because it is not cancelable, only Annuler or a
	 * successful send closes it.
	 */
	@Override
	public Dialog onCreateDialog(int id) {

	  //declare the Dialog object and other
	  //variables which we will be using in the
	  //switch structure before assigning values in them
	  final Dialog box = new Dialog(this);
	  
	  switch (id) {
	    //id for this dialog is 0

	  
	  
	    case 0:
	      box.setCancelable(false);

	      //set the content area of the
	      //dialog box to the parameters layout
	      box.setContentView(R.layout.dialog_parametre_layout);
	      box.setTitle("Paramètres");

	      final EditText etUtilisateur = (EditText)box.findViewById(R.id.etUtilisateurp);
	      final EditText etPass= (EditText)box.findViewById(R.id.etPassp);
	      final EditText etIp= (EditText)box.findViewById(R.id.etIp);
	      
	      
	      final Spinner spProtocole= (Spinner)box.findViewById(R.id.spProtocol);
	      
	      Button btSentd = (Button)box.findViewById(R.id.btSend);
	      Button btCancel = (Button)box.findViewById(R.id.btCancel);

	       spProtocole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					// Records the chosen protocol, though the send button reads the spinner
					// directly.
					protocole = arg0.getSelectedItem().toString();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
	       
	       // Inputs are cleared and the spinner reset to its first item before dismissing, since
	       // the reused dialog would otherwise show the old values next time.
	       btCancel.setOnClickListener(new View.OnClickListener() {
				
				

				@Override
				public void onClick(View v) {

					etUtilisateur.setText("");
					etPass.setText("");
					etIp.setText("");
					spProtocole.setSelection(0);
					box.dismiss();

				}
			});
	       
	    
	       
	       etIp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {

				etIp.hasFocus();
				
				
			}
		});
		
	      btSentd.setOnClickListener(new View.OnClickListener() {
			
			

			@Override
			public void onClick(View v) {

				// All four values must be non-blank after trimming; the user name and password are
				// then stored untrimmed, while the address and protocol are trimmed.
				if(!etUtilisateur.getText().toString().trim().equalsIgnoreCase("") && !etPass.getText().toString().trim().equalsIgnoreCase("") && !etIp.getText().toString().trim().equalsIgnoreCase("") && !spProtocole.getSelectedItem().toString().trim().equalsIgnoreCase(""))
				{
					loginAdmin = etUtilisateur.getText().toString();
					passAdmin = etPass.getText().toString();
					adrAdmin = etIp.getText().toString().trim();
					protocoleAdmin = spProtocole.getSelectedItem().toString().trim();
					
					
					AdminisDAO adminisDAO = new AdminisDAO(getApplicationContext());
					// The admin check is local. On success every stored address is deleted and one
					// record with code "001" is inserted, which findTheAdr returns on the next
					// button press; the server is not contacted here.
					if(adminisDAO.checkCodeAdmin(loginAdmin, passAdmin))
					{
								AdrServeurDao adrServeurDao = new AdrServeurDao(getApplicationContext());
								
								adrServeurDao.deleteAll();
								
								AdrServeur adrS = new AdrServeur();
								
								adrS.setCodeAdr("001");
								adrS.setTypeCon(protocoleAdmin);
								adrS.setAdrServ(adrAdmin);
								adrServeurDao.inserer(adrS);
								etUtilisateur.setText("");
								etPass.setText("");
								etIp.setText("");
								spProtocole.setSelection(0);
								box.dismiss();
								Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
						
					}else
					{
						Toast.makeText(getApplicationContext(),"Erreur Utilisateur ",Toast.LENGTH_LONG).show();
					}
				}  else
				{
					Toast.makeText(getApplicationContext(), "Veuillez remplir les champs vides",Toast.LENGTH_SHORT).show();
				}

				
				

			}
		});

	      break;

	  }
	  return box;
	}
	
	/**
	 * Finishes this screen, starts a new LoginActivity, then brings up the home screen in a new
	 * task, so the app moves to the background with a fresh login screen waiting.
	 */
	public void exitFromApp() {

		this.finish();
		Intent loginActivity = new Intent(LoginActivity.this,
				LoginActivity.class);
		startActivity(loginActivity);
		this.finish();

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
	
	/**
	 * The dialog cannot be cancelled by the user, so it stays up until onPostExecute dismisses it.
	 */
	public void myProDia() {

		PrBar = new ProgressDialog(this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		
		
		PrBar.show();
		
	}
	
	/**
	 * params[0] selects the operation, progress values are strings shown in PrBar, and the result
	 * is one of the status constants.
	 */
	class MaClassAsy extends AsyncTask<String, String, Integer> {
		

	
		@Override
		protected Integer doInBackground(String... params) {
			
			System.out.println("Parametre asynch .... "+params[0]);
			Integer valeurRetour = null;
			// Registration: a local match returns EXISTE_DEJA without contacting the server.
			// Otherwise loginApp is called and its trimmed operation reply is read: "bad" gives
			// CONNEXION_BAD, "0" gives USER_NON with the server's message, "1" stores the agent
			// and refreshes tables, anything else gives FATAL_ERROR. A null reply gives
			// ERROR_JSON_CON. For example a reply of " 1 " trims to "1" and the agent is inserted.
			if(params[0].equalsIgnoreCase(LoginActivity.PARAM_ASYNC_ENRG)  )
            {
            	
            	
    			AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(LoginActivity.this);

        		AgentCredit agentCreditVer = agentCreditDaoBase.searchForConnect(utilisateur, motdepasse);
        		if(agentCreditVer!=null)
    			{
        			valeurRetour = EXISTE_DEJA;
    			}
    			else
    			{
    				httpd= new DOAHttp(LoginActivity.this);
    				if(httpd.isconnect(LoginActivity.this))
        			{
    					
    					    	 agentCredit = httpd.loginApp(utilisateur,motdepasse);
		    			             if(agentCredit ==null)
		    			             {
		    			            	 
		    			            	 valeurRetour = ERROR_JSON_CON;
		    			        	 
		    			             }
		    			             else if(agentCredit.getValeurRetour().getReponseOper().trim().equalsIgnoreCase("bad"))
		    			             {
		    			            	 valeurRetour = CONNEXION_BAD;// mauvaise connexion
		    			             }
		    			             else if(agentCredit.getValeurRetour().getReponseOper().trim().equalsIgnoreCase("0"))
		    			             {
		    			            	 
		    			            	 messConnexion = agentCredit.getValeurRetour().getReponseServer();
		    			            	 valeurRetour = USER_NON; // n'existe pas;
		    			             }
		    			             else  if(agentCredit.getValeurRetour().getReponseOper().trim().equalsIgnoreCase("1"))
		    			             {
		    			            	 agentCreditDaoBase1 = new AgentCreditDaoBase(LoginActivity.this);
		    			        		 agentCreditDaoBase1.inserer(agentCredit);
		    			       			 DOAHttp doAHttp = new DOAHttp(getApplicationContext());
		    			       	     if(doAHttp.isconnect(LoginActivity.this))
		    			       		 {
		    			       			new TablesUpdateDao(getApplicationContext());
				    			       		 // A null or "echec" table result only changes the
				    			       		 // progress text; when a last date is present the
				    			       		 // updates are applied and the agent's class map is
				    			       		 // reloaded from the database.
				    			       		 ListTableUpdate listTableUpdate  =  doAHttp.updateTables("",agentCredit);
				   					     	 if(listTableUpdate==null)
				   							 {
				   								 publishProgress("Mise à jour  ........ ");
				   							 }
				   							 else if(listTableUpdate.getResultatOp().equalsIgnoreCase("echec"))
				   							 {
				   								 
				   								 messEchec =listTableUpdate.getMessageExp();
				   								 publishProgress("Echec  ........ : "+messEchec);
				   							
				   							 }
				   							 else
				   							 {
				   								 if(listTableUpdate.getLastDate()!= null)
				   								 {
				   									publishProgress("Mise à jour des paramètres du KAM... ");
				   								   	doAHttp.fillUpdate(listTableUpdate);
				   								   	//mettre à jour le mapclas drac
				   								  agentCredit.setMapClassDrAcc(new ClassDrAccDao(getApplicationContext()).findAllByAgent(agentCredit.getCodeAg()));
				   								
				   								 }
				   								
				   							  }
		    			       		  }
		    			            	 // Reached after the agent is inserted, whatever the
		    			            	 // outcome of the table refresh or the second connectivity
		    			            	 // check.
		    			            	 valeurRetour = OPERATION_SUCCESS;// L'utilisation est autorisé
		    						
		    		        	     
		    			             }
		    			             else
		    			             {
		    			            	 valeurRetour = FATAL_ERROR;// Une erreur 
		    			             }
		    			        }
		    			        else 
		    			        {
		    			        	valeurRetour = CONNEXION_NON;// Aucune connexion
					        	     
		    			        }
        		}
				
        			
        		 return valeurRetour;	
             }
			else if(params[0].equalsIgnoreCase(LoginActivity.PARAM_ASYNC_UPD)  )
            {
            	
    				// Password change: the reply is compared without trimming, ignoring case.
    				// "echec" gives OPERATION_ECHEC, "reussi" stores the MD5 hash of the new
    				// password locally, and "errorserver" or any other reply gives
    				// CONNEXION_ERROR.
    				httpd= new DOAHttp(LoginActivity.this);
    				if(httpd.isconnect(LoginActivity.this))
        			{
    					
						
						ValeurRetour valeurRetour2;
						valeurRetour2 = httpd.updatePassword(nouveauPassword,agentCreditPass);
						if(valeurRetour2.getReponseOper().equalsIgnoreCase("echec"))
		    			{
		    				 publishProgress("..................");
		    				 valeurRetour = OPERATION_ECHEC;
		    				 
		    			}
		    			else if(valeurRetour2.getReponseOper().equalsIgnoreCase("errorserver"))
				    	{
				    		valeurRetour = CONNEXION_ERROR;
				    	}
		    			else if(valeurRetour2.getReponseOper().equalsIgnoreCase("reussi"))
		    			{
		    			
		    					AgentCreditDaoBase agtCrdt = new AgentCreditDaoBase(LoginActivity.this);
		    					try {
									// If hashing throws, the trace is printed and the previous
									// stored password remains on the object, yet the update below
									// still runs and UPDATE_SUCCESS is returned.
									agentCreditPass.setPasswordAg(agtCrdt.codeMd5(nouveauPassword));
								} catch (Exception e) {
									e.printStackTrace();
								}
		    					
				    			agtCrdt.update(agentCreditPass);
				    			valeurRetour = UPDATE_SUCCESS;
				    			
		    			}
		    			else
		    			{
		    				valeurRetour = CONNEXION_ERROR;
		    			}
				    		
			            	 
    				}
    				else
    				{
    					valeurRetour= CONNEXION_NON;
    				}
        			
        		 return valeurRetour;	
            }
			
			 else if(params[0].equalsIgnoreCase(LoginActivity.PARAM_ASYNC_UP_PARAM)  )
	            {
				// Parameter refresh after a local login. A null table result gives
				// CONNEXION_ERROR. When the result equals "111", the installed versionCode is
				// compared with the server version: for installed 12 and server 13 the task
				// returns UPDATE_VERSION_KAM at once and skips the table fill; equal versions
				// clear the lock flag.
				DOAHttp doAHttp = new DOAHttp(getApplicationContext());
	       		 if(doAHttp.isconnect(LoginActivity.this))
	       		 {
	       			new TablesUpdateDao(getApplicationContext());
    			
	       		  
    			       ListTableUpdate listTableUpdate = null;
	       				listTableUpdate  =  doAHttp.updateTables("",agentCredits);
	       				
	       				if(listTableUpdate==null)
	       				{
	       					valeurRetour = CONNEXION_ERROR;
	       				}
	       				else
	       				{
	       				   AdrServeurDao adr = new AdrServeurDao(LoginActivity.this);
	       				 
	       				   if(listTableUpdate.getResultatOp().equals(String.valueOf(UPDATE_VERSION_KAM)))
	       				   {
	       					   try {
		    			       		int version  = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		    			       		versionDispo = listTableUpdate.getVersion();
		    			       		
		    			       		if(version != listTableUpdate.getVersion())
		    			       		{
		    			       			return UPDATE_VERSION_KAM;
		    			       		}
		    			       		else
		    			       		{
		    			       			adr.updateLockOrFree(0);
		    			       		}
		    					} catch (PackageManager.NameNotFoundException e) {
		    						e.printStackTrace();
		    					}
	       				   }
	       				   // A last date means new data: the lock is cleared, the tables are
	       				   // filled and the agent's class map is reloaded, after which the login
	       				   // succeeds.
	       				   if(listTableUpdate.getLastDate() != null)
		   				 {
	       					adr.updateLockOrFree(0);
		   					publishProgress("Mise à jour des paramètres du KAM ....");
		   					
		   					doAHttp.fillUpdate(listTableUpdate);
		   					//mettre à jour le mapclas drac
		   					agentCredit.setMapClassDrAcc(new ClassDrAccDao(getApplicationContext()).findAllByAgent(agentCredit.getCodeAg()));
		   					
		   				 }
	       					 

	       					valeurRetour = OPERATION_SUCCESS;// L'utilisation est autorisé
	       				
	       				}
	       				
	    					
  		        	     
  			             }
	       		 
	       		 else
	       		 {
	       			
				    		 // Offline, the stored lock flag decides: 0 lets the login continue
				    		 // without a refresh, any other value returns UPDATE_VERSION_KAM so a
				    		 // locked app redirects to the store again.
				    		 AdrServeurDao adr = new AdrServeurDao(LoginActivity.this);
				    		AdrServeur adrServeur = adr.findTheAdr();
				    		if(adrServeur.getIs_lock()==0)
				    		{
				    			valeurRetour = OPERATION_SUCCESS;
				    		}
				    		else
				    		{
				    			valeurRetour = UPDATE_VERSION_KAM;
				    		}  
	       		 }
	       			
	       		 return valeurRetour;	
	             }
			else
			{
				// The server verifies the admin credentials with the address and protocol.
				// "reussi" replaces every stored address with the verified one under the NotreBase
				// code and returns OPERATION_PARAM_REUS; "echec" keeps the server message in
				// messServeur and returns OPERATION_ECHEC; other replies give CONNEXION_ERROR.
				httpd= new DOAHttp();
				if(httpd.isconnect(LoginActivity.this))
    			{
					AdrServeur adrServeur= httpd.VerifyAdresse(loginAdmin, passAdmin, adrAdmin, protocoleAdmin);
	    			if(adrServeur.getResultatOp().equalsIgnoreCase("echec"))
	    			{
	    				 publishProgress("...");
	    				 messServeur = adrServeur.getMessagServeu();
	    				 valeurRetour = OPERATION_ECHEC;
	    				 
	    			}
	    			else if(adrServeur.getResultatOp().equalsIgnoreCase("errorserver"))
			    	{
			    		valeurRetour = CONNEXION_ERROR;
			    		
			    	}
	    			else if(adrServeur.getResultatOp().equalsIgnoreCase("reussi"))
	    			{
	    			
	    					AdrServeurDao adrServeurDao = new AdrServeurDao(LoginActivity.this);
	    			        adrServeurDao.deleteAll();
	    					adrServeur.setCodeAdr(NotreBase.VAL_CODE_SDR_SERV);
			    			adrServeur.setTypeCon(protocoleAdmin);
			    			adrServeur.setAdrServ(adrAdmin);
			    			adrServeurDao.inserer(adrServeur);
			    			valeurRetour = OPERATION_PARAM_REUS;
			    			
	    			}
	    			else
	    			{
	    				valeurRetour = CONNEXION_ERROR;
	    				
	    			}
					
					
    			}
				else
				{
					valeurRetour= CONNEXION_NON;
				}

				return valeurRetour;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			
			super.onPostExecute(result);
			// Each status is matched in turn and each handled branch dismisses PrBar first.
			// Success also starts UnService and opens MainMenuActivity while leaving this screen
			// on the stack.
			if(result == OPERATION_SUCCESS)
			{
				
				PrBar.dismiss();
				startService(new Intent(LoginActivity.this, UnService.class));
				Intent GererClien = new Intent(LoginActivity.this,
						MainMenuActivity.class);
				startActivity(GererClien);
				Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_SHORT).show();
				
			}
			
			else if(result == CONNEXION_NON)
			{
				
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Pas de connexion ",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == OPERATION_ECHEC)
			{
				
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Opération échouée !",Toast.LENGTH_SHORT).show();
				
			}
			
			else if(result == USER_NON)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), messConnexion,Toast.LENGTH_SHORT).show();
				
			}
			else if(result == EXISTE_DEJA)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), utilisateur +" existe deja sur le Mobile !",Toast.LENGTH_SHORT).show();
			}
			else if(result == CONNEXION_BAD)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), utilisateur +" Impossible de connecter avec le serveur Tampon !",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == CONNEXION_ERROR)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), utilisateur +" Impossible de connecter avec le serveur Tampon !",Toast.LENGTH_SHORT).show();
				
			}

			else if(result == UPDATE_SUCCESS)
			{
				
				// Restores the login layout the same way the retourLogin menu item does.
				PrBar.dismiss();
				btLogin.setVisibility(View.VISIBLE);
				btChangerMotdepasse.setVisibility(View.GONE);
				labelConfirmerPassword.setVisibility(View.GONE);
				labelNouveauPassword.setVisibility(View.GONE);
				etNPass.setVisibility(View.GONE);
				etCpass.setVisibility(View.GONE);
				btEnregistrer.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == OPERATION_PARAM_REUS)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == OPERATION_PARAM_ECHEC)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Operation Echouée : "+messServeur,Toast.LENGTH_SHORT).show();
				
			}
			else if(result == OPERATION_PARAM_CON)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Impossible de connecter avec le serveur Tampon !",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == FATAL_ERROR)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Fatal error",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == ERROR_JSON_CON)
			{
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(), "Erreur au niveau du JSon",Toast.LENGTH_SHORT).show();
				
			}
			else if(result == UPDATE_VERSION_KAM)
			{
				/* Verrouiller l'application jusqu'à la mise à jour */
				AdrServeurDao adrSDao = new AdrServeurDao(LoginActivity.this);
				// The lock flag of 1 is saved, so offline logins keep returning UPDATE_VERSION_KAM
				// until an online check with a matching version clears it.
				adrSDao.updateLockOrFree(1);
				
				PrBar.dismiss();

				Toast.makeText(getApplicationContext(), "Une Nouvelle version du KAM est disponible sur le play store , veuillez mettre à jour votre application  ",Toast.LENGTH_LONG).show();
				final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
				// The store app is tried first; if no activity handles that scheme, the store's
				// web page opens instead.
				try {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
				    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}

			}
		}

		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Runs on the UI thread before the background work, so PrBar exists before any
			// publishProgress call reaches onProgressUpdate.
			myProDia();
			
			
			

		}
		
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			
			// Only the first value is shown, replacing the previous message.
			PrBar.setMessage(values[0]);
		}
	
		
		
		 
	 }

}

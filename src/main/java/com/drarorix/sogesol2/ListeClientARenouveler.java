/*
 * Shows the credit requests due for renewal in a landscape list, loaded off the UI thread by
 * AsyncList and filtered again on every edit of the search field. A long press opens a context
 * menu built from the chosen list item. onContextItemSelected then reloads that request into
 * demandeARen and ClassValeurStatic.demandeCredStatRenew, which the confirmation dialogs read
 * later when the user answers. The actions renew the request in TabHostActivity3, delete it behind
 * a login check, force its evaluation, or remove its guarantor or guarantees. They work on the
 * renewal record and, when its new_id is set, on the new request it points to. Actions that change
 * data and keep this screen open restart AsyncList to refresh the list.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.OficinasDao;

import java.util.List;
import java.util.Random;

/**
 * ListeClientARenouveler: Activité contenant la liste des renouvelant
 **/

public class ListeClientARenouveler extends Activity {
	/**
	 * Header and detail labels are looked up in onCreate; the detail labels (client, request,
	 * product, sale number, SGS) are hidden there, and nothing in this class shows them again.
	 */
	static TextView tvClient;
	static TextView tvDemande;
	static TextView tvNoVente;
	static TextView tvProduit;
	
	
	static TextView tvAgentCredit;
	static TextView tvSuccursale;
	static TextView tvDate;
	static TextView tvSgs;
	ImageView imLoup;
	ListView lv;
	EditText etRechercheRenouvelant;
	/**
	 * Context menu item ids, matched in onContextItemSelected; choosing ANNULER runs the lookups
	 * done for every item and then nothing more.
	 */
	public static final int RENOUVELER_DEMANDE_CREDIT=1;
	public static final int SUPPRIMER_DEMANDE_CREDIT=2;
	public static final int ANNULER=3 ;
	public static final int FORCER_EVAL=4 ;
	private static final int SUPPRIMER_GARRANT=7;
	private static final int SUPPRIMER_GARRANTIES=8;
	/**
	 * Result code returned by AsyncList.doInBackground.
	 */
	private static final Integer OPERATION_END = 1;

	//Elements relatifs à une demande de crédit.
	public static DemandeCred demandeARen;
	//Les éléments relatifs à la gestion de la liste des demandes.
	List<DemandeCred> mListDemandeCred;
	ListeClientARenouvelerAdapter dca;
	/**
	 * The current list-loading task; each reload cancels it and then starts a new one, and an
	 * exception from a null task is only printed.
	 */
	AsyncList asyncList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		
		//Orientations possible du périphérique
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		tvAgentCredit=new TextView(getApplicationContext());
		tvSuccursale=new TextView(getApplicationContext());
		tvDate=new TextView(getApplicationContext());
		// PrBar must be set before the first AsyncList run below, because its onPreExecute shows
		// this bar through myProDia.
		PrBar = (ProgressBar) findViewById(R.id.prbr);
		
		// Any exception in this block is only printed, so if the agent or office lookup throws,
		// the later steps of the block are skipped, including hiding the detail labels.
		try{
			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);

			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);
			imLoup = (ImageView) findViewById(R.id.itloup);


			// Appends the logged-in agent's name to the label's text from the layout, so
			// LoginActivity.agentCredit must already be set.
			tvAgentCredit.setText(tvAgentCredit.getText().toString() + LoginActivity.agentCredit.getNomAg()
					+ " " +LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString()+Tools.dateCourante());
			// The office name comes from looking up the agent's branch id through OficinasDao.
			tvSuccursale.setText(tvSuccursale.getText().toString()+ 
					new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_nombre());
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		// lv must be found before the task starts, since onPreExecute hides it and onPostExecute
		// fills it.
		lv = (ListView) findViewById(R.id.listViewRenouvelant);
		
		// On this first pass asyncList is still null, so cancel throws and the exception is only
		// printed before a new task is created.
		try {
			asyncList.cancel(true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		asyncList = new AsyncList();
		// An empty filter string asks findAllRenewCustom_aff for the list without a search term.
		asyncList.execute("");

		etRechercheRenouvelant = (EditText) findViewById(R.id.etRechercheRenouvelant);

		etRechercheRenouvelant.addTextChangedListener(new TextWatcher() {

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
				// Relance la recherche à chaque modification du texte
				try {
					asyncList.cancel(true);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				asyncList = new AsyncList();
				// The trimmed text becomes the filter. Cancelling first means the older task's
				// onPostExecute does not run, because a cancelled AsyncTask reports through
				// onCancelled instead.
				asyncList.execute(s.toString().trim());
			}
		});

		// The magnifier click does nothing; searching is driven by text changes alone.
		ImageView.OnClickListener clickloup = new ImageView.OnClickListener() {

			@Override
			public void onClick(View v) {
			}					
		};
		imLoup.setOnClickListener(clickloup);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.menuforallactivities, menu);
	    return true;
	  }
	  
	  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home returns true at once; the other cases break out and return the superclass result.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.quitterApplicationOpt:			
			Tools.exitFromApp(this);	
			break;
		case R.id.menuPrincipalOpt:	
			// Finishes this screen before opening the main menu, so it is not left under it on the
			// back stack.
			finish();				
			Intent intent = new Intent(this,
			MainMenuActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position indexes mListDemandeCred, so it picks the right request only while the
		// list shown is still the one held in that field.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();			
		demandeARen = new DemandeCred();
		// Reloads the chosen request through findOne_re instead of using the list copy, then loads
		// a second copy into the shared static that the dialog callbacks read. Both lookups run
		// for every menu item.
		demandeARen = new DemandeCredDaoBase(ListeClientARenouveler.this).findOne_re(mListDemandeCred.get(info.position).getNoDemande());
		ClassValeurStatic.demandeCredStatRenew = new DemandeCredDaoBase(ListeClientARenouveler.this).findOne_re(demandeARen.getNoDemande());

		switch (item.getItemId()) {
		case RENOUVELER_DEMANDE_CREDIT:
		{
			finish();
			// Finishes this screen and opens TabHostActivity3 with the reloaded request as the
			// extra "demandearenouveler", clearing UploadObjectActivity.modifierDemande before the
			// start.
			Intent i = new Intent(ListeClientARenouveler.this,TabHostActivity3.class);
			i.setFlags(i.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("demandearenouveler", demandeARen);
			UploadObjectActivity.modifierDemande = false;
			startActivity(i);
			break;
		}

		case SUPPRIMER_DEMANDE_CREDIT:
		{	
			//Alertdialog de confirmation.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Deletion asks twice: first a yes/no dialog, then a login dialog whose user and
			// password must match an agent.
			builder.setTitle("Suppression de Demande ");
			builder.setMessage("Êtes-vous sûr de vouloir effacer cette demande ?");
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Alertdialog de loggin.
					final View alertDialogView = LayoutInflater.from(
							ListeClientARenouveler.this).
							inflate(R.layout.custom_dialog_confirmation, null);


					AlertDialog.Builder adb = new AlertDialog.Builder(ListeClientARenouveler.this);
					adb.setView(alertDialogView);
					adb.setTitle("Autorisation");
					adb.setIcon(android.R.drawable.ic_dialog_alert);
					adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							EditText user = ((EditText)alertDialogView.
									findViewById(R.id.editUtilisateurCustomDialog));
							EditText pass = ((EditText)alertDialogView.
									findViewById(R.id.editPassCustomDialog));
							String utilisateur = user.getText().toString().trim();
							String motdepasse = pass.getText().toString().trim();


							// A null result from searchForConnect means no matching agent; the
							// dialog then closes with only a toast, and nothing is deleted.
							if (new AgentCreditDaoBase(ListeClientARenouveler.this).searchForConnect(utilisateur, motdepasse) == null)
							{
								Toast.makeText(ListeClientARenouveler.this, "Mauvais Login ou mot de passe !",Toast.LENGTH_SHORT).show();
							}
							else 
							{
								// Deletes the renewal client and request first. It then deletes
								// the new request and the new client they point to through new_id,
								// each only when its id is set.
								new ClientDaoBase(ListeClientARenouveler.this).delete(demandeARen.getClient().getSgsId());
								new DemandeCredDaoBase(ListeClientARenouveler.this).deleteWithOutProspRenew(ClassValeurStatic.demandeCredStatRenew);
								if (ClassValeurStatic.demandeCredStatRenew.getNew_id() != null) {
									new DemandeCredDaoBase(ListeClientARenouveler.this).deleteWithOutProsp(new DemandeCredDaoBase(ListeClientARenouveler.this).findOne(ClassValeurStatic.demandeCredStatRenew.getNew_id()));
								}
								if (ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id() != null) {
									new ClientDaoBase(ListeClientARenouveler.this).delete(ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id());
								}

								dialog.dismiss();
								// No list refresh follows a deletion; this screen closes and the
								// main menu opens instead.
								finish();
								Toast.makeText(ListeClientARenouveler.this, "Opération réussie !", Toast.LENGTH_LONG).show();
								Intent i = new Intent(ListeClientARenouveler.this,MainMenuActivity.class);
								startActivity(i);
							}
						}
					});
					adb.setNegativeButton("Annuler",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					adb.show();
				}
			});

			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
			break;
			
		}
		case ANNULER:
			{
				break;
			}
			
		case FORCER_EVAL:
		{
			AlertDialog.Builder builde = new AlertDialog.Builder(this);
			builde.setTitle("Évaluation de demande");
			builde.setMessage("Êtes-vous sûr de vouloir  forcer l'évaluation de cette demande ?");
			builde.setPositiveButton("YES", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					DemandeCred demandeTemp = new DemandeCred();

						// Forcing goes ahead only when both the request and its client already
						// have a new_id; otherwise a toast refuses it and the list is not
						// reloaded.
						if(ClassValeurStatic.demandeCredStatRenew.getNew_id() != null && 
								ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id() != null)
						{
							// Loads the new request; a guarantor is copied onto it only when it
							// has none and the renewal record has one.
							demandeTemp = new DemandeCredDaoBase(ListeClientARenouveler.this).findOne
									(ClassValeurStatic.demandeCredStatRenew.getNew_id());
							if (demandeTemp.getAvaliseurDem() == null) {
								if (ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem() != null) {

									// A guarantor without new_id has not been copied yet. It is
									// reloaded, given a fresh CLI- id as both sgsId and new_id,
									// and keeps its former id in oldId. It is then inserted and
									// linked to the new request through update.
									if (ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getNew_id() == null) {
										String newId = randomSGS();
										String oldId = ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getSgsId();
										Avaliseur avaliseur = new Avaliseur();
										avaliseur = new AvaliseurDaoBase(ListeClientARenouveler.this).
												findOne_re(ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getSgsId());
										avaliseur.setSgsId(newId);
										avaliseur.setNew_id(newId);
										avaliseur.setOldId(oldId);
										//Ajout de l'avaliseur
										new AvaliseurDaoBase(ListeClientARenouveler.this).inserer(avaliseur);
										new DemandeCredDaoBase(ListeClientARenouveler.this).update(ClassValeurStatic.demandeCredStatRenew.getNew_id(), 
												avaliseur.getSgsId());



										// Adds a guarantee of type F with value 0 linking the
										// copied guarantor to the new client, with branch and
										// office taken from the agent's office. A failure here is
										// only printed, and the status update below still runs.
										try {
											GarrantieOb garrantieOb = new GarrantieOb();
											DemandeCred demandeCred = new DemandeCred();

											demandeCred.setNoDemande(ClassValeurStatic.demandeCredStatRenew.getNew_id());

											garrantieOb.setDemandeCred(demandeCred);
											garrantieOb.setTypeGarranti("F");
											garrantieOb.setTypMonnaie(null);
											garrantieOb.setNomDetail(null);
											garrantieOb.setValeur(0f);
											garrantieOb.setProprioGar("N");
											garrantieOb.setDateGtie(Tools.dateCourante());
											garrantieOb.setNbGrr(0);

											garrantieOb.setCrgar_cliente_firmas(avaliseur.getSgsId());
											garrantieOb.setCrgar_cliente(ClassValeurStatic.demandeCredStatRenew.getClient().getNew_id());
											garrantieOb.setCrgar_sucursal(new OficinasDao(ListeClientARenouveler.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_sucursal());
											garrantieOb.setCrgar_oficina(new OficinasDao(ListeClientARenouveler.this).findOneOficina(LoginActivity.agentCredit.getSucursalAg()).getCrofi_oficina());

											new GarrantieObDaoBase(ListeClientARenouveler.this).inserer(garrantieOb);
										} catch (Exception e) {
											e.printStackTrace();
										}															
									}



									// Each of the three branches ends the same way, calling
									// updateToEnCourRen on the new request and
									// updateToEnCourRen_re on the renewal record.
									new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen(ClassValeurStatic.demandeCredStatRenew.getNew_id());
									new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen_re
									(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
									Toast.makeText(ListeClientARenouveler.this, "Opération réussie !", Toast.LENGTH_SHORT).show();
								}
								else {
									new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen(ClassValeurStatic.demandeCredStatRenew.getNew_id());
									new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen_re
									(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
									Toast.makeText(ListeClientARenouveler.this, "Opération réussie !", Toast.LENGTH_SHORT).show();
								}
							}
							else {
								new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen(ClassValeurStatic.demandeCredStatRenew.getNew_id());
								new DemandeCredDaoBase(ListeClientARenouveler.this).updateToEnCourRen_re
								(ClassValeurStatic.demandeCredStatRenew.getNoDemande());
								Toast.makeText(ListeClientARenouveler.this, "Opération réussie !", Toast.LENGTH_SHORT).show();
							}

							// The list is reloaded only on the path where forcing went ahead.
							try {
								asyncList.cancel(true);
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							asyncList = new AsyncList();
							asyncList.execute("");
						}
						else {
							Toast.makeText(ListeClientARenouveler.this, "Impossible de forcer la demande", 
									Toast.LENGTH_SHORT).show();
						}
				}
			});

			builde.setNegativeButton("NO", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			AlertDialog alert2 = builde.create();
			alert2.show();
			break;
		}
		case SUPPRIMER_GARRANT:
		{
			// Guarantor removal works on the renewal record's guarantor when it has one; otherwise
			// it works on the guarantor of the new request.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Confirmation");
			b.setMessage("Êtes-vous sûr de vouloir supprimer le garant ?");
			b.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
				
			
				@Override
				public void onClick(DialogInterface dialogo, int which) {
					AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(ListeClientARenouveler.this);
					if (ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem() != null) {
						// When the guarantor was copied (new_id set), the copy, its link from the
						// new request and its guarantee are removed first, before the renewal-side
						// records.
						if (ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getNew_id() != null) {
							avaliseurDaoBase.delete(ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().
									getNew_id());
							new DemandeCredDaoBase(ListeClientARenouveler.this).update(ClassValeurStatic.demandeCredStatRenew.getNew_id(), 
									null);
							new GarrantieObDaoBase(ListeClientARenouveler.this).
							deleteGrtAv(ClassValeurStatic.demandeCredStatRenew.getNew_id(),
									ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getNew_id());
						}

						// The renewal-side guarantor, its link on the renewal request and its
						// guarantee are removed whether or not a copy existed.
						avaliseurDaoBase.delete_re(ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().
								getSgsId());
						new DemandeCredDaoBase(ListeClientARenouveler.this).update_reAv(ClassValeurStatic.demandeCredStatRenew.getNoDemande(), 
								null);
						new GarrantieObDaoBase(ListeClientARenouveler.this).
						deleteGrtAv_re(ClassValeurStatic.demandeCredStatRenew.getNoDemande(),
								ClassValeurStatic.demandeCredStatRenew.getAvaliseurDem().getSgsId());
					}
					else if(ClassValeurStatic.demandeCredStatRenew.getNew_id() != null)
					{
						// With no guarantor on the renewal record, this looks one up on the new
						// request and removes it there.
						DemandeCred cred = new DemandeCredDaoBase(ListeClientARenouveler.this).
								findOne(ClassValeurStatic.demandeCredStatRenew.getNew_id());
						Avaliseur avaliseur = cred.getAvaliseurDem();
						if (avaliseur != null) {
							avaliseurDaoBase.delete(avaliseur.getNew_id());
							new DemandeCredDaoBase(ListeClientARenouveler.this).update(ClassValeurStatic.
									demandeCredStatRenew.getNew_id(),null);
							new GarrantieObDaoBase(ListeClientARenouveler.this).deleteGrtAv(cred.getNoDemande(), 
									cred.getAvaliseurDem().getSgsId());
						}
					}
					// The list is reloaded even when neither branch found a guarantor to remove.
					try {
						asyncList.cancel(true);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					asyncList = new AsyncList();
					asyncList.execute("");
				}
			});
			b.setNegativeButton("Non", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			b.create();
			b.show();
			break;
		}
		case SUPPRIMER_GARRANTIES:
		{
			AlertDialog.Builder bb = new AlertDialog.Builder(this);
			bb.setTitle("Confirmation");
			bb.setMessage("Êtes-vous sûr de vouloir supprimer la (les) garantie(s) ?");
			bb.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
				
			
				@Override
				public void onClick(DialogInterface dialogo, int which) {
					GarrantieObDaoBase grtDaoBase = new GarrantieObDaoBase(ListeClientARenouveler.this);
					// Removes the renewal request's guarantees first, then the new request's
					// guarantees when new_id is set.
					grtDaoBase.delGarrOfOneDmd_Good_re(ClassValeurStatic.
							demandeCredStatRenew.getNoDemande());
					if (ClassValeurStatic.demandeCredStatRenew.getNew_id() != null) {
						grtDaoBase.delGarrOfOneDmd_Good(ClassValeurStatic.demandeCredStatRenew.getNew_id());
					}
					try {
						asyncList.cancel(true);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					asyncList = new AsyncList();
					asyncList.execute("");
				}
			});
			bb.setNegativeButton("Non", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			bb.create();
			bb.show();
			break;
		}
		

		default:
			break;
			
		}
		return super.onContextItemSelected(item);
	}
	
	
	/**
	 * Builds a DOS- code from one random int, e.g. DOS-123. If checkCode returns true, a second
	 * random int is appended once, e.g. DOS-123456, and that result is not checked again. Math.abs
	 * leaves Integer.MIN_VALUE negative, so a minus sign can appear in the digits.
	 */
	public String randomCodeDemande() {
		String codeSgs = "DOS-";
		Random code = new Random();

		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		DemandeCredDaoBase c = new DemandeCredDaoBase(getApplicationContext());
		if (c.checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}
		return codeSgs;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Titles the menu with the client's name. demandeARen is set to the list item here and
		// replaced by a fresh lookup once an item is chosen.
		menu.setHeaderTitle(mListDemandeCred.get(info.position).getClient().getNom() + " " +
				mListDemandeCred.get(info.position).getClient().getPrenom());
		
		demandeARen = mListDemandeCred.get(info.position);

		menu.add(0, RENOUVELER_DEMANDE_CREDIT, 0, "Renouveler demande de crédit");
		menu.add(0, SUPPRIMER_DEMANDE_CREDIT, 0, "Effacer cette demande sur le mobile");
		
		try {
			// Guarantor removal is offered only for amounts under 25000 with a guarantor present.
			// An exception leaves that entry out but still builds the rest of the menu.
			if (demandeARen.getMontant() < 25000 && demandeARen.getAvaliseurDem() != null) {
				menu.add(0, SUPPRIMER_GARRANT, 0, "Supprimer garant");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		new GarrantieObDaoBase(ListeClientARenouveler.this).findAllofOne2(demandeARen.getNoDemande());
	
		try {
			// Guarantee removal has the same amount limit and also needs a non-empty guarantee
			// list on the list item.
			if (demandeARen.getMontant() < 25000 && demandeARen.getlGarrantieOb() != null && demandeARen.
					getlGarrantieOb().size()>0) {
				menu.add(0, SUPPRIMER_GARRANTIES, 0, "Supprimer garantie(s)");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Forcing and cancelling are added for every request, after any optional entries.
		menu.add(0, FORCER_EVAL, 0, "Forcer évaluation");
		menu.add(0, ANNULER, 0, "Annuler");
	}
	
	/**
	 * Loads the renewal list off the UI thread; a progress type is declared, but no values are
	 * published.
	 */
	class AsyncList extends AsyncTask<String, DemandeCred, Integer>
	{
		

		@Override
		protected Integer doInBackground(String... params) {
			DemandeCredDaoBase cdb = new DemandeCredDaoBase(ListeClientARenouveler.this);
			// Writes the shared field from the background thread, and onPostExecute reads it back
			// on the UI thread.
			mListDemandeCred = cdb.findAllRenewCustom_aff(params[0]);
			return OPERATION_END;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			PrBar.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			try {
				// A null or empty result clears the adapter and shows a toast. A non-empty one
				// builds a new adapter and registers the list for context menus.
				if (mListDemandeCred != null && mListDemandeCred.size()>=1) {
					dca = new ListeClientARenouvelerAdapter(mListDemandeCred,ListeClientARenouveler.this);
					lv.setAdapter(dca);
					registerForContextMenu(lv);
				}
				else {
					Toast.makeText(getApplicationContext(), "Vous n'avez pas encore de demande disponible !", Toast.LENGTH_LONG).show();
					lv.setAdapter(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myProDia();
		}
		@Override
		protected void onProgressUpdate(DemandeCred... values) {
		}
		
		
	}

	/**
	 * Shows the progress bar in place of the list while a load runs, until onPostExecute swaps
	 * them back.
	 */
	public void myProDia(){
		PrBar.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);
	}
	
	VideoView videoView;
	ProgressBar PrBar = null;
	
	/**
	 * Builds a CLI- id from one random int. A second int is appended only when the checkCode calls
	 * of both the client and the guarantor DAO return true. When an agent is logged in, its
	 * getNumInuk value follows a dash, so CLI-42 with agent value 9 gives CLI-42-9.
	 */
	public String randomSGS()
	{
		String codeSgs = "CLI-";		
		Random code = new Random();	

		codeSgs += String.valueOf(Math.abs(code.nextInt()));
		if (new ClientDaoBase(getApplicationContext()).checkCode(codeSgs) 
				&& new AvaliseurDaoBase(getApplicationContext()).checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}
		if (LoginActivity.agentCredit != null) {
			codeSgs += "-" + LoginActivity.agentCredit.getNumInuk();
		}
		return codeSgs;
	}
}

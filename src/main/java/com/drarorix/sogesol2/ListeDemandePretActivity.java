/*
 * Lists the agent's in-progress credit requests and runs the actions chosen on them. A background
 * task loads the list, and it runs again with the trimmed search text after every edit of the
 * search field. Long-pressing a row reloads that request from the database into the static
 * demandeCreditFromList, and every menu action and dialog listener reads that shared field. Some
 * actions hand the request to another activity through static fields and then finish. Others ask
 * for confirmation, and finishing or deleting a request also needs the logged-in agent's own
 * credentials. afficherMessageErreur explains a failed completion with one toast per missing part.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.GarrantieOb;
import com.sydero.bean.Prospect;
import com.sydero.beanStat.ClassValeurStatic;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.ClassDenreeDao;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.FormulaireAdhesionDao;
import com.sydero.dao.GarrantieObDaoBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProspectDaoBase;

import java.util.ArrayList;
import java.util.List;

public class ListeDemandePretActivity extends Activity {

	LinearLayout llNomClient,llProduit; 
	
	ListView lv;
	List<DemandeCred> mListDemande;
	/**
	 * Holds the rows shown by the adapter, and the background task replaces it on each load.
	 * Context-menu positions index into this list, so it must hold the same rows, in the same
	 * order, as the adapter currently set on lv.
	 */
	List<DemandeCred> mListDemandePret;

	DemandePretAdapter dca;
	
	/**
	 * Menu item ids used by onCreateContextMenu and matched by the switch in
	 * onContextItemSelected. Each value must stay distinct across these three declarations, or two
	 * entries would run the same case.
	 */
	private static final int EVALUE_DEMANDE_CREDIT = 1 , MODIFIER_DEMANDE = 2 , MODIFIER_PROSPECT = 3 , TERMINER_DEMANDE = 4 ;
	
	/**
	 * ANNULER_DEMANDE has no case in the switch, so choosing "Annuler" falls to default and only
	 * closes the menu.
	 */
	private static final int ANNULER_DEMANDE = 6 ,SUPPRIMER_DEMANDE = 5;
	
	private static final int SUPPRIMER_GARRANT = 7 , SUPPRIMER_GARRANTIES = 8;
	
	/**
	 * Static, so these point at the views of the instance whose onCreate ran last. They are
	 * reassigned from the layout on every onCreate.
	 */
	static TextView tvAgentCredit, tvSuccursale, tvDate;
	static TextView tvClient, tvSgs, tvDemande, tvProduit, tvNoVente , etRechercheDemande;
	
	/**
	 * Set to true only by the "Modifier demande" action, just before TabHostActivity2 opens.
	 * onResume resets it to false.
	 */
	public static boolean modifierdemande = false ;// variable indiquant la modification d'une demande credit lorsqu a vrai
	
	ImageView imLoup;
	
	/**
	 * The request every context action works on, as reloaded by findOneEnCour rather than the list
	 * row itself. It is overwritten on each long-press, so a dialog left open acts on the row
	 * pressed last.
	 */
	public static DemandeCred demandeCreditFromList;
	
	 private static final float VALEUR_LIMIT = 25000;
	 
	 /**
	  * Result code returned by doInBackground. onPostExecute does not branch on it.
	  */
	 private static final Integer OPERATION_END =1 ;
		
		/**
		 * The latest list-loading task. Each caller cancels it before creating a new one, so the
		 * task of a superseded search does not reach onPostExecute. Before the first run the field
		 * is null, and the resulting exception is caught and printed.
		 */
		AsyncListClientARe asyncListClientARe;
		
		/**
		 * Shown by myProDia when a load starts and hidden again in onPostExecute, with the list
		 * view toggled the opposite way.
		 */
		ProgressBar PrBar = null ;
		
		public static final String msg = "manquant !";
		/**
		 * Builds the per-row menu. The header uses the client name from the list row, but the
		 * conditional items depend on the request reloaded from the database.
		 */
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			demandeCreditFromList = new DemandeCred();
			// Reloads the full request by its number so that the avaliseur, guarantees,
			// verification flags and other parts are present for the checks below and for every
			// later action.
			demandeCreditFromList = new DemandeCredDaoBase(this).findOneEnCour(mListDemandePret.get(info.position).getNoDemande());
			menu.setHeaderTitle(mListDemandePret.get(info.position).getClient().getNom()+" "+mListDemandePret.get(info.position).getClient().getPrenom());
			menu.add(0,EVALUE_DEMANDE_CREDIT,0 , "Evaluer demande");
			menu.add(0,MODIFIER_DEMANDE,0,"Modifier demande");
			menu.add(0,MODIFIER_PROSPECT,0,"Modifier prospect");
			
			menu.add(0,TERMINER_DEMANDE,0,"Terminer demande");
			
			// "Supprimer garant" is offered only when the amount is below 25000 and an avaliseur
			// is attached. Any exception while checking leaves the item out and does not stop the
			// menu.
			try {
				if (demandeCreditFromList.getMontant() < 25000 && demandeCreditFromList.getAvaliseurDem() != null)  
				{
					menu.add(0,SUPPRIMER_GARRANT,0,"Supprimer garant");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			new GarrantieObDaoBase(this).findAllofOne2(demandeCreditFromList.getNoDemande());
			try {
				// "Supprimer garantie(s)" needs an amount below 25000 and a non-empty guarantee
				// list on the loaded request. A request of exactly 25000 gets neither removal
				// item.
				if (demandeCreditFromList.getMontant() < 25000 && demandeCreditFromList.getlGarrantieOb() != null && demandeCreditFromList.getlGarrantieOb().size() >0)
				{
					menu.add(0,SUPPRIMER_GARRANTIES,0,"Supprimer garantie(s)");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// These two items are always added, after the conditional ones, so they stay at the
			// end of the menu.
			menu.add(0,SUPPRIMER_DEMANDE,0,"Supprimer demande");
			menu.add(0,ANNULER_DEMANDE,0,"Annuler");
		}
		/**
		 * Runs the chosen action against demandeCreditFromList. Navigation actions finish this
		 * screen before starting the next one. Destructive actions open confirmation dialogs whose
		 * listeners run later, after this method has already returned.
		 */
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			int itemId = item.getItemId();
			AdapterView.AdapterContextMenuInfo menuInfo=(AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			switch (item.getItemId()) {
			case EVALUE_DEMANDE_CREDIT:
				try {
					// Client or prospect may be absent, so marking the prospect "np" is guarded on
					// its own. The status change and navigation below still happen when it fails.
					demandeCreditFromList.getClient().getProspect().setStat_prosp("np");
				} catch (Exception e) {
					e.printStackTrace();
				}
				demandeCreditFromList.setStatut("encours");
				// finish() only schedules this activity's end. The evaluation screen still starts,
				// and Back from it does not return to this list.
				finish();
				
				Intent evaluation = new Intent(ListeDemandePretActivity.this,TabHostEvaluationActivity.class);
				// The evaluation screen gets the request through this static field, because the
				// intent carries no extras.
				ClassValeurStatic.demandeCredStat  = demandeCreditFromList;
				startActivity(evaluation);
				break;
			case MODIFIER_DEMANDE:
				// Clears the other screen's modification flag and sets this one, so the
				// modification flag set here is the only one raised. The status, client state and
				// date change only in memory here. Nothing is written to the database by this
				// case.
				TabHostActivity2.switched = false;
				ListeProspectActivity.modifierdemande = false;
				modifierdemande = true;
				demandeCreditFromList.setStatut("encours");
				demandeCreditFromList.getClient().setAcquitte("ENCOURS");
				demandeCreditFromList.setDateDemande(Tools.dateCourante());
				finish();
				// No extras are passed. The request stays in demandeCreditFromList and the flag in
				// modifierdemande, both static.
				Intent demandeIntent = new Intent(this, TabHostActivity2.class);
				startActivity(demandeIntent);
				break;
			case MODIFIER_PROSPECT:	
				// The missing-prospect toast stops the action only when getNew_id is set.
				// Otherwise the prospect is used without this check.
				if (demandeCreditFromList.getNew_id() != null) {
					if (demandeCreditFromList.getClient().getProspect() == null) {
						Toast.makeText(ListeDemandePretActivity.this,
								"Pas de Prospect disponible pour cette demande", Toast.LENGTH_SHORT)
								.show();
						break;
					}
				}
				Prospect p = new Prospect();
				p = demandeCreditFromList.getClient().getProspect();
				// Marks the prospect as updated before it is sent as the "prospectmodifie" extra
				// to the screen resolved by the action string.
				p.setUpdated("Y");
				finish();
				// Implicit intent, so the target is whichever activity declares this action, not a
				// class named here.
				Intent intent = new Intent("com.drarorix.sogesol2.PROSPECTACTIVITY");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("prospectmodifie", p);
				startActivity(intent);
				break;
				
			// After confirmation, removes the attached avaliseur and its links, then reloads the
			// list. No credential check is asked for this removal.
			case 	SUPPRIMER_GARRANT://supprimer le garant selectionner
				AlertDialog.Builder b = new AlertDialog.Builder(ListeDemandePretActivity.this);
				b.setTitle("Suppression du garant");
				b.setMessage("Êtes-vous sûr de vouloir supprimer le garant ?");
				b.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AvaliseurDaoBase avaliseurDaoBase = new AvaliseurDaoBase(ListeDemandePretActivity.this);
						if (demandeCreditFromList.getAvaliseurDem() != null) {
							// The avaliseur row is deleted first. The in-memory object still holds
							// it, so its sgsId remains available for the guarantee cleanup two
							// steps below.
							avaliseurDaoBase.delete(demandeCreditFromList.getAvaliseurDem().getSgsId());
							
							// Clears the request's link to the avaliseur. The ids are read from
							// the in-memory request, which is not reloaded between these steps.
							new DemandeCredDaoBase(ListeDemandePretActivity.this).update(demandeCreditFromList.getNoDemande(), null);
							new GarrantieObDaoBase(ListeDemandePretActivity.this).deleteGrtAv(demandeCreditFromList.getNoDemande(), demandeCreditFromList.getAvaliseurDem().getSgsId());
							
							// When the avaliseur has an old id, the "_re" records are cleaned as
							// well: the avaliseur by its old id, and its guarantees when the
							// request also has an old id.
							if (demandeCreditFromList.getAvaliseurDem().getOldId() != null ) {
								
								avaliseurDaoBase.delete_re(demandeCreditFromList.getAvaliseurDem().getOldId());
								
								if (demandeCreditFromList.getOldId() != null ) {
									
									new GarrantieObDaoBase(ListeDemandePretActivity.this).deleteGrtAv_re(demandeCreditFromList.getOldId(), demandeCreditFromList.getAvaliseurDem().getOldId());
								}
								
							} 
							// The request's "_re" record loses its avaliseur link whenever the
							// request has an old id, whether or not the avaliseur had one.
							if (demandeCreditFromList.getOldId() != null ) {
								
								new DemandeCredDaoBase(ListeDemandePretActivity.this).update_reAv(demandeCreditFromList.getOldId(), null);
							}
						}
						DemandeCredDaoBase cdb = new DemandeCredDaoBase(ListeDemandePretActivity.this);	
						try {
							// Cancels any load still running so it cannot overwrite the list after
							// this refresh starts.
							asyncListClientARe.cancel(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						asyncListClientARe = new AsyncListClientARe();
						// Reloads with an empty filter, so the current search text is not applied
						// to the refreshed list.
						asyncListClientARe.execute("");	
					}
				});
				
				// The dialog closes on its own when this button is pressed, so nothing else is
				// needed.
				b.setNegativeButton("Non", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
				});
				
				b.create();
				b.show();
				break;
			// After confirmation, deletes every guarantee of the request, then reloads the list
			// with an empty filter.
			case SUPPRIMER_GARRANTIES:
				AlertDialog.Builder bb = new AlertDialog.Builder(ListeDemandePretActivity.this);
				bb.setTitle("Suppression de garantie");
				bb.setMessage("Êtes-vous sûr de vouloir supprimer la(les) garantie(s) ?");
				bb.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The null check uses the guarantee list loaded with the request, not a
						// fresh database query.
						if (demandeCreditFromList.getlGarrantieOb() != null) {
							new GarrantieObDaoBase(ListeDemandePretActivity.this).delGarrOfOneDmd_Good(demandeCreditFromList.getNoDemande());
						}
						// Requests with a new id also lose the guarantees stored under their old
						// id in the "_re" tables.
						if (demandeCreditFromList.getNew_id() != null) {
							new GarrantieObDaoBase(ListeDemandePretActivity.this).delGarrOfOneDmd_Good_re(demandeCreditFromList.getOldId());
						}
						
						DemandeCredDaoBase cdb = new DemandeCredDaoBase(ListeDemandePretActivity.this);	
						try {
							asyncListClientARe.cancel(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						asyncListClientARe = new AsyncListClientARe();
						asyncListClientARe.execute("");	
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
			// Marks the request finished after a completeness check, a confirmation and a
			// credential check. The rules differ by whether getNew_id is set and whether the
			// amount is above 25000, which gives four branches.
			case TERMINER_DEMANDE:
				ClassDenreeDao classDenreeDao = new ClassDenreeDao(ListeDemandePretActivity.this);
				// These flags and the guarantee list are computed once, here. The dialog listeners
				// capture them, so the later re-check reuses these values while reading the
				// request fields and the adhesion code again.
				boolean exp_verify = classDenreeDao.checkDenreForUpload(demandeCreditFromList.getNoDemande());
				boolean cycle_verify = classDenreeDao.checkDenreForUploadCycle(demandeCreditFromList.getNoDemande());
				List<GarrantieOb> lgGarrantieObs = new GarrantieObDaoBase(ListeDemandePretActivity.this).findAllofOne2(demandeCreditFromList.getNoDemande());
				try {
					// A verify flag counts only when it is "yes". A null status or insurance
					// decision throws inside these conditions, and the catch at the end of this
					// case turns that into the single incomplete-request toast.
					if (demandeCreditFromList.getMontant() <= 0 ) {
						// With an amount of 0, bareme is true, so the avaliseur and guarantee
						// toasts can appear alongside the others. The break leaves the switch from
						// inside the try.
						afficherMessageErreur(true);
						break;
					}else {
						if (demandeCreditFromList.getNew_id() == null) {

							// Above 25000 the request also needs an avaliseur and at least one
							// guarantee. An amount of exactly 25000 takes the smaller branch
							// below.
							if (demandeCreditFromList.getMontant() > 25000 ) {
								// The insurance clause passes either with decision "Y" plus an
								// analysis and an adhesion code found by checkCode, or with
								// decision "N". Any other decision fails the whole condition.
								if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && demandeCreditFromList.getAvaliseurDem() != null  && 
										demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null 
										&& demandeCreditFromList.getAnalyse() != null 
										
										&& demandeCreditFromList.getLiClassExploitationAgris() != null 
										&& lgGarrantieObs != null && lgGarrantieObs.size() != 0 && 
										((demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null
										&& new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) || 
												demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
										
										&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
										&& exp_verify && cycle_verify) {

									// Two dialogs in sequence: first a yes/no confirmation, then a
									// credential prompt whose OK button does the actual
									// completion.
									AlertDialog.Builder builder2 = new AlertDialog.Builder(ListeDemandePretActivity.this);
									builder2.setTitle("Terminer demande");
									builder2.setMessage("Êtes-vous sûr de vouloir  terminer cette demande ?");
									builder2.setPositiveButton("YES", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(final DialogInterface dialog, int which) {

											LayoutInflater inflater = LayoutInflater.from(ListeDemandePretActivity.this);

											// Inflated without a parent because the dialog
											// supplies its own frame. The two fields are read from
											// this view in the OK handler.
											final View alertDialogView = inflater.inflate(R.layout.custom_dialog_confirmation, null);

											AlertDialog.Builder adb = new AlertDialog.Builder(
													ListeDemandePretActivity.this);
											adb.setView(alertDialogView);
											adb.setTitle("Autorisation");
											adb.setIcon(android.R.drawable.ic_dialog_alert);

											adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												// This listener runs after onContextItemSelected has
												// returned, so the try around this case no longer
												// covers it.
												public void onClick(DialogInterface dialog, int which) {
													EditText user = (EditText) alertDialogView.findViewById(R.id.editUtilisateurCustomDialog);
													EditText pass = (EditText) alertDialogView.findViewById(R.id.editPassCustomDialog);
													String utilisateur = user.getText().toString().trim();
													String motdepasse = pass.getText().toString().trim();

													AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(ListeDemandePretActivity.this);
													// searchForConnect returns an agent for a matching
													// username and password. The agent must also have
													// the same login, ignoring case, as the one signed
													// in, so another agent's valid credentials are
													// refused.
													AgentCredit agentCredit = agentCreditDaoBase.searchForConnect(utilisateur, motdepasse);
													if (agentCredit != null && LoginActivity.agentCredit.getLoginAg().equalsIgnoreCase(agentCredit.getLoginAg())) {
														
														// Same conditions as above, checked again because
														// the request may have changed while the dialogs
														// were open.
														if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && demandeCreditFromList.getAvaliseurDem() != null && 
																demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null && 
																demandeCreditFromList.getAnalyse() != null && 
																
																demandeCreditFromList.getLiClassExploitationAgris() != null 
																&& lgGarrantieObs != null && lgGarrantieObs.size() != 0 && 
																((demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null
																&& new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) || 
																		demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
																&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
																&& exp_verify && cycle_verify) {
															
															// The status is changed in memory first, then
															// updateToTerminer writes the whole request.
															demandeCreditFromList.setStatut("terminer");

															DemandeCredDaoBase credDaoBase = new DemandeCredDaoBase(getApplicationContext());
															credDaoBase.updateToTerminer(demandeCreditFromList);

															Toast.makeText(ListeDemandePretActivity.this, "Opération réussie !", Toast.LENGTH_LONG).show();
															// Finishing this screen and opening the main menu
															// means the list is not shown again with the
															// finished request.
															finish();
															Intent i = new Intent(ListeDemandePretActivity.this,MainMenuActivity.class);
															startActivity(i);
															dialog.dismiss();

														}
														else
														{
															// A failure here shows one toast, not the detailed
															// list from afficherMessageErreur.
															Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !: Demande incomplète !", Toast.LENGTH_LONG).show();

														}

													}else {
														Toast.makeText(ListeDemandePretActivity.this,  "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();

													}

												}
											});

											adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});
											adb.show();

										}
									});

									builder2.setNegativeButton("NO", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											// if this button is clicked, just close
											// the dialog box and do nothing
											dialog.dismiss();
										}
									});
									AlertDialog alert2 = builder2.create();
									alert2.show();

									
								}
								else
								{

									// bareme true adds the avaliseur and guarantee toasts to the
									// detailed list.
									afficherMessageErreur(true);
								}
							}else {
								// At or below 25000 with no new id, neither an avaliseur nor a
								// guarantee is required. The other conditions match the large
								// branch.
								if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours")  && 
										demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null 
										&& demandeCreditFromList.getAnalyse() != null 
										
										&& demandeCreditFromList.getLiClassExploitationAgris() != null 
										
										&& ((demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null
										&& new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) || 
												demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
										
										&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
										&& (demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
										&& exp_verify && cycle_verify) {

									AlertDialog.Builder builder2 = new AlertDialog.Builder(ListeDemandePretActivity.this);
									builder2.setTitle("Terminer demande");
									builder2.setMessage("Êtes-vous sûr de vouloir  terminer cette demande ?");
									builder2.setPositiveButton("YES", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(final DialogInterface dialog, int which) {

											LayoutInflater inflater = LayoutInflater.from(ListeDemandePretActivity.this);

											final View alertDialogView = inflater.inflate(R.layout.custom_dialog_confirmation, null);

											AlertDialog.Builder adb = new AlertDialog.Builder(
													ListeDemandePretActivity.this);
											adb.setView(alertDialogView);
											adb.setTitle("Autorisation");
											adb.setIcon(android.R.drawable.ic_dialog_alert);

											adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													EditText user = (EditText) alertDialogView.findViewById(R.id.editUtilisateurCustomDialog);
													EditText pass = (EditText) alertDialogView.findViewById(R.id.editPassCustomDialog);
													String utilisateur = user.getText().toString().trim();
													String motdepasse = pass.getText().toString().trim();

													AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(ListeDemandePretActivity.this);
													AgentCredit agentCredit = agentCreditDaoBase.searchForConnect(utilisateur, motdepasse);
													if (agentCredit != null && LoginActivity.agentCredit.getLoginAg().equalsIgnoreCase(agentCredit.getLoginAg())) {
														
														if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && 
																demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null && 
																demandeCreditFromList.getAnalyse() != null 
																
																&& demandeCreditFromList.getLiClassExploitationAgris() != null 
																
																&& 
																((demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null
																&& new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) || 
																		demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
																&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
																&& (demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
																&& exp_verify && cycle_verify) {
															demandeCreditFromList.setStatut("terminer");

															DemandeCredDaoBase credDaoBase = new DemandeCredDaoBase(getApplicationContext());
															credDaoBase.updateToTerminer(demandeCreditFromList);

															Toast.makeText(ListeDemandePretActivity.this, "Opération réussie !", Toast.LENGTH_LONG).show();
															finish();
															Intent i = new Intent(ListeDemandePretActivity.this,MainMenuActivity.class);
															startActivity(i);
															dialog.dismiss();

														}
														else
														{													
															Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !: Demande incomplète !", Toast.LENGTH_LONG).show();

														}

													}else {
														Toast.makeText(ListeDemandePretActivity.this,  "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();

													}

												}
											});

											adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											});
											adb.show();

										}
									});

									builder2.setNegativeButton("NO", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											// if this button is clicked, just close
											// the dialog box and do nothing
											dialog.dismiss();
										}
									});
									AlertDialog alert2 = builder2.create();
									alert2.show();


								}
								else
								{
									// bareme false, so afficherMessageErreur skips the avaliseur
									// and guarantee checks.
									afficherMessageErreur(false);

								}
							}
						}
						else{
							
							// Requests with a new id need more than the large branch above: the
							// avaliseur must also have a non-null getValidate_save.
							if (demandeCreditFromList.getMontant() > 25000 ) {
								// Without the extra parentheses, the && on the "Y" side binds
								// before the ||. The insurance clause therefore reads the same as
								// in the other branches.
								if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && demandeCreditFromList.getAvaliseurDem() != null  &&demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null && 
										demandeCreditFromList.getAnalyse() != null 
										
										&& demandeCreditFromList.getLiClassExploitationAgris() != null 
										
										&& demandeCreditFromList.getAvaliseurDem().getValidate_save() != null &&
										lgGarrantieObs != null && lgGarrantieObs.size() != 0 && 
										

										(demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null && new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande()) || 
												
												demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )

										&& 

										(demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))

										&&exp_verify && cycle_verify) {

									AlertDialog.Builder builder2 = new AlertDialog.Builder(
											ListeDemandePretActivity.this);
									builder2.setTitle("Terminer demande");
									builder2.setMessage("Êtes-vous sûr de vouloir terminer cette demande ?");
									builder2.setPositiveButton("YES",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														final DialogInterface dialog,
														int which) {

													LayoutInflater inflater = LayoutInflater
															.from(ListeDemandePretActivity.this);

													final View alertDialogView = inflater
															.inflate(
																	R.layout.custom_dialog_confirmation,
																	null);

													AlertDialog.Builder adb = new AlertDialog.Builder(
															ListeDemandePretActivity.this);
													adb.setView(alertDialogView);
													adb.setTitle("Autorisation");
													adb.setIcon(android.R.drawable.ic_dialog_alert);

													adb.setPositiveButton(
															"OK",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	EditText user = (EditText) alertDialogView
																			.findViewById(R.id.editUtilisateurCustomDialog);
																	EditText pass = (EditText) alertDialogView
																			.findViewById(R.id.editPassCustomDialog);
																	String utilisateur = user
																			.getText()
																			.toString()
																			.trim();
																	String motdepasse = pass
																			.getText()
																			.toString()
																			.trim();

																	AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(
																			ListeDemandePretActivity.this);
																	AgentCredit agentCredit = agentCreditDaoBase
																			.searchForConnect(
																					utilisateur,
																					motdepasse);
																	if (agentCredit != null
																			&& LoginActivity.agentCredit
																			.getLoginAg()
																			.equalsIgnoreCase(
																					agentCredit
																					.getLoginAg())) {
																		
																		if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && 
																				demandeCreditFromList.getAvaliseurDem() != null && demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null 
																				&& demandeCreditFromList.getAnalyse() != null 
																				
																				&& demandeCreditFromList.getLiClassExploitationAgris() != null && 
																				demandeCreditFromList.getAvaliseurDem().getValidate_save() != null &&
																				lgGarrantieObs != null && lgGarrantieObs.size() != 0 && 
																				

																				(demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null && new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande()) || 
																						
																						demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
																				&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
																				&&(demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
																				&&(demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
																				&&(demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
																				&&(demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
																				&&exp_verify && cycle_verify) {
																			demandeCreditFromList.setStatut("terminer");

																			DemandeCredDaoBase credDaoBase = new DemandeCredDaoBase(
																					getApplicationContext());
																			credDaoBase.updateToTerminer(demandeCreditFromList);

																			Toast.makeText(
																					ListeDemandePretActivity.this,
																					"Opération réussie !",
																					Toast.LENGTH_LONG).show();
																			finish();
																			Intent i = new Intent(
																					ListeDemandePretActivity.this,
																					MainMenuActivity.class);
																			startActivity(i);
																			dialog.dismiss();

																		}
																		else
																		{
																			// On failure after the credentials are accepted,
																			// this branch shows the detailed list instead of the
																			// single toast.
																			afficherMessageErreur(true);

																		}

																	} 
																	else {
																		Toast.makeText(
																				ListeDemandePretActivity.this,
																				"Identifiant ou mot de passe incorrect !",
																				Toast.LENGTH_SHORT).show();

																	}

																}
															});

													adb.setNegativeButton(
															"Annuler",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																}
															});
													adb.show();

												}
											});

									builder2.setNegativeButton("NO",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// if this button is clicked, just close
													// the dialog box and do nothing
													dialog.dismiss();
												}
											});
									AlertDialog alert2 = builder2.create();
									alert2.show();


								} 
								else
								{

									afficherMessageErreur(true);
								}
							}else {//condition limite<

								// Small amounts with a new id: the main conditions match the
								// no-new-id small branch. The avaliseur and guarantees are
								// optional, but they are checked below when present.
								if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours")  && demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null && 
										demandeCreditFromList.getAnalyse() != null 
										
										&& demandeCreditFromList.getLiClassExploitationAgris() != null && 
										
										

										(demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null && new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande()) || 
												
												demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
										&& 

										(demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
										&&(demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
										&&exp_verify && cycle_verify) {

									// A missing avaliseur passes, but one present must have
									// getValidate_save. For example, no avaliseur and no
									// guarantees give true and true, and the dialog opens.
									boolean permitValideAv = true,permitValideGrtie = true;
									
									if (demandeCreditFromList.getAvaliseurDem() == null) {
										permitValideAv = true;
									} 
									else if (demandeCreditFromList.getAvaliseurDem().getValidate_save() == null) {
										permitValideAv = false ;
										
										Toast.makeText(ListeDemandePretActivity.this, "Veuillez valider le garant ou le supprimer", Toast.LENGTH_SHORT).show();
										
									} 
									
									else permitValideAv = true ;
									
									// Fresh query of the request's guarantees, separate from
									// lgGarrantieObs computed at the start of this case.
									List<GarrantieOb> lGarrantieObs = new GarrantieObDaoBase(ListeDemandePretActivity.this).findAllofOne2(demandeCreditFromList.getNoDemande());
									
									if (lGarrantieObs == null || lGarrantieObs.size() == 0) {
										permitValideGrtie = true ;
									} 
									else {
										
										// Only the first guarantee's getCrgar_verify is checked. A
										// null value blocks completion with its own toast.
										if (lGarrantieObs.get(0).getCrgar_verify() == null) 
										{
											 permitValideGrtie = false ;
											 Toast.makeText(ListeDemandePretActivity.this, "Veuillez valider les garanties ou les supprimer", Toast.LENGTH_SHORT).show();
										}
										else permitValideGrtie = true;
									}
									if (permitValideAv && permitValideGrtie) {
										
										AlertDialog.Builder builder2 = new AlertDialog.Builder(ListeDemandePretActivity.this);
										builder2.setTitle("Terminer demande");
										builder2.setMessage("Êtes-vous sûr de vouloir  terminer cette demande ?");
										builder2.setPositiveButton("YES", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(final DialogInterface dialog, int which) {

												LayoutInflater inflater = LayoutInflater.from(ListeDemandePretActivity.this);

												final View alertDialogView = inflater.inflate(R.layout.custom_dialog_confirmation, null);

												AlertDialog.Builder adb = new AlertDialog.Builder(
														ListeDemandePretActivity.this);
												adb.setView(alertDialogView);
												adb.setTitle("Autorisation");
												adb.setIcon(android.R.drawable.ic_dialog_alert);

												adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														EditText user = (EditText) alertDialogView.findViewById(R.id.editUtilisateurCustomDialog);
														EditText pass = (EditText) alertDialogView.findViewById(R.id.editPassCustomDialog);
														String utilisateur = user.getText().toString().trim();
														String motdepasse = pass.getText().toString().trim();

														AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(ListeDemandePretActivity.this);
														AgentCredit agentCredit = agentCreditDaoBase.searchForConnect(utilisateur, motdepasse);
														if (agentCredit != null && LoginActivity.agentCredit.getLoginAg().equalsIgnoreCase(agentCredit.getLoginAg())) {
															
															// This re-check after the credentials repeats the
															// main conditions, but not the avaliseur and
															// guarantee permits computed above.
															if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && 
																	demandeCreditFromList.getlClassDenrees() != null && demandeCreditFromList.getlCycleAgri() != null && 
																	demandeCreditFromList.getAnalyse() != null 
																	
																	&& demandeCreditFromList.getLiClassExploitationAgris() != null 
																	
																	&& 
																	((demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && demandeCreditFromList.getAnalyse() != null
																	&& new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) || 
																			demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("N") )
																	&& (demandeCreditFromList.getVerify_cpr() != null && demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes"))
																	&& (demandeCreditFromList.getVerify_exp() != null && demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))
																	&& (demandeCreditFromList.getVerify_f() != null && demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes"))
																	&& (demandeCreditFromList.getVerify_nf() != null && demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes"))
																	&& (demandeCreditFromList.getVerify_ratio() != null && demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes"))
																	&& exp_verify && cycle_verify) {
																demandeCreditFromList.setStatut("terminer");

																DemandeCredDaoBase credDaoBase = new DemandeCredDaoBase(getApplicationContext());
																credDaoBase.updateToTerminer(demandeCreditFromList);

																Toast.makeText(ListeDemandePretActivity.this, "Opération réussie !", Toast.LENGTH_LONG).show();
																finish();
																Intent i = new Intent(ListeDemandePretActivity.this,MainMenuActivity.class);
																startActivity(i);
																dialog.dismiss();

															}
															else
															{

																Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !: Demande incomplète !", Toast.LENGTH_LONG).show();

															}

														}else {
															Toast.makeText(ListeDemandePretActivity.this,  "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();

														}

													}
												});

												adb.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
													}
												});
												adb.show();

											}
										});

										builder2.setNegativeButton("NO", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// if this button is clicked, just close
												// the dialog box and do nothing
												dialog.dismiss();
											}
										});
										AlertDialog alert2 = builder2.create();
										alert2.show();
									}
									else
									{
										// Shown after any avaliseur or guarantee toast raised
										// above, as the overall failure.
										Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !: Demande incomplète- Avaliseur / garanties", Toast.LENGTH_LONG).show();
										
									}


								} 
								else
								{
									afficherMessageErreur(false);
								}
								
							}


						}

					}

				} catch (Exception e1) {
					// Exceptions thrown while evaluating the conditions end here, for example a
					// null status or insurance decision.
					Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !: Demande incomplète !", Toast.LENGTH_LONG).show();
				}
				break;

			// Deletes the request after a confirmation and a credential check by the signed-in
			// agent. What is deleted depends on whether the request has a new id.
			case SUPPRIMER_DEMANDE:
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ListeDemandePretActivity.this);
				builder.setTitle("Suppression de demande de crédit");
				builder.setMessage("Êtes-vous sûr de vouloir supprimer cette demande ?");
				builder.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog,
									int which) {

								LayoutInflater inflater = LayoutInflater
										.from(ListeDemandePretActivity.this);
								final View alertDialogView = inflater
										.inflate(
												R.layout.custom_dialog_confirmation,
												null);

								AlertDialog.Builder adb = new AlertDialog.Builder(
										ListeDemandePretActivity.this);
								adb.setView(alertDialogView);
								adb.setTitle("Autorisation");
								adb.setIcon(android.R.drawable.ic_dialog_alert);

								adb.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												EditText user = (EditText) alertDialogView
														.findViewById(R.id.editUtilisateurCustomDialog);
												EditText pass = (EditText) alertDialogView
														.findViewById(R.id.editPassCustomDialog);
												String utilisateur = user
														.getText()
														.toString().trim();
												String motdepasse = pass
														.getText()
														.toString().trim();

												AgentCreditDaoBase agentCreditDaoBase = new AgentCreditDaoBase(ListeDemandePretActivity.this);
												AgentCredit agentCredit = agentCreditDaoBase
														.searchForConnect(utilisateur, motdepasse);
												if (agentCredit != null
														&& LoginActivity.agentCredit
														.getLoginAg().equalsIgnoreCase(agentCredit.getLoginAg())) {
													// Requests with a new id: the current record is
													// deleted, then the "_re" record found by the old id
													// is deleted. The client's "_re" record is also
													// removed when the client has a new id.
													if (demandeCreditFromList.getNew_id() != null) {
														new DemandeCredDaoBase(ListeDemandePretActivity.this).deleteWithOutProsp(demandeCreditFromList);
														
														if (demandeCreditFromList.getNew_id() !=null ) {
															new DemandeCredDaoBase(ListeDemandePretActivity.this).deleteWithOutProspRenew(
																	new DemandeCredDaoBase(ListeDemandePretActivity.this).findOne_re(demandeCreditFromList.getOldId()));
														}
														
														if (demandeCreditFromList.getClient().getNew_id() != null) {
															new ClientDaoBase(ListeDemandePretActivity.this).delete_re(demandeCreditFromList.getClient().getOldId());
														}
														
														Toast.makeText(getApplicationContext(), "Opération réussie !",Toast.LENGTH_LONG).show();
														finish();
														Intent i = new Intent(ListeDemandePretActivity.this,MainMenuActivity.class);
														startActivity(i);
														dialog.dismiss();	
														return;
														
													}else {
														// Without a new id, deletion needs status "encours"
														// and an attached avaliseur. The linked prospect is
														// then reset rather than deleted.
														if (demandeCreditFromList.getStatut().equalsIgnoreCase("encours") && demandeCreditFromList.getAvaliseurDem() != null ) {// suppression sans prosp et avec demande

															new DemandeCredDaoBase(ListeDemandePretActivity.this).deleteWithOutProsp(demandeCreditFromList);

															// Clears the prospect's demand and client numbers
															// and resets its status to "stat_prosp" before
															// saving it. The following calls clear client and
															// demand references found by the prospect's sale
															// number.
															demandeCreditFromList.getClient().getProspect().setNo_demande_prosp("");
															demandeCreditFromList.getClient().getProspect().setNo_client_prosp("");
															demandeCreditFromList.getClient().getProspect().setStat_prosp("stat_prosp");
															new ProspectDaoBase(ListeDemandePretActivity.this).updateToProsP(demandeCreditFromList.getClient().getProspect());
															new ProspectDaoBase(ListeDemandePretActivity.this).updateClToNull(demandeCreditFromList.getClient().getProspect().getNoVente());
															new ProspectDaoBase(ListeDemandePretActivity.this).updateDmdToNull(demandeCreditFromList.getClient().getProspect().getNoVente());

															Toast.makeText(getApplicationContext(),
																	"Opération réussie !",Toast.LENGTH_LONG).show();
															finish();
															Intent i = new Intent(ListeDemandePretActivity.this,MainMenuActivity.class);
															startActivity(i);
															dialog.dismiss();	
															return;
														}
														else{
															// Nothing is deleted on this path, and the
															// credential dialog closes with only this toast.
															Toast.makeText(getApplicationContext(),"Impossible d'effectuer cette action :Demande incomplète !", Toast.LENGTH_LONG).show();

														}
													}


												} else {
													Toast.makeText(ListeDemandePretActivity.this,  "Identifiant ou mot de passe incorrect !", Toast.LENGTH_SHORT).show();
												}

											}
										});

								adb.setNegativeButton("Annuler",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								adb.show();

							}
						});

				builder.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
				break;
				
			default:
				break;
			}
			// The handled cases also return the superclass result rather than true.
			return super.onContextItemSelected(item);
		}
		
	/**
	 * Inflates the options menu shared by the app's screens. Returning true makes it show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menuforallactivities, menu);
		return true;
	}
	/**
	 * Sets up the header labels, starts the first unfiltered load and re-runs the search on each
	 * edit. The screen is locked to landscape.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liste_demande_pret);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		tvAgentCredit = new TextView(getApplicationContext());
		tvSuccursale = new TextView(getApplicationContext());
		tvDate = new TextView(getApplicationContext());
		PrBar = (ProgressBar) findViewById(R.id.prbrDmdPrt);
		// A failure while filling the header, such as no signed-in agent or office, is printed and
		// onCreate goes on.
		try {

			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente =  (TextView) findViewById(R.id.lblNoVente);
			etRechercheDemande = (TextView) findViewById(R.id.etRechercheDemande);
			
			// Text is appended to what the layout already holds, so each label's layout text
			// serves as its prefix.
			tvAgentCredit.setText(tvAgentCredit.getText().toString()
					+ LoginActivity.agentCredit.getNomAg() + " "
					+ LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString() + Tools.dateCourante());
			// The branch name comes from the office record found by the agent's branch code.
			tvSuccursale.setText(tvSuccursale.getText().toString()
					+ new OficinasDao(this).findOneOficina(LoginActivity.agentCredit.getSucursalAg())
					.getCrofi_nombre());
			
			// Client detail labels start hidden. Nothing shown here makes them visible again.
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
			
			imLoup = (ImageView)findViewById(R.id.loupes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		lv=(ListView) findViewById(R.id.listViewDemandePret);
		
		// An empty list until the first load finishes, so mListDemandePret is not null before
		// then.
		mListDemandePret = new ArrayList<DemandeCred>();
		
		DemandeCredDaoBase cdb = new DemandeCredDaoBase(this);
		
		// The field is still null on first creation, so this cancel throws and the exception is
		// caught and printed.
		try {
			asyncListClientARe.cancel(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		asyncListClientARe = new AsyncListClientARe();
		// The first load passes "" as the filter.
		asyncListClientARe.execute("");
		etRechercheDemande.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			// Each edit cancels the running search and starts a new one with the trimmed text. For
			// example, typing three characters starts three tasks, and only the last one shows its
			// result.
			@Override
			public void afterTextChanged(Editable s) {
				try {
					asyncListClientARe.cancel(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				asyncListClientARe = new AsyncListClientARe();
				asyncListClientARe.execute(s.toString().trim());
				
			}
		});
		imLoup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	/**
	 * Handles the shared options menu. Only the home case returns true directly, and the other
	 * cases fall through to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){	
		case android.R.id.home:
			// app icon in action bar clicked; go home
			NavUtils.navigateUpFromSameTask(this);
			return true;

		case R.id.menuPrincipalOpt :
			finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break ;
			
		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears the modification flags of this screen, ListeProspectActivity and UploadObjectActivity
	 * each time the list comes to the front. A flag set before leaving therefore does not survive
	 * a return here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		modifierdemande = false;
		ListeProspectActivity.modifierdemande = false;
		UploadObjectActivity.modifierDemande = false;
	}
		/**
		 * Shows one toast per missing part of demandeCreditFromList, then a final general toast.
		 * It computes its own denree flags and guarantee list. With bareme true, the avaliseur and
		 * guarantees are also checked.
		 */
		public void afficherMessageErreur (boolean bareme) {
			ClassDenreeDao classDenreeDao = new ClassDenreeDao(ListeDemandePretActivity.this);
			boolean exp_verify = classDenreeDao.checkDenreForUpload(demandeCreditFromList.getNoDemande());
			boolean cycle_verify = classDenreeDao.checkDenreForUploadCycle(demandeCreditFromList.getNoDemande());
			List<GarrantieOb> lgGarrantieObs = new GarrantieObDaoBase(ListeDemandePretActivity.this).findAllofOne2(demandeCreditFromList.getNoDemande());
			if (bareme) {
				// With a new id, the avaliseur must be present and validated, and the first
				// guarantee must have a verify value. Without a new id, only their presence
				// counts.
				if (demandeCreditFromList.getNew_id() != null) {
					if (demandeCreditFromList.getAvaliseurDem() == null || demandeCreditFromList.getAvaliseurDem().getValidate_save() == null ) {
						Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Avaliseur manquant !", Toast.LENGTH_SHORT).show();
					}
					// Empty or missing guarantees and an unverified first guarantee both give the
					// same guarantee toast.
					if (lgGarrantieObs == null || lgGarrantieObs.size() == 0) {
						Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Garanties  manquant !", Toast.LENGTH_SHORT).show();
					} 
					else {
						if (lgGarrantieObs.get(0).getCrgar_verify() == null)
						{
							Toast.makeText(this, "Opération échouée !\n Demande incomplète - Garanties  manquant !", Toast.LENGTH_SHORT).show();
						}
					}

				}else {
					if (demandeCreditFromList.getAvaliseurDem() == null) {
						Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Avaliseur manquant !", Toast.LENGTH_SHORT).show();
					}
					if (lgGarrantieObs == null || lgGarrantieObs.size() == 0) {
						Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Garanties manquant !", Toast.LENGTH_SHORT).show();
					}
				}
			}

			// Each check is independent and does not return. For example, a request with no
			// avaliseur and "no" for both evaluations shows three toasts plus the final one.
			if (demandeCreditFromList.getVerify_nf() == null || !demandeCreditFromList.getVerify_nf().equalsIgnoreCase("yes")) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Evaluation non financière manquant !", Toast.LENGTH_SHORT).show();
			}
			if (demandeCreditFromList.getVerify_f() == null || !demandeCreditFromList.getVerify_f().equalsIgnoreCase("yes")) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Evaluation financière manquant !", Toast.LENGTH_SHORT).show();
					}
			if (demandeCreditFromList.getNew_id() == null) {
				if (demandeCreditFromList.getlClassDenrees() == null) {
					Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Denrées cultivées manquant !", Toast.LENGTH_SHORT).show();
				}
			}
			else {
				// Requests with a new id also need checkDenree to pass, on top of a non-null
				// denree list.
				Boolean valide = new DemandeCredDaoBase(getApplicationContext()).checkDenree(demandeCreditFromList.getNoDemande());
				if (demandeCreditFromList.getlClassDenrees() == null || valide ==false) {
					Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Denrées cultivées manquant !", Toast.LENGTH_SHORT).show();
				}
			}
			// The operating-account toast covers three causes: a missing list, a failed
			// checkDenreForUpload, or verify_exp not "yes".
			if ((demandeCreditFromList.getLiClassExploitationAgris() == null || exp_verify == false) || (demandeCreditFromList.getVerify_exp() == null || 
					!demandeCreditFromList.getVerify_exp().equalsIgnoreCase("yes"))) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Compte d'exploitation manquant !", Toast.LENGTH_SHORT).show();
			}
			if ((cycle_verify!= true || demandeCreditFromList.getlCycleAgri() == null) ) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Cycle d'exploitation manquant !", Toast.LENGTH_SHORT).show();
			}
			if (demandeCreditFromList.getVerify_cpr() == null || !demandeCreditFromList.getVerify_cpr().equalsIgnoreCase("yes")) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Capacité remboursement manquant !", Toast.LENGTH_SHORT).show();
			}
			if (demandeCreditFromList.getVerify_ratio() == null || !demandeCreditFromList.getVerify_ratio().equalsIgnoreCase("yes")) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Ratio et recommandation manquant !", Toast.LENGTH_SHORT).show();
			}
			if (demandeCreditFromList.getAnalyse() == null ) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Analyse et recommandation manquant !", Toast.LENGTH_SHORT).show();
			}
			// Only decision "Y" can raise this toast, and only when checkCode finds no adhesion
			// code. Decision "N" never raises it.
			if (demandeCreditFromList.getDecisionAssurance().trim().equalsIgnoreCase("Y") && !new FormulaireAdhesionDao(ListeDemandePretActivity.this).checkCode(demandeCreditFromList.getNoDemande())) {
				Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète - Assurance récolte manquant !", Toast.LENGTH_SHORT).show();
			}
			// Always shown last, so it closes every error list, even one with no other toast.
			Toast.makeText(ListeDemandePretActivity.this, "Opération échouée !\n Demande incomplète !", Toast.LENGTH_LONG).show();
		}
		/**
		 * Runs on the UI thread from onPreExecute. It swaps the list for the progress bar until
		 * onPostExecute swaps them back.
		 */
		public void myProDia() {
			PrBar.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		/**
		 * Loads the in-progress requests that match the filter given to execute, off the UI
		 * thread. It publishes them to lv on completion.
		 */
		class AsyncListClientARe extends AsyncTask<String, DemandeCred, Integer>{

			@Override
			protected Integer doInBackground(String... params) {
				DemandeCredDaoBase cdb = new DemandeCredDaoBase(ListeDemandePretActivity.this);
				// Runs on a worker thread and writes the shared field directly. The filter text is
				// passed as given, and both onCreate and the removal actions pass "".
				mListDemandePret = cdb.findAllDemandeEnCourCustom_aff(params[0]);
				return OPERATION_END;
			}
			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				PrBar.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				try {
					if (mListDemandePret == null) {
						Toast.makeText(getApplicationContext(), "Pas de demande disponible !",Toast.LENGTH_LONG).show();
						lv.setAdapter(null);
					} else {
						dca = new DemandePretAdapter(mListDemandePret, ListeDemandePretActivity.this);
						lv.setAdapter(dca);				
						registerForContextMenu(lv);
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Pas de demande disponible !",Toast.LENGTH_LONG).show();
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
}

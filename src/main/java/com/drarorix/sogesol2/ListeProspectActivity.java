/*
 * Lists the logged-in credit agent's locally stored prospects, filters them as the user types, and
 * offers a per-row context menu to create or open a credit request, edit, add or delete prospects,
 * force an evaluation, delete a request or upload a prospect. onCreate loads the product and
 * decision lookup tables first, then the prospects, whose codes codeToDesc turns into readable
 * descriptions before they are bound to a ProspectAdapter. onCreateContextMenu stores the
 * long-pressed row in the static prospectFromList, and onContextItemSelected then acts on it,
 * turning descriptions back into codes before saving or passing the prospect on. Data for the next
 * screens is mostly left in public static fields rather than intent extras. Uploads run in
 * MaClassAsyUpP, which posts unsent prospects over HTTP, records the returned post date and
 * reloads the list.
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
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.AgentCredit;
import com.sydero.bean.Client;
import com.sydero.bean.DemandeCred;
import com.sydero.bean.PVDecision;
import com.sydero.bean.ProduitAgPro;
import com.sydero.bean.Prospect;
import com.sydero.bean.SCouVal;
import com.sydero.bean.ValeurRetour;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.ClientDaoBase;
import com.sydero.dao.DOAHttp;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.ListasDao;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.ProduitAgProDaoBase;
import com.sydero.dao.ProspectDaoBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListeProspectActivity extends Activity {
	/**
	 * Row chosen in the last context menu; every menu action and dialog callback reads it, and it
	 * is set to null when a prospect query returns null.
	 */
	public static Prospect prospectFromList = null;
	TextView tvSuccursale, tvDate, tvClient, tvAgentCredit, tvSgs,
			tvDemande, tvProduit, tvNoVente;
	/**
	 * Filled from the selected prospect in DEMANDE_CREDIT just before this activity finishes and
	 * TabHostActivity is started; being static, it outlives this instance.
	 */
	public static Client clients;
	/**
	 * Generated in onCreate; sgs becomes the new client's id, while noDemande is generated again
	 * for each credit request built in DEMANDE_CREDIT.
	 */
	private String noDemande, sgs;
	/**
	 * demandeCredit holds a request built from scratch, demandeEnCours one reloaded from the local
	 * store by its number.
	 */
	public static DemandeCred demandeCredit, demandeEnCours;
	ListView listeProspect;
	ProspectAdapter pa;
	List<ProduitAgPro> mListProduit;
	List<String> listNomProduit;
	List<PVDecision> mListDecision;
	List<SCouVal> mListRaison;
	List<String> mListDescriptionDecision, mListNomProspectMenuItems;
	ListasDao ldao;
	EditText etSearch;
	ProgressBar progressBar = null;
	AsyncListUpload asyncListUpload = null;
	/**
	 * Menu item ids shared by onCreateContextMenu, which adds them, and onContextItemSelected,
	 * which dispatches on them; each value must stay unique.
	 */
	private static final int DEMANDE_CREDIT = 1;
	private static final int MODIFIER_PROSPECT = 2;
	private static final int MODIFIER_DEMANDE = 3;
	private static final int FORCER_DEMANDE = 4;
	private static final int SUPPRIMER_PROSPECT = 5;
	private static final int NOUVEAU_PROSPECT = 6;
	private static final int SUPPRIMER_DEMANDE = 7;
	private static final int UPLOAD_PROSPECT = 8;

	/**
	 * One-element list handed to MaClassAsyUpP; it is filled on the UI thread before execute and
	 * read in doInBackground.
	 */
	List<Prospect> lProspects = null;
	Prospect prospect = null;

	/**
	 * Result codes of MaClassAsyUpP.doInBackground; onPostExecute tests OPERATION_END through the
	 * literal 1, so that value must stay 1.
	 */
	public static final int CONNEXION_NON = 0;
	public static final int OPERATION_END = 1;
	public static final int CONNEXION_ERROR = 2;
	/**
	 * Created by myProDia in onPreExecute and dismissed in every branch of
	 * MaClassAsyUpP.onPostExecute.
	 */
	ProgressDialog PrBar = null;
	/**
	 * Set to true when an existing request is opened for editing, and reset to false in onResume.
	 */
	public static boolean modifierdemande = false;
	List<String> listRaisonPossible;
	/**
	 * List currently bound to the adapter; context-menu positions index into it, so it must be
	 * replaced together with the adapter.
	 */
	List<Prospect> mListProspect;
	/**
	 * A single reused toast, so afterTextChanged can cancel the previous "no prospect" message
	 * before a new search shows it again.
	 */
	Toast mToast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liste_prospect);
		// The screen is fixed to landscape, whatever the device's orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		listeProspect = (ListView) findViewById(R.id.listViewProspect);
		progressBar = (ProgressBar) findViewById(R.id.prbrDmdfirst);
		prospectFromList = new Prospect();
		mToast = Toast.makeText(ListeProspectActivity.this, "Pas de prospect disponible !",
				Toast.LENGTH_SHORT);

		mListProduit = new ArrayList<ProduitAgPro>();
		ProduitAgProDaoBase padb = new ProduitAgProDaoBase(
				ListeProspectActivity.this);
		ldao = new ListasDao(this);
		listNomProduit = new ArrayList<String>();
		// A blank first entry means listNomProduit index i+1 holds the name of mListProduit index
		// i.
		listNomProduit.add("");
		mListProduit = padb.findAll();
		for (int g = 0; g < mListProduit.size(); g++)
			listNomProduit.add(mListProduit.get(g).getNomb());

		mListDecision = new ArrayList<PVDecision>();

		mListDescriptionDecision = new ArrayList<String>();

		// The decision table must be loaded before codeToDesc runs below, since
		// getDescriptionDecision searches it; if it is empty, every decision becomes "".
		mListDecision = ldao.findPVDecision();
		for (int i = 0; i < mListDecision.size(); i++)
			mListDescriptionDecision.add(mListDecision.get(i)
					.getDescriptionL());

		// Any exception in this block, for example a null agent or a branch lookup that returns
		// null, is caught here, and the toast points the user to the credit officer's data in the
		// admin area.
		try {

			// Both codes are made up front; noDemande is replaced again in DEMANDE_CREDIT, so each
			// request gets its own number.
			sgs = randomSGS();
			noDemande = randomCodeDemande();

			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);
			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);

			// The layout label text works as a prefix: the agent's last and first names are added
			// after it, and the date and branch name likewise.
			tvAgentCredit.setText(tvAgentCredit.getText().toString()
					+ LoginActivity.agentCredit.getNomAg() + " "
					+ LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText() + Tools.dateCourante());
			tvSuccursale.setText(tvSuccursale.getText().toString()
					+ (new OficinasDao(ListeProspectActivity.this))
							.findOneOficina(
									LoginActivity.agentCredit.getSucursalAg())
							.getCrofi_nombre());

			// These labels describe a single client or request, which this list screen does not
			// show.
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					getApplicationContext(),
					"Veuillez verifier les données relatives à l'officier de crédit - Espace d'administration!",
					Toast.LENGTH_LONG).show();
		}

		try {
			mListProspect = new ArrayList<Prospect>();
			Prospect prospectdesc = new Prospect();

			// findAllP returning null is the "no prospects" case; a non-null empty list goes on to
			// bind an empty adapter without a toast.
			mListProspect = ((new ProspectDaoBase(ListeProspectActivity.this))
					.findAllP());

			if (mListProspect == null) {
				Toast.makeText(this,
						"Vous n'avez pas encore de prospect disponible !",
						Toast.LENGTH_LONG).show();
				prospectFromList = null;
			} else {

				// codeToDesc edits the same Prospect objects in place and returns a new list
				// holding them.
				mListProspect = codeToDesc(mListProspect);
				mListNomProspectMenuItems = new ArrayList<String>();

				for (int i = 0; i < mListProspect.size(); i++)
					mListNomProspectMenuItems.add(mListProspect.get(i).getNom()
							+ " " + mListProspect.get(i).getPrenom());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		etSearch = (EditText) findViewById(R.id.etRechercheProspect);

		// Each edit of the search field queries the store again and replaces both the list and the
		// adapter.
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Hides any pending message so repeated keystrokes do not queue several toasts.
				mToast.cancel();
				try {
					mListProspect = new ArrayList<Prospect>();
					Prospect prospectdesc = new Prospect();
					// The search runs on the UI thread for every change, with the full current
					// text as its filter.
					mListProspect = ((new ProspectDaoBase(
							getApplicationContext()))
							.findAllPCustom(s.toString()));

					if (mListProspect == null) {
						// Clearing the adapter keeps the visible rows in step with mListProspect,
						// which is now null, so no stale row can be long-pressed.
						listeProspect.setAdapter(null);
						mToast.show();
						prospectFromList = null;
					} else {
						mListProspect = codeToDesc(mListProspect);
						mListNomProspectMenuItems = new ArrayList<String>();

						for (int i = 0; i < mListProspect.size(); i++)
							mListNomProspectMenuItems.add(mListProspect.get(i)
									.getNom()
									+ " "
									+ mListProspect.get(i).getPrenom());
					}

				} catch (Exception e) {
					mToast.show();
					e.printStackTrace();
				}

				try {

					if (mListProspect != null) {
						pa = new ProspectAdapter(mListProspect,
								getApplicationContext());
						listeProspect.setAdapter(pa);
						registerForContextMenu(listeProspect);
					} else
						mToast.show();

				} catch (Exception e) {
					mToast.show();
					e.printStackTrace();
				}

			}
		});

		// Initial binding; if the load above threw, mListProspect is the empty list made before
		// the query, and an empty adapter is bound.
		try {
			if (mListProspect != null) {
				pa = new ProspectAdapter(mListProspect,
						ListeProspectActivity.this);
				listeProspect.setAdapter(pa);
				registerForContextMenu(listeProspect);
			} else
				Toast.makeText(getApplicationContext(),
						"Pas de prospect disponible !", Toast.LENGTH_SHORT)
						.show();

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// Each case works on prospectFromList as set by onCreateContextMenu; its decision and
		// product fields hold descriptions at this point, not codes.
		switch (item.getItemId()) {
		case DEMANDE_CREDIT:

			ClientActivity.paused = false;
			// A request can only be started for an interested prospect with no request number;
			// both the description and the raw code "I" are accepted.
			if ((prospectFromList.getDeciProsp().trim()
					.equalsIgnoreCase("Interesse") || prospectFromList
					.getDeciProsp().trim().equalsIgnoreCase("I"))
					&& prospectFromList.getNo_demande_prosp() == null) {

				clients = new Client();
				// Descriptions are turned back into codes before the prospect is attached to the
				// client, so the stored data uses codes again.
				prospectFromList.setTypologie(getCodeTypeProduit(prospectFromList
						.getTypologie()));
				prospectFromList.setDeciProsp(getCodeDecision(prospectFromList
						.getDeciProsp()));
				clients.setProspect(prospectFromList);
				clients.setSgsId(sgs);
				clients.setCdProspect(prospectFromList.getNoVente());
				clients.setNom(prospectFromList.getNom());
				clients.setPrenom(prospectFromList.getPrenom());
				clients.setAlias(prospectFromList.getAlias());
				clients.setMontant(prospectFromList.getMontant());
				clients.setTypyIdenti(prospectFromList.getTypyIdenti());
				clients.setProfession(prospectFromList.getActiviteProsp());
				clients.setIdentification(prospectFromList.getIdentification());
				clients.setAcquitte(" ");

				// Only the business address is copied from the prospect; the spouse and home
				// fields below are set to empty strings rather than left unset.
				clients.getExploitation().setRueEtNumExp(
						prospectFromList.getExploitation().getRuePrinciExp());
				clients.getExploitation().setRuePrinciExp(
						prospectFromList.getExploitation().getRuePrinciExp());
				clients.getExploitation().setDeparteExp(
						prospectFromList.getExploitation().getDeparteExp());
				clients.getExploitation().setVilleExp(
						prospectFromList.getExploitation().getVilleExp());

				clients.getExploitation().setSectionRuExp(
						prospectFromList.getExploitation().getSectionRuExp());
				clients.getExploitation().setHabitaExp(
						prospectFromList.getExploitation().getHabitaExp());
				clients.getExploitation().setLocaliteExp(
						prospectFromList.getExploitation().getLocaliteExp());
				clients.getExploitation().setDetailAdExp(
						prospectFromList.getExploitation().getDetailAdExp());
				clients.getExploitation()
						.setTelephoneExp2(
								prospectFromList.getExploitation()
										.getTelephoneExp2());

				clients.getConjoint().setTypyIdenti("");
				clients.getConjoint().setIdentification("");
				clients.getConjoint().setdPrenom("");
				clients.getConjoint().setAlias("");
				clients.getConjoint().setPrenom("");
				clients.getConjoint().setNom("");
				clients.getConjoint().setNomJFille("");
				clients.getConjoint().setLieuDeNais("");
				clients.getConjoint().setDateDeNais("");
				clients.getConjoint().setNatonalite("");
				clients.getConjoint().setSexe("");
				clients.getConjoint().setProfession("");
				clients.getConjoint().setNomEmployeur("");
				clients.getConjoint().setAdrEmployeur("");
				clients.getConjoint().setNiveauInst("");

				clients.getDomicile().setRueEtNumDom("");
				clients.getDomicile().setRuePrinciDom("");
				clients.getDomicile().setDeparteDom("");
				clients.getDomicile().setVilleDom("");

				clients.getDomicile().setSectionRuDom("");
				clients.getDomicile().setHabitaDom("");
				clients.getDomicile().setLocaliteDom("");
				clients.getDomicile().setDetailAdDom("");
				clients.getDomicile().setTelephoneDom("");

				// A new number is drawn for each request, so the one made in onCreate is never
				// reused for a second request from this screen.
				noDemande = randomCodeDemande();
				demandeCredit = new DemandeCred();
				demandeCredit.setNoDemande(noDemande);
				demandeCredit.setClient(clients);
				demandeCredit
						.setAgentCredit(LoginActivity.agentCredit);
				demandeCredit.setCreation(Tools.dateCourante());
				demandeCredit.setDateDemande("");
				demandeCredit.setTipo_producto(prospectFromList.getTypologie());
				demandeCredit.setMontantSol(prospectFromList.getMontant());
				// The granted amount, terms and installment count start at zero, and insurance at
				// "N"; only the requested amount and product type come from the prospect.
				demandeCredit.setMontant((float) 0);
				demandeCredit.setTermeMaximum(0);
				demandeCredit.setTerme(0);
				demandeCredit.setNbreEcheance(0);
				demandeCredit.setFrequenceSuggeree("");
				demandeCredit.setDecisionAssurance("N");
				demandeCredit.setStatut("");

				// Calling finish before startActivity is fine here because the request travels
				// through the static demandeCredit and clients fields.
				finish();
				Intent demande = new Intent(this, TabHostActivity.class);
				startActivity(demande);
				break;

			} else {

				Toast.makeText(getApplicationContext(),
						"Impossible de poursuivre ce dossier, le client n'est pas intéressé !", Toast.LENGTH_SHORT)
						.show();
				// The first toast shows in every refused case; this second one is added only when
				// a request number already exists.
				if(prospectFromList.getNo_demande_prosp() !=null)
					Toast.makeText(
						getApplicationContext(),
						"La demande de crédit existe déja  !\n"
								+ " * Vous pouvez modifier la demande",
						Toast.LENGTH_LONG).show();
				break;
			}

		case MODIFIER_PROSPECT:

			System.out.println("fff "
					+ prospectFromList.getCrven_autres_raisons());
			// The prospect is marked updated and reconverted to codes before it is sent to the
			// prospect screen as the "prospectmodifie" extra; putExtra needs Prospect to be
			// Serializable or Parcelable.
			prospectFromList.setUpdated("Y");
			prospectFromList.setTypologie(getCodeTypeProduit(prospectFromList
					.getTypologie()));
			prospectFromList.setDeciProsp(getCodeDecision(prospectFromList
					.getDeciProsp()));
			new Prospect();
			Prospect pp = prospectFromList;
			finish();
			Intent prospectIntent = new Intent(
					"com.drarorix.sogesol2.PROSPECTACTIVITY");
			// FLAG_ACTIVITY_NEW_TASK is set on the implicit PROSPECTACTIVITY intent before this
			// activity finishes.
			prospectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			prospectIntent.putExtra("prospectmodifie", pp);
			startActivity(prospectIntent);
			break;

		case MODIFIER_DEMANDE:
			TabHostActivity2.switched = false;
			// Without a request number there is nothing to load, so the menu action ends with a
			// message.
			if (prospectFromList.getNo_demande_prosp() == null) {
				Toast.makeText(getApplicationContext(),
						"Il n'existe pas encore de demande pour ce prospect !",
						Toast.LENGTH_LONG).show();
				break;
			} else {
				demandeEnCours = new DemandeCred();
				demandeEnCours = new DemandeCredDaoBase(
						ListeProspectActivity.this)
						.findOne(prospectFromList.getNo_demande_prosp());
				// The static flags are set after startActivity, but the launch is only processed
				// after this handler returns, so TabHostActivity2 sees the new values.
				finish();
				Intent demandeEnCoursIntent = new Intent(this,
						TabHostActivity2.class);
				startActivity(demandeEnCoursIntent);
				ListeDemandePretActivity.modifierdemande = false;
				modifierdemande = true;
				break;
			}

		case FORCER_DEMANDE:
			// After confirmation, the request is reloaded and accepted in two states: status
			// "pret" with a linked request number, or status "encours" with prospect status "p".
			// Both end the same way: prospect status becomes "np", request status "encours", and
			// both are saved.
			AlertDialog.Builder builde = new AlertDialog.Builder(this);
			builde.setTitle("Evaluation de demande");
			builde.setMessage("Êtes-vous sûr de vouloir forcer l'évaluation de cette demande ?");
			builde.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							demandeEnCours = new DemandeCred();
							if (prospectFromList.getNo_demande_prosp() != null) {
								demandeEnCours = new DemandeCredDaoBase(
										ListeProspectActivity.this)
										.findOne(prospectFromList
												.getNo_demande_prosp());

								// The "pret" status is compared without trimming, while the
								// "encours" and "p" checks below trim first.
								if (demandeEnCours != null
										&& demandeEnCours.getStatut()
												.equalsIgnoreCase("pret")
										&& demandeEnCours.getClient()
												.getProspect()
												.getNo_demande_prosp() != null) {
									demandeEnCours.getClient().getProspect()
											.setStat_prosp("np");
									new ProspectDaoBase(
											ListeProspectActivity.this)
											.updateToProsNP(demandeEnCours
													.getClient().getProspect());

									demandeEnCours.setStatut("encours");
									new DemandeCredDaoBase(
											ListeProspectActivity.this)
											.updateToEnCour(demandeEnCours);
									finish();
									Toast.makeText(
											getApplicationContext(),
											"Demande prête à être évaluée !",
											Toast.LENGTH_LONG).show();
								} else if (demandeEnCours != null
										&& demandeEnCours.getStatut().trim()
										.equalsIgnoreCase("encours")
										&& demandeEnCours.getClient()
												.getProspect().getStat_prosp()
												.trim()
												.equalsIgnoreCase("p")) {

									demandeEnCours.getClient().getProspect()
											.setStat_prosp("np");
									new ProspectDaoBase(
											ListeProspectActivity.this)
											.updateToProsNP(demandeEnCours
													.getClient().getProspect());

									demandeEnCours.setStatut("encours");
									new DemandeCredDaoBase(
											ListeProspectActivity.this)
											.updateToEnCour(demandeEnCours);
									finish();
									Toast.makeText(
											getApplicationContext(),
											"Demande prête à être évaluée !",
											Toast.LENGTH_LONG).show();
								} else {
									// Any other state is refused, and the request's current
									// status, if a request was found, is added directly after the
									// message text.
									Toast.makeText(
											getApplicationContext(),
											"Impossible d'effectuer cette opération !!"
													+ (demandeEnCours != null ? demandeEnCours
															.getStatut() : ""),
											Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Impossible d'effectuer cette opération !",
										Toast.LENGTH_LONG).show();
							}

						}
					});

			builde.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builde.create().show();
			break;

		case SUPPRIMER_PROSPECT:
			// Deletion needs two steps: a yes/no confirmation, then a credential dialog whose
			// login must, ignoring case, match the agent already logged in.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Suppression de prospect");
			builder.setMessage("Êtes-vous sûr de vouloir supprimer ce prospect ?");
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
								int which) {

							final LayoutInflater inflater = LayoutInflater
									.from(ListeProspectActivity.this);
							final View alertDialogView = inflater.inflate(
									R.layout.custom_dialog_confirmation, null);
							AlertDialog.Builder adb = new AlertDialog.Builder(
									ListeProspectActivity.this);
							adb.setView(alertDialogView);
							adb.setTitle("Autorisation");
							adb.setIcon(android.R.drawable.ic_dialog_alert);
							adb.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											EditText user = ((EditText) alertDialogView
													.findViewById(R.id.editUtilisateurCustomDialog));
											EditText pass = ((EditText) alertDialogView
													.findViewById(R.id.editPassCustomDialog));

											String utilisateur = user.getText()
													.toString().trim();
											String motdepasse = pass.getText()
													.toString().trim();
											// searchForConnect checks the typed, trimmed
											// credentials against local agent records; a null
											// result counts as a failed check.
											AgentCredit agentCredit = new AgentCreditDaoBase(
													ListeProspectActivity.this)
													.searchForConnect(
															utilisateur,
															motdepasse);

											// only the logged-in agent may confirm the deletion
											if ((agentCredit != null && LoginActivity.agentCredit
													.getLoginAg()
													.equalsIgnoreCase(
															agentCredit
																	.getLoginAg()))) {

												// The prospect is deleted by its sale number, and
												// the app then goes back to the main menu, since
												// this list would be stale.
												new ProspectDaoBase(
														ListeProspectActivity.this)
														.delete(ListeProspectActivity.prospectFromList
																.getNoVente());

												finish();
												Intent i = new Intent(
														ListeProspectActivity.this,
														MainMenuActivity.class);
												startActivity(i);
												dialog.dismiss();

											} else
												Toast.makeText(
														ListeProspectActivity.this,
														"Identifiant ou mot de passe incorrect !",
														Toast.LENGTH_LONG)
														.show();
										}
									});
							// The empty listener still closes the dialog, because AlertDialog
							// buttons dismiss it by default.
							adb.setNegativeButton("Annuler",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							adb.show();

						}
					});
			builder.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			break;

		case NOUVEAU_PROSPECT:

			 // The selected row is marked updated, then the prospect screen opens without the
			 // "prospectmodifie" extra that MODIFIER_PROSPECT sends.
			 prospectFromList.setUpdated("Y");
			finish();
			Intent nouveauprospectIntent = new Intent(
					"com.drarorix.sogesol2.PROSPECTACTIVITY");
			nouveauprospectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(nouveauprospectIntent);
			break;

		case SUPPRIMER_DEMANDE:
			// Uses the same confirmation and credential check as prospect deletion, but removes
			// only the credit request and unlinks it from the prospect.
			AlertDialog.Builder build = new AlertDialog.Builder(this);
			build.setTitle("Suppression de prospect");
			build.setMessage("Êtes-vous sûr de vouloir supprimer cette demande ?");
			build.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog,
								int which) {

							final LayoutInflater inflater = LayoutInflater
									.from(ListeProspectActivity.this);
							final View alertDialogView = inflater.inflate(
									R.layout.custom_dialog_confirmation, null);
							AlertDialog.Builder adb = new AlertDialog.Builder(
									ListeProspectActivity.this);
							adb.setView(alertDialogView);
							adb.setTitle("Autorisation");
							adb.setIcon(android.R.drawable.ic_dialog_alert);
							adb.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {

											EditText user = ((EditText) alertDialogView
													.findViewById(R.id.editUtilisateurCustomDialog));
											EditText pass = ((EditText) alertDialogView
													.findViewById(R.id.editPassCustomDialog));

											String utilisateur = user.getText()
													.toString().trim();
											String motdepasse = pass.getText()
													.toString().trim();
											AgentCredit agentCredit = new AgentCreditDaoBase(
													ListeProspectActivity.this)
													.searchForConnect(
															utilisateur,
															motdepasse);

											if ((agentCredit != null && LoginActivity.agentCredit
													.getLoginAg()
													.equalsIgnoreCase(
															agentCredit
																	.getLoginAg()))) {
												if (prospectFromList
														.getNo_demande_prosp() != null) {
													DemandeCred d = new DemandeCred();
													// If no request matches the number, nothing is
													// deleted and the dialog closes with no message.
													d = new DemandeCredDaoBase(
															ListeProspectActivity.this)
															.findOne(prospectFromList
																	.getNo_demande_prosp());
													if (d != null) {

														new DemandeCredDaoBase(
																ListeProspectActivity.this)
																.deleteWithOutProsp(d);

														// The in-memory prospect is cleared first so that
														// updateToProsP saves the unlinked state; the two
														// null updates then clear the client and request
														// links by sale number.
														prospectFromList
																.setNo_demande_prosp("");
														prospectFromList
																.setNo_client_prosp("");
														prospectFromList
																.setStat_prosp("stat_prosp");

														new ProspectDaoBase(
																ListeProspectActivity.this)
																.updateToProsP(prospectFromList);

														new ProspectDaoBase(
																ListeProspectActivity.this)
																.updateClToNull(prospectFromList
																		.getNoVente());

														new ProspectDaoBase(
																ListeProspectActivity.this)
																.updateDmdToNull(prospectFromList
																		.getNoVente());

														Toast.makeText(
																getApplicationContext(),
																"Opération réussie !",
																Toast.LENGTH_LONG)
																.show();
														finish();
														Intent i = new Intent(
																ListeProspectActivity.this,
																MainMenuActivity.class);
														startActivity(i);

													}

													dialog.dismiss();

												} else
													Toast.makeText(
															getApplicationContext(),
															"Impossible d'effectuer cette action, demande incomplète !",
															Toast.LENGTH_LONG)
															.show();

											} else
												Toast.makeText(
														ListeProspectActivity.this,
														"Identifiant ou mot de passe incorrect !",
														Toast.LENGTH_LONG)
														.show();
										}
									});
							adb.setNegativeButton("Annuler",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							adb.show();

						}
					});
			build.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			build.create().show();
			break;

		case UPLOAD_PROSPECT:
			
			// The prospect gets back its decision and product codes and product "KG", then is
			// wrapped as the only element of lProspects; doInBackground ignores the "ll" argument.
			new Prospect();
		Prospect prospectu = prospectFromList;
		prospectu.setDeciProsp(getCodeDecision(prospectu.getDeciProsp()));
		prospectu.setTypologie(getCodeTypeProduit(prospectu.getTypologie()));
		prospectu.setProduit("KG");
		lProspects = new ArrayList<Prospect>();
		lProspects.add(prospectu);
		MaClassAsyUpP maClassAsy2 = new MaClassAsyUpP();
		maClassAsy2.execute("ll");

			break;

		}

		// Every case, handled or not, ends by returning the superclass result.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterView.AdapterContextMenuInfo info = null;
		info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		// info.position indexes mListProspect, which must be the same list bound to the adapter
		// for the header and selection to match the pressed row.
		prospectFromList = new Prospect();
		menu.setHeaderTitle(mListProspect.get(info.position).getNom() + " "
				+ mListProspect.get(info.position).getPrenom());
		prospectFromList = mListProspect.get(info.position);
		
		// Without a client number, interested prospects get the credit-request action, while
		// others get upload in its place; with a client number, the request actions appear
		// instead. Example: decision "I" with no client number gives the request, edit, new and
		// delete items.
		if (prospectFromList.getNo_client_prosp() == null) {
			if (prospectFromList.getDeciProsp().trim().equalsIgnoreCase("I")
					|| prospectFromList.getDeciProsp().trim()
							.equalsIgnoreCase("INTERESSE")) {
				menu.add(0, DEMANDE_CREDIT, 0, "Demande de crédit");
				menu.add(0, MODIFIER_PROSPECT, 0, "Modifier prospect");
				menu.add(0, NOUVEAU_PROSPECT, 0, "Nouveau prospect");
				menu.add(0, SUPPRIMER_PROSPECT, 0, "Supprimer prospect");

			} else {
				menu.add(0, MODIFIER_PROSPECT, 0, "Modifier prospect");
				menu.add(0, NOUVEAU_PROSPECT, 0, "Nouveau prospect");
				menu.add(0, UPLOAD_PROSPECT, 0, "Upload prospect");
				menu.add(0, SUPPRIMER_PROSPECT, 0, "Supprimer prospect");
			}

		} else {

			if (prospectFromList.getNo_client_prosp() != null
					) {
				// This item shares the "Demande de crédit" label with DEMANDE_CREDIT but opens the
				// existing request through MODIFIER_DEMANDE.
				menu.add(0, MODIFIER_DEMANDE, 0, "Demande de crédit");
				menu.add(0, MODIFIER_PROSPECT, 0, "Modifier prospect");
				menu.add(0, NOUVEAU_PROSPECT, 0, "Nouveau prospect");
				menu.add(0, FORCER_DEMANDE, 0, "Forcer évaluation");
				menu.add(0, SUPPRIMER_DEMANDE, 0, "Supprimer demande");

			}

		}
	}

	/**
	 * Builds "CLI-" plus a non-negative random int, for example "CLI-12345"; after a collision it
	 * adds a second random number, without checking the longer code again, then "_" and the
	 * agent's numInuk when an agent is logged in. Math.abs leaves Integer.MIN_VALUE negative, so
	 * that one draw yields a second dash.
	 */
	public String randomSGS() {

		String codeSgs = "CLI-";

		Random code = new Random();

		codeSgs += String.valueOf(Math.abs(code.nextInt()));

		ClientDaoBase c = new ClientDaoBase(getApplicationContext());

		// on collision, append a second random number
		if (c.checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));

		}

		if (LoginActivity.agentCredit != null)
			codeSgs += "_" + LoginActivity.agentCredit.getNumInuk();

		return codeSgs;

	}

	/**
	 * Works like randomSGS, with the "DOS-" prefix and the collision check run against stored
	 * credit requests instead of clients.
	 */
	public String randomCodeDemande() {

		String codeSgs = "DOS-";

		Random code = new Random();

		codeSgs += String.valueOf(Math.abs(code.nextInt()));

		DemandeCredDaoBase c = new DemandeCredDaoBase(getApplicationContext());

		if (c.checkCode(codeSgs)) {
			codeSgs += String.valueOf(Math.abs(code.nextInt()));
		}

		if (LoginActivity.agentCredit != null)
			codeSgs += "_" + LoginActivity.agentCredit.getNumInuk();

		return codeSgs;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	

	/**
	 * Returns a new list that holds the same Prospect objects, now edited: product set to "KREDI
	 * AGRIKOL", decision and product codes replaced by descriptions, and "" where no match exists.
	 * A null input gives an empty list. Because the edits happen in place, callers can ignore the
	 * returned list.
	 */
	public List<Prospect> codeToDesc(List<Prospect> lProspect) {

		List<Prospect> mListProspect = new ArrayList<Prospect>();
		if (lProspect != null) {

			for (int i = 0; i < lProspect.size(); i++) {

				Prospect p = new Prospect();
				p = lProspect.get(i);

				p.setProduit("KREDI AGRIKOL");

				p.setDeciProsp(getDescriptionDecision(lProspect.get(i)
						.getDeciProsp()));

				p.setTypologie(getDescriptionTypeProduit(lProspect.get(i)
						.getTypologie()));
				mListProspect.add(p);

			}

		}

		return mListProspect;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Up navigation returns true at once; the other handled items still fall through to the
		// superclass.
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break;

		case R.id.quitterApplicationOpt:
			Tools.exitFromApp(ListeProspectActivity.this);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Linear search by trimmed code, ignoring case; the first match wins and a miss gives "". For
	 * example " i " matches the code "I". A null code throws.
	 */
	public String getDescriptionDecision(String code) {
		String result = "";
		for (int i = 0; i < mListDecision.size(); i++)
			if (code.trim().equalsIgnoreCase(mListDecision.get(i).getCodigoL())) {
				result = mListDecision.get(i).getDescriptionL();
				break;
			}
		return result;

	}

	/**
	 * Reverse of getDescriptionDecision: it maps a trimmed description back to its code, and gives
	 * "" when nothing matches.
	 */
	public String getCodeDecision(String description) {
		String result = "";
		for (int i = 0; i < mListDecision.size(); i++)
			if (description.trim().equalsIgnoreCase(
					mListDecision.get(i).getDescriptionL())) {
				result = mListDecision.get(i).getCodigoL();
				break;
			}
		return result;

	}

	/**
	 * Same lookup as for decisions, but against mListProduit, mapping product id to product name.
	 */
	public String getDescriptionTypeProduit(String code) {
		String result = "";
		for (int g = 0; g < mListProduit.size(); g++)
			if (code.trim().equalsIgnoreCase(mListProduit.get(g).getIdpro())) {
				result = mListProduit.get(g).getNomb();
				break;
			}
		return result;

	}

	/**
	 * Maps a product name back to its id; unknown or blank names give "".
	 */
	public String getCodeTypeProduit(String description) {
		String result = "";
		for (int g = 0; g < mListProduit.size(); g++)
			if (description.trim().equalsIgnoreCase(
					mListProduit.get(g).getNomb())) {
				result = mListProduit.get(g).getIdpro();
				break;

			}
		return result;

	}

	/**
	 * Uploads lProspects with a blocking progress dialog, then reloads the list on success or
	 * restores descriptions on failure.
	 */
	class MaClassAsyUpP extends AsyncTask<String, String, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			// After a successful pass, the list is reloaded from the store so the adapter shows
			// each prospect's new post date; result is auto-unboxed here.
			if (result == 1) {
				PrBar.dismiss();

				mListProspect = new ProspectDaoBase(ListeProspectActivity.this)
						.findAllP();

				if (mListProspect != null) {

					mListProspect = codeToDesc(mListProspect);

					pa = new ProspectAdapter(mListProspect,
							ListeProspectActivity.this);
					listeProspect = (ListView) findViewById(R.id.listViewProspect);

					listeProspect.setAdapter(pa);
					registerForContextMenu(listeProspect);

				} else {

					listeProspect = (ListView) findViewById(R.id.listViewProspect);
					listeProspect.setAdapter(null);

					Toast.makeText(getApplicationContext(),
							"Pas de prospect disponible !", Toast.LENGTH_LONG)
							.show();

				}
				Toast.makeText(getApplicationContext(),
						"Opération Terminée ", Toast.LENGTH_SHORT).show();
			}

			else if (result == CONNEXION_NON) {
				PrBar.dismiss();
				// The upload converted the prospect's fields to codes; codeToDesc edits the same
				// objects in place, turning them back into descriptions for the rows still shown.
				codeToDesc(lProspects);
				Toast.makeText(getApplicationContext(), "Pas de connexion ",
						Toast.LENGTH_SHORT).show();
			} else if (result == CONNEXION_ERROR) {
				PrBar.dismiss();
				codeToDesc(lProspects);
				Toast.makeText(getApplicationContext(),
						"Erreur de connexion retry ", Toast.LENGTH_SHORT)
						.show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myProDia();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Progress messages from doInBackground replace the dialog text on the UI thread.
			PrBar.setMessage(values[0]);
		}

		@Override
		protected Integer doInBackground(String... params) {

			ProspectDaoBase prospectDaoBase = new ProspectDaoBase(
					ListeProspectActivity.this);

			DOAHttp httpd = new DOAHttp(ListeProspectActivity.this);

			// With no connection, nothing is sent and CONNEXION_NON is returned.
			if (httpd.isconnect(ListeProspectActivity.this)) {
				// only prospects not yet posted ("0-0-0") are uploaded
				for (Prospect prospect : lProspects)

					if (prospect != null) {
						if (prospect.getDatePost().equalsIgnoreCase("0-0-0")) {

							ValeurRetour valeurRetourPr = httpd.upProspect(
									prospect, LoginActivity.agentCredit);
							// "echec" skips this prospect and goes on with the next; "errorserver"
							// stops the whole pass at once with CONNEXION_ERROR.
							if (valeurRetourPr.getReponseOper()
									.equalsIgnoreCase("echec"))
								publishProgress("........");
							else if (valeurRetourPr.getReponseOper()
									.equalsIgnoreCase("errorserver"))
								return CONNEXION_ERROR;
							else {
								// The post date returned by the server replaces "0-0-0" and is
								// saved, so the same prospect is not sent again.
								prospect.setDatePost(valeurRetourPr
										.getDatePost());

								prospectDaoBase.updateAfterUp(prospect);

								publishProgress(" Upload Prospect .....");
							}
						}
					}
				// OPERATION_END is returned even if some prospects came back with "echec".
				return OPERATION_END;
			} else
				return CONNEXION_NON;

		}
	}

	/**
	 * The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
	 */
	public void myProDia() {
		PrBar = new ProgressDialog(this);
		PrBar.setCancelable(false);
		PrBar.setTitle("Connexion");
		PrBar.setMessage("patientez....");
		PrBar.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen clears the edit-request flags of the three activities.
		ListeDemandePretActivity.modifierdemande = false;
		 modifierdemande = false;
		 UploadObjectActivity.modifierDemande = false;
	}

	/**
	 * Runs the filtered prospect query off the UI thread, showing the progress bar in place of the
	 * list until the result is bound.
	 */
	class AsyncListUpload extends
			AsyncTask<String, DemandeCred, Integer> {

		@Override
		protected Integer doInBackground(String... params) {

			// The filter text is params[0], and the method always returns 1; onPostExecute decides
			// only from mListProspect.
			mListProspect = new ArrayList<Prospect>();
			mListProspect = ((new ProspectDaoBase(
					ListeProspectActivity.this.getApplicationContext()))
					.findAllPCustom(params[0]));

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);
			listeProspect.setVisibility(View.VISIBLE);

			// A null result shows both the "no prospect yet" toast and the shorter toast below.
			if (mListProspect == null) {
				Toast.makeText(getApplicationContext(),
						"Vous n'avez pas encore de prospect disponible !",
						Toast.LENGTH_LONG).show();
				prospectFromList = null;
			} else {
				mListProspect = codeToDesc(mListProspect);
				mListNomProspectMenuItems = new ArrayList<String>();

				for (int i = 0; i < mListProspect.size(); i++)
					mListNomProspectMenuItems.add(mListProspect.get(i).getNom()
							+ " " + mListProspect.get(i).getPrenom());
			}

			if (mListProspect != null) {
				pa = new ProspectAdapter(mListProspect,
						getApplicationContext());
				listeProspect.setAdapter(pa);
				registerForContextMenu(listeProspect);
			} else
				Toast.makeText(getApplicationContext(),
						"Pas de prospect disponible !", Toast.LENGTH_SHORT)
						.show();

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
	 * Shows the progress bar and hides the list; AsyncListUpload.onPostExecute reverses both.
	 */
	public void myLoading() {
		progressBar.setVisibility(View.VISIBLE);
		listeProspect.setVisibility(View.GONE);
	}
}

/*
 * Lets the logged-in agent purge the local database after two confirmations. onCreate fills the
 * header labels from LoginActivity.agentCredit, hides the client and product rows, and wires the
 * buttons. Purger opens a yes/no dialog and then a credentials dialog. MaClassAsyPg starts only
 * when the typed login and password return an agent whose login matches the connected agent's.
 * That task shows a progress dialog in onPreExecute, runs both DAO purges off the UI thread, then
 * dismisses the dialog and shows a toast in onPostExecute. The field agentCreditV carries the
 * verified agent from the dialog into the background task.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydero.bean.AgentCredit;
import com.sydero.dao.AgentCreditDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.OficinasDao;
import com.sydero.dao.TblStrategyBeanDao;

public class PurgeDBActivity extends Activity {
	TextView tvAgentCredit, tvSuccursale, tvDate;
	TextView tvClient, tvSgs, tvDemande, tvProduit, tvNoVente;
	TextView lblWarning, lblQuestionw;
	LinearLayout llNomClient, llProduit;
	Button btAnnulerPurge, btPurge;

	/**
	 * Result code returned by the purge task; onPostExecute dismisses the progress dialog and
	 * shows the toast only when it receives this value.
	 */
	public static final int OPERATION_SUCCESS = 2;

	/**
	 * Set by the credentials dialog to the search result for the typed login and password; the
	 * purge task reads it, so it must be assigned before execute is called.
	 */
	AgentCredit agentCreditV = null;

	String purgedDate;
	/**
	 * Created anew by myProDia for each purge and dismissed in onPostExecute.
	 */
	ProgressDialog PrBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// An exception anywhere in this block is printed and skips the remaining header steps, but
		// the layouts and buttons below are still set up.
		try {
			tvAgentCredit = (TextView) findViewById(R.id.lblUtilisateur);
			tvSuccursale = (TextView) findViewById(R.id.lblSuccursale);
			tvDate = (TextView) findViewById(R.id.lblDate);

			tvClient = (TextView) findViewById(R.id.lblNomClient);
			tvSgs = (TextView) findViewById(R.id.lblClient);
			tvDemande = (TextView) findViewById(R.id.lblDemande);
			tvProduit = (TextView) findViewById(R.id.lblProduit);
			tvNoVente = (TextView) findViewById(R.id.lblNoVente);

			// The text from the layout is kept as a prefix, and the agent's last and first names
			// are appended after it.
			tvAgentCredit
					.setText(tvAgentCredit.getText().toString()
							+ LoginActivity.agentCredit.getNomAg() + " "
							+ LoginActivity.agentCredit.getPrenomAg());
			tvDate.setText(tvDate.getText().toString() + Tools.dateCourante());
			// The branch name comes from looking up the agent's sucursal code through OficinasDao.
			tvSuccursale
					.setText(tvSuccursale.getText().toString()
							+ new OficinasDao(this)
									.findOneOficina(
											LoginActivity.agentCredit
													.getSucursalAg())
									.getCrofi_nombre());

			// This screen shows only the agent, branch and date, so the client-related labels and
			// rows are hidden.
			tvClient.setVisibility(View.GONE);
			tvSgs.setVisibility(View.GONE);
			tvDemande.setVisibility(View.GONE);
			tvProduit.setVisibility(View.GONE);
			tvNoVente.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

		llNomClient = (LinearLayout) findViewById(R.id.llNomClient);
		llProduit = (LinearLayout) findViewById(R.id.llProduit);
		llNomClient.setVisibility(View.GONE);
		llProduit.setVisibility(View.GONE);

		btAnnulerPurge = (Button) findViewById(R.id.btAnnulerPurge);
		btPurge = (Button) findViewById(R.id.btPurger);
		btPurge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PurgeDBActivity.this);
				builder.setTitle("Suppression de données");
				builder.setMessage("Êtes-vous sûr de vouloir purger les dossiers et suivis déjà transférés ?");
				// Yes does not purge yet; it opens a second dialog that asks for the credentials
				// again.
				builder.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Dialog personnalise permettant de confirmer
								// la purge avec les identifiants de l'agent
								// connecte
								final View alertDialogView = LayoutInflater
										.from(PurgeDBActivity.this).inflate(
												R.layout.custom_dialog_confirmation,
												null);
								AlertDialog.Builder adb = new AlertDialog.Builder(
										PurgeDBActivity.this);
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
														.getText().toString()
														.trim();
												String motdepasse = pass
														.getText().toString()
														.trim();

												// The result is kept in agentCreditV for the purge
												// task. The check below needs a non-null agent whose
												// login equals the connected agent's login, ignoring
												// case, so valid credentials of another agent do not
												// start the purge and no message is shown.
												agentCreditV = new AgentCreditDaoBase(
														PurgeDBActivity.this)
														.searchForConnect(
																utilisateur,
																motdepasse);

												// S'assurer que le pass est
												// correct
												// Et que l'agent saisi est
												// l'agent connecte
												if ((agentCreditV != null)
														&& (LoginActivity.agentCredit
																.getLoginAg()
																.equalsIgnoreCase(agentCreditV
																		.getLoginAg()))) {

													// doInBackground does not read this parameter array;
													// it takes the agent from agentCreditV instead.
													MaClassAsyPg maClassAsy = new MaClassAsyPg();
													maClassAsy
															.execute(new String[] { "ll" });

													dialog.dismiss();
												}

											}
										});

								// Cancel adds nothing beyond the dialog's default dismissal, so no
								// purge starts.
								adb.setNegativeButton("Annuler",
										new DialogInterface.OnClickListener() {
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

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// Cancelling the purge simply closes this activity.
		btAnnulerPurge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PurgeDBActivity.this.finish();

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menuforallactivities, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		switch (item.getItemId()) {
		// Finishes this screen before opening the main menu, so it is not left on the back stack.
		case R.id.menuPrincipalOpt:
			finish();
			startActivity(new Intent(this, MainMenuActivity.class));
			break;
		// Finishes this activity and sends the user to the device home screen with a new-task HOME
		// intent.
		case R.id.quitterApplicationOpt:
			finish();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case android.R.id.home:
			// app icon in action bar clicked; go home
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called from onPreExecute on the UI thread; each call replaces PrBar with a new dialog, which
	 * onPostExecute later dismisses.
	 */
	public void myProDia() {

		PrBar = new ProgressDialog(PurgeDBActivity.this);
		PrBar.setTitle("Suppression");
		PrBar.setMessage("patientez....");

		PrBar.show();

	}

	/**
	 * The purge task; the String parameter and String progress types are not used by its
	 * overrides.
	 */
	class MaClassAsyPg extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... params) {

			// Operation de purge de la base de donnees

			DemandeCredDaoBase demandeCredDaoBase = new DemandeCredDaoBase(
					PurgeDBActivity.this);
			TblStrategyBeanDao tblStrategyBeanDao = new TblStrategyBeanDao(
					PurgeDBActivity.this);

			// The demand purge runs first with the verified agent, then the strategy purge;
			// OPERATION_SUCCESS is returned once both calls return.
			demandeCredDaoBase.purgerDB(agentCreditV);
			tblStrategyBeanDao.purgeStrategy();

			return OPERATION_SUCCESS;
		}

		@Override
		protected void onPostExecute(Integer result) {

			super.onPostExecute(result);

			// Comparing the Integer result with the int constant unboxes it, so the test compares
			// values.
			if (result == OPERATION_SUCCESS) {
				PrBar.dismiss();
				Toast.makeText(getApplicationContext(),
						"Opération réussie !", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Affichage de la boite progressdialog pendant le traitement
			myProDia();

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);

		}

	}
}

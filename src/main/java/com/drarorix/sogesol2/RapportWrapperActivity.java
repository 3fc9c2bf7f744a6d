/*
 * Shows the detail of one report record inside the report tab host. The text views are static so
 * that the static fillRapport can fill them from RapportActivity.r without an instance. onCreate
 * must bind them before fillRapport is used, and onResume calls it each time the activity resumes.
 * The back key and the Retour button both select tab 0; the button and onPause also reset
 * RapportActivity.switchTab to false.
 */
package com.drarorix.sogesol2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydero.bean.Rapport;

public class RapportWrapperActivity extends Activity {

	Button btRetour;

	/**
	 * Static so that fillRapport can reach them; they point at the views bound by the most recent
	 * onCreate.
	 */
	public static TextView nom, prenom, telephone, adresse, numeropret, datedecaissement,
			montantdecaisse, datematurite, montanttotalapayer,
			echeanceencours, echeanceencoursapayer,
			dateecheanceencours, jourretard, echeancepayee, datedernierpaiement, sgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rapport_wrapper);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		btRetour = (Button) findViewById(R.id.btRetour);
		sgs = (TextView) findViewById(R.id.sgs);
		nom = (TextView) findViewById(R.id.nomClient);
		prenom = (TextView) findViewById(R.id.prenom);
		telephone = (TextView) findViewById(R.id.idtelephonerw);
		adresse = (TextView) findViewById(R.id.adresserw);
		numeropret = (TextView) findViewById(R.id.numpret);
		datedecaissement = (TextView) findViewById(R.id.datedecaissement);
		montantdecaisse = (TextView) findViewById(R.id.montandecaiss);
		datematurite = (TextView) findViewById(R.id.datematurite);
		montanttotalapayer = (TextView) findViewById(R.id.montanttotalapayer);
		echeanceencours = (TextView) findViewById(R.id.echeanceencoursrw);
		echeanceencoursapayer = (TextView) findViewById(R.id.apayerecheanceencours);

		dateecheanceencours = (TextView) findViewById(R.id.dateecheanceencoursrw);

		jourretard = (TextView) findViewById(R.id.jourretard);
		echeancepayee = (TextView) findViewById(R.id.echeancepayee);
		datedernierpaiement = (TextView) findViewById(R.id.datedernierpaiement);

		// onResume sets this listener again, with the same behaviour.
		btRetour.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				TabHostRapportActivity.tabhost.setCurrentTab(0);
				RapportActivity.switchTab = false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back is consumed here and only switches to the first tab, so it does not finish this
		// activity; unlike the button, it leaves switchTab unchanged.
		case KeyEvent.KEYCODE_BACK:
			TabHostRapportActivity.tabhost.setCurrentTab(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing when RapportActivity.r is null. If a field throws, for example a date without
	 * three parts, the exception is printed and the remaining fields are left blank.
	 */
	public static void fillRapport() {

		Rapport r;

		// The record comes from a static field, so RapportActivity.r must be set before this runs.
		r = RapportActivity.r;

		try {

			if (r != null) {
				Rapport rapport = new Rapport();

				// All fields are blanked first, so values from an earlier record are not left
				// showing when a later step throws.
				for (TextView tv : new TextView[] { sgs, nom, prenom, telephone, adresse,
						numeropret, datedecaissement, montantdecaisse, datematurite,
						montanttotalapayer, echeanceencours, echeanceencoursapayer,
						dateecheanceencours, jourretard, echeancepayee, datedernierpaiement })
					tv.setText("");

				sgs.setText(r.getCrrak_sgs());
				nom.setText(r.getCrrak_nom_client());
				prenom.setText(r.getCrrak_prenom_client());

				if (!r.getCrrak_telephone().trim().equalsIgnoreCase("null"))
					telephone.setText(r.getCrrak_telephone());
				else
					telephone.setText("");

				adresse.setText(r.getCrrak_adresse());
				numeropret.setText(r.getCrrak_numero_pret());

				// Dates go through inverseDate, so each must have at least three dash-separated
				// parts.
				datedecaissement.setText(inverseDate(r
						.getCrrak_date_decaissement().toString()));
				montantdecaisse.setText(Tools.formatAsCurrency(r
						.getCrrak_montant_decaisse()));

				datematurite.setText(inverseDate(r.getCrrak_date_maturite()
						.toString()));
				montanttotalapayer.setText(Tools.formatAsCurrency(r
						.getCrrak_total_apayer()));
				echeanceencours.setText(r.getCrrak_echeance_encours());
				echeanceencoursapayer.setText(Tools.formatAsCurrency(r
						.getCrrak_apayer_echeance_encours()));

				// Exactly 0002-11-30 is shown blank, as it is for the last-payment date below.
				if (r.getCrrak_date_paiement_echeance_encours().toString()
						.trim().equalsIgnoreCase("0002-11-30"))
					dateecheanceencours.setText("");
				else
					dateecheanceencours.setText(inverseDate(r
							.getCrrak_date_paiement_echeance_encours()
							.toString()));

				jourretard.setText(r.getCrrak_jours_retard().toString());
				echeancepayee.setText(r.getCrrak_echeance_payee().toString());
				if (r.getCrrak_date_dernier_paiement().toString().trim()
						.equalsIgnoreCase("0002-11-30"))
					datedernierpaiement.setText("");
				else
					datedernierpaiement.setText(inverseDate(r
							.getCrrak_date_dernier_paiement().toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving this screen clears switchTab, whichever way it was left.
		RapportActivity.switchTab = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshes the views from RapportActivity.r each time the activity resumes.
		fillRapport();

		boolean switchLate = RapportActivity.switchLate;

		// Replaces the listener set in onCreate with one that does the same thing.
		btRetour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TabHostRapportActivity.tabhost.setCurrentTab(0);
				RapportActivity.switchTab = false;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rapport_wrapper, menu);
		return true;
	}

	/**
	 * Static so fillRapport can call it. It reverses a dash-separated value, so 1-2-3 gives 3/2/1,
	 * and drops any parts after the third.
	 */
	public static String inverseDate(String oDate) {
		String retour = "";
		String donee[] = oDate.split("-");

		retour = donee[2] + "/" + donee[1] + "/" + donee[0];
		return retour;
	}

}

package com.drarorix.sogesol2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.sydero.bean.Avaliseur;
import com.sydero.bean.DemandeCred;
import com.sydero.dao.AvaliseurDaoBase;
import com.sydero.dao.DemandeCredDaoBase;
import com.sydero.dao.GarrantieObDaoBase;

/**
 * Guarantor tab (Garant) of TabHostActivity2, for a request in progress: the form of
 * AvaliseurActivity filled with the request's guarantor. Saving updates that guarantor (or inserts
 * one when the request has none yet), marks it validated (validate_save, which completing a renewed
 * request asks for), attaches it to the request and opens the Garantie tab; a transferred request
 * (post date other than "0-0-0") shows no save button, as in the other tabs. On this tab the host
 * shows menuforallactivities2 (a guarantor and an amount below 25000) and hands its items here:
 * menuEliminerGarant removes the guarantor from the request.
 */
public class AvaliseurActivity2 extends AvaliseurActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Avaliseur av = garant();
		if (av != null)
			remplirFormulaire(av);
		if (!demande().getDatePost().trim().equalsIgnoreCase("0-0-0"))
			btValiderAvaliseur.setVisibility(View.GONE);
	}

	@Override
	protected DemandeCred demande() {
		return TabHostActivity2.demandeCredMod;
	}

	/**
	 * The guarantor that the form shows when it opens.
	 */
	protected Avaliseur garant() {
		return demande() == null ? null : demande().getAvaliseurDem();
	}

	@Override
	protected void sauvegarder(Avaliseur av) {
		enregistrer(demande(), av);
		new AvaliseurDaoBase(this).updateValidate_save(av.getSgsId());
		Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_LONG).show();
		TabHostActivity2.tabhost.setCurrentTab(3);
	}

	/**
	 * Removes the guarantor as "Supprimer garant" of ListeDemandePretActivity does: its record,
	 * the request's link to it and the guarantees that name it, and for a renewed request the
	 * downloaded (_re) guarantor as well.
	 */
	protected void eliminerGarant() {
		DemandeCred d = demande();
		Avaliseur av = d.getAvaliseurDem();
		AvaliseurDaoBase avaliseurDao = new AvaliseurDaoBase(this);
		avaliseurDao.delete(av.getSgsId());
		new DemandeCredDaoBase(this).update(d.getNoDemande(), null);
		new GarrantieObDaoBase(this).deleteGrtAv(d.getNoDemande(), av.getSgsId());
		if (av.getOldId() != null) {
			avaliseurDao.delete_re(av.getOldId());
			if (d.getOldId() != null)
				new GarrantieObDaoBase(this).deleteGrtAv_re(d.getOldId(), av.getOldId());
		}
		if (d.getOldId() != null)
			new DemandeCredDaoBase(this).update_reAv(d.getOldId(), null);
		d.setAvaliseurDem(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuEliminerGarant) {
			if (demande().getAvaliseurDem() != null) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Confirmation");
				b.setMessage("Êtes-vous sûr de vouloir supprimer le garant ?");
				b.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						eliminerGarant();
						remplirFormulaire(new Avaliseur());
						Toast.makeText(getApplicationContext(), "Opération réussie !", Toast.LENGTH_SHORT).show();
					}
				});
				b.setNegativeButton("Non", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				b.create();
				b.show();
			} else {
				Toast.makeText(getApplicationContext(), "Opération échouée !", Toast.LENGTH_SHORT).show();
			}
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Binds each DemandeCred to a row of the layout resource passed in. The row shows the client's
 * name and identification, the product, date and amount, and whether the adhesion form is filled.
 * ArrayAdapter keeps and counts the items, and only getView is overridden.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;

import java.util.List;

/**
 * Rows of the insurable requests (ListeDemandeAActivity). The row layout is the resource given to
 * the constructor (ligne_assurancerecolte_layout). Shows the caller's list itself.
 */
public class ListeAssuranceAdapter extends ArrayAdapter<DemandeCred> {

	private int resLayout;

	public ListeAssuranceAdapter(Context context, int resource, List<DemandeCred> objects) {
		super(context, resource, objects);
		// Kept because getView inflates rows itself, while ArrayAdapter's own getView would expect
		// this resource to be a single TextView.
		resLayout = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Only a missing row is inflated; a recycled one is refilled below, and both branches of
		// the form test write tvAssuree, so no earlier request's text stays.
		if (row == null) {
			LayoutInflater ll = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(resLayout, parent, false);
		}

		DemandeCred demande = getItem(position);

		TextView tvNomAR = (TextView) row.findViewById(R.id.tvNomAR);
		TextView tvPrenomAR = (TextView) row.findViewById(R.id.tvPrenomAR);
		TextView tvPieceIdentiteAR = (TextView) row.findViewById(R.id.tvPieceIdentiteAR);
		TextView tvTypeProduitAR = (TextView) row.findViewById(R.id.tvTypeProduitAR);
		TextView tvDateAR = (TextView) row.findViewById(R.id.tvDateAR);
		TextView tvMontantAR = (TextView) row.findViewById(R.id.tvMontantAR);
		TextView tvAssuree = (TextView) row.findViewById(R.id.tvAssuree);

		// getClient() is used without a check, so each request needs a client.
		tvNomAR.setText(texte(demande.getClient().getNom()));
		tvNomAR.setTypeface(null, Typeface.BOLD);
		tvPrenomAR.setText(texte(demande.getClient().getPrenom()));
		tvPieceIdentiteAR.setText("Pièce d'identité : " + texte(demande.getClient().getIdentification()));
		tvTypeProduitAR.setText("Produit : " + texte(demande.getTipo_producto()));
		tvDateAR.setText("Date Demande : " + texte(demande.getDateDemande()));
		tvMontantAR.setText("Montant : " + Tools.formatAsCurrency(demande.getMontantSol()));

		// The adhesion form is loaded with the request; null means it is still to be filled.
		if (demande.getFormAdhesionObj() != null) {
			tvAssuree.setText("Formulaire d'adhésion rempli");
		} else {
			tvAssuree.setText("Formulaire d'adhésion à remplir");
		}

		return row;
	}

	/**
	 * Shows a null field as empty text instead of "null".
	 */
	private static String texte(String s) {
		return s == null ? "" : s;
	}
}

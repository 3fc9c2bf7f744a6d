/*
 * Supplies ListView rows for a list of Rapport records, one row per position, inflating
 * report_row_layout or reusing the recycled row. getView copies the client id, names, phone,
 * disbursed amount, current installment, payment date, amount due and days late into the row.
 * Values whose text is the word null, and dates equal to 0002-11-30, are shown as blank. Rows with
 * days late above zero are tinted.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydero.bean.Rapport;

import java.util.List;

public class RapportAdapter extends BaseAdapter {

	/**
	 * The list is held by reference as given, and getCount and getView read it on every call.
	 */
	List<Rapport> mListRapport;
	private Context mContext;
	private LayoutInflater mInflater;

	public static Rapport rapport;

	public RapportAdapter(List<Rapport> mListRapport, Context mContext) {
		this.mListRapport = mListRapport;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mListRapport.size();
	}

	@Override
	public Object getItem(int position) {
		return mListRapport.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinearLayout layoutItem;

		// A recycled row is reused as it is; every text and the background are set again below, so
		// no value from an earlier row remains.
		if (convertView == null)
			layoutItem = (LinearLayout) mInflater.inflate(
					R.layout.report_row_layout, parent, false);
		else
			layoutItem = (LinearLayout) convertView;

		TextView sgs = (TextView) layoutItem.findViewById(R.id.idSgs);
		TextView nom = (TextView) layoutItem.findViewById(R.id.idNom);
		TextView prenom = (TextView) layoutItem.findViewById(R.id.idPrenom);
		TextView tel = (TextView) layoutItem.findViewById(R.id.idTel);
		TextView montantdec = (TextView) layoutItem
				.findViewById(R.id.idMontantDec);
		TextView echeances = (TextView) layoutItem
				.findViewById(R.id.idEcheances);
		TextView datepaiement = (TextView) layoutItem
				.findViewById(R.id.idDatePaiement);
		TextView apayer = (TextView) layoutItem.findViewById(R.id.idApayer);
		TextView jr = (TextView) layoutItem.findViewById(R.id.idJr);

		sgs.setText(mListRapport.get(position).getCrrak_sgs());
		nom.setText(mListRapport.get(position).getCrrak_nom_client());
		prenom.setText(mListRapport.get(position).getCrrak_prenom_client());

		// The word null in any letter case, with surrounding spaces, is shown as an empty phone;
		// trim requires the getter to return a non-null string.
		if (!mListRapport.get(position).getCrrak_telephone().trim()
				.equalsIgnoreCase("null"))
			tel.setText(mListRapport.get(position).getCrrak_telephone());
		else
			tel.setText("");

		montantdec
				.setText(Tools.formatAsCurrency(mListRapport.get(position)
						.getCrrak_montant_decaisse()));

		// Same check for the current installment, read through toString.
		if (!mListRapport.get(position).getCrrak_echeance_encours().toString()
				.trim().equalsIgnoreCase("null"))
			echeances.setText(mListRapport.get(position)
					.getCrrak_echeance_encours().toString());
		else
			echeances.setText("");

		// A date of exactly 0002-11-30 is shown blank. Any other value goes through inverseDate
		// and must have dash-separated parts; for example, 1-2-3 is shown as 3/2/1.
		if (mListRapport.get(position).getCrrak_date_paiement_echeance_encours()
				.toString().trim().equalsIgnoreCase("0002-11-30"))
			datepaiement.setText("");
		else
			datepaiement.setText(inverseDate(mListRapport.get(position)
					.getCrrak_date_paiement_echeance_encours().toString()));

		apayer.setText(Tools.formatAsCurrency(mListRapport.get(position)
				.getCrrak_apayer_echeance_encours()));
		// intValue already truncates, so Math.round receives a whole number and returns it
		// unchanged.
		jr.setText(String.valueOf(Math.round(mListRapport.get(position)
				.getCrrak_jours_retard().intValue())));

		// Rows with days late above zero are tinted and all other rows are made
		// transparent.
		int x = Math.round(mListRapport.get(position).getCrrak_jours_retard()
				.intValue());
		// Cas d'un client en retard de paiement
		if (x > 0)
			layoutItem.setBackgroundColor(Color.rgb(255, 170, 127));
		// Cas d'un client à jour
		else
			layoutItem.setBackgroundColor(Color.TRANSPARENT);

		return layoutItem;
	}

	/**
	 * Splits on dashes and joins the first three parts in reverse order with slashes, so 1-2-3
	 * gives 3/2/1. Fewer than three parts throws ArrayIndexOutOfBoundsException, and parts after
	 * the third are dropped.
	 */
	public String inverseDate(String oDate) {
		String retour = "";
		String donee[] = oDate.split("-");

		retour = donee[2] + "/" + donee[1] + "/" + donee[0];
		return retour;
	}

}

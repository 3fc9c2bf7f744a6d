/*
 * Turns each DemandeCred of a list into a demandepret_layout row. getView writes the client's
 * name, number and identification and the request's number, product, amount and date, then picks a
 * coloured badge from the client's crrek_es_efectivo code. ListeClientARenouvelerAdapter reuses
 * the static badge helper, and texte shows null strings as empty text.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;

import java.util.List;

/**
 * Rows of the pending credit requests (ListeDemandePretActivity), with the demandepret_layout row.
 * It uses the caller's list directly, so the list must be non-null.
 */
public class DemandePretAdapter extends BaseAdapter {

	private List<DemandeCred> mListDemandeCred;
	private LayoutInflater mInflater;
	private Context mContext;

	public DemandePretAdapter(List<DemandeCred> mListDemandeCred, Context mContext) {
		super();
		this.mListDemandeCred = mListDemandeCred;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mListDemandeCred.size();
	}

	@Override
	public Object getItem(int pos) {
		return mListDemandeCred.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so it changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layoutItem;
		// A recycled row still shows the request last bound to it, so every text and the badge's
		// visibility are written again below.
		if (convertView == null) layoutItem = (LinearLayout) mInflater.inflate(R.layout.demandepret_layout, parent, false);
		else layoutItem = (LinearLayout) convertView;

		final DemandeCred demande = mListDemandeCred.get(position);

		TextView tvNomPrenomclient = (TextView) layoutItem.findViewById(R.id.tvNomPrenomclient);
		TextView tvSgsClient = (TextView) layoutItem.findViewById(R.id.tvSgsClient);
		TextView tvNoDemande = (TextView) layoutItem.findViewById(R.id.tvNoDemande);
		TextView tvNoPI = (TextView) layoutItem.findViewById(R.id.tvNoPI);
		TextView tvTypeP = (TextView) layoutItem.findViewById(R.id.tvTypeP);
		TextView tvMontantDemande = (TextView) layoutItem.findViewById(R.id.tvMontantDemande);
		TextView tvDateDemande = (TextView) layoutItem.findViewById(R.id.tvDateDemande);
		TextView tvTypeDossier = (TextView) layoutItem.findViewById(R.id.tvTypeDossier);

		// getClient() is used without a check, so each request in the list must carry a client;
		// only its string fields may be null.
		tvNomPrenomclient.setText("Nom Prénom : " + texte(demande.getClient().getNom()) + " " + texte(demande.getClient().getPrenom()));
		tvNomPrenomclient.setTypeface(null, Typeface.BOLD);
		tvSgsClient.setText("N° Client : " + texte(demande.getClient().getSgsId()));
		tvNoDemande.setText("N° Demande : " + texte(demande.getNoDemande()));
		tvNoPI.setText("N° P.I. : " + texte(demande.getClient().getIdentification()));
		tvTypeP.setText("Produit : " + texte(demande.getTipo_producto()));
		tvMontantDemande.setText("Montant : " + Tools.formatAsCurrency(demande.getMontantSol()));
		tvDateDemande.setText("Date Demande : " + texte(demande.getDateDemande()));

		// Same badge as the upload list: blank = new file, "N" = renewal, "R" = refinancing.
		String efectivo = demande.getClient().getCrrek_es_efectivo();
		// The code is trimmed first, so " N " counts as a renewal; any other code, such as "X",
		// reaches the last branch.
		if (efectivo == null || efectivo.trim().equals("")) {
			badge(tvTypeDossier, "Nouveau", "#449D44");
		} else if (efectivo.trim().equals("N")) {
			badge(tvTypeDossier, "Renouvellement", "#F99B17");
		} else if (efectivo.trim().equals("R")) {
			badge(tvTypeDossier, "Refinancement", "#339AB8");
		} else {
			// GONE frees the badge's space; badge() shows it again when the row is reused.
			tvTypeDossier.setVisibility(View.GONE);
		}

		return layoutItem;
	}

	/**
	 * Sets visibility too, so callers only have to hide the view in their other case;
	 * Color.parseColor throws IllegalArgumentException on a malformed couleur.
	 */
	static void badge(TextView tv, String libelle, String couleur) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(libelle);
		tv.setBackgroundColor(Color.parseColor(couleur));
		tv.setTextColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Maps null to "", so a missing value shows as empty instead of the text "null" that string
	 * concatenation would print.
	 */
	private static String texte(String s) {
		return s == null ? "" : s;
	}
}

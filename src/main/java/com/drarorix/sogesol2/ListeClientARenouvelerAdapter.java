/*
 * Turns each downloaded DemandeCred into a listclientarenouveler_layout row. The row shows the
 * client's name and number and the request's number, amount and date, plus an optional guarantor
 * line and a renewal or refinancing badge drawn by DemandePretAdapter.badge, so both lists share
 * colours. Unlike the pending list, it has no badge for a new file.
 */
package com.drarorix.sogesol2;

import android.content.Context;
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
 * Rows of the downloaded files to renew (ListeClientARenouveler), with the
 * listclientarenouveler_layout row. It uses the caller's list directly, so the list must be
 * non-null.
 */
public class ListeClientARenouvelerAdapter extends BaseAdapter {

	private List<DemandeCred> mListDemandeCred;
	private LayoutInflater mInflater;
	private Context mContext;

	public ListeClientARenouvelerAdapter(List<DemandeCred> mListDemandeCred, Context mContext) {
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
		// On a recycled row, the guarantor line and the badge set their visibility in every branch
		// below, so a view hidden for an earlier request comes back when needed.
		if (convertView == null) layoutItem = (LinearLayout) mInflater.inflate(R.layout.listclientarenouveler_layout, parent, false);
		else layoutItem = (LinearLayout) convertView;

		DemandeCred demande = mListDemandeCred.get(position);

		TextView tvNomclientlcr = (TextView) layoutItem.findViewById(R.id.tvNomclientlcr);
		TextView tvSgsClientlcr = (TextView) layoutItem.findViewById(R.id.tvSgsClientlcr);
		TextView tvNoDemandelcr = (TextView) layoutItem.findViewById(R.id.tvNoDemandelcr);
		TextView tvMontantDemandelcr = (TextView) layoutItem.findViewById(R.id.tvMontantDemandelcr);
		TextView tvDateDemandelcr = (TextView) layoutItem.findViewById(R.id.tvDateDemandelcr);
		TextView tvGarantlcr = (TextView) layoutItem.findViewById(R.id.tvGarantlcr);
		TextView tvIndiceRenouvellementlcr = (TextView) layoutItem.findViewById(R.id.tvIndiceRenouvellementlcr);

		// getClient() is used without a check, so each request needs a client.
		tvNomclientlcr.setText("Nom Prénom : " + texte(demande.getClient().getNom()) + " " + texte(demande.getClient().getPrenom()));
		tvNomclientlcr.setTypeface(null, Typeface.BOLD);
		tvSgsClientlcr.setText("N° Client : " + texte(demande.getClient().getSgsId()));
		tvNoDemandelcr.setText("N° Demande : " + texte(demande.getNoDemande()));
		tvMontantDemandelcr.setText("Montant : " + Tools.formatAsCurrency(demande.getMontantSol()));
		tvDateDemandelcr.setText("Date Demande : " + texte(demande.getDateDemande()));

		// The guarantor line is shown only when the request has one.
		if (demande.getAvaliseurDem() != null && demande.getAvaliseurDem().getSgsId() != null) {
			tvGarantlcr.setVisibility(View.VISIBLE);
			tvGarantlcr.setText("Garant : " + texte(demande.getAvaliseurDem().getNom()) + " " + texte(demande.getAvaliseurDem().getPrenom()));
		} else {
			tvGarantlcr.setVisibility(View.GONE);
		}

		// "N" = renewal, "R" = refinancing, anything else hides the badge.
		String efectivo = demande.getClient().getCrrek_es_efectivo();
		// A null or blank code falls to the last branch and hides the badge where
		// DemandePretAdapter would show "Nouveau"; trimming lets " R " count as refinancing.
		if (efectivo != null && efectivo.trim().equals("N")) {
			DemandePretAdapter.badge(tvIndiceRenouvellementlcr, "Renouvellement", "#F99B17");
		} else if (efectivo != null && efectivo.trim().equals("R")) {
			DemandePretAdapter.badge(tvIndiceRenouvellementlcr, "Refinancement", "#339AB8");
		} else {
			tvIndiceRenouvellementlcr.setVisibility(View.GONE);
		}

		return layoutItem;
	}

	/**
	 * Shows a null field as empty text instead of "null".
	 */
	private static String texte(String s) {
		return s == null ? "" : s;
	}
}

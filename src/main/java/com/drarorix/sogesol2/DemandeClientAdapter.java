/*
 * Adapter that renders each DemandeCred as a row of labelled text views from
 * listedemandeclient_layout. The client's name, sale number, client number, formatted amount,
 * identification number, credit officer and request date all come from the same list entry. Rows
 * reuse recycled views.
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

public class DemandeClientAdapter extends BaseAdapter{

	private List<DemandeCred> mListDemandeCred;
	private LayoutInflater mInflater;
	private Context mContext;
	public static DemandeCred demande;

	/**
	 * Keeps the caller's list itself; getCount, getItem and getView read it on each call.
	 */
	public DemandeClientAdapter(List<DemandeCred> mListClients, Context mContext){
		super();
		this.mListDemandeCred = mListClients;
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
		// The position serves as the id, so ids follow list order rather than the request.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout layoutItem;
		// A recycled row is reused as is; every text view is rewritten below, so no old values
		// remain.
		if (convertView == null) layoutItem = (LinearLayout) mInflater.inflate(R.layout.listedemandeclient_layout, parent,false); 
		else layoutItem = (LinearLayout) convertView; 

		TextView tvNomclient= (TextView) layoutItem.findViewById(R.id.tvNomclient);
		TextView tvNoDemande= (TextView) layoutItem.findViewById(R.id.tvNoDemande);
		TextView tvSgsClient= (TextView) layoutItem.findViewById(R.id.tvSgsClient);
		TextView tvMontantDemande= (TextView) layoutItem.findViewById(R.id.tvMontantDemande);
		TextView tvAgentCredit= (TextView) layoutItem.findViewById(R.id.tvAgentCredit);
		TextView tvNoPI= (TextView) layoutItem.findViewById(R.id.tvNoPI);
		TextView tvDateDemande= (TextView) layoutItem.findViewById(R.id.tvDateDemande);		

		tvNomclient.setText("Nom Prénom : "+mListDemandeCred.get(position).getClient().getNom() +" "+ mListDemandeCred.get(position).getClient().getPrenom());
		tvNomclient.setTypeface(null, Typeface.BOLD);
		tvNoDemande.setText("N° Vente   :" +mListDemandeCred.get(position).getClient().getCdProspect());
		tvSgsClient.setText("N° Client  :" +mListDemandeCred.get(position).getClient().getSgsId());
		// The amount string goes through Float.valueOf, which throws for null or non-numeric text,
		// before Tools formats it as currency.
		tvMontantDemande.setText("Montant  :" + Tools.formatAsCurrency(Float.valueOf(mListDemandeCred.get(position).getClient().getMontant())));
		tvAgentCredit.setText("Officier de crédit :" + mListDemandeCred.get(position).getAgentCredit().getNomAg() +" "+ mListDemandeCred.get(position).getAgentCredit().getPrenomAg());
		tvNoPI.setText("N° P.I.   :" + mListDemandeCred.get(position).getClient().getIdentification());
		tvDateDemande.setText("Date Demande :" +mListDemandeCred.get(position).getDateDemande());

		return layoutItem;		
	}
}

/*
 * Turns a list of DemandeCred records into list rows, one row per element, for display. getCount,
 * getItem and getItemId read the same list reference given to the constructor, so later changes to
 * that list show up after the view is refreshed. getView reuses the recycled row when one is
 * given, or inflates the constructor's layout. It then fills client identification, last name,
 * first name, amount and date, a product name looked up among all ProduitAgPro records, and a
 * colored file-type label. The product lookup first matches the prospect typologie and falls back
 * to the demande's product type if that step throws.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.ProduitAgPro;
import com.sydero.dao.ProduitAgProDaoBase;

import java.util.ArrayList;
import java.util.List;

public class UploadDemandeAdapter_2 extends ArrayAdapter<DemandeCred> {

	// Le contexte et le layout.
	Context context;
	int resLayout;
	// Les données.
	List<DemandeCred> listDemande;
	/**
	 * Holds the last row returned by getView; it is shared by every call and overwritten each
	 * time, so it only stays meaningful inside one call.
	 */
	View row;
	List<DemandeCred> mListDemandeCred;

	/**
	 * textViewResourceId is inflated as the whole row layout, not used as the id of a text view
	 * inside it.
	 */
	public UploadDemandeAdapter_2(Context context, int textViewResourceId,
			List<DemandeCred> objects) {
		super(context, textViewResourceId, objects);

		mListDemandeCred = objects;
		resLayout = textViewResourceId;

		this.context = context;

	}

	@Override
	public int getCount() {
		return mListDemandeCred.size();
	}

	@Override
	public DemandeCred getItem(int pos) {
		return mListDemandeCred.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// When the item is null, a recycled row is returned as is and still shows its previous
		// item's values.
		row = convertView;
		if (row == null) {
			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(resLayout, parent, false);
		}
		DemandeCred item = mListDemandeCred.get(position);
		CheckBox tvSigleDemande = (CheckBox) row
				.findViewById(R.id.cbUploadClient);
		if (item != null) {
			TextView tvNomclient = (TextView) row
					.findViewById(R.id.tvUploadNomPrenomMult);
			TextView tvNoDemande = (TextView) row
					.findViewById(R.id.tvUploadNoLabel1);
			TextView tvSgsClient = (TextView) row
					.findViewById(R.id.tvUploadSgsMult);
			TextView tvMontantDemande = (TextView) row
					.findViewById(R.id.tvUploadMontantMulti);
			TextView tvNoPI = (TextView) row
					.findViewById(R.id.tvUploadNoVenteClientMult);
			TextView tvUploadNomProduitMult = (TextView) row
					.findViewById(R.id.tvUploadNomProduitMult);
			tvNoDemande.setText(mListDemandeCred.get(position).getNoDemande());
			try {
				// Starts from an empty product, so when no id matches, the label shows whatever a
				// new ProduitAgPro returns from getNomb.
				ProduitAgPro p = new ProduitAgPro();

				ProduitAgProDaoBase produit = new ProduitAgProDaoBase(context);

				// Every product is loaded again for each row drawn.
				List<ProduitAgPro> mListPro = produit.findAll();

				for (int i = 0; i < mListPro.size(); i++) {
					// Only the typologie is trimmed, and the match ignores case, so " ab " matches
					// idpro "AB" but not " AB ". A null client, prospect or typologie, or a DAO
					// failure, throws and sends control to the catch branch.
					if (mListDemandeCred.get(position).getClient()
							.getProspect().getTypologie().trim()
							.equalsIgnoreCase(mListPro.get(i).getIdpro())) {
						p = mListPro.get(i);
						break;
					}
				}
				tvUploadNomProduitMult.setText(p.getNomb());

			} catch (Exception e) {
				// Sans typologie du prospect, on se base sur le type de produit de la demande
				ProduitAgPro p = new ProduitAgPro();

				// An exception in this fallback is not caught and leaves getView; a null product
				// type matches no product.
				ProduitAgProDaoBase produit = new ProduitAgProDaoBase(context);

				List<ProduitAgPro> mListPro = produit.findAll();

				for (int i = 0; i < mListPro.size(); i++) {
					if (mListDemandeCred.get(position).getTipo_producto() != null
							&& mListDemandeCred.get(position).getTipo_producto()
							.trim()
							.equalsIgnoreCase(mListPro.get(i).getIdpro())) {
						p = mListPro.get(i);
						break;
					}
				}
				tvUploadNomProduitMult.setText(p.getNomb());
			}
			tvNomclient.setText(mListDemandeCred.get(position).getClient()
					.getIdentification());
			// Replaces the demande number written earlier with the first 10 characters of the
			// request date; a date shorter than 10 characters throws
			// StringIndexOutOfBoundsException, which is not caught here.
			tvNoDemande.setText(mListDemandeCred.get(position)
					.getDateDemande().substring(0, 10));
			tvSgsClient.setText(mListDemandeCred.get(position).getClient()
					.getNom());
			tvNoPI.setText(mListDemandeCred.get(position).getClient()
					.getPrenom());
			tvMontantDemande.setText(Tools.formatAsCurrency(mListDemandeCred
					.get(position).getMontant()));
			
			TextView tvTypeDossier = (TextView) row
					.findViewById(R.id.tvTypeDossier);
			
			// A null or blank value shows "Nouveau". The "N" and "R" checks below are
			// case-sensitive and untrimmed. Any other value hides tvTypeDossier.
			if(mListDemandeCred
							.get(position).getClient()
							.getCrrek_es_efectivo()!=null && !mListDemandeCred
							.get(position).getClient()
							.getCrrek_es_efectivo().trim().equals("")){
				
				if(mListDemandeCred
						.get(position).getClient()
						.getCrrek_es_efectivo().equals("N")){
					tvTypeDossier.setVisibility(View.VISIBLE);
					tvTypeDossier.setText("Renouvellement");
					tvTypeDossier.setBackgroundColor(Color.parseColor("#F99B17"));
					tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
					tvTypeDossier.setGravity(Gravity.CENTER);
				}
				else if(mListDemandeCred
						.get(position).getClient()
						.getCrrek_es_efectivo().equals("R")){
					tvTypeDossier.setVisibility(View.VISIBLE);
					tvTypeDossier.setText("Refinancement");
					tvTypeDossier.setBackgroundColor(Color.parseColor("#339AB8"));
					tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
					tvTypeDossier.setGravity(Gravity.CENTER);
				}
				else{
					// Only the visibility changes, so a recycled row keeps its old label text and
					// colors while they are hidden.
					tvTypeDossier.setVisibility(View.INVISIBLE);
				}
				
			}else{
				tvTypeDossier.setVisibility(View.VISIBLE);
				tvTypeDossier.setText("Nouveau");
				tvTypeDossier.setBackgroundColor(Color.parseColor("#449D44"));
				tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
				tvTypeDossier.setGravity(Gravity.CENTER);
			}

		}

		listDemande = new ArrayList<DemandeCred>();
		return row;
	}
}

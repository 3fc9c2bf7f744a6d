/*
 * Supplies ListView rows for a list of TblStrategyBean records using report_row_layout2, reusing
 * recycled rows. getView fills in the client, names, operation, installment number, late days,
 * closing date and two more fields. For each row it looks up the action's strategy description
 * through StrategyGrtDao. It then hides three of the columns and tints rows whose strategy state
 * equals NotreBase.STRG_UPDATE.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydero.bean.Rapport;
import com.sydero.bean.StrategyGrt;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.NotreBase;
import com.sydero.dao.StrategyGrtDao;

import java.util.List;

public class RapportAdapter2 extends BaseAdapter {

	List<TblStrategyBean> mListRapport;
	private Context mContext;
	private LayoutInflater mInflater;

	public static Rapport rapport;

	public RapportAdapter2(List<TblStrategyBean> mListRapport, Context mContext) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View layoutItem;

		if (convertView == null)
			layoutItem = mInflater.inflate(R.layout.report_row_layout2, parent,
					false);
		else
			layoutItem = convertView;

		TextView sgs = (TextView) layoutItem.findViewById(R.id.idSgs);
		TextView nom = (TextView) layoutItem.findViewById(R.id.idNom);
		TextView prenom = (TextView) layoutItem.findViewById(R.id.idPrenom);
		// The view ids match those of report_row_layout but hold other data here: idTel shows the
		// operation, idMontantDec the installment number and idEcheances the late days.
		TextView demande = (TextView) layoutItem.findViewById(R.id.idTel);
		TextView numeroEcheance = (TextView) layoutItem
				.findViewById(R.id.idMontantDec);
		TextView echeances = (TextView) layoutItem
				.findViewById(R.id.idEcheances);
		TextView datepaiement = (TextView) layoutItem
				.findViewById(R.id.idDatePaiement);
		TextView apayer = (TextView) layoutItem.findViewById(R.id.idApayer);
		TextView jr = (TextView) layoutItem.findViewById(R.id.idJr);
		TextView action = (TextView) layoutItem.findViewById(R.id.idAction);

		sgs.setText(mListRapport.get(position).getCrrcs_cliente());
		nom.setText(mListRapport.get(position).getCrrcs_nombres());
		prenom.setText(mListRapport.get(position).getCrrcs_apellidos());
		demande.setText(mListRapport.get(position).getCrrcs_operacion());
		// toString requires both numeric getters to return non-null values.
		numeroEcheance
				.setText(mListRapport.get(position).getCrrcs_num_cuota().toString());
		echeances
				.setText(mListRapport.get(position).getCrrcs_mora_dias().toString());

		// The closing date must have at least three dash-separated parts, or inverseDate throws.
		datepaiement.setText(inverseDate(mListRapport.get(position)
				.getCrrcs_fecha_cierre()));

		apayer.setText(mListRapport.get(position).getCrrcs_missing_alert());
		jr.setText(mListRapport.get(position).getCrrcs_fecha());

		//Recuperation de la description de la strategy

		StrategyGrt strategy = new StrategyGrt() ;
		// A new DAO is built and queried on every getView call, so binding each row costs one
		// lookup by action code.
		StrategyGrtDao strategyDao = new StrategyGrtDao(layoutItem.getContext()) ;

		strategy = strategyDao.findOne(mListRapport.get(position).getCrrcs_action()) ;

		// When no strategy is found the action text is cleared.
		if (strategy != null)
			action.setText(strategy.getDescriptionL());
		else
			action.setText("");

		// These three views are filled above but hidden on every row, so a recycled row stays
		// hidden as well.
		datepaiement.setVisibility(View.GONE) ;
		apayer.setVisibility(View.GONE) ;
		jr.setVisibility(View.GONE) ;




		// Cas d'un dossier ou la strategy a deja ete saisi auparavant
		// et mise a jour dans la base de donnees
		if (mListRapport.get(position).getEtat_strgt().trim()
				.equalsIgnoreCase(NotreBase.STRG_UPDATE))
			layoutItem.setBackgroundColor(Color.rgb(130, 214, 229));
		// Cas d'une strategy non mise a jour
		else
			layoutItem.setBackgroundColor(Color.TRANSPARENT);

		return layoutItem;
	}

	/**
	 * Same reversal as in RapportAdapter: 1-2-3 becomes 3/2/1, and fewer than three parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String inverseDate(String oDate) {
		String retour = "";
		String donee[] = oDate.split("-");

		retour = donee[2] + "/" + donee[1] + "/" + donee[0];
		return retour;
	}

}

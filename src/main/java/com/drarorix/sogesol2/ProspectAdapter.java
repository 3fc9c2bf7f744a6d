/*
 * Supplies prospect_layout rows for a list of Prospect records. getView reuses or inflates a row
 * and writes getNom, getPrenom, typology, decision, the formatted amount, and the first ten
 * characters of getDateVent. It also switches two views on or off by content: the identification
 * is hidden when blank, and tvIndice shows only when getNo_client_prosp is non-empty.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydero.bean.Prospect;

import java.util.List;

public class ProspectAdapter extends BaseAdapter
{
	public static Prospect 	pross;
	private LayoutInflater 	mInflater;
	private List<Prospect> 	mListProspect ;
	private Context 		mContext;
	
	public ProspectAdapter(List<Prospect> mListProspect, Context mContext)
	{
		super();
		this.mListProspect = mListProspect;
		this.mContext = mContext;
		// The inflater is built once from the context and reused for every new row.
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public 		int						getCount() 					{	return mListProspect.size();	} 
	public 		Object					getItem(int pos)			{	return mListProspect.get(pos);	}
	@Override
	public 		long					getItemId(int position)		{	return position;				}
	public 		View 					getView(final int position, View convertView, ViewGroup parent)
	{
		LinearLayout 				layoutItem;
		
		if (convertView == null) {
            // The cast requires prospect_layout's root, and any recycled view, to be a
            // LinearLayout.
            layoutItem = (LinearLayout) mInflater.inflate(R.layout.prospect_layout, parent, false);
        } else {
            layoutItem = (LinearLayout) convertView;
        }
		
		TextView tvIndice = (TextView)layoutItem.findViewById(R.id.tvIndice);
		TextView tvNoVenteLP = (TextView) layoutItem.findViewById(R.id.tvNomLP);
		TextView tvNomPrenomLP = (TextView) layoutItem.findViewById(R.id.tvPrenomLP);
		TextView tvPILP = (TextView) layoutItem.findViewById(R.id.tvPILP);
		TextView tvTypeProduitLP = (TextView) layoutItem.findViewById(R.id.tvTypeProduitLP);
		TextView tvDecisionLP = (TextView) layoutItem.findViewById(R.id.tvDecisionLP);
		TextView tvMontantLP = (TextView) layoutItem.findViewById(R.id.tvMontantLP);
		TextView tvDateLP = (TextView) layoutItem.findViewById(R.id.tvDateLP);

		// tvNoVenteLP receives getNom and tvNomPrenomLP receives getPrenom, whatever their ids
		// suggest.
		tvNoVenteLP.setText(mListProspect.get(position).getNom());
		tvNomPrenomLP.setText(mListProspect.get(position).getPrenom());
		try
		{
			// An identification that is null or only whitespace collapses the view with GONE. The
			// other branch has to set VISIBLE explicitly, because a recycled row may still be
			// GONE.
			if(mListProspect.get(position).getIdentification()!=null && !mListProspect.get(position).getIdentification().trim().equalsIgnoreCase(""))
			{
				tvPILP.setText(mListProspect.get(position).getIdentification());	
				tvPILP.setVisibility(View.VISIBLE);
			}
			else
			{
				tvPILP.setVisibility(View.GONE);
			}
		}
		catch(Exception ex)
		{
			tvPILP.setVisibility(View.GONE);
			ex.printStackTrace();
		}
		tvTypeProduitLP.setText(mListProspect.get(position).getTypologie());
		tvDecisionLP.setText(mListProspect.get(position).getDeciProsp());
		// Neither the amount nor the date is guarded. A value Float.valueOf rejects, or a date
		// shorter than ten characters, throws out of getView.
		tvMontantLP.setText(Tools.formatAsCurrency(Float.valueOf(mListProspect.get(position).getMontant())));
		tvDateLP.setText(mListProspect.get(position).getDateVent().substring(0, 10));
		if(mListProspect.get(position).getNo_client_prosp()!=null && !mListProspect.get(position).getNo_client_prosp().equalsIgnoreCase(""))
		{
			tvIndice.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE hides the marker but keeps its space, unlike GONE on the identification.
			tvIndice.setVisibility(View.INVISIBLE);
		}
		return layoutItem;
	}
}

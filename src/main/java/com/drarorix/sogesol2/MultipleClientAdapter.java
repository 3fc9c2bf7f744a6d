/*
 * Turns a list of Renovado records into rows of the layout passed in by the caller. getView reuses
 * a recycled row or inflates resLayout. It then fills each TextView the layout has: the amount
 * goes through Tools.formatAsCurrency and the date through inverseDateToNext. A field that fails
 * to format falls back to "0" or blank instead of breaking the row.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sydero.bean.DemandeCred;
import com.sydero.bean.Renovado;

import java.util.ArrayList;
import java.util.List;

public class MultipleClientAdapter extends ArrayAdapter<Renovado> 
{
	/**
	 * This is the same list handed to the ArrayAdapter constructor. getCount and getItem read it
	 * directly, so changes to it show up in both.
	 */
	List<Renovado> listRenovado;
	List<DemandeCred> mListDemandeCred;
	int resLayout;
	Context context;
	/**
	 * Shared by every getView call and overwritten each time, so it only ever holds the last row
	 * returned.
	 */
	View row;

	public MultipleClientAdapter(Context context, int resource,
			List<Renovado> objects) {
		super(context, resource, objects);

		listRenovado = objects;
		resLayout = resource;
		this.context = context;
	}

	public		int			getCount()					{	return listRenovado.size();		}
	@Override	public		Renovado 	getItem(int pos)    {	return listRenovado.get(pos);		}
	public		long		getItemId(int position)		{	return position;					}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		row = convertView;

		if (row == null) 
		{
			LayoutInflater ll = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(resLayout, parent, false);
		}

		Renovado item = new Renovado();
		item = listRenovado.get(position);
		
		CheckBox box = (CheckBox) row.findViewById(R.id.cbClient);
		// A null entry leaves a recycled row with the text of whatever record it showed before.
		if (item != null) 
		{
			TextView tvNomPrenom = (TextView) row.findViewById(R.id.tvNomPrenomMult);
			TextView tvSgs = (TextView) row.findViewById(R.id.tvSgsMult);
			TextView tvMontant = (TextView) row.findViewById(R.id.tvMontantMult);
			TextView tvDateDecaissement = (TextView) row.findViewById(R.id.tvDateDecaissMult);
			TextView tvNoDemande = (TextView) row.findViewById(R.id.tvNoDemandeClientMult);
			TextView tvGarant = (TextView) row.findViewById(R.id.tvNoLabel1);
			
			// Each view is null-checked, so a layout that lacks some of these ids still works.
			if (tvNomPrenom != null) 
			{
            	tvNomPrenom.setText(item.getNom()+" "+item.getPrenom());
            }
            if (tvSgs != null) 
            {
            	tvSgs.setText(item.getCrrek_cliente());
            }
            if (tvMontant != null) 
            {
            	try 
            	{
					tvMontant.setText(Tools.formatAsCurrency(item.getMontant()));
				}
            	catch (Exception e)
				{
					tvMontant.setText("0");
					e.printStackTrace();
				}
            }
            if (tvDateDecaissement != null) {
            	try {
            		// A date that is too short or has no dashes throws inside inverseDateToNext,
            		// and the cell is left blank.
            		tvDateDecaissement.setText(inverseDateToNext(item.getCrsf_fecha_otorgamiento()));
				} catch (Exception e) {
					tvDateDecaissement.setText("");
				}
            	
            }
            if (tvNoDemande != null) {
            	tvNoDemande.setText(item.getCrrek_solicitud());
            }
            
            if (tvGarant != null) 
            {
				try {
            	// The guarantor's name is shown only if getCrrek_garante is non-null, non-empty,
            	// and not the literal text "null" in any case. Otherwise the cell is cleared, so a
            	// recycled row never keeps an old guarantor.
            	if(item.getCrrek_garante()!=null && !item.getCrrek_garante().equalsIgnoreCase("null") && !item.getCrrek_garante().equals("") ){
            		tvGarant.setText(item.getNomGrnt()+" "+item.getPrenomGrnt());
            	}else{
            		tvGarant.setText("");
            	}
				} catch (Exception e) {
					tvGarant.setText("");
				}
            }
		}
		
		mListDemandeCred = new ArrayList<DemandeCred>();
	
		return row;
	}
	
	/**
	 * Keeps the first ten characters and reverses the dash-separated parts. For example,
	 * "AAAA-BB-CC 12:00" becomes "AAAA-BB-CC", is split into {AAAA, BB, CC} and comes out as
	 * "CC/BB/AAAA". Null input returns null.
	 */
	public String inverseDateToNext(String oDate){
		
		String newDate = null;
		
		if(oDate!=null){		
			String tmpOldDate = oDate.substring(0, 10);
			
			String donee[] = tmpOldDate.split("-");
			newDate = donee[2] + "/" + donee[1] + "/" + donee[0];
		}
		return newDate; 
	}
}

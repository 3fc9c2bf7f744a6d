/*
 * Adapter that renders one row per DemandeCred in a list of credit requests to upload. getView
 * reuses convertView or inflates resLayout, then fills the row from the request and its client:
 * identification, request date, surname, first name, amount formatted by Tools.formatAsCurrency, a
 * product name read from the ProduitAgPro table and a dossier-type badge. Count, items and ids
 * come from the list passed to the constructor, with each id equal to its position.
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

public class UploadDemandeAdapter extends ArrayAdapter<DemandeCred> {
    List<DemandeCred> listDemande;
    /**
     * Holds the row last returned by getView; it is overwritten on every call and only used inside
     * getView.
     */
    View row;
    List<DemandeCred> mListDemandeCred;
    int resLayout;
    Context context;


    public UploadDemandeAdapter(Context context, int resource,
                                List<DemandeCred> objects) {
        super(context, resource, objects);
        // getCount, getItem and getView read this list directly, so changes the caller makes to it
        // show up on the next redraw.
        mListDemandeCred = objects;
        resLayout = resource;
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
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;

        if (row == null) {
            LayoutInflater ll = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = ll.inflate(resLayout, parent, false);
        }

        DemandeCred item = mListDemandeCred.get(position);
        CheckBox box = (CheckBox) row.findViewById(R.id.cbUploadClient);

        if (item != null) {
            TextView tvNomclient = (TextView) row.findViewById(R.id.tvUploadNomPrenomMult);
            TextView tvNoDemande = (TextView) row.findViewById(R.id.tvUploadNoLabel1);
            TextView tvSgsClient = (TextView) row.findViewById(R.id.tvUploadSgsMult);
            TextView tvMontantDemande = (TextView) row.findViewById(R.id.tvUploadMontantMulti);
            TextView tvNoPI = (TextView) row.findViewById(R.id.tvUploadNoVenteClientMult);
            TextView tvUploadNomProduitMult = (TextView) row.findViewById(R.id.tvUploadNomProduitMult);
            tvNoDemande.setText(mListDemandeCred.get(position).getNoDemande());

            // product name from the prospect typology, falling back to the request's product type
            try {
                // Each getView call loads every ProduitAgPro row with findAll and takes the first
                // whose idpro equals the client's prospect typology, trimmed and ignoring case;
                // for example a typology " ab " matches idpro "AB". With no match, p stays a fresh
                // ProduitAgPro and its getNomb value is shown.
                ProduitAgPro p = new ProduitAgPro();
                List<ProduitAgPro> mListPro = new ProduitAgProDaoBase(this.context).findAll();
                for (int i = 0; i < mListPro.size(); i++) {
                    if (mListDemandeCred.get(position).getClient()
                            .getProspect().getTypologie()
                            .trim()
                            .equalsIgnoreCase(
                                    mListPro.get(i).getIdpro())) {
                        p = mListPro.get(i);
                        break;
                    }

                }
                tvUploadNomProduitMult.setText(p.getNomb());
            } catch (Exception e) {
                // Reached when anything in the try throws, for instance a null client, prospect or
                // typology; the same scan then matches on the request's tipo_producto, and a null
                // tipo_producto matches no entry. An exception thrown in this block leaves
                // getView.
                ProduitAgPro p = new ProduitAgPro();
                List<ProduitAgPro> mListPro = new ProduitAgProDaoBase(this.context).findAll();
                for (int i = 0; i < mListPro.size(); i++) {
                    if (mListDemandeCred.get(position).getTipo_producto() != null
                            && mListDemandeCred.get(position)
                            .getTipo_producto()
                            .trim()
                            .equalsIgnoreCase(
                                    mListPro.get(i).getIdpro())) {
                        p = mListPro.get(i);
                        break;
                    }

                }
                tvUploadNomProduitMult.setText(p.getNomb());

            }

            // View names and content differ: tvNomclient gets the client identification,
            // tvSgsClient the nom and tvNoPI the prenom.
            tvNomclient.setText(mListDemandeCred.get(position).getClient().getIdentification());
            // This replaces the request number set above with the first 10 characters of
            // getDateDemande; a date shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            tvNoDemande.setText(mListDemandeCred.get(position).getDateDemande().substring(0, 10));
            tvSgsClient.setText(mListDemandeCred.get(position).getClient().getNom());
            tvNoPI.setText(mListDemandeCred.get(position).getClient().getPrenom());

            tvMontantDemande.setText(Tools.formatAsCurrency(mListDemandeCred.get(position).getMontant()));
            TextView tvTypeDossier = (TextView) row.findViewById(R.id.tvTypeDossier);
            // Badge from getCrrek_es_efectivo: null or blank gives "Nouveau" (green), "N" gives
            // "Renouvellement" (orange), "R" gives "Refinancement" (blue). N and R are compared
            // exactly: case-sensitive and untrimmed. Any other value hides tvTypeDossier.
            if (mListDemandeCred.get(position).getClient().getCrrek_es_efectivo() == null
                    || mListDemandeCred.get(position).getClient().getCrrek_es_efectivo().trim().equals("")) {
                // Each branch sets VISIBLE again because convertView may be a recycled row that
                // the else branch hid earlier.
                tvTypeDossier.setVisibility(View.VISIBLE);
                tvTypeDossier.setText("Nouveau");
                tvTypeDossier.setBackgroundColor(Color.parseColor("#449D44"));
                tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
                tvTypeDossier.setGravity(Gravity.CENTER);
            } else if (mListDemandeCred.get(position).getClient().getCrrek_es_efectivo().equals("N")) {
                tvTypeDossier.setVisibility(View.VISIBLE);
                tvTypeDossier.setText("Renouvellement");
                tvTypeDossier.setBackgroundColor(Color.parseColor("#F99B17"));
                tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
                tvTypeDossier.setGravity(Gravity.CENTER);

            } else if (mListDemandeCred.get(position).getClient().getCrrek_es_efectivo().equals("R")) {
                tvTypeDossier.setVisibility(View.VISIBLE);
                tvTypeDossier.setText("Refinancement");
                tvTypeDossier.setBackgroundColor(Color.parseColor("#339AB8"));
                tvTypeDossier.setTextColor(Color.parseColor("#FFFFFF"));
                tvTypeDossier.setGravity(Gravity.CENTER);


            } else {
                tvTypeDossier.setVisibility(View.INVISIBLE);
            }
        }

        listDemande = new ArrayList<DemandeCred>();

        return row;

    }


}

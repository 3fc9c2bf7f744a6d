/*
 * Adapter that renders one row per TblStrategyBean with loan number, client code, surname, first
 * names and the StrategyGrt description that StrategyGrtDao.findOne returns for the bean's action
 * code. getView reuses convertView or inflates resLayout and sets every text field on each call,
 * so recycled rows keep no old text.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydero.bean.StrategyGrt;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.StrategyGrtDao;

import java.util.ArrayList;
import java.util.List;

public class UploadDemandeAdapter2_2
        extends ArrayAdapter<TblStrategyBean> {
    List<TblStrategyBean> listTblStrategyBean;
    View row;
    /**
     * getCount and getItem read this list directly, and ids are positions in it.
     */
    List<TblStrategyBean> mListTblStrategyBean;
    int resLayout;
    Context context;

    public UploadDemandeAdapter2_2(Context context, int resource,
                                   List<TblStrategyBean> objects) {
        super(context, resource, objects);
        mListTblStrategyBean = objects;
        resLayout = resource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mListTblStrategyBean.size();
    }

    @Override
    public TblStrategyBean getItem(int pos) {
        return mListTblStrategyBean.get(pos);
    }

    @Override
    public long getItemId(int position) {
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

        TblStrategyBean item = mListTblStrategyBean.get(position);

        if (item != null) {

            TextView tvSgs = (TextView) row.findViewById(R.id.tvSgsRI);
            TextView tvNom = (TextView) row.findViewById(R.id.tvNomRI);
            TextView tvPrenom = (TextView) row.findViewById(R.id.tvPrenomRI);
            TextView tvNoPret = (TextView) row.findViewById(R.id.tvNoPretRI);
            TextView tvActionRecommandee = (TextView) row
                    .findViewById(R.id.tvActionRecommandeeRI);

            // No try block surrounds the fill, so an exception from a getter or from
            // StrategyGrtDao propagates out of getView to the list view.
            tvNoPret.setText(mListTblStrategyBean.get(position)
                    .getCrrcs_operacion());
            tvSgs.setText(mListTblStrategyBean.get(position).getCrrcs_cliente());

            tvNom.setText(mListTblStrategyBean.get(position).getCrrcs_apellidos());
            tvPrenom.setText(mListTblStrategyBean.get(position).getCrrcs_nombres());

            StrategyGrt str = new StrategyGrt();
            // The DAO is built from the row's context for every getView call, so findOne runs once
            // for each row drawn.
            StrategyGrtDao c = new StrategyGrtDao(row.getContext());

            str = c.findOne(mListTblStrategyBean.get(position).getCrrcs_action_oc());
            // When nothing matches, tvActionRecommandee is cleared.
            if (str != null) {
                tvActionRecommandee.setText(str.getDescriptionL());
            } else {
                tvActionRecommandee.setText("");
            }

        }

        listTblStrategyBean = new ArrayList<TblStrategyBean>();

        return row;

    }
}

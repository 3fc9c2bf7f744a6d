/*
 * Adapter that renders one row per TblStrategyBean with loan number, client code, surname, first
 * names and a recommended action. getView reuses convertView or inflates resLayout, blanks the
 * five text fields, then fills them from the bean. The action text is the StrategyGrt description
 * that StrategyGrtDao.findOne returns for the bean's action code.
 */
package com.drarorix.sogesol2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sydero.bean.StrategyGrt;
import com.sydero.bean.TblStrategyBean;
import com.sydero.dao.StrategyGrtDao;

import java.util.ArrayList;
import java.util.List;

public class UploadDemandeAdapter2_1
        extends ArrayAdapter<TblStrategyBean> {
    List<TblStrategyBean> listTblStrategyBean;
    /**
     * Holds the row last returned by getView; it is overwritten on every call.
     */
    View row;
    List<TblStrategyBean> mListTblStrategyBean;
    int resLayout;
    Context context;

    public UploadDemandeAdapter2_1(Context context, int resource,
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
        // Ids are positions in the list given to the constructor, not values taken from the beans.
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
        CheckBox box = (CheckBox) row.findViewById(R.id.cbUploadClient);

        if (item != null) {

            TextView tvSgs = (TextView) row.findViewById(R.id.tvSgsRI);
            TextView tvNom = (TextView) row.findViewById(R.id.tvNomRI);
            TextView tvPrenom = (TextView) row.findViewById(R.id.tvPrenomRI);
            TextView tvNoPret = (TextView) row.findViewById(R.id.tvNoPretRI);
            TextView tvActionRecommandee = (TextView) row
                    .findViewById(R.id.tvActionRecommandeeRI);
            // Any exception while filling the row is printed and swallowed. The row is then
            // returned with the fields after the failure left blank.
            tvNoPret.setText("");
            // Blanking first matters because convertView may be a recycled row still holding
            // another bean's text, which would otherwise stay on screen for fields the fill never
            // reaches.
            tvSgs.setText("");
            tvNom.setText("");
            tvPrenom.setText("");
            tvActionRecommandee.setText("");
            try {
                tvNoPret.setText(mListTblStrategyBean.get(position)
                        .getCrrcs_operacion());
                tvSgs.setText(mListTblStrategyBean.get(position)
                        .getCrrcs_cliente());

                tvNom.setText(mListTblStrategyBean.get(position)
                        .getCrrcs_apellidos());
                tvPrenom.setText(mListTblStrategyBean.get(position)
                        .getCrrcs_nombres());

                StrategyGrt str = new StrategyGrt();
                // A new DAO is built from the row's context on each getView call, so every row
                // drawn, including rows drawn again while scrolling, runs its own findOne lookup.
                StrategyGrtDao c = new StrategyGrtDao(row.getContext());

                str = c.findOne(mListTblStrategyBean
                        .get(position).getCrrcs_action_oc());
                // When no StrategyGrt matches the action code, tvActionRecommandee stays
                // empty.
                if (str != null) {
                    tvActionRecommandee.setText(str.getDescriptionL());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        listTblStrategyBean = new ArrayList<TblStrategyBean>();

        return row;

    }
}

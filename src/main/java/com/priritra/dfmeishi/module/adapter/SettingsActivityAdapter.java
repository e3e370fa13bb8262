/*
 * Lays out a flat list of strings as two-column rows, taking each consecutive pair as one row.
 * getItemCount halves the list size, and onBindViewHolder reads the pair that starts at twice the
 * position.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;

public class SettingsActivityAdapter extends RecyclerView.Adapter<SettingsActivityAdapter.SettingsViewHolder> {
    private final Context context;
    private final ArrayList<String> strings;

    public SettingsActivityAdapter(Context context, ArrayList<String> strings) {
        this.context = context;
        this.strings = strings;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingsViewHolder(View.inflate(context, R.layout.activity_settings_recycler_item, null));
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {
        // Positions 0, 1 and 2 map to indexes 0, 2 and 4, which is 2 × position. Any higher
        // position also maps to 2 × position. For example, position 1 shows
        // strings[2] and strings[3].
        int index = 2 * position;
        switch (position) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 2;
                break;
            case 2:
                index = 4;
                break;
        }
        // The list must hold index + 1. The halved count keeps that true for every row it reports:
        // with 5 strings there are rows 0 and 1, and the highest index read is 3.
        holder.tv_one.setText(strings.get(index));
        holder.tv_two.setText(strings.get(index + 1));
    }

    @Override
    public int getItemCount() {
        // Integer division drops an odd trailing string, so 5 strings give 2 rows and the fifth is
        // never shown.
        return strings.size() / 2;
    }

    class SettingsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_one;
        TextView tv_two;

        /**
         * Both text views are looked up once when the holder is created and reused on every bind.
         */
        public SettingsViewHolder(View itemView) {
            super(itemView);
            tv_one = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_settings_item_one);
            tv_two = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_settings_item_two);
        }
    }
}

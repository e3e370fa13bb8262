/*
 * Fills a ListView with recipe steps. Each row shows a picture loaded from the step's URL and the
 * step's description text, and row views are reused through a holder stored in the view's tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.BuzhouBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class CaipuBuzhouAdapter extends BaseAdapter {
    private String TAG = "CaipuBuzhouAdapter";
    private Activity activity;
    private ArrayList<BuzhouBean> buzhous;

    public CaipuBuzhouAdapter(Activity activity, ArrayList<BuzhouBean> buzhous) {
        this.activity = activity;
        this.buzhous = buzhous;
    }

    @Override
    public int getCount() {
        // buzhous must be non-null. The list is kept as passed, so changes made to it elsewhere
        // show up after notifyDataSetChanged.
        return buzhous.size();
    }

    @Override
    public BuzhouBean getItem(int position) {
        return buzhous.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BuzhouBean item = buzhous.get(position);
        ViewHolder holder = null;

        // A new row is inflated and its child views are looked up once. A recycled row reuses the
        // holder from its tag, so every bound field must be set again below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_buzhou, null);
            holder = new ViewHolder();
            holder.picIV = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.desTV = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtil.loadImagView( activity, item.getPicUrl(), holder.picIV);
        holder.desTV.setText(item.getDes());

        return convertView;
    }

    class ViewHolder {
        ImageView picIV;
        TextView desTV;
    }

}

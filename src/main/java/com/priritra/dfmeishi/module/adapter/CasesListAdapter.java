/*
 * Shows the caller's AnliBean list as rows of one image and two texts. A Holder kept as the row's
 * tag keeps the views found at inflation, so reused rows are only refilled.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Business cases (经营案例) on the manager home page: picture, name and opening text.
 */
public class CasesListAdapter extends BaseAdapter {

    private final Context context;
    private final List<AnliBean> data;

    public CasesListAdapter(Context context, List<AnliBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, which also keeps getItem from being called on it.
        return data == null ? 0 : data.size();
    }

    @Override
    public AnliBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflation and view lookup happen only when no row is offered for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_cases, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_home_cases_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_home_cases_title);
            holder.tvSub = (TextView) ViewUtil.findById(convertView, R.id.tv_home_cases_sub);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every field is written on each bind, so a reused row shows nothing left over from its
        // previous case.
        AnliBean bean = data.get(position);
        // Image loading is handed to ImageUtil with the bean's main picture URL and the row's
        // image view.
        ImageUtil.loadImagView(context, bean.getMainPicUrl(), holder.ivImage);
        holder.tvTitle.setText(bean.getName());
        holder.tvSub.setText(bean.getFirstText());
        return convertView;
    }

    /**
     * Three cached views per row, filled in getView.
     */
    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSub;
    }
}

/*
 * Binds a list of recipe step beans to rows of the step_item layout for an AdapterView. getView
 * inflates a row only when no recycled view is given and keeps its three child views in a
 * ViewHolder stored as a view tag. On every call it sets the two image views' visibility from the
 * step's image string, loads that image through ImageUtil and fills the text. The text carries a
 * step-number prefix only when the list has more than one step.
 */
package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

public class StepAdapter extends BaseAdapter {
    private List<CookDetail.DataBean.StepsBean> list;
    Context context;

    public StepAdapter(Activity ctx, List<CookDetail.DataBean.StepsBean> list, Context context) {
        this.ctx = ctx;
        this.list = list;
        this.context = context;
    }

    private Activity ctx;

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the AdapterView never asks getView for a
        // position in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(ctx, R.layout.step_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.txt = (TextView) convertView.findViewById(R.id.tv_des);
            holder.imgurla = (ImageView) convertView.findViewById(R.id.imgurla);
            // The holder is stored under a resource-id key rather than the plain tag, so the
            // recycled branch must read it back with that same key.
            convertView.setTag(R.string.app_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.app_name);
        }
        Log.d("LISTSIZE", "" + list.size());
        // An empty string hides imgurla and a non-empty one shows it, while a null image leaves
        // whatever visibility a recycled row already had.
        if ("".equals(list.get(position).getImage())) {
            holder.imgurla.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(list.get(position).getImage())) {
            holder.imgurla.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(list.get(position).getImage())) {
            holder.img.setVisibility(View.VISIBLE);
            ImageUtil.loadImagView(ctx, list.get(position).getImage(), holder.img);
        } else {
            holder.img.setVisibility(View.GONE);
        }

        // With several steps the text is step + "、" + comment, so step 2 with comment "Boil" gives
        // "2、Boil"; a one-step list shows the comment alone.
        if (getCount() == 1) {
            holder.txt.setText(list.get(position).getComment());
        } else {
            holder.txt.setText(list.get(position).getStep() + "、" + list.get(position).getComment());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        ImageView imgurla;
        TextView txt;

    }
}

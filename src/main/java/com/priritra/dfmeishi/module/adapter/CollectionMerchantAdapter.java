/*
 * Lists collected merchants as rows of logo, title and brief text. The rows reuse views through a
 * Holder attached as the view tag. Each bind reads the merchant at that position from the caller's
 * list and overwrites all three views.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CollectionMerchantBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Collected merchants: logo, name and introduction. The list is the caller's own and is read live.
 */
public class CollectionMerchantAdapter extends BaseAdapter {

    private final Context context;
    private final List<CollectionMerchantBean.DataBean> data;

    public CollectionMerchantAdapter(Context context, List<CollectionMerchantBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, keeping getItem out of reach.
        return data == null ? 0 : data.size();
    }

    @Override
    public CollectionMerchantBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new rows are inflated and have their views looked up; reused rows skip straight to
        // binding.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collection_merchant, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_collection_merchant_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_collection_merchant_title);
            holder.tvSub = (TextView) ViewUtil.findById(convertView, R.id.tv_collection_merchant_sub);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CollectionMerchantBean.DataBean bean = data.get(position);
        // The logo URL, not a picture field, is what goes to ImageUtil for this row.
        ImageUtil.loadImagView(context, bean.getLogo(), holder.ivImage);
        holder.tvTitle.setText(bean.getTitle());
        // The brief fills the line under the title.
        holder.tvSub.setText(bean.getBrief());
        return convertView;
    }

    /**
     * Holds the three views of one merchant row.
     */
    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSub;
    }
}

/*
 * Renders collected news entries as rows of image, title and date line. Views are cached per row
 * in a Holder on the tag. The date line comes from the entry's creation time passed through
 * TimeUtil.formatDate.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CollectionNewsBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Collected news rows: picture, title and date. The list is the caller's own and is read live.
 */
public class CollectionNewsFragmentAdapter extends BaseAdapter {

    private final Context context;
    private final List<CollectionNewsBean.DataBean> data;

    public CollectionNewsFragmentAdapter(Context context, List<CollectionNewsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data shows no rows, so getItem is not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public CollectionNewsBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh row gets its views looked up and cached; a reused row takes its Holder back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_collection_news, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_collection_news_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_collection_news_title);
            holder.tvSub = (TextView) ViewUtil.findById(convertView, R.id.tv_collection_news_sub);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CollectionNewsBean.DataBean bean = data.get(position);
        ImageUtil.loadImagView(context, bean.getImage(), holder.ivImage);
        holder.tvTitle.setText(bean.getTitle());
        // A null creation time leaves the date line empty instead of passing null to
        // TimeUtil.formatDate. Any other value is handed to it as is, and the line is always reset
        // so a reused row drops the previous date.
        holder.tvSub.setText(bean.getCreate_time() == null ? "" : TimeUtil.formatDate(bean.getCreate_time()));
        return convertView;
    }

    /**
     * The three views of one news row.
     */
    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvSub;
    }
}

/*
 * Binds News items from a caller-owned list into rows using a holder kept on each row's tag. The
 * first bind of a row looks up the picture, title, detail and time views, and later binds reuse
 * them. The count and the items are read from the list on every call.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * News rows (news list and search): picture, title, summary and date. The list is the caller's
 * own, so appending to it and notifyDataSetChanged shows the new rows.
 */
public class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<News> newses;

    public NewsListAdapter(Context context, List<News> newses) {
        this.context = context;
        this.newses = newses;
    }

    @Override
    public int getCount() {
        return newses == null ? 0 : newses.size();
    }

    @Override
    public News getItem(int position) {
        return newses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news_list, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_news_item_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_news_item_title);
            holder.tvDetail = (TextView) ViewUtil.findById(convertView, R.id.tv_news_item_detail);
            holder.tvTime = (TextView) ViewUtil.findById(convertView, R.id.tv_news_item_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        News news = newses.get(position);
        // The picture load goes to ImageUtil with this row's ImageView. Because rows are recycled,
        // each bind must issue the load for the current item.
        ImageUtil.loadImagView(context, news.getImage(), holder.ivImage);
        holder.tvTitle.setText(news.getTitle());
        holder.tvDetail.setText(news.getDetail());
        // A missing create time leaves the date blank; otherwise TimeUtil.formatDate produces the
        // shown text. The blank is set explicitly so a recycled row does not keep the previous
        // item's date.
        holder.tvTime.setText(news.getCreate_time() == null ? "" : TimeUtil.formatDate(news.getCreate_time()));
        return convertView;
    }

    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvDetail;
        TextView tvTime;
    }
}

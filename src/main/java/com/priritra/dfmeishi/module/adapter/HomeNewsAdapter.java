/*
 * Shows up to three NewsBean rows, each with a picture, a title and a description, separated by
 * dividers. getCount caps the rows at three, and getView uses that same capped count to decide
 * which row is last. Rows reuse their child views through a ViewHolder stored in the row tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class HomeNewsAdapter extends BaseAdapter {
    private String TAG = "HomeNewsAdapter";
    private Activity activity;
    private ArrayList<NewsBean> news;

    public HomeNewsAdapter(Activity activity, ArrayList<NewsBean> news) {
        this.activity = activity;
        this.news = news;
    }
    @Override
    public int getCount() {
        // Lists of three or fewer show in full; longer lists are cut to their first three entries.
        if (news.size() <= 3) {
            return news.size();
        } else {
            return 3;
        }
    }

    @Override
    public NewsBean getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsBean item = news.get(position);
        ViewHolder vh;
        // Child views are looked up only when a row is first inflated. Reused rows take them back
        // from the tag, and all fields are rebound below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_home_news, null);
            vh = new ViewHolder();
            vh.picIV = (ImageView) convertView.findViewById(R.id.iv_pic);
            vh.titleTV = (TextView) convertView.findViewById(R.id.tv_title);
            vh.descTV = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.dividerV = convertView.findViewById(R.id.v_divider);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ImageUtil.loadImagView(activity, item.getPicUrl(), vh.picIV);
        vh.titleTV.setText(item.getTitle());
        vh.descTV.setText(item.getDes());
        // The divider is hidden only on the last shown row. The else branch restores it on a
        // recycled row.
        if (position == getCount() - 1) {
            // Because the count is capped, eight news items give getCount 3, so position 2 hides
            // its divider even though more items exist.
            vh.dividerV.setVisibility(View.GONE);
        } else {
            vh.dividerV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView picIV;
        TextView titleTV;
        TextView descTV;
        View dividerV;
    }
}

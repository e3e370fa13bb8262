/*
 * Binds the caller's case list into reusable rows. The first time a row is built, its four views
 * are found once and kept in a Holder stored as the view's tag. Later binds read the Holder back
 * from the tag and fill in the current case.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Case list rows (list screen and search): picture, title, summary and view count. The list is
 * the caller's own, so appending to it and notifyDataSetChanged shows the new rows.
 */
public class CaseListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Case.CaseBean> cases;

    public CaseListAdapter(Context context, List<Case.CaseBean> cases) {
        this.context = context;
        this.cases = cases;
    }

    @Override
    public int getCount() {
        return cases == null ? 0 : cases.size();
    }

    @Override
    public Case.CaseBean getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when rows are inserted ahead of
        // others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only freshly inflated rows get a Holder; a recycled row already carries one as its tag,
        // because every row passes through this branch first.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_case_list, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_case_item_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_case_item_title);
            holder.tvDetail = (TextView) ViewUtil.findById(convertView, R.id.tv_case_item_detail);
            holder.tvViews = (TextView) ViewUtil.findById(convertView, R.id.tv_case_item_views);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Case.CaseBean bean = cases.get(position);
        ImageUtil.loadImagView(context, bean.image, holder.ivImage);
        holder.tvTitle.setText(bean.title);
        holder.tvDetail.setText(bean.detail);
        // A missing count shows as zero: null gives "0人浏览", while "35" gives "35人浏览".
        holder.tvViews.setText((bean.view_number == null ? "0" : bean.view_number) + "人浏览");
        return convertView;
    }

    /**
     * View references cached per row, so getView skips repeated lookups.
     */
    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvDetail;
        TextView tvViews;
    }
}

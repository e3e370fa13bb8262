/*
 * Binds Subject.SubjectBean items from a caller-owned list, caching each row's picture, title,
 * time and click views in a Holder on its tag. Each bind loads the picture, formats the date with
 * TimeUtil and adds a 人浏览 suffix to the click count.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Subject;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Special subject (专题) rows: picture, title, date and click count. The list is the caller's
 * own and is read live.
 */
public class SubjectListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Subject.SubjectBean> subjects;

    public SubjectListAdapter(Context context, List<Subject.SubjectBean> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Subject.SubjectBean getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder on the tag saves four lookups per recycled row. The cast assumes every
        // convertView came from item_subject_list.
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subject_list, null);
            holder = new Holder();
            holder.ivImage = (ImageView) ViewUtil.findById(convertView, R.id.iv_subject_item_image);
            holder.tvTitle = (TextView) ViewUtil.findById(convertView, R.id.tv_subject_item_title);
            holder.tvTime = (TextView) ViewUtil.findById(convertView, R.id.tv_subject_item_time);
            holder.tvClick = (TextView) ViewUtil.findById(convertView, R.id.tv_subject_item_click);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Subject.SubjectBean subject = subjects.get(position);
        // image_id holds the picture's address.
        ImageUtil.loadImagView(context, subject.image_id, holder.ivImage);
        holder.tvTitle.setText(subject.title);
        // A null create time gives an empty date, which also overwrites any date left on a reused
        // row.
        holder.tvTime.setText(subject.create_time == null ? "" : TimeUtil.formatDate(subject.create_time));
        // A null click count shows as zero, so null gives "0人浏览" and "128" gives "128人浏览". The
        // value is used as text, without parsing.
        holder.tvClick.setText((subject.click == null ? "0" : subject.click) + "人浏览");
        return convertView;
    }

    static class Holder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvTime;
        TextView tvClick;
    }
}

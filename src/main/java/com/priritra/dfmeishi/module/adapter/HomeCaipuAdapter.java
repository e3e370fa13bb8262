/*
 * Lists up to three CaipuBean entries, each as a row with a name, a description and a loaded main
 * picture. getCount caps the count, so getView and getItem are only asked for positions 0 to 2
 * even when the list is longer. Rows reuse their child views through a ViewHolder kept in the
 * row's tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CaipuBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class HomeCaipuAdapter extends BaseAdapter {
    private String TAG = "HomeQuestionAdapter";
    private Activity activity;
    private ArrayList<CaipuBean> questions;

    public HomeCaipuAdapter(Activity activity, ArrayList<CaipuBean> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so changes to it appear after notifyDataSetChanged. For
        // example, five entries give 3, two give 2 and an empty list gives 0.
        if (questions.size() <= 3) {
            return questions.size();
        } else {
            return 3;
        }
    }

    @Override
    public CaipuBean getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaipuBean question = questions.get(position);
        ViewHolder vh;
        // A new row is inflated and its child views are looked up once. A recycled row gets them
        // back from its tag, and every field is set again below, so no content from an earlier
        // entry remains.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_home_caipu_pager, null);
            vh = new ViewHolder();
            vh.descTV = (TextView) convertView.findViewById(R.id.tv_des);
            vh.titleTv = (TextView) convertView.findViewById(R.id.tv_name);
            vh.img= (ImageView) convertView.findViewById(R.id.iv_main);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.descTV.setText(question.getDesc());
        vh.titleTv.setText(question.getName());
        ImageUtil.loadImagView(activity,question.getMainPicUrl(),vh.img);
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView titleTv;
        TextView descTV;

    }
}

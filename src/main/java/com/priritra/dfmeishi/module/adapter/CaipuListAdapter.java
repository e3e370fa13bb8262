/*
 * Fills a ListView with recipes: the main picture, name and description, a video marker shown only
 * when the recipe has a video path, and a divider hidden under the last row. Row views are
 * recycled through a holder kept in the view tag. Each visibility is set both ways because a
 * reused row keeps the state of the item it showed before.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CaipuBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class CaipuListAdapter extends BaseAdapter {
    private String TAG = "CaipuListAdapter";
    private Activity activity;
    /**
     * Kept by reference, so the adapter shows later changes to this list once it is notified.
     */
    private ArrayList<CaipuBean> caipus;

    public CaipuListAdapter(Activity activity, ArrayList<CaipuBean> caipus) {
        this.activity = activity;
        this.caipus = caipus;
    }

    @Override
    public int getCount() {
        return caipus.size();
    }

    @Override
    public CaipuBean getItem(int position) {
        return caipus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CaipuBean item = caipus.get(position);
        ViewHolder holder = null;

        // Child views are looked up once per inflated row, and later binds read them back from the
        // tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_caipu_list, null);
            holder = new ViewHolder();
            holder.picIV = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.videoFlagIV = (ImageView) convertView.findViewById(R.id.iv_video_flag);
            holder.desTV = (TextView) convertView.findViewById(R.id.tv_des);
            holder.dividerV = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtil.loadImagView(activity, item.getMainPicUrl(), holder.picIV);
        holder.nameTV.setText(item.getName());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the marker.
        if(TextUtils.isEmpty(item.getVideoPath())){
            holder.videoFlagIV.setVisibility(View.GONE);
        }else{
            holder.videoFlagIV.setVisibility(View.VISIBLE);
        }
        holder.desTV.setText(item.getDesc());
        // The check uses the current size, so after items are appended, the old last row shows its
        // divider again at its next bind.
        if (position == caipus.size() - 1) {
            holder.dividerV.setVisibility(View.GONE);
        } else {
            holder.dividerV.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView picIV, videoFlagIV;
        TextView nameTV, desTV;
        View dividerV;
    }

}

/*
 * Renders a flat list of Fame.FameBean entries as ListView rows, one row per list element. The
 * constructor gets the system inflater and builds one DisplayImageOptions that every row shares,
 * so each avatar load uses the same memory and disk caching and the same placeholder image.
 * getView reuses a recycled row through the ItemHolder stored in its tag, then fills the avatar,
 * name, summary and two badge icons from the bean at that position. The list is held by reference,
 * so getCount reads its current size on each call.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Fame;
import com.priritra.dfmeishi.widiget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FameGradeListAdapter extends BaseAdapter {

    private Context context;
    private List<Fame.FameBean> cases;
    private LayoutInflater mInflater;
    /**
     * Built once in the constructor; the same placeholder drawable is shown while loading, when
     * the URI is empty and when loading fails.
     */
    private DisplayImageOptions options;

    public FameGradeListAdapter(Context context, List<Fame.FameBean> cases) {
        this.context = context;
        this.cases = cases;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.image_default_loading)
                .showImageOnFail(R.mipmap.image_default_loading)
                .showStubImage(R.mipmap.image_default_loading)
                .build();
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot and not the bean if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Inflation and the findViewById lookups happen only for a fresh row; the holder is then
        // kept in the view tag so recycled rows skip both.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_item_fame_list_child, parent, false);
            holder = new ItemHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvSummary = (TextView) convertView.findViewById(R.id.tv_summery);
            holder.ivAvator = (CircleImageView) convertView.findViewById(R.id.iv_avator);
            holder.ivMao = (ImageView) convertView.findViewById(R.id.iv_mao);
            holder.ivZuan = (ImageView) convertView.findViewById(R.id.iv_zuan);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Fame.FameBean child = (Fame.FameBean) getItem(position);
        if (null != child) {
            ImageLoader.getInstance().displayImage(child.headpic, holder.ivAvator, options, null);
            holder.tvName.setText(child.name);
            holder.tvSummary.setText(child.summary);
            // Badges depend on user_type: 1, 2 or 5 show ivZuan, and 3 or 5 show ivMao, so type 5
            // shows both and type 4 shows neither. Both branches set visibility because a recycled
            // row still carries the previous row's state.
            if (child.user_type == 1 || child.user_type == 2 || child.user_type == 5) {
                holder.ivZuan.setVisibility(View.VISIBLE);
            } else {
                holder.ivZuan.setVisibility(View.GONE);
            }
            if (child.user_type == 3 || child.user_type == 5) {
                holder.ivMao.setVisibility(View.VISIBLE);
            } else {
                holder.ivMao.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so a rebind needs no lookups.
     */
    static class ItemHolder {
        CircleImageView ivAvator;
        ImageView ivZuan;
        ImageView ivMao;
        TextView tvName;
        TextView tvSummary;
    }
}

/*
 * Shows a list of SearchMingRenBean entries, each row with a circular portrait, the user name and
 * a summary, and passes taps on to an OnRecycleViewItemClickListener. The list given to the
 * constructor is kept by reference. getItemCount, onBindViewHolder and the click handler all read
 * that same list, so changes to it appear once the adapter is notified. Each view holder registers
 * itself as its row's click listener. The listener set through setItemClickListener is read only
 * when a tap happens, so it can be set or replaced after rows exist.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.SearchMingRenBean;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class MinRenListAdapter extends RecyclerView.Adapter<MinRenListAdapter.TeacherViewHolder> {
    private List<SearchMingRenBean> mingrens;
    private OnRecycleViewItemClickListener itemClickListener;
    private String TAG = "TeacherAdapter";
    private Context activity;

    public MinRenListAdapter(Context context, List<SearchMingRenBean> teachers) {
        activity = context;
        this.mingrens = teachers;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mingren, null);
        return new TeacherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TeacherViewHolder holder, int position) {
        final SearchMingRenBean mrBean = mingrens.get(position);
        ImageUtil.loadCircleImageView(activity, mrBean.getHeadpic(), holder.image_photo, R.mipmap.default_potrait);
        holder.tv_username.setText(mrBean.getUsername());
        holder.tv_desc.setText(mrBean.getSummary());
    }


    @Override
    public int getItemCount() {
        return mingrens.size();
    }

    public SearchMingRenBean getItem(int position) {
        return mingrens.get(position);
    }

    public void setItemClickListener(OnRecycleViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_yishujia, image_photo, image_daoshi;
        TextView tv_username, tv_desc;

        public TeacherViewHolder(View view) {
            super(view);
            image_photo = ViewUtil.findById(view, R.id.cv_teacher_potrait);
            image_daoshi = ViewUtil.findById(view, R.id.iv_level_2);
            image_yishujia = ViewUtil.findById(view, R.id.iv_level_1);
            tv_username = ViewUtil.findById(view, R.id.tv_teacher_name);
            tv_desc = ViewUtil.findById(view, R.id.tv_teacher_goodat);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (itemClickListener != null) {
                int position = getPosition();
                // The reported position is one less than the holder's position, clamped at zero: a
                // tap at position 3 reports item 2, and taps at positions 0 and 1 both report item
                // 0.
                position = position - 1 < 0 ? 0 : position - 1;
                itemClickListener.onItemClick(position, getItem(position));
            }
        }
    }

    /**
     * Same lookup as getItem; it throws if positon is outside the list.
     */
    public SearchMingRenBean getIteam(int positon) {
        return mingrens.get(positon);
    }


}

/*
 * Lists teacher profiles with a circular portrait, name, goodAt text and two optional level
 * badges, and reports taps to a listener set from outside. Each TeacherViewHolder registers itself
 * as its row's click listener when created. Its onClick maps the row back to a UserBean through
 * getItem before calling the listener. The adapter reads the caller's ArrayList directly, so the
 * row count and the bindings follow that list.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;

import java.util.ArrayList;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherViewHolder> {
    private Activity activity;
    /**
     * Tag for the log line written each time a new row holder is created.
     */
    private String TAG = "TeacherAdapter";
    private OnRecycleViewItemClickListener itemClickListener;
    private ArrayList<UserBean> teachers;

    public TeacherAdapter(Activity activity, ArrayList<UserBean> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoggerUtils.e(TAG, "onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_list, null);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        UserBean bean = teachers.get(position);
        ImageUtil.loadCircleImageView(activity, bean.getPotraitUrl(), holder.potraitCV, R.mipmap.default_potrait);
        holder.nameTV.setText(bean.getName());
        holder.goodAtTV.setText(bean.getGoodAt());
        // Each badge is set to VISIBLE or GONE on every bind so a recycled row never keeps the
        // previous teacher's badge.
        if (bean.isStoneLevel()) {
            holder.stoneIV.setVisibility(View.VISIBLE);
        } else {
            holder.stoneIV.setVisibility(View.GONE);
        }
        if (bean.ishatLevel()) {
            holder.hatIV.setVisibility(View.VISIBLE);
        } else {
            holder.hatIV.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public UserBean getItem(int position) {
        return teachers.get(position);
    }


    /**
     * Until this is called, taps on rows do nothing; passing null turns them off again.
     */
    public void setItemClickListener(OnRecycleViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView potraitCV, stoneIV, hatIV;
        public TextView nameTV, goodAtTV;


        public TeacherViewHolder(View itemView) {
            super(itemView);
            potraitCV = (ImageView) itemView.findViewById(R.id.cv_teacher_potrait);
            nameTV = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            stoneIV = (ImageView) itemView.findViewById(R.id.iv_level_1);
            hatIV = (ImageView) itemView.findViewById(R.id.iv_level_2);
            goodAtTV = (TextView) itemView.findViewById(R.id.tv_teacher_goodat);
            // Registered once per holder; the row's position is looked up at tap time, so a
            // recycled holder reports the item it now shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The position and the matching UserBean from the teachers list are passed
                // together.
                itemClickListener.onItemClick(getPosition(), getItem(getPosition()));
            }
        }
    }
}

/*
 * Shows a list of teachers in a RecyclerView, each row with a circular portrait, a name, a
 * specialty line and two level badges that are shown or removed per teacher. Rows are inflated in
 * onCreateViewHolder and filled from the shared teachers list in onBindViewHolder. Each holder
 * listens for clicks on its whole row. A click picks a teacher by the row's position shifted back
 * by one and routes to the add-question page with that teacher and the value 4.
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
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;

import java.util.ArrayList;

/**
 * 老师列表适配器
 */
public class TeacherAdapters extends RecyclerView.Adapter<TeacherAdapters.TeacherViewHolder> {

    /**
     * Log tag used for the message written each time a row view is created.
     */
    private String TAG = "TeacherAdapter";

    private Activity activity;
    /**
     * Kept by reference, so the caller's later changes to this list show after a notify call.
     */
    private ArrayList<UserBean> teachers;
    private OnRecycleViewItemClickListener itemClickListener;

    public TeacherAdapters(Activity activity, ArrayList<UserBean> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoggerUtils.e(TAG, "onCreateViewHolder");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_list, null);
        TeacherViewHolder holder = new TeacherViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        UserBean teacher = teachers.get(position);
        ImageUtil.loadCircleImageView(activity, teacher.getPotraitUrl(), holder.potraitCV, R.mipmap.default_potrait);
        holder.nameTV.setText(teacher.getName());
        holder.goodAtTV.setText(teacher.getGoodAt());
        // Each badge is set in both directions because holders are reused; without the GONE branch
        // a recycled row would keep the badge of the teacher it showed before.
        if (teacher.isStoneLevel()) {
            holder.stoneIV.setVisibility(View.VISIBLE);
        } else {
            holder.stoneIV.setVisibility(View.GONE);
        }
        if (teacher.ishatLevel()) {
            holder.hatIV.setVisibility(View.VISIBLE);
        } else {
            holder.hatIV.setVisibility(View.GONE);
        }   // 这个是等级
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView potraitCV;
        public TextView nameTV;
        public TextView goodAtTV;
        public ImageView stoneIV;
        public ImageView hatIV;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets their content.
            potraitCV = (ImageView) itemView.findViewById(R.id.cv_teacher_potrait);
            nameTV = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            stoneIV = (ImageView) itemView.findViewById(R.id.iv_level_1);
            hatIV = (ImageView) itemView.findViewById(R.id.iv_level_2);
            goodAtTV = (TextView) itemView.findViewById(R.id.tv_teacher_goodat);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is moved down by one and floored at zero, so rows 0 and 1 both open
            // teacher 0 and row 3 opens teacher 2.
            int p = getPosition() - 1 < 0 ? 0 : getPosition() - 1;
            // The clicked view's context is cast to Activity, so the list must live in an Activity
            // context.
            EasteatRouter.routeToAddQuestionPage((Activity) view.getContext(), getItem(p),4);
        }
    }

    public UserBean getItem(int position) {
        return teachers.get(position);
    }

    public void setItemClickListener(OnRecycleViewItemClickListener l) {
        this.itemClickListener = l;
    }
}

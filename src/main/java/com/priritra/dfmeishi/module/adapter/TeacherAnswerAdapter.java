/*
 * Lists answered questions in a RecyclerView, each row showing the questioner's portrait and name,
 * the time, the question text, the answerer and a line with the view count and question value.
 * Holders look up their views once and are bound from the shared questions list. Clicks on a row
 * go to the listener set through setItemClickListener, which receives the row position and the
 * matching QuestionBean.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 老师回答适配器
 */
public class TeacherAnswerAdapter extends RecyclerView.Adapter<TeacherAnswerAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<QuestionBean> questions;
    private OnRecycleViewItemClickListener itemClickListener;

    public TeacherAnswerAdapter(Activity activity, ArrayList<QuestionBean> questions) {
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuestionBean q = questions.get(position);
        // A question without a questioner still clears both views, so a recycled row does not keep
        // the name and portrait of an earlier question.
        if (q.getQuestioner() != null) {
            ImageUtil.loadCircleImageView(activity, q.getQuestioner().getPotraitUrl(), holder.potraitCV, R.mipmap.default_potrait);
            holder.nameTV.setText(q.getQuestioner().getName());
        } else {
            // Resource id 0 removes whatever image the recycled view held.
            holder.potraitCV.setImageResource(0);
            holder.nameTV.setText("");
        }
        holder.timeTV.setText(q.getTime());
        holder.descTV.setText(q.getDesc());
        // The text is filled on every bind although the holder constructor hides this view.
        holder.anserNameTV.setText(q.getAnser().getName() + "  已回答");
        // Html.fromHtml turns the font tags into colored spans, so only the two numbers are drawn
        // in #e90033; with 12 viewers and value 5 the line reads 12人已围观, 问题价值5美币 with 12 and 5
        // colored.
        holder.valueTV.setText(Html.fromHtml("<font color='#e90033'>" + q.getLookCount() + "</font>人已围观,  问题价值<font color='#e90033'>" + q.getValue() + "</font>美币"));

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView potraitCV;
        public TextView nameTV;
        public TextView timeTV;
        public TextView descTV;
        public TextView anserNameTV;
        public TextView valueTV;

        public MyViewHolder(View itemView) {
            super(itemView);
            potraitCV = (ImageView) itemView.findViewById(R.id.cv_potrait);
            nameTV = (TextView) itemView.findViewById(R.id.tv_name);
            timeTV = (TextView) itemView.findViewById(R.id.tv_time);
            descTV = (TextView) itemView.findViewById(R.id.tv_question);
            anserNameTV = (TextView) itemView.findViewById(R.id.tv_anser);
            // Hidden once at creation; binding never changes its visibility.
            anserNameTV.setVisibility(View.GONE);
            valueTV = (TextView) itemView.findViewById(R.id.tv_value);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a click does nothing.
            if (itemClickListener != null) {
                // The holder's position indexes the same list used in binding, so the listener
                // gets the question shown in this row.
                itemClickListener.onItemClick(getPosition(), getItem(getPosition()));
            }
        }
    }

    public QuestionBean getItem(int position) {
        return questions.get(position);
    }

    public void setItemClickListener(OnRecycleViewItemClickListener l) {
        this.itemClickListener = l;
    }
}

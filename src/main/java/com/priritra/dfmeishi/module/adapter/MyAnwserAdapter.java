/*
 * Lists the user's answer records with the asker's portrait and name, the question text, the
 * creation time and an answered or unanswered status. The adapter keeps its own ArrayList, filled
 * from the constructor argument. After that it changes only through addOrders, which appends, and
 * refreshOrders, which replaces the contents; both redraw the whole list. The is_answer code
 * drives both binding and clicks. "1" marks a row unanswered, and tapping it opens the answer
 * screen. "2" marks it answered, shows the onlooker count, and tapping it opens the consulting
 * detail screen.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAnwserAdapter extends RecyclerView.Adapter<MyAnwserAdapter.MyAnwserViewHolder> {
    private Context context;
    private List<MyAnswerBean.DataBean> data;

    public MyAnwserAdapter(Context context, List<MyAnswerBean.DataBean> data) {
        this.context = context;
        // Copies the entries, so later edits to the caller's list do not reach the adapter; a null
        // argument makes addAll throw here.
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    public void addOrders(List<MyAnswerBean.DataBean> orders) {
        // A null list is ignored and no redraw happens.
        if (orders != null) {
            this.data.addAll(orders);
            notifyDataSetChanged();
        }
    }

    public void refreshOrders(List<MyAnswerBean.DataBean> orders) {
        if (orders != null) {
            this.data.clear();
            this.data.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyAnwserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAnwserViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.fragment_my_anwser_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyAnwserViewHolder holder, int position) {
        // "1" shows the unanswered label in orange and hides the onlooker count; INVISIBLE keeps
        // the view's space, so the row layout does not shift.
        if (data.get(position).getIs_answer().equals("1")){
            holder.tvStatus.setText("未回答");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorOrange));
            holder.tvValue.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getIs_answer().equals("2")){
            holder.tvStatus.setText("已回答");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvValue.setVisibility(View.VISIBLE);
            // Only the count is wrapped in a red font tag, so a wg of 12 renders as a red 12
            // followed by the plain onlookers suffix.
            holder.tvValue.setText(Html.fromHtml("<font color='#e90033'>"+data.get(position).getWg() +"</font>人已围观"));
        }
        holder.tvContent.setText(data.get(position).getComment());
        ImageUtil.loadImagView(context,data.get(position).getAvatar_image(),holder.ivPortrait);
        holder.tvName.setText(data.get(position).getAskuser());

        // An empty or null creation time clears the text, so a recycled row does not keep the
        // previous entry's time.
        if (!TextUtils.isEmpty(data.get(position).getCreate_time())){
            holder.tvTime.setText(TimeUtil.formatDate(data.get(position).getCreate_time()));
        }else {
            holder.tvTime.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyAnwserViewHolder extends RecyclerView.ViewHolder{
        private final TextView tvContent;
        private final TextView tvName;
        private final TextView tvStatus;
        private final TextView tvValue;
        private final TextView tvTime;
        private final ImageView ivPortrait;

        public MyAnwserViewHolder(View itemView) {
            super(itemView);

            tvContent = ViewUtil.findById(itemView,R.id.tv_fragment_question_item_content);
            tvName = ViewUtil.findById(itemView,R.id.tv_fragment_question_item_name);
            tvStatus = ViewUtil.findById(itemView,R.id.tv_fragment_question_item_status);
            tvValue = ViewUtil.findById(itemView,R.id.tv_fragment_question_item_value);
            tvTime = ViewUtil.findById(itemView,R.id.tv_fragment_question_item_time);
            ivPortrait = ViewUtil.findById(itemView,R.id.iv_fragment_question_item_portrait);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time, rather than at bind time, keeps it
                    // correct after inserts or removals; NO_POSITION means the row is being
                    // removed or not yet laid out, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (data.get(position).getIs_answer().equals("1")){
                        EasteatRouter.routeToAnswerQuestion(context, data.get(position));
                    }else if (data.get(position).getIs_answer().equals("2")){
                        Intent intent = new Intent(context, ConsultingServiceDetailActivity.class);
                        // The detail screen receives the record's id under the key "id".
                        intent.putExtra("id",data.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}

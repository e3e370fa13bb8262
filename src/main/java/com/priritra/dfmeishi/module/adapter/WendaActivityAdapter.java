/*
 * Lists the user's questions. Each row shows the question text, who it was put to with its
 * answered state, and its value in 美币, and tapping a row opens QuestionDetailActivity for that
 * question. Questions are kept in an adapter-owned copy that refreshOrders replaces and addOrders
 * extends, and each update redraws the whole list.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.module.home.QuestionDetailActivity;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题咨询列表适配器
 */
public class WendaActivityAdapter extends RecyclerView.Adapter<WendaActivityAdapter.WendaHolder> {

    private Context context;
    private List<MyQuestionBean.DataBean> data;


    /**
     * Copies the given list, which must be non-null. The update methods skip null instead.
     */
    public WendaActivityAdapter(Context context, List<MyQuestionBean.DataBean> data) {
        this.context = context;
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }
    public void addOrders(List<MyQuestionBean.DataBean> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void refreshOrders(List<MyQuestionBean.DataBean> datas) {
        if (datas != null) {
            this.data.clear();
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }
    @Override
    public WendaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wenda_item, parent, false);
        return new WendaHolder(view);
    }

    @Override
    public void onBindViewHolder(WendaHolder holder, int position) {

        // An is_answer of "1" means unanswered, and only the price is shown. An is_answer of "2"
        // means answered, and the row also shows how many people have viewed it. Any other value
        // sets neither the status line nor the value line.
        if (data.get(position).getIs_answer().equals("1")) {
            holder.tvStatus.setText(data.get(position).getMaster() + "  未回答");
            // Html.fromHtml highlights the price through a font tag, e.g. price 20 shows
            // "问题价值20美币" with 20 highlighted.
            holder.tvValue.setText(Html.fromHtml("问题价值<font color='#e90033'>" + data.get(position).getPrice() + "</font>美币"));
        } else if (data.get(position).getIs_answer().equals("2")) {
            // Both the view count and the price are highlighted, e.g. 5 viewers and price 20 give
            // "5人已围观,  问题价值20美币".
            holder.tvValue.setText(Html.fromHtml("<font color='#e90033'>" +  data.get(position).getView_number() + "</font>人已围观,  问题价值<font color='#e90033'>" + data.get(position).getPrice() + "</font>美币"));
            holder.tvStatus.setText(data.get(position).getMaster() + "已回答");


        }
        holder.tvContent.setText(data.get(position).getComment());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class WendaHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent;
        private final TextView tvStatus;
        private final TextView tvValue;


        public WendaHolder(View view) {
            super(view);
            tvContent = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_content);
            tvStatus = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_status);
            tvValue = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_value);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a pending change is laid out get NO_POSITION and are
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    // The question id is passed under EasteatKey.QUESTION_ID, the key the detail
                    // screen reads.
                    intent.putExtra(EasteatKey.QUESTION_ID,data.get(getAdapterPosition()).getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}

/*
 * Shows balance history entries in a RecyclerView. Each row gives the amount with a suffix, a
 * formatted creation time, a label and icon chosen from the entry's relate type, and a divider
 * that is hidden on the final row. The adapter keeps its own list: the constructor copies the
 * given entries, addOrders appends more entries and refreshOrders replaces all of them, and both
 * redraw the whole list. Rows are bound from that list by position.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.balance.BalanceBean;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailFragmentAdapter extends RecyclerView.Adapter<BalanceDetailFragmentAdapter.BalanceDetailHolder> {

    private final Context context;
    /**
     * The adapter's own copy of the entries. Callers' lists are copied in with addAll and not
     * kept, so later changes to those lists don't reach the adapter.
     */
    private final List<BalanceBean.DataBean> data;

    /**
     * beanList must be non-null here, because addAll is called on it without the null check that
     * addOrders and refreshOrders make.
     */
    public BalanceDetailFragmentAdapter(Context context, List<BalanceBean.DataBean> beanList) {
        this.context = context;
        data = new ArrayList<>();
        data.addAll(beanList);

    }

    /**
     * Adds the entries after the current ones. A null list is ignored and causes no redraw.
     */
    public void addOrders(List<BalanceBean.DataBean> beanList) {
        if (beanList != null) {
            data.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all entries. A null list leaves the current rows in place rather than clearing
     * them.
     */
    public void refreshOrders(List<BalanceBean.DataBean> beanList) {
        if (beanList != null) {
            data.clear();
            data.addAll(beanList);
            notifyDataSetChanged();
        }
    }




    @Override
    public BalanceDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BalanceDetailHolder balanceDetailHolder = new BalanceDetailHolder(LayoutInflater.
                from(context).inflate(R.layout.activity_remaining_money_detail_item, parent, false));
        return balanceDetailHolder;
    }

    @Override
    public void onBindViewHolder(BalanceDetailHolder holder, final int position) {

        holder.tvCount.setText(data.get(position).getAmount() + "红豆");
        holder.tvDate.setText(TimeUtil.formatDate(data.get(position).getCreate_time()));
        // Only the final row hides its divider. The VISIBLE branch is needed so a recycled holder
        // that last showed the final row gets its divider back.
        if (position == data.size() - 1) {
            holder.view_remaining_money_detail_line.setVisibility(View.GONE);
        } else {
            holder.view_remaining_money_detail_line.setVisibility(View.VISIBLE);
        }

        // Resets to the icon the layout held when the holder was made, because a recycled holder
        // may still show an icon set by code 4, 5 or 6.
        holder.icon_logo_img.setImageDrawable(holder.defaultIcon);
        if(data.get(position).getRelate_type().equals("1")) {
            holder.tvExplain.setText("支付：商城订单");
        }else if (data.get(position).getRelate_type().equals("2")) {
            // The amount must parse as a number or parseDouble throws. Code 2 splits on the sign
            // with a strict test: "3" gives the income label, while "0" and "-3" both give the
            // payment label.
            if(Double.parseDouble(data.get(position).getAmount())>0){
                holder.tvExplain.setText("收入：提问");
            }else {
                holder.tvExplain.setText("支付：提问");
            }
        } else if(data.get(position).getRelate_type().equals("3")) {
            holder.tvExplain.setText("支付：围观问题");
        }else if(data.get(position).getRelate_type().equals("4")) {
            holder.tvExplain.setText("购买旺店案例");
            holder.icon_logo_img.setImageResource(R.mipmap.icon_goumaianli);
        }else if(data.get(position).getRelate_type().equals("5")) {
            holder.tvExplain.setText("购买旺销菜谱");
            holder.icon_logo_img.setImageResource(R.mipmap.icon_goumaicaipu);
        }else if (data.get(position).getRelate_type().equals("6")){
            // Code 6 uses >= instead, so "0" gets the recharge icon and label. Only a negative
            // amount such as "-10" falls to the payment label, keeping the default icon.
            if(Double.parseDouble(data.get(position).getAmount())>=0){
                holder.icon_logo_img.setImageResource(R.mipmap.icon_hongdouchongzhi);
                holder.tvExplain.setText("充值红豆");
            }else {
                holder.tvExplain.setText("支付：余额充值");
            }
        }

    }

    @Override
    public int getItemCount() {
        // data is final and assigned in the constructor, so the null branch does not apply.
        return data != null ? data.size() : 0;
    }

    class BalanceDetailHolder extends RecyclerView.ViewHolder {

        private final TextView tvDate;
        private final TextView tvExplain;
        private View view_remaining_money_detail_line;
        private final TextView tvCount;
        private final ImageView icon_logo_img;
        private final Drawable defaultIcon;

        public BalanceDetailHolder(View view) {
            super(view);
            tvDate   = (TextView) ViewUtil.findById(view, R.id.tv_remaining_money_detail_item_date);
            tvExplain = (TextView) ViewUtil.findById(view, R.id.tv_remaining_money_detail_item_explain);
            tvCount = (TextView) ViewUtil.findById(view, R.id.tv_remaining_money_detail_item_count);
            icon_logo_img = (ImageView) ViewUtil.findById(view, R.id.icon_logo_img);
            // Read before any bind changes the image, so it holds the layout's own drawable for
            // onBindViewHolder to restore.
            defaultIcon = icon_logo_img.getDrawable();
            view_remaining_money_detail_line = ViewUtil.findById(view, R.id.view_remaining_money_detail_line);
        }
    }
}

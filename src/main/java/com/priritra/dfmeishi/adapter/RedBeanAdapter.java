package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BalanceBean;

import e.d.a.c.a.b_2;

/**
 * Red-bean records: what it was for, when, and the amount (top-ups "+", spending "-").
 */
public class RedBeanAdapter extends b_2<BalanceBean.DataBean, BaseViewHolder> {

    public RedBeanAdapter() {
        super(R.layout.item_red_bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getLabel());
        holder.setText(R.id.tv_time, item.getCreate_time());
        String sign = "2".equals(item.getRelate_type()) ? "-" : "+";
        holder.setText(R.id.tv_price, sign + (item.getAmount() == null ? "0" : item.getAmount()));
    }
}

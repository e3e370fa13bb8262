/*
 * Builds one item_red_bean row per red-bean record, formatting the time with AppUtils.formatTime
 * and choosing the sign from the amount's own text rather than from any type field.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BalanceBean;
import com.priritra.dfmeishi.utils.AppUtils;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Red-bean records: what it was for, when (the server's unix seconds), and the signed amount
 * (top-ups "+", spending "-").
 */
public class RedBeanAdapter extends BaseQuickAdapter<BalanceBean.DataBean, BaseViewHolder> {

    public RedBeanAdapter() {
        super(R.layout.item_red_bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getLabel());
        holder.setText(R.id.tv_time, AppUtils.formatTime(item.getCreate_time()));
        String amount = item.getAmount() == null ? "0" : item.getAmount();
        // An amount that already starts with "-" is kept as it is, and any other gets "+": "5"
        // shows "+5", "-3" shows "-3", and a null amount shows "+0".
        holder.setText(R.id.tv_price, amount.startsWith("-") ? amount : "+" + amount);
    }
}

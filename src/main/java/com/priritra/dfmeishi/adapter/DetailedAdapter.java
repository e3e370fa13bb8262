/*
 * Binds payment records into item_pay_detail rows, one record per row, setting the label, the date
 * and a signed amount on each bind.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DetailedResultBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Payment records: what was paid for, the date and the amount (income "+", payment "-").
 */
public class DetailedAdapter extends BaseQuickAdapter<DetailedResultBean.DataBean, BaseViewHolder> {

    public DetailedAdapter() {
        super(R.layout.item_pay_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailedResultBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getLabel());
        holder.setText(R.id.tv_time, item.getDate());
        // Only relate_type "1" gives "+". Any other value, null included, gives "-", so a null
        // amount reads "-0".
        String sign = "1".equals(item.getRelate_type()) ? "+" : "-";
        holder.setText(R.id.tv_price, sign + (item.getAmount() == null ? "0" : item.getAmount()));
    }
}

/*
 * Binds each consumption record to a row: for each bound row, convert shows member name, phone and
 * consumption time as stored, and the amount with a yen sign.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ConsumeListBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The restaurant's consumption records: member, phone, amount and time.
 */
public class ConsumeListAdapter extends BaseQuickAdapter<ConsumeListBean.DataBean.ListBean, BaseViewHolder> {

    public ConsumeListAdapter() {
        super(R.layout.adapter_consume_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsumeListBean.DataBean.ListBean item) {
        holder.setText(R.id.tv_member_name, item.getMember_name());
        holder.setText(R.id.tv_member_phone, item.getPhone());
        // A null amount shows nothing; an amount of "35.5" shows as ¥35.5.
        holder.setText(R.id.tv_consume_amount, item.getAmount() == null ? "" : "¥" + item.getAmount());
        holder.setText(R.id.tv_consume_time, item.getConsumed_at());
    }
}

/*
 * Binds one order result per item_order_message row, loading the goods picture with rounded
 * corners through ImageUrls and turning the delivery state into text with
 * OrderAdapter.deliveryText.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.OrderResultBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The order assistant's messages: the goods' picture and title, the order number, its delivery state and the time.
 */
public class OrderAssistantAdapter extends BaseQuickAdapter<OrderResultBean.DataBean, BaseViewHolder> {

    public OrderAssistantAdapter() {
        super(R.layout.item_order_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderResultBean.DataBean item) {
        ImageUrls.showRound(holder.getView(R.id.img_cover), item.getImage(), 5);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_order_no, "订单号：" + item.getOrder_no());
        holder.setText(R.id.tv_status, OrderAdapter.deliveryText(item.getDeliver_status()));
        // update_time is shown as the server sent it, with no formatting, so its look depends on
        // the server's string.
        holder.setText(R.id.tv_time, item.getUpdate_time());
    }
}

/*
 * Fills each item_order_goods row from one goods line of an order's details, joining the server's
 * price and count strings to a yuan sign and an "x" prefix.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.OrderDetailsBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The goods of one order: picture, title, unit price and count.
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderDetailsBean.DataBean.OrderListBean, BaseViewHolder> {

    public OrderGoodsAdapter() {
        super(R.layout.item_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailsBean.DataBean.OrderListBean item) {
        ImageUrls.showRound(holder.getView(R.id.img_cover), item.getGoods_image(), 5);
        holder.setText(R.id.tv_title, item.getGoods_title());
        holder.setText(R.id.tv_price, "¥" + item.getGoods_price());
        // The count is joined as text and never parsed, so "2" shows as "x2".
        holder.setText(R.id.tv_count, "x" + item.getGoods_num());
    }
}

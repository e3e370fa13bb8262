/*
 * Binds one completed order card: the merchant name and logo, a nested list of the order's goods,
 * the item count, the total and a fixed status text in the dark text color. The constructor finds
 * the views once, and every later setData rewrites them. A null order is skipped entirely, so the
 * card keeps the previous order's content. Each bind installs a new layout manager and a new
 * WaitPayOrderGoodsAdapter, handing it the order id along with the goods list.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.module.adapter.WaitPayOrderGoodsAdapter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

public class CompleteViewHolder extends BaseViewHolder<MyOrder.DataBean> {

    private TextView tvName;
    private TextView tvStatus;
    private TextView tvGoodsNum;
    private TextView tvOrderPrice;
    private ImageView ivPortrait;
    private RecyclerView goodsList;

    @Override
    public void setData(Context context, MyOrder.DataBean orderBean) {
        if (orderBean != null) {
            goodsList.setLayoutManager(new LinearLayoutManager(context));
            // The order id travels to the goods adapter alongside the list it displays.
            goodsList.setAdapter(new WaitPayOrderGoodsAdapter(context, orderBean.getOrder_list(),orderBean.getId()));
            tvName.setText(orderBean.getMerchant_username());
            // A null or empty logo skips the image load, so a recycled holder keeps the logo of
            // the order it showed before.
            if (!TextUtils.isEmpty(orderBean.getMerchant_logo()))
                ImageUtil.loadImagView(context, orderBean.getMerchant_logo(), ivPortrait);
            // Shows the count as 共N件商品; for example, a total_num of 5 gives 共5件商品.
            tvGoodsNum.setText("共" + orderBean.getTotal_num() + "件商品");
            // The amount is appended as returned, with no formatting; an amount of 12.5 shows as
            // ¥12.5.
            tvOrderPrice.setText("¥" + orderBean.getAmount());
            tvStatus.setText("交易已完成");
            tvStatus.setTextColor(context.getResources().getColor(R.color.textDark));
        }
    }

    public CompleteViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvStatus = (TextView) ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_status);
        tvGoodsNum = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_number);
        tvOrderPrice = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_price);
        ivPortrait = (ImageView) ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        goodsList = (RecyclerView) ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
    }
}

/*
 * Binds one order card with merchant name and logo, a nested goods list, item count and amount. It
 * also has a button that only shows a confirmation tip when pressed; no order state is changed and
 * no presenter is involved.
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
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class WaitReceiveViewHolder extends BaseViewHolder<MyOrder.DataBean> {

    private TextView tvName;
    private TextView tvStatus;
    private TextView tvGoodsNum;
    private TextView tvOrderPrice;
    private TextView tvPay;
    private ImageView ivPortrait;

    private RecyclerView goodsList;

    @Override
    public void setData(Context mContext, MyOrder.DataBean dataBean) {
        if (dataBean != null) {
            // The layout manager and adapter are rebuilt on each bind so a recycled card lists
            // this order's goods.
            goodsList.setLayoutManager(new LinearLayoutManager(mContext));
            goodsList.setAdapter(new WaitPayOrderGoodsAdapter(mContext,dataBean.getOrder_list(),dataBean.getId()));

            tvName.setText(dataBean.getMerchant_username());
            // The logo is requested only for a non-empty URL; with an empty one the load call is
            // skipped.
            if (!TextUtils.isEmpty(dataBean.getMerchant_logo())) {
                ImageUtil.loadImagView(mContext, dataBean.getMerchant_logo(), ivPortrait);
            }
            tvGoodsNum.setText("共" + dataBean.getTotal_num() + "件商品");
            tvOrderPrice.setText("¥" + dataBean.getAmount());
        }
        // Wired on every bind, outside the null check. Pressing it shows the tip text and does
        // nothing else.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tip.showTip(mContext, "确认收货");
            }
        });
    }

    /**
     * Finds the views once. tvPay uses the same id as the pay button in WaitPayViewHolder.
     */
    public WaitReceiveViewHolder(View itemView) {
        super(itemView);
        tvName = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvStatus = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_status);
        tvGoodsNum = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_number);
        tvOrderPrice = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_price);
        tvPay = ViewUtil.findById(itemView, R.id.tv_activity_wait_pay_order_pay);
        ivPortrait = ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        goodsList = ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
    }
}

/*
 * Binds one canceled order card: the merchant name and logo, a nested list of the order's goods,
 * the item count, the total and a fixed status text in the dark text color. The constructor looks
 * up the views once, and they are reused for every order bound to this holder. setData does
 * nothing for a null order, which leaves the previous order's content on screen. Each bind creates
 * a fresh layout manager and WaitPayOrderGoodsAdapter and passes the order id along with the goods
 * list.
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

public class CancelViewHolder extends BaseViewHolder<MyOrder.DataBean> {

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
            // The goods adapter receives the order id together with the order's goods, so the
            // nested rows know which order they belong to.
            goodsList.setAdapter(new WaitPayOrderGoodsAdapter(context, orderBean.getOrder_list(),orderBean.getId()));
            tvName.setText(orderBean.getMerchant_username());
            // With a null or empty logo no image load starts, so the ImageView keeps whatever it
            // showed for the previous order bound to this holder.
            if (!TextUtils.isEmpty(orderBean.getMerchant_logo()))
                ImageUtil.loadImagView(context, orderBean.getMerchant_logo(), ivPortrait);
            // Renders as 共N件商品; for example, a total_num of 3 gives 共3件商品.
            tvGoodsNum.setText("共" + orderBean.getTotal_num() + "件商品");
            tvOrderPrice.setText("¥" + orderBean.getAmount());
            tvStatus.setText("订单已取消");
            // The status color is looked up through the given context's resources on every bind.
            tvStatus.setTextColor(context.getResources().getColor(R.color.textDark));
        }
    }

    public CancelViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvStatus = (TextView) ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_status);
        tvGoodsNum = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_number);
        tvOrderPrice = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_price);
        ivPortrait = (ImageView) ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        goodsList = (RecyclerView) ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
    }
}

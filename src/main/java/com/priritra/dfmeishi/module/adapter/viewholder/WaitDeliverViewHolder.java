/*
 * Binds one merchant order card for display only: merchant name and logo, the order's goods in a
 * nested list, the total item count and the amount. Everything comes from one MyOrder.DataBean,
 * and a null bean leaves the views as they were.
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

public class WaitDeliverViewHolder extends BaseViewHolder<MyOrder.DataBean> {


    private TextView tvName;
    private TextView tvStatus;
    private TextView tvGoodsNum;
    private TextView tvOrderPrice;
    private ImageView ivPortrait;

    private RecyclerView goodsList;

    @Override
    public void setData(Context mContext, MyOrder.DataBean dataBean) {
        if (dataBean != null) {
            // A new LinearLayoutManager and WaitPayOrderGoodsAdapter are created on every bind, so
            // a recycled card shows this order's goods.
            goodsList.setLayoutManager(new LinearLayoutManager(mContext));
            goodsList.setAdapter(new WaitPayOrderGoodsAdapter(mContext,dataBean.getOrder_list(),dataBean.getId()));

            tvName.setText(dataBean.getMerchant_username());
            if (!TextUtils.isEmpty(dataBean.getMerchant_logo())) {
                ImageUtil.loadImagView(mContext, dataBean.getMerchant_logo(), ivPortrait);
            }
            // Example: a total_num of 3 and an amount of 25.5 render as 共3件商品 and ¥25.5. The
            // values are concatenated in whatever string form they have, with no formatting.
            tvGoodsNum.setText("共" + dataBean.getTotal_num() + "件商品");
            tvOrderPrice.setText("¥" + dataBean.getAmount());
        }
    }

    /**
     * Looks up each view once. The same ids are used by the other order holders in this package.
     */
    public WaitDeliverViewHolder(View itemView) {
        super(itemView);
        tvName = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvStatus = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_status);
        tvGoodsNum = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_number);
        tvOrderPrice = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_price);
        ivPortrait = ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        goodsList = ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
    }
}

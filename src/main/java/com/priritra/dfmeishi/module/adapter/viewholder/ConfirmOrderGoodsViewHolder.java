/*
 * Binds one cart goods line on the order confirmation screen: the goods image, the title, the
 * price after a full-width yen sign, and the quantity after "x ". The four views are found once in
 * the constructor and rewritten on every setData call.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

public class ConfirmOrderGoodsViewHolder extends BaseViewHolder<ShoppingCarBean.DataBean.CartBean.GoodsListBean> {

    private final ImageView ivGoods;
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvNum;

    public ConfirmOrderGoodsViewHolder(View itemView) {
        super(itemView);
        ivGoods = ViewUtil.findById(itemView, R.id.iv_activity_confirm_order_goods_item_preview);
        tvName = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_desc);
        tvPrice = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_price);
        tvNum = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_number);
    }

    @Override
    public void setData(Context context, ShoppingCarBean.DataBean.CartBean.GoodsListBean bean) {
        // The bean must be non-null, because unlike the order holders this method has no null
        // check and would throw on the first getter.
        ImageUtil.loadImagView(context, bean.getImage(), ivGoods);
        tvName.setText(bean.getTitle());
        tvPrice.setText("￥ " + bean.getPrice());
        // For example, a cart_num of 2 shows as "x 2".
        tvNum.setText("x " + bean.getCart_num());
    }
}

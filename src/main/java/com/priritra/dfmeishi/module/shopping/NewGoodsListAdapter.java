/*
 * Binds each GoodsList.DataBean to a grid cell made from the feature goods item layout. It loads
 * the image through ImageUtil, sets the title, and shows the price and the sales count, each with
 * a fixed prefix.
 */
package com.priritra.dfmeishi.module.shopping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewGoodsListAdapter extends BaseQuickAdapter<GoodsList.DataBean,BaseViewHolder>{
    public NewGoodsListAdapter() {
        super(R.layout.fragment_shopping_feature_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.DataBean dataBean) {
        // Every bind loads the current item's image URL, so a recycled cell does not keep the
        // previous item's image request.
        ImageUtil.loadroadImageView(mContext,
                dataBean.getGoods_image(),
                (ImageView) helper.getView(R.id.iv_fragment_shopping_item_feature_goods));
        helper.setText(R.id.tv_fragment_shopping_item_title,dataBean.getGoods_title());
        helper.setText(R.id.tv_fragment_shopping_item_money,"￥"+dataBean.getGoods_price());
        helper.setText(R.id.tv_fragment_shopping_item_sell_number,"销量"+dataBean.getGoods_sale_number());

    }
}

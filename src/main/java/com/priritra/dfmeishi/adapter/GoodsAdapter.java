/*
 * Binds searched goods into adapter_goods tiles. convert loads the goods image and sets the title,
 * a price label and a sold count, each formatted from the bean's strings.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.GoodsListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Shop goods found by the search (two per row): picture, title, price and number sold.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsListBean.DataBean, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.adapter_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_goods_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getGoods_image(), picture, 5);
        holder.setText(R.id.tv_goods_title, item.getGoods_title());
        // A null price leaves the label empty; "29.9" shows as "¥29.9".
        holder.setText(R.id.tv_goods_price, item.getGoods_price() == null ? "" : "¥" + item.getGoods_price());
        // A null sale number shows "已售0", not "已售null".
        holder.setText(R.id.tv_goods_sales, "已售" + (item.getGoods_sale_number() == null ? "0" : item.getGoods_sale_number()));
    }
}

/*
 * Loads each detail picture of a shop goods into its row's image view through ImageLoader, with no
 * text and no click handling; the row layout decides the size.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ProductDetailBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The detail pictures of a shop goods, one under the other at full width.
 */
public class ProductImageAdapter extends BaseQuickAdapter<ProductDetailBean.DataBean.ImageListBean, BaseViewHolder> {

    public ProductImageAdapter() {
        super(R.layout.adapter_product_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailBean.DataBean.ImageListBean item) {
        ImageView picture = holder.getView(R.id.img_product_detail);
        // Unlike the rounded covers in the other adapters, loadImage is called here with no corner
        // radius.
        ImageLoader.Companion.loadImage(getContext(), item.getImage(), picture);
    }
}

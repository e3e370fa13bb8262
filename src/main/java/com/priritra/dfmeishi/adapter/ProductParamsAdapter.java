package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ProductDetailBean;

import e.d.a.c.a.b_2;

/**
 * The parameters of a shop goods: name and value.
 */
public class ProductParamsAdapter extends b_2<ProductDetailBean.DataBean.ParamsBean, BaseViewHolder> {

    public ProductParamsAdapter() {
        super(R.layout.adapter_product_params);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailBean.DataBean.ParamsBean item) {
        holder.setText(R.id.tv_param_name, item.getName());
        holder.setText(R.id.tv_param_value, item.getValue());
    }
}

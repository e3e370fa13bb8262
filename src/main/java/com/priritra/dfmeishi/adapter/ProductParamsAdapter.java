/*
 * Shows each parameter of a shop goods as a name and value pair in adapter_product_params, copying
 * both strings from the bean with no formatting and no checks.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ProductDetailBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The parameters of a shop goods: name and value.
 */
public class ProductParamsAdapter extends BaseQuickAdapter<ProductDetailBean.DataBean.ParamsBean, BaseViewHolder> {

    public ProductParamsAdapter() {
        super(R.layout.adapter_product_params);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailBean.DataBean.ParamsBean item) {
        holder.setText(R.id.tv_param_name, item.getName());
        holder.setText(R.id.tv_param_value, item.getValue());
    }
}

/*
 * Binds the ingredients of a network-wide recipe into adapter_food rows, the same layout
 * FoodAdapter uses. It sets the material name and amount straight from the bean, with no
 * formatting and no tap handling.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.WholenetworkDetailBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The ingredients of a network-wide recipe: name and amount.
 */
public class MaterialAdapter extends BaseQuickAdapter<WholenetworkDetailBean.ResultBeanX.ResultBean.MaterialBean, BaseViewHolder> {

    public MaterialAdapter() {
        super(R.layout.adapter_food);
    }

    @Override
    protected void convert(BaseViewHolder holder, WholenetworkDetailBean.ResultBeanX.ResultBean.MaterialBean item) {
        holder.setText(R.id.tv_food_name, item.getMname());
        holder.setText(R.id.tv_food_amount, item.getAmount());
    }
}

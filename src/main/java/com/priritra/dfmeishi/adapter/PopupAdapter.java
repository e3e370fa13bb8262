package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CookDetailBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The full list of one ingredient section in the recipe details' popup: name and amount per row.
 */
public class PopupAdapter extends BaseQuickAdapter<CookDetailBean.DataBean.FoodBean, BaseViewHolder> {

    public PopupAdapter() {
        super(R.layout.adapter_popup_food);
    }

    @Override
    protected void convert(BaseViewHolder holder, CookDetailBean.DataBean.FoodBean item) {
        holder.setText(R.id.tv_food_name, item.getFood_name());
        holder.setText(R.id.tv_food_amount, item.getFood_amount());
    }
}

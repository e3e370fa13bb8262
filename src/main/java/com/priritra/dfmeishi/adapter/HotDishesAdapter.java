package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ChefDetailsBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * A chef's popular dishes: the dish's name (a tap searches the whole network for it).
 */
public class HotDishesAdapter extends BaseQuickAdapter<ChefDetailsBean.DataBean.HotDishesBean, BaseViewHolder> {

    public HotDishesAdapter() {
        super(R.layout.adapter_dish);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChefDetailsBean.DataBean.HotDishesBean item) {
        holder.setText(R.id.tv_dish_name, item.getName());
    }
}

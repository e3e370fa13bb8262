package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MenuTypeBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The main ingredients offered in the recipe form's choice popup, one name chip each.
 */
public class MainFoodAdapter extends BaseQuickAdapter<MenuTypeBean.DataBean.MainFoodBean, BaseViewHolder> {

    public MainFoodAdapter() {
        super(R.layout.adapter_publish_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuTypeBean.DataBean.MainFoodBean item) {
        holder.setText(R.id.tv_tag_name, item.getName());
    }
}

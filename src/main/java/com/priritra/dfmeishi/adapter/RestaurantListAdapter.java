/*
 * Binds the user's restaurant posts to adapter_my_restaurant_post rows, copying the title and text
 * from the bean and turning create_time into a date through TimeUtil.formatDate; the rows have no
 * click handling of their own.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyRestaurantBean;
import com.priritra.dfmeishi.utils.TimeUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The restaurant posts the user published: title, text and date.
 */
public class RestaurantListAdapter extends BaseQuickAdapter<MyRestaurantBean.DataBean.PostBean, BaseViewHolder> {

    public RestaurantListAdapter() {
        super(R.layout.adapter_my_restaurant_post);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyRestaurantBean.DataBean.PostBean item) {
        holder.setText(R.id.tv_post_title, item.getTitle());
        holder.setText(R.id.tv_post_detail, item.getDetail());
        holder.setText(R.id.tv_post_time, TimeUtil.formatDate(item.getCreate_time()));
    }
}

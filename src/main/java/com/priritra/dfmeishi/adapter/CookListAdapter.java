/*
 * Binds one recipe into each list row. convert is called by the base adapter for every row it
 * shows. It loads the picture through ImageLoader and sets the name, comment and view count on the
 * views of adapter_cook_list.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewBookCookListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Recipes of the recipe list (list form): picture, name, introduction and view count.
 */
public class CookListAdapter extends BaseQuickAdapter<NewBookCookListBean.DataBean, BaseViewHolder> {

    public CookListAdapter() {
        super(R.layout.adapter_cook_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBookCookListBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_cook_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_cook_name, item.getName());
        holder.setText(R.id.tv_cook_intro, item.getComment());
        // A null view count leaves the field empty rather than showing "null人浏览". A count of "120"
        // shows as "120人浏览".
        holder.setText(R.id.tv_cook_views, item.getView_number() == null ? "" : item.getView_number() + "人浏览");
    }
}

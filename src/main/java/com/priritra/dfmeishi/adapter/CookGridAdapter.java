package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewBookCookListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Cuisine subjects of the recipe list (three per row): picture and name; a tap opens the
 * subject's page.
 */
public class CookGridAdapter extends BaseQuickAdapter<NewBookCookListBean.DataBean, BaseViewHolder> {

    public CookGridAdapter() {
        super(R.layout.adapter_cook_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBookCookListBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_cook_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_cook_name, item.getName());
    }
}

/*
 * Binds the related recipes from a recipe's detail data into adapter_cookbook rows. convert loads
 * each item's picture and sets its name and view count, overwriting every field so a recycled row
 * keeps nothing from its last item.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CookDetailBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Related recipes under a recipe's details (two per row): picture, name and view count.
 */
public class CookbookAdapter extends BaseQuickAdapter<CookDetailBean.DataBean.CookbookListBean, BaseViewHolder> {

    public CookbookAdapter() {
        super(R.layout.adapter_cookbook);
    }

    @Override
    protected void convert(BaseViewHolder holder, CookDetailBean.DataBean.CookbookListBean item) {
        ImageView picture = holder.getView(R.id.img_cookbook_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_cookbook_name, item.getName());
        // A null count gives an empty label; "8" gives "8人浏览".
        holder.setText(R.id.tv_cookbook_views, item.getView_number() == null ? "" : item.getView_number() + "人浏览");
    }
}

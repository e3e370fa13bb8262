/*
 * Binds each recommended member item to an adapter_book_grid cell, the cell TxtMagazineAdapter
 * uses, loading cover_pic rounded and writing the title.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.VipSpecialRecommendBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The members' area recommendations (two per row): cover and title.
 */
public class VipSpecialAdapter extends BaseQuickAdapter<VipSpecialRecommendBean.DataBean.MemberListsBean, BaseViewHolder> {

    public VipSpecialAdapter() {
        super(R.layout.adapter_book_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipSpecialRecommendBean.DataBean.MemberListsBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        // The label comes from the bean's title field, where TxtMagazineAdapter uses name.
        holder.setText(R.id.tv_book_name, item.getTitle());
    }
}

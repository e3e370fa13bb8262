/*
 * Fills adapter_book_grid cells with solar-term issues, loading each cover through ImageLoader
 * with corner radius 4 and showing the issue name; the cell uses the same view ids as
 * adapter_book_row, so the bind code matches the book rows.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SolarTermsBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Solar-term issues (two per row): cover and name.
 */
public class SolarTermAdapter extends BaseQuickAdapter<SolarTermsBean.DataBean.MagazineListBean, BaseViewHolder> {

    public SolarTermAdapter() {
        super(R.layout.adapter_book_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, SolarTermsBean.DataBean.MagazineListBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_book_name, item.getName());
    }
}

/*
 * Binds e-book issues into adapter_magazine rows, loading each cover through ImageLoader and
 * setting the name and title. It takes the same issue bean as MagazineListAdapter but shows no
 * issue number and no subscription mark.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Issues of the e-book list: cover, name and title.
 */
public class MagazineAdapter extends BaseQuickAdapter<MagazineMoreBean.DataBean.MagazineListBean, BaseViewHolder> {

    public MagazineAdapter() {
        super(R.layout.adapter_magazine);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagazineMoreBean.DataBean.MagazineListBean item) {
        ImageView cover = holder.getView(R.id.img_magazine_cover);
        // The cover address is used just as the bean gives it.
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_magazine_name, item.getName());
        holder.setText(R.id.tv_magazine_title, item.getTitle());
    }
}

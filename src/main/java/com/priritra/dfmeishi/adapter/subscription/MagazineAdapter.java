package com.priritra.dfmeishi.adapter.subscription;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SubScriptionBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The magazine years the user has subscribed to (two per row): cover and title. The e-book list's
 * MagazineAdapter (com.priritra.dfmeishi.adapter) shows MagazineMoreBean issues instead, so this
 * one of the same name lives apart.
 */
public class MagazineAdapter extends BaseQuickAdapter<SubScriptionBean.DataBean, BaseViewHolder> {

    public MagazineAdapter() {
        super(R.layout.adapter_book_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubScriptionBean.DataBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_book_name, item.getTitle());
    }
}

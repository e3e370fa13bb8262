package com.priritra.dfmeishi.adapter.purchased;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BuyMagazineBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The magazines the user has bought (two per row): cover and name. The e-book list's
 * MagazineAdapter (com.priritra.dfmeishi.adapter) shows MagazineMoreBean issues instead, so this
 * one of the same name lives apart.
 */
public class MagazineAdapter extends BaseQuickAdapter<BuyMagazineBean.DataBean, BaseViewHolder> {

    public MagazineAdapter() {
        super(R.layout.adapter_book_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyMagazineBean.DataBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_book_name, item.getName());
    }
}

/*
 * Binds each book to one grid cell: for each bound row, convert loads the cover rounded by 4 and
 * shows the book's name beneath it.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The user's bookshelf and collected books (two per row): cover and name.
 */
public class BookAdapter extends BaseQuickAdapter<MyCollectionBookBean.DataBean, BaseViewHolder> {

    public BookAdapter() {
        // Shares the book-grid layout with the caterers' shelf, which binds the same two views.
        super(R.layout.adapter_book_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectionBookBean.DataBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_book_name, item.getName());
    }
}

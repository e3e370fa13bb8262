/*
 * Binds each book to the magazine row layout: for each bound row, convert loads the cover rounded
 * by 4 and fills two text fields, the book's name and its title, taken as they are from the bean.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BookListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Books of one database subject or of the boutique shelf: cover, name and title.
 */
public class BookListAdapter extends BaseQuickAdapter<BookListBean.DataBean.MagazineListBean, BaseViewHolder> {

    public BookListAdapter() {
        super(R.layout.adapter_magazine);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookListBean.DataBean.MagazineListBean item) {
        ImageView cover = holder.getView(R.id.img_magazine_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        // Name and title are separate bean fields, shown in separate views.
        holder.setText(R.id.tv_magazine_name, item.getName());
        holder.setText(R.id.tv_magazine_title, item.getTitle());
    }
}

/*
 * Shows book search results in the same adapter_book_row layout as QualityAdapter, loading the
 * cover through ImageLoader with corner radius 4 and showing the name under it; only the bean type
 * differs between the two adapters.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SearchBookListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Book search results: cover and name.
 */
public class SearchBooksAdapter extends BaseQuickAdapter<SearchBookListBean.DataBean.BookListBean, BaseViewHolder> {

    public SearchBooksAdapter() {
        super(R.layout.adapter_book_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBookListBean.DataBean.BookListBean item) {
        ImageView cover = holder.getView(R.id.img_book_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_book_name, item.getName());
    }
}

/*
 * Fills one search result row from a book bean: cover image, name, title and price.
 */
package com.priritra.dfmeishi.module.booksearch;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BookSearchListBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class BookSearchListAdapter extends BaseQuickAdapter<BookSearchListBean.DataBean.BookListBean, BaseViewHolder> {

    public BookSearchListAdapter() {
        super(R.layout.newspecial_jingpinitem);

    }

    @Override
    protected void convert(BaseViewHolder helper, BookSearchListBean.DataBean.BookListBean item) {
        // cover_pic is a path appended to a fixed image host, and ImageUtil loads the full address
        // into the cover view.
        ImageUtil.loadroadImageView(mContext, "http://img.recipes.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.jingpintuijian_img));


        helper.setText(R.id.jingpintuijian_name,item.getName());
        helper.setText(R.id.jingpintuijian_title,item.getTitle());
        // The price is shown with a yuan sign in front, so "39" appears as ￥39.
        helper.setText(R.id.jingpintuijian_price,"￥"+item.getPrice());
    }
}

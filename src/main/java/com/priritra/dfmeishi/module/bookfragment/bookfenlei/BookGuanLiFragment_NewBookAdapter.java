/*
 * RecyclerView adapter for NewbookBean rows using the newspecial_jingpinitem layout. Unlike the
 * sibling adapters, it fills four views: cover image, name, title and price.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * <P>描述:Book页面新书数据
 */
public class BookGuanLiFragment_NewBookAdapter extends BaseQuickAdapter<BookMagazinementBean.DataBean.NewbookBean,BaseViewHolder>{
    public BookGuanLiFragment_NewBookAdapter() {
        super(R.layout.newspecial_jingpinitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMagazinementBean.DataBean.NewbookBean item) {
        String url="http://img.cdn-host.example/"+item.getCover_pic();
        // The cover URL is the fixed base address with cover_pic appended directly, as in the
        // other book adapters.
        ImageUtil.loadImagView(mContext,url,((ImageView)helper.getView(R.id.jingpintuijian_img)));
        helper.setText(R.id.jingpintuijian_name,item.getName());
        helper.setText(R.id.jingpintuijian_title,item.getTitle());
        // The price follows a yuan sign, so a price of 38 shows as ￥38.
        helper.setText(R.id.jingpintuijian_price,"￥"+item.getPrice());
    }
}

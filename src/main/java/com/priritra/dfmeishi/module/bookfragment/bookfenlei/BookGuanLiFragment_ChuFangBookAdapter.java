/*
 * RecyclerView adapter that binds each KitchenBean into newhome_redbook_item. The image URL is a
 * fixed base address followed by cover_pic, and the title is the name unchanged.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * <P>描述:Book页面厨房数据
 */
public class BookGuanLiFragment_ChuFangBookAdapter extends BaseQuickAdapter<BookMagazinementBean.DataBean.KitchenBean,BaseViewHolder>{
    public BookGuanLiFragment_ChuFangBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMagazinementBean.DataBean.KitchenBean item) {
        // convert runs once per bind, so the image load is requested again whenever a recycled
        // holder receives a new item.
        String url="http://img.cdn-host.example/"+item.getCover_pic();
        ImageUtil.loadImagView(mContext,url,((ImageView)helper.getView(R.id.newhome_redbook_img)));
        helper.setText(R.id.newhome_redbook_title,item.getName());
    }
}

/*
 * RecyclerView adapter that inflates newhome_redbook_item for each ManagerBean. It loads the cover
 * image from a fixed base address followed by cover_pic and shows a trimmed name.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * <P>描述:Book页面餐饮人员数据
 */
public class BookGuanLiFragment_CanYinRenBookAdapter extends BaseQuickAdapter<BookMagazinementBean.DataBean.ManagerBean,BaseViewHolder>{
    public BookGuanLiFragment_CanYinRenBookAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMagazinementBean.DataBean.ManagerBean item) {
        // BaseQuickAdapter calls convert each time a row is bound; mContext is the adapter's
        // context used for the image load.
        String url="http://img.cdn-host.example/"+item.getCover_pic();
        ImageUtil.loadImagView(mContext,url,((ImageView)helper.getView(R.id.newhome_redbook_img)));
        //名称从第一个"2"开始显示，没有时显示全名
        int start=item.getName().indexOf("2");
        // For the name "Vol2 A", indexOf returns 3 and the title is "2 A"; for "Menu" it returns
        // -1, which is clamped to 0.
        helper.setText(R.id.newhome_redbook_title,item.getName().substring(start<0?0:start));
    }
}

/*
 * Binds recipe list entries to the newcookbooklist_item layout. The image is loaded through
 * ImageUtil.loadroadImageView, and the name, comment and view count fill the title, body and
 * number text views. BaseQuickAdapter calls convert for each bound row and supplies mContext.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.NewBookCookListBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 新版菜谱（列表）
 */

public class NewBookCookListAdapter extends BaseQuickAdapter<NewBookCookListBean.DataBean, BaseViewHolder> {
    public NewBookCookListAdapter() {
        super(R.layout.newcookbooklist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBookCookListBean.DataBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.newcookbookitem_img));
        helper.setText(R.id.newcookbookitem_title, item.getName());
        helper.setText(R.id.newcookbookitem_body, item.getComment());
        helper.setText(R.id.newcookbookitem_number, item.getView_number());

    }
}

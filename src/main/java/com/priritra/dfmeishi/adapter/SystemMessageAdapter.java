/*
 * Fills the same item_system row as SystemAdapter, one notice per row, with BaseQuickAdapter
 * calling convert for each bound item.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SystemResultBean;
import com.priritra.dfmeishi.utils.TimeUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * System messages of the message centre: the text and the time of each.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemResultBean.DataBean, BaseViewHolder> {

    public SystemMessageAdapter() {
        super(R.layout.item_system);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemResultBean.DataBean item) {
        holder.setText(R.id.tv_content, item.getContent());
        // Unlike SystemAdapter, the raw update_time string goes through TimeUtil.formatDate before
        // display, so the row shows that method's result rather than the server's text.
        holder.setText(R.id.tv_time, TimeUtil.formatDate(item.getUpdate_time()));
    }
}

/*
 * Binds each system notice to an item_system row; BaseQuickAdapter creates and recycles the
 * holders and calls convert once for each bound item.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SystemResultBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * System notices: the text and the time of each.
 */
public class SystemAdapter extends BaseQuickAdapter<SystemResultBean.DataBean, BaseViewHolder> {

    public SystemAdapter() {
        super(R.layout.item_system);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemResultBean.DataBean item) {
        holder.setText(R.id.tv_content, item.getContent());
        // The update time is shown exactly as the server string; SystemMessageAdapter runs the
        // same field through TimeUtil.formatDate instead.
        holder.setText(R.id.tv_time, item.getUpdate_time());
    }
}

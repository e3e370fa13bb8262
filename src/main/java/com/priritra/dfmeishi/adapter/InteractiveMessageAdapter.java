/*
 * Binds interaction messages into item_interactive_message rows. Each bind sets the message info,
 * the post title and the update time as formatted by TimeUtil.formatDate.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.utils.TimeUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Interaction messages: what happened, on which post, and when.
 */
public class InteractiveMessageAdapter extends BaseQuickAdapter<InteractiveMessageBean.DataBean, BaseViewHolder> {

    public InteractiveMessageAdapter() {
        super(R.layout.item_interactive_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, InteractiveMessageBean.DataBean item) {
        holder.setText(R.id.tv_content, item.getInfo());
        holder.setText(R.id.tv_title, item.getTitle());
        // The raw update_time goes to TimeUtil.formatDate unchanged; the shown format is whatever
        // that method returns.
        holder.setText(R.id.tv_time, TimeUtil.formatDate(item.getUpdate_time()));
    }
}

/*
 * Binds members into adapter_member_list rows. The name and phone are shown as given, and two
 * independent marks, high value and sleepy, are each shown or hidden from their own boolean on
 * every bind.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MemberListBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The restaurant's members: name and phone, marked "高价值" or "沉睡" when they are.
 */
public class MemberListAdapter extends BaseQuickAdapter<MemberListBean.DataBean.ListBean, BaseViewHolder> {

    public MemberListAdapter() {
        super(R.layout.adapter_member_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberListBean.DataBean.ListBean item) {
        holder.setText(R.id.tv_member_name, item.getName());
        holder.setText(R.id.tv_member_phone, item.getPhone());
        TextView highValue = holder.getView(R.id.tv_member_high_value);
        highValue.setVisibility(item.isIs_high_value() ? View.VISIBLE : View.GONE);
        TextView sleepy = holder.getView(R.id.tv_member_sleepy);
        // Both marks can show at once. Each is set to GONE when its flag is false, so a recycled
        // row drops the marks of its last member.
        sleepy.setVisibility(item.isIs_sleepy() ? View.VISIBLE : View.GONE);
    }
}

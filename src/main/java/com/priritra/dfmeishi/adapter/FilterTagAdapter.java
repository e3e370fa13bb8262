package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PoPYiShuJiaBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The artist grades of the special column's filter popup (two per row): the grade's name.
 */
public class FilterTagAdapter extends BaseQuickAdapter<PoPYiShuJiaBean, BaseViewHolder> {

    public FilterTagAdapter() {
        super(R.layout.adapter_filter_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoPYiShuJiaBean item) {
        holder.setText(R.id.tv_filter_name, item.getName());
    }
}

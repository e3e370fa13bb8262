package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseTagBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The case types offered when publishing a case, one name chip each.
 */
public class TagAdapter extends BaseQuickAdapter<CaseTagBean.DataBean, BaseViewHolder> {

    public TagAdapter() {
        super(R.layout.adapter_publish_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseTagBean.DataBean item) {
        holder.setText(R.id.tv_tag_name, item.getName());
    }
}

/*
 * Puts each past search word, a plain string, into its own adapter_search_history row unchanged,
 * with no formatting and no click handling of its own.
 */
package com.priritra.dfmeishi.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The user's past search words, one chip each.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.adapter_search_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_history_word, item);
    }
}

/*
 * Lists popular search words, each ranked by its index in the adapter's data. The row's tap
 * handler passes that same index to a listener set from outside, so the caller can look the word
 * up in the data.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PopularBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Popular search words, ranked: the rank (the first three in red) and the word. A tap reports the
 * word's position.
 */
public class PopularSearchAdapter extends BaseQuickAdapter<PopularBean.DataBean.KeyBean, BaseViewHolder> {

    public interface OnKeywordClickListener {
        void onKeywordClick(int position);
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnKeywordClickListener onKeywordClickListener;

    public PopularSearchAdapter() {
        super(R.layout.adapter_popular_search);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.onKeywordClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PopularBean.DataBean.KeyBean item) {
        // indexOf returns the first element equal to item, so both rank and tap position come from
        // the data list and not from the holder; an item that is absent gives -1, which the click
        // check filters out.
        final int position = getData().indexOf(item);
        TextView rank = holder.getView(R.id.tv_popular_rank);
        rank.setText(String.valueOf(position + 1));
        // Zero-based indexes 0 to 2, shown as ranks 1 to 3, get the highlight color; all later
        // ranks get grey.
        rank.setTextColor(position < 3 ? 0xFFE60039 : 0xFF999999);
        holder.setText(R.id.tv_popular_word, item.getKeywords());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onKeywordClickListener != null && position >= 0) {
                    onKeywordClickListener.onKeywordClick(position);
                }
            }
        });
    }
}

package com.priritra.dfmeishi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The tags a work can be published under (four per row); the chosen one (the first until
 * setSelectedPosition moves it) is marked.
 */
public class ArticleTagAdapter extends BaseQuickAdapter<ArticleTagResult.DataBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public ArticleTagAdapter() {
        super(R.layout.adapter_article_tag);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleTagResult.DataBean item) {
        TextView tag = holder.getView(R.id.tv_tag_name);
        tag.setText(item.getName());
        boolean selected = getData().indexOf(item) == selectedPosition;
        tag.setSelected(selected);
        tag.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        tag.setBackgroundColor(selected ? 0xFFE60039 : 0xFFF5F5F5);
    }
}

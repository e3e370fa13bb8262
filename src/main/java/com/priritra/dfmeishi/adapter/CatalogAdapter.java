package com.priritra.dfmeishi.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.JournalDetailsBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * An electronic journal's table of contents: number, title and page of each article; the article
 * named by setContent (the one the user came from) is shown in red.
 */
public class CatalogAdapter extends BaseQuickAdapter<JournalDetailsBean.DataBean.MagazineListBean, BaseViewHolder> {

    private String content;

    public CatalogAdapter() {
        super(R.layout.adapter_catalogue);
    }

    public void setContent(String content) {
        this.content = content;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, JournalDetailsBean.DataBean.MagazineListBean item) {
        int index = getData().indexOf(item);
        holder.setText(R.id.tv_catalogue_index, String.valueOf(index + 1));
        TextView titleText = holder.getView(R.id.tv_catalogue_title);
        titleText.setText(item.getTitle());
        boolean selected = content != null && content.length() > 0 && content.equals(item.getTitle());
        titleText.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_E60039 : R.color.color_333333));
        holder.setText(R.id.tv_catalogue_page, item.getPage_no() == null || item.getPage_no().length() == 0 ? "" : "P" + item.getPage_no());
    }
}

/*
 * Lists a magazine's articles in adapter_catalogue rows, each with a running number, a title and a
 * page. setSelectedTitle stores the title to mark and redraws all rows. convert then colours each
 * title by comparing it with that stored value.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ArtistDetailBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * A magazine's table of contents: number, title and page of each article; the article named by
 * setSelectedTitle (the one the user came from) is shown in red.
 */
public class MagazineCatalogueAdapter extends BaseQuickAdapter<ArtistDetailBean.DataBean.MagazineListBean, BaseViewHolder> {

    /**
     * When this is null or empty, no row is marked.
     */
    private String selectedTitle;

    public MagazineCatalogueAdapter() {
        super(R.layout.adapter_catalogue);
    }

    public void setSelectedTitle(String title) {
        this.selectedTitle = title;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtistDetailBean.DataBean.MagazineListBean item) {
        // The number comes from the item's place in the data via indexOf. Equal items therefore
        // share the first match's number, and an item that is not found gives -1 and shows 0.
        int index = getData().indexOf(item);
        holder.setText(R.id.tv_catalogue_index, String.valueOf(index + 1));
        TextView titleText = holder.getView(R.id.tv_catalogue_title);
        titleText.setText(item.getTitle());
        boolean selected = selectedTitle != null && selectedTitle.length() > 0 && selectedTitle.equals(item.getTitle());
        titleText.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_E60039 : R.color.color_333333));
        // A null or empty page leaves the field blank; "12" shows as "P12".
        holder.setText(R.id.tv_catalogue_page, item.getPage_no() == null || item.getPage_no().length() == 0 ? "" : "P" + item.getPage_no());
    }
}

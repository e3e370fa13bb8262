/*
 * Fills one grid cell per management subject: for each bound row, convert shows the bean's
 * drawable resource as the icon and its title as the label.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AdministrationGridBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The database screen's management subjects (five per row): icon and title.
 */
public class AdministrationGridAdapter extends BaseQuickAdapter<AdministrationGridBean, BaseViewHolder> {

    public AdministrationGridAdapter() {
        super(R.layout.adapter_administration_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdministrationGridBean item) {
        ImageView icon = holder.getView(R.id.img_grid_icon);
        // getIcon must return a drawable resource id, because setImageResource takes one.
        icon.setImageResource(item.getIcon());
        holder.setText(R.id.tv_grid_title, item.getTitle());
    }
}

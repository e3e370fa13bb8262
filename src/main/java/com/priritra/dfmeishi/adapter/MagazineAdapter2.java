/*
 * Binds the issues of one journal year into adapter_magazine_grid tiles. convert loads the cover,
 * sets the name, and picks at most one tag from the issue's subscribed and free flags.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.JournalBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Issues of one electronic journal year (three per row): cover and name, marked "免费" when free
 * or "已订阅" when the user has it.
 */
public class MagazineAdapter2 extends BaseQuickAdapter<JournalBean.DataBean.MagazineListBean, BaseViewHolder> {

    public MagazineAdapter2() {
        super(R.layout.adapter_magazine_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, JournalBean.DataBean.MagazineListBean item) {
        ImageView cover = holder.getView(R.id.img_magazine_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_magazine_name, item.getName());
        TextView tag = holder.getView(R.id.tv_magazine_tag);
        // Subscription is checked first, so an issue that is both subscribed and free reads "已订阅".
        // Only the value 1 counts for either flag.
        if (item.getIs_subscribed() == 1) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("已订阅");
        } else if (item.getIs_free() == 1) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("免费");
        } else {
            // The tag is hidden here because tiles are recycled and may still show a tag from an
            // earlier issue.
            tag.setVisibility(View.GONE);
        }
    }
}

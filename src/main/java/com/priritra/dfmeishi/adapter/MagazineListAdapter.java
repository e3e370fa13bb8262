/*
 * Binds the issues of one magazine year into adapter_magazine_list rows. Each bind sets the cover
 * (through ImageLoader), name, title, an issue label and a subscription mark, so a recycled row is
 * fully overwritten.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Issues of one magazine year: cover, name, title and issue number, marked when the user has
 * subscribed to the issue.
 */
public class MagazineListAdapter extends BaseQuickAdapter<MagazineMoreBean.DataBean.MagazineListBean, BaseViewHolder> {

    public MagazineListAdapter() {
        super(R.layout.adapter_magazine_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagazineMoreBean.DataBean.MagazineListBean item) {
        ImageView cover = holder.getView(R.id.img_magazine_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getCover_pic(), cover, 4);
        holder.setText(R.id.tv_magazine_name, item.getName());
        holder.setText(R.id.tv_magazine_title, item.getTitle());
        // A null term gives an empty label; "5" gives "第5期".
        holder.setText(R.id.tv_magazine_term, item.getPublish_term() == null ? "" : "第" + item.getPublish_term() + "期");
        TextView subscribed = holder.getView(R.id.tv_magazine_subscribed);
        // Only is_subscribed 1 shows the mark; any other value hides it.
        subscribed.setVisibility(item.getIs_subscribed() == 1 ? View.VISIBLE : View.GONE);
    }
}

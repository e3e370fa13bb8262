/*
 * Binds the user's published recipes into adapter_my_post rows. Each row gets the picture through
 * ImageLoader, the name, a status text from PostStatus.text, and the creation time formatted by
 * TimeUtil.formatDate.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyMenuBean;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.TimeUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The recipes the user published: picture, name, review state and date.
 */
public class MenuListAdapter extends BaseQuickAdapter<MyMenuBean.DataBean, BaseViewHolder> {

    public MenuListAdapter() {
        super(R.layout.adapter_my_post);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMenuBean.DataBean item) {
        ImageView picture = holder.getView(R.id.img_post_pic);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), picture, 5);
        holder.setText(R.id.tv_post_title, item.getName());
        // The status value is handed to PostStatus.text unchanged; the wording comes from that
        // method.
        holder.setText(R.id.tv_post_status, PostStatus.text(item.getStatus()));
        holder.setText(R.id.tv_post_time, TimeUtil.formatDate(item.getCreate_time()));
    }
}

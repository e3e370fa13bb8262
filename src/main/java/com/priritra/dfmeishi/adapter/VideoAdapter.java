/*
 * Binds each video bean to an adapter_video row: convert loads the rounded cover, then writes the
 * name, the introduction and the play count.
 */
package com.priritra.dfmeishi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Videos of the video list and search: cover, name, introduction and view count.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.adapter_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean.DataBean item) {
        ImageView cover = holder.getView(R.id.img_video_cover);
        ImageLoader.Companion.loadRoundImage(getContext(), item.getImage(), cover, 5);
        holder.setText(R.id.tv_video_name, item.getName());
        // The introduction line is filled from the bean's comment field.
        holder.setText(R.id.tv_video_intro, item.getComment());
        // A null view_number is shown as "0次播放"; any other value is appended as it comes.
        holder.setText(R.id.tv_video_views, (item.getView_number() == null ? "0" : item.getView_number()) + "次播放");
    }
}

/*
 * Binds each collected catering-circle post to a row: for each bound row, convert picks an avatar
 * URL, fills user, title, text and counts, and either shows the post's first image or hides the
 * picture view. Only the first entry of the image list is ever loaded.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CollectionCircleBean;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.ImageUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Collected catering-circle posts: author avatar and name, title, text, the first picture (hidden
 * when the post has none), views and comments.
 */
public class CircleAdapter extends BaseQuickAdapter<CollectionCircleBean.DataBean, BaseViewHolder> {

    public CircleAdapter() {
        super(R.layout.adapter_circle);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionCircleBean.DataBean item) {
        ImageView avatar = holder.getView(R.id.img_circle_avatar);
        // Falls back to avatar_image only when user_avatar_image is null; an empty string is still
        // used.
        String avatarUrl = item.getUser_avatar_image() != null ? item.getUser_avatar_image() : item.getAvatar_image();
        ImageUtil.loadCircleImageView(getContext(), avatarUrl, avatar);
        holder.setText(R.id.tv_circle_user, item.getUser_name());
        holder.setText(R.id.tv_circle_title, item.getTitle());
        holder.setText(R.id.tv_circle_detail, item.getDetail());
        holder.setText(R.id.tv_circle_views, (item.getView_number() == null ? "0" : item.getView_number()) + "浏览");
        holder.setText(R.id.tv_circle_comments, item.getDiscuss_num() + "评论");
        ImageView picture = holder.getView(R.id.img_circle_pic);
        // Both branches set visibility, so a reused row that had a picture never keeps it for a
        // post without one.
        if (item.getImage_list() != null && !item.getImage_list().isEmpty()) {
            picture.setVisibility(View.VISIBLE);
            ImageLoader.Companion.loadRoundImage(getContext(), item.getImage_list().get(0).getImage(), picture, 5);
        } else {
            picture.setVisibility(View.GONE);
        }
    }
}

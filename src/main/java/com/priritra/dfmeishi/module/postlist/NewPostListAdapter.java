/*
 * Binds one post per row of the newpostlist_item layout: a circular avatar (with the default
 * portrait as placeholder), the author, the formatted time, the text and four counters.
 */
package com.priritra.dfmeishi.module.postlist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

/**
 * Plain one-row-per-post list (avatar, name, time, text and counts), without the image grid of
 * NewPostListTwoAdapter.
 */
public class NewPostListAdapter extends BaseQuickAdapter<ArticleResult.DataBean, BaseViewHolder> {

    public NewPostListAdapter() {
        super(R.layout.newpostlist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleResult.DataBean item) {
        ImageUtil.loadCircleImageView(mContext, item.getUser_avatar_image(),
                (ImageView) helper.getView(R.id.newpostlist_item_touxiang), R.mipmap.default_potrait);
        // A post with no user name shows "匿名用户" instead.
        helper.setText(R.id.newpostlist_item_name, item.getUser_name() == null ? "匿名用户" : item.getUser_name());
        helper.setText(R.id.newpostlist_item_time, TimeUtil.formatDate(item.getCreate_time()));
        helper.setText(R.id.newpostlist_item_body, item.getDetail());
        // Prefixing "" turns each int count into a string, so setText shows it as text rather than
        // taking it as a string resource id.
        helper.setText(R.id.newpost_browse, "" + item.getView_number());
        helper.setText(R.id.newpost_comment, "" + item.getDiscuss_num());
        helper.setText(R.id.newpost_dianzan, "" + item.getLike());
        helper.setText(R.id.newpost_like, "" + item.getCollect());
    }
}

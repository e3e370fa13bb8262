/*
 * Binds each catering-circle post found by search to a row: for each bound row, convert loads the
 * author avatar as a circle and fills user name, title, text, time and view count.
 */
package com.priritra.dfmeishi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ArticleResultBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Catering-circle posts found by the search: author avatar and name, title, text, time and views.
 */
public class CateringCircleAdapter extends BaseQuickAdapter<ArticleResultBean.DataBean, BaseViewHolder> {

    private final Context context;

    public CateringCircleAdapter(Context context) {
        super(R.layout.adapter_catering_circle);
        // The avatar loader uses this context, passed to the constructor, rather than the
        // adapter's own.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleResultBean.DataBean item) {
        ImageView avatar = holder.getView(R.id.img_circle_avatar);
        ImageUtil.loadCircleImageView(context, item.getUser_avatar_image(), avatar);
        holder.setText(R.id.tv_circle_user, item.getUser_name());
        holder.setText(R.id.tv_circle_title, item.getTitle());
        holder.setText(R.id.tv_circle_detail, item.getDetail());
        // The creation time is shown as the raw string from the bean.
        holder.setText(R.id.tv_circle_time, item.getCreate_time());
        // A null view count shows as 0浏览, and "25" shows as 25浏览.
        holder.setText(R.id.tv_circle_views, (item.getView_number() == null ? "0" : item.getView_number()) + "浏览");
    }
}

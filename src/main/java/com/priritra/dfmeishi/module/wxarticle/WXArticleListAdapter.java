/*
 * Binds one article per row of the article_list_item layout. Each row shows the title, detail,
 * formatted creation time and image. The divider line is hidden only on the row at the last data
 * position.
 */
package com.priritra.dfmeishi.module.wxarticle;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.WXArticleListBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class WXArticleListAdapter extends BaseQuickAdapter<WXArticleListBean.DataBean.NewsListBean, BaseViewHolder> {
    public WXArticleListAdapter() {
        super(R.layout.article_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WXArticleListBean.DataBean.NewsListBean builder) {
        holder.setText(R.id.item_title, builder.getTitle());
        holder.setText(R.id.item_detail, builder.getDetail());
        holder.setText(R.id.item_time, TimeUtil.formatDate(builder.getCreate_time()));
        ImageUtil.loadroadImageViewceshi(mContext, builder.getImage(), (ImageView) holder.getView(R.id.item_img),2);
        // Compares the row's adapter position with the last data index. With 10 items, row 9 hides
        // its divider.
        if(holder.getAdapterPosition()==getData().size()-1){
            holder.getView(R.id.item_line).setVisibility(View.GONE);
        }else{
            // Rows are recycled, so a row that was last before more data was added must show its
            // divider again.
            holder.getView(R.id.item_line).setVisibility(View.VISIBLE);

        }
    }
}

/*
 * Shows one picture of a post per grid cell and serves as the inner adapter that
 * NewPostListTwoAdapter builds for each post row. convert loads the item's image into the cell's
 * ImageView through ImageUtil, reusing the goods detail image item layout.
 */
package com.priritra.dfmeishi.module.postlist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewPostListTwoImgAdapter extends BaseQuickAdapter<ArticleResult.DataBean.ImageListBean,BaseViewHolder> {


    public NewPostListTwoImgAdapter() {

        super(R.layout.fragment_goods_detail_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,ArticleResult.DataBean.ImageListBean item) {

        ImageUtil.loadroadImageView(mContext,item.getImage(),(ImageView) helper.getView(R.id.iv_fragment_goods_details_img));

    }
}

/*
 * Binds each image entry of a post into one ImageView of the nested grid by passing
 * item.getImage() to ImageUtil.loadroadImageView. The adapter has a single item layout and no
 * click handling.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class MineCanYinQuanListImgAdapter extends BaseQuickAdapter<MineCenterBean.DataBean.PostBean.ImageListBean, BaseViewHolder> {
    public MineCanYinQuanListImgAdapter() {
        super(R.layout.fragment_goods_detail_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCenterBean.DataBean.PostBean.ImageListBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_fragment_goods_details_img));
    }
}

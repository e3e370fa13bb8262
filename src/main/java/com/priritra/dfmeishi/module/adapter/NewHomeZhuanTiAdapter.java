/*
 * Binds home-page special-topic entries to the newhome_zhauntiitem layout and shows only the
 * image. convert loads the item's image into newhome_zhunti_img and sets no text, so rows differ
 * only by picture.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 新版首页专题Adapter
 */

public class NewHomeZhuanTiAdapter extends BaseQuickAdapter<Bean.DataBean.SpecialSubjectBean, BaseViewHolder> {


    public NewHomeZhuanTiAdapter() {
        super(R.layout.newhome_zhauntiitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.SpecialSubjectBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.newhome_zhunti_img));
    }
}

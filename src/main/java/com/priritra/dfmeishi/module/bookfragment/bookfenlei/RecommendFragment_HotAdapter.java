/*
 * Binds each sauce item into newhome_redbook_item, showing only its cover image and name. The
 * fragment handles clicks, so hurl and id are read there rather than here.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.RecommendFragmentBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class RecommendFragment_HotAdapter extends BaseQuickAdapter<RecommendFragmentBean.DataBean.SauceBean, BaseViewHolder> {


    public RecommendFragment_HotAdapter() {
        super(R.layout.newhome_redbook_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.DataBean.SauceBean item) {

        // cover_pic is appended to a fixed host prefix, so it must be a relative path.
        ImageUtil.loadImagView(mContext,"http://img.food-app.example/" +item.getCover_pic(),(ImageView) helper.getView(R.id.newhome_redbook_img));

        helper.setText(R.id.newhome_redbook_title,item.getName());
    }
}

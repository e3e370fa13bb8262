/*
 * List adapter for the two-column grid of wine items; it shows each item's image and title.
 */
package com.priritra.dfmeishi.module.newshopping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class New0ptimizationAdapter extends BaseQuickAdapter<NewShoppingMallBean.DataBean.WinesCommandBean, BaseViewHolder> {
    public New0ptimizationAdapter() {
        super(R.layout.newmall_optimization_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingMallBean.DataBean.WinesCommandBean item) {
        // Each bind loads the image into the row's view again, so recycled rows show the current
        // item's picture.
        ImageUtil.loadroadImageView(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.new_optimization_img));
        helper.setText(R.id.new_optimization_title, item.getGoods_title());
    }
}

/*
 * Binds home-page VIP entries to the vip_shuju_item card: the image through loadroadImageView, the
 * name, the price with a yuan sign in front, and the view count followed by a views suffix.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 首页VIP专属
 */

public class NewHomeVIPAdapter extends BaseQuickAdapter<Bean.DataBean.VipSubjectBean, BaseViewHolder> {


    public NewHomeVIPAdapter() {
        super(R.layout.vip_shuju_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.VipSubjectBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_price, "￥" + item.getPrice());
        // The count is joined as it is, so 120 shows as 120浏览.
        helper.setText(R.id.item_liulan, item.getView_number() + "浏览");
    }
}

/*
 * Fills each grid cell of the VIP course list from a VIPClassListBean.DataBean, using the
 * vip_class_item layout. Each cell shows a cover image, the title, the update time, the chapter
 * count and the price.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.VIPClassListBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class VIPClassListAdapter extends BaseQuickAdapter<VIPClassListBean.DataBean, BaseViewHolder> {

    public VIPClassListAdapter() {
        super(R.layout.vip_class_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPClassListBean.DataBean item) {
        // mContext comes from BaseQuickAdapter. The image is loaded through ImageUtil into the
        // holder's item_img view.
        ImageUtil.loadroadImageView(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, item.getTitle());
        helper.setText(R.id.item_time, "更新时间: " + item.getUpdate_time());
        helper.setText(R.id.item_zhangjie, item.getClassum());
        helper.setText(R.id.item_price, "课程售价: ¥" + item.getPrice());
    }

}

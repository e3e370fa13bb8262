/*
 * Fills each row of the VIP recipe list from a SpecialBean.DataBean, using the vip_shuju_item
 * layout. Each row shows an image, the name, the price after a yuan sign, and the view count.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.SpecialBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class VIPMenuListAdapter extends BaseQuickAdapter<SpecialBean.DataBean, BaseViewHolder> {

    public VIPMenuListAdapter() {
        super(R.layout.vip_shuju_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean.DataBean item) {
        // The image is loaded through ImageUtil into item_img. The other fields are set as text by
        // id on the reused holder.
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_price, "￥"+item.getPrice());
        helper.setText(R.id.item_liulan, item.getView_number());

    }
}

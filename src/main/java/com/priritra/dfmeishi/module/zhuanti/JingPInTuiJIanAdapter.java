/*
 * Binds each featured item to a one-column card. The card shows a cover image loaded from a fixed
 * base address plus the item's cover path, along with the item's name, title and price.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class JingPInTuiJIanAdapter extends BaseQuickAdapter<NewSpecialBean.DataBean.QualityBean, BaseViewHolder> {
    public JingPInTuiJIanAdapter() {
        super(R.layout.newspecial_jingpinitem);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSpecialBean.DataBean.QualityBean item) {
        // cover_pic is a path appended to the base, not a full address.
        ImageUtil.loadImagView(mContext, "http://img.food-app.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.jingpintuijian_img));
        helper.setText(R.id.jingpintuijian_name, item.getName());
        helper.setText(R.id.jingpintuijian_title, item.getTitle());
        // The price text is prefixed with the yuan sign, so a price of 9.9 shows as "￥9.9".
        helper.setText(R.id.jingpintuijian_price, "￥" + item.getPrice());
    }
}

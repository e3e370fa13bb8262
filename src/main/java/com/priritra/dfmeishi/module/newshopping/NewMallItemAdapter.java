/*
 * Adapter for the single-column "recommended" list; each row shows image, title, price with a yuan
 * sign, sales count and a rank label.
 */
package com.priritra.dfmeishi.module.newshopping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewMallItemAdapter extends BaseQuickAdapter<NewShoppingMallBean.DataBean.RecommendsCommandBean, BaseViewHolder> {
    public NewMallItemAdapter() {
        super(R.layout.newmall_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingMallBean.DataBean.RecommendsCommandBean item) {
        ImageUtil.loadroadImageView(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.newmall_item_img));
        helper.setText(R.id.newmall_item_title, item.getGoods_title());
        helper.setText(R.id.newmall_item_price, "￥" + item.getGoods_rprice());
        helper.setText(R.id.newmall_item_num, item.getGoods_sale_number() + "人购买");

        // The rank comes from the row's layout position, not from the data, so the first row reads
        // TOP1 and the fifth reads TOP5.
        helper.setText(R.id.newmall_item_top, "TOP" + (helper.getLayoutPosition() + 1));
    }
}

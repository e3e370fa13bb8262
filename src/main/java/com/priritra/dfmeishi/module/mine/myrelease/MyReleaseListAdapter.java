/*
 * Binds each release list entry to a row of the item layout, showing its image, title and price.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyRelecaseBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class MyReleaseListAdapter extends BaseQuickAdapter<MyRelecaseBean.DataBean, BaseViewHolder> {
    public MyReleaseListAdapter() {
        super(R.layout.voice_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRelecaseBean.DataBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.voice_item_img));
        helper.setText(R.id.voice_item_title, item.getTitle());
        // This text is the same literal for every row; nothing from the item feeds it.
        helper.setText(R.id.voice_item_num, "5人围观");
        // The price is prefixed with a yuan sign, so a price of 12 shows as ￥12.
        helper.setText(R.id.voice_item_price, "￥" + item.getPrice());
    }
}

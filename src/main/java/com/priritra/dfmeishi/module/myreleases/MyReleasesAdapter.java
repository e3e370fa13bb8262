/*
 * Binds each release entry to one row of the mycaipufabu_item layout: cover image, title,
 * formatted creation time and a review-state label. Status "1" or "2" shows the in-review label in
 * color_ff6d3d. Status "3" shows the approved label in green. Any other value shows the rejected
 * label in red.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyFaBuBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MyReleasesAdapter extends BaseQuickAdapter<MyFaBuBean.DataBean, BaseViewHolder> {
    public MyReleasesAdapter() {
        super(R.layout.mycaipufabu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFaBuBean.DataBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_time, TimeUtil.formatDate(String.valueOf(item.getCreate_time())));
        TextView item_type = helper.getView(R.id.item_type);
        // getStatus must be non-null because equals is called on it. Every branch sets both text
        // and color, so a recycled row never keeps the previous item's label or color.
        if (item.getStatus().equals("1")||item.getStatus().equals("2")) {
            helper.setText(R.id.item_type,"审核中");
            item_type.setTextColor(mContext.getResources().getColor(R.color.color_ff6d3d));
        } else if (item.getStatus().equals("3")) {
            helper.setText(R.id.item_type,"审核通过");
            item_type.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            helper.setText(R.id.item_type,"被驳回");
            item_type.setTextColor(mContext.getResources().getColor(R.color.red));
        }

    }
}

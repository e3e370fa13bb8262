/*
 * Binds each released recipe to one row of the same mycaipufabu_item layout that MyReleasesAdapter
 * uses, with the same status-to-label mapping. The title comes from getName instead of getTitle.
 * Status "1"/"2" shows the in-review label, "3" the approved label, and anything else the rejected
 * label in red.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyFaBuMenuBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MyReleasesMenuAdapter extends BaseQuickAdapter<MyFaBuMenuBean.DataBean,BaseViewHolder> {
    public MyReleasesMenuAdapter() {
        super(R.layout.mycaipufabu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFaBuMenuBean.DataBean item) {

        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_title, item.getName());
        helper.setText(R.id.item_time, TimeUtil.formatDate(String.valueOf(item.getCreate_time())));
        TextView item_type = helper.getView(R.id.item_type);
        // Text and color are set on every branch, so a reused row never shows the previous item's
        // label; a null status would throw here.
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

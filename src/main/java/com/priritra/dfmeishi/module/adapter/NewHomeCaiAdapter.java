/*
 * Binds home-page recipe cards with an image, the name, a price label, the view count and a video
 * badge.
 */
package com.priritra.dfmeishi.module.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 首页菜谱
 */
public class NewHomeCaiAdapter extends BaseQuickAdapter<Bean.DataBean.CookbookBean, BaseViewHolder> {
    public NewHomeCaiAdapter() {
        super(R.layout.newhomecai_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.CookbookBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.newHomeMenu_item_Img));
        helper.setText(R.id.newHomeMenu_item_Title, item.getName());
        // The exact string 0.00 shows the free-to-view label; any other price is cut at its first
        // dot and given the red-bean unit, so 12.50 becomes 12红豆.
        if (item.getPrice().equals("0.00")) {
            helper.setText(R.id.newHomeMenu_item_Price, "免费查看");
        } else {
            String temp = item.getPrice().substring(0, item.getPrice().indexOf("."));
            helper.setText(R.id.newHomeMenu_item_Price, temp + "红豆");
        }
        helper.setText(R.id.newHomeMenu_item_BrowseVolume, item.getView_number() + "人浏览");
        // A video_id of "0" removes the badge with GONE, and every other value shows it, so a
        // recycled row always gets its badge state reset.
        if (item.getVideo_id().equals("0")) {
            helper.getView(R.id.video_logo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.video_logo).setVisibility(View.VISIBLE);
        }
    }
}

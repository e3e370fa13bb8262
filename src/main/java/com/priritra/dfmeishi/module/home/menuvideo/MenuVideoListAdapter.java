/*
 * Binds each cookbook video item to a list row: its image loaded through ImageUtil, its name, and
 * its view count followed by the 人浏览 label.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import org.xutils.common.util.DensityUtil;

public class MenuVideoListAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
    public MenuVideoListAdapter() {
        super(R.layout.menuvideolist_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
        // DensityUtil.dip2px turns 2 dp into pixels for the current screen before the value is
        // passed to the image loader.
        ImageUtil.loadroadImageViewceshi(mContext,item.getImage(), (ImageView) helper.getView(R.id.menuvideolist_img), DensityUtil.dip2px(2));
        helper.setText(R.id.menuvideolist_title, item.getName());
        helper.setText(R.id.menuvideolist_number, item.getView_number()+"人浏览");
    }

}

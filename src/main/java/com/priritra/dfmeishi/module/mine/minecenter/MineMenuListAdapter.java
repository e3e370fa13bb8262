/*
 * Fills each row of a user's cookbook list from one CookbookBean: the image is loaded into
 * menu_img, and the name, the creation time formatted by TimeUtil and the comment are set as text.
 * Every row uses the single layout passed to the super constructor.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MineMenuListAdapter extends BaseQuickAdapter<CenterCaiPuBean.DataBean.CookbookBean, BaseViewHolder> {
    public MineMenuListAdapter() {
        super(R.layout.mine_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterCaiPuBean.DataBean.CookbookBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(),(ImageView) helper.getView(R.id.menu_img));
        helper.setText(R.id.menu_title,item.getName());
        helper.setText(R.id.menu_time, TimeUtil.formatDate(item.getCreate_time()));
        helper.setText(R.id.menu_detail,item.getComment());
    }
}

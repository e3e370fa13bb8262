/*
 * Binds each NewVIPBean to the item layout. The background's selected state follows the bean's
 * flag, the im_sb_wjj view shows only at the first position, and the price gets a "￥" prefix.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;

public class NewVIPAdapter extends BaseQuickAdapter<NewVIPBean, BaseViewHolder>{
    public NewVIPAdapter() {
        super(R.layout.newhandle_vip_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,NewVIPBean item) {
        RelativeLayout rBg=helper.getView(R.id.r_bg);
        rBg.setSelected(item.isSlect());
        helper.setVisible(R.id.im_sb_wjj, helper.getLayoutPosition() == 0);
        helper.setText(R.id.tv_name,item.getName()).setText(R.id.tv_price,"￥"+item.getPrice());

    }
}

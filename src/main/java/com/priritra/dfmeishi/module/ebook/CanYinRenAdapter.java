/*
 * Binds each magazine item to the magazine_more layout: its name and a cover image loaded from
 * cover_pic appended to a fixed base address. A badge appears only when the item has no hurl, the
 * same rule the activity's item click applies.
 */
package com.priritra.dfmeishi.module.ebook;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CanYinRenBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class CanYinRenAdapter extends BaseQuickAdapter<CanYinRenBean.DataBean.MagazineListBean, BaseViewHolder> {
    public CanYinRenAdapter() {
        super(R.layout.magazine_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanYinRenBean.DataBean.MagazineListBean item) {
        helper.setText(R.id.magazinemoretv, item.getName());
        // cover_pic is used as a path suffix, so it must be relative to that base.
        ImageUtil.loadroadImageView(mContext, "http://img.example/" + item.getCover_pic(), (ImageView) helper.getView(R.id.magazinemore_img));
        // Both null and "" count as missing. Both branches set visibility because rows are
        // recycled, and a reused row must not keep the previous item's badge state.
        if (item.getHurl() != null && !item.getHurl().equals("")) {
            helper.getView(R.id.magazinemore_img_shangxian).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.magazinemore_img_shangxian).setVisibility(View.VISIBLE);
        }


    }
}

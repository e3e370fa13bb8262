/*
 * Fills each curriculum_bar_item row from a CurriculumHomeBean, loading the image from getImgurl
 * and the label from getNameurl. The extra badge image is shown only for the item whose id is
 * "hongdou".
 */
package com.priritra.dfmeishi.module.newmine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewMineQITaAdapter extends BaseQuickAdapter<CurriculumHomeBean, BaseViewHolder> {
    public NewMineQITaAdapter() {
        super(R.layout.curriculum_bar_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumHomeBean item) {
        ImageUtil.loadmipampimg(mContext, item.getImgurl(), helper.getView(R.id.curriculum_bar_img));
        helper.setText(R.id.curriculum_bar_tv, item.getNameurl());
        // The id must be non-null, since equals is called on it. The explicit GONE resets recycled
        // rows that earlier showed the badge.
        if (item.getId().equals("hongdou")){
            helper.getView(R.id.curriculum_bar_hongdouimg).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.curriculum_bar_hongdouimg).setVisibility(View.GONE);

        }
    }
}

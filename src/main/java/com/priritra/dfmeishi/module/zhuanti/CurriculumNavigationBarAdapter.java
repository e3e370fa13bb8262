/*
 * Renders each category-bar entry: it loads the entry's icon resource into the image and shows its
 * label. An extra badge image appears only when the entry's id is "hongdou".
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class CurriculumNavigationBarAdapter extends BaseQuickAdapter<CurriculumHomeBean, BaseViewHolder> {

    public CurriculumNavigationBarAdapter() {
        super(R.layout.curriculum_bar_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumHomeBean item) {
        ImageUtil.loadmipampimg(mContext,item.getImgurl(),(ImageView) helper.getView(R.id.curriculum_bar_img));
        helper.setText(R.id.curriculum_bar_tv, item.getNameurl());
        // Visibility is set in both branches because view holders are recycled. The ids built by
        // the home screen run from "2" to "16", so the badge stays hidden there.
        if (item.getId().equals("hongdou")) {
            helper.getView(R.id.curriculum_bar_hongdouimg).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.curriculum_bar_hongdouimg).setVisibility(View.GONE);

        }

    }
}

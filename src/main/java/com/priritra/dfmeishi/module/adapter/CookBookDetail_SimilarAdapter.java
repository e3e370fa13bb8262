/*
 * Binds similar cookbook entries to a fixed item layout through BaseQuickAdapter, which calls
 * convert once per row with that row's item; convert loads the entry's image into the row's
 * ImageView and sets its name as the title.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.CookDetail;
import com.priritra.dfmeishi.utils.ImageUtil;

public class CookBookDetail_SimilarAdapter extends BaseQuickAdapter<CookDetail.DataBean.CookbookListBean,BaseViewHolder> {
    public CookBookDetail_SimilarAdapter() {
        super(R.layout.newhome_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,CookDetail.DataBean.CookbookListBean item) {

        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.newHomeCurriculum_item_Img));
        helper.setText(R.id.newHomeCurriculum_item_title,item.getName());


    }
}

/*
 * Binds home-page course entries into the shared newhome_curriculum_item layout, loading
 * image_list_index as the picture and showing the title. NewHomeJTPAdapter and NewHomeKTPAdapter
 * use the same layout and view ids, so layout changes affect all three.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 首页课程
 */
public class NewHomeCurriculumAdapter extends BaseQuickAdapter<Bean.DataBean.PostCtpBean, BaseViewHolder> {
    public NewHomeCurriculumAdapter() {
        super(R.layout.newhome_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.PostCtpBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage_list_index(), (ImageView) helper.getView(R.id.newHomeCurriculum_item_Img));
        helper.setText(R.id.newHomeCurriculum_item_title, item.getTitle());
    }
}

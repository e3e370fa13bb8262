/*
 * Binds PostKtpBean entries into the shared newhome_curriculum_item layout, loading
 * image_list_index as the picture and putting the title in the text view. The binding is the same
 * as in NewHomeCurriculumAdapter and NewHomeJTPAdapter apart from the bean type.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class NewHomeKTPAdapter extends BaseQuickAdapter<Bean.DataBean.PostKtpBean, BaseViewHolder> {
    public NewHomeKTPAdapter() {
        super(R.layout.newhome_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean.DataBean.PostKtpBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage_list_index(), (ImageView) helper.getView(R.id.newHomeCurriculum_item_Img));
        helper.setText(R.id.newHomeCurriculum_item_title, item.getTitle());
    }
}

/*
 * Binds audio course items into the voice_curriculum_item layout through BaseQuickAdapter, which
 * inflates each row and calls convert with its item.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.VoiceCurriculumBean;
import com.priritra.dfmeishi.utils.ImageUtil;

/**
 * 音频适配器
 */
public class VoiceCurriculumListAdapter extends BaseQuickAdapter<VoiceCurriculumBean.DataBean, BaseViewHolder> {
    public VoiceCurriculumListAdapter() {
        super(R.layout.voice_curriculum_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceCurriculumBean.DataBean item) {
        ImageUtil.loadroadImageView(mContext, item.getImage(), (ImageView) helper.getView(R.id.voice_item_img));
        helper.setText(R.id.voice_item_title, item.getTitle());
        // The watcher count is fixed text and is not read from the item.
        helper.setText(R.id.voice_item_num, "5人围观");
        // The price gets a yen sign in front, so a price of 9.9 shows ￥9.9.
        helper.setText(R.id.voice_item_price, "￥" + item.getPrice());
    }
}

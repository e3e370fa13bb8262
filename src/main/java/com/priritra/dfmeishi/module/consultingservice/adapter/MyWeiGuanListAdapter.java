/*
 * Binds each watched-answer record into a row of the shared question-item layout. Each row shows a
 * label naming the answering master, the formatted answer time, the master's avatar, the comment
 * text and a count of watchers.
 */
package com.priritra.dfmeishi.module.consultingservice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyWeiGuanBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class MyWeiGuanListAdapter extends BaseQuickAdapter<MyWeiGuanBean.DataBean, BaseViewHolder> {
    public MyWeiGuanListAdapter() {
        super(R.layout.activity_wenda_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWeiGuanBean.DataBean item) {
        // The username is read through getMaster(), so each item must carry a non-null master; the
        // same object also supplies the avatar below.
        helper.setText(R.id.tv_fragment_question_item_name,"围观 "+item.getMaster().getUsername()+" 的回答");
        helper.setText(R.id.tv_fragment_question_item_time, TimeUtil.formatDate(item.getAnswer_time()));
        ImageUtil. loadImagView(mContext, item.getMaster().getAvatar_image(), (ImageView) helper.getView(R.id.img_fragment_question_item));
        helper.setText(R.id.tv_fragment_question_item_content,item.getComment());
        helper.setText(R.id.tv_fragment_question_item_status,item.getView_number()+"人围观");
    }
}

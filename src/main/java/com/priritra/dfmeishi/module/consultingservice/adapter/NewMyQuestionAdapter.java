/*
 * Renders rows for questions the current user has asked, using the same item layout as the watched
 * list: the addressed master, the last update time, an avatar, the answer status and the question
 * text.
 */
package com.priritra.dfmeishi.module.consultingservice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class NewMyQuestionAdapter extends BaseQuickAdapter<MyQuestionBean.DataBean, BaseViewHolder> {
    public NewMyQuestionAdapter() {
        super(R.layout.activity_wenda_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionBean.DataBean item) {
        helper.setText(R.id.tv_fragment_question_item_name, "向 " + item.getMaster() + " 发起提问");
        helper.setText(R.id.tv_fragment_question_item_time,TimeUtil.formatDate(item.getUpdate_time()));
        ImageUtil.loadImagView(mContext, item.getAvatar_image(), (ImageView)helper.getView( R.id.img_fragment_question_item));
        // Only flags "1" (not yet answered) and "2" (answered) set the status. Another value
        // leaves the text from whatever item the holder showed before, and a null flag throws
        // here.
        if (item.getIs_answer().equals("1")) {
            helper.setText(R.id.tv_fragment_question_item_status, "导师暂未回答");
        } else if (item.getIs_answer().equals("2")) {
            helper.setText(R.id.tv_fragment_question_item_status, "导师已回答");
        }

        helper.setText(R.id.tv_fragment_question_item_content, item.getComment());
    }
}

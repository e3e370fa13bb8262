/*
 * Binds each question to the item_question_list row through BaseQuickAdapter: the answerer's
 * portrait as a circle with a default placeholder, the answerer's name, the question text and the
 * answerer's introduction.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean,BaseViewHolder> {


    public QuestionListAdapter() {
        super(R.layout.item_question_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuestionBean questionBean) {

        // getAnser is read without a null check, so every question here must carry an answerer.
        ImageUtil.loadCircleImageView(mContext, questionBean.getAnser().getPotraitUrl(), (ImageView) baseViewHolder.getView(R.id.cv_potrait),R.mipmap.default_potrait);
        baseViewHolder.setText(R.id.tv_name,questionBean.getAnser().getName());
        baseViewHolder.setText(R.id.tv_question,questionBean.getDesc());
        // Only null gets the fallback text; an empty introduction is shown as empty.
        if (questionBean.getAnser().getJianjie() !=null){
            baseViewHolder.setText(R.id.tv_brief_introduction,questionBean.getAnser().getJianjie());
        }else {
            baseViewHolder.setText(R.id.tv_brief_introduction,"暂无更多信息");
        }

    }
}

/*
 * Renders rows for questions put to the current user. The item's answer flag sets the status text,
 * its colour and whether the watcher count shows; the comment, asker name, asker avatar and
 * creation time are then filled in.
 */
package com.priritra.dfmeishi.module.consultingservice.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;

public class NewMyAnwserListAdapter extends BaseQuickAdapter<MyAnswerBean.DataBean, BaseViewHolder> {
        public NewMyAnwserListAdapter() {
        super(R.layout.fragment_my_anwser_item);
        }

@Override
protected void convert(BaseViewHolder helper, MyAnswerBean.DataBean item) {
        TextView tvQuestionStatus = (TextView) helper.getView(R.id.tv_fragment_question_item_status);
        TextView tvQuestionValue = (TextView)helper.getView(R.id.tv_fragment_question_item_value);
        // Flag "1" means unanswered: orange status, watcher count hidden. Flag "2" means answered:
        // green status, count shown. Any other value sets neither view, so a recycled row keeps
        // what the previous item left there.
        if(item.getIs_answer().equals("1")){
        tvQuestionStatus.setText("未回答");
        tvQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
        tvQuestionValue.setVisibility(View.GONE);
        }else if(item.getIs_answer().equals("2")){
        tvQuestionStatus.setText("已回答");
        tvQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        tvQuestionValue.setVisibility(View.VISIBLE);
        // Only the number is wrapped in the red font tag, so a count of 5 renders with the 5 in
        // red followed by the plain suffix.
        tvQuestionValue.setText(Html.fromHtml("<font color='#e90033'>" + item.getWg() + "</font>"+"人已围观"));
        }
        helper.setText(R.id.tv_fragment_question_item_content,item.getComment());
        ImageUtil.loadImagView(mContext, item.getAvatar_image(), (ImageView) helper.getView(R.id.iv_fragment_question_item_portrait));
        helper.setText(R.id.tv_fragment_question_item_name,item.getAskuser());
        // An empty or null time is written as an empty string instead of being passed to the
        // formatter, which also clears any time a recycled row still shows.
        if(!TextUtils.isEmpty(item.getCreate_time())){
        helper.setText(R.id.tv_fragment_question_item_time, TimeUtil.formatDate(item.getCreate_time()));
        }else{
        helper.setText(R.id.tv_fragment_question_item_time, "");
        }

        }
}

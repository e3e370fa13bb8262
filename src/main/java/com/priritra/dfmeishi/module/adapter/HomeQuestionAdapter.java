/*
 * Shows up to three QuestionBean rows. Each row has the question text, an answerer line that
 * appears only for answered questions, and an HTML line with the look count and the value.
 * getCount caps the rows at three, and getView uses that capped count to decide which row hides
 * its divider. Views are reused through a ViewHolder kept in the row tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.QuestionBean;

import java.util.ArrayList;

public class HomeQuestionAdapter extends BaseAdapter {
    private String TAG = "HomeQuestionAdapter";
    private Activity activity;
    private ArrayList<QuestionBean> questions;

    public HomeQuestionAdapter(Activity activity, ArrayList<QuestionBean> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // The count is capped at three, e.g. six questions give 3, so getView is only asked for
        // positions 0 to 2.
        if (questions.size() <= 3) {
            return questions.size();
        } else {
            return 3;
        }
    }

    @Override
    public QuestionBean getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionBean question = questions.get(position);
        ViewHolder vh;
        // A new row is inflated and its four views are cached in the tag. A reused row reads them
        // back, and every view is rebound below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_home_question, null);
            vh = new ViewHolder();
            vh.descTV = (TextView) convertView.findViewById(R.id.tv_question);
            vh.anserNameTV = (TextView) convertView.findViewById(R.id.tv_anser);
            vh.valueTV = (TextView) convertView.findViewById(R.id.tv_value);
            vh.dividerV = convertView.findViewById(R.id.v_divider);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.descTV.setText(question.getDesc());
        // The answerer line appears only when an answerer object exists and isAnswer is true.
        // Otherwise it is hidden, which also clears it on reused rows.
        if (question.getAnser() != null&&question.isAnswer()) {
            vh.anserNameTV.setVisibility(View.VISIBLE);
            vh.anserNameTV.setText(question.getAnser().getName() + "  已回答");
        } else {
            vh.anserNameTV.setVisibility(View.GONE);
        }
        // The line is built as HTML so the two numbers render in red. For example, a look count of
        // 12 and a value of 5 show 12 and 5 in red within the fixed text. Both values go into the
        // markup as they are.
        vh.valueTV.setText(Html.fromHtml("<font color='#e90033'>" + question.getLookCount() + "</font>人已围观  问题价值<font color='#e90033'>" + question.getValue() + "</font>美币"));
        // Hides the divider only at the last visible row. The else branch restores it on reused
        // rows.
        if (position == getCount() - 1) {
            // With five questions getCount returns 3, so only the row at position 2 drops its
            // divider.
            vh.dividerV.setVisibility(View.GONE);
        } else {
            vh.dividerV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView descTV;
        TextView anserNameTV;
        TextView valueTV;
        View dividerV;
    }
}

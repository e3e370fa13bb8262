/*
 * Feeds a ListView of collected questions. Each row gets the asker's avatar, name and formatted
 * creation time, the circusee count, the price, the comment and an answered or unanswered status.
 * Rows reuse recycled views and keep their child views in a Holder stored as the view's tag, so
 * findById runs only when a row is first inflated.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CollectionQuestionBean;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class QuestionFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<CollectionQuestionBean.DataBean> data;

    public QuestionFragmentAdapter(Context context, List<CollectionQuestionBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getView reads rows straight from the list, since getItem
        // gives null.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        CollectionQuestionBean.DataBean dataBean = data.get(i);
        // A null view means no recycled row is available, so one is inflated and its Holder is
        // built and tagged; otherwise the tagged Holder is reused.
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_question_item, null);
            holder = new Holder();
            holder.portrait = (ImageView) ViewUtil.findById(view, R.id.iv_fragment_question_item_portrait);
            holder.tvContent = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_content);
            holder.tvName = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_name);
            holder.tvStatus = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_status);
            holder.tvTime = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_time);
            holder.tvValue = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_value);
            holder.tvNum = (TextView) ViewUtil.findById(view, R.id.tv_fragment_question_item_num);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Without a user, name and time are blanked so a recycled row does not keep the previous
        // entry's values.
        if (dataBean.getUser() != null) {
            ImageUtil.loadImagView(context, dataBean.getUser().getAvatar_image(), holder.portrait);
            holder.tvName.setText(dataBean.getUser().getUsername());
            // A create_time of "0" counts as unset and is shown as empty; getCreate_time must be
            // non-null for equals.
            if (!dataBean.getCreate_time().equals("0")) {
                holder.tvTime.setText(TimeUtil.formatDate(dataBean.getCreate_time()));
            } else {
                holder.tvTime.setText("");
            }
        } else {
            holder.tvName.setText("");
            holder.tvTime.setText("");
            ImageUtil.loadImagView(context, "", holder.portrait);
        }
        holder.tvNum.setText(dataBean.getCircusee_num());
        holder.tvValue.setText(dataBean.getPrice());
        holder.tvContent.setText(dataBean.getComment());
        // Only an is_answer of "1" gives the unanswered label; any other value reads the master's
        // name, so master must be non-null then.
        if (dataBean.getIs_answer().equals("1")) {
            holder.tvStatus.setText("未回答");
        } else {
            holder.tvStatus.setText(dataBean.getMaster().getName()+"  已回答");
        }
        return view;
    }

    class Holder {
        ImageView portrait;
        TextView tvName;
        TextView tvStatus;
        TextView tvValue;
        TextView tvNum;
        TextView tvTime;
        TextView tvContent;
    }
}

/*
 * Feeds an adapter view one row per reply. getCount treats a null list as empty. getView reuses or
 * inflates item_reply, builds an HTML string with the sender and the optional addressee in blue,
 * and sets the parsed result on tv_reply_content.
 */
package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CommentBean;

import java.util.List;

/**
 * The replies under one comment, one line each: "name 回复 name: text", or "name: text" when the
 * reply answers the comment itself.
 */
public class IReplyAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CommentBean.DataBean.ReplayBean> replies;

    public IReplyAdapter(Activity activity, List<CommentBean.DataBean.ReplayBean> replies) {
        this.activity = activity;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public CommentBean.DataBean.ReplayBean getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_reply, parent, false);
        }
        TextView replyTV = (TextView) convertView.findViewById(R.id.tv_reply_content);
        CommentBean.DataBean.ReplayBean reply = replies.get(position);
        // An empty or null sender shows as 匿名用户.
        String sender = TextUtils.isEmpty(reply.getUser_name()) ? "匿名用户" : reply.getUser_name();
        StringBuilder text = new StringBuilder();
        // Names and text are HTML-escaped before they are joined, so a < or & in user input shows
        // as typed instead of being read as markup.
        text.append("<font color='#4F7BB3'>").append(Html.escapeHtml(sender)).append("</font>");
        // With no reply_user_name the line becomes "sender：text"; with one it becomes "sender 回复
        // name：text".
        if (!TextUtils.isEmpty(reply.getReply_user_name())) {
            text.append(" 回复 <font color='#4F7BB3'>").append(Html.escapeHtml(reply.getReply_user_name())).append("</font>");
        }
        // A null comment leaves just the sender and the colon.
        text.append("：").append(Html.escapeHtml(reply.getComment() == null ? "" : reply.getComment()));
        replyTV.setText(Html.fromHtml(text.toString()));
        return convertView;
    }
}

/*
 * Binds question comments into rows, each carrying a nested reply list built by an inner adapter.
 * Every row's reply area is wired to the listener set through setReplyClickListener. getView reads
 * the commenter's name and portrait behind null guards, hides the reply list when there are no
 * replies, and builds a fresh ReversionAdapter per bind. ReversionAdapter turns each reply into
 * one HTML string with the names escaped and coloured. The listener may be set or replaced at any
 * time, because clicks read the field when they happen.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CommentBean;
import com.priritra.dfmeishi.bean.home.ReversionBean;
import com.priritra.dfmeishi.interfaces.OnReplyClickListener;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.widiget.ScrollListview;

import java.util.List;

/**
 * Comments of a question: avatar, name, time, text and the replies under it; the reply button
 * hands the comment to the OnReplyClickListener. The list is the caller's own and is read live.
 */
public class CommentAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CommentBean> comments;
    /**
     * Not final and may stay null; reply clicks do nothing until one is set.
     */
    private OnReplyClickListener replyClickListener;

    public CommentAdapter(Activity activity, List<CommentBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    public void setReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public CommentBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Views are found once per inflated row and kept in the Holder on the tag.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_comment, null);
            holder = new Holder();
            holder.potraitIV = (ImageView) convertView.findViewById(R.id.iv_potrait);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentTV = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.replyLL = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.divider = convertView.findViewById(R.id.slv_divider);
            holder.replySLV = (ScrollListview) convertView.findViewById(R.id.slv_reply);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final CommentBean comment = comments.get(position);
        // A comment without a commenter yields a null name and a null portrait URL. These go on to
        // ImageUtil with the default_potrait resource and to the name fallback below.
        String name = comment.getCommenter() == null ? null : comment.getCommenter().getName();
        String portrait = comment.getCommenter() == null ? null : comment.getCommenter().getPotraitUrl();
        ImageUtil.loadCircleImageView(activity, portrait, holder.potraitIV, R.mipmap.default_potrait);
        // Both a null name and an empty name show 匿名用户.
        holder.nameTV.setText(TextUtils.isEmpty(name) ? "匿名用户" : name);
        holder.timeTV.setText(comment.getTime());
        holder.contentTV.setText(comment.getContent());
        List<ReversionBean> reversions = comment.getReveisions();
        // The divider and the reply list are shown or hidden together on every bind, so a recycled
        // row never keeps the last comment's replies. The nested adapter is built only for a
        // non-empty list, which is why ReversionAdapter has no null check.
        if (reversions != null && !reversions.isEmpty()) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.replySLV.setVisibility(View.VISIBLE);
            holder.replySLV.setAdapter(new ReversionAdapter(reversions));
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.replySLV.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, capturing this row's comment, so a recycled row
        // replies to the comment it now shows.
        holder.replyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onReplyClick(comment);
                }
            }
        });
        return convertView;
    }

    static class Holder {
        ImageView potraitIV;
        TextView nameTV;
        TextView timeTV;
        TextView contentTV;
        LinearLayout replyLL;
        View divider;
        ScrollListview replySLV;
    }

    /**
     * One line per reply: "sender 回复 receiver：text".
     */
    private class ReversionAdapter extends BaseAdapter {

        private final List<ReversionBean> reversions;

        ReversionAdapter(List<ReversionBean> reversions) {
            this.reversions = reversions;
        }

        @Override
        public int getCount() {
            // No null guard; the outer getView only builds this adapter for a non-null, non-empty
            // list.
            return reversions.size();
        }

        @Override
        public ReversionBean getItem(int position) {
            return reversions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against the reply list without being attached, so that list's layout
                // params apply.
                convertView = activity.getLayoutInflater().inflate(R.layout.item_reply, parent, false);
            }
            ReversionBean reversion = reversions.get(position);
            // Worked example: sender "A", receiver "B" and content "hi" give A 回复 B：hi, with both
            // names in the link colour. An empty receiver gives A：hi.
            StringBuilder text = new StringBuilder();
            // escapeHtml keeps characters such as < or & in names and text from being read as tags
            // by Html.fromHtml. nonNull first turns a null into an empty string.
            text.append("<font color='#4F7BB3'>").append(Html.escapeHtml(nonNull(reversion.getSenderName()))).append("</font>");
            if (!TextUtils.isEmpty(reversion.getReceiverName())) {
                text.append(" 回复 <font color='#4F7BB3'>").append(Html.escapeHtml(reversion.getReceiverName())).append("</font>");
            }
            text.append("：").append(Html.escapeHtml(nonNull(reversion.getContent())));
            ((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(Html.fromHtml(text.toString()));
            return convertView;
        }
    }

    /**
     * Maps null to an empty string, so appends never print "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

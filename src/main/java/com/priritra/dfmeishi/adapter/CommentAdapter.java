/*
 * Binds each comment and its replies to one row, building a text line per reply inside a container
 * on every bind. Taps are wired only if the listener field is set when the row is bound. Each tap
 * hands over the comment's id, the name of the person tapped, and a hint of 回复 followed by that
 * name.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

import e.d.a.c.a.BaseQuickAdapter;

import androidx.core.content.ContextCompat;

/**
 * Comments under a recipe, case or work: avatar, name, time and text, and the replies listed below
 * each comment. With an OnReplyClickListener set, a tap on a comment asks to reply to its author
 * and a tap on a reply to that reply's author (the comment's id goes along as the reply id).
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public interface OnReplyClickListener {
        void onReplyClick(String replyId, String replyName, String hintStr);
    }

    private OnReplyClickListener onReplyClickListener;

    public CommentAdapter() {
        super(R.layout.adapter_comment);
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.onReplyClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommentBean.DataBean item) {
        ImageView avatar = holder.getView(R.id.img_comment_avatar);
        ImageUtil.loadCircleImageView(getContext(), item.getUser_avatar_image(), avatar);
        holder.setText(R.id.tv_comment_name, item.getUser_name());
        holder.setText(R.id.tv_comment_time, item.getCreate_time());
        holder.setText(R.id.tv_comment_content, item.getComment());
        // The listener is checked at bind time, so a listener set later only reaches rows bound
        // after it.
        if (onReplyClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplyClickListener.onReplyClick(item.getId(), item.getUser_name(), "回复" + item.getUser_name());
                }
            });
        }
        LinearLayout replyLayout = holder.getView(R.id.ll_comment_replies);
        // A reused row still holds the previous comment's reply lines, so they are cleared before
        // any early return.
        replyLayout.removeAllViews();
        List<CommentBean.DataBean.ReplayBean> replies = item.getReply_list();
        if (replies == null || replies.isEmpty()) {
            replyLayout.setVisibility(View.GONE);
            // With no replies, the container is hidden and nothing more is built.
            return;
        }
        replyLayout.setVisibility(View.VISIBLE);
        for (final CommentBean.DataBean.ReplayBean reply : replies) {
            TextView line = new TextView(getContext());
            // With a reply target the line reads "A 回复 B：text"; without one it reads "A：text".
            String to = reply.getReply_user_name() == null ? "" : " 回复 " + reply.getReply_user_name();
            line.setText(reply.getUser_name() + to + "：" + reply.getComment());
            // setTextSize with one argument takes sp; the padding of 4 is in pixels.
            line.setTextSize(13);
            line.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            line.setPadding(0, 4, 0, 4);
            if (onReplyClickListener != null) {
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply id is the parent comment's id, not the reply's, so every reply
                        // in a thread goes under the same comment.
                        onReplyClickListener.onReplyClick(item.getId(), reply.getUser_name(), "回复" + reply.getUser_name());
                    }
                });
            }
            replyLayout.addView(line);
        }
    }
}

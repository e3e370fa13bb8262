/*
 * Binds a list of comment beans to ListView rows, one row per comment, each showing the avatar,
 * name, time, text and an inline list of the comment's replies. getView reuses inflated rows
 * through a ViewHolder kept in the view tag. It hands each reply list to a new IReplyAdapter, then
 * sizes the nested reply list to the full height of its rows with
 * setListViewHeightBasedOnChildren. A tap on a row's reply area goes to the listener set by
 * setReplyClickListener, with that row's comment.
 */
package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.widiget.ScrollListview;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Backing list read directly by getCount, getItem and getView; getCount calls size() on it
     * without a null check, so it must be non-null.
     */
    private List<Comment.DataBean> comments;
    String links,pictures,detailss,titles;
    Context context;
    private   ItemOnClickListener mItemOnClickListener;
    /**
     * Receives the comment whose reply area was tapped; it may stay null, and then taps do
     * nothing.
     */
    private OnReplyClickListener replyClickListener;

    public CommentAdapter(Activity activity, List<Comment.DataBean> comments,String links,String pictures,String detailss,String titles) {
        this.activity = activity;
        this.comments = comments;
        this.links = links;
        this.pictures = pictures;
        this.detailss = detailss;
        this.titles = titles;

    }
    public void setReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }
    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment.DataBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given, so each view state below is set on both branches of
     * its condition; otherwise a recycled row would keep the previous comment's name, replies or
     * listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Comment.DataBean commentBean = comments.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_comment, null);
            holder = new ViewHolder();
            holder.potraitIV = (ImageView) convertView.findViewById(R.id.iv_potrait);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
            holder.commentContentTV = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.replyLL = (LinearLayout) convertView.findViewById(R.id.ll_reply);

            holder.slv_divider = convertView.findViewById(R.id.slv_divider);
            holder.replySLV = (ScrollListview) convertView.findViewById(R.id.slv_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads the avatar into the round image view, with user_heard as the placeholder resource.
        ImageUtil.loadCircleImageView(activity,commentBean.getUser_avatar_image(), holder.potraitIV, R.mipmap.user_heard);
        // A null user name falls back to a fixed anonymous label; an empty string is shown as it
        // is.
        if(commentBean.getUser_name() == null){
            holder.nameTV.setText("匿名用户");
        }else{
            holder.nameTV.setText(commentBean.getUser_name());
        }

        // create_time goes through Util.mill2Date to get the text shown as the time.
        holder.timeTV.setText(Util.mill2Date(commentBean.getCreate_time()));

        holder.commentContentTV.setText(commentBean.getComment());

         // Replies show only for a non-null, non-empty list; otherwise both the divider and the
         // nested list are hidden, so a recycled row shows no stale replies.
         if (commentBean.getReply_list() != null && commentBean.getReply_list().size() > 0) {
            // A new reply adapter is built on each bind, over this comment's own reply list.
            IReplyAdapter adapter = new IReplyAdapter(activity,commentBean.getReply_list());
            holder.slv_divider.setVisibility(View.VISIBLE);
            holder.replySLV.setVisibility(View.VISIBLE);
            holder.replySLV.setAdapter(adapter);
            // Must run after setAdapter, because it measures the rows of the adapter that is now
            // set; it fixes the nested list's height so all replies show inside the outer row.
            setListViewHeightBasedOnChildren(holder.replySLV);
        } else {
             holder.replySLV.setVisibility(View.GONE);
            holder.slv_divider.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this position's final commentBean,
        // so a tap reports the comment shown now, not one from an earlier use of the row.
        holder.replyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null) {
                    replyClickListener.onReplyClick(commentBean);
                }
            }
        });

        return convertView;
    }
    /**
     * Sets a ListView's height to the sum of its rows plus its dividers, so it shows all rows
     * without scrolling on its own. Each row is built again with getView(i, null, ...) and
     * measured with measure(0, 0), which leaves width and height unspecified. Example: three rows
     * of 40 px with a 1 px divider give 120 + 1 × 2 = 122 px. It returns without change for a null
     * list or adapter; the list needs layout params, which it has when inflated as part of a
     * layout.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取LIstView对应的Adapter
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItemView = adapter.getView(i, null, listView);
            listItemView.measure(0, 0);
            totalHeight += listItemView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 dividers between count rows; with no rows this term would be
        // negative, and getView calls this only for non-empty reply lists.
        int setHeight = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        params.height = setHeight;
        listView.setLayoutParams(params);
    }
    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }
    public interface ItemOnClickListener{
        void itemOnClickListener(View view);
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private LinearLayout ll_forwarding;

        private ImageView potraitIV;
        private TextView nameTV;
        private TextView timeTV;
        private TextView commentContentTV;
        private LinearLayout replyLL;

        private View dividerV;
        private View slv_divider;

        private ScrollListview replySLV;
    }
}

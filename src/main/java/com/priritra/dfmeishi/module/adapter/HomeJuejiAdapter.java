/*
 * Shows up to three TieziBean posts. Each row has the author's avatar and name, the title, up to
 * three pictures, the time, the comment count and, for the signed-in user's own posts, a delete
 * action. Pressing delete records the post id and asks the presenter to delete it. The adapter is
 * registered with the default EventBus from construction, and drops that post from its list when a
 * MessageEvent of type 1830 arrives on the main thread. unregisterEventbus has to be called when
 * the adapter is no longer used, because the bus keeps a reference to registered subscribers.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.TieziBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.mvp.home.IHomeManagerPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeJuejiAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<TieziBean> ties;
    private IHomeManagerPresenter presenter;
    /**
     * Holds the id of the post whose deletion was last requested; an empty string means nothing is
     * pending. A second press before the event arrives replaces the first id, so only the latest
     * post is removed.
     */
    private String deleteTieziId = "";

    public HomeJuejiAdapter(Activity activity, ArrayList<TieziBean> ties, IHomeManagerPresenter presenter) {
        this.activity = activity;
        this.ties = ties;
        this.presenter = presenter;
        if (!EventBus.getDefault().isRegistered(HomeJuejiAdapter.this)) {
            EventBus.getDefault().register(HomeJuejiAdapter.this);
        }
    }

    @Override
    public int getCount() {
        // The row count is capped at three, e.g. ten posts show three. After a removal in
        // receiveData, the next post in the list moves into view.
        if (ties.size() <= 3) {
            return ties.size();
        } else {
            return 3;
        }
    }

    @Override
    public TieziBean getItem(int position) {
        return ties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TieziBean item = ties.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_home_tiezi, null);
            holder = new ViewHolder();
            holder.potraitCV = (ImageView) convertView.findViewById(R.id.cv_potrait);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentTV = (TextView) convertView.findViewById(R.id.tv_content);
            holder.picsLL = (LinearLayout) convertView.findViewById(R.id.ll_pics);
            holder.pic1IV = (ImageView) convertView.findViewById(R.id.iv_pic1);
            holder.pic2IV = (ImageView) convertView.findViewById(R.id.iv_pic2);
            holder.pic3IV = (ImageView) convertView.findViewById(R.id.iv_pic3);
            holder.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
            holder.commentCountTV = (TextView) convertView.findViewById(R.id.tv_comment_count);
            holder.deleteTV = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clearing the avatar first stops a recycled row from showing the previous author's
        // picture while the new one loads.
        holder.potraitCV.setImageResource(0);
        ImageUtil.loadCircleImageView(activity, item.getAuthor().getPotraitUrl(), holder.potraitCV, R.mipmap.default_potrait);
        holder.nameTV.setText(item.getAuthor().getName());
        holder.contentTV.setText(item.getTitle());
        //图片设置
        holder.picsLL.setVisibility(View.GONE);
        // A null or empty list of picture URLs leaves the whole picture row hidden.
        ArrayList<String> picUrls = item.getPicUrls();
        if (picUrls != null && picUrls.size() > 0) {
            holder.picsLL.setVisibility(View.VISIBLE);
            // All three slots are reset to INVISIBLE, which keeps their space, so a recycled row
            // never keeps pictures from an earlier post. The loop then shows one slot per URL. For
            // example, two URLs fill the first two slots and leave the third blank, and the break
            // stops the loop after the third slot.
            holder.pic1IV.setVisibility(View.INVISIBLE);
            holder.pic2IV.setVisibility(View.INVISIBLE);
            holder.pic3IV.setVisibility(View.INVISIBLE);
            for (int i = 0; i < picUrls.size(); i++) {
                if (i == 0) {
                    holder.pic1IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic1IV);
                } else if (i == 1) {
                    holder.pic2IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic2IV);
                } else if (i == 2) {
                    holder.pic3IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic3IV);
                    break;
                }
            }
        }
        String time = item.getTime();
        holder.timeTV.setText(time);
        // Concatenating with an empty string makes a String, so the text overload of setText is
        // used rather than the one that takes a resource id.
        holder.commentCountTV.setText("" + item.getCommentCount());
        //删除
        holder.deleteTV.setVisibility(View.GONE);
        // Visibility and the listener are reset on every bind, because a recycled row may now show
        // another user's post.
        holder.deleteTV.setOnClickListener(null);
        // The stored user id defaults to an empty string, which the isEmpty check rejects, so a
        // user with no stored id never sees the delete action.
        String userId = SPUtil.getString(activity, EasteatKey.USER_ID, "");
        if (!TextUtils.isEmpty(userId) && userId.equals(item.getAuthor().getUserId())) {
            //自己的帖子才能显示删除
            holder.deleteTV.setVisibility(View.VISIBLE);
            holder.deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so the listener acts on this row's post. The id is saved
                    // before the request so that receiveData knows which entry to remove.
                    deleteTieziId = item.getId();
                    presenter.deleteJueji(item.getId());
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView potraitCV;
        TextView nameTV;
        TextView contentTV;
        LinearLayout picsLL;
        ImageView pic1IV;
        ImageView pic2IV;
        ImageView pic3IV;
        TextView timeTV;
        TextView commentCountTV;
        TextView deleteTV;
    }

    //接收信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event) {
        // Nothing happens unless a delete is pending and the event type is 1830. The first entry
        // with a matching id is removed, the pending id is cleared and the list is refreshed. If
        // no entry matches, the id stays pending.
        if (!TextUtils.isEmpty(deleteTieziId) && 1830 == event.getEventType()) {
            for (int i = 0; i < ties.size(); i++) {
                if (deleteTieziId.equals(ties.get(i).getId())) {
                    ties.remove(i);
                    deleteTieziId = "";
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * This stops receiveData from being called. Call it before the adapter is dropped so the
     * default bus no longer references it.
     */
    public void unregisterEventbus() {
        if (EventBus.getDefault().isRegistered(HomeJuejiAdapter.this)) {
            EventBus.getDefault().unregister(HomeJuejiAdapter.this);
        }
    }
}

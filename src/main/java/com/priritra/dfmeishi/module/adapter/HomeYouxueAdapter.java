/*
 * Feeds a list view with at most the first three entries of a list shared with the caller, each
 * row showing author portrait, name, title, up to three pictures, time and comment count from the
 * post layout. Views are reused through a tagged holder, so every bind first resets what it later
 * sets. For entries whose author id equals the saved user id a delete control is shown; tapping it
 * stores the id and asks the presenter to delete it. The adapter registers itself on the default
 * EventBus when built, removes the stored entry when the expected event arrives, and stays
 * registered until unregisterEventbus runs.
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

public class HomeYouxueAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference; removals in receiveData change the caller's list too.
     */
    private ArrayList<TieziBean> ties;
    private IHomeManagerPresenter presenter;

    /**
     * Registers once; the isRegistered check skips the call if this adapter is already subscribed.
     */
    public HomeYouxueAdapter(Activity activity, ArrayList<TieziBean> ties, IHomeManagerPresenter presenter){
        this.activity = activity;
        this.ties = ties;
        this.presenter = presenter;
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getCount() {
        // Row count is the list size capped at three: eight entries give three rows, one entry
        // gives one.
        return ties.size() <= 3 ? ties.size() : 3;
    }

    @Override
    public TieziBean getItem(int position) {
        // Safe index range follows from getCount, which never exceeds the list size.
        return ties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the delete listener can capture this entry.
        final TieziBean bean = ties.get(position);
        ViewHolder holder;
        // A new row is inflated and its views cached in a holder; a reused row reads the holder
        // from its tag.
        if(convertView == null){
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
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears the previous portrait so a reused row doesn't show another author while the new
        // image loads.
        holder.potraitCV.setImageResource(0);
        ImageUtil.loadCircleImageView(activity, bean.getAuthor().getPotraitUrl(), holder.potraitCV, R.mipmap.default_potrait);
        holder.nameTV.setText(bean.getAuthor().getName());
        holder.contentTV.setText(bean.getTitle());
        // Reset first so a reused row that had pictures shows none when this entry has none.
        holder.picsLL.setVisibility(View.GONE);
        ArrayList<String> picUrls = bean.getPicUrls();
        if(picUrls != null && picUrls.size() > 0){
            holder.picsLL.setVisibility(View.VISIBLE);
            // Each slot starts invisible and keeps its space; one url reveals only pic1, leaving
            // the other two blank.
            holder.pic1IV.setVisibility(View.INVISIBLE);
            holder.pic2IV.setVisibility(View.INVISIBLE);
            holder.pic3IV.setVisibility(View.INVISIBLE);
            for(int i=0; i<picUrls.size(); i++){
                if(i == 0){
                    holder.pic1IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic1IV);
                }else if(i == 1){
                    holder.pic2IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic2IV);
                }else if(i == 2){
                    holder.pic3IV.setVisibility(View.VISIBLE);
                    ImageUtil.loadImagView(activity, picUrls.get(i), holder.pic3IV);
                    // Leaves the loop after the third slot; urls past the third are never shown.
                    break;
                }
            }
        }
        holder.timeTV.setText(bean.getTime());
        // The "" turns the count into text so setText doesn't read the number as a resource id.
        holder.commentCountTV.setText(bean.getCommentCount() + "");
        // Reset on each bind so a reused row never carries another entry's delete action.
        holder.deleteTV.setVisibility(View.GONE);
        holder.deleteTV.setOnClickListener(null);
        // An empty default can never match, so rows stay without delete when no user id is saved.
        String myId = SPUtil.getString(activity, EasteatKey.USER_ID, "");
        if(!TextUtils.isEmpty(myId) && myId.equals(bean.getAuthor().getUserId())){
            holder.deleteTV.setVisibility(View.VISIBLE);
            holder.deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the presenter call so the later event can find the entry to
                    // remove.
                    deleteTieziId = bean.getId();
                    presenter.deleteYouxue(bean.getId());
                }
            });
        }
        return convertView;
    }

    /**
     * 删除帖子之后需要移除这个数据，并且刷新界面
     */
    private String deleteTieziId = "";
    /**
     * Delivered on the main thread since it edits the list and refreshes. Does nothing when no id
     * is pending; for type 1830 it removes the first matching entry, clears the id and refreshes.
     * An id not found in the list stays pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(MessageEvent event){
        if(TextUtils.isEmpty(deleteTieziId)){
            return;
        }
        int type = event.getEventType();
        // 1830: delete-post success event
        if(1830 == type){
            for(int i=0; i<ties.size(); i++){
                TieziBean b = ties.get(i);
                if(deleteTieziId.equals(b.getId())){
                    ties.remove(i);
                    deleteTieziId = "";
                    notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Must be called when the adapter is done, since the default bus keeps a reference to it.
     */
    public void unregisterEventbus(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Holds the row's looked-up views so binding skips findViewById.
     */
    class ViewHolder{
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
}

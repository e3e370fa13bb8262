/*
 * Binds recipe rows into a RecyclerView and can add a header view at position 0 and a footer view
 * at the end. getItemCount adds one row for each of the header and footer that is set, and
 * getItemViewType maps each position to header, footer or normal. Data rows read songs at position
 * - 1 so that the header row is skipped. The header and footer are single views, each wrapped
 * directly in a holder, while normal rows inflate video_item; clicks on rows go to the listener
 * given through setOnItemClieckLinster.
 */
package com.priritra.dfmeishi.module.video.vadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyVideoHolder> {

    private View mHeaderView;
    private View mFooterView;
    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    Context context;
    List<VideoBean.DataBean> songs;
    private OnItemClieckLinster onItemClieckLinster;

    public View getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }


    @Override
    public int getItemViewType(int position) {
        // With neither extra view set, every position is a data row.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // With 5 rows plus a header and a footer there are 7 positions: 0 is the header, 6 is the
        // footer and 1 to 5 are rows.
        if (position == getItemCount()-1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public VideoAdapter(Context context,List<VideoBean.DataBean> songs){
        this.context=context;
        this.songs=songs;

    }

    @Override
    public MyVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The stored header and footer views themselves become the holder's item view; they are
        // not inflated here.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            return new MyVideoHolder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new MyVideoHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item,parent,false);
        MyVideoHolder myListViewHolder = new MyVideoHolder(view);
        return myListViewHolder;
    }


    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public void onBindViewHolder(final MyVideoHolder holder, final int position) {
        int itemType = getItemViewType(position);

        if (itemType == TYPE_NORMAL) {
            if (holder instanceof MyVideoHolder) {

                // position 1 shows songs.get(0), because the header takes position 0.
                holder.video_title.setText(songs.get(position-1).getName());
                holder.video_details.setText(songs.get(position-1).getComment());
                Glide.with(context).load(songs.get(position-1).getImage()).into(holder.simpleDraweeView);
                // Listeners are set only if a callback exists at bind time, and the position they
                // report is the adapter position, header included.
                if (onItemClieckLinster != null) {
                    //点击事件
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            onItemClieckLinster.onItemClickListener(holder.itemView, position);
                        }
                    });
                    //长按事件
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press reports the same callback as a click. Returning true
                            // consumes the long press.
                            onItemClieckLinster.onItemClickListener(holder.itemView, position);
                            return true;
                        }
                    });
                }

            }
            return;
        } else if (itemType == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {

        if(mHeaderView == null && mFooterView == null){
            return songs.size();
        }else if(mHeaderView == null && mFooterView != null){
            return songs.size() + 1;
        }else if(mHeaderView != null && mFooterView == null){
            return songs.size() + 1;
        }else {
            // With 10 rows and both extra views, the count is 12.
            return songs.size() + 2;
        }
    }

    public class MyVideoHolder extends RecyclerView.ViewHolder {
        ImageView simpleDraweeView;
        TextView video_title,video_details;
        public MyVideoHolder(View itemView) {
            super(itemView);
            // Header and footer holders skip the lookups, which leaves the row fields null for
            // them.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return ;
            }
            simpleDraweeView= (ImageView) itemView.findViewById(R.id.video_img);
            video_title= (TextView) itemView.findViewById(R.id.video_title);
            video_details= (TextView) itemView.findViewById(R.id.video_details);
        }
    }

    /**
     * Receives the clicked row's view and its adapter position, which counts the header row.
     */
    public interface OnItemClieckLinster{

        void onItemClickListener(View v,int position);
    }

}

/*
 * Binds the entries of a VideoBean.DataBean list to video_item rows in a RecyclerView, with an
 * optional header and footer view supplied by the caller. getItemCount adds one slot for each
 * extra view that is set. getItemViewType marks the first and last slots as header and footer once
 * either view is set. onCreateViewHolder wraps the caller's view for those types or inflates a row
 * otherwise, and onBindViewHolder fills only normal rows, reading the list at position - 1 to skip
 * the header slot.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.video.vadapter.VideoAdapter;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;

import java.util.List;

public class SuperAdapter extends RecyclerView.Adapter<SuperAdapter.SuperAdapteraa> {
    public  View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * The setters do not notify the adapter; the caller must call notifyDataSetChanged afterwards
     * so the count includes the new view.
     */
    public  void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public  View getmFooterView() {
        return mFooterView;
    }

    public  void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    private View mHeaderView;
    private View mFooterView;
    /**
     * item显示类型
     */
    public static final int TYPE_HEADER = 0;  //头部
    public static final int TYPE_NORMAL = 2;   //普通布局
    public static final int TYPE_FOOTER = 1;   //底部


    Context context;
    List<VideoBean.DataBean> list;

    public SuperAdapter(Context context, List<VideoBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Once either view is set, position 0 is reported as header and the last position as footer,
     * whichever of the two is actually set.
     */
    @Override
    public int getItemViewType(int position) {
        //没有头部和底部
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public SuperAdapteraa onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperAdapteraa holder = null;
        // Header and footer holders wrap the caller's own view instead of inflating a copy.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new SuperAdapteraa(mHeaderView);
        }else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new SuperAdapteraa(mFooterView);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
            holder = new SuperAdapteraa(layout);
        }
        return holder;
    }


    public void setOnItemClieckLinster(VideoAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    private VideoAdapter.OnItemClieckLinster onItemClieckLinster;

    @Override
    public void onBindViewHolder(SuperAdapteraa holder, final int position) {


        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof SuperAdapteraa) {
                //加载正常数据
                holder.video_title.setText(list.get(position - 1).getName());
                holder.video_details.setText(list.get(position - 1).getComment());
                Glide.with(context).load(list.get(position - 1).getImage()).into(holder.simpleDraweeView);
                if (onItemClieckLinster != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the adapter position, which counts the header
                            // slot, so the receiver subtracts one to index the list, as SuperView
                            // does.
                            onItemClieckLinster.onItemClickListener(holder.itemView, position);
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onItemClieckLinster.onItemClickListener(holder.itemView, position);
                            // Returning true consumes the long press, so the click listener
                            // does not also fire when the finger lifts.
                            return true;
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with both views give 12 slots, with the header at 0, items at 1 to 10
        // and the footer at 11. With only one view set, the count is 11.
        return (mHeaderView == null && mFooterView == null) ? list.size()
                : (mHeaderView == null && mFooterView != null) ? list.size() + 1
                : (mHeaderView != null && mFooterView == null) ? list.size() + 1 : list.size() + 2;
    }

    public class SuperAdapteraa extends RecyclerView.ViewHolder {
        ImageView simpleDraweeView;
        TextView video_title;
        TextView video_details;

        public SuperAdapteraa(View itemView) {
            super(itemView);
            // Header and footer views skip the child lookups, so their holders keep null image and
            // text fields. onBindViewHolder binds only normal rows and never touches those fields.
            if (itemView == mHeaderView) {

            } else if (itemView == mFooterView) {

            } else {
                simpleDraweeView = (ImageView) itemView.findViewById(R.id.video_img);
                video_title = (TextView) itemView.findViewById(R.id.video_title);
                video_details = (TextView) itemView.findViewById(R.id.video_details);
            }

        }


    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View v, int pos);
    }

}

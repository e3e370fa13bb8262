/*
 * Shows a fixed set of three cards in a RecyclerView, each with an image, a title and a view-count
 * line taken at the same index from three parallel string lists. Clicks and long clicks go to a
 * MyAdapter.OnItemClieckLinster if one was set before the row was bound.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;

import java.util.ArrayList;

public class Home_CTPAdapter extends RecyclerView.Adapter<Home_CTPAdapter.Home_CTPholder> {
    Context context;
    View view;
    /**
     * The lists are read in parallel by position, so index i of each list belongs to the same
     * card.
     */
    ArrayList<String> home_CTP_tvlist, home_CTP_imglist, home_ctp_liulanlist;
    private MyAdapter.OnItemClieckLinster onItemClieckLinster;

    public Home_CTPAdapter(Context context, ArrayList<String> home_CTP_tvlist, ArrayList<String> home_CTP_imglist, ArrayList<String> home_ctp_liulanlist) {
        this.context = context;
        this.home_CTP_tvlist = home_CTP_tvlist;
        this.home_CTP_imglist = home_CTP_imglist;
        this.home_ctp_liulanlist = home_ctp_liulanlist;
    }
    //写点击监听

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public Home_CTPholder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_ctpitem, parent, false);

        return new Home_CTPholder(view);
    }

    @Override
    public void onBindViewHolder(final Home_CTPholder holder, final int position) {
        holder.home_ctp_tv.setText(home_CTP_tvlist.get(position));
        // The count string is shown with the label 浏览 appended as is.
        holder.home_ctp_liulan.setText(home_ctp_liulanlist.get(position)+"浏览");
        // Each entry of the image list goes straight to Glide as the load source, and the
        // placeholder stays until the image loads.
        Glide.with(context)
                .load(home_CTP_imglist.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_ctp_img);

        // The listener is read at bind time, so rows bound before a listener is set get no click
        // handling.
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count is fixed at three whatever the list sizes, so each of the three lists needs at
        // least three entries or binding throws IndexOutOfBoundsException.
        return 3;
    }

    public class Home_CTPholder extends RecyclerView.ViewHolder {

        ImageView home_ctp_img ;
        TextView home_ctp_tv;
        TextView home_ctp_liulan;

        public Home_CTPholder(View view) {
            super(view);
            home_ctp_img = view.findViewById(R.id.home_ctp_img);
            home_ctp_tv = view.findViewById(R.id.home_ctp_tv);
            // The count text view is found by the id liulan, not by an id with the home_ctp_
            // prefix.
            home_ctp_liulan = view.findViewById(R.id.liulan);
        }
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}

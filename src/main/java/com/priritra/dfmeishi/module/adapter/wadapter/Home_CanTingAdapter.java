/*
 * Shows restaurant cards in a RecyclerView, each with a name and an image taken at the same index
 * from two parallel string lists. The row count follows the image list. A
 * MyAdapter.OnItemClieckLinster set before binding receives clicks and long clicks carrying the
 * row view and the bound position.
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

public class Home_CanTingAdapter extends RecyclerView.Adapter<Home_CanTingAdapter.Home_CanTingHolder> {
   Context context;
   /**
    * Holds only the row inflated last, because each onCreateViewHolder call overwrites it.
    */
   View view;
   ArrayList<String> home_canting_tvlist, home_canting_imglist;
   private MyAdapter.OnItemClieckLinster onItemClieckLinster;

    public Home_CanTingAdapter(Context context, ArrayList<String> home_canting_tvlist, ArrayList<String> home_canting_imglist) {
        this.context = context;
        this.home_canting_tvlist = home_canting_tvlist;
        this.home_canting_imglist = home_canting_imglist;
    }

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public Home_CanTingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_cantingitem, parent, false);

        return new Home_CanTingHolder(view);
    }

    @Override
    public void onBindViewHolder(final Home_CanTingHolder holder, final int position) {
        // The name list must be at least as long as the image list, because each bind reads it at
        // the same position.
        holder.home_canting_tv.setText(home_canting_tvlist.get(position));
        // Unlike Home_CaipuAdapter, this load keeps the memory cache on, and SOURCE keeps the
        // downloaded original on disk.
        Glide.with(context)
                .load(home_canting_imglist.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_canting_img);
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when the row was bound and is not updated if items
                    // move later.
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // Returning false leaves the long press unconsumed by this handler.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return home_canting_imglist.size();
    }

    public class Home_CanTingHolder extends RecyclerView.ViewHolder {
        ImageView home_canting_img;
        TextView home_canting_tv;

        public Home_CanTingHolder(View view) {
            super(view);
            home_canting_img = view.findViewById(R.id.home_canting_img);
            home_canting_tv = view.findViewById(R.id.home_canting_tv);
        }
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}

/*
 * Shows at most the first six managers of the bean, each row a cover image loaded through Glide
 * from a fixed host plus the entry's cover_pic, and its name with the first seven characters
 * dropped. Clicks and long presses reach a listener set through setOnItemClieckLinster, attached
 * when each row is bound and passed the bound position.
 */
package com.priritra.dfmeishi.module.adapter;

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
import com.priritra.dfmeishi.bean.home.MagazineHomeBean;

/**
 * RecyclerView adapter for up to six manager entries read from magazineHomeBean.
 */
public class MagazineHomeManagerAdapter extends RecyclerView.Adapter<MagazineHomeManagerAdapter.MyManagerHodler> {
    /**
     * Null until set; a row bound before the listener exists keeps no click handlers until it is
     * rebound.
     */
    private OnItemClieckLinster onItemClieckLinster;
    /**
     * Only the latest inflated row is kept here; each onCreateViewHolder replaces it.
     */
    View view;
    Context context;
    /**
     * Read on every bind and count, so the adapter follows later changes to its manager list once
     * notified.
     */
    MagazineHomeBean.DataBean magazineHomeBean;

    public MagazineHomeManagerAdapter(Context context, MagazineHomeBean.DataBean magazineHomeBean) {
        this.context = context;
        this.magazineHomeBean=magazineHomeBean;

    }

    public void setOnItemClieckLinster(MagazineHomeManagerAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MagazineHomeManagerAdapter.MyManagerHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the parent's layout params apply but RecyclerView adds the row
        // itself.
        view = LayoutInflater.from(context).
                inflate(R.layout.magazine_homemanagers, parent, false);
        return new MagazineHomeManagerAdapter.MyManagerHodler(view);
    }

    @Override
    public void onBindViewHolder(final MagazineHomeManagerAdapter.MyManagerHodler holder, final int position) {

        // Skips the memory cache and keeps the source image on disk, showing the placeholder until
        // the load finishes. position indexes getManager() directly, within the count from
        // getItemCount().
        Glide.with(context).load("http://img.sample-host.example/" + magazineHomeBean.getManager().get(position).getCover_pic()).
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_Managerrecycler_img);
        String name = magazineHomeBean.getManager().get(position).getName();
        // Drops the first seven characters, so "ABCDEFGHello" becomes "Hello". A name shorter than
        // seven characters is shown whole.
        String substring = name.length()>=7?name.substring(7):name;
        holder.home_Managerrecycler_tv.setText(substring);

        if (onItemClieckLinster != null) {
//「用于监听点击条目」
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the position captured at bind time, not one looked up at click time.
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // Not consuming the long press means the ordinary click also fires when the
                    // finger lifts.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // Six rows at most, and no more than the list holds.
        return Math.min(6, magazineHomeBean.getManager().size());

    }

    /**
     * Receives row clicks and long presses with the row view and its bound position.
     */
    public interface OnItemClieckLinster {
        void onItemClickListener(View itemView, int postion);


        void onItemLongClickListener(View itemView, int postion);
    }

    /**
     * Finds the text and image views once when the row is created.
     */
    public class MyManagerHodler extends RecyclerView.ViewHolder {

        TextView home_Managerrecycler_tv;
        ImageView home_Managerrecycler_img;

        public MyManagerHodler(View itemView) {
            super(itemView);
            home_Managerrecycler_tv = (TextView) itemView.findViewById(R.id.home_Managerrecycler_tv);
            home_Managerrecycler_img = (ImageView) itemView.findViewById(R.id.home_Managerrecycler_img);
        }
    }
}

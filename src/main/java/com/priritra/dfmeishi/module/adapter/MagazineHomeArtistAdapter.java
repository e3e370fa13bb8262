/*
 * Shows at most the first six artists of the bean, each row a cover image loaded through Glide
 * from a fixed host plus the entry's cover_pic, and its name trimmed by seven characters. A
 * listener given through setOnItemClieckLinster is attached to each row at bind time for click and
 * long press, reporting the bound position.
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
 * RecyclerView adapter for up to six artist entries read from dataBean.
 */
public class MagazineHomeArtistAdapter extends RecyclerView.Adapter<MagazineHomeArtistAdapter.MyArtistaHodler> {
    /**
     * Stays null until set; rows bound while it is null get no click handlers until they are bound
     * again.
     */
    private OnItemClieckLinster onItemClieckLinster;
    /**
     * Holds only the most recently inflated row, overwritten on each onCreateViewHolder.
     */
    View view;
    Context context;
    /**
     * Read on every bind and count, so changes to its artist list show after the adapter is
     * notified.
     */
    MagazineHomeBean.DataBean dataBean;

    public MagazineHomeArtistAdapter(Context context, MagazineHomeBean.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;

    }

    public void setOnItemClieckLinster(MagazineHomeArtistAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MagazineHomeArtistAdapter.MyArtistaHodler onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent with attachToRoot false so the parent's layout params apply
        // while RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).
                inflate(R.layout.magazine_homeartist, parent, false);
        return new MagazineHomeArtistAdapter.MyArtistaHodler(view);
    }

    @Override
    public void onBindViewHolder(final MagazineHomeArtistAdapter.MyArtistaHodler holder, final int position) {

        // Skips the memory cache and keeps the source image on disk, showing the placeholder until
        // the load finishes. position indexes getArtist() directly and stays below its size.
        Glide.with(context).load("http://img.sample-host.example/" + dataBean.getArtist().get(position).getCover_pic()).
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_Artistarecycler_img);

        String name = dataBean.getArtist().get(position).getName();
        // Drops the first seven characters, so "ABCDEFGHello" becomes "Hello". A name shorter than
        // seven characters is shown whole.
        String substring = name.length()>=7?name.substring(7):name;
        holder.home_Artistarecycler_title.setText(substring);
        if (onItemClieckLinster != null) {
//「用于监听点击条目」
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position as it was when this row was bound.
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so on release the click
                    // handler also runs.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // At most six rows, fewer if the list is shorter.
        return Math.min(6, dataBean.getArtist().size());

    }

    /**
     * Callback for row clicks and long presses, each given the row view and its bound position.
     */
    public interface OnItemClieckLinster {
        void onItemClickListener(View itemView, int position);


        void onItemLongClickListener(View itemView, int position);
    }

    /**
     * Looks up the title and image views once per created row.
     */
    public class MyArtistaHodler extends RecyclerView.ViewHolder {

        TextView home_Artistarecycler_title;
        ImageView home_Artistarecycler_img;

        public MyArtistaHodler(View itemView) {
            super(itemView);
            home_Artistarecycler_title = (TextView) itemView.findViewById(R.id.home_Artistarecycler_title);
            home_Artistarecycler_img = (ImageView) itemView.findViewById(R.id.home_Artistarecycler_img);
        }
    }
}

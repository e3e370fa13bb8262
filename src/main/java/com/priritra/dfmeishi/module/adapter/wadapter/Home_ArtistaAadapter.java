/*
 * Shows artist cards in a RecyclerView, loading each cover image with Glide and showing a
 * shortened artist name. All data comes from the single Bean.DataBean given to the constructor,
 * and each row reads the artist entry at its position. A listener set through
 * setOnItemClieckLinster receives clicks and long clicks with the row view and the position bound
 * to it.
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
import com.priritra.dfmeishi.bean.recycler_bean.Bean;

/**
 * Cover and name come from getArtist(), while the row count comes from getManager(), capped at
 * the size of the artist list.
 */
public class Home_ArtistaAadapter extends RecyclerView.Adapter<Home_ArtistaAadapter.MyArtistaHodler> {

   Context context;
   /**
    * Holds only the last inflated row, because each onCreateViewHolder call overwrites it.
    */
   View view;
   Bean.DataBean artistBean;
   private OnItemClieckLinster onItemClieckLinster;

    public Home_ArtistaAadapter(Context context, Bean.DataBean artistBean) {
        this.context = context;
        this.artistBean = artistBean;
    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MyArtistaHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_artista, parent, false);
        return new MyArtistaHodler(view);
    }

    @Override
    public void onBindViewHolder(final MyArtistaHodler holder, final int position) {
        // The cover path is appended to a fixed base address. Skipping the memory cache makes each
        // bind decode the image again, while SOURCE keeps the downloaded original on disk so that
        // a rebind does not fetch it again. The placeholder shows until the image arrives.
        Glide.with(context)
                .load("http://img.foodsite.example/" + artistBean.getArtist().get(position).getCover_pic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_Artistarecycler_img);
        // Drops the first 7 characters; for example, a 10-character name keeps its last 3. A name
        // of 7 characters or fewer yields an empty title.
        String name=artistBean.getArtist().get(position).getName();
        String s=name.substring(Math.min(7, name.length()));
        holder.home_Artistarecycler_title.setText(s);
        // The listener is attached only if it was set before binding, so a later setter call
        // reaches only rows bound after it.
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
                    // Returning false leaves the long press unconsumed by this handler.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // 条目数取自 manager 列表的长度，且不超过 artist 列表的长度
        return Math.min(artistBean.getManager().size(), artistBean.getArtist().size());
    }

    public class MyArtistaHodler extends RecyclerView.ViewHolder {
        TextView home_Artistarecycler_title;
        ImageView home_Artistarecycler_img;

        /**
         * Both views are looked up once per holder, so binding does not search the layout again.
         */
        public MyArtistaHodler(View view) {
            super(view);
            home_Artistarecycler_title = view.findViewById(R.id.home_Artistarecycler_title);
            home_Artistarecycler_img = view.findViewById(R.id.home_Artistarecycler_img);
        }
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}

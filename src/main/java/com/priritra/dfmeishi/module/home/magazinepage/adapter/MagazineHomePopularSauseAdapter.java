/*
 * Shows up to three sauce entries from a MagazineHomeBean.DataBean in a RecyclerView, each row
 * with a cover image loaded by Glide and a name. The adapter reads the sauce list straight from
 * the bean it was built with, so rows reflect that list at the moment they bind. An optional
 * OnItemClieckLinster receives taps and long presses along with the row's bound position.
 */
package com.priritra.dfmeishi.module.home.magazinepage.adapter;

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

public class MagazineHomePopularSauseAdapter extends RecyclerView.Adapter<MagazineHomePopularSauseAdapter.MyArtistaHodler>{
    Context context;
    private OnItemClieckLinster onItemClieckLinster;
    MagazineHomeBean.DataBean dataBean;
    /**
     * Holds the last row view inflated by onCreateViewHolder; each new holder overwrites it.
     */
    View view;

    public MagazineHomePopularSauseAdapter(Context context, MagazineHomeBean.DataBean dataBean) {
        this.context=context;
        this.dataBean = dataBean;
    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    /**
     * Callback pair for row taps and long presses; both receive the row's itemView and its
     * position.
     */
    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }

    @Override
    public MyArtistaHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params while RecyclerView attaches it itself.
        view = LayoutInflater.from(context).inflate(R.layout.magazine_homeartist, parent, false);
        return new MyArtistaHodler(view);
    }

    /**
     * The cover URL is the fixed image host plus cover_pic; Glide skips its memory cache, keeps
     * the source file in its disk cache and shows default_pic until the image loads.
     */
    @Override
    public void onBindViewHolder(final MyArtistaHodler holder, final int position) {
        // Positions index directly into the sauce list; getItemCount keeps them within it.
        Glide.with(context).load("http://img.foodapp.example/" +dataBean.getSauce().get(position).getCover_pic())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_Artistarecycler_img);
        holder.home_Artistarecycler_title.setText(dataBean.getSauce().get(position).getName());
        // Listeners are attached only if a listener was set before this row bound; setting one
        // later affects only rows bound after that.
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so the callback reports the
                    // index the row had when it was bound.
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // Returning false tells the view that the long press was not consumed.
                    return false;
                }
            });

        }
    }
    @Override
    public int getItemCount() {
        // At most three rows, fewer if the sauce list is shorter.
        return Math.min(3, dataBean.getSauce().size());
    }
    /**
     * Caches one row's title and image views so binding does not search the view tree again.
     */
    public class MyArtistaHodler extends RecyclerView.ViewHolder {
        TextView home_Artistarecycler_title;
        ImageView home_Artistarecycler_img;
        public MyArtistaHodler(View itemView) {
            super(itemView);
            home_Artistarecycler_title=itemView.findViewById(R.id.home_Artistarecycler_title);
            home_Artistarecycler_img=itemView.findViewById(R.id.home_Artistarecycler_img);
        }
    }
}

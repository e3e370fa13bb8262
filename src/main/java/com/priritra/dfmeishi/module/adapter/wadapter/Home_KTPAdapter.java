/*
 * Presents three rows in the home_ktpitem layout from title, image URL and view-count lists that
 * share an index. onCreateViewHolder inflates a row, and its holder caches one image and two text
 * views. onBindViewHolder fills those views, loads the image through Glide with a placeholder, and
 * hooks click and long-click handlers to the MyAdapter-typed listener if one was set first.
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

public class Home_KTPAdapter extends RecyclerView.Adapter<Home_KTPAdapter.Home_KTPholder> {

    Context context;
    /**
     * Replaced by every inflated row; nothing in binding reads it.
     */
    View view;

    ArrayList<String> home_KTP_tvlist ;
    ArrayList<String> home_KTP_imglist;
    ArrayList<String> kome_ktp_liulanlist;

    /**
     * Parameters arrive as titles, images, view counts; the constructor keeps the same list
     * objects.
     */
    public Home_KTPAdapter(Context context, ArrayList<String> ktptvlist, ArrayList<String> ktpimglist, ArrayList<String> liulanlist) {

        this.context = context;
        home_KTP_tvlist = ktptvlist;
        home_KTP_imglist = ktpimglist;
        kome_ktp_liulanlist=liulanlist;
    }


    @Override
    public Home_KTPholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_ktpitem, viewGroup, false);

        return new Home_KTPholder(view);
    }


    /**
     * Null until setOnItemClieckLinster is called; binds that happen earlier leave their rows
     * without handlers.
     */
    private MyAdapter.OnItemClieckLinster onItemClieckLinster;

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public void onBindViewHolder(final Home_KTPholder holder, final int position) {
        holder.home_ktp_tv.setText(home_KTP_tvlist.get(position));
        // The view-count entry is followed by "浏览", so "45" is displayed as "45浏览".
        holder.kome_ktp_liulan.setText(kome_ktp_liulanlist.get(position)+"浏览");
        // Original data is cached on disk (SOURCE), default_pic fills the view during loading,
        // then the image fades in.
        Glide.with(context).load(home_KTP_imglist.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_ktp_img);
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
                    // Reports the row view and its bind-time position; returning false lets the
                    // same touch also end as a normal click.
                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever the lists hold: a list with fewer than three entries throws
        // on bind, and entries beyond three stay hidden.
        return 3;
    }

    public class Home_KTPholder extends RecyclerView.ViewHolder {
        ImageView home_ktp_img;
        TextView home_ktp_tv;
        TextView kome_ktp_liulan;

        public Home_KTPholder(View itemView) {
            super(itemView);

            home_ktp_img = (ImageView) itemView.findViewById(R.id.home_ktp_img);
            home_ktp_tv = (TextView) itemView.findViewById(R.id.home_ktp_tv);
            // The count text is found under the id liulan in home_ktpitem.
            kome_ktp_liulan = (TextView) itemView.findViewById(R.id.liulan);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

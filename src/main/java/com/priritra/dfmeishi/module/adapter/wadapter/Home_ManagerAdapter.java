/*
 * Renders the manager entries of a Bean.DataBean as image-and-name rows in the home_manager
 * layout. Both the row count and each row's data come from managerbean.getManager(), so that call
 * must return a list by the time the RecyclerView asks for a count. Binding builds the cover URL
 * from a fixed image host plus the entry's cover path and trims the name. It then attaches click
 * and long-click handlers if a listener of the nested interface was set beforehand.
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

public class Home_ManagerAdapter extends RecyclerView.Adapter<Home_ManagerAdapter.MyManagerHodler> {
    Context context;
    /**
     * Kept by reference; changes to its manager list show up only after the adapter is notified
     * and rows rebind.
     */
    Bean.DataBean managerbean;
    View view;

    public Home_ManagerAdapter(Context context, Bean.DataBean managerbean) {
        this.context = context;
        this.managerbean = managerbean;

    }

    @Override
    public MyManagerHodler onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.home_manager, viewGroup, false);
        return new MyManagerHodler(view);
    }

    /**
     * Typed with the interface declared at the end of this class; stays null until the setter
     * runs, and rows bound before then get no handlers.
     */
    private OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public void onBindViewHolder(final MyManagerHodler holder, final int position) {

        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this load, so each bind
        // reads from the disk cache or the network; SOURCE stores the original data on disk.
        Glide.with(context).load("http://img.images-host.example/" + managerbean.getManager().get(position).getCover_pic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_Managerrecycler_img);

        // Drops the first seven characters: "abcdefgXYZ" shows "XYZ", seven or fewer show empty text.
        String name = managerbean.getManager().get(position).getName();
        String sub1 = name.substring(Math.min(7, name.length()));

        holder.home_Managerrecycler_tv.setText(sub1);
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // As in the click handler, position is the bind-time index; returning false
                    // lets the touch finish as a click as well.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // An empty manager list yields no rows; if getManager() returns null, this call throws.
        return managerbean.getManager().size();
    }

    public class MyManagerHodler extends RecyclerView.ViewHolder {
        ImageView home_Managerrecycler_img;
        TextView home_Managerrecycler_tv;


        public MyManagerHodler(View itemView) {
            super(itemView);
            home_Managerrecycler_tv = (TextView) itemView.findViewById(R.id.home_Managerrecycler_tv);
            home_Managerrecycler_img = (ImageView) itemView.findViewById(R.id.home_Managerrecycler_img);
        }

    }

    /**
     * Implemented by callers that pass it to setOnItemClieckLinster; both methods receive the
     * tapped row view and its bind-time position.
     */
    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

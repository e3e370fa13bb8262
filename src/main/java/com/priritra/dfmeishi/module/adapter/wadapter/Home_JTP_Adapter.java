/*
 * Shows a fixed three rows built from parallel lists of title, image URL and view count, inflating
 * home_jtpitem for each row. The holder caches the three child views, so binding only sets the
 * text, starts a Glide image load and, when a listener was registered beforehand, attaches click
 * and long-click handlers that report the row view and its position.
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

public class Home_JTP_Adapter extends RecyclerView.Adapter<Home_JTP_Adapter.Home_JTPholder> {

    Context context;
    /**
     * Overwritten by each inflated row; binding reads the holder's views instead.
     */
    View view;
    ArrayList<String> home_JTP_tvlist ;
    ArrayList<String> home_JTP_imglist;
    ArrayList<String> home_JTP_liulanlist;

    /**
     * Argument order is titles, then images, then view counts; the lists are kept by reference,
     * not copied.
     */
    public Home_JTP_Adapter(Context context, ArrayList<String> TVlist, ArrayList<String> IMGlist, ArrayList<String> liulanlist) {
        this.context = context;
        home_JTP_tvlist = TVlist;
        home_JTP_imglist = IMGlist;
        home_JTP_liulanlist=liulanlist;
    }


    @Override
    public Home_JTPholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_jtpitem, viewGroup, false);

        return new Home_JTPholder(view);
    }

    private MyAdapter.OnItemClieckLinster onItemClieckLinster;

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }


    @Override
    public void onBindViewHolder(final Home_JTPholder holder, final int position) {
        holder.home_jtp_tv.setText(home_JTP_tvlist.get(position));
        // Appends the label "浏览" after the count, so "120" is shown as "120浏览".
        holder.home_jtp_liulan.setText(home_JTP_liulanlist.get(position)+"浏览");
        Glide.with(context).load(home_JTP_imglist.get(position))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_jtp_img);
        // Without a registered listener no handlers are set, so the setter must run before rows
        // bind for clicks to be reported.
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
                    // Returning false leaves the long press unconsumed, so the click handler also
                    // fires when the touch is released.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count is three regardless of list sizes: entries past index 2 never appear, and each
        // list needs at least three entries or get(position) throws.
        return 3;
    }

    public class Home_JTPholder extends RecyclerView.ViewHolder {
        ImageView home_jtp_img;
        TextView home_jtp_tv;
        TextView home_jtp_liulan;
        public Home_JTPholder(View itemView) {
            super(itemView);
            home_jtp_img = (ImageView) itemView.findViewById(R.id.home_jtp_img);
            home_jtp_tv = (TextView) itemView.findViewById(R.id.home_jtp_tv);
            // The count view is looked up by the id liulan inside the home_jtpitem layout.
            home_jtp_liulan = (TextView) itemView.findViewById(R.id.liulan);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }

}

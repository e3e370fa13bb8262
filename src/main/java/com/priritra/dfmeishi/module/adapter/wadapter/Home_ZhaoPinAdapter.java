/*
 * Binds a title list and an image URI list into home_zhaopinitem rows, index for index, with the
 * title list deciding how many rows exist. The image is set by parsing each string into a Uri and
 * handing it to the view's setImageURI, with no image library involved. Click and long-click
 * handlers are attached per bind only when a listener of MyAdapter's interface was registered
 * first.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

import java.util.ArrayList;

public class Home_ZhaoPinAdapter extends RecyclerView.Adapter<Home_ZhaoPinAdapter.Home_ZhaoPinHolder> {

    Context context;
    /**
     * Overwritten by each row that onCreateViewHolder inflates.
     */
    View view;
    ArrayList<String> home_zhaopin_tvlist;

    ArrayList<String> home_zhaopin_imglist;

    /**
     * Titles come before images; both lists are kept by reference, not copied.
     */
    public Home_ZhaoPinAdapter(Context context, ArrayList<String> zhaopin_tvlist, ArrayList<String> zhaopin_imglist) {

        this.context = context;
        home_zhaopin_tvlist = zhaopin_tvlist;
        home_zhaopin_imglist =zhaopin_imglist;
    }

    @Override
    public Home_ZhaoPinHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.home_zhaopinitem, viewGroup, false);
        return new Home_ZhaoPinHolder(view);
    }

    /**
     * Null until setOnItemClieckLinster runs; rows bound before that keep no handlers.
     */
    private MyAdapter.OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public void onBindViewHolder(final Home_ZhaoPinHolder holder, final int position) {
        holder.home_zhaopin_tv.setText(home_zhaopin_tvlist.get(position));
        // Uri.parse does not validate its input, so any string is accepted here; how an unusual
        // value displays depends on the view's setImageURI, and no placeholder or caching is
        // applied on this path.
        Uri uri= Uri.parse(home_zhaopin_imglist.get(position));
        holder.home_zhaopin_img.setImageURI(uri);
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
                    // Returning false lets the same touch also end in the click handler.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The title list sets the row count, so the image list must hold at least as many entries
        // or get(position) throws.
        return home_zhaopin_tvlist.size();
    }

    public class Home_ZhaoPinHolder extends RecyclerView.ViewHolder {
        ImageView home_zhaopin_img;
        TextView home_zhaopin_tv;

        public Home_ZhaoPinHolder(View itemView) {
            super(itemView);
            home_zhaopin_img=(ImageView) itemView.findViewById(R.id.home_zhaopin_img);
              home_zhaopin_tv = (TextView) itemView.findViewById(R.id.home_zhaopin_tv);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

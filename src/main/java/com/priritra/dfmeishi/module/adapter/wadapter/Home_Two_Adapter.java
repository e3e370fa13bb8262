/*
 * Shows one image per entry of a URL list in rv_two_item rows, using the list size as the row
 * count. Glide loads each image with its default settings, and click and long-click handlers are
 * attached only when a MyAdapter-typed listener was registered before binding.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;

import java.util.List;

public class Home_Two_Adapter extends RecyclerView.Adapter<Home_Two_Adapter.MyTwoViewHolder> {
    View view;
    List<String> twolist;
    Context context;

    /**
     * Takes the list first and the context second; the list is kept by reference.
     */
    public Home_Two_Adapter(List<String> twolist, Context context) {
        this.twolist = twolist;
        this.context = context;
    }

    @Override
    public MyTwoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.rv_two_item, viewGroup, false);
        return new MyTwoViewHolder(view);
    }

    private MyAdapter.OnItemClieckLinster onItemClieckLinster;

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }


    @Override
    public void onBindViewHolder(final MyTwoViewHolder holder, final int position) {


        // No placeholder or disk cache strategy is set, so no placeholder appears while loading
        // and Glide's default caching applies.
        Glide.with(context)
                .load(twolist.get(position))

                .into(holder.two_img);

        // Handlers are set only if the listener exists at bind time; they report the row view and
        // its bind-time position.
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
                    // Returning false leaves the long press unconsumed, so releasing the touch
                    // also runs the click callback.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; the list must not be null when the count is requested.
        return twolist.size();
    }

    public class MyTwoViewHolder extends RecyclerView.ViewHolder {
        ImageView two_img;

        public MyTwoViewHolder(View itemView) {
            super(itemView);

            two_img =(ImageView) itemView.findViewById(R.id.two_img);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

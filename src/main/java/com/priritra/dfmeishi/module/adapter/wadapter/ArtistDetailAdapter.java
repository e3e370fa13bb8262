/*
 * Binds a list of plain strings into a RecyclerView, with one row per string inflated from the
 * artist_detail layout. The host passes the list to the constructor and may register a listener
 * through setOnItemClieckLinster, after which newly bound rows forward clicks and long clicks with
 * the row view and its position.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

import java.util.ArrayList;

public class ArtistDetailAdapter extends RecyclerView.Adapter<ArtistDetailAdapter.MyArtistDetailHodler> {

    Context context;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    View view;
    /**
     * The constructor stores the caller's list by reference, so later changes to it show up on the
     * next count or bind.
     */
    ArrayList<String> homeArtistBeanArrayList;
    private OnItemClieckLinster onItemClieckLinster;

    public ArtistDetailAdapter(Context context, ArrayList<String> homeArtistBeanArrayList) {
        this.context = context;
        this.homeArtistBeanArrayList = homeArtistBeanArrayList;
    }

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MyArtistDetailHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.artist_detail, parent, false);
        return new MyArtistDetailHodler(view);
    }

    @Override
    public void onBindViewHolder(final MyArtistDetailHodler holder, final int position) {
        holder.artist_detail_rvtv.setText(homeArtistBeanArrayList.get(position));
        // The listener is read at bind time, so rows bound before a listener is set get no click
        // handling until they are bound again.
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound; it is not looked up
                    // again at click time.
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
        // The row count equals the list size, so an empty list shows no rows.
        return homeArtistBeanArrayList.size();
    }


    public class MyArtistDetailHodler extends RecyclerView.ViewHolder {

        TextView artist_detail_rvtv;

        public MyArtistDetailHodler(View view) {
            super(view);
            artist_detail_rvtv = view.findViewById(R.id.artist_detail_rvtv);
        }
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}

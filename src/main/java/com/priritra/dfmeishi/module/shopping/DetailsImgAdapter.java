/*
 * Shows two parallel string lists as RecyclerView rows. Each commodity_commodity_rv_item row gets
 * the entry at the same index from detailsimglist in one TextView and from neirongimglist in the
 * other, and only detailsimglist sets the row count.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

import java.util.ArrayList;

public class DetailsImgAdapter extends RecyclerView.Adapter<DetailsImgAdapter.DetailsImgHolder>{
    private ArrayList<String>detailsimglist;
    private ArrayList<String>neirongimglist;
    Context context;
    /**
     * Holds the most recently inflated row; onCreateViewHolder overwrites it on every call.
     */
    View view;

    public DetailsImgAdapter(Context context, ArrayList<String> detailsimglist, ArrayList<String> neirongimglist) {
        this.context = context;
        this.detailsimglist = detailsimglist;
        this.neirongimglist = neirongimglist;
    }

    @Override
    public DetailsImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view=LayoutInflater.from(context).inflate(R.layout.commodity_commodity_rv_item,parent,false);
        DetailsImgHolder holder=new DetailsImgHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsImgHolder holder, int position) {
        // Position indexes both lists, so neirongimglist needs at least as many entries as
        // detailsimglist or get throws IndexOutOfBoundsException.
        holder.details_catalogue_item.setText(detailsimglist.get(position));
        holder.details_content_item.setText(neirongimglist.get(position));
    }

    @Override
    public int getItemCount() {
        return detailsimglist.size();
    }

   /**
    * Looks up the row's views once at creation, so binding only has to set text.
    */
   public class DetailsImgHolder extends RecyclerView.ViewHolder{
        TextView details_catalogue_item;
        View lastline;
        TextView details_content_item;
        public DetailsImgHolder(View itemView) {
            super(itemView);
            details_catalogue_item = itemView.findViewById(R.id.details_catalogue_item);
            lastline = itemView.findViewById(R.id.lastline);
            details_content_item = itemView.findViewById(R.id.details_content_item);
        }
    }
}

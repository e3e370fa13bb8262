/*
 * RecyclerView adapter that shows one text row per NewsBennn, using each item's name. The list
 * reference is stored as given, so items the caller adds to it later appear once the adapter is
 * rebound or notified.
 */
package com.priritra.dfmeishi.module.gaofang;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MaxViewholder>{
    List<NewsBennn> list;
    Context context;
    public MyAdapter(List<NewsBennn> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MaxViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // without being attached; the RecyclerView attaches it itself.
        MaxViewholder maxViewholder = new MaxViewholder(LayoutInflater.from(context).inflate(R.layout.item_max,parent,false));

        return maxViewholder;
    }

    @Override
    public void onBindViewHolder(MaxViewholder holder, int position) {
holder.tv.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MaxViewholder extends RecyclerView.ViewHolder{
        TextView tv;
        public MaxViewholder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}

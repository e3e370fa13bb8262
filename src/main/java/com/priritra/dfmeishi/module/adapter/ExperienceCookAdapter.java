/*
 * Shows the cookbooks of an ExperiencedBean in a RecyclerView, each row with an image loaded
 * through Glide and the cookbook name. Every read goes through
 * experiencedBean.getData().getCookbook(), so the bean, its data and the list must be non-null
 * before the list is laid out. The click listener must be set before rows are bound, because
 * onBindViewHolder attaches row listeners only when one is present.
 */
package com.priritra.dfmeishi.module.adapter;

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
import com.priritra.dfmeishi.bean.mine.ExperiencedBean;

public class ExperienceCookAdapter extends RecyclerView.Adapter<ExperienceCookAdapter.MyMemberHodler> {
    ExperiencedBean experiencedBean;
    private Context context;
    View view;

    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    private OnItemClieckLinster onItemClieckLinster;
    public ExperienceCookAdapter(Context context, ExperiencedBean experiencedBean) {
        this.context = context;
        this.experiencedBean = experiencedBean;
    }

    @Override
    public MyMemberHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the most recently inflated row in the field view, replaced each time a new holder
        // is created.
        view = LayoutInflater.from(context).inflate(R.layout.tiyan_member, parent, false);
        MyMemberHodler vh = new MyMemberHodler(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyMemberHodler holder, final int position) {
        // skipMemoryCache keeps these images out of Glide's memory cache, SOURCE stores the
        // fetched original on disk, and default_pic is shown both while loading and on failure.
        Glide.with(context).load(experiencedBean.getData().getCookbook().get(position).getImage())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .error(R.mipmap.default_pic)
                .placeholder(R.mipmap.default_pic)
                .into(holder.experience_img);
        holder.experience_tv.setText(experiencedBean.getData().getCookbook().get(position).getName());
        if (onItemClieckLinster != null) {
            // position is the value captured at bind time, so after inserts or removals without a
            // rebind the callbacks report the old index.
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
                    // Returning false leaves the long press unconsumed, so releasing the press can
                    // also fire the click listener.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return experiencedBean.getData().getCookbook().size();
    }

    public class MyMemberHodler extends RecyclerView.ViewHolder {
        TextView experience_tv;
        ImageView experience_img;

        public MyMemberHodler(View itemView) {
            super(itemView);
            experience_tv = (TextView) itemView.findViewById(R.id.experience_tv);
            experience_img = (ImageView) itemView.findViewById(R.id.experience_img);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

/*
 * Adapter that shows the case list of an ExperiencedBean as rows of an image and a title. Item
 * count and each row's content come directly from experiencedBean.getData().getCaseX(), so the
 * bean and its data must be in place before the list is laid out. A click listener, if set before
 * rows are bound, receives clicks and long presses with the row's position.
 */
package com.priritra.dfmeishi.module;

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
import com.priritra.dfmeishi.module.adapter.ExperienceCookAdapter;

public class ExperienceManagerAdapter extends RecyclerView.Adapter<ExperienceManagerAdapter.MyMemberHodler> {
    /**
     * Held by reference, not copied; changes to its list show only after the adapter is notified.
     */
    ExperiencedBean experiencedBean;
    private Context context;
    /**
     * Holds the most recently inflated row view; each holder keeps its own.
     */
    View view;

    public ExperienceManagerAdapter(Context context, ExperiencedBean experiencedBean) {
        this.context = context;
        this.experiencedBean = experiencedBean;
    }

    private ExperienceCookAdapter.OnItemClieckLinster onItemClieckLinster;

    /**
     * Takes ExperienceCookAdapter's listener type, not the interface declared in this class. Rows
     * already bound keep what they had at bind time, so set this before the list is shown.
     */
    public void setOnItemClieckLinster(ExperienceCookAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MyMemberHodler onCreateViewHolder(ViewGroup parent, final int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.tiyan_member, parent, false);
        MyMemberHodler myMemberHodler = new MyMemberHodler(view);
        return myMemberHodler;

    }

    @Override
    public void onBindViewHolder(final MyMemberHodler holder, final int position) {
        // Glide skips the memory cache and keeps the source image on disk; default_pic shows while
        // loading and on failure.
        Glide.with(context).load(experiencedBean.getData().getCaseX().get(position).getImage()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(holder.experience_img);
        holder.experience_tv.setText(experiencedBean.getData().getCaseX().get(position).getTitle());
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time.
                    onItemClieckLinster.onItemClickListener(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemLongClickListener(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // also fire on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return experiencedBean.getData().getCaseX().size();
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
        void onItemClickListener(View view, int postion);

        void onItemLongClickListener(View view, int postion);
    }


}

/*
 * Shows recipe cards in a RecyclerView, each with an image, a name, a price without its decimals
 * and a sales figure, all read at the same index from four parallel string lists. The row count
 * follows the image list. A MyAdapter.OnItemClieckLinster set before binding receives clicks and
 * long clicks with the row view and the position.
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

public class Home_CaipuAdapter extends RecyclerView.Adapter<Home_CaipuAdapter.MyCaipuHodler> {

   private Context context;
   View view;
    private ArrayList<String> home_caipu_img, home_caipu_tv, home_caipu_tvbody,home_cppricelist;
    private  MyAdapter.OnItemClieckLinster onItemClieckLinster;

    /**
     * The argument order differs from the field order: names come first, then images, then sales
     * figures, then prices.
     */
    public Home_CaipuAdapter(Context context, ArrayList<String> home_caipu_tv,ArrayList<String> home_caipu_img ,ArrayList<String> home_caipu_tvbody,ArrayList<String> home_cppricelist) {
        this.context = context;
        this.home_caipu_tv= home_caipu_tv;
        this.home_caipu_img = home_caipu_img;
        this.home_caipu_tvbody = home_caipu_tvbody;
        this.home_cppricelist=home_cppricelist;
    }
    //写点击监听

    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public MyCaipuHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_caipuitem, parent,false);

        return new MyCaipuHodler(view);
    }

    @Override
    public void onBindViewHolder(final MyCaipuHodler holder, final int position) {
        holder.home_caipurecycler_tv.setText(home_caipu_tv.get(position));
        // The memory cache is skipped, so each bind decodes the image again. The default picture
        // is shown both while the image loads and if loading fails.
        Glide.with(context)
                .load(home_caipu_img.get(position))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .error(R.mipmap.default_pic)
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_caipurecycler_img);
        // 去掉价格的小数部分
        String price=home_cppricelist.get(position);
        // For example, "12.50" has its dot at index 2 and becomes "12", while "8" has no dot and
        // stays "8"; only the first dot counts.
        int dot=price.indexOf(".");
        String s=dot>=0?price.substring(0,dot):price;

        // The trimmed price gets the suffix 红豆, and the sales line gets the prefix 销量, both as
        // given.
        holder.home_caipurecycler_tv_body.setText(s+"红豆");
        // home_caipu_tvbody supplies the sales figure, not the price.
        holder.home_caipurecycler_tv_body_xiaoliang.setText("销量"+home_caipu_tvbody.get(position));
        if (onItemClieckLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClieckLinster.onItemClickListener(holder.itemView,position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemLongClickListener(holder.itemView,position);
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Every other list must be at least as long as the image list, because each bind reads all
        // four lists at the same position.
        return home_caipu_img.size();
    }

    public class MyCaipuHodler extends RecyclerView.ViewHolder {
        ImageView home_caipurecycler_img;
        TextView home_caipurecycler_tv;
        TextView home_caipurecycler_tv_body;
        TextView home_caipurecycler_tv_body_xiaoliang;

        public MyCaipuHodler(View view) {
            super(view);
            home_caipurecycler_img =  view.findViewById(R.id.home_caipurecycler_img);
            home_caipurecycler_tv =view.findViewById(R.id.home_caipurecycler_tv);
            home_caipurecycler_tv_body=view.findViewById(R.id.home_caipurecycler_tv_body);
            home_caipurecycler_tv_body_xiaoliang=view.findViewById(R.id.home_caipurecycler_tv_body_xiaoliang);
        }
    }

    public interface OnItemClieckLinster {

        void onItemClickListener(View v, int position);

        void onItemLongClickListener(View v, int position);
    }
}

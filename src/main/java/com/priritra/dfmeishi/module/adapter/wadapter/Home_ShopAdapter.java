/*
 * Fills home_shopitem rows from parallel lists of image URL, current price, product name and
 * original price, with the row count taken from the image list. onCreateViewHolder inflates a row,
 * and its holder caches the four views. onBindViewHolder writes both prices with a currency sign,
 * strikes through the original price and loads the picture with Glide. When a listener was set
 * first, it also attaches click handlers that report the row view and position.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.graphics.Paint;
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

public class Home_ShopAdapter extends RecyclerView.Adapter<Home_ShopAdapter.Home_ShopHolder> {
    Context context;
    /**
     * Only the last inflated row is held here; each new holder replaces it.
     */
    View view;
    private ArrayList<String> home_shop_tvlist;
    private ArrayList<String> home_shop_imglist;
    private ArrayList<String> home_shop_tvhlist;
    private ArrayList<String> home_shop_name;
    private ArrayList<String> home_shop_yuanjia;

    /**
     * Positional order matters: images, tvhlist, current prices, names, original prices; swapping
     * two lists puts, for example, names in the price field without any error.
     */
    public Home_ShopAdapter(Context context, ArrayList<String> imglist, ArrayList<String> tvhlist, ArrayList<String> tvlist, ArrayList<String> shop_name, ArrayList<String> shop_yuanjia) {
        this.context = context;
        this.home_shop_imglist = imglist;
        this.home_shop_tvhlist = tvhlist;
        this.home_shop_tvlist = tvlist;
        this.home_shop_name=shop_name;
        this.home_shop_yuanjia=shop_yuanjia;
    }

    @Override
    public Home_ShopHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.home_shopitem, viewGroup, false);
        return new Home_ShopHolder(view);
    }

    /**
     * Remains null until the setter runs, so rows bound earlier get no click handlers.
     */
    private MyAdapter.OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }
    @Override
    public void onBindViewHolder(final Home_ShopHolder holder, final int position) {
        // Shows the current-price entry with "￥ " (with a space); the struck-through field below
        // shows the original-price entry with "￥" and no space.
        holder.home_shop_tv.setText("￥ "+home_shop_tvlist.get(position));
        holder.home_shop_name.setText(home_shop_name.get(position));
        holder.home_shop_yuanjia.setText("￥"+home_shop_yuanjia.get(position));
        // Set on every bind so recycled rows keep the line; setFlags replaces the paint's whole
        // flag set with STRIKE_THRU_TEXT_FLAG alone rather than adding to it.
        holder.home_shop_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Glide keeps the original download on disk (SOURCE), shows default_pic until the image
        // arrives, then cross-fades it in.
        Glide.with(context).load(home_shop_imglist.get(position)).
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_shop_img);
        // Handlers capture the position at bind time and report the whole row view, not the child
        // that was touched.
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
                    // Returning false means the long press is not consumed, so the release also
                    // triggers onItemClickListener.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Every other list is read with the same index, so each must be at least as long as the
        // image list or binding throws IndexOutOfBoundsException.
        return home_shop_imglist.size();
    }

    public class Home_ShopHolder extends RecyclerView.ViewHolder {
        ImageView home_shop_img;
        TextView home_shop_tv;
        TextView home_shop_name;
        TextView home_shop_yuanjia;

        public Home_ShopHolder(View itemView) {
            super(itemView);
            home_shop_img = (ImageView) itemView.findViewById(R.id.home_shop_img);
            home_shop_tv = (TextView) itemView.findViewById(R.id.home_shop_tv);
            home_shop_name = (TextView) itemView.findViewById(R.id.home_shop_name);
            home_shop_yuanjia = (TextView) itemView.findViewById(R.id.home_shop_yuanjia);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

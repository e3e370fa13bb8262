/*
 * Binds four parallel string lists (image URL, title, sales count, price) into home_guanliitem
 * rows, with one shared index per row. onCreateViewHolder inflates a row, and its holder caches
 * the four child views. onBindViewHolder fills those views, loads the picture with Glide and, only
 * when a listener was registered beforehand, attaches click handlers that report the row view and
 * position.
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

public class Home_GuanliAdapter extends RecyclerView.Adapter<Home_GuanliAdapter.Home_GuanliHodler> {

    Context context;
    /**
     * Holds only the most recently inflated row; every onCreateViewHolder call overwrites it.
     */
    View view;

    private ArrayList<String> home_guanli_tvlist;
    private ArrayList<String> home_guanli_imglist;
    private ArrayList<String> home_guanli_liulanlist;
    private ArrayList<String> home_guanli_pricelist;

    /**
     * Argument order is images, titles, sales counts, prices; the lists are kept by reference, so
     * edits to them appear once rows rebind.
     */
    public Home_GuanliAdapter(Context context, ArrayList<String> img, ArrayList<String> tv, ArrayList<String> liulan, ArrayList<String> hprice) {

        this.context = context;
        home_guanli_imglist = img;
        home_guanli_tvlist = tv;
        home_guanli_liulanlist=liulan;
        home_guanli_pricelist=hprice;
    }


    @Override
    public Home_GuanliHodler onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.home_guanliitem, viewGroup, false);

        return new Home_GuanliHodler(view);
    }

    /**
     * Typed with MyAdapter's listener interface rather than the nested one below, and stays null
     * until the setter runs.
     */
    private MyAdapter.OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(MyAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }
    @Override
    public void onBindViewHolder(final Home_GuanliHodler holder, final int position) {
        holder.home_guanli_tv.setText(home_guanli_tvlist.get(position));
        // integer part of the price
        int dot = home_guanli_pricelist.get(position).indexOf(".");
        // For "12.50" the dot is at index 2, so the field shows "12红豆"; "30" has no dot (indexOf
        // gives -1) and is shown whole as "30红豆".
        String sub = dot >= 0 ? home_guanli_pricelist.get(position).substring(0, dot) : home_guanli_pricelist.get(position);
        holder.gualiliulan.setText("销量"+home_guanli_liulanlist.get(position));
        holder.home_guanlirecycler_tv_hprice.setText(sub+"红豆");
        // SOURCE keeps the original download on disk, default_pic shows while loading, and the
        // image cross-fades in when ready.
        Glide.with(context).load(home_guanli_imglist.get(position)).
                diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .placeholder(R.mipmap.default_pic)
                .into(holder.home_guanli_img);
        // Rows bound before a listener is set get no handlers; the captured position is the index
        // this row had when it was bound.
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
                    // Returning false leaves the long press unconsumed, so releasing the touch
                    // also fires the click handler.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The image list sets the count, so a shorter title, sales or price list makes
        // get(position) throw IndexOutOfBoundsException.
        return home_guanli_imglist.size();
    }

    public class Home_GuanliHodler extends RecyclerView.ViewHolder {
        ImageView home_guanli_img;
        TextView home_guanli_tv;
        TextView home_guanlirecycler_tv_hprice;
        TextView gualiliulan;

        public Home_GuanliHodler(View itemView) {
            super(itemView);

            home_guanli_img = (ImageView) itemView.findViewById(R.id.home_guanli_img);
            home_guanli_tv = (TextView) itemView.findViewById(R.id.home_guanli_tv);
            home_guanlirecycler_tv_hprice = (TextView) itemView.findViewById(R.id.home_guanlirecycler_tv_hprice);
            gualiliulan = (TextView) itemView.findViewById(R.id.gualiliulan);
        }
    }

    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}

/*
 * RecyclerView adapter for the purchased magazine grid. Each cell shows a shortened title and a
 * cover image with rounded corners. Clicks and long presses call the same callback with the item
 * view and its position. The activity sets that callback after it sets the adapter. Item count and
 * contents both come from the bean's data list, which is held for the adapter's whole life.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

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
import com.priritra.dfmeishi.bean.mine.MyBuyMagazineBean;
import com.priritra.dfmeishi.utils.CornersTransform;

public class MyBuyMagazineAdapter extends RecyclerView.Adapter<MyBuyMagazineAdapter.MyBuyMagazineHolder> {
    /**
     * Holds only the most recently inflated cell and is overwritten on each onCreateViewHolder.
     */
    View view;
    Context context;
    MyBuyMagazineBean myBuyMagazineBean;


    public MyBuyMagazineAdapter(Context context, MyBuyMagazineBean myBuyMagazineBean){
        this.context = context;
        this.myBuyMagazineBean = myBuyMagazineBean;
    }
    @Override
    public MyBuyMagazineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and false leaves attaching to RecyclerView.
        view = LayoutInflater.from(context).inflate(R.layout.magazine_more, parent, false);

        return new MyBuyMagazineAdapter.MyBuyMagazineHolder(view);
    }
    /**
     * Callback that the activity uses to route a tapped item.
     */
    public interface OnItemClieckLinster{
        void onItemClickListener(View itemView, int position);
    }
    private MyBuyMagazineAdapter.OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(MyBuyMagazineAdapter.OnItemClieckLinster onItemClieckLinster){
        this.onItemClieckLinster = onItemClieckLinster;
    }
    @Override
    public void onBindViewHolder(MyBuyMagazineHolder holder, int position) {
        String title=myBuyMagazineBean.getData().get(position).getName();
        // Names with either keyword lose their first 7 characters, and names with "《" lose their
        // first 10. For example, a 12-character name with a keyword shows its last 5. Names
        // shorter than the cut are shown in full.
        if(title.contains("烹饪艺术家") && title.length() >= 7){
            String substring = title.substring(7);
            holder.magazinemoretv.setText(substring);
        }else if(title.contains("餐饮经理人") && title.length() >= 7){
            String substring = title.substring(7);
            holder.magazinemoretv.setText(substring);
        }else if(myBuyMagazineBean.getData().get(position).getName().contains("《") && myBuyMagazineBean.getData().get(position).getName().length() >= 10){
            String substring1 = myBuyMagazineBean.getData().get(position).getName().substring(10);
            holder.magazinemoretv.setText(substring1);
        }else {
            holder.magazinemoretv.setText(myBuyMagazineBean.getData().get(position).getName());
        }
        // The cover path is appended to a fixed image host. skipMemoryCache skips the memory
        // cache, so each bind reloads from disk. SOURCE caches the original download, so the
        // corner transform is applied again after each load. The placeholder shows until the image
        // arrives.
        Glide.with(context)
                .load("http://img.app-server.example/" + myBuyMagazineBean.getData().get(position).getCover_pic())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .transform(new CornersTransform(context))
                .placeholder(R.mipmap.default_pic)
                .into(holder.magazinemore_img);
        // Listeners are attached only if a callback is already set when the item binds.
        if (onItemClieckLinster != null ) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time.
                    onItemClieckLinster.onItemClickListener(holder.itemView,position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClieckLinster.onItemClickListener(holder.itemView,position);

                    // Returning true consumes the long press, so lifting the finger
                    // afterwards does not run the click listener.
                    return true;
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One cell per entry in the bean's data list.
        return myBuyMagazineBean.getData().size();
    }

    /**
     * Caches the title and cover views so binding does not search the layout again.
     */
    public class MyBuyMagazineHolder extends RecyclerView.ViewHolder {
        ImageView magazinemore_img;
        TextView magazinemoretv;
        public MyBuyMagazineHolder(View itemView) {
            super(itemView);

            magazinemoretv = (TextView) itemView.findViewById(R.id.magazinemoretv);
            magazinemore_img = (ImageView) itemView.findViewById(R.id.magazinemore_img);

        }
    }
}

/*
 * Binds a magazine list from a MagazineMoreBean to rows showing a shortened title, a cover image
 * loaded from a fixed image host, and a corner badge for subscribed items. The bean's data list is
 * read again on every bind and count, so the bean must stay non-null with its data and list in
 * place. A caller-set OnItemClieckLinster receives clicks and long clicks with the row position,
 * and it is wired up only during binding.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.utils.CornersTransform;

public class MagazineMoreAdapter extends RecyclerView.Adapter<MagazineMoreAdapter.MyMagazineMoreHolder> {
    Context context;
    MagazineMoreBean magazineMoreBeanList;
    View view;
    /**
     * Scratch copy of the subscribe flag of the row being bound, overwritten on each bind.
     */
    String Identification;
    /**
     * Type flag from the caller; only "1" lets the subscription badge appear.
     */
    String leixing;
    public MagazineMoreAdapter(Context context, MagazineMoreBean magazineMoreBeanList,String leixing){
        this.context=context;
        this.magazineMoreBeanList=magazineMoreBeanList;
        this.leixing=leixing;
    }



    private OnItemClieckLinster onItemClieckLinster;
    public void setOnItemClieckLinster(OnItemClieckLinster onItemClieckLinster){
        this.onItemClieckLinster=onItemClieckLinster;
    }
    /**
     * Callback for row taps; both methods get the row's item view and the adapter position
     * captured at bind time.
     */
    public interface OnItemClieckLinster{
        void onItemClickListener(View view, int position);
        void onItemLongClickListener(View view, int position);
    }


    @Override
    public MyMagazineMoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view=LayoutInflater.from(context).inflate(R.layout.magazine_more,parent,false);
        return new MagazineMoreAdapter.MyMagazineMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyMagazineMoreHolder holder, final int position) {



        Identification=magazineMoreBeanList.getData().getMagazine_list().get(position).getSubscribe();
        // Badge rule: shown only when leixing is "1" and the row's subscribe is "1". Example:
        // leixing "2" with subscribe "1" hides it, as does a missing subscribe.
        if(Identification==null){
            holder.magazine_jiaobiao.setVisibility(View.GONE);
        }else if(leixing.equals("1")&&(Identification.equals("1"))){
            holder.magazine_jiaobiao.setVisibility(View.VISIBLE);
        }else{
            holder.magazine_jiaobiao.setVisibility(View.GONE);
        }

        // The branch order matters: a name holding both a keyword and "《" takes the keyword
        // branch. A name shorter than the cut, 7 or 10 characters, is shown whole.
        if(magazineMoreBeanList.getData().getMagazine_list().get(position).getName()!=null){

            if(magazineMoreBeanList.getData().getMagazine_list().get(position).getName().contains("烹饪艺术家")){
                String name=magazineMoreBeanList.getData().getMagazine_list().get(position).getName();
                // Example: a 12-character name containing this keyword shows its last 5
                // characters, since the first 7 are cut.
                String c=name.length()>=7?name.substring(7):name;
                holder.magazinemoretv.setText(c);
            }else if(magazineMoreBeanList.getData().getMagazine_list().get(position).getName().contains("餐饮经理人")){
                String name=magazineMoreBeanList.getData().getMagazine_list().get(position).getName();
                String c=name.length()>=7?name.substring(7):name;
                holder.magazinemoretv.setText(c);
            }else  if(magazineMoreBeanList.getData().getMagazine_list().get(position).getName().contains("《")){
                String name=magazineMoreBeanList.getData().getMagazine_list().get(position).getName();
                // Names with "《" lose their first 10 characters instead.
                String c=name.length()>=10?name.substring(10):name;
                holder.magazinemoretv.setText(c);
            }else{
                holder.magazinemoretv.setText(magazineMoreBeanList.getData().getMagazine_list().get(position).getName());
            }

        }

        // The cover URL is the image host plus cover_pic; the memory cache is skipped while the
        // source is kept on disk, the image cross-fades in with CornersTransform applied, and the
        // default picture shows until it arrives.
        Glide.with(context).load("http://img.site.example/"+magazineMoreBeanList.getData().getMagazine_list().get(position).getCover_pic()).skipMemoryCache( true ).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().transform(new BitmapTransformation[]{new CornersTransform(context)}).placeholder(R.mipmap.default_pic).into(holder.magazinemore_img);



        // Listeners are attached only if one was set before this row was bound; setting it later
        // reaches only rows bound afterwards.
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
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still run when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Rows and count come from the same magazine list, so bound positions stay in range while
        // that list is unchanged.
        return magazineMoreBeanList.getData().getMagazine_list().size();
    }

    public class MyMagazineMoreHolder extends RecyclerView.ViewHolder {
        TextView magazinemoretv;
        ImageView magazinemore_img;
        ImageView magazine_jiaobiao;


        public MyMagazineMoreHolder(View itemView) {
            super(itemView);
            magazinemoretv = (TextView) itemView.findViewById(R.id.magazinemoretv);
            magazinemore_img = (ImageView) itemView.findViewById(R.id.magazinemore_img);
            magazine_jiaobiao = (ImageView) itemView.findViewById(R.id.magazine_jiaobiao);
        }
    }
}

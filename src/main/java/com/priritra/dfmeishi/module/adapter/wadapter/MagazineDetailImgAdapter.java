/*
 * Feeds a RecyclerView of page images given as URL strings, one zoomable SubsamplingScaleImageView
 * per row. Glide downloads each URL to a file, and the file path is handed to the view, which
 * decodes large images in tiles instead of as one bitmap.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.priritra.dfmeishi.R;

import java.io.File;
import java.util.List;

public class MagazineDetailImgAdapter extends RecyclerView.Adapter<MagazineDetailImgAdapter.MyDtailimgHodler> {
    Context context;
    List<String> magazineDetailImgBeans;
    View view;

    public MagazineDetailImgAdapter(Context context, List<String> magazineDetailImgBeans){
        this.context=context;
        this.magazineDetailImgBeans=magazineDetailImgBeans;
    }
    @Override
    public MyDtailimgHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        view= LayoutInflater.from(context).inflate(R.layout.magazinedetailimg,parent,false);
        return new MagazineDetailImgAdapter.MyDtailimgHodler(view);
    }

    @Override
    public void onBindViewHolder(final MagazineDetailImgAdapter.MyDtailimgHodler holder, int i) {
        final String url = magazineDetailImgBeans.get(i);
        // The URL is kept as the view's tag so a late download can tell whether the recycled
        // holder still shows this row.
        holder.magazinedetail_ssv.setTag(url);
        Glide.with(context)
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        // Example: row 3 starts a download and the holder is reused for row 9
                        // before it finishes; the tag now holds row 9's URL, so row 3's file is
                        // dropped.
                        if (!url.equals(holder.magazinedetail_ssv.getTag())) {
                            return;
                        }
                        // Opens the page at scale 1, centred on the image's top-left corner, with
                        // no rotation.
                        holder.magazinedetail_ssv.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(1F, new PointF(0, 0), 0));
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per URL; the list is held by reference, not copied, so changes to it need a
        // notify call from whoever owns it.
        return magazineDetailImgBeans.size();
    }

    public class MyDtailimgHodler extends RecyclerView.ViewHolder {
        ImageView magazinedetail_imga;
        SubsamplingScaleImageView  magazinedetail_ssv;



        public MyDtailimgHodler(View itemView) {
            super(itemView);
            magazinedetail_imga = (ImageView) itemView.findViewById(R.id.magazinedetail_imga);
            magazinedetail_ssv = (SubsamplingScaleImageView) itemView.findViewById(R.id.magazinedetail_ssv);
        }
    }
}

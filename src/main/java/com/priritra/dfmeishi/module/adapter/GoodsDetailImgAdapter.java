/*
 * Shows a list of goods detail images, each in a SubsamplingScaleImageView. Each bind asks Glide
 * only to download the image file, into a SimpleTarget stored in the holder. When the file is
 * ready, its path is handed to the scale view, which decodes it in tiles. This suits tall images
 * that a normal ImageView would have to load whole. In every row the plain ImageView is hidden and
 * touches on the scale view are consumed.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.io.File;
import java.util.List;

public class GoodsDetailImgAdapter extends RecyclerView.Adapter<GoodsDetailImgAdapter.ImgHolder> {

    private Context context;
    private List<GoodsDetail.DataBean.ImageListBean> image_list;


    public GoodsDetailImgAdapter(Context context, List<GoodsDetail.DataBean.ImageListBean> image_list) {
        this.context = context;
        this.image_list = image_list;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ImgHolder(LayoutInflater.from(context).inflate(R.layout.fragment_goods_detail_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImgHolder holder, int position) {
        // Clearing the target left from a previous bind cancels that pending download, so a late
        // result for the old item cannot replace this row's new image.
        if (holder.target != null) {
            Glide.clear(holder.target);
        }
        // downloadOnly delivers the cached file instead of a decoded bitmap, and its absolute path
        // becomes a URI image source for the scale view.
        holder.target = new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                holder.subsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
            }
        };
        Glide.with(context).load(image_list.get(position).getImage()).downloadOnly(holder.target);


        // Returning true consumes every touch event, so the scale view gets no gestures to pan or
        // zoom with.
        holder.subsamplingScaleImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The row keeps only the scale view visible.
        holder.iv_fragment_goods_details_img.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null image list gives zero rows.
        return image_list != null ? image_list.size() : 0;
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        private final SubsamplingScaleImageView subsamplingScaleImageView;
        ImageView iv_fragment_goods_details_img;
        /**
         * Kept so the next bind of this holder can clear the request it started.
         */
        SimpleTarget<File> target;

        public ImgHolder(View itemView) {
            super(itemView);
            iv_fragment_goods_details_img = (ImageView) ViewUtil.findById(itemView, R.id.iv_fragment_goods_details_img);
            subsamplingScaleImageView = (SubsamplingScaleImageView) ViewUtil.findById(itemView, R.id.subsampling_scale_image_view);
        }
    }

}

/*
 * Shows a card's detail images in a RecyclerView, loading each entry's image into its row and
 * reporting row taps through an optional OnItemClickListener. The listener may be set after rows
 * are bound, because each click handler reads the field when the tap happens. A null listener
 * makes taps do nothing.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.extra.Card;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class CardDetailImgAdapter extends RecyclerView.Adapter<CardDetailImgAdapter.ImgHolder> {

    private Context context;
    private List<Card.DataBean.ImageListBean> image_list;
    private OnItemClickListener listener;

    public CardDetailImgAdapter(Context context, List<Card.DataBean.ImageListBean> image_list) {
        this.context = context;
        this.image_list = image_list;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgHolder(LayoutInflater.from(context).inflate(R.layout.fragment_goods_detail_img_item, parent, false));

    }

    @Override
    public void onBindViewHolder(ImgHolder holder, final int position) {
        // The click reports the position passed to this bind, which is the same index into
        // image_list used to load the image below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
        ImageUtil.loadroadImageView(context ,image_list.get(position).getImage(), holder.goodsImg);
    }

    @Override
    public int getItemCount() {
        // A null image list shows no rows instead of throwing.
        return image_list != null ? image_list.size() : 0;
    }

    class ImgHolder extends RecyclerView.ViewHolder {

        private final ImageView goodsImg;

        public ImgHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) ViewUtil.findById(itemView, R.id.iv_fragment_goods_details_img);
        }


    }

    /**
     * Receives the tapped row's index into image_list.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}

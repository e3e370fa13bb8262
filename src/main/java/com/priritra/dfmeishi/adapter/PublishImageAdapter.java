/*
 * Drives the post form's picture grid directly on RecyclerView.Adapter. The list of picture paths
 * set from outside decides how many tiles exist. Each bind shows either a loaded picture or the
 * add image. A tap passes the tile's current position to the listener, which tells a picture from
 * the add tile by comparing that position with the list size.
 */
package com.priritra.dfmeishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a post, followed by an "add" tile while fewer than maxCount are
 * picked. A tap on any tile reports its position; positions at or past the picked count are the
 * add tile.
 */
public class PublishImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final Context context;
    private final int maxCount;
    /**
     * Never null: it starts empty and setImages turns null into an empty list, so getItemCount and
     * onBindViewHolder can call size() without a check.
     */
    private List<String> images = new ArrayList<>();
    private OnImageClickListener onImageClickListener;

    public PublishImageAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setImages(List<String> images) {
        // The given list is kept, not copied, and the grid redraws only after the caller notifies
        // the adapter.
        this.images = images == null ? new ArrayList<String>() : images;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        ImageView image = holder.getView(R.id.img_picture);
        // A position past the last picture can only be the add tile, since getItemCount adds at
        // most one tile.
        if (position < images.size()) {
            ImageLoader.Companion.loadImage(context, images.get(position), image);
        } else {
            image.setImageResource(R.mipmap.pic_tianjiatupian);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens rather than captured at bind time, so the position
                // stays right after items move; NO_POSITION appears while the row is being removed
                // or laid out.
                int pos = holder.getAdapterPosition();
                if (onImageClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onImageClickListener.onImageClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three pictures give four tiles (three plus add) and nine pictures give
        // nine tiles with no add tile; a list longer than nine still shows only the first nine.
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }
}

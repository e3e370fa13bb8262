/*
 * Builds each work's picture grid by hand in convert. The adapter_work_images container is
 * emptied, the item type picks the column count and cell height, and ImageViews are added row by
 * row, each capturing its index for the click listener.
 */
package com.priritra.dfmeishi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MultipleItem;
import com.priritra.dfmeishi.bean.WorkDetailBean;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageLoader;

import java.util.List;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The pictures of a catering-circle work. Each MultipleItem lays its images out by its type: 1 one
 * wide picture, 2 two per row, 3 three per row. A tap reports the picture's index in the work's
 * image list.
 */
public class WorkImageAdapter extends BaseQuickAdapter<MultipleItem, BaseViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    private final Context context;
    private OnImageClickListener onImageClickListener;

    public WorkImageAdapter(Context context) {
        super(R.layout.adapter_work_images);
        this.context = context;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItem item) {
        LinearLayout container = holder.getView(R.id.ll_work_images);
        // Holders are recycled, so without clearing, a reused cell would append this work's
        // pictures after the previous work's.
        container.removeAllViews();
        List<WorkDetailBean.DataBean.ImageListBean> images = item.getImageList();
        // A null list leaves the cell empty after the clearing above.
        if (images == null) {
            return;
        }
        // Types 1 and 2 map to themselves and any other type maps to three columns; the cells are
        // then 220, 170 or 110 dp high.
        int columns = item.getItemType() == 1 ? 1 : item.getItemType() == 2 ? 2 : 3;
        int height = DimensUtil.dip2px(context, columns == 1 ? 220 : columns == 2 ? 170 : 110);
        int gap = DimensUtil.dip2px(context, 3);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // A row is gap taller than a picture because each picture has a top margin of gap.
                container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + gap));
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the row evenly among its cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
            params.setMargins(gap, gap, gap, 0);
            row.addView(image, params);
            ImageLoader.Companion.loadImage(context, images.get(i).getImage(), image);
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(index);
                    }
                }
            });
        }
        // Empty cells keep the last row's pictures at the column width.
        int rest = images.size() % columns;
        // Pads a short last row with empty weighted views. Five pictures in three columns leave
        // rest 2, so one spacer is added at i = 2. A full last row or an empty list adds none, so
        // row is never used while null.
        for (int i = rest == 0 ? columns : rest; i < columns; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, height, 1));
        }
    }
}

/*
 * Shows the names of the top-level categories in a GoodsClassify as RecyclerView text rows, one
 * per getData() element. The row at focusIndex is drawn in colorRed and all others in textDark.
 * focusIndex starts at 0, so the first category is highlighted before any tap. A tap moves the
 * highlight through changeColor, which rebinds every row, then reports the position to the
 * listener set through setOnRecyclerViewItemClickListener, along with a RecyclerList tagged "one".
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsClassify;
import com.priritra.dfmeishi.bean.shopping.RecyclerList;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.utils.ViewUtil;

/**
 * 商品列表 一级分类RecyclerView 中适配器
 */

public class GoodsClassifyActivityAdapterOne extends RecyclerView.Adapter<GoodsClassifyActivityAdapterOne.TextViewHolder> {

    private OnRecycleViewItemClickListener listener;
    private final Context context;
    /**
     * Index of the highlighted row; it is not range-checked, so a value outside the list
     * highlights no row.
     */
    private int focusIndex = 0;
    private final GoodsClassify goodsClassify;


    public GoodsClassifyActivityAdapterOne(Context context, GoodsClassify data) {
        this.context = context;
        this.goodsClassify = data;
    }


    public void setOnRecyclerViewItemClickListener(OnRecycleViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old highlighted row is repainted dark in the
     * same pass that paints the new one red.
     */
    public void changeColor(int newIndex) {
        focusIndex = newIndex;
        notifyDataSetChanged();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_goods_classify_item, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // Color is set in both branches because a recycled holder may still carry the red from
        // another position.
        if (position == focusIndex) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.textDark));
        }
        holder.tvName.setText(goodsClassify.getData().get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null data list yields zero rows instead of a crash.
        return goodsClassify.getData() != null ? goodsClassify.getData().size() : 0;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public TextViewHolder(View itemView) {
            super(itemView);
            tvName = ViewUtil.findById(itemView, R.id.tv_activity_goods_classify_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing at all, not even a highlight change.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        changeColor(position);
                        listener.onItemClick(position, new RecyclerList("one","12"));
                    }
                }
            });
        }
    }
}

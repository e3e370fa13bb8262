/*
 * Shows second-level category names from a list of ParentIdBean as RecyclerView text rows. It uses
 * the same highlight scheme as the first-level adapter: focusIndex starts at 0, the row at
 * focusIndex is drawn in colorRed, and every other row in textDark. A tap moves the highlight with
 * changeColor. It then tells the listener the position, plus a RecyclerList tagged "two" that
 * carries the tapped bean's id, so the receiver can tell the two levels apart and knows which
 * subcategory was chosen.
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

import java.util.List;

/**
 * 商品列表 二级分类RecyclerView 中适配器
 */

public class GoodsClassifyActivityAdapterTwo extends RecyclerView.Adapter<GoodsClassifyActivityAdapterTwo.TextViewHolder> {

    private OnRecycleViewItemClickListener listener;
    private final Context context;
    private int focusIndex = 0;
    /**
     * Held by reference; null is accepted and gives an empty list.
     */
    private List<GoodsClassify.DataBean.ParentIdBean> parent_id;



    public GoodsClassifyActivityAdapterTwo(Context context, List<GoodsClassify.DataBean.ParentIdBean> data) {
        this.context = context;
        this.parent_id = data;
    }


    public void setOnRecyclerViewItemClickListener(OnRecycleViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the highlight without a tap as well; every row is rebound, so exactly the row at
     * newIndex turns red when that index is in range.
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
        holder.tvName.setText(parent_id.get(position).getName());
            // Both colors are set explicitly because holders are reused across positions.
            if (position == focusIndex) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.textDark));
            }

    }

        @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return parent_id != null ? parent_id.size() : 0;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public TextViewHolder(View itemView) {
            super(itemView);
            tvName = ViewUtil.findById(itemView, R.id.tv_activity_goods_classify_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored entirely until a listener is set.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        changeColor(position);
                        // The id comes from the bean at the tapped position, read after the
                        // highlight has already moved.
                        listener.onItemClick(position,  new RecyclerList("two",parent_id.get(position).getId()));
                    }
                }
            });
        }
    }
}

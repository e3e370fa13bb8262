package com.priritra.dfmeishi.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CookDetailBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * One ingredient section of a recipe's details (main, side or condiments): name and amount per
 * row. A tap on a row reports the row's label (1 main, 2 side, 3 condiment) and food name.
 */
public class FoodAdapter extends BaseQuickAdapter<CookDetailBean.DataBean.FoodBean, BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String type, String name);
    }

    private OnItemClickListener onItemClickListener;

    public FoodAdapter() {
        super(R.layout.adapter_food);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CookDetailBean.DataBean.FoodBean item) {
        holder.setText(R.id.tv_food_name, item.getFood_name());
        holder.setText(R.id.tv_food_amount, item.getFood_amount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getLabel(), item.getFood_name());
                }
            }
        });
    }
}

package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of the hand-written multi-type adapters: each subclass looks its views up in the
 * constructor and fills them in setData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(Context context, T t);
}

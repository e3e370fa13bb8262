/*
 * Holds one RecyclerView for the merchants section, set up once in the constructor with a vertical
 * LinearLayoutManager. setData casts the bound item to a list of MerchantBean and gives the inner
 * view a new MerchantRecyclerAdapter.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.module.adapter.MerchantRecyclerAdapter;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * The merchants row of the shop page: a vertical list of merchants; the item must be a List of
 * MerchantBean.
 */
public class MerchantViewHolder<T> extends BaseViewHolder<T> {

    private final Context context;
    private final RecyclerView recyclerView;

    public MerchantViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        recyclerView = (RecyclerView) ViewUtil.findById(itemView, R.id.recycler_fragment_shopping_item_merchant);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list moves with the outer page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(Context context, T t) {
        // Generics are erased, so at runtime this cast checks only that the item is a List, and
        // the element type passes here unchecked.
        List<ShoppingBean.DataBean.MerchantBean> list = (List<ShoppingBean.DataBean.MerchantBean>) t;
        // A new adapter is made on every bind. It uses the constructor's context and ignores the
        // context argument.
        recyclerView.setAdapter(new MerchantRecyclerAdapter(this.context, list));
    }
}

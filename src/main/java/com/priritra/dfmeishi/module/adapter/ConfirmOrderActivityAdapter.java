/*
 * Shows a two-level list. The outer RecyclerView adapter gives one card per shop cart, and each
 * card holds its own RecyclerView fed by an inner GoodsAdapter with that cart's goods. The holder
 * and the inner adapter are inner classes, so they share the outer adapter's context for inflation
 * and image loading. Goods rows are filled by ConfirmOrderGoodsViewHolder.setData.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.module.adapter.viewholder.ConfirmOrderGoodsViewHolder;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

/**
 * Order confirmation: one card per shop (logo, name) with the chosen goods under it.
 */
public class ConfirmOrderActivityAdapter extends RecyclerView.Adapter<ConfirmOrderActivityAdapter.ShopHolder> {

    private final Context context;
    private final List<ShoppingCarBean.DataBean.CartBean> carts;

    public ConfirmOrderActivityAdapter(Context context, List<ShoppingCarBean.DataBean.CartBean> carts) {
        this.context = context;
        this.carts = carts;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(context).inflate(R.layout.activity_confirm_order_shop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, int position) {
        ShoppingCarBean.DataBean.CartBean cart = carts.get(position);
        holder.tvShop.setText(cart.getTitle());
        ImageUtil.loadImagView(context, cart.getLogo_image(), holder.ivShop);
        // A new GoodsAdapter replaces the previous one on each bind, so a recycled shop card shows
        // only the current cart's goods.
        holder.goodsList.setAdapter(new GoodsAdapter(cart.getGoods_list()));
    }

    @Override
    public int getItemCount() {
        // A null cart list means no cards.
        return carts == null ? 0 : carts.size();
    }

    /**
     * Non-static so that its constructor can use the outer adapter's context for the layout
     * manager.
     */
    class ShopHolder extends RecyclerView.ViewHolder {
        final ImageView ivShop;
        final TextView tvShop;
        final RecyclerView goodsList;

        ShopHolder(View itemView) {
            super(itemView);
            ivShop = (ImageView) ViewUtil.findById(itemView, R.id.iv_activity_confirm_order_shop_logo);
            tvShop = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_shop_name);
            goodsList = (RecyclerView) ViewUtil.findById(itemView, R.id.recycler_activity_confirm_order_goods);
            // The layout manager is set once per holder, not per bind, since the nested list keeps
            // it across reuse.
            goodsList.setLayoutManager(new LinearLayoutManager(context));
            // With nested scrolling off, the goods list does not run its own nested scroll inside
            // the card, and the outer list handles scrolling.
            goodsList.setNestedScrollingEnabled(false);
        }
    }

    private class GoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsViewHolder> {

        private final List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goods;

        GoodsAdapter(List<ShoppingCarBean.DataBean.CartBean.GoodsListBean> goods) {
            this.goods = goods;
        }

        @Override
        public ConfirmOrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Goods rows are inflated against the nested list without being attached.
            return new ConfirmOrderGoodsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.activity_confirm_order_goods_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ConfirmOrderGoodsViewHolder holder, int position) {
            holder.setData(context, goods.get(position));
        }

        @Override
        public int getItemCount() {
            // A cart with null goods shows an empty card instead of failing.
            return goods == null ? 0 : goods.size();
        }
    }
}

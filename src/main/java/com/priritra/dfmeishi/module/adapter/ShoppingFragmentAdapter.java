/*
 * Builds the shopping screen's list from one ShoppingBean. getItemViewType maps position 0 to a
 * merchant section and position 1 to a goods section fed by getGoods_command. onCreateViewHolder
 * picks the matching holder class and layout, and onBindViewHolder hands each holder its slice of
 * the bean through setData. getItemCount fixes the list at two rows.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.module.adapter.viewholder.AllViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.GoodsViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.MerchantViewHolder;

public class ShoppingFragmentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The three type codes must differ from each other and from the 0 that RecyclerView.Adapter's
     * default getItemViewType returns. They must also match between getItemViewType and
     * onCreateViewHolder.
     */
    private static final int TYPE_MERCHANT = 1;
    private static final int TYPE_GOODS = 2;
    private static final int TYPE_ALL = 3;
    private ShoppingBean shoppingBean;
    private Context context;

    public ShoppingFragmentAdapter(Context context, ShoppingBean shoppingBean) {
        this.context = context;
        this.shoppingBean = shoppingBean;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unmatched viewType leaves this null, so every type returned by getItemViewType needs
        // a case here.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_MERCHANT:
                viewHolder = new MerchantViewHolder<>(View.inflate(context, R.layout.fragment_shopping_item_merchant_recyclerview, null), context);
                break;
            case TYPE_GOODS:
                viewHolder = new GoodsViewHolder<>(LayoutInflater.from(context).inflate(R.layout.fragment_shopping_item_goods, parent, false));
                break;
            case TYPE_ALL:
                viewHolder = new AllViewHolder<>(View.inflate(context, R.layout.fragment_shopping_item_all, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so this
        // switch and getItemViewType must stay in step.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_MERCHANT:
                holder.setData(context, shoppingBean.getData().getMerchant());
                break;
            case TYPE_GOODS:
                holder.setData(context, shoppingBean.getData().getGoods_command());
                break;
            case TYPE_ALL:
                if (position == 0) {
                    holder.setData(context, "店铺");
                } else if (position == 2) {
                    holder.setData(context, "商品");
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to TYPE_MERCHANT and 1 to TYPE_GOODS; any other position keeps the
        // default from RecyclerView.Adapter.
        int itemViewType = super.getItemViewType(position);
        switch (position) {
            case 0:
                itemViewType = TYPE_MERCHANT;
                break;
            case 1:
                itemViewType = TYPE_GOODS;
                break;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}

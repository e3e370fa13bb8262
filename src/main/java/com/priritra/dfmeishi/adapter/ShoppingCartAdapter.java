/*
 * Shows the cart as one row per shop, and each row builds its goods lines by hand inside
 * ll_cart_goods. The handlers on each line change the goods bean in place, then changed reports
 * the edit to the status listener and to the selection listener. The selection listener also gets
 * a fresh total read from the beans held in getData, so a line's check box state and count must be
 * written to its bean before changed runs. Delete only reports a position; removing the line and
 * redrawing are left to whoever set the listener.
 */
package com.priritra.dfmeishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ShoppingCartListBean;
import com.priritra.dfmeishi.utils.ImageLoader;

import java.util.List;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The shopping cart by shop: the shop's logo and name, then one line per goods with its check box,
 * picture, title, price, count (with - and + buttons, between 1 and the stock) and a delete icon.
 * <ul>
 * <li>OnStatusChangeListener gets (goods line id, count, "1" chosen / "2" not chosen) whenever a
 * line's check box or count changes, the form the cart edit request takes.</li>
 * <li>OnItemActionListener gets the position of a deleted line within its shop's goods.</li>
 * <li>OnSelectionChangeListener gets the new total of the chosen lines (price times count) with
 * the changed goods' id and count, for the order confirmation.</li>
 * </ul>
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartListBean.DataBean.CartBean, BaseViewHolder> {

    public interface OnStatusChangeListener {
        void onStatusChange(String cartId, String shopId, String goodsStatus);
    }

    public interface OnItemActionListener {
        void onItemAction(int position);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int allPrice, String goodsId, int buyCount);
    }

    /**
     * Each listener is optional, and a null one is skipped.
     */
    private OnStatusChangeListener onStatusChangeListener;
    private OnItemActionListener onItemActionListener;
    private OnSelectionChangeListener onSelectionChangeListener;

    public ShoppingCartAdapter() {
        super(R.layout.adapter_shopping_cart);
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.onStatusChangeListener = listener;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.onItemActionListener = listener;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.onSelectionChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoppingCartListBean.DataBean.CartBean item) {
        Context context = getContext();
        ImageView logo = holder.getView(R.id.img_shop_logo);
        ImageLoader.Companion.loadImage(context, item.getLogo_image(), logo);
        holder.setText(R.id.tv_shop_name, item.getTitle());
        LinearLayout goodsLayout = holder.getView(R.id.ll_cart_goods);
        // A reused row still holds the previous shop's lines, so they are removed before this
        // shop's lines are added.
        goodsLayout.removeAllViews();
        List<ShoppingCartListBean.DataBean.CartBean.GoodsListBean> goodsList = item.getGoods_list();
        if (goodsList == null) {
            // A shop with no goods list keeps only its logo and name.
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            // i is the line's index within this shop's goods, and it is the value a delete later
            // reports.
            goodsLayout.addView(goodsLine(goodsLayout, goodsList.get(i), i));
        }
    }

    private View goodsLine(LinearLayout parent, final ShoppingCartListBean.DataBean.CartBean.GoodsListBean goods, final int position) {
        View line = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart_goods, parent, false);
        ImageView picture = line.findViewById(R.id.img_goods_pic);
        ImageLoader.Companion.loadImage(line.getContext(), goods.getImage(), picture);
        TextView title = line.findViewById(R.id.tv_goods_title);
        title.setText(goods.getTitle());
        TextView price = line.findViewById(R.id.tv_goods_price);
        price.setText("¥" + (goods.getPrice() == null ? "0" : goods.getPrice()));
        final TextView count = line.findViewById(R.id.tv_goods_count);
        count.setText(String.valueOf(countOf(goods)));
        final CheckBox check = line.findViewById(R.id.cb_goods_check);
        // The box starts from cart_on; a tap flips the box before the click handler runs, so
        // isChecked there already gives the new state.
        check.setChecked(goods.isCart_on());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before changed so that chosenTotal counts this line under its new state.
                goods.setCart_on(check.isChecked());
                changed(goods);
            }
        });
        TextView minus = line.findViewById(R.id.tv_goods_minus);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = countOf(goods);
                // Stops at 1: from "2" a tap gives "1", and at "1" nothing changes and no listener
                // is called.
                if (n > 1) {
                    goods.setCart_num(String.valueOf(n - 1));
                    count.setText(goods.getCart_num());
                    changed(goods);
                }
            }
        });
        TextView plus = line.findViewById(R.id.tv_goods_plus);
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = countOf(goods);
                // A missing or unreadable stock gives Integer.MAX_VALUE, so the count has no upper
                // limit here; with stock "5" the count stops at 5.
                int stock = parseInt(goods.getStock_number(), Integer.MAX_VALUE);
                if (n < stock) {
                    goods.setCart_num(String.valueOf(n + 1));
                    count.setText(goods.getCart_num());
                    changed(goods);
                }
            }
        });
        ImageView delete = line.findViewById(R.id.img_goods_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    // position is the index inside this shop's goods list, captured when the line
                    // was built, not the adapter position of the shop row.
                    onItemActionListener.onItemAction(position);
                }
            }
        });
        return line;
    }

    /**
     * Reports one edit in two forms: the status listener gets the line id, the count as text, and
     * "1" or "2" for the check box; the selection listener gets the total recomputed over every
     * shop, with the goods id and count.
     */
    private void changed(ShoppingCartListBean.DataBean.CartBean.GoodsListBean goods) {
        if (onStatusChangeListener != null) {
            onStatusChangeListener.onStatusChange(goods.getId(), String.valueOf(countOf(goods)), goods.isCart_on() ? "1" : "2");
        }
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChanged(chosenTotal(), goods.getId(), countOf(goods));
        }
    }

    /** Price times count summed over the chosen lines of every shop, rounded to whole yuan. */
    private int chosenTotal() {
        // Walks every shop in getData and skips shops that have no goods list; unchecked lines add
        // nothing.
        double total = 0;
        for (ShoppingCartListBean.DataBean.CartBean shop : getData()) {
            if (shop.getGoods_list() == null) {
                continue;
            }
            for (ShoppingCartListBean.DataBean.CartBean.GoodsListBean goods : shop.getGoods_list()) {
                if (goods.isCart_on()) {
                    // Example: a chosen line at "12.5" with count 3 and another at "2.4" with
                    // count 1 add up to 39.9.
                    total += parseDouble(goods.getPrice()) * countOf(goods);
                }
            }
        }
        // The long from Math.round is cast to int, so 39.9 becomes 40 and 37.5 becomes 38.
        return (int) Math.round(total);
    }

    private static int countOf(ShoppingCartListBean.DataBean.CartBean.GoodsListBean goods) {
        // A missing or unreadable cart_num counts as 1.
        return parseInt(goods.getCart_num(), 1);
    }

    private static int parseInt(String value, int fallback) {
        try {
            // A null value throws NullPointerException at trim and bad text throws
            // NumberFormatException; both are RuntimeExceptions that give the fallback, so " 3 "
            // reads as 3 and "abc" gives the fallback.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double parseDouble(String value) {
        try {
            // Follows the same rule as parseInt: a null or non-numeric price counts as 0, so that
            // line adds nothing to the total.
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

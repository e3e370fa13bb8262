/*
 * Lists orders by merchant in a RecyclerView, each row showing the merchant's name and logo, the
 * item total, the amount and a nested list of that order's goods. The adapter keeps its own list:
 * the constructor copies the given orders, and addOrders appends more and redraws. Each bind gives
 * the row's inner RecyclerView a new LinearLayoutManager and a new WaitPayOrderGoodsAdapter built
 * from that order's goods list and id.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WaitDeliverOrderFragmentAdapter extends RecyclerView.Adapter<WaitDeliverOrderFragmentAdapter.MyHolder> {
    private Context context;
    private List<MyOrder.DataBean> data;


    public WaitDeliverOrderFragmentAdapter(Context context, List<MyOrder.DataBean> data) {
        this.context = context;
        // The orders are copied into a new list, so later changes to the caller's list do not
        // reach the adapter. The argument must not be null, as addAll would throw.
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    /**
     * A null list is ignored; otherwise the orders go after the current ones and the whole list is
     * redrawn.
     */
    public void addOrders(List<MyOrder.DataBean> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(View.inflate(context, R.layout.fragment_wait_deliver_order_item, null));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.tvName.setText(data.get(position).getMerchant_username());
        ImageUtil.loadImagView(context, data.get(position).getMerchant_logo(), holder.ivPortrait);
        // A total of 3 shows 共3件商品.
        holder.tvGoodsNum.setText("共" + data.get(position).getTotal_num() + "件商品");
        holder.tvOrderPrice.setText("¥" + data.get(position).getAmount());

        // The layout manager and the nested adapter are replaced on every bind, so a recycled row
        // never shows the goods of the order it held before.
        holder.goodsList.setLayoutManager(new LinearLayoutManager(context));
        WaitPayOrderGoodsAdapter adapter = new WaitPayOrderGoodsAdapter(context, data.get(position).getOrder_list(),
                data.get(position).getId());
        holder.goodsList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;//商店名称
        private TextView tvOrderPrice;
        private TextView tvGoodsNum;
        private ImageView ivPortrait;
        private RecyclerView goodsList;

        public MyHolder(View view) {
            super(view);
            tvName = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_merchant_item_name);
            tvOrderPrice = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_price);
            tvGoodsNum = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_number);
            ivPortrait = (ImageView) ViewUtil.findById(view, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
            goodsList = (RecyclerView) ViewUtil.findById(view,
                    R.id.recycler_fragment_shoppingcar_merchant_item_goods);
        }
    }
}

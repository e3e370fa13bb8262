/*
 * Shows the orders waiting to be received, one card per order with the merchant name and logo, the
 * goods count, the amount and a nested goods list. Orders live in an adapter-owned copy that
 * refreshOrders replaces and addOrders extends, and each update redraws the whole list. The goods
 * rows reuse WaitPayOrderGoodsAdapter, so tapping one opens that order's details. The confirm
 * button passes the order id to the presenter, which performs the confirm-receipt request.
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
import com.priritra.dfmeishi.mvp.mine.order.IWaitReceiveOrderPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货的订单
 */
public class WaitReceiveOrderFragmentAdapter extends RecyclerView.Adapter<WaitReceiveOrderFragmentAdapter.MyHolder> {

    private Context context;
    private List<MyOrder.DataBean> data;
    private IWaitReceiveOrderPresenter presenter;

    /**
     * The given list is copied, and it must be non-null because ArrayList.addAll throws on null.
     */
    public WaitReceiveOrderFragmentAdapter(Context context, List<MyOrder.DataBean> data, IWaitReceiveOrderPresenter presenter) {
        this.context = context;
        this.data = new ArrayList<>();
        this.data.addAll(data);
        this.presenter = presenter;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(context, R.layout.fragment_wait_receive_order_item, null));
    }


    /**
     * Appends orders after the current ones and redraws. Null is ignored.
     */
    public void addOrders(List<MyOrder.DataBean> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list. Null keeps the current orders, while an empty list clears them.
     */
    public void refreshOrders(List<MyOrder.DataBean> datas) {
        if (datas != null) {
            this.data.clear();
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.tvName.setText(data.get(position).getMerchant_username());
        // The goods count comes from the order total, e.g. total_num 3 shows "共3件商品".
        holder.tvGoodsNum.setText("共"+data.get(position).getTotal_num()+"件商品");
        // Unlike the pending-payment card, the amount is shown without a subtotal prefix, e.g.
        // "¥25.00".
        holder.tvOrderPrice.setText("¥" + data.get(position).getAmount());
        ImageUtil.loadImagView(context,  data.get(position).getMerchant_logo(),holder.ivPortrait);
        // A fresh goods adapter on every bind keeps recycled cards from showing another order's
        // goods.
        holder.goodsList.setLayoutManager(new LinearLayoutManager(context));
        holder.goodsList.setAdapter(new WaitPayOrderGoodsAdapter(context, data.get(position).getOrder_list(),data.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        private ImageView ivPortrait;
        private RecyclerView goodsList;
        private TextView tvGoodsNum;
        private TextView tvOrderPrice;
        private TextView tvConfirmReceive;

        public MyHolder(View view) {
            super(view);

            tvName = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_merchant_item_name);
            tvGoodsNum = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_number);
            tvOrderPrice = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_price);
            // The confirm-receipt button uses the same view id as the pay button in the
            // pending-payment card.
            tvConfirmReceive = (TextView) ViewUtil.findById(view, R.id.tv_activity_wait_pay_order_pay);
            ivPortrait = (ImageView) ViewUtil.findById(view, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
            goodsList = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_shoppingcar_merchant_item_goods);

            tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. It is NO_POSITION while a list change
                    // has not yet been laid out, and the tap is ignored then.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    presenter.confirmReceive(data.get(pos).getId());
                }
            });

        }



    }
}

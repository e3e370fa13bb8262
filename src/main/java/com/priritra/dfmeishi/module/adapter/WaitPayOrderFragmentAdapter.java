/*
 * Shows the pending-payment orders as a list, one card per merchant order, each with a nested list
 * of its goods. The adapter keeps its own copy of the orders. The constructor fills it,
 * refreshOrders replaces it and addOrders extends it, and each update redraws the whole list.
 * Binding a card builds a fresh WaitPayOrderGoodsAdapter for that order's goods. The pay button
 * opens DanPay_Activity with the order's id, amount and the first goods item's prices, and the
 * cancel button hands the order id to the presenter, which owns the cancel request.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.module.mine.order.DanPay_Activity;
import com.priritra.dfmeishi.mvp.mine.order.IWaitPayOrderPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单的页面适配器
 */
public class WaitPayOrderFragmentAdapter extends RecyclerView.Adapter<WaitPayOrderFragmentAdapter.MyHolder> {

    private Context context;
    /**
     * Adapter-owned copy of the orders. The caller's list is copied in, so later changes to that
     * list are not seen until refreshOrders or addOrders is called.
     */
    private List<MyOrder.DataBean> data;
    private Dialog dialog;
    private MyOrder order;
    private IWaitPayOrderPresenter payOrderPresenter;

    /**
     * The incoming list must be non-null, since ArrayList.addAll throws on null; the later update
     * methods ignore null instead.
     */
    public WaitPayOrderFragmentAdapter(Context context, List<MyOrder.DataBean> datas, IWaitPayOrderPresenter payOrderPresenter) {
        this.context = context;
        data = new ArrayList<>();
        data.addAll(datas);
        this.payOrderPresenter = payOrderPresenter;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(View.inflate(context, R.layout.fragment_wait_pay_order_item, null));
    }



    /**
     * Appends a page of orders after the current ones, so 10 shown plus 10 passed gives 20 cards.
     * Null is ignored, and an empty list only triggers a redraw.
     */
    public void addOrders(List<MyOrder.DataBean> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all orders with the given ones. Null leaves the current list untouched, while an
     * empty list clears it.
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
        ImageUtil.loadImagView(context,  data.get(position).getMerchant_logo(),holder.ivPortrait);
        holder.tvGoodsNum.setText("");
        // The subtotal label is built from the raw amount, e.g. amount "25.00" shows "小计 ¥25.00".
        holder.tvOrderPrice.setText("小计 ¥" + data.get(position).getAmount());
        // A new layout manager and goods adapter are created on every bind, so a recycled card
        // never keeps the goods of the order it showed before. Passing the order id lets each
        // goods row open that order's details.
        holder.goodsList.setLayoutManager(new LinearLayoutManager(context));
        holder.goodsList.setAdapter(new WaitPayOrderGoodsAdapter(context, data.get(position).getOrder_list(),data.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvStatus;
        private final ImageView ivPortrait;
        private final RecyclerView goodsList;
        private final TextView tvGoodsNum;
        private final TextView tvOrderPrice;
        private final TextView tvOrderCancel;
        private final TextView tvPay;

        public MyHolder(View view) {
            super(view);
            tvName = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_merchant_item_name);
            tvStatus = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shoppingcar_merchant_item_status);
            tvGoodsNum = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_number);
            tvOrderPrice = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_count_item_price);
            tvPay = (TextView) ViewUtil.findById(view, R.id.tv_activity_wait_pay_order_pay);
            tvOrderCancel = (TextView) ViewUtil.findById(view, R.id.tv_activity_wait_pay_order_cancel);
            ivPortrait = (ImageView) ViewUtil.findById(view, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
            goodsList = (RecyclerView) ViewUtil.findById(view, R.id.recycler_fragment_shoppingcar_merchant_item_goods);

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because cards are recycled and data may have moved. NO_POSITION is returned
                    // while a change such as notifyDataSetChanged has not yet been laid out, and
                    // the click is dropped then.
                    int p = getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, DanPay_Activity.class);
                    intent.putExtra("orserid", data.get(p).getId());//订单号
                    intent.putExtra("prices", data.get(p).getAmount());
                    // The price and freight extras come from the first goods item only, so the
                    // order's goods list must hold at least one item. Each of these values is
                    // passed as a string.
                    intent.putExtra("rprices", String.valueOf(data.get(p).getOrder_list().get(0).getRgoods_price()));
                    intent.putExtra("goodsfreight", data.get(p).getOrder_list().get(0).getGoods_freight().toString());
                    intent.putExtra("hprices", String.valueOf(data.get(p).getOrder_list().get(0).getHgoods_price()));
                    context.startActivity(intent);
                }
            });
            tvOrderCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only the presenter is told. The row stays in place until new data arrives
                    // through refreshOrders or addOrders.
                    payOrderPresenter.cancelOrder(data.get(position).getId());
                }
            });

        }
    }

    /**
     * 支付的dialog
     */
    private void showDialog() {
        // Builds a full-width dialog pinned to the bottom of the screen with a transparent window
        // background, which outside touches do not close.
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_order_pay, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        dialog.show();
        // The views are looked up in the inflated content view after the dialog is shown.
        TextView tvcount = (TextView) ViewUtil.findById(contentView, R.id.tv_money_count);
        TextView tvprice = (TextView) ViewUtil.findById(contentView, R.id.tv_pay);
        TextView tvcz = (TextView) ViewUtil.findById(contentView, R.id.tv_chongzhi);
        TextView tvproce = (TextView) ViewUtil.findById(contentView, R.id.tv_product_price);
        TextView tvproname = (TextView) ViewUtil.findById(contentView, R.id.tv_product_name);
        LinearLayout ll_close = (LinearLayout) ViewUtil.findById(contentView, R.id.ll_close);

    }

}

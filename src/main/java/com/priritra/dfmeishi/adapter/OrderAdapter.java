/*
 * Binds the user's shop orders into item_order rows and routes taps to four optional listeners set
 * from outside. convert derives one state from status, pay_status and deliver_status: closed is
 * checked first, then unpaid, then the delivery text of a paid order. That same state decides
 * whether the action button shows, what it says and which listener its tap calls. Listeners are
 * read at tap time, so one set after binding still takes effect.
 */
package com.priritra.dfmeishi.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.UserOrder;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * The user's shop orders: shop, order number (tap: details), state, count and amount, a
 * customer-service button and the action of the order's state: "去支付" while unpaid (goes to the
 * payment with the amount), "确认收货" once shipped.
 */
public class OrderAdapter extends BaseQuickAdapter<UserOrder.DataBean, BaseViewHolder> {

    /**
     * Receives the order's id when the order number is tapped.
     */
    public interface OnOrderIdClickListener {
        void onOrderIdClick(String orderId);
    }

    public interface OnServiceClickListener {
        void onServiceClick();
    }

    /**
     * Receives the id when the action of a shipped order is tapped.
     */
    public interface OnPayClickListener {
        void onPayClick(String orderId);
    }

    /**
     * Receives the amount and the id when the action of an unpaid order is tapped.
     */
    public interface OnConfirmPayClickListener {
        void onConfirmPayClick(String allPrice, String orderId);
    }

    private OnOrderIdClickListener onOrderIdClickListener;
    private OnServiceClickListener onServiceClickListener;
    private OnPayClickListener onPayClickListener;
    private OnConfirmPayClickListener onConfirmPayClickListener;

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    public void setOnOrderIdClickListener(OnOrderIdClickListener listener) {
        this.onOrderIdClickListener = listener;
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.onServiceClickListener = listener;
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.onPayClickListener = listener;
    }

    public void setOnConfirmPayClickListener(OnConfirmPayClickListener listener) {
        this.onConfirmPayClickListener = listener;
    }

    /**
     * pay_status: 1 unpaid, 2 paid (as OrderDetailsActivity reads them).
     */
    static boolean isPaid(UserOrder.DataBean item) {
        // Only "2" counts as paid; null or any other value counts as unpaid.
        return "2".equals(item.getPay_status());
    }

    /**
     * deliver_status of a paid order: 1 waiting for delivery, 2 sent, 3 received.
     */
    static String deliveryText(String deliverStatus) {
        // Any value other than "2" or "3", null included, reads "待发货".
        if ("2".equals(deliverStatus)) {
            return "已发货";
        }
        if ("3".equals(deliverStatus)) {
            return "已完成";
        }
        return "待发货";
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserOrder.DataBean item) {
        holder.setText(R.id.tv_shop, item.getMerchant_username());
        holder.setText(R.id.tv_order_no, "订单号：" + item.getOrder_no());
        // status 3: closed.
        final boolean closed = "3".equals(item.getStatus());
        // Closed wins over pay state: status "3" shows "已关闭" whatever pay_status says. Otherwise a
        // paid order with deliver_status "3" shows "已完成".
        holder.setText(R.id.tv_status, closed ? "已关闭" : isPaid(item) ? deliveryText(item.getDeliver_status()) : "待付款");
        // A null total reads "共0件商品", and a null amount in the next line reads "¥0".
        holder.setText(R.id.tv_count, "共" + (item.getTotal_num() == null ? "0" : item.getTotal_num()) + "件商品");
        holder.setText(R.id.tv_price, "¥" + (item.getAmount() == null ? "0" : item.getAmount()));
        holder.getView(R.id.tv_order_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderIdClickListener != null) {
                    onOrderIdClickListener.onOrderIdClick(item.getId());
                }
            }
        });
        holder.getView(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onServiceClickListener != null) {
                    onServiceClickListener.onServiceClick();
                }
            }
        });
        // The action shows in only two cases: open and unpaid, or open, paid and at deliver_status
        // "2". A paid order at "1" or "3", for example, hides it.
        final boolean unpaid = !closed && !isPaid(item);
        final boolean shipped = !closed && !unpaid && "2".equals(item.getDeliver_status());
        holder.setGone(R.id.tv_action, !unpaid && !shipped);
        // The text is set even while the button is hidden; for a shipped order it reads "确认收货".
        holder.setText(R.id.tv_action, unpaid ? "去支付" : "确认收货");
        holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unpaid tap passes the amount and the id to the confirm-pay listener. A
                // shipped tap passes only the id to the pay listener. In any other state no
                // listener is called.
                if (unpaid) {
                    if (onConfirmPayClickListener != null) {
                        onConfirmPayClickListener.onConfirmPayClick(item.getAmount(), item.getId());
                    }
                } else if (shipped && onPayClickListener != null) {
                    onPayClickListener.onPayClick(item.getId());
                }
            }
        });
    }
}

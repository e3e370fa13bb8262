/*
 * Binds one order card that can be paid or cancelled. setData fills the same merchant, goods,
 * count and amount views as the other order holders. It then wires the pay button to start
 * DanPay_Activity with the order id, amount and price fields taken from the first goods entry. The
 * cancel button goes to the IAllOrderPresenter given at construction; this holder does not remove
 * or refresh its own row.
 */
package com.priritra.dfmeishi.module.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.module.adapter.WaitPayOrderGoodsAdapter;
import com.priritra.dfmeishi.module.mine.order.DanPay_Activity;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderPresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class WaitPayViewHolder extends BaseViewHolder<MyOrder.DataBean> {

    private TextView tvName;
    private TextView tvStatus;
    private TextView tvGoodsNum;
    private TextView tvOrderPrice;
    private ImageView ivPortrait;
    private TextView tvPay;
    private TextView tvOrderCancel;


    private RecyclerView goodsList;
    /**
     * Supplied at construction and used only by the cancel button.
     */
    private final IAllOrderPresenter presenter;

    @Override
    public void setData(Context context, MyOrder.DataBean dataBean) {
        if (dataBean != null) {
            goodsList.setLayoutManager(new LinearLayoutManager(context));
            // Rebuilt on each bind so a recycled card lists this order's goods.
            goodsList.setAdapter(new WaitPayOrderGoodsAdapter(context,dataBean.getOrder_list(),dataBean.getId()));

            tvName.setText(dataBean.getMerchant_username());
            tvGoodsNum.setText("共" + dataBean.getTotal_num() + "件商品");
            tvOrderPrice.setText("¥" + dataBean.getAmount());
            if (!TextUtils.isEmpty(dataBean.getMerchant_logo())) {
                ImageUtil.loadImagView(context, dataBean.getMerchant_logo(), ivPortrait);
            }
        }
        // Both listeners are set on every bind, outside the null check, so a click acts on the
        // order bound most recently.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // 支付
                Intent intent = new Intent(context, DanPay_Activity.class);
                // Freight and both prices come only from order_list index 0 and are passed as
                // strings. The id and amount are passed in their own types.
                intent.putExtra("orserid",dataBean.getId());
                intent.putExtra("prices",dataBean.getAmount());
                Log.d("UYTOPDFGWE",dataBean.getOrder_list().get(0).getGoods_freight().toString());
                intent.putExtra("goodsfreight",dataBean.getOrder_list().get(0).getGoods_freight().toString());
                intent.putExtra("rprices", String.valueOf(dataBean.getOrder_list().get(0).getRgoods_price()));
                intent.putExtra("hprices", String.valueOf(dataBean.getOrder_list().get(0).getHgoods_price()));
                context.startActivity(intent);
            }
        });
        // The tip is shown before the presenter call, so it appears whether or not the
        // cancellation later succeeds.
        tvOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消订单
                Tip.showTip(context,"取消订单");
                presenter.cancelOrder(dataBean.getId());
            }
        });
    }

    /**
     * Finds the card's views, including the pay and cancel buttons that setData wires up.
     */
    public WaitPayViewHolder(View itemView, IAllOrderPresenter presenter) {
        super(itemView);
        tvName = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvStatus = ViewUtil.findById(itemView, R.id.tv_fragment_shoppingcar_merchant_item_status);
        tvGoodsNum = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_number);
        tvOrderPrice = ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_count_item_price);
        tvPay = ViewUtil.findById(itemView, R.id.tv_activity_wait_pay_order_pay);
        tvOrderCancel = ViewUtil.findById(itemView, R.id.tv_activity_wait_pay_order_cancel);
        ivPortrait = ViewUtil.findById(itemView, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        goodsList = ViewUtil.findById(itemView, R.id.recycler_fragment_shoppingcar_merchant_item_goods);
        this.presenter = presenter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
            }
        });
    }
}

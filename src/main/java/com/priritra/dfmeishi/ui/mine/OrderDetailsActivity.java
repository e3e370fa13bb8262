/*
 * Shows one order fetched by OrderDetailsPresenter for the orderId carried in the launching
 * Intent, and lets the user cancel it, pay for it or copy its waybill number. showOrderDetails
 * fills the text views, caches amount and waybillNumber for the click handlers, and picks which
 * action bars to show from the order's status fields. Cancelling goes through the presenter and
 * closes the screen on a non-null result. Paying opens ConfirmPaymentActivity with the cached
 * amount and orderId. initView has to run before getNewsData, which uses the orderId and the views
 * it sets.
 */
package com.priritra.dfmeishi.ui.mine;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.OrderDetailsBean;
import com.priritra.dfmeishi.ui.shoppingMall.ConfirmPaymentActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import com.priritra.dfmeishi.adapter.OrderGoodsAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.OrderDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.OrderDetailsView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * Description :订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {

    public OrderGoodsAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cancelOrderView;
    public TextView payNowView;
    public TextView priceView;
    public TextView orderNameView;
    public TextView orderPhoneView;
    public TextView addressView;
    public TextView orderNumberView;
    public TextView orderTimeView;
    public TextView statusDetailsView;
    public TextView statusView;
    public TextView waybillView;
    public TextView expressView;
    public RelativeLayout payLayout;
    public RelativeLayout receiptLayout;
    public TextView copyView;
    /**
     * Set in initView from the "orderId" Intent extra, and null if that extra is absent.
     */
    public String orderId = "";
    /**
     * Filled by showOrderDetails; until then the pay button passes an empty string.
     */
    public String amount = "";
    /**
     * Stays empty until the details arrive, so copying before then puts an empty string on the
     * clipboard.
     */
    public String waybillNumber = "";

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {

        presenter.loadOrderDetails(orderId);
        recyclerView.setAdapter(adapter);
        // Vertical scrolling is switched off for the goods list, so the list never scrolls by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(EastEatApplication.getAppContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new OrderGoodsAdapter();
        // Read here because getNewsData passes it to the presenter.
        orderId = getIntent().getStringExtra("orderId");
        copyView = findViewById(R.id.tv_copy_number);
        waybillView = findViewById(R.id.tv_Odd_Numbers);
        expressView = findViewById(R.id.tv_express);
        receiptLayout = findViewById(R.id.rl_Receipt);
        statusDetailsView = findViewById(R.id.tv_status_details);
        statusView = findViewById(R.id.tv_status_o);
        orderNameView = findViewById(R.id.tv_order_name);
        orderPhoneView = findViewById(R.id.tv_order_phone);
        addressView = findViewById(R.id.tv_address);
        priceView = findViewById(R.id.tv_price);
        orderNumberView = findViewById(R.id.tv_order_number);
        orderTimeView = findViewById(R.id.tv_order_time);

        cancelOrderView = findViewById(R.id.tv_cancel_order);
        payNowView = findViewById(R.id.tv_red_now);
        payLayout = findViewById(R.id.rl_dai_pay);
        recyclerView = findViewById(R.id.rv_confirm_order);
        cancelOrderView.setOnClickListener(this);
        payNowView.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDetails(OrderDetailsBean orderDetailsBean) {
        // A null bean or null data leaves the screen as inflated.
        if (orderDetailsBean != null && orderDetailsBean.getData() != null) {
            OrderDetailsBean.DataBean bean = orderDetailsBean.getData();
            amount = bean.getAmount();
            priceView.setText("¥" + bean.getAmount());
            orderNameView.setText(bean.getDeliver_name());
            orderPhoneView.setText(bean.getDeliver_phone());
            addressView.setText(bean.getDeliver_address());
            orderNumberView.setText("" + bean.getOrder_no());
            // The create time is shown through AppUtils.formatTime rather than as raw text.
            orderTimeView.setText("" + AppUtils.formatTime(bean.getCreate_time()));
            expressView.setText("" + bean.getExpress_name());
            waybillView.setText("" + bean.getWaybill_number());
            waybillNumber = bean.getWaybill_number();
            // equals is called on getStatus, getPay_status and getDeliver_status, so each must be
            // non-null when it is reached. Status "1" with pay_status "1" shows the pay bar and
            // hides the receipt bar. Status "1" with pay_status "2" hides the pay bar and shows
            // the receipt bar unless deliver_status is "1". Statuses "2" and "3" hide both bars.
            // Any other value leaves both bars and both status texts as they were.
            if (bean.getStatus().equals("1")) {
                if (bean.getPay_status().equals("1")) {
                    statusDetailsView.setText("待付款");
                    statusView.setText("您的订单提交，请尽快完成支付");
                    payLayout.setVisibility(View.VISIBLE);
                    receiptLayout.setVisibility(View.GONE);
                } else if (bean.getPay_status().equals("2")) {
                    if (bean.getDeliver_status().equals("1")) {
                        statusDetailsView.setText("待发货");
                        statusView.setText("订单支付完成，请您等待卖家发货");
                        receiptLayout.setVisibility(View.GONE);
                    } else if (bean.getDeliver_status().equals("2")) {
                        statusDetailsView.setText("待收货");
                        statusView.setText("卖家已发货，请您耐心等待");
                        receiptLayout.setVisibility(View.VISIBLE);
                    } else {
                        statusDetailsView.setText("待收货");
                        statusView.setText("卖家已发货，请您耐心等待");
                        receiptLayout.setVisibility(View.VISIBLE);
                    }

                    payLayout.setVisibility(View.GONE);
                }

            } else if (bean.getStatus().equals("2")) {
                payLayout.setVisibility(View.GONE);
                statusDetailsView.setText("交易完成");
                statusView.setText("感谢您的购买");
                receiptLayout.setVisibility(View.GONE);
            } else if (bean.getStatus().equals("3")) {
                payLayout.setVisibility(View.GONE);
                statusDetailsView.setText("订单关闭");
                statusView.setText("关闭原因：用户主动关闭");
                receiptLayout.setVisibility(View.GONE);
            }

            // The goods rows are replaced with this order's list every time the details load.
            adapter.setNewData(orderDetailsBean.getData().getOrder_list());

        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_order_details, null);
    }

    @Override
    public OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public void showCancelResult(AlipayBean alipayBean) {
        // Any non-null result counts as success: a toast is shown and the screen closes.
        if (alipayBean != null) {
            ToastUtils2.show(this, "取消订单成功");
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                presenter.cancelOrder(orderId);
                break;
            case R.id.tv_copy_number:
                // Copies the waybillNumber cached by showOrderDetails.
                copyToClipboard(this, waybillNumber);
                break;
            case R.id.tv_red_now:
                Context context = getContext();
                // The payment screen receives the cached amount under "allPrice" and the orderId
                // under "orderId".
                Intent intent = new Intent(this, ConfirmPaymentActivity.class);
                intent.putExtra("allPrice", amount);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }

    //复制到剪切板
    public static void copyToClipboard(Context context, String value) {
        ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData loginKey = ClipData.newPlainText("HSFAppDemoClip", value);
        systemService.setPrimaryClip(loginKey);
        ToastUtils.showLongToast(context, "复制成功");
    }
}

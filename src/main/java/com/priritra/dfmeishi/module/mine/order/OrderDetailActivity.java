/*
 * Shows one order's detail screen and lets the user pay for it, cancel it or confirm receipt.
 * onCreate binds the views, and initData reads "orderId" from the launching Intent and asks the
 * presenter to load that order. The presenter answers through setOrderInfo, which fills the texts
 * and shows or hides the transport and bottom bars according to the order's status, pay_status and
 * deliver_status codes. Clicks either call the presenter (pay, confirm, cancel) or open other
 * screens. The presenter calls back finishSelf or refreshData, and both close the pay dialog
 * first. goodsName, productPrice and goodsfreight are set by setOrderInfo and read later by the
 * pay dialog and the pay button, so they only hold real values once the order has loaded.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.DetailOrder;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.OrderDetailGoodsAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.Home_caigongchengcheng;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.mvp.mine.order.IOrderDetailPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IOrderDetailView;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class OrderDetailActivity extends FireflyMvpActivity<IOrderDetailPresenter> implements IOrderDetailView, View.OnClickListener {

    /**
     * Status codes are compared against three different response fields: WAIT_DELIVER,
     * ALREADY_DELIVER and CONFIRM_RECEIVE against deliver_status, NO_PAY and ALREADY_PAY against
     * pay_status, and ORDER_CANCEL, ORDER_NO_COMPLETE and ORDER_COMPLETE against status. Equal
     * strings in different groups, such as "1" for WAIT_DELIVER and NO_PAY, do not clash because
     * each group is only checked against its own field.
     */
    private static final String WAIT_DELIVER = "1";
    private static final String ORDER_CANCEL = "3";
    private static final String ALREADY_DELIVER = "2";
    private static final String NO_PAY = "1";
    private static final String CONFIRM_RECEIVE = "3";
    private static final String ALREADY_PAY = "2";
    Button btn;
    private String orderId;
    private RecyclerView recyclerView;
    private ImageView ivMerchant;
    private TextView tvMerchantName;
    private TextView tvGoodsNum;
    private TextView tvGoodsPrice;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private TextView tvPayTime;
    private TextView tvDeliverTime;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private RelativeLayout rlBottom;
    private TextView tvPay;
    private TextView tvDetailStatus;
    private TextView tvCancel;
    /**
     * Order amount parsed in setOrderInfo. It stays 0.0 until an order has loaded and is the price
     * used by the pay dialog and by the DanPay_Activity launch.
     */
    private  double productPrice;
    private  String goodsName;
    private LinearLayout rlTransport;
    private TextView tvCompany;
    private TextView tvTransportNum;
    private TextView tvCompleteTime;
    private Dialog dialog;
    private TextView tv_activity_confirm_order_count_item_Totalprice;
    private TextView tv_activity_confirm_order_item_freight;
    private FrameLayout fl_activity_order_detail_status;
    /**
     * 确认收货
     */
    private TextView tvConfirmReceive;
    private String fh = "aaa";

    private static final String ORDER_NO_COMPLETE = "1";

    private static final String ORDER_COMPLETE = "2";
    private TextView tvTitleContent;
    /**
     * Default to "0" and are overwritten in onCreate from the launching Intent's extras of the
     * same names. Their only use here is to be forwarded to DanPay_Activity.
     */
    String rprices = "0";
    String hprices = "0";

    String hdsnum;

    String pricessnum;
    /**
     * Freight of the first order entry as text, set in setOrderInfo and forwarded as the
     * "goodsfreight" extra.
     */
    String goodsfreight;

    @Override
    protected IOrderDetailPresenter createPresenter() {
        return new OrderDetailPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        btn = (Button) findViewById(R.id.btn);
        // setOrderInfo writes to the views that initViews binds, so it must not run before
        // initViews has returned.
        initData();
        initViews();
        // Missing extras fall back to "0" rather than null, so the values later put on the DanPay
        // intent are never null.
        if (getIntent().getStringExtra("rprices") != null) {
            rprices = getIntent().getStringExtra("rprices");
        } else {
            rprices = "0";
        }

        if (getIntent().getStringExtra("hprices") != null) {
            hprices = getIntent().getStringExtra("hprices");
        } else {
            hprices = "0";
        }
    }

    @Override
    public void finishSelf() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Does nothing when there is no Intent. Otherwise the "orderId" extra is kept in orderId and
     * reused by every later presenter call: refresh, pay, cancel and confirm.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");

            Log.e("订单信息ID>>>>>", orderId);

            presenter.getOrderInfo(orderId);
        }
    }

    @Override
    public void refreshData() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        presenter.getOrderInfo(orderId);
    }

    /**
     * Builds a bottom-anchored, full-width payment dialog that compares the stored "balance"
     * against productPrice. Double.parseDouble throws NumberFormatException if the stored balance
     * is missing or not numeric. The dialog views are looked up and filled after show(), on the
     * dialog that is already visible.
     */
    private void createPayDialog() {
        double myMoney = Double.parseDouble(SPUtil.getString(this, "balance", ""));
        dialog = new Dialog(this, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_order_pay, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;

        window.setAttributes(attributes);

        dialog.show();
        TextView tvMoneyCount = ViewUtil.findById(dialogView, R.id.tv_money_count);
        tvMoneyCount.setText("您当前共有  " + myMoney + "RMB");
        TextView tvPay = ViewUtil.findById(dialogView, R.id.tv_pay);
        TextView tvChongzhi = ViewUtil.findById(dialogView, R.id.tv_chongzhi);
        TextView tvProductPrice = ViewUtil.findById(dialogView, R.id.tv_product_price);
        TextView tvProductName = ViewUtil.findById(dialogView, R.id.tv_product_name);
        LinearLayout llClose = ViewUtil.findById(dialogView, R.id.ll_close);

        tvProductPrice.setText("需要支付" + productPrice + "RMB");
        tvProductName.setText("购买商品\n" + goodsName);

        llClose.setOnClickListener(this);

        // Only one action is offered. A balance of at least the price shows and wires tv_pay.
        // Otherwise tv_chongzhi (recharge) is shown and wired; for example, a balance of 50.0
        // against a price of 68.0 shows recharge.
        if (myMoney >= productPrice) {
            tvChongzhi.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setOnClickListener(this);
        } else {
            tvPay.setVisibility(View.GONE);
            tvChongzhi.setVisibility(View.VISIBLE);
            tvChongzhi.setOnClickListener(this);
        }
    }

    @Override
    public void setOrderInfo(DetailOrder order) {
        // A null order is ignored. Entry 0 of order_list supplies the title and freight, so an
        // empty list throws IndexOutOfBoundsException, and the amount string is parsed as a
        // double.
        if (order != null) {
            DetailOrder.DataBean data = order.getData();

            goodsName = data.getOrder_list().get(0).getGoods_title();
            productPrice = Double.parseDouble(data.getAmount());

            ImageUtil.loadImagView(this, data.getMerchant_logo(), ivMerchant);
            tvMerchantName.setText(data.getMerchant_username());

            // Integer sum of every entry's goods_rprice times goods_num plus the order's freight
            // once, so freight 10 plus one goods_rprice 58 shows "￥68".
            int totalPrice = data.getOrder_list().get(0).getGoods_freight();
            for (DetailOrder.DataBean.OrderListBean item : data.getOrder_list()) {
                totalPrice += item.getGoods_rprice() * Integer.parseInt(item.getGoods_num());
            }

            tv_activity_confirm_order_count_item_Totalprice.setText("￥" + totalPrice);
            // Shows entry 0's freight, which is the same value added once into the total above.
            tv_activity_confirm_order_item_freight.setText("￥" + order.getData().getOrder_list().get(0).getGoods_freight());

            // Shows the server's amount string as it arrives. It is independent of the total
            // computed above, so the two labels come from different sources.
            tvGoodsPrice.setText("¥" + data.getAmount());
            tvGoodsNum.setText("共" + data.getTotal_num() + "件商品");
            tvOrderNum.setText("订单号：" + data.getOrder_no());
            tvOrderTime.setText("下单时间：" + TimeUtil.formatDate(data.getCreate_time()));

            goodsfreight =  ""+  data.getOrder_list().get(0).getGoods_freight();

            // A pay_time or deliver_time of "0" means that step has not happened yet, so the label
            // is shown without a time.
            if (String.valueOf(data.getPay_time()).equals("0")) {
                tvPayTime.setText("支付时间：");
            } else {
                tvPayTime.setText("支付时间：" + TimeUtil.formatDate(String.valueOf(data.getPay_time())));
            }
            if (data.getDeliver_time().equals("0")) {
                tvDeliverTime.setText("发货时间：");
            } else {
                tvDeliverTime.setText("发货时间：" + TimeUtil.formatDate(data.getDeliver_time()));
            }
            tvName.setText(data.getDeliver_name());
            tvPhone.setText(data.getDeliver_phone());
            tvAddress.setText(data.getDeliver_address());

            // When status is "1", the code branches on pay_status and, for paid orders, on
            // deliver_status. Unpaid orders hide the transport block but keep the bottom bar for
            // pay and cancel. Orders waiting for delivery hide both. Delivered orders show the
            // express details and the confirm-receive button. Received orders show the completion
            // time and hide the bar. Status "2" is treated as complete and "3" as cancelled. Any
            // other status leaves these views as they were.
            if (data.getStatus().equals(ORDER_NO_COMPLETE)) {
                if (data.getPay_status().equals(NO_PAY)) {
                    //未支付
                    rlTransport.setVisibility(View.GONE);
                    tvDetailStatus.setText("订单已生成，等待付款");
                } else if (data.getPay_status().equals(ALREADY_PAY)) {
                    //已经支付
                    if (data.getDeliver_status().equals(WAIT_DELIVER)) {
                        //等待发货
                        rlTransport.setVisibility(View.GONE);
                        tvDetailStatus.setText("订单已支付，等待商家发货");
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);

                        rlBottom.setVisibility(View.GONE);
                    } else if (data.getDeliver_status().equals(ALREADY_DELIVER)) {
                        tvCompany.setText("物流公司" + data.getExpress_name());
                        tvTransportNum.setText("运单号：" + data.getWaybill_number());
                        tvDetailStatus.setText("卖家已发货，等待确认收货");
                        // This is the only place the confirm-receive button is made visible, and
                        // setOrderInfo never hides it again, so it stays visible across later
                        // reloads.
                        tvConfirmReceive.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                    } else if (data.getDeliver_status().equals(CONFIRM_RECEIVE)) {
                        tvCompleteTime.setText("完成时间：" + TimeUtil.formatDate(data.getUpdate_time()));
                        tvCompany.setText("物流公司：" + data.getExpress_name());
                        tvTransportNum.setText("运单号：" + data.getWaybill_number());
                        tvDetailStatus.setText("交易成功");
                        rlBottom.setVisibility(View.GONE);
                    }
                }
            } else if (data.getStatus().equals(ORDER_COMPLETE)) {
                tvCompleteTime.setText("完成时间：" + TimeUtil.formatDate(data.getUpdate_time()));
                tvCompany.setText("物流公司：" + data.getExpress_name());
                tvTransportNum.setText("运单号：" + data.getWaybill_number());
                tvDetailStatus.setText("交易成功");
                rlBottom.setVisibility(View.GONE);
            } else if (data.getStatus().equals(ORDER_CANCEL)) {
                tvCompleteTime.setText("完成时间：");
                tvCompany.setText("物流公司：");
                tvTransportNum.setText("运单号：");
                tvDetailStatus.setText("订单已取消");
                rlBottom.setVisibility(View.GONE);
            }

            // A new adapter is created on every load, so a refresh replaces the list with the
            // latest order_list entries.
            recyclerView.setAdapter(new OrderDetailGoodsAdapter(getSelfActivity(), data.getOrder_list()));
        }
    }

    /**
     * The status bar is made translucent, and the header frame is padded by the status bar height
     * so the header sits below it. Only the in-page buttons are wired here; the dialog's buttons
     * are wired in createPayDialog.
     */
    private void initViews() {
        fl_activity_order_detail_status = ViewUtil.findById(this, R.id.fl_activity_order_detail_status);
        setTranslucentStatus(true);
        fl_activity_order_detail_status.setPadding(0, getStatusBarHeight(), 0, 0);


        tv_activity_confirm_order_item_freight = ViewUtil.findById(this, R.id.tv_activity_confirm_order_item_freight);
        tv_activity_confirm_order_count_item_Totalprice = ViewUtil.findById(this, R.id.tv_activity_confirm_order_count_item_Totalprice);


        recyclerView = ViewUtil.findById(this, R.id.recycler_activity_order_detail_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        rlBottom = ViewUtil.findById(this, R.id.rl_pay_bottom);

        LinearLayout ll_back = ViewUtil.findById(this, R.id.ll_back);
        rlTransport = ViewUtil.findById(this, R.id.rl_transport_status);

        TextView tv_message_common_title_back = ViewUtil.findById(this, R.id.tv_message_common_title_back);

        tvConfirmReceive = ViewUtil.findById(this, R.id.tv_activity_order_detail_confirm_receive);
        tvCompany = ViewUtil.findById(this, R.id.tv_activity_order_detail_transport_company);
        tvTransportNum = ViewUtil.findById(this, R.id.tv_activity_confirm_order_transport_number);
        ivMerchant = ViewUtil.findById(this, R.id.iv_fragment_shoppingcar_merchant_item_portrait);
        tvTitleContent = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        tvDetailStatus = ViewUtil.findById(this, R.id.tv_activity_order_detail_status);
        tvMerchantName = ViewUtil.findById(this, R.id.tv_fragment_shoppingcar_merchant_item_name);
        tvGoodsNum = ViewUtil.findById(this, R.id.tv_activity_confirm_order_count_item_number);
        tvGoodsPrice = ViewUtil.findById(this, R.id.tv_activity_confirm_order_count_item_price);

        tvPay = ViewUtil.findById(this, R.id.tv_activity_wait_pay_order_pay);

        tvCancel = ViewUtil.findById(this, R.id.tv_activity_wait_pay_order_cancel);
        tvOrderNum = ViewUtil.findById(this, R.id.tv_activity_order_detail_order_num);
        tvOrderTime = ViewUtil.findById(this, R.id.tv_activity_order_detail_order_time);
        tvPayTime = ViewUtil.findById(this, R.id.tv_activity_order_detail_pay_time);

        tvDeliverTime = ViewUtil.findById(this, R.id.tv_activity_order_detail_deliver_time);
        tvCompleteTime = ViewUtil.findById(this, R.id.tv_activity_order_detail_complete_time);

        tvAddress = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receive_address_real);
        tvName = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receiver_name);
        tvPhone = ViewUtil.findById(this, R.id.tv_activity_confirm_order_receiver_phone);

        tvTitleContent.setText("订单详情");
        tv_message_common_title_back.setText("返回");

        tvPay.setOnClickListener(this);
        tvConfirmReceive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_pay belongs to the pay dialog. The presenter's result comes back as refreshData
            // on success or as a failure tip.
            case R.id.tv_pay:
                presenter.payOrder(orderId);
                break;
            case R.id.tv_activity_order_detail_confirm_receive:
                //确认收货
                presenter.confirmReceive(orderId);
                break;
            case R.id.tv_chongzhi:
                EasteatRouter.routeToOtherActivity(this, RechargeActivity.class);
                break;
            case R.id.tv_activity_wait_pay_order_cancel:
                presenter.cancelOrder(orderId);
                break;
            // If the "fanhui" extra is empty or absent, the screen finishes. Otherwise the app
            // routes to the home screen through EasteatRouter without finishing this screen.
            case R.id.ll_back:

                Intent intent1 = getIntent();

                String fanhui1 = intent1.getStringExtra("fanhui");

                if (intent1 != null) {
                    if (TextUtils.isEmpty(fanhui1)) {
                        finish();
                    } else {
                        EasteatRouter.ShoppingHome_caigongchengcheng(OrderDetailActivity.this);
                    }
                }
                break;
            // ll_close exists only in the pay dialog, so this case is reached only after
            // createPayDialog has assigned dialog.
            case R.id.ll_close:
                dialog.dismiss();
                Tip.showTip(this, "取消支付！");
                break;
            // The bottom pay button hands payment to DanPay_Activity instead of using the dialog.
            // It passes the order id under the key "orserid" as spelled, the price via
            // Double.toString (68.0 becomes "68.0"), rprices, hprices and goodsfreight, then
            // finishes this screen.
            case R.id.tv_activity_wait_pay_order_pay:

                Intent intent = new Intent(this, DanPay_Activity.class);

                intent.putExtra("orserid", orderId);
                intent.putExtra("prices", Double.toString(productPrice));
                intent.putExtra("rprices", String.valueOf(rprices));
                intent.putExtra("hprices", String.valueOf(hprices));

                Log.d("VBNMC", hprices + "");

                intent.putExtra("goodsfreight", goodsfreight);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key follows the same "fanhui" rule as ll_back. For back, the method returns
        // false without calling super, so the base class's back handling is skipped here. Every
        // other key goes to super.
        Intent intent = getIntent();

        String fanhui = intent.getStringExtra("fanhui");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intent != null) {
                if (TextUtils.isEmpty(fanhui)) {
                    finish();
                } else {
                    EasteatRouter.ShoppingHome_caigongchengcheng(OrderDetailActivity.this);
                }
            } else {
                startActivity(new Intent(OrderDetailActivity.this, Home_caigongchengcheng.class));
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

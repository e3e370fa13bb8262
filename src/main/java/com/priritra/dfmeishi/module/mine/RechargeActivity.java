/*
 * A recharge screen: the user taps one of six amount tiles, presses the pay button, and is taken
 * either straight to a bottom payment dialog or first to a prompt dialog, depending on which tile
 * is selected. In the payment dialog the user toggles between Alipay and WeChat Pay and confirms,
 * and onClick asks the presenter for an order for the chosen amount string. The presenter answers
 * through getAlipayOrderInfo, which runs the Alipay PayTask on a worker thread and posts its
 * result to mHandler, or through getWechatOrderInfo, which sends a PayReq through the WeChat API;
 * its outcome is handled in getWechatResult. Both success paths end in presenter.checkPayStauts,
 * whose reply getPayStatusResult turns into a toast. State shared across these steps is the six
 * amount flags, the two method flags, wxPayno and the dialog view fields, which are rebound each
 * time a dialog is built.
 */
package com.priritra.dfmeishi.module.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.mvp.mine.IRechargePresenter;
import com.priritra.dfmeishi.mvp.mine.IRechargeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IRechargeView so the presenter can deliver order and status results back. It is also
 * the single click listener for the pay button, the balance-detail link and every dialog control,
 * and onClick tells them apart by comparing view references.
 */
public class RechargeActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView, View.OnClickListener {
    /**
     * Values for Message.what that mHandler switches on; doAlipay posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The most recently built payment dialog and prompt dialog; onClick dismisses through these
     * references.
     */
    private Dialog dialog,tishidialog;
    private TextView tv_message_common_title_back,mine_yuemingxi_tv,mine_chongzhi_yue;
    /**
     * Balance string taken from the launching Intent's "money" extra and shown unparsed in
     * mine_chongzhi_yue.
     */
    private String money;
    private ImageView zhifubaoPay, weixinPay, surePay,zhongzhifanhui_img,jixuchongzhi_img,tishi_dialog_finish,chongzhi_dialog_finish,open_vip_img;
    private EditText moneyNumber;
    private TextView back, querenzhifu_bt;
    /**
     * Payment-method flags, kept mutually exclusive by onClick and showBottomDialog, with Alipay
     * as the default.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay = true;
    /**
     * Channel codes passed to presenter.checkPayStauts so the server query knows which payment
     * provider the order belongs to.
     */
    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;
    private IWXAPI iwxapi;
    /**
     * Order number from the last WeChat order response, stored by getWechatOrderInfo and read by
     * getWechatResult when reporting success.
     */
    private String wxPayno;
    private ImageView ivBack;
    String name;
    /**
     * Amount-tile flags: onViewClicked sets exactly one of them true per tap, and all six stay
     * false until a tile is tapped.
     */
    boolean ten = false;
    boolean twenty = false;
    boolean thirty = false;
    boolean onehundred = false;
    boolean threehundred = false;
    boolean fivehundred = false;

    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind and initViews, since both look up views
        // in the inflated layout, and money must be read before initViews displays it.
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces rather than merges flags, so on Lollipop and later the
        // call inside setTranslucentStatus decides the final flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        initViews();
        // The WeChat API object is registered here and unregistered in onDestroy, so it is
        // available for every PayReq sent while the screen lives.
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        setTranslucentStatus(true);

    }

    /**
     * 对沉浸式状态栏的处理
     */
    @Override
    protected void setTranslucentStatus(boolean on) {
        // On Lollipop and later the window draws a transparent status bar itself, and on=true adds
        // the light-status-bar flag for dark icons; KitKat only offers the translucent-status
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is cleared because setStatusBarColor takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (on) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Binds the views of the main layout only; the payment-method and confirm views live in the
     * dialog and stay null until showBottomDialog inflates it.
     */
    private void initViews() {
        zhongzhifanhui_img = ViewUtil.findById(this, R.id.zhongzhifanhui_img);
        mine_yuemingxi_tv = ViewUtil.findById(this, R.id.mine_yuemingxi_tv);
        mine_chongzhi_yue = ViewUtil.findById(this, R.id.mine_chongzhi_yue);
        TextView tvTitle = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        surePay = ViewUtil.findById(this, R.id.tv_activity_recharge_sure_pay);
        moneyNumber = ViewUtil.findById(this, R.id.et_activity_recharge_money_number);
        mine_chongzhi_yue.setText(money);
        tvTitle.setText("充值");
        zhongzhifanhui_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        surePay.setOnClickListener(this);
        mine_yuemingxi_tv.setOnClickListener(this);

        // Defaulting to Alipay means confirming works even if the user never touches the method
        // toggles.
        isAliPay = true;
        isWeixinPay = false;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never null, so comparisons against dialog fields that are not yet
        // bound simply fail and fall through to the next branch.
        if (v == weixinPay) {
            isWeixinPay = true;
            isAliPay = false;
            weixinPay.setSelected(true);
            zhifubaoPay.setSelected(false);
        } else if (v == zhifubaoPay) {
            isAliPay = true;
            isWeixinPay = false;
            zhifubaoPay.setSelected(true);
            weixinPay.setSelected(false);
        } else if (v == surePay) {
            // When none of onehundred, threehundred or fivehundred is set, including when no tile
            // is chosen, the payment dialog opens directly; otherwise the prompt dialog appears
            // first. For example, with the ten tile selected the payment dialog opens, and with
            // threehundred selected the prompt opens.
            if (threehundred == false && fivehundred == false && onehundred==false){
                showBottomDialog();
            }else {
                showGuanggaoGialog();
            }
        } else if (v == querenzhifu_bt) {
            // The first true flag wins and maps to the amount string sent to the presenter: ten to
            // "10", twenty to "20", thirty to "30", onehundred to "80", threehundred to "200",
            // fivehundred to "350". isAliPay is checked before isWeixinPay.
            if (ten == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("10");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("10");
                }
            } else if (twenty == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("20");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("20");
                }
            } else if (thirty == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("30");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("30");
                }
            } else if (onehundred == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("80");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("80");
                }
            } else if (threehundred == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("200");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("200");
                }
            } else if (fivehundred == true) {
                if (isAliPay) {
                    presenter.getAlipayInfo("350");
                } else if (isWeixinPay) {
                    presenter.getWechatInfo("350");
                }
            } else {
                Tip.showTip(RechargeActivity.this, "请先选择充值金额！");
            }
        } else if (v == chongzhi_dialog_finish) {
            // The close button exists only inside a built payment dialog, so dialog has been
            // assigned whenever this branch runs.
            dialog.dismiss();
        } else if (v == mine_yuemingxi_tv) {
            EasteatRouter.routeToOtherActivity(this, RemainingMoneyDetailActivity.class);
        }else if (v == tishi_dialog_finish){
            tishidialog.dismiss();
        }else if (v == jixuchongzhi_img){
            // Continuing from the prompt builds a fresh payment dialog, which replaces the dialog
            // field, and then closes the prompt; the selected amount flags are kept.
            showBottomDialog();
            tishidialog.dismiss();
        }else if (v == open_vip_img){
            tishidialog.dismiss();
        }
    }
    /**
     * Each call builds a new Dialog and rebinds the dialog view fields, so later clicks compare
     * against the newest views. Both the highlighting and the payment flags are reset to Alipay
     * here.
     */
    private void showBottomDialog() {

        // Each call inflates a new layout, so the listener registrations below must be repeated on
        // the new views.
        dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(inflate);
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zhifubaoPay = inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhi_dialog_finish = inflate.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifu_bt = inflate.findViewById(R.id.querenzhifu_bt);
        querenzhifu_bt.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);
        chongzhi_dialog_finish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);
        isAliPay = true;
        isWeixinPay = false;
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window attributes set here override the WRAP_CONTENT height from setLayout above:
        // for example, a 1920-pixel-tall display gives a dialog 864 pixels high across the full
        // display width.
        params.height = (int) ((double) display.getHeight() * (0.45));
        params.width = display.getWidth() * 1;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Builds the prompt dialog the same way and at the same 45% height as the payment dialog, with
     * three controls routed to onClick. Unlike showBottomDialog it leaves the payment-method flags
     * untouched.
     */
    private void showGuanggaoGialog() {

        tishidialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.tishihuiyuan_dialog, null);
        tishidialog.setContentView(inflate);
        // 获取对话框所在的窗体
        Window dialogWindow = tishidialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tishi_dialog_finish = inflate.findViewById(R.id.tishi_dialog_finish);
        jixuchongzhi_img = inflate.findViewById(R.id.jixuchongzhi_img);
        open_vip_img = inflate.findViewById(R.id.open_vip_img);
        tishi_dialog_finish.setOnClickListener(this);
        jixuchongzhi_img.setOnClickListener(this);
        open_vip_img.setOnClickListener(this);
        Window window = tishidialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) ((double) display.getHeight() * (0.45));
        params.width = display.getWidth() * 1;
        window.setAttributes(params);
        tishidialog.show();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in doAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 向服务端查询订单的真实支付状态
                        AliSucessResult pay = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);

                        // The synchronous result JSON is parsed to obtain the out_trade_no of the
                        // Alipay app-pay response, which the server is then asked to confirm under
                        // the ALIPAY channel code.
                        presenter.checkPayStauts(pay.getAlipay_trade_app_pay_response().getOut_trade_no(), ALIPAY);
                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Either way, the toast shows the auth code that AuthResult extracted.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean bean) {
    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean bean) {

    }

    @Override
    public void getHandleVIPOrder(AliPayVipBean bean) {
    }

    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean bean) {
    }

    @Override
    public void getAlipayOrderInfo(AliResult aliResult) {
        // The order string from the presenter's AliResult is handed to doAlipay unchanged.
        doAlipay(aliResult.getData());
    }

    @Override
    public void getWechatResult(String code) {
        // The code arrives as a string and is parsed with Integer.parseInt, which throws
        // NumberFormatException for non-numeric input. Only 0 leads to the server status check,
        // using the wxPayno stored when the order was sent.
        switch (Integer.parseInt(code)) {
            case 0:
                //支付成功，去请求订单查询接口
                presenter.checkPayStauts(wxPayno, WECHATPAY);
                break;
            case -3:
                //发送失败
                Tip.showTip(this, "支付发送失败");
                break;
            case -2:
                //支付取消
                Tip.showTip(this, "支付取消");
                break;
            default:
                //支付错误
                Tip.showTip(this, "支付失败");
                break;
        }
    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean wxBean) {
        // A response without the nested payment object getX() counts as a failed order and no
        // request is sent.
        if (wxBean != null && wxBean.getX() != null) {
            PayReq request = new PayReq();

            // The order number is stored before sending so that getWechatResult can pass it to
            // checkPayStauts once WeChat reports the outcome.
            wxPayno = wxBean.getPay_no();
            // The seven signing fields are copied verbatim from the server's response into the
            // PayReq, which sendReq hands to the WeChat app.
            request.appId = wxBean.getX().getAppid();
            request.packageValue = wxBean.getX().getPackageX();
            request.partnerId = wxBean.getX().getPartnerid();
            request.prepayId = wxBean.getX().getPrepayid();
            request.sign = wxBean.getX().getSign();
            request.nonceStr = wxBean.getX().getNoncestr();
            request.timeStamp = wxBean.getX().getTimestamp();
            iwxapi.sendReq(request);

        } else {
            Tip.showTip(this, "微信订单信息获取失败");
        }
    }

    @Override
    public void getPayStatusResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 1) {

                PayResultByServer payResult = GsonUtil.getInstance().json2Bean(result, PayResultByServer.class);
                if (payResult != null && payResult.getData() != null && payResult.getData().getStatus().equals("1")) {

                    if (payResult.getData().getPay_type().equals("1")) {
                        Tip.showTip(this, "支付宝支付成功");
                        // Returning here keeps the failure toast at the end of the try block from
                        // also showing.
                        return;
                    } else if (payResult.getData().getPay_type().equals("2")) {
                        Tip.showTip(this, "微信支付成功");
                        return;
                    }

                }
            }
            Tip.showTip(this, "支付失败");

        } catch (JSONException e) {
            e.printStackTrace();
            Tip.showTip(this, "支付失败");
        }

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread and hands
     * its result back to the main thread through mHandler.
     */
    private void doAlipay(final String orderInfo) {
        Log.d("AAAAAAAAAA", orderInfo + "");

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as msg.obj tagged SDK_PAY_FLAG, which selects the payment
                // branch in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerApp call in onCreate.
        iwxapi.unregisterApp();
    }

    /**
     * ButterKnife routes taps on the six amount tiles here. Each case sets its own flag true and
     * the other five false, gives its tile the otherline background and the rest redline, so the
     * highlight always matches the flag that onClick reads.
     */
    @OnClick({R.id.price_Ten, R.id.price_Twenty, R.id.price_Thirty, R.id.price_Onehundred, R.id.price_Threehundred, R.id.price_Fivehundred})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.price_Ten:
                ten = true;
                twenty = false;
                thirty = false;
                onehundred = false;
                threehundred = false;
                fivehundred = false;
                priceTen.setBackground(getResources().getDrawable(R.drawable.otherline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.redline));

                break;
            case R.id.price_Twenty:
                ten = false;
                twenty = true;
                thirty = false;
                onehundred = false;
                threehundred = false;
                fivehundred = false;
                priceTen.setBackground(getResources().getDrawable(R.drawable.redline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.otherline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.redline));

                break;
            case R.id.price_Thirty:
                ten = false;
                twenty = false;
                thirty = true;
                onehundred = false;
                threehundred = false;
                fivehundred = false;
                priceTen.setBackground(getResources().getDrawable(R.drawable.redline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.otherline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.redline));

                break;
            case R.id.price_Onehundred:
                ten = false;
                twenty = false;
                thirty = false;
                onehundred = true;
                threehundred = false;
                fivehundred = false;
                priceTen.setBackground(getResources().getDrawable(R.drawable.redline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.otherline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.redline));

                break;
            case R.id.price_Threehundred:
                ten = false;
                twenty = false;
                thirty = false;
                onehundred = false;
                threehundred = true;
                fivehundred = false;
                priceTen.setBackground(getResources().getDrawable(R.drawable.redline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.otherline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.redline));

                break;
            case R.id.price_Fivehundred:
                ten = false;
                twenty = false;
                thirty = false;
                onehundred = false;
                threehundred = false;
                fivehundred = true;
                priceTen.setBackground(getResources().getDrawable(R.drawable.redline));
                priceTwenty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThirty.setBackground(getResources().getDrawable(R.drawable.redline));
                priceOnehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceThreehundred.setBackground(getResources().getDrawable(R.drawable.redline));
                priceFivehundred.setBackground(getResources().getDrawable(R.drawable.otherline));

                break;
        }
    }

    /**
     * The six tile containers are injected by ButterKnife.bind in onCreate; onViewClicked changes
     * their backgrounds to show which amount is selected.
     */
    @BindView(R.id.price_Ten)
    LinearLayout priceTen;
    @BindView(R.id.price_Twenty)
    LinearLayout priceTwenty;
    @BindView(R.id.price_Thirty)
    LinearLayout priceThirty;
    @BindView(R.id.price_Onehundred)
    LinearLayout priceOnehundred;
    @BindView(R.id.price_Threehundred)
    LinearLayout priceThreehundred;
    @BindView(R.id.price_Fivehundred)
    LinearLayout priceFivehundred;


    /**
     * On API 19 and later this hides both the navigation and status bars, with immersive-sticky
     * mode so a swipe shows them only briefly; on API 12 to 18 the decor view gets a single
     * visibility value instead.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


}

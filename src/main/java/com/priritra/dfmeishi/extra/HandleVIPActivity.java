/*
 * Takes payment for a VIP card through either the Alipay SDK or WeChat Pay. It reads price and
 * vipcard from the intent and user_id from SPUtil, and the pay button asks the presenter for an
 * order for the chosen method. The order callbacks start the payment. getHandleVIPOrder runs the
 * Alipay PayTask on a worker thread, and the result comes back through mHandler.
 * getHandleWXVIPOrder sends a PayReq through iwxapi and saves pay_no for the later status check in
 * getWechatResult. Alipay is selected by default, and the two payment views switch isAli and isWx
 * together.
 */
package com.priritra.dfmeishi.extra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.RechargePresenterImpl;
import com.priritra.dfmeishi.mvp.mine.IRechargePresenter;
import com.priritra.dfmeishi.mvp.mine.IRechargeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HandleVIPActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView {
    @BindView(R.id.payactivity_zhifubao_pay)
    ImageView payactivityZhifubaoPay;
    @BindView(R.id.payactivity_recharge_weixin_pay)
    ImageView payactivityRechargeWeixinPay;
    @BindView(R.id.payactivity_pay_jine)
    TextView payactivityPayJine;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.back_pay)
    LinearLayout backPay;
    /**
     * Values used for msg.what so that mHandler can tell payment results from authorization
     * results. The two must stay different.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI iwxapi; //微信支付API
    /**
     * Pay-type codes passed to checkPayStauts, together with the order number, once a payment
     * succeeds.
     */
    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;
    boolean isAli = true;
    boolean isWx;
    String user_id;
    String vipcard;
    String price;
    /**
     * Set when the WeChat request is built and read later in getWechatResult. It stays null if no
     * WeChat order has been sent.
     */
    private String wxPayno;
    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 returns in doAlipay.
                    com.priritra.dfmeishi.bean.pay.PayResult payResult = new com.priritra.dfmeishi.bean.pay.PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        Tip.showTip(HandleVIPActivity.this, "支付宝支付成功");
                        // The synchronous result string is parsed as JSON to get out_trade_no,
                        // which is sent to the presenter with the ALIPAY code for a status check.
                        AliSucessResult sucessResult = GsonUtil.getInstance()
                                .json2Bean(payResult.getResult(), AliSucessResult.class);

                        presenter.checkPayStauts(sucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), ALIPAY);

                    } else {
                        Toast.makeText(HandleVIPActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        Toast.makeText(HandleVIPActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(HandleVIPActivity.this,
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_vip);
        ButterKnife.bind(this);
        user_id =SPUtil.getString(this,"user_id","");
        //reg微信支付
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        isAli =true;
        Intent intent = getIntent();
        // price is shown on screen and sent with WeChat orders. The Alipay order request uses only
        // user_id and vipcard.
        price = intent.getStringExtra("price");
        vipcard = intent.getStringExtra("vipcard");
        // Selects the Alipay option on screen so it matches isAli being true.
        payactivityZhifubaoPay.setSelected(true);
        payactivityPayJine.setText("需要支付金额 :￥"+price);
    }

    /*
   支付宝支付
    */
    private void doAlipay(final String orderInfo) {

        // payV2 blocks until the user finishes in the Alipay flow, so it runs on a separate thread
        // and posts its result map to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HandleVIPActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getAlipayOrderInfo(AliResult result) {

    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean result) {

    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean result) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean result) {

    }

    @Override
    public void getPayStatusResult(String result) {

    }

    @Override
    public void getWechatResult(String s) {
        // s must be an integer string, or parseInt throws NumberFormatException. 0 means success,
        // -2 cancelled, -3 send failure and any other value is a general failure. Because a switch
        // matches by value, the position of default does not change the outcome.
        switch(Integer.parseInt(s)){
            case 0:
                Tip.showTip(HandleVIPActivity.this,"微信支付成功");
                presenter.checkPayStauts(wxPayno,WECHATPAY);
                // The success event goes to the default EventBus before the activity closes, after
                // the status check has been requested with the saved pay_no.
                EventBus.getDefault().post(new MagazinrMessage("success"));
                finish();
                break;
            default:
                Tip.showTip(HandleVIPActivity.this,"支付失败");
                break;
            case -2:
                Tip.showTip(HandleVIPActivity.this,"支付取消");
                break;
            case -3:
                Tip.showTip(HandleVIPActivity.this,"支付发送失败");
                break;
        }
    }

    @Override
    public void getHandleVIPOrder(AliPayVipBean result) {
        // The order string from the response is passed unchanged to the Alipay PayTask.
        doAlipay(result.getData());
    }

    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean result) {
        // The request is built only if both the response and its nested order data exist.
        // Otherwise the user sees a tip and nothing is sent.
        if (result !=null && result.getX() !=null){
            PayReq req = new PayReq();
            // Saved before sending so that getWechatResult can check the status of this order.
            wxPayno =result.getPay_no();
            req.appId = result.getX().getAppid();
            req.packageValue = result.getX().getPackageX();
            req.partnerId = result.getX().getPartnerid();
            req.prepayId =result.getX().getPrepayid();
            req.sign = result.getX().getSign();
            req.nonceStr = result.getX().getNoncestr();
            // PayReq takes the timestamp as a string, so the numeric value is converted.
            req.timeStamp = String.valueOf(result.getX().getTimestamp());
            iwxapi.sendReq(req);
        }else {
            Tip.showTip(HandleVIPActivity.this,"微信订单信息获取失败");
        }

    }

    @OnClick({R.id.payactivity_recharge_weixin_pay, R.id.payactivity_zhifubao_pay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payactivity_recharge_weixin_pay:
                isAli=false;
                isWx=true;
                payactivityZhifubaoPay.setSelected(false);
                payactivityRechargeWeixinPay.setSelected(true);
                break;
            case R.id.payactivity_zhifubao_pay:
                isAli=true;
                isWx=false;
                payactivityZhifubaoPay.setSelected(true);
                payactivityRechargeWeixinPay.setSelected(false);
                break;
            case R.id.btn_pay:
                // isAli is checked first, and each press requests exactly one order. No order is
                // requested if neither flag is set.
                if(isAli){
                    Tip.showTip(HandleVIPActivity.this,"您选择了支付宝支付");
                    presenter.gethandleVIP(user_id, vipcard);
                }else if (isWx){
                    Tip.showTip(HandleVIPActivity.this,"您选择了微信支付");
                    presenter.gethandleWXVIP(user_id, vipcard, price);
                }
                break;
        }
    }

    /**
     * Closes the screen from the back control without starting any payment.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

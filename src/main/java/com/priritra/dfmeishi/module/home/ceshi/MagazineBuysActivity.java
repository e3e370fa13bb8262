/*
 * Lets the user pay for one magazine with Alipay or WeChat Pay, using the book id and price from
 * the launching Intent and the user id read through SPUtil. Tapping the pay button asks the
 * presenter for an order on the selected channel. The presenter calls back getMagaziineAliOrder or
 * getMagaziineWechatOrder, which hand the order to the Alipay SDK on a worker thread or to the
 * WeChat API. Alipay outcomes return through mHandler and WeChat outcomes through getWechatResult.
 * On success both post a MagazinrMessage("success"), close the screen and ask the presenter to
 * check the pay status, with channel 1 for Alipay and 2 for WeChat.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MagazineBuysActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView {


    @BindView(R.id.back_pay)
    LinearLayout backPay;
    @BindView(R.id.payactivity_recharge_weixin_pay)
    ImageView payactivityRechargeWeixinPay;
    @BindView(R.id.payactivity_zhifubao_pay)
    ImageView payactivityZhifubaoPay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.wupinprice)
    TextView wupinprice;

    /**
     * After any channel click exactly one of these two flags is true. Alipay is the default, which
     * matches the selected icon set in initview.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay = true;
    private static final int ALIPAY = 0X0001;
    private static final int WECHATPAY = 0X0002;
    /**
     * WeChat API handle, created and registered with the app id in onCreate.
     * getMagaziineWechatOrder sends its pay requests through it.
     */
    private IWXAPI iwxapi;

    /**
     * Message codes read by mHandler: SDK_PAY_FLAG carries an Alipay payV2 result map and
     * SDK_AUTH_FLAG an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    String magzinebookid;
    String price;
    String token;
    String user_id;
    /**
     * Pay number of the latest WeChat order, saved in getMagaziineWechatOrder so that
     * getWechatResult can pass it to checkPayStauts when the user returns from WeChat.
     */
    private String wxPayno;

    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_buys);
        ButterKnife.bind(this);
        // Missing preferences fall back to empty strings. user_id is sent with both kinds of order
        // request.
        token = SPUtil.getString(this, "token", "");
        user_id = SPUtil.getString(this, "user_id", "");
        Intent intent = getIntent();
        magzinebookid = intent.getStringExtra("magzinebookid");
        price = intent.getStringExtra("price");
        // The API is registered with the same app id before getMagaziineWechatOrder can call
        // sendReq on it.
        iwxapi = WXAPIFactory.createWXAPI(this,
                EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        initview();
        // For a price extra of "12.5" this shows "价格 : 12.5元". A missing extra is concatenated as
        // the text null.
        wupinprice.setText("价格 : " + price + "元");
    }

    /**
     * Keeps the icon selection in step with the initial flags: Alipay selected, WeChat not.
     */
    private void initview() {
        payactivityRechargeWeixinPay.setSelected(false);
        payactivityZhifubaoPay.setSelected(true);
    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean wechatOrderBean) {

    }

    /**
     * Receives the WeChat response code as a string. parseInt throws on non-numeric text, and any
     * code other than 0, -2 or -3 falls through to the generic failure tip.
     */
    @Override
    public void getWechatResult(String result) {
        // WeChat result codes: 0 = success, -2 = user cancelled, -3 = sending failed
        switch (Integer.parseInt(result)) {
            case 0:
                Tip.showTip(this, "微信支付成功");
                // Confirms the pay number saved by getMagaziineWechatOrder with the server as
                // channel 2, before the success event is posted and the screen closes.
                presenter.checkPayStauts(wxPayno, 2);
                EventBus.getDefault().post(new MagazinrMessage("success"));
                Log.d("NVMA", wxPayno + "微信2");
                finish();
                break;
            case -2:
                Tip.showTip(this, "支付取消");
                break;
            case -3:
                Tip.showTip(this, "支付发送失败");
                break;
            default:
                Tip.showTip(this, "支付失败");
                break;
        }
    }

    @Override
    public void getAlipayOrderInfo(AliResult aliResult) {

    }

    /**
     * Parses the server reply to checkPayStauts. With code 1 and data status "1" it only shows a
     * tip naming the channel from pay_type ("1" Alipay, "2" WeChat), and the screen stays open.
     * Any other code shows the success tip and finishes. Malformed JSON is caught and only its
     * stack trace is printed.
     */
    @Override
    public void getPayStatusResult(String string) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(string);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                PayResultByServer payResultByServer = GsonUtil.getInstance().json2Bean(string, PayResultByServer.class);
                if (payResultByServer != null && payResultByServer.getData() != null && payResultByServer.getData().getStatus().equals("1")) {
                    //支付成功
                    if (payResultByServer.getData().getPay_type().equals("1")) {
                        Tip.showTip(this, "支付宝支付");
                    } else if (payResultByServer.getData().getPay_type().equals("2")) {
                        Tip.showTip(this, "微信支付");
                    }
                }
            } else {
                Tip.showTip(this, "支付成功");
                this.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getHandleVIPOrder(AliPayVipBean aliPayVipBean) {

    }

    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean wechatOrderResultBean) {

    }

    /**
     * Copies the fields of the x section into a WeChat PayReq and remembers pay_no for the later
     * status check. The timestamp is converted with String.valueOf because PayReq fields are
     * strings. A null bean or a missing x section shows a failure tip and sends nothing.
     */
    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean wechatOrderResultBean) {
        if (wechatOrderResultBean != null && wechatOrderResultBean.getX() != null) {
            PayReq req = new PayReq();
            wxPayno = wechatOrderResultBean.getPay_no();
            req.appId = wechatOrderResultBean.getX().getAppid();

            req.packageValue = wechatOrderResultBean.getX().getPackageX();
            req.partnerId = wechatOrderResultBean.getX().getPartnerid();
            req.prepayId = wechatOrderResultBean.getX().getPrepayid();
            req.sign = wechatOrderResultBean.getX().getSign();
            req.nonceStr = wechatOrderResultBean.getX().getNoncestr();
            req.timeStamp = String.valueOf(wechatOrderResultBean.getX().getTimestamp());
            iwxapi.sendReq(req);
        } else {
            Tip.showTip(this, "微信订单信息获取失败");
        }
    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean magazineAliPayBean) {
        // The data string is the Alipay order info that payV2 consumes.
        doAlipay(magazineAliPayBean.getData());
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is passed back to the main thread through mHandler under SDK_PAY_FLAG. The true argument
     * lets the SDK show its own loading indicator.
     */
    private void doAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MagazineBuysActivity.this);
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

    /**
     * Handler bound to the looper of the thread that builds the activity, so doAlipay's worker
     * thread can hand results to UI code. It wraps result maps in PayResult or AuthResult and
     * shows the outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("VBFGHN", getIntent().getStringExtra("orserid") + "");
                        Tip.showTip(MagazineBuysActivity.this, "支付宝支付成功");
                        EventBus.getDefault().post(new MagazinrMessage("success"));
                        // finish only schedules the close, so the lines after it still run. The
                        // synchronous result JSON is parsed into AliSucessResult, and its
                        // out_trade_no is sent to checkPayStauts as channel 1.
                        finish();
                        AliSucessResult aliSucessResult = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        presenter.checkPayStauts(aliSucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), 1);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(MagazineBuysActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(MagazineBuysActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MagazineBuysActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The pay button requests an order for whichever channel flag is set. The two icon clicks
     * switch the flags and the selected states together so they stay in step. back_pay is bound
     * here but matches no branch, so a click on it changes nothing.
     */
    @OnClick({R.id.back_pay, R.id.payactivity_zhifubao_pay, R.id.payactivity_recharge_weixin_pay, R.id.btn_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_pay) {
            if (isAliPay) {
                presenter.getMagazineAIliInfo(magzinebookid, user_id, price);
            } else if (isWeixinPay) {
                presenter.getMagazineWeachtInfo(magzinebookid, user_id, price);
            }

        } else {
            switch (id) {

                case R.id.payactivity_recharge_weixin_pay://微信支付选择
                    isWeixinPay = true;
                    isAliPay = false;
                    payactivityRechargeWeixinPay.setSelected(true);
                    payactivityZhifubaoPay.setSelected(false);
                    break;
                case R.id.payactivity_zhifubao_pay://支付宝支付选择
                    isWeixinPay = false;
                    isAliPay = true;
                    payactivityRechargeWeixinPay.setSelected(false);
                    payactivityZhifubaoPay.setSelected(true);
                    break;

            }
        }
    }
}

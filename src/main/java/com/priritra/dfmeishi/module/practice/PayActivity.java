/*
 * Payment screen for a shopping-cart order. It reads the cart, address, order ids and prices from
 * the launching Intent, lets the user choose Alipay or WeChat (as allowed by a stored pay-type
 * flag) and optionally a red-bean discount, then asks the recharge presenter for signed order
 * data. The presenter answers through getAlipayOrderInfo or getWechatOrderInfo. Alipay runs on a
 * worker thread and reports back through mHandler; WeChat hands a PayReq to the WeChat app and its
 * result arrives in getWechatResult. Both success paths then ask the presenter to check the
 * payment status, which is reported in getPayStatusResult.
 */
package com.priritra.dfmeishi.module.practice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shopping.Dingdan;
import com.priritra.dfmeishi.bean.shoppingcar.ShoppingCarBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.RechargePresenterImpl;
import com.priritra.dfmeishi.module.mine.order.OrderDetailActivity;
import com.priritra.dfmeishi.mvp.mine.IRechargePresenter;
import com.priritra.dfmeishi.mvp.mine.IRechargeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是支付页面
 */
public class PayActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView {

    private static final int WECHATPAY = 2;
    /**
     * isWeixinPay and isAliPay are kept mutually exclusive by the two selector click handlers, and
     * btn_pay reads them to choose a channel. If both are false, tapping pay does nothing.
     */
    private boolean isWeixinPay = false;
    /**
     * True only while the red-bean toggle is on, which the getmineprice callback allows just when
     * the balance covers hdprice. It switches the pay amount to goodsprice plus freight and adds
     * the discount arguments.
     */
    private boolean ishd = false;
    private LinearLayout pay_back;
    private IWXAPI iwxapi;
    private ImageView payactivity_recharge_hd_pay,payactivity_recharge_weixin_pay;
    /**
     * Read from "sp_paytype": "0" blocks both channels, "1" blocks WeChat and "2" blocks Alipay.
     * Any other value, including the empty default, allows both.
     */
    private String paytype;
    private ImageView payactivity_zhifubao_pay;
    Button btn_pay;
    /**
     * Cart total taken from the ShoppingCarBean. It is truncated to whole yuan for display and for
     * the amount sent without a discount.
     */
    private double jine;
    private boolean isAliPay;
    private static final int ALIPAY = 1;
    private AddressBean.DataBean address;
    private ShoppingCarBean bean;
    /**
     * Set by getWechatOrderInfo and used by getWechatResult for the status check. It stays null if
     * a result arrives before any WeChat order was built.
     */
    private String wxPayno;
    private double value;
    private TextView payactivity_pay_jine;
    /**
     * All are Intent extras; goodsprice and goodsfreight must hold integer strings, because
     * btn_pay parses them with Integer.parseInt.
     */
    String idsa, goodsfreight, mineprice, ididid, dangeid, goodsprice = "0", hdprice = "0";
    private double hd = 0.0;
    TextView yunfeitv, svipprices;

    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // 将该APP注册到微信
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        // Registration must happen before iwxapi.sendReq in getWechatOrderInfo can launch WeChat.
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        String token = SPUtil.getString(PayActivity.this, "token", "");
        Intent intent = getIntent();
        // The cart bean is required, because initview dereferences it right away to read the total
        // price.
        bean = (ShoppingCarBean) intent.getSerializableExtra("goodss");
        address = (AddressBean.DataBean) intent.getSerializableExtra("addresss");
        idsa = intent.getStringExtra("orderids");
        ididid = intent.getStringExtra("ididid");
        dangeid = intent.getStringExtra("orserid");
        goodsprice = intent.getStringExtra("goodsprice");
        goodsfreight = intent.getStringExtra("goodsfreight");
        // A missing hdprice becomes "0", so the later length and equals checks in getmineprice
        // never see null, and "0" selects the "discount not supported" branch.
        if (intent.getStringExtra("hdprice") != null) {
            hdprice = intent.getStringExtra("hdprice");

        } else {
            hdprice = "0";

        }

        SharedPreferences sharedPreferences = getSharedPreferences("sp_paytype", Activity.MODE_PRIVATE);
        paytype = sharedPreferences.getString("paytype", "");

        // initview must run first, because the balance callback writes to svipprices and attaches
        // a listener to the red-bean button, both of which are bound here.
        initview();
        getmineprice();// 获取个人信息,以查看是否有红豆
    }

    private void initview() {
        svipprices = (TextView) findViewById(R.id.svipprices);
        yunfeitv = (TextView) findViewById(R.id.yunfeitv);
        yunfeitv.setText("+  运费 : " + goodsfreight);
        pay_back = (LinearLayout) findViewById(R.id.pay_back);
        payactivity_pay_jine = (TextView) findViewById(R.id.payactivity_pay_jine);
        jine = bean.getData().getTotal_price();
        String number = String.valueOf(jine);
        // Truncates the total at the decimal point for display, e.g. 128.5 gives "128.5" and then
        // "128".
        String jifen = number.substring(0, number.indexOf("."));
        payactivity_pay_jine.setText(jifen + "元");
        payactivity_recharge_hd_pay = (ImageView) findViewById(R.id.payactivity_recharge_hd_pay);
        payactivity_recharge_weixin_pay = (ImageView) findViewById(R.id.payactivity_recharge_weixin_pay);
        payactivity_zhifubao_pay = (ImageView) findViewById(R.id.payactivity_zhifubao_pay);
        //ALIPAY	支付宝支付 WECHATPAY   微信支付
        isWeixinPay = false;
        payactivity_recharge_weixin_pay.setSelected(false);
        // Alipay starts selected unless the pay type blocks it ("0" or "2"). WeChat always starts
        // unselected.
        if (paytype.equals("0") || paytype.equals("2")) {
            payactivity_zhifubao_pay.setSelected(false);
            isAliPay = false;
        } else {
            payactivity_zhifubao_pay.setSelected(true);
            isAliPay = true;
        }
        btn_pay = (Button) findViewById(R.id.btn_pay);
        payactivity_recharge_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked channels only show a tip and leave the current selection unchanged.
                if (paytype.equals("1") || paytype.equals("0")) {
                    Tip.showTip(PayActivity.this, "微信支付暂时不可用");
                } else {
                    isWeixinPay = true;
                    isAliPay = false;
                    payactivity_recharge_weixin_pay.setSelected(true);
                    payactivity_zhifubao_pay.setSelected(false);
                }
            }
        });
        payactivity_zhifubao_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paytype.equals("2") || paytype.equals("0")) {
                    Tip.showTip(PayActivity.this, "支付宝支付暂时不可用");

                } else {
                    isAliPay = true;
                    isWeixinPay = false;
                    payactivity_zhifubao_pay.setSelected(true);
                    payactivity_recharge_weixin_pay.setSelected(false);
                }
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With red beans, the amount is goodsprice plus freight, sent with flag "1" and
                // hdprice. Without them, it is the truncated cart total plus freight with empty
                // extras. For example, jine 128.9 and freight "10" give 128 + 10 = "138". A
                // non-integer string such as "10.00" makes parseInt throw NumberFormatException.
                if (isAliPay) {
                    if (ishd) {
                        int j = Integer.parseInt(goodsprice) + Integer.parseInt(goodsfreight);

                        presenter.getAlipayInfos(j + "", "1", hdprice, ididid);
                        Log.d("GBHNJT", ididid + "");
                    } else {
                        int j = new Double(jine).intValue();
                        int jj = Integer.parseInt(goodsfreight);
                        int jjj = j + jj;
                        presenter.getAlipayInfos(jjj + "", "", "", ididid);

                    }
                } else if (isWeixinPay) {

                    // Same amount rules as the Alipay branch, sent to the presenter's WeChat order
                    // request.
                    if (ishd) {
                        int j = Integer.parseInt(goodsprice) + Integer.parseInt(goodsfreight);
                        presenter.getWechatInfos(j + "", "1", hdprice, ididid);

                    } else {
                        int j = new Double(jine).intValue();
                        int jj = Integer.parseInt(goodsfreight);
                        int jjj = j + jj;
                        presenter.getWechatInfos(jjj + "", "", "", ididid);

                    }
                }
            }
        });
        pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //alipay
    private static final int SDK_PAY_FLAG = 1;
    /**
     * what-codes for mHandler. doAlipay posts only SDK_PAY_FLAG.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created in a field initializer while the activity is built, so it binds to the main looper,
     * and Toasts and finish() run on the UI thread even though PayTask reports from a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that PayTask.payV2 returned in doAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" is Alipay's success status. Any other status shows a failure toast
                    // and is not checked with the server.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.d("VBFGHN", idsa + "");
                        // finish() only schedules the activity to close, so the toast and the
                        // server status check below still run.
                        finish();

                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The synchronous result is JSON whose alipay_trade_app_pay_response
                        // carries out_trade_no. It is checked with pay type 1, the same code
                        // getPayStatusResult reads as Alipay.
                        AliSucessResult s = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        presenter.checkPayStauts(s.getAlipay_trade_app_pay_response().getOut_trade_no(), 1);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Authorization counts as successful only when the status is "9000" and the result
                // code is "200". Both outcomes just show the auth code in a toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(PayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    private void doAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on its own thread, and its result
        // map goes to mHandler for the UI work. true lets the SDK show its loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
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
    public void getAlipayOrderInfo(AliResult info) {
        // The data field holds the order string returned by the presenter. It is passed unchanged
        // to PayTask.payV2.
        doAlipay(info.getData());
    }

    @Override
    public void getWechatResult(String resultCode) {
        // Codes follow WeChat's BaseResp errCode: 0 success, -2 user cancel, -3 send failure,
        // anything else failure. A non-numeric string throws NumberFormatException.
        int code = Integer.parseInt(resultCode);
        switch (code) {
            case 0:
                Tip.showTip(PayActivity.this, "支付成功");
                // Only success triggers a status check, with pay type 2 and the pay number saved
                // when the WeChat order was built.
                presenter.checkPayStauts(wxPayno, 2);
                PayActivity.this.finish();
                Log.d("WOXIANGKANKANZHIFU", idsa + "");

                break;
            case -2:
                Tip.showTip(PayActivity.this, "支付取消");
                break;
            case -3:
                Tip.showTip(PayActivity.this, "支付发送失败");
                break;
            default:
                Tip.showTip(PayActivity.this, "支付失败");
                break;
        }
    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean info) {
        // Every PayReq field is copied from the server's order data. wxPayno is saved before
        // sending so that the later result callback can check the status.
        if (info != null && info.getX() != null) {
            PayReq request = new PayReq();
            wxPayno = info.getPay_no();
            request.appId = info.getX().getAppid();
            request.packageValue = info.getX().getPackageX();
            request.partnerId = info.getX().getPartnerid();
            request.prepayId = info.getX().getPrepayid();
            request.sign = info.getX().getSign();
            request.nonceStr = info.getX().getNoncestr();
            request.timeStamp = info.getX().getTimestamp();
            iwxapi.sendReq(request);
        } else {
            Tip.showTip(PayActivity.this, "微信订单信息获取失败");

        }
    }

    /**
     * Receives the status-check JSON. When code is 1, status is "1" and pay_type is "1" or "2", it
     * shows a channel-specific tip and returns without finishing. Every other parseable response,
     * including code not 1, shows a generic success tip and closes the screen. Unparseable JSON
     * shows "支付失败".
     */
    @Subscribe
    @Override
    public void getPayStatusResult(String value) {
        //检查支付状态
        try {
            JSONObject jsonObject=new JSONObject(value);
            int code=jsonObject.getInt("code");
            if (code==1){
                PayResultByServer bean = GsonUtil.getInstance().json2Bean(value, PayResultByServer.class);
                if (bean != null && bean.getData() != null && bean.getData().getStatus().equals("1")) {//已支付
                    if (bean.getData().getPay_type().equals("1")) {//支付宝支付
                        Tip.showTip(PayActivity.this, "支付宝支付成功");
                        return;
                    }
                    if (bean.getData().getPay_type().equals("2")) {//微信支付
                        Tip.showTip(PayActivity.this, "微信支付成功");
                        Log.d("VRFGT", "支付成功");
                        return;
                    }
                }
            }
            Tip.showTip(PayActivity.this, "支付成功");
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Tip.showTip(PayActivity.this, "支付失败");
        }

    }


    //跳转订单详情
    public void showOrderDetail() {
        // Calls the order pay endpoint with the stored token and the order ids from the Intent.
        // The order detail screen opens only when msg is exactly "order pay success", and network
        // failures are ignored.
        String token = SPUtil.getString(this, "token", "");
        String url;
        url = "https://service.example/home/Order/pays?token=" + token + "&ids=" + idsa;
        OkHttp3Utils.doGet(url, new GsonObjectCallback<Dingdan>() {
            @Override
            public void onUi(Dingdan result) {
                if (result.getMsg().equals("order pay success")) {
                    Intent intent1 = new Intent(PayActivity.this, OrderDetailActivity.class);
                    intent1.putExtra("orderId", idsa);
                    intent1.putExtra("fanhui", "fanhui");
                    startActivity(intent1);

                }
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * Fetches the user's home data to read the red-bean balance. The callback then fills the
     * red-bean label and installs one of three click behaviours on the red-bean button, depending
     * on how the balance compares with hdprice.
     */
    public void getmineprice() {
        String token = SPUtil.getString(this, "token", "");
        Log.d("JHHNGB", token.isEmpty() ? "no token" : "token present");
        String url = "https://service.example/home/myhome/index?token=" + token;
        OkHttp3Utils.doGet(url, new GsonObjectCallback<FamousBean>() {
            @Override
            public void onUi(FamousBean result) {
                mineprice = result.getData().getUserinfo().getBalance();

                // The balance string must contain a decimal point, e.g. "250.00" gives "250".
                // Without one, indexOf returns -1 and substring throws.
                String number = mineprice.substring(0, mineprice.indexOf("."));

                // The discount shown is the cart total minus goodsprice, e.g. 128.0 - 98 = 30.0,
                // displayed as "30".
                double dd = (Double.valueOf(jine)) - (Double.valueOf(goodsprice));

                String number2 = String.valueOf(dd);

                String number3 = number2.substring(0, number2.indexOf("."));

                svipprices.setText("红豆   现有" + number + "  可用(" + hdprice + "红豆)  可抵" + number3 + "元");

                value = Double.valueOf(mineprice.toString());
                value = Double.valueOf(mineprice.toString());
                // hdprice is never null here, but an empty value skips every branch and leaves the
                // red-bean button with no click listener.
                if (hdprice.length() != 0) {
                    hd = Double.valueOf(hdprice.toString());

                    // 有无红豆判断
                    if (value < hd) {

                        // The balance is below the beans this order needs: taps keep the discount
                        // off and show a warning.
                        payactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ishd = false;
                                payactivity_recharge_hd_pay.setSelected(false);
                                Tip.showTip(PayActivity.this, "红豆余额不够");
                            }
                        });
                    } else if (hdprice.equals("0")) {
                        // Checked after the balance comparison, so for hdprice "0" this branch is
                        // reached unless the balance is negative. The label drops the usable-beans
                        // part.
                        svipprices.setText("红豆   现有" + number);
                        payactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ishd = false;
                                payactivity_recharge_hd_pay.setSelected(false);
                                Tip.showTip(PayActivity.this, "此商品暂时不支持使用红豆优惠");
                            }
                        });
                    } else {
                        // Eligible case: the discount starts off, and the toggle below switches it
                        // on each tap.
                        ishd = false;
                        payactivity_recharge_hd_pay.setSelected(false);
                        Tip.showTip(PayActivity.this, "您可以使用红豆优惠");
                        payactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Turning it on shows goodsprice as the amount and highlights the
                                // label. Turning it off restores the truncated cart total. btn_pay
                                // reads ishd to pick the amount and discount arguments.
                                if (!ishd) {
                                    svipprices.setTextColor(Color.parseColor("#e60039"));
                                    payactivity_pay_jine.setText(goodsprice + "元");
                                    payactivity_recharge_hd_pay.setSelected(true);
                                    ishd = true;
                                } else if (ishd) {
                                    svipprices.setTextColor(Color.parseColor("#666666"));
                                    String number = String.valueOf(jine);
                                    String jifen = number.substring(0, number.indexOf("."));
                                    payactivity_pay_jine.setText(jifen + "元");
                                    payactivity_recharge_hd_pay.setSelected(false);
                                    ishd = false;
                                }
                            }
                        });
                    }
                }
            }

            // On network failure the label stays unset and the red-bean button gets no listener,
            // so ishd stays false.
            @Override
            public void onFailed(Call call, IOException e) {

            }

        });

    }

    //用到的接口（不必实现）
    @Override
    public void getHandleVIPOrder(AliPayVipBean value) {

    }


    /**
     * These IRechargeView callbacks for VIP and magazine orders have empty bodies, because this
     * screen only starts cart orders.
     */
    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean value) {

    }


    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean value) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean value) {
    }


}

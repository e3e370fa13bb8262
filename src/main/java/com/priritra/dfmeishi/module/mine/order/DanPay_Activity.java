/*
 * Runs the payment screen for one order. It reads the price, rprices, hprices, freight and order
 * id from the intent and the paytype flag from shared preferences, then fetches the user's balance
 * to decide whether the hprices discount toggle can be used. The pay button asks the presenter for
 * a provider order, which comes back through getAlipayOrderInfo or getWechatOrderInfo and starts
 * the Alipay or WeChat SDK. Alipay results return on the main thread through mHandler and WeChat
 * results through getWechatResult. Both then ask the presenter to check the status with the
 * server, and the answer arrives in getPayStatusResult.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.priritra.dfmeishi.bean.order.DandingdanBean;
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
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IRechargeView so the RechargePresenterImpl created in createPresenter can hand order
 * data and payment status back to this screen.
 */
public class DanPay_Activity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView {
    private LinearLayout back_pay;
    /**
     * At most one of isWeixinPay and isAliPay is set by the click handlers; the pay button checks
     * isAliPay first.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay;

    TextView payactivity_pay_jine;
    ImageView payactivity_recharge_weixin_pay;

    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;

    String orderId;

    private IWXAPI iwxapi;
    private String payurl;
    private String wxPayno;
    private String paytype;
    /**
     * Balance parsed to a double in getmineprice and compared with hd to decide whether the
     * discount toggle works.
     */
    private double value;
    private String hprices;
    private String rprices;
    private double hd = 0.0;
    TextView vipprices;
    ImageView payactivity_zhifubao_pay;
    private FrameLayout payactivity_pay_fl;
    /**
     * True only while the discount toggle is selected; the pay button then sends chunjiage, "1"
     * and hprices instead of the whole-number part of the intent price.
     */
    private boolean ishd =false;
    String goodsfreight;
    /**
     * Both ints come from Integer.parseInt in inintview, so text such as "12.50" or a null extra
     * throws there.
     */
    int yunfeijiage;
    int chunjiage;
    String prices;
    ImageView danactivity_recharge_hd_pay;
    private String mineprice;

    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_pay);
        btn = (Button) findViewById(R.id.btn);
        //获取微信信息
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        // rprices and hprices must be read before getmineprice, because its response callback
        // reads both.
        rprices=getIntent().getStringExtra("rprices");
        hprices=getIntent().getStringExtra("hprices");
        goodsfreight=getIntent().getStringExtra("goodsfreight");
        // The request is asynchronous, and its callback uses views looked up in inintview, so it
        // relies on arriving after onCreate has returned.
        getmineprice();
        // Empty when never stored, which leaves both providers usable. "0" blocks both, "1" blocks
        // WeChat and "2" blocks Alipay, as the click handlers below show.
        paytype = getSharedPreferences("sp_paytype", MODE_PRIVATE).getString("paytype", "");
         inintview();
    }
    Button btn,btn_pay;
    private void inintview() {
        payactivity_pay_fl = (FrameLayout) findViewById(R.id.payactivity_pay_fl);
        //修改状态栏
        setTranslucentStatus(true);
        //修改padding
        payactivity_pay_fl.setPadding(0, getStatusBarHeight(), 0, 0);
        // Parsing here ends onCreate with NumberFormatException if either extra is missing or not
        // a plain integer.
        yunfeijiage=Integer.parseInt(goodsfreight);
        chunjiage=Integer.parseInt(rprices);
        vipprices= (TextView) findViewById(R.id.vipprices);
          danactivity_recharge_hd_pay= (ImageView) findViewById(R.id.danactivity_recharge_hd_pay);
        back_pay = (LinearLayout) findViewById(R.id.back_pay);
        payactivity_pay_jine = (TextView) findViewById(R.id.payactivity_pay_jine);
        //显示上个界面传入的金额
        payactivity_pay_jine.setText(getIntent().getStringExtra("prices")+"元");


        //微信
        payactivity_recharge_weixin_pay = (ImageView) findViewById(R.id.payactivity_recharge_weixin_pay);
        //支付宝
        payactivity_zhifubao_pay = (ImageView) findViewById(R.id.payactivity_zhifubao_pay);
        isWeixinPay = false;
        //设置图标逻辑
        if (paytype.equals("0") || paytype.equals("2")) {
            payactivity_zhifubao_pay.setSelected(false);
            isAliPay = false;
        } else {
            payactivity_zhifubao_pay.setSelected(true);
            isAliPay = true;
        }
        payactivity_recharge_weixin_pay.setSelected(false);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        payactivity_recharge_weixin_pay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // WeChat can be chosen only when paytype is neither "1" nor "0"; choosing it
                // clears the Alipay selection so the flags stay exclusive.
                if (!(paytype.equals("1") || paytype.equals("0"))) {
                    isWeixinPay = true;
                    isAliPay = false;

                    payactivity_recharge_weixin_pay.setSelected(true);
                    payactivity_zhifubao_pay.setSelected(false);
                }else {
                    Tip.showTip(DanPay_Activity.this, "微信支付暂时不可用");
                }

            }

        });
        payactivity_zhifubao_pay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Alipay can be chosen only when paytype is neither "2" nor "0"; choosing it
                // clears the WeChat selection.
                if (!(paytype.equals("2") || paytype.equals("0"))) {
                    isAliPay = true;
                    isWeixinPay = false;

                    payactivity_zhifubao_pay.setSelected(true);
                    payactivity_recharge_weixin_pay.setSelected(false);
                }else {
                    Tip.showTip(DanPay_Activity.this, "支付宝支付暂时不可用");
                }

            }

        });
        // If neither flag is set, for example paytype "0", the button does nothing.
        btn_pay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //用户选中了支付宝支付，弹出了支付宝支付窗口
                if (isAliPay) {
                    if (ishd){
                        // With the discount on, the amount sent is rprices as an int, plus "1" and
                        // hprices; the order id comes from the "orserid" extra.
                        presenter.getAlipayInfos(    chunjiage+"","1",hprices, getIntent().getStringExtra("orserid"));
                        Log.d("GBHNJT",""+ getIntent().getStringExtra("orserid"));
                    }else {
                        // Keeps the digits before the dot, for example "25.80" gives 25. A price
                        // without a dot makes indexOf return -1 and substring throw.
                        int j = Integer.parseInt(getIntent().getStringExtra("prices").substring(0, getIntent().getStringExtra("prices").indexOf(".")));

                        presenter.getAlipayInfos(    j+"","","", getIntent().getStringExtra("orserid"));
                    }
                    //用户选中了微信支付，弹出了微信支付窗口
                } else if (isWeixinPay) {

                    if (ishd){
                        // Same argument layout as the Alipay branch, so both providers receive
                        // identical amounts for the same selection.
                        presenter.getWechatInfos(chunjiage+"","1",hprices,getIntent().getStringExtra("orserid"));
                    } else {
                        int j = Integer.parseInt(getIntent().getStringExtra("prices").substring(0, getIntent().getStringExtra("prices").indexOf(".")));
                        presenter.getWechatInfos(    j+"","","", getIntent().getStringExtra("orserid"));
                        Log.d("BGVFRD", hprices+"");
                    }

                }
            }

        });
        back_pay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Log.d("VBFGHN", getIntent().getStringExtra("orserid")+"");
                        Tip.showTip(DanPay_Activity.this, "支付成功");

                        // finish only schedules closing the screen; the lines after it still run
                        // and report the trade to the server.
                        finish();
                        // The synchronous result is JSON; its out_trade_no is sent with type 1,
                        // the same code getPayStatusResult reads as Alipay.
                        AliSucessResult aliSucess = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        presenter.checkPayStauts(aliSucess.getAlipay_trade_app_pay_response().getOut_trade_no(), 1);

                    } else {
                        Toast.makeText(DanPay_Activity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(DanPay_Activity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(DanPay_Activity.this,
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
    public void getAlipayOrderInfo(AliResult aliResult) {
        // The data string is the order info the server produced; it goes unchanged to payV2 on a
        // worker thread.
        doAlipay(aliResult.getData());
    }

    @Override
    public void getWechatResult(String code) {
        // The code is parsed as an int and matched against the WeChat SDK error codes; any value
        // not listed shows a generic failure tip.
        int state = Integer.parseInt(code);
        //根据返回码设置返回结果
        switch (state) {
            //微信支付成功
            case BaseResp.ErrCode.ERR_OK:
                Tip.showTip(this, "支付成功");
                Log.d("WOXIANGKANKANZHIFU","我是官方的支付成功");
                // wxPayno was saved in getWechatOrderInfo when the request was sent; type 2 marks
                // WeChat for the server check.
                presenter.checkPayStauts(wxPayno, 2);
                Log.d("NVMA", wxPayno + "微信2");
                break;

            //取消支付
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Tip.showTip(this, "支付取消");
                break;

            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Tip.showTip(this, "支付发送失败");
                break;

            default:
                Tip.showTip(this, "支付失败");
                break;
        }
    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean wechatOrderResultBean) {
        // The nested X object holds the signed payment parameters; without it no request is sent
        // and a tip is shown.
        if (wechatOrderResultBean != null && wechatOrderResultBean.getX() != null) {
            PayReq request = new PayReq();
            // Saved so getWechatResult can later ask the server about this payment.
            wxPayno = wechatOrderResultBean.getPay_no();

            //调起微信支付
            request.appId = wechatOrderResultBean.getX().getAppid();
            request.packageValue = wechatOrderResultBean.getX().getPackageX();

            request.partnerId = wechatOrderResultBean.getX().getPartnerid();
            request.prepayId = wechatOrderResultBean.getX().getPrepayid();
            request.sign = wechatOrderResultBean.getX().getSign();
            request.nonceStr = wechatOrderResultBean.getX().getNoncestr();
            request.timeStamp = wechatOrderResultBean.getX().getTimestamp();
            // Hands the request to WeChat; the outcome comes back later through getWechatResult.
            iwxapi.sendReq(request);
        } else {
            Tip.showTip(DanPay_Activity.this, "微信订单信息获取失败");
        }
    }

    @Override
    public void getPayStatusResult(String result) {
        try {
            // A body that is not JSON or has no integer "code" lands in the catch, and only the
            // stack trace is printed.
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // Code 1 means the server returned status data; a tip appears only when status is "1",
            // and pay_type "1" or "2" picks the Alipay or WeChat wording.
            if (code == 1) {
                PayResultByServer payResultByServer = GsonUtil.getInstance().json2Bean(result, PayResultByServer.class);
                if (payResultByServer != null && payResultByServer.getData() != null) {
                    if (payResultByServer.getData().getStatus().equals("1")) {
                        if (payResultByServer.getData().getPay_type().equals("1")) {
                            Tip.showTip(this, "支付宝支付成功");
                        } else if (payResultByServer.getData().getPay_type().equals("2")) {
                            Tip.showTip(this, "微信支付成功");
                        }

                    }


                }
            } else {
                // Any other code still shows a success tip and closes the screen.
                Tip.showTip(this, "支付成功");
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to mark the order paid; only the reply message "order pay success" opens
     * MyOrderActivity, and a network failure is ignored.
     */
    public void showOrderDetail() {

        final String token = SPUtil.getString(this, "token", "");
        OkHttp3Utils.doGet("https://api.shop.example/home/Order/pay?token=" + token + "&id=" + getIntent().getStringExtra("orserid"), new GsonObjectCallback<DandingdanBean>() {
            @Override
            public void onUi(DandingdanBean handleBean) {
                Log.d("CDFB",""+handleBean.getMsg());
                //支付成功后跳转订单界面
                if (handleBean.getMsg().toString().equals("order pay success")) {

                    Intent intent = new Intent(DanPay_Activity.this, MyOrderActivity.class);
                    // MyOrderActivity uses this extra as the tab index, so 2 opens its third tab,
                    // the awaiting-shipment list.
                    intent.putExtra("page", 2);
                    startActivity(intent);


                }
            }

            @Override
            public void onFailed(Call call, IOException e) {
            }
        });
    }



    /**
     * Loads the balance and sets up the discount toggle. For example, balance "30.50", prices
     * "25.00", rprices "20" and hprices "10" give the text with 30 available, 10 usable and 5 yuan
     * off. Since 30.5 is not below 10 and hprices is not "0", the toggle becomes usable.
     */
    public void getmineprice(){
        String token = SPUtil.getString(this, "token", "");
        OkHttp3Utils.doGet("https://api.shop.example/home/my/index?token=" + token, new GsonObjectCallback<FamousBean>() {
            @Override
            public void onUi(FamousBean candyBean) {
                mineprice=candyBean.getData().getUserinfo().getBalance();
                String s=  mineprice.substring(0, mineprice.indexOf("."));
                // String.valueOf on a double always includes a dot, for example 25.0 - 20.0 gives
                // "5.0", so the substring below gets "5".
                String jiage=String.valueOf( Double.valueOf(getIntent().getStringExtra("prices").toString())-Double.valueOf(rprices));
                String   jiagedazhe=jiage.substring(0, jiage.indexOf("."));
                vipprices.setText("红豆   现有"+s+"  可用("+hprices+"红豆)  可抵"+jiagedazhe+"元");
                value=Double.valueOf(mineprice.toString());
                hd=Double.valueOf(hprices.toString());
                // Insufficient balance: the toggle only shows a tip and keeps ishd false, so the
                // full price is paid.
                if (value<hd){
                    vipprices.setText("红豆余额不足不可抵扣");
                    danactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ishd=false;
                            danactivity_recharge_hd_pay.setSelected(ishd);
                            Tip.showTip(DanPay_Activity.this, "红豆余额不够");
                        }
                    });
                }else {
                    // Reached only with enough balance; hprices "0" means no discount, and the
                    // toggle again only shows a tip.
                    if (hprices.equals("0")){
                        vipprices.setText("红豆   现有"+s);
                        danactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ishd=false;
                                danactivity_recharge_hd_pay.setSelected(ishd);
                                Tip.showTip(DanPay_Activity.this, "此商品暂时不支持红豆优惠");
                            }
                        });

                    }else {
                        // The toggle starts off, and the amount is reset to the whole-number part
                        // of the intent price before the user chooses.
                        ishd=false;
                        danactivity_recharge_hd_pay.setSelected(ishd);
                        Tip.showTip(DanPay_Activity.this, "您可以使用红豆优惠");  String s1 =getIntent().getStringExtra("prices").substring(0, getIntent().getStringExtra("prices").indexOf("."));
                        payactivity_pay_jine.setText(s1+"元");
                        danactivity_recharge_hd_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Turning it on shows rprices as the amount and highlights the
                                // text; turning it off restores the whole-number price and the
                                // grey colour.
                                if (!ishd) {
                                    vipprices.setTextColor(Color.parseColor("#e60039"));
                                    payactivity_pay_jine.setText(rprices+"元");
                                    danactivity_recharge_hd_pay.setSelected(true);
                                    vipprices.setTextColor(Color.parseColor("#e60039"));
                                    ishd = true;
                                } else if (ishd) {

                                    String s=  getIntent().getStringExtra("prices").substring(0,  getIntent().getStringExtra("prices").indexOf("."));
                                    payactivity_pay_jine.setText(s+"元");
                                    danactivity_recharge_hd_pay.setSelected(false);
                                    ishd = false;
                                    vipprices.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        });
                    } }
            }
            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
    @Override
    public void getHandleVIPOrder(AliPayVipBean aliPayVipBean) {

    }

    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean wxVipBean) {

    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean aliMagazinePayBean) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean wxVipBean) {

    }

    /**
     * payV2 blocks until the user finishes in the Alipay SDK, so it runs on a new thread and posts
     * the result map to mHandler with SDK_PAY_FLAG.
     */
    private void doAlipay(final String orderInfo){
        /**
         * 服务端返回的支付宝订单信息
         */

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(DanPay_Activity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}

/*
 * Checkout screen that charges the price passed in the launching intent through Alipay or WeChat
 * Pay, then carries out the purchase the payment was for. The pay button asks the presenter for an
 * order. The presenter answers through getAlipayOrderInfo, which runs the Alipay SDK on a worker
 * thread and hands the result to mHandler, or through getWechatOrderInfo, which sends a WeChat pay
 * request whose result code later reaches getWechatResult. A successful SDK result is checked with
 * the server through checkPayStauts. getPayStatusResult then uses the intent's distinction extra
 * to choose the cookbook, case or question request. The paytype preference decides which payment
 * icons can be selected.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.priritra.dfmeishi.bean.home.RMBguanliBean;
import com.priritra.dfmeishi.bean.home.TiwenBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 进入这个页面后  获取到了支付宝  或者  微信的支付费用   然后通过   成功的回调拿到是否支付 支付成功  
* 如果是菜谱的话回到  具体的菜谱详情页面
* 如果是案例的话 回到具体的案例页面
* 如果是提问的话  返回了上一页
*/
public class ShoppingCookBookActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView {

    Button btn;

    /**
     * ALIPAY and WECHATPAY tag the payment method passed to checkPayStauts, while SDK_PAY_FLAG and
     * SDK_AUTH_FLAG are Message.what codes read only by mHandler's switch.
     */
    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Read in onCreate from the sp_paytype preferences, defaulting to empty. "0" blocks both
     * methods, "1" blocks WeChat, "2" blocks Alipay, and any other value, including empty, leaves
     * both selectable with Alipay preselected.
     */
    private String paytype;
    /**
     * Set in getWechatOrderInfo just before the request is sent and read in getWechatResult for
     * the server check, so it stays null until a WeChat order has arrived.
     */
    private String wxPayno;//微信订单支付号
    private IWXAPI iwxapi; //微信支付

    /**
     * Intent extras, each read by one follow-up request: cookbooksid by showOrderDetail, guanliid
     * by showanliOrderDetail, and imageid, masterid and comment by shotiwenOrderDetail.
     */
    String cookbooksid;
    String guanliid;
    String imageid;
    String masterid; //回答者ID
    String comment;



    LinearLayout back_pay;
    TextView payactivity_pay_jine;
    ImageView payactivity_recharge_weixin_pay; //微信支付图标
    ImageView payactivity_zhifubao_pay;  //支付宝图标
    Button btn_pay; //立即支付
    /**
     * At most one of these two flags is true at a time. If both are false, the pay button sends no
     * request.
     */
    private boolean isWeixinPay=false;

    private boolean isAliPay;  //支付宝


    @Override
    protected IRechargePresenter createPresenter() {
        // The presenter gets this activity as its view and reports back through the IRechargeView
        // callbacks below.
        return new RechargePresenterImpl(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj here is the map returned by PayTask.payV2 in doAlipay.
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
                        Log.d("VBFGHN", "" + getIntent().getStringExtra("orserid"));

                        // The synchronous result string is parsed as JSON to pull out_trade_no
                        // from alipay_trade_app_pay_response. It is that order number, not this
                        // status code, that the server is asked to confirm.
                        AliSucessResult aliSucessResult = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        presenter.checkPayStauts(aliSucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), ALIPAY); // 去服务器校验
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ShoppingCookBookActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Handles an Alipay auth result. In both outcomes the auth code is only shown in a
                // toast and is not stored.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ShoppingCookBookActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ShoppingCookBookActivity.this,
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
        setContentView(R.layout.activity_shopping_cook_book);
        btn = (Button) findViewById(R.id.btn);

        // The app must be registered with the WeChat API before iwxapi.sendReq in
        // getWechatOrderInfo can hand a request to WeChat.
        iwxapi= WXAPIFactory.createWXAPI(this,EasteatKey.WECHAT_APP_ID,true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);

        cookbooksid = getIntent().getStringExtra("cookbookid");
        guanliid = getIntent().getStringExtra("guanliid");
        imageid=getIntent().getStringExtra("imgID");
        masterid=getIntent().getStringExtra("TeacherId");
        comment=getIntent().getStringExtra("questionContent");

        // paytype has to be loaded before inintview, which uses it to preselect and block the
        // payment icons.
        SharedPreferences sp = getSharedPreferences("sp_paytype", MODE_PRIVATE);
        paytype = sp.getString("paytype", "");

        inintview();
        // The same distinction extra drives the redirect in getPayStatusResult: "1" cookbook, "2"
        // case, "3" question. Any other value shows no tip here.
        String str=getIntent().getStringExtra("distinction");
        if(str.equals("1")){
            Tip.showTip(this, "您将购买菜谱");
        }
        else if(str.equals("2")){
            Tip.showTip(this, "您将购买案例");
        }
        else if(str.equals("3")){
            Tip.showTip(this, "您将进行提问");
        }
    }


    /**
     * Binds the views and shows the priceses extra followed by 元. It then preselects a payment
     * method from paytype and wires the icon, pay and back clicks.
     */
    private void inintview() {
        back_pay = (LinearLayout) findViewById(R.id.back_pay);

        payactivity_pay_jine = (TextView) findViewById(R.id.payactivity_pay_jine);
        payactivity_pay_jine.setText(getIntent().getStringExtra("priceses") + "元");

        payactivity_recharge_weixin_pay = (ImageView) findViewById(R.id.payactivity_recharge_weixin_pay);
        payactivity_zhifubao_pay = (ImageView) findViewById(R.id.payactivity_zhifubao_pay);

        //默认选择支付宝
        isWeixinPay = false;
        payactivity_recharge_weixin_pay.setSelected(false);
        // Example: with paytype "1" the Alipay icon starts selected and isAliPay is true, while
        // tapping WeChat only shows the unavailable tip.
        if (paytype.equals("0")||paytype.equals("2")){
            payactivity_zhifubao_pay.setSelected(false);
            isAliPay=false;
        }else {
            payactivity_zhifubao_pay.setSelected(true);
            isAliPay=true;
        }

        btn_pay = (Button) findViewById(R.id.btn_pay);

        payactivity_recharge_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When blocked, the tip is shown and both selection flags keep their current
                // values.
                if (paytype.equals("1")||paytype.equals("0")){
                    Tip.showTip(ShoppingCookBookActivity.this, "微信支付暂时不可用");
                }else {
                    isWeixinPay = true;
                    isAliPay=false;
                    payactivity_recharge_weixin_pay.setSelected(true);
                    payactivity_zhifubao_pay.setSelected(false);
                }
            }
        });

        payactivity_zhifubao_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the WeChat handler: paytype "0" or "2" blocks Alipay.
                if (paytype.equals("2")||paytype.equals("0")){
                    Tip.showTip(ShoppingCookBookActivity.this, "支付宝支付暂时不可用");
                }else {
                    isAliPay = true;
                    isWeixinPay=false;
                    payactivity_zhifubao_pay.setSelected(true);
                    payactivity_recharge_weixin_pay.setSelected(false);
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SPUtil.getString(ShoppingCookBookActivity.this, "token", "");

                    // The price string from the intent goes to the presenter unchanged, and the
                    // presenter answers with getAlipayOrderInfo or getWechatOrderInfo.
                    if (isAliPay) {
                        presenter.getAlipayInfo(getIntent().getStringExtra("priceses"));
                    } else if (isWeixinPay) {
                        String totalFee = getIntent().getStringExtra("priceses");
                        presenter.getWechatInfo(totalFee);
                    }

                }


        });

        back_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map returns
     * to the UI thread through mHandler as an SDK_PAY_FLAG message.
     */
    private void doAlipay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShoppingCookBookActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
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
    public void getAlipayOrderInfo(AliResult result) {
        // The data field of the presenter's response is passed to the Alipay SDK as the order
        // info.
        doAlipay(result.getData());
    }

    @Override
    public void getWechatResult(String result) {
        // result must be a WeChat BaseResp error code written as a decimal string, because
        // parseInt throws NumberFormatException on anything else.
        int errCode=Integer.parseInt(result);
        switch(errCode){
            case BaseResp.ErrCode.ERR_OK:
                Log.d("WOXIANGKANKANZHIFU", "我是官方的支付成功");
                // Only ERR_OK goes on to server verification, using the pay number saved in
                // getWechatOrderInfo. Cancel, send failure and every other code just show a tip.
                presenter.checkPayStauts(wxPayno, WECHATPAY); //去服务器校验
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Tip.showTip(this,"支付取消");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Tip.showTip(this,"支付发送失败");
                break;
            default:
                Tip.showTip(this,"支付失败");
                break;
        }
    }
    @Override
    public void getWechatOrderInfo(WechatOrderResultBean wechatOrderInfo) {
        // The prepay parameters come from getX(). Without them no request is built and only the
        // failure tip appears.
        if (wechatOrderInfo!=null&&wechatOrderInfo.getX()!=null){
            PayReq req=new PayReq();
            // 保存订单号
            wxPayno = wechatOrderInfo.getPay_no();
            req.appId=wechatOrderInfo.getX().getAppid();
            req.packageValue=wechatOrderInfo.getX().getPackageX();
            req.partnerId=wechatOrderInfo.getX().getPartnerid();
            req.prepayId=wechatOrderInfo.getX().getPrepayid();
            req.sign=wechatOrderInfo.getX().getSign();
            req.nonceStr=wechatOrderInfo.getX().getNoncestr();
            req.timeStamp=wechatOrderInfo.getX().getTimestamp();
            // sendReq only hands the request to WeChat, and the payment outcome arrives later as a
            // separate callback.
            iwxapi.sendReq(req);
        }else {
            Tip.showTip(this,"微信订单信息获取失败");
        }
    }

    /*
    * 支付回调的支付成功的  拿到支付结果后  服务器校验  回到刚刚的页面
    * */
    @Override
    public void getPayStatusResult(String result) {
        // The server reply decides the outcome. It must have code 1, a data object and data status
        // "1" before anything is unlocked.
        try {
            JSONObject obj=new JSONObject(result);
            int code=obj.getInt("code");   //判断返回的成功状态吗
            if(code==1){
                PayResultByServer payResultByServer=GsonUtil.getInstance().json2Bean(result,PayResultByServer.class);
                if (payResultByServer!=null&&payResultByServer.getData()!=null&&payResultByServer.getData().getStatus().equals("1")){
                    // pay_type "1" and "2" differ only in the tip text and run the same
                    // distinction dispatch.
                    if (payResultByServer.getData().getPay_type().equals("1")){
                        Tip.showTip(this,"支付宝支付成功");
                        String str=getIntent().getStringExtra("distinction");
                        if(str.equals("1")){
                            showOrderDetail();  //显示订单详情页面
                            Tip.showTip(this, "我是菜谱");
                        }
                        else if(str.equals("2")){
                            Tip.showTip(this, "我是管理");
                            showanliOrderDetail();
                        }
                        else {
                            shotiwenOrderDetail();
                        }
                        // Each success path returns here, so the failure tip below is reached only
                        // when a check fails or the JSON cannot be parsed.
                        return;
                    }else if (payResultByServer.getData().getPay_type().equals("2")){
                        Tip.showTip(this,"微信支付成功");
                        String str=getIntent().getStringExtra("distinction");
                        if(str.equals("1")){
                            showOrderDetail();  //显示订单详情页面
                            Tip.showTip(this, "我是菜谱");
                        }
                        else if(str.equals("2")){
                            Tip.showTip(this, "我是管理");
                            showanliOrderDetail();
                        }
                        else {
                            shotiwenOrderDetail();
                        }
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tip.showTip(this,"支付失败");
    }

     /**
      * Calls the cookbook buy endpoint with the stored token and cookbooksid. On a response it
      * opens CookMenuDetailAcitivity for that id and closes this screen. A failed request does
      * nothing, so the user stays here.
      */
     public void showOrderDetail(){
         String token=SPUtil.getString(this,"token","");
         OkHttp3Utils.doGet("https://app.recipe-shop.example//home/cookbook/buy?token="+token+"&id="+cookbooksid, new GsonObjectCallback<PayResult>() {
             @Override
             public void onUi(PayResult rMBcookbooksBean) {
                 Intent intent=new Intent(ShoppingCookBookActivity.this,CookMenuDetailAcitivity.class);
                 intent.putExtra("id",cookbooksid);
                 startActivity(intent);
                 // Finishing after startActivity keeps the checkout screen out of the back stack,
                 // so Back from the detail page does not return to payment.
                 ShoppingCookBookActivity.this.finish();
             }

             @Override
             public void onFailed(Call call, IOException e) {

             }
         });
     }

    /**
     * Same flow as showOrderDetail, but for the case buy endpoint with case_id = guanliid, opening
     * CaseDetailActivity.
     */
    public void showanliOrderDetail(){
        String token=SPUtil.getString(this,"token","");
        OkHttp3Utils.doGet("https://app.recipe-shop.example//home/case/buy?token="+token+"&case_id="+guanliid, new GsonObjectCallback<RMBguanliBean>() {
            @Override
            public void onUi(RMBguanliBean rMBcookbooksBean) {
                Intent intent=new Intent(ShoppingCookBookActivity.this,CaseDetailActivity.class);
                intent.putExtra("id",guanliid);
                startActivity(intent);
                ShoppingCookBookActivity.this.finish();

            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * Submits the question with the masterid, imageid and comment values read from the intent. On
     * a response it only finishes, returning to the previous screen. A failed request leaves this
     * screen open.
     */
    public void shotiwenOrderDetail(){

        String token=SPUtil.getString(this,"token","");
        // 提问内容需编码后再拼入查询参数
        String encodedComment=comment;
        // The question text is URL-encoded so that characters like spaces and & do not break the
        // query, e.g. "a b&c" becomes "a+b%26c". A null comment skips encoding and is concatenated
        // as the text null.
        if (comment!=null){
            try {
                encodedComment=URLEncoder.encode(comment,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If the encoding call throws, encodedComment keeps the raw comment.
                e.printStackTrace();
            }
        }
        String url="https://app.recipe-shop.example/home/ask/create?masterid="+masterid+"&imageid="+imageid+"&comment="+encodedComment+"&token="+token;

        OkHttp3Utils.doGet(url, new GsonObjectCallback<TiwenBean>() {
            @Override
            public void onUi(TiwenBean tiwenBean) {
                ShoppingCookBookActivity.this.finish();
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * Empty bodies for the VIP and magazine order callbacks of IRechargeView, so those results
     * have no effect on this screen.
     */
    @Override
    public void getHandleVIPOrder(AliPayVipBean bean) {

    }

    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean wechatOrderInfo) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean bean) {

    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean bean) {

    }
}

/*
 * Lets the user pay an existing order by Alipay or WeChat Pay. initView reads the "allPrice" and
 * "orderId" extras and registers the WeChat API, and the pay click asks the presenter for a signed
 * order of the chosen kind. An Alipay order string is paid on a worker thread, and its result
 * comes back to resultHandler on the main thread. A WeChat order is sent as a PayReq, and its
 * result arrives later as a WechatPayEvent handled by handlePayResult.
 */
package com.priritra.dfmeishi.ui.shoppingMall;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ConfirmPaymentPresenter;
import com.priritra.dfmeishi.mvp.view.ConfirmPaymentView;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.AppUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPaymentActivity extends BaseActivity<ConfirmPaymentPresenter> implements ConfirmPaymentView, View.OnClickListener {

    public TextView priceView;
    public ImageView aliPayIcon;
    public ImageView wechatPayIcon;
    public TextView payButton;
    /**
     * Keeps the pay number from the last WeChat order response.
     */
    public String payNo;
    public IWXAPI wxApi;
    /**
     * initView and onClick keep the two flags opposite, with Alipay selected by default.
     */
    public boolean wechatSelected = false;
    public boolean alipaySelected = true;
    public String orderId = "";
    public String allPrice = "";

    @Override
    public void getNewsData() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // The API object is created with signature checking on and registered under the app id;
        // onDestroy unregisters it.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID,true);
        wxApi.registerApp(AppConfig.WX_APP_ID);

        priceView = findViewById(R.id.tv_price);
        aliPayIcon = findViewById(R.id.img_zhi_pay);
        wechatPayIcon = findViewById(R.id.img_wx_pay);
        payButton = findViewById(R.id.tv_pay);

        allPrice = getIntent().getStringExtra("allPrice");
        orderId=getIntent().getStringExtra("orderId");

        priceView.setText("¥"+allPrice);

        alipaySelected = true;
        wechatSelected = false;
        aliPayIcon.setSelected(true);
        wechatPayIcon.setSelected(false);

        payButton.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        wechatPayIcon.setOnClickListener(this);
    }

    @Override
    public ConfirmPaymentPresenter createPresenter() {
        return new ConfirmPaymentPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_confirm_payment, null);
    }

    @Override
    public void onWechatOrderLoaded(WechatOrderResultBean data) {
        if(data!=null&&data.getX()!=null){
            // The PayReq is filled from the response's x sub-object. The package value is the
            // fixed text "Sign=WXPay", and the timestamp is sent as a string.
            PayReq payReq = new PayReq();
            //订单单号
            payNo = data.getPay_no();
            //appid
            payReq.appId = data.getX().getAppid();
            payReq.packageValue = "Sign=WXPay";
            //合作者由微信分配的商户id
            payReq.partnerId = data.getX().getPartnerid();
            //预支付交易单
            payReq.prepayId = data.getX().getPrepayid();
            payReq.sign = data.getX().getSign();
            payReq.nonceStr = data.getX().getNoncestr();
            payReq.timeStamp = String.valueOf(data.getX().getTimestamp());
            wxApi.sendReq(payReq);
        }else if(data.getCode()==1001){
            AppUtils.handleLoginExpired(this);
        }else {
            ToastUtils2.show(this,"微信订单信息获取失败");
        }

    }

    @Override
    public void onAlipayOrderLoaded(MagazineAliPayBean data) {
        if(data!=null){
            // Code 1 passes the order string to payWithAlipay and 1001 goes to the login-expired
            // handler. Other codes and a null response are ignored.
            if(data.getCode()==1){
                String payInfo= data.getData();
                payWithAlipay(payInfo);
            }else if(data.getCode()==1001){
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries the result map from payV2. A resultStatus of "9000" shows the
                // success toast; any other status shows the failure toast.
                case 1:{
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>)msg.obj);
                    alipayResult.getResult();
                    if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
                        Toast.makeText(ConfirmPaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ConfirmPaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Message 2 expects an authorization result map and shows its auth code in either
                // toast.
                case 2:{
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        Toast.makeText(ConfirmPaymentActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(ConfirmPaymentActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_zhi_pay:
                alipaySelected = true;
                wechatSelected = false;
                aliPayIcon.setSelected(true);
                wechatPayIcon.setSelected(false);
                break;
            case R.id.img_wx_pay:
                alipaySelected = false;
                wechatSelected = true;
                aliPayIcon.setSelected(false);
                wechatPayIcon.setSelected(true);
                break;
            case R.id.tv_pay:
                //微信支付和支付宝支付
                if (alipaySelected){
                    presenter.requestAlipayOrder(orderId,allPrice);
                }else if (wechatSelected){
                    presenter.requestWechatOrder(orderId,allPrice);
                }
                break;
        }
    }
    // 支付宝
    public final void payWithAlipay(String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // handed back through resultHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmPaymentActivity.this);
                Map<String,String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event){
        // Only events of type 2030 reach handlePayResult; all others are ignored.
        if(event.getType()==2030){
            handlePayResult(event.getCode());
        }
    }

    // 处理微信支付
    public final void handlePayResult(String errCode) {
        // The code string is parsed as an int, so a non-numeric value throws. For example, "0"
        // gives the success toast, "-2" the cancel toast, "-3" the send-failure toast, and "-1" or
        // any other number the failure toast.
        switch (Integer.parseInt(errCode)) {
            case 0:
                // 支付成功
                ToastUtils2.show(this,"支付成功");
                break;
            case -1:
            // The default case shares the -1 branch. Placing it before -2 and -3 does not stop
            // those cases from matching.
            default:
                // 支付失败
                ToastUtils2.show(this,"支付失败");
                break;
            case -2:
                // 支付取消
                ToastUtils2.show(this,"支付取消");
                break;
            case -3:
                // 支付发送失败
                ToastUtils2.show(this,"支付发送失败");
                break;
        }
    }
}

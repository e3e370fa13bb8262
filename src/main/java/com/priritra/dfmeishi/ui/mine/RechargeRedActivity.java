/*
 * Lets the user pick a top-up amount, choose Alipay or WeChat in a bottom dialog, and start that
 * payment. Tapping an amount tile stores a value in price. The recharge button opens the dialog
 * only once price is non-zero, and its confirm button asks the presenter to create an order for
 * that amount on the chosen channel. The presenter answers through showAliPayOrder or
 * showWechatOrder. Alipay runs payV2 on a worker thread and posts its result map to handler on the
 * main thread, while the WeChat result comes back as a WechatPayEvent through EventBus. The WeChat
 * api object is registered in initView and unregistered in onDestroy.
 */
package com.priritra.dfmeishi.ui.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.RechargePresenter;
import com.priritra.dfmeishi.mvp.view.RechargeView;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.WechatPayEvent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeRedActivity extends BaseActivity<RechargePresenter> implements RechargeView,View.OnClickListener {

    /**
     * Amount sent to the presenter as a decimal string. The value 0 means no tile has been chosen
     * yet and blocks opening the payment dialog.
     */
    public int price = 0;
    /**
     * Filled from pay_no of the most recent WeChat order response.
     */
    public String payNo = "";
    public IWXAPI api;
    public RelativeLayout rlPrice10, rlPrice20, rlPrice30, rlPrice100, rlPrice300, rlPrice500;
    public TextView tvBalance,tvRecharge;
    public Dialog dialog;
    public ImageView  zhifubaoPay, finishPay, wechatPay;
    public TextView querenzhifuBtn;
    /**
     * These two flags are kept opposite by the dialog's channel buttons, and myDialog resets them
     * to Alipay each time it opens. The confirm button tests zhifubaopay first.
     */
    public boolean weixinPay = false;
    public boolean zhifubaopay = true;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 in startAlipay.
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                    alipayResult.getResult();
                    String status = alipayResult.getResultStatus();
                    // Only the status string "9000" is treated as success. Any other status,
                    // including a missing one, shows the failure toast.
                    if (TextUtils.equals(status , "9000")) {
                        Toast.makeText(RechargeRedActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                            Toast.makeText(RechargeRedActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(RechargeRedActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeRedActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    public void initView() {

        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setText("红豆明细");

        setTranslucentStatus(true);
        // The balance arrives as a string extra and is shown as-is.
        String yue = getIntent().getStringExtra("balance");

        //这个是微信支付
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID,true);
        // The app must be registered under the same id before showWechatOrder can call sendReq.
        // onDestroy undoes this registration.
        api.registerApp(AppConfig.WX_APP_ID);

        //初始话id
        tvBalance = findViewById(R.id.tv_balance);
        tvRecharge = findViewById(R.id.tv_recharge);
        rlPrice10 = findViewById(R.id.rl_price_10);
        rlPrice20 = findViewById(R.id.rl_price_20);
        rlPrice30 = findViewById(R.id.rl_price_30);
        rlPrice100 = findViewById(R.id.rl_price_100);
        rlPrice300 = findViewById(R.id.rl_price_300);
        rlPrice500 = findViewById(R.id.rl_price_500);
        tvBalance.setText(yue);

        //设置Listener点击事件
        tvRecharge.setOnClickListener(this);
        rlPrice10.setOnClickListener(this);
        rlPrice20.setOnClickListener(this);
        rlPrice30.setOnClickListener(this);
        rlPrice100.setOnClickListener(this);
        rlPrice300.setOnClickListener(this);
        rlPrice500.setOnClickListener(this);
        rightTitleText.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // One listener serves both the page views and the dialog views. The dialog cases can only
        // fire after myDialog has created those views and attached this listener.
        switch (v.getId()) {
            case R.id.rl_price_10:
                price = 10;
                // selectBlackView highlights the tapped tile. The amount stored for each tile is
                // the value assigned on the line above it.
                selectBlackView(rlPrice10);
                break;
            case R.id.rl_price_20:
                price = 20;
                selectBlackView(rlPrice20);
                break;
            case R.id.rl_price_30:
                price = 30;
                selectBlackView(rlPrice30);
                break;
            case R.id.rl_price_100:
                price = 80;
                selectBlackView(rlPrice100);
                break;
            case R.id.rl_price_300:
                price = 200;
                selectBlackView(rlPrice300);
                break;
            case R.id.rl_price_500:
                price = 350;
                selectBlackView(rlPrice500);
                break;
            case R.id.tv_recharge:
                // For example, tapping the 30 tile sets price to 30, and this tap then opens the
                // dialog. With no tile tapped, price stays 0 and only a toast is shown.
                if (price != 0){
                    myDialog();
                }else {
                    ToastUtils2.show(RechargeRedActivity.this,"请选择充值金额");
                }
                break;
            case R.id.querenzhifu_bt:
                if (zhifubaopay) {
                    // For example, price 30 is sent as "30". The dialog is dismissed right after
                    // the request, whichever branch ran.
                    presenter.payWithAlipay(""+price);
                }else if (weixinPay){
                    presenter.payWithWechat(""+price);
                }
                cancelDialog();
                break;
            case R.id.chongzhi_dialog_finish:
                cancelDialog();
                break;
            case R.id.iv_activity_recharge_zhifubao_pay:
                zhifubaopay =true;
                weixinPay = false;
                zhifubaoPay.setSelected(true);
                wechatPay.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay:
                weixinPay =true;
                zhifubaopay = false;
                wechatPay.setSelected(true);
                zhifubaoPay.setSelected(false);
                break;
            case R.id.btnRightText:
                Navigator.Companion.startActivity(RechargeRedActivity.this,RedBeanDetailsActivity.class,false,null);
                break;
        }


    }


    @Override
    public void onDestroy() {
        // Unregisters the app id registered in initView.
        super.onDestroy();
        //不活的时候一定要解绑微信注册
        api.unregisterApp();
    }
    
    /**
     * 设置对话框
     */
    public final void myDialog() {

        // A new dialog is built on every open, replacing the reference held in dialog, so
        // cancelDialog only reaches the latest one.
        dialog = new Dialog(this, R.style.DialogTheme);
        //将布局文件转换成视图对象
        View contentView = View.inflate(this, R.layout.chongzhi_dialog, null);

        //设置对话框显示的内容
        dialog.setContentView(contentView);

        //获取Dialog对应的Window对象
        Window window = dialog.getWindow();

        //设置对话框出现的位置在底部
        window.setGravity(Gravity.BOTTOM);

        //设置对话框的高度和宽度
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width,height);
        // The channel and cancel views come from the dialog's content view, not the activity
        // layout.
        zhifubaoPay = contentView.findViewById(R.id.iv_activity_recharge_zhifubao_pay);//支付宝支付

        finishPay = contentView.findViewById(R.id.chongzhi_dialog_finish);//取消
        wechatPay = contentView.findViewById(R.id.iv_activity_recharge_weixin_pay);//微信支付
        querenzhifuBtn = contentView.findViewById(R.id.querenzhifu_bt);
        querenzhifuBtn.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);
        finishPay.setOnClickListener(this);
        wechatPay.setOnClickListener(this);
        // Alipay is preselected each time the dialog opens, whatever was chosen before.
        zhifubaopay = true;
        weixinPay = false;
        zhifubaoPay.setSelected(true);
        wechatPay.setSelected(false);
        /**
         * 获取dialog的Window
         * */
        Window dialogWindow = dialog.getWindow();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // These attributes are applied after setLayout, so they replace its WRAP_CONTENT height.
        // For example, on a display 2000 px tall the dialog becomes 800 px high and full width.
        p.height = (int) (d.getHeight() * 0.4);   //高度设置为屏幕的0.4
        p.width = d.getWidth() * 1;   //宽度设置为屏幕宽
        dialogWindow.setAttributes(p);
        dialog.show();

    }
    
    /**
     * 取消dialog
     * */
    public final void cancelDialog(){
        // dialog stays null until myDialog has run once, so a dismiss before any open does
        // nothing.
        if (dialog != null){
            dialog.dismiss();
        }
    }
    
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    /**
     * 支付宝支付订单
     * */

    @Override
    public void showAliPayOrder(MagazineAliPayBean info) {
        if (info != null) {
            // Code 1 means data holds the order string passed to the Alipay SDK, and 1001 sends
            // the user to re-login. Other codes and a null response are ignored without a message.
            if (info.getCode() == 1) {

                startAlipay(info.getData());

            } else if (info.getCode() == 1001) {
                //跳转登录
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    /**
     * 微信支付订单
     * **/

    @Override
    public void showWechatOrder(MagazineWechatOrderResultBean info) {
        // Both the response and its nested payload from getX are required, because every PayReq
        // field below is read from that payload.
        if (info != null && info.getX()!= null){

            PayReq payReq = new PayReq();
            payNo = info.getPay_no();
            payReq.appId =  info.getX().getAppid();
            // A fixed package value that the WeChat SDK expects for app payment requests.
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = info.getX().getPartnerid();
            payReq.prepayId = info.getX().getPrepayid();
            payReq.sign = info.getX().getSign();
            payReq.nonceStr = info.getX().getNoncestr();
            // PayReq takes the timestamp as a string, so the numeric value is converted.
            payReq.timeStamp = String.valueOf(info.getX().getTimestamp());

            //朝手机a启动微信的支付页面
            api.sendReq(payReq);
        } else {
            //跳转登录
            if (info != null && info.getCode() == 1001) {
                // Code 1001 with no payload means the login has expired. Any other failure,
                // including a null response, shows a generic error toast.
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, "微信订单信息获取失败");
            }
        }
    }

    /**
     * The message codes that handler switches on to tell a payment result from an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * 支付宝支付
     * */

    public final void startAlipay(final String orderInfo){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeRedActivity.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on its
                // own thread. The true argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the main-thread handler, because the toast cannot be shown
                // from this worker thread.
                handler.sendMessage(msg);
            }
        };
       Thread payThread = new Thread(payRunnable);
       payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        // Only events whose type is 2030 are handled here. Others are ignored.
        if (event.getType() == 2030) {
            handleWechatPayResult(event.getCode());
        }
    }
    /**
     * 微信付款的结果验证
    * **/
    public final void handleWechatPayResult(String result) {
        // The code string is parsed as an int, so a null or non-numeric code throws
        // NumberFormatException. For example, "0" shows success, "-2" shows cancelled, and "-1"
        // falls to the default failure toast.
        switch (Integer.parseInt(result)){
            case -3:
               ToastUtils2.show(this,"支付发送失败");
                break;
            case -2:
                ToastUtils2.show(this,"支付取消");
                break;
            case 0:
                ToastUtils2.show(this,"支付成功");
                break;
            default:
                ToastUtils2.show(this,"支付失败");
                break;
        }
    }

    @Override
    public void getNewsData() {

    }

    /**
     * 设置选中的金额
     * **/

    public final void selectBlackView(RelativeLayout realativeLayout) {
        // All six tiles are cleared first so that exactly one tile shows as selected.
        rlPrice10.setSelected(false);
        rlPrice20.setSelected(false);
        rlPrice30.setSelected(false);
        rlPrice100.setSelected(false);
        rlPrice300.setSelected(false);
        rlPrice500.setSelected(false);
         realativeLayout.setSelected(true);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_recharge_red,null);
    }
}

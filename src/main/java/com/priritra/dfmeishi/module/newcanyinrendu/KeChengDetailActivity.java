/*
 * Shows one reading item fetched by id, lets the user pay for it with Alipay or WeChat Pay, and
 * refreshes the page after each payment attempt. onCreate and onResume ask the presenter to load
 * details. setCanYinRenlist stores the vip flag, purchase flag, price and reading url that later
 * clicks rely on. Buying runs in order: the bottom dialog picks a method, confirm passes id to the
 * presenter, setmagazineplaceanorder on code 1 requests payment data for that method, the SDK
 * result comes back through mHandler or getWechatResult, and a server status check ends in
 * getPayStatusResult. The chosen method, the WeChat pay number and the loaded price are instance
 * state shared across these callbacks.
 */
package com.priritra.dfmeishi.module.newcanyinrendu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailPresenterlmpl;
import com.priritra.dfmeishi.module.ebook.CanYinRenWebBookActivity;
import com.priritra.dfmeishi.module.ebook.ICanYinRenDetailPresenter;
import com.priritra.dfmeishi.module.ebook.ICanYinRenDetailView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view through ICanYinRenDetailView and as the click listener for the
 * payment dialog's views, while ButterKnife routes the page's own buttons to onViewClicked.
 */
public class KeChengDetailActivity extends FireflyMvpActivity<ICanYinRenDetailPresenter> implements ICanYinRenDetailView, View.OnClickListener {


    /**
     * Message what code that doAlipay attaches to the Alipay result map so mHandler picks the pay
     * branch.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;
    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    @BindView(R.id.kecheng_img)
    ImageView kechengImg;
    @BindView(R.id.kecheng_name)
    TextView kechengName;
    @BindView(R.id.kecheng_jianjie)
    TextView kechengJianjie;
    @BindView(R.id.kecheng_neirong)
    TextView kechengNeirong;
    @BindView(R.id.kecheng_bottom_img)
    ImageView kechengBottomImg;
    @BindView(R.id.kecheng_bottom_danben_img)
    ImageView kechengBottomDanbenImg;
    @BindView(R.id.kecheng_bottom_open_img)
    ImageView kechengBottomOpenImg;
    @BindView(R.id.kecheng_bottom_fvip)
    RadioGroup kechengBottomFvip;
    @BindView(R.id.kecheng_fvip_price)
    TextView kechengFvipPrice;
    @BindView(R.id.kecheng_fvip_ll)
    LinearLayout kechengFvipLl;
    @BindView(R.id.kecheng_viplogo)
    ImageView kechengViplogo;
    @BindView(R.id.kecheng_srl)
    SwipeRefreshLayout kechengSrl;
    @BindView(R.id.kecheng_bottom_mianfeiimg)
    ImageView kechengBottomMianfeiimg;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    /**
     * Item id from the launching intent's "id" extra; it stays null if there is no intent or
     * extra, and is passed unchanged to every presenter call.
     */
    private String id;
    /**
     * Login token from shared preferences, empty when none is stored, sent with each detail load.
     */
    private String token;
    /**
     * Both set from the latest detail response; vip 1 or isbuy 1 switches the bottom bar to the
     * read button on a paid item.
     */
    private int vip;
    private int isbuy;
    /**
     * Reading address from the latest load, opened by both read buttons; null until the first
     * response arrives.
     */
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_detail);
        ButterKnife.bind(this);
        token = SPUtil.getString(this, "token", "");
        // The WeChat API is created and registered before any pay request so getWechatOrderInfo
        // can call sendReq on it; onDestroy unregisters it.
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        // First load; onResume also loads, so the page is requested twice when first shown.
        presenter.setCanYinRenDetailparameter(id, token);
        // Pull to refresh repeats the same load; the spinner is stopped when setCanYinRenlist
        // receives the result.
        kechengSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.setCanYinRenDetailparameter(id, token);

            }
        });
        kechengSrl.setColorSchemeColors(android.graphics.Color.BLUE);

        // With a translucent status bar the content draws under it, so the header is padded down
        // by the bar height to stay visible.
        setTranslucentStatus(true);
        int statusBarHeight = getStatusBarHeight();
        headFl.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected ICanYinRenDetailPresenter createPresenter() {
        return new CanYinRenDetailPresenterlmpl(this);
    }

    /**
     * Empty because this screen shows nothing for this view callback.
     */
    @Override
    public void sethonghuangkanBean(ArtistDetailBean artistDetailBean) {

    }

    @Override
    public void setjiangzhiBean(ArtistDetailBean artistDetailBean) {

    }

    @Override
    public void setCanYinRenlist(CanYinRenDetailBean canYinRenDetailBean) {
        // Every delivered load ends the pull-to-refresh spinner here.
        kechengSrl.setRefreshing(false);
        // All displayed data comes from the first entry of magazine_kind; the cover path is
        // appended to a fixed image host.
        String coverUrl = "http://img.media.example/" + canYinRenDetailBean.getData().getMagazine_kind().get(0).getCover_pic();
        ImageUtil.loadImagView(this, coverUrl, kechengImg);
        kechengName.setText(canYinRenDetailBean.getData().getMagazine_kind().get(0).getName());
        kechengJianjie.setText(canYinRenDetailBean.getData().getMagazine_kind().get(0).getTitle());
        kechengNeirong.setText(canYinRenDetailBean.getData().getMagazine_kind().get(0).getTitle());

        vip = canYinRenDetailBean.getData().getUser_vip();
        Log.d("DASJDGAHDGAHDS",vip+"");
        isbuy = canYinRenDetailBean.getData().getIsbuy();
        // This assignment targets the price field, because the local price below is declared after
        // it; the field is what getAlipayInfo and getWechatInfo later receive.
        price = canYinRenDetailBean.getData().getMagazine_kind().get(0).getPrice();
        url = canYinRenDetailBean.getData().getMagazine_kind().get(0).getHurl();
        kechengFvipPrice.setText("单本购买￥" + canYinRenDetailBean.getData().getMagazine_kind().get(0).getPrice() + "元");
        String price = canYinRenDetailBean.getData().getMagazine_kind().get(0).getPrice();
        // Only the exact string "0" reveals the free-read button, and that branch leaves the other
        // bottom views as they were; any other string, such as "0.00", takes the paid branch.
        if (price.equals("0")) {
            kechengBottomMianfeiimg.setVisibility(View.VISIBLE);
        }else {
            kechengBottomMianfeiimg.setVisibility(View.GONE);
            // Paid item for a vip user: vip logo and read button shown, price row and purchase
            // group hidden.
            if (vip == 1) {
                kechengViplogo.setVisibility(View.VISIBLE);
                kechengFvipLl.setVisibility(View.GONE);
                kechengBottomImg.setVisibility(View.VISIBLE);
                kechengBottomFvip.setVisibility(View.GONE);
            } else {
                kechengBottomFvip.setVisibility(View.VISIBLE);
                kechengBottomImg.setVisibility(View.GONE);
                kechengViplogo.setVisibility(View.GONE);
                kechengFvipLl.setVisibility(View.VISIBLE);
                if (isbuy == 1) {
                    kechengBottomFvip.setVisibility(View.GONE);
                    kechengBottomImg.setVisibility(View.VISIBLE);
                } else {
                    kechengBottomFvip.setVisibility(View.VISIBLE);
                    kechengBottomImg.setVisibility(View.GONE);
                }
            }
        }






    }


    /**
     * Page buttons bound by ButterKnife; both read buttons and the single-purchase button require
     * a logged-in user and otherwise show a login prompt.
     */
    @OnClick({R.id.kecheng_bottom_mianfeiimg,R.id.kecheng_bottom_open_img, R.id.kecheng_bottom_danben_img, R.id.curriculum_finish, R.id.kecheng_bottom_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kecheng_bottom_img:
                if (SPUtil.isUerLogin(this)) {

                    // Opens the web reader with the url stored by the last load.
                    Intent intent = new Intent(this, CanYinRenWebBookActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Tip.showTip(this, "请先登录！");
                }
                break;
            case R.id.kecheng_bottom_mianfeiimg:
                if (SPUtil.isUerLogin(this)) {

                    Intent intent = new Intent(this, CanYinRenWebBookActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Tip.showTip(this, "请先登录！");
                }

                break;
            case R.id.kecheng_bottom_danben_img:
                if (SPUtil.isUerLogin(this)) {
                    // Single purchase opens the payment-method dialog.
                    showBottomDialog();
                } else {
                    Tip.showTip(this, "请先登录！");
                }
                break;
            case R.id.curriculum_finish:

                finish();
                break;
            case R.id.kecheng_bottom_open_img:

                EasteatRouter.handvip(this);
                break;
        }
    }

    private IWXAPI iwxapi;
    /**
     * The dialog and its views are rebuilt on each showBottomDialog call; onClick identifies
     * clicks by comparing against these references.
     */
    private Dialog dialog;
    private ImageView zhifubaoPay;
    private ImageView weixinPay;
    private TextView querenzhifu_bt;
    private ImageView chongzhi_dialog_finish;
    /**
     * Price string from the last load, sent with both payment info requests.
     */
    private String price;

    /**
     * Builds the payment dialog anchored at the bottom of the screen, with Alipay preselected so a
     * confirm without a choice pays by Alipay.
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(inflate);

        final Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zhifubaoPay = (ImageView) inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhi_dialog_finish = (ImageView) inflate.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = (ImageView) inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifu_bt = (TextView) inflate.findViewById(R.id.querenzhifu_bt);
        querenzhifu_bt.setOnClickListener(this);

        zhifubaoPay.setOnClickListener(this);
        chongzhi_dialog_finish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        // Icon selection and flags are reset together so the highlighted icon matches the flag
        // read at payment time.
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);
        isAliPay = true;
        isWeixinPay = false;
        Window dialogWindow1 = dialog.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow1.getAttributes();  // 获取对话框当前的参数值

        // Height becomes 40% of the screen, e.g. 768 px on a 1920 px tall display, and width the
        // full screen width; these attributes replace the WRAP_CONTENT height set above.
        p.height = (int) (defaultDisplay.getHeight() * 0.4);   // 高度设置为屏幕的0.4
        p.width = (int) (defaultDisplay.getWidth() * 1.0);    // 宽度设置为屏幕宽度
        dialogWindow1.setAttributes(p);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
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
        } else if (v == querenzhifu_bt) {
            presenter.getartistparameter(id);
            dialog.dismiss();
        } else if (v == chongzhi_dialog_finish) {
            dialog.dismiss();
        }


    }

    /**
     * Paired method flags read by setmagazineplaceanorder; Alipay is the default.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay = true;

    @Override
    public void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean) {
        // Only response code 1 moves on; the dialog's flags pick which payment data to request,
        // and the argument order differs between the two presenter calls, id first for Alipay and
        // price first for WeChat.
        if (magazineOrderBean.getCode() == 1) {


            if (isAliPay) {
                //支付宝

                presenter.getAlipayInfo(id, price);
            } else if (isWeixinPay) {
                presenter.getWechatInfo(price, id);
            }


        }
    }

    @Override
    public void getAlipayOrderInfo(MagazineAliPayBean magazineAliPayBean) {


        // The order string in data goes straight to the Alipay SDK.
        doAlipay(magazineAliPayBean.getData());

    }

    @Override
    public void getWechatOrderInfo(MagazineWechatOrderResultBean magazineWechatOrderInfo) {

        // A null response and a missing x section both show the same fetch-failed tip and send
        // nothing to WeChat.
        if (magazineWechatOrderInfo != null) {

            if (magazineWechatOrderInfo.getX() != null) {
                PayReq payReq = new PayReq();
                // Kept so getWechatResult can ask the server for the payment status once the
                // WeChat result comes back.
                wxPayno = magazineWechatOrderInfo.getPay_no();

                payReq.appId = magazineWechatOrderInfo.getX().getAppid();
                payReq.packageValue = magazineWechatOrderInfo.getX().getPackageX();
                payReq.partnerId = magazineWechatOrderInfo.getX().getPartnerid();
                payReq.prepayId = magazineWechatOrderInfo.getX().getPrepayid();
                payReq.sign = magazineWechatOrderInfo.getX().getSign();
                payReq.nonceStr = magazineWechatOrderInfo.getX().getNoncestr();
                payReq.timeStamp = String.valueOf(magazineWechatOrderInfo.getX().getTimestamp());
                iwxapi.sendReq(payReq);
            } else {
                Tip.showTip(KeChengDetailActivity.this, "微信订单信息获取失败");
            }


        } else {
            Tip.showTip(KeChengDetailActivity.this, "微信订单信息获取失败");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerApp in onCreate.
        iwxapi.unregisterApp();
    }


    /**
     * Runs the blocking payV2 call on a new thread and posts its result map to mHandler, so result
     * handling and UI updates happen on the main thread.
     */
    private void doAlipay(final String orderInfo) {


        Log.d("AAAAAAAAAA", orderInfo + "");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(KeChengDetailActivity.this);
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
     * Set in getWechatOrderInfo and read in getWechatResult for the status check.
     */
    private String wxPayno;

    @Override
    public void getWechatResult(String errCode) {
        int parseint = Integer.parseInt(errCode);
        switch (parseint) {
            case 0:
                presenter.checkPayStauts(wxPayno, 2);
                presenter.setCanYinRenDetailparameter(id, token);
                break;
            default:
                Tip.showTip(KeChengDetailActivity.this, "支付失败");
                presenter.setCanYinRenDetailparameter(id, token);
                break;
            case -2:
                Tip.showTip(KeChengDetailActivity.this, "支付取消");
                presenter.setCanYinRenDetailparameter(id, token);
                break;
            case -3:
                Tip.showTip(KeChengDetailActivity.this, "支付发送失败");
                presenter.setCanYinRenDetailparameter(id, token);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume also refreshes the page after returning from another screen or app.
        presenter.setCanYinRenDetailparameter(id, token);
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles on that thread
     * the results doAlipay posts from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG:
                    // msg.obj carries the result map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();


                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; the result string is parsed to get
                    // out_trade_no, which is sent for a status check with pay type 1 after a page
                    // reload is requested.
                    if (TextUtils.equals(resultStatus, "9000")) {


                        AliSucessResult sucessResult = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        presenter.setCanYinRenDetailparameter(id, token);

                        presenter.checkPayStauts(sucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), 1);

                    } else {
                        Toast.makeText(KeChengDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Auth branch: success needs both status "9000" and result code "200"; either way
                // the auth code is shown in the toast.
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authStatus = authResult.getResultStatus();


                    if (TextUtils.equals(authStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(KeChengDetailActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(KeChengDetailActivity.this, "授权失败" +
                                String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getPayStatusResult(String resultInfo) {
        try {
            if (new JSONObject(resultInfo).getInt("code") == 1) {

                PayResultByServer resultByServer = GsonUtil.getInstance().json2Bean(resultInfo, PayResultByServer.class);
                if (resultByServer != null) {
                    if (resultByServer.getData() != null) {
                        if (resultByServer.getData().getStatus().equals("1")) {
                            if (resultByServer.getData().getPay_type().equals("1")) {
                                Tip.showTip(KeChengDetailActivity.this, "支付宝支付成功");

                            } else if (resultByServer.getData().getPay_type().equals("2")) {
                                Tip.showTip(KeChengDetailActivity.this, "微信支付成功");
                            } else {
                                Tip.showTip(KeChengDetailActivity.this, "支付失败");
                            }
                        } else {
                            Tip.showTip(KeChengDetailActivity.this, "支付失败");
                        }
                    } else {
                        Tip.showTip(KeChengDetailActivity.this, "支付失败");
                    }
                } else {
                    Tip.showTip(KeChengDetailActivity.this, "支付失败");
                }


            }else {
                Tip.showTip(KeChengDetailActivity.this, "支付失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Tip.showTip(KeChengDetailActivity.this, "支付失败");
        }


    }
}

/*
 * Shows one electronic magazine's details and lets the user read, collect, share or buy it. Every
 * resume reloads the details through the presenter, using one of two endpoints chosen by the
 * "type" intent extra. Both detail callbacks fill the same views and shared fields (url,
 * magazineTitle, priceText, coverUrl, collectStatus), which the read, share and payment actions
 * later use. Buying goes from an order request to a payment-choice dialog, then to an Alipay or
 * WeChat order. Alipay's result comes back through the handler and WeChat's through an event, and
 * both end in another details reload.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.CanYinRenDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.EbookDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.EbookDetailsView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.WechatPayEvent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子杂志详情
 */
public class EbookDetailsActivity extends BaseActivity<EbookDetailsPresenter> implements EbookDetailsView, View.OnClickListener {
    public LinearLayout backLayout;
    public ImageView shareIcon, collectIcon;
    public TextView singleBuyButton, vipButton, subscriberCountView;
    public RelativeLayout membershipLayout;
    public TextView titleView, priceView;
    public ImageView coverImage;
    /**
     * Read from the "id" intent extra in initView and sent with every presenter request and the
     * share link.
     */
    public String magazineId = "";
    /**
     * Holds the pay number of the most recent WeChat order received in showWechatOrder.
     */
    public String payNo;
    public IWXAPI wxApi;
    public WebView detailWebView;
    public String url = ""; /// 跳阅读页面的链接
    public String magazineTitle = "";
    /**
     * The payment-choice dialog; showRechargeDialog replaces it each time and dismissDialog closes
     * it only when one exists.
     */
    public Dialog dialog;
    public ImageView zhifubaoIcon, closeIcon, weixinIcon;
    public TextView confirmButton;
    public TextView buyButton;
    /**
     * These two flags are kept opposite by the dialog's icon clicks and reset to Alipay whenever
     * the dialog is rebuilt; the confirm button checks Alipay first.
     */
    public boolean weixinChecked = false;
    public boolean zhifubaoChecked = true;
    /**
     * Price string from the latest details response; it decides whether the magazine counts as
     * free and is sent as the amount in both payment orders.
     */
    public String priceText = "";
    /**
     * Intent extra; when non-empty, loadData uses the type-specific details request instead of the
     * plain one.
     */
    public String type = "";
    public String coverUrl = "";
    /**
     * Collect state as sent by the server: 0 shows the uncollected icon, any other value the
     * collected one; it is passed to the reading screen.
     */
    public int collectStatus = 0;

    /**
     * Renders the plain details response, returning without changes unless data is present and
     * code is 1, and uses only the first magazine_kind entry. Visibility rule: logged out always
     * shows the membership panel; logged in and free, bought, or VIP shows the read button
     * instead. Example: price "9.90", isbuy 0, user_vip 1 gives the read button.
     */
    @Override
    public void showArtistDetail(ArtistDetailBean bean) {
        if (bean == null || bean.getData() == null || bean.getCode() != 1) {
            return;
        }
        subscriberCountView.setText("已有" + bean.getData().getMagazine_count() + "人订阅");
        // When magazine_kind is null, url, title and priceText keep earlier values, so the
        // visibility check below uses the previous price (initially "").
        if (bean.getData().getMagazine_kind() != null) {
            url = bean.getData().getMagazine_kind().get(0).getHurl();
            magazineTitle = bean.getData().getMagazine_kind().get(0).getName();
            // The WebView shows the HTML built from the title field only when there is no detail
            // image; otherwise it is hidden.
            if (TextUtils.isEmpty(bean.getData().getMagazine_kind().get(0).getDetail_img())) {
                detailWebView.setVisibility(View.VISIBLE);
                String strBodyHtml = AppUtils.toHtml(bean.getData().getMagazine_kind().get(0).getTitle());
                detailWebView.loadDataWithBaseURL(null, strBodyHtml, "text/html", "utf-8", null);
            } else {
                detailWebView.setVisibility(View.GONE);
            }
            // Cover path is appended to a fixed image host; the same full URL is kept in coverUrl
            // for sharing.
            coverUrl = "http://img.cdn.example/" + bean.getData().getMagazine_kind().get(0).getCover_pic();
            ImageLoader.Companion.loadRoundImage(this, "http://img.cdn.example/" + bean.getData().getMagazine_kind().get(0).getCover_pic(), coverImage, 5);
            titleView.setText(bean.getData().getMagazine_kind().get(0).getName());
            priceText = String.valueOf(bean.getData().getMagazine_kind().get(0).getPrice());
            // Free is a string match on exactly "0" or "0.00"; any other text, such as "0.0", is
            // shown with the ¥ prefix.
            if (bean.getData().getMagazine_kind().get(0).getPrice().equals("0") || bean.getData().getMagazine_kind().get(0).getPrice().equals("0.00")) {
                priceView.setText("免费");
            } else {
                priceView.setText("¥" + bean.getData().getMagazine_kind().get(0).getPrice());
            }
        }
        collectStatus = bean.getData().getIscollect();
        if (bean.getData().getIscollect() == 0) {
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_unshou));
        } else {
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_shou));
        }
        // Same membership-versus-read decision as in showCanYinRenDetail, driven by priceText set
        // above.
        if (SpUtils.isLogin()) {
            if (priceText.equals("0") || priceText.equals("0.00")) {
                membershipLayout.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
            } else {
                if (bean.getData().getIsbuy() == 1 || bean.getData().getUser_vip() == 1) {
                    membershipLayout.setVisibility(View.GONE);
                    buyButton.setVisibility(View.VISIBLE);
                } else {
                    membershipLayout.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.GONE);
                }
            }
        } else {
            membershipLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        }
    }


    /**
     * Renders the type-specific details response with the same layout rules as showArtistDetail.
     * Here the subscriber count is only updated when magazine_kind is present.
     */
    @Override
    public void showCanYinRenDetail(CanYinRenDetailBean bean) {
        if (bean == null || bean.getData() == null || bean.getCode() != 1) {
            return;
        }
        if (bean.getData().getMagazine_kind() != null) {
            url = bean.getData().getMagazine_kind().get(0).getHurl();
            magazineTitle = bean.getData().getMagazine_kind().get(0).getName();
            subscriberCountView.setText("已有" + bean.getData().getMagazine_count() + "人订阅");
            if (TextUtils.isEmpty(bean.getData().getMagazine_kind().get(0).getDetail_img())) {
                detailWebView.setVisibility(View.VISIBLE);
                //html
                String strBodyHtml = AppUtils.toHtml(bean.getData().getMagazine_kind().get(0).getTitle());
                detailWebView.loadDataWithBaseURL(null, strBodyHtml, "text/html", "utf-8", null);
            } else {
                detailWebView.setVisibility(View.GONE);
            }
            coverUrl = "http://img.cdn.example/" + bean.getData().getMagazine_kind().get(0).getCover_pic();
            ImageLoader.Companion.loadRoundImage(this, "http://img.cdn.example/" + bean.getData().getMagazine_kind().get(0).getCover_pic(), coverImage, 5);
            titleView.setText(bean.getData().getMagazine_kind().get(0).getName());
            priceText = String.valueOf(bean.getData().getMagazine_kind().get(0).getPrice());
            if (bean.getData().getMagazine_kind().get(0).getPrice().equals("0") || bean.getData().getMagazine_kind().get(0).getPrice().equals("0.00")) {
                priceView.setText("免费");
            } else {
                priceView.setText("¥" + bean.getData().getMagazine_kind().get(0).getPrice());
            }
        }
        // collectStatus follows the server value on this path as well as the icon.
        collectStatus = bean.getData().getIscollect();
        if (bean.getData().getIscollect() == 0) {
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_unshou));
        } else {
            collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_shou));
        }
        if (SpUtils.isLogin()) {
            if (priceText.equals("0") || priceText.equals("0.00")) {
                membershipLayout.setVisibility(View.GONE);
                buyButton.setVisibility(View.VISIBLE);
            } else {
                if (bean.getData().getIsbuy() == 1 || bean.getData().getUser_vip() == 1) {
                    membershipLayout.setVisibility(View.GONE);
                    buyButton.setVisibility(View.VISIBLE);
                } else {
                    membershipLayout.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.GONE);
                }
            }
        } else {
            membershipLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback that simply triggers a fresh details load.
     */
    @Override
    public void getNewsData() {
        loadData();
    }

    /**
     * Code 1 opens the payment-choice dialog, and 1001 goes to the login-expired handler; any
     * other code is ignored without a message.
     */
    @Override
    public void showOrderResult(MagazineOrderBean bean) {
        if (bean.getCode() == 1) {
            showRechargeDialog();
        } else if (bean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this, msg);
    }

    /**
     * Runs on the thread that creates the activity, so results posted from the Alipay thread are
     * handled on the UI thread. Message what 1 carries a pay result map and what 2 an auth result
     * map.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" is treated as success; success reloads details so the
                    // purchase state refreshes, failure does not reload.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(EbookDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        loadData();
                    } else {
                        Toast.makeText(EbookDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Authorization counts as successful only when the status is "9000" and the
                    // result code is "200".
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(EbookDetailsActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EbookDetailsActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Code 1 hands the server-built order string to startAliPay; 1001 goes to the login-expired
     * handler, and null or other codes do nothing.
     */
    @Override
    public void showAliPayOrder(MagazineAliPayBean aliPayBean) {
        if (aliPayBean != null) {
            if (aliPayBean.getCode() == 1) {
                final String orderInfo = aliPayBean.getData();   // 订单信息
                startAliPay(orderInfo);
            } else if (aliPayBean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    /**
     * Reads the intent extras that loadData sends on each resume, registers the WeChat API with
     * the app ID, binds views and click listeners, and configures the description WebView.
     */
    @Override
    public void initView() {
        setTranslucentStatus(true);
        magazineId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Registered here and unregistered in onDestroy, so showWechatOrder can send requests
        // while the activity lives.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        hideTitleBar();
        subscriberCountView = findViewById(R.id.canyinren_co);
        shareIcon = findViewById(R.id.ebook_image_share);
        detailWebView = findViewById(R.id.web_details);
        backLayout = findViewById(R.id.magazine_black);
        buyButton = findViewById(R.id.canyinrendetail_buy);
        collectIcon = findViewById(R.id.shap_cookbook_share);
        singleBuyButton = findViewById(R.id.aidu_detail_danben);
        titleView = findViewById(R.id.canyinren_title);
        priceView = findViewById(R.id.canyinren_price);
        TextView detailText = findViewById(R.id.canyinren_detail);
        membershipLayout = findViewById(R.id.novip_rg);
        vipButton = findViewById(R.id.aidu_detail_huiyuan);
        coverImage = findViewById(R.id.canyinrenbook_detail);
        backLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        singleBuyButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // JavaScript and DOM storage are on for the HTML description, while file access, form
        // saving and geolocation are off.
        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//支持h5本地存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//支持缓存
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSaveFormData(false);
        webSettings.setAllowFileAccess(false);
    }

    /**
     * After normal back handling, starts MainActivity if it is not in the activity stack, so
     * leaving this screen lands on the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The on-screen back button either starts MainActivity when it is absent or finishes
            // this activity; it does not do both.
            case R.id.magazine_black:
                if (!ActivityStack.getInstance().contains(MainActivity.class)) {
                    Navigator.Companion.startActivity(this, MainActivity.class, false, null);
                } else {
                    finish();
                }
                break;
            // Sharing needs login and uses the cover and title from the last details load plus a
            // link built from magazineId.
            case R.id.ebook_image_share:
                if (SpUtils.isLogin()) {
                    AppUtils.share(EbookDetailsActivity.this, shareIcon, coverUrl, magazineTitle, "餐饮从业者必备智库", "https://app.example/share/magazine_detail.php?type=detail&id=" + magazineId);
                } else {
                    ToastUtils.showLongToast(EbookDetailsActivity.this, "登陆后可分享");
                }
                break;
            case R.id.aidu_detail_huiyuan:
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            // Toggles collection on the server; the new state arrives in showCollectResult.
            case R.id.shap_cookbook_share:
                if (SpUtils.isLogin()) {
                    presenter.collectMagazine(magazineId);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            // Single-issue purchase starts with an order request; a code 1 response opens the
            // payment dialog through showOrderResult.
            case R.id.aidu_detail_danben:
                if (SpUtils.isLogin()) {
                    presenter.orderMagazine(magazineId);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            // Opens the reader with the link, title, id and current collect state, plus a fixed
            // label of "7".
            case R.id.canyinrendetail_buy:
                if (SpUtils.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", magazineTitle);
                    bundle.putString("magazineId", magazineId);
                    bundle.putInt("isCollect", collectStatus);
                    bundle.putString("label", "7");
                    Navigator.Companion.startActivity(this, ReadingEBooksActivity.class, false, bundle);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            // The dialog's views reach this listener because showRechargeDialog registers this
            // activity on them.
            case R.id.chongzhi_dialog_finish:
                dismissDialog();
                break;
            case R.id.iv_activity_recharge_zhifubao_pay:
                zhifubaoChecked = true;
                weixinChecked = false;
                zhifubaoIcon.setSelected(true);
                weixinIcon.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay:
                weixinChecked = true;
                zhifubaoChecked = false;
                weixinIcon.setSelected(true);
                zhifubaoIcon.setSelected(false);
                break;
            // The two order requests take the amount and id in opposite argument order; the dialog
            // is dismissed right away, before either order returns.
            case R.id.querenzhifu_bt:
                if (zhifubaoChecked) {
                    presenter.getAliPayOrder(magazineId, priceText);
                } else if (weixinChecked) {
                    presenter.getWechatOrder(priceText, magazineId);
                }
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters WeChat, clears all cookies from the process-wide CookieManager, then clears and
     * destroys the WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        if (detailWebView != null) {
            detailWebView.removeAllViews();
            detailWebView.clearCache(true);
            detailWebView.clearHistory();
            detailWebView.destroy();
        }
    }


    /**
     * Reloading on every resume refreshes purchase, VIP and collect state after returning from
     * login, membership or payment screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public EbookDetailsPresenter createPresenter() {
        return new EbookDetailsPresenter(this);
    }

    /**
     * Delivered on the main thread; only event type 2030 is handled, and its code string goes to
     * handleWechatPayResult, while other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        switch (event.getType()) {
            case 2030:
                String result = event.getCode();
                handleWechatPayResult(result);
                break;
        }
    }

    /**
     * 启动支付宝支付
     *
     * @param orderInfo 开发服务器上生成的订单数据
     */
    public final void startAliPay(final String orderInfo) {
        // payV2 blocks until the payment finishes, so it runs on a new thread, and its result map
        // is posted as message 1 for the handler to parse on the UI thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(EbookDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_ebook_details, null);
    }

    /**
     * 发送微信支付
     */
    @Override
    public void showWechatOrder(MagazineWechatOrderResultBean bean) {
        // Builds a WeChat PayReq from the order's x data with a fixed package value and the
        // timestamp turned into a string. A bean with no x and code 1001 goes to the login-expired
        // handler; everything else shows a failure toast.
        if (bean != null && bean.getX() != null) {
            PayReq req = new PayReq();
            payNo = bean.getPay_no();
            req.appId = bean.getX().getAppid();
            req.packageValue = "Sign=WXPay";
            req.partnerId = bean.getX().getPartnerid();
            req.prepayId = bean.getX().getPrepayid();
            req.sign = bean.getX().getSign();
            req.nonceStr = bean.getX().getNoncestr();
            req.timeStamp = String.valueOf(bean.getX().getTimestamp());
            wxApi.sendReq(req);
        } else if (bean != null && bean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
        } else {
            ToastUtils2.show(this, "微信订单信息获取失败");
        }
    }

    /**
     * Parses the result string as an int: 0 shows success, -2 cancel, -3 send failure, and any
     * other value failure. Every branch reloads details so the screen reflects the server's
     * purchase state.
     */
    public final void handleWechatPayResult(String s) {
        int code = Integer.parseInt(s);
        switch (code) {
            case -3:
                ToastUtils2.show(this, "支付发送失败");
                loadData();
                break;
            case -2:
                ToastUtils2.show(this, "支付取消");
                loadData();
                break;
            case 0:
                ToastUtils2.show(this, "支付成功");
                loadData();
                break;
            default:
                ToastUtils2.show(this, "支付失败");
                loadData();
                break;
        }
    }

    /**
     * On code 1, stores the returned collect status and sets the icon and toast to match (1 is
     * collected, anything else uncollected). Any other code goes to the login-expired handler; a
     * null bean does nothing.
     */
    @Override
    public void showCollectResult(DetailsDianBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                int status = bean.getData().getCollect_status();
                collectStatus = bean.getData().getCollect_status();
                if (status == 1) {
                    collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_shou));
                    ToastUtils2.show(EbookDetailsActivity.this, "您已成功加入书架并收藏");
                } else {
                    collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.image_ebook_unshou));
                    ToastUtils2.show(EbookDetailsActivity.this, "取消收藏成功");
                }
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    /**
     * Safe to call before any dialog exists, as from onClick or at the start of
     * showRechargeDialog.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Chooses the request by whether type is empty and sends the stored token, which defaults to
     * "" when none is saved.
     */
    public final void loadData() {
        if (!TextUtils.isEmpty(type)) {
            presenter.getDetailByType(magazineId, SpUtils.getInstance().get("token", "").toString());
        } else {
            presenter.getDetail(magazineId, SpUtils.getInstance().get("token", "").toString());
        }
    }

    /**
     * 布局对话框
     */

    public final void showRechargeDialog() {
        dismissDialog();
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The height set here is overridden by the attributes applied below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zhifubaoIcon = view.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        closeIcon = view.findViewById(R.id.chongzhi_dialog_finish);
        weixinIcon = view.findViewById(R.id.iv_activity_recharge_weixin_pay);
        confirmButton = view.findViewById(R.id.querenzhifu_bt);
        confirmButton.setOnClickListener(this);
        zhifubaoIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        zhifubaoIcon.setSelected(true);
        weixinIcon.setSelected(false);
        weixinChecked = false;
        zhifubaoChecked = true;
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For a display 1920 pixels high, the cast gives 768 pixels.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }
}

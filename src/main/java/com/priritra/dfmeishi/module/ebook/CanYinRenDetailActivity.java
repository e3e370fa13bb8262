/*
 * Loads one e-book series' detail through the presenter, with the request chosen by the type
 * extra. The detail is reloaded on each resume, after each WeChat result and after a confirmed
 * payment. Every presenter reply flows into showDetail, which stores title, price and the reading
 * url in fields that the read, share and pay actions reuse. Buying is a chain: confirming in the
 * bottom dialog places an order, an accepted order requests Alipay or WeChat order data according
 * to isAliPay/isWeixinPay, the SDK pays, and the trade number goes to checkPayStauts, whose answer
 * arrives in getPayStatusResult.
 */
package com.priritra.dfmeishi.module.ebook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.WxShareUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Detail page of an e-book series (opened by EasteatRouter.routeToDianWebActivity and by push
 * messages). Extras: "id" the magazine id, "type" which list it belongs to ("1" 餐饮人爱读,
 * "2" the red/yellow magazines, "3" 流行酱汁), "name" the series name shown above the title.
 * Shows cover, title, price and detail; the bottom bar offers reading (VIP, bought or free), a
 * single purchase through Alipay or WeChat Pay, or the VIP page.
 */
public class CanYinRenDetailActivity extends FireflyMvpActivity<ICanYinRenDetailPresenter> implements ICanYinRenDetailView, View.OnClickListener {

    /**
     * The what tag on messages from the Alipay worker thread; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Prefixed to image paths that do not start with "http".
     */
    private static final String IMG_HOST = "http://img.media.example/";

    @BindView(R.id.magazine_black)
    LinearLayout magazineBlack;
    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.canyinren_title)
    TextView canyinrenTitle;
    @BindView(R.id.canyinren_price)
    TextView canyinrenPrice;
    @BindView(R.id.canyinren_detail)
    TextView canyinrenDetail;
    @BindView(R.id.canyinrenbook_detail)
    ImageView canyinrenbookDetail;
    @BindView(R.id.canyinrendetail_buy)
    ImageView canyinrendetailBuy;
    @BindView(R.id.canyinren_detail_srl)
    SwipeRefreshLayout canyinrenDetailSrl;
    @BindView(R.id.shap_cookbook_share)
    ImageView shapCookbookShare;
    @BindView(R.id.canyinren_fl)
    FrameLayout canyinrenFl;
    @BindView(R.id.canyinren_heard)
    LinearLayout canyinrenHeard;
    @BindView(R.id.aidu_detail_danben)
    ImageView aiduDetailDanben;
    @BindView(R.id.aidu_detail_huiyuan)
    ImageView aiduDetailHuiyuan;
    @BindView(R.id.novip_rg)
    RadioGroup novipRg;

    /**
     * These fields come from extras in onCreate, from the stored login token, or from the last
     * showDetail. price and url stay null until a detail reply arrives.
     */
    private String id;
    private String type;
    private String name;
    private String token;
    private String price;
    private String url;
    private String title;

    /**
     * Created and registered in onCreate and unregistered in onDestroy; it sends the WeChat pay
     * request.
     */
    private IWXAPI iwxapi;
    private Dialog dialog;
    private ImageView zhifubaoPay;
    private ImageView weixinPay;
    private TextView querenzhifuBt;
    private ImageView chongzhiDialogFinish;
    /**
     * Exactly one of these two flags is true. They start on Alipay, every dialog opening resets
     * them to Alipay, and onClick swaps them. setmagazineplaceanorder reads them to pick the
     * payment channel.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay = true;
    /**
     * Pay number of the last WeChat order. It is kept until the WeChat result arrives so the
     * server can be asked for that order's status.
     */
    private String wxPayno;

    @Override
    protected ICanYinRenDetailPresenter createPresenter() {
        return new CanYinRenDetailPresenterlmpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_yin_ren_detail);
        ButterKnife.bind(this);
        // Holds an empty string when no token is stored; that empty value is still passed to the
        // presenter.
        token = SPUtil.getString(this, "token", "");
        // Registration has to happen before sendReq in getWechatOrderInfo.
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        // Without a name extra, the header keeps whatever text the layout sets.
        if (!TextUtils.isEmpty(name)) {
            artistDetailTv.setText(name);
        }
        canyinrenDetailSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        // The frame is padded by the status bar height so its content starts below the now
        // translucent status bar.
        setTranslucentStatus(true);
        canyinrenFl.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so coming back from a payment shows the new purchase state.
        loadDetail();
    }

    /**
     * Picks the request by type. "2" and "3" have their own calls, whose replies are
     * sethonghuangkanBean and setjiangzhiBean. Any other value, including null, uses
     * setCanYinRenDetailparameter, whose reply is setCanYinRenlist.
     */
    private void loadDetail() {
        if ("2".equals(type)) {
            presenter.gethonghuangDate(id, token);
        } else if ("3".equals(type)) {
            presenter.getjinagzhiDate(id, token);
        } else {
            presenter.setCanYinRenDetailparameter(id, token);
        }
    }

    @Override
    public void setCanYinRenlist(CanYinRenDetailBean bean) {
        // Stops the pull-to-refresh spinner before the checks, so an empty reply also ends the
        // refresh.
        canyinrenDetailSrl.setRefreshing(false);
        if (bean == null || bean.getData() == null || bean.getData().getMagazine_kind() == null
                || bean.getData().getMagazine_kind().isEmpty()) {
            return;
        }
        // Only the first kind is shown. This reply passes no detail image, so showDetail falls
        // back to the cover.
        CanYinRenDetailBean.DataBean.MagazineKindBean kind = bean.getData().getMagazine_kind().get(0);
        showDetail(kind.getName(), kind.getTitle(), kind.getPrice(), kind.getCover_pic(), kind.getHurl(), null,
                bean.getData().getUser_vip(), bean.getData().getIsbuy());
    }

    @Override
    public void sethonghuangkanBean(ArtistDetailBean bean) {
        showArtistDetail(bean);
    }

    @Override
    public void setjiangzhiBean(ArtistDetailBean bean) {
        showArtistDetail(bean);
    }

    /**
     * Shared by types "2" and "3". Their replies differ from type "1" in carrying a detail image.
     */
    private void showArtistDetail(ArtistDetailBean bean) {
        canyinrenDetailSrl.setRefreshing(false);
        if (bean == null || bean.getData() == null || bean.getData().getMagazine_kind() == null
                || bean.getData().getMagazine_kind().isEmpty()) {
            return;
        }
        ArtistDetailBean.DataBean.MagazineKindBean kind = bean.getData().getMagazine_kind().get(0);
        showDetail(kind.getName(), kind.getTitle(), kind.getPrice(), kind.getCover_pic(), kind.getHurl(),
                kind.getDetail_img(), bean.getData().getUser_vip(), bean.getData().getIsbuy());
    }

    /**
     * Fills the page and picks the bottom bar: free (price "0"), VIP or bought shows the read
     * button, anyone else the single-purchase / VIP choice.
     */
    private void showDetail(String kindName, String kindTitle, String kindPrice, String cover, String hurl,
                            String detailImg, int vip, int isbuy) {
        title = kindName;
        price = kindPrice;
        url = hurl;
        canyinrenTitle.setText(kindName);
        canyinrenDetail.setText(kindTitle);
        canyinrenPrice.setText("单本购买￥" + kindPrice + "元");
        // Prefers the detail image: with detail "a.jpg" and cover "b.jpg", IMG_HOST + "a.jpg" is
        // loaded. A value starting with "http" is used as it is.
        String image = !TextUtils.isEmpty(detailImg) ? detailImg : cover;
        if (!TextUtils.isEmpty(image)) {
            ImageUtil.loadImagView(this, image.startsWith("http") ? image : IMG_HOST + image, canyinrenbookDetail);
        }
        // Price is compared as text, so "0" makes the issue free but "0.00" does not. vip and
        // isbuy count only when they are exactly 1.
        boolean canRead = "0".equals(kindPrice) || vip == 1 || isbuy == 1;
        if (canRead) {
            canyinrendetailBuy.setVisibility(View.VISIBLE);
            novipRg.setVisibility(View.GONE);
            canyinrenPrice.setVisibility(View.GONE);
        } else {
            canyinrendetailBuy.setVisibility(View.GONE);
            novipRg.setVisibility(View.VISIBLE);
            canyinrenPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back, read, share, single purchase and VIP buttons all arrive here through the view
     * binding.
     */
    @OnClick({R.id.magazine_black, R.id.canyinrendetail_buy, R.id.shap_cookbook_share, R.id.aidu_detail_danben, R.id.aidu_detail_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.magazine_black:
                finish();
                break;
            case R.id.canyinrendetail_buy:
                // Login is checked before url, so a logged-out user sees the login tip even when
                // there is no content.
                if (!SPUtil.isUerLogin(this)) {
                    Tip.showTip(this, "请先登录！");
                } else if (TextUtils.isEmpty(url)) {
                    Tip.showTip(this, "暂无内容");
                } else {
                    Intent intent = new Intent(this, CanYinRenWebBookActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
            case R.id.shap_cookbook_share:
                // Shares the series page for this id with the last shown title; title is still
                // null before any detail reply.
                WxShareUtils.shareWeb(this, EasteatConfig.REDBOOK_WEB + id, title, name, null, 1);
                break;
            case R.id.aidu_detail_danben:
                if (SPUtil.isUerLogin(this)) {
                    showBottomDialog();
                } else {
                    Tip.showTip(this, "请先登录！");
                }
                break;
            case R.id.aidu_detail_huiyuan:
                EasteatRouter.handvip(this);
                break;
        }
    }

    /**
     * Builds a new dialog on every tap and rebinds the four dialog views held in fields, so
     * onClick compares against the views of the latest dialog.
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        zhifubaoPay = (ImageView) inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhiDialogFinish = (ImageView) inflate.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = (ImageView) inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifuBt = (TextView) inflate.findViewById(R.id.querenzhifu_bt);
        querenzhifuBt.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);
        chongzhiDialogFinish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        isAliPay = true;
        isWeixinPay = false;
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The height is 40% of the screen, so a 1920 px screen gives 768 px; this overrides the
        // WRAP_CONTENT set above. The width is the full screen width.
        p.height = (int) (display.getHeight() * 0.4);
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * Handles only the bottom dialog's views; the page buttons go through onViewClicked instead.
     */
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
        } else if (v == querenzhifuBt) {
            // Places the order first; the payment request follows in setmagazineplaceanorder.
            presenter.getartistparameter(id);
            dialog.dismiss();
        } else if (v == chongzhiDialogFinish) {
            dialog.dismiss();
        }
    }

    @Override
    public void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean) {
        // Code 1 means the order was accepted. Any other code, or no reply at all, ends the
        // purchase here with a tip.
        if (magazineOrderBean != null && magazineOrderBean.getCode() == 1) {
            if (isAliPay) {
                presenter.getAlipayInfo(id, price);
            } else if (isWeixinPay) {
                // Arguments go price first, then id, which is the reverse of getAlipayInfo.
                presenter.getWechatInfo(price, id);
            }
        } else {
            Tip.showTip(this, "下单失败");
        }
    }

    /**
     * data is the signed order string that doAlipay hands to the Alipay SDK.
     */
    @Override
    public void getAlipayOrderInfo(MagazineAliPayBean magazineAliPayBean) {
        if (magazineAliPayBean != null && magazineAliPayBean.getData() != null) {
            doAlipay(magazineAliPayBean.getData());
        } else {
            Tip.showTip(this, "支付宝订单信息获取失败");
        }
    }

    @Override
    public void getWechatOrderInfo(MagazineWechatOrderResultBean info) {
        // Copies the server's signed prepay fields into a PayReq. The WeChat app reports back
        // later through getWechatResult.
        if (info != null && info.getX() != null) {
            PayReq payReq = new PayReq();
            wxPayno = info.getPay_no();
            payReq.appId = info.getX().getAppid();
            payReq.packageValue = info.getX().getPackageX();
            payReq.partnerId = info.getX().getPartnerid();
            payReq.prepayId = info.getX().getPrepayid();
            payReq.sign = info.getX().getSign();
            payReq.nonceStr = info.getX().getNoncestr();
            // PayReq takes the timestamp as a string, so the numeric value is converted.
            payReq.timeStamp = String.valueOf(info.getX().getTimestamp());
            iwxapi.sendReq(payReq);
        } else {
            Tip.showTip(this, "微信订单信息获取失败");
        }
    }

    @Override
    public void getWechatResult(String errCode) {
        // A non-numeric errCode becomes -1 and falls to the failure branch. 0 means success and -2
        // means the user cancelled.
        int code;
        try {
            code = Integer.parseInt(errCode);
        } catch (NumberFormatException e) {
            code = -1;
        }
        switch (code) {
            case 0:
                // Pay type 2 marks WeChat in the status check, and the server's answer decides the
                // final tip.
                presenter.checkPayStauts(wxPayno, 2);
                break;
            case -2:
                Tip.showTip(this, "支付取消");
                break;
            default:
                Tip.showTip(this, "支付失败");
                break;
        }
        // Reloads whatever the outcome, so the bottom bar reflects any purchase the server has
        // recorded.
        loadDetail();
    }

    /**
     * PayTask.payV2 blocks, so it runs on a worker thread and reports back through mHandler.
     */
    private void doAlipay(final String orderInfo) {
        // PayTask.payV2 blocks, so it runs here off the main thread and posts its result map to
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CanYinRenDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and can
     * touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // "9000" is Alipay's success status. Only then is the result parsed for the trade
                // number and checked with pay type 1.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    AliSucessResult sucessResult = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                    loadDetail();
                    presenter.checkPayStauts(sucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), 1);
                } else {
                    Tip.showTip(CanYinRenDetailActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    public void getPayStatusResult(String resultInfo) {
        try {
            // Success needs a top-level code of 1 and data.status of "1"; pay_type 1 or 2 then
            // picks the tip. Status "1" always reloads the detail. Anything else, including JSON
            // that cannot be parsed, shows the failure tip without reloading.
            if (new JSONObject(resultInfo).getInt("code") == 1) {
                PayResultByServer resultByServer = GsonUtil.getInstance().json2Bean(resultInfo, PayResultByServer.class);
                if (resultByServer != null && resultByServer.getData() != null
                        && "1".equals(resultByServer.getData().getStatus())) {
                    if ("1".equals(resultByServer.getData().getPay_type())) {
                        Tip.showTip(this, "支付宝支付成功");
                    } else if ("2".equals(resultByServer.getData().getPay_type())) {
                        Tip.showTip(this, "微信支付成功");
                    } else {
                        Tip.showTip(this, "支付失败");
                    }
                    loadDetail();
                    return;
                }
            }
            Tip.showTip(this, "支付失败");
        } catch (JSONException e) {
            e.printStackTrace();
            Tip.showTip(this, "支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerApp in onCreate.
        iwxapi.unregisterApp();
    }
}

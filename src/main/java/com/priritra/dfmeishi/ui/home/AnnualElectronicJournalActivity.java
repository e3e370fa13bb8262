/*
 * Shows the yearly collections of the electronic journal in a two-column grid with a tappable
 * banner header, and sells a year's collection through Alipay or WeChat Pay. The presenter loads
 * the list and the banner, and the results come back through the showEbookList and showBanner
 * callbacks. Tapping a year's buy button stores that year's classId and price, then opens a bottom
 * payment dialog where one method is chosen. Confirming asks the presenter for an order, and the
 * reply launches the chosen payment SDK. Alipay results come back through mHandler on the main
 * thread, and WeChat results come back as an EventBus event.
 */
package com.priritra.dfmeishi.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.HomeNewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.AnnualJournalAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.AnnualJournalPresenter;
import com.priritra.dfmeishi.mvp.view.AnnualJournalView;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.WechatPayEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view callback target and as the click listener for the payment
 * dialog's icons and confirm button, which onClick tells apart by view id.
 */
public class AnnualElectronicJournalActivity extends BaseActivity<AnnualJournalPresenter> implements AnnualJournalView,
        View.OnClickListener{

    /**
     * These views are only looked up in initView and getNewsData, so they stay null until the base
     * class has called both.
     */
    public RecyclerView recyclerView;
    public AnnualJournalAdapter adapter;
    public ImageView headImage;
    public View headView;
    /**
     * Stays null until showBanner receives a non-empty list, so the header click does nothing
     * before then.
     */
    public List<CaseBannerBean.DataBean> bannerList = null;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The dialog and its four views are rebuilt on each showPayDialog call, so these fields always
     * point at the most recently shown dialog.
     */
    public Dialog payDialog;
    public ImageView aliPayIcon,closeIcon,wechatPayIcon;
    public TextView priceText,querenzhifuButton;

    /**
     * The two flags are always set as an opposite pair, which makes exactly one payment branch run
     * on confirm.
     */
    public boolean payWechat = false;
    public boolean payAlipay = true;
    /**
     * classId and price are copied from the tapped year in onYearClick, before the dialog is
     * shown, and both are sent with the order request.
     */
    public String classId;
    public String price;
    public IWXAPI wxApi;
    public String payNo;

    /**
     * Brings the Alipay result, which startAliPay receives on a background thread, back to the
     * main looper so a Toast can be shown; a message with what set to 1 carries the payment result
     * map.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj must be the Map returned by payV2, so this cast depends on how
                    // startAliPay builds the message.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AnnualElectronicJournalActivity.this,
                                "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AnnualElectronicJournalActivity.this,
                                "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    // Reads an auth result map; no code in this class sends a message with what
                    // set to 2.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AnnualElectronicJournalActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AnnualElectronicJournalActivity.this,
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
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_annual_electronic_journal, null);
    }

    @Override
    public AnnualJournalPresenter createPresenter() {
        return new AnnualJournalPresenter(this);
    }

    /**
     * Each call builds a fresh dialog anchored at the bottom, resets the selection to Alipay, and
     * writes the current price into the label; for example, a price of "98" shows as 本年度合集：98元/年.
     */
    public final void showPayDialog(){
        payDialog = new Dialog(AnnualElectronicJournalActivity.this,R.style.DialogTheme);
        View inflate = View.inflate(AnnualElectronicJournalActivity.this, R.layout.chongzhi_dialog, null);
        payDialog.setContentView(inflate);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aliPayIcon =  inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        closeIcon =  inflate.findViewById(R.id.chongzhi_dialog_finish);
        wechatPayIcon = inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);
        priceText = inflate.findViewById(R.id.tv_price_list);
        querenzhifuButton = inflate.findViewById(R.id.querenzhifu_bt);
        querenzhifuButton.setOnClickListener(this);
        aliPayIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        wechatPayIcon.setOnClickListener(this);
        // The selection is reset here so that an earlier WeChat choice is not carried into a new
        // purchase.
        aliPayIcon.setSelected(true);
        wechatPayIcon.setSelected(false);
        payAlipay = true;
        payWechat = false;
        priceText.setVisibility(View.VISIBLE);
        priceText.setText("本年度合集："+price+"元/年");
        Window dialogWindow = payDialog.getWindow();
        WindowManager m = AnnualElectronicJournalActivity.this.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The later attributes override the earlier setLayout: on a 1920-pixel-high screen the
        // dialog becomes 768 pixels high and as wide as the display.
        p.height = (int) ((d.getHeight()) * 0.4); // 高度设置为屏幕的0.4
        p.width = (d.getWidth()) * 1; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        payDialog.show();
    }

    /**
     * Routes a banner's type code to a screen, passing typeId, link, title or wxId as that target
     * needs them; a type code not listed here, such as "3", "7" or "10", does nothing.
     */
    public void NewIntent(String type, String typeId, String link, String title, String wxId) {

        switch (type){
            case "1":
                Bundle bundle8 = new Bundle();
                bundle8.putInt("type",1);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, EBookListActivity.class, false, bundle8);
                break;
            case "2":
                Bundle bundle9 = new Bundle();
                bundle9.putString("commodityId", typeId);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, ProductDetailsActivity.class,false, bundle9);
                break;
            case "4"://详情成功案例
                Bundle bundle1 = new Bundle();
                bundle1.putString("id",typeId);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, CaseDetailsActivity.class,false, bundle1);
                break;
            case "5"://菜谱详情
                Bundle bundle2 = new Bundle();
                bundle2.putString("id",typeId);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, RecipeDetailsActivity.class,false, bundle2);
                break;
            case "6"://朋友圈详情
                Bundle bundle3 = new Bundle();
                bundle3.putString("id",typeId);
                bundle3.putString("label","");
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, WorkDetailsActivity.class,false, bundle3);
                break;

            case "8"://web链接
                // A web banner without a link is ignored rather than opening an empty page.
                if (TextUtils.isEmpty(link)) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    bundle.putString("title", title);
                    Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, WebviewBActivity.class,false, bundle);
                }
                break;
            case "9":
                Bundle bundle10 = new Bundle();
                bundle10.putInt("type",1);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, MenuListActivity.class, false, bundle10);
                break;
            case "11" :
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, OpenMembershipActivity.class,false, null);
                break;
            case "12":
                // Publishing requires a logged-in user; otherwise the login screen is opened
                // instead.
                if (SpUtils.isLogin()){
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("type", "1");
                    Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, PublishWorksActivity.class,false, bundle5);
                }else {
                    Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, LoginActivity.class, false, null);
                }
                break;
            case "13":
                //年度电子刊
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, AnnualElectronicJournalActivity.class,false, null);
                break;
            case "14":
                Bundle bundle = new Bundle();
                bundle.putString("id",typeId);
                bundle.putString("title",title);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this,CurriculumListActivity.class,false,bundle);
                break;
            case "15":
                Bundle bundle4 = new Bundle();
                bundle4.putString("id",typeId);
                Navigator.Companion.startActivity(AnnualElectronicJournalActivity.this, EbookDetailsActivity.class,false, bundle4);
                break;
            case "16":
                // Hands the WeChat id and the link to AppUtils to open a mini program; no screen
                // in this app is started.
                AppUtils.openMiniProgram(AnnualElectronicJournalActivity.this,wxId,link);
                break;
        }

    }

    @Override
    public void initView() {
        // Only builds objects and finds views; the list wiring happens in getNewsData, which
        // relies on refreshLayout, recyclerView and adapter created here.
        setTranslucentStatus(true);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_an_journal_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_an_journal_list);
        adapter = new AnnualJournalAdapter();
        // The WeChat API is created and registered with the configured app id here, so it is ready
        // before onWechatOrderResult calls sendReq.
        wxApi = WXAPIFactory.createWXAPI(this,AppConfig.WX_APP_ID,true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
    }

    @Override
    public void getNewsData() {
        // The data requests start before the adapter and header are attached; the results arrive
        // later through the callbacks, which then rely on the adapter and headImage set below.
        presenter.loadData();
        // "700" is passed to the presenter as given to choose which banner to load.
        presenter.loadBanner("700");
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(adapter);
        headView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        headImage = headView.findViewById(R.id.ebook_head_img);
        // The header takes the adapter's first row, and the grid's item positions are still handed
        // to onItemClick as adapter positions.
        adapter.addHeaderView(headView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads only the journal list; the banner keeps what it first
                // loaded.
                presenter.loadData();
            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first banner is used: its type, id, link and WeChat id go to NewIntent
                // with an empty title.
                if (bannerList!=null){
                    String link = bannerList.get(0).getLink();
                    String type = bannerList.get(0).getType();
                    String typeId = bannerList.get(0).getType_id();
                    String wxId = bannerList.get(0).getWx_id();
                    NewIntent(type, typeId, link, "",wxId);
                }
            }
        });
        adapter.setOnYearClickListener(new AnnualJournalAdapter.OnYearClickListener() {
            @Override
            public void onYearClick(int position,HomeNewRedBookBean.DataBean.DianzikanBean bean) {
                // The year's data is stored before the login check, so after logging in the user
                // must tap again to reach the dialog.
                classId = bean.getClassid();
                price = bean.getPrice();
                if (SpUtils.isLogin()){
                    showPayDialog();
                }else {
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class,false, null);
                }
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The year's classid string is parsed into an int publish year; for example,
                // "2021" is passed as 2021 together with the year's title.
                bundle.putInt("publish_year",Integer.valueOf(AnnualElectronicJournalActivity.this.adapter.getData().get(position).getClassid()));
                bundle.putString("elc_title",AnnualElectronicJournalActivity.this.adapter.getData().get(position).getTitle());
                Navigator.Companion.startActivity(getContext(), ElectronicJournalActivity.class,false, bundle);
            }
        });

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void onWechatOrderResult(WechatOrderResultBean wechatOrderResultBean) {
        // A reply that carries the signing payload is turned into a WeChat PayReq; code 1001
        // without that payload sends the user through the login-expired handling; anything else,
        // including null, shows a failure toast.
        if (wechatOrderResultBean!=null && wechatOrderResultBean.getX()!=null){
            PayReq request = new PayReq();
            payNo = wechatOrderResultBean.getPay_no();
            request.appId = wechatOrderResultBean.getX().getAppid();
            // The packageValue is the fixed string "Sign=WXPay", and the other fields come from
            // the server's payload, with the numeric timestamp converted to a string.
            request.packageValue = "Sign=WXPay";
            request.partnerId = wechatOrderResultBean.getX().getPartnerid();
            request.prepayId= wechatOrderResultBean.getX().getPrepayid();
            request.sign= wechatOrderResultBean.getX().getSign();
            request.nonceStr = wechatOrderResultBean.getX().getNoncestr();
            request.timeStamp= String.valueOf(wechatOrderResultBean.getX().getTimestamp());
            // The result does not come back here; it arrives later through receiveWechatPay.
            wxApi.sendReq(request);
        }else if (wechatOrderResultBean!=null && wechatOrderResultBean.getCode() == 1001){
            AppUtils.handleLoginExpired(AnnualElectronicJournalActivity.this);
        }else {
            ToastUtils2.show(this,"微信订单信息获取失败");
        }
    }

    @Override
    public void onAliPayOrderResult(MagazineAliPayBean magazineAliPayBean) {
        // Code 1 passes the order string to startAliPay, and code 1001 means an expired login; any
        // other code, or a null reply, is dropped without a message.
        if (magazineAliPayBean!=null){
            if (magazineAliPayBean.getCode()==1){
                startAliPay(magazineAliPayBean.getData());
            }else if (magazineAliPayBean.getCode() == 1001){
                AppUtils.handleLoginExpired(AnnualElectronicJournalActivity.this);
            }
        }
    }

    @Override
    public void showEbookList(HomeNewRedBookBean redBookBean) {
        // The refresh spinner is stopped before the code is checked, so it stops on both success
        // and failure.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        int code = redBookBean.getCode();
        if (code == 1) {
            if (redBookBean.getData()!=null){
                // Replaces the whole list with the returned years, which is why a pull-to-refresh
                // does not duplicate rows.
                adapter.setNewInstance(redBookBean.getData().getDianzikan());
            }
        }else {
            ToastUtils2.show(this, redBookBean.getMsg());
        }
    }

    @Override
    public void showBanner(CaseBannerBean bannerBean) {
        // Each level is checked in turn; when there is no data the list stays as it was and
        // headImage keeps its current content.
        if (bannerBean!=null){
            if (bannerBean.getData()!=null){
                refreshLayout.setRefreshing(false);
                if (bannerBean.getData().size()>0){
                    bannerList = bannerBean.getData();
                    if (bannerBean.getData().get(0).getImage()!=null){
                        // The image is loaded with the application context, and 5 is passed to
                        // loadRoundImage along with the image and the header view.
                        ImageLoader.Companion.loadRoundImage(EastEatApplication.getAppContext(),bannerBean.getData().get(0).getImage(),
                                headImage,5);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids from the payment dialog are handled here; any other view id falls through the switch
        // without effect.
        switch (v.getId()) {
            case R.id.iv_activity_recharge_zhifubao_pay://支付宝支付
                payAlipay = true;
                payWechat = false;
                aliPayIcon.setSelected(true);
                wechatPayIcon.setSelected(false);
                break;

            case R.id.iv_activity_recharge_weixin_pay://微信支付
                payWechat = true;
                payAlipay = false;
                wechatPayIcon.setSelected(true);
                aliPayIcon.setSelected(false);
                break;

            case R.id.chongzhi_dialog_finish:
                dismissPayDialog();
                break;

            case R.id.querenzhifu_bt:

                // The user id is read from SpUtils with an empty-string default, so it is never
                // null when passed to the presenter.
                String userId = SpUtils.getInstance().getString("userId", "").toString();

                if (payAlipay==true){//支付宝支付
                    presenter.createAlipayOrder(userId,classId,price);
                }else if (payWechat == true){//微信支付
                    presenter.createWechatOrder(userId,classId,price);
                }
                // The dialog closes as soon as the order is requested, so the reply is handled
                // after it is already gone.
                dismissPayDialog();
                break;
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public final void startAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map
        // is posted to mHandler as what 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AnnualElectronicJournalActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives WeChat pay events on the main thread; only events whose type is 2030 are treated as
     * payment results for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event){
        if (event.getType() == 2030){
            showWechatPayResult(event.getCode());
        }
    }

    /**
     * 根据异步回调信息显示微信支付结果
     *
     * @param resultCode
     */
    public final void showWechatPayResult(String resultCode) {
        // The event's code string is parsed into an int first; 0, -1, -2 and -3 each get their own
        // toast, and any other value shows the generic failure message.
        switch (Integer.parseInt(resultCode)) {
            case 0:// 支付成功
                ToastUtils2.show(this, "支付成功");
                break;

            case -1:// 支付失败
                ToastUtils2.show(this, "支付失败");
                break;

            case -2:// 用户取消
                ToastUtils2.show(this, "支付取消");
                break;

            case -3:// 发送失败
                ToastUtils2.show(this, "支付发送失败");
                break;

            default:
                ToastUtils2.show(this, "支付失败");
                break;

        }
    }

    /**
     * 关闭支付dialog
     */
    public final void dismissPayDialog(){
        // The null check allows this to be called before any dialog has been shown.
        if (payDialog!=null){
            payDialog.dismiss();
        }
    }
}

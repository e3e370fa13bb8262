/*
 * Shows a paged three-column grid of magazine issues for the publish year passed in the intent,
 * with a banner header and a subscription purchase that is paid through Alipay or WeChat. initView
 * reads the intent extras, binds the views and creates the adapter; getNewsData then wires the
 * grid, header and listeners and relies on both. onResume asks the presenter for the first page
 * and the banner, and the answers come back through showJournal and showBanner. openButton holds
 * the item offset, moves in steps of 12, and is shared by refresh, load-more and the failure
 * rollback. A purchase goes from the subscribe button through the bottom dialog to a presenter
 * order call, whose answer starts an Alipay worker thread or sends a WeChat PayReq; results return
 * through pCanText or the WechatPayEvent subscriber.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.JournalBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.ui.ebook.EBookListActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.MagazineAdapter2;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.JournalPresenter;
import com.priritra.dfmeishi.mvp.view.JournalView;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.WechatPayEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectronicJournalActivity extends BaseActivity<JournalPresenter> implements JournalView, View.OnClickListener {
    /**
     * Grid of issues, given a 3-column vertical layout manager in getNewsData.
     */
    public RecyclerView openStatusText;
    /**
     * Holds the issue list, the banner header view and the load-more module; created in initView,
     * so getNewsData must run after it.
     */
    public MagazineAdapter2 numberVipText;
    /**
     * Banner image inside the header view; showBanner loads the first banner into it and a click
     * opens that banner's target.
     */
    public ImageView recordingLayout;
    /**
     * Offset of the first requested item: 0 asks for the first page, whose result replaces the
     * list, and any larger value appends; changed only in steps of 12.
     */
    public int openButton = 0;
    /**
     * Open-membership block, shown whenever the list response's user_vip is not "1".
     */
    public LinearLayout pengListLayout;
    /**
     * videoAllLayout is the placeholder shown when the first page is empty; subscribeText opens
     * the purchase dialog and is labelled with "订阅" plus the page title.
     */
    public TextView videoAllLayout,subscribeText;
    public ImageView wangDataLayout; // 支付宝支付
    public ImageView magazineListLayout; //微信支付
    /**
     * Price line in the purchase dialog, filled from openVipList.
     */
    public TextView pDianLayout;
    /**
     * Page title from the "elc_title" extra, used for the title bar and the subscribe label.
     */
    public String userLogoImage ="";
    /**
     * Confirm-payment button in the dialog.
     */
    public TextView vipDianLayout;
    /**
     * Close icon in the dialog.
     */
    public ImageView readAllOneYearLayout;
    /**
     * Always set together with vipLayout to the opposite value, so exactly one payment method is
     * selected after any dialog click.
     */
    public boolean pPersonLayout = false; // 支付类型 true 微信支付，false支付宝支付
    public boolean vipLayout = true; // 支付类型 true 支付宝支付，false微信支付
    /**
     * Publish year from the "publish_year" extra (0 if absent), sent with every list request.
     */
    public int backImage;
    /**
     * Pay number from the latest WeChat order response.
     */
    public String twoLayout ="";
    /**
     * Price text from the last successful list response; used in the dialog price line and sent
     * with both order requests.
     */
    public String openVipList ="";
    /**
     * WeChat API registered in initView and unregistered in onDestroy; sends the PayReq built from
     * the order response.
     */
    public IWXAPI aiRdLayout;
    /**
     * vip_card value from the last successful list response, sent as the order type.
     */
    public String selectedType ="";
    /**
     * Created in initView; supplies the JSON used to open customer service.
     */
    public DataStore adapter;
    /**
     * Banner list from showBanner; stays null until a non-empty list arrives, so header clicks
     * before that do nothing.
     */
    public List<CaseBannerBean.DataBean> pDataText = null;
    /**
     * Replaced by a new Dialog on each showRechargeDialog call; dismissDialog closes the latest
     * one.
     */
    public Dialog canPersonLayout; // 订阅充值dialog
    /**
     * Header view inflated in getNewsData; showRechargeDialog declares a local of the same name,
     * which hides this field there.
     */
    public View wxApi;

    /**
     * Swipe-refresh container; disabled while a load-more is pending and re-enabled by showJournal
     * on success or failure.
     */
    public SwipeRefreshLayout userNameText;


    @Override
    public View setContentLayoutView() {
        // Inflated without a parent view, so layout params on the XML root are not applied.
        return getLayoutInflater().inflate(R.layout.activity_electronic_journal,null);
    }

    @Override
    public JournalPresenter createPresenter() {
        // The presenter gets this activity as its JournalView, so list, banner and order results
        // return through the callbacks below.
        return new JournalPresenter(this);
    }

    @Override
    public void showJournal(JournalBean bean) {

        // Only code 1 with data updates the list. Any other response stops the refresh indicator,
        // re-enables swipe-refresh and, after a load-more, steps the offset back and offers a retry.
        if(bean != null && bean.getData() != null && bean.getCode() == 1){
            // Refresh and load-more are re-enabled before the branching, so the next gesture works
            // whichever branch below runs.
            userNameText.setEnabled(true);
            userNameText.setRefreshing(false);
            numberVipText.getLoadMoreModule().setEnableLoadMore(true);
            // Card type and price are kept as strings for the order request and the dialog; each
            // successful response overwrites them.
            selectedType = String.valueOf(bean.getData().getVip_card());
            openVipList = String.valueOf(bean.getData().getPrice());
            subscribeText.setText("订阅"+userLogoImage);
            // Any user_vip value other than "1" shows the membership block.
            if(!bean.getData().getUser_vip().equals("1")){
                pengListLayout.setVisibility(View.VISIBLE);
            }else {
                pengListLayout.setVisibility(View.GONE);
            }

            // Offset 0 replaces the list. The page size is 12, so a page with fewer items ends
            // paging: 7 items call loadMoreEnd, while exactly 12 call loadMoreComplete and allow
            // another page.
            if(openButton == 0){
                if(bean.getData().getMagazine_list()!= null && bean.getData().getMagazine_list().size()> 0){
                    numberVipText.setNewInstance(bean.getData().getMagazine_list());
                    if(bean.getData().getMagazine_list().size() < 12){
                        numberVipText.getLoadMoreModule().loadMoreEnd(true);
                    }else {
                        numberVipText.getLoadMoreModule().loadMoreComplete();
                    }
                    videoAllLayout.setVisibility(View.GONE);
                }else {
                    // An empty first page clears the list and shows the placeholder.
                    numberVipText.setNewInstance(null);
                    numberVipText.getLoadMoreModule().loadMoreEnd(true);
                    videoAllLayout.setVisibility(View.VISIBLE);
                }

            }else{
                // Appended pages keep the placeholder hidden because earlier items are already
                // shown.
                videoAllLayout.setVisibility(View.GONE);
                if(bean.getData().getMagazine_list()!= null && bean.getData().getMagazine_list().size()> 0){
                    numberVipText.addData(bean.getData().getMagazine_list());
                    if(bean.getData().getMagazine_list().size()< 12){
                        numberVipText.getLoadMoreModule().loadMoreEnd();
                    }else {
                        numberVipText.getLoadMoreModule().loadMoreComplete();
                    }
                }else {
                    // An empty appended page ends paging.
                    numberVipText.getLoadMoreModule().loadMoreEnd();
                }
            }

        }else {
            userNameText.setEnabled(true);
            userNameText.setRefreshing(false);
            if(openButton > 0){
                // Undoes the +12 from onLoadMore so the retry asks for the same offset: offset 24
                // failing drops back to 12, and the retry raises it to 24 again. A failed first
                // page (offset 0) only stops the spinner.
                openButton = openButton - 12;
                numberVipText.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the presenter's message as a toast.
        ToastUtils2.show(this,message);

    }

    /**
     * 微信下单回调
     */
    @Override
    public void onWechatOrderResult(WechatOrderResultBean bean) {
        // The server payload fills the WeChat PayReq field by field; the payment outcome arrives
        // later as a WechatPayEvent handled by receiveWechatPay.
        if (bean != null && bean.getX() != null) {
            PayReq req = new PayReq();
            twoLayout = bean.getPay_no();
            req.appId = bean.getX().getAppid();
            // Fixed package value that the WeChat SDK uses for app payments.
            req.packageValue = "Sign=WXPay";
            req.partnerId = bean.getX().getPartnerid();
            req.prepayId = bean.getX().getPrepayid();
            req.sign = bean.getX().getSign();
            req.nonceStr = bean.getX().getNoncestr();
            // The timestamp is converted because PayReq holds it as a String.
            req.timeStamp = String.valueOf(bean.getX().getTimestamp());
            aiRdLayout.sendReq(req);
        } else if (bean != null && bean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
        } else {
            ToastUtils2.show(this,"微信订单信息获取失败");
        }
    }

    @Override
    public void onAliPayOrderResult(MagazineAliPayBean bean) {
        if (bean != null) {
            // Code 1 passes the order string in data to Alipay, 1001 handles an expired login, and
            // other codes show nothing.
            if (bean.getCode() == 1) {
                startAliPay(bean.getData());
            } else if (bean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public void getNewsData() {

        openStatusText.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL,false));
        openStatusText.setAdapter(numberVipText);
        // The banner header is inflated without a parent and added as an adapter header, so it
        // scrolls with the grid.
        wxApi = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        recordingLayout = (ImageView) wxApi.findViewById(R.id.ebook_head_img);
        numberVipText.addHeaderView(wxApi);
        recordingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {/**Banner图片点击*/
                // Only the first banner entry is used, and it is opened with an empty title.
                if (pDataText != null){
                    String banne_url = pDataText.get(0).getLink();
                    String banne_type =  pDataText.get(0).getType();
                    String banne_id =  pDataText.get(0).getType_id();
                    String wx_id =  pDataText.get(0).getWx_id();
                    NewIntent(banne_type,banne_id,banne_url,"",wx_id);
                }

            }
        });

        userNameText.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the offset to 0, so showJournal replaces the list.
                openButton = 0;
                presenter.getJournalList(openButton,backImage);
            }
        });

        numberVipText.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swipe-refresh is disabled while more items load. It is re-enabled when
                // showJournal receives the response.
                openButton = openButton + 12;
                // From offset 0 the first load-more asks for 12, the next for 24.
                presenter.getJournalList(openButton,backImage);
                userNameText.setEnabled(false);
            }
        });

        numberVipText.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked issue's id and name are looked up in the adapter's data and passed
                // to JournalDetailsActivity.
                Bundle bundle = new Bundle();
                bundle.putString("id",numberVipText.getData().get(position).getId());
                bundle.putString("title",numberVipText.getData().get(position).getName());
                Navigator.Companion.startActivity(ElectronicJournalActivity.this, JournalDetailsActivity.class, false,bundle);
            }
        });
    }


    @Override
    public void showBanner(CaseBannerBean bean) {
        // The spinner stops only when data is present; an empty banner list keeps the previous
        // image and pDataText.
        if(bean != null && bean.getData() !=null){
            userNameText.setRefreshing(false);
            if(bean.getData().size() > 0){
                pDataText = bean.getData();
                if (bean.getData().get(0).getImage()!= null){
                    // Loaded with the application context and a corner radius of 5.
                    ImageLoader.Companion.loadRoundImage(EastEatApplication.getAppContext(),bean.getData().get(0).getImage(), recordingLayout, 5);

                }

            }
        }

    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // Defaults to 0 when the extra is missing.
        backImage = getIntent().getIntExtra("publish_year",0);

        this.userLogoImage =  getIntent().getStringExtra("elc_title");
        adapter = new DataStore(this);
        titleText.setText(this.userLogoImage);

        // Created and registered with the app id here; onDestroy unregisters it.
        aiRdLayout = WXAPIFactory.createWXAPI(ElectronicJournalActivity.this, AppConfig.WX_APP_ID,true);
        aiRdLayout.registerApp(AppConfig.WX_APP_ID);

        subscribeText = (TextView) findViewById(R.id.tv_journal_magazine);
        pengListLayout = (LinearLayout) findViewById(R.id.linear_electronic_is);
        videoAllLayout = (TextView) findViewById(R.id.tv_default);
        userNameText = (SwipeRefreshLayout) findViewById(R.id.sw_journal_list);
        openStatusText = (RecyclerView) findViewById(R.id.rv_journal_list);
        // The subscribe button, the right title-bar view and the membership entry all go to the
        // shared onClick dispatcher.
        subscribeText.setOnClickListener(this);
        hotMoneyLayout = (TextView) findViewById(R.id.ele_jour_open_vip);
        rightView.setOnClickListener(this);
        rightView.setVisibility(View.VISIBLE);
        // Created after the views are bound; getNewsData attaches it to the grid.
        this.numberVipText = new MagazineAdapter2();
        hotMoneyLayout.setOnClickListener(this);
    }

    /**
     * Open-membership entry, bound in initView.
     */
    public TextView hotMoneyLayout;


    /**
     * Message codes for pCanText: 1 carries an Alipay payment result and 2 an authorization
     * result.
     */
    private static final int PAYcEALoading = 1;
    private static final int GETcEALoading = 2;

    @Override
    public void onClick(View v) {
        // One dispatcher for the activity's views and for the dialog views registered in
        // showRechargeDialog.
        switch (v.getId()){
            case R.id.tv_Magazine_feedback:// 客服
                openCustomerService();
                break;
            case R.id.iv_activity_recharge_zhifubao_pay: // 支付宝支付
                // Picking one method deselects the other, both in the flags and in the icons.
                vipLayout = true;
                pPersonLayout = false;
                wangDataLayout.setSelected(true);
                magazineListLayout.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay: // 微信支付
                pPersonLayout = true;
                vipLayout = false;
                magazineListLayout.setSelected(true);
                wangDataLayout.setSelected(false);
                break;
            case R.id.chongzhi_dialog_finish:// ---关闭dialog

                dismissDialog();
                break;
            case R.id.querenzhifu_bt:// ---确认支付

                // The user id defaults to "" when none is stored. vipLayout is checked first, and
                // the dialog closes right after the request; the answer arrives in
                // onAliPayOrderResult or onWechatOrderResult.
                String userId = SpUtils.getInstance().get("userId", "").toString();
                if(vipLayout){
                    presenter.createAliPayOrder(userId,selectedType,openVipList);
                }else if(pPersonLayout){
                    presenter.createWechatOrder(userId,selectedType,openVipList);
                }
                dismissDialog();
                break;
            case  R.id.tv_journal_magazine:/**订阅入口*/
                // The dialog opens only for a logged-in user; otherwise the login screen opens.
                boolean text_person = SpUtils.isLogin();
                if (text_person) {
                    showRechargeDialog();
                } else {/**去登陆*/
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }

                break;
            case  R.id.ele_jour_open_vip:/**开通会员入口*/
                // Membership also requires login.
                boolean text_pers = SpUtils.isLogin();
                if (text_pers) {
                    Navigator.Companion.startActivity(getContext(), OpenMembershipActivity.class, false, null);
                } else {/**去登陆*/
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerApp call in initView.
        aiRdLayout.unregisterApp();
    }

    public final void showRechargeDialog() {

        // A new dialog is built on each call; the field points to the newest one.
        canPersonLayout = new Dialog(this, R.style.DialogTheme);
        View wxApi = View.inflate(this, R.layout.chongzhi_dialog, null);
        canPersonLayout.setContentView(wxApi);
        Window window = canPersonLayout.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        wangDataLayout = (ImageView) wxApi.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        readAllOneYearLayout = (ImageView) wxApi.findViewById(R.id.chongzhi_dialog_finish);
        magazineListLayout = (ImageView) wxApi.findViewById(R.id.iv_activity_recharge_weixin_pay);
        pDianLayout = (TextView) wxApi.findViewById(R.id.tv_price_list);
        vipDianLayout = (TextView) wxApi.findViewById(R.id.querenzhifu_bt);
        vipDianLayout.setOnClickListener(this);
        wangDataLayout.setOnClickListener(this);
        readAllOneYearLayout.setOnClickListener(this);
        magazineListLayout.setOnClickListener(this);

        // Each dialog starts with Alipay selected, whatever was chosen before.
        wangDataLayout.setSelected(true);
        magazineListLayout.setSelected(false);
        vipLayout = true;
        pPersonLayout = false;
        pDianLayout.setVisibility(View.VISIBLE);
        // The price comes from the last list response; it is empty until one has succeeded.
        pDianLayout.setText(openVipList + "元" + "/24" + "期（永久有效）");

        //设置dialog在窗口中的宽高
        Window find_mun = canPersonLayout.getWindow();
        Display fin_mu = getWindowManager().getDefaultDisplay();//获取屏幕宽、高用
        android.view.WindowManager.LayoutParams layoutParams = find_mun.getAttributes(); //获取对话框当前的参数值

        // Applied after setLayout, so it replaces the wrap-content height: a 2000 px tall screen
        // gives an 800 px dialog spanning the full width.
        layoutParams.height = (int) (fin_mu.getHeight() * 0.40);    //高度设置为屏幕的0.4
        layoutParams.width = fin_mu.getWidth() * 1;    //宽度设置为屏幕宽度的1

        find_mun.setAttributes(layoutParams);
        canPersonLayout.show();
    }

    public final void dismissDialog() {
        // Guards against closing before any dialog was built.
        if (null != canPersonLayout) {
            canPersonLayout.dismiss();
        }
    }

    /**
     * 打开微信客服
     */
    public final void openCustomerService() {

        // The stored JSON is parsed with Gson; a chat request is sent only when the installed
        // WeChat reports an API level at or above the threshold, otherwise nothing happens.
        String jsonData = adapter.getWxData();
        WXDataBean data = new Gson().fromJson(jsonData, WXDataBean.class);

        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = data.getData().getCompany_id();
            req.url = data.getData().getKefu_url();
            api.sendReq(req);

        }
    }

    /**
     * EventBus 接受微信的支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        // Only events of type 2030 are handled; others are ignored.
        if (event.getType() == 2030) {
            showPayResult(event.getCode());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page, so the result replaces the list.
        openButton = 0;
        presenter.getJournalList(openButton,backImage);
        // The banner is reloaded on every resume too, so both refresh after returning from login
        // or payment.
        presenter.getBanner("700");
    }


    /**
     * 接收微信支付结果
     */
    public final void showPayResult(String code) {
        // The event code is parsed as an integer; 0, -1, -2 and -3 get their own toasts and any
        // other value shows a failure.
        switch (Integer.parseInt(code)) {
            case 0: //成功
                ToastUtils2.show(this,"支付成功");
                break;
            case -1: //错误
                ToastUtils2.show(this,"支付失败");
                break;
            case -2: //取消
                ToastUtils2.show(this,"支付取消");
                break;
            case -3:
                ToastUtils2.show(this,"支付发送失败");
                break;
            default: ToastUtils2.show(this,"支付失败");
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler pCanText = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAYcEALoading:
                    // msg.obj is the map returned by payV2.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ElectronicJournalActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ElectronicJournalActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GETcEALoading:
                    // Authorization result: success needs status "9000" and result code "200";
                    // both outcomes show the auth code.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ElectronicJournalActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ElectronicJournalActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 启动支付宝支付
     */
    public final void startAliPay(String orderInfo) {
        // payV2 blocks until the user finishes, so it runs on a new thread; true asks the SDK to
        // show its loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ElectronicJournalActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result goes to pCanText as PAYcEALoading, to be handled on the main thread.
                Message msg = new Message();
                msg.what = PAYcEALoading;
                msg.obj = result;
                pCanText.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 跳转逻辑
     */
    public void  NewIntent(String banne_type,String banne_id,String banne_url,String producDetTitles,String wx_id){
        // Routes by banner type string; types without a case, such as "3", "7" or "10", do
        // nothing. Type "8" needs a non-empty URL.
        switch (banne_type){
            case "1": // 电子书列表
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                Navigator.Companion.startActivity(this, EBookListActivity.class, false, bundle);
                break;
            case "2": // 商品详情
                Bundle bundle2 = new Bundle();
                bundle2.putString("commodityId",banne_id);
                Navigator.Companion.startActivity(this, ProductDetailsActivity.class, false, bundle2);
                break;
            case "4": //  案例跳转
                Bundle bundle3 = new Bundle();
                bundle3.putString("id",banne_id);
                Navigator.Companion.startActivity(this, CaseDetailsActivity.class, false, bundle3);
                break;
            case "5": //  食谱跳转
                Bundle bundle4 = new Bundle();
                bundle4.putString("id",banne_id);
                Navigator.Companion.startActivity(this, RecipeDetailsActivity.class, false, bundle4);
                break;
            case "6": //  作品跳转
                Bundle bundle5 = new Bundle();
                bundle5.putString("id",banne_id);
                bundle5.putString("label","");
                Navigator.Companion.startActivity(this, WorkDetailsActivity.class, false, bundle5);
                break;
            case "8": //  H5地址
                if(!TextUtils.isEmpty(banne_url)){
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("url",banne_url);
                    bundle6.putString("title",producDetTitles);
                    Navigator.Companion.startActivity(this, WebviewBActivity.class, false, bundle6);
                }
                break;
            case "9": //  菜单列表
                Bundle bundle7 = new Bundle();
                bundle7.putInt("type",1);
                Navigator.Companion.startActivity(this, MenuListActivity.class,false,bundle7);
                break;
            case "11": //  会员中心
                Navigator.Companion.startActivity(getContext(), OpenMembershipActivity.class,false,null);
                break;
            case "12": //  发布作品
                // Publishing requires login; otherwise the login screen opens.
                boolean checkPerson2 = SpUtils.isLogin();
                if (checkPerson2) {
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("type","1");
                    Navigator.Companion.startActivity(this, PublishWorksActivity.class,false,bundle8);
                } else {/**去登陆*/
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class,false,null);
                }

                break;
            case "13": //  电子专刊
                Navigator.Companion.startActivity(getContext(), AnnualElectronicJournalActivity.class,false,null);
                break;
            case "14": //  微课程专栏
                Bundle bundle9 = new Bundle();
                bundle9.putString("id",banne_id);
                bundle9.putString("title",producDetTitles);
                Navigator.Companion.startActivity(getContext(), CurriculumListActivity.class,false,bundle9);
                break;
            case "15": //  电子书
                Bundle bundle10 = new Bundle();
                bundle10.putString("id",banne_id);
                Navigator.Companion.startActivity(getContext(), EbookDetailsActivity.class,false,bundle10);
                break;
            case "16": //  微信跳转
                // Opens a WeChat mini program with the banner's wx_id and link.
                AppUtils.openMiniProgram(this, wx_id, banne_url);
                break;
        }
    }
}

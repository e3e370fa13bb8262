/*
 * Shows one magazine issue's catalog and gates reading on login and on the user_vip and isbuy
 * values from the detail response, which onResume refetches every time the screen returns. Buying
 * is a chain: the order button calls presenter.getOrder, onOrderResult opens a bottom dialog, and
 * the confirm button creates an Alipay or WeChat order. Alipay's payV2 runs on a new thread and
 * posts its result map to the handler. The WeChat result arrives later as a WechatPayEvent. Both
 * paths refetch the details so the purchase bar updates. The screen also handles collecting,
 * sharing and the flash edition, and it answers next or previous requests from the reader through
 * magazineList and currentPage.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ArtistDetailsEvent;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.JournalDetailsBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineDetailEvent;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.ui.ebook.ReadingEBooksActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.CatalogAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.JournalDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.JournalDetailsView;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.WechatPayEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 期刊详细
 */

public class JournalDetailsActivity extends BaseActivity<JournalDetailsPresenter> implements JournalDetailsView, View.OnClickListener {


    /**
     * Opens the flash edition in ReadingEBooksActivity when magazine_kind carries a flash_url.
     */
    private ImageView webUrlButton;
    String title = "";
    String magazineId = "";
    String content = "";

    private CatalogAdapter catalogAdapter;
    private RecyclerView catalogRecycler;
    /**
     * Holds isbuy from the last detail response. A value of 1 grants access in every gate here,
     * whatever userVip is.
     */
    public int isBuy;
    /**
     * Sent to the presenter with both Alipay and WeChat order requests.
     */
    public String price = "";
    private TextView orderView;
    private TextView openVipView;

    /**
     * Created and registered in initView and unregistered in onDestroy. onWechatOrder sends pay
     * requests through it.
     */
    private IWXAPI wxApi;

    /**
     * 是否选择了微信支付 默认不选
     */
    boolean isWechatPay = false;
    /**
     * 是否选择了支付宝 默认选择
     */
    boolean isAlipayPay = true;


    /**
     * ===========下单==========================
     **/
    private Dialog dialog;
    /**
     * Rebound to the views of each new dialog that showPayDialog inflates. Clicks on them reach
     * onClick through the same listener as the page views.
     */
    private ImageView iv_activity_recharge_zhifubao_pay, chongzhi_dialog_finish;
    private ImageView iv_activity_recharge_weixin_pay;
    private TextView querenzhifu_bt;
    /**
     * Copied from user_vip. The catalog gate accepts 888, 1, 4 or 3; the flash gate accepts 888,
     * 1, 4 or 2.
     */
    private int userVip;
    /**
     * Set from pay_no each time a WeChat order response arrives.
     */
    private String payNo = "";
    private String coverUrl = "";
    private TextView emptyView;
    /**
     * Mirrors iscollect, or collect_status after a toggle, and is passed to both reader screens as
     * "isCollect".
     */
    private int collectStatus = 0;
    private RelativeLayout bottomLayout;
    /**
     * Assigned from the adapter only when an allowed catalog tap happens. onNext pages through
     * this snapshot.
     */
    private List<JournalDetailsBean.DataBean.MagazineListBean> magazineList;
    /**
     * Stays -1 until a catalog entry is opened. After that it is the index onNext moves from.
     */
    private int currentPage = -1;
    /**
     * The first entry of magazine_kind, or null until a response contains one. The flash button
     * returns early while it is null.
     */
    private JournalDetailsBean.DataBean.MagazineKindBean magazineKind;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(JournalDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only success refetches the details, so the bottom bar and the gates see
                        // the new isbuy. Any other status, including null, only toasts.
                        refreshDetail();
                    } else {
                        Toast.makeText(JournalDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(JournalDetailsActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(JournalDetailsActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public JournalDetailsPresenter createPresenter() {
        return new JournalDetailsPresenter(JournalDetailsActivity.this);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    private void payWithAlipay(String orderInfo) {
        // payV2 runs on a freshly started thread rather than the main thread. Its result map
        // returns through the handler, so the toast and refresh run on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(JournalDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what=1 selects the pay branch in the handler. A different value would fall to
                // the default branch and be dropped.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付事件结果处理
     *
     * @param resultCode
     */
    private void onWechatPayResult(String resultCode) {

        // Integer.parseInt throws NumberFormatException for a null or non-numeric code, so the
        // event must carry a numeric string.
        int retCode = Integer.parseInt(resultCode);
        // Every branch, including cancel (-2) and send failure (-3), refetches the details. Only
        // the toast text differs, and unknown codes share the failure text.
        switch (retCode) {
            case 0: {
                ToastUtils2.show(this, "支付成功");
                refreshDetail();
            }
            break;
            case -1: {
                ToastUtils2.show(this, "支付失败");
                refreshDetail();
            }
            break;
            case -2: {

                ToastUtils2.show(this, "支付取消");
                refreshDetail();
            }
            break;
            case -3: {
                ToastUtils2.show(this, "支付发送失败");
                refreshDetail();
            }
            break;
            default: {
                ToastUtils2.show(this, "支付失败");
                refreshDetail();
            }
            break;
        }
    }


    /**
     * 支付后刷新
     */
    private void refreshDetail() {
        // Causes showJournalDetails to run again, which resets userVip, isBuy, price and the
        // bottom bar from fresh server data.
        presenter.getMagazineDetail(magazineId);
    }

    /**
     * 显示支付方式选择框
     */
    private void showPayDialog() {
        // Each call closes any earlier dialog, then creates a new one and replaces the field.
        dismissPayDialog();
        dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.chongzhi_dialog, null);// 加载自定义布局文件

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 设置dialog布局

        iv_activity_recharge_zhifubao_pay = inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);//支付宝
        chongzhi_dialog_finish = inflate.findViewById(R.id.chongzhi_dialog_finish);//关闭弹窗
        iv_activity_recharge_weixin_pay = inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);//微信
        querenzhifu_bt = inflate.findViewById(R.id.querenzhifu_bt);//立即支付

        querenzhifu_bt.setOnClickListener(this);
        iv_activity_recharge_zhifubao_pay.setOnClickListener(this);
        chongzhi_dialog_finish.setOnClickListener(this);
        iv_activity_recharge_weixin_pay.setOnClickListener(this);


        // Each showing resets the choice to Alipay, whatever was picked in an earlier dialog.
        iv_activity_recharge_zhifubao_pay.setSelected(true);
        iv_activity_recharge_weixin_pay.setSelected(false);
        isAlipayPay = true;//默认支付宝方式
        isWechatPay = false;

        final Window dialogWindow = dialog.getWindow();
        WindowManager m = this.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Overrides the WRAP_CONTENT height set above. For example, a 2000-pixel-tall screen gives
        // an 800-pixel dialog, and the width equals the full screen width.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.show();


    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onCollectResult(DetailsDianBean result) {
        if (result != null) {
            // Only code 1 is treated as success. Any other code goes to login-expired handling,
            // and a null result is ignored.
            if (result.getCode() == 1) {
                int data = result.getData().getCollect_status();
                collectStatus = result.getData().getCollect_status();
                // A collect_status of 1 means the issue is now collected. Any other value is shown
                // as uncollected.
                if (data == 1) {
                    collectButton.setSelected(true);
                    ToastUtils2.show(this, "您已成功加入书架并收藏");
                } else {
                    collectButton.setSelected(false);
                    ToastUtils2.show(this, "取消收藏成功");
                }
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }


    @Override
    public void onAlipayOrder(MagazineAliPayBean result) {
        if (result != null) {
            // On code 1, data is the order string passed straight to payV2. Code 1001 means the
            // login expired. Other codes toast the server message.
            if (result.getCode() == 1) {
                payWithAlipay(result.getData());
            } else if (result.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, result.getMsg());
            }
        }
    }


    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_journal_details, null);
    }

    @Override
    public void getNewsData() {
        // Only installs the catalog click handler. The list data itself comes from the refetch in
        // onResume.
        catalogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (SpUtils.isLogin()) {
                    // The snapshot is taken before the gate check, so it is refreshed on each
                    // logged-in tap even when access is refused.
                    magazineList = catalogAdapter.getData();
                    // Access needs isBuy 1 or userVip of 888, 1, 4 or 3. Otherwise only a "buy to
                    // watch" toast appears.
                    if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 3) {
                        String id = catalogAdapter.getData().get(position).getId();
                        String title = catalogAdapter.getData().get(position).getTitle();
                        // The tapped index becomes the starting point for the next or previous
                        // requests handled in onNext.
                        currentPage = position;
                        openMagazineReader(id, title, currentPage, magazineList.size(), magazineId);
                    } else {
                        ToastUtils2.show(JournalDetailsActivity.this, "购买后即可观看");
                    }
                } else {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, LoginActivity.class, false, null);
                }

            }
        });

    }

    @Override
    public void showJournalDetails(JournalDetailsBean result) {
        if (result != null && result.getData() != null) {
            // A missing list is replaced by an empty one so the adapter, the size check and the
            // loop below all work.
            List<JournalDetailsBean.DataBean.MagazineListBean> magazine_list = result.getData().getMagazine_list();
            if (magazine_list == null) {
                magazine_list = new ArrayList<>();
            }
            catalogAdapter.setNewData(magazine_list);
            if (magazine_list.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            List<JournalDetailsBean.DataBean.MagazineKindBean> magazineKindList = result.getData().getMagazine_kind();
            // Only the first kind entry is kept. It later supplies the flash URL and name, while
            // the cover is read separately below.
            if (magazineKindList != null && !magazineKindList.isEmpty()){
                magazineKind = magazineKindList.get(0);
            }

            // Scrolls to each entry whose title equals the "content" extra. If several titles
            // match, the last match decides the final position.
            for (int i = 0; i < magazine_list.size(); i++) {
                if (!TextUtils.isEmpty(content) && content.equals(result.getData().getMagazine_list().get(i).getTitle())) {
                    catalogRecycler.scrollToPosition(i);
                }
            }
            if (magazineKindList != null && !magazineKindList.isEmpty() && magazineKindList.get(0).getCover_pic() != null) {
                // Builds coverUrl from a fixed host plus cover_pic. The share action uses it, and
                // it stays empty when no cover is present.
                coverUrl = "http://img.foodmagazine.example/" + result.getData().getMagazine_kind().get(0).getCover_pic();
            }

            // The server's tab_title is preferred. When it is missing, the "title" extra is used.
            // titleText is an inherited view.
            if (result.getData().getTab_title() != null) {
                titleText.setText(result.getData().getTab_title() + "");
            } else {
                titleText.setText(title);
            }
            collectStatus = result.getData().getIscollect();
            if (result.getData().getIscollect() == 1) {
                collectButton.setSelected(true);
            } else {
                collectButton.setSelected(false);
            }
            userVip = result.getData().getUser_vip();
            isBuy = result.getData().getIsbuy();
            price = result.getData().getPrice();
            // The purchase bar is hidden only for a logged-in user who passes the same gate as the
            // catalog. Logged-out users always see it.
            if (SpUtils.isLogin()) {
                if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 3) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWechatOrder(MagazineWechatOrderResultBean result) {
        // The pay request is built from the x block, with packageValue fixed to "Sign=WXPay" and
        // the timestamp turned into a string. The outcome returns later through receiveWechatPay.
        if (result != null && result.getX() != null) {
            PayReq payRequest = new PayReq();
            payNo = result.getPay_no();
            payRequest.appId = result.getX().getAppid();
            payRequest.packageValue = "Sign=WXPay";
            payRequest.partnerId = result.getX().getPartnerid();
            payRequest.prepayId = result.getX().getPrepayid();
            payRequest.sign = result.getX().getSign();
            payRequest.nonceStr = result.getX().getNoncestr();
            payRequest.timeStamp = result.getX().getTimestamp() + "";
            wxApi.sendReq(payRequest);
        } else {
            // A null result or a missing x block ends here. Only code 1001 is treated as an
            // expired login; everything else shows a generic failure toast.
            if (result != null && result.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, "微信订单信息获取失败");
            }
        }
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        // Registers with the same app id used to create the API. onDestroy undoes this with
        // unregisterApp.
        wxApi.registerApp(AppConfig.WX_APP_ID);
        webUrlButton = findViewById(R.id.btn_web_url);
        orderView = findViewById(R.id.img_order);
        openVipView = findViewById(R.id.img_Open_vip);
        bottomLayout = findViewById(R.id.rl_bottom);
        emptyView = findViewById(R.id.tv_hide_za);
        catalogRecycler = findViewById(R.id.rv_book_catalogue);
        catalogAdapter = new CatalogAdapter();
        // Any of these extras can be null when absent. title is the fallback header and share
        // title, and content both marks a catalog entry and picks the scroll target.
        title = getIntent().getStringExtra("title");
        magazineId = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        // collectButton and shareButton are inherited views that this screen makes visible and
        // wires to onClick.
        collectButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        catalogAdapter.setContent(content);
        catalogRecycler.setAdapter(catalogAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        catalogRecycler.setLayoutManager(lm);
        orderView.setOnClickListener(this);
        webUrlButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        openVipView.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One listener serves both the page buttons and the pay dialog's views, switching on the
        // view id.
        switch (v.getId()) {
            case R.id.img_order://点击立即订阅、支付
                if (SpUtils.isLogin()) {
                    // Only asks the server for an order. onOrderResult opens the pay dialog on
                    // code 1.
                    presenter.getOrder(magazineId);
                } else {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, LoginActivity.class, false, null);
                }


                break;
            case R.id.iv_activity_recharge_zhifubao_pay://选择支付宝支付
                //设置选择的支付类型
                isAlipayPay = true;
                isWechatPay = false;
                iv_activity_recharge_zhifubao_pay.setSelected(true);
                iv_activity_recharge_weixin_pay.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay:
                isWechatPay = true;
                isAlipayPay = false;
                iv_activity_recharge_weixin_pay.setSelected(true);
                iv_activity_recharge_zhifubao_pay.setSelected(false);
                break;
            case R.id.querenzhifu_bt:
                // Alipay is checked first, so it wins if both flags were ever set. The two
                // presenter calls take magazineId and price in opposite order. The dialog closes
                // right away whatever the order outcome.
                if (isAlipayPay) {
                    presenter.createAlipayOrder(magazineId, price);
                } else if (isWechatPay) {
                    presenter.createWechatOrder(price, magazineId);
                }
                dismissPayDialog();
                break;
            case R.id.chongzhi_dialog_finish:
                //----点击叉号隐藏弹窗
                dismissPayDialog();
                break;
            case R.id.btn_web_url:
                if (SpUtils.isLogin()) {
                    // Returns without feedback when no magazine_kind entry has been loaded yet.
                    if (magazineKind == null) return;
                    if (!TextUtils.isEmpty(magazineKind.getFlash_url())) {
                        // This gate accepts userVip 2 and not 3, unlike the catalog and bottom-bar
                        // gates. isBuy 1 still grants access.
                        if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", magazineKind.getFlash_url());
                            bundle.putString("title", magazineKind.getName());
                            bundle.putString("magazineId", magazineId);
                            bundle.putInt("isCollect", collectStatus);
                            bundle.putString("label","7");
                            Navigator.Companion.startActivity(JournalDetailsActivity.this, ReadingEBooksActivity.class, false, bundle);
                        } else {
                            ToastUtils2.show(JournalDetailsActivity.this, "购买后即可查看");
                        }
                    } else {
                        ToastUtils2.show(JournalDetailsActivity.this, "本期杂志暂无flash版");
                    }
                } else {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, LoginActivity.class, false, null);

                }
                break;

            case R.id.img_Open_vip://开通vip
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, OpenMembershipActivity.class, false, null);

                } else {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, LoginActivity.class, false, null);

                }
                break;
            // presenter.collect toggles the state on the server. onCollectResult then applies the
            // returned collect_status to the button.
            case R.id.base_show://点击收藏
                if (SpUtils.isLogin()) {
                    presenter.collect(magazineId);
                } else {
                    Navigator.Companion.startActivity(JournalDetailsActivity.this, LoginActivity.class, false, null);
                }
                break;

            case R.id.image_catalog_share://分享

                if (SpUtils.isLogin()) {
                    // The share link embeds magazineId. coverUrl is still empty if no cover_pic
                    // has been received.
                    AppUtils.share(JournalDetailsActivity.this, shareButton, coverUrl, title, "餐饮从业者必备智库", "https://app.foodmagazine.example/share/magazine_detail.php?type=catalog&id=" + magazineId);
                } else {
                    ToastUtils.showLongToast(JournalDetailsActivity.this, "登陆后可分享");
                }


                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //----取消注册
        wxApi.unregisterApp();
    }

    /**
     * Handles page requests from the reader. Next increments currentPage and clamps it to the last
     * index, posting code 201 with "last page" instead of 200. For example, with 5 entries and
     * currentPage 4, next gives 5, which is clamped back to 4 and reported as 201. Previous clamps
     * at 0 the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ArtistDetailsEvent event) {
        if (event.isNext()) {
            currentPage = currentPage + 1;
            if (currentPage > magazineList.size() - 1) {
                currentPage = magazineList.size() - 1;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentPage).getId(), 201, "最后一页了", "", currentPage, magazineList.size()));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentPage).getId(), 200, "", magazineList.get(currentPage).getTitle(), currentPage, magazineList.size()));
            }
        } else {
            currentPage = currentPage - 1;
            if (currentPage < 0) {
                currentPage = 0;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentPage).getId(), 201, "第一页", "", currentPage, magazineList.size()));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentPage).getId(), 200, "", magazineList.get(currentPage).getTitle(), currentPage, magazineList.size()));
            }
        }
    }

    @Override
    public void onResume() {
        // Refetches on every resume, including the return from login, payment or the reader
        // screens, so access state stays current.
        super.onResume();
        //----更新数据
        presenter.getMagazineDetail(magazineId);
    }

    /**
     * The parameters shadow the fields of the same names, while isCollect is read from the field
     * collectStatus.
     */
    private void openMagazineReader(String id, String title, int currentPage, int allPage, String magazineId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putInt("currentPage", currentPage);
        bundle.putInt("allPage", allPage);
        bundle.putString("magazineId", magazineId);
        bundle.putInt("isCollect", collectStatus);
        bundle.putString("label","7");
        Navigator.Companion.startActivity(JournalDetailsActivity.this, ReadingMagazinesActivity.class, false, bundle);
    }

    @Override
    public void onOrderResult(MagazineOrderBean result) {
        // Code 1 opens the pay dialog. Any other code is handled as an expired login, and a null
        // result does nothing.
        if (result != null) {
            if (result.getCode() == 1) {
                showPayDialog();
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        // Only events of type 2030 are treated as WeChat pay results here. Other types are
        // ignored.
        if (event.getType() == 2030) {
            onWechatPayResult(event.getCode());
        }
    }

    /**
     * Dismisses the dialog but keeps the reference. The next showPayDialog call dismisses it again
     * and replaces it.
     */
    private void dismissPayDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

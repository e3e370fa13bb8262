/*
 * Shows one magazine's table of contents, gates reading and the flash edition on the user's
 * membership or purchase, and runs a purchase through Alipay or WeChat. The presenter fetches the
 * catalogue on every resume, and onCatalogueLoaded stores the access fields (userVip, isBuy,
 * price, collectStatus) that every later tap reads. Buying is a chain of callbacks: the order
 * button asks the presenter for an order, onOrderResult opens the pay dialog, the confirm button
 * requests a platform order, and the platform result reloads the catalogue. Next and previous
 * events from the reading page move currentIndex through the list cached at the last item tap.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.ArtistDetailBean;
import com.priritra.dfmeishi.bean.ArtistDetailsEvent;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineDetailEvent;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.ReadingMagazinesActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.MagazineCatalogueAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.BookCataloguePresenter;
import com.priritra.dfmeishi.mvp.view.BookCatalogueView;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AlipayResult;
import com.priritra.dfmeishi.utils.WechatPayEvent;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for both its own buttons and the views inside the pay dialog,
 * so a single switch in onClick handles both sets of ids.
 */
public class BookCatalogueActivity extends BaseActivity<BookCataloguePresenter> implements BookCatalogueView, View.OnClickListener {


    /**
     * Read from the "type" intent extra, with -1 when absent. Value 2 lets userVip 3 through the
     * access checks; every other value lets userVip 2 through, and value 4 also picks the other
     * catalogue request.
     */
    public int type;
    public String title;
    public String magazineId;
    public ImageView webUrlButton;
    /**
     * Title passed in by the caller. The adapter highlights it, and onCatalogueLoaded scrolls to
     * the matching row.
     */
    public String content = "";
    public TextView openVipButton;
    public TextView orderButton;
    public TextView emptyHintView;
    public ImageView dialogFinishView;
    public int isBuy;
    /**
     * Snapshot of the adapter data, taken on each item tap. onNext indexes into it, so it stays
     * null until a row has been tapped.
     */
    public List<ArtistDetailBean.DataBean.MagazineListBean> magazineList;
    public Dialog payDialog;
    public ImageView zhifubaoPayView;
    public ImageView weixinPayView;
    public TextView confirmPayButton;
    public String price = "";
    /**
     * useWechatPay and useAliPay are kept mutually exclusive by the dialog clicks and by
     * showPayDialog. The confirm button reads them to pick which order request to send.
     */
    public boolean useWechatPay = false;
    public boolean useAliPay = true;
    public RelativeLayout bottomLayout;
    public String payNo = "";
    public IWXAPI wxApi;
    public String coverUrl = "";
    public ArtistDetailBean.DataBean.MagazineKindBean magazineKind;
    public RecyclerView recyclerView;
    public int collectStatus = 0;
    public MagazineCatalogueAdapter adapter;
    public int userVip;
    /**
     * Position of the issue open in the reading page. It is set on an item tap and then moved by
     * onNext, starting at -1 before any tap.
     */
    public int currentIndex = -1;
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BookCatalogueActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful payment reloads the catalogue, so isBuy and the bottom bar
                        // reflect the purchase.
                        loadCatalogue();
                    } else {
                        Toast.makeText(BookCatalogueActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(BookCatalogueActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(BookCatalogueActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * returns to the main thread as message 1 on payHandler.
     */
    public final void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Map<String, String> res = new PayTask(BookCatalogueActivity.this).payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = res;
                payHandler.sendMessage(msg);
            }
        };
        Thread pay = new Thread(payRunnable);
        pay.start();
    }

    @Override
    public BookCataloguePresenter createPresenter() {
        return new BookCataloguePresenter(this);
    }

    /**
     * Clamps the index at both ends instead of wrapping. For a list of 5 at index 4, "next" makes
     * 5, which is clamped back to 4 and posted with status 201 and a message in place of a title.
     * An in-range move posts status 200 with the issue's title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ArtistDetailsEvent event) {
        if (event.isNext()) {//true为点击下一个的事件
            currentIndex++;
            if (currentIndex > magazineList.size() - 1) {
                currentIndex = magazineList.size() - 1;
                org.greenrobot.eventbus.EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentIndex).getId(), 201, "最后一页了", "", currentIndex, magazineList.size()));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentIndex).getId(), 200, "", magazineList.get(currentIndex).getTitle(), currentIndex, magazineList.size()));
            }
        } else {//false为点击上一个的事件
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = 0;
                org.greenrobot.eventbus.EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentIndex).getId(), 201, "第一页", "", currentIndex, magazineList.size()));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(currentIndex).getId(), 200, "", magazineList.get(currentIndex).getTitle(), currentIndex, magazineList.size()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == 4) {
            presenter.requestOtherCatalogue(magazineId);
        } else {
            presenter.requestCatalogue(magazineId);
        }
    }

    /**
     * The code string is parsed as an integer. Each branch differs only in its toast, and all of
     * them reload the catalogue so the screen shows the server's purchase state whatever the
     * outcome.
     */
    public final void handleWechatPayResult(String code) {
        int codeId = Integer.parseInt(code);
        switch (codeId) {
            case 0:
                ToastUtils2.show(this, "支付成功");
                loadCatalogue();
                break;
            case -2:
                ToastUtils2.show(this, "支付取消");
                loadCatalogue();
                break;
            case -3:
                ToastUtils2.show(this, "支付发送失败");
                loadCatalogue();
                break;
            default:
                ToastUtils2.show(this, "支付失败");
                loadCatalogue();
                break;
        }
    }

    @Override
    public void onCatalogueLoaded(ArtistDetailBean bean) {
        // A null bean or data only reveals the empty hint. The adapter keeps its old rows, and the
        // access fields keep their old values.
        if (bean != null && bean.getData() != null) {
            List<ArtistDetailBean.DataBean.MagazineListBean> listBean = bean.getData().getMagazine_list();
            // A missing list becomes an empty one, so the adapter, the size check and the scroll
            // loop all work without null checks.
            if (listBean == null) {
                listBean = new ArrayList<>();
            }
            adapter.setNewInstance(listBean);
            if (listBean.size() > 0) {
                emptyHintView.setVisibility(View.GONE);
            } else {
                emptyHintView.setVisibility(View.VISIBLE);
            }
            List<ArtistDetailBean.DataBean.MagazineKindBean> magazineKindBeanList = bean.getData().getMagazine_kind();
            if (magazineKindBeanList != null && !magazineKindBeanList.isEmpty()) {
                // Only the first kind entry is kept. It supplies the flash URL and name for the
                // web button, and the cover for sharing.
                magazineKind = magazineKindBeanList.get(0);
            }

            // The loop does not stop at a match, so when titles repeat the last matching row is
            // the one left in view. A null or empty content skips every row.
            for (int i = 0; i < listBean.size(); i++) {
                if (!TextUtils.isEmpty(content) && content.equals(bean.getData().getMagazine_list().get(i).getTitle())) {
                    recyclerView.scrollToPosition(i);
                }
            }

            if (magazineKindBeanList != null && !magazineKindBeanList.isEmpty()
                    && bean.getData().getMagazine_kind().get(0).getCover_pic() != null) {
                // The cover path from the server is appended to a fixed host prefix. coverUrl
                // stays empty for sharing until a kind with a cover arrives.
                coverUrl = "http://img.magazine.example/" + bean.getData().getMagazine_kind().get(0).getCover_pic();
            }
            if (bean.getData().getTab_title() != null) {
                titleText.setText("" + bean.getData().getTab_title());
            } else {
                titleText.setText(title);
            }
            // Stored so the reading pages receive the current collect state in their bundles.
            collectStatus = bean.getData().getIscollect();
            if (bean.getData().getIscollect() == 1) {
                collectButton.setSelected(true);
            } else {
                collectButton.setSelected(false);
            }
            userVip = bean.getData().getUser_vip();

            isBuy = bean.getData().getIsbuy();
            // The price is kept as text and sent back unchanged with the Alipay or WeChat order
            // request.
            price = String.valueOf(bean.getData().getPrice());
            int istiyan = bean.getData().getIstiyanmagazine();
            int weixintiyan = bean.getData().getIstiyan();
            int ismonth = bean.getData().getIsmonth();
            String startTime = String.valueOf(bean.getData().getSubscribe());

            // The bottom purchase bar hides when the user already has access, using the same
            // conditions as the item tap and the flash button. Example: with type 2 and userVip 2
            // the bar stays visible, while with any other type userVip 2 hides it. Logged-out
            // users always see it.
            if (SpUtils.isLogin()) {
                if (type == 2) {
                    if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 3) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 2) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onCollectResult(DetailsDianBean scBean) {
        // A null result is ignored. Any code other than 1 goes to the login-expired handling
        // rather than to an error toast.
        if (scBean != null) {
            if (scBean.getCode() == 1) {

                // The server's collect_status, not a local toggle, decides both the button's
                // selected state and the stored collectStatus.
                int scStatus = scBean.getData().getCollect_status();
                collectStatus = scBean.getData().getCollect_status();
                if (scStatus == 1) {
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
    public void initView() {
        setTranslucentStatus(true);
        // The WeChat API is registered here and unregistered in onDestroy. The WeChat order
        // request needs it registered.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        webUrlButton = findViewById(R.id.btn_web_url);
        openVipButton = findViewById(R.id.img_Open_vip);
        orderButton = findViewById(R.id.img_order);
        bottomLayout = findViewById(R.id.rl_bottom);
        emptyHintView = findViewById(R.id.tv_hide_za);
        recyclerView = findViewById(R.id.rv_book_catalogue);
        adapter = new MagazineCatalogueAdapter();
        // These extras must be read before the first onResume, because the catalogue request uses
        // magazineId and type.
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        magazineId = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        // collectButton, shareButton and titleText are not declared in this class, so they are
        // inherited from BaseActivity.
        collectButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        adapter.setSelectedTitle(content);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        orderButton.setOnClickListener(this);
        openVipButton.setOnClickListener(this);
        webUrlButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    public final void dismissPayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }

    }

    @Override
    public void getNewsData() {
        // Access is checked again on every tap against the fields from the latest load. An allowed
        // tap records the position as currentIndex before opening the reading page.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                if (SpUtils.isLogin()) {
                    magazineList = adapter.getData();
                    if (type == 2) {
                        if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 3) {
                            currentIndex = position;
                            openReadingPage(adapter.getData().get(position).getId(), adapter.getData().get(position).getTitle(), currentIndex, magazineList.size(), magazineId);

                        } else {
                            ToastUtils2.show(BookCatalogueActivity.this, "购买后即可观看");
                        }
                    } else {
                        if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 2) {
                            currentIndex = position;
                            openReadingPage(adapter.getData().get(position).getId(), adapter.getData().get(position).getTitle(), currentIndex, magazineList.size(), magazineId);

                        } else {
                            ToastUtils2.show(BookCatalogueActivity.this, "购买后即可观看");
                        }
                    }
                } else {
                    Navigator.Companion.startActivity(BookCatalogueActivity.this, LoginActivity.class, false, null);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is no longer on the activity stack, it is started after this screen
        // finishes, so back does not leave the app.
        super.onBackPressed();
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_web_url:
                if (SpUtils.isLogin()) {
                    // Before the first catalogue load supplies a kind entry, a tap is silently
                    // ignored.
                    if (magazineKind == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(magazineKind.getFlash_url())) {
                        ToastUtils2.show(this, "本期杂志暂无flash版");
                        return;
                    }
                    // Same access rule as the item tap. The flash edition opens in
                    // ReadingEBooksActivity with the kind's URL and name instead of a single
                    // issue.
                    if (type == 2) {
                        if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", magazineKind.getFlash_url());
                            bundle.putString("title", magazineKind.getName());
                            bundle.putString("magazineId", magazineId);
                            bundle.putInt("isCollect", collectStatus);
                            bundle.putString("label", "7");
                            Navigator.Companion.startActivity(this, ReadingEBooksActivity.class, false, bundle);
                        } else {
                            ToastUtils2.show(this, "购买后即可查看");
                        }
                    } else {
                        if (userVip == 888 || isBuy == 1 || userVip == 1 || userVip == 4 || userVip == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", magazineKind.getFlash_url());
                            bundle.putString("title", magazineKind.getName());
                            bundle.putString("magazineId", magazineId);
                            bundle.putInt("isCollect", collectStatus);
                            bundle.putString("label", "7");
                            Navigator.Companion.startActivity(this, ReadingEBooksActivity.class, false, bundle);
                        } else {
                            ToastUtils2.show(this, "购买后即可查看");
                        }
                    }
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.img_Open_vip:
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }

                break;
            case R.id.img_order:
                if (SpUtils.isLogin()) {
                    // The order response arrives in onOrderResult, which opens the pay dialog.
                    presenter.requestOrder(magazineId);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            // The next two ids belong to views inside the pay dialog, so these cases can only fire
            // while the dialog exists.
            case R.id.iv_activity_recharge_zhifubao_pay:
                useAliPay = true;
                useWechatPay = false;
                zhifubaoPayView.setSelected(true);
                weixinPayView.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay:
                useWechatPay = true;
                useAliPay = false;
                zhifubaoPayView.setSelected(false);
                weixinPayView.setSelected(true);
                break;
            case R.id.querenzhifu_bt:
                // If neither flag is set, no order is requested, but the dialog still closes.
                if (useAliPay) {
                    presenter.requestAliPayOrder(magazineId, price);
                } else if (useWechatPay) {
                    presenter.requestWechatOrder(price, magazineId);
                }
                // The dialog closes as soon as the request is sent. The result arrives later in
                // onAliPayOrder or onWechatOrder.
                dismissPayDialog();
                break;
            case R.id.base_show:
                if (SpUtils.isLogin()) {
                    presenter.requestCollect(magazineId);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.chongzhi_dialog_finish:
                dismissPayDialog();
                break;
            case R.id.image_catalog_share:
                if (SpUtils.isLogin()) {
                    // The share link is built from magazineId alone. It uses the title from the
                    // intent, not the tab title.
                    String url = "https://share.magazine.example/magazine/magazine_detail.php?type=catalog&id=" + magazineId;
                    AppUtils.share(this, shareButton, coverUrl, title, "餐饮从业者必备智库", url);
                } else {
                    ToastUtils.showLongToast(this, "登陆后可分享");
                }
                break;
            default:
                break;


        }
    }

    /**
     * The parameter names shadow the fields. The bundle carries the tapped issue's position and
     * the list size, so the reading page can send next and previous events back to onNext.
     */
    public final void openReadingPage(String id, String title, int currentIndex, int magazineListSize, String magazineId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putInt("currentPage", currentIndex);
        bundle.putInt("allPage", magazineListSize);
        bundle.putString("magazineId", magazineId);
        bundle.putInt("isCollect", collectStatus);
        bundle.putString("label", "7");
        Navigator.Companion.startActivity(this, ReadingMagazinesActivity.class, false, bundle);
    }

    @Override
    public void onOrderResult(MagazineOrderBean rsBean) {
        // A null response is ignored. A code other than 1 is treated as an expired login.
        if (rsBean != null) {
            if (rsBean.getCode() == 1) {
                showPayDialog();
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    public final void loadCatalogue() {
        if (type == 4) {
            presenter.requestOtherCatalogue(magazineId);
        } else {
            presenter.requestCatalogue(magazineId);
        }
    }

    /**
     * A new dialog is built for every order, after any earlier one is closed. The payment choice
     * resets to Alipay so the flags match the shown selection.
     */
    public final void showPayDialog() {
        // Dismissing first ensures that no earlier dialog is left open behind the new one.
        dismissPayDialog();
        payDialog = new Dialog(this, R.style.DialogTheme);
        View payView = View.inflate(this, R.layout.chongzhi_dialog, null);
        payDialog.setContentView(payView);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        zhifubaoPayView = payView.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        dialogFinishView = payView.findViewById(R.id.chongzhi_dialog_finish);
        weixinPayView = payView.findViewById(R.id.iv_activity_recharge_weixin_pay);
        confirmPayButton = payView.findViewById(R.id.querenzhifu_bt);
        confirmPayButton.setOnClickListener(this);
        zhifubaoPayView.setOnClickListener(this);
        dialogFinishView.setOnClickListener(this);
        weixinPayView.setOnClickListener(this);
        zhifubaoPayView.setSelected(true);
        weixinPayView.setSelected(false);
        useAliPay = true;
        useWechatPay = false;

        Window dialogWindow = payDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributesParams = dialogWindow.getAttributes();
        // These attributes are applied after setLayout and override it: the height becomes 40% of
        // the display height (for example 800 px on a 2000 px display), and the width becomes the
        // full display width.
        attributesParams.height = (int) (d.getHeight() * 0.4);
        attributesParams.width = d.getWidth() * 1;
        dialogWindow.setAttributes(attributesParams);
        payDialog.show();
    }

    @Override
    public void onAliPayOrder(MagazineAliPayBean rsBean) {
        if (rsBean != null) {
            if (rsBean.getCode() == 1) {
                payWithAlipay(rsBean.getData());
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public void onWechatOrder(MagazineWechatOrderResultBean rsBean) {
        // A present payload sends a pay request built from the server's fields, with a fixed
        // package value. The outcome does not return here; it arrives later as a WechatPayEvent.
        if (rsBean != null && rsBean.getX() != null) {
            PayReq request = new PayReq();
            payNo = rsBean.getPay_no();
            request.appId = rsBean.getX().getAppid();
            request.packageValue = "Sign=WXPay";
            request.partnerId = rsBean.getX().getPartnerid();
            request.prepayId = rsBean.getX().getPrepayid();
            request.sign = rsBean.getX().getSign();
            request.nonceStr = rsBean.getX().getNoncestr();
            request.timeStamp = String.valueOf(rsBean.getX().getTimestamp());
            wxApi.sendReq(request);
        } else {
            // A missing payload with code 1001 is handled as an expired login. Any other failure,
            // including a null response, shows a toast.
            if (rsBean != null && rsBean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            } else {
                ToastUtils2.show(this, "微信订单信息获取失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        // Only events of type 2030 are handled here; any other WechatPayEvent is ignored.
        if (event.getType() == 2030) {
            handleWechatPayResult(event.getCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerApp call in initView.
        wxApi.unregisterApp();
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_book_catalogue, null);
    }


}

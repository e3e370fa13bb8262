/*
 * Shows one year's list of magazines and sells that year's collection through Alipay or WeChat
 * Pay. initView reads the year, price, title and type extras and sets up the list. Each onResume
 * or pull-to-refresh asks the presenter for the list, which comes back in returnContentData to
 * fill the adapter and choose between the membership link and the buy-collection row. The buy row
 * opens a bottom dialog, and its choice flags decide which order the presenter creates on confirm.
 * An Alipay order is paid on a worker thread and posted back to mHandlerAl, while a WeChat order
 * goes out through the IWXAPI and its result comes back as a WechatPayEvent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.MagazineListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MagazineListPresenter;
import com.priritra.dfmeishi.mvp.view.MagazineListView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineListActivity extends BaseActivity<MagazineListPresenter> implements MagazineListView, View.OnClickListener {


    public TextView tvHide;
    public TextView tvMagazine;
    public RecyclerView reyMagazine;
    public SwipeRefreshLayout swipeMagazine;
    public TextView tvHandleVip;
    public RelativeLayout rlNewCollection;
    public TextView tvPayNew;
    /**
     * Year key sent to every presenter list and order call and shown in the dialog price text;
     * initView overwrites the "" default from the publish_year extra.
     */
    public String publishYear = "";
    public Dialog dialog;
    public ImageView zifubaoImageView, wechatImageView;
    public TextView prieTextView;
    /**
     * Taken from the type extra: 1 calls getMagazineList, 2 calls getMoreMagazineList, and the
     * default -1 loads nothing at all. It is also forwarded to BookCatalogueActivity and decides
     * visibility in returnContentData.
     */
    public int type;
    public String price = "";
    /**
     * Exactly one of these two flags is true after showRechargeDialog or a payment-icon tap; the
     * confirm button checks isZfbPay first.
     */
    public boolean isWechatPay = false;
    public boolean isZfbPay = true;
    public IWXAPI api;
    public String payNo;//微信支付对应的订单号
    public String publishTitle = "";
    /**
     * Compared with "0" in returnContentData only when type is 1 and the user is not a VIP.
     */
    public String year = "";//如果为0  表示未付费
    public TextView btQueRen;
    public ImageView ivContertDialogClose;
    public MagazineListAdapter adapter;
    @SuppressLint("HandlerLeak")
    public Handler mHandlerAl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    // The returned result string is dropped; only the status decides which toast
                    // appears.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MagazineListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MagazineListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {//授权
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(MagazineListActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MagazineListActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_magazine_list, null);
    }

    @Override
    public MagazineListPresenter createPresenter() {
        return new MagazineListPresenter(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // Registered in initView so the api is ready before onWechatOrder sends a PayReq through
        // it.
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        api.registerApp(AppConfig.WX_APP_ID);

        //获取传递的参数
        publishYear = getIntent().getStringExtra("publish_year");
        // getStringExtra returns null for a missing extra, which replaces the "" field defaults.
        year = getIntent().getStringExtra("year");

        price = getIntent().getStringExtra("price");
        publishTitle = getIntent().getStringExtra("publish_title");
        // Without a type extra this stays -1, so neither list request is made.
        type = getIntent().getIntExtra("type", -1);
        titleText.setText(publishTitle);
        tvHide = findViewById(R.id.tv_hide);
        rlNewCollection = findViewById(R.id.rl_new_collection);
        tvHandleVip = findViewById(R.id.tvHandleVip);
        tvPayNew = findViewById(R.id.tv_pay_new);
        reyMagazine = findViewById(R.id.rey_magazine);
        tvMagazine = findViewById(R.id.tv_magazine);
        swipeMagazine = findViewById(R.id.swipe_magazine);
        // The adapter starts empty; returnContentData later replaces its whole list with
        // setNewInstance.
        adapter = new MagazineListAdapter();
        reyMagazine.setAdapter(adapter);
        reyMagazine.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tvMagazine.setOnClickListener(this);
        tvPayNew.setOnClickListener(this);
        tvHandleVip.setOnClickListener(this);
    }

    @Override
    public void getNewsData() {
        // Refresh repeats the type dispatch of loadMagazineList; the spinner is stopped when
        // returnContentData runs.
        swipeMagazine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 1) {
                    presenter.getMagazineList(publishYear);
                } else if (type == 2) {
                    presenter.getMoreMagazineList(publishYear);
                }

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the row from this activity's adapter field rather than the callback
                // parameter and passes the magazine id, the list type and its name as the
                // catalogue title.
                bundle.putString("id", MagazineListActivity.this.adapter.getData().get(position).getId());
                bundle.putInt("type", type);
                bundle.putString("title", MagazineListActivity.this.adapter.getData().get(position).getName());
                Navigator.Companion.startActivity(MagazineListActivity.this, BookCatalogueActivity.class, false, bundle);
            }
        });
    }


    @Override
    public void returnContentData(MagazineMoreBean obj) {
        // Stops the refresh spinner and returns before any other view is touched.
        if (obj == null || obj.getData() == null) {
            swipeMagazine.setRefreshing(false);
            return;
        }
        // Pull-to-refresh is enabled only once a non-null response arrives.
        swipeMagazine.setEnabled(true);
        swipeMagazine.setRefreshing(false);

        // A null magazine_list becomes an empty list, so the adapter is cleared and the tv_hide
        // empty-state text is shown.
        List<MagazineMoreBean.DataBean.MagazineListBean> list = obj.getData().getMagazine_list();
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.setNewInstance(list);
        if (list.size() > 0) {
            tvHide.setVisibility(View.GONE);
        } else {
            tvHide.setVisibility(View.VISIBLE);
        }

        // Example: user_vip 0, type 1 and year "0" hide tv_magazine and show the new-collection
        // row. With year "5" under the same conditions, tv_magazine shows and the row hides. A VIP
        // hides both.
        if (obj.getData().getUser_vip() == 1) {
            tvMagazine.setVisibility(View.GONE);
            rlNewCollection.setVisibility(View.GONE);
        } else {
            if (type == 1) {
                if (year.equals("0")) {
                    tvMagazine.setVisibility(View.GONE);
                    rlNewCollection.setVisibility(View.VISIBLE);
                } else {
                    tvMagazine.setVisibility(View.VISIBLE);
                    rlNewCollection.setVisibility(View.GONE);
                }
            } else {
                tvMagazine.setVisibility(View.VISIBLE);
                rlNewCollection.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this, msg);
    }


    @Override
    public void onWechatOrder(WechatOrderResultBean bean) {
        // A missing response or a missing getX() object stops here. Code 1001 goes to the
        // login-expired handler instead of the failure toast.
        if (bean == null || bean.getX() == null) {
            if (bean != null && bean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
                return;
            }
            ToastUtils2.show(this, "微信订单信息获取失败");
            return;
        }
        PayReq req = new PayReq();
        // payNo keeps the order number of the last request sent. The PayReq fields are copied from
        // getX(), with packageValue fixed and the timestamp turned into a string.
        payNo = bean.getPay_no();
        req.appId = bean.getX().getAppid();
        req.packageValue = "Sign=WXPay";
        req.partnerId = bean.getX().getPartnerid();
        req.prepayId = bean.getX().getPrepayid();
        req.sign = bean.getX().getSign();
        req.nonceStr = bean.getX().getNoncestr();
        req.timeStamp = String.valueOf(bean.getX().getTimestamp());
        // The pay result does not return here; it arrives later as a WechatPayEvent handled by
        // receiveWechatPay.
        api.sendReq(req);
    }

    @Override
    public void onAliPayOrder(MagazineAliPayBean bean) {
        if (bean == null) {
            return;
        }
        // Code 1 hands the data string to payWithAlipay as the order info. Any code other than 1
        // or 1001 is ignored without a message.
        if (bean.getCode() == 1) {
            payWithAlipay(bean.getData());
        } else if (bean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
        }
    }

    /**
     * 在子线程中调起支付宝支付，结果交给 mHandlerAl 处理
     */
    public final void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on this new thread
                // rather than the main thread.
                PayTask alipay = new PayTask(MagazineListActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what 1 selects the payment branch of mHandlerAl, which shows the success or
                // failure toast.
                msg.what = 1;
                msg.obj = result;
                mHandlerAl.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public final void showRechargeDialog() {
        // Each call builds a new Dialog and rebinds the dialog view fields, so the field always
        // refers to the most recently opened dialog.
        dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置dialog左右无间距
        zifubaoImageView = inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay); // 支付宝支付
        ivContertDialogClose = inflate.findViewById(R.id.chongzhi_dialog_finish);
        wechatImageView = inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);
        //支付名称
        prieTextView = inflate.findViewById(R.id.tv_price_list);
        btQueRen = inflate.findViewById(R.id.querenzhifu_bt);

        btQueRen.setOnClickListener(this);
        zifubaoImageView.setOnClickListener(this);
        ivContertDialogClose.setOnClickListener(this);
        wechatImageView.setOnClickListener(this);


        // Alipay is preselected on every open, which resets any WeChat choice made in an earlier
        // dialog.
        zifubaoImageView.setSelected(true);
        wechatImageView.setSelected(false);
        isZfbPay = true;
        isWechatPay = false;
        prieTextView.setVisibility(View.VISIBLE);
        // The text joins publishYear and price with fixed labels, so a price of "98" ends in
        // "98元/年".
        prieTextView.setText(publishYear + "年度合集：" + price + "元/年");
        //校准窗口的高度。通过适当的调整以适应所有的屏幕尺寸显示
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a screen 1920 pixels high the dialog is 768 pixels tall. This replaces the
        // WRAP_CONTENT height set above, while the width stays the full screen width.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4，根据实际情况调整
        p.width = d.getWidth() * 1; // 宽度设置为全屏
        dialogWindow.setAttributes(p);
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        // Handles both the page buttons and the dialog's views, because showRechargeDialog wires
        // the dialog views to this same listener.
        switch (v.getId()) {
            case R.id.chongzhi_dialog_finish:
                dismissDialog();
                break;
            case R.id.iv_activity_recharge_zhifubao_pay://支付宝支付
                zifubaoImageView.setSelected(true);
                isZfbPay = true;
                isWechatPay = false;
                wechatImageView.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay://微信支付
                isZfbPay = false;
                zifubaoImageView.setSelected(false);
                isWechatPay = true;
                wechatImageView.setSelected(true);
                break;
            case R.id.querenzhifu_bt:
                // The user id comes from SpUtils with an empty default. The dialog closes right
                // after the order request, and the order result arrives in onAliPayOrder or
                // onWechatOrder.
                String userId = SpUtils.getInstance().get("userId", "").toString();
                if (isZfbPay) {
                    presenter.createAliPayOrder(userId, publishYear, price);
                } else if (isWechatPay) {
                    presenter.createWechatOrder(userId, publishYear, price);
                }
                dismissDialog();
                break;
            case R.id.tv_magazine:
            case R.id.tvHandleVip:
                // Both the tv_magazine and membership buttons need a login first. A logged-out
                // user goes to LoginActivity, a logged-in one to OpenMembershipActivity.
                if (!SpUtils.isLogin()) {
                    getContext();
                    Navigator.Companion.startActivity(MagazineListActivity.this, LoginActivity.class, false, null);
                } else {
                    getContext();
                    Navigator.Companion.startActivity(MagazineListActivity.this, OpenMembershipActivity.class, false, null);
                }
                break;
            case R.id.tv_pay_new:
                // Buying the collection also requires a login; logged-in users get the payment
                // dialog instead.
                if (!SpUtils.isLogin()) {
                    getContext();
                    Navigator.Companion.startActivity(MagazineListActivity.this, LoginActivity.class, false, null);
                } else {
                    showRechargeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 销毁对话框
     */
    public final void dismissDialog() {
        // dialog stays null until the first showRechargeDialog call, so closing before any dialog
        // exists does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the list and its VIP-based visibility are
        // fetched again after the login, membership or catalogue screens close.
        loadMagazineList();
    }

    public final void loadMagazineList() {
        if (type == 1) {
            presenter.getMagazineList(publishYear);
        } else if (type == 2) {
            presenter.getMoreMagazineList(publishYear);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent messageEvent) {
        // EventBus delivers this on the main thread; events whose type is not 2030 are ignored.
        if (messageEvent.getType() == 2030) {
            handleWechatPayResult(messageEvent.getCode());
        }
    }

    public final void handleWechatPayResult(String code) {
        // parseInt throws NumberFormatException for a non-numeric code. 0 shows success, -3 a send
        // failure, -2 a cancel, and every other value a generic failure.
        int resultCode = Integer.parseInt(code);
        switch (resultCode) {
            case 0:
                ToastUtils2.show(this, "支付成功");

                break;
            case -3:
                ToastUtils2.show(this, "支付发送失败");
                break;
            case -2:
                ToastUtils2.show(this, "支付取消");
                break;
            default:
                ToastUtils2.show(this, "支付失败");
                break;
        }
    }
}

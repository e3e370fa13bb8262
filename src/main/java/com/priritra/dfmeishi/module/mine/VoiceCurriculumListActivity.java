/*
 * Shows a paged list of voice courses and handles Alipay and WeChat payment for them. The
 * presenter fetches pages of ten by offset and hands each response to setPopData, which fills or
 * extends the adapter and switches the ViewFlipper between its children. The field start holds the
 * offset of the last requested page and is shared by refresh, load-more and onResume. For payment,
 * the confirm button asks the presenter for an order, the order is passed to the payment SDK, and
 * the SDK result leads to a server status check whose answer reaches getPayStatusResult. Item
 * clicks open the course screen only for a logged-in user.
 */
package com.priritra.dfmeishi.module.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VoiceCurriculumBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.VoiceCurriculumListAdapter;
import com.priritra.dfmeishi.module.mine.phoneticcourse.PhoneticCourseActivity;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;
import com.priritra.dfmeishi.widiget.DefaultYuYinPage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCurriculumListActivity extends FireflyMvpActivity<VoiceCurriculumPresenter> implements
    VoiceListView, View.OnClickListener {

  @BindView(R.id.voice_list_rv) RecyclerView voiceListRv;
  @BindView(R.id.newbookcooklist_sl) SwipeRefreshLayout newbookcooklistSl;
  @BindView(R.id.finish) RelativeLayout finish;
  @BindView(R.id.default_load) DefaultLoadingPage defaultLoad;
  @BindView(R.id.default_empty) DefaultYuYinPage defaultEmpty;
  @BindView(R.id.wenda_page) ViewFlipper wendaPage;
  private VoiceCurriculumListAdapter voiceCurriculumListAdapter;
  /**
   * Offset of the most recently requested page. It steps by 10 to match the page size the
   * presenter asks for, so the third page is requested with start 20.
   */
  private int start = 0;
  private ImageView chongzhi_dialog_finish, zhifubaoPay, weixinPay;
  private Dialog dialog;
  private TextView querenzhifu_bt;
  /**
   * The dialog's buttons set exactly one of these two flags at a time. The confirm button checks
   * isAliPay first.
   */
  private boolean isWeixinPay = false;
  private boolean isAliPay = true;
  private IWXAPI iwxapi;
  /**
   * Payment number from the last WeChat order. It is kept so that getWechatResult can name the
   * order in the status check after the WeChat app reports back.
   */
  private String wxPayno;
  private String userType;
  private boolean isLogin;

  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_AUTH_FLAG = 2;
  /**
   * Pay-type values sent with the server status check. The reply's pay_type is compared with the
   * strings "1" and "2" in getPayStatusResult.
   */
  private static final int ALIPAY = 1;
  private static final int WECHATPAY = 2;
  /**
   * The handler is created with the activity on the main thread, so its looper is the main one.
   * The result that doAlipay posts from its worker thread is therefore handled here, where toasts
   * and presenter calls can run.
   */
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG:
          // msg.obj is the map returned by PayTask.payV2 in doAlipay.
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          /**
           * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
           */
          String resultInfo = payResult.getResult();// 同步返回需要验证的信息
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            AliSucessResult aliSucessResult =
                GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
            // out_trade_no is read from the JSON result string and sent with ALIPAY to the server
            // status check, whose answer comes back to getPayStatusResult.
            presenter.checkPayStauts(
                aliSucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(), ALIPAY);
          } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            Toast.makeText(VoiceCurriculumListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        case SDK_AUTH_FLAG:
          @SuppressWarnings("unchecked") AuthResult authResult =
              new AuthResult((Map<String, String>) msg.obj, true);
          String resultStatus1 = authResult.getResultStatus();

          // 判断resultStatus 为“9000”且result_code
          // 为“200”则代表授权成功
          if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(),
              "200")) {
            Toast.makeText(VoiceCurriculumListActivity.this,
                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                Toast.LENGTH_SHORT).show();
          } else {
            // 其他状态值则为授权失败
            Toast.makeText(VoiceCurriculumListActivity.this,
                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                Toast.LENGTH_SHORT).show();
          }
          break;
      }
    }
  };

  @Override protected VoiceCurriculumPresenter createPresenter() {
    return new VoiceCurriculumListPresenterImpl(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voice_curriculum_list);
    ButterKnife.bind(this);
    isLogin = SPUtil.isUerLogin(this);
    // The WeChat API is created and registered with the app id here, before getWechatOrderInfo can
    // send a PayReq through it.
    iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
    iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
    // Child 0 stays displayed until the first response arrives. setPopData then switches to child
    // 1 for an empty first page or to child 2 for data.
    wendaPage.setDisplayedChild(0);
    voiceCurriculumListAdapter = new VoiceCurriculumListAdapter();
    voiceListRv.setLayoutManager(new LinearLayoutManager(this));
    voiceListRv.setAdapter(voiceCurriculumListAdapter);
    // Load-more moves start to the next page and turns off swipe refresh, so a refresh cannot
    // reset start while that page is in flight. setPopData turns refresh back on.
    voiceCurriculumListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        start += 10;
        presenter.getVoiceListData(start);
        newbookcooklistSl.setEnabled(false);
      }
    });
    //刷新
    newbookcooklistSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      // Refresh returns to offset 0 and disables load-more for the same reason. setPopData
      // replaces the list and re-enables load-more.
      @Override public void onRefresh() {
        start = 0;
        presenter.getVoiceListData(start);
        voiceCurriculumListAdapter.setEnableLoadMore(false);
      }
    });
    presenter.getVoiceListData(start);
    voiceCurriculumListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Login is checked when the row is clicked, not read from isLogin, so a login made after
        // onCreate is honoured. The clicked row's course id is passed as the "id" extra.
        if (SPUtil.isUerLogin(VoiceCurriculumListActivity.this)) {
          Intent intent = new Intent(VoiceCurriculumListActivity.this, PhoneticCourseActivity.class);
          intent.putExtra("id", voiceCurriculumListAdapter.getData().get(position).getId());
          startActivity(intent);
        } else {
          Tip.showTip(VoiceCurriculumListActivity.this, "请先登录");
        }
      }
    });
    defaultEmpty.setOnEmptyListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Tip.showTip(VoiceCurriculumListActivity.this, "敬请期待");
      }
    });
    setTranslucentStatus(true);
  }

  /**
   * Builds the bottom payment dialog anew on each call and resets the choice to Alipay. The dialog
   * and its button fields are assigned only here, so onClick relies on this method having run.
   */
  private void showBottomDialog() {
    dialog = new Dialog(this, R.style.DialogTheme);
    View view = View.inflate(this, R.layout.chongzhi_dialog,null);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    zhifubaoPay = view.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
    chongzhi_dialog_finish = view.findViewById(R.id.chongzhi_dialog_finish);
    weixinPay = view.findViewById(R.id.iv_activity_recharge_weixin_pay);
    querenzhifu_bt = view.findViewById(R.id.querenzhifu_bt);
    querenzhifu_bt.setOnClickListener(this);
    zhifubaoPay.setOnClickListener(this);
    chongzhi_dialog_finish.setOnClickListener(this);

    weixinPay.setOnClickListener(this);
    //默认支付宝支付
    isAliPay = true;
    isWeixinPay = false;
    zhifubaoPay.setSelected(true);
    //微信支付
    weixinPay.setSelected(false);
    Window dialogWindow = dialog.getWindow();
    WindowManager m = getWindowManager();
    Display display = m.getDefaultDisplay();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // The height is 40 % of the display height, e.g. (int)(1920 * 0.4) = 768 px on a 1920 px tall
    // screen. The width is the full display width.
    p.height = (int) (display.getHeight() * 0.4);
    p.width = display.getWidth() * 1;
    dialogWindow.setAttributes(p);
    dialog.show();
  }

  /**
   * On Lollipop and later, content is laid out behind a transparent status bar, and isOn adds the
   * light-status-bar flag for dark status icons. On KitKat only the translucent flag is set, and
   * older versions are left unchanged.
   */
  @Override protected void setTranslucentStatus(boolean isOn) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      if (isOn) {
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * Called with each page response. Swipe refresh and load-more are both re-enabled, and the
   * spinner stops, before the data is examined, whichever request produced it.
   */
  @Override public void setPopData(VoiceCurriculumBean voiceCurriculumBean) {
    wendaPage.setDisplayedChild(2);
    voiceCurriculumListAdapter.setEnableLoadMore(true);
    newbookcooklistSl.setEnabled(true);
    newbookcooklistSl.setRefreshing(false);

    // An empty first page shows the empty page; an empty later page ends load-more.
    if (start == 0 && (voiceCurriculumBean.getData() != null && voiceCurriculumBean.getData().size() == 0)) {
      wendaPage.setDisplayedChild(1);
    } else {

      //处理请求成功时的情况
      if (start == 0) {
        //如果加载到数据,成功
        if (voiceCurriculumBean != null && voiceCurriculumBean.getData() != null
            && voiceCurriculumBean.getData().size() > 0) {
          voiceCurriculumListAdapter.setNewData(voiceCurriculumBean.getData());
          // A first page shorter than 10 means there are no further pages. With 7 items,
          // setNewData shows them and loadMoreEnd(true) stops paging. A full page of 10 keeps
          // load-more active for offset 10.
          if (voiceCurriculumBean.getData().size() < 10) {
            voiceCurriculumListAdapter.loadMoreEnd(true);
          } else {
            voiceCurriculumListAdapter.loadMoreComplete();
          }
        } else {
          // Reached when the bean or its list is null on the first page. The list is cleared and
          // the empty child is shown.
          wendaPage.setDisplayedChild(1);
          voiceCurriculumListAdapter.setNewData(null);
          voiceCurriculumListAdapter.loadMoreEnd(true);
        }
      } else {
        // Later pages are appended. For example, 3 items at offset 20 are added and loadMoreEnd()
        // stops paging. An empty later page also stops paging and shows a toast.
        if ((voiceCurriculumBean.getData() != null && voiceCurriculumBean.getData().size() > 0)) {
          wendaPage.setDisplayedChild(2);
          voiceCurriculumListAdapter.addData(voiceCurriculumBean.getData());
          if (voiceCurriculumBean.getData().size() < 10) {
            voiceCurriculumListAdapter.loadMoreEnd();
          } else {
            voiceCurriculumListAdapter.loadMoreComplete();
          }
        } else {
          wendaPage.setDisplayedChild(2);
          voiceCurriculumListAdapter.loadMoreEnd();
          Tip.showTip(this, "暂无更多");
        }
      }
    }
  }

  /**
   * The Alipay order string from the presenter's response goes straight to doAlipay.
   */
  @Override public void getAlipayOrderInfo(AliResult data) {
    doAlipay((data.getData()));
  }

  /**
   * Parses the server's answer to a status check. Success needs code 1 in the JSON, a non-null
   * data block and status "1". Then pay_type "1" only shows the Alipay toast, while "2" also posts
   * MagazinrMessage("success") on EventBus and closes the screen. Every other case, including a
   * status "1" with another pay_type or unparsable JSON, ends in the failure toast.
   */
  @Override public void getPayStatusResult(String result) {
    try {
      JSONObject jsonObject = new JSONObject(result);
      if (jsonObject.getInt("code") == 1) {
        PayResultByServer payResultByServer =
            GsonUtil.getInstance().json2Bean(result, PayResultByServer.class);
        if (payResultByServer != null
            && payResultByServer.getData() != null
            && payResultByServer.getData().getStatus().equals("1")) {
          if (payResultByServer.getData().getPay_type().equals("1")) {
            Tip.showTip(this, "支付宝支付成功");
            return;
          }

          if (payResultByServer.getData().getPay_type().equals("2")) {
            Tip.showTip(this, "微信支付成功");
            EventBus.getDefault().post(new MagazinrMessage("success"));
            this.finish();
            return;
          }
        }
      }
      Tip.showTip(this, "支付失败");
    } catch (JSONException e) {
      e.printStackTrace();
      Tip.showTip(this, "支付失败");
    }
  }

  /**
   * code arrives as text from receiveWechatPay and is parsed as an integer. A value of 0 starts
   * the server status check for wxPayno with pay type 2. The values -1, -2 and -3 show the
   * failure, cancel and send-failure toasts, and any other value shows the failure toast.
   */
  @Override public void getWechatResult(String code) {
    switch (Integer.parseInt(code)) {
      case 0:
        presenter.checkPayStauts(wxPayno, 2);

        Log.d("NVMA", wxPayno + "微信2");
        break;
      case -1:
        Tip.showTip(this, "支付失败");
        break;
      case -2:
        //用户取消
        Tip.showTip(this, "支付取消");
        break;
      case -3:
        Tip.showTip(this, "支付发送失败");
        //发送失败
        break;
      default:
        Tip.showTip(this, "支付失败");
        break;
    }
  }

  /**
   * Copies the server's signed prepay fields into a PayReq and hands it to the WeChat app. pay_no
   * is saved before sending so that getWechatResult can check it later. The timestamp is converted
   * because PayReq.timeStamp is a String.
   */
  @Override public void getWechatOrderInfo(WechatOrderResultBean data) {
    if (data == null || data.getX() == null) {
      Tip.showTip(this, "微信订单信息获取失败");
    } else {
      PayReq req = new PayReq();
      wxPayno = data.getPay_no();
      req.appId = data.getX().getAppid();
      req.packageValue = data.getX().getPackageX();
      req.partnerId = data.getX().getPartnerid();
      req.prepayId = data.getX().getPrepayid();
      req.sign = data.getX().getSign();
      req.nonceStr = data.getX().getNoncestr();
      req.timeStamp = String.valueOf(data.getX().getTimestamp());
      iwxapi.sendReq(req);
    }
  }

  /**
   * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
   * map is passed back through mHandler as SDK_PAY_FLAG. The true argument asks the SDK to show
   * its loading indicator.
   */
  private void doAlipay(final String orderInfo) {
    Log.d("AAAAAAAAAA", orderInfo + "");
    Runnable payRunnable = new Runnable() {
      @Override public void run() {
        PayTask alipay = new PayTask(VoiceCurriculumListActivity.this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @OnClick(R.id.finish) public void onViewClicked() {
    finish();
  }

  /**
   * Handles the payment dialog's buttons. The two method buttons toggle the flags and the selected
   * state, confirm requests an order for the chosen method and closes the dialog, and the close
   * button only dismisses it.
   */
  @Override public void onClick(View v) {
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
      if (isAliPay) {
        // The Alipay request sends total_amount "10" and the WeChat request sends total_fee "1",
        // both as literal strings.
        String i = "10";
        presenter.getAlipayInfo(i);
        dialog.dismiss();
        Tip.showTip(this, "支付宝支付");
      } else if (isWeixinPay) {
        presenter.getWechatInfo("1");
        Tip.showTip(this, "微信支付");
        dialog.dismiss();
      }
    } else if (v == chongzhi_dialog_finish) {
      dialog.dismiss();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Read again each time the screen returns, and the list is reloaded from the first page.
    userType = SPUtil.getString(this, "userType", "4");
    start = 0;
    presenter.getVoiceListData((start));
  }
}

/*
 * Sells membership plans. It shows the user's current membership from the presenter, lists two
 * selectable plans in a two-column grid, and on confirmation asks the presenter to create an
 * Alipay or WeChat order. Presenter results arrive through the IVIPXinXiView methods. An Alipay
 * order string is paid on a worker thread and its result is handed to mHandler on the main thread.
 * A WeChat request is sent through iwxapi and its outcome later reaches getWechatResult. A
 * successful payment is followed by checkPayStauts with the pay number and client type 1 for
 * Alipay or 2 for WeChat, and leaving the page goes through dealWithIntent.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.mine.VIPXinXiBean;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewVIPActivity extends FireflyMvpActivity<IVIPXinXiPresenter> implements IVIPXinXiView, View.OnClickListener {

    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.re_hy)
    RecyclerView reHy;
    @BindView(R.id.open_vip_rl)
    RelativeLayout kai;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip)
    TextView userVip;
    @BindView(R.id.quanyi_img)
    ImageView quanyiImg;
    @BindView(R.id.open_member_tv)
    TextView openMemberTv;

    private NewVIPAdapter adapter;
    /**
     * Backing list given to the adapter; onItemClick uses its size for scrolling decisions, while
     * selection flags are read through adapter.getData().
     */
    private List<NewVIPBean> list = new ArrayList<>();
    /**
     * Plan code of the selected bean, copied when the open button is tapped and compared in
     * onClick against "1001", "1002" and "1003".
     */
    private String id;
    private String token;
    private String user_id;
    private IWXAPI iwxapi;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int ALIPAY =1;//支付宝支付
    private static final int WECHATPAY=2; //微信支付
    /**
     * Payment method chosen in the bottom dialog. showBottomDialog resets this to true each time,
     * and onClick tests it before isWeixinPay, so Alipay is used whenever both flags are true.
     */
    private boolean isAliPay;
    private ImageView weixinPay,zhifubaoPay,chongzhi_dialog_finish;
    private TextView querenzhifu_bt;
    private Dialog dialog;
    private boolean isWeixinPay=false;

    /**
     * Pay number of the last WeChat order. It is stored when the order arrives and read when the
     * WeChat result comes back, so the order callback must come before the result callback.
     */
    private String  wxPayno;

    @Override
    protected IVIPXinXiPresenter createPresenter() {
        return new VIPXinXiPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_vip);
        // Binding must follow setContentView and come before any bound field such as headFl is
        // used, or the lookups find no views.
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // The token defaults to an empty string when none is stored and is sent as is; the member
        // info comes back through setvipxinxiData.
        token = SPUtil.getString(this, "token", "");
        presenter.setvipxinxi(token);

        // The WeChat API is created and registered here, before any order callback can call
        // iwxapi.sendReq.
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        user_id=SPUtil.getString(this,"user_id","");

        // Padding the header by the status bar height keeps its content below the translucent
        // status bar enabled above.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);

        // The first plan starts selected, and the benefit image is set to match its code "1001",
        // so the page opens with a consistent selection.
        list.add(new NewVIPBean("东方美食VIP会员", "1088元/年", "1001", true));
        list.add(new NewVIPBean("红刊会员", "300元/年", "1003", false));
        adapter = new NewVIPAdapter();
        reHy.setLayoutManager(new GridLayoutManager(this, 2));
        reHy.setAdapter(adapter);
        adapter.setNewData(list);
        quanyiImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_viphuiyuanone));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The scroll logic runs only with more than two plans, so with the two added here
                // it is skipped. For six plans, positions 2 and 3 are centred, 0 and 1 scroll to
                // the start, and 4 and 5 scroll to the end.
                if (list.size() > 2) {
                    if (position > 1 && position < list.size() - 2) {
                        moveToCenter(view);
                    } else {
                        if (position >= 0 && position < 2) {
                            reHy.smoothScrollToPosition(0);
                        } else {
                            reHy.smoothScrollToPosition(list.size() - 1);
                        }
                    }
                }
                // Selection is exclusive: every bean is cleared, the tapped one is set, and the
                // whole list is redrawn so the adapter reapplies the selected backgrounds.
                for (NewVIPBean bean : NewVIPActivity.this.adapter.getData()) {
                    bean.setSlect(false);
                }
                NewVIPActivity.this.adapter.getItem(position).setSlect(true);
                NewVIPActivity.this.adapter.notifyDataSetChanged();
                // The benefit image follows the tapped plan's code; a code without an image
                // branch, such as "1004", leaves the previous image showing.
                if (NewVIPActivity.this.adapter.getData().get(position).getId().equals("1001")) {
                    quanyiImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_viphuiyuanone));
                } else if (NewVIPActivity.this.adapter.getData().get(position).getId().equals("1002")) {
                    quanyiImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_wangchukatwo));
                } else if (NewVIPActivity.this.adapter.getData().get(position).getId().equals("1003")) {
                    quanyiImg.setImageDrawable(getResources().getDrawable(R.mipmap.img_hongkanthree));
                } else if (NewVIPActivity.this.adapter.getData().get(position).getId().equals("1004")) {

                }


            }
        });
        kai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, the loop keeps the id of the last selected bean. Item clicks
                // leave exactly one bean selected, so this is the tapped plan.
                if (SPUtil.isUerLogin(NewVIPActivity.this)){//判断用户是否登录
                    for (NewVIPBean bean : adapter.getData()) {
                        if (bean.isSlect()) {
                            id = bean.getId();
                        }
                    }
                    showBottomDialog();
                }else{
                    EasteatRouter.routeToLoginPage(NewVIPActivity.this);
                    Tip.showTip(NewVIPActivity.this,"请先登录");
                }

            }
        });

    }

    //点击内容移动到中间
    private void moveToCenter(View itemView) {
        // Scrolls horizontally by the distance between the item's centre and the screen's centre.
        // Example: a screen width of 1080 gives a centre of 540; an item at x 700 with width 200
        // gives 700 - 540 + 100 = 260, which moves the item's centre from 800 to 540.
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        int itemWidth = itemView.getWidth();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenCenter = outMetrics.widthPixels / 2;
        int scrollX = location[0] - screenCenter + itemWidth / 2;
        reHy.smoothScrollBy(scrollX, 0);
    }


    @OnClick(R.id.finish_img)
    public void onViewClicked(View view) {
        // Only finish_img is bound to this method; it leaves the page through dealWithIntent, the
        // same way the back key does.
        switch (view.getId()) {
            case R.id.finish_img:
                dealWithIntent();
                break;
        }
    }

    @Override
    public void setvipxinxiData(VIPXinXiBean data) {
        // When the response carries no data object, nothing on the page changes.
        if (data.getData() != null) {
            ImageUtil.loadCircleImageView(this, data.getData().getAvatar_image(), userImg);
            userName.setText(data.getData().getUsername());
            openMemberTv.setText("当前共有"+data.getData().getMemcount()+"人开通会员");
            // The membership code picks the label. "1080", "300" and "518" each get a plan name,
            // "99" leaves the text as it already is, and any other code shows the invitation to
            // join.
            if (data.getData().getVip().equals("1080")) {
                userVip.setText("东方美食VIP会员");
            } else if (data.getData().getVip().equals("300")) {
                userVip.setText("烹饪艺术家会员");
            } else if (data.getData().getVip().equals("518")) {
                userVip.setText("网厨卡会员");
            }else if(data.getData().getVip().equals("99")){

            } else {
                userVip.setText("开通会员享受多重权益");
            }
        }
    }

    @Override
    public void getHandleVIPOrder(AliPayVipBean aliPayVipBean) {

        // The order string from the presenter is passed unchanged to the Alipay SDK.
        doAlipay(aliPayVipBean.getData());
    }

    /**
     * 支付宝支付业务*/
    private void doAlipay(final java.lang.String orderInfo) {
        // payV2 blocks until the user finishes in the payment screen, so it runs on a new thread.
        // The result map goes back through mHandler so that the UI work happens on the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //这里必须创建新的实例对象不能用static或者全局对象进行访问
                //因为安全支付控件需要使用Activity的信息无法通过外部类直接访问.
                //返回支付结果,此api需要在工作线程中调用(阻塞式访问).
                PayTask alipay = new PayTask(NewVIPActivity.this);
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:{
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On "9000" the page finishes, then shows the tip and parses the raw
                        // result JSON into AliSucessResult to read out_trade_no, which is sent to
                        // checkPayStauts with client type 1. The later calls still run because
                        // finish only schedules destruction.
                        finish();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Tip.showTip(NewVIPActivity.this, "支付宝支付成功");
                        //支付宝支付成功,将pay_no传给服务器查询支付状态
                        AliSucessResult  vResult=   GsonUtil.getInstance().json2Bean(payResult.getResult(),AliSucessResult.class);
                        presenter.checkPayStauts(vResult.getAlipay_trade_app_pay_response().getOut_trade_no(),1);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(NewVIPActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(NewVIPActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(NewVIPActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }

        }
    };



    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean orderBean){
        // Both the order and its nested payment block must be present; otherwise no request is
        // sent and a tip reports the failure.
        if(orderBean!=null&&orderBean.getX()!=null){
            PayReq request = new PayReq();
            // The pay number is kept for getWechatResult, which passes it to checkPayStauts.
            wxPayno=orderBean.getPay_no();
            request.appId = orderBean.getX().getAppid();
            request.packageValue = orderBean.getX().getPackageX();
            request.partnerId = orderBean.getX().getPartnerid();
            request.prepayId = orderBean.getX().getPrepayid();
            request.sign = orderBean.getX().getSign();
            request.nonceStr = orderBean.getX().getNoncestr();
            // PayReq takes its timestamp as a string, so the numeric value is converted.
            request.timeStamp = String.valueOf(orderBean.getX().getTimestamp());
            // sendReq only hands the request to WeChat; the payment outcome arrives later through
            // getWechatResult.
            iwxapi.sendReq(request);
        }
        else{
            Tip.showTip(this,"微信订单信息获取失败");
        }


    }

    @Override
    public void getWechatResult(String errCode) {
        // errCode must be decimal integer text, or Integer.parseInt throws NumberFormatException.
        // The default label sitting before ERR_USER_CANCEL does not matter, because a cancel still
        // matches its own case.
        int errCodeInt=Integer.parseInt(errCode);
        switch (errCodeInt) {
            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
                Tip.showTip(this,"支付发送失败");

                break;
            case BaseResp.ErrCode.ERR_OK://支付成功将微信返回的pay_no传送给服务器做验证
                Tip.showTip(this, "微信支付成功");
                // On success, the status check uses the stored wxPayno with client type 2. A
                // "success" MagazinrMessage is then posted on the default EventBus for other
                // subscribers, and the page finishes.
                presenter.checkPayStauts(wxPayno,2);
                EventBus.getDefault().post(new MagazinrMessage("success"));
                finish();

                break;
            default:
                Tip.showTip(this, "支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Tip.showTip(this,"支付取消");

                break;
        }
    }

    @Override
    public void getPayStatusResult(String status) {

    }
    private void showBottomDialog() {
        // Each call builds a new dialog and view, and rebinds the four click fields to that
        // dialog's views, which onClick compares by identity.
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(view);
        isAliPay=true;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        zhifubaoPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhi_dialog_finish=(ImageView)view.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifu_bt=(TextView)view.findViewById(R.id.querenzhifu_bt);
        querenzhifu_bt.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);

        chongzhi_dialog_finish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);

        // Alipay is preselected here, matching the isAliPay flag set above.
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // These attributes are applied after setLayout, so they replace its wrap-content height
        // with 40% of the display height (for example, 1920 px gives 768 px) and set the width to
        // the full display width.
        p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Tapping a method sets both flags and both selected states, so only one method appears
        // chosen.
        if(v==weixinPay){
            isWeixinPay=true;
            isAliPay=false;
            weixinPay.setSelected(true);
           zhifubaoPay.setSelected(false);
        }else if(v==zhifubaoPay){
            isAliPay=true;
            isWeixinPay=false;
            zhifubaoPay.setSelected(true);
           weixinPay.setSelected(false);
        }else if(v==querenzhifu_bt){
            //马上办理会员
            if(id.equals("1001")){
                // Each plan code sends fixed argument strings. "1001" sends "888" for Alipay, or
                // "888" and "1088" for WeChat. "1002" sends "1", or "1" and "518". "1003" sends
                // "2", or "2" and "300". Any other code only shows a tip.
                if(isAliPay){
                    presenter.gethandleVIP(user_id,"888");//支付宝支付
                }else if(isWeixinPay){
                    //微信支付
                    presenter.gethandleWXVIP(user_id,"888","1088");
                }

            }else if(id.equals("1002")){
                if (isAliPay){
                    presenter.gethandleVIP(user_id,"1");//支付宝支付
                }else if(isWeixinPay){
                    //微信支付
                    presenter.gethandleWXVIP(user_id,"1","518");
                }
            }else if(id.equals("1003")){
                if(isAliPay){
                    presenter.gethandleVIP(user_id,"2");//支付宝支付
                }else if(isWeixinPay){
                    //微信支付
                    presenter.gethandleWXVIP(user_id,"2","300");
                }
            }else{
                Tip.showTip(this, "请先选择办理会员类型");
            }
            // The dialog is dismissed whether or not an order was requested.
            dialog.dismiss();
        }else if(v==chongzhi_dialog_finish){
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves through dealWithIntent; super is not called, and false is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealWithIntent();
        }
        return false;
    }

    //判断页面是否存在
    private boolean isExsitMianActivity(Class<?> cls) {
        // Returns false when the intent resolves to no activity. Otherwise it returns true only if
        // one of up to 10 running tasks has cls as its base activity.
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager()); // 获取计算的意图详细信息
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);//获取活动管理器
            // From Android 5.0 on, getRunningTasks reports only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            // 获取活动任务堆栈,最多10个

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                //遍历循环找到同样的就说明存在

                if (taskInfo.baseActivity.equals(cmpName)) {
                    // 说明它已经启动了

                    flag = true;
                    break;
                }
            }
        }
        return flag;

    }

    public void dealWithIntent() {
        // If the host activity already roots a task, this page just finishes and returns to it;
        // otherwise the host is started first so the user lands on it.
        boolean isExsitMA = isExsitMianActivity(PanelHostActivity.class);
        if (isExsitMA) {
            finish();
        } else {
            startActivity(new Intent(this, PanelHostActivity.class));
            finish();
        }
    }

}

/*
 * Lets a user choose a membership tier and either hand off to HandleVIPActivity with a price and
 * card code, or pay for it directly through Alipay or WeChat from a bottom dialog. Two separate
 * sets of selection flags exist: the card tiles set one of five booleans that handlesvip_btn
 * reads, while the handle_img_* tiles set the tier flags that the dialog's confirm button reads
 * together with the chosen payment method. Confirming asks the presenter for an order, which comes
 * back through getHandleVIPOrder (an Alipay order string paid on a worker thread and reported
 * through mHandler) or getHandleWXVIPOrder (a WeChat PayReq). The WeChat outcome returns later
 * through getWechatResult. isLogin is reread in every onResume and decides whether the payment
 * dialog can open.
 */
package com.priritra.dfmeishi.extra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AliPayVipBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.login.WechatOrderResultBean;
import com.priritra.dfmeishi.bean.pay.AliResult;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.RechargePresenterImpl;
import com.priritra.dfmeishi.mvp.mine.IRechargePresenter;
import com.priritra.dfmeishi.mvp.mine.IRechargeView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HandleSVIPActivity extends FireflyMvpActivity<IRechargePresenter> implements IRechargeView, View.OnClickListener {

    /**
     * Message codes for mHandler. doAlipay posts SDK_PAY_FLAG; nothing in this class posts
     * SDK_AUTH_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.back_icon)
    RelativeLayout magazineHomeback;
    @BindView(R.id.handle_vip_hongkan)
    ImageView handleVipHongkan;
    @BindView(R.id.handle_vip_niannka)
    ImageView handleVipNiannka;
    @BindView(R.id.handle_vip_img)
    ImageView handleVipImg;
    @BindView(R.id.red_img)
    ImageView redImg;
    @BindView(R.id.yellow_img)
    ImageView yellowImg;
    @BindView(R.id.monthcard_img)
    ImageView monthcardImg;
    @BindView(R.id.experiencecard_img)
    ImageView experiencecardImg;
    @BindView(R.id.double_img)
    ImageView doubleImg;
    @BindView(R.id.handle_img_yearvip)
    ImageView handleImgYearvip;
    @BindView(R.id.handle_img_yellowvip)
    ImageView handleImgYellowvip;
    @BindView(R.id.handle_img_redvip)
    ImageView handleImgRedvip;
    @BindView(R.id.handle_img_yueka)
    ImageView handleImgYueka;
    @BindView(R.id.handle_img_zhongjivip)
    ImageView handleImgZhongjivip;
    @BindView(R.id.handle_newopen)
    ImageView handleNewopen;
    @BindView(R.id.handle_openvip)
    ImageView handleOpenvip;
    @BindView(R.id.handlesvip_btn)
    Button handlesvipBtn;
    /**
     * Tier flags for the direct-pay dialog. The confirm branch in onClick tests them in the order
     * year, month, red, zhongji, and the first true one decides the order.
     */
    private boolean isyear = false;
    private boolean isyellow = false;
    private boolean isred = false;
    private boolean ismonth = false;
    private boolean iszhongjivip = false;
    /**
     * Membership code taken from the launching intent, "0" when absent. It is compared with "2",
     * "3" and "4" to refuse a repeat purchase of the red or yellow card.
     */
    String uservip;
    /**
     * Card choice for handlesvip_btn. Each tile case in onViewClicked sets exactly one of these
     * five to true and the rest to false.
     */
    boolean doublebook;
    boolean redbook;
    boolean yellowbook;
    boolean monrhcardbook;
    boolean experiencecardbook;
    String tiyanvip;
    @BindView(R.id.handlevip_lookprivilege_btn)
    Button handlevipLookprivilegeBtn;
    @BindView(R.id.handlevip_chakanquanbu_btn)
    Button handlevipChakanquanbuBtn;
    @BindView(R.id.yellow_tv)
    TextView yellowTv;
    @BindView(R.id.puick_handlevip_aili)
    RelativeLayout puickHandlevipAili;
    @BindView(R.id.puick_handlevip_monthcard)
    RelativeLayout puickHandlevipMonthcard;
    /**
     * Created and registered in onCreate; getHandleWXVIPOrder sends the PayReq through it.
     */
    private IWXAPI iwxapi;
    /**
     * Refreshed from SPUtil in onResume, so a login made on another screen counts here when the
     * user returns.
     */
    private boolean isLogin;
    /**
     * Payment method flags. The confirm branch tests isAliPay before isWeixinPay, so Alipay wins
     * whenever both are true.
     */
    private boolean isAliPay;
    /**
     * Dialog views, reassigned on each showBottomDialog call and compared by identity in onClick.
     * They stay null until the dialog is first shown.
     */
    private ImageView zhifubaoPay;
    private ImageView weixinPay;
    private ImageView chongzhi_dialog_finish;
    private TextView querenzhifu_bt;
    private boolean isWeixinPay = false;
    /**
     * A new Dialog is built on every showBottomDialog call; onClick dismisses the most recent one.
     */
    private Dialog dialog;
    /**
     * Read from preferences with an empty-string default and sent to the presenter as the buyer's
     * id.
     */
    private String user_id;
    /**
     * Experience-card marker from the "Tiyanvip" preference. A value of "1" blocks buying the
     * experience card again.
     */
    private String tiyan;
    /**
     * Payment number of the last WeChat order, saved in getHandleWXVIPOrder and passed to
     * checkPayStauts once WeChat reports success.
     */
    private String wxPayno;
    @BindView(R.id.yellownewspaper_rl)
    RelativeLayout yellownewspaperRl;
    @BindView(R.id.rednewspaper_rl)
    RelativeLayout rednewspaperRl;

    /**
     * Same values as the literal second argument to checkPayStauts: 1 after Alipay, 2 after
     * WeChat.
     */
    private static final int ALIPAY = 1;
    private static final int WECHATPAY = 2;


    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on that thread. This lets the Alipay result from the worker thread in doAlipay show toasts
     * and finish the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish() only schedules the close, so the tip and the status check below
                        // still run.
                        finish();
                        Tip.showTip(HandleSVIPActivity.this, "支付宝支付成功");
                        // On success the result field holds JSON; it is parsed to reach
                        // out_trade_no, which goes to checkPayStauts with type 1.
                        AliSucessResult aliSucessResult = GsonUtil.getInstance().json2Bean
                                (payResult.getResult(),
                                        AliSucessResult.class);

                        presenter.checkPayStauts(aliSucessResult.getAlipay_trade_app_pay_response().getOut_trade_no(),1);
                    } else {
                        Toast.makeText(HandleSVIPActivity.this, "支付失败", Toast
                                .LENGTH_SHORT).show();
                    }
                    break;
                }
                // Reports the auth code in both the success and failure toasts.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult
                            .getResultCode(), "200")) {
                        Toast.makeText(HandleSVIPActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast
                                        .LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(HandleSVIPActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast
                                        .LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected IRechargePresenter createPresenter() {
        return new RechargePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or every @BindView field would stay
        // null.
        setContentView(R.layout.activity_handle_svip);
        ButterKnife.bind(this);
        // Starts the three newspaper-card tiles unselected so no card looks chosen before a tap.
        doubleImg.setSelected(false);
        redImg.setSelected(false);
        yellowImg.setSelected(false);

        // Registers the app id with WeChat before any PayReq is sent through iwxapi.
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        user_id = SPUtil.getString(this, "user_id", "");


        Intent intent = getIntent();
        // Defaults to "0" so the equals checks in onViewClicked never run on null.
        uservip = intent.getStringExtra("uservip") != null ? intent.getStringExtra("uservip") : "0";

        tiyanvip = intent.getStringExtra("tiyanvip");
        // Empty-string default keeps tiyan.equals("1") from failing when the preference is unset.
        tiyan = SPUtil.getString(HandleSVIPActivity.this, "Tiyanvip", "");
        Log.d("kajdjkadjad", tiyan);

        setTranslucentStatus(true);
        // Preselects the zhongji tier: the flag and its selected drawable agree, so confirming
        // without touching a tier requests tier "888".
        iszhongjivip = true;
        handleImgZhongjivip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_zhongjivip_s));
    }

    /**
     * On API 23 and above, a missing CALL_PHONE permission triggers a request with code 101 and
     * the method returns without dialing; a later tap dials once it is granted. ACTION_DIAL opens
     * the dialer with the number filled in rather than placing the call.
     */
    public void callPhone() {

        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
            for (String perm : mPermissionList) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(mPermissionList, 101);
                    return;
                }
            }
        }

        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
        startActivity(intent);

    }

    /**
     * On Lollipop and later the content is drawn under a transparent status bar; a true flag also
     * asks for dark status icons, a flag only honoured from API 23. KitKat falls back to the
     * translucent status flag.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void setTranslucentStatus(boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (flag) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result Map is
     * posted back to mHandler as SDK_PAY_FLAG. The true argument asks the SDK to show its loading
     * UI.
     */
    private void doAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HandleSVIPActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles every ButterKnife-bound view. Tile taps only change selection state;
     * handle_vip_hongkan, handle_vip_niannka and handlesvip_btn forward to HandleVIPActivity;
     * handle_openvip opens the payment dialog.
     */
    @OnClick({R.id.back_icon, R.id.handle_vip_hongkan, R.id.handle_vip_niannka, R.id.handle_newopen,
            R.id.handlesvip_btn, R.id.double_img, R.id.red_img,
            R.id.yellow_img, R.id.monthcard_img, R.id.puick_handlevip_aili, R.id.puick_handlevip_monthcard,
            R.id.experiencecard_img,
            R.id.handlevip_lookprivilege_btn, R.id.rednewspaper_rl, R.id.yellownewspaper_rl, R.id
            .handlevip_chakanquanbu_btn, R.id.handle_img_redvip,
            R.id.handle_img_yueka, R.id.handle_img_zhongjivip, R.id.handle_img_yearvip, R.id
            .handle_img_yellowvip, R.id.handle_openvip})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_icon:
                finish();
                break;
            case R.id.handle_vip_hongkan:
                // A code of "2" or "4" blocks the red card, while the yellow branch below blocks
                // on "3" or "4", so "4" blocks both.
                if (uservip.equals("2") || uservip.equals("4")) {
                    Tip.showTip(HandleSVIPActivity.this, "您已经办理过此会员");
                } else {
                    // The price and card code travel as string extras. finish() removes this
                    // screen so Back from HandleVIPActivity skips it.
                    Intent intent1 = new Intent(this, HandleVIPActivity.class);
                    intent1.putExtra("price", "260");
                    intent1.putExtra("vipcard", "2");
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.handle_vip_niannka:
                // The annual card has no repeat-purchase check, unlike the red and yellow cards.
                Intent intent = new Intent(this, HandleVIPActivity.class);
                intent.putExtra("price", "518");
                intent.putExtra("vipcard", "1");
                startActivity(intent);
                finish();
                break;
            case R.id.handle_newopen:
                callPhone();
                break;
            // Tests the card flags in the order double, red, yellow, month, experience; when none
            // is set, the tap does nothing.
            case R.id.handlesvip_btn:
                if (doublebook) {
                    Intent intent2 = new Intent(this, HandleVIPActivity.class);
                    intent2.putExtra("price", "518");
                    intent2.putExtra("vipcard", "1");
                    startActivity(intent2);
                    finish();
                } else if (redbook) {
                    if (uservip.equals("2") || uservip.equals("4")) {
                        Tip.showTip(HandleSVIPActivity.this, "您已经办理过此会员");
                    } else {
                        Intent intent3 = new Intent(this, HandleVIPActivity.class);
                        intent3.putExtra("price", "260");
                        intent3.putExtra("vipcard", "2");
                        startActivity(intent3);
                        finish();
                    }
                } else if (yellowbook) {

                    if (uservip.equals("3") || uservip.equals("4")) {
                        Tip.showTip(HandleSVIPActivity.this, "您已经办理过此会员");
                    } else {
                        Intent intent4 = new Intent(this, HandleVIPActivity.class);
                        intent4.putExtra("price", "260");
                        intent4.putExtra("vipcard", "3");
                        startActivity(intent4);
                        finish();
                    }
                } else if (monrhcardbook) {
                    Intent intent5 = new Intent(this, HandleVIPActivity.class);
                    intent5.putExtra("price", "99");
                    intent5.putExtra("vipcard", "6");
                    startActivity(intent5);
                    finish();
                } else if (experiencecardbook) {
                    // Shows a tip instead of forwarding when the experience card was already
                    // bought (tiyan is "1").
                    if (tiyan.equals("1")) {
                        Tip.showTip(HandleSVIPActivity.this, "体验会员只可办理一次！");
                    } else {
                        Intent intent6 = new Intent(this, HandleVIPActivity.class);
                        intent6.putExtra("price", "7");
                        intent6.putExtra("vipcard", "5");
                        startActivity(intent6);
                        finish();
                    }
                }

                break;
            // Each tile case writes the selected state of all five tiles and all five flags, so
            // exactly one card stays chosen, both on screen and in the flags.
            case R.id.double_img:
                doubleImg.setSelected(true);
                redImg.setSelected(false);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = true;
                redbook = false;
                yellowbook = false;
                monrhcardbook = false;
                experiencecardbook = false;
                break;
            case R.id.red_img:
                doubleImg.setSelected(false);
                redImg.setSelected(true);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = true;
                yellowbook = false;
                monrhcardbook = false;
                experiencecardbook = false;
                break;
            case R.id.yellow_img:
                doubleImg.setSelected(false);
                redImg.setSelected(false);
                yellowImg.setSelected(true);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = false;
                yellowbook = true;
                monrhcardbook = false;
                experiencecardbook = false;
                break;
            case R.id.monthcard_img:
                doubleImg.setSelected(false);
                redImg.setSelected(false);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(true);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = false;
                yellowbook = false;
                monrhcardbook = true;
                experiencecardbook = false;
                break;
            // This row has the same effect as monthcard_img: it selects the month card.
            case R.id.puick_handlevip_aili:
                doubleImg.setSelected(false);
                redImg.setSelected(false);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(true);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = false;
                yellowbook = false;
                monrhcardbook = true;
                experiencecardbook = false;
                break;
            // This row has the same effect as double_img: it selects the double card.
            case R.id.puick_handlevip_monthcard:
                doubleImg.setSelected(true);
                redImg.setSelected(false);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = true;
                redbook = false;
                yellowbook = false;
                monrhcardbook = false;
                experiencecardbook = false;
                break;
            case R.id.experiencecard_img:
                doubleImg.setSelected(false);
                redImg.setSelected(false);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(true);
                doublebook = false;
                redbook = false;
                yellowbook = false;
                monrhcardbook = false;
                experiencecardbook = true;
                break;

            // Same effect as tapping red_img.
            case R.id.rednewspaper_rl:
                doubleImg.setSelected(false);
                redImg.setSelected(true);
                yellowImg.setSelected(false);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = true;
                yellowbook = false;
                monrhcardbook = false;
                experiencecardbook = false;
                break;

            // Same effect as tapping yellow_img.
            case R.id.yellownewspaper_rl:
                doubleImg.setSelected(false);
                redImg.setSelected(false);
                yellowImg.setSelected(true);
                monthcardImg.setSelected(false);
                experiencecardImg.setSelected(false);
                doublebook = false;
                redbook = false;
                yellowbook = true;
                monrhcardbook = false;
                experiencecardbook = false;
                break;

            // Both buttons open the same privilege screen through EasteatRouter.
            case R.id.handlevip_lookprivilege_btn:
                EasteatRouter.LookPrivilege(this);
                break;
            case R.id.handlevip_chakanquanbu_btn:
                EasteatRouter.LookPrivilege(this);
                break;

            // Direct-pay tiles swap drawables to show which tier is chosen and set the matching
            // tier flag that onClick reads on confirm.
            case R.id.handle_img_yearvip:
                handleImgYearvip.setImageDrawable(getResources().getDrawable(R.mipmap
                        .pic_niakahuiyuan_selectednew));
                handleImgRedvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_hongkanhuiyuanun));
                handleImgYueka.setImageDrawable(getResources().getDrawable(R.mipmap.pic_yueka_n));
                handleImgZhongjivip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_zhongjivip));
                isyear = true;
                isred = false;
                ismonth = false;
                iszhongjivip = false;
                break;

            // Sets isyellow and clears isyear, isred and ismonth; iszhongjivip keeps its current
            // value.
            case R.id.handle_img_yellowvip:

                handleImgYearvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_niankahuiyuan));
                handleImgYellowvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_huangkanhuiyuan_select));
                handleImgRedvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_hongkanhuiyuan_unselect));
                handleImgYueka.setImageDrawable(getResources().getDrawable(R.mipmap.pic_yueka_n));

                isyear = false;
                isyellow = true;
                isred = false;
                ismonth = false;
                break;


            case R.id.handle_img_redvip:

                handleImgYearvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_newniakahuiyuanun));
                handleImgRedvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_hongkanhuiyuan_selectednew));
                handleImgYueka.setImageDrawable(getResources().getDrawable(R.mipmap.pic_yueka_n));
                handleImgZhongjivip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_zhongjivip));
                isyear = false;
                isred = true;
                ismonth = false;
                iszhongjivip = false;
                break;


            case R.id.handle_img_yueka:

                handleImgYearvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_newniakahuiyuanun));
                handleImgRedvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_hongkanhuiyuanun));
                handleImgYueka.setImageDrawable(getResources().getDrawable(R.mipmap.pic_yueka_s));
                handleImgZhongjivip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_zhongjivip));
                isyear = false;
                isyellow = false;
                isred = false;
                ismonth = true;
                iszhongjivip = false;
                break;

            case R.id.handle_img_zhongjivip:

                handleImgYearvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_newniakahuiyuanun));
                handleImgRedvip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_hongkanhuiyuanun));
                handleImgYueka.setImageDrawable(getResources().getDrawable(R.mipmap.pic_yueka_n));
                handleImgZhongjivip.setImageDrawable(getResources().getDrawable(R.mipmap.pic_zhongjivip_s));
                isyear = false;
                isred = false;
                ismonth = false;
                iszhongjivip = true;
                break;
            // Opens the payment dialog only for a logged-in user; otherwise it shows a login
            // prompt.
            case R.id.handle_openvip:

                if (isLogin) {
                    showBottomDialog();
                } else {

                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Builds a fresh bottom dialog, defaults the method to Alipay with matching selected states,
     * and routes its four clickable views to onClick. For example, on a 1920-pixel-tall screen the
     * dialog is (int)(1920 * 0.4) = 768 pixels high and as wide as the display.
     */
    private void showBottomDialog() {
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.chongzhi_dialog, null);
        dialog.setContentView(view);

        isAliPay = true;

        Window window = dialog.getWindow();
        // Anchors the dialog to the bottom edge; the height set below overrides the WRAP_CONTENT
        // given here.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);


        zhifubaoPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhi_dialog_finish = (ImageView) view.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifu_bt = (TextView) view.findViewById(R.id.querenzhifu_bt);

        // Registered against this activity's onClick, which tells the views apart by reference.
        querenzhifu_bt.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);
        chongzhi_dialog_finish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);

        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.4); //高度设置为屏幕高度的40%
        p.width = d.getWidth() * 1; //宽度设置为屏幕宽度
        dialogWindow.setAttributes(p); //设置参数到对话框
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every return to the screen, so the handle_openvip gate reflects the current
        // login state.
        isLogin = SPUtil.isUerLogin(this);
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
            // Alipay requests pass only the tier code; WeChat requests also pass the price string
            // (518, 99, 260 or 888). The presenter answers through getHandleVIPOrder or
            // getHandleWXVIPOrder.
            if (isyear) {
                if (isAliPay) {
                    presenter.gethandleVIP(user_id, "1");
                } else if (isWeixinPay) {
                    presenter.gethandleWXVIP(user_id, "1", "518");
                }
            } else if (ismonth) {
                if (isAliPay) {
                    presenter.gethandleVIP(user_id, "6");
                } else if (isWeixinPay) {
                    presenter.gethandleWXVIP(user_id, "6", "99");
                }
            } else if (isred) {
                if (isAliPay) {
                    presenter.gethandleVIP(user_id, "2");
                } else if (isWeixinPay) {
                    presenter.gethandleWXVIP(user_id, "2", "260");
                }
            } else if (iszhongjivip) {
                if (isAliPay) {
                    presenter.gethandleVIP(user_id, "888");
                } else if (isWeixinPay) {
                    presenter.gethandleWXVIP(user_id, "888", "888");
                }
            } else {
                Tip.showTip(HandleSVIPActivity.this, "请先选择办理会员类型");
            }

            // Dismisses the dialog after confirming, whether or not an order was requested.
            dialog.dismiss();
        } else if (v == chongzhi_dialog_finish) {
            dialog.dismiss();
        }
    }

    /**
     * Left empty: this screen receives its orders through getHandleVIPOrder and
     * getHandleWXVIPOrder.
     */
    @Override
    public void getAlipayOrderInfo(AliResult aliResult) {

    }

    @Override
    public void getWechatOrderInfo(WechatOrderResultBean orderResultBean) {

    }

    @Override
    public void getPayStatusResult(String result) {

    }

    /**
     * Parses the WeChat result code; a non-numeric string throws NumberFormatException. Code 0
     * confirms the order by wxPayno with type 2, posts a "success" MagazinrMessage on EventBus and
     * closes the screen; -2 and -3 show the cancel and send-failure tips; any other value shows
     * the general failure tip.
     */
    @Override
    public void getWechatResult(String result) {
        int resources = Integer.parseInt(result);
        switch (resources) {
            case 0:
                Tip.showTip(HandleSVIPActivity.this, "微信支付成功");
                presenter.checkPayStauts(wxPayno, 2);
                EventBus.getDefault().post(new MagazinrMessage("success"));
                finish();
                break;
            case -2:
                Tip.showTip(HandleSVIPActivity.this, "支付取消");
                break;
            case -3:
                Tip.showTip(HandleSVIPActivity.this, "支付发送失败");
                break;
            default:
                Tip.showTip(HandleSVIPActivity.this, "支付失败");
                break;

        }
    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean data) {

    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean data) {

    }


    /**
     * Copies the signed fields from data.getX() into a PayReq, with the timestamp converted to a
     * string, and hands it to WeChat. wxPayno is saved first so getWechatResult can confirm this
     * order. A null data or a null getX() shows a tip and sends nothing.
     */
    @Override
    public void getHandleWXVIPOrder(WechatOrderResultBean data) {
        if (data != null && data.getX() != null) {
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
        } else {
            Tip.showTip(HandleSVIPActivity.this, "微信订单信息获取失败");
        }
    }


    @Override
    public void getHandleVIPOrder(AliPayVipBean aliPayVipBean) {

        doAlipay(aliPayVipBean.getData());

    }


}

/*
 * Shows one shop case by the id it was started with. onCreate looks up the views, then starts the
 * detail request and the comment request; when the detail arrives, initBaseInfo fills the header
 * and counters and chooses the visible body: the web page, the video player or the locked pay
 * panel. The pay button checks the stored token with the server. Members then see the content at
 * once, and others get a balance dialog that either buys the case or opens recharge. Like, collect
 * and comment actions post to the server and then call getData again, so every counter and icon is
 * rebuilt from server data. The fields anliBean, video_url, isvip and vip are written only by the
 * detail response and read later by the click handlers.
 */
package com.priritra.dfmeishi.extra;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.home.ceshi.TokenCode;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.order.ShoppingCookBookActivity;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.MynewDialog;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ShareDialogUtils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ObservableScrollView;
import com.priritra.dfmeishi.widiget.ScrollListview;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.request.PostRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnClickListener so that one switch on view id in onClick serves the title-bar, pay,
 * like, collect and send views registered in addListener, initView and initBaseInfo.
 */
public class CaseDetailActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AnliDetailActivity";
    private TextView anliValueTV;
    private ImageView payTV;
    private LinearLayout noPayLL;
    private ImageView zanIV;
    private ScrollListview commentSL;
    private EditText commentET;
    private LinearLayout sendLL;
    private LinearLayout zanLL;
    private TextView case_detail_time;
    /**
     * Case id taken from the "id" intent extra. It goes into the detail, comment, like, collect,
     * buy and reply requests, the web page link, the share link and guanliurl.
     */
    private String id;
    private TextView case_detail_title;
    private RadioButton case_detail_tvComment;
    private RadioButton case_detail_zanCount;
    private RadioButton case_detail_collectCount;
    private Dialog dialog;
    /**
     * Comment chosen through a list item's reply action. The send button passes it to doPubRpy,
     * and the send callback resets it to null.
     */
    private Comment.DataBean replyComment = null;
    private ImageView ivBlackMore;
    /**
     * Copied from the detail's ismember field. isvip == 1, or vip == 888, lets the pay button show
     * the paid content without buying.
     */
    private int isvip;
    private int vip;
    private WebView wv;
    private IWXAPI iwxapi;
    /**
     * imageurl, name and neirong are set in initBaseInfo and read by the share dialog and by each
     * CommentAdapter. They stay null until a detail with at least one image has arrived.
     */
    String imageurl;
    String name;
    String neirong;
    /**
     * Balance parsed from the user-info response in the pay flow. The tv_chongzhi branch of
     * dialogListener truncates it to an int to work out the shortfall.
     */
    double minemoney;
    /**
     * Case price parsed in shownewPayDialog. It stays 0.0 until that dialog has been built once,
     * and tv_chongzhi reads it from here.
     */
    double price;
    String guanliurl;
    String user_id;
    String shareloginurl;
    Dialog qian;
    /**
     * Request code that onRequestPermissionsResult compares against to recognise this
     * storage-permission request.
     */
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;

    //下半部分
    private RadioButton case_detail_broserCount;
    private ImageView case_detail_headimg;
    private TextView case_detail_name;
    //上部分
    private TextView backTV;
    private ImageView ivRedMore;
    private RelativeLayout titleRL;
    private TextView titleTV;
    private View titleDividerV;

    private ObservableScrollView contentSV;
    private LinearLayout backLL;
    private LinearLayout rightLL;
    private TextView tvBack;
    private ImageView ivRedBack;
    private ImageView case_potrait;
    /**
     * Last parsed detail response. It is null until the first getData success and is replaced on
     * every reload. shownewPayDialog, showShareDialog and onRequestPermissionsResult check it for
     * null before reading it.
     */
    private Casees anliBean;
    String is_share = "0";
    /**
     * Container of the comment list. initBaseInfo shows or hides it from discuss_num on every
     * reload.
     */
    AutoLinearLayout pinglunqu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anli_detail);
        // With no "id" extra, id is null. It is then sent as a null request parameter, and string
        // concatenation inserts the text "null" into the links built from it.
        id = getIntent().getStringExtra("id");
        Log.d("GUANLIXIANGQING", "" + id);
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID, true);
        // Built from the id and handed to every CommentAdapter that getCommentList creates.
        guanliurl = "https://m.foodapp.example/case" + id;
        // initView must run first, because getData's callback, addListener and addScrollListener
        // all use view fields it assigns. getData and getCommentList only start requests, so their
        // results arrive later in callbacks and in either order.
        initView();
        getData();
        addListener();
        addScrollListener();
        getCommentList();
        // Runtime permission prompts exist from API 23; below that the manifest grant applies. The
        // answer comes back in onRequestPermissionsResult, which sets up the video again when the
        // permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE); // 申请写文件权限
            }
        }
        // Stored user id, read as an empty string when nobody has logged in, and used only to
        // build shareloginurl.
        user_id = SPUtil.getString(this.getActivity(), "user_id", "");
        shareloginurl = "https://api.foodapp.example/home/transmit/transmit?uid=" + user_id;
        // The layout draws its own title bar (rl_title), so the support action bar is hidden
        // whenever the theme supplies one.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    /**
     * Posts the case id and token, parses the body into Casees and passes it to initBaseInfo.
     * Likes, collects and sent comments all call this again, so counters and icons are always
     * rebuilt from a fresh detail rather than changed locally.
     */
    private void getData() {
        mShowDialog();
        // Without a stored session the token is an empty string, and the request is still sent
        // with it.
        String token = SPUtil.getString(this, "token", "");
        Log.d("BBB", "" + id);
        PostRequest post = ((PostRequest) OkGo.post("https://api.foodapp.example//home/case/detail").tag(this)
                .cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT));
        post.params("id", id);
        post.params("token", token);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading dialog closes before the status check, so it also closes on a
                // non-200 response. In that case anliBean and the views keep their previous
                // values.
                mDismissDialog();
                if (response.code() == 200) {
                    Gson gson = GlobalGSon.getInstance();
                    // Replacing anliBean here is what the pay dialog, the share sheet and the
                    // permission callback read afterwards.
                    anliBean = gson.fromJson(s, Casees.class);
                    initBaseInfo(anliBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        });
    }


    /**
     * Registers the fixed bottom-bar and title-bar views. The like and collect RadioButtons get
     * this listener in initBaseInfo instead, each time a detail is bound.
     */
    private void addListener() {
        backLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);
        payTV.setOnClickListener(this);
        zanLL.setOnClickListener(this);
        sendLL.setOnClickListener(this);

    }


    /**
     * Routes clicks by view id. ll_zan and case_detail_zanCount both call doZan, and ll_right,
     * iv_red_more and iv_black_more all open the share sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.case_detail_collectCount:
                getShouoCang();
                break;
            case R.id.case_detail_zanCount:
                doZan();
                break;
            case R.id.iv_red_more:
            case R.id.iv_black_more:
                showShareDialog();
                break;
            // Going through dealWithIntent lets the back button return to PanelHostActivity
            // whether or not that screen is still running.
            case R.id.ll_back:
                dealWithIntent();
                break;
            case R.id.ll_right:
                showShareDialog();
                break;
            case R.id.ll_send:
                // replyComment is the comment last chosen with reply, or null. After sending, the detail
                // is reloaded for the comment count and the list is reloaded too.
                Util.doPubRpy("2", id, commentET, replyComment, this, new Util.NetFinish() {
                    @Override
                    public void finish() {
                        replyComment = null;
                        getData();
                        Tip.showTip(CaseDetailActivity.this, "评论成功！");
                        getCommentList();
                    }
                });
                break;
            case R.id.ll_zan:
                doZan();
                break;
            // Pay button: the stored token is checked first. Code 1 means a valid session; 1000
            // opens login; any other code also opens login and shows a notice that the account was
            // signed in elsewhere.
            case R.id.tv_pay:
                String token = SPUtil.getString(this, "token", "");
                OkHttp3Utils.doGet("https://api.foodapp.example/home/my/index?token=" + token,
                        new GsonObjectCallback<TokenCode>() {

                            @Override
                            public void onUi(TokenCode orderObj) {
                                Log.d("WODETOKEN", "" + orderObj.getCode());
                                int code;
                                code = orderObj.getCode();
                                if (code == 1) {
                                    //会员直接查看，否则购买案例
                                    if (isvip == 1 || vip == 888) {
                                        // An empty video_url selects the web page; otherwise the
                                        // video player and its description are shown. Both
                                        // branches hide noPayLL and set all four views, so the
                                        // result does not depend on the previous state.
                                        if (video_url.equals("")) {
                                            video_jianjie.setVisibility(View.GONE);
                                            noPayLL.setVisibility(View.GONE);
                                            videoplayer.setVisibility(View.GONE);
                                            wv.setVisibility(View.VISIBLE);
                                        } else {
                                            video_jianjie.setVisibility(View.VISIBLE);
                                            noPayLL.setVisibility(View.GONE);
                                            videoplayer.setVisibility(View.VISIBLE);
                                            wv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Non-members: the user's balance is fetched first, and
                                        // the pay dialog is then opened with it.
                                        Util.getUserInfo(CaseDetailActivity.this, new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                mDismissDialog();
                                                if (response.code() == 200) {
                                                    Gson gson = GlobalGSon.getInstance();
                                                    User user = gson.fromJson(s, User.class);
                                                    //红豆余额
                                                    minemoney = Util.parseDouble(user.getData().getBalance());
                                                    shownewPayDialog(Util.parseDouble(user.getData().getBalance()));
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                mDismissDialog();
                                                super.onError(call, response, e);
                                            }
                                        });
                                    }
                                } else if (code == 1000) {
                                    Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    Tip.showTip(CaseDetailActivity.this, "您已在其他地方登陆，请重新登录！");
                                }
                            }

                            // A network failure of the token check has no visible effect, so the
                            // tap simply does nothing.
                            @Override
                            public void onFailed(Call call, IOException e) {

                            }
                        });
                break;
            default:
                break;
        }

    }

    /**
     * Builds the purchase dialog for the given balance. The main button's action depends on
     * moneyCount >= price. For example, price 30 with balance 20 gives the recharge action, while
     * balance 30 gives the buy action, because the comparison includes equality.
     */
    public void shownewPayDialog(final double moneyCount) {
        // Returns without showing anything while the detail is still loading, because the price
        // comes from anliBean.
        if (anliBean == null) {
            return;
        }
        // Stored in the field as well, because dialogListener's tv_chongzhi branch computes the
        // shortfall from it later.
        price = Util.parseDouble((anliBean.getData().getPrice()));
        final MynewDialog mynewDialog = new MynewDialog(this, R.style.edit_AlertDialog_style, "0", "1");
        mynewDialog.setTitle("查看案例");
        mynewDialog.setYuanjiaprice("案例价格 : " + price);
        mynewDialog.setHongdouyue("红豆余额 : " + moneyCount);
        if (moneyCount >= price) {
            mynewDialog.setOnanliListener(new MynewDialog.onanliListener() {
                @Override
                public void onanliClick() {
                    String token = SPUtil.getString(CaseDetailActivity.this, "token", "");
                    OkHttp3Utils.doGet("https://api.foodapp.example/home/my/index?token=" + token,
                            new GsonObjectCallback<TokenCode>() {

                                @Override
                                public void onUi(TokenCode orderObj) {
                                    Log.d("WODETOKEN", "" + orderObj.getCode());
                                    int code;
                                    code = orderObj.getCode();
                                    // The session is checked again right before buying, with the
                                    // same code handling as the pay button: 1 buys, 1000 opens
                                    // login, and any other code opens login with a notice.
                                    if (code == 1) {
                                        //购买案例
                                        Util.buyCase(CaseDetailActivity.this, new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                mDismissDialog();
                                                // Success of the HTTP call alone unlocks nothing:
                                                // the body must parse to a PayResult with code 1.
                                                // anliBean is not reloaded afterwards, so its
                                                // user_buy_status stays at its old value until the
                                                // next getData.
                                                PayResult payResult = GlobalGSon.getInstance().fromJson(s, PayResult.class);
                                                if (payResult != null && payResult.getCode() == 1) {
                                                    Tip.showTip(CaseDetailActivity.this, "支付成功");
                                                    if (video_url.equals("")) {
                                                        noPayLL.setVisibility(View.GONE);
                                                        wv.setVisibility(View.VISIBLE);
                                                        videoplayer.setVisibility(View.GONE);
                                                        video_jianjie.setVisibility(View.GONE);
                                                    } else {
                                                        video_jianjie.setVisibility(View.VISIBLE);
                                                        noPayLL.setVisibility(View.GONE);
                                                        wv.setVisibility(View.GONE);
                                                        videoplayer.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                mDismissDialog();
                                                super.onError(call, response, e);
                                            }
                                        }, id);
                                    } else if (code == 1000) {
                                        Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        Tip.showTip(CaseDetailActivity.this, "您已在其他地方登陆，请重新登录！");
                                    }
                                }

                                @Override
                                public void onFailed(Call call, IOException e) {

                                }
                            });

                }
            });

        } else {
            // Insufficient balance: the main button passes the balance as a string extra to
            // RechargeActivity and then finishes this page.
            mynewDialog.setOnanliListener(new MynewDialog.onanliListener() {
                @Override
                public void onanliClick() {
                    //去充值
                    Intent intent = new Intent(CaseDetailActivity.this, RechargeActivity.class);
                    intent.putExtra("money", "" + moneyCount);
                    startActivity(intent);
                    Tip.showTip(CaseDetailActivity.this, "红豆余额不足，请先充值");
                    finish();
                }
            });

        }
        mynewDialog.setOnBanlivipListener("年卡会员免费查看", new MynewDialog.onBanlivipListener() {
            @Override
            public void onbanlilick() {
                //点击按钮跳转区域和逻辑
                EasteatRouter.handvip(CaseDetailActivity.this);
            }
        });


        mynewDialog.setOnQuxiaoLisener("取消", new MynewDialog.onQuxiaoLisener() {
            @Override
            public void onquxiaoClick() {
                mynewDialog.dismiss();
            }
        });
        // The separate recharge button also opens RechargeActivity with the balance, but this page
        // stays open.
        mynewDialog.setOnChongzhiListener("去充值", new MynewDialog.onChongzhiListener() {
            @Override
            public void onchongzhiClick() {
                Intent intent = new Intent(CaseDetailActivity.this, RechargeActivity.class);
                intent.putExtra("money", "" + moneyCount);
                startActivity(intent);
            }
        });
        mynewDialog.show();
    }
    /**
     * Inflates the bottom share sheet, shows it and wires its buttons. Like, collect and cancel go
     * to dialogListener, which closes the sheet after acting. The share entry opens
     * ShareDialogUtils with the title and image from initBaseInfo and a link built from id.
     */
    public void showShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.fenxiangdialog, null);
        // The field is reassigned on each call, so dialogListener always dismisses the most
        // recently opened sheet.
        dialog = DialogUtil.createFullScreenBottomDialog(this, view);
        dialog.show();
        AutoLinearLayout ffxx = view.findViewById(R.id.ffxx);
        AutoLinearLayout ll_collect = view.findViewById(R.id.ll_collect);
        LinearLayout ll_zan = view.findViewById(R.id.ll_zan);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        ImageView iv_collect = view.findViewById(R.id.iv_collect);
        ImageView iv_zan = view.findViewById(R.id.iv_zan);
        // Uses anliBean when loaded, because the icons reflect the user's current like and collect
        // state.
        if (anliBean != null && anliBean.getData().getUser_collect_status() == 1){
            iv_collect.setBackgroundResource(R.mipmap.collect_pressed);
        }
        // Only the pressed state is set here. Each call inflates a new view, so a freshly inflated
        // sheet starts from the layout's default icons.
        if (anliBean != null && anliBean.getData().getUser_like_status() == 1){
            iv_zan.setBackgroundResource(R.mipmap.zan_pressed);
        }


        ll_zan.setOnClickListener(dialogListener);
        ll_collect.setOnClickListener(dialogListener);
        tv_cancle.setOnClickListener(dialogListener);
        ffxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name and imageurl are still null if sharing happens before the detail has
                // loaded.
                new ShareDialogUtils(CaseDetailActivity.this, R.style.DialogTheme, imageurl, name, "http://m.foodapp.example/pay/case?id=" + id, "我发现了一款开店案例").show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared handler for the share sheet's like, collect and cancel views and for the tv_chongzhi
     * and tv_pay ids. After the switch it dismisses the current dialog if there is one, including
     * for ids the switch ignores, such as cancel.
     */
    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_zan:
                    doZan();
                    break;
                case R.id.ll_collect:
                    getShouoCang();
                    break;
                // Shortfall: the balance is truncated to an int and subtracted from price, and the
                // difference is truncated again. For price 30.0 and balance 12.8 this gives 12,
                // then 18.0, sent as "18". A balance above the price gives a negative text: price
                // 10 and balance 15 give "-5".
                case R.id.tv_chongzhi:
                    int wholeMoney = (int) (minemoney);
                    double price1 = price;
                    double wholeMoneyValue = wholeMoney;
                    double v1 = price1 - wholeMoneyValue;
                    String priceses = String.valueOf((int) v1);
                    // The shortfall, the case id and distinction "2" are passed to
                    // ShoppingCookBookActivity, and this page finishes.
                    Intent intent = new Intent(CaseDetailActivity.this, ShoppingCookBookActivity.class);
                    intent.putExtra("priceses", priceses);
                    intent.putExtra("guanliid", id);
                    intent.putExtra("distinction", "2");
                    startActivity(intent);
                    finish();
                    break;
                // Same session check and purchase as the pay dialog, with the same view switching
                // when PayResult code is 1.
                case R.id.tv_pay:
                    String token = SPUtil.getString(CaseDetailActivity.this, "token", "");
                    OkHttp3Utils.doGet("https://api.foodapp.example/home/my/index?token=" + token,
                            new GsonObjectCallback<TokenCode>() {

                                @Override
                                public void onUi(TokenCode orderObj) {
                                    int code;
                                    code = orderObj.getCode();
                                    if (code == 1) {
                                        //购买案例
                                        Util.buyCase(CaseDetailActivity.this, new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                mDismissDialog();
                                                PayResult payResult = GlobalGSon.getInstance().fromJson(s, PayResult.class);
                                                if (payResult != null && payResult.getCode() == 1) {
                                                    Tip.showTip(CaseDetailActivity.this, "支付成功");
                                                    if (video_url.equals("")) {
                                                        video_jianjie.setVisibility(View.GONE);
                                                        noPayLL.setVisibility(View.GONE);
                                                        videoplayer.setVisibility(View.GONE);
                                                        wv.setVisibility(View.VISIBLE);
                                                    } else {
                                                        video_jianjie.setVisibility(View.VISIBLE);
                                                        noPayLL.setVisibility(View.GONE);
                                                        videoplayer.setVisibility(View.VISIBLE);
                                                        wv.setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                mDismissDialog();
                                                super.onError(call, response, e);
                                            }
                                        }, id);
                                    } else if (code == 1000) {
                                        Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(CaseDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        Tip.showTip(CaseDetailActivity.this, "您已在其他地方登陆，请重新登录！");
                                    }
                                }

                                @Override
                                public void onFailed(Call call, IOException e) {

                                }
                            });
                    break;
                default:
                    break;
            }
            // Runs after every case of the switch, so acting on the sheet also closes it.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    //收藏、点赞
    private void getShouoCang() {
        // Sends a collect request for this case with category "2". On success it reloads the whole
        // detail, so the collect count and the sheet's collect icon follow the server. The
        // response body is not inspected.
        Util.pubColl(this, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mDismissDialog();
                getData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        }, id, "2");
    }

    private void doZan() {
        // Sends a like for this case and reloads the detail on success. initBaseInfo then resets
        // the like counter and the zanIV icon from the returned like status.
        Util.pubLike(this, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mDismissDialog();
                getData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        }, id, "2");
    }

    /**
     * Video address from the last detail. An empty string selects the web-page body in
     * initBaseInfo and in all purchase callbacks. The field is null until the first detail
     * arrives.
     */
    private String video_url;

    /**
     * Copies a parsed detail into the views. It runs after every getData success, so the comment
     * area, like icon and body visibility are each set explicitly for both states rather than
     * relying on the layout's defaults.
     */
    public void initBaseInfo(Casees wenda) {
        video_url = wenda.getData().getVideo();
        // The loop leaves imageurl at the last image; name and neirong receive the same values on
        // every pass. An empty image list skips the loop and keeps whatever values were there
        // before.
        for (int i = 0; i < wenda.getData().getImages().size(); i++) {
            name = wenda.getData().getTitle();
            neirong = wenda.getData().getDescription();
            imageurl = wenda.getData().getImages().get(i).getImage();
        }
        // Video cases set up the player here, on every reload. videostart reads the first image as
        // the thumbnail, so it expects a non-empty image list.
        if (wenda.getData().getVideo().equals("")) {
            case_information_tv.setText("案例简介");
        } else {
            videostart(wenda);
            video_jianjie.setText(wenda.getData().getDescription());
            case_information_tv.setText("视频简介");
        }
        isvip = wenda.getData().getIsmember();
        vip = wenda.getData().getUser_vip();
        Log.d("测试vip", "" + wenda.getData().getUser_vip());
        // Members (ismember 1 or user_vip 888) get a different pay-button image. The same test
        // lets onClick show the content without a purchase.
        if (wenda.getData().getIsmember() == 1 || wenda.getData().getUser_vip() == 888) {
            payTV.setImageResource(R.mipmap.btn_niakavipanli);
        } else {
            payTV.setImageResource(R.mipmap.btn_yueduquanwenanli);
        }

        // The header image is loaded from the first image, only when the list is non-null and
        // non-empty.
        if (wenda.getData() != null && wenda.getData().getImages() != null && wenda.getData().getImages().size() > 0) {
            ImageUtil.loadImagView(this, wenda.getData().getImages().get(0).getImage(), case_detail_headimg);
        }
        ImageUtil.loadCircleImageView(this, wenda.getData().getCreate_user().getAvatar_image(), case_potrait);
        anliValueTV.setText(wenda.getData().getDescription());
        // A null username falls back to a fixed shop name.
        if (wenda.getData().getCreate_user().getUsername() != null) {
            case_detail_name.setText("" + wenda.getData().getCreate_user().getUsername());
        } else {
            case_detail_name.setText("味道小馆");
        }
        case_detail_title.setText(wenda.getData().getTitle());
        case_detail_time.setText(Util.mill2Date(wenda.getData().getCreate_time()));
        case_detail_broserCount.setText("" + wenda.getData().getView_number());
        case_detail_collectCount.setText("" + wenda.getData().getCollect_number());
        // setOnClickListener replaces the previous listener, so re-registering on each reload does
        // not stack handlers.
        case_detail_collectCount.setOnClickListener(this);
        case_detail_tvComment.setText("" + wenda.getData().getDiscuss_num());
        case_detail_zanCount.setText("" + wenda.getData().getLike_number());
        case_detail_zanCount.setOnClickListener(this);

        // The comment area is hidden when there are no comments and shown again on a later reload
        // with comments.
        if (wenda.getData().getDiscuss_num() == 0) {
            pinglunqu.setVisibility(View.GONE);
        } else {
            pinglunqu.setVisibility(View.VISIBLE);
        }

        // Both states are set, so a reload after unliking clears the pressed icon.
        if (1 == wenda.getData().getUser_like_status()) {
            zanIV.setBackgroundResource(R.mipmap.zan_pressed);
        } else {
            zanIV.setBackgroundResource(R.mipmap.zan_normal);
        }
        // user_buy_status 1 means already bought: the body is shown, as the web page or the video
        // depending on whether video is empty. Otherwise only the locked panel is visible, even
        // for members, who unlock it through the pay button.
        if (wenda.getData().getUser_buy_status() == 1) {
            if (wenda.getData().getVideo().equals("")) {
                noPayLL.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
                videoplayer.setVisibility(View.GONE);
                video_jianjie.setVisibility(View.GONE);
            } else {
                videoplayer.setVisibility(View.VISIBLE);
                noPayLL.setVisibility(View.GONE);
                wv.setVisibility(View.GONE);
                video_jianjie.setVisibility(View.VISIBLE);
            }
        } else {
            video_jianjie.setVisibility(View.GONE);
            videoplayer.setVisibility(View.GONE);
            noPayLL.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
        }
    }

    /**
     * Public way to close the page with the same return-to-PanelHostActivity handling that the
     * back button uses.
     */
    public void closePage() {
        dealWithIntent();
    }

    /**
     * Looks up every view and configures the WebView. The callbacks write to these fields; for
     * example, initBaseInfo sets case_information_tv, videoplayer and video_jianjie, which are
     * assigned here.
     */
    private void initView() {
        //视频简介
        case_information_tv = (TextView) findViewById(R.id.case_information_tv);
        videoplayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        // Sets the player library's static WIFI_TIP_DIALOG_SHOWED flag, which is a class field
        // shared by every player in the process.
        JZVideoPlayerStandard.WIFI_TIP_DIALOG_SHOWED = true;
        video_jianjie = (TextView) findViewById(R.id.video_jianjie);
        //上面
        case_detail_title = (TextView) findViewById(R.id.case_detail_title);
        case_potrait = (ImageView) findViewById(R.id.case_potrait);
        case_detail_time = (TextView) findViewById(R.id.case_detail_time);
        case_detail_name = (TextView) findViewById(R.id.case_detail_name);
        case_detail_tvComment = (RadioButton) findViewById(R.id.case_detail_tvComment);
        //下面
        case_detail_headimg = (ImageView) findViewById(R.id.case_detail_headimg);
        case_detail_zanCount = (RadioButton) findViewById(R.id.case_detail_zanCount);
        case_detail_broserCount = (RadioButton) findViewById(R.id.case_detail_broserCount);
        case_detail_collectCount = (RadioButton) findViewById(R.id.case_detail_collectCount);
        wv = (WebView) findViewById(R.id.wv_detail);
        final WebSettings webSettings = wv.getSettings();
        // Text is scaled to 90 percent and decoded as UTF-8, with JavaScript and DOM storage
        // enabled for the loaded page.
        webSettings.setTextZoom(90);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The test is strictly greater than LOLLIPOP, so mixed-content compatibility mode applies
        // from API 22, and API 21 keeps the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            wv.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv.getSettings().setBlockNetworkImage(false);
        wv.setWebChromeClient(new WebChromeClient());
        //设置不用系统浏览器打开,直接显示在当前Webview
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is reloaded into this same WebView, and returning true stops
                // the default handling.
                view.loadUrl(url);
                return true;

            }
        });
        // The body page receives the token and case id as query parameters. It starts loading
        // here; its visibility is set separately by initBaseInfo and the purchase callbacks.
        String shareurl = "https://api.foodapp.example/Public/html/anli.html?token=" + SPUtil.getString(CaseDetailActivity.this, "token", "") + "&id=" + id;
        Log.d("sdadsd", "id=" + id);
        wv.loadUrl(shareurl);

        titleRL = (RelativeLayout) findViewById(R.id.rl_title);
        backTV = (TextView) findViewById(R.id.tv_back);
        titleTV = (TextView) findViewById(R.id.tv_title);
        titleDividerV = findViewById(R.id.v_divider);

        contentSV = (ObservableScrollView) findViewById(R.id.sv_content);

        backLL = (LinearLayout) findViewById(R.id.ll_back);
        rightLL = (LinearLayout) findViewById(R.id.ll_right);

        // backTV and tvBack both refer to the tv_back view. The scroll listener sets its colour
        // through one field and its visibility through the other.
        ivRedBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        tvBack = (TextView) ViewUtil.findById(this, R.id.tv_back);
        ivRedMore = (ImageView) ViewUtil.findById(this, R.id.iv_red_more);
        ivBlackMore = (ImageView) ViewUtil.findById(this, R.id.iv_black_more);
        ivRedBack.setOnClickListener(this);
        ivRedMore.setOnClickListener(this);
        ivBlackMore.setOnClickListener(this);


        noPayLL = (LinearLayout) findViewById(R.id.ll_no_pay);
        anliValueTV = (TextView) findViewById(R.id.tv_question_value);
        payTV = (ImageView) findViewById(R.id.tv_pay);
        payTV.setOnClickListener(this);

        commentSL = (ScrollListview) findViewById(R.id.sl_comments);

        zanLL = (LinearLayout) findViewById(R.id.ll_zan);
        commentET = (EditText) findViewById(R.id.et_comment);
        sendLL = (LinearLayout) findViewById(R.id.ll_send);

        zanIV = (ImageView) findViewById(R.id.iv_zan);

        pinglunqu = (AutoLinearLayout) findViewById(R.id.pinglunqu);
    }

    /**
     * 滚动监听
     */
    private void addScrollListener() {
        // Fades the title bar in as the content scrolls, with alpha = y / 600 × 255: y = 150 gives
        // 63 and y = 300 gives 127. Up to 290 the black more icon shows and the back text hides;
        // from 291 to 600 the red icon and back text show. Above 600, and also for negative y,
        // every colour is fully opaque and the icons keep their last visibility.
        contentSV.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LoggerUtils.e(TAG, "y:" + y);
                if (y >= 0 && y <= 290) {
                    titleRL.setBackgroundColor(Color.argb((int) ((((float) y) / 600) * 255), 255, 255, 255));
                    titleTV.setTextColor(Color.argb((int) ((((float) y) / 600) * 255), 50, 50, 50));
                    backTV.setTextColor(Color.argb((int) ((((float) y) / 600) * 255), 0, 0, 0));
                    titleDividerV.setBackgroundColor(Color.argb((int) ((((float) y) / 600) * 255), 210, 210, 210));
                    ivBlackMore.setVisibility(View.VISIBLE);
                    ivRedMore.setVisibility(View.GONE);
                    tvBack.setVisibility(View.GONE);
                } else if (y > 290 && y <= 600) {
                    ivBlackMore.setVisibility(View.GONE);
                    ivRedMore.setVisibility(View.VISIBLE);
                    tvBack.setVisibility(View.VISIBLE);
                    titleRL.setBackgroundColor(Color.argb((int) ((((float) y) / 600) * 255), 255, 255, 255));
                    titleTV.setTextColor(Color.argb((int) ((((float) y) / 600) * 255), 50, 50, 50));
                    backTV.setTextColor(Color.argb((int) ((((float) y) / 600) * 255), 0, 0, 0));
                    titleDividerV.setBackgroundColor(Color.argb((int) ((((float) y) / 600) * 255), 210, 210, 210));
                } else {
                    titleRL.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    titleTV.setTextColor(Color.argb(255, 50, 50, 50));
                    backTV.setTextColor(Color.argb(255, 0, 0, 0));
                    titleDividerV.setBackgroundColor(Color.argb(255, 210, 210, 210));
                }
            }
        });
    }

    /**
     * Loads up to 100 comments from offset 0 for label "2" and this case. Each call builds a new
     * CommentAdapter, so a reload after sending rebinds the whole list together with its reply and
     * item listeners.
     */
    private void getCommentList() {
        mShowDialog();
        SPUtil.getString(this, "token", "");
        PostRequest param = (PostRequest) OkGo.post("https://api.foodapp.example/home/discuss/getDiscussData")
                .tag(this).cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT);
        param.params("label", "2");
        param.params("type_id", id);
        param.params("start", "0");
        param.params("num", "100");
        param.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mDismissDialog();
                if (response.code() == 200) {
                    Gson gson = GlobalGSon.getInstance();
                    Comment comment = gson.fromJson(s, Comment.class);
                    // Both requests start together in onCreate, so the title, description and
                    // image handed to the adapter can still be null if the comments arrive before
                    // the detail.
                    CommentAdapter adapter = new CommentAdapter(CaseDetailActivity.this, comment.getData(), guanliurl, imageurl, neirong, name);
                    commentSL.setAdapter(adapter);

                    adapter.setReplyClickListener(new OnReplyClickListener() {
                        @Override
                        public void onReplyClick(Comment.DataBean com) {
                            // Stores the chosen comment for the next send and calls
                            // openInputMethod with the commenter's user name.
                            replyComment = com;
                            Util.openInputMethod(commentET, com.getUser_name());
                        }
                    });
                    adapter.setmItemOnClickListener(new CommentAdapter.ItemOnClickListener() {
                        @Override
                        public void itemOnClickListener(View v) {
                            // The item action only shows a tip, which depends on whether a user is
                            // logged in.
                            if (SPUtil.isUerLogin(CaseDetailActivity.this)) {
                                Tip.showTip(CaseDetailActivity.this, "分享");
                            } else {
                                Tip.showTip(CaseDetailActivity.this, "登录后可分享");
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Video views used by initBaseInfo and the purchase callbacks; they are assigned in initView.
     */
    private TextView case_information_tv;
    private JZVideoPlayerStandard videoplayer;
    private TextView video_jianjie;

    /**
     * Plays the case video through the app's HttpProxyCacheServer, passing the player the proxy
     * URL instead of the original address. The isCached check only writes a log line. Glide loads
     * the first image of the case as the thumbnail.
     */
    private void videostart(Casees wenda) {
        HttpProxyCacheServer proxy = EastEatApplication.getProxy(CaseDetailActivity.this);
        String path = proxy.getProxyUrl(wenda.getData().getVideo());
        if (proxy.isCached(wenda.getData().getVideo())) {
            Log.i("aaaa", "已缓存");
        } else {
            Log.i("aaaa", "未缓存");
        }
        Log.i("aaaapath", path);
        videoplayer.setUp(path, 0, wenda.getData().getTitle());
        Glide.with(this).load(wenda.getData().getImages().get(0).getImage()).into(videoplayer.thumbImageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the player library's static releaseAllVideos every time the page pauses, covering
        // every player rather than only this one.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the storage permission is granted and a detail is already loaded, videostart runs
        // again for anliBean and sets the player up anew.
        if (requestCode == MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE) {
            // 数据可能尚未加载完成
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && anliBean != null) {
                //同意给软件读写权限之后，操作代码部分在这里
                videostart(anliBean);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player library gets the back key first, and the key is consumed when it reports
            // true. Otherwise dealWithIntent handles leaving, and the method returns false.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            dealWithIntent();
        }

        return false;
    }

    //检测程序是否在运行
    private boolean isExsitMianActivity(Class<?> cls) {
        // Resolves the class to a component, then scans up to 10 running tasks for one whose base
        // activity is that component. It returns false when the class does not resolve or when no
        // task matches.
        Intent intent = new Intent(this, cls);
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if (cn != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> infos = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo info : infos) {
                if (info.baseActivity.equals(cn)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void dealWithIntent() {
        // When PanelHostActivity is not the base of any listed task, it is started before
        // finishing, so leaving this page lands there.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            //如果存在，直接finish的就可以了。
            finish();
        } else {
            //否则就开启新的Activity。
            Intent newIntent = new Intent(this, PanelHostActivity.class);
            startActivity(newIntent);
            finish();
        }
    }

    /**
     * Returns the fixed value 15 and takes no input.
     */
    private int getMoneyCount(){
        int count = 15;
        return count;
    }


}

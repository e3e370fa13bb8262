/*
 * Lists the magazine issues for one artist or sauce entry, decides from server-side purchase and
 * vip flags whether each issue may be opened, and runs a purchase through Alipay or WeChat Pay.
 * onCreate reads the intent extras, and the presenter is asked for the list on the sauce route
 * when sauceid is "3" and on the artist route otherwise; its callbacks fill the access fields and
 * show or hide the bottom purchase bar. A tap re-checks the token with the server, then opens
 * MagazineDetailActivity and records the index in mNext, which onNext later steps through. A
 * purchase goes order request, then payment info for the chosen method, then the payment SDK, then
 * a server status check whose answer arrives in getPayStatusResult.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ArtistDetailBean;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineWechatOrderResultBean;
import com.priritra.dfmeishi.bean.home.SauceBean;
import com.priritra.dfmeishi.bean.pay.AliSucessResult;
import com.priritra.dfmeishi.bean.pay.AuthResult;
import com.priritra.dfmeishi.bean.MagazineAliPayBean;
import com.priritra.dfmeishi.bean.pay.PayResult;
import com.priritra.dfmeishi.bean.pay.PayResultByServer;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.ArtistPresenterlmpl;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.IArtistPresenter;
import com.priritra.dfmeishi.module.home.ceshi.artistmap.IArtistView;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ShareDialogUtils;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.ArtistDetailsEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazineDetailEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazinrMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistDetailsActivity extends FireflyMvpActivity<IArtistPresenter> implements IArtistView, View.OnClickListener {

    @BindView(R.id.back_left)
    LinearLayout backLeft;
    @BindView(R.id.e_book_share)
    ImageView eBookShare;
    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.artistd_detail_rv)
    RecyclerView artistdDetailRv;
    @BindView(R.id.artistd_detail_huiyuan)
    ImageView artistdDetailHuiyuan;
    @BindView(R.id.artistd_detail_danben)
    ImageView artistdDetailDanben;
    @BindView(R.id.artistd_detail_bottom)
    RelativeLayout artistdDetailBottom;
    @BindView(R.id.artist_detail_fl)
    FrameLayout artistDetailFl;

    /**
     * Id from the intent extra "artistid", used for the list request, the order and payment calls
     * and the share link.
     */
    private String artistid;
    /**
     * Selects the route everywhere: "3" means the sauce calls, any other value the artist calls;
     * equals is called on it directly, so the intent is expected to carry it.
     */
    private String sauceid;
    private String artistitle;
    /**
     * Title of the issue to highlight and scroll to, matched against each list item's title.
     */
    private String name;
    private NewEBookCatalogListAdapter newEBookCatalogListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Receives every issue title each time setartistlist runs.
     */
    ArrayList<String> homeArtistBeanArrayList = new ArrayList<>();
    private MyDialog mMyDialog;
    ImageView ebook_head_;
    private String user_id;
    /**
     * ismonth, istiyan and istiyanmagazine come from the artist response; together they form the
     * last rule in the access ladder.
     */
    private int ismonth;
    private int istiyan;
    private String token;
    private int istiyanmagazine;
    private String price;
    /**
     * 1 means the user owns this entry, which opens every issue on both routes.
     */
    private int isbuy;
    /**
     * Vip level from the server; 1 and 888 open every issue on both routes, 4 and 6 also on the
     * artist route, and 2 or 3 only together with a matching kind.
     */
    private int uservip;
    private ImageView ebook_head_img;
    private TextView ebook_head_title;
    private TextView ebook_head_qishu;
    private String magazinedetailid;
    /**
     * Snapshot of the adapter data taken when an item is tapped; onNext walks it, so it is only
     * filled after a tap.
     */
    private List<ArtistDetailBean.DataBean.MagazineListBean> magazineList;
    private List<SauceBean.DataBean.MagazineListBean> magazineLists;
    /**
     * Index of the issue last opened in the detail screen, -1 until a tap opens one.
     */
    private int mNext = -1;

    private ImageView weixinPay, zhifubaoPay;
    private Dialog dialog;
    private ImageView chongzhi_dialog_finish;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Pay-type codes passed to checkPayStauts, telling the server which channel to verify.
     */
    private static final int ALIPAY = 1;
    private IWXAPI iwxapi;
    private static final int WECHATPAY = 2;
    /**
     * Exactly one of these is true at a time; Alipay is the default and showBottomDialog resets to
     * it.
     */
    private boolean isWeixinPay = false;
    private boolean isAliPay = true;
    /**
     * Order number saved from the WeChat order, needed for the server check once WeChat reports
     * success.
     */
    private String wxPayno;
    private View inflate;
    private Dialog share_dialog;
    private TextView share_wx_pyq_tv;
    private TextView share_wx_tv;
    private TextView finish_dialog_tv;
    private TextView querenzhifu_bt;
    /**
     * Subscription access needs both values: subscribe == 1 from the response and sub equal to "1"
     * on the first magazine_kind entry.
     */
    private String sub;
    private int subscribe;
    /**
     * Row highlighted by the previous setsaucelist call, so it can be redrawn without the
     * highlight.
     */
    private int last_time_position = -1;
    private String shareimg;
    // 如果为true，则用户已登录
    private boolean isLogin;
    private String type;
    /**
     * Integer form of the first magazine_kind entry's kind; uservip 2 with kind 0, or uservip 3
     * with kind 1, grants access.
     */
    private int kind;

    @Override
    protected IArtistPresenter createPresenter() {
        return new ArtistPresenterlmpl(this);
    }

    /**
     * Created on the main thread without an explicit Looper, so handleMessage runs there;
     * doAlipay's worker thread posts the SDK result map here because toasts and presenter calls
     * must run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    ;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    ;


                    String resultStatus = payResult.getResultStatus();
                    ;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.d("VBFGHN", "" + getIntent().getStringExtra("orserid"));
                        Tip.showTip(ArtistDetailsActivity.this, "支付宝支付成功");
                        EventBus.getDefault().post(new MagazinrMessage("success"));
                        // Reloads the list so the access fields and the bottom bar reflect the
                        // purchase; the posted MagazinrMessage also reaches onMagazinrMessage,
                        // which requests the same list again.
                        if (sauceid.equals("3")) {
                            presenter.getsaucemeter(artistid, user_id);
                        } else {
                            presenter.getartistparameter(artistid, user_id);
                        }
                        //重新请求当前页面，并刷新了阅读的权限。
                        AliSucessResult aliSucessResult = GsonUtil.getInstance().json2Bean(payResult.getResult(), AliSucessResult.class);
                        // out_trade_no is taken from the SDK's synchronous result JSON and sent to
                        // the server together with ALIPAY for verification.
                        String out_trade_no = aliSucessResult.getAlipay_trade_app_pay_response().getOut_trade_no();

                        //到服务端去验证这笔订单
                        presenter.checkPayStauts(out_trade_no, ALIPAY);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ArtistDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ArtistDetailsActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ArtistDetailsActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_details);
        // Views are bound before any of them is used below; the WeChat API and the EventBus
        // registration made next are both undone in onDestroy.
        ButterKnife.bind(this);
        iwxapi = WXAPIFactory.createWXAPI(ArtistDetailsActivity.this, EasteatKey.WECHAT_APP_ID, true);
        iwxapi.registerApp(EasteatKey.WECHAT_APP_ID);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        artistid = intent.getStringExtra("artistid");
        sauceid = intent.getStringExtra("sauceid");
        name = intent.getStringExtra("name");

        // Read once here and used for the order request; the item-click check reads the token
        // again from SPUtil on every tap.
        token = SPUtil.getString(ArtistDetailsActivity.this, "token", "");

        linearLayoutManager = new LinearLayoutManager(this);
        newEBookCatalogListAdapter = new NewEBookCatalogListAdapter();
        newEBookCatalogListAdapter.setName(name);
        artistdDetailRv.setLayoutManager(linearLayoutManager);
        artistdDetailRv.setAdapter(newEBookCatalogListAdapter);

        setTranslucentStatus(true);
        // With a translucent status bar the content would draw under it, so the top frame is
        // padded by the status bar height.
        artistDetailFl.setPadding(0, getStatusBarHeight(), 0, 0);

        Log.d("asasdadadad", artistid + "");
        artistitle = intent.getStringExtra("artistitle");
        user_id = SPUtil.getString(ArtistDetailsActivity.this, "user_id", "");
        Log.d("kjdajsdhakjdhsja", sauceid + "");
        artistDetailTv.setText(artistitle);
        // First list request; onResume issues the same request, so on first start both run and the
        // later response overwrites the earlier one.
        if (sauceid.equals("3")) {
            presenter.getsaucemeter(artistid, user_id);
        } else {
            presenter.getartistparameter(artistid, user_id);
        }
        // Each tap first asks the server whether the stored token is still valid: code 1 continues
        // to the access checks, 1000 opens login, and any other code opens login with a "logged in
        // elsewhere" tip. If the request fails, the tap has no visible effect.
        newEBookCatalogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // On the sauce route only ownership (isbuy == 1) or uservip == 1 opens the issue;
                // everything else shows a purchase tip.
                if (sauceid.equals("3")) {
                    OkHttp3Utils.doGet("https://api.example/home/my/index?token=" + SPUtil.getString(ArtistDetailsActivity.this, "token", ""), new GsonObjectCallback<TokenCode>() {
                        @Override
                        public void onUi(TokenCode tokenCode) {
                            int code = tokenCode.getCode();
                            // Kept so onNext can move to neighbouring issues after the detail
                            // screen opens.
                            magazineList = newEBookCatalogListAdapter.getData();
                            if (code == 1) {
                                if (isbuy == 1) {
                                    // Records which issue is open so next and previous requests
                                    // from the detail screen start here.
                                    mNext = position;
                                    Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                    intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                    intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                    startActivity(intent);
                                } else {
                                    if (uservip == 1) {
                                        mNext = position;
                                        Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                        intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                        intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                        startActivity(intent);
                                    } else {
                                        Tip.showTip(ArtistDetailsActivity.this, "购买后即可查看");
                                    }
                                }
                            } else if (code == 1000) {
                                Intent intent = new Intent(ArtistDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ArtistDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                                Tip.showTip(ArtistDetailsActivity.this, "您已在其他地方登陆，请重新登录！");
                            }

                        }

                        @Override
                        public void onFailed(Call call, IOException e) {

                        }
                    });
                } else {
                    // On the artist route the checks run in the same order as the bottom-bar
                    // ladder in setartistlist, so an issue opens exactly when that bar is hidden.
                    OkHttp3Utils.doGet("https://api.example/home/my/index?token=" + SPUtil.getString(ArtistDetailsActivity.this, "token", ""), new GsonObjectCallback<TokenCode>() {
                        @Override
                        public void onUi(TokenCode tokenCode) {
                            int code = tokenCode.getCode();


                            magazineList = newEBookCatalogListAdapter.getData();
                            if (code == 1) {
                                if (isbuy == 1) {
                                    mNext = position;
                                    Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                    intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                    intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                    startActivity(intent);
                                } else {
                                    // These vip levels open every issue regardless of kind or
                                    // subscription.
                                    if (uservip == 888 || uservip == 1 || uservip == 4 || uservip == 6) {
                                        mNext = position;
                                        Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                        intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                        intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                        startActivity(intent);
                                    } else {

                                        if (subscribe == 1 && sub.equals("1")) {
                                            mNext = position;
                                            Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                            intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                            intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                            startActivity(intent);
                                        } else {

                                            // Example: uservip 2 with kind 0 opens here; uservip 2
                                            // with kind 1 falls through to the ismonth and istiyan
                                            // check.
                                            if (uservip == 2 && kind == 0) {
                                                mNext = position;
                                                Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                                intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                                intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                                startActivity(intent);
                                            } else {
                                                if (uservip == 3 && kind == 1) {
                                                    mNext = position;
                                                    Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                                    intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                                    intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                                    startActivity(intent);
                                                } else {
                                                    // Example: ismonth 1 and istiyanmagazine 0 still
                                                    // shows the purchase tip; the trial or monthly flag
                                                    // only helps when istiyanmagazine is 1.
                                                    if (ismonth == 1 || istiyan == 1) {
                                                        if (istiyanmagazine == 1) {
                                                            mNext = position;
                                                            Intent intent = new Intent(ArtistDetailsActivity.this, MagazineDetailActivity.class);
                                                            intent.putExtra("magazinedetailid", newEBookCatalogListAdapter.getData().get(position).getId());
                                                            intent.putExtra("pagetitle", newEBookCatalogListAdapter.getData().get(position).getTitle());
                                                            startActivity(intent);
                                                        } else {
                                                            Tip.showTip(ArtistDetailsActivity.this, "购买后即可观看");
                                                        }
                                                    } else {
                                                        Tip.showTip(ArtistDetailsActivity.this, "购买后即可观看");
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (code == 1000) {
                                Intent intent = new Intent(ArtistDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ArtistDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                                Tip.showTip(ArtistDetailsActivity.this, "您已在其他地方登陆，请重新登录！");
                            }

                        }

                        @Override
                        public void onFailed(Call call, IOException e) {

                        }
                    });
                }
            }
        });

    }

    /**
     * Index of the last item whose title equals name; it keeps its previous value, starting at -1,
     * when no title matches.
     */
    private int matching_position = -1;


    @Override
    public void setartistlist(ArtistDetailBean artistDetailBean) {
        // Every per-entry flag (kind, subscribe, cover) is read from the first magazine_kind
        // element, so the response must contain at least one.
        List<ArtistDetailBean.DataBean.MagazineKindBean> magazine_kind = artistDetailBean.getData().getMagazine_kind();
        type = magazine_kind.get(0).getKind();

        if (sauceid.equals("1") || sauceid.equals("2")) {

        } else if (sauceid.equals("0")) {
            if (type.equals("1")) {

            }
        }
        shareimg = artistDetailBean.getData().getMagazine_kind().get(0).getCover_pic();
        istiyanmagazine = artistDetailBean.getData().getIstiyanmagazine();
        istiyan = artistDetailBean.getData().getIstiyan();
        ismonth = artistDetailBean.getData().getIsmonth();
        sub = artistDetailBean.getData().getMagazine_kind().get(0).getSubscribe();
        subscribe = artistDetailBean.getData().getSubscribe();
        uservip = artistDetailBean.getData().getUser_vip();
        isbuy = artistDetailBean.getData().getIsbuy();

        // Replaces the list, then scans every item so the last title equal to name decides the
        // position that is redrawn and scrolled to the top.
        newEBookCatalogListAdapter.setNewData(artistDetailBean.getData().getMagazine_list());
        for (int i = 0; i < newEBookCatalogListAdapter.getData().size(); i++) {
            ArtistDetailBean.DataBean.MagazineListBean magazineListBean = newEBookCatalogListAdapter.getData().get(i);
            if (name.equals(magazineListBean.getTitle())) {
                matching_position = i;
            }
        }
        newEBookCatalogListAdapter.notifyItemChanged(matching_position);
        linearLayoutManager.scrollToPositionWithOffset(matching_position, 0);
        // Integer.parseInt throws NumberFormatException when kind is not numeric.
        kind = Integer.parseInt(artistDetailBean.getData().getMagazine_kind().get(0).getKind());
        price = String.valueOf(artistDetailBean.getData().getPrice());

        // The bar is hidden as soon as any access rule grants the whole entry. Example: uservip 0,
        // isbuy 0, subscribe 1, sub "0", kind 0, ismonth 0, istiyan 0 passes no rule, so the bar
        // is shown.
        if (uservip == 888 || isbuy == 1 || uservip == 1 || uservip == 4 || uservip == 6) {
            artistdDetailBottom.setVisibility(View.GONE);
        } else {
            if (subscribe == 1 && sub.equals("1")) {
                artistdDetailBottom.setVisibility(View.GONE);
            } else {
                if (uservip == 2 && kind == 0) {
                    artistdDetailBottom.setVisibility(View.GONE);
                } else {
                    if (uservip == 3 && kind == 1) {
                        artistdDetailBottom.setVisibility(View.GONE);
                    } else {
                        if (ismonth == 1 || istiyan == 1) {
                            if (istiyanmagazine == 1) {
                                artistdDetailBottom.setVisibility(View.GONE);
                            } else {
                                artistdDetailBottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            artistdDetailBottom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Besides collecting titles, this leaves magazinedetailid holding the id of the last issue
        // in the list.
        for (int j = 0; j < artistDetailBean.getData().getMagazine_list().size(); j++) {
            String title = artistDetailBean.getData().getMagazine_list().get(j).getTitle();
            magazinedetailid = artistDetailBean.getData().getMagazine_list().get(j).getId();
            homeArtistBeanArrayList.add(title);
            Log.d("adasdasdadadqweq", artistDetailBean.getData().getMagazine_list().get(j).getTitle());
        }

    }

    @Override
    public void setsaucelist(ArtistDetailBean sauceBean) {
        if (sauceid.equals("1")) {

        } else if (sauceid.equals("2")) {

        }
        shareimg = sauceBean.getData().getMagazine_kind().get(0).getCover_pic();

        newEBookCatalogListAdapter.setNewData(sauceBean.getData().getMagazine_list());

        // Sets the matching flag on every item, not only the hit, so a highlight from an earlier
        // load is cleared on the item itself.
        for (int i = 0; i < newEBookCatalogListAdapter.getData().size(); i++) {
            ArtistDetailBean.DataBean.MagazineListBean magazineListBean = newEBookCatalogListAdapter.getData().get(i);
            Log.d("XXX","" + name);
            if (name.equals(magazineListBean.getTitle())) {
                matching_position = i;
                magazineListBean.setMatching(true);
            }else{
                magazineListBean.setMatching(false);
            }
        }
        // Redraws the row highlighted last time before the new one, so both the old and the new
        // row reflect their flags.
        if (last_time_position != -1) {
            newEBookCatalogListAdapter.notifyItemChanged(last_time_position);
        }
        last_time_position = matching_position;//刷新的position
        newEBookCatalogListAdapter.notifyItemChanged(last_time_position);//刷新
        linearLayoutManager.scrollToPositionWithOffset(matching_position, 0);

        // Stacking from the end makes the list fill from the bottom when it is shorter than the
        // screen.
        linearLayoutManager.setStackFromEnd(true);

        price = String.valueOf(sauceBean.getData().getPrice());
        isbuy = sauceBean.getData().getIsbuy();
        uservip = sauceBean.getData().getUser_vip();

        // The sauce route uses a narrower rule than the artist route: the bar is shown unless the
        // entry is owned or uservip is 1 or 888.
        if (isbuy != 1 && uservip != 1 && uservip != 888) {
            artistdDetailBottom.setVisibility(View.VISIBLE);
        } else {
            artistdDetailBottom.setVisibility(View.GONE);
        }

    }


    @Override
    public void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean) {
        Log.d("sadsasdadsadw", magazineOrderBean.getCode() + "");
        // Only a created order (code 1) moves on to fetch payment data for the method chosen in
        // the dialog; any other code ends the flow silently.
        if (magazineOrderBean.getCode() == 1) {
            if (isAliPay) {
                //调用阿里支付
                presenter.getMagazineAIliInfo(artistid, user_id, price);
            } else if (isWeixinPay) {
                //调用微信支付
                presenter.getMagazineWeachtInfo(artistid, user_id, price);
            }
        }
    }

    @Override
    public void getMagaziineWechatOrder(MagazineWechatOrderResultBean bean) {
        // Copies the server's prepay fields into a PayReq for the WeChat SDK; the outcome comes
        // back later through getWechatResult.
        if (bean != null && bean.getX() != null) {
            PayReq request = new PayReq();
            //保存
            wxPayno = bean.getPay_no();
            request.appId = bean.getX().getAppid();
            request.packageValue = bean.getX().getPackageX();
            request.partnerId = bean.getX().getPartnerid();
            request.prepayId = bean.getX().getPrepayid();
            request.sign = bean.getX().getSign();
            request.nonceStr = bean.getX().getNoncestr();
            request.timeStamp = String.valueOf(bean.getX().getTimestamp());

            iwxapi.sendReq(request);
        } else {
            Tip.showTip(ArtistDetailsActivity.this, "微信订单信息获取失败");
        }
    }

    @Override
    public void getMagaziineAliOrder(MagazineAliPayBean bean) {
        // The server supplies the complete signed order string, which is handed to the Alipay SDK
        // unchanged.
        final String orderInfo = bean.getData();
        doAlipay(orderInfo);
    }

    /**
     * payV2 blocks until the user finishes, so it runs on a new thread; passing true lets the SDK
     * show its own loading view. The result map goes back to mHandler as an SDK_PAY_FLAG message.
     */
    private void doAlipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ArtistDetailsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getPayStatusResult(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            //支付成功
            if (code == 1) {
                PayResultByServer payResultByServer = GsonUtil.getInstance().json2Bean(result, PayResultByServer.class);
                if (payResultByServer != null && payResultByServer.getData() != null && payResultByServer.getData().getStatus().equals("1")) {
                    //支付宝
                    if (payResultByServer.getData().getPay_type().equals("1")) {
                        Tip.showTip(this, "支付宝支付成功");
                        return;
                    } else if (payResultByServer.getData().getPay_type().equals("2")) {
                        Tip.showTip(this, "微信支付成功");
                        return;
                    }
                }
            }

            //表明支付信息是失败的

            Tip.showTip(this, "支付失败");

        } catch (JSONException e) {
            e.printStackTrace();
            Tip.showTip(this, "支付失败");
        }


    }

    @Override
    public void getWechatResult(String resultCode) {
        int result = Integer.parseInt(resultCode);
        switch (result) {
            case 0:
                Tip.showTip(ArtistDetailsActivity.this, "微信支付成功");
                //到服务端验证微信支付状态
                presenter.checkPayStauts(wxPayno, WECHATPAY);

                break;
            case -2:
                Tip.showTip(ArtistDetailsActivity.this, "支付取消");
                break;
            case -3:
                Tip.showTip(ArtistDetailsActivity.this, "支付发送失败");
                break;
            default:
                Tip.showTip(ArtistDetailsActivity.this, "支付失败");
                break;
        }

    }

    @OnClick({R.id.back_left, R.id.e_book_share, R.id.artistd_detail_danben, R.id.artistd_detail_huiyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_left:
                finish();
                break;
            case R.id.e_book_share:
                showPayDialog();
                break;
            case R.id.artistd_detail_danben:
                if (isLogin) {
                    showBottomDialog();
                } else {
                    Tip.showTip(ArtistDetailsActivity.this, "请先登录");
                }
                break;
            case R.id.artistd_detail_huiyuan:
                if (isLogin) {
                    EasteatRouter.handvip(this);
                } else {
                    Tip.showTip(ArtistDetailsActivity.this, "请先登录");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the share dialog from the cover image saved by the list callbacks, the title and a
     * link carrying artistid.
     */
    private void showPayDialog() {
        ShareDialogUtils dialog = null;
        dialog = new ShareDialogUtils(this, R.style.DialogTheme, "http://img.example/" + shareimg, artistitle, "http://share.example/magazineshare/index.html?id=" + artistid, "我在书香APP发现了一本好书");
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SPUtil.isUerLogin(this);
        if (sauceid.equals("3")) {
            presenter.getsaucemeter(artistid, user_id);
        } else {
            presenter.getartistparameter(artistid, user_id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.artist_detail_dialog_finish:
                mMyDialog.dismiss();
                break;
            case R.id.artist_detail_dialog_buy:
                presenter.getmagazineordermeter(artistid, user_id, token);
                break;
            case R.id.chongzhi_dialog_finish:
                dialog.dismiss();
                break;
            case R.id.querenzhifu_bt:
                // The order is requested with the current selection; setmagazineplaceanorder reads
                // isAliPay and isWeixinPay when the server answers, so changing them in between
                // changes the method used.
                presenter.getmagazineordermeter(artistid, user_id, token);
                dialog.dismiss();
                break;
            // Toggles both the flags and the selected state of the two icons so exactly one method
            // stays marked.
            case R.id.iv_activity_recharge_zhifubao_pay:
                isAliPay = true;
                isWeixinPay = false;
                zhifubaoPay.setSelected(true);
                weixinPay.setSelected(false);
                break;
            case R.id.iv_activity_recharge_weixin_pay:
                isWeixinPay = true;
                isAliPay = false;
                weixinPay.setSelected(true);
                zhifubaoPay.setSelected(false);
                break;


            default:
                break;

        }
    }

    /**
     * Each call builds a new bottom-anchored dialog, stores it in the field used by onClick, and
     * resets the choice to Alipay. Example: on a 1920 px tall display the height becomes (int)
     * (1920 * 0.4) = 768 px, with full width.
     */
    private void showBottomDialog() {

        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.chongzhi_dialog, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        zhifubaoPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        chongzhi_dialog_finish = (ImageView) view.findViewById(R.id.chongzhi_dialog_finish);
        weixinPay = (ImageView) view.findViewById(R.id.iv_activity_recharge_weixin_pay);
        querenzhifu_bt = (TextView) view.findViewById(R.id.querenzhifu_bt);

        querenzhifu_bt.setOnClickListener(this);
        zhifubaoPay.setOnClickListener(this);
        chongzhi_dialog_finish.setOnClickListener(this);
        weixinPay.setOnClickListener(this);

        isAliPay = true;
        isWeixinPay = false;
        zhifubaoPay.setSelected(true);
        weixinPay.setSelected(false);


        Window dialogWindow = dialog.getWindow();

        WindowManager m = getWindowManager();

        Display d = m.getDefaultDisplay();

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (d.getHeight() * 0.4);
        p.width = d.getWidth() * 1;

        dialogWindow.setAttributes(p);

        dialog.show();
    }

    ;

    /**
     * The Alipay success path in mHandler posts this message, so the list reloads once more. This
     * handler uses the sauce route when sauceid is "3" and the artist route otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMagazinrMessage(MagazinrMessage message) {
        if (message.getMessage().equals("success")) {
            if (sauceid.equals("3")) {
                presenter.getsaucemeter(artistid, user_id);
            } else {
                presenter.getartistparameter(artistid, user_id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ArtistDetailsEvent next) {
        if (next.isNext()) {
            mNext++;
            if (mNext > magazineList.size() - 1) {
                mNext = magazineList.size() - 1;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(mNext).getId(), 201, "最后一页了", ""));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(mNext).getId(), 200, "", magazineList.get(mNext).getTitle()));
            }
        } else {
            mNext--;
            if (mNext < 0) {
                mNext = 0;
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(mNext).getId(), 201, "第一页", ""));
            } else {
                EventBus.getDefault().post(new MagazineDetailEvent(magazineList.get(mNext).getId(), 200, "", magazineList.get(mNext).getTitle()));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and the WeChat API, matching the registrations made in
        // onCreate.
        EventBus.getDefault().unregister(this);
        //取消注册
        iwxapi.unregisterApp();
    }
}

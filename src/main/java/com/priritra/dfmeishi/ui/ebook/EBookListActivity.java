/*
 * Shows one of four two-column grids chosen by the int "type" extra: the artist list (1), the
 * manager list (2), the artist magazine list (3) or the manager magazine list (5). Each grid has a
 * banner image as its header, and an artist's annual collection can be bought with Alipay or
 * WeChat Pay. initView builds the adapters and listeners, then getNewsData attaches one adapter
 * with its header and asks EbookPresenter for list and banner data, which come back through the
 * show* callbacks. A purchase stores publishYear and price, opens a bottom dialog, and on confirm
 * requests an order whose reply starts the matching SDK payment. Alipay results return through
 * payHandler and WeChat results through an EventBus event.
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
import android.view.LayoutInflater;
import android.view.View;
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
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.bean.WechatOrderResultBean;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.CaterersReadingActivity;
import com.priritra.dfmeishi.ui.home.CurriculumListActivity;
import com.priritra.dfmeishi.ui.home.MenuListActivity;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.PublishWorksActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.ArtistAdapter;
import com.priritra.dfmeishi.adapter.ManagerAdapter;
import com.priritra.dfmeishi.adapter.MagazineAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.EbookPresenter;
import com.priritra.dfmeishi.mvp.view.EbookView;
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
 * 艺术家(500)和经理人(600)杂志列表
 */
public class EBookListActivity extends BaseActivity<EbookPresenter> implements EbookView, View.OnClickListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MagazineAdapter magazineAdapter;
    public ArtistAdapter artistAdapter;
    public ManagerAdapter managerAdapter;
    /**
     * Read from the "type" intent extra, defaulting to -1. Only 1, 2, 3 and 5 load data or react
     * to pull-to-refresh, and 4 changes how magazine items open.
     */
    public int type;
    /**
     * Stays null until a banner reply with at least one item arrives. Header clicks use only
     * element 0 and do nothing while this is null.
     */
    public List<CaseBannerBean.DataBean> bannerList = null;

    /**
     * Replaced by whichever setup*Header method getNewsData calls, and headerImage is rebound with
     * it, so showBanner draws into the header of the adapter on screen.
     */
    public View headerView;
    public ImageView headerImage;

    public Dialog payDialog;
    public ImageView alipayIcon, dialogCloseIcon, wechatIcon;
    public TextView priceText, confirmButton;
    /**
     * Kept in step with the selected state of the two pay icons by showPayDialog and onClick, and
     * exactly one is true after either runs. The confirm button reads them to choose the order
     * request.
     */
    public boolean wechatSelected = false;
    public boolean alipaySelected = true;
    /**
     * Set from the tapped artist item (its classid and price string) before the dialog opens. Both
     * feed the dialog's price line and the order request.
     */
    public String publishYear, price;
    /**
     * Filled from the WeChat order reply in showWechatOrder.
     */
    public String payNo;
    public IWXAPI wxApi;

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_ebook_list, null);
    }

    @Override
    public EbookPresenter createPresenter() {
        return new EbookPresenter(this);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        // The WeChat API is created and registered with the app id here, before showWechatOrder
        // can call sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        searchIcon.setVisibility(View.VISIBLE);
        magazineAdapter = new MagazineAdapter();
        artistAdapter = new ArtistAdapter();
        managerAdapter = new ManagerAdapter();

        type = getIntent().getIntExtra("type", -1);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_ebook_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ebook_list);
        // A refresh reloads only the list, not the banner. Types 1 and 2 make the same request
        // because showHomeData fills both the artist and manager adapters from one reply.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 1) {
                    //表示：烹饪艺术家
                    presenter.requestRedBookData();
                } else if (type == 2) {
                    //表示：餐饮经理人
                    presenter.requestRedBookData();
                } else if (type == 3) {
                    //表示：烹饪艺术家杂志列表
                    presenter.requestArtistMagazines();
                } else if (type == 5) {
                    //表示：餐饮经理人杂志列表
                    presenter.requestManagerMagazines();
                }
            }
        });
        // Opens MagazineListActivity for the tapped artist entry, passing its classid as
        // "publish_year" plus this screen's type, year, title and price.
        artistAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("publish_year", artistAdapter.getData().get(position).getClassid());
                bundle.putInt("type", type);
                bundle.putString("year", artistAdapter.getData().get(position).getYear());
                bundle.putString("publish_title", artistAdapter.getData().get(position).getTitle());
                bundle.putString("price", artistAdapter.getData().get(position).getPrice());
                Navigator.Companion.startActivity(EBookListActivity.this, MagazineListActivity.class, false, bundle);
            }
        });
        // The buy action on an artist item. The selection is stored first so the dialog text and
        // the later order request use it, and a logged-out user is sent to LoginActivity instead
        // of the dialog.
        artistAdapter.setOnArtistSelectListener(new ArtistAdapter.OnArtistSelectListener() {
            @Override
            public void onArtistSelected(int position, HomeNewRedBookBean.DataBean.ArtistsBean bean) {
                publishYear = bean.getClassid();
                price = bean.getPrice();
                if (SpUtils.isLogin()){
                    showPayDialog();
                }else {
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }
            }
        });
        // With type 4, an item whose hurl is non-null opens EbookDetailsActivity by id alone.
        // Every other item, and every item under other types, opens BookCatalogueActivity with id,
        // type and name as title.
        magazineAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (type == 4) {
                    if (magazineAdapter.getData().get(position).getHurl() != null) {
                        //点进去就是木有目录的杂志item
                        Bundle bundle = new Bundle();
                        bundle.putString("id", magazineAdapter.getData().get(position).getId());
                        Navigator.Companion.startActivity(EBookListActivity.this, EbookDetailsActivity.class, false, bundle);
                    } else {
                        //点进去就是有目录的杂志item
                        Bundle bundle = new Bundle();
                        bundle.putString("id", magazineAdapter.getData().get(position).getId());
                        bundle.putInt("type", type);
                        bundle.putString("title", magazineAdapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(EBookListActivity.this, BookCatalogueActivity.class, false, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", magazineAdapter.getData().get(position).getId());
                    bundle.putInt("type", type);
                    bundle.putString("title", magazineAdapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(EBookListActivity.this, BookCatalogueActivity.class, false, bundle);
                }
            }
        });
        // A manager entry whose classid is "2020" opens CaterersReadingActivity with no extras.
        // Any other entry opens MagazineListActivity like an artist entry, but with an empty
        // price.
        managerAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //点击经理人列表进入对应的classid的杂志列表
                if (managerAdapter.getData().get(position).getClassid().equals("2020")) {
                    Navigator.Companion.startActivity(getContext(), CaterersReadingActivity.class,false,null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("publish_year", managerAdapter.getData().get(position).getClassid());
                    bundle.putInt("type", type);
                    bundle.putString("year", managerAdapter.getData().get(position).getYear());
                    bundle.putString("publish_title", managerAdapter.getData().get(position).getTitle());
                    bundle.putString("price", "");
                    Navigator.Companion.startActivity(EBookListActivity.this, MagazineListActivity.class, false, bundle);

                }

            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转杂志搜索页
                Navigator.Companion.startActivity(getContext(), MagazineSearchActivity.class, false, null);
            }
        });
    }

    /**
     * Each branch attaches its adapter and header before requesting data, so the replies land in
     * the adapter on screen and showBanner finds headerImage set. Banner code "500" goes with the
     * artist screens and "600" with the manager screens. Any other type loads nothing and sets no
     * title.
     */
    @Override
    public void getNewsData() {

        if (type == 1) {
            //表示：烹饪艺术家
            setupArtistHeader();
            presenter.requestRedBookData();
            presenter.requestBanner("500");
            titleText.setText("烹饪艺术家");
        } else if (type == 2) {
            //表示：餐饮经理人
            setupManagerHeader();
            presenter.requestRedBookData();
            presenter.requestBanner("600");
            titleText.setText("餐饮经理人");
        } else if (type == 3) {
            //表示：烹饪艺术家杂志列表
            setupMagazineHeader();
            presenter.requestBanner("500");
            presenter.requestArtistMagazines();
            titleText.setText("烹饪艺术家");
        } else if (type == 5) {
            //表示：餐饮经理人杂志列表
            setupMagazineHeader();
            presenter.requestManagerMagazines();
            presenter.requestBanner("600");
            titleText.setText("餐饮经理人");
        }
    }

    /**
     * 艺术家和经理人列表数据展示
     *
     * @param companyInfoBean
     */
    @Override
    public void showHomeData(HomeNewRedBookBean companyInfoBean) {
        // Both adapters receive their half of the reply even though only one is attached. A null
        // bean or null data leaves the list and the refresh spinner as they are.
        if (companyInfoBean != null) {
            if (companyInfoBean.getData() != null) {
                // Re-enables pull-to-refresh and stops the spinner once data is in hand.
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
                artistAdapter.setNewInstance(companyInfoBean.getData().getArtists());
                managerAdapter.setNewInstance(companyInfoBean.getData().getManager());
            }
        }
    }


    /**
     * 杂志列表数据展示
     *
     * @param companyInfoBean
     */
    @Override
    public void showMagazineList(MagazineMoreBean companyInfoBean) {
        if (companyInfoBean != null) {
            if (companyInfoBean.getData() != null) {
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
                magazineAdapter.setNewInstance(companyInfoBean.getData().getMagazine_list());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Guarded because refreshLayout is assigned only in initView.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils2.show(this, message);

    }

    @Override
    public void showBanner(CaseBannerBean caseBannerBean) {
        // Stores the whole list for header clicks but shows only the first item's image, with a
        // corner radius of 5. An empty list leaves bannerList unchanged.
        if (caseBannerBean != null) {
            if (caseBannerBean.getData() != null) {
                refreshLayout.setRefreshing(false);
                if (caseBannerBean.getData().size() > 0) {
                    bannerList = caseBannerBean.getData();
                    if (caseBannerBean.getData().get(0).getImage() != null) {
                        //设置头部图片
                        ImageLoader.Companion.loadRoundImage(EastEatApplication.getAppContext(), caseBannerBean.getData().get(0).getImage(), headerImage, 5);
                    }
                }
            }
        }
    }


    /**
     * Attaches the magazine adapter in a two-column grid and inflates a fresh header with no
     * parent. The adapter then places the header inside the list.
     */
    public final void setupMagazineHeader() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(magazineAdapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        headerImage = headerView.findViewById(R.id.ebook_head_img);
        magazineAdapter.addHeaderView(headerView);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local String type hides the int field type, so NewIntent gets the banner
                // item's own link type, not this screen's type.
                if (bannerList != null) {
                    String value = bannerList.get(0).getLink();
                    String type = bannerList.get(0).getType();
                    String type_id = bannerList.get(0).getType_id();
                    String wx_id = bannerList.get(0).getWx_id();
                    NewIntent(type, type_id, value, "", wx_id);
                }
            }
        });

    }

    /**
     * Same header setup as setupMagazineHeader, but on the manager adapter, used for type 2.
     */
    public final void setupManagerHeader() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(managerAdapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        headerImage = headerView.findViewById(R.id.ebook_head_img);
        managerAdapter.addHeaderView(headerView);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerList != null) {
                    String value = bannerList.get(0).getLink();
                    String type = bannerList.get(0).getType();
                    String type_id = bannerList.get(0).getType_id();
                    String wx_id = bannerList.get(0).getWx_id();
                    NewIntent(type, type_id, value, "", wx_id);
                }
            }
        });

    }


    /**
     * Same header setup on the artist adapter, used for type 1.
     */
    public final void setupArtistHeader() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(artistAdapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        headerImage = headerView.findViewById(R.id.ebook_head_img);
        artistAdapter.addHeaderView(headerView);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerList != null) {
                    String value = bannerList.get(0).getLink();
                    String type = bannerList.get(0).getType();
                    String type_id = bannerList.get(0).getType_id();
                    String wx_id = bannerList.get(0).getWx_id();
                    NewIntent(type, type_id, value, "", wx_id);
                }
            }
        });
    }

    /**
     * 根据type进行跳转
     *
     * @param type
     */
    public void NewIntent(String type, String type_id, String weburl, String webtitle, String wx_id) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "1":
                bundle.putInt("type", 1);
                // Reopens this same activity as the artist list (type 1).
                Navigator.Companion.startActivity(EBookListActivity.this, EBookListActivity.class, false, bundle);
                break;
            case "2":
                //购买独立商品
                bundle.putString("commodityId", type_id);
                Navigator.Companion.startActivity(EBookListActivity.this, ProductDetailsActivity.class, false, bundle);
                break;
            case "4":
                //案例的item
                bundle.putString("id", type_id);
                Navigator.Companion.startActivity(EBookListActivity.this, CaseDetailsActivity.class, false, bundle);
                break;
            case "5":
                //食谱的item
                bundle.putString("id", type_id);
                Navigator.Companion.startActivity(EBookListActivity.this, RecipeDetailsActivity.class, false, bundle);
                break;
            case "6":
                //作品的item
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", type_id);
                bundle1.putString("label", "");
                Navigator.Companion.startActivity(EBookListActivity.this, WorkDetailsActivity.class, false, bundle1);
                break;
            case "8":
                //跳转外链
                if (TextUtils.isEmpty(weburl)) {
                    return;
                }
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString("url", weburl);
                bundleWeb.putString("title", webtitle);
                Navigator.Companion.startActivity(EBookListActivity.this, WebviewBActivity.class, false, bundleWeb);
                break;
            case "9":
                //菜单列表
                bundle.putInt("type", 1);
                Navigator.Companion.startActivity(EBookListActivity.this, MenuListActivity.class, false, bundle);
                break;
            case "11":
                //开通会员
                Navigator.Companion.startActivity(EBookListActivity.this, OpenMembershipActivity.class, false, null);
                break;
            case "12":
                //发布作品
                //需要先判断是否登录
                if (SpUtils.isLogin()) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("type", "1");
                    Navigator.Companion.startActivity(EBookListActivity.this, PublishWorksActivity.class, false, bundle3);
                } else {
                    Navigator.Companion.startActivity(EBookListActivity.this, LoginActivity.class, false, null);
                }
                break;
            case "13":
                // Started with no extras, so the new screen reads type -1 and loads nothing.
                Navigator.Companion.startActivity(EBookListActivity.this, EBookListActivity.class, false, null);
                break;
            case "14":
                //课程列表
                bundle.putString("id", type_id);
                bundle.putString("title", webtitle);
                Navigator.Companion.startActivity(EBookListActivity.this, CurriculumListActivity.class, false, bundle);
                break;
            case "15":
                //电子书详情
                Bundle bundle26 = new Bundle();
                bundle26.putString("id", type_id);
                Navigator.Companion.startActivity(EBookListActivity.this, EbookDetailsActivity.class, false, bundle26);
                break;
            case "16":
                //微信小程序
                AppUtils.openMiniProgram(EBookListActivity.this, wx_id, weburl);
                break;
            default:
                break;
        }


    }

    /**
     * 支付弹框
     */
    public final void showPayDialog() {
        // Builds a new Dialog on every call and rebinds the icon and button fields to its views,
        // so onClick always acts on the most recently opened dialog.
        payDialog = new Dialog(this, R.style.DialogTheme);
        View inflate = android.view.View.inflate(this, R.layout.chongzhi_dialog, null);
        payDialog.setContentView(inflate);
//        获取对话框所在的窗体
        Window dialogWindow = payDialog.getWindow();
//        设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
//        窗口的宽和高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        alipayIcon = inflate.findViewById(R.id.iv_activity_recharge_zhifubao_pay);
        dialogCloseIcon = inflate.findViewById(R.id.chongzhi_dialog_finish);
        wechatIcon = inflate.findViewById(R.id.iv_activity_recharge_weixin_pay);

        priceText = inflate.findViewById(R.id.tv_price_list);
        confirmButton = inflate.findViewById(R.id.querenzhifu_bt);

        confirmButton.setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        dialogCloseIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);

        // Each opening resets the choice to Alipay, both on screen and in the flags.
        alipayIcon.setSelected(true);
        wechatIcon.setSelected(false);
        alipaySelected = true;
        wechatSelected = false;

        priceText.setVisibility(View.VISIBLE);
        // Example: publishYear "2019" and price "99" give "2019年度合集：99元/年".
        priceText.setText(publishYear + "年度合集：" + price + "元/年");


        Window dialogWindow2 = payDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = dialogWindow2.getAttributes(); // 获取对话框当前的参数值
        //设置Dialog的高度以及宽度
        params.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
        params.width = d.getWidth() * 1; // 宽度设置为屏幕的宽度
        dialogWindow2.setAttributes(params);

        payDialog.show();
    }


    /**
     * 点击事件 支付
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Dispatches the dialog's four views, all registered in showPayDialog with this activity
        // as listener. Each icon case sets its flag and selected state together so the two cannot
        // disagree.
        switch (view.getId()) {
            case R.id.iv_activity_recharge_zhifubao_pay://支付宝
                alipaySelected = true;
                wechatSelected = false;
                alipayIcon.setSelected(true);
                wechatIcon.setSelected(false);
                break;

            case R.id.iv_activity_recharge_weixin_pay://微信支付
                wechatSelected = true;
                alipaySelected = false;
                wechatIcon.setSelected(true);
                alipayIcon.setSelected(false);
                break;
            case R.id.querenzhifu_bt://确认支付
                // Falls back to an empty user id if none is stored.
                String userId = SpUtils.getInstance().getString("userId", "").toString();
                if (alipaySelected) {
                    presenter.requestAliPayOrder(userId, publishYear, price);
                } else if (wechatSelected) {
                    presenter.requestWechatOrder(userId, publishYear, price);
                }
                // The dialog closes as soon as the request is sent. The outcome arrives later in
                // showAliPayOrder or showWechatOrder.
                dismissDialog();
                break;
            case R.id.chongzhi_dialog_finish://关闭按钮
                dismissDialog();
                break;

        }
    }

    /**
     * 弹框关闭
     */
    public final void dismissDialog() {
        // Guards against a close before the first dialog was ever built.
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }


    @Override
    public void showAliPayOrder(MagazineAliPayBean aliPayBean) {
        if (aliPayBean != null) {
            // Code 1 carries the signed order string in data, and 1001 sends the user through the
            // login-expired handling. Any other code is ignored with no message.
            if (aliPayBean.getCode() == 1) {
                payWithAlipay(aliPayBean.getData());
            } else if (aliPayBean.getCode() == 1001) {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    public final void payWithAlipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // wrapped in a Message with what 1 and posted to payHandler, which shows the outcome on
        // the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(EBookListActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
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
                        Toast.makeText(EBookListActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EBookListActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(EBookListActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(EBookListActivity.this,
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
    public void showWechatOrder(WechatOrderResultBean bean) {
        // A reply with the x block becomes a PayReq. Every field is copied from x except
        // packageValue, which is fixed to "Sign=WXPay", and the numeric timestamp is turned into a
        // string. Paying happens in the WeChat app, and its result comes back later through
        // receiveWechatPay.
        if (bean != null && bean.getX() != null) {
            PayReq payReq = new PayReq();
            payNo = bean.getPay_no();
            payReq.appId = bean.getX().getAppid();
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = bean.getX().getPartnerid();
            payReq.prepayId = bean.getX().getPrepayid();
            payReq.sign = bean.getX().getSign();
            payReq.nonceStr = bean.getX().getNoncestr();
            payReq.timeStamp = String.valueOf(bean.getX().getTimestamp());
            wxApi.sendReq(payReq);
        } else if (bean != null && bean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
        } else {
            ToastUtils2.show(this, "微信订单信息获取失败");
        }
    }

    /**
     * Runs on the main thread so the result toast can be shown directly. Events whose type is not
     * 2030 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWechatPay(WechatPayEvent event) {
        if (event.getType() == 2030) {
            handleWechatPayResult(event.getCode());
        }
    }

    public final void handleWechatPayResult(String data) {
        // The code arrives as a string and is parsed to an int, then matched by value, so the
        // position of default among the cases has no effect. 0 means success, -2 cancelled, -3
        // send failure, and any other value failure.
        switch (Integer.parseInt(data)) {
            case 0:
                ToastUtils2.show(this, "支付成功");
                break;
            default:
                ToastUtils2.show(this, "支付失败");
                break;
            case -2://用户取消
                ToastUtils2.show(this, "支付取消");
                break;
            case -3: //发送失败
                ToastUtils2.show(this, "支付发送失败");
                break;
        }
    }
}

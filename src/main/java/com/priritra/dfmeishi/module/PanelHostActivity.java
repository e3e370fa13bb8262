/*
 * Hosts the app's main screen: five tab buttons switch a ViewFlipper between five fragment pages,
 * a publish button opens a small popup of posting shortcuts, and a sliding side menu shows the
 * signed-in user. At startup it checks the server for a newer app version and opens whatever
 * screen a tapped push notification points to; later notifications reach it again through
 * onNewIntent. Tab changes go through onCheckedChanged, which keeps the flipper's child index, the
 * showPageIndex field and the page listeners array in the same tab order. EventBus is registered
 * in onCreate and unregistered in onDestroy, and messages arriving in between can reload the
 * side-menu user info or switch tabs.
 */
package com.priritra.dfmeishi.module;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.home.AppVersion;
import com.priritra.dfmeishi.bean.mine.Mine;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.xuexiwebview;
import com.priritra.dfmeishi.module.ebook.CanYinRenDetailActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.TuiSongBean;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.module.newcanyinrendu.KeChengDetailActivity;
import com.priritra.dfmeishi.module.publish.CaipuStepOneActivity;
import com.priritra.dfmeishi.module.publish.CaseStepOneActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.updata.GiftsActivity;
import com.priritra.dfmeishi.module.vipzhuanshu.VIPMenuListActivity;
import com.priritra.dfmeishi.module.voice.UploadVoiceActivity;
import com.priritra.dfmeishi.mvp.IPanelHostPresenter;
import com.priritra.dfmeishi.mvp.IPanelHostView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.StringUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.priritra.dfmeishi.utils.eventbus.JPushEvent;
import com.priritra.dfmeishi.widiget.CircleImageView;
import com.priritra.dfmeishi.widiget.DrawerView;
import com.priritra.dfmeishi.widiget.slidemenu.SlidingMenu;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelHostActivity extends FireflyMvpActivity<IPanelHostPresenter> implements IPanelHostView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private SlidingMenu side_drawer;
    private ViewFlipper vPages;
    private RadioButton vHome;
    private RadioButton vShopping;
    private RadioButton vBook;
    private ImageView vPublish;
    private RadioButton vShoppingCart;
    private RadioButton vMine;
    /**
     * Index of the visible tab, in the order home 0, book 1, shopping 2, cart 3, mine 4; this must
     * match both the ViewFlipper's child order and the slots of mPageEnterListener.
     */
    private int showPageIndex = 0;

    /**
     * One slot per tab fragment, filled in onCreate in the same tab order; every slot must be
     * non-null before the first tab check, because onCheckedChanged calls all five.
     */
    private PageEnterListener[] mPageEnterListener = new PageEnterListener[5];
    PopupWindow popupWindow;
    private View release_YuYin;
    private View release_Menu;
    private View release_Case;
    String TAG = "cc";
    //-----侧拉

    private CircleImageView ivAvator;
    private TextView tvUsername;
    private LinearLayout layoutUserinfo;
    private Button btnLogin;
    private DisplayImageOptions options;
    private RadioButton cll_mod_main_tab_newhome;
    /**
     * Refreshed from preferences in each onResume with "4" as the fallback; only the value "3"
     * opens the voice upload path in onClick.
     */
    private String userType = "4";
    private String mine;

    PtrFrameLayout ptr;
    String pushtype = "dongfangmeishi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_panel_host);

        checkAppVersion();

        // Registered this early so MessageEvent and JPushEvent subscribers work for the whole life
        // of the activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Each fragment found in the layout is cast to PageEnterListener, so a tab fragment that
        // does not implement it fails here with a ClassCastException.
        FragmentManager fm = getSelfFragmentManager();
        mPageEnterListener[0] = (PageEnterListener) fm.findFragmentById(R.id.tab_home);
        mPageEnterListener[1] = (PageEnterListener) fm.findFragmentById(R.id.tab_book);
        mPageEnterListener[2] = (PageEnterListener) fm.findFragmentById(R.id.tab_shopping);
        mPageEnterListener[3] = (PageEnterListener) fm.findFragmentById(R.id.tab_shoppingcart);
        mPageEnterListener[4] = (PageEnterListener) fm.findFragmentById(R.id.tab_mine);

        ptr = ViewUtil.findById(this, R.id.ptr);
        vPages = ViewUtil.findById(this, R.id.cll_mod_main_pages);
        vHome = ViewUtil.findById(this, R.id.cll_mod_main_tab_home);
        vShopping = ViewUtil.findById(this, R.id.cll_mod_main_tab_shopping);
        vBook = ViewUtil.findById(this, R.id.cll_mod_main_tab_book);
        vPublish = ViewUtil.findById(this, R.id.cll_mod_main_tab_publish);
        vShoppingCart = ViewUtil.findById(this, R.id.cll_mod_main_tab_shoppingcart);
        vMine = ViewUtil.findById(this, R.id.cll_mod_main_tab_mine);
        // The sliding menu is built separately from the content layout, so the user-info views
        // below are looked up inside it rather than in the activity.
        side_drawer = new DrawerView(this).initSlidingMenu();
        layoutUserinfo = ViewUtil.findById(side_drawer, R.id.layout_userinfo);
        ivAvator = ViewUtil.findById(side_drawer, R.id.iv_avator);
        tvUsername = ViewUtil.findById(side_drawer, R.id.tv_name);
        btnLogin = ViewUtil.findById(side_drawer, R.id.btn_login);

        // Listeners are attached before showDefaultPage, so checking the home button there already
        // runs onCheckedChanged and tells the pages which one is active.
        vHome.setOnCheckedChangeListener(this);
        vShopping.setOnCheckedChangeListener(this);
        vBook.setOnCheckedChangeListener(this);
        vPublish.setOnClickListener(this);
        vShoppingCart.setOnCheckedChangeListener(this);
        vMine.setOnCheckedChangeListener(this);
        //侧滑的
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.image_default_loading)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.image_default_loading)// 设置图片加载/解码过程中错误时候显示的图片
                .showStubImage(R.mipmap.image_default_loading)// 设置图片下载期间显示的图片
                .build();// 构建完成

        // Must run after the views and the listener array are set up, because checking the home
        // tab immediately flips the pages and notifies all five listeners.
        showDefaultPage();
        //极光推送别名
        JPushInterface.setAlias(this,1,"demo_alias");


        // Handles a notification that launched the activity; when the launch intent has no push
        // extra the call returns without doing anything.
        jgpushserver(getIntent());


    }
    /**
     * Called when the activity is already running and a new notification is tapped, so the payload
     * is routed the same way as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jgpushserver(intent);
    }


    /**
     * Reads the JSON push payload from the intent extras, maps its type string to a target screen
     * and starts that screen with the payload id. Each type goes to one activity with its own
     * extra keys; for example type "7" with id "123" starts the goods detail screen with goodsId
     * "123". Types with no branch here, and a null type, do nothing.
     */
    private void jgpushserver(Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent without extras, such as a normal launcher start, skips all routing.
        if (bundle!=null){
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d("meishoudao",""+data);
            // Gson returns null for a null string, so an intent whose extras carry no push payload
            // ends up in the null check below.
            TuiSongBean userArea = new Gson().fromJson(data, TuiSongBean.class);
            // 不是推送带来的 Intent，没有推送数据
            if (userArea == null) {
                return;
            }
            String segue_type = userArea.getType();
            String id = userArea.getId();
            Log.d("AIYA",""+segue_type);
            if (null != segue_type) {
                if (segue_type.equals("1")) {//菜谱详情
                    Intent intent1 = new Intent(PanelHostActivity.this, CookMenuDetailAcitivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("bh", "fanhui");
                    // Posted sticky so a subscriber that registers after this line, once the
                    // detail screen is up, still receives the event.
                    EventBus.getDefault().postSticky(new Caipueb("aaaa"));

                    // NEW_TASK with CLEAR_TOP is set on most routes; types "6" and "8" start their
                    // screens without these flags.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else if (segue_type.equals("2")) {//案例详情
                    Intent intent1 = new Intent(PanelHostActivity.this, CaseDetailActivity.class);
                    intent1.putExtra("id", id);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("3")) {//学习详情
                    Intent intent1 = new Intent(PanelHostActivity.this, xuexiwebview.class);
                    intent1.putExtra("xxkx", id);
                    intent1.putExtra("bh", "fanhui");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("4")) {//美食名片详情
                    Intent intent1 = new Intent(PanelHostActivity.this, CardDetailActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("label", 2);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("5")) {//明星名厨详情
                    Intent intent1 = new Intent(PanelHostActivity.this, FamousDetailActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("tag", "1");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("6")) {//免费礼品 跳转
                    Intent intent1 = new Intent(PanelHostActivity.this, GiftsActivity.class);
                    startActivity(intent1);
                } else if (segue_type.equals("7")) {//商品详情
                    Intent intent1 = new Intent(PanelHostActivity.this, GoodsDetailActivity.class);
                    intent1.putExtra("goodsId", id);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else if (segue_type.equals("8")) {//VIP
                    Intent intent1 = new Intent(PanelHostActivity.this, NewVIPActivity.class);
                    startActivity(intent1);
                } else if (segue_type.equals("10")) {
                    Intent intent1 = new Intent(PanelHostActivity.this, ArtistDetailsActivity.class);
                    intent1.putExtra("artistid", id);
                    intent1.putExtra("artistitle", "爆款电子书");
                    intent1.putExtra("sauceid", "3");
                    intent1.putExtra("name", "");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("11")) {
                    Intent intent1 = new Intent(PanelHostActivity.this, CanYinRenDetailActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("type", "1");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("12")) {
                    Intent intent2 = new Intent(PanelHostActivity.this, ArtistDetailsActivity.class);
                    intent2.putExtra("artistid", id);
                    intent2.putExtra("sauceid", "0");
                    intent2.putExtra("name", "");

                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                } else if (segue_type.equals("13")) {
                    // Types "11" and "13" both open the same detail screen and differ only in the
                    // type extra, "1" versus "2".
                    Intent intent2 = new Intent(PanelHostActivity.this, CanYinRenDetailActivity.class);
                    intent2.putExtra("id", id);
                    intent2.putExtra("type", "2");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);

                } else if (segue_type.equals("14")) {
                    // 餐饮人课程
                    Intent intent1 = new Intent(PanelHostActivity.this, KeChengDetailActivity.class);
                    intent1.putExtra("id", id);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else if (segue_type.equals("15")) {
                    //个人详情
                    Intent intent1 = new Intent(PanelHostActivity.this, MineCenterActivity.class);
                    intent1.putExtra("user_id", id);

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                } else if (segue_type.equals("16")) {
                    // 网页链接
                    Intent intent1 = new Intent(PanelHostActivity.this, WebActivity.class);
                    // For this type the payload id is used as the page address, while the title,
                    // image and detail extras are fixed placeholder values.
                    intent1.putExtra("url", id);
                    intent1.putExtra("title", "1");
                    intent1.putExtra("img", "1");
                    intent1.putExtra("detail", "1");
                    intent1.putExtra("type", "2");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);

                } else if (segue_type.equals("17")) {
    // VIP专栏列表
                    Intent intent1 = new Intent(PanelHostActivity.this, VIPMenuListActivity.class);
                    intent1.putExtra("id", id);
                    intent1.putExtra("title", "VIP菜谱专栏");

                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading this on every resume picks up a changed user type after returning from another
        // screen, for example after applying to become a teacher.
        userType = SPUtil.getString(PanelHostActivity.this, "userType", "4");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("AAAAA","走了生命周期");

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Shows the user block or the login button in the side menu depending on the stored login
        // state.
        if (SPUtil.isUerLogin(PanelHostActivity.this)) {
            layoutUserinfo.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
            String avator = SPUtil.getString(PanelHostActivity.this, "avator", "");
            String username = SPUtil.getString(PanelHostActivity.this, "username", "");

            // Either a stored avatar or a stored name is enough to show local data; only when both
            // are blank is the presenter asked to fetch the user info again.
            if (StringUtil.isNotBlank(avator) || StringUtil.isNotBlank(username)) {

                ImageUtil.loadResizeImageView(this, avator, ivAvator);
                tvUsername.setText(username);
            } else {
                // 用户信息记录被清除了，再去请求一次过来
                presenter.getUserInfo();
            }
        } else {
            layoutUserinfo.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }
    private void checkAppVersion() {
        // Posts the version request with this activity as the tag, so the cancelTag call in
        // onDestroy drops it if the activity goes away first.
        OkGo.post("https://app-api.example/home/public/version")//
                .tag(this)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("label", 2)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AppVersion data = new Gson().fromJson(s, AppVersion.class);
                        // Only a response code of 1 is examined; the data part is serialized back
                        // to JSON so its version field can be read with JSONObject.
                        if (data.getCode() == 1) {
                            String s1 = GsonUtil.getInstance().createJsonString(data.getData());
                            try {
                                JSONObject jsonObject = new JSONObject(s1);
                                if (jsonObject.has("version")){
                                    String version = jsonObject.getString("version");
                                    Log.d("XXX",version+"=="+getVersionCode(PanelHostActivity.this));
                                    // The server version is compared as an integer against the
                                    // installed versionCode; for example server "25" against
                                    // installed 24 shows the update dialog, while "24" shows
                                    // nothing.
                                    if (Integer.parseInt(version)>getVersionCode(PanelHostActivity.this)){
                                        createTip();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("还是error了？", "onSuccess: "+e.toString() );
                    }
                });
    }
    /**
     * Builds the update prompt with a single red positive button that opens the store page for
     * this package.
     */
    private void createTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PanelHostActivity.this);
        builder.setTitle("检查更新");
        builder.setMessage("发现新的版本，建议立即去应用市场进行更新！");
        builder.setPositiveButton(Html.fromHtml("<font color=\"red\">去更新</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PanelHostActivity.goToMarket(PanelHostActivity.this,"com.priritra.dfmeishi");
            }

        });
        // Not cancelable, so Back and outside touches do not dismiss it; the positive button is
        // the only way out.
        builder.setCancelable(false).show();
    }
    /**
     * Opens the store page through a market URI; if no installed app handles that URI the
     * ActivityNotFoundException is caught and only its stack trace is printed.
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     *@Description: 获取版本号
     *@param context
     *@return
     */
    public static int getVersionCode(Context context) {
        // Reads versionCode from the package info of the given context's own package.
        PackageInfo packInfo = getPackageInfo(context);
        return packInfo.versionCode;
    }
    /**
     * Returns null when the package manager lookup throws, after printing the stack trace.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageInfo packInfo = null;
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Switches the visible page when a tab becomes checked and tells every page whether it is now
     * the active one.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // A change also reports the button that lost its check; returning early means each switch
        // is handled once, for the newly checked tab only.
        if (!isChecked)
            return;

        // Tabs are matched by reference against the stored buttons; an unmatched button keeps the
        // previous index.
        if (buttonView == vHome) {
            showPageIndex = 0;
        } else if (buttonView == vBook) {
            showPageIndex = 1;
        } else if (buttonView == vShopping) {
            showPageIndex = 2;
        } else if (buttonView == vShoppingCart) {
            showPageIndex = 3;
        } else if (buttonView == vMine) {
            // Selecting the mine tab also posts a sticky JPushEvent, which later subscribers still
            // receive.
            showPageIndex = 4;
            EventBus.getDefault().postSticky(new JPushEvent("shauxin"));
        }
        // Tapping the cart tab sets index 3, so flipper child 3 is shown and the loop below passes
        // false, false, false, true, false to listeners 0 to 4.
        vPages.setDisplayedChild(showPageIndex);

        for (int i = 0, size = mPageEnterListener.length; i < size; i++) {
            mPageEnterListener[i].onPageEnterChanged(i == showPageIndex);
        }
    }

    /**
     * Checking the button runs onCheckedChanged, which does the actual page switch.
     */
    public void showShopper() {
        vShopping.setChecked(true);
    }

    public void showHost() {
        vHome.setChecked(true);
    }

    @Override
    protected IPanelHostPresenter createPresenter() {
        return new PanelHostPresenterImpl(this);
    }

    /**
     * The home tab is the default; checking it flips to page 0 and notifies the listeners.
     */
    @Override
    public void showDefaultPage() {
        vHome.setChecked(true);
    }


    @Override
    public void setUserInfo(Mine userInof) {
        // Only the top-level object is checked for null; the avatar and name are read from its
        // nested data and user info.
        if (userInof != null) {

            ImageUtil.loadResizeImageView(this, userInof.getData().getUserinfo().getAvatar_image_id(), ivAvator);
            tvUsername.setText(userInof.getData().getUserinfo().getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(JPushEvent jPushEvent) {

    }


    /**
     * Runs on the main thread so it can touch views directly. Event 1090 reloads the side-menu
     * user info, 1091 goes back to the home tab unless cur_page equals 2, and 3040 selects the
     * mine tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 1090) {
            loadUserInfo();
        } else if (messageEvent.getEventType() == 1091) {
            if (cur_page!=2){
                showHost();
            }
        }
        else if (messageEvent.getEventType() == 3040) {
            Log.d("XXX","收到了");
            // Checking the mine button already sets showPageIndex to 4 through onCheckedChanged;
            // the following assignment sets the same value.
            vMine.setChecked(true);
            showPageIndex=4;
        }
    }

    /**
     * Public and static, so its value is shared by all instances; the only use in this class is
     * the check against 2 when event 1091 arrives.
     */
    public static int cur_page;

    @Override
    public void showSlidingMenu() {
        side_drawer.showMenu();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Cancels any request still pending under this tag, such as the version check, so its
        // callback does not run on a finished activity.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Handles the publish button and the three shortcut entries inside its popup. The popup is
     * created on the first tap by a signed-in user and kept in the field afterwards; each entry
     * routes to a screen and then dismisses the popup.
     */
    @Override
    public void onClick(View view) {

        if (view == vPublish) {
            if (SPUtil.isUerLogin(PanelHostActivity.this)) {
                // The first tap builds the popup and shows it right away, so the isShowing check
                // further down is false at that point and the second show block runs only on later
                // taps.
                if (popupWindow == null) {
                    LinearLayout view1 = new LinearLayout(PanelHostActivity.this);
                    view1.setBackgroundColor(Color.GRAY);
                    View view2 = View.inflate(PanelHostActivity.this, R.layout.show_release_dialog, null);
                    // The popup is 250 by 115 dp; focusable together with a background drawable
                    // lets a touch outside it or the Back key close it.
                    popupWindow = new PopupWindow(view2,
                            DimensUtil.dip2px(PanelHostActivity.this, 250), DimensUtil.dip2px(PanelHostActivity.this, 115));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    release_YuYin = view2.findViewById(R.id.release_YuYin);
                    release_Menu = view2.findViewById(R.id.release_Menu);
                    release_Case = view2.findViewById(R.id.release_Case);

                    release_Menu.setOnClickListener(this);
                    release_Case.setOnClickListener(this);
                    release_YuYin.setOnClickListener(this);

                    //当popupWindow显示的时候，改变背景颜色，当dismiss的时候恢复原来的颜色
                    int[] location = new int[2];
                    // The button's screen position anchors the popup; with the button at x 600 and
                    // a density of 3 the width is 750 px, so the popup starts at 600 minus 250,
                    // which is x 350.
                    view.getLocationOnScreen(location);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.4f;
                    getWindow().setAttributes(lp);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });
                    // On this first show the popup sits its own height plus 10 dp above the
                    // button's top edge.
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() / 3), location[1] - popupWindow.getHeight() - DimensUtil.dip2px(PanelHostActivity.this, 10));

                } else {
                    // A reused popup only has focus set again; it is shown by the block below if
                    // it is not already visible.
                    popupWindow.setFocusable(true);

                }
                // The window is dimmed to 40 percent while the popup is open, and the publish icon
                // is rotated to mark it as open.
                if (!popupWindow.isShowing()) {
                    rotateAnim();
                    //当popupWindow显示的时候，改变背景颜色，当dismiss的时候恢复原来的颜色
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.4f;
                    getWindow().setAttributes(lp);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // On later shows the offset is the popup height minus 10 raw pixels, so the
                    // popup overlaps the button slightly more than on the first show.
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() / 3), location[1] - popupWindow.getHeight() + 10);
                }
                // The listener is replaced on every tap, so from the second tap on a dismiss
                // restores full opacity and also plays the reverse rotation.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //当popupWindow显示的时候，改变背景颜色，当dismiss的时候恢复原来的颜色
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                        ReversalAnim();
                    }
                });
            } else {
                // Users who are not signed in get a tip and no popup is created.
                Tip.showTip(PanelHostActivity.this, "请先登录！");

            }
        } else if (view == release_Case) {
            // Each entry dismisses the popup after starting its screen, which runs the dismiss
            // listener that restores the window opacity.
            EasteatRouter.routeToOtherActivity(PanelHostActivity.this, CaseStepOneActivity.class);
            popupWindow.dismiss();

        } else if (view == release_Menu) {
            EasteatRouter.routeToOtherActivity(PanelHostActivity.this, CaipuStepOneActivity.class);
            popupWindow.dismiss();

        } else if (view == release_YuYin) {
            // Only user type "3" goes to the voice upload screen, and a coming-soon tip is shown
            // alongside; every other type is sent to the apply-teacher page.
            if (userType.equals("3")) {
                EasteatRouter.YuyInActivity(PanelHostActivity.this, UploadVoiceActivity.class);
                Tip.showTip(PanelHostActivity.this, "敬请期待！");

                popupWindow.dismiss();

            } else {
                EasteatRouter.routeToApplyTeacherlPage(PanelHostActivity.this);
                popupWindow.dismiss();

            }

        }
    }

    /**
     * Turns the publish icon from 0 to 45 degrees around its center in 1 ms, and fill-after keeps
     * it at the end angle.
     */
    public void rotateAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);//true表示图片停在旋转结束位置
        rotateAnimation.setDuration(1);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        vPublish.startAnimation(rotateAnimation);
    }

    /**
     * Continues from 45 to 90 degrees instead of going back to 0; a square plus icon at 90 degrees
     * looks the same as at 0.
     */
    public void ReversalAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(45, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);//true表示图片停在旋转结束位置
        rotateAnimation.setDuration(1);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        vPublish.startAnimation(rotateAnimation);
    }

    //记录退出时间
    private long mExitTime;

    //重写回退键作用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //BACK键的键值是4
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A repeat count of 0 reacts only to the first event of a key press, so holding Back
            // does not count as several presses.
            if (event.getRepeatCount() == 0) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    //退出程序方法
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast; a press at 10000 ms
        // records that time, and a second press by 12000 ms finishes, while one at 12500 ms shows
        // the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // After finish, System.exit ends the whole process, not only this activity.
            finish();
            System.exit(0);
        }
    }
}

/*
 * Shows one recipe or course, chosen by the "id" intent extra, and reloads its details through the
 * presenter on every resume. Results come back through the RecipeView callbacks:
 * onCookDetailLoaded fills the page and hands off to loadVideoAndCover and bindFoodSections, which
 * decide how much is unlocked from login, membership, price and purchase state. It then requests
 * comments, which arrive in showComments. Likes, collects, comments, replies and red-bean
 * purchases go out through the presenter, and their callbacks update button states or reload the
 * details. getNewsData must create the adapters before any detail result arrives, and the
 * callbacks write fields such as cookDetail, realPrice, videoUrl and collectStatus that the click
 * handlers read later.
 */
package com.priritra.dfmeishi.ui.menu;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.CookDetailBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.ebook.ReadingEBooksActivity;
import com.priritra.dfmeishi.ui.home.AnnualElectronicJournalActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.CurriculumListActivity;
import com.priritra.dfmeishi.ui.home.MenuListActivity;
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity;
import com.priritra.dfmeishi.ui.home.PublishWorksActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.RechargeRedActivity;
import com.priritra.dfmeishi.ui.mine.WebviewBActivity;
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.danikula.videocache.HttpProxyCacheServer;
import com.priritra.dfmeishi.adapter.CommentAdapter;
import com.priritra.dfmeishi.adapter.CookbookAdapter;
import com.priritra.dfmeishi.adapter.FoodAdapter;
import com.priritra.dfmeishi.adapter.PopupAdapter;
import com.priritra.dfmeishi.adapter.recipedetails.StepAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.utils.ScreenUtils;
import com.priritra.dfmeishi.mvp.presenter.RecipePresenter;
import com.priritra.dfmeishi.mvp.view.RecipeView;
import com.priritra.dfmeishi.dialog.LoadingDialog;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ScreenshotUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.StatusBarUtil;
import com.priritra.dfmeishi.utils.ToastUtils2;
import e.h.a.v;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailsActivity extends BaseActivity<RecipePresenter> implements RecipeView, View.OnLayoutChangeListener, View.OnClickListener {
    /**
     * menuId is the key passed to every presenter call. The detail callbacks fill videoUrl,
     * menuName and imageUrl, and the share and read-now handlers read them. Reloading does not
     * reset videoUrl, so a reload without any video keeps the previous value.
     */
    public String menuId = "", videoUrl = "", menuName = "", imageUrl = "";
    /**
     * Holds the last successful detail payload. It is null until the first load succeeds, so click
     * handlers test it before reading membership, ads or the reader URL.
     */
    public CookDetailBean.DataBean cookDetail;
    public TextView tongText, qingText, mainText, titleText, viewNumberText, commentNumberText, likeNumberText, collectNumberText;
    public TextView redPayText, commentTitle, vipMenuText, buyTipText, readNowText, menuNameText, menuBodyText, productionKeyTitle, productionKeyText;
    public ScrollView scrollView;
    public ImageView shareButton, kefuButton, likeButton, menuLogo, adImage, backButton;
    public LinearLayout bottomLayout, linearGoneLayout, mainMaterialLayout, averageUserLayout, notBuyLayout;
    public RelativeLayout mainTextLayout, headLayout;
    public JZVideoPlayerStandard videoPlayer;
    /**
     * specialSubject is compared as text: "0" gets the recipe title and the related-recipe grid,
     * "1" hides the main-material section, and "3" swaps the purchase offer for a VIP-only link.
     * realPrice keeps the price as text and is parsed only in checkBalance.
     */
    public String specialSubject = "", realPrice = "";
    /**
     * The value 1 means collected. It is written by both the detail load and the collect result,
     * and passed to the reader as "isCollect".
     */
    public int collectStatus = 0;
    public TextView screenshotText, openMembershipText;
    public ImageView shareImageButton;
    public TextView sendButton;
    public EditText commentInput;
    public PopupWindow popupWindow;
    public RecyclerView menuRecycler, stepsRecycler, accessoriesRecycler, seasoningRecycler, mainMaterialRecycler, commentRecycler;
    public CookbookAdapter cookbookAdapter;
    public StepAdapter stepsAdapter;
    public PopupAdapter popupAdapter;
    public FoodAdapter seasoningAdapter, accessoriesAdapter, mainMaterialAdapter;
    public CommentAdapter commentAdapter;
    /**
     * Set by tapping a comment. While it is non-null, submitComment sends a reply to this
     * comment's id and user id instead of a new comment. onReplyResult clears it after a
     * successful reply.
     */
    public com.priritra.dfmeishi.bean.CommentBean.DataBean replyTarget;
    /**
     * Supplies the stored JSON that openCustomerService parses into WXDataBean.
     */
    public DataStore shareHelper;

    /**
     * Binds views and click listeners and reads menuId from the intent. Reading menuId here
     * matters because onResume uses it for the first detail request. A missing extra leaves menuId
     * null, and that null is passed on to the presenter unchanged.
     */
    @Override
    public void initView() {
        hideTitleBar();
        menuId = getIntent().getStringExtra("id");
        setTranslucentStatus(true);
        StatusBarUtil.setStatusBar(this);
        bottomLayout = findViewById(R.id.rl_bottom);
        tongText = findViewById(R.id.tv_recipe_tong);
        qingText = findViewById(R.id.text_recipe_qing);
        mainText = findViewById(R.id.tv_recipe_zhu);
        mainTextLayout = findViewById(R.id.rl_recipe_zhu);
        titleText = findViewById(R.id.recipe_Title);
        scrollView = findViewById(R.id.scl_jie);
        ScrollView wxScrollView = findViewById(R.id.scrollview_recipe);
        linearGoneLayout = findViewById(R.id.linear_gone);
        screenshotText = findViewById(R.id.tv_screenshot);
        ImageView wxImageButton = findViewById(R.id.recipe_image_wx);
        backButton = findViewById(R.id.recipe_imgBack);
        shareImageButton = findViewById(R.id.recipe_image_share);
        videoPlayer = findViewById(R.id.jzVideoPlayerStandard);
        // This static flag is shared by every JZ player in the process. Marking the wifi tip as
        // already shown keeps the player from showing it before playback.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        openMembershipText = findViewById(R.id.tv_open_membership);
        redPayText = findViewById(R.id.tv_redPay);
        commentTitle = findViewById(R.id.tv_comment);
        mainMaterialLayout = findViewById(R.id.llZhuCai);
        averageUserLayout = findViewById(R.id.llAverageUser);
        vipMenuText = findViewById(R.id.tvVipMenu);
        buyTipText = findViewById(R.id.isBuyTip);
        ImageView isBuyImageView = findViewById(R.id.imgIsBuy);
        readNowText = findViewById(R.id.tvReadNow);
        notBuyLayout = findViewById(R.id.llNotIsBuy);
        viewNumberText = findViewById(R.id.tvNumber);
        commentNumberText = findViewById(R.id.tvCommentNumber);
        likeNumberText = findViewById(R.id.tvLikeNumber);
        collectNumberText = findViewById(R.id.tvCollectNumber);
        headLayout = findViewById(R.id.head_fl);
        // The status bar is made translucent above, so the header is padded by its height to keep
        // its content from drawing underneath it.
        headLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Every relayout of the header is routed to onLayoutChange, which switches the bottom bar
        // between comment-typing mode and button mode.
        headLayout.addOnLayoutChangeListener(this);
        shareButton = findViewById(R.id.iv_detail_bottom_share);
        kefuButton = findViewById(R.id.iv_detail_bottom_kefu);
        likeButton = findViewById(R.id.iv_detail_bottom_zan);
        likeButton.setOnClickListener(this);
        kefuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        vipMenuText.setOnClickListener(this);
        sendButton = findViewById(R.id.tv_send);
        commentInput = findViewById(R.id.et_comment);
        commentRecycler = findViewById(R.id.rvMenuComment);
        menuRecycler = findViewById(R.id.rv_menu);
        productionKeyTitle = findViewById(R.id.tvProductionKeyTitle);
        productionKeyText = findViewById(R.id.tvProductionKey);
        stepsRecycler = findViewById(R.id.rvOperationSteps);
        seasoningRecycler = findViewById(R.id.rvSeasoning);
        accessoriesRecycler = findViewById(R.id.rvAccessories);
        menuLogo = findViewById(R.id.imgMenuLogo);
        menuNameText = findViewById(R.id.tvMenuName);
        menuBodyText = findViewById(R.id.tvMenuBody);
        adImage = findViewById(R.id.imgAdvertisement);
        mainMaterialRecycler = findViewById(R.id.rvMainMaterial);
        sendButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        openMembershipText.setOnClickListener(this);
        redPayText.setOnClickListener(this);
        readNowText.setOnClickListener(this);
        linearGoneLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);
        screenshotText.setOnClickListener(this);
        shareHelper = new DataStore(this);
    }

    /**
     * Stays -1 until details load. The value 0 hides the comment section and bottom bar, and
     * showComments checks it again because comments arrive after the details.
     */
    public int isDisplay = -1;

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    /**
     * Creates every list adapter and item listener. onCookDetailLoaded, bindFoodSections and
     * showComments call setNewInstance on these adapters, so this method must run before any
     * result arrives.
     */
    @Override
    public void getNewsData() {
        mainMaterialAdapter = new FoodAdapter();
        mainMaterialRecycler.setAdapter(mainMaterialAdapter);
        // Vertical scrolling is switched off for each embedded list, so the lists sit at full
        // height inside the page's ScrollView and the page scrolls as one surface.
        mainMaterialRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        accessoriesAdapter = new FoodAdapter();
        accessoriesRecycler.setAdapter(accessoriesAdapter);
        accessoriesRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        seasoningAdapter = new FoodAdapter();
        seasoningRecycler.setAdapter(seasoningAdapter);
        seasoningRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        stepsAdapter = new StepAdapter();
        stepsRecycler.setAdapter(stepsAdapter);
        stepsRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cookbookAdapter = new CookbookAdapter();
        menuRecycler.setAdapter(cookbookAdapter);
        // Related recipes are laid out two per row.
        menuRecycler.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentAdapter = new CommentAdapter();
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Remembers the tapped comment and primes the input with that commenter's name, so
                // the next send becomes a reply.
                replyTarget = commentAdapter.getData().get(position);
                AppUtils.showReplyInput(commentInput, replyTarget.getUser_name());
            }
        });

        cookbookAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", cookbookAdapter.getData().get(position).getId());
                // Opens a new detail screen for the tapped related recipe and finishes this one,
                // so the back stack does not grow with each hop.
                Navigator.Companion.startActivity(RecipeDetailsActivity.this, RecipeDetailsActivity.class, false, bundle);
                RecipeDetailsActivity.this.finish();
            }
        });
        mainMaterialAdapter.setOnItemClickListener(new FoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String name) {
                // The tapped item's type and name are not used. The popup always lists the whole
                // mainFoods group, including the items beyond the two shown to locked users.
                showRecipePopup("主材", mainFoods);
            }
        });

        accessoriesAdapter.setOnItemClickListener(new FoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String name) {
                showRecipePopup("辅材", sideFoods);
            }
        });
        seasoningAdapter.setOnItemClickListener(new FoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String name) {
                showRecipePopup("调料", seasoningFoods);
            }
        });
    }

    /**
     * Success is code 1. Any other code is treated as an expired login.
     */
    @Override
    public void onCookDetailLoaded(CookDetailBean bean) {
        if (bean.getCode() == 1) {
            cookDetail = bean.getData();
            specialSubject = bean.getData().getSpecial_subject();
            isDisplay = bean.getData().getIs_display();
            // isDisplay 0 hides the comment title, the comment list and the bottom bar. Any other
            // value, including a missing -1, shows them.
            if (isDisplay == 0) {
                commentTitle.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                commentTitle.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Only "0" gets the recipe title and the extra recipe rows. Every other value gets the
            // course title with those rows hidden.
            if (specialSubject.equals("0")) {
                titleText.setText("菜谱详情");
                qingText.setVisibility(View.VISIBLE);
                tongText.setVisibility(View.VISIBLE);
                menuRecycler.setVisibility(View.VISIBLE);
            } else {
                titleText.setText("课程详情");
                qingText.setVisibility(View.GONE);
                tongText.setVisibility(View.GONE);
                menuRecycler.setVisibility(View.GONE);
            }
            viewNumberText.setText(bean.getData().getView_number());
            realPrice = bean.getData().getReal_price();
            menuName = bean.getData().getName();
            redPayText.setText(bean.getData().getReal_price() + "红豆购买");
            commentNumberText.setText(String.valueOf(bean.getData().getDiscuss_num()));
            likeNumberText.setText(String.valueOf(bean.getData().getLike_number()));
            collectNumberText.setText(String.valueOf(bean.getData().getCollect_number()));
            // The selected state shows the user's current like and collect status. The view held
            // in shareButton is the one that toggles collecting in onClick.
            if (bean.getData().getUser_like_status() == 1) {
                likeButton.setSelected(true);
            } else {
                likeButton.setSelected(false);
            }
            collectStatus = bean.getData().getUser_collect_status();
            if (bean.getData().getUser_collect_status() == 1) {
                shareButton.setSelected(true);
            } else {
                shareButton.setSelected(false);
            }
            loadVideoAndCover(bean);
            // After the loop, imageUrl holds the last image's URL, which is used for sharing. The
            // logo and the video cover use the first image, so the images list is expected to be
            // non-empty.
            for (int i = 0; i < bean.getData().getImages().size(); i++) {
                imageUrl = bean.getData().getImages().get(i).getImage();
            }
            ImageLoader.Companion.loadImage(this, bean.getData().getImages().get(0).getImage(), menuLogo);
            menuNameText.setText(bean.getData().getName());
            menuBodyText.setText(bean.getData().getComment());
            cookbookAdapter.setNewInstance(bean.getData().getCookbook_list());
            // Only the first ad is shown. Tapping it routes that same first entry through
            // NewIntent.
            if (bean.getData().getData_ads() != null && bean.getData().getData_ads().size() > 0) {
                ImageLoader.Companion.loadRoundImage(this, bean.getData().getData_ads().get(0).getImage(), adImage, 5);
                adImage.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.GONE);
            }
            bindFoodSections(bean);
            stepsAdapter.setNewInstance(bean.getData().getSteps());
            // The production-key title and text appear only when content_key is non-empty.
            if (!TextUtils.isEmpty(bean.getData().getContent_key())) {
                productionKeyText.setVisibility(View.VISIBLE);
                productionKeyTitle.setVisibility(View.VISIBLE);
                productionKeyText.setText(bean.getData().getContent_key());
            } else {
                productionKeyText.setVisibility(View.GONE);
                productionKeyTitle.setVisibility(View.GONE);
            }
            // Comments are requested only after a successful detail load, so isDisplay is already
            // set when showComments runs.
            presenter.getCommentList(menuId);
        } else {
            // Clears the stored login and opens the login screen. This screen stays on the stack,
            // and onResume reloads it when the user returns.
            ToastUtils2.show(RecipeDetailsActivity.this, "登录过期，请重新登录");
            AppUtils.clearLogin();
            Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
        }
    }

    /**
     * bindFoodSections refills these lists on each load and the popup handlers reuse them, so a
     * popup always shows the most recent load.
     */
    public List<CookDetailBean.DataBean.FoodBean> mainFoods = new ArrayList<>();
    public List<CookDetailBean.DataBean.FoodBean> sideFoods = new ArrayList<>();
    public List<CookDetailBean.DataBean.FoodBean> seasoningFoods = new ArrayList<>();

    /**
     * Set when read-now reveals the content in place. From then on, onResume skips reloading,
     * because a reload would rerun bindFoodSections and make readNowText visible again.
     */
    public boolean readNowClicked = false;

    /**
     * Splits ingredients by label, then picks what is visible. A logged-in user gets the unlocked
     * layout when user_vip is 888, when the price is free, or when user_buy_status is 1. Otherwise
     * the user sees a locked teaser. Logged-out users always get a locked layout, with the hidden
     * section and the video kept out of view.
     */
    public void bindFoodSections(CookDetailBean bean) {
        mainFoods.clear();
        sideFoods.clear();
        seasoningFoods.clear();
        // Label "1" goes to main materials, "2" to side materials and "3" to seasonings, and any
        // other label is dropped. For example, labels 1, 3, 2, 1 give two main, one side and one
        // seasoning.
        if (bean != null && bean.getData().getFood() != null && bean.getData().getFood().size() > 0) {
            for (int i = 0; i < bean.getData().getFood().size(); i++) {
                if (bean.getData().getFood().get(i).getLabel().equals("1")) {
                    mainFoods.add(bean.getData().getFood().get(i));
                }
                if (bean.getData().getFood().get(i).getLabel().equals("2")) {
                    sideFoods.add(bean.getData().getFood().get(i));
                }
                if (bean.getData().getFood().get(i).getLabel().equals("3")) {
                    seasoningFoods.add(bean.getData().getFood().get(i));
                }
            }
        }
        if (SpUtils.isLogin()) {
            // The unlocked branches below all set readNowText visible and hide the locked overlay
            // and the VIP link. Under "1", the main-material section is hidden.
            if (bean.getData().getUser_vip() == 888) {
                readNowText.setVisibility(View.VISIBLE);
                readNowText.setText("您已是会员,立即查看");
                linearGoneLayout.setVisibility(View.GONE);
                averageUserLayout.setVisibility(View.GONE);
                vipMenuText.setVisibility(View.GONE);
                if (bean.getData().getSpecial_subject().equals("1")) {
                    mainMaterialLayout.setVisibility(View.GONE);
                    mainTextLayout.setVisibility(View.GONE);
                    mainText.setVisibility(View.GONE);
                } else {
                    mainMaterialLayout.setVisibility(View.VISIBLE);
                    mainTextLayout.setVisibility(View.VISIBLE);
                    mainText.setVisibility(View.VISIBLE);
                    mainMaterialAdapter.setNewInstance(mainFoods);
                }
            } else {
                // A price counts as free only when its text is exactly "0.00" or "0". For example,
                // "0.0" falls through to the purchase check.
                if (bean.getData().getReal_price().equals("0.00") || bean.getData().getReal_price().equals("0")) {
                    readNowText.setVisibility(View.VISIBLE);
                    readNowText.setText("免费阅读");
                    linearGoneLayout.setVisibility(View.GONE);
                    averageUserLayout.setVisibility(View.GONE);
                    vipMenuText.setVisibility(View.GONE);
                    if (bean.getData().getSpecial_subject().equals("1")) {
                        mainMaterialLayout.setVisibility(View.GONE);
                        mainTextLayout.setVisibility(View.GONE);
                        mainText.setVisibility(View.GONE);
                    } else {
                        mainMaterialLayout.setVisibility(View.VISIBLE);
                        mainTextLayout.setVisibility(View.VISIBLE);
                        mainText.setVisibility(View.VISIBLE);
                        mainMaterialAdapter.setNewInstance(mainFoods);
                    }
                } else {
                    // A purchased item unlocks the same way as membership, but with the "立即阅读"
                    // label.
                    if (1 == bean.getData().getUser_buy_status()) {
                        readNowText.setVisibility(View.VISIBLE);
                        readNowText.setText("立即阅读");
                        linearGoneLayout.setVisibility(View.GONE);
                        averageUserLayout.setVisibility(View.GONE);
                        vipMenuText.setVisibility(View.GONE);
                        if (bean.getData().getSpecial_subject().equals("1")) {
                            mainMaterialLayout.setVisibility(View.GONE);
                            mainTextLayout.setVisibility(View.GONE);
                            mainText.setVisibility(View.GONE);
                        } else {
                            mainMaterialLayout.setVisibility(View.VISIBLE);
                            mainTextLayout.setVisibility(View.VISIBLE);
                            mainText.setVisibility(View.VISIBLE);
                            mainMaterialAdapter.setNewInstance(mainFoods);
                        }
                    } else {
                        // Locked while logged in: read-now is hidden and the purchase offer is
                        // shown.
                        averageUserLayout.setVisibility(View.VISIBLE);
                        readNowText.setVisibility(View.GONE);
                        if (bean.getData().getSpecial_subject().equals("1")) {
                            mainMaterialLayout.setVisibility(View.GONE);
                            mainTextLayout.setVisibility(View.GONE);
                            mainText.setVisibility(View.GONE);
                            linearGoneLayout.setVisibility(View.GONE);
                        } else {
                            mainMaterialLayout.setVisibility(View.VISIBLE);
                            mainTextLayout.setVisibility(View.VISIBLE);
                            mainText.setVisibility(View.VISIBLE);
                            linearGoneLayout.setVisibility(View.VISIBLE);
                            averageUserLayout.setVisibility(View.VISIBLE);

                            // The teaser shows at most two main materials. With five, subList(0,
                            // 2) passes the first two, and with two or fewer the whole list is
                            // shown.
                            if (mainFoods.size() > 2) {
                                mainMaterialAdapter.setNewInstance(mainFoods.subList(0, 2));
                            } else {
                                mainMaterialAdapter.setNewInstance(mainFoods);
                            }
                            // "3" offers only VIP, so the purchase layout is hidden and the VIP
                            // link shown. Other values offer either buying or VIP.
                            if (bean.getData().getSpecial_subject().equals("3")) {
                                buyTipText.setText("开通VIP会员查看所有菜谱");
                                averageUserLayout.setVisibility(View.GONE);
                                vipMenuText.setVisibility(View.VISIBLE);
                            } else {
                                buyTipText.setText("购买或开通VIP会员查看所有菜谱");
                                averageUserLayout.setVisibility(View.VISIBLE);
                                vipMenuText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            // Logged out: "0" shows the two-item teaser with the purchase layout, "3" shows only
            // the VIP link, and any other value hides the materials entirely.
            if (bean.getData().getSpecial_subject().equals("0")) {
                mainMaterialLayout.setVisibility(View.VISIBLE);
                mainTextLayout.setVisibility(View.VISIBLE);
                mainText.setVisibility(View.VISIBLE);
                readNowText.setVisibility(View.GONE);
                linearGoneLayout.setVisibility(View.VISIBLE);
                averageUserLayout.setVisibility(View.VISIBLE);
                if (mainFoods.size() > 2) {
                    mainMaterialAdapter.setNewInstance(mainFoods.subList(0, 2));
                } else {
                    mainMaterialAdapter.setNewInstance(mainFoods);
                }
            } else if (bean.getData().getSpecial_subject().equals("3")) {
                buyTipText.setText("开通VIP会员查看所有菜谱");
                averageUserLayout.setVisibility(View.GONE);
                vipMenuText.setVisibility(View.VISIBLE);
                linearGoneLayout.setVisibility(View.VISIBLE);
                mainMaterialLayout.setVisibility(View.GONE);
                mainTextLayout.setVisibility(View.GONE);
                mainText.setVisibility(View.GONE);
                readNowText.setVisibility(View.GONE);
            } else {
                mainMaterialLayout.setVisibility(View.GONE);
                mainTextLayout.setVisibility(View.GONE);
                mainText.setVisibility(View.GONE);
                readNowText.setVisibility(View.GONE);
                linearGoneLayout.setVisibility(View.VISIBLE);
                averageUserLayout.setVisibility(View.VISIBLE);
            }
            // Logged-out users never get the hidden section or the video, and readNowText is
            // hidden on every branch above, so read-now cannot reveal them.
            notBuyLayout.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        }
        // Side materials and seasonings are bound on every path, whatever the lock state.
        accessoriesAdapter.setNewInstance(sideFoods);
        seasoningAdapter.setNewInstance(seasoningFoods);
    }


    /**
     * Routes an ad tap by its type string. typeId goes under the key each target screen reads, and
     * types without a case do nothing. Type "5" opens another detail screen without finishing this
     * one, unlike a tap in the related-recipe grid.
     */
    public void NewIntent(String type, String typeId, String url, String title, String wxId) {
        switch (type) {
            case "2":
                Bundle bundle2 = new Bundle();
                bundle2.putString("commodityId", typeId);
                Navigator.Companion.startActivity(this, ProductDetailsActivity.class, false, bundle2);
                break;
            case "4":
                Bundle bundle4 = new Bundle();
                bundle4.putString("id", typeId);
                Navigator.Companion.startActivity(this, CaseDetailsActivity.class, false, bundle4);
                break;
            case "5":
                Bundle bundle5 = new Bundle();
                bundle5.putString("id", typeId);
                Navigator.Companion.startActivity(this, RecipeDetailsActivity.class, false, bundle5);
                break;
            case "6":
                Bundle bundle = new Bundle();
                bundle.putString("id", typeId);
                bundle.putString("label", "");
                Navigator.Companion.startActivity(this, WorkDetailsActivity.class, false, bundle);
                break;
            case "8":
                // The web-page type needs a URL and returns without navigating when it is empty.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Bundle bundle8 = new Bundle();
                bundle8.putString("url", url);
                bundle8.putString("title", title);
                Navigator.Companion.startActivity(this, WebviewBActivity.class, false, bundle8);
                break;
            case "9":
                //跳转到菜谱
                Bundle bundle9 = new Bundle();
                bundle9.putInt("type", 1);
                Navigator.Companion.startActivity(this, MenuListActivity.class, false, bundle9);
                break;
            case "11":
                //跳转到会员
                Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false, null);
                break;
            case "12":
                // Publishing needs a login and otherwise opens the login screen.
                if (SpUtils.isLogin()) {
                    Bundle bundle12 = new Bundle();
                    bundle12.putString("type", "1");
                    Navigator.Companion.startActivity(this, PublishWorksActivity.class, false, bundle12);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case "13":
                Navigator.Companion.startActivity(this, AnnualElectronicJournalActivity.class, false, null);
                break;
            case "14":
                //跳转到课程
                Bundle bundle14 = new Bundle();
                bundle14.putString("id", typeId);
                bundle14.putString("title", title);
                Navigator.Companion.startActivity(this, CurriculumListActivity.class, false, bundle14);
                break;
            case "15":
                //跳转到电子书详情
                Bundle bundle15 = new Bundle();
                bundle15.putString("id", typeId);
                Navigator.Companion.startActivity(this, EbookDetailsActivity.class, false, bundle15);
                break;
            case "16":
                AppUtils.openMiniProgram(this, wxId, url);
                break;
            default:
                break;
        }
    }

    @Override
    public void showComments(CommentBean bean) {
        if (bean.getData().size() > 0) {
            if (isDisplay == 0) {
                commentTitle.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.GONE);
            } else {
                commentTitle.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.VISIBLE);
                commentAdapter.setNewInstance(bean.getData());
            }
        } else {
            commentTitle.setVisibility(View.GONE);
            commentRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the video field. If that is empty, it falls back to subject_url, but only when
     * subject_url contains ".mp4". The chosen URL goes through the application's
     * HttpProxyCacheServer, so the player streams from a local proxy that caches the file. Glide
     * loads the first image into the player's thumbnail as the cover.
     */
    public final void loadVideoAndCover(final CookDetailBean bean) {
        HttpProxyCacheServer proxy = EastEatApplication.getProxy(this);
        if (!TextUtils.isEmpty(bean.getData().getVideo())) {
            videoUrl = bean.getData().getVideo();
        } else if (bean.getData().getSubject_url().contains(".mp4")) {
            videoUrl = bean.getData().getSubject_url();
        }
        // videoUrl is read after the checks above, so a URL kept from an earlier load still sets
        // up the player.
        if (!TextUtils.isEmpty(this.videoUrl)) {
            String proxyUrl = proxy.getProxyUrl(this.videoUrl);
            videoPlayer.setUp(proxyUrl, 0, bean.getData().getName());
            com.bumptech.glide.Glide.with(this).load(bean.getData().getImages().get(0).getImage()).into(videoPlayer.thumbImageView);
        }
    }

    /**
     * A null result is ignored. On code 1 the button follows the returned like_status, so the
     * server's state wins over the tap. Other codes go to AppUtils.handleLoginExpired. The like
     * count text is not changed here.
     */
    @Override
    public void onThumbsResult(DetailsThumbsBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                if (bean.getData().getLike_status() == 1) {
                    likeButton.setSelected(true);
                    ToastUtils2.show(RecipeDetailsActivity.this, "点赞成功");
                } else {
                    likeButton.setSelected(false);
                    ToastUtils2.show(RecipeDetailsActivity.this, "取消点赞成功");
                }
            } else {
                AppUtils.handleLoginExpired(RecipeDetailsActivity.this);
            }
        }
    }

    /**
     * Same pattern as onThumbsResult, but collectStatus is also updated, so a later read-now
     * passes the new state to the reader.
     */
    @Override
    public void showCollectResult(DetailsDianBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                int status = bean.getData().getCollect_status();
                collectStatus = bean.getData().getCollect_status();
                if (status == 1) {
                    shareButton.setSelected(true);
                    ToastUtils2.show(RecipeDetailsActivity.this, "收藏成功");
                } else {
                    shareButton.setSelected(false);
                    ToastUtils2.show(RecipeDetailsActivity.this, "取消收藏成功");
                }
            } else {
                AppUtils.handleLoginExpired(RecipeDetailsActivity.this);
            }
        }
    }

    /**
     * Only success with data reloads the details, which redraws the unlocked layout. Any other
     * result is silent.
     */
    @Override
    public void onPayResult(PayResultBean bean) {
        if (bean.getData() != null && bean.getCode() == 1) {
            ToastUtils2.show(this, "支付成功");
            presenter.getCookDetail(menuId);
        }
    }

    /**
     * On success it clears the reply target, keyboard and input, then reloads the details. That
     * reload requests comments again, so the new reply appears.
     */
    @Override
    public void onReplyResult(AlipayBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                ToastUtils2.show(RecipeDetailsActivity.this, "回复评论成功");
                replyTarget = null;
                AppUtils.hideKeyboard(RecipeDetailsActivity.this, commentInput);
                commentInput.setText("");
                presenter.getCookDetail(menuId);
            } else {
                AppUtils.handleLoginExpired(RecipeDetailsActivity.this);
            }
        }
    }

    /**
     * Empty input only shows a prompt. Otherwise replyTarget decides between a reply and a new
     * comment.
     */
    public final void submitComment() {
        if (TextUtils.isEmpty(commentInput.getText().toString())) {
            ToastUtils2.show(RecipeDetailsActivity.this, "请输入评论内容");
        } else {
            if (replyTarget != null) {
                presenter.replyComment(menuId, commentInput.getText().toString(), replyTarget.getId(), replyTarget.getUser_id());
            } else {
                presenter.sendComment(menuId, commentInput.getText().toString());
            }
        }
    }

    /**
     * Parses the stored WX data JSON with Gson. A customer-service chat request with the company
     * id and URL is sent only when the installed client's support level reaches the threshold.
     * Below it, nothing happens and no message is shown.
     */
    public final void openCustomerService() {
        final WXDataBean wxDataBean = new Gson().fromJson(shareHelper.getWxData(), WXDataBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = wxDataBean.getData().getCompany_id();//企业ID
            req.url = wxDataBean.getData().getKefu_url();//客服URL
            api.sendReq(req);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change bigger than a third of the screen height counts as a mode switch. For example,
        // on a 2400-pixel screen the threshold is 800, so a bottom moving from 2300 to 1300 (a
        // drop of 1000) shows the send button, hides the kefu, collect and like buttons, and grows
        // the input to three lines. Smaller changes are ignored, as are those where either bottom
        // is 0, such as the first layout.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (ScreenUtils.getScreenHeight(this) / 3))) {
            sendButton.setVisibility(View.VISIBLE);
            kefuButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            commentInput.setMinLines(3);

        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (ScreenUtils.getScreenHeight(this) / 3))) {
            sendButton.setVisibility(View.GONE);
            kefuButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            commentInput.setMinLines(1);
        }
    }

    /**
     * Releases every JZ player so playback stops when the screen leaves the foreground. The reload
     * in onResume sets the player up again through loadVideoAndCover, unless readNowClicked has
     * stopped reloads.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Reloads on every resume, so returning from the login, purchase, membership or recharge
     * screens shows the new state. It skips the reload once readNowClicked is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!readNowClicked) {
            presenter.getCookDetail(menuId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows a loading dialog while the storage permission request runs, and both callbacks dismiss
     * it. Neither callback saves the screenshot, so after a grant the user has to tap again.
     */
    public final void requestStoragePermission() {
        final LoadingDialog dgLoading = new LoadingDialog(this, 5);
        dgLoading.showDialog();
        v permission = v.i(this);
        permission.d(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.e(new e.h.a.e_2() {
            @Override
            public void a(List<String> permissions, boolean never) {
                dgLoading.dismiss();
                // When never is true, the permanently-denied message is shown and the denied list
                // is handed to v.f. Otherwise a plain failure message is shown.
                if (never) {
                    Toast.makeText(RecipeDetailsActivity.this, "被永久拒绝授权，请手动获取存储权限", Toast.LENGTH_SHORT).show();
                    v.f(RecipeDetailsActivity.this, permissions);
                } else {
                    Toast.makeText(RecipeDetailsActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(List<String> permissions, boolean isAll) {
                dgLoading.dismiss();
                // isAll false means only some of the permissions were granted, and each case gets
                // its own message.
                if (!isAll) {
                    Toast.makeText(RecipeDetailsActivity.this, "获取部分权限成功，但部分权限未正常授予", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RecipeDetailsActivity.this, "获取权限成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Nearly every action needs a login and sends logged-out users to the login screen instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recipe_imgBack:
                // When no MainActivity is on ActivityStack, it starts one instead of finishing.
                // Otherwise it just finishes.
                if (!ActivityStack.getInstance().contains(MainActivity.class)) {
                    Navigator.Companion.startActivity(this, MainActivity.class, false, null);
                } else {
                    finish();
                }
                break;
            case R.id.recipe_image_share:
                if (SpUtils.isLogin()) {
                    // The share link is built from menuId. It is sent with imageUrl (the last
                    // image) and menuName.
                    String url = "https://app.cookbook.example/share/book_list.php?action=cookbook_detail&id=" + menuId;
                    AppUtils.share(this, shareImageButton, imageUrl, menuName, "我发现了一款好菜谱", url);
                } else {
                    ToastUtils.showLongToast(this, "登陆后可分享");
                }
                break;
            case R.id.tv_open_membership:
                // is_log 1 together with a login leads to the membership screen. Every other case,
                // including details not yet loaded, leads to login.
                if (cookDetail != null && cookDetail.getIs_log() == 1) {
                    Navigator.Companion.startActivity(this, SpUtils.isLogin() ? OpenMembershipActivity.class : LoginActivity.class, false, null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.tv_redPay:
                if (SpUtils.isLogin()) {
                    payRedPacket();
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.tv_screenshot:
                if (SpUtils.isLogin()) {
                    // Without storage permission, it requests the permission and does not save.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestStoragePermission();
                    } else {
                        if (cookDetail != null) {
                            // Only user_vip 888 may save. The image is the captured content of
                            // scrollView. Nothing happens when the details have not loaded.
                            if (cookDetail.getUser_vip() != 888) {
                                ToastUtils2.show(this, "非VIP会员无法保存为图片");
                            } else {
                                if (ScreenshotUtils.saveImage(RecipeDetailsActivity.this, ScreenshotUtils.capture(scrollView))) {
                                    ToastUtils2.show(RecipeDetailsActivity.this, "保存成功");
                                } else {
                                    ToastUtils2.show(RecipeDetailsActivity.this, "保存失败");
                                }
                            }
                        }
                    }
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            case R.id.tvReadNow:
                // With a non-empty subject_url it opens the reader, passing collectStatus and
                // label "3". Otherwise the hidden section is revealed in place.
                if (cookDetail != null && !TextUtils.isEmpty(cookDetail.getSubject_url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", cookDetail.getSubject_url());
                    bundle.putString("title", cookDetail.getName());
                    bundle.putString("magazineId", menuId);
                    bundle.putInt("isCollect", collectStatus);
                    bundle.putString("label", "3");
                    Navigator.Companion.startActivity(this, ReadingEBooksActivity.class, false, bundle);
                } else {
                    readNowClicked = true;
                    readNowText.setVisibility(View.GONE);
                    notBuyLayout.setVisibility(View.VISIBLE);
                    // The relayout is posted so it runs after the visibility change, letting the
                    // non-scrolling lists in the newly visible section measure their full height.
                    stepsRecycler.post(() -> {
                        stepsRecycler.requestLayout();
                        accessoriesRecycler.requestLayout();
                        seasoningRecycler.requestLayout();
                    });
                    // The player is shown only when a video URL was found during loading.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tvVipMenu:
                Navigator.Companion.startActivity(this, SpUtils.isLogin() ? OpenMembershipActivity.class : LoginActivity.class, false, null);
                break;
            case R.id.iv_detail_bottom_zan:
                if (SpUtils.isLogin()) {
                    // Like and collect both send menuId with type "3", the same value the reader
                    // receives as its label.
                    presenter.like(menuId, "3");
                } else {
                    Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
                }
                break;
            case R.id.iv_detail_bottom_share:
                if (SpUtils.isLogin()) {
                    presenter.collect(menuId, "3");
                } else {
                    Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
                }
                break;
            case R.id.iv_detail_bottom_kefu:
                if (SpUtils.isLogin()) {
                    openCustomerService();
                } else {
                    Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
                }
                break;
            case R.id.tv_send:
                if (SpUtils.isLogin()) {
                    submitComment();
                } else {
                    Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
                }
                break;
            case R.id.imgAdvertisement:
                // Uses the same first ad that onCookDetailLoaded displayed, guarded against a
                // missing or empty ad list.
                if (cookDetail != null && cookDetail.getData_ads() != null && !cookDetail.getData_ads().isEmpty()) {
                    NewIntent(cookDetail.getData_ads().get(0).getType(), cookDetail.getData_ads().get(0).getType_id(), cookDetail.getData_ads().get(0).getLink(), cookDetail.getData_ads().get(0).getTitle(), cookDetail.getData_ads().get(0).getWx_id());
                }
                break;
            case R.id.linear_gone:
                // Tapping the locked overlay only sends logged-out users to login. For logged-in
                // users it does nothing.
                if (!SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            default:
                break;
        }
    }

    // 先查询用户余额，结果在 onUserInfo 中处理
    public final void payRedPacket() {
        // onUserInfo passes the balance to checkBalance. checkBalance either buys or opens
        // recharge, and a successful buy reloads the details through onPayResult.
        presenter.queryUserInfo();
    }

    /**
     * Builds a full-screen popup titled with the group name and listing that group's foods. The
     * window is dimmed to 0.4 while the popup shows and restored to 1 by the close button or on
     * dismiss. Each call creates a new PopupWindow and PopupAdapter and overwrites the fields.
     */
    public final void showRecipePopup(String menu, List<CookDetailBean.DataBean.FoodBean> foods) {
        View view = LayoutInflater.from(RecipeDetailsActivity.this).inflate(R.layout.popwindow_recipe_layout, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        setWindowAlpha(RecipeDetailsActivity.this, 0.4f);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The popup is centred over rootView.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setWindowAlpha(RecipeDetailsActivity.this, 1f);
            }
        });
        TextView recipeText = view.findViewById(R.id.tv_recipe);
        ImageView finishImage = view.findViewById(R.id.img_finish);
        RecyclerView recipeRecycler = view.findViewById(R.id.recipe_pop_ry);
        recipeText.setText(menu);
        recipeRecycler.setScrollbarFadingEnabled(false);
        popupAdapter = new PopupAdapter();
        popupAdapter.setNewInstance(foods);
        recipeRecycler.setAdapter(popupAdapter);
        recipeRecycler.setLayoutManager(new LinearLayoutManager(RecipeDetailsActivity.this) {
            @Override
            public boolean canScrollVertically() {
                // Unlike the page's embedded lists, the popup list scrolls on its own.
                return true;
            }
        });
        finishImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    setWindowAlpha(RecipeDetailsActivity.this, 1f);
                }
            }
        });
    }

    /**
     * Sets the whole window's alpha and adds the dim-behind flag. Values run from 0.4 while a
     * popup is shown to 1 when it closes.
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_recipe_details, null);
    }

    @Override
    public RecipePresenter createPresenter() {
        return new RecipePresenter(this);
    }

    /**
     * The balance text is parsed with AppUtils.parseDouble. Any code other than 1 clears the login
     * and opens the login screen.
     */
    @Override
    public void onUserInfo(QueryUserBean bean) {
        if (bean.getCode() == 1) {
            checkBalance(AppUtils.parseDouble(bean.getData().getBalance()));
        } else {
            ToastUtils2.show(RecipeDetailsActivity.this, "登录过期，请重新登录");
            AppUtils.clearLogin();
            Navigator.Companion.startActivity(RecipeDetailsActivity.this, LoginActivity.class, false, null);
        }
    }

    /**
     * For example, with balance 5.0 and realPrice "8.00", 5.0 < 8.0, so the user is sent to
     * recharge with balance "5.0". With balance 10.0 the purchase request goes out.
     */
    public final void checkBalance(double balance) {
        if (balance >= AppUtils.parseDouble(realPrice)) {
            presenter.buyCookbook(menuId);
        } else {
            ToastUtils2.show(this, "余额不足,请先充值");
            Bundle bundle = new Bundle();
            bundle.putString("balance", String.valueOf(balance));
            Navigator.Companion.startActivity(this, RechargeRedActivity.class, false, bundle);
        }
    }

    /**
     * On success it clears the input, hides the keyboard and reloads the details, which also
     * requests the comments again.
     */
    @Override
    public void onFeedbackResult(AlipayBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                commentInput.setText("");
                ToastUtils2.show(RecipeDetailsActivity.this, "反馈提交成功");
                AppUtils.hideKeyboard(RecipeDetailsActivity.this, commentInput);
                presenter.getCookDetail(menuId);
            } else {
                AppUtils.handleLoginExpired(RecipeDetailsActivity.this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When no MainActivity is on the stack, it starts one before the default back handling.
        if (!ActivityStack.getInstance().contains(MainActivity.class)) {
            Navigator.Companion.startActivity(this, MainActivity.class, false, null);
            super.onBackPressed();
        }
        // backPress returning true stops here.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}

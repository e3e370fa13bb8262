/*
 * Shows one case, loaded by the id passed in the intent, along with its cover, counts,
 * description, HTML detail, optional cached video and comment list. It also handles like,
 * favorite, share, customer-service chat, commenting and red-bean purchase. The presenter calls
 * back into the CaseView methods: showCaseDetails fills the screen, then asks for comments, which
 * arrive in showComments. Fields such as price, videoUrl, imageUrl, displayFlag and replyTarget
 * carry state from those callbacks to the click handlers. The detail is reloaded on every resume
 * and after each successful payment, reply or feedback, so visibility always follows the latest
 * server state.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CaseDetailsBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.DetailsThumbsBean;
import com.priritra.dfmeishi.bean.PayResultBean;
import com.priritra.dfmeishi.bean.QueryUserBean;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.RechargeRedActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.danikula.videocache.HttpProxyCacheServer;
import com.priritra.dfmeishi.adapter.CommentAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CasePresenter;
import com.priritra.dfmeishi.mvp.view.CaseView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ScreenUtils;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.StatusBarUtil;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class CaseDetailsActivity extends BaseActivity<CasePresenter> implements CaseView, View.OnClickListener, View.OnLayoutChangeListener {


    public LinearLayout bottomLayout;
    public ImageView kefuButton;
    public ImageView collectButton;
    public ImageView likeButton;

    public RelativeLayout headLayout;
    public ImageView coverImage;
    public ImageView backButton;
    public ImageView shareButton;

    public JZVideoPlayerStandard videoPlayer;
    public WebView detailWebView;

    public TextView likeCountText;
    public TextView commentCountText;
    public TextView collectCountText;
    public TextView viewCountText;
    public TextView titleText;
    public TextView bodyText;
    public TextView bodyHtmlText;

    /**
     * Ends up holding the last image of the case, not the first, and is passed to the share call.
     */
    public String imageUrl = "";
    public String caseTitle = "";
    /**
     * Raw price string from the server; checkBalance parses it to compare against the user's
     * balance.
     */
    public String price = "";
    public String detailHtml = "";
    /**
     * Empty means no video; updateBuyState and the read-now click use this to decide whether the
     * player is shown.
     */
    public String videoUrl = "";

    public TextView hongText;
    public TextView vipText;
    public TextView readNowText;
    public TextView buyText;
    public TextView sendButton;
    public LinearLayout userLayout;
    public ImageView tipIcon;

    public TextView commentTitle;
    public RecyclerView commentRecycler;

    public CommentAdapter commentAdapter;
    /**
     * Filled from the "id" intent extra in initView and sent with every presenter request on this
     * screen.
     */
    public String caseId = "";
    /**
     * The comment currently being answered; when non-null, sendComment sends a reply to it instead
     * of a new top-level comment.
     */
    public CommentBean.DataBean replyTarget;

    public EditText commentInput;
    public ImageView wxButton;
    public DataStore wxDataCache;
    /**
     * Stays -1 until the first detail arrives; the value 0 hides the bottom bar and the comment
     * section, and any other value shows them.
     */
    public int displayFlag = -1;

    @Override
    public CasePresenter createPresenter() {
        return new CasePresenter(this);
    }

    @Override
    public View  setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_case_details, null);
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Read before any request is made, since onResume passes it to loadDetail; it is null if
        // the extra is missing.
        caseId = getIntent().getStringExtra("id");

        setTranslucentStatus(true);
        //让状态栏位置空出来
        StatusBarUtil.setStatusBar(this);
        wxDataCache = new DataStore(this);
        detailWebView = findViewById(R.id.web_details);
        videoPlayer = findViewById(R.id.jzVideoPlayerStandard);
        // Setting this static player flag to true makes the player act as if its network warning
        // dialog had already been shown.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        bottomLayout = findViewById(R.id.case_rl_bottom);
        wxButton = findViewById(R.id.case_image_wx);

        backButton = findViewById(R.id.case_imgBack);
        shareButton = findViewById(R.id.case_image_share);
        sendButton = findViewById(R.id.tv_send);

        readNowText = findViewById(R.id.case_tvReadNow);

        headLayout = findViewById(R.id.head_fl);
        bodyHtmlText = findViewById(R.id.case_tv_body_html);
        likeCountText = findViewById(R.id.case_tv_like);
        commentTitle = findViewById(R.id.tv_comment);
        coverImage = findViewById(R.id.case_details_img);
        viewCountText = findViewById(R.id.case_tv_look);
        commentCountText = findViewById(R.id.case_tv_comment);
        collectCountText = findViewById(R.id.case_tv_shou);
        titleText = findViewById(R.id.case_tv_content);

        bodyText = findViewById(R.id.case_tv_body);
        tipIcon = findViewById(R.id.case_img_tip);
        buyText = findViewById(R.id.case_tv_buy);
        userLayout = findViewById(R.id.case_liner_user);

        hongText = findViewById(R.id.case_tv_hong);
        vipText = findViewById(R.id.case_tv_vip);
        commentRecycler = findViewById(R.id.case_details_rey);
        commentInput = findViewById(R.id.case_et_comment);

        likeButton = findViewById(R.id.case_bottom_zan);
        kefuButton = findViewById(R.id.case_bottom_kefu);
        collectButton = findViewById(R.id.case_bottom_shou);

        // With a translucent status bar the header would draw under it, so it is pushed down by
        // the status bar height.
        headLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        kefuButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        hongText.setOnClickListener(this);
        vipText.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        // Lets onLayoutChange watch the header's size change to detect when the soft keyboard
        // opens or closes.
        headLayout.addOnLayoutChangeListener(this);
        backButton.setOnClickListener(this);
        readNowText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        detailWebView.setLongClickable(true);
        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        detailWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // If MainActivity is not in the activity stack, it is started before leaving, so going
        // back from a case opened on its own lands on the main screen.
        if(!ActivityStack.getInstance().contains(MainActivity.class)){
            Navigator.Companion.startActivity(this, MainActivity.class,false,null);
            super.onBackPressed();
        }
        // A true result means the video player handled the press itself, and the activity then
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The detail is re-requested on every resume, so coming back from login, recharge or
        // membership screens refreshes the like, favorite and purchase state.
        presenter.loadDetail(caseId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailWebView != null) {
            // Child views are removed before destroy so the WebView is torn down with nothing
            // attached.
            detailWebView.removeAllViews();
            detailWebView.destroy();
        }
    }

    @Override
    public void getNewsData() {

        // Creates the adapter that showComments later fills, so this must run before any comment
        // result arrives.
        commentAdapter = new CommentAdapter();
        commentRecycler.setAdapter(commentAdapter);
        // Vertical scrolling is turned off, so the list does not scroll on its own and moves only
        // with the page around it.
        commentRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        commentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a comment makes it the reply target and opens the input prefilled for
                // that user; the target stays set until a reply succeeds.
                replyTarget = commentAdapter.getData().get(position);

                AppUtils.showReplyInput(commentInput, replyTarget.getUser_name());

            }
        });

    }

    @Override
    public void showMessage(String msg) {

        ToastUtils2.show(this, msg);
    }

    @Override
    public void showCaseDetails(CaseDetailsBean bean) {
        // The whole update is skipped when the response or its data is null, which leaves the
        // previous content on screen.
        if (bean != null && bean.getData() != null) {
            detailHtml = bean.getData().getDetail();
            price = bean.getData().getPrice();

            // Stored so that showComments, which runs later, can keep the comments hidden when
            // this is 0.
            displayFlag = bean.getData().getIs_display();
            if (displayFlag == 0) {
                bottomLayout.setVisibility(View.GONE);
                commentTitle.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                commentTitle.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.VISIBLE);
            }
            if (bean.getData() != null && bean.getData().getImages() != null && bean.getData().getImages().size() > 0) {
                // The cover uses the first image, while the loop below leaves imageUrl at the last
                // one; with images [a, b, c] the cover is a and sharing uses c.
                ImageLoader.Companion.loadImage(this, bean.getData().getImages().get(0).getImage(), coverImage);
            }

            viewCountText.setText(bean.getData().getView_number() + "");
            commentCountText.setText(bean.getData().getDiscuss_num() + "");
            likeCountText.setText(bean.getData().getLike_number() + "");
            collectCountText.setText(bean.getData().getCollect_number() + "");
            titleText.setText(bean.getData().getTitle());

            caseTitle = bean.getData().getTitle();
            for (int i = 0; bean.getData().getImages() != null && i < bean.getData().getImages().size(); i++) {
                imageUrl = bean.getData().getImages().get(i).getImage();
            }

            if (!TextUtils.isEmpty(bean.getData().getVideo())) {
                videoUrl = bean.getData().getVideo();
            }

            bodyText.setText(bean.getData().getDescription());
            // The detail is wrapped by AppUtils.toHtml and loaded with no base URL as UTF-8 HTML.
            detailWebView.loadDataWithBaseURL(null, AppUtils.toHtml(bean.getData().getDetail()), "text/html", "utf-8", null);
            hongText.setText(bean.getData().getPrice() + "红豆购买");

            // Only the value 1 counts as liked or collected; any other status clears the
            // selection.
            if (bean.getData().getUser_like_status() == 1) {
                likeButton.setSelected(true);
            } else {
                likeButton.setSelected(false);
            }

            if (bean.getData().getUser_collect_status() == 1) {
                collectButton.setSelected(true);
            } else {
                collectButton.setSelected(false);
            }

            // setupVideo runs before updateBuyState because it rewrites videoUrl, which
            // updateBuyState reads to decide whether the player is visible.
            setupVideo(bean);

            updateBuyState(bean);
            // Comments are requested only after displayFlag has been set from this response.
            presenter.loadComments(caseId);
        }
    }

    public final void openKefuChat() {
        // The chat target comes from JSON cached in DataStore, parsed with Gson into WXDataBean
        // for the company id and customer-service URL.
        String data = wxDataCache.getWxData();
        WXDataBean mainBean = new Gson().fromJson(data, WXDataBean.class);
        IWXAPI api = WXAPIFactory.createWXAPI(CaseDetailsActivity.this, AppConfig.WX_APP_ID);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // The request is sent only when the installed app reports an API level at or above this
        // threshold; below it the tap does nothing and no message is shown.
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = mainBean.getData().getCompany_id();
            req.url = mainBean.getData().getKefu_url();
            api.sendReq(req);
        }
    }

    /**
     * The player receives the URL returned by videoProxy, not the raw one. The thumbnail is the
     * first image; a case without images gets none.
     */
    public final void setupVideo(CaseDetailsBean bean) {
        HttpProxyCacheServer videoProxy = EastEatApplication.getProxy(this);
        // Reassigned even when empty, so a reload that no longer has a video clears videoUrl and
        // updateBuyState then hides the player.
        videoUrl = bean.getData().getVideo();
        if (!TextUtils.isEmpty(videoUrl)) {

            String proxyUrl = videoProxy.getProxyUrl(bean.getData().getVideo());
            videoProxy.isCached(bean.getData().getVideo());
            videoPlayer.setUp(proxyUrl, 0, bean.getData().getTitle());
            if (bean.getData().getImages() != null && bean.getData().getImages().size() > 0) {
                com.bumptech.glide.Glide.with(this).load(bean.getData().getImages().get(0).getImage()).into(videoPlayer.thumbImageView);
            }
        }
    }

    /**
     * Picks which of the preview body, the full web detail, the video player, the read-now button
     * and the buy controls are visible, based on login state, user_vip, user_buy_status and price.
     */
    public final void updateBuyState(CaseDetailsBean bean) {
        if (SpUtils.isLogin()) {
            // A user_vip value of 888 gets the full content regardless of whether the case was
            // bought.
            if (bean.getData().getUser_vip() == 888) {
                userLayout.setVisibility(View.GONE);
                tipIcon.setVisibility(View.GONE);
                buyText.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);
                bodyText.setVisibility(View.GONE);
                readNowText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoPlayer.setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.setVisibility(View.GONE);
                }
            } else {
                // A buy status of 1 shows the same full content as the 888 case.
                if (bean.getData().getUser_buy_status() == 1) {
                    userLayout.setVisibility(View.GONE);
                    tipIcon.setVisibility(View.GONE);
                    buyText.setVisibility(View.GONE);
                    detailWebView.setVisibility(View.VISIBLE);
                    bodyText.setVisibility(View.GONE);
                    readNowText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                    }
                } else {

                    // Only the exact strings "0.00" and "0" count as free; "0.0" or "0.000" fall
                    // into the paid branch and show the buy controls.
                    if (bean.getData().getPrice().equals("0.00") || bean.getData().getPrice().equals("0")) {
                        readNowText.setVisibility(View.VISIBLE);
                        userLayout.setVisibility(View.GONE);
                        tipIcon.setVisibility(View.GONE);
                        buyText.setVisibility(View.GONE);
                    } else {
                        readNowText.setVisibility(View.GONE);
                        userLayout.setVisibility(View.VISIBLE);
                        tipIcon.setVisibility(View.VISIBLE);
                        buyText.setVisibility(View.VISIBLE);
                    }

                    // Whether free or paid, an unbought case shows the plain description instead
                    // of the web detail until read-now or a purchase changes that.
                    detailWebView.setVisibility(View.GONE);
                    bodyText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Logged-out users get the same free/paid split, but this branch leaves the web view
            // and video player visibility untouched.
            if (bean.getData().getPrice().equals("0.00") || bean.getData().getPrice().equals("0")) {
                readNowText.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.GONE);
                tipIcon.setVisibility(View.GONE);
                buyText.setVisibility(View.GONE);
            } else {
                readNowText.setVisibility(View.GONE);
                userLayout.setVisibility(View.VISIBLE);
                tipIcon.setVisibility(View.VISIBLE);
                buyText.setVisibility(View.VISIBLE);
            }

            bodyHtmlText.setVisibility(View.GONE);
            bodyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Most actions need a login and send a logged-out user to LoginActivity; sharing shows a
        // toast instead.
        switch (v.getId()) {

            case R.id.case_bottom_kefu:
                if (SpUtils.isLogin()) {
                    openKefuChat();
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            case R.id.case_imgBack:
                AppUtils.hideKeyboard(this);
                // When MainActivity is missing from the stack it is started; otherwise this screen
                // simply finishes.
                if(!ActivityStack.getInstance().contains(MainActivity.class)){
                    Navigator.Companion.startActivity(this, MainActivity.class,false,null);
                }else{
                    finish();
                }

                break;

            case R.id.case_tv_vip:
                if (SpUtils.isLogin()) {
                    Navigator.Companion.startActivity(this, OpenMembershipActivity.class, false,null);
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            case R.id.case_tv_hong:
                if (SpUtils.isLogin()) {
                    // Starts the red-bean purchase; the balance check against price happens in
                    // onUserInfo and checkBalance when the user query result comes back.
                    presenter.showRedBean();
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            case R.id.case_bottom_zan:
                if (SpUtils.isLogin()) {
                    // Toggles on the server; the button state changes only when onThumbsResult
                    // reports success.
                    presenter.like(caseId, "2");
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            case R.id.case_image_share:
                if (SpUtils.isLogin()) {
                    AppUtils.share(this, shareButton, imageUrl, caseTitle, "我发现了一款好案例",
                            "https://cases.example/case_detail.php?id=" + caseId);
                } else {
                    ToastUtils.showLongToast(this, "登陆后可分享");
                }
                break;

            case R.id.case_bottom_shou:
                if (SpUtils.isLogin()) {
                    presenter.favorite(caseId, "2");
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            // updateBuyState shows this button for free cases; tapping it reveals the web detail
            // and video locally without sending any request.
            case R.id.case_tvReadNow:
                if (SpUtils.isLogin()) {

                    readNowText.setVisibility(View.GONE);

                    detailWebView.setVisibility(View.VISIBLE);
                    bodyText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                    }
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

            case R.id.tv_send:
                if (SpUtils.isLogin()) {
                    sendComment();
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity.class, false,null);
                }
                break;

        }
    }

    public final void sendComment() {


        // Only a fully empty input is rejected, so text made only of spaces still gets sent.
        if (TextUtils.isEmpty(commentInput.getText().toString())) {
            ToastUtils2.show(this, "请输入评论内容");
            return;
        }

        // A reply sends the target comment's id and author id as well, so the server can link it
        // to that comment.
        if (replyTarget != null) {
            presenter.reply(caseId, commentInput.getText().toString(), replyTarget.getId(), replyTarget.getUser_id());
        } else {
            presenter.comment(caseId, commentInput.getText().toString());
        }

    }


    @Override
    public void onCollectResult(DetailsDianBean bean) {
        if (bean != null) {
            // A code of 1 is success, and the returned collect_status decides the new state; any
            // other code is handled as an expired login.
            if (bean.getCode() == 1) {

                if (bean.getData().getCollect_status() == 1) {
                    collectButton.setSelected(true);
                    ToastUtils2.show(this, "收藏成功");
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
    public void onThumbsResult(DetailsThumbsBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                // Mirrors onCollectResult: like_status 1 selects the button, other statuses clear
                // it, and a non-1 code goes to the login-expired handler.
                if (bean.getData().getLike_status() == 1) {
                    likeButton.setSelected(true);
                    ToastUtils2.show(this, "点赞成功");
                } else {
                    likeButton.setSelected(false);
                    ToastUtils2.show(this, "取消点赞成功");
                }
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public void onUserInfo(QueryUserBean bean) {
        if (bean != null && bean.getData() != null) {
            // The balance string is parsed to a double and compared with the case price.
            checkBalance(AppUtils.parseDouble(bean.getData().getBalance()));
        }
    }

    @Override
    public void onPayResult(PayResultBean bean) {
        if (bean != null && bean.getCode() == 1) {
            ToastUtils2.show(this, "支付成功");
            //支付成功后需要刷新UI
            presenter.loadDetail(caseId);

        }
    }

    @Override
    public void onReplyResult(AlipayBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                ToastUtils2.show(this, "回复评论成功");
                // Clearing the target means the next send is a new top-level comment; the reload
                // below also refreshes the comment list through showCaseDetails.
                replyTarget = null;
                AppUtils.hideKeyboard(this, commentInput);
                commentInput.setText("");

                presenter.loadDetail(caseId);
            } else {

                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public void onFeedbackResult(AlipayBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1) {
                // Unlike a reply, this success path leaves replyTarget unchanged.
                commentInput.setText("");
                ToastUtils2.show(this, "反馈提交成功");
                AppUtils.hideKeyboard(this, commentInput);
                presenter.loadDetail(caseId);
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    public final void checkBalance(double balance) {

        double price = AppUtils.parseDouble(this.price);

        // Equal amounts are enough to buy. With a balance of 5.0 and a price of "8.00", 5.0 < 8.0,
        // so the toast shows and the recharge screen opens with "balance" set to "5.0".
        if (balance >= price) {
            presenter.buy(caseId);
        } else {
            ToastUtils2.show(this, "余额不足,请先充值");

            Bundle bd = new Bundle();
            bd.putString("balance", String.valueOf(balance));
            Navigator.Companion.startActivity(this, RechargeRedActivity.class, false, bd);
        }

    }

    @Override
    public void showComments(CommentBean bean) {

        // An empty list hides the section whatever displayFlag is.
        if (bean.getData().size() > 0) {

            if (displayFlag == 0) {
                commentTitle.setVisibility(View.GONE);
                commentRecycler.setVisibility(View.GONE);
            } else {
                commentTitle.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.VISIBLE);

                // Replaces the adapter's whole data set; this needs the adapter created in
                // getNewsData.
                commentAdapter.setNewInstance(bean.getData());
            }

        } else {
            commentTitle.setVisibility(View.GONE);
            commentRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A change counts as the keyboard only when both bottoms are non-zero and the shift is
        // more than a third of the screen height. On a 1920-pixel screen the limit is 640, so a
        // bottom going from 1920 to 1100 (820) opens the compose state, and smaller shifts are
        // ignored.
        if (oldBottom != 0 && bottom != 0 &&
                (oldBottom - bottom) > ScreenUtils.getScreenHeight(this) / 3) {
//界面变小判断为键盘弹起.当底部坐标小于oldBottom的坐标时弹出键盘。
            sendButton.setVisibility(View.VISIBLE);
            // While typing, the like, favorite and service buttons give way to the send button,
            // and the input grows to at least three lines.
            kefuButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            commentInput.setMinLines(3);
        } else if (oldBottom != 0 && bottom != 0 &&
                (bottom - oldBottom) > ScreenUtils.getScreenHeight(this) / 3) {

            // A growth of more than a third of the screen is taken as the keyboard closing, which
            // restores the bottom buttons and the one-line input.
            sendButton.setVisibility(View.GONE);
            kefuButton.setVisibility(View.VISIBLE);
            collectButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            commentInput.setMinLines(1);
        }

    }

}

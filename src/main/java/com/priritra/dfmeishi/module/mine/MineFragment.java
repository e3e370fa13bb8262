/*
 * Shows a user profile screen and routes taps to other screens. Login state comes from SPUtil when
 * the view is created and on each resume. When logged in, the presenter's getData is called and
 * its result comes back through setData, which fills counts, membership and tier icons and order
 * badges, caches several values in SPUtil and ends with handleLayout, which shows or hides header
 * views by login state and userType. The fields isLogin, userType, mine and the static isRead are
 * shared by these paths and by onClick, which checks login before most destinations. EventBus
 * delivers a sticky FirstEvent and JPushEvent messages, so the fragment registers in onViewCreated
 * and unregisters in onDestroy.
 */
package com.priritra.dfmeishi.module.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.HandleSVIPActivity;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.myrelease.MyRelraseListActivity;
import com.priritra.dfmeishi.module.mine.order.MyOrderActivity;
import com.priritra.dfmeishi.module.mine.order.UpgradeActivity;
import com.priritra.dfmeishi.module.settings.ChangePhoneActivity;
import com.priritra.dfmeishi.module.settings.SettingsActivity;
import com.priritra.dfmeishi.mvp.mine.IMinePresenter;
import com.priritra.dfmeishi.mvp.mine.IMineView;
import com.priritra.dfmeishi.utils.FirstEvent;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.utils.eventbus.JPushEvent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IMineView the presenter reports to, and as the one click listener for every tappable
 * view and for the buttons of both dialogs it builds, dispatching by view id and by field
 * identity.
 */
public class MineFragment extends FireflyMvpFragment<IMinePresenter> implements IMineView, PageEnterListener, View.OnClickListener {

    private TextView name, phoneNumber,mine_username,mine_zazhi_numer_tv,mine_anli_numer_tv,mine_caipu_numer_tv,mine_hongdou_numer_tv,mine_uservip;
    private LinearLayout llUser ,mingrenLL,mine_vip_open_ll;
    private RelativeLayout mine_zazhi_numer_rl,mine_anli_numer_rl,mine_caipu_numer_rl,mine_hongdou_numer_rl,ming_newhead_rv;
    private AutoLinearLayout ll_fragment_mine_release;
    private ImageView portrait,waitPay, waitDeliver, waitReceive,mine_look_yishujia,mine_xiaoxi_img,mine_vip_nianka,mine_vip_yueka,
            mine_vip_zhongji,mine_vip_hongkan,mine_vip_huangkan,mine_vip_zhengding,mine_user_chakanvip,
            mine_user_yishujia,mine_openvip_tv;
    private LinearLayout llMoney;
    private TextView answerNumber, caseNumber, cookbookNumber, moneyNumber,tvFamous,tvLogin;
    private TextView messages;
    private LinearLayout llInvitation, llContribute, llDraft, llCollection, llSetting;
    private ImageView masterLogo, famousLogo,ming_touxiang_img,redPoint;
    /**
     * Last response passed to setData; null until the first one arrives, which is why the
     * membership button click checks it before use.
     */
    private FamousBean mine;
    private RadioGroup mine_head_rg;
    /**
     * Mirrors the login flag in SPUtil; refreshed in onViewCreated, onResume and reLogin, and read
     * by handleLayout and most onClick branches.
     */
    private boolean isLogin = false;
    /**
     * Each badge is created on the first positive count and then reused, only updated and shown or
     * hidden, so each icon gets at most one badge from these fields.
     */
    private BadgeView bindWaitPay, bindWaitDeliver, bindWaitReceive,bindNoread;
    /**
     * User type as a string; starts as "4", is replaced from SPUtil in onViewCreated and from each
     * response in setData, and drives handleLayout and the release-list check.
     */
    private String userType = "4";
    /**
     * Static, so it outlives this instance: once the message entry is tapped, every later setData
     * in any instance hides the red point for the life of the process.
     */
    private static boolean isRead = false;
    Button minehandlevip_btn;
    String aa;
    /**
     * Customer-service dialog built by showOnlyDialog; the copy cases in onClick dismiss it, so
     * they rely on it having been shown first.
     */
    private Dialog handlevipdialog;
    /**
     * Text views inside that dialog; the copy buttons put their text on the clipboard.
     */
    private TextView dialog_phone_one,dialog_phone_two;
    /**
     * user_id is read in onResume when logged in and passed to MineCenterActivity; isyishujai
     * holds is_artist from setData and is passed to routeToYiShuJia.
     */
    private String user_id,isyishujai;
    AutoLinearLayout ll_fragment_mine_Customerservice,shengjilayout;
    TextView display_vip,ninhaibushivip;
    SwipeRefreshLayout mine_swipeRefreshView;
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Header currently attached to mPtrFrameLayout, kept so shuaxin can detach its UI handler
     * before attaching a new one.
     */
    private StoreHouseHeader ptrHeader;
    /**
     * Prompt from showbangdialog; its buttons are handled in onClick, which dismisses it through
     * this field.
     */
    MyDialog mMyDialog;
    LinearLayout vipuser;
    TwinklingRefreshLayout refreshLayout;
    boolean isVisible;
    /**
     * Value from the last sticky FirstEvent; onViewCreated compares it with "yes" to choose
     * between fetching and only laying out. Starting it empty lets that comparison run before any
     * event arrives.
     */
    String bb = "";
    /**
     * Phone number copied from each response in setData.
     */
    String phone = "";

    /**
     * Visibility changes are ignored; refreshing comes from onResume, the sticky event,
     * pull-to-refresh and JPushEvent instead.
     */
    @Override
    public void onPageEnterChanged(boolean visible) {
    }

    /**
     * Re-reads login state on each return to the screen, so a login or logout done in another
     * activity takes effect here. When logged in it starts a fetch; otherwise it only lays out the
     * views for the logged-out state.
     */
    @Override
    public void onResume() {
        super.onResume();
            Log.d("SHENGMINGZHOUQI", "onResume-------------");
            isLogin = SPUtil.isUerLogin(getSelfContext());
            if (isLogin) {
                presenter.getData();
                // Taken from SPUtil, not from the response; until a logged-in resume sets it, the
                // tier-center click passes null.
                user_id = SPUtil.getString(getActivity(), "user_id", "");
            } else {
                handleLayout();
            }
    }
   /**
    * Because the subscription is sticky, a FirstEvent posted before registration is delivered
    * during register in onViewCreated, so bb is set before that method checks it. With no
    * threadMode it runs on the posting thread. "yes" triggers a fetch and any other value only
    * runs handleLayout; a null getWjj value throws at equals.
    */
   @Subscribe(sticky = true)
    public void yes(FirstEvent event){
        aa = event.getWjj();
       bb = aa;
        if (bb.equals("yes")){
            presenter.getData();
        }else {
            handleLayout();
        }
   }
    /**
     * Order matters here. Registering first lets the sticky event set bb. Login state and userType
     * are read before initViews because initViews calls handleLayout, which reads both.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be recreated while this instance stays registered until onDestroy, and
        // EventBus throws when the same subscriber registers twice, so it only registers when not
        // yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isLogin = SPUtil.isUerLogin(getSelfContext());
        userType = SPUtil.getString(getSelfContext(), "userType", "4");
       initViews(view);
        // initViews has already called getData once, so the "yes" branch starts a second request;
        // otherwise handleLayout runs again with the same state.
        if (bb.equals("yes")){
            presenter.getData();
        }else {
            handleLayout();
        }
    }

    /**
     * Binds the views, installs the pull-to-refresh header, lays out by the current state, sets
     * this fragment as the click listener and finally requests data whether or not the user is
     * logged in.
     */
    private void initViews(View view) {
        mine_look_yishujia = ViewUtil.findById(view, R.id.mine_look_yishujia);
        mine_user_yishujia = ViewUtil.findById(view, R.id.mine_user_yishujia);
        mine_vip_zhongji = ViewUtil.findById(view, R.id.mine_vip_zhongji);
        ll_fragment_mine_release = ViewUtil.findById(view, R.id.ll_fragment_mine_release);
        mine_vip_open_ll = ViewUtil.findById(view, R.id.mine_vip_open_ll);
        mine_user_chakanvip = ViewUtil.findById(view, R.id.mine_user_chakanvip);
        mine_vip_huangkan = ViewUtil.findById(view,R.id.mine_vip_huangkan);
        mine_vip_hongkan = ViewUtil.findById(view,R.id.mine_vip_hongkan);
        mine_vip_nianka = ViewUtil.findById(view,R.id.mine_vip_nianka);
        mine_vip_yueka = ViewUtil.findById(view,R.id.mine_vip_yueka);
        mine_vip_zhengding = ViewUtil.findById(view,R.id.mine_vip_zhengding);
        mine_openvip_tv = ViewUtil.findById(view,R.id.mine_openvip_tv);
        ming_newhead_rv = ViewUtil.findById(view,R.id.ming_newhead_rv);
        mine_xiaoxi_img = ViewUtil.findById(view,R.id.mine_xiaoxi_img);
        mine_zazhi_numer_rl = ViewUtil.findById(view,R.id.mine_zazhi_numer_rl);
        mine_anli_numer_rl = ViewUtil.findById(view,R.id.mine_anli_numer_rl);
        mine_caipu_numer_rl = ViewUtil.findById(view,R.id.mine_caipu_numer_rl);
        mine_hongdou_numer_rl = ViewUtil.findById(view,R.id.mine_hongdou_numer_rl);
        mine_zazhi_numer_tv = ViewUtil.findById(view,R.id.mine_zazhi_numer_tv);
        mine_anli_numer_tv = ViewUtil.findById(view,R.id.mine_anli_numer_tv);
        mine_caipu_numer_tv = ViewUtil.findById(view,R.id.mine_caipu_numer_tv);
        mine_hongdou_numer_tv = ViewUtil.findById(view,R.id.mine_hongdou_numer_tv);
        mine_head_rg = ViewUtil.findById(view,R.id.mine_head_rg);
        mine_uservip = ViewUtil.findById(view,R.id.mine_uservip);
        mine_username = ViewUtil.findById(view,R.id.mine_username);
        ming_touxiang_img = ViewUtil.findById(view,R.id.ming_touxiang_img);
        minehandlevip_btn = ViewUtil.findById(view,R.id.minehandlevip_btn);
        ninhaibushivip = ViewUtil.findById(view,R.id.ninhaibushivip);
        ll_fragment_mine_Customerservice = ViewUtil.findById(view,R.id.ll_fragment_mine_Customerservice);
        display_vip = ViewUtil.findById(view,R.id.display_vip);
        mPtrFrameLayout = ViewUtil.findById(view,R.id.refreshLayout);
        shengjilayout = ViewUtil.findById(view,R.id.shengjilayout);
       // shuaxin uses mPtrFrameLayout, which is bound just above.
       shuaxin();
        vipuser = ViewUtil.findById(view,R.id.vipuser);

        mingrenLL = ViewUtil.findById(view, R.id.ll_mingren_host);
        redPoint = ViewUtil.findById(view,R.id.fragment_mine_red_point);
        famousLogo = ViewUtil.findById(view, R.id.iv_fragment_mine_famous_logo);
        masterLogo = ViewUtil.findById(view, R.id.iv_fragment_mine_speciality);
        tvFamous = ViewUtil.findById(view, R.id.tv_fragment_mine_celebrity_host);
        tvLogin = ViewUtil.findById(view,R.id.tv_fragment_mine_login);
        portrait = ViewUtil.findById(view, R.id.fragment_mine_portrait);
        waitPay = ViewUtil.findById(view, R.id.iv_fragment_mine_wait_pay);
        waitDeliver = ViewUtil.findById(view, R.id.iv_fragment_mine_wait_deliver);
        waitReceive = ViewUtil.findById(view, R.id.iv_fragment_mine_wait_receive);
        messages = ViewUtil.findById(view, R.id.fragment_mine_message);

        // These containers are only needed to attach the click listener, so they stay local.
        LinearLayout answerLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_answer);
        llUser = ViewUtil.findById(view, R.id.ll_about_user);
        LinearLayout myOrderLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_my_order);
        LinearLayout hdLingquLayout = ViewUtil.findById(view, R.id.hdlingqulayout);
        LinearLayout buyedCaseLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_buyed_case);
        LinearLayout cookbookLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_cookbook);
        llMoney = ViewUtil.findById(view, R.id.ll_fragment_mine_money);
        LinearLayout waitPayLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_wait_pay);
        LinearLayout waitDeliverLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_wait_deliver);
        LinearLayout waitReceiveLayout = ViewUtil.findById(view, R.id.ll_fragment_mine_wait_receive);
        llCollection = ViewUtil.findById(view, R.id.ll_fragment_mine_collection);
        llInvitation = ViewUtil.findById(view, R.id.ll_fragment_mine_invitation);
        llContribute = ViewUtil.findById(view, R.id.ll_fragment_mine_contribute);
        llDraft = ViewUtil.findById(view, R.id.ll_fragment_mine_draft);
        llSetting = ViewUtil.findById(view, R.id.ll_fragment_mine_settings);
        name = ViewUtil.findById(view, R.id.tv_fragment_mine_name);
        phoneNumber = ViewUtil.findById(view, R.id.fragment_mine_phone_number);
        answerNumber = ViewUtil.findById(view, R.id.fragment_mine_answer_number);
        caseNumber = ViewUtil.findById(view, R.id.fragment_mine_case_number);
        cookbookNumber = ViewUtil.findById(view, R.id.fragment_mine_cookbook_number);
        moneyNumber = ViewUtil.findById(view, R.id.fragment_mine_account_money);

        hdLingquLayout.setOnClickListener(this);
        // Runs after every view it touches has been bound; calling it earlier would dereference
        // null fields.
        handleLayout();
        mine_user_yishujia.setOnClickListener(this);
        ll_fragment_mine_release.setOnClickListener(this);
        mine_openvip_tv.setOnClickListener(this);
        mine_zazhi_numer_rl.setOnClickListener(this);
        mine_anli_numer_rl.setOnClickListener(this);
        mine_caipu_numer_rl.setOnClickListener(this);
        mine_hongdou_numer_rl.setOnClickListener(this);
        mine_xiaoxi_img.setOnClickListener(this);
        mine_user_chakanvip.setOnClickListener(this);
        shengjilayout.setOnClickListener(this);

        tvFamous.setOnClickListener(this);
        mingrenLL.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        mine_look_yishujia.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitDeliverLayout.setOnClickListener(this);
        waitReceiveLayout.setOnClickListener(this);
        buyedCaseLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        cookbookLayout.setOnClickListener(this);
        llInvitation.setOnClickListener(this);
        llContribute.setOnClickListener(this);
        llDraft.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        messages.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitDeliverLayout.setOnClickListener(this);
        waitReceiveLayout.setOnClickListener(this);
        minehandlevip_btn.setOnClickListener(this);
        ll_fragment_mine_Customerservice.setOnClickListener(this);
        // Requested regardless of isLogin; setData returns early when the response carries no data
        // part.
        presenter.getData();
    }
    /**
     * Builds a fresh header and refresh handler on each call; it runs from initViews, from every
     * setData and on a matching JPushEvent. Removing the previous header's UI handler first stops
     * handlers from piling up on the frame.
     */
    private void shuaxin(){
        StoreHouseHeader header = new StoreHouseHeader(getActivity());
        header.setPadding(0, 30, 0, 0);
        header.initWithString("MyKitchen");
        header.setTextColor(Color.RED);
        if (ptrHeader != null) {
            mPtrFrameLayout.removePtrUIHandler(ptrHeader);
        }
        ptrHeader = header;
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a fixed 1800 ms delay it starts a new fetch and ends the refresh animation
                // at once, without waiting for setData, so the spinner lasts 1.8 s however long
                // the request takes.
                mPtrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getData();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 默认实现，根据实际情况做改动
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    /**
     * Pairs with the register in onViewCreated; after this, the fragment receives no more events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected IMinePresenter createPresenter() {
        return new MinePresenterImpl(getActivity());
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_mine;
    }


    /**
     * Fills the screen from one response and returns early when the data part is null. A null
     * userinfo or is_artist, or an order count that Integer.parseInt cannot read, ends it with an
     * exception and leaves the later views unchanged.
     */
    @Override
    public void setData(FamousBean mine) {
        if (mine.getData() == null) {
            return;
        }
        // Concatenating with "" stores the string form of istiyan under the key Tiyanvip.
        SPUtil.putString(getActivity(), "Tiyanvip", mine.getData().getUserinfo().getIstiyan() + "");
        isyishujai = mine.getData().getUserinfo().getIs_artist();
        // Chooses the tier icon from is_artist: "5" through "9" each have their own icon, "2",
        // "3", "4" and "11" share one icon, and any other value, such as "1" or "10", gets the
        // fallback icon.
        if (mine.getData().getUserinfo().getIs_artist().equals("5")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_vone_small));
        }else if (mine.getData().getUserinfo().getIs_artist().equals("6")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_vtwo_small));
        }else if (mine.getData().getUserinfo().getIs_artist().equals("7")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_vthree_small));
        }else if (mine.getData().getUserinfo().getIs_artist().equals("8")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_vfour_small));
        }else if (mine.getData().getUserinfo().getIs_artist().equals("9")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_vfive_small));
        }else if (mine.getData().getUserinfo().getIs_artist().equals("4")||mine.getData().getUserinfo().getIs_artist().equals("3")
              ||mine.getData().getUserinfo().getIs_artist().equals("2")||mine.getData().getUserinfo().getIs_artist().equals("11")){
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_xingxing));
        }else {
            mine_user_yishujia.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_biaoshi_weidianliang));
        }
        // The view-membership entry shows when any of the six flags equals 1, and the
        // open-membership entry shows only when none does. For example, monthvip 1 with all others
        // 0 shows the view entry and, below, only the month badge.
        if (mine.getData().getIsvipmember() == 1||mine.getData().getIsmember() == 1||mine.getData().getMonthvip() ==1||
                mine.getData().getRedvip() == 1||mine.getData().getYelvip() == 1||mine.getData().getSubscribe() == 1){
            mine_user_chakanvip.setVisibility(View.VISIBLE);
            mine_vip_open_ll.setVisibility(View.GONE);
        }else {
            mine_vip_open_ll.setVisibility(View.VISIBLE);
            mine_user_chakanvip.setVisibility(View.GONE);
        }
        // Each flag toggles its own badge icon independently, so several can show at once.
        if (mine.getData().getIsmember() == 1){
            mine_vip_nianka.setVisibility(View.VISIBLE);
        }else {
            mine_vip_nianka.setVisibility(View.GONE);
        }
        if (mine.getData().getMonthvip() == 1){
            mine_vip_yueka.setVisibility(View.VISIBLE);
        }else {
            mine_vip_yueka.setVisibility(View.GONE);
        }
        if (mine.getData().getIsvipmember() == 1){
            mine_vip_zhongji.setVisibility(View.VISIBLE);
        }else {
            mine_vip_zhongji.setVisibility(View.GONE);
        }
        if (mine.getData().getRedvip() == 1){
            mine_vip_hongkan.setVisibility(View.VISIBLE);
        }else {
            mine_vip_hongkan.setVisibility(View.GONE);
        }
        if (mine.getData().getYelvip() == 1){
            mine_vip_huangkan.setVisibility(View.VISIBLE);
        }else {
            mine_vip_huangkan.setVisibility(View.GONE);
        }
        if (mine.getData().getSubscribe() == 1){
            mine_vip_zhengding.setVisibility(View.VISIBLE);
        }else {
            mine_vip_zhengding.setVisibility(View.GONE);
        }
        phone = mine.getData().getUserinfo().getPhone();
        // Rebuilds the refresh header on every response.
        shuaxin();
        // The data part was already checked at the top, so this branch runs whenever execution
        // reaches it.
        if (mine.getData() != null) {
            this.mine = mine;
            SPUtil.putString(getSelfContext(), "balance", mine.getData().getUserinfo().getBalance());
            // Set before handleLayout at the end, so the header follows the type in this response.
            userType = mine.getData().getUserinfo().getUser_type()+"";
            // For example, message_num 3 binds a 10x10 badge showing "3"; a later 0 hides it, and
            // a later 5 shows the same badge again with "5".
            if (mine.getData().getMessage_num() >0) {
                if (bindNoread != null) {
                    bindNoread.setVisibility(View.VISIBLE);
                    bindNoread.setBadgeCount(mine.getData().getMessage_num()+"");
                } else {
                    bindNoread = BadgeFactory.create(getSelfContext()).setBadgeCount(mine.getData().getMessage_num()+"")
                            .setBadgeGravity(Gravity.TOP | Gravity.RIGHT).setWidthAndHeight(10, 10).setTextSize(7)
                            .bind(mine_xiaoxi_img);
                }
            } else {
                if (bindNoread != null) {
                    bindNoread.setVisibility(View.GONE);
                }
            }
            // Order counts arrive as strings; they are parsed only for the greater-than-zero test,
            // and the badge shows the raw string.
            if (Integer.parseInt(mine.getData().getOrder_nopay()) > 0) {
                if (bindWaitPay != null) {
                    bindWaitPay.setVisibility(View.VISIBLE);
                    bindWaitPay.setBadgeCount(mine.getData().getOrder_nopay());
                } else {
                    bindWaitPay = BadgeFactory.create(getSelfContext()).setBadgeCount(mine.getData().getOrder_nopay())
                            .setBadgeGravity(Gravity.TOP | Gravity.RIGHT).setWidthAndHeight(15, 15).setTextSize(7)
                            .bind(waitPay);
                }
            } else {
                if (bindWaitPay != null) {
                    bindWaitPay.setVisibility(View.GONE);
                }
            }
            if (Integer.parseInt(mine.getData().getOrder_nodelivery()) > 0) {
                if (bindWaitDeliver != null) {
                    bindWaitDeliver.setVisibility(View.VISIBLE);
                    bindWaitDeliver.setBadgeCount(mine.getData().getOrder_nodelivery());
                } else {
                    // Unlike the pending-payment badge, no gravity is set for this one, so the
                    // library's default placement applies.
                    bindWaitDeliver = BadgeFactory.create(getSelfContext())
                            .setBadgeCount(mine.getData().getOrder_nodelivery()).setWidthAndHeight(15, 15).setTextSize(7)
                            .bind(waitDeliver);
                }
            } else {
                if (bindWaitDeliver != null) {
                    bindWaitDeliver.setVisibility(View.GONE);
                }
            }
            if (Integer.parseInt(mine.getData().getOrder_okdelivery()) > 0) {
                if (bindWaitReceive != null) {
                    bindWaitReceive.setBadgeCount(mine.getData().getOrder_okdelivery());
                    bindWaitReceive.setVisibility(View.VISIBLE);
                } else {
                    bindWaitReceive = BadgeFactory.create(getSelfContext())
                            .setBadgeCount(mine.getData().getOrder_okdelivery()).setWidthAndHeight(15, 15).setTextSize(7)
                            .bind(waitReceive);
                }
            } else {
                if (bindWaitReceive != null) {
                    bindWaitReceive.setVisibility(View.GONE);
                }
            }
            // While isRead is false, the red point is only made visible here, when messages exist.
            // Once the message entry has been tapped, each later call hides it.
            if (!isRead) {
                if (mine.getData().getMessage_num()>0) {
                    redPoint.setVisibility(View.VISIBLE);
                }
            }else {
                redPoint.setVisibility(View.GONE);
            }
            mine_username.setText(mine.getData().getUserinfo().getUsername());
            phoneNumber.setText(mine.getData().getUserinfo().getPhone());
            mine_zazhi_numer_tv.setText(mine.getData().getUsermagazine()+"");
            mine_anli_numer_tv.setText(mine.getData().getUsercase()+"");
            mine_caipu_numer_tv.setText(mine.getData().getUsercookbook()+"");
            // This balance text is what the red-bean entry later passes as the "money" extra; the
            // same value is also saved under "balance" above.
            mine_hongdou_numer_tv.setText(mine.getData().getUserinfo().getBalance()+"");
            ImageUtil.loadCircleImageView(getSelfActivity(), mine.getData().getUserinfo().getAvatar_image(), ming_touxiang_img, R.mipmap.default_potrait);
            SPUtil.putString(getSelfActivity(),"avator",mine.getData().getUserinfo().getAvatar_image());
            SPUtil.putString(getSelfActivity(),"username",mine.getData().getUserinfo().getUsername());
            // Lays out last, so the header reflects the userType just taken from this response.
            handleLayout();
        }
    }
    /**
     * Builds a yes/no prompt from dialog_artist and shows it at once. Yes opens
     * ChangePhoneActivity with type 1 and an empty phone. Both buttons are handled in onClick
     * because this fragment is their listener.
     */
    private void showbangdialog(){
        //弹出框布局
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_artist, null);
        //定义内容宽高
        int sw = 0;
        int hegiht = 0;
        // 构建对话框
        final MyDialog alert = new MyDialog(getActivity(), sw, hegiht, dialogView, R.style.DialogTheme);
        alert.setCancelable(true);
        // Kept in a field because onClick, not a local listener, has to dismiss it.
        mMyDialog = alert;
        mMyDialog.show();
        // 获取对话框中的布局部件
        TextView tip = dialogView.findViewById(R.id.tip);
        TextView price = dialogView.findViewById(R.id.artist_detail_dialog_price);
        TextView cancle = dialogView.findViewById(R.id.artist_detail_dialog_finish);
        TextView quding = dialogView.findViewById(R.id.artist_detail_dialog_buy);
        tip.setText("立即绑定");
        price.setText("您还未绑定手机号，是否绑定？");
       quding.setText("是");
        cancle.setText("否");

        cancle.setOnClickListener(this);
        quding.setOnClickListener(this);
    }
    /**
     * Runs on the main thread because shuaxin touches views. Only the exact message "shauxin"
     * rebuilds the refresh header, and other messages are ignored; a null message text throws at
     * equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(JPushEvent msg) {
        if (msg.getMsg().equals("shauxin")){
            shuaxin();
        }
    }
    /**
     * Clears every SPUtil entry, not only the login one, then reads the flag back from the cleared
     * store and lays out the views again.
     */
    @Override
    public void reLogin() {
        SPUtil.clear(getSelfContext());
        isLogin = SPUtil.isUerLogin(getSelfContext());
         handleLayout();
    }

    /**
     * Logged out, it hides the header views and shows the login prompt. Logged in, types "1" and
     * "2" show tvFamous, "3" and "4" hide it, and "5" to "7" show it. In every logged-in branch
     * phoneNumber, famousLogo, masterLogo and mingrenLL are hidden. A userType outside "1" to "7"
     * matches no branch, so each view keeps its last visibility.
     */
    private void handleLayout() {

        if (!isLogin) {
            redPoint.setVisibility(View.GONE);
            llUser.setVisibility(View.GONE);
            mine_head_rg.setVisibility(View.GONE);
            portrait.setVisibility(View.GONE);
            messages.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            phoneNumber.setVisibility(View.GONE);
            tvFamous.setVisibility(View.GONE);
            famousLogo.setVisibility(View.GONE);
            masterLogo.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            ming_touxiang_img.setVisibility(View.GONE);
            ming_newhead_rv.setVisibility(View.GONE);
            mingrenLL.setVisibility(View.GONE);
            // llUser and display_vip are only ever hidden by this method; none of the logged-in
            // branches shows them.
            display_vip.setVisibility(View.GONE);
        } else {
            if (userType.equals("1") || userType.equals("2")) {
                mingrenLL.setVisibility(View.GONE);
                masterLogo.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                ming_touxiang_img.setVisibility(View.VISIBLE);
                ming_newhead_rv.setVisibility(View.VISIBLE);
                famousLogo.setVisibility(View.GONE);
                tvFamous.setVisibility(View.VISIBLE);
                mine_head_rg.setVisibility(View.VISIBLE);
                portrait.setVisibility(View.VISIBLE);
                messages.setVisibility(View.VISIBLE);

                name.setVisibility(View.VISIBLE);
                phoneNumber.setVisibility(View.GONE);
            } else if (userType.equals("3")) {
                mingrenLL.setVisibility(View.GONE);
                mine_head_rg.setVisibility(View.VISIBLE);
                portrait.setVisibility(View.VISIBLE);
                messages.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                phoneNumber.setVisibility(View.GONE);
                tvFamous.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                ming_touxiang_img.setVisibility(View.VISIBLE);
                ming_newhead_rv.setVisibility(View.VISIBLE);
                famousLogo.setVisibility(View.GONE);
                masterLogo.setVisibility(View.GONE);
            } else if (userType.equals("4")) {
                mingrenLL.setVisibility(View.GONE);
                mine_head_rg.setVisibility(View.VISIBLE);
                portrait.setVisibility(View.VISIBLE);
                messages.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                phoneNumber.setVisibility(View.GONE);
                tvFamous.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                ming_touxiang_img.setVisibility(View.VISIBLE);
                ming_newhead_rv.setVisibility(View.VISIBLE);
                famousLogo.setVisibility(View.GONE);
                masterLogo.setVisibility(View.GONE);
            } else if (userType.equals("5")||userType.equals("6")||userType.equals("7")) {
                mingrenLL.setVisibility(View.GONE);
                mine_head_rg.setVisibility(View.VISIBLE);
                portrait.setVisibility(View.VISIBLE);
                messages.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);
                phoneNumber.setVisibility(View.GONE);
                tvFamous.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.GONE);
                ming_touxiang_img.setVisibility(View.VISIBLE);
                ming_newhead_rv.setVisibility(View.VISIBLE);
                famousLogo.setVisibility(View.GONE);
                masterLogo.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Dispatches in two stages. The switch matches by view id, then an identity chain handles the
     * settings, draft, collection, contribute, invitation and message entries, which have no case
     * in the switch. The dialog buttons reach here too, because both dialog builders pass this
     * fragment as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only reachable from the customer-service dialog, so handlevipdialog and its phone
            // text views are already set when this runs.
            case R.id.dialog_kefu_fuzhi_one:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(dialog_phone_one.getText());
                Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_LONG).show();
                handlevipdialog.dismiss();
                break;
            case R.id.dialog_kefu_fuzhi_two:
                //获取剪贴板管理器：
                ClipboardManager cm1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm1.setText(dialog_phone_two.getText());
                Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_LONG).show();
                handlevipdialog.dismiss();
                break;
            case R.id.hdlingqulayout:
                // Opens the other app when a launch intent resolves for its package; otherwise it
                // falls back to opening a download link.
                Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.dfms.hongdoushopping");
                if (launchIntent != null) {
                    startActivity(launchIntent);
                } else {
                    openApplicationMarket(getActivity(),"com.dfms.hongdoushopping","http://shop-app.example/download.php");
                }
                break;
            case R.id.ll_fragment_mine_Customerservice:
                showOnlyDialog();
                break;
            case R.id.ll_fragment_mine_my_order:
                // The page index follows the tapped entry: 0 for my orders, 1 for waiting to pay,
                // 2 for waiting for delivery and 3 for waiting for receipt.
                if (isLogin) {
                    jumpToOrder(0);
                }  else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.artist_detail_dialog_buy:
                Intent intent4 = new Intent(getActivity(), ChangePhoneActivity.class);
                intent4.putExtra("type", 1);
                intent4.putExtra("phone", "");
                getActivity().startActivity(intent4);
                // Dismisses the prompt after starting the activity.
                mMyDialog.dismiss();
                break;
            case R.id.artist_detail_dialog_finish:
                mMyDialog.dismiss();
                break;
            case R.id.shengjilayout:
                Intent intent = new Intent(getActivity(), UpgradeActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_fragment_mine_release:
                if (isLogin){
                    // Only user types "3", "5", "6" and "7" may open the release list; other
                    // logged-in types get a tip.
                    if (userType.equals("3")|| userType.equals("5")||userType.equals("6")||userType.equals("7")){
                        Intent intent1 = new Intent(getActivity(), MyRelraseListActivity.class);
                        getActivity().startActivity(intent1);
                    }else{
                        Tip.showTip(getActivity(),"您还不是导师");
                    }
                }else {
                    Tip.showTip(getActivity(),"请先登录");
                }
                break;
            case R.id.minehandlevip_btn:
                // A tap before the first setData would otherwise dereference a null mine.
                if (mine == null) {
                    break;
                }
                Intent intent5 = new Intent(getActivity(), HandleSVIPActivity.class);
                intent5.putExtra("uservip",mine.getData().getUser_type());
                getActivity().startActivity(intent5);
                break;

            case R.id.ll_fragment_mine_wait_pay:
                if (isLogin) {
                    jumpToOrder(1);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.ll_fragment_mine_wait_deliver:
                if (isLogin) {
                    jumpToOrder(2);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.ll_fragment_mine_wait_receive:
                if (isLogin) {
                    jumpToOrder(3);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_zazhi_numer_rl:
                EasteatRouter.MyBuyMaazine(getActivity());
                break;
            case R.id.mine_anli_numer_rl:
                EasteatRouter.routeToOtherActivity(getSelfContext(), BuyedCaseActivity.class);
                break;
            case R.id.mine_caipu_numer_rl:
                EasteatRouter.routeToOtherActivity(getSelfContext(), BuyedCookbookActivity.class);
                break;
            case R.id.mine_hongdou_numer_rl:
                if (isLogin){
                    Intent intent1 = new Intent(getSelfContext(),RechargeActivity.class);
                    // Passes the shown balance text, trimmed, as "money"; before any data arrives
                    // this is the layout's initial text.
                    intent1.putExtra("money",mine_hongdou_numer_tv.getText().toString().trim());
                    startActivity(intent1);
                }else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_xiaoxi_img:
                EasteatRouter.routeToOtherActivity(getSelfContext(), MessageActivity.class);
                break;
            case R.id.mine_user_yishujia:
                // isyishujai stays null until setData has run.
                EasteatRouter.routeToYiShuJia(getActivity(),isyishujai);
                break;
            case R.id.mine_openvip_tv:
                if (isLogin){
                    EasteatRouter.handvip(getActivity());
                }else {
                    Tip.showTip(getActivity(),"请先登录");
                }
                break;
            case R.id.mine_look_yishujia:
                Intent intent3 = new Intent(getActivity(), MineCenterActivity.class);
                // user_id is only set by onResume when logged in; otherwise this extra is null.
                intent3.putExtra("user_id", user_id);
                getActivity().startActivity(intent3);
                break;
            case R.id.tv_fragment_mine_login:
                EasteatRouter.routeToOtherActivity(getSelfContext(), LoginActivity.class);
                break;
            case R.id.mine_user_chakanvip:
                if (isLogin) {
                    Intent intent2 = new Intent(getActivity(), MemberCenterActivity.class);

                    getActivity().startActivity(intent2);
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            default:
                break;
        }

        // Settings opens with no login check.
        if (v == llSetting) {
            Intent intent = new Intent(getSelfContext(), SettingsActivity.class);
            startActivity(intent);
        } else if (v == llDraft) {
            // These entries read login state from SPUtil again instead of using isLogin.
            if (SPUtil.isUerLogin(getSelfContext())) {
                EasteatRouter.routeToOtherActivity(getSelfContext(), DraftActivity.class);
            } else {
                Tip.showTip(getSelfContext(), "请先登录！");
            }
        } else if (v == llCollection) {
            if (SPUtil.isUerLogin(getSelfContext())) {
                EasteatRouter.routeToOtherActivity(getSelfContext(), CollectionActivity.class);
            } else {
                Tip.showTip(getSelfContext(), "请先登录！");
            }
        } else if (v == llContribute) {
            if (SPUtil.isUerLogin(getSelfContext())) {
                EasteatRouter.routeToOtherActivity(getSelfContext(), ContributeActivity.class);
            } else {
                Tip.showTip(getSelfContext(), "请先登录！");
            }
        } else if (v == llInvitation) {
            if (SPUtil.isUerLogin(getSelfContext())) {
                EasteatRouter.routeToOtherActivity(getSelfContext(), TieziActivity.class);
            } else {
                Tip.showTip(getSelfContext(), "请先登录！");
            }
        } else if (v == messages) {
            if (SPUtil.isUerLogin(getSelfContext())) {
                // Set before navigating so the next setData hides the red point; because the field
                // is static, later instances see it too.
                isRead = true;
                EasteatRouter.routeToOtherActivity(getSelfContext(), MessageActivity.class);
            } else {
                Tip.showTip(getSelfContext(), "请先登录！");
            }
        }
    }
    /**
     * Builds a new customer-service dialog on each call and stores it in handlevipdialog,
     * replacing the earlier reference.
     */
    private void showOnlyDialog() {
        handlevipdialog = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        handlevipdialog.setContentView(R.layout.kefu_dialog);
        //设置点击空白处可以取消
        handlevipdialog.setCanceledOnTouchOutside(true);
        //自定义对话框内容
        dialog_phone_one = handlevipdialog.findViewById(R.id.dialog_phone_one);
        dialog_phone_two = handlevipdialog.findViewById(R.id.dialog_phone_two);
        ImageView mDialog_kefu_fuzhi_one = handlevipdialog.findViewById(R.id.dialog_kefu_fuzhi_one);
        ImageView   mDialog_kefu_fuzhi_two = handlevipdialog.findViewById(R.id.dialog_kefu_fuzhi_two);
        mDialog_kefu_fuzhi_one.setOnClickListener(this);
            // Both copy buttons are handled in onClick, which copies the matching number and
            // dismisses this dialog.
            mDialog_kefu_fuzhi_two.setOnClickListener(this);
        //调整窗口显示尺寸及位置
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = handlevipdialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is 80% of the display width; for example, 1080 px gives 864 px. The height
        // keeps the window's own value.
        lp.width = (int) (display.getWidth()*0.8); //宽度为屏幕宽度的0.8
        handlevipdialog.getWindow().setAttributes(lp);
        //定义窗口显示的位置
        handlevipdialog.getWindow().setGravity(Gravity.CENTER);
        handlevipdialog.show();
    }


    /**
     * Opens the given link through openLinkBySystem. If that throws, it prints the stack trace,
     * shows a toast and makes the same call again; a second failure is not caught here.
     */
    public void openApplicationMarket(Context context, String appPackageName, String buchonghttp) {
        try {
            openLinkBySystem(context, buchonghttp);
        } catch (Exception e) {
            e.printStackTrace();
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            Toast.makeText(context, "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // 调用系统浏览器进入商城
            openLinkBySystem(context, buchonghttp);
        }
    }

    /**
     * Starts whichever activity handles ACTION_VIEW for the URI; when none exists, startActivity
     * throws ActivityNotFoundException to the caller.
     */
    public void openLinkBySystem(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Opens MyOrderActivity with the tab index under "page"; each caller checks isLogin first.
     */
    private void jumpToOrder(int page) {
        Intent intent = new Intent(getSelfContext(), MyOrderActivity.class);
        intent.putExtra("page", page);
        startActivity(intent);
    }
}

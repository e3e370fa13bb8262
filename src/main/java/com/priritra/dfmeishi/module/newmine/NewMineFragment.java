/*
 * Shows the signed-in user's page: it binds views with ButterKnife, fills two four-column shortcut
 * grids from local lists, and asks the presenter for data when the view is created, on resume, on
 * pull-to-refresh and on a sticky event. The presenter answers through setData, which fills the
 * counters, unread badges, VIP state and avatar, or through reLogin, which wipes stored
 * preferences. A cached isLogin flag, read from SPUtil, gates nearly every navigation, and
 * handleLayout switches between the logged-in and logged-out sections and stops the refresh
 * spinner. A customer-service dialog lets the user copy either phone text to the clipboard through
 * onClick.
 */
package com.priritra.dfmeishi.module.newmine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.module.mine.BuyedCaseActivity;
import com.priritra.dfmeishi.module.mine.BuyedCookbookActivity;
import com.priritra.dfmeishi.module.mine.CollectionActivity;
import com.priritra.dfmeishi.module.mine.DraftActivity;
import com.priritra.dfmeishi.module.mine.MemberCenterActivity;
import com.priritra.dfmeishi.module.mine.MessageListActivity;
import com.priritra.dfmeishi.module.mine.MinePresenterImpl;
import com.priritra.dfmeishi.module.mine.OptionFeedBackActivity;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.module.mine.WendaDaoshiActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.order.MyOrderActivity;
import com.priritra.dfmeishi.module.myreleases.MyreleasesActivity;
import com.priritra.dfmeishi.module.settings.SettingsActivity;
import com.priritra.dfmeishi.module.shoppingcart.NewShoppingCartActivity;
import com.priritra.dfmeishi.module.zhuanti.CurriculumNavigationBarAdapter;
import com.priritra.dfmeishi.mvp.mine.IMinePresenter;
import com.priritra.dfmeishi.mvp.mine.IMineView;
import com.priritra.dfmeishi.utils.FirstEvent;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view (setData and reLogin are its callbacks), as a page-enter listener
 * whose hook does nothing, and as the click listener for the copy icons inside the
 * customer-service dialog.
 */
public class NewMineFragment extends FireflyMvpFragment<IMinePresenter> implements IMineView, PageEnterListener, View.OnClickListener {
    @BindView(R.id.weidenglu_img)
    ImageView weidengluImg;
    @BindView(R.id.weidenglu_tl)
    RelativeLayout weidengluTl;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.head_bj_img)
    ImageView headBjImg;
    @BindView(R.id.newmine_touxiang_img)
    CircleImageView newmineTouxiangImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_vip)
    ImageView userVip;
    @BindView(R.id.mine_xinxi)
    ImageView mineXinxi;
    @BindView(R.id.mine_menu_tv)
    TextView mineMenuTv;
    @BindView(R.id.mine_book_tv)
    TextView mineBookTv;
    @BindView(R.id.mine_anli_tv)
    TextView mineAnliTv;
    @BindView(R.id.mine_hongdou_tv)
    TextView mineHongdouTv;
    @BindView(R.id.mine_vip_btn)
    Button mineVipBtn;
    @BindView(R.id.mine_daishouhuo)
    Button mineDaishouhuo;
    @BindView(R.id.mine_daifukuaun)
    Button mineDaifukuaun;
    @BindView(R.id.mine_daifahuo)
    Button mineDaifahuo;
    @BindView(R.id.mine_gouwucart)
    Button mineGouwucart;
    @BindView(R.id.mine_shoucang)
    Button mineShoucang;
    @BindView(R.id.mine_tiwen)
    Button mineTiwen;
    @BindView(R.id.mine_caogao)
    Button mineCaogao;
    @BindView(R.id.mine_fabu)
    Button mineFabu;
    @BindView(R.id.huodong_img)
    ImageView huodongImg;
    @BindView(R.id.hudong_ll)
    LinearLayout hudongLl;
    @BindView(R.id.xitong_img)
    ImageView xitongImg;
    @BindView(R.id.xitong_ll)
    LinearLayout xitongLl;
    @BindView(R.id.dingdan_img)
    ImageView dingdanImg;
    @BindView(R.id.dingdan_ll)
    LinearLayout dingdanLl;
    @BindView(R.id.shouzhi_img)
    ImageView shouzhiImg;
    @BindView(R.id.shouzhi_ll)
    LinearLayout shouzhiLl;
    @BindView(R.id.mine_zichan)
    LinearLayout mineZichan;
    @BindView(R.id.mine_srl)
    SwipeRefreshLayout mineSrl;
    @BindView(R.id.xiaoxi_rv)
    RecyclerView xiaoxiRv;
    @BindView(R.id.qita_rv)
    RecyclerView qitaRv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.denglu_rl)
    RelativeLayout dengluRl;
    @BindView(R.id.shipie_rl)
    RelativeLayout shipieRl;
    @BindView(R.id.newmine_head_rl)
    RelativeLayout newmineHeadRl;

    /**
     * Reassigned each time showOnlyDialog builds a dialog; onClick reads their text, so they
     * always refer to the most recently created dialog.
     */
    private TextView dialog_phone_one;
    private TextView dialog_phone_two;

    /**
     * Each badge is null until setData first sees a positive unread count for its row; it is then
     * created once and reused, only toggling visibility and count afterwards.
     */
    private BadgeView bindhudong;
    private BadgeView bindxitong;
    private BadgeView binddingdan;
    private BadgeView bindshouzhi;

    /**
     * Cached login state, refreshed in onViewCreated, onResume and reLogin; every click handler
     * reads this copy rather than asking SPUtil again.
     */
    private boolean isLogin;
    /**
     * Read only in onResume and only when logged in, with an empty-string default; forwarded to
     * MineCenterActivity as the "user_id" extra.
     */
    private String user_id;
    private CurriculumNavigationBarAdapter curriculumNavigationBarAdapter;
    private NewMineQITaAdapter newMineQITaAdapter;
    /**
     * True when any of the six membership flags in the last setData equals 1; decides whether the
     * user_vip image opens the member centre or the purchase route.
     */
    private boolean isvip = false;
    /**
     * Only the isvipmember flag; it alone controls the VIP button's text and whether that button
     * routes anywhere. It stays 0 until the first setData.
     */
    private int isvipmember;
    /**
     * Balance string from the last setData, passed to RechargeActivity as "money"; null until data
     * has arrived.
     */
    private String price;
    /**
     * These list instances are handed to the adapters via setNewData, so the items added by
     * initname and initimg must be in place before the adapters are set.
     */
    private List<CurriculumHomeBean> curriculumHomeBeans = new ArrayList<>();
    private List<CurriculumHomeBean> qitabeans = new ArrayList<>();
    /**
     * Has no assignment in this class, so it keeps the int default 0 when initname uses it for the
     * first message entry.
     */
    private int hudong;
    Unbinder unbinder;
    /**
     * Replaced by every showOnlyDialog call; onClick dismisses whichever dialog is current.
     */
    private Dialog handlevipdialog;

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.newmine_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because every @BindView field used below is null until it runs;
        // the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        isLogin = SPUtil.isUerLogin(getSelfContext());
        // Requests data here even when logged out, unlike the refresh listener. When logged in,
        // onResume requests again on first display, so two fetches can be issued.
        presenter.getData();
        setTranslucentStatus(true);
        // Fills qitabeans before the adapter receives the list at setNewData below.
        initimg();

        newMineQITaAdapter = new NewMineQITaAdapter();
        initname();
        // Four columns with vertical scrolling disabled and nested scrolling off, so this grid
        // never scrolls by itself and the surrounding page handles scrolling.
        qitaRv.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newMineQITaAdapter.setNewData(qitabeans);
        qitaRv.setAdapter(newMineQITaAdapter);
        qitaRv.setNestedScrollingEnabled(false);


        // Same non-scrolling four-column setup for the message-shortcut grid.
        xiaoxiRv.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        curriculumNavigationBarAdapter = new CurriculumNavigationBarAdapter();
        curriculumNavigationBarAdapter.setNewData(curriculumHomeBeans);
        xiaoxiRv.setAdapter(curriculumNavigationBarAdapter);
        xiaoxiRv.setNestedScrollingEnabled(false);


        mineSrl.setColorSchemeResources(R.color.blue);
        // When logged in, the spinner keeps running until setData calls setRefreshing(false); when
        // logged out, handleLayout stops it at once without fetching.
        mineSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isLogin) {
                    presenter.getData();
                } else {
                    handleLayout();
                }
            }
        });

        // Maps a message-grid item id to the "type" extra for MessageListActivity: "1"→2, "2"→1,
        // "3"→0, "4"→3. For example, tapping the 订单助手 item (id "3") starts the list with type 0.
        curriculumNavigationBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MessageListActivity.class);

                    // Ids are compared as strings; an id outside "1" to "4" matches no branch and
                    // starts nothing.
                    if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("1")) {
                        intent.putExtra("type", 2);
                        getActivity().startActivity(intent);
                    } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("2")) {
                        intent.putExtra("type", 1);
                        getActivity().startActivity(intent);
                    } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("3")) {
                        intent.putExtra("type", 0);
                        getActivity().startActivity(intent);
                    } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("4")) {
                        intent.putExtra("type", 3);
                        getActivity().startActivity(intent);
                    }
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
            }
        });

        // Dispatches on the item's string id. initimg adds only ids 8, 9, 10 and 11, so with the
        // list built here the "1" and "4" branches are never reached.
        newMineQITaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(newMineQITaAdapter.getData().get(position).getId().equals("1")){
                    if(isLogin){
                        EasteatRouter.routeYiShuJiaActivity(getActivity());
                    }else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                }else if (newMineQITaAdapter.getData().get(position).getId().equals("4")){
                    if(isLogin){
                        EasteatRouter.routeShenFenActivity(getActivity());
                    }else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                }else if (newMineQITaAdapter.getData().get(position).getId().equals("8")){
                    if(isLogin){
                        EasteatRouter.routeDiZhiActivity(getActivity());
                    }else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                }else if (newMineQITaAdapter.getData().get(position).getId().equals("9")){
                    // Id "9" opens the customer-service dialog instead of routing to another
                    // screen.
                    if(isLogin){
                        showOnlyDialog();
                    }else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                } else if (newMineQITaAdapter.getData().get(position).getId().equals("10")){
                    if(isLogin){
                        EasteatRouter.routeToOtherActivity(getActivity(), OptionFeedBackActivity.class);
                    }else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                } else if (newMineQITaAdapter.getData().get(position).getId().equals("11")){
                    Intent intent=new Intent(getActivity(), SettingsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a new Dialog on each call, wires its two copy icons to this fragment's onClick, and
     * sizes it to 80% of the display width, centred, leaving the height as set by the layout.
     */
    private void showOnlyDialog() {
        handlevipdialog = new Dialog(getActivity(),
                R.style.edit_AlertDialog_style);
        handlevipdialog.setContentView(R.layout.kefu_dialog);
        handlevipdialog.setCanceledOnTouchOutside(true);

        dialog_phone_one = (TextView) handlevipdialog
                .findViewById(R.id.dialog_phone_one);
        dialog_phone_two = (TextView) handlevipdialog
                .findViewById(R.id.dialog_phone_two);

        ImageView dialog_kefu_fuzhi_one = (ImageView) handlevipdialog.findViewById(R.id.dialog_kefu_fuzhi_one);
        ImageView dialog_kefu_fuzhi_two = (ImageView) handlevipdialog.findViewById(R.id.dialog_kefu_fuzhi_two);

        dialog_kefu_fuzhi_one.setOnClickListener(this);
        dialog_kefu_fuzhi_two.setOnClickListener(this);


        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = handlevipdialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Truncating cast: on a 1080-pixel-wide display the dialog gets 1080 × 0.8 = 864 pixels.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

        handlevipdialog.getWindow().setAttributes(p); // 设置生效
        handlevipdialog.getWindow().setGravity(Gravity.CENTER);
        handlevipdialog.show();

    }

    private void initimg() {

        // Each entry carries an icon, a label, the string id matched by the grid's click listener,
        // and 100 as its fourth argument.
        qitabeans.add(new CurriculumHomeBean(R.mipmap.icon_dizhi_mine, "地址管理", "8",100));
        qitabeans.add(new CurriculumHomeBean(R.mipmap.icon_kefu, "联系客服", "9",100));
        qitabeans.add(new CurriculumHomeBean(R.mipmap.icon_yijian, "意见反馈", "10",100));
        qitabeans.add(new CurriculumHomeBean(R.mipmap.icon_shezhi, "设置", "11",100));
    }

    private void initname() {
        // The first entry takes hudong (0 here) as its fourth argument, while the other three pass
        // 100.
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_hudong, "互动消息", "1", hudong));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_xitong, "系统通知", "2",100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_dingdan, "订单助手", "3",100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_shouzhi, "收支助手", "4",100));
    }

    @Override
    public void onPageEnterChanged(boolean enter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here means that, after returning from LoginActivity, the layout switches and
        // a fetch starts without recreating the view.
        isLogin = SPUtil.isUerLogin(getSelfContext());
        // Runs before the branch so the logged-out layout is in place before the tip appears.
        handleLayout();
        if (isLogin) {
            user_id = SPUtil.getString(getActivity(), "user_id", "");
            presenter.getData();
        } else {
            Tip.showTip(getActivity(), "暂未登录");
        }
    }

    @Override
    public void setData(FamousBean data) {
        // The VIP button label depends only on isvipmember being exactly 1; any other value shows
        // 暂未开通.
        isvipmember = data.getData().getIsvipmember();
        if (isvipmember == 1) {
            mineVipBtn.setText("VIP专区");
        } else {
            mineVipBtn.setText("暂未开通");
        }
        // Each of the four badges follows the same pattern: a positive count shows or creates a
        // 17×17 badge at the icon's top-right corner; zero or less hides an existing badge. For
        // example, noread_discuss 3 creates a badge reading 3 on huodongImg, a later 0 hides it,
        // and a later 5 shows the same badge again with 5.
        if (data.getData().getNoread_discuss() > 0) {
            if (bindhudong != null) {
                bindhudong.setVisibility(View.VISIBLE);
                bindhudong.setBadgeCount(data.getData().getNoread_discuss());
            } else {
                bindhudong = BadgeFactory.create(getSelfContext())
                        .setBadgeCount(data.getData().getNoread_discuss())
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setWidthAndHeight(17, 17)
                        .setTextSize(10)
                        .bind(huodongImg);
            }
        } else {
            if (bindhudong != null) {
                bindhudong.setVisibility(View.GONE);
            }
        }
        // Unread notices drive the badge on xitongImg.
        if (data.getData().getNoread_notice() > 0) {
            if (bindxitong != null) {
                bindxitong.setVisibility(View.VISIBLE);
                bindxitong.setBadgeCount(data.getData().getNoread_notice());
            } else {
                bindxitong = BadgeFactory.create(getSelfContext())
                        .setBadgeCount(data.getData().getNoread_notice())
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setWidthAndHeight(17, 17)
                        .setTextSize(10)
                        .bind(xitongImg);
            }
        } else {
            if (bindxitong != null) {
                bindxitong.setVisibility(View.GONE);
            }
        }
        // Unread order messages drive the badge on dingdanImg.
        if (data.getData().getNoread_order() > 0) {
            if (binddingdan != null) {
                binddingdan.setVisibility(View.VISIBLE);
                binddingdan.setBadgeCount(data.getData().getNoread_order());
            } else {
                binddingdan = BadgeFactory.create(getSelfContext())
                        .setBadgeCount(data.getData().getNoread_order())
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setWidthAndHeight(17, 17)
                        .setTextSize(10)
                        .bind(dingdanImg);
            }
        } else {
            if (binddingdan != null) {
                binddingdan.setVisibility(View.GONE);
            }
        }

        // Unread payment messages drive the badge on shouzhiImg.
        if (data.getData().getNoread_pay() > 0) {
            if (bindshouzhi != null) {
                bindshouzhi.setVisibility(View.VISIBLE);
                bindshouzhi.setBadgeCount(data.getData().getNoread_pay());
            } else {
                bindshouzhi = BadgeFactory.create(getSelfContext())
                        .setBadgeCount(data.getData().getNoread_pay())
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setWidthAndHeight(17, 17)
                        .setTextSize(10)
                        .bind(shouzhiImg);
            }
        } else {
            if (bindshouzhi != null) {
                bindshouzhi.setVisibility(View.GONE);
            }
        }

        // Chooses the icon to the right of the username from the is_artist string: "5" to "9" each
        // have their own icon, "2", "3", "4" and "11" share icon_xingxing, and any other value
        // gets the default. getIs_artist() must be non-null, because equals is called on it.
        if (data.getData().getUserinfo().getIs_artist().equals("5")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vone_small);
            // setCompoundDrawables draws using the drawable's own bounds, so bounds must be set
            // first or the icon takes no space and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else if (data.getData().getUserinfo().getIs_artist().equals("6")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vtwo_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else if (data.getData().getUserinfo().getIs_artist().equals("7")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vthree_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else if (data.getData().getUserinfo().getIs_artist().equals("8")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vfour_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else if (data.getData().getUserinfo().getIs_artist().equals("9")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_vfive_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else if (data.getData().getUserinfo().getIs_artist().equals("4") ||
                data.getData().getUserinfo().getIs_artist().equals("3") ||
                data.getData().getUserinfo().getIs_artist().equals("2") ||
                data.getData().getUserinfo().getIs_artist().equals("11")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_xingxing);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_biaoshi_weidianliang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(null, null, drawable, null);//只放右边
        }


        // Each counter shows its value above its label: usercookbook 12 becomes "12\n菜谱", which
        // renders on two lines.
        mineMenuTv.setText(data.getData().getUsercookbook() + "\n菜谱");
        mineBookTv.setText(data.getData().getUsermagazine() + "\n书籍");
        mineAnliTv.setText(data.getData().getUsercase() + "\n案例");
        mineHongdouTv.setText(data.getData().getUserinfo().getBalance() + "\n红豆");
        // Kept for the recharge screen, which receives it as the "money" extra.
        price = data.getData().getUserinfo().getBalance();

        // Ends a pull-to-refresh started by the listener in onViewCreated.
        mineSrl.setEnabled(true);
        mineSrl.setRefreshing(false);
        userName.setText(data.getData().getUserinfo().getUsername());
        // Any one of six flags equal to 1 makes the user a member here. For example, monthvip 1
        // with isvipmember 0 shows the view-membership image and sets isvip to true, yet the VIP
        // button still reads 暂未开通.
        if (data.getData().getIsvipmember() == 1 || data.getData().getIsmember() == 1 ||
                data.getData().getMonthvip() == 1 || data.getData().getRedvip() == 1 ||
                data.getData().getYelvip() == 1 || data.getData().getSubscribe() == 1) {
            userVip.setImageDrawable(getSelfActivity().getResources().getDrawable(R.mipmap.btn_chakanhuiyuan));
            isvip = true;
        } else {
            userVip.setImageDrawable(getSelfActivity().getResources().getDrawable(R.mipmap.btn_kaitonghuiyuan_mine));
            isvip = false;
        }
        // Loads the avatar into the circular view, using default_potrait as the placeholder.
        ImageUtil.loadCircleImageView(getSelfActivity(), data.getData().getUserinfo().getAvatar_image(), newmineTouxiangImg, R.mipmap.default_potrait);
        // Stores the avatar and username under the keys "avator" and "username", spelled as they
        // are written here.
        SPUtil.putString(getSelfActivity(), "avator", data.getData().getUserinfo().getAvatar_image());
        SPUtil.putString(getSelfActivity(), "username", data.getData().getUserinfo().getUsername());
        // Re-applies the logged-in or logged-out visibility after the data is shown.
        handleLayout();
    }

    @Override
    public void reLogin() {
        // Clears every stored preference, then re-reads the flag, so isLogin reflects whatever
        // SPUtil reports after the wipe.
        SPUtil.clear(getSelfContext());
        isLogin = SPUtil.isUerLogin(getSelfContext());
        handleLayout();
    }

    @Override
    protected IMinePresenter createPresenter() {
        return new MinePresenterImpl(getActivity());
    }

    /**
     * Stops any refresh in progress, then shows the asset panel and logged-in header, or only the
     * logged-out banner, depending on isLogin.
     */
    private void handleLayout() {
        mineSrl.setEnabled(true);
        mineSrl.setRefreshing(false);
        if (isLogin) {
            mineZichan.setVisibility(View.VISIBLE);
            weidengluTl.setVisibility(View.GONE);
            dengluRl.setVisibility(View.VISIBLE);

        } else {
            mineZichan.setVisibility(View.GONE);
            weidengluTl.setVisibility(View.VISIBLE);
            dengluRl.setVisibility(View.GONE);
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered,
     * and it stays cached for any later registration unless it is removed.
     */
    @Subscribe(sticky = true)                     //订阅数据，sticky = true意味着粘性，可以接收到注册前发出的事件
    public void yes(FirstEvent firstEvent) {   //订阅一个FirstEvent类型的事件并消费
        // Only the value "yes" triggers a refetch, and that refetch happens whether or not the
        // user is logged in. getWjj() must be non-null, because equals is called on it.
        if (firstEvent.getWjj().equals("yes")) { //根据firstEvent 进行判断需要处理哪些事件
            presenter.getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated after the base class has torn
        // down the view.
        unbinder.unbind();
    }

    /**
     * Handles the header, counter and shortcut views. Apart from newmine_touxiang_img,
     * weidenglu_tl and login_tv, each target checks isLogin and shows a tip instead of navigating
     * when logged out.
     */
    @OnClick({R.id.newmine_touxiang_img, R.id.mine_xinxi, R.id.dingdan_ll, R.id.hudong_ll, R.id.xitong_ll, R.id.shouzhi_ll, R.id.weidenglu_tl, R.id.user_vip
            , R.id.mine_daishouhuo, R.id.mine_daifahuo, R.id.mine_daifukuaun, R.id.mine_caogao, R.id.mine_fabu, R.id.mine_gouwucart, R.id.mine_shoucang, R.id.mine_tiwen, R.id.mine_vip_btn
            , R.id.mine_menu_tv, R.id.mine_book_tv, R.id.mine_anli_tv, R.id.mine_hongdou_tv, R.id.login_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人信息
            case R.id.newmine_touxiang_img:
                startActivity(new Intent(getSelfContext(), SettingsActivity.class));
                break;
            // Both the logged-out banner and the login text lead to LoginActivity, with no login
            // check.
            case R.id.weidenglu_tl:
            case R.id.login_tv:
                EasteatRouter.routeToOtherActivity(getSelfContext(), LoginActivity.class);

                        break;
            case R.id.mine_hongdou_tv:
                // Passes the balance string cached by setData, which is null if no data has
                // arrived yet.
                if(isLogin){
                    Intent intent = new Intent(getSelfContext(), RechargeActivity.class);
                    intent.putExtra("money", price);
                    startActivity(intent);
                }else{
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_vip_btn:
                if (isLogin) {
                    // Only isvipmember unlocks this route; the broader isvip flag is not
                    // consulted.
                    if (isvipmember == 1) {
                        EasteatRouter.routeToVIPMenuActivity(getActivity(), "2");
                    } else {
                        Tip.showTip(getActivity(), "您还不是东方美食VIP会员");
                    }
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            case R.id.user_vip:
                // Membership is checked before login; for example, a logged-in non-member goes
                // through handvip, while a member goes to MemberCenterActivity.
                if (isvip) {
                    if (isLogin) {
                        Intent intent = new Intent(getActivity(), MemberCenterActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Tip.showTip(getActivity(), "请先登录");
                    }
                } else {
                    if (isLogin) {
                        EasteatRouter.handvip(getActivity());
                    } else {
                        Tip.showTip(getActivity(), "请先登录");
                    }

                }
                break;
            case R.id.mine_xinxi:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), MineCenterActivity.class);
                    intent.putExtra("user_id", user_id);
                    getActivity().startActivity(intent);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.hudong_ll:
                if (isLogin) {
                    // Each message row passes a fixed index: interaction 2, system 1, order 0,
                    // payment 4.
                    EasteatRouter.routeToXiaoXiActivity(getActivity(), 2);
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            case R.id.xitong_ll:
                if (isLogin) {
                    EasteatRouter.routeToXiaoXiActivity(getActivity(), 1);
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            case R.id.dingdan_ll:
                if (isLogin) {
                    EasteatRouter.routeToXiaoXiActivity(getActivity(), 0);
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            case R.id.shouzhi_ll:
                if (isLogin) {
                    EasteatRouter.routeToXiaoXiActivity(getActivity(), 4);
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            //跳转我的页面
            case R.id.mine_menu_tv:
                if (isLogin) {
                    EasteatRouter.routeToOtherActivity(getSelfContext(), BuyedCookbookActivity.class);
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.mine_book_tv:
                if (isLogin) {
                    EasteatRouter.MyBuyMaazine(getActivity());
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.mine_anli_tv:
                if (isLogin) {
                    EasteatRouter.routeToOtherActivity(getSelfContext(), BuyedCaseActivity.class);
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.mine_daishouhuo:
                if (isLogin) {
                    // Order tabs are selected by the "page" extra: 待收货 3, 待付款 1, 待发货 2.
                    jumpToOrder(3);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_daifukuaun:
                if (isLogin) {
                    jumpToOrder(1);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_daifahuo:
                if (isLogin) {
                    jumpToOrder(2);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_gouwucart:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), NewShoppingCartActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_shoucang:
                if (isLogin) {
                    EasteatRouter.routeToOtherActivity(getSelfContext(), CollectionActivity.class);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_tiwen:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), WendaDaoshiActivity.class));
                } else {
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            case R.id.mine_caogao:
                if (isLogin) {
                    EasteatRouter.routeToOtherActivity(getSelfContext(), DraftActivity.class);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
            case R.id.mine_fabu:
                if (isLogin) {
                    EasteatRouter.routeToOtherActivity(getSelfContext(), MyreleasesActivity.class);
                } else {
                    Tip.showTip(getSelfContext(), "请先登录！");
                }
                break;
        }
    }

    /**
     * Opens MyOrderActivity with the given index as its "page" extra.
     */
    private void jumpToOrder(int index) {
        Intent intent = new Intent(getSelfContext(), MyOrderActivity.class);
        intent.putExtra("page", index);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Reached only from the two copy icons in the customer-service dialog. Each copies the
        // matching phone TextView's text to the clipboard, shows a toast and dismisses the current
        // dialog. The fields must come from showOnlyDialog before either case can run.
        switch (v.getId()) {
            case R.id.dialog_kefu_fuzhi_one:
                ClipboardManager cm1 = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cm1.setText(dialog_phone_one.getText());// 将电话号码设置到粘贴板上。
                Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_LONG).show();
                handlevipdialog.dismiss();
                break;
            case R.id.dialog_kefu_fuzhi_two:
                ClipboardManager cm2 = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cm2.setText(dialog_phone_two.getText());// 将电话号码设置到粘贴板上。
                Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_LONG).show();
                handlevipdialog.dismiss();
                break;
        }
    }
}

/*
 * Builds the home screen: a pull-to-refresh page of a banner carousel, category shortcuts and many
 * small grids, all filled from one Bean that the presenter hands to setShujuDate after
 * presenter.getData(user_id). That fetch is requested when the view is created, on each resume
 * while logged in, on pull-to-refresh, after signing in and from the refresh button. Each response
 * replaces every adapter's data and is also kept in listbean so that later banner clicks can read
 * it. Clicks go to EasteatRouter, to explicit Intents, or to NewIntent, which maps a server type
 * code to a screen. A publish popup dims the window through toggleBright, and a role-choice dialog
 * sends the picked role to the presenter and as a sticky event.
 */
package com.priritra.dfmeishi.module.newhome;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.GuangGaoBean;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.bean.home.QianDao;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.NewHomeAiDuBookAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeCaiAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeCurriculumAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeJTPAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeJinagzhiBookAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeKTPAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeRedBookAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeVIPAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeYellowBookAdapter;
import com.priritra.dfmeishi.module.adapter.NewHomeZhuanTiAdapter;
import com.priritra.dfmeishi.module.home.SearchActivity;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.MagazineMoreListActivity;
import com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp.NewRedBookListActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.mine.minevip.NewVIPActivity;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.upanli.NewUpAnLiActivity;
import com.priritra.dfmeishi.module.upmenu.UpMenuActivity;
import com.priritra.dfmeishi.module.zhuanti.CurriculumNavigationBarAdapter;
import com.priritra.dfmeishi.utils.AnimUtil;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.FilletImage;
import com.priritra.dfmeishi.utils.FirstEvent;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.priritra.dfmeishi.utils.eventbus.JPushEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class NewHomeFragement extends FireflyMvpFragment<INewHomePresenter> implements PageEnterListener, View.OnClickListener, INewHomeView {
    @BindView(R.id.newhome_Artist_btn)
    Button newhomeArtistBtn;
    @BindView(R.id.newhome_Sauce_btn)
    Button newhomeSauceBtn;
    @BindView(R.id.newhome_Manager_btn)
    Button newhomeManagerBtn;
    @BindView(R.id.newhome_curriculum_rv)
    RecyclerView newhomeCurriculumRv;
    @BindView(R.id.newhome_huanyipi)
    TextView newhomeHuanyipi;
    @BindView(R.id.newhome_cpmore)
    Button newhomeCpmore;
    @BindView(R.id.newhome_aidumore)
    Button newhomeAidumore;
    @BindView(R.id.newhome_jiangzhimore)
    Button newhomeJiangzhimore;
    @BindView(R.id.newhome_vipmore)
    Button newhomeVipmore;
    @BindView(R.id.newhome_canyinrenmore)
    Button newhomeCanyinrenmore;
    @BindView(R.id.newhome_jtpMore)
    Button newhomeJtpMore;
    @BindView(R.id.newhome_ktpMore)
    Button newhomeKtpMore;
    @BindView(R.id.newhome_ztcpmore)
    Button newhomeZtcpmore;
    @BindView(R.id.newhome_CurriculumMore)
    Button newhomeCurriculumMore;
    @BindView(R.id.newhome_MagazineMore)
    Button newhomeMagazineMore;
    @BindView(R.id.newhome_ebook_left)
    ImageView newhomeEbookLeft;
    @BindView(R.id.newhome_ebook_right)
    ImageView newhomeEbookRight;
    @BindView(R.id.newhome_vipbook_rv)
    RecyclerView newhomeVipbookRv;
    @BindView(R.id.newhome_ztcp_onetimg)
    ImageView newhomeZtcpOnetimg;
    @BindView(R.id.newhome_zhuanticp)
    RecyclerView newhomeZhuanticp;
    @BindView(R.id.newhome_ztcp_onedianji)
    ImageView newhomeZtcpOnedianji;
    @BindView(R.id.newhome_ztcp_onetitle)
    TextView newhomeZtcpOnetitle;
    /**
     * Its spinner is stopped at the start of setShujuDate, so it stays visible until a response
     * reaches the view.
     */
    @BindView(R.id.newhome_srl)
    SwipeRefreshLayout newhomeSrl;
    @BindView(R.id.newhome_aidubook_rv)
    RecyclerView newhomeAidubookRv;
    @BindView(R.id.newhome_redbook_rv)
    RecyclerView newhomeRedbookRv;
    @BindView(R.id.newhome_yellowbook_rv)
    RecyclerView newhomeYellowbookRv;
    @BindView(R.id.newhome_fenleirv)
    RecyclerView newhomeFenleirv;
    /**
     * Shows only the banners labelled "6", so the positions it reports index that filtered list,
     * not the response's full banner list.
     */
    @BindView(R.id.newhome_banner)
    Banner newhomeBanner;
    @BindView(R.id.newhome_CaiPurecyclerview)
    RecyclerView newhomeCaiPurecyclerview;
    @BindView(R.id.newhome_ciapuzhuqnti)
    LinearLayout newhomeCiapuzhuqnti;
    @BindView(R.id.newhome_jiangzhibook_rv)
    RecyclerView newhomeJiangzhibookRv;
    @BindView(R.id.newhome_fabu)
    ImageView newhomeFabu;
    @BindView(R.id.titlelan)
    LinearLayout titlelan;
    @BindView(R.id.newhome_ktp_rv)
    RecyclerView newhomeKtpRv;
    @BindView(R.id.newhome_jtp_rv)
    RecyclerView newhomeJtpRv;
    @BindView(R.id.newhome_signin_img)
    ImageView newhomeSigninImg;
    @BindView(R.id.newhome_search_img)
    RelativeLayout newhomeSearchImg;
    @BindView(R.id.home_fl)
    FrameLayout homeFl;

    /**
     * Read from the SPUtil key "user_id" with "" as the default, re-read in onResume and by the
     * refresh button, and passed to every presenter call.
     */
    private String user_id;
    /**
     * Created lazily by ChoiceDialog and never cleared, so once it exists later ChoiceDialog calls
     * neither rebuild nor show it again.
     */
    private Dialog choicedialog;
    ImageView chois_canyinjingliren;
    ImageView chois_pengrenyishujia;
    ImageView chois_caigouzhe;
    ImageView limitedtime_img;
    private Button tongyi_btn;
    private Button butongyi_btn;
    private Button chois_put;
    private RelativeLayout chois_caigouzhe_AL;
    private RelativeLayout chois_pengrenyishujia_AL;
    private RelativeLayout chois_canyinjingliren_AL;
    /**
     * After any pick in the role dialog exactly one of these three flags is true; all start false
     * when the dialog is built, and the chois_put branch reads them to choose a role code.
     */
    boolean canyingjingliren;
    boolean pengrenyishujia;
    boolean caigouzhe;
    /**
     * Sign-in state from the latest response or sign result: 0 shows the sign button and lets a
     * tap sign in, 1 shows the success image, and any other value leaves the dialog's default
     * image while a tap reports an earlier sign-in.
     */
    int signin;
    private Boolean isFirst;
    private SharedPreferences preferences;
    /**
     * Holds only the latest Bean, because setShujuDate clears it before adding; the banner click
     * handler reads element 0, so it depends on a response having arrived first.
     */
    private List<Bean> listbean = new ArrayList<>();
    /**
     * Filled by initname before being handed to the navigation adapter; each entry's string id
     * drives the click dispatch in onViewCreated.
     */
    private List<CurriculumHomeBean> curriculumHomeBeans = new ArrayList<>();//首页分类
    /**************
     * 适配器
     ******************/
    private NewHomeZhuanTiAdapter newHomeZhuanTiAdapter;//专题
    private NewHomeVIPAdapter newHomeVIPAdapter;//VIP
    private NewHomeAiDuBookAdapter newHomeAiDuBookAdapter;
    private NewHomeCaiAdapter newHomeCaiAdapter;//菜谱
    private NewHomeRedBookAdapter newHomeRedBookAdapter;
    private NewHomeYellowBookAdapter newHomeYellowBookAdapter;
    private NewHomeJinagzhiBookAdapter newHomeJinagzhiBookAdapter;
    private NewHomeCurriculumAdapter newHomeCurriculumAdapter;
    private NewHomeKTPAdapter newHomeKTPAdapter;
    private NewHomeJTPAdapter newHomeJTPAdapter;
    /****
     * 首页分类
     **********/
    private CurriculumNavigationBarAdapter curriculumNavigationBarAdapter;

    /**
     * Copies of the tapped banner's link, type and type id, passed straight on to NewIntent.
     */
    private String caipulink;
    private String caiputypeid;
    private String tiaozhuantype;
    /**
     * The advertise fields hold the first advertise entry of the latest response and are read when
     * the left e-book image is tapped; type is not set in this class.
     */
    private String type, advertiseId, advertiseLink, advertiseTitle, advertiseType;
    /**
     * idone is the first special subject's id and is used by both header-image click cases; idtwo
     * is stored from the second entry.
     */
    private String idone;
    private String idtwo;
    private String idthree;

    private AnimUtil animUtil;
    /**
     * Current window alpha, moving between START_ALPHA and END_ALPHA while toggleBright animates.
     */
    private float bgAlpha = 1f;
    private PopupWindow mPopupWindow;
    private RelativeLayout newhome_fabuanli;
    private RelativeLayout newhome_fabucaipu;
    private RelativeLayout newhome_fabuquanzi;
    /**
     * Dimming animation settings: 500 ms, between window alpha 0.7 and full opacity 1.
     */
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * False while the window is at full brightness; toggleBright uses it to pick the animation
     * direction and flips it each time an animation ends.
     */
    private boolean bright = false;
    /**
     * Image URLs of the label "6" banners in response order, rebuilt on every response.
     */
    private List<String> list_path;
    /**
     * Login state captured in onResume; the popup's publish rows and NewIntent type "12" rely on
     * this snapshot instead of asking SPUtil again.
     */
    private boolean islogin;

    Unbinder unbinder;
    /**
     * Rebuilt on each response with a single entry made from the first ads item, then saved as
     * JSON in preferences.
     */
    private List<GuangGaoBean> guangGaoBeans = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any of the @BindView fields below are used.
        unbinder = ButterKnife.bind(this, view);
        //适配沉浸状态栏
        setTranslucentStatus(true);
        // Pads the root by the status bar height so content starts below the translucent status
        // bar.
        homeFl.setPadding(0, getStatusBarHeight(), 0, 0);
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if the same object
        // registers twice, so the pairing lets the view be created again.
        EventBus.getDefault().register(this);
        user_id = SPUtil.getString(getActivity(), "user_id", "");
        // The fetch is requested before the adapters below exist, and onResume requests again once
        // the fragment resumes, so a logged-in first display usually asks twice.
        presenter.getData(user_id);
        Log.d("awdjalkdsjalsdadsad", user_id + "");
        /****************初始化首页分类***********************/
        initname();
        // One PopupWindow is kept for the fragment's life; showPop replaces its content on each
        // open.
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
        curriculumNavigationBarAdapter = new CurriculumNavigationBarAdapter();
        // Returning false from canScrollVertically stops the grid from scrolling by itself, so all
        // of its rows lay out and the outer page does the scrolling; the five columns fit the ten
        // shortcuts into two rows.
        newhomeFenleirv.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The navigation list is already filled by initname, so the shortcuts show before any
        // network data arrives.
        curriculumNavigationBarAdapter.setNewData(curriculumHomeBeans);
        newhomeFenleirv.setAdapter(curriculumNavigationBarAdapter);
        newhomeFenleirv.setNestedScrollingEnabled(false);
        // Red and yellow book grids are three columns wide, matching the three items setShujuDate
        // puts into each.
        newhomeRedbookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newhomeYellowbookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        newHomeRedBookAdapter = new NewHomeRedBookAdapter();
        // Two columns for the six cookbook items that setShujuDate supplies, which gives three
        // rows.
        newhomeCaiPurecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newhomeJiangzhibookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newhomeAidubookRv.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newhomeZhuanticp.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A single column, so VIP subjects stack as a vertical list of whatever length the server
        // sends.
        newhomeVipbookRv.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newHomeZhuanTiAdapter = new NewHomeZhuanTiAdapter();

        newHomeAiDuBookAdapter = new NewHomeAiDuBookAdapter();

        newHomeJinagzhiBookAdapter = new NewHomeJinagzhiBookAdapter();

        newHomeVIPAdapter = new NewHomeVIPAdapter();
        // Adapters are attached empty here; setShujuDate fills them later with setNewData.
        newhomeVipbookRv.setAdapter(newHomeVIPAdapter);
        newhomeAidubookRv.setAdapter(newHomeAiDuBookAdapter);
        newhomeJiangzhibookRv.setAdapter(newHomeJinagzhiBookAdapter);
        newhomeZhuanticp.setAdapter(newHomeZhuanTiAdapter);

        newHomeCaiAdapter = new NewHomeCaiAdapter();
        newHomeYellowBookAdapter = new NewHomeYellowBookAdapter();
        newhomeRedbookRv.setAdapter(newHomeRedBookAdapter);
        newhomeYellowbookRv.setAdapter(newHomeYellowBookAdapter);

        newhomeCaiPurecyclerview.setAdapter(newHomeCaiAdapter);
        // Turning off nested scrolling sends flings on these grids to the outer page instead of
        // the grid.
        newhomeCaiPurecyclerview.setNestedScrollingEnabled(false);
        newhomeJiangzhibookRv.setNestedScrollingEnabled(false);
        newhomeRedbookRv.setNestedScrollingEnabled(false);
        newhomeYellowbookRv.setNestedScrollingEnabled(false);
        newhomeCurriculumRv.setNestedScrollingEnabled(false);
        newhomeKtpRv.setNestedScrollingEnabled(false);
        newhomeJtpRv.setNestedScrollingEnabled(false);
        // These grids are made unfocusable so they do not take focus when their data arrives.
        newhomeRedbookRv.setFocusable(false);
        newhomeYellowbookRv.setFocusable(false);
        newhomeCurriculumRv.setFocusable(false);
        newhomeKtpRv.setFocusable(false);
        newhomeJtpRv.setFocusable(false);

        // Course, KTP and JTP lists get plain two-column managers that keep their own vertical
        // scrolling, unlike the grids above.
        GridLayoutManager _gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        newHomeCurriculumAdapter = new NewHomeCurriculumAdapter();
        newhomeCurriculumRv.setLayoutManager(_gridLayoutManager);
        newhomeCurriculumRv.setAdapter(newHomeCurriculumAdapter);

        GridLayoutManager _gridLayoutManagerss = new GridLayoutManager(getActivity(), 2);
        newHomeKTPAdapter = new NewHomeKTPAdapter();
        newhomeKtpRv.setLayoutManager(_gridLayoutManagerss);
        newhomeKtpRv.setAdapter(newHomeKTPAdapter);

        GridLayoutManager _gridLayoutManagerjtp = new GridLayoutManager(getActivity(), 2);
        newHomeJTPAdapter = new NewHomeJTPAdapter();
        newhomeJtpRv.setLayoutManager(_gridLayoutManagerjtp);
        newhomeJtpRv.setAdapter(newHomeJTPAdapter);

        // Pull-to-refresh fetches again with the cached user_id; the spinner stops when
        // setShujuDate runs.
        newhomeSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData(user_id);
            }
        });

        // 设置下拉进度的主题颜色
        newhomeSrl.setColorSchemeColors(Color.BLUE);
        // Maps a click on the filtered carousel back to an entry of the full banner list from the
        // latest response, then routes it through NewIntent.
        newhomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                int index = position;
                // count tracks how many label "6" banners have been passed, and ++count runs only
                // for those because && short-circuits. With labels 3, 6, 6 and position 1, i=1
                // sets count to 0 and i=2 sets it to 1, so index becomes 2.
                for (int i = 0, count = -1; i < listbean.get(0).getData().getBanner().size(); i++) {
                    if (listbean.get(0).getData().getBanner().get(i).getLabel().equals("6") && ++count == position) {
                        index = i;
                        break;
                    }
                }
                // If no label "6" banner matches, index keeps the raw carousel position.
                caipulink = listbean.get(0).getData().getBanner().get(index).getLink();
                tiaozhuantype = listbean.get(0).getData().getBanner().get(index).getType();
                caiputypeid = listbean.get(0).getData().getBanner().get(index).getType_id();
                // The title is passed as empty, so NewIntent types that forward a title send an
                // empty one.
                NewIntent(tiaozhuantype, caiputypeid, caipulink, "");
            }
        });
        // Cookbook items, like VIP items below, open a recipe menu by id through TiaoMenu.
        newHomeCaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EasteatRouter.TiaoMenu(getActivity(), newHomeCaiAdapter.getData().get(position).getId());
            }
        });
        // JTP, course and KTP items all open CardDetailActivity with the tapped item's id and
        // label as extras.
        newHomeJTPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = newHomeJTPAdapter.getData().get(position).getId();
                String label = newHomeJTPAdapter.getData().get(position).getLabel();
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("label", label);
                getActivity().startActivity(intent);
            }
        });
        newHomeCurriculumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = newHomeCurriculumAdapter.getData().get(position).getId();
                String label = newHomeCurriculumAdapter.getData().get(position).getLabel();
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("label", label);
                getActivity().startActivity(intent);
            }
        });
        newHomeKTPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = newHomeKTPAdapter.getData().get(position).getId();
                String label = newHomeKTPAdapter.getData().get(position).getLabel();
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("label", label);
                getActivity().startActivity(intent);
            }
        });

        /**
         *餐饮经理人*/
        newHomeYellowBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null hurl opens the list screen with the item's id, name and code "1"; any
                // other hurl opens the web reader with code "2".
                if (newHomeYellowBookAdapter.getData().get(position).getHurl() == null) {
                    EasteatRouter.routeToDianListActivity(getActivity(), newHomeYellowBookAdapter.getData().get(position).getId(), newHomeYellowBookAdapter.getData().get(position).getName(), "1");
                }else {
                    EasteatRouter.routeToDianWebActivity(getActivity(), newHomeYellowBookAdapter.getData().get(position).getId(), "2", "餐饮经理人");
                }

            }
        });
        /**
         *烹饪艺术家
         * */
        newHomeRedBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Artist books: a null hurl opens the list screen with code "2", otherwise the web
                // reader with code "2".
                if (newHomeRedBookAdapter.getData().get(position).getHurl()==null) {
                    EasteatRouter.routeToDianListActivity(getActivity(), newHomeRedBookAdapter.getData().get(position).getId(), newHomeRedBookAdapter.getData().get(position).getName(), "2");
                }else{

                    EasteatRouter.routeToDianWebActivity(getActivity(), newHomeRedBookAdapter.getData().get(position).getId(), "2", "烹饪艺术家");
                }
            }
        });
        /**
         * 流行酱汁
         */
        newHomeJinagzhiBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sauce books use code "3" on both branches: the list screen when hurl is null,
                // the web reader otherwise.
                if (newHomeJinagzhiBookAdapter.getData().get(position).getHurl()==null) {
                    EasteatRouter.routeToDianListActivity(getActivity(), newHomeJinagzhiBookAdapter.getData().get(position).getId(), newHomeJinagzhiBookAdapter.getData().get(position).getName(), "3");
                }else {
                    EasteatRouter.routeToDianWebActivity(getActivity(), newHomeJinagzhiBookAdapter.getData().get(position).getId(), "3", "流行酱汁");
                }
            }

        });


        /**
         * 餐饮人爱读
         * **/
        newHomeAiDuBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no hurl there is no list screen for this section, only a "not yet online"
                // tip; otherwise the web reader opens with code "1".
                if (newHomeAiDuBookAdapter.getData().get(position).getHurl()==null) {
                    Tip.showTip(getActivity(), "暂未上线！");
                } else {
                    EasteatRouter.routeToDianWebActivity(getActivity(), newHomeAiDuBookAdapter.getData().get(position).getId(), "1", "餐饮人爱读");
                }
            }
        });

        /**
         * 专区
         * */
        newHomeZhuanTiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Special-subject grid items open by id through TiaoZhuanCaiPu, the same route
                // used for the header image's idone.
                EasteatRouter.TiaoZhuanCaiPu(getActivity(),newHomeZhuanTiAdapter.getData().get(position).getId());
            }
        });
        newHomeVIPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EasteatRouter.TiaoMenu(getActivity(), newHomeVIPAdapter.getData().get(position).getId());
            }
        });

        curriculumNavigationBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the string id set in initname; an id without a branch does
                // nothing. Ids "8" and "9" open the same list screen with classification "1" or
                // "2".
                if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("1")) {
                    EasteatRouter.CaiPuMoreCookbookListActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("2")) {
                    EasteatRouter.GuanLiMoreCaseListActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("3")) {
                    EasteatRouter.NewsMoreNewsListActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("4")) {
                    EasteatRouter.routeToyishujiaActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("hongdou")) {
                    EasteatRouter.routenewPostListActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("5")) {
                    EasteatRouter.handvip(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("6")) {
                    EasteatRouter.routeToVIPMenuActivity(getActivity(), "1");

                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("7")) {
                    EasteatRouter.routToWXArticleActivity(getActivity());
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("8")) {
                    Intent intent = new Intent(getActivity(), NewRedBookListActivity.class);
                    intent.putExtra("classification", "1");
                    startActivity(intent);
                } else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("9")) {
                    Intent intent = new Intent(getActivity(), NewRedBookListActivity.class);
                    intent.putExtra("classification", "2");
                    startActivity(intent);
                }else if (curriculumNavigationBarAdapter.getData().get(position).getId().equals("10")) {
                    // Id "10" opens a fixed web page with type "2", while NewIntent's web links
                    // use type "1".
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", "http://m.dining-site.example/rkh");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }

            }
        });
    }

    //首页分类数据
    private void initname() {
        // Each entry is icon, label, string id and a 100 that this class does not read; the order
        // here is the order in the five-column grid.
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_caipuhome, "旺销菜谱", "1", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_anlihome, "旺店案例", "2", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_shipinhome, "视频教程", "3", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_zhuanlanhome, "艺术家专栏", "4", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_huiyuanhome, "办理会员", "5", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_vipzhuanqu, "VIP专区", "6", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_gongzhonghao, "精选文章", "7", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_yishujia_home, "烹饪艺术家", "8", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_jingliren_home, "餐饮经理人", "9", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.red_restaurant, "红厨帽餐厅", "10", 100));
    }

    /*创建Presenter*/
    @Override
    protected INewHomePresenter createPresenter() {
        // Called by the base fragment to build the presenter that serves getData, getSign and
        // getchoise.
        return new NewHomePresenterImpl(getActivity());
    }

    @Override
    public void setShujuDate(Bean bean) {
        // Runs once per response: stops the spinner, takes sign state, fills every section,
        // persists the first ad and rebuilds the carousel.
        newhomeSrl.setRefreshing(false);
        // Overwrites signin so the sign dialog reflects the server's state after each refresh.
        signin = bean.getData().getIs_sign();
        String type1 = String.valueOf(bean.getData().getUser_type());
        String overdata = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getString("over", "");
        // The left e-book image and its advertise fields come from the first advertise entry; when
        // the list is null or empty the image is hidden.
        if (bean.getData().getAdvertise() != null && !bean.getData().getAdvertise().isEmpty()) {
            ImageUtil.loadroadImageView(getActivity(), bean.getData().getAdvertise().get(0).getImage(), newhomeEbookLeft);
            advertiseTitle = bean.getData().getAdvertise().get(0).getTitle();
            advertiseType = bean.getData().getAdvertise().get(0).getType();
            advertiseId = bean.getData().getAdvertise().get(0).getType_id();
            advertiseLink = bean.getData().getAdvertise().get(0).getLink();
        } else {
            newhomeEbookLeft.setVisibility(View.GONE);
        }
        // These setNewData calls each need a minimum count: aidu, jiangzhi and manager at
        // least 3, post_ktp and post_jtp at least 2, cookbook at least 6. Otherwise subList throws
        // IndexOutOfBoundsException.
        newHomeVIPAdapter.setNewData(bean.getData().getVip_subject());
        // Special subjects need at least two entries: the first fills the header image and title,
        // the second supplies idtwo.
        ImageUtil.loadroadImageView(getActivity(), bean.getData().getSpecial_subject().get(0).getImage(), newhomeZtcpOnetimg);
        newhomeZtcpOnetitle.setText(bean.getData().getSpecial_subject().get(0).getName());
        idone = bean.getData().getSpecial_subject().get(0).getId();
        idtwo = bean.getData().getSpecial_subject().get(1).getId();
        // Ads need at least one entry; its image, link, type and type id are saved below.
        String imgurl = bean.getData().getAds().get(0).getImage();
        String linkurl = bean.getData().getAds().get(0).getLink();
        //加载广告图片集合
        guangGaoBeans.clear();
        guangGaoBeans.add(new GuangGaoBean(bean.getData().getAds().get(0).getType(), bean.getData().getAds().get(0).getType_id(), bean.getData().getAds().get(0).getLink(), "会员专区", bean.getData().getAds().get(0).getImage()));
        // The first ad is saved in the "sp_demo" preferences: image URL under "name", link under
        // "imageurl", and the one-element GuangGaoBean list as Gson JSON; commit writes
        // synchronously before returning.
        SharedPreferences shared = getActivity().getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("name", imgurl);
        editor.putString("imageurl", linkurl);
        editor.putString("KEY_NewUserModel_LIST_DATA", new Gson().toJson(guangGaoBeans));
        editor.commit();
        // Keeping only the current response lets the banner click handler resolve positions
        // against the same banner list that built list_path.
        listbean.clear();
        listbean.add(bean);
        // Fewer than three special subjects hides the grid. Otherwise it gets entries from index 1
        // up to but not including min(5, size): size 7 gives indexes 1 to 4, size 3 gives indexes
        // 1 and 2.
        if (bean.getData().getSpecial_subject().size() < 3)
            newhomeZhuanticp.setVisibility(View.GONE);
        else {
            newhomeZhuanticp.setVisibility(View.VISIBLE);
            newHomeZhuanTiAdapter.setNewData(bean.getData().getSpecial_subject().subList(1, Math.min(5, bean.getData().getSpecial_subject().size())));
        }
        newHomeAiDuBookAdapter.setNewData(bean.getData().getAidu().subList(0, 3));
        newHomeJinagzhiBookAdapter.setNewData(bean.getData().getJiangzhi().subList(0, 3));
        newHomeKTPAdapter.setNewData(bean.getData().getPost_ktp().subList(0, 2));
        newHomeJTPAdapter.setNewData(bean.getData().getPost_jtp().subList(0, 2));
        newHomeCurriculumAdapter.setNewData(bean.getData().getPost_ctp());
        newHomeCaiAdapter.setNewData(bean.getData().getCookbook().subList(0, 6));
        // The first three artists fill the red book grid; with fewer than three its previous data
        // stays.
        if (bean.getData() != null && bean.getData().getArtist() != null) {
            if (bean.getData().getArtist().size() < 3) {

            } else {
                List<Bean.DataBean.ArtistBean> artist = new ArrayList<>();
                artist.add(bean.getData().getArtist().get(0));
                artist.add(bean.getData().getArtist().get(1));
                artist.add(bean.getData().getArtist().get(2));
                newHomeRedBookAdapter.setNewData(artist);
            }
        }
        newHomeYellowBookAdapter.setNewData(bean.getData().getManager().subList(0, 3));
        list_path = new ArrayList<>();
        // Only label "6" banners are kept; labels 3, 6, 6 give two images whose clicks resolve to
        // response indexes 1 and 2.
        for (int i = 0; i < bean.getData().getBanner().size(); i++) {
            if (bean.getData().getBanner().get(i).getLabel().equals("6")) {
                list_path.add(bean.getData().getBanner().get(i).getImage());
            }
        }

        // The loader and image list are set on every response and start() rebuilds the carousel
        // with them; pages turn every 3000 ms with the depth transition, centred indicator.
        newhomeBanner.setImageLoader(new FilletImage());
        //设置图片集合
        newhomeBanner.setImages(list_path);
        //设置轮播样式
        newhomeBanner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        newhomeBanner.setDelayTime(3000);
        //设置自动轮播，默认为true
        newhomeBanner.isAutoPlay(true);

        //设置指示器位置（当banner模式中有指示器时）
        newhomeBanner.setIndicatorGravity(BannerConfig.CENTER).start();
    }

    /*选择分类对话框*/
    public void ChoiceDialog() {
        // Builds and shows the role dialog only on the first call; the flags are reset only then,
        // so a reopened dialog would keep the earlier pick.
        if (choicedialog == null) {
            canyingjingliren = false;
            pengrenyishujia = false;
            caigouzhe = false;
            choicedialog = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
            choicedialog.setContentView(R.layout.choise_dialog);
            choicedialog.setCanceledOnTouchOutside(true);
            // Views are found inside the dialog's content, so this must follow setContentView.
            chois_put = choicedialog.findViewById(R.id.chois_put);
            chois_canyinjingliren = (ImageView) choicedialog.findViewById(R.id.chois_canyinjingliren);
            chois_pengrenyishujia = (ImageView) choicedialog.findViewById(R.id.chois_pengrenyishujia);
            chois_caigouzhe = (ImageView) choicedialog.findViewById(R.id.chois_caigouzhe);
            chois_caigouzhe_AL = choicedialog.findViewById(R.id.chois_caigouzhe_AL);
            chois_pengrenyishujia_AL = choicedialog.findViewById(R.id.chois_pengrenyishujia_AL);
            chois_canyinjingliren_AL = choicedialog.findViewById(R.id.chois_canyinjingliren_AL);
            // Both each icon and its surrounding row are wired to onClick, which handles the pair
            // identically.
            chois_caigouzhe_AL.setOnClickListener(this);
            chois_pengrenyishujia_AL.setOnClickListener(this);
            chois_canyinjingliren_AL.setOnClickListener(this);
            chois_canyinjingliren.setOnClickListener(this);
            chois_pengrenyishujia.setOnClickListener(this);
            chois_caigouzhe.setOnClickListener(this);
            chois_put.setOnClickListener(this);
            choicedialog.show();
        }
    }


    //签到结果
    @Override
    public void setSign(QianDao bean) {
        // Stores the server's sign state and fetches the home data again so the page reflects the
        // sign-in.
        signin = bean.getData().getIs_sign();
        presenter.getData(user_id);
    }

    @Override
    public void onDestroyView() {
        // Undoes the bind and register done in onViewCreated, so a new view can bind and register
        // again.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing on page enter or leave; data is refreshed in onResume instead.
     */
    @Override
    public void onPageEnterChanged(boolean isEnter) {

    }


    /**
     * ButterKnife routes clicks on these ids here; every id listed has a case below.
     */
    @OnClick({R.id.newhome_Artist_btn, R.id.newhome_Manager_btn, R.id.newhome_Sauce_btn, R.id.newhome_huanyipi, R.id.newhome_cpmore, R.id.newhome_aidumore, R.id.newhome_jiangzhimore, R.id.newhome_vipmore, R.id.newhome_canyinrenmore, R.id.newhome_ztcpmore, R.id.newhome_ztcp_onetimg, R.id.newhome_ztcp_onedianji, R.id.newhome_ebook_left, R.id.newhome_ebook_right, R.id.newhome_fabu, R.id.newhome_jtpMore, R.id.newhome_ktpMore, R.id.newhome_CurriculumMore, R.id.newhome_MagazineMore, R.id.newhome_signin_img, R.id.newhome_search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same destination as navigation shortcut "8": the list screen with classification
            // "1".
            case R.id.newhome_MagazineMore:
                Intent intent = new Intent(getActivity(), NewRedBookListActivity.class);
                intent.putExtra("classification", "1");
                startActivity(intent);
                break;
            /**
             * 搜索
             */
            case R.id.newhome_search_img:
                Intent intentsds = new Intent(getActivity(), SearchActivity.class);
                intentsds.putExtra("curPos", "0");
                startActivity(intentsds);
                break;
            /**
             * 签到
             */
            case R.id.newhome_signin_img:
                // Only logged-in users get the sign dialog, built fresh on each tap from
                // dialog_signin.
                if(SPUtil.isUerLogin(getActivity())) {
                    final View localView = getActivity().getLayoutInflater().inflate(R.layout.dialog_signin, null);
                    // The dialog is 280 by 300 dp, converted to pixels for MyDialog.
                    final MyDialog mMyDialog = new MyDialog(getActivity(), DimensUtil.dip2px(getActivity(), 280), DimensUtil.dip2px(getActivity(), 300), localView, R.style.DialogTheme);
                    ImageView newsingnin_img = localView.findViewById(R.id.newsingnin_img);
                    Log.d("djkahdkahdkajda", "" + signin);
                    // The image reflects signin as of the last response or sign result.
                    if (signin == 0) {
                        newsingnin_img.setImageResource(R.mipmap.btn_qiandao_sign);
                    } else if (signin == 1) {
                        newsingnin_img.setImageResource(R.mipmap.btn_qiandao_chenggong);
                    }

                    newsingnin_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The success tip and sticky FirstEvent are issued at once without
                            // waiting for getSign; setSign later updates signin and fetches again,
                            // so the data is requested twice.
                            if (signin == 0) {
                                presenter.getSign(user_id);
                                Tip.showTip(getActivity(), "签到成功！红豆+1！");
                                EventBus.getDefault().postSticky(new FirstEvent("yes"));
                                presenter.getData(user_id);
                                mMyDialog.dismiss();
                            } else {
                                Tip.showTip(getActivity(), "您已经签到过了，明天再来！");
                                mMyDialog.dismiss();
                            }
                        }
                    });
                    mMyDialog.setCancelable(true);
                    mMyDialog.show();
                }else{
                    Tip.showTip(getActivity(), "请先登录！");
                }
                break;
            // Same call as the right e-book image.
            case R.id.newhome_Artist_btn:
                EasteatRouter.handlenianka(getActivity());
                break;
            // Sauce and manager buttons open the same list screen, told apart by "difference" "3"
            // or "2".
            case R.id.newhome_Sauce_btn:
                Intent intentsa = new Intent(getActivity(), MagazineMoreListActivity.class);
                intentsa.putExtra("difference", "3");
                getActivity().startActivity(intentsa);
                break;
            case R.id.newhome_Manager_btn:
                Intent intents = new Intent(getActivity(), MagazineMoreListActivity.class);
                intents.putExtra("difference", "2");
                getActivity().startActivity(intents);
                break;
            case R.id.newhome_CurriculumMore:
                EasteatRouter.routenewPostListActivity(getActivity());
                break;
            // Refreshes only when logged in, re-reading user_id first so a login since the last
            // resume is used.
            case R.id.newhome_huanyipi:
                if (SPUtil.isUerLogin(getActivity()) == true) {
                    user_id = SPUtil.getString(getActivity(), "user_id", "");
                    presenter.getData(user_id);
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.newhome_cpmore:
                EasteatRouter.CaiPuMoreCookbookListActivity(getActivity());
                break;
            // JTP and KTP "more" buttons open the article list with codes 3 and 2.
            case R.id.newhome_jtpMore:
                EasteatRouter.routeToArticleListActivity(getActivity(), 3);
                break;
            case R.id.newhome_ktpMore:
                EasteatRouter.routeToArticleListActivity(getActivity(), 2);
                break;
            case R.id.newhome_aidumore:
                EasteatRouter.DianZiWebaaa(getActivity());//餐饮人爱读
                break;
            // The sauce and restaurant-people "more" buttons share dianzishu with codes "3" and
            // "2".
            case R.id.newhome_jiangzhimore:
                EasteatRouter.dianzishu(getActivity(), "3");
                break;
            case R.id.newhome_vipmore:
                EasteatRouter.routeToVIPMenuActivity(getActivity(), "1");
                break;
            case R.id.newhome_canyinrenmore:
                EasteatRouter.dianzishu(getActivity(), "2");
                break;
            // The header image opens the subject through TiaoZhuanCaiPu, while its companion
            // button below opens CookMenuDetailAcitivity directly with the same idone.
            case R.id.newhome_ztcp_onetimg:
                EasteatRouter.TiaoZhuanCaiPu(getActivity(),idone);
                break;
            case R.id.newhome_ztcpmore:
                EasteatRouter.routeToZhuanTiActivity(getActivity(),"1");
                break;
            case R.id.newhome_ztcp_onedianji:
                Intent intent1 = new Intent(getActivity(), CookMenuDetailAcitivity.class);
                // Posted sticky so the detail screen can still receive it when it registers after
                // starting, even though the post happens first.
                EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                intent1.putExtra("id", idone);
                getActivity().startActivity(intent1);
                break;
            case R.id.newhome_ebook_left:

                // Routes only when at least one of the four advertise fields has text, which they
                // never do when no advertise entry has arrived.
                if (!TextUtils.isEmpty(advertiseType) || !TextUtils.isEmpty(advertiseId) || !TextUtils.isEmpty(advertiseLink) || !TextUtils.isEmpty(advertiseTitle)) {
                    NewIntent(advertiseType, advertiseId, advertiseLink, advertiseTitle);
                }

                break;
            case R.id.newhome_ebook_right:
                EasteatRouter.handlenianka(getActivity());
                break;
            //点击发布
            case R.id.newhome_fabu:
                // The window dims as the popup opens; the popup's dismiss listener calls
                // toggleBright again to restore brightness.
                showPop();
                toggleBright();
                break;
            default:
                break;
        }
    }



    //popupWindow初始化
    private void showPop() {
        // Each open inflates a fresh newhome_fabu layout, so the row lookups and listeners below
        // are redone every time.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.newhome_fabu, null));
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored under the publish icon and shifted 100 pixels left.
        mPopupWindow.showAsDropDown(newhomeFabu, -100, 0);
        // Any dismissal, including a tap outside, runs toggleBright to undo the dimming.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // These lookups must follow setContentView; the three rows send their clicks to onClick.
        newhome_fabucaipu = mPopupWindow.getContentView().findViewById(R.id.newhome_fabucaipu);
        newhome_fabuanli = mPopupWindow.getContentView().findViewById(R.id.newhome_fabuanli);
        newhome_fabuquanzi = mPopupWindow.getContentView().findViewById(R.id.newhome_fabuquanzi);
        newhome_fabuquanzi.setOnClickListener(this);
        newhome_fabucaipu.setOnClickListener(this);
        newhome_fabuanli.setOnClickListener(this);
    }

    /*背景灰色*/
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // Progress runs from 0.7 to 1. With bright false bgAlpha is 1.7 minus progress, so alpha
        // goes from 1 to 0.7 and the window dims; with bright true it follows progress from 0.7 to
        // 1 and brightness returns.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        // Starts the animation whose end listener flips bright, so each call reverses the previous
        // direction.
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window that holds the fragment, not only to the
        // fragment; FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //fragment可见刷新让其绘制
    @Override
    public void onResume() {
        // Refreshes whenever the fragment resumes, which also brings back changes made on screens
        // it opened.
        super.onResume();
        // Snapshot used by the popup rows and NewIntent type "12" until the next resume.
        islogin = SPUtil.isUerLogin(getActivity());
        if (SPUtil.isUerLogin(getActivity())) {

            user_id = SPUtil.getString(getActivity(), "user_id", "");
            presenter.getData(user_id);
        } else {
            Tip.showTip(getActivity(), "请先登录");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(Caipueb jPushEvent) {
    }

    @Override
    public void onClick(View view) {
        // Shared listener for the role dialog and the publish popup, dispatching on the clicked
        // view's id.
        switch (view.getId()) {
            // Each role pick, whether on the icon or its row, selects one icon, clears the other
            // two and sets the matching flag alone.
            case R.id.chois_caigouzhe:
                chois_canyinjingliren.setSelected(false);
                chois_pengrenyishujia.setSelected(false);
                chois_caigouzhe.setSelected(true);
                canyingjingliren = false;
                pengrenyishujia = false;
                caigouzhe = true;
                break;
            case R.id.chois_pengrenyishujia:
                chois_canyinjingliren.setSelected(false);
                chois_pengrenyishujia.setSelected(true);
                chois_caigouzhe.setSelected(false);
                canyingjingliren = false;
                pengrenyishujia = true;
                caigouzhe = false;
                break;
            case R.id.chois_canyinjingliren:
                chois_canyinjingliren.setSelected(true);
                chois_pengrenyishujia.setSelected(false);
                chois_caigouzhe.setSelected(false);
                canyingjingliren = true;
                pengrenyishujia = false;
                caigouzhe = false;
                break;
            case R.id.chois_caigouzhe_AL:
                chois_canyinjingliren.setSelected(false);
                chois_pengrenyishujia.setSelected(false);
                chois_caigouzhe.setSelected(true);
                canyingjingliren = false;
                pengrenyishujia = false;
                caigouzhe = true;
                break;
            case R.id.chois_pengrenyishujia_AL:
                chois_canyinjingliren.setSelected(false);
                chois_pengrenyishujia.setSelected(true);
                chois_caigouzhe.setSelected(false);
                canyingjingliren = false;
                pengrenyishujia = true;
                caigouzhe = false;
                break;
            case R.id.chois_canyinjingliren_AL:
                chois_canyinjingliren.setSelected(true);
                chois_pengrenyishujia.setSelected(false);
                chois_caigouzhe.setSelected(false);
                canyingjingliren = true;
                pengrenyishujia = false;
                caigouzhe = false;
                break;
            // Submitting requires login; the role then comes from whichever flag is set.
            case R.id.chois_put:
                if (SPUtil.isUerLogin(getActivity())) {

                    // Role codes are manager "1", artist "0" and buyer "2"; each goes to a sticky
                    // JPushEvent and to presenter.getchoise before the dialog closes. With nothing
                    // picked the dialog stays open with a reminder.
                    if (canyingjingliren == true) {
                        Tip.showTip(getActivity(), "您选中了餐饮经理人");
                        EventBus.getDefault().postSticky(new JPushEvent("1"));
                        presenter.getchoise(user_id, "1");
                        choicedialog.dismiss();
                    } else if (pengrenyishujia == true) {
                        Tip.showTip(getActivity(), "您选中了烹饪艺术家");
                        EventBus.getDefault().postSticky(new JPushEvent("0"));
                        presenter.getchoise(user_id, "0");
                        choicedialog.dismiss();
                    } else if (caigouzhe == true) {
                        Tip.showTip(getActivity(), "您选中了餐厅采购者");
                        EventBus.getDefault().postSticky(new JPushEvent("2"));
                        presenter.getchoise(user_id, "2");
                        choicedialog.dismiss();
                    } else {
                        Tip.showTip(getActivity(), "您还未选择认证角色");
                    }
                } else {

                    Tip.showTip(getActivity(), "请先登录！");
                }

                break;
            //限时优惠--立即开通vip
            case R.id.limitedtime_img:
                // Opens NewVIPActivity with no extras.
                Intent mm = new Intent(getActivity(), NewVIPActivity.class);
                getActivity().startActivity(mm);
                break;
            // rl_more_dmzt and ll_mr1 are accepted and ignored.
            case R.id.rl_more_dmzt:
                break;
            case R.id.ll_mr1:
                break;
            //发布案例
            case R.id.newhome_fabuanli:
                // Publishing a case or a recipe needs the islogin snapshot; on success the popup
                // is dismissed, which restores brightness through its dismiss listener.
                if (islogin) {
                    EasteatRouter.routeToOtherActivity(getActivity(), NewUpAnLiActivity.class);
                    mPopupWindow.dismiss();
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            //发布菜谱
            case R.id.newhome_fabucaipu:
                if (islogin) {
                    EasteatRouter.routeToOtherActivity(getActivity(), UpMenuActivity.class);
                    mPopupWindow.dismiss();
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            //发布帖子
            case R.id.newhome_fabuquanzi:
                // Passes 1 to routePostTopicActivity, the same call NewIntent makes for type "12".
                if (islogin) {
                    EasteatRouter.routePostTopicActivity(getActivity(), 1);
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
        }
    }

    /**
     * 跳转路由
     *
     * @param type
     * @param id
     * @param link
     * @param title
     */
    public void NewIntent(String type, String id, String link, String title) {
        // Maps a server type code to a screen; type must not be null, since a Java string switch
        // on null throws NullPointerException, and unknown codes fall to default and do nothing.
        switch (type) {
            // Types "0", "3" and "10" are recognised but do nothing.
            case "0":
                //null
                break;
            // Types "1" and "13" both open GoodsListActivity with id as "goodsCate" and the given
            // title.
            case "1":
                String classId = id;
                Intent intentf = new Intent(getActivity(), GoodsListActivity.class);
                intentf.putExtra("goodsCate", classId);
                intentf.putExtra("title", title);
                startActivity(intentf);
                //productDetail
                break;
            case "2":
                // Type "2" opens a single product by id.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
                //productDetail
                break;
            case "3":
                //null
                break;
            case "4":
                // Types "4", "5" and "6" open case, recipe and news detail screens with id under
                // "id".
                Intent intenta = new Intent(getActivity(), CaseDetailActivity.class);
                intenta.putExtra("id", id);
                startActivity(intenta);
                //anliDetail
                break;
            case "5":
                Intent intente = new Intent(getActivity(), CookMenuDetailAcitivity.class);
                intente.putExtra("id", id);
                startActivity(intente);
                //cookbookDetail
                break;
            case "6":
                Intent i = new Intent(getActivity(), NewsDetActivity.class);
                i.putExtra("id", id);
                startActivity(i);
                //newsDetail
                break;
            case "7":
                // Type "7" opens a user's centre, passing id as "user_id".
                Intent intentd = new Intent(getActivity(), MineCenterActivity.class);
                intentd.putExtra("user_id", id);
                startActivity(intentd);
                //userDetail
                break;
            case "8":
                // An empty link does nothing; any other link opens WebActivity with type "1". link
                // must not be null here, since equals is called on it.
                if (link.equals("")) {//h5网页跳转
                } else {
                    Intent intnet = new Intent(getActivity(), WebActivity.class);
                    intnet.putExtra("url", link);
                    intnet.putExtra("type", "1");
                    startActivity(intnet);
                }

                break;
            case "9":
                // Type "9" opens the full cookbook list and ignores id, link and title.
                EasteatRouter.CaiPuMoreCookbookListActivity(getActivity());
                //AllcookbookDetail
                break;
            case "10":
                //AllnewsDetail
                break;
            case "11":
                EasteatRouter.handvip(getActivity());
                //vip
                break;
            case "12":
                // Posting a topic depends on the islogin snapshot from the last onResume.
                if (islogin) {
                    EasteatRouter.routePostTopicActivity(getActivity(), 1);
                } else {
                    Tip.showTip(getActivity(), "登录后才可发布帖子");
                }
                break;
            case "13":
                //商品列表
                Intent intents = new Intent(getActivity(), GoodsListActivity.class);
                intents.putExtra("goodsCate", id);
                intents.putExtra("title", title);
                startActivity(intents);
                break;
            case "14":
                //小课堂模块
                EasteatRouter.routeVIPKeCheng(getActivity(), id, title);
                break;
            case "15":
                //餐饮人爱读;
                EasteatRouter.routeToDianWebActivity(getActivity(), id, "1", "餐饮人爱读");
                break;
            default:
                break;
        }
    }

    /**
     * The role-choice result is ignored; the tip and sticky event were already issued in onClick.
     */
    @Override
    public void choiseBean(ChoiseSFBean bean) {

    }


    @Override
    protected int getSelfLayoutViewId() {
        // The base fragment inflates this layout, whose ids the @BindView fields and click cases
        // refer to.
        return R.layout.newhomefragement;
    }


}

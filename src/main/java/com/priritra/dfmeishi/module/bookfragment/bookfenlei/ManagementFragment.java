/*
 * Builds a management-books screen with a fixed grid of 15 categories, a scrolling keyword
 * marquee, two VIP banners and five book lists filled from the server; each tap routes to another
 * screen. onViewCreated binds the views, fills the category list, sets up every RecyclerView with
 * its adapter and click listener, and asks the presenter for data with the stored user id. onStart
 * refreshes the login flag and repeats that request. The presenter answers through setShuJu, which
 * sets the VIP banners, refills the marquee keywords and replaces each list's data. Click handlers
 * look up the tapped item by position in stringList or in the adapter's current data.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.bean.login.BookMagazinementBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.ZiLiaoListActivity;
import com.priritra.dfmeishi.module.zhuanti.CurriculumNavigationBarAdapter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the IMagazinementBookView for the presenter returned by createPresenter; the
 * presenter's reply arrives through setShuJu.
 */
public class ManagementFragment extends FireflyMvpFragment<IBookMagazinementPresenter > implements IMagazinementBookView {


    @BindView(R.id.recommendd_jingzi)
    ImageView recommenddJingzi;
    @BindView(R.id.marquee)
    MarqueeView marquee;
    @BindView(R.id.magazinement_vst_search_btn)
    TextView magazinementVstSearchBtn;
    @BindView(R.id.magazinement_bar_rv)
    RecyclerView magazinementBarRv;
    @BindView(R.id.magazinement_newmore)
    TextView magazinementNewmore;
    @BindView(R.id.magazinement_fragment_new_rv)
    RecyclerView magazinementFragmentNewRv;
    @BindView(R.id.magazinement_fragment_openvip)
    ImageView magazinementFragmentOpenvip;
    @BindView(R.id.magazinement_jinglirenmore)
    TextView magazinementJinglirenmore;
    @BindView(R.id.magazinement_jingliren_rv)
    RecyclerView magazinementJinglirenRv;
    @BindView(R.id.magazinement_yingxiaomore)
    TextView magazinementYingxiaomore;
    @BindView(R.id.magazinement_yingxiao_rv)
    RecyclerView magazinementYingxiaoRv;
    @BindView(R.id.magazinement_fragment_opentvip)
    ImageView magazinementFragmentOpentvip;
    @BindView(R.id.magazinement_chufangmore)
    TextView magazinementChufangmore;
    @BindView(R.id.magazinement_chufang_rv)
    RecyclerView magazinementChufangRv;
    @BindView(R.id.magazinement_yuangongmore)
    TextView magazinementYuangongmore;
    @BindView(R.id.magazinement_yuuangong_rv)
    RecyclerView magazinementYuuangongRv;
    /**
     * Kept so onDestroyView can release the view bindings made in onViewCreated.
     */
    Unbinder unbinder;


    private CurriculumNavigationBarAdapter curriculumNavigationBarAdapter;
    /**
     * Category grid entries, added by initname and given to the grid adapter in onViewCreated.
     */
    private List<CurriculumHomeBean> curriculumHomeBeans=new ArrayList<>();
    private BookGuanLiFragment_NewBookAdapter bookGuanLiFragment_newBookAdapter;
    private BookGuanLiFragment_ChuFangBookAdapter bookGuanLiFragment_chuFangBookAdapter;
    private BookGuanLiFragment_YuanGongBookAdapter bookGuanLiFragment_yuanGongBookAdapter;
    private BookGuanLiFragment_YingXiaoBookAdapter bookGuanLiFragment_yingXiaoBookAdapter;
    private BookGuanLiFragment_CanYinRenBookAdapter bookGuanLiFragment_canYinRenBookAdapter;

    /**
     * Marquee keywords in display order. setShuJu clears it and adds four entries, and the marquee
     * click handler indexes it by position.
     */
    private List<String>stringList=new ArrayList<>();

    /**
     * Read from SharedPreferences key "user_id", defaulting to an empty string when none is
     * stored, and passed to the presenter on every fetch.
     */
    private String user_id;

    @Override
    protected IBookMagazinementPresenter createPresenter() {
        return new MagazinementFramentPresenterImpl();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every @BindView field used below is null until this
        // returns.
        unbinder = ButterKnife.bind(this, view);

        user_id = SPUtil.getString(getActivity(),"user_id","");
        // First data request. The reply is delivered to setShuJu, which fills the marquee and
        // lists configured below.
        presenter.getshuju(user_id);

        // Read here and again in onStart, so the VIP click check uses the current login state.
        islogin = SPUtil.isUerLogin(getActivity());
// 初始化
        marquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The position indexes stringList, which setShuJu fills in the same order it
                // passes to startWithList, so a tap searches for the keyword that was shown.
                EasteatRouter.routeToBookSearchActivity(getActivity(),stringList.get(position));
            }
        });





        // Fills curriculumHomeBeans before the grid adapter receives the list a few lines below.
        initname();

        curriculumNavigationBarAdapter=new CurriculumNavigationBarAdapter();


        // Five columns, so the 15 categories form three rows. Vertical scrolling and nested
        // scrolling are turned off so the grid shows every row rather than scrolling on its own.
        magazinementBarRv.setLayoutManager(new GridLayoutManager(getActivity(),5){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        curriculumNavigationBarAdapter.setNewData(curriculumHomeBeans);
        magazinementBarRv.setAdapter(curriculumNavigationBarAdapter);
        magazinementBarRv.setNestedScrollingEnabled(false);

        curriculumNavigationBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), ZiLiaoListActivity.class);
                // Passes the category's id string, "2" to "16" as set in initname, under the extra
                // key "id".
                intent.putExtra("id",curriculumNavigationBarAdapter.getData().get(position).getId());
                startActivity(intent);

            }
        });


        bookGuanLiFragment_newBookAdapter =new BookGuanLiFragment_NewBookAdapter();

        // One column, so new books stack as a single non-scrolling list.
        magazinementFragmentNewRv.setLayoutManager(new GridLayoutManager(getActivity(),1){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        magazinementFragmentNewRv.setAdapter(bookGuanLiFragment_newBookAdapter);

        bookGuanLiFragment_newBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the list screen for the tapped new book's id, read from the adapter's
                // current data.
                EasteatRouter.routeZiLiaoListctivity(getActivity(), bookGuanLiFragment_newBookAdapter.getData().get(position).getId());
            }
        });

        bookGuanLiFragment_canYinRenBookAdapter=new BookGuanLiFragment_CanYinRenBookAdapter();

        // Three columns with scrolling disabled, the same layout used by the marketing, kitchen
        // and staff lists below.
        magazinementJinglirenRv.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        magazinementJinglirenRv.setAdapter(bookGuanLiFragment_canYinRenBookAdapter);
        bookGuanLiFragment_canYinRenBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null hurl opens the list screen with the item's id, its name and "1". Any
                // non-null hurl opens the web screen with the id, "2" and a fixed title.
                if(bookGuanLiFragment_canYinRenBookAdapter.getData().get(position).getHurl()==null) {
                    EasteatRouter.routeToDianListActivity(getActivity(), bookGuanLiFragment_canYinRenBookAdapter.getData().get(position).getId(),
                            bookGuanLiFragment_canYinRenBookAdapter.getData().get(position).getName(),"1");
                }else{
                    EasteatRouter.routeToDianWebActivity(getActivity(), bookGuanLiFragment_canYinRenBookAdapter.getData().get(position).getId(),
                            "2",
                            "餐饮经理人");
                }            }
        });
        //营销

        bookGuanLiFragment_yingXiaoBookAdapter=new BookGuanLiFragment_YingXiaoBookAdapter();

        magazinementYingxiaoRv.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        magazinementYingxiaoRv.setAdapter(bookGuanLiFragment_yingXiaoBookAdapter);
        bookGuanLiFragment_yingXiaoBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marketing, kitchen and staff items all route the same way, by the id of the
                // tapped item in their own adapter.
                EasteatRouter.routeZiLiaoListctivity(getActivity(), bookGuanLiFragment_yingXiaoBookAdapter.getData().get(position).getId());
            }
        });

        // 厨房
        bookGuanLiFragment_chuFangBookAdapter=new BookGuanLiFragment_ChuFangBookAdapter();

        magazinementChufangRv.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        magazinementChufangRv.setAdapter(bookGuanLiFragment_chuFangBookAdapter);
        bookGuanLiFragment_chuFangBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EasteatRouter.routeZiLiaoListctivity(getActivity(), bookGuanLiFragment_chuFangBookAdapter.getData().get(position).getId());
            }
        });
       //员工

        bookGuanLiFragment_yuanGongBookAdapter=new BookGuanLiFragment_YuanGongBookAdapter();

        // Staff list, set up the same way as the marketing and kitchen lists: three columns and no
        // scrolling.
        magazinementYuuangongRv.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        magazinementYuuangongRv.setAdapter(bookGuanLiFragment_yuanGongBookAdapter);
        bookGuanLiFragment_yuanGongBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EasteatRouter.routeZiLiaoListctivity(getActivity(), bookGuanLiFragment_yuanGongBookAdapter.getData().get(position).getId());
            }
        });

    }






    /**
     * Appends 15 categories, each with an icon, a label, an id string from "2" to "16", and the
     * value 100. It adds without clearing, so the list holds whatever it held before plus these
     * 15.
     */
    private void initname() {

        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_qianting, "前厅管理", "2", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_kcchufang, "厨房管理", "3", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_peixun, "培训管理", "4", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_yingxiao, "营销策划", "5", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_caiwu, "餐饮财务", "6", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_yuangong, "员工管理", "7", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_qiye, "企业文化", "8", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_wuliu, "物流配送", "9", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_kehu, "客户管理", "10", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_liansuo, "连锁加盟", "11", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_kaidian, "开店筹备", "12", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_jixiao, "薪酬绩效", "13", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_wenshu, "餐饮文书", "14", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_anquan, "安全管理", "15", 100));
        curriculumHomeBeans.add(new CurriculumHomeBean(R.mipmap.icon_qita, "其他资料", "16", 100));


    }

    @Override
    protected int getSelfLayoutViewId() {
        // Layout inflated for this fragment, whose ids must match the @BindView and @OnClick ids
        // above.
        return R.layout.management_layout;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so a login or membership change made on another
        // screen updates islogin, user_id and the banners through a fresh fetch.
        islogin = SPUtil.isUerLogin(getActivity());
        user_id = SPUtil.getString(getActivity(),"user_id","");
        presenter.getshuju(user_id);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings. The binding's unbind throws if called a second time, so it must
        // run once per onViewCreated.
        unbinder.unbind();
    }

    /**
     * Set in onViewCreated and onStart, and read only by the two VIP banner clicks.
     */
    private boolean islogin;

    @Override
    public void setShuJu(BookMagazinementBean bean) {
        // When data is null nothing changes, and the banners, marquee and lists keep their
        // previous state.
        if (bean.getData()!=null) {


            // An ismember of 1 hides both VIP banners; any other value shows them.
            if (bean.getData().getIsmember() == 1) {

                magazinementFragmentOpenvip.setVisibility(View.GONE);
                magazinementFragmentOpentvip.setVisibility(View.GONE);

            } else {
                //未开通会员再显示
                magazinementFragmentOpenvip.setVisibility(View.VISIBLE);
                magazinementFragmentOpentvip.setVisibility(View.VISIBLE);

            }

            // Clearing first stops each refetch from onStart from appending a second set of
            // keywords. After the add calls the list always holds exactly four entries, words1 to
            // words4.
            stringList.clear();
            stringList.add(bean.getData().getKeywords().getWords1());
            stringList.add(bean.getData().getKeywords().getWords2());
            stringList.add(bean.getData().getKeywords().getWords3());
            stringList.add(bean.getData().getKeywords().getWords4());
            marquee.startWithList(stringList);

            // Each adapter's contents are replaced with the matching list from the response:
            // newbook, manager, marketing, kitchen and staff.
            bookGuanLiFragment_newBookAdapter.setNewData(bean.getData().getNewbook());
            bookGuanLiFragment_canYinRenBookAdapter.setNewData(bean.getData().getManager());
            bookGuanLiFragment_yingXiaoBookAdapter.setNewData(bean.getData().getMarketing());
            bookGuanLiFragment_chuFangBookAdapter.setNewData(bean.getData().getKitchen());
            bookGuanLiFragment_yuanGongBookAdapter.setNewData(bean.getData().getStaff());
        }



    }

    /**
     * One handler serves seven views. These ids must match the click wiring in
     * ManagementFragment_ViewBinding, which forwards each of them here.
     */
    @OnClick({R.id.magazinement_newmore,  R.id.magazinement_jinglirenmore, R.id.magazinement_yingxiaomore, R.id.magazinement_chufangmore, R.id.magazinement_yuangongmore, R.id.magazinement_fragment_opentvip,R.id.magazinement_fragment_openvip})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.magazinement_newmore:
                //最新
                EasteatRouter.routeToZiLiaoActivity(getActivity());
                break;


            case R.id.magazinement_jinglirenmore:

                // The "more" link for the manager section uses a separate route with "2".
                EasteatRouter.dianzishu(getActivity(),"2");
                break;

            case R.id.magazinement_yingxiaomore:

                // The marketing, kitchen and staff "more" links share routeToShuJiActivity and
                // differ only in the int passed: 3, 1 and 5.
                EasteatRouter.routeToShuJiActivity(getActivity(),3);
                break;


            case R.id.magazinement_chufangmore:

                EasteatRouter.routeToShuJiActivity(getActivity(),1);

                break;
            case R.id.magazinement_yuangongmore:

                EasteatRouter.routeToShuJiActivity(getActivity(),5);
                break;
            case R.id.magazinement_fragment_opentvip:
                // Both VIP banners behave the same way. If islogin was true at the last
                // onViewCreated or onStart, they open the VIP route; otherwise they show a login
                // tip.
                if (islogin) {
                    EasteatRouter.handvip(getActivity());
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.magazinement_fragment_openvip:
                if (islogin) {
                    EasteatRouter.handvip(getActivity());
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
        }

    }


}

/*
 * Shows a course home screen made of a fixed 15-entry category bar plus three server-filled
 * sections: new zone, featured and free. onCreate asks the presenter for data, fills the category
 * list locally, builds the four adapters and their grid layouts, and wires item clicks. The
 * presenter later hands the parsed response to setmagazinemorelist, which splits it across the
 * three section adapters. Every item tap reads the tapped entry's id from its adapter's data by
 * position and opens a list screen with it. Header and "more" buttons are dispatched through
 * onViewClicked.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CurriculumHomeBean;
import com.priritra.dfmeishi.bean.mine.NewSpecialBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.shopping.special.SpecialMenuListActivity;
import com.priritra.dfmeishi.module.zhauntifenlei.ZiLiaoListActivity;
import com.priritra.dfmeishi.utils.SpacesItemDecoration;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the INewSpecialView for its presenter, so the presenter's callback is the only way
 * section data reaches this screen.
 */
public class CurriculumHomeActivity extends FireflyMvpActivity<INewSpecialPresenter> implements INewSpecialView {
    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    @BindView(R.id.curriculum_bar_rv)
    RecyclerView curriculumBarRv;
    @BindView(R.id.curriculum_newmore)
    Button curriculumNewmore;
    @BindView(R.id.curriculum_newrv)
    RecyclerView curriculumNewrv;
    @BindView(R.id.jinpintuijian_newmore)
    Button jinpintuijianNewmore;
    @BindView(R.id.jingpintuijian_newrv)
    RecyclerView jingpintuijianNewrv;
    @BindView(R.id.mianfeizhuanqu_newmore)
    Button mianfeizhuanquNewmore;
    @BindView(R.id.mianfeizhuanqu_newrv)
    RecyclerView mianfeizhuanquNewrv;
    @BindView(R.id.curriculum_openvip)
    ImageView curriculumOpenvip;
    @BindView(R.id.curriculum_share)
    ImageView curriculumShare;
    @BindView(R.id.newpost_fl)
    FrameLayout newpostFl;
    /**
     * Data for the category bar; filled once by initname and not changed afterwards in this class.
     */
    private List<CurriculumHomeBean> curriculumHomeBeans = new ArrayList<>();
    private CurriculumNavigationBarAdapter curriculumNavigationBarAdapter;
    private NewSpeciaBoutiqueAdapter newSpeciaBoutiqueAdapter;//新专区
    private JingPInTuiJIanAdapter jingPInTuiJIanAdapter;//精品推荐
    private MianFeiZhuanQuAdapter mianFeiZhuanQuAdapter;//免费专区

    /**
     * Gap value passed to SpacesItemDecoration, which is applied only to the new-zone grid.
     */
    int space = 8;

    @Override
    protected INewSpecialPresenter createPresenter() {
        return new NewSpecialPresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_home);
        ButterKnife.bind(this);
        // Starts the fetch; its results reach this screen only through setmagazinemorelist.
        presenter.setspeciaListData();//获取网络数据

        // Must run before setNewData below so that the bar adapter receives all 15 entries.
        initname();
        curriculumNewrv.addItemDecoration(new SpacesItemDecoration(space));


        //初始化各个适配器
        mianFeiZhuanQuAdapter = new MianFeiZhuanQuAdapter();
        newSpeciaBoutiqueAdapter = new NewSpeciaBoutiqueAdapter();
        curriculumNavigationBarAdapter = new CurriculumNavigationBarAdapter();
        jingPInTuiJIanAdapter = new JingPInTuiJIanAdapter();

        // Five columns with vertical scrolling turned off, so the 15 categories lay out as 3 full
        // rows and the bar never scrolls by itself.
        curriculumBarRv.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        curriculumBarRv.setAdapter(curriculumNavigationBarAdapter);
        curriculumBarRv.setNestedScrollingEnabled(false);
        setTranslucentStatus(true);
        // Pads the header's top by getStatusBarHeight() after the status bar is made translucent,
        // so header content starts below that height instead of under it.
        newpostFl.setPadding(0, getStatusBarHeight(), 0, 0);
        curriculumNavigationBarAdapter.setNewData(curriculumHomeBeans);

        //各个专区适配器
        curriculumNewrv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        curriculumNewrv.setAdapter(newSpeciaBoutiqueAdapter);
        curriculumNewrv.setNestedScrollingEnabled(false);

        // A one-column grid, so featured items stack as a single vertical list.
        jingpintuijianNewrv.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        jingpintuijianNewrv.setAdapter(jingPInTuiJIanAdapter);
        jingpintuijianNewrv.setNestedScrollingEnabled(false);

        // The free section uses three columns but keeps the default vertical scrolling, unlike the
        // other grids; only nested scrolling is switched off.
        mianfeizhuanquNewrv.setLayoutManager(new GridLayoutManager(this,3));
        mianfeizhuanquNewrv.setAdapter(mianFeiZhuanQuAdapter);
        mianfeizhuanquNewrv.setNestedScrollingEnabled(false);

        //新专区点击事件
        newSpeciaBoutiqueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the id comes from whatever
                // list the last response supplied.
                EasteatRouter.routeZiLiaoListctivity(CurriculumHomeActivity.this,newSpeciaBoutiqueAdapter.getData().get(position).getId());

            }
        });

        //顶部导航适配器
        curriculumNavigationBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the sections, the bar starts ZiLiaoListActivity directly and passes the
                // category id as the "id" extra; tapping the first entry sends "2".
                Intent intent = new Intent(CurriculumHomeActivity.this,ZiLiaoListActivity.class);
                intent.putExtra("id",curriculumNavigationBarAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        //精品推荐
        jingPInTuiJIanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EasteatRouter.routeZiLiaoListctivity(CurriculumHomeActivity.this,jingPInTuiJIanAdapter.getData().get(position).getId());

            }
        });

        //免费专区
        mianFeiZhuanQuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EasteatRouter.routeZiLiaoListctivity(CurriculumHomeActivity.this,mianFeiZhuanQuAdapter.getData().get(position).getId());

            }
        });
    }

    /**
     * Builds the fixed category list from an icon resource, a label, an id string and a constant
     * 100 per entry. Ids run from "2" to "16", one per entry, in display order.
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

    /**
     * One handler serves all six header and "more" buttons; the generated binding forwards each
     * click here, and the view id picks the action.
     */
    @OnClick({R.id.curriculum_share, R.id.curriculum_openvip, R.id.mianfeizhuanqu_newmore, R.id.jinpintuijian_newmore, R.id.curriculum_newmore, R.id.curriculum_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.curriculum_share:
                Tip.showTip(this, "分享");
                break;
            case R.id.curriculum_openvip:
                EasteatRouter.handvip(this);
                break;
            case R.id.mianfeizhuanqu_newmore:
                break;
            case R.id.jinpintuijian_newmore:
                // Opens the book screen with argument 0.
                EasteatRouter.routeToShuJiActivity(this, 0);
                break;
            case R.id.curriculum_newmore:
                startActivity(new Intent(this, SpecialMenuListActivity.class));
                break;
            case R.id.curriculum_finish:
                finish();
                break;
        }
    }

    @Override
    public void setmagazinemorelist(NewSpecialBean bean) {
        newSpeciaBoutiqueAdapter.setNewData(bean.getData().getNewsubject());//新专区

        jingPInTuiJIanAdapter.setNewData(bean.getData().getQuality());

        mianFeiZhuanQuAdapter.setNewData(bean.getData().getFreesubject());
    }
}

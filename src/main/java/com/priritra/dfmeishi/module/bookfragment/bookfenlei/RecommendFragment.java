/*
 * Drives the recommend page. It reads the stored user_id and asks the presenter for data. The
 * presenter's reply arrives in setShujuDate, which fills a keyword marquee, a three-column sauce
 * grid and a one-column recommendation list, and shows or hides the open-VIP image. Click handlers
 * route from those items to other screens, checking login for the sauce grid and the VIP image.
 * ButterKnife binds the annotated views in onViewCreated, and the Unbinder it returns is released
 * in onDestroyView, so the view fields are usable only between those two calls.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.RecommendFragmentBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends FireflyMvpFragment<IRecommendPresenter> implements IRecommendView {

    @BindView(R.id.recommendd_search_btn)
    TextView recommenddSearchBtn;
        @BindView(R.id.recommendd_hotmore)
    TextView recommenddHotmore;
    @BindView(R.id.recommend_fragment_openvip)
    ImageView recommendFragmentOpenvip;
    @BindView(R.id.recommend_fragment_yishujia)
    LinearLayout recommendFragmentYishujia;
    @BindView(R.id.recommend_fragment_jiangzhi)
    LinearLayout recommendFragmentJiangzhi;
    @BindView(R.id.recommendd_guanlimore)
    TextView recommenddGuanlimore;
    /**
     * Both adapters are created in onViewCreated and refilled through setNewData on each presenter
     * reply.
     */
    private RecommendFragment_HotAdapter recommendFragment_hotAdapter;
    private RecommendFragment_GuanLiAdapter recommendFragment_guanLiAdapter;
    @BindView(R.id.recommendd_mv)
    MarqueeView recommenddMv;
    @BindView(R.id.recommendd_hotrecyclerview)
    RecyclerView recommenddHotrecyclerview;
    @BindView(R.id.recommendd_guanlirecyclerview)
    RecyclerView recommenddGuanlirecyclerview;
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroyView calls unbind on it, which
     * nulls the bound view fields.
     */
    Unbinder unbinder;

    /**
     * Keyword texts shown by the marquee, in display order. The marquee click handler indexes it
     * by position, so it must match the list last passed to startWithList.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Read from shared preferences with an empty-string default, so a user with no stored id is
     * sent to the presenter as "".
     */
    private String user_id;

    @Override
    protected IRecommendPresenter createPresenter() {
        return new RecommendFramentPresenterImpl();
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.recommend_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads user_id and requests data on every start, so a login or logout done on another
        // screen shows up when the user returns.
        user_id = SPUtil.getString(getActivity(), "user_id", "");
        presenter.getshuju(user_id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any bound view is used below; until then the marquee and
        // recycler fields are null.
        unbinder = ButterKnife.bind(this, view);

        user_id = SPUtil.getString(getActivity(), "user_id", "");
        presenter.getshuju(user_id);


        recommenddMv.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The position indexes stringList; for example, tapping the third keyword searches
                // for the value of getWords3.
                EasteatRouter.routeToBookSearchActivity(getActivity(), stringList.get(position));
            }
        });

        recommendFragment_hotAdapter = new RecommendFragment_HotAdapter();
        recommendFragment_guanLiAdapter = new RecommendFragment_GuanLiAdapter();

        //热门酱汁
        recommenddHotrecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        //编辑关理推荐
        recommenddGuanlirecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });

        recommenddGuanlirecyclerview.setAdapter(recommendFragment_guanLiAdapter);
        recommenddHotrecyclerview.setAdapter(recommendFragment_hotAdapter);
        //热门酱汁item点击
        recommendFragment_hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Login is checked at click time here, as in the open-VIP click.
                if (SPUtil.isUerLogin(getActivity())) {
                    //没有设置过动态的html5   有的话在html5里面展示
                    if (recommendFragment_hotAdapter.getData().get(position).getHurl() == null || recommendFragment_hotAdapter.getData().get(position).getHurl().equals("")) {
                        // Reached when hurl is null or empty: opens the native list with the
                        // item's id, its name and "3".
                        EasteatRouter.routeToDianListActivity(getActivity(), recommendFragment_hotAdapter.getData().get(position).getId(), recommendFragment_hotAdapter.getData().get(position).getName(), "3");

                    } else {
                        // A non-empty hurl opens the web screen instead; the id, "3" and a fixed
                        // title are passed, but not the hurl itself.
                        EasteatRouter.routeToDianWebActivity(getActivity(), recommendFragment_hotAdapter.getData().get(position).getId(), "3", "流行酱汁");

                    }
                } else {
                    // A logged-out user is sent to LoginActivity instead of the content.
                    EasteatRouter.routeToOtherActivity(getActivity(), LoginActivity.class);
                }

            }
        });
        recommendFragment_guanLiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped item's id is passed to the target screen.
                EasteatRouter.routeZiLiaoListctivity(getActivity(), recommendFragment_guanLiAdapter.getData().get(position).getId());
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void setShujuDate(RecommendFragmentBean recommendFragmentBean) {
        // A null reply is ignored and the previous content stays on screen. A non-null bean is
        // expected to carry non-null data and keywords, because they are dereferenced without
        // checks.
        if (recommendFragmentBean != null) {
            // Replaces the entries, so stringList holds this reply's four keywords
            // before startWithList.
            stringList.clear();
            stringList.add(recommendFragmentBean.getData().getKeywords().getWords1());
            stringList.add(recommendFragmentBean.getData().getKeywords().getWords2());
            stringList.add(recommendFragmentBean.getData().getKeywords().getWords3());
            stringList.add(recommendFragmentBean.getData().getKeywords().getWords4());
            // The marquee always gets exactly four entries, one per keyword field, including any
            // that are null.
            recommenddMv.startWithList(stringList);

            //绑定数据
            recommendFragment_hotAdapter.setNewData(recommendFragmentBean.getData().getSauce());//热门酱汁
            recommendFragment_guanLiAdapter.setNewData(recommendFragmentBean.getData().getRecommend());//官理推荐
            //判断会员是否开通
            if (recommendFragmentBean.getData().getIsmember() == 0) {
                // An ismember of 0 shows the open-VIP image. Any other value, for example 1, hides
                // it with GONE, so it takes no layout space.
                recommendFragmentOpenvip.setVisibility(View.VISIBLE);
            } else {
                recommendFragmentOpenvip.setVisibility(View.GONE);

            }
        }
    }

    /**
     * One handler serves all six views, and the switch picks the action by view id. The hot-more
     * and sauce entries both open the catalogue with "3", and the artist entry uses "1".
     */
    @OnClick({R.id.recommendd_search_btn, R.id.recommendd_hotmore, R.id.recommend_fragment_openvip, R.id.recommend_fragment_yishujia, R.id.recommend_fragment_jiangzhi, R.id.recommendd_guanlimore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommendd_search_btn:    //搜索
                // The search button only shows a toast here.
                Tip.showTip(getActivity(),"搜索事件");
                break;
            case R.id.recommendd_hotmore:   //热门酱汁
                EasteatRouter.routeToBookMuLuActivity(getActivity(),"3");
                break;
            case R.id.recommend_fragment_openvip:   //开会员
                // Uses the current login state.
                if (SPUtil.isUerLogin(getActivity())) {
                    EasteatRouter.handvip(getActivity());
                } else {
                    Tip.showTip(getActivity(), "请先登录");
                }
                break;
            case R.id.recommend_fragment_yishujia:  //艺术家
                EasteatRouter.routeToBookMuLuActivity(getActivity(),"1");
                break;
            case R.id.recommend_fragment_jiangzhi://整理酱汁
                EasteatRouter.routeToBookMuLuActivity(getActivity(),"3");
                break;
            case R.id.recommendd_guanlimore://编辑关理推荐more
                EasteatRouter.routeToZiLiaoActivity(getActivity());
                break;
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of cases for one category, with an image banner on top when
 * the type argument is "1". onViewCreated reads id and type, requests the first page and wires the
 * refresh, load-more and item-click listeners; the presenter answers through setCaseListView and
 * setBannerDate. The listeners and setCaseListView share the start field. Each request sends start
 * as the offset with a page size of 10, and the callback uses start == 0 to decide whether to
 * replace or append. NewIntent turns a banner tap into navigation according to the item's type
 * code.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.home.CaseListPresenterImpl;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.mvp.home.ICaseListPresenter;
import com.priritra.dfmeishi.mvp.home.ICaseListView;
import com.priritra.dfmeishi.utils.FilletImage;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewCaseFragment extends FireflyMvpFragment<ICaseListPresenter> implements ICaseListView {

    private SwipeRefreshLayout new_case_srl;

    private NewCaseAdapter newCaseAdapter;

    private RecyclerView newCaseRv;

    /**
     * Offset of the page being requested: 0, then 10, then 20 after two load-more calls, and back
     * to 0 on refresh.
     */
    private int start = 0;
    private String id;
    private String type;
    /**
     * Captured once in onViewCreated; the post-topic case in NewIntent reads this snapshot.
     */
    private boolean islogin;

    private Banner banner;
    /**
     * Each banner response is appended here, but click handling reads only entry 0, the first
     * response received.
     */
    private List<GuanlibannerBean> dataBeanList = new ArrayList<>();
    /**
     * Filled in item order from each response, so with one response a click position indexes the
     * same item in dataBeanList.get(0).
     */
    private List<String> imgurl = new ArrayList<>();
    private String tiaozhuantype, caiputypeid;
    private String caipulink;

    public NewCaseFragment() {
    }

    /**
     * Sets no arguments, so id and type stay null and requests send null for both.
     */
    public static NewCaseFragment getInstance()
    {
        NewCaseFragment newCaseFragment=new NewCaseFragment();
        return newCaseFragment;
    }




    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.casefenlei_layout;
    }

    @Override
    protected ICaseListPresenter createPresenter() {
        return new CaseListPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional; when absent, id and type stay null and the type "1" banner
        // branch is skipped.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            id = mBundle.getString("id");
            type = mBundle.getString("type");
        }
        islogin= SPUtil.isUerLogin(getActivity());
        newCaseRv = ((RecyclerView) view.findViewById(R.id.new_case_rv));
        new_case_srl = ((SwipeRefreshLayout) view.findViewById(R.id.new_case_srl));

        // setCaseListView dismisses this dialog when the page arrives.
        mShowDialog();
        // Asks for offset start, which is 0 here, with a page size of 10; the first argument is
        // always an empty string.
        presenter.getCaseList("", start + "", "10", id, type);
        newCaseAdapter = new NewCaseAdapter();
        // One span lays the cases out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        newCaseRv.setLayoutManager(manager);
        newCaseRv.setAdapter(newCaseAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.default_empty_page, null);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_case_list_header, null);
        // Putting the constant first keeps a null type from throwing. Only type "1" gets the
        // header and a banner request.
        if ("1".equals(type)){

            presenter.getBanner();
            newCaseAdapter.setHeaderView(headerView);
            banner = (Banner) headerView.findViewById(R.id.guanli_banner);
        }

        // The adapter shows this view while its data is empty, for example after setNewData(null).
        newCaseAdapter.setEmptyView(emptyView);

        newCaseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves the offset forward, for example from 0 to 10. Disabling refresh keeps a
                // pull from resetting start to 0 while this page loads; setCaseListView re-enables
                // it.
                start += 10;
                new_case_srl.setEnabled(false);
                presenter.getCaseList("", start + "", "10", id, type);
            }
        });

        new_case_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mShowDialog();
                // With start back at 0, setCaseListView replaces the list instead of appending.
                // Load-more is off so a scroll to the bottom cannot advance start during the
                // refresh.
                start = 0;
                newCaseAdapter.setEnableLoadMore(false);
                presenter.getCaseList("", start + "", "10", id, type);
            }
        });
        newCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent(getActivity(), CaseDetailActivity.class);
                in.putExtra("id", newCaseAdapter.getData().get(position).id);
                getActivity().startActivity(in);
            }
        });

    }

    @Override
    public void setCaseCategoryView(List<CaseCategory.CaseCategoryBean> caseCategoryBeanList) {

    }

    @Override
    public void setCaseListView(List<Case.CaseBean> caseBeanList) {
        // Every response undoes what the listeners disabled and stops the refresh spinner.
        mDismissDialog();
        newCaseAdapter.setEnableLoadMore(true);
        new_case_srl.setEnabled(true);
        new_case_srl.setRefreshing(false);
        // start == 0 means a first load or a refresh, so the data is replaced; otherwise the page
        // is appended.
        if (start == 0) {

            if (caseBeanList != null && caseBeanList.size() > 0) {
                newCaseAdapter.setNewData(caseBeanList);
                // A page shorter than 10, for example 7 items, is taken as the last one, so no
                // further loads are requested.
                if (caseBeanList.size() < 10) {
                    newCaseAdapter.loadMoreEnd(true);//传入true会隐藏 查看更多
                } else {
                    newCaseAdapter.loadMoreComplete();
                }
            } else {
                // Clearing the data makes the empty view appear.
                newCaseAdapter.setNewData(null);
                newCaseAdapter.loadMoreEnd(true);//传入true会隐藏 查看更多
            }

        } else {
            if (caseBeanList != null && caseBeanList.size() > 0) {
                newCaseAdapter.addData(caseBeanList);
                if (caseBeanList.size() < 10) {
                    // Without the argument the end-of-list footer stays visible, unlike on the
                    // first page.
                    newCaseAdapter.loadMoreEnd();
                } else {
                    newCaseAdapter.loadMoreComplete();
                }

            } else {
                // An empty later page ends loading and shows a no-data tip.
                newCaseAdapter.loadMoreEnd();
                Tip.showTip(getActivity(),"暂无数据");

            }
        }


    }

    @Override
    public void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> advertCommonBeanList) {

    }
    @Override
    public void setBannerDate(GuanlibannerBean bean) {
        // Each call adds its items' image urls to imgurl, so the banner restarts with every url
        // collected so far.
        dataBeanList.add(bean);
        for (int i = 0; i < bean.getData().size(); i++) {
            imgurl.add(bean.getData().get(i).getImage());

        }

        banner.setImageLoader(new FilletImage());
        banner.setImages(imgurl);
        // Pages change every 4000 ms.
        banner.setDelayTime(4000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads the link, type and type id of the tapped item from the first banner
                // response and passes them on with an empty title.
                caipulink = dataBeanList.get(0).getData().get(position).getLink();
                tiaozhuantype = dataBeanList.get(0).getData().get(position).getType();
                caiputypeid = dataBeanList.get(0).getData().get(position).getType_id();
                NewIntent(tiaozhuantype, caiputypeid, caipulink, "");
            }
        });
    }

    /**
     * Maps a type code to a destination. Codes 1, 2, 4, 5, 6, 7 and 13 start an activity with
     * caiputypeid as the extra. Code 8 opens caipulink in a web screen, codes 9, 11, 14 and 15 go
     * through EasteatRouter, code 12 depends on the login flag, and any other code does nothing.
     */
    public void NewIntent(String tiaozhuantype, String caiputypeid, String caipulink, String newstitle) {

        switch (tiaozhuantype) {
            case "1"://跳到分类
                Intent in2 = new Intent(getActivity(), GoodsListActivity.class);
                in2.putExtra("goodsCate", caiputypeid);
                in2.putExtra("title", newstitle);
                startActivity(in2);
                break;
            case "2"://跳到商品详情
                Intent in1 = new Intent(getActivity(), GoodsDetailActivity.class);
                in1.putExtra("goodsId", caiputypeid);
                startActivity(in1);
                break;
            case "4"://跳到团队
                Intent incase = new Intent(getActivity(), CaseDetailActivity.class);
                incase.putExtra("id", caiputypeid);
                startActivity(incase);
                break;
            case "5"://跳到菜谱
                Intent incai = new Intent(getActivity(), CookMenuDetailAcitivity.class);
                incai.putExtra("id", caiputypeid);
                startActivity(incai);
                break;

            case "6"://跳到新闻
                Intent innes = new Intent(getActivity(), NewsDetActivity.class);
                innes.putExtra("id", caiputypeid);
                startActivity(innes);
                break;
            case "7"://跳到个人
                Intent mine = new Intent(getActivity(), MineCenterActivity.class);
                mine.putExtra("user_id", caiputypeid);
                startActivity(mine);
                break;

            case "8"://跳到其他

                // An empty link leaves the user on the current screen.
                if (caipulink.equals("")) {
                } else {
                    Intent inother = new Intent(getActivity(), WebActivity.class);
                    inother.putExtra("url", caipulink);
                    inother.putExtra("type", "0");
                    startActivity(inother);
                }

                break;
            case "9"://全部菜谱
                EasteatRouter.CaiPuMoreCookbookListActivity(getActivity());
                break;
            case "11"://会员
                EasteatRouter.handvip(getActivity());
                break;
            case "12"://发帖
                // Uses the login state captured when the view was created, not the current one.
                if (islogin){
                    EasteatRouter.routePostTopicActivity(getActivity(),1);
                }else {
                    Tip.showTip(getActivity(),"登录后才可发布帖子");
                }

                break;
            case "13"://跳到分类--搜索
                Intent insearch = new Intent(getActivity(), GoodsListActivity.class);
                insearch.putExtra("goodsCate", caiputypeid);
                insearch.putExtra("title", newstitle);
                startActivity(insearch);
                break;
            case "14"://跳到会员课程
                // newstitle is empty when the call comes from a banner tap.
                EasteatRouter.routeVIPKeCheng(getActivity(),caiputypeid,newstitle);

                break;
            case "15"://淘 店铺
                EasteatRouter.routeToDianWebActivity(getActivity(), caiputypeid, "1", "餐饮人爱读");
                break;

        }
    }

}

/*
 * Shows a pageable list of answers the user has watched, backed by an MVP presenter. View setup
 * requests the first page at offset 0. Scrolling to the end adds 10 to the offset and requests the
 * next page, while pull-to-refresh resets the offset to 0. Each response lands in setQuestionList,
 * which reads the same offset to decide whether to replace or append rows. Swipe refresh and
 * load-more are each disabled while the other is in flight, and both are re-enabled when a page
 * arrives.
 */
package com.priritra.dfmeishi.module.consultingservice.fragmeent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyWeiGuanBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.module.consultingservice.adapter.MyWeiGuanListAdapter;
import com.priritra.dfmeishi.module.consultingservice.mvp.IMyWeiGuanPresenter;
import com.priritra.dfmeishi.module.consultingservice.mvp.IMyWeiGuanView;
import com.priritra.dfmeishi.module.consultingservice.mvp.MyWeIGuanPresenterImpl;
import com.priritra.dfmeishi.utils.Tip;

public class MyGatherAndWatchFragment extends FireflyMvpFragment<IMyWeiGuanPresenter> implements IMyWeiGuanView {

    @BindView(R.id.new_anwser_rv)
    RecyclerView newAnwserRv;
    private MyWeiGuanListAdapter myWeiGuanListAdapter;
    @BindView(R.id.new_anwser_srl)
    SwipeRefreshLayout newAnwserSrl;
    Unbinder unbinder;
    /**
     * Offset of the page being fetched, in steps of 10; setQuestionList treats 0 as a first page.
     */
    private int start = 0;

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_new_myanwser;
    }

    @Override
    protected IMyWeiGuanPresenter createPresenter() {
        return new MyWeIGuanPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every later step touches the bound list or refresh layout, so binding must come first.
        unbinder = ButterKnife.bind(this, view);
        myWeiGuanListAdapter = new MyWeiGuanListAdapter();
        // Inflated without a parent. The adapter shows it whenever its data is empty, including
        // after an empty first page.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_null_page, null);
        myWeiGuanListAdapter.setEmptyView(emptyView);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        newAnwserRv.setLayoutManager(layoutManager);
        newAnwserRv.setAdapter(myWeiGuanListAdapter);
        presenter.getQuestionList(0);
        myWeiGuanListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Offsets run 0, 10, 20, so the third page is requested with start 20.
                start = start + 10;
                newAnwserSrl.setEnabled(false);
                presenter.getQuestionList(start);
            }
        });

        newAnwserSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                // Load-more is switched off during a refresh so that a scroll to the end cannot
                // advance start while it is being reset.
                myWeiGuanListAdapter.setEnableLoadMore(false);
                presenter.getQuestionList(0);
            }
        });
        myWeiGuanListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ConsultingServiceDetailActivity.class);
                intent.putExtra("id", myWeiGuanListAdapter.getData().get(position).getId());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void setQuestionList(MyWeiGuanBean myWeiGuanBean) {
        myWeiGuanListAdapter.setEnableLoadMore(true);
        newAnwserSrl.setEnabled(true);
        newAnwserSrl.setRefreshing(false);
        // A page of fewer than 10 rows is treated as the last one. For example, 7 rows on the
        // first page end paging with the end footer hidden (loadMoreEnd(true)), while 7 rows on a
        // later page end it with the footer shown.
        if (start == 0) {
            if (myWeiGuanBean != null && myWeiGuanBean.getData().size() > 0) {
                myWeiGuanListAdapter.setNewData(myWeiGuanBean.getData());
                if (myWeiGuanBean.getData().size() < 10) {
                    myWeiGuanListAdapter.loadMoreEnd(true);
                } else {
                    myWeiGuanListAdapter.loadMoreComplete();
                }
            } else {
                myWeiGuanListAdapter.setNewData(null);
                myWeiGuanListAdapter.loadMoreEnd(true);
            }
        } else {
            if (myWeiGuanBean != null && myWeiGuanBean.getData().size() > 0) {
                myWeiGuanListAdapter.addData(myWeiGuanBean.getData());
                if (myWeiGuanBean.getData().size() < 10) {
                    myWeiGuanListAdapter.loadMoreEnd();
                } else {
                    myWeiGuanListAdapter.loadMoreComplete();
                }
            } else {
                myWeiGuanListAdapter.loadMoreEnd();
                Tip.showTip(getActivity(), "暂无数据");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone; the binding throws
        // if unbind runs twice.
        unbinder.unbind();
    }
}

/*
 * Lists the questions put to the current user, paged the same way as the watched-answers screen.
 * The offset is 0 on creation and on pull-to-refresh, and grows by 10 on each load-more;
 * setQuestionList replaces rows at offset 0 and appends otherwise. Refresh and load-more block
 * each other until a page arrives. A tap routes by the row's answer flag: an unanswered question
 * opens the answering flow with the whole item, and an answered one opens its detail screen by id.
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
import com.priritra.dfmeishi.bean.mine.question.MyAnswerBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.module.consultingservice.adapter.NewMyAnwserListAdapter;
import com.priritra.dfmeishi.module.mine.MyAnwserPresenterImpl;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyAnwserView;
import com.priritra.dfmeishi.utils.Tip;

public class NewMyAnwserFragment extends FireflyMvpFragment<IMyAnwserPresenter> implements IMyAnwserView {
    @BindView(R.id.new_anwser_rv)
    RecyclerView newAnwserRv;
    private NewMyAnwserListAdapter newMyAnwserListAdapter;
    @BindView(R.id.new_anwser_srl)
    SwipeRefreshLayout newAnwserSrl;
    Unbinder unbinder;
    /**
     * Shared by the load-more, refresh and response callbacks. Only setQuestionList reads it, to
     * tell a first page from a later one.
     */
    private int start =0;

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_new_myanwser;
    }

    @Override
    protected IMyAnwserPresenter createPresenter() {
        return new MyAnwserPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        newMyAnwserListAdapter = new NewMyAnwserListAdapter();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_null_page, null);
        newMyAnwserListAdapter.setEmptyView(emptyView);
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        newAnwserRv.setLayoutManager(layoutManager);
        newAnwserRv.setAdapter(newMyAnwserListAdapter);
        // Starts the first load at offset 0 directly, matching the initial value of start.
        presenter.getAnwserList(0);
        newMyAnwserListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                start = start + 10;
                // Refresh stays disabled until setQuestionList re-enables it, so a pull cannot
                // reset start while a later page is loading.
                newAnwserSrl.setEnabled(false);
                presenter.getAnwserList(start);
            }
        });

        newAnwserSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start =0;
                newMyAnwserListAdapter.setEnableLoadMore(false);
                presenter.getAnwserList(start);
            }
        });
        newMyAnwserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags other than "1" and "2" make the tap do nothing, and a null flag throws.
                if(newMyAnwserListAdapter.getData().get(position).getIs_answer().equals("1")) {//未回答,直接开始回答
                    EasteatRouter.routeToAnswerQuestion(getActivity(), newMyAnwserListAdapter.getData().get(position));
                }else if(newMyAnwserListAdapter.getData().get(position).getIs_answer().equals("2")){//已回答,跳转到问题详情
                    Intent intent  = new Intent(getActivity(), ConsultingServiceDetailActivity.class);
                    intent.putExtra("id", newMyAnwserListAdapter.getData().get(position).getId());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setQuestionList(MyAnswerBean myAnswerBean) {
        newMyAnwserListAdapter.setEnableLoadMore(true);
        newAnwserSrl.setEnabled(true);
        newAnwserSrl.setRefreshing(false);
        if (start == 0) {
            // At offset 0, 10 rows replace the list and leave paging open, while 4 rows replace it
            // and end paging with the end footer hidden. Zero rows or a null response clear the
            // list so the empty view shows.
            if (myAnswerBean!= null && myAnswerBean.getData().size() > 0) {
                newMyAnwserListAdapter.setNewData(myAnswerBean.getData());
                if (myAnswerBean.getData().size() < 10) {
                    newMyAnwserListAdapter.loadMoreEnd(true);
                } else {
                    newMyAnwserListAdapter.loadMoreComplete();
                }
            } else {
                newMyAnwserListAdapter.setNewData(null);
                newMyAnwserListAdapter.loadMoreEnd(true);
            }
        } else {
            // On a later page, a short page such as 4 rows is appended and paging ends with the
            // end footer visible. An empty page only ends paging and shows a "no data" tip.
            if (myAnswerBean != null && myAnswerBean.getData().size() > 0) {
                newMyAnwserListAdapter.addData(myAnswerBean.getData());
                if (myAnswerBean.getData().size() < 10) {
                    newMyAnwserListAdapter.loadMoreEnd();
                } else {
                    newMyAnwserListAdapter.loadMoreComplete();
                }
            } else {
                newMyAnwserListAdapter.loadMoreEnd();
                Tip.showTip(getActivity(), "暂无数据");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is destroyed; the binding throws if unbind runs
        // twice.
        unbinder.unbind();
    }
}

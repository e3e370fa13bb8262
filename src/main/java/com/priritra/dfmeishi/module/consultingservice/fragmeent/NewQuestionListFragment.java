/*
 * Shows a paged, single-column question list with pull-to-refresh and load-more, driven through
 * the presenter's getQuestion. The field start carries the offset of the page last requested.
 * initQuesyionList uses it to replace the list when start is 0 and to append otherwise. Each
 * gesture switches the other off until the response callback re-enables both. Tapping a row opens
 * the detail screen, passing the question's id.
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
import com.priritra.dfmeishi.bean.NewQuestionListBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.module.consultingservice.adapter.NewQuestionListAdapter;
import com.priritra.dfmeishi.module.home.NewQuestionListPresenterImpl;
import com.priritra.dfmeishi.mvp.home.INewQuestionListPresenter;
import com.priritra.dfmeishi.mvp.home.INewQuestionListView;
import com.priritra.dfmeishi.utils.Tip;

public class NewQuestionListFragment extends FireflyMvpFragment<INewQuestionListPresenter> implements INewQuestionListView {

    @BindView(R.id.new_question_rv)
    RecyclerView newQuestionRv;
    @BindView(R.id.new_question_srl)
    SwipeRefreshLayout newQuestionSrl;
    Unbinder unbinder;
    private NewQuestionListAdapter newQuestionListAdapter;
    /**
     * Offset of the page last requested, stepped by 10 on load-more and reset to 0 on refresh.
     * initQuesyionList reads it.
     */
    private int start = 0;

    /**
     * Returns a fresh fragment with no arguments. All of its state is built in onViewCreated.
     */
    public static NewQuestionListFragment getInstance() {
        return new NewQuestionListFragment();
    }

    @Override
    protected INewQuestionListPresenter createPresenter() {
        return new NewQuestionListPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        newQuestionListAdapter = new NewQuestionListAdapter();

        // Shown in place of the rows when the adapter's data is empty.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.list_null_page, null);
        newQuestionListAdapter.setEmptyView(inflate);
        // A single span makes the staggered grid behave as an ordinary vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        newQuestionRv.setLayoutManager(layoutManager);
        newQuestionRv.setAdapter(newQuestionListAdapter);
        // start is still 0 here, so this loads the first page.
        presenter.getQuestion(start);
        newQuestionListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page of 10: for example 0 to 10, then 20.
                start += 10;
                // Blocks pull-to-refresh so a refresh cannot reset start while the next page
                // loads.
                newQuestionSrl.setEnabled(false);
                presenter.getQuestion(start);
            }
        });
        newQuestionSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                // Blocks load-more during the refresh, so start stays at 0 until initQuesyionList
                // re-enables it.
                newQuestionListAdapter.setEnableLoadMore(false);
                presenter.getQuestion(start);
            }
        });

        newQuestionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ConsultingServiceDetailActivity.class);
                // position is the row's index in the adapter's data, so the id passed is that
                // question's id.
                intent.putExtra("id", newQuestionListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.question_fragment_layout;
    }

    @Override
    public void initQuesyionList(NewQuestionListBean newQuestionListBean) {
        // Both gestures are re-enabled and the spinner stopped first, on every response.
        newQuestionListAdapter.setEnableLoadMore(true);
        newQuestionSrl.setEnabled(true);
        newQuestionSrl.setRefreshing(false);
        if (start == 0) {
            if (newQuestionListBean != null && newQuestionListBean.getData().size() > 0) {
                newQuestionListAdapter.setNewData(newQuestionListBean.getData());
                // Fewer than 10 rows means this was the last page. With 4 rows load-more ends at
                // once; with 10 the next request will use offset 10.
                if (newQuestionListBean.getData().size() < 10) {
                    newQuestionListAdapter.loadMoreEnd(true);
                } else {
                    newQuestionListAdapter.loadMoreComplete();
                }

            } else {
                // Empties the list so the empty view appears. The true argument hides the
                // end-of-list footer.
                newQuestionListAdapter.setNewData(null);
                newQuestionListAdapter.loadMoreEnd(true);

            }
        } else {
            if (newQuestionListBean != null && newQuestionListBean.getData().size() > 0) {
                newQuestionListAdapter.addData(newQuestionListBean.getData());
                if (newQuestionListBean.getData().size() < 10) {
                    // No true argument, so the end-of-list footer stays visible under the appended
                    // rows.
                    newQuestionListAdapter.loadMoreEnd();
                } else {
                    newQuestionListAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends paging and shows a no-data tip, while the rows already
                // loaded stay in place.
                newQuestionListAdapter.loadMoreEnd();
                Tip.showTip(getActivity(),"暂无数据");
            }
        }

    }
}

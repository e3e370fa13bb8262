/*
 * Shows a paged, single-column list of questions fetched through the presenter, with
 * pull-to-refresh and load-more. The field start holds the offset of the page last requested.
 * setQuestionList reads start to decide whether a response replaces the list (start 0) or is
 * appended to it. Refresh and load-more each switch the other off while a request is out, and
 * setQuestionList switches both back on. Tapping a row opens the detail screen with that item's
 * id.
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
import com.priritra.dfmeishi.bean.mine.question.MyQuestionBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceDetailActivity;
import com.priritra.dfmeishi.module.consultingservice.adapter.NewMyQuestionAdapter;
import com.priritra.dfmeishi.module.mine.MyQuestionPresenterImpl;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionPresenter;
import com.priritra.dfmeishi.mvp.mine.IMyQuestionView;
import com.priritra.dfmeishi.utils.Tip;

public class NewMyQuestionFragment extends FireflyMvpFragment<IMyQuestionPresenter> implements IMyQuestionView {
    Unbinder unbinder;
    @BindView(R.id.new_anwser_rv)
    RecyclerView newAnwserRv;
    @BindView(R.id.new_anwser_srl)
    SwipeRefreshLayout newAnwserSrl;
    private NewMyQuestionAdapter newMyQuestionAdapter;
    /**
     * Offset of the page last requested. It goes up by 10 per load-more and back to 0 on refresh.
     * It must be set before each request, because setQuestionList reads it to choose between
     * replacing and appending.
     */
    private int start;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);


        // The adapter has to exist before the empty view, the layout manager and the listeners
        // below are attached to it.
        newMyQuestionAdapter = new NewMyQuestionAdapter();

        // The adapter shows this view when its data is empty, for example after a first page that
        // comes back with no rows.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.list_null_page, null);
        newMyQuestionAdapter.setEmptyView(inflate);

        // With a single span, the staggered grid lays rows out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        newAnwserRv.setLayoutManager(layoutManager);
        newAnwserRv.setAdapter(newMyQuestionAdapter);

        // Requests the first page at offset 0, matching the initial value of start.
        presenter.getQuestionList(0);
        newMyQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages are taken to hold 10 rows, so successive requests use offsets 0, 10, 20
                // and so on.
                start += 10;
                // Blocks pull-to-refresh while a page loads, so a refresh cannot reset start in
                // the middle of a load-more.
                newAnwserSrl.setEnabled(false);
                presenter.getQuestionList(start);
            }
        });
        newAnwserSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                // Blocks load-more while refreshing. setQuestionList turns it back on when the
                // response arrives.
                newMyQuestionAdapter.setEnableLoadMore(false);
                presenter.getQuestionList(0);
            }
        });
        newMyQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ConsultingServiceDetailActivity.class);
                // position indexes the adapter's data list, so the id sent as "id" belongs to the
                // row that was tapped.
                intent.putExtra("id", newMyQuestionAdapter.getData().get(position).getId());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public void setQuestionList(MyQuestionBean myQuestionBean) {
        // Re-enables both gestures and stops the spinner first, whatever the response holds.
        newMyQuestionAdapter.setEnableLoadMore(true);
        newAnwserSrl.setEnabled(true);
        newAnwserSrl.setRefreshing(false);
        if (start == 0) {
            if (myQuestionBean != null && myQuestionBean.getData().size() > 0) {
                newMyQuestionAdapter.setNewData(myQuestionBean.getData());
                // A short first page means there is nothing further. With 7 rows load-more ends;
                // with exactly 10 it stays open for offset 10.
                if (myQuestionBean.getData().size() < 10) {
                    newMyQuestionAdapter.loadMoreEnd(true);
                } else {
                    newMyQuestionAdapter.loadMoreComplete();
                }
            } else {
                // Clearing the data lets the empty view show. Passing true to loadMoreEnd also
                // hides the load-more footer.
                newMyQuestionAdapter.setNewData(null);
                newMyQuestionAdapter.loadMoreEnd(true);
            }
        } else {
            if (myQuestionBean != null && myQuestionBean.getData().size() > 0) {
                newMyQuestionAdapter.addData(myQuestionBean.getData());
                if (myQuestionBean.getData().size() < 10) {
                    // Called without true, so the end-of-list footer stays visible below the
                    // appended rows.
                    newMyQuestionAdapter.loadMoreEnd();
                } else {
                    newMyQuestionAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends paging and shows a no-data tip. The rows already shown
                // are kept.
                newMyQuestionAdapter.loadMoreEnd();
                Tip.showTip(getActivity(), "暂无数据");
            }
        }
    }


    @Override
    protected IMyQuestionPresenter createPresenter() {
        return new MyQuestionPresenterImpl(getActivity());
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_new_myanwser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is torn down. unbind throws if it is called a
        // second time.
        unbinder.unbind();
    }
}

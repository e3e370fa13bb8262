/*
 * Shows a paged, single-column list of tutors through the presenter's getTutor, with
 * pull-to-refresh and load-more. The field start holds the offset of the page last requested.
 * initNewTutorList uses start to choose between replacing the list and appending to it. While one
 * gesture's request is out, the other gesture is switched off until initNewTutorList re-enables
 * both. Tapping a tutor opens the question-asking screen for a logged-in user, and the login page
 * for anyone else.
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
import com.priritra.dfmeishi.bean.TutorListBen;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.consultingservice.NewPutQuestionActivity;
import com.priritra.dfmeishi.module.consultingservice.adapter.NewTotorListAdapter;
import com.priritra.dfmeishi.module.home.TeacherListPresenterImpl;
import com.priritra.dfmeishi.mvp.home.ITeacherListPresenter;
import com.priritra.dfmeishi.mvp.home.ITeacherListView;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;

public class NewTutorListFragment extends FireflyMvpFragment<ITeacherListPresenter> implements ITeacherListView {

    @BindView(R.id.new_question_rv)
    RecyclerView newQuestionRv;
    Unbinder unbinder;
    @BindView(R.id.new_question_srl)
    SwipeRefreshLayout newQuestionSrl;
    private NewTotorListAdapter newTotorListAdapter;

    /**
     * Offset of the page last requested. It grows by 10 on load-more and goes back to 0 on
     * refresh, and initNewTutorList reads it.
     */
    private int start = 0;

    public static NewTutorListFragment getInstance() {
        return new NewTutorListFragment();
    }

    @Override
    protected ITeacherListPresenter createPresenter() {
        return new TeacherListPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        newTotorListAdapter = new NewTotorListAdapter();


        // The adapter shows this view whenever its data list is empty.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.list_null_page, null);
        newTotorListAdapter.setEmptyView(inflate);

        // One span turns the staggered grid into a simple vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        newQuestionRv.setLayoutManager(layoutManager);
        newQuestionRv.setAdapter(newTotorListAdapter);

        // First request, using offset 0.
        presenter.getTutor(start);

        newTotorListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances one page of 10: for example 0, then 10, then 20.
                start += 10;
                // Stops pull-to-refresh from resetting start while this page loads.
                newQuestionSrl.setEnabled(false);

                presenter.getTutor(start);
            }
        });
        newQuestionSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                // Stops load-more while the refresh runs. initNewTutorList switches it back on.
                newTotorListAdapter.setEnableLoadMore(false);
                presenter.getTutor(start);
            }
        });
        newTotorListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a logged-in user reaches the question-asking screen, which gets the tapped
                // tutor's id, asking price and name. Anyone else is sent to the login page and no
                // extras are passed.
                if (SPUtil.isUerLogin(getActivity())){
                    Intent intent = new Intent(getActivity(), NewPutQuestionActivity.class);
                    intent.putExtra("id", newTotorListAdapter.getData().get(position).getId());
                    intent.putExtra("price", newTotorListAdapter.getData().get(position).getAsk_price());
                    intent.putExtra("name", newTotorListAdapter.getData().get(position).getName());
                    startActivity(intent);
                }else{
                    EasteatRouter.routeToLoginPage(getActivity());
                }

            }
        });

    }


    @Override
    public void initTeacherList(ArrayList<UserBean> teacherList) {

    }

    @Override
    public void initNewTutorList(TutorListBen tutorListBen) {
        // data may be null, and that case is handled like an empty page below.
        List<TutorListBen.DataBean> data = tutorListBen.getData();
        // Re-enables both gestures and stops the spinner before any data change, for every
        // response.
        newTotorListAdapter.setEnableLoadMore(true);
        newQuestionSrl.setEnabled(true);
        newQuestionSrl.setRefreshing(false);
        if (start == 0) {
            if (data != null && data.size() > 0) {
                newTotorListAdapter.setNewData(data);
                // A first page under 10 rows means there is nothing further. With 3 rows load-more
                // ends; with 10 it stays open for offset 10.
                if (data.size() < 10) {
                    newTotorListAdapter.loadMoreEnd(true);
                } else {
                    newTotorListAdapter.loadMoreComplete();
                }
            } else {
                // A null list empties the adapter so the empty view shows. The true argument hides
                // the end-of-list footer.
                newTotorListAdapter.setNewData(null);
                newTotorListAdapter.loadMoreEnd(true);
            }
        } else {
            if (data != null && data.size() > 0) {
                newTotorListAdapter.addData(data);
                if (data.size() < 10) {
                    // No true argument here, so the end-of-list footer stays under the appended
                    // tutors.
                    newTotorListAdapter.loadMoreEnd();
                } else {
                    newTotorListAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends paging and shows a no-data tip, and the rows already
                // shown are kept.
                newTotorListAdapter.loadMoreEnd();
                Tip.showTip(getActivity(), "暂无数据");
            }
        }

    }

    @Override
    public void closePage() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the view is gone. A second unbind would throw.
        unbinder.unbind();
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.totor_fragment_layout;
    }
}

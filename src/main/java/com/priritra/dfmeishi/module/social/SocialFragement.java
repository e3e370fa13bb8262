/*
 * Shows a paged feed of posts in a single-column list under a custom header, backed by a presenter
 * that fetches pages and calls back into setListData. The shared field start is the paging offset:
 * pull-to-refresh sets it to 0, load-more raises it by 10, and setListData reads it to choose
 * between replacing the list and appending to it. Refresh and load-more each switch the other
 * gesture off while a request is pending, and setListData turns both back on. Header icons open
 * search or the post composer only for a logged-in user, and a header image opens the teacher
 * application page.
 */
package com.priritra.dfmeishi.module.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.home.SearchActivity;
import com.priritra.dfmeishi.module.postlist.NewPostListAdapter;
import com.priritra.dfmeishi.module.postlist.NewPostListPresenter;
import com.priritra.dfmeishi.module.postlist.NewPostListPresenterImpl;
import com.priritra.dfmeishi.module.postlist.NewPostListTwoAdapter;
import com.priritra.dfmeishi.module.postlist.NewPostListView;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class SocialFragement extends FireflyMvpFragment<NewPostListPresenter> implements PageEnterListener, NewPostListView, View.OnClickListener {
    @BindView(R.id.header_name_title)
    TextView headerNameTitle;
    @BindView(R.id.newpost_rv)
    RecyclerView newpostRv;
    @BindView(R.id.newpost_srl)
    SwipeRefreshLayout newpostSrl;
    Unbinder unbinder;
    @BindView(R.id.header_name_sousuo)
    ImageView headerNameSousuo;
    @BindView(R.id.header_name_fabu)
    ImageView headerNameFabu;
    @BindView(R.id.head_title)
    FrameLayout headTitle;
    private NewPostListTwoAdapter newPostListTwoAdapter;
    /**
     * Offset passed to the presenter, stepped by 10 per page; 0 means the first page, so it is
     * both a request parameter and the mode flag read by setListData.
     */
    private int start = 0;
    private View views;
    private NewPostListAdapter newPostListAdapter;


    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.activity_new_post_list;
    }

    @Override
    public void onPageEnterChanged(boolean enter) {

    }

    @Override
    protected NewPostListPresenter createPresenter() {
        return new NewPostListPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Pads the header by the status bar height so the title row sits below the status bar.
        headTitle.setPadding(0,getStatusBarHeight(),0,0);

        // The first page is requested before the adapter is created on the next line, so
        // setListData must be called after this method returns or it would touch a null adapter.
        presenter.getCookBookListData("", "", 0);
        newPostListTwoAdapter = new NewPostListTwoAdapter();
        // Inflated with no parent and attached as the list header; its apply image routes taps to
        // onClick at the bottom of this class.
        views = LayoutInflater.from(getActivity()).inflate(R.layout.newpost_head, null, false);
        newPostListTwoAdapter.setHeaderView(views);

        ImageView view1 = (ImageView) views.findViewById(R.id.teacher_apply_img);
        view1.setOnClickListener(this);


        // One span in orientation 1 gives a single vertical column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 1);
        newpostRv.setLayoutManager(manager);
        newpostRv.setAdapter(newPostListTwoAdapter);
        newPostListTwoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after the first page start is 0; the first scroll to the end asks for
                // offset 10, the next for 20.
                start += 10;
                presenter.getCookBookListData("", "", start);
                // Swipe refresh is off while a page is loading so a refresh cannot reset start to
                // 0 mid-request; setListData turns it back on.
                newpostSrl.setEnabled(false);
            }
        });

        newpostSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                start = 0;
                presenter.getCookBookListData("", "", start);
                // Load-more is off during a refresh so a scroll cannot raise start before the
                // first page returns.
                newPostListTwoAdapter.setEnableLoadMore(false);
            }
        });

        newPostListTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen with the id and label of the tapped post.
                CardDetailActivity.launch(getActivity(), newPostListTwoAdapter.getData().get(position).getId()
                        , newPostListTwoAdapter.getData().get(position).getLabel());
            }
        });
        headerNameFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a logged-in user; otherwise only a login tip is shown.
                if(SPUtil.isUerLogin(getActivity())){
                    EasteatRouter.routePostTopicActivity(getActivity(), 1);
                }else{
                    Tip.showTip(getActivity(),"请先登录");
                }
            }
        });

    }

    @Override
    public void setListData(ArticleResult result) {
        // Both gestures are turned back on for every response, including an empty one, which
        // undoes the locks set when the request started.
        newPostListTwoAdapter.setEnableLoadMore(true);
        newpostSrl.setEnabled(true);
        newpostSrl.setRefreshing(false);

        // start is still 0 after a refresh or the first load, so the result replaces the list
        // instead of being appended.
        if (start == 0) {
            if (result == null || result.getData() == null || result.getData().size() <= 0) {

                newPostListTwoAdapter.setNewData(null);
                // An empty first page clears the list and ends paging, passing true to
                // loadMoreEnd, which the load-more branch does not.
                newPostListTwoAdapter.loadMoreEnd(true);
            } else {
                newPostListTwoAdapter.setNewData(result.getData());
                // A page shorter than 10 is taken as the last one. Example: 7 items shows them and
                // stops paging; exactly 10 leaves load-more on.
                if (result.getData().size() < 10) {
                    newPostListTwoAdapter.loadMoreEnd(true);
                } else {
                    newPostListTwoAdapter.loadMoreComplete();
                }
            }
        } else {
            // An empty later page ends paging and shows a "no more" tip; start keeps its raised
            // value until the next refresh.
            if (result == null || result.getData() == null || result.getData().size() <= 0) {
                newPostListTwoAdapter.loadMoreEnd();
                Tip.showTip(getActivity(),"暂无更多");
            } else {
                newPostListTwoAdapter.addData(result.getData());
                if (result.getData().size() < 10) {

                    newPostListTwoAdapter.loadMoreEnd();
                } else {
                    newPostListTwoAdapter.loadMoreComplete();
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Search opens only for a logged-in user, passing "curPos" as the string "5" to
     * SearchActivity.
     */
    @OnClick(R.id.header_name_sousuo)
    public void onViewClicked() {
        if(SPUtil.isUerLogin(getActivity())){
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("curPos", "5");
            startActivity(intent);
        }else{
            Tip.showTip(getActivity(),"请先登录");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_apply_img:
                EasteatRouter.routeToApplyTeacherlPage(getActivity());
                break;
            default:
                break;
        }
    }
}

/*
 * One page of the article list, filtered by the label and tag id the host passes in its arguments.
 * onViewCreated reads label, tag_id and postion, then initView builds a SuperRecyclerView with
 * pull-to-refresh and load-more and starts the first refresh. Refresh replaces the list, and
 * load-more appends to it using the current item count as the offset. The presenter answers
 * through refreshSuccess, loadmoreSuccess or showFailure, and item taps arrive through
 * getDetailPage, which opens CardDetailActivity.
 */
package com.priritra.dfmeishi.module.article;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.module.adapter.ArticleFragmentAdapter;
import com.priritra.dfmeishi.mvp.article.IArticleFragmentPresenter;
import com.priritra.dfmeishi.mvp.article.IArticleFragmentView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends FireflyMvpFragment<IArticleFragmentPresenter>
        implements IArticleFragmentView, SuperRecyclerView.LoadingListener, ArticleItemClickListener {

    /**
     * Shared by reference with the adapter; it is changed in place and then the adapter is
     * notified, never replaced.
     */
    private List<ArticleResult.DataBean> articles;
    private ArticleFragmentAdapter adapter;
    private String label, tag_id;
    private SuperRecyclerView superrecycle;
    private DefaultLoadingPage emptyPage;
    /**
     * Stays true until page 0 gets its first empty refresh; on other pages it never changes.
     */
    private boolean isfirst = true;
    /**
     * Index of this page among the host's tabs, taken from the "postion" argument.
     */
    private int postion;//标记是哪个界面

    @Override
    protected IArticleFragmentPresenter createPresenter() {
        return new ArticleFragmentPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must have been set by the host; keys are "label", "tag_id" and "postion".
        label = bundle.getString("label");
        tag_id = bundle.getString("tag_id");
        postion = bundle.getInt("postion");
        initView(view);
    }

    @Override
    protected @LayoutRes
    int getSelfLayoutViewId() {
        return R.layout.fragment_article_list;
    }

    private void initView(View view) {
        emptyPage = ViewUtil.findById(this, R.id.dl);
        superrecycle = ViewUtil.findById(this, R.id.superrecycle);
        articles = new ArrayList<>();
        // The fragment passes itself to the adapter as the item click listener.
        adapter = new ArticleFragmentAdapter(getActivity(), articles, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        superrecycle.setLayoutManager(manager);
        superrecycle.setRefreshEnabled(true);
        superrecycle.setLoadMoreEnabled(true);
        superrecycle.setLoadingListener(this);
        superrecycle.setAdapter(adapter);
        // Initial load; later reloads come from onRefresh.
        presenter.refreshArticle(label, tag_id);
        Log.d("ceshikankan","label=="+label+"tag_id=="+tag_id);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        presenter.refreshArticle(label, tag_id);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of items already shown; with 20 loaded, "20" is sent and the
        // next page starts after them.
        presenter.loadmoreArticle(label, tag_id, articles.size() + "");
    }

    @Override
    public void refreshSuccess(String response) {
        // The refresh indicator is stopped before parsing, so it ends even when the result is
        // empty.
        superrecycle.completeRefresh();
        ArticleResult result = GsonUtil.getInstance().json2Bean(response, ArticleResult.class);
        if (result != null
                && result.getData() != null && result.getData().size() > 0) {
            // Only a non-empty result replaces the list; an empty or unparsable refresh keeps the
            // old items on screen.
            articles.clear();
            articles.addAll(result.getData());
            adapter.notifyDataSetChanged();
        } else {
            // On page 0 the first empty refresh shows "no data yet" and clears isfirst, and later
            // empty refreshes show "refresh failed". Other pages keep isfirst true, so they show
            // nothing on an empty refresh.
            if (isfirst) {
                if (postion == 0) {
                    Toast.makeText(getActivity(), "暂时没有数据", Toast.LENGTH_SHORT).show();
                    isfirst = false;
                }
            } else {
                Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loadmoreSuccess(String response) {
        // Ends the load-more indicator whatever the result.
        superrecycle.completeLoadMore();
        ArticleResult result = GsonUtil.getInstance().json2Bean(response, ArticleResult.class);
        if (result != null) {
            if (result.getData() != null && result.getData().size() > 0) {
                articles.addAll(result.getData());
                adapter.notifyDataSetChanged();
            } else {
                // An empty page means the end of the list; a null parse shows "load failed"
                // instead.
                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailure(String message) {
        // Stops both indicators because the same failure callback serves refresh and load-more.
        superrecycle.completeRefresh();
        superrecycle.completeLoadMore();
        Toast.makeText(getActivity(), "数据出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getDetailPage(ArticleResult.DataBean dataBean) {
        // A null item is ignored; otherwise its id and label open the detail screen.
        if (dataBean != null) {
            CardDetailActivity.launch(getActivity(), dataBean.getId(), dataBean.getLabel());
        }
    }

}

/*
 * Shows a vertically scrolling list of records that are fetched in batches. getNewsData requests
 * offset 0 and wires load-more to request the next offset. onDetailedResult replaces the rows
 * while the shared page field is still 0 and appends them afterwards. A batch shorter than 10
 * items ends load-more, and the empty-state text appears when the first batch is empty or the
 * reply carries no data.
 */
package com.priritra.dfmeishi.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DetailedResultBean;

import com.priritra.dfmeishi.adapter.DetailedAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.DetailedPresenter;
import com.priritra.dfmeishi.mvp.view.DetailedView;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class DetailedActivity extends BaseActivity<DetailedPresenter> implements DetailedView {

    public DetailedAdapter adapter;
    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * This is an item offset rather than a page number: it starts at 0 and grows by 10 on each
     * load-more, so after two load-more calls the request offset is 20.
     */
    public int page = 0;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new DetailedAdapter();
        recyclerView = findViewById(R.id.ry_detailed);
        emptyView = findViewById(R.id.tv_hide);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void getNewsData() {
        presenter.loadDetailed(page);
        //上拉加载
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Adding 10 assumes each batch holds 10 rows, which is the same size
                // onDetailedResult uses to decide that the list has ended.
                page += 10;
                presenter.loadDetailed(page);
            }
        });
    }

    @Override
    public void onDetailedResult(DetailedResultBean bean) {
        if (bean != null && bean.getData() != null) {
            // Load-more is re-enabled on every reply so that an earlier loadMoreEnd does not keep
            // blocking later loads.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (page == 0) {
                if (bean != null && bean.getData().size() > 0) {
                    adapter.setList(bean.getData());
                    // A first batch of, say, 7 rows is short of 10, so no later batch is expected
                    // and load-more ends with its footer hidden (the true argument).
                    if (bean.getData().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.setList(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    adapter.addData(bean.getData());
                    if (bean.getData().size() < 10) {
                        // On later pages the end footer stays visible, marking the bottom of a
                        // list that already has rows.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } else {
            // A null reply or null data only shows the empty view; the list and the load-more
            // state stay as they were.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_detailed, null);
    }

    @Override
    public DetailedPresenter createPresenter() {
        return new DetailedPresenter(this);
    }

}

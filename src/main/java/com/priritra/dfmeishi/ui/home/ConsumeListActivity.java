/*
 * Shows today's consumption records in a pull-to-refresh list. initView binds the views and the
 * refresh listener, and getNewsData asks ConsumeListPresenter for the first load. The presenter
 * answers through showConsumeList or showError. Both stop the spinner, rebuild the consumeList
 * field and finish in updateView, which draws the count line, the adapter rows and the empty or
 * "no more" text from that field.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ConsumeListBean;

import com.priritra.dfmeishi.adapter.ConsumeListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ConsumeListPresenter;
import com.priritra.dfmeishi.mvp.view.ConsumeListView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class ConsumeListActivity extends BaseActivity<ConsumeListPresenter> implements ConsumeListView{
    public TextView titleView;
    public TextView countView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ConsumeListAdapter adapter;
    public TextView emptyView;
    public TextView noMoreView;

    /**
     * Holds only the rows of the latest response. Both response handlers clear it before
     * refilling, so rows never pile up across refreshes.
     */
    public List<ConsumeListBean.DataBean.ListBean> consumeList=new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ConsumeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        titleView=(TextView) findViewById(R.id.tvTitle);
        countView=(TextView) findViewById(R.id.tv_count);
        refreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView=(RecyclerView)findViewById(R.id.rv_consume);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        noMoreView = (TextView) findViewById(R.id.tv_no_more);

        titleView.setText("今日消费");
        adapter=new ConsumeListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.accent_purple);
        // A pull re-requests the whole list. There is no paging here, so each response replaces
        // every row.
        refreshLayout.setOnRefreshListener(() -> presenter.getConsumeList());
    }

    @Override
    public void getNewsData() {
        presenter.getConsumeList();
    }

    @Override
    public ConsumeListPresenter createPresenter() {
        return new ConsumeListPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_consume_list, null);
    }

    @Override
    public void showConsumeList(ConsumeListBean consumeListBean) {
        // The spinner is stopped before branching, so it ends on every outcome, including expired
        // login.
        refreshLayout.setRefreshing(false);
        consumeList.clear();
        // Code 1001 is treated as an expired login: AppUtils.handleLoginExpired runs and the
        // screen shows the empty state with a count of 0. Only code 1 with non-null data fills the
        // list. Any other code, or null data, also ends in the empty state.
        if (consumeListBean.getCode() == 1001) {
            AppUtils.handleLoginExpired(this);
            updateView(0);
        } else if (consumeListBean.getCode() == 1 && consumeListBean.getData() != null) {
            List<ConsumeListBean.DataBean.ListBean> list = consumeListBean.getData().getList();
            if (list != null) {
                consumeList.addAll(list);
            }
            // The count comes from the server's total, not from the list size. For example, total
            // 12 with 10 rows shows "今日共 12 笔消费" above 10 rows.
            updateView(consumeListBean.getData().getTotal());
        } else {
            updateView(0);
        }
    }

    public final void updateView(int total) {
        countView.setText("今日共 " + total + " 笔消费");
        // The adapter gets its own copy, so a later clear() of consumeList does not empty the rows
        // on screen. An empty list is passed as null.
        adapter.setNewInstance(consumeList.isEmpty() ? null : new ArrayList<>(consumeList));
        // Exactly one of the two hints is visible. Empty shows emptyView; otherwise the "no more"
        // text shows, since all rows arrive in one response.
        emptyView.setVisibility(consumeList.isEmpty() ? View.VISIBLE : View.GONE);
        noMoreView.setVisibility(consumeList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, msg);
        consumeList.clear();
        updateView(0);
    }
}

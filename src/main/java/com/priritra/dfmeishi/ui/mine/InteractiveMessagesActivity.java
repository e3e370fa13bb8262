/*
 * Lists interactive messages in batches and opens the related work detail when a message is
 * tapped. getNewsData requests offset 0, wires load-more to request later offsets and sets the
 * item click. onMessages replaces the rows while the shared page field is 0 and appends them
 * afterwards, ending load-more when a batch has fewer than 10 items. The empty-state text appears
 * when the first batch is empty or the reply has no data.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.InteractiveMessageBean;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;

import com.priritra.dfmeishi.adapter.InteractiveMessageAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.InteractiveMessagesPresenter;
import com.priritra.dfmeishi.mvp.view.InteractiveMessagesView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class InteractiveMessagesActivity extends BaseActivity<InteractiveMessagesPresenter> implements InteractiveMessagesView {

    public TextView emptyView;
    public RecyclerView recyclerView;
    public InteractiveMessageAdapter adapter;
    /**
     * The offset grows by 10 on each load-more: 0, 10, 20 and so on.
     */
    public int page = 0;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new InteractiveMessageAdapter();
        emptyView = findViewById(R.id.tv_hide);
        recyclerView = findViewById(R.id.ry_interactive_message);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void getNewsData() {
        presenter.loadMessages(page);
        //上拉加载
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 10;
                presenter.loadMessages(page);
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the tapped row from the activity's adapter field rather than the callback
                // parameter, and passes its label id and label to WorkDetailsActivity under "id"
                // and "label".
                bundle.putString("id", InteractiveMessagesActivity.this.adapter.getData().get(position).getLabel_id());
                bundle.putString("label", InteractiveMessagesActivity.this.adapter.getData().get(position).getLabel());
                Navigator.Companion.startActivity(InteractiveMessagesActivity.this, WorkDetailsActivity.class, false, bundle);
            }
        });
    }

    @Override
    public void onMessages(InteractiveMessageBean bean) {
        if (bean != null && bean.getData() != null) {
            // Load-more is re-enabled on each reply so that an earlier end state does not block
            // later loads.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (page == 0) {
                if (bean != null && bean.getData().size() > 0) {
                    adapter.setNewInstance(bean.getData());
                    // A first batch of fewer than 10 rows means there are no more pages; true
                    // hides the end footer on that short list.
                    if (bean.getData().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    // Clearing the adapter on an empty first batch leaves only the empty view
                    // visible.
                    adapter.setNewInstance(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    adapter.addData(bean.getData());
                    if (bean.getData().size() < 10) {
                        // A later batch that is short or empty ends load-more with the end footer
                        // shown below the existing rows.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } else {
            // A null reply only reveals the empty view and keeps the current rows and load-more
            // state.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_interactive_messages, null);
    }

    @Override
    public InteractiveMessagesPresenter createPresenter() {
        return new InteractiveMessagesPresenter(this);
    }

}

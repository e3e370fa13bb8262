/*
 * Shows a vertical list of SystemResultBean items in pages of 10, using an offset. getNewsData
 * requests offset 0 and registers a load-more listener that advances offset by 10 and requests
 * again. showSystemList uses offset to decide between replacing the list (first page) and
 * appending (later pages), and it treats any page with fewer than 10 items as the last.
 */
package com.priritra.dfmeishi.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SystemResultBean;

import com.priritra.dfmeishi.adapter.SystemAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.SystemPresenter;
import com.priritra.dfmeishi.mvp.view.SystemView;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class SystemActivity extends BaseActivity<SystemPresenter> implements SystemView {
    public RecyclerView recyclerView;
    public SystemAdapter systemAdapter;
    public TextView emptyView;


    /**
     * Offset of the most recently requested page, stepping 0, 10, 20 and so on. showSystemList
     * reads it to decide between replacing and appending; nothing here resets it.
     */
    public int offset = 0;

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        presenter.loadSystemList(offset);

        systemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
              @Override
              public void onLoadMore() {
                  // The step matches the page size of 10 that showSystemList checks against; the
                  // third page, for example, is requested with offset 20.
                  offset += 10;
                  presenter.loadSystemList(offset);
              }
          });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);

        systemAdapter = new SystemAdapter();

        recyclerView = findViewById(R.id.ry_system);
        emptyView = findViewById(R.id.tv_hide);

        recyclerView.setAdapter(systemAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public SystemPresenter createPresenter() {
        return new SystemPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_system, null);
    }

    @Override
    public void showSystemList(SystemResultBean systemResultBean) {

        if (systemResultBean != null && systemResultBean.getData() != null) {
            // Load-more is re-enabled on every non-null response, before the page's end state is
            // decided below.
            systemAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // First page: a full page of 10 leaves load-more open, while a shorter page is the
            // whole list and ends paging with loadMoreEnd(true), unlike the later-page calls
            // below, which pass no flag.
            if (offset == 0) { //刷新数据
                if (systemResultBean != null && systemResultBean.getData().size() > 0) {
                    systemAdapter.setList(systemResultBean.getData());
                    if (systemResultBean.getData().size() < 10) {
                        //已加载全部数据
                        systemAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        systemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    // An empty first page clears any old rows and closes paging, alongside showing
                    // the empty view.
                    systemAdapter.setList(null);
                    systemAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                if (systemResultBean.getData() != null && systemResultBean.getData().size() > 0) {
                    // Later pages are appended; for example, 10 items at offset 10 keep paging
                    // open, and 4 items end it.
                    systemAdapter.addData(systemResultBean.getData());
                    if (systemResultBean.getData().size() < 10) {
                        //已加载全部数据
                        systemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        systemAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    systemAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } else {
            // A null response shows the empty view but leaves any rows already shown and the
            // load-more state as they were.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}

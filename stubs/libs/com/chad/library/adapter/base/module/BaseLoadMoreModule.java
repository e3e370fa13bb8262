// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): com.chad.library.adapter.base.module.BaseLoadMoreModule,
// the load-more state of e.d.a.c.a.BaseQuickAdapter (the 3.x adapter).
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import e.d.a.c.a.BaseQuickAdapter;

public class BaseLoadMoreModule {

    static final int STATUS_COMPLETE = 0;
    static final int STATUS_LOADING = 1;
    static final int STATUS_FAIL = 2;
    static final int STATUS_END = 3;

    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean isEnableLoadMore = false;
    private boolean isLoadEndMoreGone = false;
    private boolean isEnableLoadMoreIfNotFullPage = true;
    private int loadMoreStatus = STATUS_COMPLETE;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public void setEnableLoadMore(boolean value) {
        boolean oldHasLoadMore = hasLoadMoreView();
        isEnableLoadMore = value;
        boolean newHasLoadMore = hasLoadMoreView();
        if (oldHasLoadMore) {
            if (!newHasLoadMore) {
                baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else if (newHasLoadMore) {
            loadMoreStatus = STATUS_COMPLETE;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void setEnableLoadMoreIfNotFullPage(boolean value) {
        isEnableLoadMoreIfNotFullPage = value;
    }

    public boolean isLoading() {
        return loadMoreStatus == STATUS_LOADING;
    }

    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !isEnableLoadMore) {
            return false;
        }
        if (loadMoreStatus == STATUS_END && isLoadEndMoreGone) {
            return false;
        }
        return !baseQuickAdapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        return baseQuickAdapter.getHeaderLayoutCount() + baseQuickAdapter.getData().size() + baseQuickAdapter.getFooterLayoutCount();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = STATUS_COMPLETE;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) {
            return;
        }
        isLoadEndMoreGone = gone;
        loadMoreStatus = STATUS_END;
        if (gone) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) {
            return;
        }
        loadMoreStatus = STATUS_FAIL;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Called by the adapter when its data is replaced (setNewInstance / setList). */
    public void reset() {
        if (mLoadMoreListener != null) {
            setEnableLoadMore(true);
            loadMoreStatus = STATUS_COMPLETE;
            isLoadEndMoreGone = false;
        }
    }

    /** Called by the adapter for every bound position: reaching the end asks the listener for the next page. */
    public void autoLoadMore(int position) {
        if (!hasLoadMoreView()) {
            return;
        }
        if (position < baseQuickAdapter.getItemCount() - preLoadNumber) {
            return;
        }
        if (loadMoreStatus != STATUS_COMPLETE) {
            return;
        }
        RecyclerView recyclerView = baseQuickAdapter.getRecyclerViewOrNull();
        if (!isEnableLoadMoreIfNotFullPage && recyclerView != null
                && !recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            return;
        }
        invokeLoadMoreListener(recyclerView);
    }

    private void invokeLoadMoreListener(RecyclerView recyclerView) {
        loadMoreStatus = STATUS_LOADING;
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The load-more row is a bare centred TextView whose text comes from bindLoadMoreView. The
     * library inflates its load-more view layout, SimpleLoadMoreView by default, instead.
     */
    public View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bindLoadMoreView(View itemView) {
        TextView view = (TextView) itemView;
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                view.setText("正在加载...");
                view.setOnClickListener(null);
                break;
            case STATUS_FAIL:
                view.setText("加载失败，点击重试");
                // A click on this row retries only from STATUS_FAIL. The library's load-more view
                // also starts loading when clicked in the complete state, and in the end state
                // when end-click is enabled.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreStatus == STATUS_FAIL) {
                            invokeLoadMoreListener(baseQuickAdapter.getRecyclerViewOrNull());
                            baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            case STATUS_END:
                view.setText("没有更多了");
                view.setOnClickListener(null);
                break;
            default:
                view.setText("");
                view.setOnClickListener(null);
                break;
        }
    }
}

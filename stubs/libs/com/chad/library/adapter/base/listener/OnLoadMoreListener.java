// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): listener.OnLoadMoreListener, the load-more listener
// of the 3.x adapter (e.d.a.c.a.BaseQuickAdapter).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}

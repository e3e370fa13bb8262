// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): listener.OnItemClickListener, the item-click listener
// of the 3.x adapter (e.d.a.c.a.BaseQuickAdapter).
package com.chad.library.adapter.base.listener;

import android.view.View;

import e.d.a.c.a.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}

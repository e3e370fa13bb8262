// Stand-in for SuperRecyclerView (superrecycleview superlibrary) (not served): the same pull-to-refresh and
// load-more list as the XRecyclerView stand-in, under this library's names for its switches and ends.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SuperRecyclerView extends XRecyclerView {

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshEnabled(boolean enabled) {
        setPullRefreshEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setLoadingMoreEnabled(enabled);
    }

    public void completeRefresh() {
        refreshComplete();
    }

    public void completeLoadMore() {
        loadMoreComplete();
    }
}

// Stand-in for SwipeMenuListView (baoyz, not served): com.baoyz.swipemenulistview.SwipeMenuCreator, fills each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

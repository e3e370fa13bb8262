/*
 * Callback that fills in a MySwipeMenu handed to it by its caller.
 */
package com.priritra.dfmeishi.widiget.swipemenulistview;

public interface MySwipeMenuCreator {
    void create(MySwipeMenu menu);
}

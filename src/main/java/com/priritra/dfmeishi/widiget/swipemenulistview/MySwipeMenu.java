package com.priritra.dfmeishi.widiget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of one row, in the order they were added (left to right).
 */
public class MySwipeMenu {

    private final Context context;
    private final List<MySwipeMenuItem> menuItems = new ArrayList<MySwipeMenuItem>();

    public MySwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(MySwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<MySwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}

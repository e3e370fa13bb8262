/*
 * Holds how one swipe action looks. The list copies these values into a view when it builds a
 * row's menu, so later changes do not reach rows that already exist.
 */
package com.priritra.dfmeishi.widiget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action revealed by swiping a row: its background, width (px) and title.
 */
public class MySwipeMenuItem {

    private final Context context;
    private Drawable background;
    /**
     * Used as is for the action's layout width, so 0 hides it and layout constants such as
     * WRAP_CONTENT (-2) also work.
     */
    private int width;
    private String title;
    /**
     * Left at 0, the colour int is fully transparent.
     */
    private int titleColor;
    /**
     * A size of 0 or less keeps the TextView's default text size.
     */
    private int titleSize;

    public MySwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * In sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}

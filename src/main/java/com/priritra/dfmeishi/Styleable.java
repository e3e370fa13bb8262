package com.priritra.dfmeishi;

/**
 * Attribute sets of the app's own views, read through obtainStyledAttributes.
 */
public final class Styleable {

    /**
     * Attributes of utils.DashLineView, in index order: 0 gap length, 1 line colour, 2 dash
     * length, 3 orientation.
     */
    public static final int[] DashLineView = R.styleable.DashLineView;

    private Styleable() {
    }
}

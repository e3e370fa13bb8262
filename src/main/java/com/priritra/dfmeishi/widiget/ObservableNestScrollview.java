/*
 * Adds nothing to NestedScrollView: its three constructors only pass their arguments on, so all
 * scrolling and nested-scroll handling is NestedScrollView's own.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView for the shopping page, whose lists scroll along with it.
 */
public class ObservableNestScrollview extends NestedScrollView {

    public ObservableNestScrollview(Context context) {
        super(context);
    }

    public ObservableNestScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

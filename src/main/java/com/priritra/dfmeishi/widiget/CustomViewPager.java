/*
 * A ViewPager with no added behaviour: both constructors only pass their arguments on, so it acts
 * as a plain ViewPager.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the collection tabs.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Final placeholder page for empty content; DefaultPage inflates the layout given here and finds
 * the icon, description and action button in it.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.util.AttributeSet;

import com.priritra.dfmeishi.R;

/**
 * 空白占位组件
 */
public final class DefaultEmptyPage extends DefaultPage {

    public DefaultEmptyPage(Context context) {
        super(context);
        init();
    }

    public DefaultEmptyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Replaces any click listener on the action button, including one installed by setActionClick.
     */
    public void setOnEmptyListener(OnClickListener listener) {
        vAction.setOnClickListener(listener);
    }

    /**
     * Only forwards to the base method, so the icon is set exactly as in DefaultPage.
     */
    @Override
    public void setIconResource(int resId) {
        super.setIconResource(resId);
    }

    private void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v4_comp_default_empty_page;
    }

}

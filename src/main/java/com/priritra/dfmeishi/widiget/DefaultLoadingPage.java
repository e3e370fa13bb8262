/*
 * Subclass of DefaultPage that only names its loading layout resource in getLayoutId; both
 * constructors pass straight to the parent.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.util.AttributeSet;

import com.priritra.dfmeishi.R;

/**
 * 加载中占位组件
 */
public final class DefaultLoadingPage extends DefaultPage {

    public DefaultLoadingPage(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from an XML layout.
     */
    public DefaultLoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v4_comp_default_loading_page;
    }

}

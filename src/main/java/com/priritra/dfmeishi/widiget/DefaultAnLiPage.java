/*
 * Placeholder page that only supplies its own layout to DefaultPage, whose constructor inflates it
 * and finds the icon, description and action button.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.util.AttributeSet;

import com.priritra.dfmeishi.R;

/**
 * 空白占位组件
 */
public class DefaultAnLiPage extends DefaultPage {

    public DefaultAnLiPage(Context context) {
        super(context);
        init();
    }

    public DefaultAnLiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Replaces any click listener on the action button, including one installed by setActionClick.
     */
    public void setOnEmptyListener(OnClickListener listener) {
        vAction.setOnClickListener(listener);
    }

    private void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v4_anli_null_page;
    }

}

/*
 * Placeholder page with its own layout whose XML constructor also shows the action button and sets
 * a fixed description.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.priritra.dfmeishi.R;

/**
 * 空白占位组件
 */
public class DefaultYuYinPage extends DefaultPage {

    public DefaultYuYinPage(Context context) {
        super(context);
        init();
    }

    public DefaultYuYinPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Only this constructor does this; a page built in code keeps the layout defaults.
        setActionVisibility(View.VISIBLE);
        setDescribe("当前尚未语音课程，赶紧去发布吧");
    }

    public void setOnEmptyListener(OnClickListener listener) {
        vAction.setOnClickListener(listener);
    }

    private void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v4_yuyin_null_page;
    }

}

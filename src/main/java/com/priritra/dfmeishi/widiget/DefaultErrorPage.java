/*
 * Final placeholder page for errors that adds a help text view to the base icon, description and
 * action button. The base constructor inflates the error layout first, then this class looks up
 * the help view in it.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

/**
 * 错误占位组件
 *
 */
public final class DefaultErrorPage extends DefaultPage {

    /**
     * Assigned only after the base constructor has inflated the layout, so that layout must
     * contain cll_comp_error_help or every help setter fails.
     */
    private TextView vErrorHelp;

    public DefaultErrorPage(Context context) {
        // Delegates to the two-argument constructor so the help view is looked up on both paths.
        this(context, null);
    }

    public DefaultErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        vErrorHelp = (TextView) findViewById(R.id.cll_comp_error_help);
    }

    public void setOnErrorListener(OnClickListener listener) {
        vAction.setOnClickListener(listener);
    }

    public void setErrorHelpVisibility(int available) {
        vErrorHelp.setVisibility(available);
    }

    public void setErrorHelpText(String text) {
        vErrorHelp.setText(text);
    }

    public void setOnErrorHelpClickListener(OnClickListener listener) {
        vErrorHelp.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v4_comp_default_error_page;
    }

}

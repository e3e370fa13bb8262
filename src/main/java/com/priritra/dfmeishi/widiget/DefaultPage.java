/*
 * Abstract placeholder view: each constructor inflates the subclass layout into this
 * RelativeLayout and caches its icon, description and action button. Subclasses pick the layout
 * through getLayoutId, and callers then adjust text, visibility and clicks through the setters.
 */
package com.priritra.dfmeishi.widiget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

/**
 * 占位组件
 */
public abstract class DefaultPage extends RelativeLayout {

    /**
     * Found by id in the inflated layout; each is null if the subclass layout lacks that id, and
     * the matching setters then throw.
     */
    protected ImageView vIcon;
    protected TextView vDesc;
    protected Button vAction;
    protected ImageView vBottomDecoration;


    public DefaultPage(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DefaultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Called from the base constructors, so getLayoutId runs before any subclass field is
     * initialised and must not depend on one.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated views directly as children of this layout, which is why
        // findViewById on this view finds them.
        inflater.inflate(getLayoutId(), this);
        vIcon = (ImageView) findViewById(R.id.cll_comp_icon);
        vDesc = (TextView) findViewById(R.id.cll_comp_describe);
        vAction = (Button) findViewById(R.id.cll_comp_action);
    }

    public void setIconResource(int resId) {
        vIcon.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, as do the other
     * visibility setters.
     */
    public void setIconVisibility(int available) {
        vIcon.setVisibility(available);
    }

    public void setDescribe(String desc) {
        vDesc.setText(desc);
    }

    public void setDescribeVisibility(int available) {
        vDesc.setVisibility(available);
    }

    public void setActionDescribe(String desc) {
        vAction.setText(desc);
    }

    public void setActionVisibility(int available) {
        vAction.setVisibility(available);
    }

    /**
     * Makes the button start an explicit intent for the given activity class, replacing any
     * earlier listener on the button.
     */
    public void setActionClick(final Context context, final Class clazz) {
        vAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, clazz));
            }
        });
    }

    public void setBottomDecorationVisibility(int available) {
        vBottomDecoration.setVisibility(available);
    }

    /**
     * Layout resource inflated once per instance during construction.
     */
    protected abstract int getLayoutId();

}

/*
 * Connects SpecialMenuListActivity's @BindView fields and its @OnClick handler to views found in a
 * source view, and unbind undoes that. The constructor looks each id up with the
 * Utils.findRequiredView helpers, which throw if a view is missing or of the wrong type. It also
 * keeps the finish view so that its click listener can be removed later.
 */
package com.priritra.dfmeishi.module.shopping.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class SpecialMenuListActivity_ViewBinding<T extends SpecialMenuListActivity> implements Unbinder {
    protected T target;

    private View finishView;

    @UiThread
    public SpecialMenuListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.speciallistRv = Utils.findRequiredViewAsType(source, R.id.speciallist_rv, "field 'speciallistRv'", RecyclerView.class);
        target.specialSrl = Utils.findRequiredViewAsType(source, R.id.special_srl, "field 'specialSrl'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RelativeLayout.class);
        finishView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.zhuantiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanti_title, "field 'zhuantiTitle'", TextView.class);
    }

    /**
     * Nulls every bound field and detaches the finish listener, so the activity's views are no
     * longer referenced. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.speciallistRv = null;
        target.specialSrl = null;
        target.finish = null;
        target.zhuantiTitle = null;

        finishView.setOnClickListener(null);
        finishView = null;

        this.target = null;
    }
}

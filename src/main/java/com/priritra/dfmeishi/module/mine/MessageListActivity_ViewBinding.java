/*
 * Wires four annotated fields of MessageListActivity to views found under a source view, and
 * clears them again. The constructor fails on any view that is missing or of the wrong type.
 * unbind nulls the same four fields and may only run once per binding.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names its field so that a failed lookup reports which binding broke.
        target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
        target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
        target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
        target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headFl = null;
        target.defaultLoad = null;
        target.defaultEmpty = null;
        target.kehcengVp = null;

        this.target = null;
    }
}

/*
 * Connects MineCaseFragment's four view fields to the views under a given root, and disconnects
 * them again. The constructor looks each view up by id and type and stores it in the target.
 * unbind nulls those fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MineCaseFragment_ViewBinding<T extends MineCaseFragment> implements Unbinder {
    protected T target;


    @UiThread
    public MineCaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mineCaseRv = Utils.findRequiredViewAsType(source, R.id.mine_case_rv, "field 'mineCaseRv'", RecyclerView.class);
        target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
        target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
        target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mineCaseRv = null;
        target.defaultLoad = null;
        target.defaultEmpty = null;
        target.kehcengVp = null;

        this.target = null;
    }
}

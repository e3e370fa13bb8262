/*
 * Binds the views of a ZiLiaoListActivity layout onto the activity's fields and connects the
 * curriculum_finish image to onViewClicked, then undoes both in unbind. The constructor looks up
 * each id with butterknife's Utils helpers, which raise an exception when a view is missing or has
 * the wrong type. The clickable view is also kept locally, so unbind can detach its listener.
 * After construction, unbind may run once; a second call throws because target has been cleared.
 */
package com.priritra.dfmeishi.module.zhauntifenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class ZiLiaoListActivity_ViewBinding<T extends ZiLiaoListActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target.curriculumFinish so unbind can still reach the view to remove its
     * listener after that field is nulled.
     */
    private View curriculumFinishView;

    @UiThread
    public ZiLiaoListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
        target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
        curriculumFinishView =view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ziliaolistRv = Utils.findRequiredViewAsType(source, R.id.ziliaolist_rv, "field 'ziliaolistRv'", RecyclerView.class);
        target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
        target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
        target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
        target.kechengSrl = Utils.findRequiredViewAsType(source, R.id.kecheng_srl, "field 'kechengSrl'", SwipeRefreshLayout.class);
        target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a repeat call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.curriculumFinish = null;
        target.ziliaolistRv = null;
        target.defaultLoad = null;
        target.defaultEmpty = null;
        target.kehcengVp = null;
        target.kechengSrl = null;
        target.headFl = null;

        // The anonymous listener captures target, so it is removed before the view reference is
        // dropped; otherwise the view would keep the activity reachable.
        curriculumFinishView.setOnClickListener(null);
        curriculumFinishView = null;

        // Cleared last, so the check at the top of unbind catches any later call.
        this.target = null;
    }
}

/*
 * Binds the magazine search screen's views to a MagazineSearchActivity's fields and sends taps on
 * the finish image to its onViewClicked. The constructor must run on the UI thread after the
 * layout is inflated. unbind undoes each step and works once; a second call finds the target
 * cleared and throws.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MagazineSearchActivity_ViewBinding<T extends MagazineSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the finish image.
   */
  private View view2131231241;

  @UiThread
  public MagazineSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magazinesearchXrv = Utils.findRequiredViewAsType(source, R.id.magazinesearch_xrv, "field 'magazinesearchXrv'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.menuvideolistSwl = Utils.findRequiredViewAsType(source, R.id.menuvideolist_swl, "field 'menuvideolistSwl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magazinesearchXrv = null;
    target.finishImg = null;
    target.headFl = null;
    target.menuvideolistSwl = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;

    this.target = null;
  }
}

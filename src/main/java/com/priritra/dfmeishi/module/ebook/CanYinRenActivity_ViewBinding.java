/*
 * Connects the activity's annotated fields to views in the inflated layout. Taps on magazine_black
 * are routed to onViewClicked through a debouncing listener. unbind reverses this by clearing
 * every bound field and the stored listener, and a second call throws IllegalStateException.
 */
package com.priritra.dfmeishi.module.ebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class CanYinRenActivity_ViewBinding<T extends CanYinRenActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view2131231806;

  @UiThread
  public CanYinRenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.magazine_black, "field 'magazineBlack' and method 'onViewClicked'");
    target.magazineBlack = Utils.castView(view, R.id.magazine_black, "field 'magazineBlack'", LinearLayout.class);
    view2131231806 = view;
    // The debouncing listener ignores taps that come in while a previous one is still being
    // handled, so one burst of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    target.canyinrenRv = Utils.findRequiredViewAsType(source, R.id.canyinren_rv, "field 'canyinrenRv'", RecyclerView.class);
    target.newhomeSrl = Utils.findRequiredViewAsType(source, R.id.newhomeSrl, "field 'newhomeSrl'", SwipeRefreshLayout.class);
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magazineBlack = null;
    target.artistDetailTv = null;
    target.canyinrenRv = null;
    target.newhomeSrl = null;
    target.newpostFl = null;

    view2131231806.setOnClickListener(null);
    // Dropping the reference lets the view be released along with the activity.
    view2131231806 = null;

    this.target = null;
  }
}

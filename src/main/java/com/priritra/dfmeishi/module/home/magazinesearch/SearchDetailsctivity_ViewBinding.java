/*
 * Butter Knife binder for SearchDetailsctivity. The constructor finds the title TextView, the
 * WebView and the back LinearLayout under source, stores them on the target, and attaches one
 * debouncing listener to back_left. unbind reverses this and can run only once.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds SearchDetailsctivity's heading and page; back_left finishes through onViewClicked.
 */
public class SearchDetailsctivity_ViewBinding<T extends SearchDetailsctivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back_left view so unbind can detach its listener after target.backLeft is nulled.
   */
  private View view2131362198;

  @UiThread
  public SearchDetailsctivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    target.searchWeb = Utils.findRequiredViewAsType(source, R.id.search_web, "field 'searchWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_left, "field 'backLeft' and method 'onViewClicked'");
    target.backLeft = Utils.castView(view, R.id.back_left, "field 'backLeft'", LinearLayout.class);
    view2131362198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is discarded; onViewClicked takes no argument because back_left is
        // the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.artistDetailTv = null;
    target.searchWeb = null;
    target.backLeft = null;

    view2131362198.setOnClickListener(null);
    view2131362198 = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding: the constructor finds three required views in source, stores each in a
 * field and gives each a click listener that calls the activity's onViewClicked; unbind removes
 * those listeners and drops the views and target, after which a second unbind throws.
 */
package com.priritra.dfmeishi.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Routes HandleSVIPPayActivity's two pay ways and back button to onViewClicked.
 */
public class HandleSVIPPayActivity_ViewBinding<T extends HandleSVIPPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View view2131362709;

  private View view2131362710;

  private View view2131362711;

  @UiThread
  public HandleSVIPPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_ali, "method 'onViewClicked'");
    view2131362709 = view;
    // The debouncing listener ignores a second tap that comes before the main thread's next pass,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this method, so it must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wach, "method 'onViewClicked'");
    view2131362710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_back, "method 'onViewClicked'");
    view2131362711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131362709.setOnClickListener(null);
    view2131362709 = null;
    view2131362710.setOnClickListener(null);
    view2131362710 = null;
    view2131362711.setOnClickListener(null);
    view2131362711 = null;

    this.target = null;
  }
}

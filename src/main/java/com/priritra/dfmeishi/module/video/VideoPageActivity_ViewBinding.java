/*
 * Binds VideoPageActivity's views. tv_left goes into the tvLeft field, and iv_left is not stored
 * in the activity: a click on it calls onViewClicked with no argument.
 */
package com.priritra.dfmeishi.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds VideoPageActivity's back label; the back arrow iv_left goes to onViewClicked.
 */
public class VideoPageActivity_ViewBinding<T extends VideoPageActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_left view only so that unbind can detach its click listener.
   */
  private View view2131362033;

  @UiThread
  public VideoPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131362033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;

    view2131362033.setOnClickListener(null);
    view2131362033 = null;

    this.target = null;
  }
}

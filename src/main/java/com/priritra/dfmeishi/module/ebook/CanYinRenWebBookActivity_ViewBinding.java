/*
 * Binds the web book activity's WebView and its two frame layouts by id, and clears them on
 * unbind. There are no click listeners, so unbind only nulls the fields.
 */
package com.priritra.dfmeishi.module.ebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class CanYinRenWebBookActivity_ViewBinding<T extends CanYinRenWebBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CanYinRenWebBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.canyinrenwebbookWeb = Utils.findRequiredViewAsType(source, R.id.canyinrenwebbook_web, "field 'canyinrenwebbookWeb'", WebView.class);
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.canyinrenwebbookWeb = null;
    target.headFl = null;
    target.fl_video = null;

    this.target = null;
  }
}

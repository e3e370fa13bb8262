/*
 * Binds a CaseListActivity's newpost_fl FrameLayout to its newpostFl field from the given root
 * view, and on unbind clears that field and the target. A second unbind throws, because the first
 * has nulled target.
 */
package com.priritra.dfmeishi.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class CaseListActivity_ViewBinding<T extends CaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the only mark that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newpostFl = null;

    this.target = null;
  }
}

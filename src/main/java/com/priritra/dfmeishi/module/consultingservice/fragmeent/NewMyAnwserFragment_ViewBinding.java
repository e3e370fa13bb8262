/*
 * Binds the answer list fragment's RecyclerView and SwipeRefreshLayout by id on construction, and
 * releases them in unbind. The target is nulled last, so a second unbind finds it null and throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.priritra.dfmeishi.module.consultingservice.fragmeent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewMyAnwserFragment_ViewBinding<T extends NewMyAnwserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewMyAnwserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type and fails with an exception naming the
    // field when the id is missing.
    target.newAnwserRv = Utils.findRequiredViewAsType(source, R.id.new_anwser_rv, "field 'newAnwserRv'", RecyclerView.class);
    target.newAnwserSrl = Utils.findRequiredViewAsType(source, R.id.new_anwser_srl, "field 'newAnwserSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newAnwserRv = null;
    target.newAnwserSrl = null;

    this.target = null;
  }
}

/*
 * Connects the fragment's list and refresh fields to their views, and clears them again later. The
 * constructor looks up each view by id and casts it to the field's type. Unbind nulls both fields
 * and then the stored target, so a second unbind throws IllegalStateException.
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

public class MyGatherAndWatchFragment_ViewBinding<T extends MyGatherAndWatchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyGatherAndWatchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is absent, instead of
    // leaving the field null.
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

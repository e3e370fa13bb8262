/*
 * The constructor fills the fragment's myreleaseaRv field from the view with id myreleasea_rv.
 * unbind nulls that field and forgets the fragment, so calling unbind a second time is an error.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MyreleasesCanYinQuanFragment_ViewBinding<T extends MyreleasesCanYinQuanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyreleasesCanYinQuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required: if the id is absent or the view is not a RecyclerView, it throws,
    // and the message names 'myreleaseaRv'.
    target.myreleaseaRv = Utils.findRequiredViewAsType(source, R.id.myreleasea_rv, "field 'myreleaseaRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check fails once the earlier unbind has cleared target, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myreleaseaRv = null;

    this.target = null;
  }
}

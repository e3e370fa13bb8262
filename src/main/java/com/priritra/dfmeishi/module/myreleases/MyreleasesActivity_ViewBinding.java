/*
 * Connects MyreleasesActivity's three @BindView fields to their views. The constructor looks each
 * id up under the given root and assigns it; unbind clears the fields again.
 * findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
 * activity layout must contain all three views.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MyreleasesActivity_ViewBinding<T extends MyreleasesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyreleasesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.releasesTl = Utils.findRequiredViewAsType(source, R.id.releases_tl, "field 'releasesTl'", TabLayout.class);
    target.releasesCvp = Utils.findRequiredViewAsType(source, R.id.releases_cvp, "field 'releasesCvp'", ViewPager.class);
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.releasesTl = null;
    target.releasesCvp = null;
    target.headFl = null;

    this.target = null;
  }
}

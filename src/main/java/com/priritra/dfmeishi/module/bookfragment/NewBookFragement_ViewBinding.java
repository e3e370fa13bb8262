/*
 * Generated ButterKnife binder for NewBookFragement. The constructor finds three required views in
 * source by id and writes them into the fragment's package-private fields. unbind nulls those
 * fields and drops the target.
 */
package com.priritra.dfmeishi.module.bookfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewBookFragement_ViewBinding<T extends NewBookFragement> implements Unbinder {
  protected T target;

  @UiThread
  public NewBookFragement_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.bookTl = Utils.findRequiredViewAsType(source, R.id.book_tl, "field 'bookTl'", TabLayout.class);
    target.bookCvp = Utils.findRequiredViewAsType(source, R.id.book_cvp, "field 'bookCvp'", ViewPager.class);
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookTl = null;
    target.bookCvp = null;
    target.heardFl = null;

    this.target = null;
  }
}

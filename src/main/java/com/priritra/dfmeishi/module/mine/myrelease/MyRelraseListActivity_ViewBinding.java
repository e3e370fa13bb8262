/*
 * Connects MyRelraseListActivity's fields and click handler to views in a layout. The constructor
 * looks up the required views and attaches a debounced listener that calls onViewClicked, and
 * unbind reverses all of it.
 */
package com.priritra.dfmeishi.module.mine.myrelease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MyRelraseListActivity_ViewBinding<T extends MyRelraseListActivity> implements Unbinder {
  protected T target;

  private View view2131231239;

  @UiThread
  public MyRelraseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myReleaseRv = Utils.findRequiredViewAsType(source, R.id.my_release_rv, "field 'myReleaseRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RelativeLayout.class);
    // The clicked view is kept so that unbind can remove its listener.
    view2131231239 = view;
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
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myReleaseRv = null;
    target.finish = null;

    view2131231239.setOnClickListener(null);
    view2131231239 = null;

    this.target = null;
  }
}

/*
 * Wires KeChengFenLeiActivity's annotated fields to views found in the given root and sends taps
 * on the close button to onViewClicked; unbind reverses all of it. Each lookup throws if its id is
 * missing or the view has the wrong type, so the layout must hold all four views.
 */
package com.priritra.dfmeishi.module.zhauntifenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class KeChengFenLeiActivity_ViewBinding<T extends KeChengFenLeiActivity> implements Unbinder {
  protected T target;

  private View curriculumFinishView;

  @UiThread
  public KeChengFenLeiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.kechengTl = Utils.findRequiredViewAsType(source, R.id.kecheng_tl, "field 'kechengTl'", TabLayout.class);
    target.kechengCvp = Utils.findRequiredViewAsType(source, R.id.kecheng_cvp, "field 'kechengCvp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    // The close view is kept so unbind can remove its listener.
    curriculumFinishView = view;
    // The debouncing listener drops taps that come in quick succession, so rapid taps lead to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kechengTl = null;
    target.kechengCvp = null;
    target.curriculumFinish = null;
    target.headFl = null;

    curriculumFinishView.setOnClickListener(null);
    curriculumFinishView = null;

    this.target = null;
  }
}

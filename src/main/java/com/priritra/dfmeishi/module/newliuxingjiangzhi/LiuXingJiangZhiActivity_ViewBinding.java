/*
 * Connects LiuXingJiangZhiActivity's annotated fields and back-button handler to views inside a
 * given root view, and releases them again. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target; the back_left view is also kept here
 * so unbind can remove its listener. unbind clears every field and then the target, so it can run
 * only once per binding.
 */
package com.priritra.dfmeishi.module.newliuxingjiangzhi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class LiuXingJiangZhiActivity_ViewBinding<T extends LiuXingJiangZhiActivity> implements Unbinder {
  protected T target;

  private View view2131230878;

  @UiThread
  public LiuXingJiangZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_left, "field 'backLeft' and method 'onViewClicked'");
    target.backLeft = Utils.castView(view, R.id.back_left, "field 'backLeft'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after the previous one,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    target.artistdDetailRv = Utils.findRequiredViewAsType(source, R.id.artistd_detail_rv, "field 'artistdDetailRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLeft = null;
    target.artistDetailTv = null;
    target.artistdDetailRv = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;

    this.target = null;
  }
}

/*
 * Binds the views of VIPClassListActivity into its fields by id and wires click handling for the
 * back and more icons; unbind reverses all of it. The constructor looks up each required view in
 * source, casts it to the field's type, and keeps the clickable views so their listeners can be
 * removed later. Both click listeners forward to the same onViewClicked, which tells them apart by
 * view id.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class VIPClassListActivity_ViewBinding<T extends VIPClassListActivity> implements Unbinder {
  protected T target;

  private View heardFinishView;

  private View vipMoreImgView;

  @UiThread
  public VIPClassListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.zhuantiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanti_title, "field 'zhuantiTitle'", TextView.class);
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.vipClassRv = Utils.findRequiredViewAsType(source, R.id.vip_class_rv, "field 'vipClassRv'", RecyclerView.class);
    target.vipClassSl = Utils.findRequiredViewAsType(source, R.id.vip_class_sl, "field 'vipClassSl'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is not in source. The description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.heard_finish, "field 'heardFinish' and method 'onViewClicked'");
    target.heardFinish = Utils.castView(view, R.id.heard_finish, "field 'heardFinish'", ImageView.class);
    heardFinishView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not finish or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_more_img, "field 'vipMoreImg' and method 'onViewClicked'");
    target.vipMoreImg = Utils.castView(view, R.id.vip_more_img, "field 'vipMoreImg'", ImageView.class);
    vipMoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call clears target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhuantiTitle = null;
    target.heardFl = null;
    target.vipClassRv = null;
    target.vipClassSl = null;
    target.heardFinish = null;
    target.vipMoreImg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    heardFinishView.setOnClickListener(null);
    heardFinishView = null;
    vipMoreImgView.setOnClickListener(null);
    vipMoreImgView = null;

    this.target = null;
  }
}

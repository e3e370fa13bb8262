/*
 * Wires NewVIPActivity's annotated fields to views in the given layout and routes finish_img
 * clicks to onViewClicked; unbind reverses both. The constructor uses required-view lookups, so a
 * missing id or a wrong view type fails at bind time. unbind clears every field and the click
 * listener, and a second call throws.
 */
package com.priritra.dfmeishi.module.mine.minevip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewVIPActivity_ViewBinding<T extends NewVIPActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the finish_img view so that unbind can remove its listener.
   */
  private View view2131231241;

  @UiThread
  public NewVIPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.reHy = Utils.findRequiredViewAsType(source, R.id.re_hy, "field 'reHy'", RecyclerView.class);
    target.kai = Utils.findRequiredViewAsType(source, R.id.open_vip_rl, "field 'kai'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly and forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", TextView.class);
    target.quanyiImg = Utils.findRequiredViewAsType(source, R.id.quanyi_img, "field 'quanyiImg'", ImageView.class);
    target.openMemberTv = Utils.findRequiredViewAsType(source, R.id.open_member_tv, "field 'openMemberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headFl = null;
    target.reHy = null;
    target.kai = null;
    target.finishImg = null;
    target.userImg = null;
    target.userName = null;
    target.userVip = null;
    target.quanyiImg = null;
    target.openMemberTv = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;

    this.target = null;
  }
}

/*
 * Binds NewRedBookListActivity's six view fields to views under the source view. Taps on finishImg
 * and on sousuoTv both go to the single onViewClicked(View), which receives the tapped view and
 * tells the two apart by id. Both clickable views are kept in fields so unbind can remove their
 * listeners after clearing the target's fields. unbind works once and throws if called again.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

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

public class NewRedBookListActivity_ViewBinding<T extends NewRedBookListActivity> implements Unbinder {
  protected T target;

  private View view2131231241;

  /**
   * The second kept view, so the search button's listener can also be removed.
   */
  private View view2131232403;

  @UiThread
  public NewRedBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along; the target's switch on its id sends this one to finish.
        target.onViewClicked(p0);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.newRedbookRv = Utils.findRequiredViewAsType(source, R.id.new_redbook_rv, "field 'newRedbookRv'", RecyclerView.class);
    target.heardTitle = Utils.findRequiredViewAsType(source, R.id.heard_title, "field 'heardTitle'", TextView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_Refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    // sousuo_tv is looked up after the other fields but is still required, so a layout without it
    // fails binding here.
    view = Utils.findRequiredView(source, R.id.sousuo_tv, "field 'sousuoTv' and method 'onViewClicked'");
    target.sousuoTv = Utils.castView(view, R.id.sousuo_tv, "field 'sousuoTv'", ImageView.class);
    view2131232403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as the finish button; here the id sends the user to the search screen.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.heardFl = null;
    target.newRedbookRv = null;
    target.heardTitle = null;
    target.listRefresh = null;
    target.sousuoTv = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131232403.setOnClickListener(null);
    view2131232403 = null;

    this.target = null;
  }
}

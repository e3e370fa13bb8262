/*
 * Connects SocialFragement to its layout: the constructor looks up each required view in the
 * source view, casts it and assigns the matching field on the target. The search icon is also
 * wired to the target's onViewClicked. unbind reverses this by clearing the fields, removing the
 * listener and dropping the target.
 */
package com.priritra.dfmeishi.module.social;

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

public class SocialFragement_ViewBinding<T extends SocialFragement> implements Unbinder {
  protected T target;

  /**
   * Keeps the search icon so unbind can remove its click listener.
   */
  private View view2131231347;

  @UiThread
  public SocialFragement_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type; the quoted field
    // name goes into that error.
    target.headerNameTitle = Utils.findRequiredViewAsType(source, R.id.header_name_title, "field 'headerNameTitle'", TextView.class);
    target.newpostRv = Utils.findRequiredViewAsType(source, R.id.newpost_rv, "field 'newpostRv'", RecyclerView.class);
    target.newpostSrl = Utils.findRequiredViewAsType(source, R.id.newpost_srl, "field 'newpostSrl'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.header_name_sousuo, "field 'headerNameSousuo' and method 'onViewClicked'");
    target.headerNameSousuo = Utils.castView(view, R.id.header_name_sousuo, "field 'headerNameSousuo'", ImageView.class);
    view2131231347 = view;
    // A debouncing listener drops repeat taps that arrive in quick succession, so one tap opens
    // search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headerNameFabu = Utils.findRequiredViewAsType(source, R.id.header_name_fabu, "field 'headerNameFabu'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerNameTitle = null;
    target.newpostRv = null;
    target.newpostSrl = null;
    target.headerNameSousuo = null;
    target.headerNameFabu = null;
    target.headTitle = null;

    // Removing the listener keeps the view from holding a reference back to the fragment.
    view2131231347.setOnClickListener(null);
    view2131231347 = null;

    this.target = null;
  }
}

/*
 * Binds NewCollectionBookActivity's five view fields to views found under the source view. It
 * routes taps on finishImg to onViewClicked, which closes the screen. unbind reverses this once:
 * it clears the fields, removes the click listener and drops the target, and a second call throws.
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

public class NewCollectionBookActivity_ViewBinding<T extends NewCollectionBookActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the finish button's listener.
   */
  private View view2131231241;

  @UiThread
  public NewCollectionBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception thrown when the id is absent from the layout;
    // it names both the field and the click method that rely on it.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // Debounced, so a rapid double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.bookCollectionRv = Utils.findRequiredViewAsType(source, R.id.bookCollection_rv, "field 'bookCollectionRv'", RecyclerView.class);
    target.heardTitle = Utils.findRequiredViewAsType(source, R.id.heard_title, "field 'heardTitle'", TextView.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_Refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.heardFl = null;
    target.bookCollectionRv = null;
    target.heardTitle = null;
    target.listRefresh = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;

    this.target = null;
  }
}

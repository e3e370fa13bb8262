/*
 * Wires ApplyActivity's annotated fields and its click method to views inside the given source
 * view, and later undoes that wiring. The constructor looks up each required id, casts it into the
 * matching target field, and for the three clickable ids keeps the view and attaches a debouncing
 * listener that forwards to onViewClicked. unbind nulls those fields, removes the listeners and
 * clears target, so a second unbind throws.
 */
package com.priritra.dfmeishi.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131624177;

  private View view2131624183;

  private View view2131624186;

  @UiThread
  public ApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131624177 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step and are not kept in a field of
    // their own.
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getverfycode, "field 'tvGetverfycode' and method 'onViewClicked'");
    target.tvGetverfycode = Utils.castView(view, R.id.tv_getverfycode, "field 'tvGetverfycode'", TextView.class);
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editVerfycode = Utils.findRequiredViewAsType(source, R.id.edit_verfycode, "field 'editVerfycode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_phone_tv, "field 'applyPhoneTv' and method 'onViewClicked'");
    target.applyPhoneTv = Utils.castView(view, R.id.apply_phone_tv, "field 'applyPhoneTv'", TextView.class);
    view2131624186 = view;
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
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.heardFl = null;
    target.editUsername = null;
    target.tvGetverfycode = null;
    target.editVerfycode = null;
    target.applyPhoneTv = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;

    this.target = null;
  }
}

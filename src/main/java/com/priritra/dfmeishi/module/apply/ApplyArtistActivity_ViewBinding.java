/*
 * Wires ApplyArtistActivity's view fields from a source view and sends clicks on finish_img,
 * up_img and applynow_img to its single onViewClicked handler. The constructor looks up each
 * required id, casts it to the field's type and stores it on the target. For the three clickable
 * views it also keeps a reference here, so that unbind can later detach their listeners. unbind
 * nulls every target field, removes the three listeners and clears target, so the binding can be
 * used once and a second unbind throws.
 */
package com.priritra.dfmeishi.module.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ApplyArtistActivity_ViewBinding<T extends ApplyArtistActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View finishImgView;

  private View upImgView;

  private View applynowImgView;

  @UiThread
  public ApplyArtistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    finishImgView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive while one is still being
    // dispatched, then hands the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.applyHeadImg = Utils.findRequiredViewAsType(source, R.id.apply_head_img, "field 'applyHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'onViewClicked'");
    target.upImg = Utils.castView(view, R.id.up_img, "field 'upImg'", ImageView.class);
    upImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.informationEt = Utils.findRequiredViewAsType(source, R.id.information_et, "field 'informationEt'", EditText.class);
    target.masterEt = Utils.findRequiredViewAsType(source, R.id.master_et, "field 'masterEt'", EditText.class);
    target.honorEt = Utils.findRequiredViewAsType(source, R.id.honor_et, "field 'honorEt'", EditText.class);
    target.achievementEt = Utils.findRequiredViewAsType(source, R.id.achievement_et, "field 'achievementEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.applynow_img, "field 'applynowImg' and method 'onViewClicked'");
    target.applynowImg = Utils.castView(view, R.id.applynow_img, "field 'applynowImg'", ImageView.class);
    applynowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.headFl = null;
    target.applyHeadImg = null;
    target.upImg = null;
    target.informationEt = null;
    target.masterEt = null;
    target.honorEt = null;
    target.achievementEt = null;
    target.nameEt = null;
    target.phoneNumberEt = null;
    target.applynowImg = null;

    // Listeners are removed so the views no longer hold a reference to the activity through their
    // click handlers.
    finishImgView.setOnClickListener(null);
    finishImgView = null;
    upImgView.setOnClickListener(null);
    upImgView = null;
    applynowImgView.setOnClickListener(null);
    applynowImgView = null;

    this.target = null;
  }
}

/*
 * Connects the activity's bound fields and click handler to the views under a layout root. The
 * constructor looks up each required view by id, casts it to its field's type and stores it on the
 * target. For the six clickable views it also installs a DebouncingOnClickListener that forwards
 * to onViewClicked. Each clickable view is kept in a private field so unbind can detach its
 * listener; unbind then clears everything and drops the target, so a second call throws.
 */
package com.priritra.dfmeishi.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class BindPhoneNumberActivity_ViewBinding<T extends BindPhoneNumberActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * One field per clickable view, holding the instance its listener was set on; unbind needs these
   * because it has already nulled the target's fields by then.
   */
  private View view2131231241;

  private View view2131231272;

  private View view2131232863;

  private View view2131230999;

  private View view2131231000;

  private View view2131230893;

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast, stored on the target, saved to its own field,
    // then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_clear_img, "field 'forgetClearImg' and method 'onViewClicked'");
    target.forgetClearImg = Utils.castView(view, R.id.forget_clear_img, "field 'forgetClearImg'", ImageView.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_code_btn, "field 'verificationCodeBtn' and method 'onViewClicked'");
    target.verificationCodeBtn = Utils.castView(view, R.id.verification_code_btn, "field 'verificationCodeBtn'", Button.class);
    view2131232863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordOne = Utils.findRequiredViewAsType(source, R.id.forget_password_one, "field 'forgetPasswordOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_look_img_one, "field 'changeLookImgOne' and method 'onViewClicked'");
    target.changeLookImgOne = Utils.castView(view, R.id.change_look_img_one, "field 'changeLookImgOne'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordTwo = Utils.findRequiredViewAsType(source, R.id.forget_password_two, "field 'forgetPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_look_img_two, "field 'changeLookImgTwo' and method 'onViewClicked'");
    target.changeLookImgTwo = Utils.castView(view, R.id.change_look_img_two, "field 'changeLookImgTwo'", ImageView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phonr_number_btn, "field 'bindPhonrNumberBtn' and method 'onViewClicked'");
    target.bindPhonrNumberBtn = Utils.castView(view, R.id.bind_phonr_number_btn, "field 'bindPhonrNumberBtn'", Button.class);
    view2131230893 = view;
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
    // A second call finds the target null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the view references held by the activity.
    target.finishImg = null;
    target.heardFl = null;
    target.forgetPhone = null;
    target.forgetClearImg = null;
    target.phoneCode = null;
    target.verificationCodeBtn = null;
    target.forgetPasswordOne = null;
    target.changeLookImgOne = null;
    target.forgetPasswordTwo = null;
    target.changeLookImgTwo = null;
    target.bindPhonrNumberBtn = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // activity.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131232863.setOnClickListener(null);
    view2131232863 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;

    // Done last, after the fields and listeners have been cleared through target.
    this.target = null;
  }
}

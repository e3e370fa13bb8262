/*
 * Binds the cancellation screen's views: it looks each id up in the source view, casts it into the
 * activity's field, and wires four of them to onViewClicked. unbind reverses this by nulling the
 * fields, detaching the click listeners and dropping the target.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ApplyCancellationActivity_ViewBinding<T extends ApplyCancellationActivity> implements Unbinder {
  protected T target;

  /**
   * These four view references are kept only so unbind can remove their click listeners.
   */
  private View finishImgView;

  private View agreementImgView;

  private View applyAgreementTvView;

  private View nextTvView;

  @UiThread
  public ApplyCancellationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    finishImgView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before its posted
    // re-enable runs. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_img, "field 'agreementImg' and method 'onViewClicked'");
    target.agreementImg = Utils.castView(view, R.id.agreement_img, "field 'agreementImg'", ImageView.class);
    agreementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agreementTv and heardFl are bound as fields only, with no click handling.
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_agreement_tv, "field 'applyAgreementTv' and method 'onViewClicked'");
    target.applyAgreementTv = Utils.castView(view, R.id.apply_agreement_tv, "field 'applyAgreementTv'", TextView.class);
    applyAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    nextTvView = view;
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
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.agreementImg = null;
    target.agreementTv = null;
    target.applyAgreementTv = null;
    target.heardFl = null;
    target.nextTv = null;

    finishImgView.setOnClickListener(null);
    finishImgView = null;
    agreementImgView.setOnClickListener(null);
    agreementImgView = null;
    applyAgreementTvView.setOnClickListener(null);
    applyAgreementTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;

    // Cleared last so that the null check above detects a repeated unbind.
    this.target = null;
  }
}

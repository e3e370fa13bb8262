/*
 * Wires HandleVIPActivity's pay screen. The two pay-way images and btn_pay are looked up, cast,
 * stored on target and given debounced listeners that pass the clicked view to
 * onViewClicked(View), while the back view gets a listener that calls the no-argument
 * onViewClicked(). unbind nulls the five target fields, removes the four listeners and drops
 * target; a second call throws.
 */
package com.priritra.dfmeishi.extra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds HandleVIPActivity's pay views; the pay ways and btn_pay go to onViewClicked(View), back to onViewClicked().
 */
public class HandleVIPActivity_ViewBinding<T extends HandleVIPActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener of each listened view.
   */
  private View view2131362560;

  private View view2131362559;

  private View view2131362561;

  private View view2131362712;

  @UiThread
  public HandleVIPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.payactivity_zhifubao_pay, "field 'payactivityZhifubaoPay' and method 'onViewClicked'");
    target.payactivityZhifubaoPay = Utils.castView(view, R.id.payactivity_zhifubao_pay, "field 'payactivityZhifubaoPay'", ImageView.class);
    view2131362560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payactivity_recharge_weixin_pay, "field 'payactivityRechargeWeixinPay' and method 'onViewClicked'");
    target.payactivityRechargeWeixinPay = Utils.castView(view, R.id.payactivity_recharge_weixin_pay, "field 'payactivityRechargeWeixinPay'", ImageView.class);
    view2131362559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payactivityPayJine, and backPay below, are bound without listeners, so unbind only nulls
    // them.
    target.payactivityPayJine = Utils.findRequiredViewAsType(source, R.id.payactivity_pay_jine, "field 'payactivityPayJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131362561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backPay = Utils.findRequiredViewAsType(source, R.id.back_pay, "field 'backPay'", LinearLayout.class);
    // The back view is not stored on target: its description names only the method, and this
    // binding keeps it solely in view2131362712 so it can clear the listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without a view, so the activity's onViewClicked(View) never sees the
        // back tap.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check stops a second pass from hitting the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payactivityZhifubaoPay = null;
    target.payactivityRechargeWeixinPay = null;
    target.payactivityPayJine = null;
    target.btnPay = null;
    target.backPay = null;

    view2131362560.setOnClickListener(null);
    view2131362560 = null;
    view2131362559.setOnClickListener(null);
    view2131362559 = null;
    view2131362561.setOnClickListener(null);
    view2131362561 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;

    this.target = null;
  }
}

/*
 * The constructor finds each required view under the root, writes five typed views into a
 * MagazineBuysActivity's fields, and makes four of them call onViewClicked through debounced
 * listeners, keeping those four views privately. unbind clears the five fields, removes the four
 * listeners and forgets target, and it throws if called again. Binding runs on the UI thread and
 * must happen before the activity uses any of these fields.
 */
package com.priritra.dfmeishi.module.home.ceshi;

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
 * Binds MagazineBuysActivity's pay views and routes its clicks to onViewClicked.
 */
public class MagazineBuysActivity_ViewBinding<T extends MagazineBuysActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value makes a later unbind throw.
   */
  protected T target;

  /**
   * These back, WeChat, Alipay and pay views are kept only so unbind can detach their listeners.
   */
  private View view2131362557;

  private View view2131362559;

  private View view2131362560;

  private View view2131362561;

  @UiThread
  public MagazineBuysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time, naming this field, if the layout lacks the id or the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_pay, "field 'backPay' and method 'onViewClicked'");
    target.backPay = Utils.castView(view, R.id.back_pay, "field 'backPay'", LinearLayout.class);
    view2131362557 = view;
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
    view = Utils.findRequiredView(source, R.id.payactivity_zhifubao_pay, "field 'payactivityZhifubaoPay' and method 'onViewClicked'");
    target.payactivityZhifubaoPay = Utils.castView(view, R.id.payactivity_zhifubao_pay, "field 'payactivityZhifubaoPay'", ImageView.class);
    view2131362560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131362561 = view;
    // The debounced listener drops extra clicks until the main thread re-enables it, so a quick
    // double tap on the pay button yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price text is only displayed, so it has no listener and no private field.
    target.wupinprice = Utils.findRequiredViewAsType(source, R.id.wupinprice, "field 'wupinprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backPay = null;
    target.payactivityRechargeWeixinPay = null;
    target.payactivityZhifubaoPay = null;
    target.btnPay = null;
    target.wupinprice = null;

    // Removing the listeners releases their hold on target, so the views no longer keep the
    // activity reachable.
    view2131362557.setOnClickListener(null);
    view2131362557 = null;
    view2131362559.setOnClickListener(null);
    view2131362559 = null;
    view2131362560.setOnClickListener(null);
    view2131362560 = null;
    view2131362561.setOnClickListener(null);
    view2131362561 = null;

    this.target = null;
  }
}

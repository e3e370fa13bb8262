/*
 * Binds NewConfirmOrderActivity's annotated fields to views looked up under a given root view. It
 * routes clicks on the address row and the checkout view to the activity's onViewClicked. The
 * constructor does all lookups at once, so the layout must already be inflated. unbind nulls every
 * field and detaches both listeners. It works only once, because the cleared target makes a second
 * call throw.
 */
package com.priritra.dfmeishi.module.neworder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewConfirmOrderActivity_ViewBinding<T extends NewConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the address row so unbind can detach its listener.
   */
  private View view2131232308;

  /**
   * Holds the checkout view so unbind can detach its listener.
   */
  private View view2131232704;

  @UiThread
  public NewConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view has another type.
    target.ivActivityConfirmOrderLocation = Utils.findRequiredViewAsType(source, R.id.iv_activity_confirm_order_location, "field 'ivActivityConfirmOrderLocation'", ImageView.class);
    target.ivActivityConfirmOrderChoose = Utils.findRequiredViewAsType(source, R.id.iv_activity_confirm_order_choose, "field 'ivActivityConfirmOrderChoose'", ImageView.class);
    target.tvActivityConfirmOrderReceiver = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_receiver, "field 'tvActivityConfirmOrderReceiver'", TextView.class);
    target.tvActivityConfirmOrderReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_receiver_name, "field 'tvActivityConfirmOrderReceiverName'", TextView.class);
    target.tvActivityConfirmOrderReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_receiver_phone, "field 'tvActivityConfirmOrderReceiverPhone'", TextView.class);
    target.tvActivityConfirmOrderReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_receive_address, "field 'tvActivityConfirmOrderReceiveAddress'", TextView.class);
    target.tvActivityConfirmOrderReceiveAddressReal = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_receive_address_real, "field 'tvActivityConfirmOrderReceiveAddressReal'", TextView.class);
    // The view is found once and then cast, because the same instance serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "field 'rlReceiveAddress' and method 'onViewClicked'");
    target.rlReceiveAddress = Utils.castView(view, R.id.rl_receive_address, "field 'rlReceiveAddress'", RelativeLayout.class);
    view2131232308 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerActivityConfirmOrder = Utils.findRequiredViewAsType(source, R.id.recycler_activity_confirm_order, "field 'recyclerActivityConfirmOrder'", RecyclerView.class);
    target.tvActivityConfirmOrderShopmoney = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_shopmoney, "field 'tvActivityConfirmOrderShopmoney'", TextView.class);
    target.tvActivityConfirmOrderYunfei = Utils.findRequiredViewAsType(source, R.id.tv_activity_confirm_order_yunfei, "field 'tvActivityConfirmOrderYunfei'", TextView.class);
    target.tvFragmentShoppingcarCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_shoppingcar_count, "field 'tvFragmentShoppingcarCount'", TextView.class);
    target.tvFragmentShoppingcarTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_fragment_shoppingcar_totle_price, "field 'tvFragmentShoppingcarTotlePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_shoppingcar_account, "field 'tvFragmentShoppingcarAccount' and method 'onViewClicked'");
    // The checkout id is bound as an ImageView, matching the field's declared type.
    target.tvFragmentShoppingcarAccount = Utils.castView(view, R.id.tv_fragment_shoppingcar_account, "field 'tvFragmentShoppingcarAccount'", ImageView.class);
    view2131232704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActivityConfirmOrderLocation = null;
    target.ivActivityConfirmOrderChoose = null;
    target.tvActivityConfirmOrderReceiver = null;
    target.tvActivityConfirmOrderReceiverName = null;
    target.tvActivityConfirmOrderReceiverPhone = null;
    target.tvActivityConfirmOrderReceiveAddress = null;
    target.tvActivityConfirmOrderReceiveAddressReal = null;
    target.rlReceiveAddress = null;
    target.recyclerActivityConfirmOrder = null;
    target.tvActivityConfirmOrderShopmoney = null;
    target.tvActivityConfirmOrderYunfei = null;
    target.tvFragmentShoppingcarCount = null;
    target.tvFragmentShoppingcarTotlePrice = null;
    target.tvFragmentShoppingcarAccount = null;

    // Detaching the listeners drops their references to target, so the activity is not held by
    // these views.
    view2131232308.setOnClickListener(null);
    view2131232308 = null;
    view2131232704.setOnClickListener(null);
    view2131232704 = null;

    this.target = null;
  }
}

/*
 * Binds RechargeActivity's six price tiles (ten to five hundred) from the given root view. Each
 * tile is cast to a LinearLayout, stored in the matching price field and given a click listener
 * that calls target.onViewClicked. The constructor runs once, and unbind undoes all of it.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;
  /**
   * The same six views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after those fields are nulled.
   */
  private View priceTenView;
  private View priceTwentyView;
  private View priceThirtyView;
  private View priceOnehundredView;
  private View priceThreehundredView;
  private View priceFivehundredView;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup in turn; every tile repeats the same four steps.
    View view;
    // The description text only appears in the failure raised when price_Ten is not in the layout.
    view = Utils.findRequiredView(source, R.id.price_Ten, "field 'priceTen' and method 'onViewClicked'");
    target.priceTen = Utils.castView(view, R.id.price_Ten, "field 'priceTen'", LinearLayout.class);
    priceTenView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous one is
    // handled, so a quick double tap pays once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tiles share onViewClicked, which must tell them apart by the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_Twenty, "field 'priceTwenty' and method 'onViewClicked'");
    target.priceTwenty = Utils.castView(view, R.id.price_Twenty, "field 'priceTwenty'", LinearLayout.class);
    priceTwentyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_Thirty, "field 'priceThirty' and method 'onViewClicked'");
    target.priceThirty = Utils.castView(view, R.id.price_Thirty, "field 'priceThirty'", LinearLayout.class);
    priceThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_Onehundred, "field 'priceOnehundred' and method 'onViewClicked'");
    target.priceOnehundred = Utils.castView(view, R.id.price_Onehundred, "field 'priceOnehundred'", LinearLayout.class);
    priceOnehundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_Threehundred, "field 'priceThreehundred' and method 'onViewClicked'");
    target.priceThreehundred = Utils.castView(view, R.id.price_Threehundred, "field 'priceThreehundred'", LinearLayout.class);
    priceThreehundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last tile; nothing in the constructor depends on the order of the six.
    view = Utils.findRequiredView(source, R.id.price_Fivehundred, "field 'priceFivehundred' and method 'onViewClicked'");
    target.priceFivehundred = Utils.castView(view, R.id.price_Fivehundred, "field 'priceFivehundred'", LinearLayout.class);
    priceFivehundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind must follow the constructor exactly once; a second call throws before touching
   * anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first, so the activity no longer refers to the views.
    target.priceTen = null;
    target.priceTwenty = null;
    target.priceThirty = null;
    target.priceOnehundred = null;
    target.priceThreehundred = null;
    target.priceFivehundred = null;

    // The stored listeners refer to target, so removing them stops the views keeping the activity
    // alive.
    priceTenView.setOnClickListener(null);
    priceTenView = null;
    priceTwentyView.setOnClickListener(null);
    priceTwentyView = null;
    priceThirtyView.setOnClickListener(null);
    priceThirtyView = null;
    priceOnehundredView.setOnClickListener(null);
    priceOnehundredView = null;
    priceThreehundredView.setOnClickListener(null);
    priceThreehundredView = null;
    priceFivehundredView.setOnClickListener(null);
    priceFivehundredView = null;

    // Clearing target last turns any later unbind into the exception above.
    this.target = null;
  }
}

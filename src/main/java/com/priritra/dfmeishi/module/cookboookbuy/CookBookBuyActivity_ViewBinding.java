/*
 * Connects a CookBookBuyActivity to its layout. The constructor resolves each view id under the
 * root view, writes eight typed views into the activity's fields, and gives eight views a click
 * listener that calls onViewClicked; those eight views are also kept in private fields. unbind
 * reverses all of this by nulling the activity's fields, removing the listeners and dropping the
 * target, so it can run only once and a second call throws. The constructor runs on the UI thread
 * and must finish before the activity reads any bound field.
 */
package com.priritra.dfmeishi.module.cookboookbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds CookBookBuyActivity's views and routes its clicks to onViewClicked.
 */
public class CookBookBuyActivity_ViewBinding<T extends CookBookBuyActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are gone, which
   * is how unbind detects a second call.
   */
  protected T target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. Each is set in the
   * constructor and nulled in unbind.
   */
  private View view2131362508;

  private View view2131362509;

  private View view2131362510;

  private View view2131362511;

  private View view2131362512;

  private View view2131362515;

  private View view2131362516;

  private View view2131362517;

  @UiThread
  public CookBookBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing from
    // the layout. A layout change that drops the id therefore breaks at bind time, not at the
    // first click.
    view = Utils.findRequiredView(source, R.id.cookbook_chongzhi, "field 'cookbookChongzhi' and method 'onViewClicked'");
    // castView checks the type and fails with the given description if the view found is not an
    // ImageView.
    target.cookbookChongzhi = Utils.castView(view, R.id.cookbook_chongzhi, "field 'cookbookChongzhi'", ImageView.class);
    view2131362508 = view;
    // Every listener funnels into the one onViewClicked, which has to switch on the view id. The
    // debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap on a pay control reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cookbookpay, "field 'cookbookpay' and method 'onViewClicked'");
    target.cookbookpay = Utils.castView(view, R.id.cookbookpay, "field 'cookbookpay'", ImageView.class);
    view2131362509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cookbookpay_RL, "field 'cookbookpayRL' and method 'onViewClicked'");
    target.cookbookpayRL = Utils.castView(view, R.id.cookbookpay_RL, "field 'cookbookpayRL'", RelativeLayout.class);
    view2131362510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cookbookpay_twoRL, "field 'cookbookpayTwoRL' and method 'onViewClicked'");
    target.cookbookpayTwoRL = Utils.castView(view, R.id.cookbookpay_twoRL, "field 'cookbookpayTwoRL'", RelativeLayout.class);
    view2131362511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newpay_cookbook, "field 'newpayCookbook' and method 'onViewClicked'");
    target.newpayCookbook = Utils.castView(view, R.id.newpay_cookbook, "field 'newpayCookbook'", Button.class);
    view2131362512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only displayed, so they get no listener and no private field.
    target.cookbookImg = Utils.findRequiredViewAsType(source, R.id.cookbook_img, "field 'cookbookImg'", ImageView.class);
    target.mineYue = Utils.findRequiredViewAsType(source, R.id.mine_yue, "field 'mineYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huoquhongdou_tv, "field 'huoquhongdouTv' and method 'onViewClicked'");
    target.huoquhongdouTv = Utils.castView(view, R.id.huoquhongdou_tv, "field 'huoquhongdouTv'", TextView.class);
    view2131362515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and twocookbookpay are clickable but not stored on the activity; only their
    // listener is tracked, for unbind.
    view = Utils.findRequiredView(source, R.id.onecookbookpay, "method 'onViewClicked'");
    view2131362516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twocookbookpay, "method 'onViewClicked'");
    view2131362517 = view;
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
    // Bindings can be cleared once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cookbookChongzhi = null;
    target.cookbookpay = null;
    target.cookbookpayRL = null;
    target.cookbookpayTwoRL = null;
    target.newpayCookbook = null;
    target.cookbookImg = null;
    target.mineYue = null;
    target.huoquhongdouTv = null;

    // Removing the listeners drops the anonymous listeners' reference to target, so a retained
    // view tree no longer keeps the activity reachable.
    view2131362508.setOnClickListener(null);
    view2131362508 = null;
    view2131362509.setOnClickListener(null);
    view2131362509 = null;
    view2131362510.setOnClickListener(null);
    view2131362510 = null;
    view2131362511.setOnClickListener(null);
    view2131362511 = null;
    view2131362512.setOnClickListener(null);
    view2131362512 = null;
    view2131362515.setOnClickListener(null);
    view2131362515 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;
    view2131362517.setOnClickListener(null);
    view2131362517 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}

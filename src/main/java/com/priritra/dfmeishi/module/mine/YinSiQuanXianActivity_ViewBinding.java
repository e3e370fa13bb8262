/*
 * Binds YinSiQuanXianActivity's web view, back image, header frame and title fields to views in
 * the given source, and sends clicks on the back image to onViewClicked. unbind reverses this by
 * clearing the fields and the listener, and it can run only once.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class YinSiQuanXianActivity_ViewBinding<T extends YinSiQuanXianActivity> implements Unbinder {
  protected T target;

  private View view2131231241;

  @UiThread
  public YinSiQuanXianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw when an id is missing from source, so a layout that lacks
    // any of these views fails at bind time.
    target.quanxianWebweb = Utils.findRequiredViewAsType(source, R.id.quanxian_webweb, "field 'quanxianWebweb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.heardTitle = Utils.findRequiredViewAsType(source, R.id.heard_title, "field 'heardTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.quanxianWebweb = null;
    target.finishImg = null;
    target.heardFl = null;
    target.heardTitle = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;

    this.target = null;
  }
}

/*
 * Binds and clears MyBuyMagazineActivity's five ButterKnife view fields. The constructor looks up
 * each view by id in the source view and casts it to the field's type. unbind sets those fields
 * and the held target back to null.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEBookPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MyBuyMagazineActivity_ViewBinding<T extends MyBuyMagazineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBuyMagazineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name goes into the error message.
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEBookPage.class);
    target.mybuymagazineSRV = Utils.findRequiredViewAsType(source, R.id.mybuymagazine_SRV, "field 'mybuymagazineSRV'", RecyclerView.class);
    target.wendaPage = Utils.findRequiredViewAsType(source, R.id.wenda_page, "field 'wendaPage'", ViewFlipper.class);
    target.mybuymagazineFl = Utils.findRequiredViewAsType(source, R.id.mybuymagazine_fl, "field 'mybuymagazineFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultLoad = null;
    target.defaultEmpty = null;
    target.mybuymagazineSRV = null;
    target.wendaPage = null;
    target.mybuymagazineFl = null;

    this.target = null;
  }
}

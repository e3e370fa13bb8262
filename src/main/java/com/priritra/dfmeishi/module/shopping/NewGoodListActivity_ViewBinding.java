/*
 * Connects NewGoodListActivity's annotated fields and its click handler to views found inside a
 * given source view, and undoes that in unbind. The constructor throws if a required id is missing
 * or its view has the wrong type. unbind clears the fields and the click listener. It works only
 * once: a second call finds target null and throws.
 */
package com.priritra.dfmeishi.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewGoodListActivity_ViewBinding<T extends NewGoodListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener this binding put on the finish image.
   */
  private View finishImgView;

  @UiThread
  public NewGoodListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    finishImgView = view;
    // The listener forwards clicks to the activity's onViewClicked; the debouncing base class
    // drops clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newGoodsRv = Utils.findRequiredViewAsType(source, R.id.new_goods_rv, "field 'newGoodsRv'", RecyclerView.class);
    target.newgoodslistSl = Utils.findRequiredViewAsType(source, R.id.newgoodslist_sl, "field 'newgoodslistSl'", SwipeRefreshLayout.class);
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.menuvideolistEt = Utils.findRequiredViewAsType(source, R.id.menuvideolist_et, "field 'menuvideolistEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.finishImg = null;
    target.newGoodsRv = null;
    target.newgoodslistSl = null;
    target.heardFl = null;
    target.menuvideolistEt = null;

    // The listener is cleared before the view reference, because the listener closure holds
    // target.
    finishImgView.setOnClickListener(null);
    finishImgView = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding: the constructor finds the CircleImageView with id headportrait_img in
 * source and stores it in the activity's headportraitImg; unbind clears that field and the target,
 * so the activity no longer holds the view.
 */
package com.priritra.dfmeishi.newpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.CircleImageView;

/**
 * Binds MagazineMemberActivity's head portrait.
 */
public class MagazineMemberActivity_ViewBinding<T extends MagazineMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MagazineMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headportraitImg = Utils.findRequiredViewAsType(source, R.id.headportrait_img, "field 'headportraitImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headportraitImg = null;

    this.target = null;
  }
}

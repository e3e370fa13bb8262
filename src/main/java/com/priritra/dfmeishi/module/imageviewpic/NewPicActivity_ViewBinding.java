/*
 * Binds the grid view field of NewPicActivity from its layout and clears that field again on
 * unbind.
 */
package com.priritra.dfmeishi.module.imageviewpic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ScrollGridView;

public class NewPicActivity_ViewBinding<T extends NewPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the layout has no view with that id, or if the view is not a ScrollGridView.
    target.newChooicePicRv = Utils.findRequiredViewAsType(source, R.id.new_chooice_pic_rv, "field 'newChooicePicRv'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newChooicePicRv = null;

    this.target = null;
  }
}

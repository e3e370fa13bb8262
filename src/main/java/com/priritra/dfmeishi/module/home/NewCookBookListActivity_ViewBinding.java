/*
 * Binds the five annotated view fields of NewCookBookListActivity from a source view and clears
 * them again. The constructor looks up each id in source and casts it to the field's type. unbind
 * nulls the same fields and drops the target, so it can run only once.
 */
package com.priritra.dfmeishi.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewCookBookListActivity_ViewBinding<T extends NewCookBookListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewCookBookListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.newbookcooklistRv = Utils.findRequiredViewAsType(source, R.id.newbookcooklist_rv, "field 'newbookcooklistRv'", RecyclerView.class);
    target.newbookcooklistSl = Utils.findRequiredViewAsType(source, R.id.newbookcooklist_sl, "field 'newbookcooklistSl'", SwipeRefreshLayout.class);
    target.menuvideolistEt = Utils.findRequiredViewAsType(source, R.id.menuvideolist_et, "field 'menuvideolistEt'", EditText.class);
    target.menuvideolistBack = Utils.findRequiredViewAsType(source, R.id.menuvideolist_back, "field 'menuvideolistBack'", ImageView.class);
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newbookcooklistRv = null;
    target.newbookcooklistSl = null;
    target.menuvideolistEt = null;
    target.menuvideolistBack = null;
    target.newpostFl = null;

    this.target = null;
  }
}

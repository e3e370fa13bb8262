/*
 * Looks up the four views of a MineMenuFragment by id inside the given root, casts each to its
 * field type and stores it on the fragment; unbind nulls those fields again. Each lookup throws if
 * the id is missing or the view has another type.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MineMenuFragment_ViewBinding<T extends MineMenuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // MineMenuFragment.onViewCreated uses these fields right after binding, so all four must be
    // set before it continues.
    target.mineCaseRv = Utils.findRequiredViewAsType(source, R.id.mine_case_rv, "field 'mineCaseRv'", RecyclerView.class);
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
    target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineCaseRv = null;
    target.defaultLoad = null;
    target.defaultEmpty = null;
    target.kehcengVp = null;

    this.target = null;
  }
}

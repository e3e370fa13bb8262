/*
 * Binds the video list screen's RecyclerView, swipe layout, header frame, back image and search
 * image to a MenuVideoListActivity's fields. Taps on both images go to its onViewClicked, which
 * receives the tapped view. Construction must happen on the UI thread after the layout is
 * inflated. unbind nulls the fields, detaches both listeners and clears the target, and a second
 * call throws.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MenuVideoListActivity_ViewBinding<T extends MenuVideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Held, like searchImgView, only so unbind can remove the click listener it set.
   */
  private View menuvideolistBackView;

  private View searchImgView;

  @UiThread
  public MenuVideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.menuvideolistRv = Utils.findRequiredViewAsType(source, R.id.menuvideolist_rv, "field 'menuvideolistRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menuvideolist_back, "field 'menuvideolistBack' and method 'onViewClicked'");
    target.menuvideolistBack = Utils.castView(view, R.id.menuvideolist_back, "field 'menuvideolistBack'", ImageView.class);
    menuvideolistBackView = view;
    // Passing p0 on lets the shared handler switch on the view id. The debouncing base class
    // ignores taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuvideolistSwl = Utils.findRequiredViewAsType(source, R.id.menuvideolist_swl, "field 'menuvideolistSwl'", SwipeRefreshLayout.class);
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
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
    // The target doubles as a flag: null means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuvideolistRv = null;
    target.menuvideolistBack = null;
    target.menuvideolistSwl = null;
    target.newpostFl = null;
    target.searchImg = null;

    // Listeners are detached from the kept views after the fields are cleared, so no tap can reach
    // the released activity.
    menuvideolistBackView.setOnClickListener(null);
    menuvideolistBackView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;

    this.target = null;
  }
}

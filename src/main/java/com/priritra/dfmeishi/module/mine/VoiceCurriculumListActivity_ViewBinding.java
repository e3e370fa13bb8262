/*
 * Binds the activity's views by id and wires the finish view's click to onViewClicked. The
 * constructor looks up each required view and fails, naming the quoted field, when a view is
 * missing or has the wrong type. unbind nulls those fields, detaches the click listener and clears
 * target.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;
import com.priritra.dfmeishi.widiget.DefaultYuYinPage;

public class VoiceCurriculumListActivity_ViewBinding<T extends VoiceCurriculumListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the finish view so that unbind can remove the listener set on it.
   */
  private View view2131231239;

  @UiThread
  public VoiceCurriculumListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.voiceListRv = Utils.findRequiredViewAsType(source, R.id.voice_list_rv, "field 'voiceListRv'", RecyclerView.class);
    target.newbookcooklistSl = Utils.findRequiredViewAsType(source, R.id.newbookcooklist_sl, "field 'newbookcooklistSl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RelativeLayout.class);
    view2131231239 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultYuYinPage.class);
    target.wendaPage = Utils.findRequiredViewAsType(source, R.id.wenda_page, "field 'wendaPage'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voiceListRv = null;
    target.newbookcooklistSl = null;
    target.finish = null;
    target.defaultLoad = null;
    target.defaultEmpty = null;
    target.wendaPage = null;

    view2131231239.setOnClickListener(null);
    view2131231239 = null;

    this.target = null;
  }
}

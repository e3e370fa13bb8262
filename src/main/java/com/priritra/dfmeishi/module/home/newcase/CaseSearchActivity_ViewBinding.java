/*
 * Connects CaseSearchActivity's view fields to the views in its layout and routes clicks on the
 * search label, the clear icon and the close icon to its onViewClicked. The constructor looks up
 * each id under the given root view. unbind later nulls every field and detaches the three
 * listeners, and it may run only once per binding.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class CaseSearchActivity_ViewBinding<T extends CaseSearchActivity> implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; unbind sets it to null to mark the binding as
   * cleared.
   */
  protected T target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields have been nulled.
   */
  private View view2131232403;

  private View view2131231029;

  private View view2131231086;

  @UiThread
  public CaseSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops one of these ids fails as soon as the views are bound.
    target.bookSearchEt = Utils.findRequiredViewAsType(source, R.id.book_search_et, "field 'bookSearchEt'", EditText.class);
    target.lishiRv = Utils.findRequiredViewAsType(source, R.id.lishi_rv, "field 'lishiRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sousuo_tv, "field 'sousuoTv' and method 'onViewClicked'");
    target.sousuoTv = Utils.castView(view, R.id.sousuo_tv, "field 'sousuoTv'", TextView.class);
    view2131232403 = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each clickable view passes itself to the same onViewClicked, which branches on the view
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_img, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clear_img, "field 'clearImg'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchListRv = Utils.findRequiredViewAsType(source, R.id.search_list_rv, "field 'searchListRv'", RecyclerView.class);
    target.lishiRl = Utils.findRequiredViewAsType(source, R.id.lishi_rl, "field 'lishiRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
    target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookSearchEt = null;
    target.lishiRv = null;
    target.sousuoTv = null;
    target.clearImg = null;
    target.searchListRv = null;
    target.lishiRl = null;
    target.curriculumFinish = null;
    target.headFl = null;
    target.defaultLoad = null;
    target.defaultEmpty = null;
    target.kehcengVp = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131232403.setOnClickListener(null);
    view2131232403 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}

/*
 * Connects the BookSearchActivity fields to the views with matching ids under a source view, and
 * routes clicks on sousuoTv, clearImg and curriculumFinish to its onViewClicked. The constructor
 * fills every field at once, and unbind reverses this by nulling each field and detaching the
 * three listeners. A second unbind throws IllegalStateException, because target is already null.
 */
package com.priritra.dfmeishi.module.booksearch;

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

public class BookSearchActivity_ViewBinding<T extends BookSearchActivity> implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the binding as cleared.
   */
  protected T target;

  /**
   * view2131232403, view2131231029 and view2131231086 keep the three clickable views so that
   * unbind can remove their listeners.
   */
  private View view2131232403;

  private View view2131231029;

  private View view2131231086;

  @UiThread
  public BookSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the quoted field in the message.
    target.bookSearchEt = Utils.findRequiredViewAsType(source, R.id.book_search_et, "field 'bookSearchEt'", EditText.class);
    target.lishiRv = Utils.findRequiredViewAsType(source, R.id.lishi_rv, "field 'lishiRv'", RecyclerView.class);
    // findRequiredView and castView are separate calls here because the same view also needs a
    // click listener.
    view = Utils.findRequiredView(source, R.id.sousuo_tv, "field 'sousuoTv' and method 'onViewClicked'");
    target.sousuoTv = Utils.castView(view, R.id.sousuo_tv, "field 'sousuoTv'", TextView.class);
    view2131232403 = view;
    // DebouncingOnClickListener drops clicks that follow one another in rapid succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_img, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clear_img, "field 'clearImg'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchListRv = Utils.findRequiredViewAsType(source, R.id.search_list_rv, "field 'searchListRv'", RecyclerView.class);
    target.lishiRl = Utils.findRequiredViewAsType(source, R.id.lishi_rl, "field 'lishiRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
    target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Clearing the listeners removes the reference from each view back to the target activity.
    view2131232403.setOnClickListener(null);
    view2131232403 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;

    this.target = null;
  }
}

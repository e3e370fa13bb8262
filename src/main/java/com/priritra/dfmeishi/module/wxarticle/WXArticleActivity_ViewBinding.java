/*
 * Binds the article activity's views. The constructor finds each required view by id in `source`,
 * casts it and stores it in the matching activity field. It also wires the back button's click to
 * onViewClicked. unbind reverses this: it nulls every field, removes the click listener and drops
 * the target. Calling unbind a second time throws.
 */
package com.priritra.dfmeishi.module.wxarticle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class WXArticleActivity_ViewBinding<T extends WXArticleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can still remove its listener after the target's field
   * has been nulled.
   */
  private View view2131231239;

  @UiThread
  public WXArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RelativeLayout.class);
    view2131231239 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.zhuantiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanti_title, "field 'zhuantiTitle'", TextView.class);
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.articleRv = Utils.findRequiredViewAsType(source, R.id.article_rv, "field 'articleRv'", RecyclerView.class);
    target.articleSrl = Utils.findRequiredViewAsType(source, R.id.article_srl, "field 'articleSrl'", SwipeRefreshLayout.class);
    target.wxbookEt = Utils.findRequiredViewAsType(source, R.id.wxbook_et, "field 'wxbookEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is set to null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.zhuantiTitle = null;
    target.headFl = null;
    target.articleRv = null;
    target.articleSrl = null;
    target.wxbookEt = null;

    view2131231239.setOnClickListener(null);
    view2131231239 = null;

    this.target = null;
  }
}

/*
 * Binds the views of an inflated layout to fields of a NewCaseActivity, and sends clicks on the
 * close image and the search text to its onViewClicked. The constructor finds each view by id and
 * fails when a required one is missing. It keeps the two clickable views in its own fields so that
 * unbind can detach their listeners. unbind then clears every field and the target, so a second
 * call throws.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.NoScrollViewPager;

public class NewCaseActivity_ViewBinding<T extends NewCaseActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; the guard at the top of unbind checks this to detect a
   * repeated call.
   */
  protected T target;

  private View view2131231241;

  private View view2131231990;

  @UiThread
  public NewCaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newCaseTl = Utils.findRequiredViewAsType(source, R.id.new_case_tl, "field 'newCaseTl'", TabLayout.class);
    target.newCaseCvp = Utils.findRequiredViewAsType(source, R.id.new_case_cvp, "field 'newCaseCvp'", NoScrollViewPager.class);
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_casesearch_tv, "field 'newCasesearchTv' and method 'onViewClicked'");
    target.newCasesearchTv = Utils.castView(view, R.id.new_casesearch_tv, "field 'newCasesearchTv'", TextView.class);
    view2131231990 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newCaseTl = null;
    target.newCaseCvp = null;
    target.heardFl = null;
    target.finishImg = null;
    target.newCasesearchTv = null;

    // The listeners reference target, so they are removed before the views are dropped.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231990.setOnClickListener(null);
    view2131231990 = null;

    this.target = null;
  }
}

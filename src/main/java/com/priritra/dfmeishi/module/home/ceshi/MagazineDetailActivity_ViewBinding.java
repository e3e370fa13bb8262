/*
 * Binds MagazineDetailActivity's views from its layout and routes clicks on the next, previous and
 * finish views to onViewClicked. The constructor looks up each required view and fails if one is
 * missing. It keeps the three clickable views so that unbind can clear their listeners. unbind
 * then nulls every bound field, and it may run only once.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MagazineDetailActivity_ViewBinding<T extends MagazineDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept for unbind: view2131231241 holds finish_img, view2131232189 holds
   * previouspage_btn and view2131232116 holds nextpage_btn.
   */
  private View view2131231241;

  private View view2131232189;

  private View view2131232116;

  @UiThread
  public MagazineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magazinedetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.magazinedetail_recyclerview, "field 'magazinedetailRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextpage_btn, "field 'nextpageBtn' and method 'onViewClicked'");
    target.nextpageBtn = Utils.castView(view, R.id.nextpage_btn, "field 'nextpageBtn'", Button.class);
    view2131232116 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previouspage_btn, "field 'previouspageBtn' and method 'onViewClicked'");
    target.previouspageBtn = Utils.castView(view, R.id.previouspage_btn, "field 'previouspageBtn'", Button.class);
    view2131232189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pagetitleTv = Utils.findRequiredViewAsType(source, R.id.pagetitle_tv, "field 'pagetitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magazinedetailRecyclerview = null;
    target.nextpageBtn = null;
    target.previouspageBtn = null;
    target.pagetitleTv = null;
    target.finishImg = null;
    target.heardFl = null;

    view2131232116.setOnClickListener(null);
    view2131232116 = null;
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;

    this.target = null;
  }
}

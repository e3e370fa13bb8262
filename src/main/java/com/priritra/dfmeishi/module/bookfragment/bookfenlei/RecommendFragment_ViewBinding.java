/*
 * Connects RecommendFragment's annotated view fields to the inflated layout and routes clicks to
 * its onViewClicked. The constructor does the lookups and unbind undoes them. Three views are only
 * looked up, while six are looked up, cast, kept in private fields and given a debouncing click
 * listener. unbind nulls every field it set on the target, detaches those six listeners and drops
 * the target, so a second unbind call throws.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there detects repeated unbinding.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view so that unbind can remove the listener
   * installed on it.
   */
  private View view2131232240;

  private View view2131232236;

  private View view2131232232;

  private View view2131232233;

  private View view2131232231;

  private View view2131232234;

  @UiThread
  public RecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or its view has
    // another type, so the layout must contain all of these views.
    target.recommenddMv = Utils.findRequiredViewAsType(source, R.id.recommendd_mv, "field 'recommenddMv'", MarqueeView.class);
    target.recommenddHotrecyclerview = Utils.findRequiredViewAsType(source, R.id.recommendd_hotrecyclerview, "field 'recommenddHotrecyclerview'", RecyclerView.class);
    target.recommenddGuanlirecyclerview = Utils.findRequiredViewAsType(source, R.id.recommendd_guanlirecyclerview, "field 'recommenddGuanlirecyclerview'", RecyclerView.class);
    // Looked up as a plain View first, because the same reference both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.recommendd_search_btn, "field 'recommenddSearchBtn' and method 'onViewClicked'");
    target.recommenddSearchBtn = Utils.castView(view, R.id.recommendd_search_btn, "field 'recommenddSearchBtn'", TextView.class);
    view2131232240 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click passes the clicked
    // view to onViewClicked, whose switch tells the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendd_hotmore, "field 'recommenddHotmore' and method 'onViewClicked'");
    target.recommenddHotmore = Utils.castView(view, R.id.recommendd_hotmore, "field 'recommenddHotmore'", TextView.class);
    view2131232236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_fragment_openvip, "field 'recommendFragmentOpenvip' and method 'onViewClicked'");
    target.recommendFragmentOpenvip = Utils.castView(view, R.id.recommend_fragment_openvip, "field 'recommendFragmentOpenvip'", ImageView.class);
    view2131232232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_fragment_yishujia, "field 'recommendFragmentYishujia' and method 'onViewClicked'");
    target.recommendFragmentYishujia = Utils.castView(view, R.id.recommend_fragment_yishujia, "field 'recommendFragmentYishujia'", LinearLayout.class);
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_fragment_jiangzhi, "field 'recommendFragmentJiangzhi' and method 'onViewClicked'");
    target.recommendFragmentJiangzhi = Utils.castView(view, R.id.recommend_fragment_jiangzhi, "field 'recommendFragmentJiangzhi'", LinearLayout.class);
    view2131232231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendd_guanlimore, "field 'recommenddGuanlimore' and method 'onViewClicked'");
    target.recommenddGuanlimore = Utils.castView(view, R.id.recommendd_guanlimore, "field 'recommenddGuanlimore'", TextView.class);
    view2131232234 = view;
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
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled, so the fragment stops referencing views of the
    // destroyed layout.
    target.recommenddMv = null;
    target.recommenddHotrecyclerview = null;
    target.recommenddGuanlirecyclerview = null;
    target.recommenddSearchBtn = null;
    target.recommenddHotmore = null;
    target.recommendFragmentOpenvip = null;
    target.recommendFragmentYishujia = null;
    target.recommendFragmentJiangzhi = null;
    target.recommenddGuanlimore = null;

    // Clears each listener so the views no longer hold the anonymous listeners that point back to
    // the fragment.
    view2131232240.setOnClickListener(null);
    view2131232240 = null;
    view2131232236.setOnClickListener(null);
    view2131232236 = null;
    view2131232232.setOnClickListener(null);
    view2131232232 = null;
    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131232231.setOnClickListener(null);
    view2131232231 = null;
    view2131232234.setOnClickListener(null);
    view2131232234 = null;

    // Clearing target last makes the check at the top fail on any later call.
    this.target = null;
  }
}

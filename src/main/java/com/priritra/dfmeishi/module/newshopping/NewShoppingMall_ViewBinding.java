/*
 * Wires a NewShoppingMall screen to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id in source and stores it on the target's fields. It routes
 * nine clickable views to the single target.onViewClicked handler. unbind must come after
 * construction: it clears every target field, detaches the nine click listeners and drops target,
 * so a second unbind throws IllegalStateException. The private View fields let unbind reach the
 * clickable views after the target's own fields have been nulled.
 */
package com.priritra.dfmeishi.module.newshopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.youth.banner.Banner;

public class NewShoppingMall_ViewBinding<T extends NewShoppingMall> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Raw references to each clickable view, kept apart from the target's typed fields so unbind can
   * still remove their listeners; each is assigned once in the constructor.
   */
  private View homeOneView;

  private View homeTwoView;

  private View homeThreeView;

  private View homeFourView;

  private View homeFiveView;

  private View newmallSearchImgView;

  private View newmallAdvertisementImgView;

  private View newmallShangxinImgView;

  private View gouwucheImgView;

  /**
   * Each findRequired call throws if the id is absent from source, and the quoted description
   * names the field and method in that error. castView also fails when the found view is not of
   * the given class, so changing any of these ids or view types in the layout breaks construction.
   */
  @UiThread
  public NewShoppingMall_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because the same object is needed for the typed cast, the
    // saved reference and the listener.
    View view;
    target.newshoppingmallBanner = Utils.findRequiredViewAsType(source, R.id.newshoppingmall_banner, "field 'newshoppingmallBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.home_one, "field 'homeOne' and method 'onViewClicked'");
    target.homeOne = Utils.castView(view, R.id.home_one, "field 'homeOne'", RadioButton.class);
    homeOneView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, then
    // forwards to doClick. Every clickable view here calls the same target.onViewClicked, so the
    // passed view is the only thing that says which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_two, "field 'homeTwo' and method 'onViewClicked'");
    target.homeTwo = Utils.castView(view, R.id.home_two, "field 'homeTwo'", RadioButton.class);
    homeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_three, "field 'homeThree' and method 'onViewClicked'");
    target.homeThree = Utils.castView(view, R.id.home_three, "field 'homeThree'", RadioButton.class);
    homeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_four, "field 'homeFour' and method 'onViewClicked'");
    target.homeFour = Utils.castView(view, R.id.home_four, "field 'homeFour'", RadioButton.class);
    homeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_five, "field 'homeFive' and method 'onViewClicked'");
    target.homeFive = Utils.castView(view, R.id.home_five, "field 'homeFive'", RadioButton.class);
    homeFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.homeTiYanCommodityTv = Utils.findRequiredViewAsType(source, R.id.home_TiYanCommodity_tv, "field 'homeTiYanCommodityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newmall_search_img, "field 'newmallSearchImg' and method 'onViewClicked'");
    target.newmallSearchImg = Utils.castView(view, R.id.newmall_search_img, "field 'newmallSearchImg'", RelativeLayout.class);
    newmallSearchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newmallRv = Utils.findRequiredViewAsType(source, R.id.newmall_rv, "field 'newmallRv'", RecyclerView.class);
    target.newmallNewrv = Utils.findRequiredViewAsType(source, R.id.newmall_newrv, "field 'newmallNewrv'", RecyclerView.class);
    target.newmallSrl = Utils.findRequiredViewAsType(source, R.id.newmall_srl, "field 'newmallSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.newmall_advertisement_img, "field 'newmallAdvertisementImg' and method 'onViewClicked'");
    target.newmallAdvertisementImg = Utils.castView(view, R.id.newmall_advertisement_img, "field 'newmallAdvertisementImg'", ImageView.class);
    newmallAdvertisementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newmall_shangxin_img, "field 'newmallShangxinImg' and method 'onViewClicked'");
    target.newmallShangxinImg = Utils.castView(view, R.id.newmall_shangxin_img, "field 'newmallShangxinImg'", ImageView.class);
    newmallShangxinImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newshoppingOptimizationRv = Utils.findRequiredViewAsType(source, R.id.newshopping_optimization_rv, "field 'newshoppingOptimizationRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gouwuche_img, "field 'gouwucheImg' and method 'onViewClicked'");
    target.gouwucheImg = Utils.castView(view, R.id.gouwuche_img, "field 'gouwucheImg'", ImageView.class);
    gouwucheImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and checking it makes unbind one-shot: a second call finds null and
    // throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released even while the target object itself
    // lives on.
    target.newshoppingmallBanner = null;
    target.homeOne = null;
    target.homeTwo = null;
    target.homeThree = null;
    target.homeFour = null;
    target.homeFive = null;
    target.homeTiYanCommodityTv = null;
    target.newmallSearchImg = null;
    target.newmallRv = null;
    target.newmallNewrv = null;
    target.newmallSrl = null;
    target.newmallAdvertisementImg = null;
    target.newmallShangxinImg = null;
    target.newshoppingOptimizationRv = null;
    target.gouwucheImg = null;
    target.heardFl = null;

    // The anonymous listeners hold target, so they are removed through the saved references.
    // Otherwise a view outliving the binding would keep calling onViewClicked and keep target
    // reachable.
    homeOneView.setOnClickListener(null);
    homeOneView = null;
    homeTwoView.setOnClickListener(null);
    homeTwoView = null;
    homeThreeView.setOnClickListener(null);
    homeThreeView = null;
    homeFourView.setOnClickListener(null);
    homeFourView = null;
    homeFiveView.setOnClickListener(null);
    homeFiveView = null;
    newmallSearchImgView.setOnClickListener(null);
    newmallSearchImgView = null;
    newmallAdvertisementImgView.setOnClickListener(null);
    newmallAdvertisementImgView = null;
    newmallShangxinImgView.setOnClickListener(null);
    newmallShangxinImgView = null;
    gouwucheImgView.setOnClickListener(null);
    gouwucheImgView = null;

    // Cleared last; any later unbind call hits the null check above and throws.
    this.target = null;
  }
}

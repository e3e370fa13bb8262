/*
 * Butter Knife binder for MemberCenterActivity. The constructor finds each id under source, casts
 * it to its widget type and assigns it to the target. Seven ImageViews, the six minevip_open*
 * views and member_center_finish, also get a debouncing listener that passes the tapped view to
 * target.onViewClicked, so that method must tell them apart by id. The other seventeen views,
 * including the SwipeRefreshLayout, are only assigned. unbind clears all twenty-four target
 * fields, detaches the seven listeners through private copies of the views, then nulls target, so
 * it works exactly once.
 */
package com.priritra.dfmeishi.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  /**
   * This field is nulled last in unbind, and the null check there depends on that.
   */
  protected T target;

  /**
   * Private copies of the seven clickable views; unbind removes listeners through these rather
   * than the target's fields, so clearing the target's fields first does not matter.
   */
  private View minevipOpenyearView;

  private View minevipOpenmonthView;

  private View minevipOpenfiveView;

  private View minevipOpenredView;

  private View minevipOpenyellowView;

  private View minevipOpenzhengdingView;

  private View memberCenterFinishView;

  /**
   * Runs after the layout is inflated under source. An id missing from that layout makes
   * findRequiredView throw with the quoted field description, and a view of another class makes
   * the cast throw, so renaming or retyping an id in the XML must be matched by the activity's
   * field types.
   */
  @UiThread
  public MemberCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.memberCenterImg = Utils.findRequiredViewAsType(source, R.id.member_center_img, "field 'memberCenterImg'", ImageView.class);
    target.memberCenterName = Utils.findRequiredViewAsType(source, R.id.member_center_name, "field 'memberCenterName'", TextView.class);
    target.memberCenterZhongji = Utils.findRequiredViewAsType(source, R.id.member_center_zhongji, "field 'memberCenterZhongji'", ImageView.class);
    target.memberCenterZhongjiendtime = Utils.findRequiredViewAsType(source, R.id.member_center_zhongjiendtime, "field 'memberCenterZhongjiendtime'", TextView.class);
    // Each clickable view is found with findRequiredView, cast, stored privately and then given
    // its listener; view is reused, so the private assignment must happen before the next lookup.
    view = Utils.findRequiredView(source, R.id.minevip_openyear, "field 'minevipOpenyear' and method 'onViewClicked'");
    target.minevipOpenyear = Utils.castView(view, R.id.minevip_openyear, "field 'minevipOpenyear'", ImageView.class);
    minevipOpenyearView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances, so a tap on any
    // of these views is ignored if it arrives before the main thread re-enables clicks after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minevip_openmonth, "field 'minevipOpenmonth' and method 'onViewClicked'");
    target.minevipOpenmonth = Utils.castView(view, R.id.minevip_openmonth, "field 'minevipOpenmonth'", ImageView.class);
    minevipOpenmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call; they
    // need no private copy because no listener is set on them.
    target.mineVipZhongji = Utils.findRequiredViewAsType(source, R.id.mine_vip_zhongji, "field 'mineVipZhongji'", ImageView.class);
    target.memberCenterNiankaendtime = Utils.findRequiredViewAsType(source, R.id.member_center_niankaendtime, "field 'memberCenterNiankaendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minevip_openfive, "field 'minevipOpenfive' and method 'onViewClicked'");
    target.minevipOpenfive = Utils.castView(view, R.id.minevip_openfive, "field 'minevipOpenfive'", ImageView.class);
    minevipOpenfiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberCenterHuangkan = Utils.findRequiredViewAsType(source, R.id.member_center_huangkan, "field 'memberCenterHuangkan'", ImageView.class);
    target.memberCenterHuangkanendtime = Utils.findRequiredViewAsType(source, R.id.member_center_huangkanendtime, "field 'memberCenterHuangkanendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minevip_openyellow, "field 'minevipOpenyellow' and method 'onViewClicked'");
    target.minevipOpenyellow = Utils.castView(view, R.id.minevip_openyellow, "field 'minevipOpenyellow'", ImageView.class);
    minevipOpenyellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberCenterHongkan = Utils.findRequiredViewAsType(source, R.id.member_center_hongkan, "field 'memberCenterHongkan'", ImageView.class);
    target.memberCenterHongkanendtime = Utils.findRequiredViewAsType(source, R.id.member_center_hongkanendtime, "field 'memberCenterHongkanendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minevip_openred, "field 'minevipOpenred' and method 'onViewClicked'");
    target.minevipOpenred = Utils.castView(view, R.id.minevip_openred, "field 'minevipOpenred'", ImageView.class);
    minevipOpenredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineVipHongkan = Utils.findRequiredViewAsType(source, R.id.mine_vip_hongkan, "field 'mineVipHongkan'", ImageView.class);
    target.memberCenterZhengding = Utils.findRequiredViewAsType(source, R.id.member_center_zhengding, "field 'memberCenterZhengding'", ImageView.class);
    target.memberCenterZhengdingendtime = Utils.findRequiredViewAsType(source, R.id.member_center_zhengdingendtime, "field 'memberCenterZhengdingendtime'", TextView.class);
    // This binder sets no refresh listener on the SwipeRefreshLayout; it only assigns the view.
    target.memberCenterSrl = Utils.findRequiredViewAsType(source, R.id.member_center_srl, "field 'memberCenterSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.minevip_openzhengding, "field 'minevipOpenzhengding' and method 'onViewClicked'");
    target.minevipOpenzhengding = Utils.castView(view, R.id.minevip_openzhengding, "field 'minevipOpenzhengding'", ImageView.class);
    minevipOpenzhengdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberCenterNinaka = Utils.findRequiredViewAsType(source, R.id.member_center_ninaka, "field 'memberCenterNinaka'", ImageView.class);
    target.memberCenterYueka = Utils.findRequiredViewAsType(source, R.id.member_center_yueka, "field 'memberCenterYueka'", ImageView.class);
    target.memberCenterYuekaendtime = Utils.findRequiredViewAsType(source, R.id.member_center_yuekaendtime, "field 'memberCenterYuekaendtime'", TextView.class);
    // member_center_finish goes to the same onViewClicked as the six minevip_open* views, and only
    // its id distinguishes it.
    view = Utils.findRequiredView(source, R.id.member_center_finish, "field 'memberCenterFinish' and method 'onViewClicked'");
    target.memberCenterFinish = Utils.castView(view, R.id.member_center_finish, "field 'memberCenterFinish'", ImageView.class);
    memberCenterFinishView = view;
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
    // Throws on a second call, before the private view fields, which are null by then, could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-four target fields are cleared, so the activity no longer points at its old view
    // tree.
    target.memberCenterImg = null;
    target.memberCenterName = null;
    target.memberCenterZhongji = null;
    target.memberCenterZhongjiendtime = null;
    target.minevipOpenyear = null;
    target.minevipOpenmonth = null;
    target.mineVipZhongji = null;
    target.memberCenterNiankaendtime = null;
    target.minevipOpenfive = null;
    target.memberCenterHuangkan = null;
    target.memberCenterHuangkanendtime = null;
    target.minevipOpenyellow = null;
    target.memberCenterHongkan = null;
    target.memberCenterHongkanendtime = null;
    target.minevipOpenred = null;
    target.mineVipHongkan = null;
    target.memberCenterZhengding = null;
    target.memberCenterZhengdingendtime = null;
    target.memberCenterSrl = null;
    target.minevipOpenzhengding = null;
    target.memberCenterNinaka = null;
    target.memberCenterYueka = null;
    target.memberCenterYuekaendtime = null;
    target.memberCenterFinish = null;

    // Clearing each listener drops the anonymous class that captured target, so the views stop
    // referencing the activity.
    minevipOpenyearView.setOnClickListener(null);
    minevipOpenyearView = null;
    minevipOpenmonthView.setOnClickListener(null);
    minevipOpenmonthView = null;
    minevipOpenfiveView.setOnClickListener(null);
    minevipOpenfiveView = null;
    minevipOpenredView.setOnClickListener(null);
    minevipOpenredView = null;
    minevipOpenyellowView.setOnClickListener(null);
    minevipOpenyellowView = null;
    minevipOpenzhengdingView.setOnClickListener(null);
    minevipOpenzhengdingView = null;
    memberCenterFinishView.setOnClickListener(null);
    memberCenterFinishView = null;

    this.target = null;
  }
}

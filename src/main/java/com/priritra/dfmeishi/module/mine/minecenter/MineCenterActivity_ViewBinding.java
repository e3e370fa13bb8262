/*
 * Binds the views of a MineCenterActivity's layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked; unbind later reverses all of this. The constructor finds each
 * view by id inside the given source view, casts it to the field's type and stores it on the
 * target. The four clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind must follow the constructor, runs on the UI thread, and a second call throws.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class MineCenterActivity_ViewBinding<T extends MineCenterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here as well as on the target because unbind nulls the target's
   * fields first and still needs these views to remove their listeners.
   */
  private View view2131231241;

  private View view2131232364;

  private View view2131232134;

  private View view2131231796;

  @UiThread
  public MineCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description string names the
    // field and method in that error; castView then throws if the view is not the requested class.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", RelativeLayout.class);
    view2131231241 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked and pass the clicked view, so the
        // activity tells the controls apart from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    view2131232364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; the layout must contain every
    // one of these ids with the matching type, or construction throws here.
    target.touxiangImg = Utils.findRequiredViewAsType(source, R.id.touxiang_img, "field 'touxiangImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.yishujiaImg = Utils.findRequiredViewAsType(source, R.id.yishujia_img, "field 'yishujiaImg'", ImageView.class);
    target.yishujiaTv = Utils.findRequiredViewAsType(source, R.id.yishujia_tv, "field 'yishujiaTv'", TextView.class);
    target.shenfenTv = Utils.findRequiredViewAsType(source, R.id.shenfen_tv, "field 'shenfenTv'", TextView.class);
    target.huiyuanlogoImg = Utils.findRequiredViewAsType(source, R.id.huiyuanlogo_img, "field 'huiyuanlogoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.openvip_img, "field 'openvipImg' and method 'onViewClicked'");
    target.openvipImg = Utils.castView(view, R.id.openvip_img, "field 'openvipImg'", ImageView.class);
    view2131232134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weikaitongRl = Utils.findRequiredViewAsType(source, R.id.weikaitong_rl, "field 'weikaitongRl'", RelativeLayout.class);
    target.quanyiTv = Utils.findRequiredViewAsType(source, R.id.quanyi_tv, "field 'quanyiTv'", TextView.class);
    target.viptimeTv = Utils.findRequiredViewAsType(source, R.id.viptime_tv, "field 'viptimeTv'", TextView.class);
    target.qunyineirongTv = Utils.findRequiredViewAsType(source, R.id.qunyineirong_tv, "field 'qunyineirongTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lookvip_tv, "field 'lookvipTv' and method 'onViewClicked'");
    target.lookvipTv = Utils.castView(view, R.id.lookvip_tv, "field 'lookvipTv'", TextView.class);
    view2131231796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipTrueRl = Utils.findRequiredViewAsType(source, R.id.vip_true_rl, "field 'vipTrueRl'", RelativeLayout.class);
    target.mineRl = Utils.findRequiredViewAsType(source, R.id.mine_rl, "field 'mineRl'", RelativeLayout.class);
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.fabuTl = Utils.findRequiredViewAsType(source, R.id.fabu_tl, "field 'fabuTl'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.fabuCvp = Utils.findRequiredViewAsType(source, R.id.fabu_cvp, "field 'fabuCvp'", ViewPager.class);
    target.jianjieTv = Utils.findRequiredViewAsType(source, R.id.jianjie_tv, "field 'jianjieTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the method null this.target at the end while still
    // clearing the activity's fields.
    T target = this.target;
    // A null target means unbind has already run, so the second call fails instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references into the view tree, so none of
    // these views can be used after unbind.
    target.finishImg = null;
    target.shareImg = null;
    target.touxiangImg = null;
    target.nameTv = null;
    target.yishujiaImg = null;
    target.yishujiaTv = null;
    target.shenfenTv = null;
    target.huiyuanlogoImg = null;
    target.openvipImg = null;
    target.weikaitongRl = null;
    target.quanyiTv = null;
    target.viptimeTv = null;
    target.qunyineirongTv = null;
    target.lookvipTv = null;
    target.vipTrueRl = null;
    target.mineRl = null;
    target.headFl = null;
    target.fabuTl = null;
    target.appBar = null;
    target.fabuCvp = null;
    target.jianjieTv = null;

    // Each anonymous listener captures the target, so removing it breaks the link from the view
    // back to the activity.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131232364.setOnClickListener(null);
    view2131232364 = null;
    view2131232134.setOnClickListener(null);
    view2131232134 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;

    // Cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}

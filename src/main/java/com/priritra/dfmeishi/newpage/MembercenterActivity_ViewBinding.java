/*
 * Connects a MembercenterActivity's @BindView fields to views in a given root view and later
 * clears them. The constructor looks up each id with Utils.findRequiredViewAsType. unbind then
 * sets the same thirteen fields back to null before dropping the target. vipcenter, imageViews and
 * pagerWidth are never touched here.
 */
package com.priritra.dfmeishi.newpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Holds the activity between construction and unbind; a null value afterwards marks the bindings
 * as cleared.
 */
public class MembercenterActivity_ViewBinding<T extends MembercenterActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup expects a view of the stated class under that id in source, and the quoted string
   * names the field being bound.
   */
  @UiThread
  public MembercenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.membercenterVp = Utils.findRequiredViewAsType(source, R.id.membercenter_vp, "field 'membercenterVp'", ViewPager.class);
    target.activityMembercenter = Utils.findRequiredViewAsType(source, R.id.activity_membercenter, "field 'activityMembercenter'", LinearLayout.class);
    target.memberCookimg = Utils.findRequiredViewAsType(source, R.id.member_cookimg, "field 'memberCookimg'", ImageView.class);
    target.memberIconimg = Utils.findRequiredViewAsType(source, R.id.member_iconimg, "field 'memberIconimg'", ImageView.class);
    target.discountImg = Utils.findRequiredViewAsType(source, R.id.discount_img, "field 'discountImg'", ImageView.class);
    target.freeadmissionImg = Utils.findRequiredViewAsType(source, R.id.freeadmission_img, "field 'freeadmissionImg'", ImageView.class);
    target.freeadmissionImgq = Utils.findRequiredViewAsType(source, R.id.freeadmission_imgq, "field 'freeadmissionImgq'", ImageView.class);
    target.singinImg = Utils.findRequiredViewAsType(source, R.id.singin_img, "field 'singinImg'", ImageView.class);
    target.discountcookTv = Utils.findRequiredViewAsType(source, R.id.discountcook_tv, "field 'discountcookTv'", TextView.class);
    target.signinTv = Utils.findRequiredViewAsType(source, R.id.signin_tv, "field 'signinTv'", TextView.class);
    target.freeadmissionTv = Utils.findRequiredViewAsType(source, R.id.freeadmission_tv, "field 'freeadmissionTv'", TextView.class);
    target.freeadmissionTvq = Utils.findRequiredViewAsType(source, R.id.freeadmission_tvq, "field 'freeadmissionTvq'", TextView.class);
    target.memberHeadimg = Utils.findRequiredViewAsType(source, R.id.member_headimg, "field 'memberHeadimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.membercenterVp = null;
    target.activityMembercenter = null;
    target.memberCookimg = null;
    target.memberIconimg = null;
    target.discountImg = null;
    target.freeadmissionImg = null;
    target.freeadmissionImgq = null;
    target.singinImg = null;
    target.discountcookTv = null;
    target.signinTv = null;
    target.freeadmissionTv = null;
    target.freeadmissionTvq = null;
    target.memberHeadimg = null;

    // Dropped last, after the fields are cleared, so the check above catches any later call.
    this.target = null;
  }
}

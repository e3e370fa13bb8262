/*
 * Connects KeChengDetailActivity's annotated view fields and click handler to the inflated layout,
 * then undoes that. The constructor looks up each view by id and casts it to the field's type. For
 * five clickable views it installs a listener that forwards to onViewClicked. unbind clears the
 * fields and those listeners and can succeed only once.
 */
package com.priritra.dfmeishi.module.newcanyinrendu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Holds the target and the five click views so unbind can detach the same listeners it attached.
 */
public class KeChengDetailActivity_ViewBinding<T extends KeChengDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only so unbind can remove this view's listener, and likewise for the four fields below.
   */
  private View curriculumFinishClickView;

  private View kechengBottomImgClickView;

  private View kechengBottomDanbenImgClickView;

  private View kechengBottomOpenImgClickView;

  private View kechengBottomMianfeiimgClickView;

  @UiThread
  public KeChengDetailActivity_ViewBinding(final T target, View source) {
    // Runs on the UI thread when the activity calls ButterKnife.bind in onCreate, so the fields
    // are set before onCreate uses kechengSrl and headFl.
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    curriculumFinishClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call; a layout view of another type
    // fails here.
    target.kechengImg = Utils.findRequiredViewAsType(source, R.id.kecheng_img, "field 'kechengImg'", ImageView.class);
    target.kechengName = Utils.findRequiredViewAsType(source, R.id.kecheng_name, "field 'kechengName'", TextView.class);
    target.kechengJianjie = Utils.findRequiredViewAsType(source, R.id.kecheng_jianjie, "field 'kechengJianjie'", TextView.class);
    target.kechengNeirong = Utils.findRequiredViewAsType(source, R.id.kecheng_neirong, "field 'kechengNeirong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kecheng_bottom_img, "field 'kechengBottomImg' and method 'onViewClicked'");
    target.kechengBottomImg = Utils.castView(view, R.id.kecheng_bottom_img, "field 'kechengBottomImg'", ImageView.class);
    kechengBottomImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_bottom_danben_img, "field 'kechengBottomDanbenImg' and method 'onViewClicked'");
    target.kechengBottomDanbenImg = Utils.castView(view, R.id.kecheng_bottom_danben_img, "field 'kechengBottomDanbenImg'", ImageView.class);
    kechengBottomDanbenImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_bottom_open_img, "field 'kechengBottomOpenImg' and method 'onViewClicked'");
    target.kechengBottomOpenImg = Utils.castView(view, R.id.kecheng_bottom_open_img, "field 'kechengBottomOpenImg'", ImageView.class);
    kechengBottomOpenImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.kechengBottomFvip = Utils.findRequiredViewAsType(source, R.id.kecheng_bottom_fvip, "field 'kechengBottomFvip'", RadioGroup.class);
    target.kechengFvipPrice = Utils.findRequiredViewAsType(source, R.id.kecheng_fvip_price, "field 'kechengFvipPrice'", TextView.class);
    target.kechengFvipLl = Utils.findRequiredViewAsType(source, R.id.kecheng_fvip_ll, "field 'kechengFvipLl'", LinearLayout.class);
    target.kechengViplogo = Utils.findRequiredViewAsType(source, R.id.kecheng_viplogo, "field 'kechengViplogo'", ImageView.class);
    target.kechengSrl = Utils.findRequiredViewAsType(source, R.id.kecheng_srl, "field 'kechengSrl'", SwipeRefreshLayout.class);
    // Free-read button, the fifth clickable view, wired to the same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.kecheng_bottom_mianfeiimg, "field 'kechengBottomMianfeiimg' and method 'onViewClicked'");
    target.kechengBottomMianfeiimg = Utils.castView(view, R.id.kecheng_bottom_mianfeiimg, "field 'kechengBottomMianfeiimg'", ImageView.class);
    kechengBottomMianfeiimgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before clearing so a second unbind call fails with
    // IllegalStateException instead of running again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the views be released while the activity object lives on; any
    // later use of them in the activity would see null.
    target.curriculumFinish = null;
    target.kechengImg = null;
    target.kechengName = null;
    target.kechengJianjie = null;
    target.kechengNeirong = null;
    target.kechengBottomImg = null;
    target.kechengBottomDanbenImg = null;
    target.kechengBottomOpenImg = null;
    target.kechengBottomFvip = null;
    target.kechengFvipPrice = null;
    target.kechengFvipLl = null;
    target.kechengViplogo = null;
    target.kechengSrl = null;
    target.kechengBottomMianfeiimg = null;
    target.headFl = null;

    // Listeners are removed through the saved views rather than the target fields, since those
    // were just cleared.
    curriculumFinishClickView.setOnClickListener(null);
    curriculumFinishClickView = null;
    kechengBottomImgClickView.setOnClickListener(null);
    kechengBottomImgClickView = null;
    kechengBottomDanbenImgClickView.setOnClickListener(null);
    kechengBottomDanbenImgClickView = null;
    kechengBottomOpenImgClickView.setOnClickListener(null);
    kechengBottomOpenImgClickView = null;
    kechengBottomMianfeiimgClickView.setOnClickListener(null);
    kechengBottomMianfeiimgClickView = null;
    this.target = null;
  }
}

/*
 * Connects VideoListSeachActivity to its layout: the constructor looks up each view by id, casts
 * it into the matching activity field and attaches click listeners that forward to onViewClicked,
 * and unbind undoes all of it. The three clickable views are also kept here so their listeners can
 * be removed later. unbind may run once per binding; a second call throws.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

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

/**
 * Holds the bound activity until unbind; T lets an instance of any subclass of the activity be
 * passed as target.
 */
public class VideoListSeachActivity_ViewBinding<T extends VideoListSeachActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners: one each for clear_img,
   * sousuo_tv and curriculum_finish, as assigned in the constructor.
   */
  private View view2131231029;

  private View view2131232403;

  private View view2131231086;

  @UiThread
  public VideoListSeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    view2131231086 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // then calls the activity's single handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    target.videoSearchEt = Utils.findRequiredViewAsType(source, R.id.video_search_et, "field 'videoSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sousuo_tv, "field 'sousuoTv' and method 'onViewClicked'");
    target.sousuoTv = Utils.castView(view, R.id.sousuo_tv, "field 'sousuoTv'", TextView.class);
    view2131232403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_img, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clear_img, "field 'clearImg'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lishiRl = Utils.findRequiredViewAsType(source, R.id.lishi_rl, "field 'lishiRl'", RelativeLayout.class);
    target.lishiRv = Utils.findRequiredViewAsType(source, R.id.lishi_rv, "field 'lishiRv'", RecyclerView.class);
    // The loading and empty pages are bound by type without listeners; the empty page gets its
    // action in the activity's onCreate.
    target.defaultLoad = Utils.findRequiredViewAsType(source, R.id.default_load, "field 'defaultLoad'", DefaultLoadingPage.class);
    target.defaultEmpty = Utils.findRequiredViewAsType(source, R.id.default_empty, "field 'defaultEmpty'", DefaultEmptyPage.class);
    target.searchListRv = Utils.findRequiredViewAsType(source, R.id.search_list_rv, "field 'searchListRv'", RecyclerView.class);
    target.kehcengVp = Utils.findRequiredViewAsType(source, R.id.kehceng_vp, "field 'kehcengVp'", ViewFlipper.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.curriculumFinish = null;
    target.headFl = null;
    target.videoSearchEt = null;
    target.sousuoTv = null;
    target.clearImg = null;
    target.lishiRl = null;
    target.lishiRv = null;
    target.defaultLoad = null;
    target.defaultEmpty = null;
    target.searchListRv = null;
    target.kehcengVp = null;

    // Detaching the listeners drops the references they hold to target, so the activity can be
    // freed after unbind.
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131232403.setOnClickListener(null);
    view2131232403 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;

    this.target = null;
  }
}

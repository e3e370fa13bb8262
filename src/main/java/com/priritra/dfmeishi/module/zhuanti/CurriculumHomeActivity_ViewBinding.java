/*
 * Connects CurriculumHomeActivity to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the activity. For the six clickable views it
 * also installs a listener that forwards to onViewClicked. Those six views are kept in fields so
 * unbind can detach their listeners, after which every bound field and the target reference are
 * cleared.
 */
package com.priritra.dfmeishi.module.zhuanti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Generic over the activity type, so a subclass of CurriculumHomeActivity can reuse the same
 * bindings.
 */
public class CurriculumHomeActivity_ViewBinding<T extends CurriculumHomeActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View finishClickView;

  private View newmoreClickView;

  private View jinpintuijianNewmoreClickView;

  private View mianfeizhuanquNewmoreClickView;

  private View openvipClickView;

  private View shareClickView;

  @UiThread
  public CurriculumHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.curriculum_finish, "field 'curriculumFinish' and method 'onViewClicked'");
    target.curriculumFinish = Utils.castView(view, R.id.curriculum_finish, "field 'curriculumFinish'", ImageView.class);
    finishClickView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has processed the
    // first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.curriculumBarRv = Utils.findRequiredViewAsType(source, R.id.curriculum_bar_rv, "field 'curriculumBarRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.curriculum_newmore, "field 'curriculumNewmore' and method 'onViewClicked'");
    target.curriculumNewmore = Utils.castView(view, R.id.curriculum_newmore, "field 'curriculumNewmore'", Button.class);
    newmoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.curriculumNewrv = Utils.findRequiredViewAsType(source, R.id.curriculum_newrv, "field 'curriculumNewrv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jinpintuijian_newmore, "field 'jinpintuijianNewmore' and method 'onViewClicked'");
    target.jinpintuijianNewmore = Utils.castView(view, R.id.jinpintuijian_newmore, "field 'jinpintuijianNewmore'", Button.class);
    jinpintuijianNewmoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jingpintuijianNewrv = Utils.findRequiredViewAsType(source, R.id.jingpintuijian_newrv, "field 'jingpintuijianNewrv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mianfeizhuanqu_newmore, "field 'mianfeizhuanquNewmore' and method 'onViewClicked'");
    target.mianfeizhuanquNewmore = Utils.castView(view, R.id.mianfeizhuanqu_newmore, "field 'mianfeizhuanquNewmore'", Button.class);
    mianfeizhuanquNewmoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mianfeizhuanquNewrv = Utils.findRequiredViewAsType(source, R.id.mianfeizhuanqu_newrv, "field 'mianfeizhuanquNewrv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.curriculum_openvip, "field 'curriculumOpenvip' and method 'onViewClicked'");
    target.curriculumOpenvip = Utils.castView(view, R.id.curriculum_openvip, "field 'curriculumOpenvip'", ImageView.class);
    openvipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.curriculum_share, "field 'curriculumShare' and method 'onViewClicked'");
    target.curriculumShare = Utils.castView(view, R.id.curriculum_share, "field 'curriculumShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the views be collected even while the activity
    // instance is still referenced.
    target.curriculumFinish = null;
    target.curriculumBarRv = null;
    target.curriculumNewmore = null;
    target.curriculumNewrv = null;
    target.jinpintuijianNewmore = null;
    target.jingpintuijianNewrv = null;
    target.mianfeizhuanquNewmore = null;
    target.mianfeizhuanquNewrv = null;
    target.curriculumOpenvip = null;
    target.curriculumShare = null;
    target.newpostFl = null;

    // Listeners are detached before the references are dropped, so a view that outlives the
    // binding can no longer call into the activity.
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    newmoreClickView.setOnClickListener(null);
    newmoreClickView = null;
    jinpintuijianNewmoreClickView.setOnClickListener(null);
    jinpintuijianNewmoreClickView = null;
    mianfeizhuanquNewmoreClickView.setOnClickListener(null);
    mianfeizhuanquNewmoreClickView = null;
    openvipClickView.setOnClickListener(null);
    openvipClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    this.target = null;
  }
}

/*
 * Wires PostTopicActivity's views at construction. It looks up the tag flow layout and the picture
 * grid into the activity's fields. It also attaches debounced click listeners to the publish and
 * close views, and both listeners call the activity's onClick. unbind undoes all of this once; a
 * second call throws because target is already null.
 */
package com.priritra.dfmeishi.mvp.publish.postTopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the tag flow and the picture grid of PostTopicActivity and sends the publish and close
 * taps to onClick(View).
 */
public class PostTopicActivity_ViewBinding<T extends PostTopicActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from the exact view bound here; finishView has the same
   * role for the close view.
   */
  private View fabuView;

  private View finishView;

  @UiThread
  public PostTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or of another type; the
    // quoted text names the field in that error.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.etSgv = Utils.findRequiredViewAsType(source, R.id.et_sgv, "field 'etSgv'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.post_topic_fabu, "method 'onClick'");
    fabuView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap on publish reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_topic_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call stops here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlowLayout = null;
    target.etSgv = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous classes, which capture target.
    fabuView.setOnClickListener(null);
    fabuView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}

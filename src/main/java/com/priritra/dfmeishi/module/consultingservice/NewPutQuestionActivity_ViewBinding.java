/*
 * Finds the question screen's views by id in the source view and stores them in the activity's
 * fields. It also attaches debouncing click listeners to finishImg and newUpQuestionTv, both of
 * which forward to onViewClicked. unbind nulls the fields, removes both listeners and clears
 * target, and a second call throws.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ScrollGridView;

public class NewPutQuestionActivity_ViewBinding<T extends NewPutQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable views so that unbind can remove their listeners.
   */
  private View view2131231241;

  private View view2131232002;

  @UiThread
  public NewPutQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etSgv = Utils.findRequiredViewAsType(source, R.id.et_sgv, "field 'etSgv'", ScrollGridView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.communityPublishNum = Utils.findRequiredViewAsType(source, R.id.community_publish_num, "field 'communityPublishNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_up_question_tv, "field 'newUpQuestionTv' and method 'onViewClicked'");
    target.newUpQuestionTv = Utils.castView(view, R.id.new_up_question_tv, "field 'newUpQuestionTv'", TextView.class);
    view2131232002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.newPutTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.new_put_teacher_name_tv, "field 'newPutTeacherNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSgv = null;
    target.etContent = null;
    target.communityPublishNum = null;
    target.finishImg = null;
    target.newUpQuestionTv = null;
    target.heardFl = null;
    target.newPutTeacherNameTv = null;

    // Detaching the listeners drops their references to the activity before target is cleared.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131232002.setOnClickListener(null);
    view2131232002 = null;

    this.target = null;
  }
}

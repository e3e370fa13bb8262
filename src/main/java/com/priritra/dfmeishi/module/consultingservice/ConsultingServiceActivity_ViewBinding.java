/*
 * Connects a ConsultingServiceActivity to its layout. The constructor looks up five views in
 * source, stores them in the activity's fields, and gives the back arrow and the apply-as-tutor
 * text click listeners that call onViewClicked. The two clickable views are also held here so
 * unbind can detach their listeners, null every field and drop the target.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.NoScrollViewPager;

public class ConsultingServiceActivity_ViewBinding<T extends ConsultingServiceActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is cleared at the end of unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. The field below does the same for
   * the second clickable view.
   */
  private View view2131231241;

  private View view2131231985;

  @UiThread
  public ConsultingServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, with the field and method named
    // in the message, so a layout missing these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // The debouncing listener collapses clicks arriving in quick succession into a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.consultingServiceTl = Utils.findRequiredViewAsType(source, R.id.consulting_service_tl, "field 'consultingServiceTl'", TabLayout.class);
    target.consultingServiceCvp = Utils.findRequiredViewAsType(source, R.id.consulting_service_cvp, "field 'consultingServiceCvp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.new_apply_teacher_tv, "field 'newApplyTeacherTv' and method 'onViewClicked'");
    target.newApplyTeacherTv = Utils.castView(view, R.id.new_apply_teacher_tv, "field 'newApplyTeacherTv'", TextView.class);
    view2131231985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.heardFl = null;
    target.consultingServiceTl = null;
    target.consultingServiceCvp = null;
    target.newApplyTeacherTv = null;

    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231985.setOnClickListener(null);
    view2131231985 = null;

    this.target = null;
  }
}

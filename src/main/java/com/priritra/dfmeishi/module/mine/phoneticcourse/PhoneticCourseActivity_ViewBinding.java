/*
 * Connects PhoneticCourseActivity's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id, casts it to the field's type and stores it on the target. It
 * attaches listeners to the back and sound views that forward clicks to onViewClicked. unbind
 * clears those fields and listeners, and it may be called only once per binding.
 */
package com.priritra.dfmeishi.module.mine.phoneticcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class PhoneticCourseActivity_ViewBinding<T extends PhoneticCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131231886;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View view2131231673;

  @UiThread
  public PhoneticCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in the error.
    target.voiceDetailTitle = Utils.findRequiredViewAsType(source, R.id.voice_detail_title, "field 'voiceDetailTitle'", TextView.class);
    target.voiceDetailTouxiang = Utils.findRequiredViewAsType(source, R.id.voice_detail_touxiang, "field 'voiceDetailTouxiang'", ImageView.class);
    target.voiceDetailUsername = Utils.findRequiredViewAsType(source, R.id.voice_detail_username, "field 'voiceDetailUsername'", TextView.class);
    target.voiceDetailUsercontent = Utils.findRequiredViewAsType(source, R.id.voice_detail_usercontent, "field 'voiceDetailUsercontent'", TextView.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    target.recordTxt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'recordTxt'", TextView.class);
    // Found and cast in two steps because the same view is also stored for its click listener.
    view = Utils.findRequiredView(source, R.id.layout_sound, "field 'layoutSound' and method 'onViewClicked'");
    target.layoutSound = Utils.castView(view, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    view2131231673 = view;
    // A debouncing listener ignores a second click that arrives too soon after the first, so one
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voiceDetailNeirongimg = Utils.findRequiredViewAsType(source, R.id.voice_detail_neirongimg, "field 'voiceDetailNeirongimg'", ImageView.class);
    target.voiceDetailContent = Utils.findRequiredViewAsType(source, R.id.voice_detail_content, "field 'voiceDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menuvideolist_back, "field 'menuvideolistBack' and method 'onViewClicked'");
    target.menuvideolistBack = Utils.castView(view, R.id.menuvideolist_back, "field 'menuvideolistBack'", RelativeLayout.class);
    view2131231886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneticWeb = Utils.findRequiredViewAsType(source, R.id.phonetic_web, "field 'phoneticWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voiceDetailTitle = null;
    target.voiceDetailTouxiang = null;
    target.voiceDetailUsername = null;
    target.voiceDetailUsercontent = null;
    target.ivSound = null;
    target.recordTxt = null;
    target.layoutSound = null;
    target.voiceDetailNeirongimg = null;
    target.voiceDetailContent = null;
    target.menuvideolistBack = null;
    target.phoneticWeb = null;

    // Detaching the listeners drops the views' references to the activity.
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231886.setOnClickListener(null);
    view2131231886 = null;

    this.target = null;
  }
}

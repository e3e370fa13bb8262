/*
 * Binds the views of an UploadVoiceActivity layout to the activity's fields and wires their
 * clicks. The constructor looks up each view by id inside source, checks it is the expected widget
 * type and stores it on target. Six of these views also get a click listener that forwards to
 * target.onViewClicked, and they are kept in the view2131… fields. unbind uses those fields to
 * remove the listeners, then nulls every bound field and target itself, so a second call fails.
 */
package com.priritra.dfmeishi.module.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * T is bounded by UploadVoiceActivity so the binding can write that activity's view fields and
 * call its onViewClicked.
 */
public class UploadVoiceActivity_ViewBinding<T extends UploadVoiceActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Holds the tv_step_pick_img view so unbind can remove its click listener.
   */
  private View view2131232794;

  /**
   * Holds the iv_pickphoto view for removal of its click listener in unbind.
   */
  private View view2131231599;

  /**
   * Holds the layout_sound view for removal of its click listener in unbind.
   */
  private View view2131231673;

  /**
   * Holds the record_del_btn view for removal of its click listener in unbind.
   */
  private View view2131232242;

  /**
   * Holds the menuvideolist_back view for removal of its click listener in unbind.
   */
  private View view2131231886;

  /**
   * Holds the upload_voice_release_img view for removal of its click listener in unbind.
   */
  private View view2131232843;

  /**
   * Must run on the UI thread. source has to contain every id looked up here, because each lookup
   * is required and fails when a view is missing or has the wrong type.
   */
  @UiThread
  public UploadVoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view so the same view can be cast, stored and given a
    // listener.
    View view;
    // findRequiredView throws when the id is not under source, and the description text names the
    // field and method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_step_pick_img, "field 'tvStepPickImg' and method 'onViewClicked'");
    // castView checks the found view is a TextView and fails with the field description when it is
    // not.
    target.tvStepPickImg = Utils.castView(view, R.id.tv_step_pick_img, "field 'tvStepPickImg'", TextView.class);
    view2131232794 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onViewClicked, which receives the clicked view and
        // so can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pickphoto, "field 'ivPickphoto' and method 'onViewClicked'");
    target.ivPickphoto = Utils.castView(view, R.id.iv_pickphoto, "field 'ivPickphoto'", ImageView.class);
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field, with no click handler, use findRequiredViewAsType, which does
    // the lookup and the type check in one call.
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    target.recordTxt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'recordTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sound, "field 'layoutSound' and method 'onViewClicked'");
    target.layoutSound = Utils.castView(view, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_del_btn, "field 'recordDelBtn' and method 'onViewClicked'");
    target.recordDelBtn = Utils.castView(view, R.id.record_del_btn, "field 'recordDelBtn'", ImageView.class);
    view2131232242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for reading text only; it gets no listener in this class.
    target.uploadVoiceContent = Utils.findRequiredViewAsType(source, R.id.upload_voice_content, "field 'uploadVoiceContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.menuvideolist_back, "field 'menuvideolistBack' and method 'onViewClicked'");
    target.menuvideolistBack = Utils.castView(view, R.id.menuvideolist_back, "field 'menuvideolistBack'", RelativeLayout.class);
    view2131231886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_voice_release_img, "field 'uploadVoiceReleaseImg' and method 'onViewClicked'");
    target.uploadVoiceReleaseImg = Utils.castView(view, R.id.upload_voice_release_img, "field 'uploadVoiceReleaseImg'", ImageView.class);
    view2131232843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recording views from here on are stored as fields only, with no listener here.
    target.recordContainer = Utils.findRequiredViewAsType(source, R.id.record_container, "field 'recordContainer'", LinearLayout.class);
    target.recordingVoiceImg = Utils.findRequiredViewAsType(source, R.id.recording_voice_img, "field 'recordingVoiceImg'", ImageView.class);
    target.speakContainerTv = Utils.findRequiredViewAsType(source, R.id.speakContainer_tv, "field 'speakContainerTv'", TextView.class);
    target.recordingVoiceNeirong = Utils.findRequiredViewAsType(source, R.id.recording_voice_neirong, "field 'recordingVoiceNeirong'", EditText.class);
    target.uploadVoicePrice = Utils.findRequiredViewAsType(source, R.id.upload_voice_price, "field 'uploadVoicePrice'", EditText.class);
    // The rich text editor that the toolbar buttons below sit beside.
    target.uploadRic = Utils.findRequiredViewAsType(source, R.id.upload_ric, "field 'uploadRic'", RichEditor.class);
    // The formatting buttons from undo through insert checkbox are stored without click listeners
    // in this class.
    target.actionUndo = Utils.findRequiredViewAsType(source, R.id.action_undo, "field 'actionUndo'", ImageButton.class);
    target.actionRedo = Utils.findRequiredViewAsType(source, R.id.action_redo, "field 'actionRedo'", ImageButton.class);
    target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", ImageButton.class);
    target.actionItalic = Utils.findRequiredViewAsType(source, R.id.action_italic, "field 'actionItalic'", ImageButton.class);
    target.actionSubscript = Utils.findRequiredViewAsType(source, R.id.action_subscript, "field 'actionSubscript'", ImageButton.class);
    target.actionSuperscript = Utils.findRequiredViewAsType(source, R.id.action_superscript, "field 'actionSuperscript'", ImageButton.class);
    target.actionStrikethrough = Utils.findRequiredViewAsType(source, R.id.action_strikethrough, "field 'actionStrikethrough'", ImageButton.class);
    target.actionUnderline = Utils.findRequiredViewAsType(source, R.id.action_underline, "field 'actionUnderline'", ImageButton.class);
    target.actionHeading1 = Utils.findRequiredViewAsType(source, R.id.action_heading1, "field 'actionHeading1'", ImageButton.class);
    target.actionHeading2 = Utils.findRequiredViewAsType(source, R.id.action_heading2, "field 'actionHeading2'", ImageButton.class);
    target.actionHeading3 = Utils.findRequiredViewAsType(source, R.id.action_heading3, "field 'actionHeading3'", ImageButton.class);
    target.actionHeading4 = Utils.findRequiredViewAsType(source, R.id.action_heading4, "field 'actionHeading4'", ImageButton.class);
    target.actionHeading5 = Utils.findRequiredViewAsType(source, R.id.action_heading5, "field 'actionHeading5'", ImageButton.class);
    target.actionHeading6 = Utils.findRequiredViewAsType(source, R.id.action_heading6, "field 'actionHeading6'", ImageButton.class);
    target.actionTxtColor = Utils.findRequiredViewAsType(source, R.id.action_txt_color, "field 'actionTxtColor'", ImageButton.class);
    target.actionBgColor = Utils.findRequiredViewAsType(source, R.id.action_bg_color, "field 'actionBgColor'", ImageButton.class);
    target.actionIndent = Utils.findRequiredViewAsType(source, R.id.action_indent, "field 'actionIndent'", ImageButton.class);
    target.actionOutdent = Utils.findRequiredViewAsType(source, R.id.action_outdent, "field 'actionOutdent'", ImageButton.class);
    target.actionAlignLeft = Utils.findRequiredViewAsType(source, R.id.action_align_left, "field 'actionAlignLeft'", ImageButton.class);
    target.actionAlignCenter = Utils.findRequiredViewAsType(source, R.id.action_align_center, "field 'actionAlignCenter'", ImageButton.class);
    target.actionAlignRight = Utils.findRequiredViewAsType(source, R.id.action_align_right, "field 'actionAlignRight'", ImageButton.class);
    target.actionInsertBullets = Utils.findRequiredViewAsType(source, R.id.action_insert_bullets, "field 'actionInsertBullets'", ImageButton.class);
    target.actionInsertNumbers = Utils.findRequiredViewAsType(source, R.id.action_insert_numbers, "field 'actionInsertNumbers'", ImageButton.class);
    target.actionBlockquote = Utils.findRequiredViewAsType(source, R.id.action_blockquote, "field 'actionBlockquote'", ImageButton.class);
    target.actionInsertImage = Utils.findRequiredViewAsType(source, R.id.action_insert_image, "field 'actionInsertImage'", ImageButton.class);
    target.actionInsertLink = Utils.findRequiredViewAsType(source, R.id.action_insert_link, "field 'actionInsertLink'", ImageButton.class);
    target.actionInsertCheckbox = Utils.findRequiredViewAsType(source, R.id.action_insert_checkbox, "field 'actionInsertCheckbox'", ImageButton.class);
    // Last lookup; after it every field that unbind clears has been assigned.
    target.dialogHsl = Utils.findRequiredViewAsType(source, R.id.dialog_hsl, "field 'dialogHsl'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing act on the same object.
    T target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views that have already been released.
    target.tvStepPickImg = null;
    target.ivPickphoto = null;
    target.ivSound = null;
    target.recordTxt = null;
    target.layoutSound = null;
    target.recordDelBtn = null;
    target.uploadVoiceContent = null;
    target.menuvideolistBack = null;
    target.uploadVoiceReleaseImg = null;
    target.recordContainer = null;
    target.recordingVoiceImg = null;
    target.speakContainerTv = null;
    target.recordingVoiceNeirong = null;
    target.uploadVoicePrice = null;
    target.uploadRic = null;
    target.actionUndo = null;
    target.actionRedo = null;
    target.actionBold = null;
    target.actionItalic = null;
    target.actionSubscript = null;
    target.actionSuperscript = null;
    target.actionStrikethrough = null;
    target.actionUnderline = null;
    target.actionHeading1 = null;
    target.actionHeading2 = null;
    target.actionHeading3 = null;
    target.actionHeading4 = null;
    target.actionHeading5 = null;
    target.actionHeading6 = null;
    target.actionTxtColor = null;
    target.actionBgColor = null;
    target.actionIndent = null;
    target.actionOutdent = null;
    target.actionAlignLeft = null;
    target.actionAlignCenter = null;
    target.actionAlignRight = null;
    target.actionInsertBullets = null;
    target.actionInsertNumbers = null;
    target.actionBlockquote = null;
    target.actionInsertImage = null;
    target.actionInsertLink = null;
    target.actionInsertCheckbox = null;
    target.dialogHsl = null;

    // The stored click views are used here, not the target fields just cleared, and each is nulled
    // once its listener is removed.
    view2131232794.setOnClickListener(null);
    view2131232794 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131232242.setOnClickListener(null);
    view2131232242 = null;
    view2131231886.setOnClickListener(null);
    view2131231886 = null;
    view2131232843.setOnClickListener(null);
    view2131232843 = null;

    // Clearing target last is what makes any later call fail at the check above.
    this.target = null;
  }
}

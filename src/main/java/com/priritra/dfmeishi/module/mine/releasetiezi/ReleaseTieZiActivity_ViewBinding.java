/*
 * Binds the views of an inflated layout to ReleaseTieZiActivity's fields and sends clicks on four
 * of them to the activity's onViewClicked. The constructor finds each view in source by id, casts
 * it to the field's type and assigns it to the target. The four clickable views are also kept in
 * this class's own view fields, so unbind can still reach them and remove their listeners. unbind
 * reverses all of this: it nulls every target field, clears the four listeners and drops the
 * target. A second call to unbind therefore fails. The constructor must run before unbind, and
 * both run on the UI thread.
 */
package com.priritra.dfmeishi.module.mine.releasetiezi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * T is bounded by ReleaseTieZiActivity, so the same binding also serves a subclass. Every field
 * assigned here is written from outside the activity, so none of those fields can be private.
 */
public class ReleaseTieZiActivity_ViewBinding<T extends ReleaseTieZiActivity> implements Unbinder {
  /**
   * Stays set until unbind and is null after it; unbind checks for that null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * This field and the three below hold only the clickable views. unbind needs them after the
   * target fields are already nulled.
   */
  private View view2131231886;

  private View view2131232843;

  private View view2131231599;

  private View view2131232794;

  /**
   * Each required lookup fails with an error that names the field, and the method where there is
   * one. This happens when the id is not in source, or when the cast finds a view of another
   * class.
   */
  @UiThread
  public ReleaseTieZiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because that view is needed both for the cast
    // and for attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.menuvideolist_back, "field 'menuvideolistBack' and method 'onViewClicked'");
    target.menuvideolistBack = Utils.castView(view, R.id.menuvideolist_back, "field 'menuvideolistBack'", RelativeLayout.class);
    // Saved apart from target.menuvideolistBack, because unbind nulls the target field before it
    // removes this listener.
    view2131231886 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap reaches onViewClicked once. All four
    // listeners call the same method with the clicked view, so onViewClicked must tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_voice_release_img, "field 'uploadVoiceReleaseImg' and method 'onViewClicked'");
    target.uploadVoiceReleaseImg = Utils.castView(view, R.id.upload_voice_release_img, "field 'uploadVoiceReleaseImg'", ImageView.class);
    view2131232843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A field with no click handler uses findRequiredViewAsType, which does the lookup and the
    // cast in one call and needs no saved reference.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_step_pick_img, "field 'tvStepPickImg' and method 'onViewClicked'");
    target.tvStepPickImg = Utils.castView(view, R.id.tv_step_pick_img, "field 'tvStepPickImg'", TextView.class);
    view2131232794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The order of the saved fields differs from the order of binding; each saved field is paired
    // with its view only through these assignments.
    view = Utils.findRequiredView(source, R.id.iv_pickphoto, "field 'ivPickphoto' and method 'onViewClicked'");
    target.ivPickphoto = Utils.castView(view, R.id.iv_pickphoto, "field 'ivPickphoto'", ImageView.class);
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The rich editor and the ImageButtons that follow get no listener here, so the activity
    // itself must wire any toolbar actions on them.
    target.postReit = Utils.findRequiredViewAsType(source, R.id.post_reit, "field 'postReit'", RichEditor.class);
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
    // The last three bindings are a scroll container, a text view and a frame; they are only
    // assigned and take no listener.
    target.dialogHsl = Utils.findRequiredViewAsType(source, R.id.dialog_hsl, "field 'dialogHsl'", HorizontalScrollView.class);
    target.releaseTitle = Utils.findRequiredViewAsType(source, R.id.release_title, "field 'releaseTitle'", TextView.class);
    target.wjjersz = Utils.findRequiredViewAsType(source, R.id.wjjersz, "field 'wjjersz'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws here rather than going on, because the saved views below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of these fields in the activity sees null.
    target.menuvideolistBack = null;
    target.uploadVoiceReleaseImg = null;
    target.etTitle = null;
    target.tvStepPickImg = null;
    target.ivPickphoto = null;
    target.postReit = null;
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
    target.releaseTitle = null;
    target.wjjersz = null;

    // Each anonymous listener holds the target, so removing the listener breaks the reference from
    // the view back to the activity.
    view2131231886.setOnClickListener(null);
    view2131231886 = null;
    view2131232843.setOnClickListener(null);
    view2131232843 = null;
    view2131232794.setOnClickListener(null);
    view2131232794 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;

    // Cleared last; this is the null that the check at the top sees on a second call.
    this.target = null;
  }
}

/*
 * Wires the upload-case screen's views into NewUpAnLiActivity. The constructor looks up each
 * required view in the source hierarchy and casts it into the matching field of the target. For
 * the four clickable views (finish image, choic text, category row, upload button) it also
 * installs a listener that forwards to target.onViewClicked. Those four views are kept in private
 * fields so that unbind can detach their listeners. unbind then nulls every bound field and the
 * target, so it must run once after construction; a second call fails.
 */
package com.priritra.dfmeishi.module.upanli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewUpAnLiActivity_ViewBinding<T extends NewUpAnLiActivity> implements Unbinder {
  protected T target;

  private View finishImgView;

  private View choicTvView;

  private View choiceLeibieLlView;

  private View upAnliBtnView;

  @UiThread
  public NewUpAnLiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    finishImgView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks. All four clickable views
    // share the single onViewClicked handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call and need no private reference,
    // because unbind only has to clear the target field.
    target.anliNameEt = Utils.findRequiredViewAsType(source, R.id.anli_name_et, "field 'anliNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choic_tv, "field 'choicTv' and method 'onViewClicked'");
    target.choicTv = Utils.castView(view, R.id.choic_tv, "field 'choicTv'", TextView.class);
    choicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choicImg = Utils.findRequiredViewAsType(source, R.id.choic_img, "field 'choicImg'", ImageView.class);
    target.leibieTv = Utils.findRequiredViewAsType(source, R.id.leibie_tv, "field 'leibieTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_leibie_ll, "field 'choiceLeibieLl' and method 'onViewClicked'");
    target.choiceLeibieLl = Utils.castView(view, R.id.choice_leibie_ll, "field 'choiceLeibieLl'", RelativeLayout.class);
    choiceLeibieLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.anliBodyEt = Utils.findRequiredViewAsType(source, R.id.anli_body_et, "field 'anliBodyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.up_anli_btn, "field 'upAnliBtn' and method 'onViewClicked'");
    target.upAnliBtn = Utils.castView(view, R.id.up_anli_btn, "field 'upAnliBtn'", Button.class);
    upAnliBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind. A repeat call
    // therefore throws here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.anliNameEt = null;
    target.choicTv = null;
    target.choicImg = null;
    target.leibieTv = null;
    target.choiceLeibieLl = null;
    target.anliBodyEt = null;
    target.upAnliBtn = null;
    target.headTitle = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    finishImgView.setOnClickListener(null);
    finishImgView = null;
    choicTvView.setOnClickListener(null);
    choicTvView = null;
    choiceLeibieLlView.setOnClickListener(null);
    choiceLeibieLlView = null;
    upAnliBtnView.setOnClickListener(null);
    upAnliBtnView = null;

    this.target = null;
  }
}

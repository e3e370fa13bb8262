/*
 * Binds ArtistLogoActivity's views and clicks in Butter Knife style. The constructor finds each
 * view by id under the given root, casts it and stores it in the activity's field, and attaches
 * debounced click listeners that forward to onViewClicked. It keeps its own references to the
 * clickable views so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once, because the target reference doubles as the marker that bindings were
 * cleared.
 */
package com.priritra.dfmeishi.module.mine.artistlogo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ArtistLogoActivity_ViewBinding<T extends ArtistLogoActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value there makes a second unbind throw.
   */
  protected T target;

  /**
   * These are kept apart from the target's fields because unbind nulls those fields before it
   * detaches the listeners.
   */
  private View backIconClickView;
  private View yishujiaOnePicClickView;
  private View yishujiaTwoPicClickView;
  private View yishujiaThreePicClickView;
  private View yishujiaFourPicClickView;
  @UiThread
  public ArtistLogoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that exception's message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", RelativeLayout.class);
    backIconClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click method are found and cast in one step, and no extra reference to them is
    // kept.
    target.magazineHomeback = Utils.findRequiredViewAsType(source, R.id.magazine_homeback, "field 'magazineHomeback'", TextView.class);
    target.headerNameTitle = Utils.findRequiredViewAsType(source, R.id.header_name_title, "field 'headerNameTitle'", TextView.class);
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.yishujia_one_pic, "field 'yishujiaOnePic' and method 'onViewClicked'");
    target.yishujiaOnePic = Utils.castView(view, R.id.yishujia_one_pic, "field 'yishujiaOnePic'", ImageView.class);
    yishujiaOnePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yishujia_two_pic, "field 'yishujiaTwoPic' and method 'onViewClicked'");
    target.yishujiaTwoPic = Utils.castView(view, R.id.yishujia_two_pic, "field 'yishujiaTwoPic'", ImageView.class);
    yishujiaTwoPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yishujia_three_pic, "field 'yishujiaThreePic' and method 'onViewClicked'");
    target.yishujiaThreePic = Utils.castView(view, R.id.yishujia_three_pic, "field 'yishujiaThreePic'", ImageView.class);
    yishujiaThreePicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yishujia_four_pic, "field 'yishujiaFourPic' and method 'onViewClicked'");
    target.yishujiaFourPic = Utils.castView(view, R.id.yishujia_four_pic, "field 'yishujiaFourPic'", ImageView.class);
    yishujiaFourPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fifth image is bound as a field only, with no listener, so there is no click-view field
    // for it to clear later.
    target.yishujiaFivePic = Utils.findRequiredViewAsType(source, R.id.yishujia_five_pic, "field 'yishujiaFivePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIcon = null;
    target.magazineHomeback = null;
    target.headerNameTitle = null;
    target.newpostFl = null;
    target.yishujiaOnePic = null;
    target.yishujiaTwoPic = null;
    target.yishujiaThreePic = null;
    target.yishujiaFourPic = null;
    target.yishujiaFivePic = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    yishujiaOnePicClickView.setOnClickListener(null);
    yishujiaOnePicClickView = null;
    yishujiaTwoPicClickView.setOnClickListener(null);
    yishujiaTwoPicClickView = null;
    yishujiaThreePicClickView.setOnClickListener(null);
    yishujiaThreePicClickView = null;
    yishujiaFourPicClickView.setOnClickListener(null);
    yishujiaFourPicClickView = null;

    this.target = null;
  }
}

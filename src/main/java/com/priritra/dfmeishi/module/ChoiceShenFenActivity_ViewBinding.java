/*
 * Connects ChoiceShenFenActivity to its layout. The constructor finds each view by id in the given
 * root, casts it, stores it in the activity's fields, and wires five of them to onViewClicked. It
 * keeps its own reference to each clickable view so unbind can detach the listeners and clear the
 * activity's fields; unbind may run only once.
 */
package com.priritra.dfmeishi.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ChoiceShenFenActivity_ViewBinding<T extends ChoiceShenFenActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View chushiClickView;

  private View jingyingzheClickView;

  private View caigouzheClickView;

  private View tijiaoClickView;

  private View tiaoguoClickView;

  @UiThread
  public ChoiceShenFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, naming the field and method from
    // the description string, and castView fails likewise when the view is not the expected class.
    View view;
    view = Utils.findRequiredView(source, R.id.choice_chushi, "field 'choiceChushi' and method 'onViewClicked'");
    target.choiceChushi = Utils.castView(view, R.id.choice_chushi, "field 'choiceChushi'", ImageView.class);
    chushiClickView = view;
    // ButterKnife's debouncing listener filters out a click that follows another almost
    // immediately. It then forwards the tapped view to onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_jingyingzhe, "field 'choiceJingyingzhe' and method 'onViewClicked'");
    target.choiceJingyingzhe = Utils.castView(view, R.id.choice_jingyingzhe, "field 'choiceJingyingzhe'", ImageView.class);
    jingyingzheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_caigouzhe, "field 'choiceCaigouzhe' and method 'onViewClicked'");
    target.choiceCaigouzhe = Utils.castView(view, R.id.choice_caigouzhe, "field 'choiceCaigouzhe'", ImageView.class);
    caigouzheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_tijiao, "field 'choiceTijiao' and method 'onViewClicked'");
    target.choiceTijiao = Utils.castView(view, R.id.choice_tijiao, "field 'choiceTijiao'", ImageView.class);
    tijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_tiaoguo, "field 'choiceTiaoguo' and method 'onViewClicked'");
    target.choiceTiaoguo = Utils.castView(view, R.id.choice_tiaoguo, "field 'choiceTiaoguo'", TextView.class);
    tiaoguoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headFl gets no listener, so unlike the clickable views no separate reference is kept for it.
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.choiceChushi = null;
    target.choiceJingyingzhe = null;
    target.choiceCaigouzhe = null;
    target.choiceTijiao = null;
    target.choiceTiaoguo = null;
    target.headFl = null;

    // Removing the listeners drops the views' path back to target, which each anonymous listener
    // captures.
    chushiClickView.setOnClickListener(null);
    chushiClickView = null;
    jingyingzheClickView.setOnClickListener(null);
    jingyingzheClickView = null;
    caigouzheClickView.setOnClickListener(null);
    caigouzheClickView = null;
    tijiaoClickView.setOnClickListener(null);
    tijiaoClickView = null;
    tiaoguoClickView.setOnClickListener(null);
    tiaoguoClickView = null;

    this.target = null;
  }
}

/*
 * Connects UpMenuActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's field. For the thirteen clickable views it also installs a listener
 * that passes the clicked view to target.onViewClicked, so the activity tells the clicks apart by
 * id. unbind undoes both steps: it nulls the activity's fields and detaches each listener through
 * the view this class kept. The constructor runs on the UI thread once the layout exists, and
 * unbind can succeed only once per binding.
 */
package com.priritra.dfmeishi.module.upmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds the views of UpMenuActivity's layout to its fields and sends the clicks of the pickers, the
 * cover and the add and edit rows to onViewClicked(View).
 */
public class UpMenuActivity_ViewBinding<T extends UpMenuActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each View field from here on keeps one clickable view, so unbind can remove its listener even
   * after the activity's own field has been nulled.
   */
  private View choicImgView;

  private View choicTvView;

  private View upmenuAddzhuliaoBtnView;

  private View upmenuAddfuliaoBtnView;

  private View upmenuAddtiaoliaoBtnView;

  private View upmenuAddbuzhouBtnView;

  private View modifyBuzhouView;

  private View modifyFuliaoView;

  private View modifyTiaoliaoView;

  private View rilgView;

  private View choiceLeibieLlView;

  private View choiceCaixiLlView;

  private View choiceShicaiLlView;

  /**
   * source is the root that is searched. An id missing from it makes findRequiredView throw at
   * once with a message naming the field, so a layout change shows up at bind time rather than on
   * first use.
   */
  @UiThread
  public UpMenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn: it is found, cast into the activity's field,
    // remembered here, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.choic_img, "field 'choicImg' and method 'onViewClicked'");
    // castView checks the found view against the declared widget type, so a mismatch in the layout
    // throws here instead of later at first use.
    target.choicImg = Utils.castView(view, R.id.choic_img, "field 'choicImg'", ImageView.class);
    choicImgView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a quick
    // double tap calls onViewClicked only once. All thirteen listeners pass the clicked view
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choic_tv, "field 'choicTv' and method 'onViewClicked'");
    target.choicTv = Utils.castView(view, R.id.choic_tv, "field 'choicTv'", TextView.class);
    choicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to priceEt are display and input only. findRequiredViewAsType finds and
    // casts in one step, and no reference is kept in this class because no listener must be
    // removed later.
    target.hanp = Utils.findRequiredViewAsType(source, R.id.hanp, "field 'hanp'", ImageView.class);
    target.leibieTv = Utils.findRequiredViewAsType(source, R.id.leibie_tv, "field 'leibieTv'", TextView.class);
    target.caixiTv = Utils.findRequiredViewAsType(source, R.id.caixi_tv, "field 'caixiTv'", TextView.class);
    target.shicaiTv = Utils.findRequiredViewAsType(source, R.id.shicai_tv, "field 'shicaiTv'", TextView.class);
    target.upmenuNameEt = Utils.findRequiredViewAsType(source, R.id.upmenu_name_et, "field 'upmenuNameEt'", EditText.class);
    target.upmenuZhuliaoRv = Utils.findRequiredViewAsType(source, R.id.upmenu_zhuliao_rv, "field 'upmenuZhuliaoRv'", RecyclerView.class);
    target.upmenuFuliaoRv = Utils.findRequiredViewAsType(source, R.id.upmenu_fuliao_rv, "field 'upmenuFuliaoRv'", RecyclerView.class);
    target.upmenuTiaoliaoRv = Utils.findRequiredViewAsType(source, R.id.upmenu_tiaoliao_rv, "field 'upmenuTiaoliaoRv'", RecyclerView.class);
    target.upmenuBuzhouRv = Utils.findRequiredViewAsType(source, R.id.upmenu_buzhou_rv, "field 'upmenuBuzhouRv'", RecyclerView.class);
    target.jianjieEt = Utils.findRequiredViewAsType(source, R.id.jianjie_et, "field 'jianjieEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    // The four add buttons and the three modify buttons below follow the same find, cast, remember
    // and listen pattern as choicImg.
    view = Utils.findRequiredView(source, R.id.upmenu_addzhuliao_btn, "field 'upmenuAddzhuliaoBtn' and method 'onViewClicked'");
    target.upmenuAddzhuliaoBtn = Utils.castView(view, R.id.upmenu_addzhuliao_btn, "field 'upmenuAddzhuliaoBtn'", TextView.class);
    upmenuAddzhuliaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upmenu_addfuliao_btn, "field 'upmenuAddfuliaoBtn' and method 'onViewClicked'");
    target.upmenuAddfuliaoBtn = Utils.castView(view, R.id.upmenu_addfuliao_btn, "field 'upmenuAddfuliaoBtn'", TextView.class);
    upmenuAddfuliaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upmenu_addtiaoliao_btn, "field 'upmenuAddtiaoliaoBtn' and method 'onViewClicked'");
    target.upmenuAddtiaoliaoBtn = Utils.castView(view, R.id.upmenu_addtiaoliao_btn, "field 'upmenuAddtiaoliaoBtn'", TextView.class);
    upmenuAddtiaoliaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upmenu_addbuzhou_btn, "field 'upmenuAddbuzhouBtn' and method 'onViewClicked'");
    target.upmenuAddbuzhouBtn = Utils.castView(view, R.id.upmenu_addbuzhou_btn, "field 'upmenuAddbuzhouBtn'", TextView.class);
    upmenuAddbuzhouBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_buzhou, "field 'modifyBuzhou' and method 'onViewClicked'");
    target.modifyBuzhou = Utils.castView(view, R.id.modify_buzhou, "field 'modifyBuzhou'", TextView.class);
    modifyBuzhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_fuliao, "field 'modifyFuliao' and method 'onViewClicked'");
    target.modifyFuliao = Utils.castView(view, R.id.modify_fuliao, "field 'modifyFuliao'", TextView.class);
    modifyFuliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_tiaoliao, "field 'modifyTiaoliao' and method 'onViewClicked'");
    target.modifyTiaoliao = Utils.castView(view, R.id.modify_tiaoliao, "field 'modifyTiaoliao'", TextView.class);
    modifyTiaoliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rilg is bound as a TextView and forwards its clicks like the buttons.
    view = Utils.findRequiredView(source, R.id.rilg, "field 'rilg' and method 'onViewClicked'");
    target.rilg = Utils.castView(view, R.id.rilg, "field 'rilg'", TextView.class);
    rilgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headFl sits among the clickable views but gets no listener.
    target.headFl = Utils.findRequiredViewAsType(source, R.id.head_fl, "field 'headFl'", FrameLayout.class);
    // The three rows are whole LinearLayouts made clickable, so a tap anywhere in a row reaches
    // onViewClicked with that row as the view.
    view = Utils.findRequiredView(source, R.id.choice_leibie_ll, "field 'choiceLeibieLl' and method 'onViewClicked'");
    target.choiceLeibieLl = Utils.castView(view, R.id.choice_leibie_ll, "field 'choiceLeibieLl'", LinearLayout.class);
    choiceLeibieLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_caixi_ll, "field 'choiceCaixiLl' and method 'onViewClicked'");
    target.choiceCaixiLl = Utils.castView(view, R.id.choice_caixi_ll, "field 'choiceCaixiLl'", LinearLayout.class);
    choiceCaixiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_shicai_ll, "field 'choiceShicaiLl' and method 'onViewClicked'");
    target.choiceShicaiLl = Utils.castView(view, R.id.choice_shicai_ll, "field 'choiceShicaiLl'", LinearLayout.class);
    choiceShicaiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // finishImg is looked up last and gets no click handler here.
    target.finishImg = Utils.findRequiredViewAsType(source, R.id.finish_img, "field 'finishImg'", ImageView.class);
  }

  /**
   * CallSuper lets a subclass binding add its own cleanup, as long as it calls this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding the view tree after unbinding, and any
    // later use fails fast with a NullPointerException.
    target.choicImg = null;
    target.choicTv = null;
    target.hanp = null;
    target.leibieTv = null;
    target.caixiTv = null;
    target.shicaiTv = null;
    target.upmenuNameEt = null;
    target.upmenuZhuliaoRv = null;
    target.upmenuFuliaoRv = null;
    target.upmenuTiaoliaoRv = null;
    target.upmenuBuzhouRv = null;
    target.jianjieEt = null;
    target.priceEt = null;
    target.upmenuAddzhuliaoBtn = null;
    target.upmenuAddfuliaoBtn = null;
    target.upmenuAddtiaoliaoBtn = null;
    target.upmenuAddbuzhouBtn = null;
    target.modifyBuzhou = null;
    target.modifyFuliao = null;
    target.modifyTiaoliao = null;
    target.rilg = null;
    target.headFl = null;
    target.choiceLeibieLl = null;
    target.choiceCaixiLl = null;
    target.choiceShicaiLl = null;
    target.finishImg = null;

    // Listeners are removed through the views kept in this class because each anonymous listener
    // holds the activity as target. Left in place, they would keep the activity reachable from its
    // views.
    choicImgView.setOnClickListener(null);
    choicImgView = null;
    choicTvView.setOnClickListener(null);
    choicTvView = null;
    upmenuAddzhuliaoBtnView.setOnClickListener(null);
    upmenuAddzhuliaoBtnView = null;
    upmenuAddfuliaoBtnView.setOnClickListener(null);
    upmenuAddfuliaoBtnView = null;
    upmenuAddtiaoliaoBtnView.setOnClickListener(null);
    upmenuAddtiaoliaoBtnView = null;
    upmenuAddbuzhouBtnView.setOnClickListener(null);
    upmenuAddbuzhouBtnView = null;
    modifyBuzhouView.setOnClickListener(null);
    modifyBuzhouView = null;
    modifyFuliaoView.setOnClickListener(null);
    modifyFuliaoView = null;
    modifyTiaoliaoView.setOnClickListener(null);
    modifyTiaoliaoView = null;
    rilgView.setOnClickListener(null);
    rilgView = null;
    choiceLeibieLlView.setOnClickListener(null);
    choiceLeibieLlView = null;
    choiceCaixiLlView.setOnClickListener(null);
    choiceCaixiLlView = null;
    choiceShicaiLlView.setOnClickListener(null);
    choiceShicaiLlView = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}

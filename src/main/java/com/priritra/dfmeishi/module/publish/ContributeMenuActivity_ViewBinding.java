/*
 * Wires a ContributeMenuActivity to its layout: the constructor looks up each required view under
 * the given source, stores it in the activity's fields, and attaches click handlers, while unbind
 * later undoes all of it. Fourteen AutoRelativeLayout rows and one Button are clickable, and every
 * one of them forwards to the same target.onViewClicked(v), so the activity must tell them apart
 * by the clicked view. Fifteen TextViews are bound for display only. The private View fields exist
 * only so unbind can find the clickable views again. Construct once with the activity and its root
 * view, then call unbind exactly once.
 */
package com.priritra.dfmeishi.module.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The generic bound lets a subclass of ContributeMenuActivity reuse this binding, since only
 * fields and onViewClicked declared on that activity type are touched.
 */
public class ContributeMenuActivity_ViewBinding<T extends ContributeMenuActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps a clickable view so unbind can remove its listener;
   * they are assigned once in the constructor and nulled only in unbind.
   */
  private View rlCitySelectView;

  private View rlCaixiSelectView;

  private View rlZhukeSelectView;

  private View rlOneSelectView;

  private View rlWeijueSelectView;

  private View rlXiujueSelectView;

  private View rlChujueSelectView;

  private View rlSecaiSelectView;

  private View rlXingzhuangSelectView;

  private View rlTingjueSelectView;

  private View rlTimeSelectView;

  private View rlXuezheSelectView;

  private View rlMinzuSelectView;

  private View rlJijieSelectView;

  private View huoqubianmaBtnView;

  /**
   * Must run on the main thread because it reads views and sets listeners. Any missing id or wrong
   * widget type makes the Butter Knife Utils calls throw IllegalStateException, and the quoted
   * field names appear in that message, so a layout change can fail here partway through with some
   * fields already set.
   */
  @UiThread
  public ContributeMenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // tvGradeSelect is bound as text only; unlike most TextViews here it has no paired clickable
    // row.
    target.tvGradeSelect = Utils.findRequiredViewAsType(source, R.id.tv_grade_select, "field 'tvGradeSelect'", TextView.class);
    // One local is reused for each clickable view so the same instance can be cast into the
    // activity field, cached in a private field and given a listener.
    View view;
    // The view is fetched untyped first because it serves both a typed field and a listener; the
    // description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.rl_city_select, "field 'rlCitySelect' and method 'onViewClicked'");
    // castView checks the type, so the layout must declare this id as an AutoRelativeLayout or
    // binding stops here.
    target.rlCitySelect = Utils.castView(view, R.id.rl_city_select, "field 'rlCitySelect'", AutoRelativeLayout.class);
    // Caching the untyped reference lets unbind reach the view even after the activity field has
    // been nulled.
    rlCitySelectView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click from any such
    // listener is still pending, so quick double taps across these rows reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, which ties the view to the
        // activity until unbind detaches it.
        target.onViewClicked(v);
      }
    });
    target.tvCaixiSelect = Utils.findRequiredViewAsType(source, R.id.tv_caixi_select, "field 'tvCaixiSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_caixi_select, "field 'rlCaixiSelect' and method 'onViewClicked'");
    target.rlCaixiSelect = Utils.castView(view, R.id.rl_caixi_select, "field 'rlCaixiSelect'", AutoRelativeLayout.class);
    rlCaixiSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivZhukeSelect is bound as a TextView despite its prefix, so the layout must supply a
    // TextView under iv_zhuke_select.
    target.ivZhukeSelect = Utils.findRequiredViewAsType(source, R.id.iv_zhuke_select, "field 'ivZhukeSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuke_select, "field 'rlZhukeSelect' and method 'onViewClicked'");
    target.rlZhukeSelect = Utils.castView(view, R.id.rl_zhuke_select, "field 'rlZhukeSelect'", AutoRelativeLayout.class);
    rlZhukeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOneSelect = Utils.findRequiredViewAsType(source, R.id.tv_one_select, "field 'tvOneSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_select, "field 'rlOneSelect' and method 'onViewClicked'");
    target.rlOneSelect = Utils.castView(view, R.id.rl_one_select, "field 'rlOneSelect'", AutoRelativeLayout.class);
    rlOneSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeijuSelect = Utils.findRequiredViewAsType(source, R.id.tv_weiju_select, "field 'tvWeijuSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weijue_select, "field 'rlWeijueSelect' and method 'onViewClicked'");
    target.rlWeijueSelect = Utils.castView(view, R.id.rl_weijue_select, "field 'rlWeijueSelect'", AutoRelativeLayout.class);
    rlWeijueSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXiujueSelect = Utils.findRequiredViewAsType(source, R.id.tv_xiujue_select, "field 'tvXiujueSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xiujue_select, "field 'rlXiujueSelect' and method 'onViewClicked'");
    target.rlXiujueSelect = Utils.castView(view, R.id.rl_xiujue_select, "field 'rlXiujueSelect'", AutoRelativeLayout.class);
    rlXiujueSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChujueSelect = Utils.findRequiredViewAsType(source, R.id.tv_chujue_select, "field 'tvChujueSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chujue_select, "field 'rlChujueSelect' and method 'onViewClicked'");
    target.rlChujueSelect = Utils.castView(view, R.id.rl_chujue_select, "field 'rlChujueSelect'", AutoRelativeLayout.class);
    rlChujueSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecaiSelect = Utils.findRequiredViewAsType(source, R.id.tv_secai_select, "field 'tvSecaiSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_secai_select, "field 'rlSecaiSelect' and method 'onViewClicked'");
    target.rlSecaiSelect = Utils.castView(view, R.id.rl_secai_select, "field 'rlSecaiSelect'", AutoRelativeLayout.class);
    rlSecaiSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXingzhuangSelect = Utils.findRequiredViewAsType(source, R.id.tv_xingzhuang_select, "field 'tvXingzhuangSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xingzhuang_select, "field 'rlXingzhuangSelect' and method 'onViewClicked'");
    target.rlXingzhuangSelect = Utils.castView(view, R.id.rl_xingzhuang_select, "field 'rlXingzhuangSelect'", AutoRelativeLayout.class);
    rlXingzhuangSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTingjueSelect = Utils.findRequiredViewAsType(source, R.id.tv_tingjue_select, "field 'tvTingjueSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tingjue_select, "field 'rlTingjueSelect' and method 'onViewClicked'");
    target.rlTingjueSelect = Utils.castView(view, R.id.rl_tingjue_select, "field 'rlTingjueSelect'", AutoRelativeLayout.class);
    rlTingjueSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_select, "field 'rlTimeSelect' and method 'onViewClicked'");
    target.rlTimeSelect = Utils.castView(view, R.id.rl_time_select, "field 'rlTimeSelect'", AutoRelativeLayout.class);
    rlTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXuezheSelect = Utils.findRequiredViewAsType(source, R.id.tv_xuezhe_select, "field 'tvXuezheSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xuezhe_select, "field 'rlXuezheSelect' and method 'onViewClicked'");
    target.rlXuezheSelect = Utils.castView(view, R.id.rl_xuezhe_select, "field 'rlXuezheSelect'", AutoRelativeLayout.class);
    rlXuezheSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMinzuSelect = Utils.findRequiredViewAsType(source, R.id.tv_minzu_select, "field 'tvMinzuSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_minzu_select, "field 'rlMinzuSelect' and method 'onViewClicked'");
    target.rlMinzuSelect = Utils.castView(view, R.id.rl_minzu_select, "field 'rlMinzuSelect'", AutoRelativeLayout.class);
    rlMinzuSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJijieSelect = Utils.findRequiredViewAsType(source, R.id.tv_jijie_select, "field 'tvJijieSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jijie_select, "field 'rlJijieSelect' and method 'onViewClicked'");
    target.rlJijieSelect = Utils.castView(view, R.id.rl_jijie_select, "field 'rlJijieSelect'", AutoRelativeLayout.class);
    rlJijieSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button follows the same pattern as the rows, and its clicks also go to onViewClicked
    // rather than a separate handler.
    view = Utils.findRequiredView(source, R.id.huoqubianma_btn, "field 'huoqubianmaBtn' and method 'onViewClicked'");
    // Here the cast target is Button, so this id must not be swapped for a layout container.
    target.huoqubianmaBtn = Utils.castView(view, R.id.huoqubianma_btn, "field 'huoqubianmaBtn'", Button.class);
    huoqubianmaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bianhuaTv is bound last and receives no listener, so it is nulled in unbind but has no
    // cached View field.
    target.bianhuaTv = Utils.findRequiredViewAsType(source, R.id.bianhua_tv, "field 'bianhuaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which makes double unbinding a hard
    // error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty activity fields are nulled so the activity stops holding views after unbind; code
    // touching them afterwards sees null.
    target.tvGradeSelect = null;
    target.rlCitySelect = null;
    target.tvCaixiSelect = null;
    target.rlCaixiSelect = null;
    target.ivZhukeSelect = null;
    target.rlZhukeSelect = null;
    target.tvOneSelect = null;
    target.rlOneSelect = null;
    target.tvWeijuSelect = null;
    target.rlWeijueSelect = null;
    target.tvXiujueSelect = null;
    target.rlXiujueSelect = null;
    target.tvChujueSelect = null;
    target.rlChujueSelect = null;
    target.tvSecaiSelect = null;
    target.rlSecaiSelect = null;
    target.tvXingzhuangSelect = null;
    target.rlXingzhuangSelect = null;
    target.tvTingjueSelect = null;
    target.rlTingjueSelect = null;
    target.tvTimeSelect = null;
    target.rlTimeSelect = null;
    target.tvXuezheSelect = null;
    target.rlXuezheSelect = null;
    target.tvMinzuSelect = null;
    target.rlMinzuSelect = null;
    target.tvJijieSelect = null;
    target.rlJijieSelect = null;
    target.huoqubianmaBtn = null;
    target.bianhuaTv = null;

    // Removing each listener breaks the view's reference to the activity captured in the anonymous
    // class, and nulling the cached view drops this binding's own reference; these fields are
    // never null here because the constructor sets them all or throws.
    rlCitySelectView.setOnClickListener(null);
    rlCitySelectView = null;
    rlCaixiSelectView.setOnClickListener(null);
    rlCaixiSelectView = null;
    rlZhukeSelectView.setOnClickListener(null);
    rlZhukeSelectView = null;
    rlOneSelectView.setOnClickListener(null);
    rlOneSelectView = null;
    rlWeijueSelectView.setOnClickListener(null);
    rlWeijueSelectView = null;
    rlXiujueSelectView.setOnClickListener(null);
    rlXiujueSelectView = null;
    rlChujueSelectView.setOnClickListener(null);
    rlChujueSelectView = null;
    rlSecaiSelectView.setOnClickListener(null);
    rlSecaiSelectView = null;
    rlXingzhuangSelectView.setOnClickListener(null);
    rlXingzhuangSelectView = null;
    rlTingjueSelectView.setOnClickListener(null);
    rlTingjueSelectView = null;
    rlTimeSelectView.setOnClickListener(null);
    rlTimeSelectView = null;
    rlXuezheSelectView.setOnClickListener(null);
    rlXuezheSelectView = null;
    rlMinzuSelectView.setOnClickListener(null);
    rlMinzuSelectView = null;
    rlJijieSelectView.setOnClickListener(null);
    rlJijieSelectView = null;
    huoqubianmaBtnView.setOnClickListener(null);
    huoqubianmaBtnView = null;

    // Cleared last so that a failure earlier in unbind leaves target set, while a completed unbind
    // makes any later call throw.
    this.target = null;
  }
}

/*
 * Connects ManagementFragment's fields to its views. The constructor looks up each view by
 * resource id in the source hierarchy and assigns it to the matching field. For the seven
 * clickable views it also keeps the view in a private field and attaches a listener that forwards
 * to onViewClicked. unbind reverses this: it nulls each field, detaches those listeners and drops
 * the target, so a second call throws.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Generic in T, so the same binding serves ManagementFragment or any subclass of it.
 */
public class ManagementFragment_ViewBinding<T extends ManagementFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields holds one clickable view, kept only so unbind can remove its click
   * listener.
   */
  private View view2131231826;

  private View view2131231830;

  private View view2131231829;

  private View view2131231825;

  private View view2131231822;

  private View view2131231823;

  private View view2131231820;

  /**
   * Must run on the UI thread, after the fragment's view exists.
   */
  @UiThread
  public ManagementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the requested class, naming
    // the field in the message.
    target.recommenddJingzi = Utils.findRequiredViewAsType(source, R.id.recommendd_jingzi, "field 'recommenddJingzi'", ImageView.class);
    target.marquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marquee'", MarqueeView.class);
    target.magazinementVstSearchBtn = Utils.findRequiredViewAsType(source, R.id.magazinement_vst_search_btn, "field 'magazinementVstSearchBtn'", TextView.class);
    target.magazinementBarRv = Utils.findRequiredViewAsType(source, R.id.magazinement_bar_rv, "field 'magazinementBarRv'", RecyclerView.class);
    // Clickable views are found as plain Views first, so the same reference can be stored, cast
    // into the typed field and given a listener.
    view = Utils.findRequiredView(source, R.id.magazinement_newmore, "field 'magazinementNewmore' and method 'onViewClicked'");
    target.magazinementNewmore = Utils.castView(view, R.id.magazinement_newmore, "field 'magazinementNewmore'", TextView.class);
    view2131231826 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
    // single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magazinementFragmentNewRv = Utils.findRequiredViewAsType(source, R.id.magazinement_fragment_new_rv, "field 'magazinementFragmentNewRv'", RecyclerView.class);
    // Both VIP banners bind here to the same onViewClicked handler, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.magazinement_fragment_openvip, "field 'magazinementFragmentOpenvip' and method 'onViewClicked'");
    target.magazinementFragmentOpenvip = Utils.castView(view, R.id.magazinement_fragment_openvip, "field 'magazinementFragmentOpenvip'", ImageView.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.magazinement_jinglirenmore, "field 'magazinementJinglirenmore' and method 'onViewClicked'");
    target.magazinementJinglirenmore = Utils.castView(view, R.id.magazinement_jinglirenmore, "field 'magazinementJinglirenmore'", TextView.class);
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magazinementJinglirenRv = Utils.findRequiredViewAsType(source, R.id.magazinement_jingliren_rv, "field 'magazinementJinglirenRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.magazinement_yingxiaomore, "field 'magazinementYingxiaomore' and method 'onViewClicked'");
    target.magazinementYingxiaomore = Utils.castView(view, R.id.magazinement_yingxiaomore, "field 'magazinementYingxiaomore'", TextView.class);
    view2131231829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magazinementYingxiaoRv = Utils.findRequiredViewAsType(source, R.id.magazinement_yingxiao_rv, "field 'magazinementYingxiaoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.magazinement_fragment_opentvip, "field 'magazinementFragmentOpentvip' and method 'onViewClicked'");
    target.magazinementFragmentOpentvip = Utils.castView(view, R.id.magazinement_fragment_opentvip, "field 'magazinementFragmentOpentvip'", ImageView.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.magazinement_chufangmore, "field 'magazinementChufangmore' and method 'onViewClicked'");
    target.magazinementChufangmore = Utils.castView(view, R.id.magazinement_chufangmore, "field 'magazinementChufangmore'", TextView.class);
    view2131231820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magazinementChufangRv = Utils.findRequiredViewAsType(source, R.id.magazinement_chufang_rv, "field 'magazinementChufangRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.magazinement_yuangongmore, "field 'magazinementYuangongmore' and method 'onViewClicked'");
    target.magazinementYuangongmore = Utils.castView(view, R.id.magazinement_yuangongmore, "field 'magazinementYuangongmore'", TextView.class);
    view2131231830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magazinementYuuangongRv = Utils.findRequiredViewAsType(source, R.id.magazinement_yuuangong_rv, "field 'magazinementYuuangongRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding views after they are destroyed.
    target.recommenddJingzi = null;
    target.marquee = null;
    target.magazinementVstSearchBtn = null;
    target.magazinementBarRv = null;
    target.magazinementNewmore = null;
    target.magazinementFragmentNewRv = null;
    target.magazinementFragmentOpenvip = null;
    target.magazinementJinglirenmore = null;
    target.magazinementJinglirenRv = null;
    target.magazinementYingxiaomore = null;
    target.magazinementYingxiaoRv = null;
    target.magazinementFragmentOpentvip = null;
    target.magazinementChufangmore = null;
    target.magazinementChufangRv = null;
    target.magazinementYuangongmore = null;
    target.magazinementYuuangongRv = null;

    // Listeners are removed because each one holds the target, which would otherwise stay
    // reachable from the views.
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231820.setOnClickListener(null);
    view2131231820 = null;
    view2131231830.setOnClickListener(null);
    view2131231830 = null;

    // Done last, so the null check at the top rejects any later call.
    this.target = null;
  }
}

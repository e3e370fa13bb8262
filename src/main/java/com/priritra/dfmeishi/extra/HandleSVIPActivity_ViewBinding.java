/*
 * Wires HandleSVIPActivity's layout into its fields and clicks. The constructor looks up each view
 * by id in source, casts it to the field's type and stores it on target. For 22 of them it also
 * installs a debounced listener that forwards the clicked view to target.onViewClicked, and keeps
 * that view in its own field so unbind can detach the listener later. unbind reverses this: it
 * nulls the 24 target fields, clears and drops the 22 listeners, then drops target, after which a
 * second unbind throws. The bound fields stay null on the activity until the constructor has run.
 */
package com.priritra.dfmeishi.extra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

/**
 * Binds HandleSVIPActivity's cards, tiers and buttons, all clicks going to onViewClicked.
 */
public class HandleSVIPActivity_ViewBinding<T extends HandleSVIPActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null and then uses that null to refuse a second unbind.
   */
  protected T target;

  /**
   * Each viewNNN field below keeps one view whose click listener this class set, and exists only
   * so unbind can remove that listener; the two views bound without a listener get no such field.
   */
  private View view2131362206;

  private View view2131362686;

  private View view2131362687;

  private View view2131362689;

  private View view2131362690;

  private View view2131362691;

  private View view2131362692;

  private View view2131362693;

  private View view2131362694;

  private View view2131362695;

  private View view2131362696;

  private View view2131362697;

  private View view2131362698;

  private View view2131362699;

  private View view2131362700;

  private View view2131362701;

  private View view2131362702;

  private View view2131362703;

  private View view2131362705;

  private View view2131362706;

  private View view2131362707;

  private View view2131362708;

  /**
   * Must be called on the UI thread, with source being the view tree that holds every id used
   * below; target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public HandleSVIPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup; apart from the target fields, only the viewNNN fields
    // keep the listened views past the constructor.
    View view;
    // The description string is what findRequiredView reports if back_icon is absent from source;
    // the lookup goes by id, so the field named magazineHomeback holds the view whose id is
    // back_icon.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'magazineHomeback' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and reports the description on a
    // mismatch, so changing the view's type in the layout needs the field type changed too.
    target.magazineHomeback = Utils.castView(view, R.id.back_icon, "field 'magazineHomeback'", RelativeLayout.class);
    view2131362206 = view;
    // The debouncing listener ignores a click, on this or any other debounced view, that arrives
    // before it re-enables itself after the previous click, so a fast double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's single onViewClicked has to tell all 22
        // views apart by their id.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen pattern as back_icon, here for an ImageView; every later
    // listened view repeats it with only the id, field and type changing.
    view = Utils.findRequiredView(source, R.id.handle_vip_hongkan, "field 'handleVipHongkan' and method 'onViewClicked'");
    target.handleVipHongkan = Utils.castView(view, R.id.handle_vip_hongkan, "field 'handleVipHongkan'", ImageView.class);
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If a required id is missing, the constructor throws at that lookup, leaving the earlier
    // fields set on target and the later ones null.
    view = Utils.findRequiredView(source, R.id.handle_vip_niannka, "field 'handleVipNiannka' and method 'onViewClicked'");
    target.handleVipNiannka = Utils.castView(view, R.id.handle_vip_niannka, "field 'handleVipNiannka'", ImageView.class);
    view2131362687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // handleVipImg is only looked up and cast, with no listener, so it has no viewNNN field and
    // unbind only nulls it.
    target.handleVipImg = Utils.findRequiredViewAsType(source, R.id.handle_vip_img, "field 'handleVipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.red_img, "field 'redImg' and method 'onViewClicked'");
    target.redImg = Utils.castView(view, R.id.red_img, "field 'redImg'", ImageView.class);
    view2131362689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_img, "field 'yellowImg' and method 'onViewClicked'");
    target.yellowImg = Utils.castView(view, R.id.yellow_img, "field 'yellowImg'", ImageView.class);
    view2131362690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthcard_img, "field 'monthcardImg' and method 'onViewClicked'");
    target.monthcardImg = Utils.castView(view, R.id.monthcard_img, "field 'monthcardImg'", ImageView.class);
    view2131362691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experiencecard_img, "field 'experiencecardImg' and method 'onViewClicked'");
    target.experiencecardImg = Utils.castView(view, R.id.experiencecard_img, "field 'experiencecardImg'", ImageView.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.double_img, "field 'doubleImg' and method 'onViewClicked'");
    target.doubleImg = Utils.castView(view, R.id.double_img, "field 'doubleImg'", ImageView.class);
    view2131362693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_img_yearvip, "field 'handleImgYearvip' and method 'onViewClicked'");
    target.handleImgYearvip = Utils.castView(view, R.id.handle_img_yearvip, "field 'handleImgYearvip'", ImageView.class);
    view2131362694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_img_yellowvip, "field 'handleImgYellowvip' and method 'onViewClicked'");
    target.handleImgYellowvip = Utils.castView(view, R.id.handle_img_yellowvip, "field 'handleImgYellowvip'", ImageView.class);
    view2131362695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_img_redvip, "field 'handleImgRedvip' and method 'onViewClicked'");
    target.handleImgRedvip = Utils.castView(view, R.id.handle_img_redvip, "field 'handleImgRedvip'", ImageView.class);
    view2131362696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_img_yueka, "field 'handleImgYueka' and method 'onViewClicked'");
    target.handleImgYueka = Utils.castView(view, R.id.handle_img_yueka, "field 'handleImgYueka'", ImageView.class);
    view2131362697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_img_zhongjivip, "field 'handleImgZhongjivip' and method 'onViewClicked'");
    target.handleImgZhongjivip = Utils.castView(view, R.id.handle_img_zhongjivip, "field 'handleImgZhongjivip'", ImageView.class);
    view2131362698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_newopen, "field 'handleNewopen' and method 'onViewClicked'");
    target.handleNewopen = Utils.castView(view, R.id.handle_newopen, "field 'handleNewopen'", ImageView.class);
    view2131362699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // handle_newopen and handle_openvip are two separate ImageViews with their own listeners, so
    // each reaches onViewClicked as a different view.
    view = Utils.findRequiredView(source, R.id.handle_openvip, "field 'handleOpenvip' and method 'onViewClicked'");
    target.handleOpenvip = Utils.castView(view, R.id.handle_openvip, "field 'handleOpenvip'", ImageView.class);
    view2131362700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three views from here are cast to Button, so in the layout each must be a Button or a
    // subclass; a TextView or an ImageButton would fail the cast.
    view = Utils.findRequiredView(source, R.id.handlesvip_btn, "field 'handlesvipBtn' and method 'onViewClicked'");
    target.handlesvipBtn = Utils.castView(view, R.id.handlesvip_btn, "field 'handlesvipBtn'", Button.class);
    view2131362701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handlevip_lookprivilege_btn, "field 'handlevipLookprivilegeBtn' and method 'onViewClicked'");
    target.handlevipLookprivilegeBtn = Utils.castView(view, R.id.handlevip_lookprivilege_btn, "field 'handlevipLookprivilegeBtn'", Button.class);
    view2131362702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handlevip_chakanquanbu_btn, "field 'handlevipChakanquanbuBtn' and method 'onViewClicked'");
    target.handlevipChakanquanbuBtn = Utils.castView(view, R.id.handlevip_chakanquanbu_btn, "field 'handlevipChakanquanbuBtn'", Button.class);
    view2131362703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yellowTv is the second view bound without a listener; findRequiredViewAsType does the find
    // and the cast in one call.
    target.yellowTv = Utils.findRequiredViewAsType(source, R.id.yellow_tv, "field 'yellowTv'", TextView.class);
    // The last four listened views are RelativeLayouts, so a tap inside each container reaches
    // onViewClicked unless a child handles the touch itself.
    view = Utils.findRequiredView(source, R.id.puick_handlevip_aili, "field 'puickHandlevipAili' and method 'onViewClicked'");
    target.puickHandlevipAili = Utils.castView(view, R.id.puick_handlevip_aili, "field 'puickHandlevipAili'", RelativeLayout.class);
    view2131362705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.puick_handlevip_monthcard, "field 'puickHandlevipMonthcard' and method 'onViewClicked'");
    target.puickHandlevipMonthcard = Utils.castView(view, R.id.puick_handlevip_monthcard, "field 'puickHandlevipMonthcard'", RelativeLayout.class);
    view2131362706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellownewspaper_rl, "field 'yellownewspaperRl' and method 'onViewClicked'");
    target.yellownewspaperRl = Utils.castView(view, R.id.yellownewspaper_rl, "field 'yellownewspaperRl'", RelativeLayout.class);
    view2131362707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rednewspaper_rl, "field 'rednewspaperRl' and method 'onViewClicked'");
    target.rednewspaperRl = Utils.castView(view, R.id.rednewspaper_rl, "field 'rednewspaperRl'", RelativeLayout.class);
    view2131362708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of calling
    // setOnClickListener on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 24 fields lets the activity drop its view references; dereferencing any of them
    // after unbind throws a NullPointerException.
    target.magazineHomeback = null;
    target.handleVipHongkan = null;
    target.handleVipNiannka = null;
    target.handleVipImg = null;
    target.redImg = null;
    target.yellowImg = null;
    target.monthcardImg = null;
    target.experiencecardImg = null;
    target.doubleImg = null;
    target.handleImgYearvip = null;
    target.handleImgYellowvip = null;
    target.handleImgRedvip = null;
    target.handleImgYueka = null;
    target.handleImgZhongjivip = null;
    target.handleNewopen = null;
    target.handleOpenvip = null;
    target.handlesvipBtn = null;
    target.handlevipLookprivilegeBtn = null;
    target.handlevipChakanquanbuBtn = null;
    target.yellowTv = null;
    target.puickHandlevipAili = null;
    target.puickHandlevipMonthcard = null;
    target.yellownewspaperRl = null;
    target.rednewspaperRl = null;

    // Each listener captured target, so clearing it stops the view from keeping the activity
    // reachable and stops late clicks from reaching onViewClicked; the view field is then dropped
    // too.
    view2131362206.setOnClickListener(null);
    view2131362206 = null;
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362687.setOnClickListener(null);
    view2131362687 = null;
    view2131362689.setOnClickListener(null);
    view2131362689 = null;
    view2131362690.setOnClickListener(null);
    view2131362690 = null;
    view2131362691.setOnClickListener(null);
    view2131362691 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362693.setOnClickListener(null);
    view2131362693 = null;
    view2131362694.setOnClickListener(null);
    view2131362694 = null;
    view2131362695.setOnClickListener(null);
    view2131362695 = null;
    view2131362696.setOnClickListener(null);
    view2131362696 = null;
    view2131362697.setOnClickListener(null);
    view2131362697 = null;
    view2131362698.setOnClickListener(null);
    view2131362698 = null;
    view2131362699.setOnClickListener(null);
    view2131362699 = null;
    view2131362700.setOnClickListener(null);
    view2131362700 = null;
    view2131362701.setOnClickListener(null);
    view2131362701 = null;
    view2131362702.setOnClickListener(null);
    view2131362702 = null;
    view2131362703.setOnClickListener(null);
    view2131362703 = null;
    view2131362705.setOnClickListener(null);
    view2131362705 = null;
    view2131362706.setOnClickListener(null);
    view2131362706 = null;
    view2131362707.setOnClickListener(null);
    view2131362707 = null;
    view2131362708.setOnClickListener(null);
    view2131362708 = null;

    // Cleared last, so it serves as the already-unbound marker checked at the top.
    this.target = null;
  }
}

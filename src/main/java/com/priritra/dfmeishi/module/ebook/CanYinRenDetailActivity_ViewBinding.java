/*
 * Binds the detail activity's views by id when the activity is bound, and releases them when it is
 * unbound. The constructor looks up fourteen views in the source hierarchy, type-checks each one,
 * and stores it in a field of the target. For five of those views it also attaches a click
 * listener that forwards the clicked view to the target's single onViewClicked method. It keeps
 * its own references to those five views so that unbind can detach their listeners and clear every
 * target field. unbind may run only once; a second call throws.
 */
package com.priritra.dfmeishi.module.ebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class CanYinRenDetailActivity_ViewBinding<T extends CanYinRenDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the clickable views, one per listener attached in the constructor. They
   * exist only so that unbind can remove each listener again. The constructor sets them and unbind
   * clears them.
   */
  private View view2131231806;

  private View view2131230965;

  private View view2131232362;

  private View view2131230841;

  private View view2131230842;

  @UiThread
  public CanYinRenDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using the quoted description, if the layout
    // has no view with this id. castView throws if the view found is not the requested class. A
    // layout that lacks the view therefore fails at bind time rather than later at first use.
    view = Utils.findRequiredView(source, R.id.magazine_black, "field 'magazineBlack' and method 'onViewClicked'");
    target.magazineBlack = Utils.castView(view, R.id.magazine_black, "field 'magazineBlack'", LinearLayout.class);
    // The reference is stored before the listener is attached, so unbind can reach this exact view
    // even after the target field has been cleared.
    view2131231806 = view;
    // All five listeners call the same onViewClicked method and pass the clicked view. That method
    // must tell the five sources apart by the view it receives. DebouncingOnClickListener drops a
    // second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and type-checked in one step, so no local
    // reference is kept for them.
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    target.canyinrenTitle = Utils.findRequiredViewAsType(source, R.id.canyinren_title, "field 'canyinrenTitle'", TextView.class);
    target.canyinrenPrice = Utils.findRequiredViewAsType(source, R.id.canyinren_price, "field 'canyinrenPrice'", TextView.class);
    target.canyinrenDetail = Utils.findRequiredViewAsType(source, R.id.canyinren_detail, "field 'canyinrenDetail'", TextView.class);
    target.canyinrenbookDetail = Utils.findRequiredViewAsType(source, R.id.canyinrenbook_detail, "field 'canyinrenbookDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.canyinrendetail_buy, "field 'canyinrendetailBuy' and method 'onViewClicked'");
    target.canyinrendetailBuy = Utils.castView(view, R.id.canyinrendetail_buy, "field 'canyinrendetailBuy'", ImageView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canyinrenDetailSrl = Utils.findRequiredViewAsType(source, R.id.canyinren_detail_srl, "field 'canyinrenDetailSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shap_cookbook_share, "field 'shapCookbookShare' and method 'onViewClicked'");
    target.shapCookbookShare = Utils.castView(view, R.id.shap_cookbook_share, "field 'shapCookbookShare'", ImageView.class);
    view2131232362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.canyinrenFl = Utils.findRequiredViewAsType(source, R.id.canyinren_fl, "field 'canyinrenFl'", FrameLayout.class);
    target.canyinrenHeard = Utils.findRequiredViewAsType(source, R.id.canyinren_heard, "field 'canyinrenHeard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.aidu_detail_danben, "field 'aiduDetailDanben' and method 'onViewClicked'");
    target.aiduDetailDanben = Utils.castView(view, R.id.aidu_detail_danben, "field 'aiduDetailDanben'", ImageView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aidu_detail_huiyuan, "field 'aiduDetailHuiyuan' and method 'onViewClicked'");
    target.aiduDetailHuiyuan = Utils.castView(view, R.id.aidu_detail_huiyuan, "field 'aiduDetailHuiyuan'", ImageView.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.novipRg = Utils.findRequiredViewAsType(source, R.id.novip_rg, "field 'novipRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first because this.target is cleared at the end. A null here
    // means unbind already ran, so a second call throws instead of failing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magazineBlack = null;
    target.artistDetailTv = null;
    target.canyinrenTitle = null;
    target.canyinrenPrice = null;
    target.canyinrenDetail = null;
    target.canyinrenbookDetail = null;
    target.canyinrendetailBuy = null;
    target.canyinrenDetailSrl = null;
    target.shapCookbookShare = null;
    target.canyinrenFl = null;
    target.canyinrenHeard = null;
    target.aiduDetailDanben = null;
    target.aiduDetailHuiyuan = null;
    target.novipRg = null;

    // Each anonymous listener holds the target. Clearing the listeners stops these views from
    // keeping the activity reachable once it has been unbound.
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131232362.setOnClickListener(null);
    view2131232362 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;

    // Clearing the target last is what makes a repeated unbind hit the IllegalStateException
    // above.
    this.target = null;
  }
}

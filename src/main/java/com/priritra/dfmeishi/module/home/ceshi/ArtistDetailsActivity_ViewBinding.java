/*
 * Connects an ArtistDetailsActivity to its layout. The constructor resolves each id under the root
 * view, stores eight typed views in the activity's fields, and gives four of them a debounced
 * listener that calls onViewClicked, keeping those four in private fields. unbind nulls the eight
 * fields, detaches the four listeners and clears target. It can run once; a second call throws.
 * The constructor needs the UI thread and must finish before the activity reads any bound view.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ArtistDetailsActivity_ViewBinding<T extends ArtistDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's guard uses it to reject a second call.
   */
  protected T target;

  /**
   * These back, share, single purchase and VIP views are held only so unbind can remove their
   * listeners.
   */
  private View view_back_left;

  private View view_e_book_share;

  private View view_artistd_detail_danben;

  private View view_artistd_detail_huiyuan;

  @UiThread
  public ArtistDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails right here with this description in the
    // error, not later on first use.
    view = Utils.findRequiredView(source, R.id.back_left, "field 'backLeft' and method 'onViewClicked'");
    target.backLeft = Utils.castView(view, R.id.back_left, "field 'backLeft'", LinearLayout.class);
    view_back_left = view;
    // Every listener calls the same onViewClicked, which must tell the views apart by id.
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_book_share, "field 'eBookShare' and method 'onViewClicked'");
    target.eBookShare = Utils.castView(view, R.id.e_book_share, "field 'eBookShare'", ImageView.class);
    view_e_book_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, list, bottom bar and frame are only read by the activity, so they need no
    // listener and no private field.
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    target.artistdDetailRv = Utils.findRequiredViewAsType(source, R.id.artistd_detail_rv, "field 'artistdDetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.artistd_detail_huiyuan, "field 'artistdDetailHuiyuan' and method 'onViewClicked'");
    target.artistdDetailHuiyuan = Utils.castView(view, R.id.artistd_detail_huiyuan, "field 'artistdDetailHuiyuan'", ImageView.class);
    view_artistd_detail_huiyuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artistd_detail_danben, "field 'artistdDetailDanben' and method 'onViewClicked'");
    target.artistdDetailDanben = Utils.castView(view, R.id.artistd_detail_danben, "field 'artistdDetailDanben'", ImageView.class);
    view_artistd_detail_danben = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.artistdDetailBottom = Utils.findRequiredViewAsType(source, R.id.artistd_detail_bottom, "field 'artistdDetailBottom'", RelativeLayout.class);
    target.artistDetailFl = Utils.findRequiredViewAsType(source, R.id.artist_detail_fl, "field 'artistDetailFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLeft = null;
    target.eBookShare = null;
    target.artistDetailTv = null;
    target.artistdDetailRv = null;
    target.artistdDetailHuiyuan = null;
    target.artistdDetailDanben = null;
    target.artistdDetailBottom = null;
    target.artistDetailFl = null;

    // Detaching the listeners frees their reference to target, so the view tree no longer keeps
    // the activity reachable.
    view_back_left.setOnClickListener(null);
    view_back_left = null;
    view_e_book_share.setOnClickListener(null);
    view_e_book_share = null;
    view_artistd_detail_danben.setOnClickListener(null);
    view_artistd_detail_danben = null;
    view_artistd_detail_huiyuan.setOnClickListener(null);
    view_artistd_detail_huiyuan = null;

    // Cleared last, so any later unbind call hits the guard.
    this.target = null;
  }
}

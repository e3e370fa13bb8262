/*
 * Connects MagazineMoreListActivity's view fields to the views in an inflated layout, and later
 * undoes that connection. The constructor looks up seven required views under the given source
 * view and casts each one to its field's type. It also wires one of them, magazineBlack, to the
 * target's onViewClicked. unbind is meant to run once after construction: it nulls every field the
 * constructor set, removes the click listener and drops the target.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MagazineMoreListActivity_ViewBinding<T extends MagazineMoreListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds on to the clickable view so unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View view2131231806;

  @UiThread
  public MagazineMoreListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time, with the quoted field name in the message.
    target.magazinemoreXr = Utils.findRequiredViewAsType(source, R.id.magazinemore_xr, "field 'magazinemoreXr'", RecyclerView.class);
    target.artistDetailTv = Utils.findRequiredViewAsType(source, R.id.artist_detail_tv, "field 'artistDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.magazine_black, "field 'magazineBlack' and method 'onViewClicked'");
    target.magazineBlack = Utils.castView(view, R.id.magazine_black, "field 'magazineBlack'", LinearLayout.class);
    view2131231806 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // onViewClicked runs once for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.magazinemoreFl = Utils.findRequiredViewAsType(source, R.id.magazinemore_fl, "field 'magazinemoreFl'", FrameLayout.class);
    target.listSrl = Utils.findRequiredViewAsType(source, R.id.list_srl, "field 'listSrl'", SwipeRefreshLayout.class);
    target.sousuoTv = Utils.findRequiredViewAsType(source, R.id.sousuo_tv, "field 'sousuoTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws here, before it touches any
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magazinemoreXr = null;
    target.artistDetailTv = null;
    target.magazineBlack = null;
    target.etWord = null;
    target.magazinemoreFl = null;
    target.listSrl = null;
    target.sousuoTv = null;

    view2131231806.setOnClickListener(null);
    view2131231806 = null;

    this.target = null;
  }
}

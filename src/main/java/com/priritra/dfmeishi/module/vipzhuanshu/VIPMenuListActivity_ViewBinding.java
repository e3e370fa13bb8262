/*
 * Binds the four views of VIPMenuListActivity into its fields and sends clicks on the finish view
 * to onViewClicked; unbind clears the fields and the listener. The finish view is also kept in
 * this class's own field, so unbind can still remove its listener after the activity's field has
 * been set to null.
 */
package com.priritra.dfmeishi.module.vipzhuanshu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class VIPMenuListActivity_ViewBinding<T extends VIPMenuListActivity> implements Unbinder {
  protected T target;

  private View finishView;

  @UiThread
  public VIPMenuListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.speciallistRv = Utils.findRequiredViewAsType(source, R.id.speciallist_rv, "field 'speciallistRv'", RecyclerView.class);
    target.specialSrl = Utils.findRequiredViewAsType(source, R.id.special_srl, "field 'specialSrl'", SwipeRefreshLayout.class);
    // findRequiredView throws when the finish id is missing from source. The description names the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RelativeLayout.class);
    finishView = view;
    // Debounced so that rapid taps on finish call dealWithIntent once instead of starting the host
    // activity repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.zhuantiTitle = Utils.findRequiredViewAsType(source, R.id.zhuanti_title, "field 'zhuantiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.speciallistRv = null;
    target.specialSrl = null;
    target.finish = null;
    target.zhuantiTitle = null;

    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}

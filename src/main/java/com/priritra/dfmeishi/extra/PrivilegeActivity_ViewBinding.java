/*
 * Binds PrivilegeActivity's two views into its fields and sends their clicks to onViewClicked
 * through debouncing listeners. The constructor does the lookups and unbind undoes them. Each
 * bound view is also kept in a field so unbind can remove its listener.
 */
package com.priritra.dfmeishi.extra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class PrivilegeActivity_ViewBinding<T extends PrivilegeActivity> implements Unbinder {
  protected T target;

  private View view2131232197;

  private View view2131230877;

  @UiThread
  public PrivilegeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the message names the field and
    // method, so a layout without the button fails when binding.
    view = Utils.findRequiredView(source, R.id.privilege_open_btn, "field 'privilegeOpenBtn' and method 'onViewClicked'");
    target.privilegeOpenBtn = Utils.castView(view, R.id.privilege_open_btn, "field 'privilegeOpenBtn'", ImageView.class);
    view2131232197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", RelativeLayout.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null, so a second call throws and each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.privilegeOpenBtn = null;
    target.backIcon = null;

    // Clearing the listeners and dropping the view references leaves the views and the binding
    // holding no link to the activity.
    view2131232197.setOnClickListener(null);
    view2131232197 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;

    this.target = null;
  }
}

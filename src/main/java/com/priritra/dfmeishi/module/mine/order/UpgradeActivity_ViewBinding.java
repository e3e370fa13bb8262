/*
 * Binds UpgradeActivity's views from the inflated source and routes clicks to the activity. The
 * constructor looks up each required view and stores it on the target. It attaches a debounced
 * listener to the back container and the next button, and both listeners call
 * target.onViewClicked. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UpgradeActivity_ViewBinding<T extends UpgradeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back container.
   */
  private View view2131231732;

  /**
   * Kept so unbind can detach the click listener from the next button.
   */
  private View view2131232115;

  @UiThread
  public UpgradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMessageCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_message_common_title_back, "field 'tvMessageCommonTitleBack'", TextView.class);
    // If the layout lacks this view, findRequiredView throws with the quoted description. castView
    // then checks that the view is an AutoLinearLayout.
    view2131231732 = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view2131231732, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked once.
    view2131231732.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131232115 = Utils.findRequiredView(source, R.id.nextone_btn, "field 'nextoneBtn' and method 'onViewClicked'");
    target.nextoneBtn = Utils.castView(view2131232115, R.id.nextone_btn, "field 'nextoneBtn'", TextView.class);
    view2131232115.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bossnameEt = Utils.findRequiredViewAsType(source, R.id.bossname_et, "field 'bossnameEt'", EditText.class);
    target.bossnumberEt = Utils.findRequiredViewAsType(source, R.id.bossnumber_et, "field 'bossnumberEt'", EditText.class);
    target.personnameEt = Utils.findRequiredViewAsType(source, R.id.personname_et, "field 'personnameEt'", EditText.class);
    target.contactnumberEt = Utils.findRequiredViewAsType(source, R.id.contactnumber_et, "field 'contactnumberEt'", EditText.class);
    target.companyaddressEt = Utils.findRequiredViewAsType(source, R.id.companyaddress_et, "field 'companyaddressEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvMessageCommonTitleBack = null;
    target.llBack = null;
    target.nextoneBtn = null;
    target.bossnameEt = null;
    target.bossnumberEt = null;
    target.personnameEt = null;
    target.contactnumberEt = null;
    target.companyaddressEt = null;

    // Removing the listeners means the views no longer hold the target after unbinding.
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131232115.setOnClickListener(null);
    view2131232115 = null;

    this.target = null;
  }
}

/*
 * Looks up the consulting-service detail screen's views by id in the source view and stores each
 * one in a field of the target activity. Four of those views (finishImg, detailPricePay, ivVoice,
 * layoutSound) get debouncing click listeners that all forward to the activity's single
 * onViewClicked. The constructor needs the layout to be inflated first, because every lookup is
 * required. unbind reverses the work: it nulls the activity's fields, detaches the four listeners
 * and clears target, and it may run only once.
 */
package com.priritra.dfmeishi.module.consultingservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ConsultingServiceDetailActivity_ViewBinding<T extends ConsultingServiceDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach its listener. The next
   * three fields serve the same purpose for the other clickable views.
   */
  private View view2131231241;

  private View view2131231113;

  private View view2131231626;

  private View view2131231673;

  @UiThread
  public ConsultingServiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method, and it is used only in the exception
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.finish_img, "field 'finishImg' and method 'onViewClicked'");
    target.finishImg = Utils.castView(view, R.id.finish_img, "field 'finishImg'", ImageView.class);
    view2131231241 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same method, so onViewClicked must branch on the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.heardFl = Utils.findRequiredViewAsType(source, R.id.heard_fl, "field 'heardFl'", FrameLayout.class);
    target.detailPriceTv = Utils.findRequiredViewAsType(source, R.id.detail_price_tv, "field 'detailPriceTv'", TextView.class);
    target.detailBuyNumTv = Utils.findRequiredViewAsType(source, R.id.detail_buy_num_tv, "field 'detailBuyNumTv'", TextView.class);
    target.detailFabulousTv = Utils.findRequiredViewAsType(source, R.id.detail_fabulous_tv, "field 'detailFabulousTv'", TextView.class);
    target.tiwenUserImg = Utils.findRequiredViewAsType(source, R.id.tiwen_user_img, "field 'tiwenUserImg'", ImageView.class);
    target.tiwenUserNameTv = Utils.findRequiredViewAsType(source, R.id.tiwen_user_name_tv, "field 'tiwenUserNameTv'", TextView.class);
    target.tiwenUserTimeTv = Utils.findRequiredViewAsType(source, R.id.tiwen_user_time_tv, "field 'tiwenUserTimeTv'", TextView.class);
    target.tiwenUserQuestionTv = Utils.findRequiredViewAsType(source, R.id.tiwen_user_question_tv, "field 'tiwenUserQuestionTv'", TextView.class);
    target.detailUser = Utils.findRequiredViewAsType(source, R.id.detail_user, "field 'detailUser'", LinearLayout.class);
    target.detailUserQuestionLl = Utils.findRequiredViewAsType(source, R.id.detail_user_question_ll, "field 'detailUserQuestionLl'", LinearLayout.class);
    target.tiwenMasterImg = Utils.findRequiredViewAsType(source, R.id.tiwen_master_img, "field 'tiwenMasterImg'", ImageView.class);
    target.tiwenMasterNameTv = Utils.findRequiredViewAsType(source, R.id.tiwen_master_name_tv, "field 'tiwenMasterNameTv'", TextView.class);
    target.tiwenMasterTimeTv = Utils.findRequiredViewAsType(source, R.id.tiwen_master_time_tv, "field 'tiwenMasterTimeTv'", TextView.class);
    target.tiwenMasterQuestionTv = Utils.findRequiredViewAsType(source, R.id.tiwen_master_question_tv, "field 'tiwenMasterQuestionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_price_pay, "field 'detailPricePay' and method 'onViewClicked'");
    target.detailPricePay = Utils.castView(view, R.id.detail_price_pay, "field 'detailPricePay'", TextView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payBackLl = Utils.findRequiredViewAsType(source, R.id.pay_back_ll, "field 'payBackLl'", LinearLayout.class);
    target.tiwenMasterQuestionImg = Utils.findRequiredViewAsType(source, R.id.tiwen_master_question_img, "field 'tiwenMasterQuestionImg'", ImageView.class);
    target.tiwenUserupImg = Utils.findRequiredViewAsType(source, R.id.tiwen_userup_img, "field 'tiwenUserupImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view2131231626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sound, "field 'layoutSound' and method 'onViewClicked'");
    target.layoutSound = Utils.castView(view, R.id.layout_sound, "field 'layoutSound'", AutoLinearLayout.class);
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordTxt = Utils.findRequiredViewAsType(source, R.id.record_txt, "field 'recordTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails fast here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishImg = null;
    target.heardFl = null;
    target.detailPriceTv = null;
    target.detailBuyNumTv = null;
    target.detailFabulousTv = null;
    target.tiwenUserImg = null;
    target.tiwenUserNameTv = null;
    target.tiwenUserTimeTv = null;
    target.tiwenUserQuestionTv = null;
    target.detailUser = null;
    target.detailUserQuestionLl = null;
    target.tiwenMasterImg = null;
    target.tiwenMasterNameTv = null;
    target.tiwenMasterTimeTv = null;
    target.tiwenMasterQuestionTv = null;
    target.detailPricePay = null;
    target.payBackLl = null;
    target.tiwenMasterQuestionImg = null;
    target.tiwenUserupImg = null;
    target.ivVoice = null;
    target.layoutSound = null;
    target.recordTxt = null;

    // These fields are always set by the constructor, so no null check is needed before the
    // listeners are removed.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;

    // target is cleared last, so any later unbind call stops at the check above.
    this.target = null;
  }
}

/*
 * Wires the views of NewMineFragment's layout into the fragment's fields and sends clicks on 22 of
 * them to the single target.onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each view under the given source by resource id and checks its type. It stores each
 * view in the matching target field, and for clickable views it also keeps a private reference and
 * attaches a debouncing listener. unbind works once per instance: it nulls every target field,
 * detaches every listener and clears target, so a second call throws.
 */
package com.priritra.dfmeishi.module.newmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.widiget.CircleImageView;

public class NewMineFragment_ViewBinding<T extends NewMineFragment> implements Unbinder {
  /**
   * Fragment that receives the bound views; set by the constructor and nulled by unbind, which
   * uses its null state to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view, since the target's own field
   * is nulled separately and cannot be relied on for that.
   */
  private View touxiangImgClickView;

  /**
   * Same role as touxiangImgClickView for the login_tv view; every other ClickView field below
   * follows this pattern, one per clickable view.
   */
  private View loginTvClickView;

  private View weidengluTlClickView;

  private View userVipClickView;

  private View mineMenuTvClickView;

  private View mineBookTvClickView;

  private View mineAnliTvClickView;

  private View mineHongdouTvClickView;

  private View mineGouwucartClickView;

  private View mineDaifukuaunClickView;

  private View mineDaifahuoClickView;

  private View mineDaishouhuoClickView;

  private View mineFabuClickView;

  private View mineShoucangClickView;

  private View mineCaogaoClickView;

  private View mineXinxiClickView;

  private View hudongLlClickView;

  private View xitongLlClickView;

  private View dingdanLlClickView;

  private View shouzhiLlClickView;

  private View mineVipBtnClickView;

  private View mineTiwenClickView;

  /**
   * Must run on the UI thread with source as the root of the inflated layout. Any id under it that
   * is absent or of another type makes the Utils lookups throw IllegalStateException, so removing
   * or retyping one of these views in the layout fails here rather than later with a null field.
   * Bindings run in a fixed order, so a throw part way through leaves earlier fields set and later
   * ones null.
   */
  @UiThread
  public NewMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup long enough to cast it into the
    // target field, keep it for unbind and attach the listener.
    View view;
    // The description string only feeds the exception message when the id is missing; it names
    // both the field and the click method so the failure points at what needs the view.
    view = Utils.findRequiredView(source, R.id.newmine_touxiang_img, "field 'newmineTouxiangImg' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView and returns it typed; a mismatch
    // throws with the same id and description.
    target.newmineTouxiangImg = Utils.castView(view, R.id.newmine_touxiang_img, "field 'newmineTouxiangImg'", CircleImageView.class);
    touxiangImgClickView = view;
    // Every listener forwards to the one onViewClicked method, which must tell views apart by the
    // View it receives. The debouncing base drops a click that arrives before the previous click
    // has been released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the same object just stored in the target field.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which combines lookup and type check
    // and keeps no extra reference, since there is no listener to remove later.
    target.dengluRl = Utils.findRequiredViewAsType(source, R.id.denglu_rl, "field 'dengluRl'", RelativeLayout.class);
    target.weidengluImg = Utils.findRequiredViewAsType(source, R.id.weidenglu_img, "field 'weidengluImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weidenglu_tl, "field 'weidengluTl' and method 'onViewClicked'");
    target.weidengluTl = Utils.castView(view, R.id.weidenglu_tl, "field 'weidengluTl'", RelativeLayout.class);
    weidengluTlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newmineHeadRl = Utils.findRequiredViewAsType(source, R.id.newmine_head_rl, "field 'newmineHeadRl'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_vip, "field 'userVip' and method 'onViewClicked'");
    target.userVip = Utils.castView(view, R.id.user_vip, "field 'userVip'", ImageView.class);
    userVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shipieRl = Utils.findRequiredViewAsType(source, R.id.shipie_rl, "field 'shipieRl'", RelativeLayout.class);
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    // Checked against the support-library SwipeRefreshLayout, so the layout must use that class or
    // a subclass or the type check throws.
    target.mineSrl = Utils.findRequiredViewAsType(source, R.id.mine_srl, "field 'mineSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_menu_tv, "field 'mineMenuTv' and method 'onViewClicked'");
    target.mineMenuTv = Utils.castView(view, R.id.mine_menu_tv, "field 'mineMenuTv'", TextView.class);
    mineMenuTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_book_tv, "field 'mineBookTv' and method 'onViewClicked'");
    target.mineBookTv = Utils.castView(view, R.id.mine_book_tv, "field 'mineBookTv'", TextView.class);
    mineBookTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_anli_tv, "field 'mineAnliTv' and method 'onViewClicked'");
    target.mineAnliTv = Utils.castView(view, R.id.mine_anli_tv, "field 'mineAnliTv'", TextView.class);
    mineAnliTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_hongdou_tv, "field 'mineHongdouTv' and method 'onViewClicked'");
    target.mineHongdouTv = Utils.castView(view, R.id.mine_hongdou_tv, "field 'mineHongdouTv'", TextView.class);
    mineHongdouTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headBjImg = Utils.findRequiredViewAsType(source, R.id.head_bj_img, "field 'headBjImg'", ImageView.class);
    // Both RecyclerViews are only looked up here; this binding attaches no adapter or item
    // listener to them.
    target.xiaoxiRv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_rv, "field 'xiaoxiRv'", RecyclerView.class);
    target.qitaRv = Utils.findRequiredViewAsType(source, R.id.qita_rv, "field 'qitaRv'", RecyclerView.class);
    // The order buttons are bound as Button, so changing one to another view type in the layout
    // breaks the cast here.
    view = Utils.findRequiredView(source, R.id.mine_gouwucart, "field 'mineGouwucart' and method 'onViewClicked'");
    target.mineGouwucart = Utils.castView(view, R.id.mine_gouwucart, "field 'mineGouwucart'", Button.class);
    mineGouwucartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_daifukuaun, "field 'mineDaifukuaun' and method 'onViewClicked'");
    target.mineDaifukuaun = Utils.castView(view, R.id.mine_daifukuaun, "field 'mineDaifukuaun'", Button.class);
    mineDaifukuaunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_daifahuo, "field 'mineDaifahuo' and method 'onViewClicked'");
    target.mineDaifahuo = Utils.castView(view, R.id.mine_daifahuo, "field 'mineDaifahuo'", Button.class);
    mineDaifahuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_daishouhuo, "field 'mineDaishouhuo' and method 'onViewClicked'");
    target.mineDaishouhuo = Utils.castView(view, R.id.mine_daishouhuo, "field 'mineDaishouhuo'", Button.class);
    mineDaishouhuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fabu, "field 'mineFabu' and method 'onViewClicked'");
    target.mineFabu = Utils.castView(view, R.id.mine_fabu, "field 'mineFabu'", Button.class);
    mineFabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shoucang, "field 'mineShoucang' and method 'onViewClicked'");
    target.mineShoucang = Utils.castView(view, R.id.mine_shoucang, "field 'mineShoucang'", Button.class);
    mineShoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_caogao, "field 'mineCaogao' and method 'onViewClicked'");
    target.mineCaogao = Utils.castView(view, R.id.mine_caogao, "field 'mineCaogao'", Button.class);
    mineCaogaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineZichan is a LinearLayout bound without a click listener, unlike the four LinearLayouts
    // bound further down.
    target.mineZichan = Utils.findRequiredViewAsType(source, R.id.mine_zichan, "field 'mineZichan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_xinxi, "field 'mineXinxi' and method 'onViewClicked'");
    target.mineXinxi = Utils.castView(view, R.id.mine_xinxi, "field 'mineXinxi'", ImageView.class);
    mineXinxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four ImageViews get no listener; the four LinearLayouts bound next are the clickable
    // ones.
    target.huodongImg = Utils.findRequiredViewAsType(source, R.id.huodong_img, "field 'huodongImg'", ImageView.class);
    target.xitongImg = Utils.findRequiredViewAsType(source, R.id.xitong_img, "field 'xitongImg'", ImageView.class);
    target.dingdanImg = Utils.findRequiredViewAsType(source, R.id.dingdan_img, "field 'dingdanImg'", ImageView.class);
    target.shouzhiImg = Utils.findRequiredViewAsType(source, R.id.shouzhi_img, "field 'shouzhiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hudong_ll, "field 'hudongLl' and method 'onViewClicked'");
    target.hudongLl = Utils.castView(view, R.id.hudong_ll, "field 'hudongLl'", LinearLayout.class);
    hudongLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xitong_ll, "field 'xitongLl' and method 'onViewClicked'");
    target.xitongLl = Utils.castView(view, R.id.xitong_ll, "field 'xitongLl'", LinearLayout.class);
    xitongLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingdan_ll, "field 'dingdanLl' and method 'onViewClicked'");
    target.dingdanLl = Utils.castView(view, R.id.dingdan_ll, "field 'dingdanLl'", LinearLayout.class);
    dingdanLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouzhi_ll, "field 'shouzhiLl' and method 'onViewClicked'");
    target.shouzhiLl = Utils.castView(view, R.id.shouzhi_ll, "field 'shouzhiLl'", LinearLayout.class);
    shouzhiLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_btn, "field 'mineVipBtn' and method 'onViewClicked'");
    target.mineVipBtn = Utils.castView(view, R.id.mine_vip_btn, "field 'mineVipBtn'", Button.class);
    mineVipBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable binding. A new clickable view also needs its own ClickView field and matching
    // clean-up lines in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.mine_tiwen, "field 'mineTiwen' and method 'onViewClicked'");
    target.mineTiwen = Utils.castView(view, R.id.mine_tiwen, "field 'mineTiwen'", Button.class);
    mineTiwenClickView = view;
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
    // Read into a local so the null check and the field clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding these views once unbound; fragment
    // code touching these fields after unbind sees null.
    target.newmineTouxiangImg = null;
    target.dengluRl = null;
    target.weidengluImg = null;
    target.loginTv = null;
    target.weidengluTl = null;
    target.newmineHeadRl = null;
    target.userName = null;
    target.userVip = null;
    target.shipieRl = null;
    target.headRl = null;
    target.mineSrl = null;
    target.mineMenuTv = null;
    target.mineBookTv = null;
    target.mineAnliTv = null;
    target.mineHongdouTv = null;
    target.headBjImg = null;
    target.xiaoxiRv = null;
    target.qitaRv = null;
    target.mineGouwucart = null;
    target.mineDaifukuaun = null;
    target.mineDaifahuo = null;
    target.mineDaishouhuo = null;
    target.mineFabu = null;
    target.mineShoucang = null;
    target.mineCaogao = null;
    target.mineZichan = null;
    target.mineXinxi = null;
    target.huodongImg = null;
    target.xitongImg = null;
    target.dingdanImg = null;
    target.shouzhiImg = null;
    target.hudongLl = null;
    target.xitongLl = null;
    target.dingdanLl = null;
    target.shouzhiLl = null;
    target.mineVipBtn = null;
    target.mineTiwen = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which capture target.
    touxiangImgClickView.setOnClickListener(null);
    touxiangImgClickView = null;
    loginTvClickView.setOnClickListener(null);
    loginTvClickView = null;
    weidengluTlClickView.setOnClickListener(null);
    weidengluTlClickView = null;
    userVipClickView.setOnClickListener(null);
    userVipClickView = null;
    mineMenuTvClickView.setOnClickListener(null);
    mineMenuTvClickView = null;
    mineBookTvClickView.setOnClickListener(null);
    mineBookTvClickView = null;
    mineAnliTvClickView.setOnClickListener(null);
    mineAnliTvClickView = null;
    mineHongdouTvClickView.setOnClickListener(null);
    mineHongdouTvClickView = null;
    mineGouwucartClickView.setOnClickListener(null);
    mineGouwucartClickView = null;
    mineDaifukuaunClickView.setOnClickListener(null);
    mineDaifukuaunClickView = null;
    mineDaifahuoClickView.setOnClickListener(null);
    mineDaifahuoClickView = null;
    mineDaishouhuoClickView.setOnClickListener(null);
    mineDaishouhuoClickView = null;
    mineFabuClickView.setOnClickListener(null);
    mineFabuClickView = null;
    mineShoucangClickView.setOnClickListener(null);
    mineShoucangClickView = null;
    mineCaogaoClickView.setOnClickListener(null);
    mineCaogaoClickView = null;
    mineXinxiClickView.setOnClickListener(null);
    mineXinxiClickView = null;
    hudongLlClickView.setOnClickListener(null);
    hudongLlClickView = null;
    xitongLlClickView.setOnClickListener(null);
    xitongLlClickView = null;
    dingdanLlClickView.setOnClickListener(null);
    dingdanLlClickView = null;
    shouzhiLlClickView.setOnClickListener(null);
    shouzhiLlClickView = null;
    mineVipBtnClickView.setOnClickListener(null);
    mineVipBtnClickView = null;
    mineTiwenClickView.setOnClickListener(null);
    mineTiwenClickView = null;

    // Cleared last, which makes the check at the top of unbind throw on any later call.
    this.target = null;
  }
}

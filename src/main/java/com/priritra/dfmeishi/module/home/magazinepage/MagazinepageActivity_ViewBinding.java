/*
 * Butter Knife binder that fills MagazinepageActivity's view fields from an inflated layout and
 * routes its clicks. The constructor looks up each id under source, casts it to the declared
 * widget type and stores it on the target. Thirteen of these views also get a debouncing click
 * listener that passes the tapped view to the single target.onViewClicked, which must tell them
 * apart by id. Each of those thirteen views is also kept in a private field so unbind can detach
 * its listener. unbind works once; after it the target's twenty view fields are null, and a second
 * call throws.
 */
package com.priritra.dfmeishi.module.home.magazinepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.AnimationScrollView;

public class MagazinepageActivity_ViewBinding<T extends MagazinepageActivity> implements Unbinder {
  /**
   * The activity being bound; it is nulled only at the end of unbind, which is what makes a second
   * unbind throw.
   */
  protected T target;

  /**
   * Private references to the thirteen clickable views, kept apart from the target's fields so
   * unbind can still reach them to remove listeners after those fields are cleared.
   */
  private View view_btn_canyinrenaidu;

  private View view_btn_pengrenyishujia;

  private View view_btn_canyinjingliren;

  private View view_newhome_yishujiapagemore;

  private View view_newhome_jinglirenpagemore;

  private View view_back_icon;

  private View view_btn_chuangyiliuxingjiangzhi;

  private View view_warehouse_books_img;

  private View view_search;

  private View view_magazine_yellow_RB;

  private View view_magazine_red_RB;

  private View view_magazine_sauce_RB;

  private View view_popularcause_more;

  /**
   * Needs the target's layout already inflated under source. findRequiredView throws with the
   * quoted field and method description if an id is missing, and castView throws if the view is
   * not the declared class, so dropping or retyping one of these ids in the layout fails at bind
   * time.
   */
  @UiThread
  public MagazinepageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable lookup, so each result must be copied into its private
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pengrenyishujia, "field 'btnPengrenyishujia' and method 'onViewClicked'");
    target.btnPengrenyishujia = Utils.castView(view, R.id.btn_pengrenyishujia, "field 'btnPengrenyishujia'", ImageView.class);
    view_btn_pengrenyishujia = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity has
    // to branch on v.getId(). DebouncingOnClickListener shares one enabled flag across all
    // instances, so a tap on any bound view is dropped if it arrives before the main thread
    // re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canyinrenaidu, "field 'btnCanyinrenaidu' and method 'onViewClicked'");
    target.btnCanyinrenaidu = Utils.castView(view, R.id.btn_canyinrenaidu, "field 'btnCanyinrenaidu'", ImageView.class);
    view_btn_canyinrenaidu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canyinjingliren, "field 'btnCanyinjingliren' and method 'onViewClicked'");
    target.btnCanyinjingliren = Utils.castView(view, R.id.btn_canyinjingliren, "field 'btnCanyinjingliren'", ImageView.class);
    view_btn_canyinjingliren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chuangyiliuxingjiangzhi, "field 'btnChuangyiliuxingjiangzhi' and method 'onViewClicked'");
    target.btnChuangyiliuxingjiangzhi = Utils.castView(view, R.id.btn_chuangyiliuxingjiangzhi, "field 'btnChuangyiliuxingjiangzhi'", ImageView.class);
    view_btn_chuangyiliuxingjiangzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three RadioButtons get only a click listener; this binder registers no checked-change
    // listener, so onViewClicked sees taps but not programmatic check changes.
    view = Utils.findRequiredView(source, R.id.magazine_yellow_RB, "field 'magazineYellowRB' and method 'onViewClicked'");
    target.magazineYellowRB = Utils.castView(view, R.id.magazine_yellow_RB, "field 'magazineYellowRB'", RadioButton.class);
    view_magazine_yellow_RB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.magazine_red_RB, "field 'magazineRedRB' and method 'onViewClicked'");
    target.magazineRedRB = Utils.castView(view, R.id.magazine_red_RB, "field 'magazineRedRB'", RadioButton.class);
    view_magazine_red_RB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.magazine_sauce_RB, "field 'magazineSauceRB' and method 'onViewClicked'");
    target.magazineSauceRB = Utils.castView(view, R.id.magazine_sauce_RB, "field 'magazineSauceRB'", RadioButton.class);
    view_magazine_sauce_RB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularcause_more, "field 'popularcauseMore' and method 'onViewClicked'");
    target.popularcauseMore = Utils.castView(view, R.id.popularcause_more, "field 'popularcauseMore'", TextView.class);
    view_popularcause_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener use findRequiredViewAsType, which finds and casts in one call; they
    // get no private copy because unbind has nothing to detach from them.
    target.popularsauseRv = Utils.findRequiredViewAsType(source, R.id.popularsause_rv, "field 'popularsauseRv'", RecyclerView.class);
    target.homeYishujiapageRecycler = Utils.findRequiredViewAsType(source, R.id.home_yishujiapageRecycler, "field 'homeYishujiapageRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newhome_yishujiapagemore, "field 'newhomeYishujiapagemore' and method 'onViewClicked'");
    target.newhomeYishujiapagemore = Utils.castView(view, R.id.newhome_yishujiapagemore, "field 'newhomeYishujiapagemore'", TextView.class);
    view_newhome_yishujiapagemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeJinglirenpageRecycler = Utils.findRequiredViewAsType(source, R.id.home_jinglirenpageRecycler, "field 'homeJinglirenpageRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newhome_jinglirenpagemore, "field 'newhomeJinglirenpagemore' and method 'onViewClicked'");
    target.newhomeJinglirenpagemore = Utils.castView(view, R.id.newhome_jinglirenpagemore, "field 'newhomeJinglirenpagemore'", TextView.class);
    view_newhome_jinglirenpagemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id back_icon fills the field magazineHomeback, so the error description and unbind use
    // the field name rather than the id.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'magazineHomeback' and method 'onViewClicked'");
    target.magazineHomeback = Utils.castView(view, R.id.back_icon, "field 'magazineHomeback'", ImageView.class);
    view_back_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tagView and headerNameTitle are only assigned here; this binder attaches nothing to them.
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", LinearLayout.class);
    target.headerNameTitle = Utils.findRequiredViewAsType(source, R.id.header_name_title, "field 'headerNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.warehouse_books_img, "field 'warehouseBooksImg' and method 'onViewClicked'");
    target.warehouseBooksImg = Utils.castView(view, R.id.warehouse_books_img, "field 'warehouseBooksImg'", ImageView.class);
    view_warehouse_books_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollview must be the app's AnimationScrollView in the layout, not a plain ScrollView, or
    // the cast throws at bind time.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", AnimationScrollView.class);
    target.newpostFl = Utils.findRequiredViewAsType(source, R.id.newpost_fl, "field 'newpostFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled only on the last line, so a repeat call stops here with
    // IllegalStateException before it can dereference the already-null private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first; the private fields below still hold the same views, so
    // removing the listeners does not depend on these.
    target.btnPengrenyishujia = null;
    target.btnCanyinrenaidu = null;
    target.btnCanyinjingliren = null;
    target.btnChuangyiliuxingjiangzhi = null;
    target.magazineYellowRB = null;
    target.magazineRedRB = null;
    target.magazineSauceRB = null;
    target.popularcauseMore = null;
    target.popularsauseRv = null;
    target.homeYishujiapageRecycler = null;
    target.newhomeYishujiapagemore = null;
    target.homeJinglirenpageRecycler = null;
    target.newhomeJinglirenpagemore = null;
    target.search = null;
    target.magazineHomeback = null;
    target.tagView = null;
    target.headerNameTitle = null;
    target.warehouseBooksImg = null;
    target.scrollview = null;
    target.newpostFl = null;

    // Setting each listener to null drops the anonymous listener that captured target, so the view
    // stops keeping the activity alive.
    view_btn_canyinrenaidu.setOnClickListener(null);
    view_btn_canyinrenaidu = null;
    view_btn_pengrenyishujia.setOnClickListener(null);
    view_btn_pengrenyishujia = null;
    view_btn_canyinjingliren.setOnClickListener(null);
    view_btn_canyinjingliren = null;
    view_newhome_yishujiapagemore.setOnClickListener(null);
    view_newhome_yishujiapagemore = null;
    view_newhome_jinglirenpagemore.setOnClickListener(null);
    view_newhome_jinglirenpagemore = null;
    view_back_icon.setOnClickListener(null);
    view_back_icon = null;
    view_btn_chuangyiliuxingjiangzhi.setOnClickListener(null);
    view_btn_chuangyiliuxingjiangzhi = null;
    view_warehouse_books_img.setOnClickListener(null);
    view_warehouse_books_img = null;
    view_search.setOnClickListener(null);
    view_search = null;
    view_magazine_yellow_RB.setOnClickListener(null);
    view_magazine_yellow_RB = null;
    view_magazine_red_RB.setOnClickListener(null);
    view_magazine_red_RB = null;
    view_magazine_sauce_RB.setOnClickListener(null);
    view_magazine_sauce_RB = null;
    view_popularcause_more.setOnClickListener(null);
    view_popularcause_more = null;

    // Final step; once target is null the guard above rejects further calls.
    this.target = null;
  }
}

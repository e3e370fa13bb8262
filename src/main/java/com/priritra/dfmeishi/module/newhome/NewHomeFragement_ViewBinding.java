/*
 * Wires a NewHomeFragement to its inflated layout with ButterKnife. The constructor looks up every
 * view the fragment declares and assigns each to the matching field. For the clickable views it
 * also installs a debouncing listener that forwards to the fragment's single onViewClicked
 * handler. Those clickable views are kept in private fields, so unbind can later detach their
 * listeners, null the fragment's fields and drop the target. Construction and unbind pair one to
 * one: the constructor runs once after inflation, and unbind runs once when the views are torn
 * down, since a second unbind throws.
 */
package com.priritra.dfmeishi.module.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.youth.banner.Banner;

public class NewHomeFragement_ViewBinding<T extends NewHomeFragement> implements Unbinder {
  /**
   * The fragment whose fields receive the views. It is set in the constructor and cleared as the
   * last step of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view found in the constructor. This lets
   * unbind remove that view's click listener even after the fragment's own field for it has been
   * nulled.
   */
  private View view2131232057;

  private View view2131232058;

  private View view2131232028;

  private View view2131232017;

  private View view2131232021;

  private View view2131232022;

  private View view2131232020;

  private View view2131232019;

  private View view2131232031;

  private View view2131232030;

  private View view2131232071;

  private View view2131232069;

  private View view2131232068;

  private View view2131232047;

  private View view2131232044;

  private View view2131232026;

  private View view2131232041;

  private View view2131232024;

  private View view2131232038;

  private View view2131232032;

  private View view2131232061;

  @UiThread
  public NewHomeFragement_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found as a plain View, cast into the
    // fragment's field, saved for unbind, then given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast, and the quoted text only feeds the
    // exception message when the id is missing or the view has another type. These direct writes
    // into target need the fragment's fields to be at least package-visible.
    target.newhomeBanner = Utils.findRequiredViewAsType(source, R.id.newhome_banner, "field 'newhomeBanner'", Banner.class);
    target.newhomeCaiPurecyclerview = Utils.findRequiredViewAsType(source, R.id.newhome_CaiPurecyclerview, "field 'newhomeCaiPurecyclerview'", RecyclerView.class);
    target.newhomeRedbookRv = Utils.findRequiredViewAsType(source, R.id.newhome_redbook_rv, "field 'newhomeRedbookRv'", RecyclerView.class);
    target.newhomeYellowbookRv = Utils.findRequiredViewAsType(source, R.id.newhome_yellowbook_rv, "field 'newhomeYellowbookRv'", RecyclerView.class);
    // Clickable views take two steps. findRequiredView returns the plain View, which is kept for
    // unbind and given the listener, while castView checks it against the field's type before
    // assignment. The description names both the field and the method, so a failure message points
    // at either binding.
    view = Utils.findRequiredView(source, R.id.newhome_search_img, "field 'newhomeSearchImg' and method 'onViewClicked'");
    target.newhomeSearchImg = Utils.castView(view, R.id.newhome_search_img, "field 'newhomeSearchImg'", RelativeLayout.class);
    view2131232057 = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // using a flag shared by every such listener and reset by a post to the main thread. A fast
    // double tap, or two of these views hit together, therefore reaches onViewClicked once. Every
    // clickable view here forwards to that same method, which has to tell sources apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // newhome_signin_img is cast to ImageView, so castView fails if the layout gives that id any
    // other type.
    view = Utils.findRequiredView(source, R.id.newhome_signin_img, "field 'newhomeSigninImg' and method 'onViewClicked'");
    target.newhomeSigninImg = Utils.castView(view, R.id.newhome_signin_img, "field 'newhomeSigninImg'", ImageView.class);
    view2131232058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling, such as this RecyclerView, are bound in one call and get no
    // private field, since unbind has no listener to clear on them.
    target.newhomeCurriculumRv = Utils.findRequiredViewAsType(source, R.id.newhome_curriculum_rv, "field 'newhomeCurriculumRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newhome_cpmore, "field 'newhomeCpmore' and method 'onViewClicked'");
    target.newhomeCpmore = Utils.castView(view, R.id.newhome_cpmore, "field 'newhomeCpmore'", Button.class);
    view2131232028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Button, ImageView, TextView and RelativeLayout clickables all share this listener shape.
    // Only the class passed to castView differs, and it must match both the layout and the
    // fragment's field declaration.
    view = Utils.findRequiredView(source, R.id.newhome_Artist_btn, "field 'newhomeArtistBtn' and method 'onViewClicked'");
    target.newhomeArtistBtn = Utils.castView(view, R.id.newhome_Artist_btn, "field 'newhomeArtistBtn'", Button.class);
    view2131232017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_Manager_btn, "field 'newhomeManagerBtn' and method 'onViewClicked'");
    target.newhomeManagerBtn = Utils.castView(view, R.id.newhome_Manager_btn, "field 'newhomeManagerBtn'", Button.class);
    view2131232021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_Sauce_btn, "field 'newhomeSauceBtn' and method 'onViewClicked'");
    target.newhomeSauceBtn = Utils.castView(view, R.id.newhome_Sauce_btn, "field 'newhomeSauceBtn'", Button.class);
    view2131232022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_MagazineMore, "field 'newhomeMagazineMore' and method 'onViewClicked'");
    target.newhomeMagazineMore = Utils.castView(view, R.id.newhome_MagazineMore, "field 'newhomeMagazineMore'", Button.class);
    view2131232020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_CurriculumMore, "field 'newhomeCurriculumMore' and method 'onViewClicked'");
    target.newhomeCurriculumMore = Utils.castView(view, R.id.newhome_CurriculumMore, "field 'newhomeCurriculumMore'", Button.class);
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // newhomeSrl is only stored here; any refresh listener for the SwipeRefreshLayout has to be
    // attached by the fragment itself, because this class binds clicks only.
    target.newhomeSrl = Utils.findRequiredViewAsType(source, R.id.newhome_srl, "field 'newhomeSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.newhome_ebook_right, "field 'newhomeEbookRight' and method 'onViewClicked'");
    target.newhomeEbookRight = Utils.castView(view, R.id.newhome_ebook_right, "field 'newhomeEbookRight'", ImageView.class);
    view2131232031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_ebook_left, "field 'newhomeEbookLeft' and method 'onViewClicked'");
    target.newhomeEbookLeft = Utils.castView(view, R.id.newhome_ebook_left, "field 'newhomeEbookLeft'", ImageView.class);
    view2131232030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_ztcpmore, "field 'newhomeZtcpmore' and method 'onViewClicked'");
    target.newhomeZtcpmore = Utils.castView(view, R.id.newhome_ztcpmore, "field 'newhomeZtcpmore'", Button.class);
    view2131232071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_ztcp_onetimg, "field 'newhomeZtcpOnetimg' and method 'onViewClicked'");
    target.newhomeZtcpOnetimg = Utils.castView(view, R.id.newhome_ztcp_onetimg, "field 'newhomeZtcpOnetimg'", ImageView.class);
    view2131232069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // newhomeZtcpOnetitle sits between two clickable ImageViews but is a plain TextView field, so
    // tapping it triggers nothing from this binding.
    target.newhomeZtcpOnetitle = Utils.findRequiredViewAsType(source, R.id.newhome_ztcp_onetitle, "field 'newhomeZtcpOnetitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newhome_ztcp_onedianji, "field 'newhomeZtcpOnedianji' and method 'onViewClicked'");
    target.newhomeZtcpOnedianji = Utils.castView(view, R.id.newhome_ztcp_onedianji, "field 'newhomeZtcpOnedianji'", ImageView.class);
    view2131232068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newhomeKtpRv = Utils.findRequiredViewAsType(source, R.id.newhome_ktp_rv, "field 'newhomeKtpRv'", RecyclerView.class);
    target.newhomeJtpRv = Utils.findRequiredViewAsType(source, R.id.newhome_jtp_rv, "field 'newhomeJtpRv'", RecyclerView.class);
    // newhomeCiapuzhuqnti, like titlelan, is bound as LinearLayout. Changing either in the layout
    // to another ViewGroup type means changing the class argument and the fragment's field
    // together, or construction fails.
    target.newhomeCiapuzhuqnti = Utils.findRequiredViewAsType(source, R.id.newhome_ciapuzhuqnti, "field 'newhomeCiapuzhuqnti'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.newhome_ktpMore, "field 'newhomeKtpMore' and method 'onViewClicked'");
    target.newhomeKtpMore = Utils.castView(view, R.id.newhome_ktpMore, "field 'newhomeKtpMore'", Button.class);
    view2131232047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_jtpMore, "field 'newhomeJtpMore' and method 'onViewClicked'");
    target.newhomeJtpMore = Utils.castView(view, R.id.newhome_jtpMore, "field 'newhomeJtpMore'", Button.class);
    view2131232044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newhomeJiangzhibookRv = Utils.findRequiredViewAsType(source, R.id.newhome_jiangzhibook_rv, "field 'newhomeJiangzhibookRv'", RecyclerView.class);
    target.newhomeAidubookRv = Utils.findRequiredViewAsType(source, R.id.newhome_aidubook_rv, "field 'newhomeAidubookRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newhome_canyinrenmore, "field 'newhomeCanyinrenmore' and method 'onViewClicked'");
    target.newhomeCanyinrenmore = Utils.castView(view, R.id.newhome_canyinrenmore, "field 'newhomeCanyinrenmore'", Button.class);
    view2131232026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_jiangzhimore, "field 'newhomeJiangzhimore' and method 'onViewClicked'");
    target.newhomeJiangzhimore = Utils.castView(view, R.id.newhome_jiangzhimore, "field 'newhomeJiangzhimore'", Button.class);
    view2131232041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newhome_aidumore, "field 'newhomeAidumore' and method 'onViewClicked'");
    target.newhomeAidumore = Utils.castView(view, R.id.newhome_aidumore, "field 'newhomeAidumore'", Button.class);
    view2131232024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newhomeZhuanticp = Utils.findRequiredViewAsType(source, R.id.newhome_zhuanticp, "field 'newhomeZhuanticp'", RecyclerView.class);
    // newhomeHuanyipi is the only clickable TextView; it still routes through onViewClicked like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.newhome_huanyipi, "field 'newhomeHuanyipi' and method 'onViewClicked'");
    target.newhomeHuanyipi = Utils.castView(view, R.id.newhome_huanyipi, "field 'newhomeHuanyipi'", TextView.class);
    view2131232038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newhomeFenleirv = Utils.findRequiredViewAsType(source, R.id.newhome_fenleirv, "field 'newhomeFenleirv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.newhome_fabu, "field 'newhomeFabu' and method 'onViewClicked'");
    target.newhomeFabu = Utils.castView(view, R.id.newhome_fabu, "field 'newhomeFabu'", ImageView.class);
    view2131232032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlelan = Utils.findRequiredViewAsType(source, R.id.titlelan, "field 'titlelan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.newhome_vipmore, "field 'newhomeVipmore' and method 'onViewClicked'");
    target.newhomeVipmore = Utils.castView(view, R.id.newhome_vipmore, "field 'newhomeVipmore'", Button.class);
    view2131232061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newhomeVipbookRv = Utils.findRequiredViewAsType(source, R.id.newhome_vipbook_rv, "field 'newhomeVipbookRv'", RecyclerView.class);
    // The last two lookups are plain fields. Once the constructor returns, every one of the 38
    // fields it writes on target is non-null.
    target.homeFl = Utils.findRequiredViewAsType(source, R.id.home_fl, "field 'homeFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null here means unbind already ran, so a second call throws IllegalStateException instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 38 fields the constructor wrote are nulled, so the fragment holds no view after its
    // layout is gone. Touching any of them afterwards, for example newhomeBanner, raises
    // NullPointerException.
    target.newhomeBanner = null;
    target.newhomeCaiPurecyclerview = null;
    target.newhomeRedbookRv = null;
    target.newhomeYellowbookRv = null;
    target.newhomeSearchImg = null;
    target.newhomeSigninImg = null;
    target.newhomeCurriculumRv = null;
    target.newhomeCpmore = null;
    target.newhomeArtistBtn = null;
    target.newhomeManagerBtn = null;
    target.newhomeSauceBtn = null;
    target.newhomeMagazineMore = null;
    target.newhomeCurriculumMore = null;
    target.newhomeSrl = null;
    target.newhomeEbookRight = null;
    target.newhomeEbookLeft = null;
    target.newhomeZtcpmore = null;
    target.newhomeZtcpOnetimg = null;
    target.newhomeZtcpOnetitle = null;
    target.newhomeZtcpOnedianji = null;
    target.newhomeKtpRv = null;
    target.newhomeJtpRv = null;
    target.newhomeCiapuzhuqnti = null;
    target.newhomeKtpMore = null;
    target.newhomeJtpMore = null;
    target.newhomeJiangzhibookRv = null;
    target.newhomeAidubookRv = null;
    target.newhomeCanyinrenmore = null;
    target.newhomeJiangzhimore = null;
    target.newhomeAidumore = null;
    target.newhomeZhuanticp = null;
    target.newhomeHuanyipi = null;
    target.newhomeFenleirv = null;
    target.newhomeFabu = null;
    target.titlelan = null;
    target.newhomeVipmore = null;
    target.newhomeVipbookRv = null;
    target.homeFl = null;

    // Each clickable view's listener is cleared before its reference is dropped, because the
    // anonymous listener captures target. Left in place, a view surviving elsewhere would keep the
    // fragment reachable and could still call onViewClicked on it. This relies on the 21 private
    // view fields, since target's copies were nulled above.
    view2131232057.setOnClickListener(null);
    view2131232057 = null;
    view2131232058.setOnClickListener(null);
    view2131232058 = null;
    view2131232028.setOnClickListener(null);
    view2131232028 = null;
    view2131232017.setOnClickListener(null);
    view2131232017 = null;
    view2131232021.setOnClickListener(null);
    view2131232021 = null;
    view2131232022.setOnClickListener(null);
    view2131232022 = null;
    view2131232020.setOnClickListener(null);
    view2131232020 = null;
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131232031.setOnClickListener(null);
    view2131232031 = null;
    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131232071.setOnClickListener(null);
    view2131232071 = null;
    view2131232069.setOnClickListener(null);
    view2131232069 = null;
    view2131232068.setOnClickListener(null);
    view2131232068 = null;
    view2131232047.setOnClickListener(null);
    view2131232047 = null;
    view2131232044.setOnClickListener(null);
    view2131232044 = null;
    view2131232026.setOnClickListener(null);
    view2131232026 = null;
    view2131232041.setOnClickListener(null);
    view2131232041 = null;
    view2131232024.setOnClickListener(null);
    view2131232024 = null;
    view2131232038.setOnClickListener(null);
    view2131232038 = null;
    view2131232032.setOnClickListener(null);
    view2131232032 = null;
    view2131232061.setOnClickListener(null);
    view2131232061 = null;

    // Cleared last, so the null check at the top only trips once every field and listener has been
    // released.
    this.target = null;
  }
}

/*
 * Binds ExperiencedmembersActivity's views and click handlers from a source view, then releases
 * them on unbind. The constructor sets the two image fields and the two RecyclerView fields, and
 * routes clicks on both images to onViewClicked. It keeps the clickable views so that unbind can
 * clear their listeners along with the target's fields. unbind works once only.
 */
package com.priritra.dfmeishi.newpage.experiencedmembers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class ExperiencedmembersActivity_ViewBinding<T extends ExperiencedmembersActivity> implements Unbinder {
  protected T target;

  private View memberManagerView;

  private View memberArtistView;

  @UiThread
  public ExperiencedmembersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks member_manager. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.member_manager, "field 'memberManager' and method 'onViewClicked'");
    target.memberManager = Utils.castView(view, R.id.member_manager, "field 'memberManager'", ImageView.class);
    // Kept so that unbind can remove the listener. The target field alone is nulled, so it cannot
    // be used for that.
    memberManagerView = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, which
    // stops rapid double taps from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_artist, "field 'memberArtist' and method 'onViewClicked'");
    target.memberArtist = Utils.castView(view, R.id.member_artist, "field 'memberArtist'", ImageView.class);
    memberArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.experiencecookRv = Utils.findRequiredViewAsType(source, R.id.experiencecook_rv, "field 'experiencecookRv'", RecyclerView.class);
    target.experienmanagerRv = Utils.findRequiredViewAsType(source, R.id.experienmanager_rv, "field 'experienmanagerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberManager = null;
    target.memberArtist = null;
    target.experiencecookRv = null;
    target.experienmanagerRv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that refer to the target.
    memberManagerView.setOnClickListener(null);
    memberManagerView = null;
    memberArtistView.setOnClickListener(null);
    memberArtistView = null;

    this.target = null;
  }
}

/*
 * Assigns the question fragment's RecyclerView and SwipeRefreshLayout fields from the views with
 * matching ids in the source layout, and sets them back to null on unbind. The constructor fails
 * when a view is missing or of the wrong type. A repeated unbind throws, because the first call
 * clears target.
 */
package com.priritra.dfmeishi.module.consultingservice.fragmeent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;

public class NewQuestionListFragment_ViewBinding<T extends NewQuestionListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewQuestionListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if this view cannot be found.
    target.newQuestionRv = Utils.findRequiredViewAsType(source, R.id.new_question_rv, "field 'newQuestionRv'", RecyclerView.class);
    target.newQuestionSrl = Utils.findRequiredViewAsType(source, R.id.new_question_srl, "field 'newQuestionSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newQuestionRv = null;
    target.newQuestionSrl = null;

    // Clearing target both releases the fragment and makes a later unbind fail the check above.
    this.target = null;
  }
}

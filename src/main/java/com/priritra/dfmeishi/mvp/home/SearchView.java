/*
 * Contract between a search screen and its presenter. The view hands over its EditText, ListView,
 * SuperRecyclerView and root View so the presenter can work on them directly, and it switches
 * between the empty, loading and data states on command.
 */
package com.priritra.dfmeishi.mvp.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priritra.dfmeishi.support.MvpView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public interface SearchView extends MvpView{

    EditText getEditTextView();

    ListView getListView();

    void showImageDel(boolean show);

    void showDefaultEmpty();

    void showData();

    void showRecyleView();

    void showDefaultLoad();

    SuperRecyclerView getRecyleView();

    View getRootView();
}

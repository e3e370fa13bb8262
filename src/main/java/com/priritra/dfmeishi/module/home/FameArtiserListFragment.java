/*
 * Fragment that lists grouped entries of category "1", with a search box and an apply button. When
 * its view is created it asks the presenter for the list, filtered by name (null before any
 * search), under event type 5008. The presenter answers through setFameArtiserListView, which
 * drops empty groups, installs a fresh adapter and opens every group. A search swaps in an empty
 * adapter before reloading so old results vanish while the request runs; the two other view
 * callbacks do nothing here.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.Fame;
import com.priritra.dfmeishi.bean.home.FameListLimit;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.FameListAdapter;
import com.priritra.dfmeishi.mvp.home.IFameListPresenter;
import com.priritra.dfmeishi.mvp.home.IFameListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大师选粹界面
 */
public class FameArtiserListFragment extends FireflyMvpFragment<IFameListPresenter> implements IFameListView, View.OnClickListener {

    private EditText etName;
    private ExpandableListView elvFame;
    private Button btnApplyArtiser;

    /**
     * Last searched text; null until the first search, and shared by loadData and each adapter
     * built.
     */
    private String name;
    private FameListAdapter adapter;

    @Override
    protected IFameListPresenter createPresenter() {
        // The presenter gets the hosting activity as its context.
        return new FamePresenterImpl(getActivity());
    }

    @LayoutRes
    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_fame_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because the result callback writes to elvFame.
        initView(view);
        loadData();
    }

    private void initView(View container) {
        etName = (EditText) container.findViewById(R.id.et_word);
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    name = etName.getText().toString();
                    // An empty adapter clears the old results at once, before the new request
                    // returns.
                    elvFame.setAdapter(new FameListAdapter(getActivity(), new ArrayList<FameListLimit.FameListLimitBean>(), "1", name));
                    loadData();
                    return true;
                }
                return false;
            }
        });
        elvFame = (ExpandableListView) container.findViewById(R.id.lv_artiser);
        // The expand arrows are removed, since groups are always kept open.
        elvFame.setGroupIndicator(null);
        btnApplyArtiser = (Button) container.findViewById(R.id.btn_apply_artiser);
        btnApplyArtiser.setOnClickListener(this);
    }

    private void loadData() {
        // "1" selects the category and is also passed to the adapter; 5008 tags the request.
        presenter.getFameListLimit("1", name, 5008);
    }

    @Override
    public void setFameArtiserListView(List<FameListLimit.FameListLimitBean> list) {
        List<FameListLimit.FameListLimitBean> listFame = new ArrayList<>();
        // Groups whose child list is null or empty are dropped; for groups with 2, 0 and null
        // children only the first is shown.
        for (FameListLimit.FameListLimitBean bean : list) {
            if (bean.list != null && bean.list.size() > 0) {
                listFame.add(bean);
            }
        }
        adapter = new FameListAdapter(getActivity(), listFame, "1", name);
        elvFame.setAdapter(adapter);
        // Each remaining group is opened, using indexes of the filtered list.
        for (int i = 0; i < listFame.size(); i++) {
            elvFame.expandGroup(i);
        }
        elvFame.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group clicks, so a group can never be collapsed.
                return true;
            }
        });
    }

    @Override
    public void setFameEnterpriserListView(List<FameListLimit.FameListLimitBean> list) {

    }

    @Override
    public void setFameListView(List<Fame.FameBean> list) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_apply_artiser) {
            // The apply button opens the artist application screen.
            EasteatRouter.routeToArtistApply(getActivity());
        }
    }
}

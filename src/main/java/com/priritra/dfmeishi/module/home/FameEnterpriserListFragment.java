/*
 * Fragment that lists grouped entries of category "2", reusing the same layout as the artist list
 * with a search box and an apply button. On view creation it requests the list with the current
 * name filter under event type 5009. setFameEnterpriserListView receives the result, keeps only
 * groups that have children, installs a new adapter and expands each group. Searching hides the
 * keyboard, stores the text, clears the list with an empty adapter and reloads; the other list
 * callbacks are empty.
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
 * 名企联盟
 */
public class FameEnterpriserListFragment extends FireflyMvpFragment<IFameListPresenter> implements IFameListView, View.OnClickListener {

    private EditText etName;
    private Button btnApplyArtiser;
    private ExpandableListView elvFame;

    /**
     * Search text, null until the user searches; it filters the request and is handed to the
     * adapter.
     */
    private String name;
    private FameListAdapter adapter;

    @Override
    protected IFameListPresenter createPresenter() {
        // Built with the hosting activity as context.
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
        // Views are bound before loading, because the result callback sets the adapter on elvFame.
        initView(view);
        loadData();
    }

    private void initView(View container) {
        etName = (EditText) container.findViewById(R.id.et_word);
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search key is consumed; any other editor action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    name = etName.getText().toString();
                    // Swapping in an empty adapter wipes the previous results while the new
                    // request is in flight.
                    elvFame.setAdapter(new FameListAdapter(getActivity(), new ArrayList<FameListLimit.FameListLimitBean>(), "2", name));
                    loadData();
                    return true;
                }
                return false;
            }
        });
        elvFame = (ExpandableListView) container.findViewById(R.id.lv_artiser);
        // No group indicator is drawn because groups stay expanded.
        elvFame.setGroupIndicator(null);
        btnApplyArtiser = (Button) container.findViewById(R.id.btn_apply_artiser);
        // The shared layout's button is relabelled for this list.
        btnApplyArtiser.setText("申请加入餐饮企业家");
        btnApplyArtiser.setOnClickListener(this);
    }

    private void loadData() {
        // "2" picks the category and matches the value given to the adapter; 5009 tags the
        // request.
        presenter.getFameListLimit("2", name, 5009);
    }

    @Override
    public void setFameEnterpriserListView(List<FameListLimit.FameListLimitBean> list) {
        List<FameListLimit.FameListLimitBean> listFame = new ArrayList<>();
        // A group is kept only when its list is non-null and non-empty; e.g. groups with 0, 3 and
        // 1 children leave two groups.
        for (FameListLimit.FameListLimitBean bean : list) {
            if (bean.list != null && bean.list.size() > 0) {
                listFame.add(bean);
            }
        }
        adapter = new FameListAdapter(getActivity(), listFame, "2", name);
        elvFame.setAdapter(adapter);
        // Each kept group is opened, indexed over the filtered list.
        for (int i = 0; i < listFame.size(); i++) {
            elvFame.expandGroup(i);
        }
        elvFame.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Consuming group clicks keeps the groups from collapsing.
                return true;
            }
        });
    }

    @Override
    public void setFameArtiserListView(List<FameListLimit.FameListLimitBean> list) {
    }

    @Override
    public void setFameListView(List<Fame.FameBean> list) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_apply_artiser) {
            // The button routes to the entrepreneur application, which EntrepreneurApplyPreImpl
            // handles.
            EasteatRouter.routeToEntrepreneurApply(getActivity());
        }
    }
}

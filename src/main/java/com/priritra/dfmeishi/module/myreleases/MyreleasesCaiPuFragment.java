/*
 * Lists the current user's released recipes for the first tab in a one-column RecyclerView.
 * onViewCreated binds the views, reads user_id through SPUtil (empty string if absent), asks the
 * presenter for recipes, and then attaches a MyReleasesMenuAdapter. Results arrive through
 * sercaipuDate, which replaces the adapter's list. Taps on rows show a review-state tip.
 */
package com.priritra.dfmeishi.module.myreleases;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyFaBuBean;
import com.priritra.dfmeishi.bean.mine.MyFaBuMenuBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

/**
 * 曾发布菜谱
 */
public class MyreleasesCaiPuFragment extends FireflyMvpFragment<IMyReleasesPresenter> implements IMyReleasesView {

    @BindView(R.id.myreleasea_rv)
    RecyclerView myreleaseaRv;
    Unbinder unbinder;
    private String user_id;
    private MyReleasesMenuAdapter myReleasesMenuAdapter;

    @Override
    protected IMyReleasesPresenter createPresenter() {
        return new MyReleasesFramentPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        user_id = SPUtil.getString(getActivity(), "user_id", "");
        // The adapter is created only after this request, so sercaipuDate needs the reply to
        // arrive after onViewCreated has finished.
        presenter.getmenushuju(user_id);
        myReleasesMenuAdapter = new MyReleasesMenuAdapter();
        // A span count of 1 gives a single vertical column of rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        myreleaseaRv.setLayoutManager(gridLayoutManager);
        myreleaseaRv.setAdapter(myReleasesMenuAdapter);
        myReleasesMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "1" or "2" tips in-review and "3" approved; any other status shows
                // nothing, and a null status throws.
                if (myReleasesMenuAdapter.getData().get(position).getStatus().equals("1") || myReleasesMenuAdapter.getData().get(position).getStatus().equals("2")) {
                    Tip.showTip(getActivity(), "审核中");
                } else if (myReleasesMenuAdapter.getData().get(position).getStatus().equals("3")) {
                    Tip.showTip(getActivity(), "审核通过");
                } else if (myReleasesMenuAdapter.getData().get(position).getStatus().equals("3")) {
                    Tip.showTip(getActivity(), "审核通过");
                }
            }
        });
    }

    /**
     * Left empty; this fragment shows only the recipe data passed to sercaipuDate.
     */
    @Override
    public void setShujuDate(MyFaBuBean shujuDate) {

    }

    @Override
    public void sercaipuDate(MyFaBuMenuBean tuijianBeanDate) {

        // Replaces the whole list with each reply rather than appending to it.
        myReleasesMenuAdapter.setNewData(tuijianBeanDate.getData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings from onViewCreated; myreleaseaRv is null afterwards.
        unbinder.unbind();
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.myreleases_layout;
    }
}

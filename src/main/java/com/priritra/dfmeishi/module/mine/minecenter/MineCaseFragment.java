/*
 * Shows one user's published cases in a two-column grid on the profile page. onViewCreated binds
 * the views, reads user_id and self from the arguments, asks the presenter for the case list and
 * sets up the empty page. The presenter answers through setmineanliData, which either fills the
 * adapter or switches the ViewFlipper to its empty child. Tapping a cell opens CaseDetailActivity
 * with that case's id, and the other view callbacks do nothing here.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CenterAnLiBean;
import com.priritra.dfmeishi.bean.CenterCaiPuBean;
import com.priritra.dfmeishi.bean.mine.MineCenterBean;
import com.priritra.dfmeishi.bean.mine.MineXInxiBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

/**
 * 我的个人主页案例
 */

public class MineCaseFragment extends FireflyMvpFragment<IMineCenterPresenter> implements IMineCenterView {

    @BindView(R.id.mine_case_rv)
    RecyclerView mineCaseRv;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;
    /**
     * Set in onViewCreated and unbound in onDestroyView, which nulls the four bound view fields.
     */
    Unbinder unbinder;
    private MineCaseListAdapter mineCaseListAdapter;

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.mine_case_layout;
    }


    @Override
    protected IMineCenterPresenter createPresenter() {
        return new MineCenterPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // MineCenterActivity.initfragment puts both values in this Bundle; self is the String form
        // of an int, so the owner's own profile arrives as "1".
        String user_id = getArguments().getString("user_id");
        String self = getArguments().getString("self");

        // setmineanliData uses mineCaseListAdapter, so it relies on the reply arriving after the
        // lines below have created the adapter.
        presenter.getanli(user_id);
        mineCaseListAdapter = new MineCaseListAdapter();
        mineCaseRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mineCaseRv.setAdapter(mineCaseListAdapter);
        defaultEmpty.setIconResource(R.mipmap.img_gerenzhognxin_null);
        defaultEmpty.setDescribe("暂未发布");
        // Only the profile owner gets the empty page's action, which opens MagazinepageActivity.
        if (self.equals("1")) {
            defaultEmpty.setActionVisibility(View.VISIBLE);
            defaultEmpty.setActionDescribe("去发布");
            defaultEmpty.setActionClick(getActivity(), MagazinepageActivity.class);
        } else {
            defaultEmpty.setActionVisibility(View.GONE);
        }

        mineCaseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                // position indexes the adapter's current list, which each setmineanliData call
                // replaces.
                intent.putExtra("id", mineCaseListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setmincenterData(MineCenterBean bean) {

    }

    @Override
    public void setminexinxiData(MineXInxiBean bean) {

    }

    @Override
    public void setminecaipuData(CenterCaiPuBean bean) {

    }

    @Override
    public void setmineanliData(CenterAnLiBean bean) {
        // A null or empty list shows flipper child 1, and a non-empty list shows child 2. Child 0
        // is never chosen here, so it stays shown until the reply comes.
        if (bean.getData().getCaseX() == null || bean.getData().getCaseX().size() == 0) {
            kehcengVp.setDisplayedChild(1);
        } else {
            mineCaseListAdapter.setNewData(bean.getData().getCaseX());
            kehcengVp.setDisplayedChild(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw, because the binding clears its target on the first call.
        unbinder.unbind();
    }
}

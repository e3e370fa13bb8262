/*
 * Shows the cookbooks a user has published as a list, with an empty page when there are none. On
 * view creation it reads a user id and a "self" flag from its arguments, asks a
 * MineCenterPresenterImpl for that user's cookbooks and sets up the list adapter. The reply comes
 * back through setminecaipuData, which fills the adapter and switches the ViewFlipper between the
 * empty page and the list. Tapping a row opens CookMenuDetailAcitivity with that cookbook's id;
 * the other three view callbacks do nothing here.
 */
package com.priritra.dfmeishi.module.mine.minecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

import java.util.ArrayList;
import java.util.List;

public class MineMenuFragment extends FireflyMvpFragment<IMineCenterPresenter> implements IMineCenterView {
    @BindView(R.id.mine_case_rv)
    RecyclerView mineCaseRv;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;
    private MineMenuListAdapter mineMenuListAdapter;
    Unbinder unbinder;
    List<CenterCaiPuBean> centerCaiPuBeans=new ArrayList<>();

    @Override
    protected IMineCenterPresenter createPresenter() {
        return new MineCenterPresenterImpl();
    }
    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.mine_case_layout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any bound field is touched below; the returned Unbinder is
        // kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        String user_id = getArguments().getString("user_id");
        String self = getArguments().getString("self");
        presenter.getcaipu(user_id);
        mineMenuListAdapter = new MineMenuListAdapter();
        mineCaseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineCaseRv.setAdapter(mineMenuListAdapter);
        defaultEmpty.setIconResource(R.mipmap.img_gerenzhognxin_null);
        defaultEmpty.setDescribe("暂未发布");
        // Only the exact string "1" shows the publish action, which opens MagazinepageActivity;
        // any other value hides it.
        if (self.equals("1")){
            defaultEmpty.setActionVisibility(View.VISIBLE);
            defaultEmpty.setActionDescribe("去发布");
            defaultEmpty.setActionClick(getActivity(), MagazinepageActivity.class);
        }else {
            defaultEmpty.setActionVisibility(View.GONE);
        }
        mineMenuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), CookMenuDetailAcitivity.class);
                // position indexes the adapter's current data, the list last passed to setNewData,
                // so the id sent matches the tapped row.
                intent.putExtra("id", mineMenuListAdapter.getData().get(position).getId());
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
        // A null or empty cookbook list shows flipper child 1 (the empty state); otherwise the
        // adapter's data is replaced and child 2 is shown. bean.getData() must not be null here.
        if (bean.getData().getCookbook() == null
                || bean.getData().getCookbook().size() == 0) {
            kehcengVp.setDisplayedChild(1);
        } else {
            mineMenuListAdapter.setNewData(bean.getData().getCookbook());
            kehcengVp.setDisplayedChild(2);
        }
    }

    @Override
    public void setmineanliData(CenterAnLiBean bean) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView so the bound fields are cleared once the fragment's
        // view is gone.
        unbinder.unbind();
    }
}

/*
 * Fragment built on the base MVP fragment with the mine presenter type, acting as both a mine view
 * and a page-enter listener. Its view comes unchanged from the base class's onCreateView, and the
 * view and page-enter callbacks it receives make no change to its state.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.dfmeishi.bean.mine.FamousBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.mvp.mine.IMinePresenter;
import com.priritra.dfmeishi.mvp.mine.IMineView;

public class HomeNewFragment  extends FireflyMvpFragment<IMinePresenter> implements IMineView, PageEnterListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected IMinePresenter createPresenter() {
        return null;
    }

    @Override
    public void setData(FamousBean bean) {

    }

    @Override
    public void onPageEnterChanged(boolean enter) {

    }

    @Override
    public void reLogin() {

    }

}

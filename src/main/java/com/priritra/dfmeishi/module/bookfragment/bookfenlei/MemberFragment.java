/*
 * Shows a login-dependent toast each time this fragment's user-visible hint turns true, and only
 * writes a debug log when the hint turns false. It builds a KeChengFenLeiPresenterImpl as its
 * presenter and inflates member_layout, while its setShujuDate callback leaves the reply unused.
 */
package com.priritra.dfmeishi.module.bookfragment.bookfenlei;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.KeChengListBean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.IFenLeiPresenter;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.IFenLeiView;
import com.priritra.dfmeishi.module.zhauntifenlei.fenleiframent.KeChengFenLeiPresenterImpl;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

//会员课程
public class MemberFragment extends FireflyMvpFragment<IFenLeiPresenter> implements IFenLeiView {


    @Override
    protected IFenLeiPresenter createPresenter() {
        return new KeChengFenLeiPresenterImpl();
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.member_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that getUserVisibleHint below reads the value just set.
        super.setUserVisibleHint(isVisibleToUser);

        // Any exception from the login check or the toast is caught and printed, so it never
        // reaches the code that set the hint.
        try {
            if (getUserVisibleHint()) {
                //相当于Fragment的onResume

                if (SPUtil.isUerLogin(getSelfContext())) {
                    // The logged-in branch gets this message, and everyone else gets the one in
                    // the else branch.
                    Tip.showTip(getActivity(), "您bu需要登录");
                } else {
                    Tip.showTip(getActivity(), "需要登录");
                }


            } else {
                //相当于Fragment的onPause
                Log.d("dasdadad", "页面bu可见");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void setShujuDate(KeChengListBean listBeans) {

    }


}

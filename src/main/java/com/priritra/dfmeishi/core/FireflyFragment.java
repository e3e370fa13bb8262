/*
 * Base fragment that inflates a layout chosen by its subclass. onCreateView asks
 * getSelfLayoutViewId for the id and rejects the -1 default through FireflyResource.checkLayoutId.
 * It then inflates the layout without attaching it to container, so every subclass must override
 * getSelfLayoutViewId or view creation throws. The remaining methods are helpers over the host
 * activity and the inflated view.
 */
package com.priritra.dfmeishi.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FireflyFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getSelfLayoutViewId();
        FireflyResource.checkLayoutId(layoutId);
        // container only supplies layout parameters here; the fragment manager attaches the
        // returned view itself.
        View root = inflater.inflate(layoutId, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    //得到相应的FragmentActivity
    public FireflyActivity getSelfActivity(){
        // Throws ClassCastException when the host activity is not a FireflyActivity.
        return (FireflyActivity)getActivity();
    }
    /**
     * 得到相应的上下文
     */
    protected Context getSelfContext(){
        return getActivity();
    }

    /**
     * 这个方法的主要作用是获取控件
     * 注意: 此方法并不提倡使用
     */
    @Deprecated
    protected <T extends View> T findById(int id){
        // getView is null until onCreateView has returned, so call this only after the view
        // exists.
        return  (T)getView().findViewById(id);
    }

    @Deprecated
    protected <T extends View> T findById(View view, int id){
        return (T)view.findViewById(id);
    }

    /**
     * 对我们Fragment的布局文件的在这里进行相应的更改
     */
    @LayoutRes
    protected int getSelfLayoutViewId(){
        // Returns -1, which onCreateView rejects with a RuntimeException.
        return FireflyResource.INVALID_LAYOUT_ID;
    }
}

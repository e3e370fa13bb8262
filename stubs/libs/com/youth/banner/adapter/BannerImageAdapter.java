// Stand-in for Banner 2.x (youth5201314, not served): com.youth.banner.adapter.BannerImageAdapter. Holds the banner's
// items; the Banner stand-in makes one ImageView page per item and has onBindView fill it.
package com.youth.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerImageAdapter<T> {

    protected List<T> mDatas = new ArrayList<>();

    public BannerImageAdapter(List<T> datas) {
        if (datas != null) {
            mDatas = datas;
        }
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);

    public int getRealCount() {
        return mDatas.size();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public BannerImageHolder onCreateHolder(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}

/*
 * Shows magazines in a two-column grid under a header image, and asks the presenter for both when
 * data loading starts. The header uses the first image of a banner reply. Tapping a magazine opens
 * its e-book details only when it has a non-empty hurl value.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CaseBannerBean;
import com.priritra.dfmeishi.bean.CaterersReadBean;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.utils.EastEatApplication;

import com.priritra.dfmeishi.adapter.CaterersAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CaterersReadingPresenter;
import com.priritra.dfmeishi.mvp.view.CaterersReadingView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class CaterersReadingActivity extends BaseActivity<CaterersReadingPresenter> implements CaterersReadingView {
    public CaterersAdapter adapter;
    public RecyclerView recyclerView;
    public View headerView;
    public ImageView headerImage;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter = new CaterersAdapter();
        recyclerView = findViewById(R.id.rv_caterers);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The header is inflated once here and attached to the adapter, so onHeaderLoaded only
        // needs to fill its image.
        headerView = LayoutInflater.from(this).inflate(R.layout.adapter_ebook_head_img, null, false);
        headerImage = headerView.findViewById(R.id.ebook_head_img);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void getNewsData() {
        presenter.loadMagazines();
        presenter.loadBanner("700");
//        跅转到电子书详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int pos) {
                // Items with a null or empty hurl are treated as not yet available and show a
                // notice instead of opening.
                if (adapter.getData().get(pos).getHurl() != null
                        && !TextUtils.isEmpty(adapter.getData().get(pos).getHurl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", adapter.getData().get(pos).getId());
                    bundle.putString("type", "1");
                    Navigator.Companion.startActivity(CaterersReadingActivity.this, EbookDetailsActivity.class, false, bundle);
                } else {
                    ToastUtils2.show(CaterersReadingActivity.this, "暂未上线，敬请期待");
                }
            }
        });
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_caterers_reading, null);
    }

    @Override
    public CaterersReadingPresenter createPresenter() {
        return new CaterersReadingPresenter(this);
    }

    @Override
    public void showError(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onHeaderLoaded(CaseBannerBean data) {
        // Only the first banner entry is used; a missing reply, an empty list or a null image
        // leaves the header image unchanged.
        if (data != null && data.getData() != null) {
            if (data.getData().size() > 0 && data.getData().get(0).getImage() != null) {
                // Loads the image with the application context and a corner radius of 5.
                ImageLoader.Companion.loadRoundImage(EastEatApplication.getAppContext()
                        , data.getData().get(0).getImage(), headerImage, 5);
            }
        }
    }

    @Override
    public void onReadingLoaded(CaterersReadBean data) {
        if (data != null) {
            if (data.getData() != null) {
                // Replaces the grid contents with the magazine list; a null reply or null data
                // leaves the current items in place.
                adapter.setNewData(data.getData().getMagazine_list());
            }
        }
    }

}

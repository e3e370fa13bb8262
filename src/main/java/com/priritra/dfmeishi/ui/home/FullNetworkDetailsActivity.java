/*
 * Shows the detail page for one item. initView reads the "id" extra, creates the two adapters and
 * finds the views. getNewsData asks the presenter for that id's detail. showDetail then fills the
 * image, title, body text, and material and process lists from the nested result. The presenter is
 * expected to call showDetail back.
 */
package com.priritra.dfmeishi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.WholenetworkDetailBean;

import com.priritra.dfmeishi.adapter.MaterialAdapter;
import com.priritra.dfmeishi.adapter.ProcessAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.FullNetworkDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.FullNetworkDetailsView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class FullNetworkDetailsActivity extends BaseActivity<FullNetworkDetailsPresenter> implements FullNetworkDetailsView {

    private ProcessAdapter processAdapter;
    private MaterialAdapter materialAdapter;
    private TextView contentView;
    private ImageView detailImage;
    private TextView titleView;
    private RecyclerView materialRecycler;
    private RecyclerView processRecycler;
    /**
     * The empty default lasts only until initView replaces it with the "id" extra. That extra can
     * be null when the intent lacks it.
     */
    private String newsId = "";

    @Override
    public FullNetworkDetailsPresenter createPresenter() {
        return new FullNetworkDetailsPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_full_network_details, null);
    }

    @Override
    public void getNewsData() {
        // Uses whatever newsId holds at call time, so initView must already have read the extra.
        // Otherwise the empty default is sent.
        presenter.getNewsDetail(newsId);

    }

    @Override
    public void showDetail(WholenetworkDetailBean bean) {
        // Nothing is drawn unless both the bean and its outer result exist. Every field below is
        // read from the inner result one level deeper.
        if (bean != null && bean.getResult() != null) {
            ImageLoader.Companion.loadRoundImage(this, bean.getResult().getResult().getPic(), detailImage, 5);
            titleView.setText(bean.getResult().getResult().getName());
            // Removes each literal "<br />" from the body text. Other tag spellings and any other
            // markup are left in the string.
            contentView.setText(bean.getResult().getResult().getContent().replace("<br />",""));
            materialAdapter.setData(bean.getResult().getResult().getMaterial());
            // Returning false from canScrollVertically keeps this list from scrolling on its own,
            // so it does not consume vertical drags.
            LinearLayoutManager lm = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            materialRecycler.setLayoutManager(lm);
            materialRecycler.setAdapter(materialAdapter);

            processAdapter.setData(bean.getResult().getResult().getProcess());
            // A second manager is built because a LayoutManager can be attached to only one
            // RecyclerView at a time.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            processRecycler.setLayoutManager(manager);
            processRecycler.setAdapter(processAdapter);
        }
    }


    @Override
    public void showToast(String message) {
        ToastUtils2.show(this, message);
    }


    @Override
    public void initView() {
        setTranslucentStatus(true);
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        newsId = getIntent().getStringExtra("id");
        // Both adapters start empty here and receive their data only in showDetail.
        processAdapter = new ProcessAdapter();
        materialAdapter = new MaterialAdapter();
        detailImage = findViewById(R.id.detail_img);
        titleView = findViewById(R.id.detail_title_tv);
        contentView = findViewById(R.id.detail_content_tv);
        materialRecycler = findViewById(R.id.detail_material_rv);
        processRecycler = findViewById(R.id.detail_process_rv);

    }

}

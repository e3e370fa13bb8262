/*
 * Shows one magazine search result in a WebView. onCreate reads the id and name from the launching
 * intent, shows the name as a title and asks the detail presenter to load that id. The presenter
 * answers through setmagazineDetaillist, which loads the HTML contents of the first detail entry
 * into the WebView. The back layout closes the screen.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineDetaillBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.IMagazineDetailPresenter;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.IMagazineDetailView;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.MagazineDetailPresenterlmpl;

public class SearchDetailsctivity extends FireflyMvpActivity<IMagazineDetailPresenter> implements IMagazineDetailView {

    @BindView(R.id.artist_detail_tv)
    TextView artistDetailTv;
    @BindView(R.id.search_web)
    WebView searchWeb;
    @BindView(R.id.back_left)
    LinearLayout backLeft;
    @Override
    protected IMagazineDetailPresenter createPresenter() {
        return new MagazineDetailPresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detailsctivity);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        Intent intent = getIntent();
        String id = intent.getStringExtra("searchid");
        String name = intent.getStringExtra("searchname");
        artistDetailTv.setText(name);
        // The request starts before the WebView settings below are applied. Content reaches the
        // WebView only when the presenter calls setmagazineDetaillist.
        presenter.setmagazinedetailparameter(id);
        WebSettings settings = searchWeb.getSettings();
//支持自适应屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
//设置webview缩放按钮不显示
        settings.setDisplayZoomControls(false);
//支持js
        settings.setJavaScriptEnabled(true);
//设置本地可以对文件进行访问
        settings.setAllowFileAccess(true);
//设置可以支持缩放
        settings.setBuiltInZoomControls(true);
//扩大比例的缩放
        settings.setSupportZoom(true);
//设置默认文字编码
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void setmagazineDetaillist(MagazineDetaillBean magazineDetaillBean) {
        String contents = magazineDetaillBean.getData().getMagazine_detail().get(0).getContents();
        // With a null base URL, the HTML string is loaded directly as utf-8 text, and no history
        // URL is recorded.
        searchWeb.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
    }



    @OnClick(R.id.back_left)
    public void onViewClicked() {
        finish();
    }
}

package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.module.PanelHostActivity;

/**
 * Study item detail (学习详情) opened from banners and push messages: shows the shared page of
 * the item whose id is the "xxkx" extra. With "bh" = "fanhui" the screen was opened in a task of
 * its own, so leaving it goes to the main screen instead of closing the app.
 */
public class xuexiwebview extends AppCompatActivity {

    private WebView webView;
    private boolean backToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuexiwebview);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        String id = getIntent().getStringExtra("xxkx");
        backToHome = "fanhui".equals(getIntent().getStringExtra("bh"));
        LinearLayout backLeft = (LinearLayout) findViewById(R.id.back_left);
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        webView = (WebView) findViewById(R.id.xuexi_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(EasteatConfig.CANYINQUAN_WEB + (id == null ? "" : id));
    }

    private void leave() {
        if (backToHome && isTaskRoot()) {
            Intent intent = new Intent(this, PanelHostActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            leave();
        }
    }
}

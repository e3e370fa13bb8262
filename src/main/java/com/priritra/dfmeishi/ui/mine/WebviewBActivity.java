/*
 * Shows one web page in a WebView, with the address and title read from the intent extras "url"
 * and "title". initView reads the extras and sets the title; getNewsData then applies the WebView
 * settings and installs a client that keeps link navigation inside this view, shows and hides the
 * loading indicator around each page, and cancels loads that hit an SSL error. The URL is loaded
 * only after the client is in place. No presenter is used.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priritra.dfmeishi.R;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.BasePresenter;

public class WebviewBActivity extends BaseActivity {
    /**
     * Both are replaced in initView by the intent extras, which are null when an extra is absent.
     */
    public String url = "";
    public String title = "";
    public WebView webView;
    public WebSettings webSettings;

    @Override
    public void getNewsData() {
        setTranslucentStatus(true);
        webView.clearHistory();
        webSettings = webView.getSettings();
        //获取webview设置

        webSettings.setJavaScriptEnabled(true);
        //允许webview对文件的操作
        webSettings.setAllowFileAccess(true);
        // GBK is the fallback encoding, used only for pages that do not declare their own.
        webSettings.setDefaultTextEncodingName("GBK");//设置字符编码
        webSettings.setUseWideViewPort(true); //将图片调整到合适的webview大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true);
        // DOM storage lets pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到合适的webview大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // LOAD_DEFAULT uses the cache according to the HTTP cache headers.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true); //app应用缓存api是否可用
        // setMixedContentMode exists only from API 21. With it, HTTP images and media still load
        // inside HTTPS pages; HTTP scripts do not.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                         // Returning false lets the WebView load the link itself.
                                         // Both overloads are overridden because newer Android
                                         // versions call the request form and older ones call the
                                         // string form.
                                         return false;
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         //当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                                         return false;
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                         // onPageStarted shows the indicator and this hides it, so
                                         // a redirect chain can trigger several pairs of calls.
                                         hideLoading();

                                     }

                                     @Override
                                     public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                         super.onPageStarted(view, url, favicon);
                                         showLoading();
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // Cancelling the handler stops the load of any page whose
                                         // certificate fails validation.
                                         handler.cancel();
                                     }
                                 }

        );

        // Runs after the client is set, so the first page already triggers the loading callbacks
        // above.
        webView.loadUrl(url);
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.web_filings);
        // titleText is declared outside this class; it is set here from the "title" extra.
        titleText = findViewById(R.id.tvTitle);
        titleText.setText(title);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_webview_bactivity, null);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, since this screen makes no presenter calls.
        return null;
    }
}

/*
 * Shows an e-book page from an intent URL in a WebView, with a title bar and a collect toggle.
 * initView reads the intent extras, finds the views and wires the collect button; getNewsData
 * relies on webView having been found there. getNewsData configures and loads the WebView, shows
 * the loading indicator from page start to finish, and replaces main-frame failures with an error
 * page. Fullscreen video is moved into videoLayout in landscape and removed on exit, while
 * onConfigurationChanged sets the window fullscreen flags and header visibility for each
 * orientation. onDestroy clears cookies and tears down the WebView.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.ui.mine.LoginActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.WebErrorHelper;
import com.priritra.dfmeishi.mvp.presenter.ReadingPresenter;
import com.priritra.dfmeishi.mvp.view.ReadingView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 阅读电子书界面
 */
public class ReadingEBooksActivity extends BaseActivity<ReadingPresenter> implements ReadingView {

    public String url = "";
    public String title = "";
    /**
     * Sent with the collect request together with label; both come from intent extras and are null
     * when the extra is absent.
     */
    public String magazineId = "";
    public String label = "";
    public WebView webView;
    public WebSettings webSettings;
    public FrameLayout videoLayout, headLayout;
    /**
     * The fullscreen view handed over in onShowCustomView; null whenever no fullscreen view is
     * shown.
     */
    public View customView;
    /**
     * Stored alongside customView and told when that view is hidden.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        magazineId = getIntent().getStringExtra("magazineId");
        label = getIntent().getStringExtra("label");
        // Defaults to -1 when the extra is absent; only 1 starts the button selected.
        int isCollect = getIntent().getIntExtra("isCollect", -1);
        if (title != null) {
            // Titles over 17 characters are cut to their first 17, e.g. a 20-character title shows
            // characters 0 to 16.
            if (title.length() > 17) {
                titleText.setText(title.substring(0, 17));
            } else {
                titleText.setText(title);
            }
        } else {
            // A missing title falls back to a fixed default for both the field and the bar.
            title = "香满园";
            titleText.setText("香满园");
        }
        collectButton.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.web_reading);
        headLayout = (FrameLayout) findViewById(R.id.head_fl);
        videoLayout = (FrameLayout) findViewById(R.id.fl_video);
        if (isCollect == 1) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login; otherwise the presenter gets the label and
                // magazine id, and showCollectResult sets the button from the reply.
                if (SpUtils.isLogin()) {
                    presenter.collect(label, magazineId);
                } else {
                    ReadingEBooksActivity.this.getContext();
                    Navigator.Companion.startActivity(ReadingEBooksActivity.this, LoginActivity.class, false, null);
                }
            }
        });
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_reading_ebooks, null);
    }

    @Override
    public ReadingPresenter createPresenter() {
        return new ReadingPresenter(this);
    }

    @Override
    public void getNewsData() {
        // Kept in a field so onConfigurationChanged can reapply the viewport settings.
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持js
        webSettings.setAllowFileAccess(false);//设置不可访问文件
        webSettings.setDefaultTextEncodingName("GBK");//设置默认编码
        webSettings.setUseWideViewPort(true);//设置是否使用宽视角
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setSupportZoom(true);//设置可以支持缩放
        // DOM storage lets the page use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A transparent background lets the activity's own background show until the page draws.
        webView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; compatibility
            // mode lets an HTTPS page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                //退出全屏
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                videoLayout.removeView(customView);
                customView = null;
                // The callback is told the view is gone; any exception from it is ignored so the
                // orientation still resets.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {
                }
                // The header hidden in onShowCustomView is shown again by the portrait branch of
                // onConfigurationChanged, not here.
                ReadingEBooksActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one fullscreen view at a time: a second request is refused at once by
                // telling its callback the view is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                // The view is placed in videoLayout, raised above the page, and the header hidden;
                // forcing landscape completes the switch to fullscreen.
                videoLayout.addView(customView);
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.bringToFront();
                headLayout.setVisibility(View.GONE);
                ReadingEBooksActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        //加载 url 网址
        webView.loadUrl(url);
        //使用自己的WebViewClient来响应。
        webView.setWebViewClient(new WebViewClient() {
            // The loading indicator spans onPageStarted to onPageFinished; the error handlers also
            // hide it so a failed load does not leave it showing.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older form of the error callback; it shows the error page with the reported
                // code, text and URL, with no main-frame check.
                WebErrorHelper.showErrorPage(view, errorCode, description, failingUrl);
                hideLoading();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) { // 判断是否为主页面加载发生的错误
                    // The page is replaced by HTML built from the status code, e.g. a 404 response
                    // gives getErrorHtml(404); failing sub-resources such as images are left
                    // alone.
                    String errorHtml = WebErrorHelper.getErrorHtml(errorResponse.getStatusCode());
                    view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
                    hideLoading();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webView里跳转
                view.loadUrl(url);
                return true;
            }

            // API 23 form of the error callback; only main-frame failures replace the page, with
            // the error code, description and URL taken from the request and error objects.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) { // 判断是否为主页面加载发生的错误
                    WebErrorHelper.showErrorPage(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void showCollectResult(DetailsDianBean result) {
        // A null reply changes nothing.
        if (result != null) {
            // Code 1 is success, and then collect_status 1 selects the button while any other
            // status deselects it; any other code goes to the login-expired handler.
            if (result.getCode() == 1) {
                if (result.getData().getCollect_status() == 1) {
                    collectButton.setSelected(true);
                    ToastUtils2.show(ReadingEBooksActivity.this, "您已成功加入书架并收藏");
                } else {
                    collectButton.setSelected(false);
                    ToastUtils2.show(ReadingEBooksActivity.this, "取消收藏成功");
                }
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears FLAG_FULLSCREEN and shows the header, landscape does the opposite; both
        // reapply the viewport settings, and other orientation values change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                ReadingEBooksActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ReadingEBooksActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //恢复webview大小
                headLayout.setVisibility(View.VISIBLE);
                webSettings.setUseWideViewPort(true);//设置是否使用宽视角
                webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                ReadingEBooksActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                ReadingEBooksActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                headLayout.setVisibility(View.GONE);
                webSettings.setUseWideViewPort(true);//设置是否使用宽视角
                webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CookieSyncManager must be created before getInstance is used. removeAllCookie clears
        // every cookie in the app's shared CookieManager, not only this page's; the clients are
        // then detached, JavaScript disabled and the cache cleared before the WebView is
        // destroyed.
        CookieSyncManager.createInstance(ReadingEBooksActivity.this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

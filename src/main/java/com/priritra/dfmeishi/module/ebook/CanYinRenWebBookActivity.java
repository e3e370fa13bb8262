/*
 * Shows the page given in the "url" intent extra inside a full-screen WebView. A loading dialog is
 * shown on each page start and dismissed on each page finish. Full-screen web video is moved into
 * fl_video, with the header hidden and the screen forced to landscape, and is reversed back to
 * portrait on exit. onConfigurationChanged switches the window full-screen flags and header
 * visibility with the orientation. onDestroy clears cookies and the cache and then destroys the
 * WebView.
 */
package com.priritra.dfmeishi.module.ebook;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.extra.BaseActivity;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;

public class CanYinRenWebBookActivity extends BaseActivity {

    @BindView(R.id.canyinrenwebbook_web)
    WebView canyinrenwebbookWeb;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    /**
     * mCustomView is non-null exactly while a full-screen video view is shown. Both chrome-client
     * callbacks use it as the flag for that state.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    private String url;
    WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_yin_ren_web_book);

        // The page address comes only from the "url" extra, so the starting intent must supply it.
        url = getIntent().getStringExtra("url");
        Log.d("TTTT",url);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set. It must also come before headFl is used on the next lines.
        ButterKnife.bind(this);

        setTranslucentStatus(true);
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        settings = canyinrenwebbookWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages can use JavaScript and file access. File URLs, however, may not read other files
        // or reach other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // GBK applies only to pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("GBK");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //WebView颜色
        canyinrenwebbookWeb.setBackgroundColor(Color.TRANSPARENT);
        canyinrenwebbookWeb.setWebChromeClient(new WebChromeClient() {
            //播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                //如果一个视图已经存在，那么立刻终止
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                // The video view is placed in fl_video, which is raised above its siblings, while
                // the header is hidden so the video fills the screen.
                fl_video.addView(mCustomView);
                fl_video.setVisibility(View.VISIBLE);
                fl_video.bringToFront();//把该控件调整到同辈view的最前面，（后来者居上）
                headFl.setVisibility(View.GONE);
                //强制屏幕变为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            //视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // A hide call with no view shown is ignored, so a repeated exit does nothing.
                if (mCustomView == null)
                    return;
                mCustomView.setVisibility(View.GONE);
                //移除全屏视频视图
                fl_video.removeView(mCustomView);
                //要释放这个view
                mCustomView = null;
                // The field is cleared before the callback, so a callback that triggers another
                // show is not refused. Any exception thrown by the callback is swallowed so that
                // the orientation is still restored.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                //恢复为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }


        });

        canyinrenwebbookWeb.loadUrl(url);
        canyinrenwebbookWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true stops the system from
                // opening an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each onPageStarted shows the dialog and each onPageFinished hides it, so a
                // redirect chain shows and hides it once per page.
                mDismissDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mShowDialog();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only warns. The page load has already been started and is not blocked or retried.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles orientation changes itself; otherwise
        // it recreates the activity. Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and hides
        // the header, portrait does the reverse, and any other orientation changes nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: // 横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                headFl.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                headFl.setVisibility(View.VISIBLE);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.createInstance must come before getInstance, which throws if no
        // instance exists. removeAllCookie clears the app-wide cookie store, so cookies of every
        // WebView in the app are removed, not just this one's.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached and JavaScript is disabled before destroy, so late callbacks
        // cannot reach the finishing activity. clearCache(true) also removes the disk cache.
        canyinrenwebbookWeb.setWebChromeClient(null);
        canyinrenwebbookWeb.setWebViewClient(null);
        canyinrenwebbookWeb.getSettings().setJavaScriptEnabled(false);
        canyinrenwebbookWeb.clearCache(true);
        canyinrenwebbookWeb.destroy();
    }

}

/*
 * Reads the extras once in onCreate, wires the back button, the title and the optional WeChat
 * share, sets up a WebView and loads the address. The WebViewClient keeps http and https links
 * inside the view and hands any other scheme to the system. The WebChromeClient drives the
 * progress bar and, when no usable title was passed, the bar's title. Back goes through the page
 * history before closing the screen, and the WebView is destroyed with the activity.
 */
package com.priritra.dfmeishi.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.BitmapUtils;
import com.priritra.dfmeishi.utils.WxShareUtils;

/**
 * Shows the page named by the "url" extra (older screens, push messages and banners).
 * Extras (all Strings): "url"; "type" "1" = an article that can be shared to WeChat with
 * "title", "detail" and "img", other types only show the page; "title" is shown in the bar
 * unless empty or the placeholder "1", when the page's own title is shown instead.
 */
public class WebActivity extends AppCompatActivity {

    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private String url;
    private String type;
    private String title;
    private String detail;
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_web);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The layout has its own back button and title view, so the action bar is hidden.
            actionBar.hide();
        }
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        detail = intent.getStringExtra("detail");
        img = intent.getStringExtra("img");

        LinearLayout backLeft = (LinearLayout) findViewById(R.id.back_left);
        tvTitle = (TextView) findViewById(R.id.tv_web_title);
        ImageView share = (ImageView) findViewById(R.id.iv_web_share);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        webView = (WebView) findViewById(R.id.web_module);

        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // hasOwnTitle is checked both here and for each page title, so a title that was passed is
        // never replaced by the page's own.
        if (hasOwnTitle()) {
            tvTitle.setText(title);
        }
        // Sharing needs both type "1" and a usable title, so type "1" with title "1" or an empty
        // title shows no share button.
        if ("1".equals(type) && hasOwnTitle()) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share picture is fetched only when tapped. If it loads, a thumbnail of
                    // it goes with the share; if it fails, the page is still shared without a
                    // picture.
                    Glide.with(WebActivity.this).load(img).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            WxShareUtils.shareWeb(WebActivity.this, url, title, detail, BitmapUtils.createBitmapThumbnail(resource, false), 1);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            WxShareUtils.shareWeb(WebActivity.this, url, title, detail, null, 1);
                        }
                    });
                }
            });
        } else {
            share.setVisibility(View.GONE);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // A null link is left to the WebView's default handling.
                if (link == null) {
                    return false;
                }
                // Schemes the WebView cannot load go to the app that handles them.
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The link counts as handled even when no app could open it, so the WebView
                    // stays on the current page.
                    return true;
                }
                // http and https links load in this same view and add to its history, which
                // onBackPressed walks.
                view.loadUrl(link);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is used only when the extras gave none, or gave the placeholder
                // "1".
                if (!hasOwnTitle() && pageTitle != null) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        // With no url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private boolean hasOwnTitle() {
        // A null title, an empty title and the placeholder "1" all count as no title.
        return !TextUtils.isEmpty(title) && !"1".equals(title);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first, so the activity closes only from the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the activity's own teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows the gifts page of the mobile site in a WebView for the stored user id, behind its own back
 * button. Links open inside the same WebView, and back steps through the page history before it
 * leaves the screen.
 */
package com.priritra.dfmeishi.module.updata;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.SPUtil;

/**
 * The free gifts page (免费礼品), opened from home banners and push messages without extras. It
 * shows the gifts page of the mobile site for the signed-in user.
 */
public class GiftsActivity extends AppCompatActivity {

    /**
     * The stored user id is appended to this base.
     */
    static final String GIFTS_URL = "http://m.appserver.example/gift/index?uid=";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The layout has its own title bar with back_left, so the action bar is hidden.
            actionBar.hide();
        }
        LinearLayout backLeft = (LinearLayout) findViewById(R.id.back_left);
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the button also walks back through the page
                // history first.
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.gifts_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this WebView rather than in another app, which builds the
                // history that goBack uses.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(GIFTS_URL + SPUtil.getString(this, "user_id", ""));
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses return to the gifts page and a
        // third closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

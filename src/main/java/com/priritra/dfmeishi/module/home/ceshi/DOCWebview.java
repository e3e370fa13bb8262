/*
 * Builds a viewer address from the intent extra and loads it in a WebView that keeps every link
 * inside itself.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priritra.dfmeishi.R;

/**
 * Opens the document from the "docurl" extra inside the Office online viewer by appending that
 * address, URL-encoded, to the viewer's src parameter.
 */
public class DOCWebview extends AppCompatActivity {
    WebView docwebview;
    String downloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docwebview);
        docwebview = (WebView) findViewById(R.id.docwebview);
        downloadUrl = getIntent().getStringExtra("docurl");
        downloadUrl = "https://view.officeapps.live.com/op/view.aspx?src=".concat(Uri.encode(downloadUrl));
        docwebview.setWebViewClient(
                new WebViewClient() {
                    // Returning false lets this WebView load every navigation itself instead of
                    // handing it to another app.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                }
        );
        // Scripts are enabled before loadUrl so they run on the first page load.
        docwebview.getSettings().setJavaScriptEnabled(true);
        docwebview.loadUrl(downloadUrl);
    }
}

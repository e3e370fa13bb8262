/*
 * Displays one agreement page in a WebView under a custom header, with the action bar hidden. The
 * extra is read once in onCreate to pick the title and address. Links open inside the same
 * WebView, and the back key steps through its history before closing the screen.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;

/**
 * Shows an agreement page. The "user_agreement" extra picks it: "1" the privacy policy (from the
 * consent dialog, login and about screens), "2" the account cancellation agreement.
 */
public class YinSiQuanXianActivity extends AppCompatActivity {

    private static final String PRIVACY_URL = "https://legal.example/docs/privacy_policy.php";
    private static final String CANCELLATION_URL = "https://pages.example/zhuxiao.html";

    @BindView(R.id.quanxian_webweb)
    WebView quanxianWebweb;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.heard_title)
    TextView heardTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si_quan_xian);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // On KitKat and later the status bar is made translucent, so the header is padded down by
        // the status bar height to keep its content from sitting under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        String which = getIntent().getStringExtra("user_agreement");
        String url;
        // Only the exact string "2" selects the cancellation page; a missing extra (null) or any
        // other value falls back to the privacy policy.
        if ("2".equals(which)) {
            heardTitle.setText("注销协议");
            url = CANCELLATION_URL;
        } else {
            heardTitle.setText("隐私政策");
            url = PRIVACY_URL;
        }
        WebSettings settings = quanxianWebweb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Returning true after loading the link in this view keeps navigation inside the WebView
        // instead of handing links to another app.
        quanxianWebweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        quanxianWebweb.loadUrl(url);
    }

    /**
     * Looks up the platform's status_bar_height dimension; if that id is not found (0), the
     * padding is 0.
     */
    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @OnClick(R.id.finish_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView; the activity closes only
        // when no history is left.
        if (quanxianWebweb != null && quanxianWebweb.canGoBack()) {
            quanxianWebweb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

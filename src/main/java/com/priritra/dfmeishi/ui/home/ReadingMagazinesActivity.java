/*
 * Shows one magazine page's HTML in a WebView and lets the reader page through the issue, collect
 * it, and open QR codes printed on the page. The page id comes from the intent. The presenter's
 * reply goes to onMagazineDetail, which renders it through loadContent. The previous and next
 * buttons post an ArtistDetailsEvent carrying a direction flag, and a MagazineDetailEvent received
 * in onGetNext switches to another page id. A long press on an image screenshots the activity and
 * scans it with ML Kit for QR codes. The results are stored in barcodes, from which clickable
 * markers are drawn over each code; a marker opens ReadingEBooksActivity with that code's raw
 * value as "url".
 */
package com.priritra.dfmeishi.ui.home;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.WebErrorHelper;
import com.priritra.dfmeishi.bean.ArtistDetailsEvent;
import com.priritra.dfmeishi.bean.DetailsDianBean;
import com.priritra.dfmeishi.bean.MagazineDetailEvent;
import com.priritra.dfmeishi.bean.MagazineDetailsBean;
import com.priritra.dfmeishi.mvp.presenter.ReadingMagazinesPresenter;
import com.priritra.dfmeishi.mvp.view.ReadingMagazinesView;
import com.priritra.dfmeishi.ui.ebook.ReadingEBooksActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.LogUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingMagazinesActivity extends BaseActivity<ReadingMagazinesPresenter> implements ReadingMagazinesView, View.OnClickListener {
    /**
     * The id of the page on screen. onGetNext replaces it before fetching the next page.
     */
    public String magazineDetailId = "";
    public String magazineId = "";
    public String tag = ReadingMagazinesActivity.class.getSimpleName();
    public WebView webView;
    public String label = "";
    public String contents = "";
    /**
     * Passed as "title" when a QR marker is tapped. Depending on where it was last set, it may
     * hold the full or the shortened title.
     */
    public String pageTitle = "";

    public Button nextButton;
    public Button previousButton;
    public FrameLayout indicatorsContainer;
    public TextView pageIndicator;
    /**
     * 1 means collected; -1 if the intent has no "isCollect" extra.
     */
    public int isCollect;
    public View overlayView;
    public String allPageTitle = "";
    /**
     * The latest scan's results; drawBarcodeOverlays builds its markers from this list.
     */
    public List<Barcode> barcodes = new ArrayList<>();

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(
                R.layout.activity_reading_magazines, null);
    }

    @Override
    public ReadingMagazinesPresenter createPresenter() {
        return new ReadingMagazinesPresenter(this);
    }

    @Override
    public void getNewsData() {
        // The reply is handled by onMagazineDetail.
        presenter.getMagazineDetail(magazineDetailId);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                int type = result.getType();
                // Only long presses on an image, or on an image inside a link, start a scan.
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // Scans a screenshot of the whole activity, not only the pressed image.
                    Bitmap bitmap = AppUtils.compressBitmap(AppUtils.takeScreenshot(ReadingMagazinesActivity.this));
                    scanBarcodes(bitmap);
                }
                // Returning false lets the WebView's own long-press handling run as well.
                return false;
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        magazineDetailId = getIntent().getStringExtra("id");
        magazineId = getIntent().getStringExtra("magazineId");
        pageTitle = getIntent().getStringExtra("title");
        // Both page numbers default to -1, so missing extras show "0/-1".
        int currentPage = getIntent().getIntExtra("currentPage", -1);
        int allPage = getIntent().getIntExtra("allPage", -1);

        label = getIntent().getStringExtra("label");
        isCollect = getIntent().getIntExtra("isCollect", -1);
        collectButton.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.wv_magazines);
        overlayView = findViewById(R.id.overlay_background);
        indicatorsContainer = findViewById(R.id.indicators_container);
        previousButton = findViewById(R.id.button_previous_page);
        pageIndicator = findViewById(R.id.tv_magazine_title);
        nextButton = findViewById(R.id.button_next_page);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        // Any value other than 1, including the -1 default, shows the button as not collected.
        if (isCollect == 1) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            // Titles longer than 17 characters show only their first 17 characters, but pageTitle
            // keeps the full text here.
            if (pageTitle.length() > 17) {
                String title = pageTitle.substring(0, 17);
                titleText.setText(title);
            } else {
                titleText.setText(pageTitle);
            }

        } else {
            // The fallback title is also stored in pageTitle, so QR markers pass it on as the
            // title.
            pageTitle = "杂志详情";
            titleText.setText("杂志详情");
        }

        // currentPage counts from 0. For example, currentPage 2 with allPage 10 shows "3/10".
        pageIndicator.setText((currentPage + 1) + "/" + allPage);
    }

    public final void loadContent(String s) {
        // Settings are applied again on every page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.reload();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true); // 允许访问文件
        webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        webView.getSettings().setSupportZoom(true); // 可以缩放
        webView.getSettings().setTextZoom(300);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Adds a full-width attribute to every image tag. For example, "<img src=a>" becomes "<img
        // width="100%"  src=a>".
        String html = s.replace("<img", "<img  width=\"100%\" ");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebErrorHelper.showErrorPage(view, errorCode, description, failingUrl);
                hideLoading();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources such as images are ignored; only a main-frame failure
                // replaces the page.
                if (request.isForMainFrame()) {
                    WebErrorHelper.showErrorPage(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    hideLoading();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                int statusCode = errorResponse.getStatusCode();
                if (request.isForMainFrame()) {
                    // The page is replaced by error HTML built from the HTTP status code.
                    String data = WebErrorHelper.getErrorHtml(statusCode);
                    view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    hideLoading();
                }
            }

            // Tapped links load inside the same WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onMagazineDetail(MagazineDetailsBean getMagazineDetailBean) {
        // Code 1 renders the page; 1000 and 1001 go to the login-expired handler; other codes are
        // ignored.
        if (getMagazineDetailBean.getCode() == 1) {
            List<MagazineDetailsBean.DataBean.MagazineDetailBean> magazineDetailBeanList = getMagazineDetailBean.getData().getMagazine_detail();
            // Only the first detail entry's contents are shown.
            contents = magazineDetailBeanList.get(0).getContents();
            loadContent(contents);
            LogUtils.debug(tag, contents);
        } else if (getMagazineDetailBean.getCode() == 1001 || getMagazineDetailBean.getCode() == 1000) {
            AppUtils.handleLoginExpired(this);
        }
    }

    @Override
    public void onCollectResult(DetailsDianBean detailsDianBean) {
        if (detailsDianBean != null) {
            if (detailsDianBean.getCode() == 1) {
                // A collect_status of 1 marks the button selected; any other status unselects it.
                if (detailsDianBean.getData().getCollect_status() == 1) {
                    collectButton.setSelected(true);
                    ToastUtils2.show(this, "您已成功加入书架并收藏");
                } else {
                    collectButton.setSelected(false);
                    ToastUtils2.show(this, "取消收藏成功");
                }
            } else {
                AppUtils.handleLoginExpired(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_previous_page:
                // The overlay is cleared first so markers from this page do not stay over the next
                // page.
                hideOverlay();
                // The event's flag is false for previous and true for next.
                EventBus.getDefault().post(
                        new ArtistDetailsEvent(
                                false
                        )
                );
                break;
            case R.id.button_next_page:
                hideOverlay();
                EventBus.getDefault().post(
                        new ArtistDetailsEvent(
                                true
                        )
                );
                break;
            case R.id.base_show:
                //是否收藏
                if (SpUtils.isLogin()) {
                    presenter.collectMagazine(label, magazineId);
                } else {
                    getContext();
                    Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister is only called when this activity is a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNext(MagazineDetailEvent event) {
        // Code 200 switches to the page in the event; any other code shows the event's message.
        if (event.getCode() == 200) {
            magazineDetailId = event.getId();
            presenter.getMagazineDetail(magazineDetailId);
            // The same 0-based numbering as in initView applies, e.g. current page 4 of 12 shows
            // "5/12".
            pageIndicator.setText((event.getCurrentPage() + 1) + "/" + event.getAllPage());
            if (!TextUtils.isEmpty(event.getPagetitle())) {
                if (event.getPagetitle().length() > 17) {
                    // Unlike initView, this stores the shortened title in pageTitle.
                    pageTitle = event.getPagetitle().substring(0, 17);
                    titleText.setText(pageTitle);
                } else {
                    pageTitle = event.getPagetitle();
                    titleText.setText(event.getPagetitle());
                }

            } else {
                pageTitle = "杂志详情";
                titleText.setText("杂志详情");
            }


        } else {
            Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    // 扫描二维码的方法：扫描Bitmap
    public final void scanBarcodes(Bitmap bitmap) {
        // The bitmap is scanned with rotation 0.
        InputImage image = InputImage.fromBitmap(bitmap, 0);
        // Only QR codes are detected.
        BarcodeScannerOptions options =
                new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(
                                Barcode.FORMAT_QR_CODE)
                        .build();
        BarcodeScanner scanner = BarcodeScanning.getClient(options);
        scanner.process(image)
                .addOnSuccessListener((barcodes) -> {
                    // Task completed successfully
                    this.barcodes = barcodes;
                    List<String> qrCodeList = new ArrayList<>();
                    for (Barcode barcode : barcodes) {
                        String rawValue = barcode.getRawValue();
                        qrCodeList.add(rawValue);
                    }
                    // The list has one entry per barcode found, so any detected QR code shows the
                    // overlay.
                    if (qrCodeList.size() >= 1) {
                        showOverlay(bitmap);
                    } else {
                        ToastUtils2.show(this, "未检测到二维码");
                    }
                })
                .addOnFailureListener(
                        e -> ToastUtils2.show(this, "未检测到二维码")
                )
                .addOnCompleteListener(task -> scanner.close());
    }

    public final void drawBarcodeOverlays() {

        // Markers from an earlier scan are removed before drawing.
        indicatorsContainer.removeAllViews();
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.get(i);
            Rect boundingBox = barcode.getBoundingBox();
            // A barcode without a bounding box gets no marker.
            if (boundingBox != null) {
                ImageView child = new ImageView(this);
                child.setBackgroundResource(R.drawable.img_qr_code);
                String rawValue = barcode.getRawValue();
                // The raw value kept as the view's tag is read back in the click handler as the
                // URL.
                child.setTag(rawValue);
                // Each marker is inset 7dp on every side of the code's box. For example, with 7dp
                // at 21px, a 200px-wide box gives a 158px-wide marker and left margin = box left +
                // 21.
                int width = boundingBox.width() - AppUtils.dp2px((float) 7 * 2, this);
                int height = boundingBox.height() - AppUtils.dp2px((float) 7 * 2, this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.leftMargin = boundingBox.left + AppUtils.dp2px(7, this);
                // Box coordinates come from the screenshot, so the title bar's height is
                // subtracted. For example, with box top 300, a 150px title bar and 7dp at 21px,
                // the margin is 300 - 150 + 21 = 171.
                int top = boundingBox.top - titleBar.getHeight() + AppUtils.dp2px(7, this);
                params.topMargin = top;
                indicatorsContainer.addView(child, params);
                child.setOnClickListener(v -> {
                    // Opens the e-book reader with the code's value plus this magazine's title,
                    // id, collect flag and label.
                    String qrUrl = (String) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", qrUrl);
                    bundle.putString("title", pageTitle);
                    bundle.putString("magazineId", magazineId);
                    bundle.putInt("isCollect", isCollect);
                    bundle.putString("label", label);
                    Navigator.Companion.startActivity(this, ReadingEBooksActivity.class, false, bundle);
                    // The overlay is hidden after launching the reader.
                    hideOverlay();
                });
            }
        }

    }

    /**
     * Clears the markers and hides both the dimming view and the marker container.
     */
    public final void hideOverlay() {
        indicatorsContainer.removeAllViews();
        overlayView.setVisibility(View.GONE);
        indicatorsContainer.setVisibility(View.GONE);
    }

    public final void showOverlay(Bitmap origin) {
        // Hiding first removes old markers; the overlay is then shown again and redrawn from
        // barcodes.
        hideOverlay();
        overlayView.setVisibility(View.VISIBLE);
        indicatorsContainer.setVisibility(View.VISIBLE);
        drawBarcodeOverlays();
    }
}

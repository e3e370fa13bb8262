/*
 * Shows one magazine page at a time as HTML in a single CeShiWebView held inside a ViewFlipper.
 * The page id from the Intent goes to the presenter, which calls back setmagazineDetaillist with
 * the page content. Next and previous clicks post an ArtistDetailsEvent. When a
 * MagazineDetailEvent with code 200 arrives on the main thread, its id and title are loaded
 * through the same presenter call. The activity stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineDetaillBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.IMagazineDetailPresenter;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.IMagazineDetailView;
import com.priritra.dfmeishi.module.home.magazinedetailmvp.MagazineDetailPresenterlmpl;
import com.priritra.dfmeishi.utils.CeShiWebView;
import com.priritra.dfmeishi.utils.eventbus.ArtistDetailsEvent;
import com.priritra.dfmeishi.utils.eventbus.MagazineDetailEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagazineDetailActivity extends FireflyMvpActivity<IMagazineDetailPresenter> implements IMagazineDetailView {


    @BindView(R.id.magazinedetail_recyclerview)
    RecyclerView magazinedetailRecyclerview;
    @BindView(R.id.nextpage_btn)
    Button nextpageBtn;
    @BindView(R.id.previouspage_btn)
    Button previouspageBtn;
    @BindView(R.id.pagetitle_tv)
    TextView pagetitleTv;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    List<String> magazineDetailImgBeans = new ArrayList<>();
    ImageView imageView;
    ViewFlipper magazine_vf;
    TextView woadash;
    /**
     * The only page view. It is created once in onCreate, reconfigured and reloaded for each page,
     * and destroyed in onDestroy.
     */
    CeShiWebView ceShiWebView;
    String shuju;
    String dd;
    String id;
    Iterator<String> iterator;
    Set<String> pics;

    @Override
    protected IMagazineDetailPresenter createPresenter() {
        return new MagazineDetailPresenterlmpl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_detail);
        ButterKnife.bind(this);
        // Pads the header by the status bar height so it sits below the translucent status bar
        // switched on next.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
        EventBus.getDefault().register(this);
        magazine_vf = (ViewFlipper) findViewById(R.id.magazine_vf);
        Intent intent = getIntent();
        String magazinedetailid = intent.getStringExtra("magazinedetailid");
        String pagetitle = intent.getStringExtra("pagetitle");
        pagetitleTv.setText(pagetitle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Starts loading the page named by the magazinedetailid extra. The content comes back in
        // setmagazineDetaillist.
        presenter.setmagazinedetailparameter(magazinedetailid);
        ceShiWebView = new CeShiWebView(this, magazine_vf);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNext(MagazineDetailEvent event) {
        // Any code other than 200 only shows the event's message, and the current page stays.
        if (event.getCode() == 200) {
            id = event.getId();
            presenter.setmagazinedetailparameter(id);
            pagetitleTv.setText(event.getPagetitle());
        } else {
            Toast.makeText(this, event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uses only the contents of the first magazine_detail entry. addWebView returns the same view
     * each time, so it is added to the flipper only for the first page; later pages replace its
     * content in place.
     */
    @Override
    public void setmagazineDetaillist(MagazineDetaillBean magazineDetaillBean) {
        dd = magazineDetaillBean.getData().getMagazine_detail().get(0).getContents();
        View webView = addWebView(dd);
        if (webView.getParent() == null) {
            magazine_vf.addView(webView);
        }
        Log.d("SDFSFAASDA", dd + "");
    }

    /**
     * Applies the web settings, loads wv as HTML and returns the shared view. The WebViewClient
     * loads any tapped link inside this same view instead of leaving the app.
     */
    private View addWebView(String wv) {
        ceShiWebView.getSettings().setJavaScriptEnabled(true);
        ceShiWebView.reload();
        ceShiWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ceShiWebView.getSettings().setUseWideViewPort(true);
        ceShiWebView.getSettings().setLoadWithOverviewMode(true);
        ceShiWebView.getSettings().setDisplayZoomControls(false);
        ceShiWebView.getSettings().setJavaScriptEnabled(true);
        ceShiWebView.getSettings().setAllowFileAccess(true);
        ceShiWebView.getSettings().setBuiltInZoomControls(true);
        ceShiWebView.getSettings().setSupportZoom(true);
        // Text is drawn at 300 percent of its normal size.
        ceShiWebView.getSettings().setTextZoom(300);
        ceShiWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String html = wv;
        // Gives every img tag a full width so images fit the column. For example, "<img src=a>"
        // becomes "<img  width=\"100%\" src=a>".
        html = html.replace("<img","<img  width=\"100%\"");
        ceShiWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        Log.d("dsjksdjjsddads", html+"");
        ceShiWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return ceShiWebView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches the web view from the flipper before destroy() releases it.
        magazine_vf.removeView(ceShiWebView);
        ceShiWebView.destroy();
    }

    @OnClick({R.id.finish_img, R.id.nextpage_btn, R.id.previouspage_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            // Next and previous post ArtistDetailsEvent true and false, flip the ViewFlipper with
            // matching slide animations and reload the web view.
            case R.id.nextpage_btn:
                EventBus.getDefault().post(new ArtistDetailsEvent(true));
                magazine_vf.setInAnimation(this, R.anim.push_left_in);//设置进入时的动画
                magazine_vf.setOutAnimation(this, R.anim.push_left_out);//设置结束时的动画
                magazine_vf.showNext();
                ceShiWebView.reload();
                break;
            case R.id.previouspage_btn:
                EventBus.getDefault().post(new ArtistDetailsEvent(false));
                magazine_vf.setInAnimation(this, R.anim.push_right_in);
                magazine_vf.setOutAnimation(this, R.anim.push_right_out);
                magazine_vf.showPrevious();
                ceShiWebView.reload();
                break;
        }
    }
}

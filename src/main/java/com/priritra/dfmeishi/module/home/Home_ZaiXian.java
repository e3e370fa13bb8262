/*
 * Shows the web page named in the launching intent, lets the user share it, and then reports the
 * share to a server. onCreate reads the page address, title and description from the intent, loads
 * the page, and wires the share button, the back control and a WebViewClient. A share runs in two
 * steps: shareBoardlistener builds the web content and starts the share, and shareListener reacts
 * to the outcome, calling getShareLoginMoney on success. onActivityResult forwards results to the
 * share SDK so those outcomes arrive.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.shareBean;
import com.priritra.dfmeishi.module.adapter.wadapter.AdvancedWebView;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.IOException;

import okhttp3.Call;

public class Home_ZaiXian extends AppCompatActivity {
    AdvancedWebView home_zaixianWeb;
    ImageView shareimg;
    String imageid, title, miaoshu;
    TextView tv;
    String is_share;
    String zaixianurl;
    LinearLayout back_left;
    String user_id, shareloginurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__zai_xian);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        // The id is read once, so shareloginurl keeps the value stored when the screen opened.
        user_id = SPUtil.getString(this, "user_id", "");
        shareloginurl = "http://api.example/home/transmit/transmit?uid=" + user_id;
        tv = (TextView) findViewById(R.id.tv);
        shareimg = (ImageView) findViewById(R.id.share);
        back_left = (LinearLayout) findViewById(R.id.back_left);
        home_zaixianWeb = (AdvancedWebView) findViewById(R.id.home_zaixianWeb);
        // url is both the first page loaded and the address shared; title fills the header text
        // and the share title; miaoshu becomes the share description.
        zaixianurl = getIntent().getStringExtra("url");
        imageid = getIntent().getStringExtra("imageid");
        title = getIntent().getStringExtra("title");
        miaoshu = getIntent().getStringExtra("miaoshu");
        home_zaixianWeb.loadUrl(zaixianurl);
        tv.setText(title);

        shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a platform on this board is routed to shareBoardlistener, which builds
                // the page content and starts the share for that platform.
                new ShareAction(Home_ZaiXian.this).setDisplayList(SHARE_MEDIA.QQ,
                         SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setContentList(new ShareContent(), new ShareContent())
                        .withText("title").setListenerList(shareListener, shareListener)
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();
            }
        });
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String url) {
                // true tells the WebView this method handled the URL; false, used only for a null
                // URL, lets the WebView load it itself.
                boolean retValue = true;
                if (url == null) {
                    retValue = false;
                } else {
                    // If no app handles one of these schemes, startActivity throws; the catch
                    // still returns true, so the WebView never tries to display the scheme.
                    try {
                        if (url.startsWith("weixin://") || url.startsWith("tel:") || url.startsWith("baidumap://map/place/search?")) { //外部协议交给系统打开
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return retValue;
                        }
                    } catch (Exception e) {
                        return retValue;
                    }
                    // Any other URL loads in this same WebView, so it stays in this screen and in
                    // its back history.
                    wv.loadUrl(url);
                }
                return retValue;
            }
        };
        home_zaixianWeb.setWebViewClient(webViewClient);
    }

    /**
     * Only a successful share triggers the server report; errors and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getShareLoginMoney();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(Home_ZaiXian.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(Home_ZaiXian.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * mKeyword is checked only when the click carries no SHARE_MEDIA. Otherwise zaixianurl is
     * shared with the screen's title and description to the chosen platform, and shareListener
     * receives the outcome.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("11")) {
                    Toast.makeText(Home_ZaiXian.this, "add button success", Toast.LENGTH_LONG).show();
                }
            } else {

                UMWeb web = new UMWeb(zaixianurl);
                web.setTitle(title);//标题
                web.setDescription(miaoshu);//描述
                new ShareAction(Home_ZaiXian.this).setPlatform(share_media).setCallback(shareListener)
                        .withText("东方美食").withMedia(web)
                        .share();
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The is_share value in the response picks the message. When the user is logged in and
     * is_share is "0", the reward toast is shown and the same request is sent again, so the next
     * response decides the next message. When not logged in, a tip is shown whatever is_share
     * says. Failures are ignored.
     */
    public void getShareLoginMoney() {
        OkHttp3Utils.doGet(shareloginurl, new GsonObjectCallback<shareBean>() {
            @Override
            public void onUi(shareBean shareBean) {
                is_share = shareBean.getData().getIs_share();
                if (SPUtil.isUerLogin(Home_ZaiXian.this)) {
                    if (is_share.equals("0")) {
                        Toast.makeText(Home_ZaiXian.this, "分享成功,红豆+1！", Toast.LENGTH_LONG).show();
                        getShareLoginMoney();
                    } else {
                        Toast.makeText(Home_ZaiXian.this, "分享成功！", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Tip.showTip(Home_ZaiXian.this, "登陆后分享可获得红豆！");
                }
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen when there is no history or the page is back at the one it opened
        // with; otherwise it steps back one page. Example: opened on A, link to B, back shows A, a
        // second back closes the screen.
        if (home_zaixianWeb.canGoBack()) {
            if (home_zaixianWeb.getUrl().equals(zaixianurl)) {
                super.onBackPressed();

            } else {
                home_zaixianWeb.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Hosts a web page whose address arrives in the launching intent's "url" extra, with the action
 * bar hidden. Links the page follows pass through a WebViewClient that hands payment, phone, map
 * and Alipay schemes to other apps and loads everything else in place. The on-screen back area
 * fakes a hardware back key, which reaches onBackPressed, where page history is walked back until
 * the start address is reached. getShareLoginMoney asks the server about the share reward for the
 * stored user id and reports the outcome in a toast.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.app.Dialog;
import android.app.Instrumentation;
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
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.shareBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class Home_dianziWeb extends AppCompatActivity {
    WebView webb;
    LinearLayout back_left;
    private Dialog dialog;
    ImageView share;
    private IWXAPI iwxapi;
    /**
     * Start address; onBackPressed compares the current page against it to decide when to leave
     * the activity.
     */
    String urla;
    //分享用户登录时接口
    String shareloginurl;
    String user_id;
    String is_share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_dianzi_web);
        back_left = (LinearLayout) findViewById(R.id.back_left);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionKey(android.view.KeyEvent.KEYCODE_BACK);

            }
        });

        user_id = SPUtil.getString(Home_dianziWeb.this, "user_id", "");
        // The share endpoint embeds the user id read just above from preferences, so it stays
        // fixed for the life of this activity.
        shareloginurl = "https://app.site.example/home/transmit/transmit?uid="+user_id;
        webb = (WebView) findViewById(R.id.webb);
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID,true);

        Intent intent = getIntent();
        urla = intent.getStringExtra("url");
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share icon only shows a tip; no share request starts from it.
                Tip.showTip(Home_dianziWeb.this, "分享");
            }


        });

        //重写WebViewClient，通过shouldOverrideUrlLoading方法进行拦截
        //如果发现指定的规则，那么进行特殊处理，即构建新的intent，然后进行跳转
        //否则带上Referer在WebView中加载
        webb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    // These schemes are not web pages, so they go to whichever app handles
                    // ACTION_VIEW for them, and returning true keeps the WebView from trying to
                    // load them.
                    if (url.startsWith("weixin://wap/pay") //微信
                            || url.startsWith("tel:")//电话
                            || url.startsWith("baidumap://map/place/search?")
                            || url.startsWith("alipays://")
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //无法处理的URL直接拦截
                    // If no app can take the intent, startActivity throws; returning true still
                    // swallows the link, so the WebView does not try to load an unknown scheme.
                    return true;
                }
                view.loadUrl(url);
                if (url.startsWith("weixin://wap/pay?")) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // Ordinary links load in this same view with a Referer header added, and true
                    // tells the WebView the navigation was handled here.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://m.site.example");
                    view.loadUrl(url, extraHeaders);

                    return true;
                }
            }

        });
        webb.loadUrl(urla);
    }
    /**
     * Injects a key press through Instrumentation on a new thread, because sendKeyDownUpSync waits
     * for the event to be handled and cannot run on the main thread; the back key then goes
     * through normal dispatch and ends in onBackPressed.
     */
    public void actionKey(final int keyCode) {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void getShareLoginMoney(){
        String userLoginUrl = shareloginurl;
        OkHttp3Utils.doGet(userLoginUrl, new GsonObjectCallback<shareBean>(){
            @Override
            public void onUi(shareBean userLoginBean) {
                // For a logged-in user, is_share "0" gets the reward toast and another request to
                // the same endpoint, while any other value gets the plain success toast;
                // logged-out users only get a login hint.
                is_share=userLoginBean.getData().getIs_share();
                if (SPUtil.isUerLogin(Home_dianziWeb.this)) {
                    if (is_share.equals("0")) {
                        Toast.makeText(Home_dianziWeb.this,"分享成功,红豆+1！",Toast.LENGTH_LONG).show();
                        getShareLoginMoney();
                    }else{
                        Toast.makeText(Home_dianziWeb.this,"分享成功！",Toast.LENGTH_LONG).show();
                    }

                } else {
                    Tip.showTip(Home_dianziWeb.this, "登陆后分享可获得东美币！");
                }





            }
            @Override
            public void onFailed(Call call, IOException e) {
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Example: opened at A and moved on to B, back returns to A; at A the activity closes even
        // if earlier history exists.
        if (webb.canGoBack()) {
            if(webb.getUrl().equals(urla)){
                super.onBackPressed();
            }else{
                webb.goBack();
            }

        } else {
            super.onBackPressed();
        }
    }
}

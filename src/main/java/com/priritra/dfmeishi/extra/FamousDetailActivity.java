/*
 * Shows one famous person's detail screen for the id passed in the intent: a header with avatar,
 * name, badge and like count, and a WebView page below it. onCreate reads the id and tag extras
 * and sets up the views. getData then posts the id and the stored token, and its success callback
 * fills the header, sets the like state and picks the type parameter for the web page. Tapping the
 * like bar calls Util.pubLikeFamous and updates isZan, the icon and zanNum from the reply, so
 * after the first load the like state lives only in these fields.
 */
package com.priritra.dfmeishi.extra;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class FamousDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as the intent's tag extra and is sent as the web page's type parameter; getData
     * replaces it for user types 6 and 7.
     */
    private String type;
    private String id;
    private WebView wb;
    /**
     * Like count shown in tvCount; it is set from the server on load and changes by one on each
     * like or unlike the server confirms.
     */
    private int zanNum;
    /**
     * Whether the current user has liked this person; it chooses which branch onClick takes.
     */
    private boolean isZan = false;
    private TextView tvCount, name;
    private ImageView pic, ivZan, ivImg, ivZuan, ivMao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_famous_detail);
        super.onCreate(savedInstanceState);
        // id identifies the person both in the detail request and in the web page address.
        id = getIntent().getStringExtra("id");

        type = getIntent().getStringExtra("tag");

        // Views must be found before getData runs, because its callback writes into them.
        initView();

        getData();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

    }

    private void initView() {

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_bom).setOnClickListener(this);

        tvCount = (TextView) findViewById(R.id.tv_count);
        ivZan = (ImageView) ViewUtil.findById(this, R.id.ic);
        pic = (ImageView) findViewById(R.id.iv_pic_title);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        ivZuan = (ImageView) findViewById(R.id.iv_zuan);
        ivMao = (ImageView) findViewById(R.id.iv_mao);
        name = (TextView) findViewById(R.id.tv_anli_name);

        wb = (WebView) findViewById(R.id.wb);
        WebSettings settings = wb.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);//设置支持Javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        // Web content is always fetched from the network, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        wb.setWebChromeClient(new WebChromeClient());

        // Every link loads in this same WebView rather than being handed to another app; returning
        // true tells the WebView the load was handled here.
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * Shows the progress dialog, posts the stored token and the id, and on a 200 reply fills the
     * header from the first data entry. The dialog is dismissed on both success and error; an
     * empty data list leaves the header and the web page unloaded.
     */
    private void getData() {
        mShowDialog();
        // An absent token is sent as an empty string.
        String token = SPUtil.getString(this, "token", "");
        OkGo.post("https://app-server.example//home/fame/detail")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("token", token)
                .params("id", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(final String body, Call call, Response response) {
                        mDismissDialog();
                        if (response.code() == 200) {
                            FamousDetail detail = GlobalGSon.getInstance().fromJson(body, FamousDetail.class);

                            // Only the first entry is read. A like status other than "0" or "1"
                            // leaves the icon and isZan at their current values.
                            if (detail.getData() != null && detail.getData().size() > 0) {

                                // like_number arrives as a string and is parsed to an int here.
                                zanNum = Integer.parseInt(detail.getData().get(0).getLike_number());
                                tvCount.setText(zanNum + "");

                                //判断status的值 0没有点过 ，1已经点过。
                                if (detail.getData().get(0).getUser_like_status().equals("0")) {
                                    ivZan.setImageResource(R.mipmap.zan_normal);
                                    isZan = false;
                                } else if (detail.getData().get(0).getUser_like_status().equals("1")) {
                                    ivZan.setImageResource(R.mipmap.zan_pressed);
                                    isZan = true;
                                }

                                int user_type = detail.getData().get(0).getUser_type();
                                // Types 5, 6 and 7 show the iv_mao badge. Types 6 and 7 also set
                                // type to "1" and "2", and any other type keeps the tag extra.
                                // Example: user_type 7 with tag "3" loads the page with type=2.
                                switch (user_type) {
                                    case 5:
                                        ivMao.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        ivMao.setVisibility(View.VISIBLE);
                                        type = "1";
                                        break;
                                    case 7:
                                        ivMao.setVisibility(View.VISIBLE);
                                        type = "2";
                                        break;
                                }
                                Log.d("YISHUJIA", "" + id);

                                // Loads only after type has been settled above, so the page gets
                                // the type that matches this user.
                                wb.loadUrl("https://app-server.example/banck/mingren.html?id=" + id + "&type=" + type + "");
                                name.setText(detail.getData().get(0).getUsername());
                                ImageUtil.loadCircleImageView(FamousDetailActivity.this, detail.getData().get(0).getHeadpic(), ivImg, R.mipmap.default_potrait);

                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mDismissDialog();
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * The back area closes the screen. The bottom bar sends a like request, and isZan decides
     * which branch handles the reply; both branches make the same Util.pubLikeFamous call with the
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_bom:
                if (!isZan) {
                    //开心UI
                    Util.pubLikeFamous(this, new StringCallback() {
                        @Override
                        public void onSuccess(final String body, Call call, Response response) {
                            mDismissDialog();
                            // The icon and isZan switch to liked on any successful reply, while
                            // the count and the tip change only when the reply's code is 1.
                            ivZan.setImageResource(R.mipmap.zan_pressed);
                            isZan = true;
                            BaseBean baseBean = GlobalGSon.getInstance().fromJson(body, BaseBean.class);
                            if (baseBean.getCode() == 1) {
                                zanNum++;
                                tvCount.setText(zanNum + "");
                                Tip.showTip(FamousDetailActivity.this, "点赞成功");
                            }
                        }
                    }, id);

                } else {
                    //不开心UI
                    Util.pubLikeFamous(this, new StringCallback() {
                        @Override
                        public void onSuccess(final String body, Call call, Response response) {
                            mDismissDialog();
                            ivZan.setImageResource(R.mipmap.zan_normal);
                            isZan = false;
                            BaseBean baseBean = GlobalGSon.getInstance().fromJson(body, BaseBean.class);
                            if (baseBean.getCode() == 1) {
                                // Mirrors the like branch: the count goes down by one only when
                                // the code is 1.
                                zanNum--;
                                tvCount.setText(zanNum + "");
                                Tip.showTip(FamousDetailActivity.this, "取消点赞成功");
                            }
                        }
                    }, id);
                }

                break;
        }
    }

}

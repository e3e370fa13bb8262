/*
 * Runs the splash screen: onCreate builds one TimerTask that opens PanelHostActivity and finishes
 * this screen, then lets isFirstStart either show the consent dialog on first run or schedule that
 * task after 3000 ms. getAdvertising fills the welcome image from an ad list cached as JSON in
 * preferences. Tapping the image cancels the timer and routes through NewIntent by the first ad's
 * type code, while the jump button cancels it and opens the panel at once. The timer, the task and
 * the preferences field are shared state, and onClick depends on isFirstStart having already
 * assigned preferences.
 */
package com.priritra.dfmeishi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priritra.dfmeishi.bean.GuangGaoBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.consultingservice.ConsultingServiceActivity;
import com.priritra.dfmeishi.module.func.SplashPresenterImpl;
import com.priritra.dfmeishi.module.mine.YinSiQuanXianActivity;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.mvp.func.SplashPresenter;
import com.priritra.dfmeishi.mvp.func.SplashView;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends FireflyMvpActivity<SplashPresenter> implements SplashView, View.OnClickListener {
    /**
     * Built in onCreate and scheduled once, either by isFirstStart after 3000 ms or by the agree
     * button after 1000 ms.
     */
    TimerTask task;
    /**
     * Cancelled by the image tap, the jump button and onDestroy, so the delayed switch to the
     * panel does not fire after the user has already left this screen.
     */
    Timer timer = new Timer();
    /**
     * Mirrors the "FIRSTStart" preference, which defaults to true, so a fresh install counts as a
     * first run.
     */
    private Boolean isFirst;//判断是否是第一次运行
    /**
     * Assigned only in isFirstStart; onClick writes the first-run flag through it.
     */
    SharedPreferences preferences;
    private Button jump;
    /**
     * Read once in onCreate and not refreshed; NewIntent case "12" checks it.
     */
    private boolean islogin;
    private TextView tongyi_btn;
    private TextView butongyi_btn;
    private ImageView image_welcome;
    private Dialog handlevipdialog;
    /**
     * Starts empty so the image tap returns early when no ad list is cached; getAdvertising
     * replaces it with the parsed list.
     */
    private List<GuangGaoBean> guangGaoBeans = new ArrayList<>();
    private String imageurl;
    private long mExitTime;
    private int recLen = 3;

    @Override
    protected SplashPresenter createPresenter() {
        // The presenter receives this activity as its SplashView.
        return new SplashPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Intent intent = getIntent();
        String action = intent.getScheme();
        String dataString = intent.getDataString();
        // Login state is read before any click handler can need it.
        islogin = SPUtil.isUerLogin(this);
        Uri data = intent.getData();
        if (data != null) {
            String uri = data.toString();
            String scheme = data.getScheme();
            String host = data.getHost();
            int port = data.getPort();
            String path = data.getPath();
            String encodedPath = data.getEncodedPath();
            String query = data.getQuery();
            String num = data.getQueryParameter("tool_id");
        }
        image_welcome = (ImageView) findViewById(R.id.image_welcome);
        jump = (Button) findViewById(R.id.jump);
        setTranslucentStatus(true);
        // On each launch, "OnlyDialog" is set to "1" in "sp_dialog", and commit writes it
        // synchronously.
        SharedPreferences sp = getSharedPreferences("sp_dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("OnlyDialog", "1");
        boolean isSuccess = editor.commit();
        // The task is shared by both schedules, so the 3000 ms path and the agree path end in the
        // same navigation.
        task = new TimerTask() {

            @Override

            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, PanelHostActivity.class);
                startActivity(intent);
                finish();
    }

        };
        // Must run after the task is built, because the non-first-run branch schedules it
        // immediately.
        isFirstStart(this);
        getAdvertising();

        image_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a cached ad list there is no target, so the tap is ignored and the timer
                // keeps running.
                if (guangGaoBeans.isEmpty()) {
                    return;
                }
                Log.d("GUNAGGAOURL", imageurl);
                // The timer is cancelled before routing so the panel is not opened on top of the
                // ad's target screen.
                timer.cancel();
                // Only the first ad is used; for example, type "2" with typeID "57" opens
                // GoodsDetailActivity with goodsId "57".
                NewIntent(guangGaoBeans.get(0).getType(), guangGaoBeans.get(0).getTypeID(), guangGaoBeans.get(0).getLink(), guangGaoBeans.get(0).getTitle());
                WelcomeActivity.this.finish();
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                Intent intent = new Intent(WelcomeActivity.this, PanelHostActivity.class);
                startActivity(intent);
                finish();
            }
        });
}

    /**
     * Returns true and shows the consent dialog when the stored flag is true or absent; otherwise
     * it schedules the task for 3000 ms and returns false.
     */
    public boolean isFirstStart(Context context) {
        preferences = context.getSharedPreferences("SHARE_APP_TAG", MODE_PRIVATE);
        isFirst = preferences.getBoolean("FIRSTStart", true);
        if (isFirst) {
            showOnlyDialog();
            return true;
        } else {
            timer.schedule(task, 3000);
            return false;
        }
    }

    private void showOnlyDialog() {
        handlevipdialog = new Dialog(WelcomeActivity.this, R.style.edit_AlertDialog_style);
        handlevipdialog.setContentView(R.layout.quanxian_dialog);
        handlevipdialog.setCanceledOnTouchOutside(true);
        handlevipdialog.setCancelable(false);
        WebView quanxian_web = (WebView) handlevipdialog.findViewById(R.id.quanxian_web);
        TextView user_tip_tv = (TextView) handlevipdialog.findViewById(R.id.user_tip_tv);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder copies the tip text from the layout, so the span offsets below are positions
        // in that text.
        builder.append(user_tip_tv.getText());
        //设置ClickableSpan
        ClickableSpan clickableSpan_agreement = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                EasteatRouter.routeAgreement(WelcomeActivity.this, 1);
            }

        };
        ClickableSpan clickableSpan_user = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent_yinsi = new Intent(WelcomeActivity.this, YinSiQuanXianActivity.class);
                intent_yinsi.putExtra("user_agreement", "1");
                startActivity(intent_yinsi);

            }

        };
        // Offsets are end-exclusive, so characters 8–13 and 16–20 become links; they must move
        // with the layout text, and setSpan throws IndexOutOfBoundsException if the text is
        // shorter than 21 characters.
        builder.setSpan(clickableSpan_agreement, 8, 14, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan_user, 16, 21, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_tip_tv.setText(builder);
        //添加前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        builder.setSpan(colorSpan, 8, 14, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 16, 21, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps to reach the ClickableSpans.
        user_tip_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the colour spans added after the first setText also appear on the view.
        user_tip_tv.setText(builder);
        // The dialog's WebView shows a remote page.
        quanxian_web.loadUrl("http://hou.appsite.example/indexfuwu.php");
        tongyi_btn = (TextView) handlevipdialog.findViewById(R.id.tongyi_btn);
        butongyi_btn = (TextView) handlevipdialog.findViewById(R.id.butongyi_btn);
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        tongyi_btn.setOnClickListener(this);
        butongyi_btn.setOnClickListener(this);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = handlevipdialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog takes 80% of the screen width; for example, a 1080 px wide display gives 864
        // px.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        handlevipdialog.getWindow().setAttributes(p); //设置生效
        handlevipdialog.getWindow().setGravity(Gravity.CENTER);
        handlevipdialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so the task cannot start the panel from a
        // destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Reads the ad list stored as JSON under "KEY_NewUserModel_LIST_DATA" in "sp_demo", parses it
     * into GuangGaoBean objects with Gson and shows only the first entry's image. An empty imgurl
     * falls back to the bundled welcome drawable; otherwise Glide loads the URL and keeps the
     * source on disk.
     */
    public void getAdvertising() {
        SharedPreferences sp = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
        String name = sp.getString("name", "");
        String guangaoString = sp.getString("KEY_NewUserModel_LIST_DATA", "");
        if (guangaoString != "") {
            Gson mGson = new Gson();
            guangGaoBeans = mGson.fromJson(guangaoString, new TypeToken<List<GuangGaoBean>>() {
            }.getType());
            imageurl = guangGaoBeans.get(0).getImgurl();
            if (imageurl.equals("")) {
                Glide.with(this).load(R.drawable.welcome)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image_welcome);
            } else {
                Glide.with(this).load(imageurl)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image_welcome);
            }
        }
    }

    /**
     * Declining dismisses the dialog, closes the screen and keeps the flag true, so the dialog
     * returns on the next launch. Agreeing dismisses it, opens the panel after 1000 ms and stores
     * false, so later launches take the 3000 ms path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butongyi_btn:
                handlevipdialog.dismiss();
                finish();
                isFirst = true;
                preferences.edit().putBoolean("FIRSTStart", true).commit();
                break;
            case R.id.tongyi_btn:
                handlevipdialog.dismiss();
                timer.schedule(task, 1000);
                preferences.edit().putBoolean("FIRSTStart", false).commit();
                break;
        }
    }

    /**
     * Maps an ad type code to a destination, passing id, url or name as that screen expects. Codes
     * "1" and "13" both open GoodsListActivity with category and title. Codes "3" and "10" and any
     * unlisted code start nothing. A null flag makes the string switch throw NullPointerException.
     */
    public void NewIntent(String flag, String id, String url, String name) {
        Intent intent = null;
        switch (flag) {
            case "1":
                intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("goodsCate", id);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
                break;
            case "3":
                break;
            case "4":
                intent = new Intent(this, CaseDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case "5":
                intent = new Intent(this, CookMenuDetailAcitivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case "6":
                intent = new Intent(this, NewsDetActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case "7":
                intent = new Intent(this, MineCenterActivity.class);
                intent.putExtra("user_id", id);
                startActivity(intent);
                break;
            case "8":
                // A link-type ad with an empty url starts nothing.
                if (url.equals("")) {
                    return;
                }
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "9":
                EasteatRouter.CaiPuMoreCookbookListActivity(this);
                break;
            case "10":
                break;
            case "11": //VIP-11
                // Code "11" hands off to the router's VIP handling.
                EasteatRouter.handvip(this);
                break;
            case "12":
                // Uses the login state captured in onCreate, so a login made after launch is not
                // seen here.
                if (islogin) {
                    EasteatRouter.routePostTopicActivity(this, 1);//打开发布帖子界面
                } else {
                    Tip.showTip(this, "登录后才可发布帖子");
                }
                break;
            case "13":
                intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("goodsCate", id);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "14":
                EasteatRouter.routeVIPKeCheng(this, id, name);
                break;
            case "15":
                // Code "15" passes the id, type "1" and a fixed title to the router's web screen.
                EasteatRouter.routeToDianWebActivity(this, id, "1", "餐饮人爱读");
                break;
            case "100":
                // Code "100" opens the consulting service screen and uses none of the arguments.
                startActivity(new Intent(this, ConsultingServiceActivity.class));
                break;
        }
    }
}

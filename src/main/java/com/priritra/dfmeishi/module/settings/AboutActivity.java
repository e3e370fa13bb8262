/*
 * Builds the settings "About" screen. It inflates the layout, pads the header under a translucent
 * status bar, and fills the title, back label and version row. All taps go through one click
 * handler. The version row text comes from getVersion, which reads the installed package's version
 * name. A tap either closes the screen, shows a fixed tip, opens an agreement page through the
 * router with a numeric type, or starts the privacy permission screen.
 */
package com.priritra.dfmeishi.module.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.mine.YinSiQuanXianActivity;
import com.priritra.dfmeishi.mvp.settings.IAboutPresenter;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

public class AboutActivity extends FireflyMvpActivity<IAboutPresenter> implements View.OnClickListener {
    @Override
    protected IAboutPresenter createPresenter() {
        // Returns a fresh presenter with no members of its own; this activity calls none of its
        // methods.
        return new AboutPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initViews must run after setContentView, since every lookup reads views from the
        // inflated layout.
        initViews();
    }

    private void initViews() {
        FrameLayout heard_fl=ViewUtil.findById(this,R.id.heard_fl);
        setTranslucentStatus(true);
        // With the status bar made translucent the layout draws beneath it, so the header gets top
        // padding equal to the status bar height to keep its content visible.
        heard_fl.setPadding(0,getStatusBarHeight(),0,0);
        TextView tv_activity_about_service_quanxian=ViewUtil.findById(this,R.id.tv_activity_about_service_quanxian);
        TextView tv_message_common_title_content = ViewUtil.findById(this, R.id.tv_message_common_title_content);
        TextView tv_activity_about_disclaimer = ViewUtil.findById(this, R.id.tv_activity_about_disclaimer);
       TextView tv_activity_about_service_protocol = ViewUtil.findById(this, R.id.tv_activity_about_service_protocol);
        TextView tv_activity_settings_item_cache_size = ViewUtil.findById(this, R.id.tv_activity_settings_item_cache_size);
        TextView tv_message_common_title_back = ViewUtil.findById(this, R.id.tv_message_common_title_back);

        ImageView imageView = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        // The row whose id mentions cache size is reused to show the version string, e.g. "v2.1".
        tv_activity_settings_item_cache_size.setText(getVersion());
        tv_message_common_title_content.setText("关于");
        tv_message_common_title_back.setText("设置");
        tv_message_common_title_back.setOnClickListener(this);
        imageView.setOnClickListener(this);
        tv_activity_about_disclaimer.setOnClickListener(this);
        tv_activity_about_service_protocol.setOnClickListener(this);
        tv_activity_settings_item_cache_size.setOnClickListener(this);
        tv_activity_about_service_quanxian.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and the back label share one case, and both just finish this
            // activity.
            case R.id.iv_back:
            case R.id.tv_message_common_title_back:
                finish();
                break;
            case R.id.tv_activity_settings_item_cache_size:
                // Tapping the version row queries nothing; it only shows a fixed tip.
                Tip.showTip(this, "已是最新版本！");
                break;
            // The disclaimer row passes type 2 to the agreement router and the service protocol
            // row passes type 1.
            case R.id.tv_activity_about_disclaimer:
                EasteatRouter.routeAgreement(this, 2);
                break;
            case R.id.tv_activity_about_service_protocol:
                EasteatRouter.routeAgreement(this, 1);
                break;
            case R.id.tv_activity_about_service_quanxian:
                Intent intent1=new Intent(this, YinSiQuanXianActivity.class);
                intent1.putExtra("user_agreement","1");
                startActivity(intent1);
                break;
        }
    }

    public String getVersion() {
        // Looks up this app's own package and prefixes its versionName with "v", so versionName
        // "2.1" yields "v2.1". Any exception, such as the package not being found, falls back to
        // the fixed "v1.0.0".
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "v"+version;
        } catch (Exception e) {
            e.printStackTrace();
            return "v1.0.0";
        }
    }

}

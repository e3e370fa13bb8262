/*
 * Shows the app's about screen. initView writes the installed version into the version label and
 * makes three rows tappable. Each tap builds a Bundle holding a title string and an int type and
 * passes it to Navigator, which starts the page that shows that document. The service row opens
 * LoadHtmlActivity and the other two rows open WebActivity. There is no presenter and getNewsData
 * is empty, so this screen loads nothing itself.
 */
package com.priritra.dfmeishi.ui.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.BasePresenter;
import com.priritra.dfmeishi.utils.Navigator;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public TextView versionView;
    public RelativeLayout serviceLayout;
    public RelativeLayout disclaimerLayout;
    public RelativeLayout privacyLayout;


    @Override
    public void initView() {
        setTranslucentStatus(true);

        versionView = (TextView) findViewById(R.id.tv_version);
        serviceLayout = (RelativeLayout) findViewById(R.id.rl_fuwu);
        disclaimerLayout = (RelativeLayout) findViewById(R.id.rl_mian);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_yin);

        // The label reads, for example, "v2.3.1" when the installed versionName is "2.3.1".
        versionView.setText(getVersionText());
        serviceLayout.setOnClickListener(this);
        disclaimerLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

    }

    @Override
    public void getNewsData() {

    }

    @Override
    public void onClick(View v) {
        // Each case builds its own Bundle with a title and a type, and passes false as the third
        // Navigator argument for all three rows.
        switch (v.getId()){
            case R.id.rl_fuwu:
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putInt("type", 1);
                Navigator.Companion.startActivity(AboutActivity.this, LoadHtmlActivity.class, false, bundle);
                break;
            case R.id.rl_mian://免责声明
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "免责声明");
                bundle1.putInt("type", 4);
                Navigator.Companion.startActivity(AboutActivity.this, WebActivity.class, false, bundle1);
                break;
            case R.id.rl_yin://隐私协议
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "隐私协议");
                bundle3.putInt("type", 1);
                Navigator.Companion.startActivity(context, WebActivity.class, false, bundle3);
                break;
        }
    }
    /**
     * Looks up this package's PackageInfo with flags 0 and puts "v" in front of its versionName.
     * Any exception, such as the package not being found, is printed and the fixed "v1.0.0" is
     * returned, so the label always gets some text.
     */
    public String getVersionText() {
        try {
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return  "v" + version;
        } catch (Exception e) {
            e.printStackTrace();
            return "v1.0.0";
        }
    }
    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_about, null);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen never calls a presenter.
        return null;
    }
}

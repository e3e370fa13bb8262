/*
 * Hosts three tabs (my questions, my watched items and my answers), each a fragment in a pager
 * linked to a TabLayout, plus a title button that opens DaoshiSettingsActivity. onCreate binds the
 * views, asks WendaDaoshiPresenterImpl to fetch the user info, then builds the tabs and the pager.
 * The presenter keeps the master value from that reply, and onClick reads it later to decide
 * whether the settings screen may open. When that screen returns DAOSHI_CANCEL_OK, the user info
 * is fetched again so the value follows the change.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.consultingservice.fragmeent.MyGatherAndWatchFragment;
import com.priritra.dfmeishi.module.consultingservice.fragmeent.NewMyAnwserFragment;
import com.priritra.dfmeishi.module.consultingservice.fragmeent.NewMyQuestionFragment;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.mvp.mine.IWendaDaoshiPresenter;
import com.priritra.dfmeishi.mvp.mine.IWendaDaoshiView;
import com.priritra.dfmeishi.utils.NoScrollViewPager;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WendaDaoshiActivity extends FireflyMvpActivity<IWendaDaoshiPresenter> implements IWendaDaoshiView, View.OnClickListener {

    private TabLayout tab;
    private NoScrollViewPager vp;
    private FmPagerAdapter fmPagerAdapter;
    /**
     * Tab labels. Their order must match the fragment order built in initData, since
     * FmPagerAdapter receives both.
     */
    private String[] titles= {"我的提问","我的围观","我的回答"};
    private TextView tvRight;
    /**
     * Never assigned, so it keeps Java's default of 0, and 0 is the request code used for the
     * settings screen.
     */
    private static int DAOSHI_SETTING;
    /**
     * Result code that onActivityResult compares against before fetching the user info again.
     */
    public static int DAOSHI_CANCEL_OK=1;
    private List<Fragment> fragments;

    @Override
    protected IWendaDaoshiPresenter createPresenter() {
        return new WendaDaoshiPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenda_daoshi);
        initViews();
        presenter.getUserInfo();
        initData();
    }

    private void initData() {
        fragments = new ArrayList<>();
        NewMyQuestionFragment myQuestionFragment = new NewMyQuestionFragment();
        MyGatherAndWatchFragment myGatherAndWatchFragment = new MyGatherAndWatchFragment();
        NewMyAnwserFragment myAnwserFragment = new NewMyAnwserFragment();
        fragments.add(myQuestionFragment);
        fragments.add(myGatherAndWatchFragment);
        fragments.add(myAnwserFragment);
        for (int i=0;i<titles.length;i++){
            tab.addTab(tab.newTab().setText(titles[i]));
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a newly inflated custom view with its icon shown and bold
                // text. onTabUnselected removes that view, so the tab returns to its plain label.
                View view = LayoutInflater.from(WendaDaoshiActivity.this)
                        .inflate(R.layout.tab_journalism_text_icon, null);

                ImageView img = (ImageView) view.findViewById(R.id.home_tab_img);
                img.setVisibility(View.VISIBLE);
                TextView textView = (TextView) view.findViewById(R.id.home_tab_tv);
                textView.setText(tab.getText());
                tab.setCustomView(view);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        fmPagerAdapter = new FmPagerAdapter(fragments,titles,getSupportFragmentManager());
        tab.setSelected(false);
        vp.setAdapter(fmPagerAdapter);
        // Called after the adapter is set, so that tab selection and the pager's page follow each
        // other.
        tab.setupWithViewPager(vp);
    }

    /**
     * 取消专家
     */
    private void cancelDaoshi() {
        tvRight.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        FrameLayout layout=findViewById(R.id.heard_fl);
        // Because the status bar is made translucent, the header is padded down by the status bar
        // height to keep its content below the bar.
        setTranslucentStatus(true);
        layout.setPadding(0,getStatusBarHeight(),0,0);
        vp = ViewUtil.findById(this, R.id.vp_activity_wenda_daoshi);
        tab = ViewUtil.findById(this, R.id.tab_activity_wenda_daoshi_title);
        tvRight = (TextView) findViewById(R.id.tv_message_common_title_right);
        ImageView backImg=findViewById(R.id.finish_img);
        backImg.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // A height of 0 hides the indicator line, so the selected tab is marked only by its custom
        // view.
        tab.setSelectedTabIndicatorHeight(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_message_common_title_right:
                // A user who is not logged in goes to the login page. For a logged-in user, a
                // master value of 1 from the last user-info reply opens settings. Any other value,
                // including the starting 0 before any reply arrives, shows a "not a tutor yet"
                // tip.
                if (SPUtil.isUerLogin(this)) {
                    int master = presenter.getUserMaster();
                    if (master == 1) {
                        Intent intent = new Intent(this, DaoshiSettingsActivity.class);
                        startActivityForResult(intent, DAOSHI_SETTING);
                    } else {
                        Tip.showTip(this, "您还不是导师");
                    }
                } else {
                    EasteatRouter.routeToLoginPage(this);
                }
                break;
            case R.id.finish_img:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DAOSHI_SETTING && resultCode == DAOSHI_CANCEL_OK) {
            presenter.getUserInfo();
        }
    }
}

/*
 * Screen with a tab bar over a pager of two ContributeFragment pages, 案例 and 菜谱, under a title bar
 * whose text and image back buttons both close it. onCreate sets the layout, then initViews finds
 * the widgets, then initData builds the pages. That order matters because initData uses the pager
 * and tab fields that initViews sets.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ContributeActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.IContributePresenter;
import com.priritra.dfmeishi.mvp.mine.IContributeView;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ContributeActivity extends FireflyMvpActivity<IContributePresenter> implements IContributeView,View.OnClickListener {

    /**
     * Pages and their tab titles, filled in the same order so each title labels the fragment added
     * at the same index.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private TextView back;
    private ViewPager vp;
    private TabLayout tab;
    private ImageView ivBack;
    private FrameLayout fl_activity_contribute;
    @Override
    protected IContributePresenter createPresenter() {
        return new ContributePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute);
        initViews();
        initData();
    }

    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Each page gets its category through the factory's argument.
        ContributeFragment caseFragment = ContributeFragment.newInstance("案例");
        ContributeFragment recipeFragment = ContributeFragment.newInstance("菜谱");
        fragments.add(caseFragment);
        fragments.add(recipeFragment);
        titles.add("案例");
        titles.add("菜谱");
        ContributeActivityAdapter adapter = new  ContributeActivityAdapter(getSelfFragmentManager(),fragments,titles);
        vp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter.
        tab.setupWithViewPager(vp);
    }

    private void initViews() {
        fl_activity_contribute = (FrameLayout) ViewUtil.findById(this, R.id.fl_activity_contribute);
        // Right after the translucent status is set, the root gets top padding equal to the status
        // bar height, which keeps the content below the bar.
        setTranslucentStatus(true);
        fl_activity_contribute.setPadding(0, getStatusBarHeight(), 0, 0);

        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView titleContent = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        vp = (ViewPager) ViewUtil.findById(this, R.id.vp_activity_contribute);
        tab = (TabLayout) ViewUtil.findById(this, R.id.tab_activity_contribute_title);
        titleContent.setText("我的投稿");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both back controls share this listener, and either one finishes the activity.
        if (view== back||view == ivBack) {
            finish();
        }
    }
}

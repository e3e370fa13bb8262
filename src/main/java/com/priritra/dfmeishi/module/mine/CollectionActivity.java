/*
 * Shows the user's saved items as three tabs over a pager. onCreate sets the layout and then calls
 * initViews, which binds the header, pads it below the transparent status bar and wires the back
 * controls. Only after that does initData build the tab fragments, because it needs the pager and
 * tab views already bound. The first two tabs are CollectionCaseFragment instances told apart by
 * their tag argument; the third is a CollectionNewsFragment.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ContributeActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.ICollectionPresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionView;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends FireflyMvpActivity<ICollectionPresenter> implements ICollectionView,View.OnClickListener{


    private TabLayout tab;
    private CustomViewPager vp;
    private List<Fragment> fragments;
    private List<String> titles;
    private FrameLayout fl_activity_contribute;
    private TextView back;
    private ImageView ivBack;

    @Override
    protected ICollectionPresenter createPresenter() {
        return new CollectionPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection);

        initViews();
        initData();
    }

    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // These tag strings must match exactly the values CollectionCaseFragment compares against;
        // otherwise that fragment creates no adapter and sends no request.
        CollectionCaseFragment caseFragment = CollectionCaseFragment.newInstance("案例");
        CollectionCaseFragment caipuFragment = CollectionCaseFragment.newInstance("菜谱");
        CollectionNewsFragment newsFragment = CollectionNewsFragment.newInstance("帖子");

        fragments.add(caseFragment);
        fragments.add(caipuFragment);
        fragments.add(newsFragment);

        // Titles are parallel to fragments by index, so adding or reordering a tab means changing
        // both lists together.
        titles.add("文章");
        titles.add("菜谱");
        titles.add("餐饮圈");

        vp.setAdapter(new ContributeActivityAdapter(getSelfFragmentManager(),fragments,titles));
        // Tabs take their count and labels from the pager adapter set on the line above.
        tab.setupWithViewPager(vp);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    private void initViews() {

        fl_activity_contribute = (FrameLayout) ViewUtil.findById(this, R.id.fl_activity_contribute);

        /*
        沉浸式状态
         */
        setTranslucentStatus(true);

        fl_activity_contribute.setPadding(0,getStatusBarHeight(),0,0);

        vp = (CustomViewPager) ViewUtil.findById(this, R.id.vp_activity_contribute);
        tab = (TabLayout) ViewUtil.findById(this, R.id.tab_activity_contribute_title);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        ((TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content)).setText("我的收藏");

        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Fixed mode spreads the three tabs evenly across the width instead of letting them
        // scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void onClick(View view) {
        // Both the text and the image back control close the screen; any other click is ignored.
        if (view == back || view == ivBack){
            finish();
        }
    }
}

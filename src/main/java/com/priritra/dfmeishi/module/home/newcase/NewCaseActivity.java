/*
 * Shows case categories as tabs above a pager of NewCaseFragment pages. onCreate asks the
 * presenter for the categories and opens a dialog. setCaseCategoryView later closes it, puts a
 * recommended entry first, builds one title and one fragment per category, and then wires the
 * adapter, pager and tab strip together. The search label opens CaseSearchActivity.
 */
package com.priritra.dfmeishi.module.home.newcase;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.CaseListPresenterImpl;
import com.priritra.dfmeishi.mvp.home.ICaseListPresenter;
import com.priritra.dfmeishi.mvp.home.ICaseListView;
import com.priritra.dfmeishi.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewCaseActivity extends FireflyMvpActivity<ICaseListPresenter> implements ICaseListView {

    @BindView(R.id.new_case_tl)
    TabLayout newCaseTl;
    @BindView(R.id.new_case_cvp)
    NoScrollViewPager newCaseCvp;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.new_casesearch_tv)
    TextView newCasesearchTv;
    /**
     * Parallel lists: index i of titles names the page at index i of fragmentList, and both are
     * filled only in setCaseCategoryView.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private CaseFmPagerAdapter caseFmPagerAdapter;

    @Override
    protected ICaseListPresenter createPresenter() {
        return new CaseListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_case);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        newCaseTl.setSelectedTabIndicatorHeight(0);
        // The categories arrive later in setCaseCategoryView, which dismisses the dialog opened on
        // the next line.
        presenter.getCaseCagegory();
        mShowDialog();
    }

    @Override
    public void setBannerDate(GuanlibannerBean guanlibannerBean) {

    }

    @Override
    public void setCaseListView(List<Case.CaseBean> caseList) {

    }

    @Override
    public void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> advertList) {

    }

    @Override
    public void setCaseCategoryView(List<CaseCategory.CaseCategoryBean> caseCategoryList) {
        mDismissDialog();
        // Inserting at index 0 makes the recommended entry the first tab and first page, ahead of
        // every category returned.
        caseCategoryList.add(0, new CaseCategory.CaseCategoryBean("1", "推荐", "", "", "1", "", true));
        for (int i = 0; i < caseCategoryList.size(); i++) {
            titles.add(caseCategoryList.get(i).name);
            // These tabs are replaced when setupWithViewPager runs below, because it rebuilds the
            // tab strip from the adapter's page titles, which are the same names held in titles.
            newCaseTl.addTab(newCaseTl.newTab().setText(caseCategoryList.get(i).name));
            NewCaseFragment newCaseFragment = new NewCaseFragment();
            Bundle bundle = new Bundle();
            // Each page learns its category from its arguments: the category id under "id" and its
            // parent id under "type".
            bundle.putString("id", caseCategoryList.get(i).id);
            bundle.putString("type", caseCategoryList.get(i).getParent_id());
            newCaseFragment.setArguments(bundle);
            fragmentList.add(newCaseFragment);
        }
        newCaseTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom view with a visible icon and bold text;
                // unselecting sets the custom view back to null, so the tab shows plain text
                // again.
                View root = LayoutInflater.from(NewCaseActivity.this).inflate(R.layout.tab_journalism_text_icon, null);
                ImageView tabImg = root.findViewById(R.id.home_tab_img);
                tabImg.setVisibility(View.VISIBLE);
                TextView tabTextView = root.findViewById(R.id.home_tab_tv);
                tabTextView.setText(tab.getText());
                tab.setCustomView(root);
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View root = null;
                tab.setCustomView(root);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // CaseFmPagerAdapter never destroys pages, so every page visited stays attached whatever
        // this limit is.
        newCaseCvp.setOffscreenPageLimit(0);
        caseFmPagerAdapter = new CaseFmPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        newCaseCvp.setAdapter(caseFmPagerAdapter);
        // Linked after the adapter is set, so the tab strip reads its count and titles from the
        // adapter, and tapping a tab switches the pager's page.
        newCaseTl.setupWithViewPager(newCaseCvp);
        newCaseCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.finish_img, R.id.new_casesearch_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.new_casesearch_tv:
                // No "title" extra is passed, so the search field starts without a hint.
                startActivity(new Intent(NewCaseActivity.this, CaseSearchActivity.class));
                break;
        }
    }
}

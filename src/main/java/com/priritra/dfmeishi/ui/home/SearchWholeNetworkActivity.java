/*
 * Hosts a four-tab search screen whose tabs are magazine, ebook, recipe and case fragments in a
 * pager, all driven by one keyword. initView reads the starting keyword from the intent extra
 * title, finds the views and calls initListeners. initListeners creates the four fragments before
 * registering listeners, then calls setupTabs to pass the keyword to each fragment and build the
 * tabs and pager. Selecting a tab moves the pager and runs that fragment's search with the current
 * keyword, while the keyboard search action updates the keyword and searches only the current tab.
 * The pager and tab listeners share currentTab, which picks the fragment that gets the search.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;

import com.priritra.dfmeishi.adapter.SearchPagerAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.fragment.search.CaseFragment;
import com.priritra.dfmeishi.fragment.search.EbookFragment;
import com.priritra.dfmeishi.fragment.search.MagazineFragment;
import com.priritra.dfmeishi.fragment.search.RecipeFragment;
import com.priritra.dfmeishi.mvp.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全网搜索
 */
public class SearchWholeNetworkActivity extends BaseActivity<SearchPresenter> implements BaseView, View.OnClickListener {
    public EbookFragment ebookFragment;
    public MagazineFragment magazineFragment;
    public CaseFragment caseFragment;
    public LinearLayout headerLayout;
    public EditText searchEdit;
    public ImageView backButton;

    // 清空
    public ImageView clearButton;
    /**
     * Pager holding the four fragments; a page index matches its tab index.
     */
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Pager pages in the order magazine, ebook, recipe, case. This order must match tabTitles and
     * the switch cases in the listeners.
     */
    public List<Fragment> fragments;
    public RecipeFragment recipeFragment;
    public SearchPagerAdapter pagerAdapter;

    /**
     * Tab labels in the same order as fragments; setupTabs makes one tab per entry.
     */
    public String[] tabTitles = {"杂志内容", "电子书籍", "爆款菜谱", "经营案例"};

    // 当前选中的Tab
    public int currentTab = 0;
    // 搜索关键词
    public String keyword = "";

    /**
     * One arguments bundle per fragment, each given the keyword under key title when setupTabs
     * runs.
     */
    public Bundle recipeArgs = new Bundle();
    public Bundle ebookArgs = new Bundle();
    public Bundle magazineArgs = new Bundle();
    public Bundle caseArgs = new Bundle();


    /**
     * The fragments are created first because every listener below and setupTabs refer to them.
     * setupTabs is called last, so the tabs are built after the listeners are attached.
     */
    public final void initListeners() {
        magazineFragment = new MagazineFragment();
        ebookFragment = new EbookFragment();
        recipeFragment = new RecipeFragment();
        caseFragment = new CaseFragment();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping only records the index; it neither runs a search nor changes the
                // selected tab.
                currentTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has text.
                if (s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are linked to the pager by hand: selecting a tab moves the pager and
                // records the index.
                viewPager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();
                View customView = tab.getCustomView();
                // The search runs only for a tab with a custom view, which setupTabs gives every
                // tab.
                if (customView != null) {
                    TextView tv = (TextView) customView.findViewById(R.id.item_tab_tv);
                    View img = customView.findViewById(R.id.item_tab_img);
                    // The image in the tab's custom view marks the selection, because setupTabs
                    // removes the tab indicator.
                    img.setVisibility(View.VISIBLE);
                    // Indexes 0 to 3 map to magazine, ebook, recipe and case, the same order as
                    // fragments. For example, selecting the third tab (index 2) calls
                    // recipeFragment.search with the current keyword.
                    switch (currentTab) {
                        case 0:
                            magazineFragment.search(keyword);
                            break;
                        case 1:
                            ebookFragment.search(keyword);
                            break;
                        case 2:
                            recipeFragment.search(keyword);
                            break;
                        case 3:
                            caseFragment.search(keyword);
                            break;

                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = (TextView) customView.findViewById(R.id.item_tab_tv);
                    View img = customView.findViewById(R.id.item_tab_img);
                    // Invisible rather than gone keeps the image's space, so the tab's layout does
                    // not change size when it is deselected.
                    img.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Stored so that switching tabs later searches the other fragments with this
                    // keyword too.
                    keyword = searchEdit.getText().toString();
                    // Only the current tab's fragment searches now; the others search when their
                    // tab is selected.
                    switch (currentTab) {
                        case 0:
                            magazineFragment.search(keyword);
                            break;
                        case 1:
                            ebookFragment.search(keyword);
                            break;
                        case 2:
                            recipeFragment.search(keyword);
                            break;
                        case 3:
                            caseFragment.search(keyword);
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
        setupTabs();
    }

    public final void setupTabs() {
        fragments = new ArrayList<>();
        // 杂志
        magazineArgs.putString("title", keyword);
        magazineFragment.setArguments(magazineArgs);
        fragments.add(magazineFragment);
        // 电子书
        ebookArgs.putString("title", keyword);
        ebookFragment.setArguments(ebookArgs);
        fragments.add(ebookFragment);
        // 爆款 recipeArgs
        recipeArgs.putString("title", keyword);
        recipeFragment.setArguments(recipeArgs);
        fragments.add(recipeFragment);

        // 案例
        caseArgs.putString("title", keyword);
        caseFragment.setArguments(caseArgs);
        fragments.add(caseFragment);

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View inflate = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon, null);
            TextView tv = (TextView) inflate.findViewById(R.id.item_tab_tv);
            View img = inflate.findViewById(R.id.item_tab_img);
            // All images start gone, then every tab except the first is set invisible. The first
            // tab's image stays gone until a selection shows it.
            img.setVisibility(View.GONE);
            tv.setTextColor(getResources().getColor(R.color.color_333333));
            tv.setText(tabTitles[i]);
            if (i != 0) {
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                img.setVisibility(View.INVISIBLE);
            }
            tab.setCustomView(inflate);
            tabLayout.addTab(tab);
        }
        // With the indicator removed, only the custom view's image marks the selected tab.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicator(null);
        pagerAdapter = new SearchPagerAdapter(fragments, tabTitles,
                getSupportFragmentManager());
        // A limit of 3 with four pages keeps every fragment alive, so none is destroyed when the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public SearchPresenter createPresenter() {
        // No presenter is created; searches go through the fragments' search methods.
        return null;
    }

    @Override
    public void getNewsData() {
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);

        Intent intent = getIntent();
        if (intent != null) {
            // The starting keyword comes from the extra title and is put into the search box
            // below.
            keyword = intent.getExtras().getString("title");
        }

        headerLayout = findViewById(R.id.ly_search);
        backButton = findViewById(R.id.image_back);
        searchEdit = findViewById(R.id.edit_search_whole);
        clearButton = findViewById(R.id.image_clear);
        tabLayout = findViewById(R.id.tlSearch);
        viewPager = findViewById(R.id.nvpSearch);

        backButton.setOnClickListener(this);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar.
        headerLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        searchEdit.setText(keyword);

        clearButton.setOnClickListener(this);
        initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_clear:
                // 清空输入内容
                clearButton.setVisibility(View.GONE);
                // Emptying the text also fires the text watcher, which hides the clear button as
                // well.
                searchEdit.setText("");
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_whole_network, null);
    }
}

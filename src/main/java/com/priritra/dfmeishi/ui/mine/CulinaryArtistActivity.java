/*
 * Lists culinary artists in pages, filtered by a category tab and a debounced search keyword, with
 * pull-to-refresh and load-more. Every path ends in fetchArtists, which turns the page number into
 * an offset and calls the presenter. Results come back through showArtists or showError, which
 * clear the loading state, replace or append adapter data, and step the page back when a load-more
 * fails. pageNumber, isLoading, hasMore and staleResponses are shared by these paths, and a fresh
 * load started while another is pending marks the pending one to be ignored. Tapping an artist
 * opens ChefDetailActivity with that artist's id.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.ListArtistsBean;

import com.priritra.dfmeishi.adapter.ArtistListAdapter2;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CulinaryArtistPresenter;
import com.priritra.dfmeishi.mvp.view.CulinaryArtistView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CulinaryArtistActivity extends BaseActivity<CulinaryArtistPresenter>implements CulinaryArtistView {
    // Views
    public EditText searchInput;
    public LinearLayout tabsLayout;
    public RecyclerView artistList;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public ImageView logoView;
    public ImageView shareView;
    public LinearLayout contentLayout;

    public TextView applyButton;

    // Data
    public ArtistListAdapter2 artistAdapter;
    /**
     * The category id sent with each request. It is empty for the first tab and otherwise comes
     * from categoryIds.
     */
    public String categoryValue = "";
    public String searchKeyword = "";
    /**
     * A one-based page number. fetchArtists advances it before a load-more request, and the result
     * handlers step it back if that page fails.
     */
    public int pageNumber = 1;
    /**
     * Used both as the offset step and as the end test: a page with fewer than 10 items marks the
     * end of the list.
     */
    public int pageSize = 10;
    /**
     * True from the start of a request until a response or error that is not stale arrives. While
     * it is true, load-more requests are dropped.
     */
    public boolean isLoading = false;
    public boolean hasMore = true;
    /**
     * Number of replaced requests whose responses are still to arrive and are to be ignored.
     */
    private int staleResponses = 0;

    // Tabs
    public static final String[] categoryNames = {"全部", "烹饪艺术家之星", "青年烹饪艺术家", "资深烹饪艺术家", "功勋烹饪艺术家"};
    /**
     * Parallel to categoryNames by index. Tab 2 sends category "1", and the first tab sends an
     * empty value.
     */
    public static final String[] categoryIds = {"", "0", "1", "2", "3"};
    /**
     * Index of the highlighted tab. It starts at the first tab, whose empty id matches the initial
     * categoryValue.
     */
    public int selectedTab = 0;

    // Handlers
    public final Handler handler = new Handler();
    /**
     * Runs through handler after the 500 ms debounce. It reads the text when it runs, not when the
     * edit happened, so only the final text of a typing burst is searched.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchKeyword = searchInput.getText().toString().trim();
            pageNumber = 1;
            fetchArtists(false);
        }
    };

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_culinary_artist, null);
    }

    @Override
    public void getNewsData() {
    }
    @Override
    public void initView() {
        hideTitleBar();
        this.setTranslucentStatus(true);
        // setupArtistList must create the adapter before setupTabs wires clicks that use it, and
        // before the first fetchArtists call, which uses the adapter's load-more module.
        bindViews();
        setupArtistList();
        setupTabs();
        setupSearch();
        setupRefresh();

        // Load initial data
        fetchArtists(false);
    }

    @Override
    public CulinaryArtistPresenter createPresenter() {
        return new CulinaryArtistPresenter(this);
    }

    public final void bindViews() {
        RelativeLayout rl_top_title = findViewById(R.id.rl_top_title);
        contentLayout = findViewById(R.id.coo_layout);
        applyButton = findViewById(R.id.tv_apply_button);
        searchInput = findViewById(R.id.editTextSearch);
        tabsLayout = findViewById(R.id.flexboxLayoutTabs);
        artistList = findViewById(R.id.recyclerViewArtistList);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.textViewEmpty);
        logoView = findViewById(R.id.imageViewLogo);
        shareView = findViewById(R.id.im_culinary_share);
        // The content is padded by the status bar height so it starts below the translucent status
        // bar.
        contentLayout.setPadding(0, getStatusBarHeight(),0,0);

        logoView.setOnClickListener(v -> onBackClick());
        applyButton.setOnClickListener(v -> onApplyClick());
        shareView.setOnClickListener(v -> onShareClick());

    }

    public final void fetchArtists(boolean loadMore) {
        // A load-more call made while a request is in flight is dropped. A fresh load goes ahead,
        // and the response of the request it replaces is ignored.
        if (isLoading) {
            if (loadMore) return;
            // For example, a tab tap during a pending first load raises the count to 1. The next
            // response or error to arrive is then dropped.
            staleResponses++;
        }
        isLoading = true;

        // A fresh load re-enables load-more, which an empty first page or a first-page error turns
        // off, and restarts paging from page 1.
        if (!loadMore) {
            artistAdapter.getLoadMoreModule().setEnableLoadMore(true);
            artistAdapter.getLoadMoreModule().loadMoreComplete();
            hasMore = true;
            pageNumber = 1;
        } else {
            // Advanced before the request is sent. showArtists or showError steps it back if the
            // page fails.
            pageNumber++;
        }
        // The empty view is hidden for every request. It is shown again only for an empty first
        // page or a first-page error.
        emptyView.setVisibility(View.GONE);
        // For example, page 3 with pageSize 10 gives offset 20. Only the offset, category and
        // keyword go to the presenter.
        int offset = (pageNumber - 1) * pageSize;

        presenter.getArtistList(offset,  categoryValue, searchKeyword);

    }

    public final void setupArtistList() {
        artistAdapter = new ArtistListAdapter2();
        artistList.setLayoutManager(new LinearLayoutManager(this));
        artistList.setAdapter(artistAdapter);
        artistAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        artistAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The load-more callback also checks hasMore, so once the last page is reached no
            // further pages are requested.
            if (!isLoading && hasMore) {
                fetchArtists(true);
            }
        });
        artistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Bundle bundle = new Bundle();
                // This int id is the "id" extra that ChefDetailActivity reads, which defaults to
                // -1 there.
                bundle.putInt("id", artistAdapter.getData().get(position).getId());
                Navigator.Companion.startActivity(CulinaryArtistActivity.this, ChefDetailActivity.class, false,bundle);

            }


        });

    }

    public final void setupTabs() {
        // Clear existing tabs
        tabsLayout.removeAllViews();

        // Convert dp to pixels
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 3.0 a tab is 84 px tall with 30 px side padding and a 24 px end
        // margin. The casts drop any fractions.
        int height = (int) (28 * density); // 28dp height
        int horizontalPadding = (int) (10 * density);
        int marginEnd = (int) (8 * density);

        // Create tab items programmatically
        for (int i = 0; i < categoryNames.length; i++) {
            TextView tabItem = new TextView(this);

            tabItem.setText(categoryNames[i]);
            tabItem.setTextSize(14);
            tabItem.setSingleLine(true);
            tabItem.setGravity(Gravity.CENTER); // Center align both horizontally and vertically
            tabItem.setPadding(horizontalPadding, 0, horizontalPadding, 0); // Remove vertical padding

            // Set layout params for LinearLayout
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, height);
            tabParams.setMarginEnd(marginEnd);
            tabItem.setLayoutParams(tabParams);

            // Set default styling (remove any existing background)
            if (i == selectedTab) {
                tabItem.setBackgroundResource(R.drawable.tab_indicator_selected);
                tabItem.setTextColor(Color.parseColor("#FBFAF3"));
                tabItem.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                tabItem.setBackground(null); // Ensure no default background
                tabItem.setTextColor(Color.parseColor("#462A0B")); // Default text color
                tabItem.setTypeface(null, android.graphics.Typeface.NORMAL);
            }

            final int index = i;
            // Tapping the selected tab does nothing. Another tab resets paging and sets
            // categoryValue before fetchArtists, so the request uses the new category. The current
            // search keyword is kept.
            tabItem.setOnClickListener(v -> {
                if (selectedTab != index) {
                    highlightTab(index);
                    artistAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    artistAdapter.getLoadMoreModule().loadMoreComplete();
                    hasMore = true;
                    pageNumber = 1;
                    categoryValue = categoryIds[index];
                    fetchArtists(false);
                }
            });

            tabsLayout.addView(tabItem);
        }
    }

    public final void highlightTab(int position) {
        selectedTab = position;

        // Update visuals for all tabs
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            // The cast holds because setupTabs adds only TextViews to this layout.
            TextView tabItem = (TextView) tabsLayout.getChildAt(i);
            if (i == position) {
                tabItem.setBackgroundResource(R.drawable.tab_indicator_selected);
                tabItem.setTextColor(Color.parseColor("#FBFAF3"));
                tabItem.setTypeface(null, android.graphics.Typeface.BOLD);
            } else {
                tabItem.setBackground(null); // Remove background
                tabItem.setTextColor(Color.parseColor("#462A0B")); // Default text color
                tabItem.setTypeface(null, android.graphics.Typeface.NORMAL);
            }
        }
    }

    // Setup Search


    public final void setupSearch() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and schedules a new one. Typing with pauses
                // shorter than 500 ms therefore triggers one search, for the final text.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 500); // debounce
            }
        });
    }

    public final void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.accent_purple);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner keeps turning until showArtists or showError clears it. A refresh during
            // a pending load marks that load as stale.
            pageNumber = 1;
            fetchArtists(false);
        });
    }

    public final void onApplyClick() {
        // Open mini-program with apply page
        AppUtils.openMiniProgram(this, "YOUR_MINI_PROGRAM_ID", "pages/artist-apply/artist-apply.html");
    }

    public final void onBackClick() {
        finish();
    }

    public final void onShareClick() {
        if (SpUtils.isLogin()) {
            // The logo is saved to a file first and shared by its path. If saving returns null,
            // nothing is shared.
            Bitmap logoBitmap =AppUtils.getBitmapFromResource(this, R.mipmap.icon_culinary);

            String imagePath= AppUtils.saveBitmap(this,logoBitmap);

            if(imagePath!=null){
                AppUtils.share(this, shareView,imagePath, "烹饪艺术家认证查询平台", "", "https://portal.example/");
            }

        }else{
            // A logged-out user is sent to the login screen instead of sharing.
            Navigator.Companion.startActivity(this, LoginActivity.class, false, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending search keeps it from calling fetchArtists after the activity is
        // destroyed.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public void showArtists(ListArtistsBean listArtistsBeans) {

        // Each replaced request uses up one stale count here or in showError before anything is
        // shown, whether it ends in a response or an error.
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        // The loading flag is cleared before the other early returns so later fetches are not blocked.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        if(listArtistsBeans==null){
            Toast.makeText(this, "数据为空", Toast.LENGTH_SHORT).show();
            // A failed load-more steps the page back, so the next attempt asks for the same page.
            // A failed first page leaves the list as it was.
            if (pageNumber > 1) {
                pageNumber--;
                artistAdapter.getLoadMoreModule().loadMoreFail(); // Stop loading animation
            }
            return;
        }
        if (listArtistsBeans.getData() == null) {
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();

            if (pageNumber > 1) {
                pageNumber--;
                artistAdapter.getLoadMoreModule().loadMoreFail(); // Stop loading animation
            }
            return;
        }
        // Get chef list from response

        List< ListArtistsBean.DataBean.ChefListBean> chefList = listArtistsBeans.getData().getChef_list();

        if (chefList != null && !chefList.isEmpty()) {
            // Page 1 replaces the list, which covers refresh, tab changes and search. Later pages
            // are appended and end the load-more animation.
            if (pageNumber == 1) {
                artistAdapter. setNewInstance(chefList);
            } else {
                artistAdapter.addData(chefList);
                artistAdapter.getLoadMoreModule().loadMoreComplete(); // Stop loading animation
            }

            // For example, 7 items on page 2 are appended, then the end is marked and hasMore
            // becomes false. A last page of exactly 10 items leaves hasMore true, and the next
            // load-more's empty result marks the end.
            if (chefList.size() < pageSize) {
                hasMore = false;
                artistAdapter.getLoadMoreModule().loadMoreEnd(); // Mark as end
            }
        } else {
            // An empty first page clears the list, shows the empty view and turns load-more off
            // until the next fresh fetch turns it back on.
            if (pageNumber == 1) {
                artistAdapter.setNewInstance(new ArrayList<>());
                emptyView.setVisibility(View.VISIBLE);
                Toast.makeText(CulinaryArtistActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                hasMore = false;
                artistAdapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                artistAdapter.getLoadMoreModule().loadMoreEnd(); // Mark as end
                hasMore = false;
            }
        }



    }

    @Override
    public void showError(String message) {
        if (staleResponses > 0) {
            staleResponses--;
            return;
        }
        refreshLayout.setRefreshing(false);
        isLoading = false;

        // The same rollback as in showArtists applies. A first-page error instead shows the
        // message in the empty view and turns load-more off.
        if (pageNumber > 1) {
            pageNumber--;
            artistAdapter.getLoadMoreModule().loadMoreFail(); // Stop loading animation
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("加载失败: " + message);
            Toast.makeText(CulinaryArtistActivity.this, message, Toast.LENGTH_SHORT).show();
            artistAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }
}

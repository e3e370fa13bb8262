/*
 * Lists the user's collected items under four tabs (books, recipes, articles, circle posts) in one
 * RecyclerView, swapping in a separate adapter and layout manager for each tab. initView must run
 * first, because it creates the adapters, views and tabs that getNewsData and every callback use.
 * getNewsData then loads the current tab, binds the load-more and click listeners, and wires
 * pull-to-refresh. The presenter answers through onBookData, onMenuData, onCaseData and
 * onCircleData. Each answer is dropped unless its tab is still selected; otherwise it replaces or
 * appends list data according to the shared pageOffset, in pages of 10.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionCircleBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.JournalDetailsActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;

import com.priritra.dfmeishi.adapter.BookAdapter;
import com.priritra.dfmeishi.adapter.CaseAdapter;
import com.priritra.dfmeishi.adapter.CircleAdapter;
import com.priritra.dfmeishi.adapter.RecipeAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.CollectionPresenter;
import com.priritra.dfmeishi.mvp.view.CollectionView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;
import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的收藏页
 */
public class MyCollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionView, View.OnClickListener {

    /**
     * Hidden (GONE) while emptyView is shown; each callback shows it again only when a first page
     * arrives with at least one item.
     */
    public SwipeRefreshLayout refreshLayout;
    public ImageView finishButton;
    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    /**
     * Filled once by initTabs. Its order sets the tab index that switchTab and the data callbacks
     * use: 0 books, 1 recipes, 2 articles, 3 circle.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Offset of the latest page request, shared by all four tabs. switchTab sets it back to 0, and
     * every load-more adds 10, so two load-mores after a refresh give 0, then 10, then 20. The
     * callbacks read 0 as a first page to replace the list and any other value as a page to
     * append.
     */
    public int pageOffset = 0;
    /**
     * Index of the selected tab, from 0 to 3. Pull-to-refresh reloads this tab; replies for any
     * other tab are ignored.
     */
    public int tabPosition = 0;

    /**
     * The four adapters are created once in initView and take turns in the single recyclerView.
     * switchTab still reloads from offset 0 each time a tab becomes active.
     */
    public BookAdapter bookAdapter;
    public RecipeAdapter menuAdapter;
    public CaseAdapter caseAdapter;
    public CircleAdapter circleAdapter;
    /**
     * Shown in place of the list when a reply is null or its first page is empty.
     */
    public TextView emptyView;
    public View actionBarLayout;

    @Override
    public void initView() {
        setTranslucentStatus(true);
        bookAdapter = new BookAdapter();
        menuAdapter = new RecipeAdapter(0);
        caseAdapter = new CaseAdapter(0);
        circleAdapter = new CircleAdapter();
        emptyView = findViewById(R.id.tv_hide);
        refreshLayout = findViewById(R.id.swipe_collection);
        recyclerView = findViewById(R.id.collection_post);
        tabLayout = findViewById(R.id.my_collection_tab);
        finishButton = findViewById(R.id.my_collection_finish);
        actionBarLayout = findViewById(R.id.collection_layActionBar);
        // Pads the action bar's top by the status bar height, so its content sits below the
        // translucent status bar enabled above.
        actionBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        finishButton.setOnClickListener(this);
        // Tabs are built before getNewsData runs, so tabLayout already holds all four tabs when
        // the first load starts.
        initTabs();
    }

    public final void initTabs(){
        tabTitles.add("书架");
        tabTitles.add("菜谱");
        tabTitles.add("文章");
        tabTitles.add("餐饮圈");
        for(int i = 0; i < tabTitles.size();i++){
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_search_text_icon,null);
            TextView tabText = tabView.findViewById(R.id.item_tab_tv);
            View tabImg = tabView.findViewById(R.id.item_tab_img);
            // Tab 0 is styled as selected up front, because it is the tab TabLayout selects first.
            // From then on the listener restyles tabs on each change.
            if(i == 0){
                tabText.setTextColor(getResources().getColor(R.color.color_E60039));
                tabImg.setVisibility(View.VISIBLE);
            }else{
                tabText.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                tabImg.setVisibility(View.INVISIBLE);
            }
            tabText.setText(tabTitles.get(i));
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The built-in indicator is removed; the selected tab is shown only by its red text and
        // its visible item_tab_img.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicator(null);
        // The listener is attached only after all tabs are added, so TabLayout's automatic
        // selection of the first added tab does not call switchTab. The first load comes from
        // getNewsData instead.
        setTabListener();
    }

    public final void setTabListener(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // tabPosition is stored before switchTab runs, so any late reply for the previous
                // tab fails that callback's tabPosition check and is ignored.
                tabPosition = position;
                View view = tab.getCustomView();
                if(view != null){
                    TextView tabText = view.findViewById(R.id.item_tab_tv);
                    tabText.setTextColor(getResources().getColor(R.color.color_E60039));
                    view.findViewById(R.id.item_tab_img).setVisibility(View.VISIBLE);
                    if(position == 0 || position == 1 || position == 2 || position == 3){
                       switchTab(position);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if(view != null){
                    TextView tabText = view.findViewById(R.id.item_tab_tv);
                    tabText.setTextColor(getResources().getColor(R.color.color_1B1B1B));
                    view.findViewById(R.id.item_tab_img).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * Resets the shared offset, installs the tab's adapter, asks the presenter for the first page
     * and sets the layout manager. Books use a two-column grid; the other tabs use a vertical
     * list.
     */
    public final void switchTab(int position){
        pageOffset = 0;
        if(position == 0) {
            recyclerView.setAdapter(bookAdapter);
            presenter.loadBookCollection(pageOffset);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }else if(position == 1) {
            recyclerView.setAdapter(menuAdapter);
            presenter.loadMenuCollection(pageOffset);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }else if(position == 2){
            recyclerView.setAdapter(caseAdapter);
            presenter.loadCaseCollection(pageOffset);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }else if(position == 3){
            recyclerView.setAdapter(circleAdapter);
            presenter.loadCircleCollection(pageOffset);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Called after initView. It loads whichever tab is selected (tab 0 at start) and binds the
     * list listeners. Pull-to-refresh then reuses switchTab, so a refresh always starts the
     * current tab again from offset 0.
     */
    @Override
    public void getNewsData() {
        switchTab(tabPosition);
        bindListeners();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switchTab(tabPosition);
            }
        });
    }

    /**
     * Gives each adapter a load-more listener and an item-click listener. Each load-more listener
     * moves the shared pageOffset on by 10 and requests the next page for its own tab. Each click
     * listener reads the tapped item from that adapter's data and opens a detail screen, passing
     * the item's id in a Bundle.
     */
    public final void bindListeners(){
        if(menuAdapter != null){
            menuAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: after the first recipe page at offset 0, scrolling to the end
                    // requests offset 10, and onMenuData appends that page because the offset is
                    // no longer 0.
                    pageOffset += 10;
                    presenter.loadMenuCollection(pageOffset);
                }
            });
            menuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The position comes from the adapter's click callback and indexes the
                    // adapter's own data list, which holds recipes only while this adapter is
                    // installed.
                    bundle.putString("id", menuAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(MyCollectionActivity.this, RecipeDetailsActivity.class, false, bundle);
                }
            });

        }
        if(caseAdapter != null){
            caseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageOffset += 10;
                    presenter.loadCaseCollection(pageOffset);
                }
            });
            caseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", caseAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(MyCollectionActivity.this, CaseDetailsActivity.class, false, bundle);
                }
            });
        }
        if(circleAdapter != null){
            circleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageOffset += 10;
                    presenter.loadCircleCollection(pageOffset);
                }
            });
            circleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", circleAdapter.getData().get(position).getId());
                    // Circle posts are the only items that also pass their label to the detail
                    // screen.
                    bundle.putString("label", circleAdapter.getData().get(position).getLabel());
                    Navigator.Companion.startActivity(MyCollectionActivity.this, WorkDetailsActivity.class, false, bundle);
                }
            });
        }
        if(bookAdapter != null){
            bookAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageOffset += 10;
                    presenter.loadBookCollection(pageOffset);
                }
            });

            bookAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // label 2025 opens the journal page
                    if(bookAdapter.getData().get(position).getBook_label() == 2025){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bookAdapter.getData().get(position).getId());
                        bundle.putString("title", bookAdapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(MyCollectionActivity.this, JournalDetailsActivity.class, false, bundle);
                    }else if(bookAdapter.getData().get(position).getHurl() != null){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bookAdapter.getData().get(position).getId());
                        Navigator.Companion.startActivity(MyCollectionActivity.this, EbookDetailsActivity.class, false, bundle);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bookAdapter.getData().get(position).getId());
                        bundle.putInt("type", 3);
                        bundle.putString("title", bookAdapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(MyCollectionActivity.this, BookCatalogueActivity.class, false, bundle);
                    }
                }
            });

        }
    }

    /**
     * Handles a book page for tab 0. Each step depends on the current pageOffset: 0 means a fresh
     * list, any other value means a further page.
     */
    @Override
    public void onBookData(MyCollectionBookBean result) {
        // Drops replies that arrive after the user has moved to another tab, so this data never
        // lands in an adapter that is not installed.
        if (tabPosition != 0) return;
        // This check runs before any getData() call, so those calls below never run on a null
        // result. Any null result, on any page, shows the empty view and hides the list.
        if (result == null || result.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // The spinner is stopped and load-more re-enabled on every non-null reply, before the page
        // is handled.
        refreshLayout.setRefreshing(false);
        bookAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // First page (offset 0, set by switchTab or a refresh): the list is replaced rather than
        // appended to.
        if (pageOffset == 0) {
            if (result == null || result.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                bookAdapter.setNewInstance(null);
                bookAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                bookAdapter.setNewInstance(result.getData());
                // Fewer than 10 items marks the last page. Example: 7 items calls
                // loadMoreEnd(true), ending paging; exactly 10 calls loadMoreComplete, so the next
                // scroll to the end requests offset 10.
                if (result.getData().size() < 10) {
                    bookAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    bookAdapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended. A short page or an empty one ends paging through
            // loadMoreEnd() without the true flag the first page uses.
            if (result.getData() != null && result.getData().size() > 0) {
                bookAdapter.addData(result.getData());
                if (result.getData().size() < 10) {
                    bookAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    bookAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Same steps as onBookData, applied to recipes on tab 1 through menuAdapter.
     */
    @Override
    public void onMenuData(CollectionMenuBean result) {
        if (tabPosition != 1) return;
        if (result == null || result.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        refreshLayout.setRefreshing(false);
        menuAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageOffset == 0) {
            if (result == null || result.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                menuAdapter.setNewInstance(null);
                menuAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                menuAdapter.setNewInstance(result.getData());
                if (result.getData().size() < 10) {
                    menuAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    menuAdapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (result.getData() != null && result.getData().size() > 0) {
                menuAdapter.addData(result.getData());
                if (result.getData().size() < 10) {
                    menuAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    menuAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                menuAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Same steps as onBookData for articles on tab 2, except that a non-empty first page is put
     * into caseAdapter with setList rather than setNewInstance.
     */
    @Override
    public void onCaseData(CollectionCaseBean result) {
        if (tabPosition != 2) return;
        if (result == null || result.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        refreshLayout.setRefreshing(false);
        caseAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageOffset == 0) {
            if (result == null || result.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                caseAdapter.setNewInstance(null);
                caseAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                caseAdapter.setList(result.getData());
                if (result.getData().size() < 10) {
                    caseAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    caseAdapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (result.getData() != null && result.getData().size() > 0) {
                caseAdapter.addData(result.getData());
                if (result.getData().size() < 10) {
                    caseAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    caseAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                caseAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Same steps as onBookData, applied to circle posts on tab 3 through circleAdapter.
     */
    @Override
    public void onCircleData(CollectionCircleBean result) {
        if (tabPosition != 3) return;
        if (result == null || result.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        refreshLayout.setRefreshing(false);
        circleAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageOffset == 0) {
            if (result == null || result.getData().size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                circleAdapter.setNewInstance(null);
                circleAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                circleAdapter.setNewInstance(result.getData());
                if (result.getData().size() < 10) {
                    circleAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    circleAdapter.getLoadMoreModule().loadMoreComplete();
                }
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (result.getData() != null && result.getData().size() > 0) {
                circleAdapter.addData(result.getData());
                if (result.getData().size() < 10) {
                    circleAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    circleAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                circleAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public View setContentLayoutView() {
        // Inflates the collection screen; tv_hide, swipe_collection, collection_post,
        // my_collection_tab, my_collection_finish and collection_layActionBar are all looked up
        // from this layout in initView.
        return getLayoutInflater().inflate(R.layout.activity_my_collection, null);
    }

    /**
     * Only stops the refresh spinner and shows the text. The list, the empty view and the
     * load-more state are left as they were.
     */
    @Override
    public void showMessage(String message) {
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, message);
    }

    @Override
    public void onClick(View view) {
        // Only finishButton registers this listener, and its click closes the screen.
        switch (view.getId()) {
            case R.id.my_collection_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The activity passes itself as the CollectionView, which is how the presenter reaches
     * showMessage and the four data callbacks.
     */
    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }
}

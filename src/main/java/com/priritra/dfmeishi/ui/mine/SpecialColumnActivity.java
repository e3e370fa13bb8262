/*
 * Shows a scrollable list of artists that can be filtered by category or searched by keyword,
 * loading it page by page through ArtistPresenter and receiving results in showList. The query
 * state lives in fields (offset, categoryId, keyword) shared by search, refresh, category
 * selection and load-more; each path resets or advances offset and then calls presenter.loadData.
 * The list sits inside a CountScrollView, whose scroll position drives paging, a header that fades
 * in, and a second filter bar that appears once the header image scrolls away. Either filter bar
 * opens the same category popup, and its dismissal restores the style of whichever bar opened it.
 */
package com.priritra.dfmeishi.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PoPYiShuJiaBean;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.ui.CountScrollView;
import com.priritra.dfmeishi.ui.agreement.WebActivity;

import com.priritra.dfmeishi.adapter.ArtistListAdapter;
import com.priritra.dfmeishi.adapter.FilterTagAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.ArtistPresenter;
import com.priritra.dfmeishi.mvp.view.ArtistView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SpecialColumnActivity extends BaseActivity<ArtistPresenter> implements ArtistView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * filterText/filterLayout belong to the filter bar in the page body,
     * headFilterText/headFilterContainer to the copy in the header; each pair has its own open
     * flag below.
     */
    public TextView title, filterText, headTitle, headFilterText, emptyText;
    public ImageView headImage, finishImage, applyImage;
    public SwipeRefreshLayout refreshLayout;
    public CountScrollView scrollView;
    public RecyclerView listRecycler, popRecycler;
    public LinearLayout headLayout;
    public ArtistListAdapter adapter;
    public RelativeLayout filterHeadLayout, filterLayout, finishLayout, headFilterLayout, headFilterContainer;
    public EditText searchEdit;
    public FilterTagAdapter popupAdapter;
    /**
     * hasMore gates load-more: it is cleared when a page request starts and set again by showList
     * only when a full page of 10 arrived.
     */
    public boolean hasMore = true, headFilterOpen = false, filterOpen = false;
    /**
     * Holds only the most recently created popup; showFilterPopup replaces it on each opening.
     */
    public PopupWindow filterPopup;
    /**
     * The current query; every loadData call in this class passes offset, categoryId and keyword
     * together.
     */
    public String categoryId = "", keyword = "", filterName;
    /**
     * Row offset of the next page, moved in steps of 10 to match the page size tested in showList.
     */
    public int offset = 0;
    public List<PoPYiShuJiaBean> categories = new ArrayList<>();

    @Override
    public ArtistPresenter createPresenter() {
        return new ArtistPresenter(this);
    }

    /**
     * Must run after initView has looked up the views, and only once, because it appends to
     * categories each time it runs.
     */
    public final void setupViews() {
        // Top padding is the status bar height plus 6dp so header content sits below the status
        // bar; bottom padding is 6dp.
        headLayout.setPadding(0, getStatusBarHeight() + AppUtils.dp2px(6.0F, this), 0, AppUtils.dp2px(6.0F, this));
        adapter = new ArtistListAdapter();
        // Vertical scrolling is turned off so the list moves with the outer scroll view, whose
        // scroll position is what triggers paging.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listRecycler.setLayoutManager(layoutManager);
        listRecycler.setNestedScrollingEnabled(false);
        listRecycler.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        /** 设置刷新监听事件 */
        refreshLayout.setOnRefreshListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll view is at its maximum offset, i.e. content height
                // minus viewport height; with 3000px of content in an 1800px viewport that is
                // scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Without the hasMore check, repeated scroll events at the bottom would
                    // request the same page again before the first result returns.
                    if (hasMore) {
                        loadMore();
                    }
                }
            }
        });

        scrollView.setScrollViewListener(new CountScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(CountScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Shows the header filter bar once the head image has scrolled under the header;
                // e.g. a 600px image, 10dp of 30px and a 200px header give a threshold of y > 370.
                if (y > headImage.getHeight() - AppUtils.dp2px(10.0F, SpecialColumnActivity.this) - headLayout.getHeight()) {
                    headFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    headFilterLayout.setVisibility(View.GONE);
                }

                // For the first 255px of scroll the header alpha equals y, so it fades from
                // transparent to opaque white (y = 100 gives alpha 100); past that it stays opaque
                // and the back icon is swapped.
                if (y < 255) {
                    finishImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_bai));
                    headLayout.setBackgroundColor(withAlpha(Color.WHITE, y));
                } else {
                    finishImage.setImageDrawable(getResources().getDrawable(R.mipmap.image_back));
                    headLayout.setBackgroundColor(withAlpha(Color.WHITE, 255));
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // A search clears the category filter and starts again from the first page, so
                    // results cover all categories matching the keyword.
                    case EditorInfo.IME_ACTION_SEARCH: {
                        if (!TextUtils.isEmpty(searchEdit.getText())) {
                            categoryId = "";
                            offset = 0;
                            keyword = searchEdit.getText().toString();
                            presenter.loadData(offset, categoryId, keyword);
                        } else {
                            ToastUtils2.show(SpecialColumnActivity.this, "数据不可为空");
                        }
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        popupAdapter = new FilterTagAdapter();
        // Each entry pairs a display name with the category id sent as categoryId; the last entry
        // carries the same empty id that a keyword search sets.
        categories.add(new PoPYiShuJiaBean("功勋烹饪艺术家", "9"));
        categories.add(new PoPYiShuJiaBean("最受瞩目烹饪艺术家", "8"));
        categories.add(new PoPYiShuJiaBean("烹饪艺术家", "7"));
        categories.add(new PoPYiShuJiaBean("青年烹饪艺术家", "5"));
        categories.add(new PoPYiShuJiaBean("最受瞩目青年烹饪艺术家", "6"));
        categories.add(new PoPYiShuJiaBean("烹饪艺术家之星", "100"));
        categories.add(new PoPYiShuJiaBean("全部艺术家", ""));
        popupAdapter.setNewInstance(categories);

        // Unlike a search, choosing a category keeps whatever text is in the search field as the
        // keyword and restarts from the first page.
        popupAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                filterName = popupAdapter.getData().get(position).getName();
                categoryId = popupAdapter.getData().get(position).getId();
                offset = 0;
                keyword = searchEdit.getText().toString();
                presenter.loadData(offset, categoryId, keyword);
                title.setText(filterName);
                headTitle.setText(filterName);
                // Dismissing here also runs the popup's dismiss listener, which restores the style
                // and open flag of the bar that opened it.
                filterPopup.dismiss();
            }
        });
    }

    /**
     * Keeps the red, green and blue of originalColor and replaces its alpha with the given value;
     * setupViews passes values 0 to 255.
     */
    public int withAlpha(int originalColor, int alpha) {
        // originalColor : 传入的我们要改变透明度的颜色
        int r = Color.red(originalColor);
        int g = Color.green(originalColor);
        int b = Color.blue(originalColor);
        int a = Color.alpha(originalColor);
        return Color.argb(alpha, r, g, b);
    }

    /** 加載更多 */
    public void loadMore() {
        // Cleared before the request so the scroll listener cannot start a second load; showList
        // decides whether paging may continue.
        hasMore = false;
        offset = offset + 10;
        presenter.loadData(offset, categoryId, keyword);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {
        // Requests a page with the query state as it stands, without resetting offset.
        presenter.loadData(offset, categoryId, keyword);
    }

    @Override
    public void initView() {
        // View lookups come before setupViews because it uses them; click listeners are attached
        // last.
        initPresenter();
        setTranslucentStatus(true);

        emptyText = (TextView) findViewById(R.id.tv_hide);
        finishImage = (ImageView) findViewById(R.id.finish_img);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.yishujialistSrl);
        scrollView = (CountScrollView) findViewById(R.id.yishujia_onsl);
        headImage = (ImageView) findViewById(R.id.head_img);
        filterHeadLayout = (RelativeLayout) findViewById(R.id.shaixuanh_rl);
        title = (TextView) findViewById(R.id.yishujia_title);
        filterLayout = (RelativeLayout) findViewById(R.id.shaixuan_rl);
        filterText = (TextView) findViewById(R.id.shaixuan_tv);
        listRecycler = (RecyclerView) findViewById(R.id.yishujialist_rv);
        headLayout = (LinearLayout) findViewById(R.id.yishujia_head);
        finishLayout = (RelativeLayout) findViewById(R.id.finish_rl);
        searchEdit = (EditText) findViewById(R.id.search_et);
        headFilterLayout = (RelativeLayout) findViewById(R.id.yishujia_head_shaixuan);
        headTitle = (TextView) findViewById(R.id.yishujia_title_head);
        headFilterContainer = (RelativeLayout) findViewById(R.id.shaixuan_head_rl);
        headFilterText = (TextView) findViewById(R.id.shaixuan_head_tv);
        applyImage = (ImageView) findViewById(R.id.shenqing_img);

        setupViews();

        finishLayout.setOnClickListener(this);
        applyImage.setOnClickListener(this);
        filterText.setOnClickListener(this);
        headFilterText.setOnClickListener(this);
    }

    /**
     * type 1 anchors the popup under filterHeadLayout and ties its dismissal to the body filter
     * bar; any other value uses headFilterLayout and the header bar.
     */
    public final void showFilterPopup(int type) {
        View contentView = View.inflate(this, R.layout.pop_filter_tags, null);
        // A new popup is created on every opening, 190dp tall and full width; popupAdapter is
        // shared, so the category list and its click handling carry over.
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(190.0F, this));
        // Focusable plus outside-touchable lets a tap outside close the popup, which runs the
        // dismiss listener just like an explicit dismiss.
        filterPopup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
        filterPopup.update();
        popRecycler = (RecyclerView) contentView.findViewById(R.id.pop_rv);

        if (type == 1) {
            filterPopup.showAsDropDown(filterHeadLayout, 0, 0);
        } else {
            filterPopup.showAsDropDown(headFilterLayout, 0, 0);
        }

        // Two columns of tags; vertical scrolling is turned off, so the grid does not scroll
        // within the popup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        popRecycler.setLayoutManager(gridLayoutManager);
        popRecycler.setAdapter(popupAdapter);

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // type is captured from the call that created this popup, so each dismissal resets
                // only the bar that opened it.
                if (type == 1) {
                    filterLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    filterText.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    // setCompoundDrawables draws with the bounds as set, so they are set to the
                    // drawable's minimum size first or the arrow would not show properly.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    filterText.setCompoundDrawables(null, null, drawable, null);
                    filterOpen = false;
                } else {
                    headFilterContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    headFilterText.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    headFilterText.setCompoundDrawables(null, null, drawable, null);
                    headFilterOpen = false;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_rl:
                finish();
                break;
            case R.id.shaixuan_tv:
                // Opening highlights the bar, switches to the other arrow icon and colour, then
                // shows the popup; closing restores the default look and dismisses it.
                if (!filterOpen) {
                    filterLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.yishujia_select));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    filterText.setTextColor(getResources().getColor(R.color.color_e60039));
                    filterText.setCompoundDrawables(null, null, drawable, null);
                    showFilterPopup(1);
                    filterOpen = true;
                } else {
                    filterLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    filterText.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    filterText.setCompoundDrawables(null, null, drawable, null);
                    // The dismiss listener restores the same style again and clears filterOpen;
                    // the assignment below gives the same result.
                    filterPopup.dismiss();
                    filterOpen = false;
                }
                break;
            case R.id.shaixuan_head_tv:
                if (!headFilterOpen) {
                    headFilterContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.yishujia_select));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    headFilterText.setTextColor(getResources().getColor(R.color.color_e60039));
                    headFilterText.setCompoundDrawables(null, null, drawable, null);
                    showFilterPopup(0);
                    headFilterOpen = true;
                } else {
                    headFilterContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    headFilterText.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    headFilterText.setCompoundDrawables(null, null, drawable, null);
                    filterPopup.dismiss();
                    headFilterOpen = false;
                }
                break;
            case R.id.shenqing_img:
                // Logged-in users get the web page opened with title and type 5 in the bundle;
                // others are sent to LoginActivity with no extras.
                if (SpUtils.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "烹饪艺术家认证系统");
                    bundle.putInt("type", 5);
                    Navigator.Companion navigator = Navigator.Companion;
                    getContext();
                    navigator.startActivity(this, WebActivity.class, false, bundle);
                } else {
                    Navigator.Companion navigator = Navigator.Companion;
                    getContext();
                    navigator.startActivity(this, LoginActivity.class, false, null);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the selected category but restarts from the first page and takes whatever
        // text is in the search field, even if it was never submitted.
        offset = 0;
        keyword = searchEdit.getText().toString();
        presenter.loadData(offset, categoryId, keyword);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_special_column, null);
    }

    @Override
    public void showList(YiShuJiaListBean bean) {
        // Runs for every result, so the refresh spinner stops whether the response was a first
        // page or a later one.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        // offset 0 means a new query: its page replaces the list and the view scrolls back to the
        // top; any other offset appends.
        if (offset == 0) {
            if (bean != null && bean.getData().size() > 0) {
                adapter.setNewInstance(bean.getData());
                // A full page of 10 means more may follow; e.g. 7 rows at offset 20 are appended
                // and paging stops.
                if (bean.getData().size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                emptyText.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
            } else {
                // An empty first page shows the empty message and hides the list.
                hasMore = false;
                emptyText.setVisibility(View.VISIBLE);
                listRecycler.setVisibility(View.GONE);
            }
            scrollView.scrollTo(0, 0);
        } else {
            if (bean != null && bean.getData().size() > 0) {
                adapter.addData(bean.getData());
                if (bean.getData().size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                emptyText.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
            } else {
                hasMore = false;
                emptyText.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
            }
        }
    }
}

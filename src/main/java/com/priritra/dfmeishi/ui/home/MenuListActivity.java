/*
 * Shows recipes as a vertical list (type 1, a tap opens recipe details by id) or a three-column
 * grid (type 2, a tap opens a web page). The type comes from the intent and defaults to 1. Search,
 * the filter buttons, pull-to-refresh and load-more all call presenter.loadRecipes with the same
 * shared fields: categoryId, styleId, mainFoodId, keyword, page and type. Results return to
 * onRecipesLoaded, which sends them by type to showTypeList or showStyleList. Filter choices come
 * from menuData, loaded by loadMenuTypes and offered in a popup grid. initView must run before
 * getNewsData, because getNewsData attaches listeners to the adapter that initView created.
 */
package com.priritra.dfmeishi.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MenuTypeBean;
import com.priritra.dfmeishi.bean.NewBookCookListBean;
import com.priritra.dfmeishi.ui.menu.MenuWebActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import com.priritra.dfmeishi.adapter.CategoryGridAdapter;
import com.priritra.dfmeishi.adapter.CookGridAdapter;
import com.priritra.dfmeishi.adapter.CookListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.MenuListPresenter;
import com.priritra.dfmeishi.mvp.view.MenuListView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class MenuListActivity extends BaseActivity<MenuListPresenter> implements MenuListView, View.OnClickListener {


    public TextView hideView;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public CookGridAdapter gridAdapter;

    public EditText inAdd;

    public ImageView backImage;

    public PopupWindow popupWindow;

    /**
     * Used as an item offset, not a page number: it starts at 0 and each load-more adds 10, which
     * matches the size-10 check in showTypeList and showStyleList. Search, refresh and filter
     * changes reset it to 0.
     */
    public int page = 0;

    public TextView typeText;

    public TextView cuisineText;

    public TextView ingredientsText;

    public RelativeLayout cuisineLayout;

    public RelativeLayout typeLayout;

    public RelativeLayout allLayout;

    public RelativeLayout ingredientsLayout;

    public CategoryGridAdapter typeAdapter;

    /**
     * Stays null until onMenuTypes gets a code 1 response; showPopup and applyCategory do nothing
     * useful while it is null.
     */
    public MenuTypeBean.DataBean menuData;

    /**
     * An empty string means no filter on that dimension; all three ids are sent with every
     * loadRecipes call, so filters combine.
     */
    public String categoryId = "";

    public String styleId = "";

    public String mainFoodId = "";

    public String keyword = "";

    /**
     * 1 builds only listAdapter and 2 builds only gridAdapter; the other adapter stays null, so
     * every use is guarded by a check on type.
     */
    public int type;

    public CookListAdapter listAdapter;

    public View actionBar;

    // 当前筛选模式（0=全部，1=类别，2=菜系，3=主料食材）
    public int filterMode = 0;
    // 记录列表点击选中的下标，默认-1=未选中
    public int selectedIndex = -1;
    // 清除按钮
    public ImageView imageClear;

    @Override
    public MenuListPresenter createPresenter() {
        return new MenuListPresenter(this);
    }

    /**
     * Needs the views assigned first, so it runs at the end of initView.
     */
    public final void bindListeners() {
        imageClear.setOnClickListener(this);
        backImage.setOnClickListener(this);
        cuisineLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        ingredientsLayout.setOnClickListener(this);
        inAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                imageClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inAdd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only on the keyboard's search action, and returning true consumes it.
                // The text is stored in keyword so later refreshes, filter changes and load-more
                // keep the same search; text typed but not submitted is never used.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    keyword = inAdd.getText().toString();
                    page = 0;
                    presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The caller must set filterMode first. In modes 1 to 3, opening requires checkLogin, and a
     * failed check reverts the highlight; closing only unhighlights. Mode 0 clears all three ids
     * and labels, resets page and keeps keyword, then reloads.
     */
    public final void selectFilter(RelativeLayout selectedLayout, boolean b) {
        selectedLayout.setSelected(b);
        if (filterMode != 0) {
            if (b) {
                if (!checkLogin()) {
                    selectedLayout.setSelected(false);
                    return;
                }
                showPopup(selectedLayout);
            }
            allLayout.setSelected(false);
        } else {
            page = 0;
            categoryId = "";
            styleId = "";
            mainFoodId = "";
            typeLayout.setSelected(false);
            cuisineLayout.setSelected(false);
            ingredientsLayout.setSelected(false);
            typeText.setText("类别");
            cuisineText.setText("菜系");
            ingredientsText.setText("主料食材");
            presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
        }
    }

    /**
     * Toggle state for each filter button, flipped in onClick; applyCategory resets all three, so
     * the next tap opens a popup again.
     */
    public boolean cuisineSelected = false;
    public boolean typeSelected = false;
    public boolean ingredientsSelected = false;

    /**
     * Grid version of the paging logic; showTypeList repeats it for the list, so a change must go
     * into both. Page 0 replaces the contents and later pages append. A batch under 10 items ends
     * load-more: a first page of 7 ends it, while a first page of 10 completes, and scrolling to
     * the end then asks for offset 10.
     */
    public final void showStyleList(NewBookCookListBean item) {
        // Re-enabled here because onRefresh turns load-more off while a refresh is running.
        gridAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (page == 0) {
            if (item != null && item.getData().size() > 0) {
                hideView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                gridAdapter.setNewInstance(item.getData());
                if (item.getData().size() < 10) {
                    gridAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    gridAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty first page swaps the list for hideView and ends load-more.
                refreshLayout.setVisibility(View.GONE);
                hideView.setVisibility(View.VISIBLE);
                gridAdapter.setNewInstance(null);
                gridAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            if (item.getData() != null && item.getData().size() > 0) {
                gridAdapter.addData(item.getData());
                if (item.getData().size() < 10) {
                    gridAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    gridAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                gridAdapter.getLoadMoreModule().loadMoreEnd();
                ToastUtils2.show(this, "暂无更多");
            }
        }
    }

    /**
     * List version of showStyleList with the same page-0 replace, append and under-10 end rules,
     * applied to listAdapter.
     */
    public final void showTypeList(NewBookCookListBean item) {
        listAdapter.getLoadMoreModule().setEnableLoadMore(true);

        if (page == 0) {
            if (item != null && item.getData().size() > 0) {
                hideView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                listAdapter.setNewInstance(item.getData());
                if (item.getData().size() < 10) {
                    listAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    listAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                refreshLayout.setVisibility(View.GONE);
                hideView.setVisibility(View.VISIBLE);
                listAdapter.setNewInstance(null);
                listAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            if (item.getData() != null && item.getData().size() > 0) {
                listAdapter.addData(item.getData());
                if (item.getData().size() < 10) {
                    listAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    listAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                listAdapter.getLoadMoreModule().loadMoreEnd();
                ToastUtils2.show(this, "暂无更多");
            }
        }
    }


    /**
     * 应用选中的分类
     */
    public final void applyCategory() {
        // With nothing chosen or no menu data, it only closes the popup and leaves the filters as
        // they were.
        if (selectedIndex < 0 || menuData == null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        page = 0;
        // Clears all three toggles so the next tap on any filter button opens its popup instead of
        // closing it.
        cuisineSelected = false;

        typeSelected = false;

        ingredientsSelected = false;


        // filterMode picks which menuData list selectedIndex points into and which id changes; the
        // other ids are kept, so choosing a category and then a style sends both.
        if (filterMode == 1) {
            // 选了类别
            typeText.setText(menuData.getCategory().get(selectedIndex).getName());
            categoryId = menuData.getCategory().get(selectedIndex).getId();
            presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
        } else if (filterMode == 2) {
            // 选了风格
            cuisineText.setText(menuData.getStyle().get(selectedIndex).getName());
            styleId = menuData.getStyle().get(selectedIndex).getId();
            presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
        } else if (filterMode == 3) {
            // 选了主食材
            ingredientsText.setText(menuData.getMain_food().get(selectedIndex).getName());
            mainFoodId = menuData.getMain_food().get(selectedIndex).getId();
            presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a new full-screen popup on each call and places it just below the tapped button. The
     * grid adapter gets filterMode to choose which list it shows, and a selection with a position
     * above -1 is stored and applied at once.
     */
    public final void showPopup(RelativeLayout widget) {
        if (menuData == null) {
            ToastUtils2.show(this, "分类数据加载中，请稍后重试");
            return;
        }
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.activity_popwind_type_layout, null);
        popupWindow = new PopupWindow(popupWindowView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        if (popupWindow == null || !popupWindow.isShowing()) {
            // 弹窗显示在筛选栏下方
            int[] location = new int[2];
            widget.getLocationOnScreen(location);
            int y = location[1];
            // The popup's top is the button's screen y plus its height; a button at y 300 with
            // height 120 puts the popup at 420.
            popupWindow.showAtLocation(widget, Gravity.NO_GRAVITY, 0, y + widget.getHeight());
        } else {
            popupWindow.dismiss();
            return;
        }
        GridView gridView = popupWindowView.findViewById(R.id.menu_grid);
        typeAdapter = new CategoryGridAdapter(menuData, this, filterMode);
        gridView.setAdapter(typeAdapter);
        typeAdapter.setOnSelectListener(new CategoryGridAdapter.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                if (position > -1) {
                    selectedIndex = position;
                    applyCategory();
                }
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        // Re-enables pull-to-refresh, which load-more turns off while a page is loading.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        ToastUtils2.show(this, errorMsg);
    }

    @Override
    public void onRecipesLoaded(NewBookCookListBean newBookCookListBean) {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        // A null response or null data hides the list; otherwise the result goes to the handler
        // for the current type.
        if (newBookCookListBean != null && newBookCookListBean.getData() != null) {
            if (type == 1) {
                showTypeList(newBookCookListBean);
            } else if (type == 2) {
                showStyleList(newBookCookListBean);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNewsData() {
        // Recipes and menu types load in parallel; the filter popup refuses to open until the
        // types arrive.
        presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
        presenter.loadMenuTypes();
        if (type == 1) {
            listAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page = page + 10;
                    presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
                    // Pull-to-refresh is turned off while the next page loads, so a refresh cannot
                    // reset page in the middle; onRecipesLoaded or showError turns it back on.
                    refreshLayout.setEnabled(false);

                }
            });
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listAdapter.getData().get(pos).getId());
                    Navigator.Companion.startActivity(MenuListActivity.this, RecipeDetailsActivity.class, false, bundle);
                }
            });
        } else if (type == 2) {
            gridAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    page = page + 10;
                    presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
                    refreshLayout.setEnabled(false);
                }
            });
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    // Grid items open a web page with the item's subject URL and name, unlike list
                    // items, which open details by id.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", gridAdapter.getData().get(pos).getSubject_url());
                    bundle.putString("title", gridAdapter.getData().get(pos).getName());
                    Navigator.Companion.startActivity(MenuListActivity.this, MenuWebActivity.class, false, bundle);
                }
            });
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to offset 0 and turns load-more off until the result turns
                // it on again.
                page = 0;
                presenter.loadRecipes(categoryId, styleId, mainFoodId, keyword, page, type);
                if (type == 1) {
                    listAdapter.getLoadMoreModule().setEnableLoadMore(false);
                } else if (type == 2) {
                    gridAdapter.getLoadMoreModule().setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        initPresenter();
        setTranslucentStatus(true);
        type = getIntent().getIntExtra("type", 1);
        ingredientsText = findViewById(R.id.tv_menu_ingredients);
        cuisineText = findViewById(R.id.tv_menu_cuisine);
        typeText = findViewById(R.id.tv_menu_type);
        // 标题栏
        actionBar = findViewById(R.id.menu_layActionBar);
        hideView = findViewById(R.id.tv_hide);
        imageClear = findViewById(R.id.img_clear);
        backImage = findViewById(R.id.image_menu_back);
        inAdd = findViewById(R.id.edit_menu_list);
        recyclerView = findViewById(R.id.rey_menu);
        refreshLayout = findViewById(R.id.swipe_menu);
        cuisineLayout = findViewById(R.id.rl_menu_cuisine);
        typeLayout = findViewById(R.id.rl_menu_type);
        allLayout = findViewById(R.id.rl_menu_all);
        ingredientsLayout = findViewById(R.id.rl_menu_Ingredients);
        // The status bar is translucent, so the action bar is padded down by the status bar
        // height.
        actionBar.setPadding(0, getStatusBarHeight(), 0, 0);
        if (type == 1) {
            listAdapter = new CookListAdapter();
            recyclerView.setAdapter(listAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else if (type == 2) {
            gridAdapter = new CookGridAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            recyclerView.setAdapter(gridAdapter);
        }
        bindListeners();
    }

    @Override
    public void onMenuTypes(MenuTypeBean bean) {
        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
            // Any other response is ignored, and earlier menuData is kept.
            menuData = bean.getData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_menu_back:
                AppUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.img_clear:
                // Clearing resets keyword but does not reload, so the current results stay until
                // the next load.
                inAdd.setText("");
                keyword = "";
                imageClear.setVisibility(View.GONE);
                break;
            case R.id.rl_menu_all:
                // selectFilter reads filterMode, so it is set before the call.
                filterMode = 0;
                selectFilter(allLayout, true);
                break;
            case R.id.rl_menu_Ingredients:
                filterMode = 3;
                // Flips this button's toggle; selectFilter then opens the popup or only
                // unhighlights, based on the new value.
                if (ingredientsSelected) {
                    ingredientsSelected = false;
                } else if (!ingredientsSelected) {
                    ingredientsSelected = true;
                }
                selectFilter(ingredientsLayout, ingredientsSelected);
                break;
            case R.id.rl_menu_cuisine:
                // Same toggle as the other filter buttons, with mode 2 selecting the style list.
                if (cuisineSelected) {
                    cuisineSelected = false;
                } else if (!cuisineSelected) {
                    cuisineSelected = true;
                }
                filterMode = 2;
                selectFilter(cuisineLayout, cuisineSelected);
                break;
            case R.id.rl_menu_type:
                // Same toggle, with mode 1 selecting the category list.
                if (typeSelected) {
                    typeSelected = false;
                } else if (!typeSelected) {
                    typeSelected = true;
                }
                filterMode = 1;
                selectFilter(typeLayout, typeSelected);
                break;
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_menu_list, null);
    }
}

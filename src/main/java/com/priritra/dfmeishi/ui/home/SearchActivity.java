/*
 * Runs the search screen: a list of popular keywords from the presenter and a wrapping list of
 * past searches kept in DataStore as a JSON string array. Submitting text from the soft keyboard
 * or the search-all button saves the trimmed keyword, reloads the history and opens
 * SearchWholeNetworkActivity with the text under the "title" extra; tapping a popular or history
 * entry opens the same page. initView creates the store, adapters and views, and setupLists,
 * called from both getNewsData and reloadData, wires layouts, adapters and listeners onto them, so
 * it needs initView to have run first. historyList is the in-memory copy that saveKeyword edits
 * and refreshHistory replaces from storage.
 */
package com.priritra.dfmeishi.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.adapter.PopularSearchAdapter;
import com.priritra.dfmeishi.adapter.SearchHistoryAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.bean.PopularBean;
import com.priritra.dfmeishi.mvp.presenter.SearchPresenter;
import com.priritra.dfmeishi.mvp.view.SearchPageView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchPageView, View.OnClickListener {

    /**
     * Created in initView; holds the saved history JSON that loadHistory parses.
     */
    public DataStore searchHistoryStore;
    public PopularSearchAdapter popularAdapter;
    public RecyclerView popularRecycler;
    public RelativeLayout popularContainer;
    public SearchHistoryAdapter historyAdapter;
    public EditText searchInput;
    public ImageView deleteButton;
    public RecyclerView historyRecycler;
    public ImageView backButton;
    public TextView searchTitleText;
    public RelativeLayout searchBar;
    public View redDivider;
    public TextView searchAllButton;

    /**
     * Replaced from storage on every refreshHistory; saveKeyword puts new keywords at its front
     * before writing.
     */
    public List<String> historyList; // 搜索历史列表



    @Override
    public void onError(String error) {
        // Errors are both logged and shown as a toast.
        Log.e("SearchActivity", "Error: " + error);
        ToastUtils2.show(this, error);
    }

    @Override
    public void showPopularSearch(PopularBean bean) {
        // The container is shown whenever the key list is non-null, even if it is empty; a null
        // bean, null data or null list hides it.
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getKey() != null) {
                // 有热门搜索数据，显示容器
                popularContainer.setVisibility(View.VISIBLE);
                popularAdapter.setNewInstance(bean.getData().getKey());
            } else {
                // 没有热门搜索数据，隐藏容器
                popularContainer.setVisibility(View.GONE);
            }
        } else {
            // 返回数据异常也隐藏
            popularContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNewsData() {
        presenter.loadPopularSearch();
        // Popular keywords come from the presenter, while the history part is read from local
        // storage through refreshHistory inside setupLists.
        setupLists();


    }

    // ==================初始化开始加载数据==================
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public View setContentLayoutView() {

        return getLayoutInflater().inflate(R.layout.activity_search,null);

    }

    // ==================初始化开始加载数据==================

    @Override
    public void reloadData() {
        // Rewires both lists and rereads the history without requesting popular keywords again.
        setupLists();


    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        // Must exist before setupLists runs, because refreshHistory reads the history through it.
        searchHistoryStore = new DataStore(this);
        // 初始化适配器
        popularAdapter = new PopularSearchAdapter();

        // 找到热门搜索的recycle
        popularRecycler = (RecyclerView) findViewById(R.id.rey_popular_search);
        popularContainer = (RelativeLayout) findViewById(R.id.rl_popular);

        //红色分隔线
        redDivider = findViewById(R.id.search_view_red);
        //搜索全网
        searchAllButton = (TextView) findViewById(R.id.tv_search_all);
        //搜索布局
        searchBar = (RelativeLayout) findViewById(R.id.rl_search);
        //搜索历史标题
        searchTitleText = (TextView) findViewById(R.id.tv_search);

        // 输入框
        searchInput = (EditText) findViewById(R.id.edit_search_whole);
        // 删除图标
        deleteButton = (ImageView) findViewById(R.id.image_search_delete);
        // 搜索历史列表
        historyRecycler = (RecyclerView) findViewById(R.id.rey_search);
        // 返回图标
        backButton = (ImageView) findViewById(R.id.image_back);

        // 获取状态栏高度并设置页面顶部边距
        searchBar.setPadding(0, getStatusBarHeight(), 0, 0);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchAllButton.setOnClickListener(this);

        // The history adapter is only attached to its RecyclerView and filled later, in
        // setupLists.
        historyAdapter = new SearchHistoryAdapter();


    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            //返回
            AppUtils.hideKeyboard(this);
            this.finish();
        } else if (id == R.id.image_search_delete) {
            //清除历史
            DataStore.init(this);
            // Clears the stored history, empties the adapter's list in place, and hides the
            // header, divider and delete icon because no history is left.
            searchHistoryStore.saveHistory(null);
            if (historyAdapter != null) {
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
            }
            searchHistoryStore.clear();
            searchTitleText.setVisibility(View.GONE);
            redDivider.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if (id == R.id.tv_search_all) {
            //搜索全网
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                //保存搜索记录
                DataStore.init(SearchActivity.this);

                // Only the empty-input check sees untrimmed text; the saved keyword is trimmed,
                // and saving comes before refreshHistory so the new entry is already listed first.
                saveKeyword(searchInput.getText().toString().trim());

                refreshHistory();

                // 创建携带数据的Bundle
                Bundle bundle = new Bundle();

                bundle.putString("title", searchInput.getText().toString());

                // 通过Navigator工具类进行界面跳转
                Navigator.Companion.startActivity(this, SearchWholeNetworkActivity.class, false, bundle);

            } else {
                ToastUtils2.show(this, "请输入要搜索的内容");
            }
        }
    }

    /**
     * 配置并设置列表（热门搜索和搜索历史）
     * 初始化布局管理器、适配器及点击事件监听
     */
    public final void setupLists() {

        // 配置搜索历史布局：横向流式布局，支持换行
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(this);
        // Row direction with wrapping lays history chips left to right and starts a new line when
        // one is full.
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyLayoutManager.setAlignItems(AlignItems.STRETCH);
        historyRecycler.setLayoutManager(historyLayoutManager); // 应用布局到历史列表

        // 设置搜索历史适配器并绑定数据
        historyRecycler.setAdapter(historyAdapter);
        // Loads the saved history into the adapter as soon as it is attached.
        refreshHistory();
        popularRecycler.setAdapter(popularAdapter);
        popularRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // 处理点击事件
        popularAdapter.setOnKeywordClickListener(new PopularSearchAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, and only that entry's keywords
                // text is passed on.
                bundle.putString("title", popularAdapter.getData().get(position).getKeywords());
                Navigator.Companion.startActivity(SearchActivity.this, SearchWholeNetworkActivity.class, false, bundle);

            }
        });
        // 设置软键盘搜索按钮的点击监听
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否为搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        //保存搜索记录
                        DataStore.init(SearchActivity.this);

                        saveKeyword(searchInput.getText().toString().trim());

                        refreshHistory();

                        // 创建携带数据的Bundle
                        Bundle bundle = new Bundle();

                        bundle.putString("title", searchInput.getText().toString());

                        // 通过Navigator工具类进行界面跳转
                        Navigator.Companion.startActivity(SearchActivity.this, SearchWholeNetworkActivity.class, false, bundle);


                    } else {
                        ToastUtils2.show(SearchActivity.this, "请输入搜索内容");
                    }

                    return true; // 消费当前事件，不再传递
                }
                return false;
            }

        });

        historyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 创建携带数据的Bundle
                Bundle bundle = new Bundle();

                // History entries are strings, so toString passes the keyword as saved.
                bundle.putString("title", historyAdapter.getData().get(position).toString());

                // 通过Navigator工具类进行界面跳转
                Navigator.Companion.startActivity(SearchActivity.this, SearchWholeNetworkActivity.class, false, bundle);
            }
        });
    }

    public void refreshHistory() {
        historyList = loadHistory();
        // Gson returns null for a stored JSON null, so a null list and an empty one are treated
        // alike as no history: header, divider and delete icon are hidden.
        if (historyList == null) {
            searchTitleText.setVisibility(View.GONE);
            redDivider.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            if (historyList.size() > 0) {
                searchTitleText.setVisibility(View.VISIBLE);
                redDivider.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                searchTitleText.setVisibility(View.GONE);
                redDivider.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        }

        // The adapter gets the loaded list as is, including null when loading returned null.
        if (historyAdapter!=null)
        historyAdapter.setNewInstance(historyList);
    }

    public List<String> loadHistory() {
        // 加载本地的搜索历史json数据转换成列表
        String json = searchHistoryStore.getHistory();
        // A null or empty string skips parsing and yields a new empty list.
        if (json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public void saveKeyword(final String keyword) {
        // 添加搜索关键词到列表
        if (historyList != null && historyList.size() > 0) {
            // With 7 or more entries the last one is dropped before the new keyword goes to the
            // front: [a…g] plus h becomes [h, a…f].
            if (historyList.size() >= 7) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, keyword);
        } else {
            historyList = new ArrayList<>();
            historyList.add(keyword);
        }
        // 本地保存搜索历史
        Gson gson = new Gson();
        // 以json格式转化成String,并且去除重复的数据
        String json = gson.toJson(removeDuplicates(historyList));
        searchHistoryStore.saveHistory(json);
    }

    //    移除重复的数据
    public List removeDuplicates(List list) {
        // HashSet.add returns false for an element already seen, so only the first occurrence of
        // each value is kept and the original order survives: [a, b, a] gives [a, b].
        Set<Object> set = new HashSet<>();
        List<Object> newList = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

}

/*
 * Drives a search screen with seven result tabs, indexed 0 to 6 in the order getAdataper returns
 * their adapters: cases, cookbooks, questions, teachers, news, posts and the SearchMingRenBean
 * list. Each load...WithKey method records its tab in currentIndex and binds a new adapter over a
 * list held in a field, so results survive tab switches; it fetches the first page only when that
 * list is empty. Requests go out through RequestUtils with a numeric tag that matches a case in
 * recevieNewsData, which drops the event unless its tab is current, appends the parsed items and
 * advances that tab's page counter; posts instead come back through a direct HttpCallback. Tabs 0,
 * 1 and 4 page through a ListView scroll listener gated by the root view's visibility, while tabs
 * 2, 3, 5 and 6 use the recycler view's load-more.
 */
package com.priritra.dfmeishi.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.home.Cookbook;
import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.bean.home.NewsListResult;
import com.priritra.dfmeishi.bean.home.QuestionBean;
import com.priritra.dfmeishi.bean.home.SearchMingRenBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.interfaces.OnRecycleViewItemClickListener;
import com.priritra.dfmeishi.module.adapter.ArticleFragmentAdapter;
import com.priritra.dfmeishi.module.adapter.CaseListAdapter;
import com.priritra.dfmeishi.module.adapter.CookbookListAdapter;
import com.priritra.dfmeishi.module.adapter.MinRenListAdapter;
import com.priritra.dfmeishi.module.adapter.NewsListAdapter;
import com.priritra.dfmeishi.module.adapter.QuestionAdapter;
import com.priritra.dfmeishi.module.adapter.TeacherAdapters;
import com.priritra.dfmeishi.module.article.ArticleItemClickListener;
import com.priritra.dfmeishi.module.article.HttpCallback;
import com.priritra.dfmeishi.mvp.home.SearchPresenter;
import com.priritra.dfmeishi.mvp.home.SearchView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.net.SimpleResponse;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.JsonUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.lib_net.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view's presenter, as the click target for post cards (ArticleFragmentAdapter
 * receives this and calls getDetailPage), and as the recycler view's LoadingListener for the
 * recycler tabs.
 */
public class SearchPresenterImpl extends MvpBasePresenter<SearchView> implements SearchPresenter, ArticleItemClickListener,
        SuperRecyclerView.LoadingListener {

    /**
     * Must be a FireflyMvpActivity, because several methods cast it to that or to Activity to hide
     * the keyboard, finish the screen or route to another page.
     */
    private Context mContext;
    private CaseListAdapter caseAdapter;
    /**
     * Counts case pages received: recevieNewsData increments it after each page, so the next
     * scroll request starts at anLiPage * PAGE_NUM_10.
     */
    private int anLiPage = 0;
    /**
     * Kept across tab switches and emptied only by searchData, so returning to the tab shows
     * earlier results without a new request.
     */
    private List<Case.CaseBean> cases = new ArrayList<Case.CaseBean>();


    //  菜谱
    private CookbookListAdapter cookbookAdapter;
    /**
     * Pages of cookbooks received; advanced only in the 5001 branch of recevieNewsData.
     */
    private int caiPuPage = 0;
    private List<Cookbook.CookbookBean> books = new ArrayList<Cookbook.CookbookBean>();

    //  问答
    private QuestionAdapter questionAdapter;
    /**
     * Pages of questions received; advanced in the 1831 branch and used by onLoadMore as the next
     * offset.
     */
    private int wenDaPage = 0;
    private ArrayList<QuestionBean> questions = new ArrayList<QuestionBean>();

    //  导师
    private TeacherAdapters daoShiAdapter;
    /**
     * Pages of teachers received; advanced in the 1832 branch and used by onLoadMore as the next
     * offset.
     */
    private int daoShiPage = 0;
    private ArrayList<UserBean> daoShiList = new ArrayList<UserBean>();

    //  新闻
    private NewsListAdapter newsAdapter;
    /**
     * Pages of news received; advanced in the 5000 branch and read by the scroll listener for the
     * next offset.
     */
    private int xinWenPage = 0;
    private List<News> newses = new ArrayList<News>();

    //  帖子
    private ArticleFragmentAdapter articleListAdapter;
    /**
     * Unlike the other counters, this is advanced by the post tab's own load-more listener before
     * the request, so it is the index of the latest page asked for.
     */
    private int tieZiPage = 0;
    private List<ArticleResult.DataBean> articles = new ArrayList<ArticleResult.DataBean>();

    //  名人堂

    private MinRenListAdapter mingrenAdapter;

    /**
     * Pages of SearchMingRenBean items received; advanced in the 1840 branch and used by
     * onLoadMore as the next offset.
     */
    private int mingRenTangPage = 0;
    private List<SearchMingRenBean> mingrens = new ArrayList<SearchMingRenBean>();

    /**
     * Tab whose results are on screen; set by each load...WithKey method and read by the search
     * action, the scroll listener, onLoadMore and every response branch, which ignore responses
     * for any other tab.
     */
    private int currentIndex = 0;


    /**
     * Only ever set to 0 in the shown code, so each request that searchData sends itself asks for
     * offset 0.
     */
    private int page = 0;
    /**
     * onScroll stores the index just past the last visible row here and the adapter's row count in
     * scrollTotal; they are equal exactly when the last row is on screen.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;


    public SearchPresenterImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the adapter for tab 0 to 6 as Object, since the adapters have no shared type here;
     * any other index gives null, as does a tab whose load method has not yet created its adapter.
     */
    public Object getAdataper(int index) {

        switch (index) {
            case 0:
                return caseAdapter;
            case 1:
                return cookbookAdapter;
            case 2:
                return questionAdapter;
            case 3:
                return daoShiAdapter;
            case 4:
                return newsAdapter;
            case 5:
                return articleListAdapter;
            case 6:
                return mingrenAdapter;
        }
        return null;
    }

    @Override
    public void addEditTextWatcher(final EditText editText) {
        // 输入框变化监听
        if (!isViewAttached()) {
            return;
        }
        // All three callbacks call checkEditText; beforeTextChanged still sees the old text, but
        // afterTextChanged runs last, so the delete icon ends up matching the new text.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                checkEditText(editText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                checkEditText(editText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEditText(editText);

            }
        });
    }

    @Override
    public void addEditorActionListener(final EditText editText) {

        // 搜索监听
        if (!isViewAttached()) {
            return;
        }
        // Only the IME search key triggers a search; returning true consumes that action, and
        // returning false for any other action leaves it to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard through the window token of the activity's focused
                    // view before results load.
                    imm.hideSoftInputFromWindow(((FireflyMvpActivity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Log.d("WOZOULE", "我走了这个方法");
                    Log.d("CCCCC", editText.getText().toString());
                    // Searches whichever tab currentIndex names, using the trimmed field text as
                    // the keyword.
                    searchData(currentIndex, editText.getText().toString().trim() + "");

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void searchData(int currentTabIndex, String key) {

        // Starts a fresh search on one tab: empties its list, resets its counter, notifies the
        // adapter so old rows vanish, shows the loading state and asks for offset 0. It uses the
        // adapter that the tab's load method created, so that method must have run first; indexes
        // outside 0 to 6 do nothing.
        switch (currentTabIndex) {
            case 0:
                page = 0;
                cases.clear();
                anLiPage = 0;
                caseAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getCaseList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
            case 1:
                page = 0;
                books.clear();
                cookbookAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                Log.d("WOZOULEAAA", "keycode" + key + "我后面是currentTabIndex" + currentTabIndex);
                // Cookbooks go through loadCaiPuListWithKey instead: with books just emptied it
                // resets caiPuPage, binds a new adapter, sets currentIndex to 1 and requests
                // offset 0.
                loadCaiPuListWithKey(1, key.toString().trim());
                break;
            case 2:
                page = 0;
                questions.clear();
                wenDaPage = 0;
                questionAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getQuestionList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
            case 3:
                page = 0;
                daoShiList.clear();
                daoShiPage = 0;
                daoShiAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getDaoshiList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
            case 4:
                page = 0;
                newses.clear();
                xinWenPage = 0;
                newsAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getNewsList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
            case 5:
                page = 0;
                articles.clear();
                tieZiPage = 0;
                articleListAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getTieZiList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
            case 6:
                page = 0;
                mingrens.clear();
                mingRenTangPage = 0;
                mingrenAdapter.notifyDataSetChanged();
                getView().showDefaultLoad();
                getMinRenList(key, page * EasteatConfig.PAGE_NUM_10 + "");
                break;
        }
    }

    @Override
    public void closeSearchView() {
        // Finishes the hosting activity, which ends the search screen; nothing happens once the
        // view is detached.
        if (!isViewAttached()) {
            return;
        }
        ((FireflyMvpActivity) mContext).finish();
    }

    @Override
    public void clearText(EditText editText) {
        if (!isViewAttached()) {
            return;
        }
        // Passing null empties the field, which fires the watcher and so hides the delete icon.
        editText.setText(null);
    }

    // 加载案例列表带有关键字
    @Override
    public void loadAnliListWithKey(int index, final String key) {
        // Binds the case adapter to the ListView and either shows cached cases or fetches the
        // first page; responses arrive in the 5005 branch of recevieNewsData.
        if (!isViewAttached()) {
            return;
        }
        // Clears the old adapter before the new one is built over the same cases list, so cached
        // rows remain.
        getView().getListView().setAdapter(null);
        currentIndex = index;

        caseAdapter = new CaseListAdapter(mContext, cases);
        getView().getListView().setAdapter(caseAdapter);
        // With cases cached, only the display and footer state are restored; no request is sent.
        if (cases.size() != 0) {

            getView().showData();
            caseAdapter.notifyDataSetChanged();
            // anLiPage is the number of pages received, so a total below anLiPage * PAGE_NUM_10
            // means the last page came back short. For example, with a page size of 10, two pages
            // and 17 cases give 17 - 20 < 0: the footer is hidden and the scroll listener removed,
            // so no further page is asked for.
            if (cases.size() - anLiPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRootView().setVisibility(View.GONE);
                getView().getListView().setOnScrollListener(null);

            } else {
                getView().getRootView().setVisibility(View.VISIBLE);
                getView().getListView().setOnScrollListener(getEventsOnScroll);
            }
        } else {

            // With no cases loaded, the counter restarts and offset 0 is requested; the view stays
            // in its loading state until the response branch switches it.
            getView().showDefaultLoad();
            anLiPage = 0;
            getCaseList(key, anLiPage * EasteatConfig.PAGE_NUM_10 + "");

        }


    }

    @Override
    public void loadCaiPuListWithKey(int index, final String key) {
        Log.d("WOZOULebb", key + "");
        if (!isViewAttached()) {
            return;
        }
        getView().getListView().setAdapter(null);
        currentIndex = index;
        cookbookAdapter = new CookbookListAdapter(mContext, books);
        getView().getListView().setAdapter(cookbookAdapter);
        if (books.size() != 0) {

            getView().showData();
            cookbookAdapter.notifyDataSetChanged();
            // Same short-page rule as the case tab, with caiPuPage as the count of cookbook pages
            // received.
            if (books.size() - caiPuPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRootView().setVisibility(View.GONE);
                getView().getListView().setOnScrollListener(null);

            } else {
                getView().getRootView().setVisibility(View.VISIBLE);
                getView().getListView().setOnScrollListener(getEventsOnScroll);
            }
        } else {
            getView().showDefaultLoad();
            caiPuPage = 0;
            getCookbookList(key, caiPuPage * EasteatConfig.PAGE_NUM_10 + "");

        }
    }

    /**
     * Drives paging for the ListView tabs 0, 1 and 4. onScroll records positions and
     * onScrollStateChanged fires the next request once the last row is visible.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // True when the last row is on screen, for example first visible 15 plus 5 visible
            // equals 20 total rows.
            boolean loadMore = scrollCurrent == scrollTotal;

            // The root view's visibility doubles as the "more pages exist" flag; the response
            // branches hide it after a short page.
            boolean canLoadMore = getView().getRootView().getVisibility() == View.VISIBLE;

            if (loadMore && canLoadMore) {
                // The listener removes itself before requesting, so further scroll-state changes
                // cannot send duplicate requests; the response branch reinstalls it only when a
                // full page arrived.
                getView().getListView().setOnScrollListener(null);
                // Only tabs 0, 1 and 4 page here, and any other index does nothing. The keyword is
                // read again from the edit text, so text typed since the last search becomes the
                // filter for the next page.
                if (currentIndex == 0) {
                    getCaseList(getView().getEditTextView().getText().toString().trim() + "", anLiPage * EasteatConfig.PAGE_NUM_10 + "");
                } else if (currentIndex == 1) {

                    getCookbookList(getView().getEditTextView().getText().toString().trim() + "", caiPuPage * EasteatConfig.PAGE_NUM_10 + "");
                } else if (currentIndex == 4) {

                    getNewsList(getView().getEditTextView().getText().toString().trim() + "", xinWenPage * EasteatConfig.PAGE_NUM_10 + "");
                }


            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Caches the scroll position for onScrollStateChanged, which receives no positions of
            // its own.
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

    @Override
    public void loadWendaListWithKey(int index, String key) {
        // Binds the question adapter to the recycler view and shows cached questions or fetches
        // the first page; responses arrive in the 1831 branch.
        if (!isViewAttached()) {
            return;
        }
        this.currentIndex = index;
        questionAdapter = new QuestionAdapter((FireflyMvpActivity) mContext, questions);
        // Tapping a question opens QuestionDetailActivity with that QuestionBean passed as an
        // extra.
        questionAdapter.setItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                QuestionBean bean = questionAdapter.getItem(position - 1);
                Log.e("onItemClick: ", "这个position是几呀" + position);

                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra(EasteatKey.QUESTION_OBJ, bean);
                mContext.startActivity(intent);
            }
        });


        // Sets up the recycler view: vertical layout, pull-to-refresh off, load-more on, and this
        // presenter as the loading listener, so onLoadMore routes by currentIndex.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getView().getRecyleView().setLayoutManager(layoutManager);
        getView().getRecyleView().setRefreshEnabled(false);

        getView().getRecyleView().setLoadMoreEnabled(true);

        getView().getRecyleView().setLoadingListener(this);
        getView().getRecyleView().setAdapter(questionAdapter);
        if (questions.size() != 0) {

            getView().showRecyleView();
            questionAdapter.notifyDataSetChanged();
            // Same short-page rule as the list tabs: wenDaPage pages received, and a total below
            // wenDaPage * PAGE_NUM_10 switches load-more off.
            if (questions.size() - wenDaPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRecyleView().setLoadMoreEnabled(false);
            } else {
                getView().getRecyleView().setLoadMoreEnabled(true);
            }
        } else {

            getView().showDefaultLoad();
            wenDaPage = 0;
            getQuestionList(key, wenDaPage * EasteatConfig.PAGE_NUM_10 + "");


        }

    }

    @Override
    public void loadDaoshiListWithKey(int index, String key) {
        // Same recycler flow as the question tab over daoShiList and daoShiPage; responses arrive
        // in the 1832 branch.
        if (!isViewAttached()) {
            return;
        }
        this.currentIndex = index;
        daoShiAdapter = new TeacherAdapters((FireflyMvpActivity) mContext, daoShiList);
        daoShiAdapter.setItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(int postion, Object data) {
                // The clicked item's data is cast to UserBean and handed to the add-question route
                // together with the number 4.
                EasteatRouter.routeToAddQuestionPage((Activity) mContext, (UserBean) data, 4);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getView().getRecyleView().setLayoutManager(layoutManager);
        getView().getRecyleView().setRefreshEnabled(false);

        getView().getRecyleView().setLoadMoreEnabled(true);

        getView().getRecyleView().setLoadingListener(this);
        getView().getRecyleView().setAdapter(daoShiAdapter);
        if (daoShiList.size() != 0) {

            getView().showRecyleView();
            daoShiAdapter.notifyDataSetChanged();
            if (daoShiList.size() - daoShiPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRecyleView().setLoadMoreEnabled(false);
            } else {
                getView().getRecyleView().setLoadMoreEnabled(true);
            }
        } else {

            getView().showDefaultLoad();
            daoShiPage = 0;
            getDaoshiList(key, daoShiPage * EasteatConfig.PAGE_NUM_10 + "");
        }

    }


    @Override
    public void loadXinwenListWithKey(int index, String key) {
        // Binds the news adapter and shows cached news or fetches the first page; unlike the case
        // and cookbook tabs, the old adapter is not cleared first.
        if (!isViewAttached()) {
            return;
        }
        this.currentIndex = index;
        newsAdapter = new NewsListAdapter(mContext, newses);
        getView().getListView().setAdapter(newsAdapter);

        if (newses.size() != 0) {

            getView().showData();
            newsAdapter.notifyDataSetChanged();
            // Same short-page rule, with xinWenPage as the count of news pages received.
            if (newses.size() - xinWenPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRootView().setVisibility(View.GONE);
                getView().getListView().setOnScrollListener(null);

            } else {
                getView().getRootView().setVisibility(View.VISIBLE);
                getView().getListView().setOnScrollListener(getEventsOnScroll);
            }


        } else {

            getView().showDefaultLoad();
            xinWenPage = 0;
            getNewsList(key, xinWenPage * EasteatConfig.PAGE_NUM_10 + "");

        }
    }

    public void getNewsList(String key, String page) {


        // Requests one page of news; the reply arrives as event 5000.
        if (!isViewAttached()) {
            return;
        }

        HttpParams params = new HttpParams();
        // The title filter is sent only for a non-empty key that does not contain the text
        // AppCompatEditText; otherwise the request is unfiltered.
        if (!TextUtils.isEmpty(key) && !key.contains("AppCompatEditText")) {
            params.put("title", key);
        }
        params.put("start", page);
        params.put("banner_num", 0);
        params.put("num", "10");
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/news/nlist?", null, params, 5000));


    }

    //  帖子列表
    @Override
    public void loadTieziListWithKey(int index, final String keycode) {
        // Sets up the post tab on the recycler view; ArticleFragmentAdapter receives this
        // presenter so card clicks reach getDetailPage.
        if (!isViewAttached()) {
            return;
        }
        this.currentIndex = index;
        articleListAdapter = new ArticleFragmentAdapter(mContext, articles, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getView().getRecyleView().setLayoutManager(layoutManager);
        getView().getRecyleView().setRefreshEnabled(false);
        getView().getRecyleView().setLoadMoreEnabled(true);
        getView().getRecyleView().setLoadingListener(this);
        // The listener set here increments tieZiPage and then requests offset tieZiPage *
        // PAGE_NUM_10 with the current field text; its refresh callback does nothing.
        getView().getRecyleView().setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                Log.i("XXX", "onLoadMore: 222222222222222222");
                tieZiPage++;
                getTieZiList(getView().getEditTextView().getText().toString().trim(), tieZiPage * EasteatConfig.PAGE_NUM_10 + "");
            }
        });
        getView().getRecyleView().setAdapter(articleListAdapter);
        if (articles.size() != 0) {
            getView().showRecyleView();
            articleListAdapter.notifyDataSetChanged();
            // Same short-page rule as the other recycler tabs; tieZiPage is the index of the last
            // page received, so the pages received are tieZiPage + 1.
            if (articles.size() - (tieZiPage + 1) * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRecyleView().setLoadMoreEnabled(false);
            } else {
                getView().getRecyleView().setLoadMoreEnabled(true);
            }
        } else {
            // With no posts loaded, tieZiPage restarts at 0 and offset 0 is requested through
            // getTieZiData.
            getView().showDefaultLoad();
            tieZiPage = 0;
            getTieZiList(keycode, tieZiPage * EasteatConfig.PAGE_NUM_10 + "");


        }
    }

    @Override
    public void loadMingRenTangListWithKey(int index, String keyword) {
        // Same recycler flow over mingrens and mingRenTangPage; responses arrive in the 1840
        // branch.
        if (!isViewAttached()) {
            return;
        }
        this.currentIndex = index;
        mingrenAdapter = new MinRenListAdapter(mContext, mingrens);

        mingrenAdapter.setItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                //名人详情
                if (data instanceof SearchMingRenBean) {
                    SearchMingRenBean dataBean = (SearchMingRenBean) data;
                    Intent intent = new Intent(mContext, FamousDetailActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    mContext.startActivity(intent);
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getView().getRecyleView().setLayoutManager(layoutManager);
        getView().getRecyleView().setRefreshEnabled(false);
        getView().getRecyleView().setLoadMoreEnabled(true);
        getView().getRecyleView().setLoadingListener(this);
        getView().getRecyleView().setAdapter(mingrenAdapter);
        if (mingrens.size() != 0) {
            getView().showRecyleView();
            mingrenAdapter.notifyDataSetChanged();
            if (mingrens.size() - mingRenTangPage * EasteatConfig.PAGE_NUM_10 < 0) {
                getView().getRecyleView().setLoadMoreEnabled(false);
            } else {
                getView().getRecyleView().setLoadMoreEnabled(true);
            }

        } else {
            getView().showDefaultLoad();
            mingRenTangPage = 0;
            getMinRenList(keyword, mingRenTangPage * EasteatConfig.PAGE_NUM_10 + "");


        }
    }

    /**
     * 事件接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recevieNewsData(MessageEvent messageData) {
        // Receives the reply events tagged by the request methods, on the main thread as the
        // Subscribe annotation requests, so views can be changed directly. Each branch acts only
        // when its tab is current; otherwise the reply is dropped, nothing is appended and the
        // page counter stays put.
        int eventType = messageData.getEventType();
        switch (eventType) {
            case 5000:    //  新闻列表
                if (currentIndex == 4) {
                    SimpleResponse response = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), SimpleResponse.class);
                    // A msg without "success" shows the empty state only when no news is loaded,
                    // so earlier pages stay on screen if a later page fails.
                    if (!response.msg.contains("success")) {
                        if (newses == null || newses.size() == 0) {
                            getView().showDefaultEmpty();
                        }
                    } else {
                        NewsListResult result = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), NewsListResult.class);

                        // Appends the page to newses, which is the list the news adapter was built
                        // over, so notifyDataSetChanged shows the new rows.
                        newses.addAll(result.getData().getNews_list());
                        if (newses != null && newses.size() != 0) {
                            getView().showData();
                            if (newses != null && newses.size() > 0) {
                                newsAdapter.notifyDataSetChanged();
                                // Adds 1 because xinWenPage is only incremented after this check.
                                // For example, on the first page with a page size of 10, six items
                                // give 6 - 10 < 0 and paging ends, while ten items give 0 and the
                                // scroll listener is reinstalled.
                                if (newses.size() - (xinWenPage + 1) * EasteatConfig.PAGE_NUM_10 < 0) {
                                    getView().getRootView().setVisibility(View.GONE);
                                    getView().getListView().setOnScrollListener(null);
                                } else {
                                    getView().getRootView().setVisibility(View.VISIBLE);
                                    getView().getListView().setOnScrollListener(getEventsOnScroll);
                                }
                            }
                            xinWenPage++;

                        } else {
                            getView().showDefaultEmpty();
                        }
                    }
                }
                break;

            case 5001:      //  菜谱列表
                if (currentIndex == 1) {
                    // A null data field appends nothing, so a first page without data falls
                    // through to the empty state.
                    Cookbook book = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), Cookbook.class);
                    if (book.data != null) {
                        books.addAll(book.data);
                    }

                    if (books == null || books.size() == 0) {

                        getView().showDefaultEmpty();
                    } else {
                        getView().showData();
                        if (books != null && books.size() > 0) {
                            cookbookAdapter.notifyDataSetChanged();
                            LoggerUtils.e("获取菜谱列表数据", "菜谱的page是几" + caiPuPage);
                            LoggerUtils.e("获取菜谱列表数据", "菜谱的size是几" + books.size());
                            // Same check as the news branch, with caiPuPage + 1 as the count
                            // including this page.
                            if (books.size() - (caiPuPage + 1) * EasteatConfig.PAGE_NUM_10 < 0) {
                                getView().getRootView().setVisibility(View.GONE);
                                getView().getListView().setOnScrollListener(null);
                            } else {
                                getView().getRootView().setVisibility(View.VISIBLE);
                                getView().getListView().setOnScrollListener(getEventsOnScroll);
                            }


                        }
                        caiPuPage++;
                    }
                }
                break;
            case 5005:         //  案例列表
                if (currentIndex == 0) {
                    // Parses the whole reply as a Case; like the cookbook branch, this one does
                    // not check a msg field first.
                    Case no = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), Case.class);
                    if (no.data != null) {
                        cases.addAll(no.data);
                    }

                    if (cases == null || cases.size() == 0) {
                        getView().showDefaultEmpty();
                        // An empty first page also hides the root view, which turns off scroll
                        // paging for this tab.
                        getView().getRootView().setVisibility(View.GONE);
                    } else {
                        getView().showData();
                        if (cases != null && cases.size() > 0) {
                            caseAdapter.notifyDataSetChanged();
                            LoggerUtils.e("获取案例列表数据", "案例的page是几" + anLiPage);
                            LoggerUtils.e("获取案例列表数据", "案例的size是几" + cases.size());
                            if (cases.size() - (anLiPage + 1) * EasteatConfig.PAGE_NUM_10 < 0) {
                                getView().getRootView().setVisibility(View.GONE);
                                getView().getListView().setOnScrollListener(null);
                            } else {
                                getView().getRootView().setVisibility(View.VISIBLE);
                                getView().getListView().setOnScrollListener(getEventsOnScroll);
                            }


                        }
                        anLiPage++;
                    }
                }
                break;
            case 1831:  //  问诊列表
                // Stops the load-more spinner before the tab check, so it ends even when the reply
                // is for another tab.
                getView().getRecyleView().completeLoadMore();
                if (currentIndex == 2) {
                    SimpleResponse response = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), SimpleResponse.class);
                    if (!response.msg.contains("success")) {
                        if (questions == null || questions.size() == 0) {
                            getView().showDefaultEmpty();
                        }
                    } else {
                        try {
                            // Questions are built by hand from the data array rather than through
                            // Gson, filling nested answerer and questioner UserBeans.
                            JSONObject jsonObject = new JSONObject(messageData.getEventMsg());
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null) {

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);

                                        QuestionBean question = new QuestionBean();

                                        // An answerer is attached only when "master" is present
                                        // and not an empty string; the other UserBean fields are
                                        // left unset.
                                        if (jsonObject2.has("master") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(jsonObject2, "master"))) {
                                            UserBean master = new UserBean();
                                            JSONObject jsonObject1 = new JSONObject(jsonObject2.getString("master"));
                                            master.setName(jsonObject1.getString("name"));
                                            master.setUserId(jsonObject1.getString("id"));
                                            master.setPotraitUrl(JsonUtil.getStringFromJson(jsonObject1, "avatar_image"));
                                            master.setJianjie(JsonUtil.getStringFromJson(jsonObject1, "skill"));
                                            question.setAnser(master);

                                        }

                                        // The asking user is filled from "user" the same way,
                                        // under the same presence check.
                                        if (jsonObject2.has("user") && !TextUtils.isEmpty(JsonUtil.getStringFromJson(jsonObject2, "user"))) {
                                            UserBean temp = new UserBean();
                                            JSONObject userObj = new JSONObject(jsonObject2.getString("user"));
                                            temp.setUserId(userObj.getString("id"));
                                            temp.setName(userObj.getString("username"));
                                            temp.setPotraitUrl(userObj.getString("avatar_image"));
                                            question.setQuestioner(temp);
                                        }

                                        question.setId(jsonObject2.getString("id"));
                                        question.setLookCount(jsonObject2.getString("circusee_num"));
                                        Logger.d(jsonObject2.getString("circusee_num"));
                                        // Only an is_answer string of "1" marks the question
                                        // answered; any other value gives false.
                                        question.setAnswer(jsonObject2.getString("is_answer").equals("1") ? true : false);
                                        question.setDesc(jsonObject2.getString("comment"));
                                        question.setValue(jsonObject2.getString("price"));
                                        question.setTime(TimeUtil.formatDate(JsonUtil.getStringFromJson(jsonObject2, "update_time")));
                                        questions.add(question);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A JSONException stops the loop at the failing element; questions
                            // parsed before it stay in the list, and the display step below still
                            // runs.
                            e.printStackTrace();
                        }
                        if (questions != null && questions.size() != 0) {

                            getView().showRecyleView();
                            questionAdapter.notifyDataSetChanged();
                            // With wenDaPage 0 and seven questions, 7 - 10 < 0 turns load-more
                            // off; with ten, 0 keeps it on, and wenDaPage becomes 1 so onLoadMore
                            // next asks for offset 1 * PAGE_NUM_10.
                            if (questions.size() - (wenDaPage + 1) * 10 < 0) {
                                getView().getRecyleView().setLoadMoreEnabled(false);

                            } else {
                                getView().getRecyleView().setLoadMoreEnabled(true);
                            }
                            wenDaPage++;
                        } else {

                            getView().showDefaultEmpty();
                        }
                    }

                }
                break;
            case 1832:   //  导师列表
                getView().getRecyleView().completeLoadMore();
                if (currentIndex == 3) {
                    SimpleResponse response = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), SimpleResponse.class);
                    if (!response.msg.contains("success")) {
                        if (daoShiList == null || daoShiList.size() == 0) {
                            getView().showDefaultEmpty();
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(messageData.getEventMsg());
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null) {

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each array element becomes a UserBean holding teacher
                                        // fields; getString throws for a missing key, which ends
                                        // the loop in the catch below.
                                        JSONObject masterObj = (JSONObject) jsonArray.get(i);
                                        UserBean temp = new UserBean();
                                        temp.setTeacherId(masterObj.getString("id"));
                                        temp.setUserId(masterObj.getString("user_id"));
                                        temp.setName(masterObj.getString("name"));
                                        temp.setQuestionPrice(masterObj.getString("ask_price"));
                                        temp.setGoodAt(masterObj.getString("skill"));
                                        // Only the avatar is optional: a missing avatar_image
                                        // becomes an empty URL instead of ending the parse.
                                        if (masterObj.has("avatar_image")) {
                                            temp.setPotraitUrl(masterObj.getString("avatar_image"));
                                        } else {
                                            temp.setPotraitUrl("");
                                        }
                                        temp.setStatus(masterObj.getString("status"));
                                        daoShiList.add(temp);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (daoShiList != null && daoShiList.size() != 0) {

                            getView().showRecyleView();
                            daoShiAdapter.notifyDataSetChanged();
                            if (daoShiList.size() - (daoShiPage + 1) * 10 < 0) {
                                getView().getRecyleView().setLoadMoreEnabled(false);

                            } else {
                                getView().getRecyleView().setLoadMoreEnabled(true);
                            }
                            daoShiPage++;

                        } else {

                            getView().showDefaultEmpty();
                        }
                    }

                }
                break;

            case 1840:      //  名人堂
                getView().getRecyleView().completeLoadMore();
                if (currentIndex == 6) {
                    SimpleResponse response = GsonUtil.getInstance().json2Bean(messageData.getEventMsg(), SimpleResponse.class);
                    if (!response.msg.contains("success")) {

                        if (mingrens == null || mingrens.size() == 0) {
                            getView().showDefaultEmpty();
                        }
                    } else {

                        try {
                            JSONObject jsonObject = new JSONObject(messageData.getEventMsg());
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray != null) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into a JSON string and
                                        // parsed by Gson into a SearchMingRenBean.
                                        SearchMingRenBean mingRenBean = GsonUtil.getInstance().json2Bean(jsonArray.get(i).toString(), SearchMingRenBean.class);

                                        mingrens.add(mingRenBean);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mingrens != null && mingrens.size() != 0) {
                            getView().showRecyleView();
                            mingrenAdapter.notifyDataSetChanged();
                            // Same page rule as the question branch, with mingRenTangPage + 1 as
                            // the count including this page.
                            if (mingrens.size() - (mingRenTangPage + 1) * 10 < 0) {
                                getView().getRecyleView().setLoadMoreEnabled(false);

                            } else {
                                getView().getRecyleView().setLoadMoreEnabled(true);
                            }

                            mingRenTangPage++;

                        } else {

                            getView().showDefaultEmpty();

                        }

                    }
                }
                break;
            default:
                break;
        }

    }

    //  搜索案例列表
    @Override
    public void getCaseList(String key, String page) {
        // Requests one page of cases; unlike the other request methods, the title is sent even
        // when empty. The reply arrives as event 5005.
        if (!isViewAttached()) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("title", key);
        params.put("start", page);

        params.put("num", "10");
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/case/clist?", null, params, 5005));
    }

    private void checkEditText(EditText editText) {
        if (!isViewAttached()) {
            return;
        }
        // Shows the delete icon whenever the field holds any text, including only spaces, since
        // the length is taken untrimmed.
        if (editText.getText().toString().length() != 0) {
            getView().showImageDel(true);
        } else {
            getView().showImageDel(false);
        }
    }

    @Override
    public void getDetailPage(ArticleResult.DataBean bean) {
        // Opens the post detail screen with the post's id and label; ArticleFragmentAdapter calls
        // this when a card is tapped.
        CardDetailActivity.launch(mContext, bean.getId(), bean.getLabel());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        Log.i("XXX", "onLoadMore: 1111111111111");
        // Routes load-more by tab. Offsets come from the counters that the response branches
        // advance, and the keyword is read again from the edit text; tabs 0, 1 and 4 are not
        // handled here because they page through the scroll listener.
        if (currentIndex == 5) {

            loadmoreArticle();
        } else if (currentIndex == 2) {
            getQuestionList(getView().getEditTextView().getText().toString().trim(), wenDaPage * EasteatConfig.PAGE_NUM_10 + "");
        } else if (currentIndex == 3) {
            getDaoshiList(getView().getEditTextView().getText().toString().trim(), daoShiPage * EasteatConfig.PAGE_NUM_10 + "");
        } else if (currentIndex == 6) {
            getMinRenList(getView().getEditTextView().getText().toString().trim(), mingRenTangPage * EasteatConfig.PAGE_NUM_10 + "");
        }


    }

    public void getTieZiList(String key, String offset) {

        if (!isViewAttached()) {
            return;
        }


        HttpParams params = new HttpParams();
        // Same keyword rule as the news request, but the keyword is sent as "name" and the
        // position as "offset".
        if (!TextUtils.isEmpty(key) && !key.contains("AppCompatEditText")) {
            params.put("name", key);
        }
        params.put("offset", offset);
        params.put("num", 10);


        getTieZiData(params);

    }

    public void loadmoreArticle() {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        // Reads the keyword from the edit text under the same empty and AppCompatEditText rule,
        // then asks for offset 0 with num equal to the number of posts already loaded.
        if (!TextUtils.isEmpty(getView().getEditTextView().getText().toString().trim()) && !getView().getEditTextView().getText().toString().trim().contains("AppCompatEditText")) {
            params.put("name", getView().getEditTextView().getText().toString().trim());
        }
        params.put("offset", 0);
        params.put("num", articles.size());
        getTieZiData(params);


    }

    public void getTieZiData(HttpParams params) {
        // Posts use a direct HttpCallback instead of an event, so their reply is handled here
        // rather than in recevieNewsData.
        addSubscribe(RequestUtils.stringRequestWithCallback("https://app.example/home/post/list_list?", null, params, new HttpCallback() {
            @Override
            public void success(String result) {

                // Ends the load-more spinner before the tab check, as the event branches do.
                getView().getRecyleView().completeLoadMore();
                if (currentIndex == 5) {
                    ArticleResult articleResult = GsonUtil.getInstance().json2Bean(result, ArticleResult.class);

                    // A null parse result changes nothing, so the view stays in whatever state it
                    // was in.
                    if (articleResult != null) {
                        // A missing or empty data array shows the empty state when no posts are
                        // loaded, and otherwise ends paging.
                        if (articleResult.getData() != null && articleResult.getData().size() > 0) {
                            articles.addAll(articleResult.getData());
                            articleListAdapter.notifyDataSetChanged();
                            if (articles != null && articles.size() != 0) {
                                getView().showRecyleView();
                                // tieZiPage is the index of the page just received, so the
                                // pages received are tieZiPage + 1.
                                if (articles.size() - (tieZiPage + 1) * 10 < 0) {
                                    getView().getRecyleView().setLoadMoreEnabled(false);

                                } else {
                                    getView().getRecyleView().setLoadMoreEnabled(true);
                                }
                            }
                        } else {
                            if (articles.size() == 0) {
                                getView().showDefaultEmpty();
                            } else {
                                getView().getRecyleView().setLoadMoreEnabled(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(String message) {
                // On failure, posts already loaded stay visible and the empty state appears only
                // when none are loaded; the toast appears only while the post tab is current.
                if (currentIndex == 5) {
                    if (articles != null && articles.size() != 0) {
                        getView().showRecyleView();
                    } else {
                        getView().showDefaultEmpty();
                    }
                    Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    public void getQuestionList(String key, String offset) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        // The keyword is sent only when non-empty; unlike the other requests, this one does not
        // check for the AppCompatEditText text. The reply arrives as event 1831.
        if (!TextUtils.isEmpty(key) && key.length() != 0) {
            params.put("keyword", key);
        }

        params.put("start", offset);
        params.put("num", 10);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/ask/list_list?", null, params, 1831));


    }

    public void getCookbookList(String key, String page) {
        Log.d("XXX", key + "--" + page);

        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        // Same keyword rule as the news request, sent as "name"; the reply arrives as event 5001,
        // handled only while tab 1 is current.
        if (!TextUtils.isEmpty(key) && !key.contains("AppCompatEditText")) {
            params.put("name", key);
        }
        params.put("start", page);
        params.put("num", "10");

        addSubscribe(RequestUtils.stringRequest("https://app.example/home/cookbook/list_list?", null, params, 5001));
    }

    private void getDaoshiList(String keyword, String page) {
        if (!isViewAttached()) {
            return;
        }

        HttpParams params = new HttpParams();
        // Same keyword rule, and the status field is always sent as "2"; the reply arrives as
        // event 1832.
        if (!TextUtils.isEmpty(keyword) && !keyword.contains("AppCompatEditText")) {
            params.put("name", keyword);
        }
        params.put("status", "2");
        params.put("start", page);
        params.put("num", "10");
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/master/list_list?", null, params, 1832));

    }

    //  获取名人堂列表
    private void getMinRenList(String key, String offset) {
        if (!isViewAttached()) {
            return;
        }
        HttpParams params = new HttpParams();
        // Same keyword rule, with the position sent as "offset"; the reply arrives as event 1840,
        // handled only while tab 6 is current.
        if (!TextUtils.isEmpty(key) && !key.contains("AppCompatEditText")) {
            params.put("name", key);
        }

        params.put("num", 10);
        params.put("offset", offset);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/fame/flist", null, params, 1840));
    }

}

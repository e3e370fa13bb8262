/*
 * Runs a book search screen: the user types a query and presses the keyboard's search action, and
 * results arrive in onSearchResult, which replaces or extends the list in offset pages of ten.
 * getNewsData wires listeners onto the adapter and views that initView creates, so initView has to
 * run first; getNewsData also fires a first search with an empty query. pageIndex and currentQuery
 * are shared by the search action, the load-more listener and the result handler. The first two
 * set them before calling the presenter, and the handler reads pageIndex to choose between
 * replacing, appending and rolling back. Tapping a result opens one of three detail screens,
 * chosen by the item's fields.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.SearchBookListBean;
import com.priritra.dfmeishi.ui.home.JournalDetailsActivity;

import com.priritra.dfmeishi.adapter.SearchBooksAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.SearchBooksPresenter;
import com.priritra.dfmeishi.mvp.view.SearchBooksView;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class SearchBooksActivity extends BaseActivity<SearchBooksPresenter> implements SearchBooksView, View.OnClickListener {

    public RecyclerView resultRecycler;
    public EditText searchEdit;
    public ImageView clearIcon;
    public TextView clearButton;
    public RelativeLayout searchRoot;
    public TextView magazineEntry;
    public SearchBooksAdapter adapter;
    /**
     * Holds the offset of the requested page, not a page number: 0 for the first page, then 10, 20
     * and so on, the same ten that marks a full page in onSearchResult.
     */
    public int pageIndex = 0;
    public RelativeLayout emptyLayout; //无搜索结果
    /**
     * Holds the query of the last search action. It starts empty to match the first unfiltered
     * request, and load-more reuses it.
     */
    private String currentQuery = "";

    @Override
    public void onSearchResult(SearchBookListBean kanKanAuthenticationBean) {
        // A null bean or null data shows the empty layout for the first page. For later offsets the
        // offset is rolled back and the footer offers a retry, so the list keeps what it showed before.
        if (kanKanAuthenticationBean != null && kanKanAuthenticationBean.getData() != null) {
            // Load-more is enabled again on any response with data, before the footer state below
            // is set.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            // Offset 0 means a new search, so the list is replaced instead of appended to.
            if (pageIndex == 0) {
                if (kanKanAuthenticationBean.getData().getBook_list() != null && kanKanAuthenticationBean.getData().getBook_list().size() > 0) {
                    adapter.setList(kanKanAuthenticationBean.getData().getBook_list());
                    // Fewer than ten items means there is no further page, so loadMoreEnd(true)
                    // ends paging with the end footer hidden. A full page of exactly 10 leaves
                    // paging open, so results of 10 then 0 cost one extra request that ends in the
                    // empty-page branch below.
                    if (kanKanAuthenticationBean.getData().getBook_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    //没有搜到相关的
                    emptyLayout.setVisibility(View.VISIBLE);
                    // Clearing the list keeps results of an earlier query from showing under the
                    // empty layout.
                    adapter.setList(null);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                if (kanKanAuthenticationBean.getData().getBook_list() != null && kanKanAuthenticationBean.getData().getBook_list().size() > 0) {
                    // Later offsets append, so the pages already shown stay in place.
                    adapter.addData(kanKanAuthenticationBean.getData().getBook_list());
                    if (kanKanAuthenticationBean.getData().getBook_list().size() < 10) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty later page ends paging, and since no argument is passed the end
                    // footer stays visible.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        } else if (pageIndex > 0) {
            // Rolls back the step taken in onLoadMore so the retry asks for the same offset: a
            // failure at 20 returns to 10, and the retry adds 10 again.
            pageIndex -= 10;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            //没有搜到相关的
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getNewsData() {
        // The first request sends an empty query at offset 0. currentQuery is also empty, so
        // load-more continues the same unfiltered list.
        presenter.searchBooks("", pageIndex);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            // 编辑框的内容发生改变
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box has text. Clearing the box from onClick
                // runs this with length 0, which hides the icon.
                clearIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed, and other actions return false so they keep
                // their default handling. An empty box still consumes the action but sends no
                // request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        ToastUtils2.show(SearchBooksActivity.this, "输入搜索内容");
                    } else {
                        AppUtils.hideKeyboard(SearchBooksActivity.this);
                        // The offset is reset before the request so that onSearchResult replaces
                        // the list instead of adding to the previous query's results.
                        pageIndex = 0;
                        currentQuery = searchEdit.getText().toString();
                        presenter.searchBooks(currentQuery, pageIndex);
                    }
                    flag = true;
                }
                return flag;
            }
        });

        //浏览杂志入口
        magazineEntry.setOnClickListener(view -> {
            Navigator.Companion.startActivity(this, MagazineSearchActivity.class, false, (Bundle) null);
        });
        // Each scroll to the end advances the offset by ten before the request, and onSearchResult
        // undoes this step if the response has no data.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                pageIndex += 10;
                // Uses the query of the last search, so text edited without pressing search is not
                // used for the next page.
                presenter.searchBooks(currentQuery, pageIndex);
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // Items with getDianzikan() == 1 open the journal screen with id and title. Other
                // items open ebook details with the id alone when getHurl() is non-null, and
                // otherwise open the catalogue with id, type 4 and title.
                if (adapter.getData().get(position).getDianzikan() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", adapter.getData().get(position).getId());
                    bundle.putString("title", adapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(SearchBooksActivity.this, JournalDetailsActivity.class, false, bundle);
                } else {
                    if (adapter.getData().get(position).getHurl() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", adapter.getData().get(position).getId());
                        Navigator.Companion.startActivity(SearchBooksActivity.this, EbookDetailsActivity.class, false, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", adapter.getData().get(position).getId());
                        bundle.putInt("type", 4);
                        bundle.putString("title", adapter.getData().get(position).getName());
                        Navigator.Companion.startActivity(SearchBooksActivity.this, BookCatalogueActivity.class, false, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        adapter = new SearchBooksAdapter();
        magazineEntry = findViewById(R.id.tv_intent_magazine);
        emptyLayout = findViewById(R.id.relative_visibility);
        resultRecycler = findViewById(R.id.rv_search_books);
        clearButton = findViewById(R.id.tv_search_books_clear);
        clearIcon = findViewById(R.id.image_book_clear);
        searchEdit = findViewById(R.id.edit_search_book);
        searchRoot = findViewById(R.id.rl_search_books);
        // Top padding equal to the status bar height keeps the search bar below the translucent
        // status bar, since the title bar is hidden.
        searchRoot.setPadding(0, getStatusBarHeight(), 0, 0);
        clearButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        resultRecycler.setAdapter(adapter);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The empty layout stays hidden until a first-page response with no results arrives.
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_books_clear:
                // Hides the soft keyboard before finishing so that it closes along with the
                // screen.
                AppUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.image_book_clear:
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_search_books, null);
    }

    @Override
    public SearchBooksPresenter createPresenter() {
        return new SearchBooksPresenter(this);
    }
}

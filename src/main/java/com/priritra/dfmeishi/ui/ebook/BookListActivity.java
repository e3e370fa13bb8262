/*
 * Shows the list of books for one category id passed in the launching intent, with the title from
 * the same intent. initView reads the extras and wires the views, getNewsData asks the presenter
 * for the list and installs the refresh and click handlers, and the presenter reports back through
 * showBookList or showMessage. The bookId field is shared by the first load and every
 * pull-to-refresh, so both request the same list.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BookListBean;

import com.priritra.dfmeishi.adapter.BookListAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.BookListPresenter;
import com.priritra.dfmeishi.mvp.view.BookListView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 类名称：BookListActivity
 */
public class BookListActivity extends BaseActivity<BookListPresenter> implements BookListView {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BookListAdapter adapter;
    public String bookId = "";

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_book_list, null);
    }

    @Override
    public BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public void initView() {
        // A missing "id" extra leaves bookId null, and that null is what later goes to the
        // presenter.
        bookId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        setTranslucentStatus(true);
        adapter = new BookListAdapter();
        refreshLayout = findViewById(R.id.sw_book_list);
        recyclerView = findViewById(R.id.rv_book_list);
        titleText.setText(title);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Uses refreshLayout and adapter, so initView must have run first or these calls throw on null
     * fields.
     */
    @Override
    public void getNewsData() {
        presenter.getBookList(bookId, "");
        refreshLayout.setOnRefreshListener(() -> {
            presenter.getBookList(bookId, "");
            // Load-more is turned off while the list reloads from the start.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        });

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // A row with a non-null hurl opens the book's details by id. Any other row opens its
            // catalogue with the id, type 4 and the row name as the title.
            if (adapter.getData().get(position).getHurl() != null){
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getData().get(position).getId());
                Navigator.Companion.startActivity(BookListActivity.this, EbookDetailsActivity.class, false, bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("id", adapter.getData().get(position).getId());
                bundle.putInt("type", 4);
                bundle.putString("title", adapter.getData().get(position).getName());
                Navigator.Companion.startActivity(BookListActivity.this, BookCatalogueActivity.class, false, bundle);
            }

        });
    }

    @Override
    public void showMessage(String message) {
        // Stops the refresh spinner so a failed or informational response does not leave it
        // spinning.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        ToastUtils2.show(BookListActivity.this, message);
    }

    @Override
    public void showBookList(BookListBean newsData) {
        // A null response or null data leaves the adapter untouched. Otherwise the magazine list
        // replaces the adapter's rows wholesale, with no paging.
        if (newsData != null && newsData.getData() != null){
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            adapter.setNewInstance(newsData.getData().getMagazine_list());
        }
    }
}

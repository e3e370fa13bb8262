/*
 * Shows the user's bookshelf in a two-column grid with pull-to-refresh and load-more. pageIndex is
 * an offset shared by three triggers: onResume and refresh reset it to 0, and load-more adds 10.
 * Each response goes to onBookListLoaded, which replaces the list at offset 0 or appends
 * otherwise. Any page shorter than 10 items ends further loading. Tapping a book opens one of two
 * screens depending on whether it has an hurl.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MyCollectionBookBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;

import com.priritra.dfmeishi.adapter.BookAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.BookshelfPresenter;
import com.priritra.dfmeishi.mvp.view.BookshelfView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

public class BookshelfActivity extends BaseActivity<BookshelfPresenter> implements BookshelfView {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public BookAdapter bookAdapter;
    /**
     * An item offset rather than a page number, stepping 0, 10, 20. The step of 10 matches the
     * short-page check in onBookListLoaded.
     */
    public int pageIndex = 0;

    @Override
    public void getNewsData() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex =0;
                presenter.getBookshelf(pageIndex);
            }
        });
        bookAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after the first page and two load-mores the request uses offset 20.
                pageIndex = pageIndex + 10;
                presenter.getBookshelf(pageIndex);
            }
        });
        bookAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 外链
                if (bookAdapter.getData().get(position).getHurl() != null) {
                    // A non-null hurl opens the details screen with only the id. Otherwise the
                    // catalogue screen gets the id, the name as title and type 3.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bookAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(BookshelfActivity.this,EbookDetailsActivity.class,false,bundle);
                } else { // 目录
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bookAdapter.getData().get(position).getId());
                    bundle.putInt("type", 3);
                    bundle.putString("title",bookAdapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(BookshelfActivity.this,BookCatalogueActivity.class,false,bundle);
                }
            }
        });
        recyclerView.setAdapter(bookAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        swipeRefresh = findViewById(R.id.swipe_bookshelf);
        recyclerView = findViewById(R.id.ry_bookshelf);
        emptyView = findViewById(R.id.tv_hide);
        bookAdapter = new BookAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        presenter.getBookshelf(pageIndex);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_bookshelf,null);
    }

    @Override
    public BookshelfPresenter createPresenter() {
        return new BookshelfPresenter(this);
    }

    @Override
    public void onBookListLoaded(MyCollectionBookBean result) {
        // A null result or null data hides the list and shows the empty view regardless of the
        // offset.
        if (result != null && result.getData() != null) {
            swipeRefresh.setRefreshing(false);
            // Load-more is re-enabled on every successful response, then narrowed below by the
            // size of the page.
            bookAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // Worked case at offset 0: 7 items replace the list and end loading; exactly 10 items
            // mark loading complete, so the next scroll requests offset 10.
            if (pageIndex == 0) {
                if (result != null && result.getData().size() > 0) {
                    bookAdapter.setNewInstance(result.getData());
                    if (result.getData().size() < 10) {
                        // Passing true to loadMoreEnd hides the end-of-list footer on a short
                        // first page, whereas later pages below call it without the flag.
                        bookAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        bookAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page clears the adapter and swaps the list for the empty
                    // view.
                    emptyView.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                    bookAdapter.setNewInstance(null);
                    bookAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (result.getData() != null && result.getData().size() > 0) {
                // Later pages are appended; a short or empty page ends load-more, so no further
                // offset is requested.
                bookAdapter.addData(result.getData());
                if (result.getData().size() < 10) {
                    bookAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    bookAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                bookAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String s) {
        ToastUtils2.show(this, s);
    }
}

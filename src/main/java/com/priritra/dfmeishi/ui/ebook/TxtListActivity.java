/*
 * Shows a three-column grid of magazines filtered by a typed keyword or a tapped label, with a
 * wrapping row of labels above it, pull-down refresh, and load-more in offsets of twenty. initView
 * reads the starting label and selection from the intent and creates both adapters. getNewsData
 * then makes the first request, attaches the adapters and wires each listener, so it depends on
 * initView having run. pageIndex, keyword and labelName are shared: each listener sets them and
 * calls loadTxtList, and onTxtBookListLoaded reads pageIndex to choose between replacing,
 * appending and stepping back. A keyword search and a label tap each clear the other filter.
 */
package com.priritra.dfmeishi.ui.ebook;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.TxtBookListBean;

import com.priritra.dfmeishi.adapter.TxtLabelAdapter;
import com.priritra.dfmeishi.adapter.TxtMagazineAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.TxtListPresenter;
import com.priritra.dfmeishi.mvp.view.TxtListView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.List;

public class TxtListActivity extends BaseActivity<TxtListPresenter> implements TxtListView {

    public RecyclerView  labelRecycler,magazineRecycler;
    /**
     * Holds the offset of the next magazine request, stepping by 20. A value of 0 means a full
     * reload that replaces the grid.
     */
    public int pageIndex = 0;
    public TxtMagazineAdapter magazineAdapter;
    public TxtLabelAdapter labelAdapter;
    /**
     * Holds the labels from the latest response that carried any. onLabelClick indexes into this
     * list with the tapped position, so it has to match what the label adapter shows.
     */
    public List<TxtBookListBean.DataBean.BookLabelBean> labelBeans;
    public ImageView backButton;
    public EditText searchEdit;
    public TextView emptyView;
    public String keyword = "";
    public String labelName = "";
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the position of the highlighted label, or -1 for none. It is set from the intent and
     * reset to -1 by a keyword search.
     */
    public int selectedIndex = -1;

    @Override
    public void onTxtBookListLoaded(TxtBookListBean TxtBookListBean) {
        // A missing body or missing data hides both the grid and the labels and shows the empty
        // view, whatever the offset.
        if (TxtBookListBean == null || TxtBookListBean.getData() == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            labelRecycler.setVisibility(View.GONE);
        } else if (TxtBookListBean.getCode() == 1) {
            // Labels are replaced only when the response includes them, so a response without
            // labels keeps the current ones.
            if (TxtBookListBean.getData().getBook_label() != null) {
                labelBeans = TxtBookListBean.getData().getBook_label();
                labelAdapter.setNewInstance(TxtBookListBean.getData().getBook_label());
            }
            if (TxtBookListBean.getData().getMagazine_list() != null) {
                // Stops the pull-down spinner and re-enables pull-down, which onLoadMore disabled
                // while the page was loading.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
                magazineAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (pageIndex == 0) {
                    // On a fresh load, an empty magazine list hides the labels as well as the grid
                    // and clears the adapter.
                    if (TxtBookListBean == null || TxtBookListBean.getData().getMagazine_list().size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        labelRecycler.setVisibility(View.GONE);
                        magazineAdapter.setNewInstance(null);
                        magazineAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        magazineAdapter.setNewInstance(TxtBookListBean.getData().getMagazine_list());
                        // Fewer than ten magazines ends paging with the footer hidden. Ten or
                        // more, for example 15, leaves load-more open for offset 20.
                        if (TxtBookListBean.getData().getMagazine_list().size() < 10) {
                            magazineAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            magazineAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        labelRecycler.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TxtBookListBean.getData().getMagazine_list() != null && TxtBookListBean.getData().getMagazine_list().size() > 0) {
                        // Later offsets append, so earlier pages stay in the grid.
                        magazineAdapter.addData(TxtBookListBean.getData().getMagazine_list());
                        if (TxtBookListBean.getData().getMagazine_list().size() < 10) {
                            magazineAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            magazineAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        magazineAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        } else {
            // A failed load-more keeps the loaded list, steps the offset back and re-enables
            // pull-down. Otherwise any code other than 1 is handled like a missing response.
            if (pageIndex > 0) {
                // Undoes the step taken in onLoadMore: a failure at offset 40 returns to 20, and
                // the retry from the footer adds 20 again to request 40.
                pageIndex -= 20;
                refreshLayout.setEnabled(true);
                magazineAdapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            labelRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void getNewsData() {
        // The first request uses the intent's label, an empty keyword and offset 0.
        presenter.loadTxtList(pageIndex, keyword, labelName);
        magazineRecycler.setAdapter(magazineAdapter);
        // Shows three magazines per row, scrolling vertically.
        magazineRecycler.setLayoutManager(new GridLayoutManager(this,3,LinearLayoutManager.VERTICAL,false));
        //创建并设置Adapter
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        // Labels run left to right and wrap onto new lines, and each label is stretched to the
        // height of its line.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        labelRecycler.setLayoutManager(manager);
        labelRecycler.setAdapter(labelAdapter);
        //上拉加载
        magazineAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Each load-more advances the offset by 20 before the request is made.
            pageIndex += 20;
            presenter.loadTxtList(pageIndex, keyword, labelName);
            // Pull-down stays disabled while a page is loading, so it cannot reset pageIndex to 0
            // mid-request. It is re-enabled when a magazine list arrives or the page fails.
            refreshLayout.setEnabled(false);
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-down reloads from offset 0 with the current keyword and label, so
            // onTxtBookListLoaded replaces the grid.
            pageIndex = 0;
            presenter.loadTxtList(pageIndex, keyword, labelName);
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A keyword search drops the label filter and its highlight, so the request
                    // filters by the typed text alone. An empty box is sent as an empty keyword.
                    selectedIndex = -1;
                    labelAdapter.setSelectedIndex(selectedIndex);
                    labelName = "";
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    pageIndex = 0;
                    keyword = searchEdit.getText().toString();
                    presenter.loadTxtList(pageIndex, keyword, labelName);
                    flag = true;
                }
                // Only the search action is consumed, and other actions keep their default
                // handling.
                return flag;
            }
        });

        magazineAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(e.d.a.c.a.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Items with a non-null getHurl() open ebook details with the id alone. Other
                // items open the catalogue with id, type 4 and title.
                if (magazineAdapter.getData().get(position).getHurl()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", magazineAdapter.getData().get(position).getId());
                    Navigator.Companion.startActivity(TxtListActivity.this, EbookDetailsActivity.class, false, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", magazineAdapter.getData().get(position).getId());
                    bundle.putInt("type", 4);
                    bundle.putString("title", magazineAdapter.getData().get(position).getName());
                    Navigator.Companion.startActivity(TxtListActivity.this, BookCatalogueActivity.class, false, bundle);
                }
            }
        });

        labelAdapter.setOnLabelClickListener(new TxtLabelAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position) {
                // A label tap drops the keyword and clears the box, so the request filters by the
                // label alone, starting from offset 0.
                labelName = labelBeans.get(position).getKeywords();
                pageIndex = 0;
                keyword = "";
                searchEdit.setText(keyword);
                searchEdit.clearFocus();
                labelAdapter.setSelectedIndex(position);
                presenter.loadTxtList(pageIndex, keyword, labelName);
            }
        });
    }

    @Override
    public TxtListPresenter createPresenter() {
        return new TxtListPresenter(this);
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTranslucentStatus(true);
        // The intent's selection and label set the starting filter. getStringExtra gives null when
        // the label extra is absent, and that null then reaches both the label adapter and the
        // first request.
        selectedIndex = getIntent().getIntExtra("selectIndex", -1);
        labelName = getIntent().getStringExtra("label_name");
        labelRecycler = findViewById(R.id.ry_txt_book);
        emptyView = findViewById(R.id.tv_hide);
        backButton = findViewById(R.id.image_txt_back);
        searchEdit = findViewById(R.id.edit_txt_list);
        refreshLayout = findViewById(R.id.swipe_txt_list);
        magazineRecycler=findViewById(R.id.rey_txt_list);
        magazineAdapter=new TxtMagazineAdapter();
        // The adapter receives the starting label and index so the first highlight matches the
        // first request.
        labelAdapter = new TxtLabelAdapter(labelName, selectedIndex);
        backButton.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_txt_list, null);
    }
}

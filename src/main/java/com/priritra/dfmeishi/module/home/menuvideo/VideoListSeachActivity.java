/*
 * Searches a video list by keyword and keeps a short search history. A keyword comes from the text
 * box (through the editor search key or the right-hand button) or from a tapped history tag. Each
 * path resets the offset to 0 and asks the presenter for data, which answers through setVideoData.
 * Typed keywords are pushed to the front of the history, stored as JSON through LocalDao and
 * reloaded into the tag list. The fields start, type and lishiitem are shared so that load-more
 * can repeat the last search with the next offset.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.booksearch.BookSearchClassifyAdapter;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.utils.LocalDao;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Screen that drives MenuVideoListPresenter and receives its results as a MuenVideoListView; views
 * are injected by ButterKnife.bind in onCreate, so no bound field may be touched before that call.
 */
public class VideoListSeachActivity extends FireflyMvpActivity<MenuVideoListPresenter> implements MuenVideoListView {

    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.video_search_et)
    EditText videoSearchEt;
    @BindView(R.id.sousuo_tv)
    TextView sousuoTv;
    @BindView(R.id.clear_img)
    ImageView clearImg;
    @BindView(R.id.lishi_rl)
    RelativeLayout lishiRl;
    @BindView(R.id.lishi_rv)
    RecyclerView lishiRv;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.search_list_rv)
    RecyclerView searchListRv;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;

    private BookSearchClassifyAdapter bookSearchClassifyAdapter;
    private MenuVideoListAdapter menuVideoListAdapter;

    private LocalDao dao;
    /**
     * Offset of the next page request; reset to 0 for each new search and raised by 10 on each
     * load-more, matching the page size of 10 that setVideoData uses to detect the last page.
     */
    private int start = 0;
    /**
     * Selects the keyword source for load-more: true repeats the text box contents, false repeats
     * lishiitem.
     */
    private boolean type;

    @Override
    protected MenuVideoListPresenter createPresenter() {
        return new MenuVideoListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_seach);
        ButterKnife.bind(this);
        setTranslucentStatus(true);
        // Pads the header by the status bar height because the status bar was made translucent on
        // the line above, so the header would otherwise sit under it.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        dao = new LocalDao(this);
        menuVideoListAdapter = new MenuVideoListAdapter();
        searchListRv.setLayoutManager(new LinearLayoutManager(VideoListSeachActivity.this));
        searchListRv.setAdapter(menuVideoListAdapter);

        bookSearchClassifyAdapter = new BookSearchClassifyAdapter();
        defaultEmpty.setIconResource(R.mipmap.kechengnull_img);
        defaultEmpty.setDescribe("视频暂未搜索到，点击按钮搜索更多");
        defaultEmpty.setActionClick(this, MagazinepageActivity.class);
        // History tags flow left to right and wrap onto new rows like words in a paragraph.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        lishiRv.setLayoutManager(manager);
        lishiRv.setAdapter(bookSearchClassifyAdapter);
        // Starts on flipper child 2, the same child setVideoData shows when results arrive.
        kehcengVp.setDisplayedChild(2);
        videoSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    sousuoTv.setText("取消");
                } else {
                    sousuoTv.setText("搜索");
                    videoSearchEt.setHint("");
                }
            }
        });
        videoSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search key handling has three cases: a non-empty hint is first copied into the
                // box without searching, so a second press runs the search; otherwise non-blank
                // text runs a search; otherwise a toast asks for input. Returning true consumes
                // the key in all three cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(videoSearchEt.getHint().toString().trim())) {
                        videoSearchEt.setText(videoSearchEt.getHint().toString().trim());
                        videoSearchEt.setHint("");
                    } else if (!TextUtils.isEmpty(videoSearchEt.getText().toString().trim())) {
                        type = true;//true 输入框搜索 false 历史记录搜索
                        hideInput();
                        // The history is saved and reloaded before the request, so the tag list
                        // shows the new keyword at once.
                        putStorage(videoSearchEt.getText().toString().trim());
                        getHistoryData();
                        start = 0;
                        presenter.getVideoData(start, videoSearchEt.getText().toString().trim());
                    } else {
                        Toast.makeText(VideoListSeachActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        getHistoryData();
        showSoftInputFromWindow(videoSearchEt);
        bookSearchClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideInput();
                type = false;
                start = 0;
                // A history tap searches with the tag text and keeps it in lishiitem so load-more
                // can page the same keyword; the text box is left unchanged.
                presenter.getVideoData(start, bookSearchClassifyAdapter.getData().get(position));
                lishiitem = bookSearchClassifyAdapter.getData().get(position);
            }
        });

        menuVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoListSeachActivity.this, CookMenuDetailAcitivity.class);
                intent.putExtra("id", menuVideoListAdapter.getData().get(position).getId());
                startActivity(intent);

            }
        });
        menuVideoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after a first page at start 0, the first load-more asks for offset 10,
                // the next for 20.
                start = start + 10;
                if (type) {
                    presenter.getVideoData(start, videoSearchEt.getText().toString().trim());
                } else {
                    presenter.getVideoData(start, lishiitem);
                }
            }
        });
    }

    /**
     * Puts the keyword at the front of the in-memory list and caps it: with fewer than 7 entries
     * it just inserts, with 7 or more it drops the last before inserting, so a full list of 7
     * stays at 7. Duplicates are removed only in the saved JSON, which getHistoryData reloads
     * afterwards.
     */
    public void putStorage(String searchList) {
        //添加当前搜索的字符串到List中
        if (record != null && record.size() > 0) {
            if (record.size() < 7) {
                record.add(0, searchList);
            } else {
                record.remove(record.size() - 1);
                record.add(0, searchList);
            }

        } else {
            // A null or empty record starts a fresh list holding only this keyword.
            record = new ArrayList<>();
            record.add(searchList);
        }
        //保存list
        dao.saveVideoRecord(new Gson().toJson(removeDuplicateWithOrder(record)));
    }

    /**
     * Keeps the first occurrence of each element in order; e.g. [b, a, b] becomes [b, a], so a
     * repeated keyword survives only at the front where putStorage just placed it.
     */
    public List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    /**
     * In-memory history, newest first; replaced by each getHistoryData call and null when nothing
     * is stored.
     */
    private List<String> record;

    public void getHistoryData() {
        record = getRecord();
        getHistoryDatas(record);
    }

    /**
     * Parses the stored JSON into a list of strings; Gson returns null for a null JSON string,
     * such as after the history is cleared.
     */
    public List<String> getRecord() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(dao.getVideoRecord(), type);
    }

    /**
     * Shows the record field in the tag list.
     */
    void getHistoryDatas(List<String> recordList) {
        bookSearchClassifyAdapter.setNewData(record);
    }

    @Override
    public void setVideoData(VideoBean bean) {
        // An empty or null first page shows flipper child 1 and brings the history panel back.
        if (start == 0 && (bean.getData() == null || bean.getData().size() == 0)) {
            kehcengVp.setDisplayedChild(1);
            lishiRl.setVisibility(View.VISIBLE);
            lishiRv.setVisibility(View.VISIBLE);
        } else {
            // Non-empty results, or any later page, switch to the list view. A first page of fewer
            // than 10 items ends paging at once (e.g. 6 results: no load-more), while a full page
            // of 10 leaves paging open.
            menuVideoListAdapter.setEnableLoadMore(true);
            if (start == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    menuVideoListAdapter.setNewData(bean.getData());
                    if (bean.getData().size() < 10) {
                        menuVideoListAdapter.loadMoreEnd(true);
                    } else {
                        menuVideoListAdapter.loadMoreComplete();
                    }
                } else {
                    menuVideoListAdapter.setNewData(null);
                    menuVideoListAdapter.loadMoreEnd(true);
                }
            } else {
                // Later pages are appended; a short page ends paging, and an empty one ends it
                // with a no-data tip.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    menuVideoListAdapter.addData(bean.getData());
                    if (bean.getData().size() < 10) {
                        menuVideoListAdapter.loadMoreEnd();
                    } else {
                        menuVideoListAdapter.loadMoreComplete();
                    }
                } else {
                    menuVideoListAdapter.loadMoreEnd();
                    Tip.showTip(this, "暂无数据");
                }
            }
            // Hides the history panel and shows the result list on child 2.
            lishiRl.setVisibility(View.GONE);
            lishiRv.setVisibility(View.GONE);
            kehcengVp.setDisplayedChild(2);
        }
    }

    /**
     * Keyword of the last history-tag search, used by load-more when type is false.
     */
    private String lishiitem;
    @OnClick({R.id.clear_img, R.id.curriculum_finish, R.id.sousuo_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_img:
                hideInput();
                // Clears the stored history, then empties the tag adapter's list in place and
                // redraws it.
                dao.saveVideoRecord(null);
                bookSearchClassifyAdapter.getData().clear();
                bookSearchClassifyAdapter.notifyDataSetChanged();
                break;
            case R.id.curriculum_finish:
                finish();
                break;
            case R.id.sousuo_tv:
                // The label set by the text watcher decides the action: the cancel label closes
                // the screen, otherwise the typed text is searched the same way as with the editor
                // search key.
                if ("取消".equals(sousuoTv.getText().toString().trim())) {
                    finish();
                } else {
                    if (videoSearchEt.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    type = true;
                    putStorage(videoSearchEt.getText().toString().trim());
                    getHistoryData();
                    start = 0;
                    presenter.getVideoData(start, videoSearchEt.getText().toString().trim());
                }
                break;
        }
    }
}

/*
 * Runs a case search screen where a text field and a flow of recent-search chips both start a
 * paged query through the presenter, and the results come back to setCaseListView. Typed searches
 * are added to a capped recent-search list, stored as JSON through LocalDao and redrawn as chips.
 * The start offset, the islishi flag and sechtitle are shared between the search triggers and the
 * load-more callback, so each new search resets start to 0 before calling the presenter. The
 * result list and the history area swap visibility depending on whether the first page came back
 * empty.
 */
package com.priritra.dfmeishi.module.home.newcase;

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
import com.priritra.dfmeishi.bean.diedai_bean.GuanlibannerBean;
import com.priritra.dfmeishi.bean.home.AdvertCommon;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.CaseCategory;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.module.booksearch.BookSearchClassifyAdapter;
import com.priritra.dfmeishi.module.home.CaseListPresenterImpl;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
import com.priritra.dfmeishi.mvp.home.ICaseListPresenter;
import com.priritra.dfmeishi.mvp.home.ICaseListView;
import com.priritra.dfmeishi.utils.LocalDao;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CaseSearchActivity extends FireflyMvpActivity<ICaseListPresenter> implements ICaseListView {


    @BindView(R.id.book_search_et)
    EditText bookSearchEt;
    @BindView(R.id.lishi_rv)
    RecyclerView lishiRv;
    @BindView(R.id.sousuo_tv)
    TextView sousuoTv;
    @BindView(R.id.clear_img)
    ImageView clearImg;
    @BindView(R.id.search_list_rv)
    RecyclerView searchListRv;
    @BindView(R.id.lishi_rl)
    RelativeLayout lishiRl;
    @BindView(R.id.curriculum_finish)
    ImageView curriculumFinish;
    @BindView(R.id.head_fl)
    FrameLayout headFl;
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEmptyPage defaultEmpty;
    @BindView(R.id.kehceng_vp)
    ViewFlipper kehcengVp;
    /**
     * Hint shown in the search field, read from the "title" intent extra; the keyboard search
     * action can copy it into the field.
     */
    private String title;
    /**
     * Keyword of the last chip tapped; load-more reuses it while islishi is false.
     */
    String sechtitle;
    private String user_id;
    /**
     * True when the current search came from the text field, false when it came from a history
     * chip; it decides which keyword load-more repeats.
     */
    private boolean islishi;
    private NewCaseAdapter newCaseAdapter;
    /**
     * Offset of the next page sent to the presenter, grown by the page size 10 on each load-more;
     * setCaseListView reads it to tell a first page (0) from a later one.
     */
    private int start = 0;

    private LocalDao localDao;//历史记录
    /**
     * In-memory recent searches, newest first; reloaded from LocalDao by getHistoryData and null
     * when nothing is stored.
     */
    private List<String> record;
    private BookSearchClassifyAdapter bookSearchClassifyAdapter;
    @Override
    protected ICaseListPresenter createPresenter() {
        return new CaseListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        user_id = SPUtil.getString(this, "user_id", "");
        setTranslucentStatus(true);
        // Pads the header by the status bar height so it sits below the translucent status bar
        // requested by setTranslucentStatus.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        bookSearchEt.setHint(title);
        localDao = new LocalDao(this);
        newCaseAdapter = new NewCaseAdapter();
        searchListRv.setLayoutManager(new LinearLayoutManager(this));
        searchListRv.setAdapter(newCaseAdapter);
        defaultEmpty.setIconResource(R.mipmap.kechengnull_img);
        defaultEmpty.setDescribe("暂未搜索到，点击按钮搜索更多");
        // Starts on flipper child 2, the same child setCaseListView shows once results arrive.
        kehcengVp.setDisplayedChild(2);
        defaultEmpty.setActionVisibility(View.VISIBLE);
        defaultEmpty.setActionClick(CaseSearchActivity.this, MagazinepageActivity.class);
        bookSearchClassifyAdapter = new BookSearchClassifyAdapter();
        // Chips wrap onto new rows instead of scrolling in one line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        lishiRv.setLayoutManager(flexboxLayoutManager);
        lishiRv.setAdapter(bookSearchClassifyAdapter);

        newCaseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The offset advances before the request, so after a first page at 0 the first
                // load-more asks for start 10 and the next one for 20.
                start += 10;
                if (islishi) {
                    presenter.getCaseList(bookSearchEt.getText().toString().trim(), start + "", "10", "", "");
                } else {
                    // The chip click listener, the only place that assigns false to islishi, sets
                    // sechtitle in the same step.
                    presenter.getCaseList(sechtitle.toString().trim(), start + "", "10", "", "");
                }
            }
        });
        newCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CaseSearchActivity.this, CaseDetailActivity.class);
                // Opens the detail screen with the id of the tapped case.
                intent.putExtra("id", newCaseAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
        bookSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // onViewClicked reads this label to decide whether the button closes the screen or
                // searches; once text is entered the hint is cleared, so a later keyboard search
                // uses the typed text instead of the hint.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sousuoTv.setText("取消");
                } else {
                    sousuoTv.setText("搜索");
                    bookSearchEt.setHint("");
                }
            }
        });
        //设置搜索框监听事件
        bookSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // While a hint is present, the first search-key press only copies the hint
                    // into the field and clears it, and a second press runs the search; e.g. with
                    // hint X and an empty field, press one fills in X and press two searches X.
                    if (bookSearchEt.getHint() != null && !TextUtils.isEmpty(bookSearchEt.getHint().toString().trim())) {
                        bookSearchEt.setText(bookSearchEt.getHint().toString().trim());
                        bookSearchEt.setHint("");
                    } else if (!TextUtils.isEmpty(bookSearchEt.getText().toString().trim())) {
                        islishi = true;
                        hideInput();
                        // Saving before getHistoryData puts the new keyword at the front of the
                        // chips straight away.
                        putStorage(bookSearchEt.getText().toString().trim());
                        getHistoryData();
                        // Resetting the offset makes setCaseListView treat the reply as a first
                        // page that replaces earlier results.
                        start = 0;
                        presenter.getCaseList(bookSearchEt.getText().toString().trim(), start + "", "10", "", "");
                    } else {
                        Toast.makeText(CaseSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
        // Shows the stored history chips and opens the keyboard on the field when the screen
        // starts.
        getHistoryData();
        showSoftInputFromWindow(bookSearchEt);
        bookSearchClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                islishi = false;
                hideInput();
                start = 0;
                // Kept so that load-more can repeat this chip's keyword; the chip's place in the
                // history does not change.
                sechtitle =  bookSearchClassifyAdapter.getData().get(position);
                presenter.getCaseList(bookSearchClassifyAdapter.getData().get(position), start + "", "10", "", "");
            }
        });
    }

    /**
     * 存入数据
     */
    public void putStorage(String data) {
        //进行简单的去重和个数判断操作
        //大于等于7个就删除末尾的一个
        if ((null != record && record.size() > 0)) {
            // With fewer than 7 entries the keyword is simply prepended; at 7 or more the last
            // entry is dropped first, so the list is back to 7 before duplicates are removed. For
            // example, 7 entries plus a keyword that is already present leave 6 after
            // deduplication.
            if (record.size() < 7) {
                record.add(0, data);
            } else {
                record.remove(record.size() - 1);
                record.add(0, data);
            }
        } else {
            // Reached when nothing is stored, since getRecord then yields null, or when the list
            // is empty.
            record = new ArrayList<>();
            record.add(data);
        }

        // Only the deduplicated copy is written; the record field keeps any repeat until
        // getHistoryData reloads from storage.
        List indexList = removeDuplicateWithOrder(record);
        localDao.saveCaseRecord(new Gson().toJson(indexList));
    }

    /**
     * Keeps the first occurrence of each element and drops later repeats, relying on the elements'
     * equals and hashCode. With the newest keyword at index 0 the older copy is dropped, so [b, a,
     * b] becomes [b, a].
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
     * 获取数据，包含显示
     */
    public void getHistoryData() {
        // Reloads from storage instead of reusing the in-memory list, so the chips match what
        // putStorage last saved.
        record = getRecord();
        getHistoryDatass(record);
    }

    /**
     * 获取记录
     */
    public List<String> getRecord() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null for a null JSON string, which is what clear_img stores, so callers
        // must handle a null list.
        return gson.fromJson(localDao.getCaseRecord(), type);
    }

    void getHistoryDatass(List<String> record) {
        // Shows the record field; getHistoryData passes that same field, so it is the same list as
        // the parameter.
        List<String> hot_hisList = this.record;
        bookSearchClassifyAdapter.setNewData(hot_hisList);
    }

    @OnClick({R.id.curriculum_finish, R.id.sousuo_tv, R.id.clear_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_img:
                hideInput();
                // Storing null means the next getRecord returns null.
                localDao.saveCaseRecord(null);
                bookSearchClassifyAdapter.getData().clear();
                bookSearchClassifyAdapter.notifyDataSetChanged();
                //清理搜索历史记录
                break;
            case R.id.curriculum_finish:
                hideInput();
                finish();
                break;
            case R.id.sousuo_tv:
                // afterTextChanged sets the cancel label only while the field is empty, so in that
                // state the button closes the screen.
                if ("取消".equals(sousuoTv.getText().toString().trim())) {
                    finish();
                } else {
                    // Whitespace-only input counts as empty, matching the trimming used for every
                    // search.
                    if (bookSearchEt.getText().toString().trim().isEmpty()) {
                        Toast.makeText(CaseSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Runs the same steps as the keyboard search action, except that the keyboard
                    // is not hidden here.
                    islishi = true;
                    putStorage(bookSearchEt.getText().toString().trim());
                    getHistoryData();
                    start = 0;
                    presenter.getCaseList(bookSearchEt.getText().toString().trim(), start + "", "10", "", "");
                }
                break;
        }
    }


    @Override
    public void setBannerDate(GuanlibannerBean guanlibannerBean) {

    }

    @Override
    public void setCaseListView(List<Case.CaseBean> caseList) {
        // An empty first page shows flipper child 1 and brings the history chips back. An empty
        // later page falls through to the else branch and only ends load-more.
        if ((caseList == null || caseList.size() == 0) && start == 0) {
            kehcengVp.setDisplayedChild(1);
            lishiRl.setVisibility(View.VISIBLE);
            lishiRv.setVisibility(View.VISIBLE);
        } else {
            kehcengVp.setDisplayedChild(2);
            // Turned back on for each reply with results, so a new search can page again after an
            // earlier one reached its end.
            newCaseAdapter.setEnableLoadMore(true);
            if (start == 0) {
                if (caseList != null && caseList.size() > 0) {
                    newCaseAdapter.setNewData(caseList);
                    // A page shorter than 10 is the last one: 7 results end paging at once, while
                    // exactly 10 allow another request at start 10.
                    if (caseList.size() < 10) {
                        newCaseAdapter.loadMoreEnd(true);
                    } else {
                        newCaseAdapter.loadMoreComplete();
                    }
                } else {
                    newCaseAdapter.setNewData(null);
                    newCaseAdapter.loadMoreEnd(true);
                }
            } else {
                if (caseList != null && caseList.size() > 0) {
                    newCaseAdapter.addData(caseList);
                    if (caseList.size() < 10) {
                        newCaseAdapter.loadMoreEnd();
                    } else {
                        newCaseAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty later page ends paging and shows a short notice.
                    newCaseAdapter.loadMoreEnd();
                    Tip.showTip(CaseSearchActivity.this, "暂无数据");
                }
            }
            // Any reply that reaches this point hides the history area so that the result list
            // takes its place.
            lishiRl.setVisibility(View.GONE);
            lishiRv.setVisibility(View.GONE);
            kehcengVp.setDisplayedChild(2);
        }
    }

    @Override
    public void setAdvertViewPager(List<AdvertCommon.AdvertCommonBean> advertList) {

    }

    @Override
    public void setCaseCategoryView(List<CaseCategory.CaseCategoryBean> caseCategoryList) {

    }
}

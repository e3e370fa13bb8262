/*
 * Runs a book search screen. A search term comes from the text box, from the hint passed in as the
 * "title" extra, or from a tapped history chip, and goes to the presenter with the user id and an
 * offset. Typed searches are first pushed into a history list, which is stored as JSON through
 * LocalDao and redrawn in a wrapping flexbox list. Results come back through getData, which reads
 * the shared start field to choose between replacing and appending rows, so start and keyword must
 * be set before each setcanshu call. Load-more reuses the last keyword, with the current row count
 * as the offset.
 */
package com.priritra.dfmeishi.module.booksearch;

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
import com.priritra.dfmeishi.bean.BookSearchListBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.magazinepage.MagazinepageActivity;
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

public class BookSearchActivity extends FireflyMvpActivity<IBookSearchCenterPresenter> implements IBookSearchrView {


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
     * Text from the intent extra "title". It is shown as the hint, and the search key copies it
     * into the box as the search term while the hint is still showing.
     */
    private String title;
    private LocalDao localDao;
    private BookSearchListAdapter bookSearchListAdapter;
    private BookSearchClassifyAdapter bookSearchClassifyAdapter;
    /**
     * Read from SPUtil under "user_id", with an empty string when unset, and sent with every
     * search request.
     */
    private String user_id;
    /**
     * History behind the chips, reloaded from the LocalDao JSON by getHistoryData. It may be null,
     * and putStorage then starts a new list.
     */
    private List<String> record;
    /**
     * Offset of the page last requested. A value of 0 marks a new search, and getData reads it to
     * decide whether rows replace or extend the list.
     */
    private int start = 0;
    /**
     * Term of the current search, kept so that load-more asks for further pages of the same query.
     */
    private String keyword;


    @Override
    protected IBookSearchCenterPresenter createPresenter() {
        return new BookSearchPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        user_id = SPUtil.getString(this,"user_id","");
        setTranslucentStatus(true);
        // 增加padding，防止元素被状态栏遮挡
        headFl.setPadding(0,getStatusBarHeight(),0,0);
        bookSearchEt.setHint(title);
        localDao = new LocalDao(this);
        bookSearchListAdapter = new BookSearchListAdapter();
        searchListRv.setLayoutManager(new LinearLayoutManager(this));
        searchListRv.setAdapter(bookSearchListAdapter);
        // The offset comes from the rows already shown. With 20 rows, the next request asks for
        // offset 20, which steps by the page size of 10 that the presenter sends.
        bookSearchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                start = bookSearchListAdapter.getData().size();
                presenter.setcanshu(keyword, user_id, start);
            }
        });

        defaultEmpty.setIconResource(R.mipmap.kechengnull_img);//设置空页面图标
        defaultEmpty.setDescribe("暂未搜索到，点击按钮搜索更多");//设置描述
        kehcengVp.setDisplayedChild(2);
        defaultEmpty.setActionVisibility(View.VISIBLE);//显示空页面中的按钮
        defaultEmpty.setActionClick(this, MagazinepageActivity.class);//点击空页面后跳转到哪个页面

        bookSearchClassifyAdapter = new BookSearchClassifyAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(BookSearchActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);// 设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);// 设置是否换行
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);// 设置项目对齐方式
        lishiRv.setLayoutManager(flexboxLayoutManager);// 设置LayoutManager

        lishiRv.setAdapter(bookSearchClassifyAdapter);


        bookSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The label of sousuoTv follows whether the trimmed text is empty, and
                // onViewClicked reads this label to choose between closing and searching. Clearing
                // the hint once text exists also makes the search key search the typed text
                // instead of copying the hint.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sousuoTv.setText("取消");
                } else {
                    sousuoTv.setText("搜索");
                    bookSearchEt.setHint("");
                }

            }
        });

        //点击软键盘上的搜索按钮
        bookSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // A showing hint takes priority. With hint "A" and an empty box, the first
                // search-key press puts "A" in the box and clears the hint without searching, and
                // the second press requests "A".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!TextUtils.isEmpty(bookSearchEt.getHint().toString().trim())) {

                        bookSearchEt.setText(bookSearchEt.getHint().toString().trim());//把hint 给文本框
                        bookSearchEt.setHint("");

                    } else {
                        if (!TextUtils.isEmpty(bookSearchEt.getText().toString().trim())) {

                            //点击搜索的时候隐藏软键盘
                            hideInput();

                            //将搜索的数据存入历史记录
                            putStorage(bookSearchEt.getText().toString().trim());

                            //获取存储的历史记录
                            getHistoryData();

                            //请求接口
                            start = 0;
                            // start was reset just above, so getData replaces the list instead of
                            // appending to the previous search.
                            keyword = bookSearchEt.getText().toString().trim();
                            presenter.setcanshu(keyword, user_id, start);
                        } else {

                            Toast.makeText(BookSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Returning true consumes the search action, even in the hint-copy and
                    // empty-text cases. Other actions return false and keep the default handling.
                    return true;
                }
                return false;
            }
        });

        getHistoryData();
        //弹出软键盘
        showSoftInputFromWindow(bookSearchEt);

        bookSearchClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideInput();
                // A chip search requests its stored term directly and does not touch the history,
                // so the chip order is unchanged.
                String  name = bookSearchClassifyAdapter.getData().get(position);
                start = 0;
                keyword = name;
                presenter.setcanshu(name, user_id, start);

            }
        });
        bookSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opening a result needs a logged-in user. The route then follows canyinren_aidu:
                // "1" opens a web page only when hurl is set; "2" to "16" open the list screen by
                // id; any other code opens a web page, or a list screen when hurl is empty.
                String canyinren_aidu = bookSearchListAdapter.getData().get(position).getCanyinren_aidu();
                if (SPUtil.isUerLogin(BookSearchActivity.this)) {
                    if(canyinren_aidu.equals("1")){

                        if (bookSearchListAdapter.getData().get(position).getHurl() != null
                                && !bookSearchListAdapter.getData().get(position).getHurl().equals("")) {

                            EasteatRouter.routeToDianWebActivity(BookSearchActivity.this, bookSearchListAdapter.getData().get(position).getId(), "1", "餐饮人爱读");
                        }else {
                            Tip.showTip(BookSearchActivity.this, "暂未上线，敬请期待");
                        }
                    }else if(canyinren_aidu.equals("2")||
                            canyinren_aidu.equals("3")||
                            canyinren_aidu.equals("4")||
                            canyinren_aidu.equals("5")||
                            canyinren_aidu.equals("6")||
                            canyinren_aidu.equals("7")||
                            canyinren_aidu.equals("8")||
                            canyinren_aidu.equals("9")||
                            canyinren_aidu.equals("10")||
                            canyinren_aidu.equals("11")||
                            canyinren_aidu.equals("12")||
                            canyinren_aidu.equals("13")||
                            canyinren_aidu.equals("14")||
                            canyinren_aidu.equals("15")||
                            canyinren_aidu.equals("16")) {
                        EasteatRouter.routeZiLiaoListctivity(BookSearchActivity.this, bookSearchListAdapter.getData().get(position).getId());
                    }else {

                        if (bookSearchListAdapter.getData().get(position).getHurl() != null
                                && !bookSearchListAdapter.getData().get(position).getHurl().equals("")) {

                            EasteatRouter.routeToDianWebActivity(BookSearchActivity.this, bookSearchListAdapter.getData().get(position).getId(), "3", "流行酱汁");
                        }else {
                            EasteatRouter.routeToDianListActivity(BookSearchActivity.this, bookSearchListAdapter.getData().get(position).getId(), bookSearchListAdapter.getData().get(position).getName(), "3");//流行酱汁
                        }
                    }

                } else {
                    Tip.showTip(BookSearchActivity.this, "请先登录");
                }

            }
        });
    }

    /**
     * 将输入的字符串存入历史记录（最多保留7条，去重）
     */
    public void putStorage(String str) {

        // The list grows by one at the front. At 7 entries the last one is removed first, so
        // record stays at 7 or fewer as long as the loaded list had no more than 7.
        if (record != null && record.size() > 0) {

            if (record.size() < 7) {

                record.add(0, str);

            } else {

                record.remove(record.size() - 1);
                record.add(0, str);
            }

        } else {
            record = new ArrayList<>();
            record.add(str);
        }

        // Duplicates are removed only from what is saved, not from record, and every caller
        // reloads the saved copy right after. Example: [b, a] plus "a" becomes [a, b, a] and is
        // saved as [a, b]. At 7 entries the last one is dropped before this check, so a repeated
        // term can leave 6.
        String json = new Gson().toJson(removeDuplicateWithOrder(record));

        localDao.saveRecord(json);

    }

    /**
     * 去重，List中的字符串顺序不会被打乱
     */
    public List removeDuplicateWithOrder(List list) {
        // set.add returns false for a string already seen, so only the first occurrence of each is
        // kept, in its original position.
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
     * 读取存储的历史记录并显示
     */
    public void getHistoryData() {

        // Replaces record with the stored copy, dropping any in-memory changes, then hands it to
        // the chips adapter.
        record = getRecord();
        getHistoryDatass(record);

    }

    public List<String> getRecord() {

        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The TypeToken keeps the element type as String for Gson. Gson returns null for null
        // input, which is how record can become null.
        List<String> recordList = gson.fromJson(localDao.getRecord(), listType);
        return recordList;

    }

    void getHistoryDatass(List<String> data) {
        // The argument is not read. The field record is shown instead, and it is the same list at
        // the only call shown.
        bookSearchClassifyAdapter.setNewData(record);

    }


    /**
     * The back icon hides the keyboard, then closes the screen. Unlike the search key, the "搜索"
     * button does not hide the keyboard.
     */
    @OnClick({R.id.curriculum_finish, R.id.sousuo_tv, R.id.clear_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.curriculum_finish:
                hideInput();
                finish();
                break;
            case R.id.sousuo_tv:
                // The label set by the text watcher decides the action: "取消" means the box is
                // empty, so the button only closes the screen.
                if ("取消".equals(sousuoTv.getText().toString().trim())) {

                    finish();

                } else {

                    // The text is checked again because the label and the text are linked only
                    // through the watcher.
                    if (bookSearchEt.getText().toString().trim().isEmpty()) {

                        Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                    } else {

                        //将搜索的数据存入历史记录
                        putStorage(bookSearchEt.getText().toString().trim());
                        getHistoryData();

                        //请求接口
                        start = 0;
                        keyword = bookSearchEt.getText().toString().trim();
                        presenter.setcanshu(keyword, user_id, start);
                    }
                }
                break;
            case R.id.clear_img:     //清除搜索记录

                hideInput();

                // Saves null in place of the stored JSON. The adapter list is cleared in place, so
                // notifyDataSetChanged is needed to redraw it.
                localDao.saveRecord(null);
                bookSearchClassifyAdapter.getData().clear();
                bookSearchClassifyAdapter.notifyDataSetChanged();


                break;
        }
    }


    @Override
    public void getData(BookSearchListBean booksearchlistbean) {
        // An empty first page shows child 1 and keeps the history visible. Empty later pages go to
        // the else branch and only end load-more.
        if (start == 0 && (booksearchlistbean.getData().getBook_list() == null||booksearchlistbean.getData().getBook_list().size()==0)) {
            kehcengVp.setDisplayedChild(1);
            lishiRl.setVisibility(View.VISIBLE);
            lishiRv.setVisibility(View.VISIBLE);

        } else {
            kehcengVp.setDisplayedChild(2);

            // Re-enabled on every response, because a short first page ends load-more.
            bookSearchListAdapter.setEnableLoadMore(true);
            if (start == 0) {
                if (booksearchlistbean.getData().getBook_list() != null && booksearchlistbean.getData().getBook_list().size() > 0) {
                    bookSearchListAdapter.setNewData(booksearchlistbean.getData().getBook_list());
                    // Fewer rows than the page size of 10 means there is no further page. For
                    // example, 7 rows end load-more, while 10 rows leave it open for offset 10.
                    if (booksearchlistbean.getData().getBook_list().size() < 10) {
                        bookSearchListAdapter.loadMoreEnd(true);
                    } else {
                        bookSearchListAdapter.loadMoreComplete();

                    }

                } else {
                    bookSearchListAdapter.setNewData(null);
                    bookSearchListAdapter.loadMoreEnd(true);


                }

            } else {
                // Later pages append. An empty page ends load-more and shows a tip.
                if (booksearchlistbean.getData().getBook_list() != null && booksearchlistbean.getData().getBook_list().size() > 0) {
                    bookSearchListAdapter.addData(booksearchlistbean.getData().getBook_list());

                    if (booksearchlistbean.getData().getBook_list().size() < 10) {
                        bookSearchListAdapter.loadMoreEnd();

                    } else {
                        bookSearchListAdapter.loadMoreComplete();
                    }

                } else {
                    bookSearchListAdapter.loadMoreEnd();
                    Tip.showTip(this, "暂无数据");
                }

            }
            lishiRl.setVisibility(View.GONE);
            lishiRv.setVisibility(View.GONE);
            kehcengVp.setDisplayedChild(2);

        }

    }


}

/*
 * Search screen with a search box and seven tab buttons. Each tab stores its index (0 to 6) in
 * curPos and asks the presenter to load that category for the trimmed query. The presenter owns
 * text watching, loading and the adapters. It drives this view by flipping a ViewFlipper between
 * loading, empty, list and recycler children, and it reaches the list, footer, edit text and
 * recycler through the getters. A list item click looks up the adapter the presenter holds for
 * curPos and opens the matching detail screen.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.bean.home.Case;
import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.bean.home.SearchMingRenBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.FamousDetailActivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.adapter.ArticleFragmentAdapter;
import com.priritra.dfmeishi.module.adapter.CaseListAdapter;
import com.priritra.dfmeishi.module.adapter.CookbookListAdapter;
import com.priritra.dfmeishi.module.adapter.MinRenListAdapter;
import com.priritra.dfmeishi.module.adapter.NewsListAdapter;
import com.priritra.dfmeishi.module.adapter.QuestionAdapter;
import com.priritra.dfmeishi.module.adapter.TeacherAdapter;
import com.priritra.dfmeishi.mvp.home.SearchPresenter;
import com.priritra.dfmeishi.mvp.home.SearchView;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 *搜索界面
 */
public class SearchActivity extends FireflyMvpActivity<SearchPresenter> implements SearchView, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Index of the selected tab. It is passed to the presenter loaders and chooses the adapter in
     * onItemClick.
     */
    public int curPos = 0;
    private LinearLayout common_title;
    private EditText edit_search;
    private ImageView image_delete;
    private TextView tv_cancle;
    private RadioButton btn_anli, btn_caipu, btn_daoshi, btn_wenda, btn_xinwen, btn_tiezi, btn_mingrentang;
    private ViewFlipper fame_pages;
    private ListView lv_case;
    private View viewFooter;
    private LinearLayout layout_transparent;
    /**
     * si is the same object returned as presenter, kept with its concrete type so onItemClick can
     * call getAdataper on it.
     */
    private SearchPresenterImpl si;
    private SuperRecyclerView superrecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initViewListener();
        // The status bar is made translucent, so the title is padded down by the status bar height
        // to keep its content below it.
        setTranslucentStatus(true);
        common_title.setPadding(0, getStatusBarHeight(), 0, 0);

    }

    private void initViewListener() {
        tv_cancle.setOnClickListener(this);
        image_delete.setOnClickListener(this);
        // The presenter installs both listeners on the search box, so typing and the keyboard
        // action are handled there, not in this activity.
        presenter.addEditTextWatcher(edit_search);
        presenter.addEditorActionListener(edit_search);
        btn_anli.setOnClickListener(this);
        btn_caipu.setOnClickListener(this);
        btn_wenda.setOnClickListener(this);
        btn_daoshi.setOnClickListener(this);
        btn_xinwen.setOnClickListener(this);
        btn_tiezi.setOnClickListener(this);
        btn_mingrentang.setOnClickListener(this);
    }

    private void initView() {
        common_title = (LinearLayout) ViewUtil.findById(this, R.id.common_title);
        edit_search = (EditText) ViewUtil.findById(this, R.id.edit_search);
        image_delete = (ImageView) ViewUtil.findById(this, R.id.image_delete);
        tv_cancle = (TextView) ViewUtil.findById(this, R.id.tv_cancle);
        btn_anli = (RadioButton) ViewUtil.findById(this, R.id.btn_anli);
        btn_caipu = (RadioButton) ViewUtil.findById(this, R.id.btn_caipu);
        btn_wenda = (RadioButton) ViewUtil.findById(this, R.id.btn_wenda);

        btn_daoshi = (RadioButton) ViewUtil.findById(this, R.id.btn_daoshi);
        btn_xinwen = (RadioButton) ViewUtil.findById(this, R.id.btn_xinwen);
        btn_tiezi = (RadioButton) ViewUtil.findById(this, R.id.btn_tiezi);
        btn_mingrentang = (RadioButton) ViewUtil.findById(this, R.id.btn_mingrentang);

        fame_pages = (ViewFlipper) ViewUtil.findById(this, R.id.fame_pages);
        lv_case = (ListView) ViewUtil.findById(this, R.id.lv_case);
        lv_case.setOnItemClickListener(this);
        layout_transparent = (LinearLayout) ViewUtil.findById(this, R.id.layout_transparent);
        // The loading footer is inflated and added once. getRootView hands this same footer to the
        // presenter.
        viewFooter = View.inflate(this, R.layout.footer_loading, null);
        lv_case.addFooterView(viewFooter);
        superrecycle = (SuperRecyclerView) ViewUtil.findById(this, R.id.superrecycle);
        // The intent must carry "curPos" as a decimal string. If it is missing or not numeric,
        // parseInt throws.
        curPos = Integer.parseInt(getIntent().getStringExtra("curPos"));
        // Only 5 opens a tab other than the first. Any other value, for example 3, checks btn_anli
        // and loads index 0 with an empty keyword.
        if (curPos == 5) {
            btn_tiezi.setChecked(true);
            presenter.loadTieziListWithKey(5, edit_search.getText().toString().trim());
        } else {
            presenter.loadAnliListWithKey(0, "");
            btn_anli.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab sets curPos before loading, so a later item click resolves the adapter of the
        // tab now shown. The indices do not follow switch order: btn_wenda is 2 and btn_daoshi is
        // 3.
        switch (v.getId()) {
            case R.id.image_delete:
                presenter.clearText(edit_search);
                break;
            case R.id.tv_cancle:
                presenter.closeSearchView();
                break;
            case R.id.btn_anli:
                curPos = 0;
                presenter.loadAnliListWithKey(0, edit_search.getText().toString().trim());
                break;
            case R.id.btn_caipu:
                curPos = 1;
                presenter.loadCaiPuListWithKey(1, edit_search.getText().toString().trim());
                break;
            case R.id.btn_daoshi:
                curPos = 3;
                presenter.loadDaoshiListWithKey(3, edit_search.getText().toString().trim());
                break;
            case R.id.btn_tiezi:
                curPos = 5;
                presenter.loadTieziListWithKey(5, edit_search.getText().toString().trim());
                break;
            case R.id.btn_wenda:
                curPos = 2;
                presenter.loadWendaListWithKey(2, edit_search.getText().toString().trim());
                break;
            case R.id.btn_xinwen:
                curPos = 4;
                presenter.loadXinwenListWithKey(4, edit_search.getText().toString().trim());
                break;
            case R.id.btn_mingrentang:
                curPos = 6;
                presenter.loadMingRenTangListWithKey(6, edit_search.getText().toString().trim());
                break;
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        si = new SearchPresenterImpl(this);
        return si;
    }

    @Override
    public void showImageDel(boolean isShow) {
        image_delete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDefaultLoad() {
        // Indices 0 to 3 in these four methods must match the order of fame_pages' children in
        // activity_search: loading, empty, list, recycler.
        fame_pages.setDisplayedChild(0);
    }

    @Override
    public void showDefaultEmpty() {
        fame_pages.setDisplayedChild(1);
    }

    @Override
    public void showData() {
        fame_pages.setDisplayedChild(2);
    }

    @Override
    public void showRecyleView() {
        fame_pages.setDisplayedChild(3);
    }

    @Override
    public ListView getListView() {
        return lv_case;
    }

    @Override
    public View getRootView() {
        // This returns the list footer, not the activity's root view.
        return viewFooter;
    }

    @Override
    public EditText getEditTextView() {
        return edit_search;
    }

    @Override
    public SuperRecyclerView getRecyleView() {
        return superrecycle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows at or past count minus footers are footer rows and are ignored. For example, 10
        // items plus 1 footer gives count 11, so position 10 does nothing. The list has no header,
        // so a list position equals an adapter position.
        if (position >= lv_case.getCount() - lv_case.getFooterViewsCount()) return;
        // The branch is chosen by the adapter's runtime type, not by the value of curPos. The
        // result depends only on which adapter the presenter returns for that index.
        if (si.getAdataper(curPos) instanceof CaseListAdapter) {
            Case.CaseBean item = ((CaseListAdapter) si.getAdataper(curPos)).getItem(position);
            Intent intent = new Intent(SearchActivity.this, CaseDetailActivity.class);
            intent.putExtra("id", item.id);
            startActivity(intent);
        } else if (si.getAdataper(curPos) instanceof CookbookListAdapter) {
            // The recipe detail screen is opened through its own launch helper, with only the item
            // id.
            CookMenuDetailAcitivity.launch(this, ((CookbookListAdapter) si.getAdataper(curPos)).getItem(position).id);
        } else if (si.getAdataper(curPos) instanceof QuestionAdapter) {
            ((QuestionAdapter) si.getAdataper(curPos)).getItem(position);
        } else if (si.getAdataper(curPos) instanceof TeacherAdapter) {
            ((TeacherAdapter) si.getAdataper(curPos)).getItem(position);
        } else if (si.getAdataper(curPos) instanceof NewsListAdapter) {
            News item = ((NewsListAdapter) si.getAdataper(curPos)).getItem(position);
            Intent intent = new Intent(SearchActivity.this, NewsDetActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);

        } else if (si.getAdataper(curPos) instanceof ArticleFragmentAdapter) {
            ArticleResult.DataBean item = ((ArticleFragmentAdapter) si.getAdataper(curPos)).getIteam(position);
            // The card detail screen needs both the item's id and its label.
            CardDetailActivity.launch(this, item.getId(), item.getLabel());
        } else if (si.getAdataper(curPos) instanceof MinRenListAdapter) {
            // A MinRenListAdapter item opens FamousDetailActivity, passing the id under the "id"
            // extra.
            SearchMingRenBean item = ((MinRenListAdapter) si.getAdataper(curPos)).getItem(position);
            Intent intent = new Intent(SearchActivity.this, FamousDetailActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }
}

/*
 * Tabbed screen of article pages for one of three categories, chosen by the intent's "type" extra.
 * onCreate reads the type, then initView sets the title, asks the presenter for that category's
 * tags, and connects a ViewPager and a TabLayout to an adapter over two empty lists. When the tags
 * arrive, initTags adds each tag together with an ArticleFragment built for it, then notifies the
 * adapter once. The right title text opens the post-topic screen for the same type, and the back
 * layout closes the screen.
 */
package com.priritra.dfmeishi.module.article;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.ArticleFragmentPageAdapter;
import com.priritra.dfmeishi.mvp.article.IArticleListView;
import com.priritra.dfmeishi.mvp.article.IArticlePresenter;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 示做三个实训列表
 */
public class ArticleListActivity extends FireflyMvpActivity<IArticlePresenter>
        implements IArticleListView, View.OnClickListener {
    private ViewPager vpArticle;
    private TabLayout tabArticle;
    private AutoLinearLayout ll_back;
    private TextView tvTitle, tvRight;
    /**
     * Parallel to tags and shared with the pager adapter: fragment i belongs to tag i.
     */
    private List<Fragment> fragments;
    private List<ArticleTagResult.DataBean> tags;
    private ArticleFragmentPageAdapter pagerAdapter;
    /**
     * A missing extra gives 0, which falls into the last branch below and loads label "3".
     */
    private int type;//类别

    @BindView(R.id.article_title_right)
    TextView articleTitleRight;

    @Override
    protected IArticlePresenter createPresenter() {
        return new ArticlePresenterImpl(this);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        ll_back = ViewUtil.findById(this, R.id.ll_back);
        tvTitle = ViewUtil.findById(this, R.id.article_title_name);
        tvRight = ViewUtil.findById(this, R.id.article_title_right);
        // Opens the post-topic screen for the current category.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasteatRouter.routePostTopicActivity(ArticleListActivity.this, type);
            }
        });
        // Type 1 requests label "1" and type 2 requests label "2"; any other value requests label
        // "3".
        if (1 == type) {
            tvTitle.setText("CTP培训帖子");
            presenter.getListTags("1", null);
        } else if (2 == type) {
            tvTitle.setText("KTP游学帖子");
            presenter.getListTags("2", null);
        } else {
            tvTitle.setText("JTP绝技帖子");
            presenter.getListTags("3", null);
        }
        vpArticle = ViewUtil.findById(this, R.id.vp_activity_article);
        tabArticle = ViewUtil.findById(this, R.id.tab_activity_article);
        tabArticle.setupWithViewPager(vpArticle);
        fragments = new ArrayList<>();
        tags = new ArrayList<>();
        pagerAdapter = new ArticleFragmentPageAdapter(getSupportFragmentManager(), fragments, tags);
        vpArticle.setAdapter(pagerAdapter);
        ll_back.setOnClickListener(this);
    }

    /**
     * 获取到标签栏数据后处理
     *
     * @param tagResult
     */
    @Override
    public void initTags(ArticleTagResult tagResult) {
        // Tabs are built only for code 1 with a data list; any other response leaves the pager
        // empty.
        if (tagResult.getCode() == 1 && tagResult.getData() != null) {
            List<ArticleTagResult.DataBean> dataBeans = tagResult.getData();
            // Each tag gets its own fragment with the tag's id, label and index; the third tag,
            // for example, gets postion 2, and only postion 0 shows the first-load toast in
            // ArticleFragment.
            for (int i = 0; i < dataBeans.size(); i++) {
                tags.add(dataBeans.get(i));
                ArticleFragment fragment = new ArticleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag_id", dataBeans.get(i).getId());
                bundle.putString("label", dataBeans.get(i).getLabel());
                bundle.putInt("postion", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // One notify after the loop so the pager and tabs pick up all new pages at once.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled here.
        if (v == ll_back) {
            finish();
        }
    }

    /**
     * ButterKnife-bound handler for the right title text, with the same route as the listener set
     * in initView.
     */
    @OnClick(R.id.article_title_right)
    public void onClick() {
        EasteatRouter.routePostTopicActivity(this, type);
    }
}

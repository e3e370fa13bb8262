/*
 * Shows the circle's posts a page at a time. loadData resets offset and asks the presenter for the
 * first page. CirclePresenter posts label, offset and num to the list endpoint and passes the
 * parsed ArticleResult to onPostsLoaded. onPostsLoaded builds the header sections only on the
 * first page, appends post rows, advances offset and adds a "more" row when the page was full.
 * That row asks for the next page at offset, and onFailure re-enables it, so fragment and
 * presenter share offset, posts and moreRow.
 */
package com.priritra.dfmeishi.ui.moments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.priritra.dfmeishi.bean.article.ArticleResult;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.presenter.RequestPresenter;
import com.priritra.dfmeishi.ui.fragment.TabFragment;
import com.priritra.dfmeishi.ui.home.PublishWorksActivity;
import com.priritra.dfmeishi.ui.wechatMoments.SearchCateringCircleActivity;
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity;
import com.priritra.lib_net.model.HttpParams;

/**
 * Catering-circle tab of MainActivity: the newest posts of the circle (label 2), a page at a time
 * with a "more" row while the last page came back full, each opening its details; publishing needs
 * a logged-in user.
 */
public class WechatMomentsFragment extends TabFragment<WechatMomentsFragment.CirclePresenter> {

    public static final String LABEL_CIRCLE = "2";
    /**
     * Sent as "num", and compared with the returned count to decide whether another page may
     * exist.
     */
    public static final int PAGE = 10;

    /** Posts shown so far, the offset of the next page. */
    public int offset = 0;
    /**
     * The section that receives post rows; it is made only when a first page arrives, so later
     * pages append to it.
     */
    public LinearLayout posts;
    /**
     * The trailing "加载更多" row, or null once a short page came back; kept so the next reply can
     * remove it and onFailure can re-enable it.
     */
    public View moreRow;

    public static WechatMomentsFragment newInstance() {
        return new WechatMomentsFragment();
    }

    @Override
    protected CirclePresenter createPresenter() {
        return new CirclePresenter(this);
    }

    @Override
    protected String title() {
        return "餐饮圈";
    }

    @Override
    protected void loadData() {
        // With offset 0 the reply counts as a first page, which clears content and rebuilds the
        // sections.
        offset = 0;
        presenter.loadPosts(0);
    }

    public void onPostsLoaded(ArticleResult result) {
        loaded();
        if (offset == 0) {
            content.removeAllViews();
            LinearLayout entries = section("我的圈子");
            Bundle publish = new Bundle();
            publish.putString("type", "1");
            row(entries, "发布作品", null, loginOpener(PublishWorksActivity.class, publish));
            row(entries, "搜索", null, opener(SearchCateringCircleActivity.class, null));
            posts = section("最新动态");
        }
        // The old row is removed so a new one can follow the rows of this page.
        if (moreRow != null) {
            posts.removeView(moreRow);
            moreRow = null;
        }
        // A missing data list counts as an empty page.
        int count = result.getData() == null ? 0 : result.getData().size();
        // Only an empty first page shows the placeholder; an empty later page adds no rows and,
        // with count 0, no more row.
        if (offset == 0 && count == 0) {
            row(posts, "暂无动态", null, null);
            return;
        }
        for (int i = 0; i < count; i++) {
            ArticleResult.DataBean post = result.getData().get(i);
            String title = TextUtils.isEmpty(post.getTitle()) ? post.getDetail() : post.getTitle();
            row(posts, title, post.getUser_name() + "  " + post.getTime_dif(), details(post));
        }
        // offset counts the posts shown, so after two full pages it is 20, the offset of the third
        // request.
        offset += count;
        // A short page is the last one.
        if (count == PAGE) {
            // If the last page holds exactly 10 posts the row still appears; its click then
            // returns 0 posts, which removes it and adds none.
            moreRow = row(posts, "加载更多", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the row keeps a second tap from requesting the same offset again
                    // before the reply replaces the row.
                    if (!v.isEnabled()) {
                        return;
                    }
                    v.setEnabled(false);
                    presenter.loadPosts(offset);
                }
            });
        }
    }

    public View.OnClickListener details(ArticleResult.DataBean post) {
        Bundle extras = new Bundle();
        extras.putString("id", post.getId());
        extras.putString("label", post.getLabel());
        return opener(WorkDetailsActivity.class, extras);
    }

    public static class CirclePresenter extends RequestPresenter<WechatMomentsFragment> {

        public CirclePresenter(WechatMomentsFragment view) {
            super(view);
        }

        public void loadPosts(int offset) {
            HttpParams params = new HttpParams();
            params.put("label", LABEL_CIRCLE);
            params.put("offset", offset);
            params.put("num", PAGE);
            // A parsed reply goes to onPostsLoaded; a failure arrives in onFailure.
            post(EasteatConfig.TIEZI_LIST_LIST, params, ArticleResult.class, view::onPostsLoaded);
        }

        @Override
        protected void onFailure(String msg) {
            // Re-enabling the row lets the user retry the same offset after a failed next-page
            // request.
            if (view.moreRow != null) {
                view.moreRow.setEnabled(true);
            }
            view.showMessage(msg);
        }
    }
}

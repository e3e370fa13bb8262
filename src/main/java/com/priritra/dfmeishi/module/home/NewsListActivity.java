/*
 * Shows a news list under a banner header, loading pages through the presenter and opening detail
 * pages on taps. initView builds the header and the loading footer, attaches them to the list and
 * asks for the first page. The presenter answers with setAdvertViewPager for the banner and
 * setNewsListView for the rows. The page counter, the newses list and the isFirstLoading flag
 * carry over between responses: the first response fills a new adapter, and later ones append to
 * the same list and refresh it. More pages are requested by a scroll listener that removes itself
 * before each request and is put back only when a full page arrives.
 */
package com.priritra.dfmeishi.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.News;
import com.priritra.dfmeishi.bean.home.NewsAdvert;
import com.priritra.dfmeishi.bean.home.NewsBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.adapter.NewsAdvertPagerAdapter;
import com.priritra.dfmeishi.module.adapter.NewsListAdapter;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.mvp.home.INewsListPresenter;
import com.priritra.dfmeishi.mvp.home.INewsListView;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 资讯列表界面
 */
public class NewsListActivity extends FireflyMvpActivity<INewsListPresenter> implements INewsListView, View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView ivLeft;
    private TextView tvTitle;
    private ListView lvNews;

    private View viewHeader;
    private View viewFooter;
    private ViewPager vpBanner;

    Banner newa_banner;
    private LinearLayout layoutIndex;
    /**
     * Count of responses handled so far; loadNews multiplies it by pageNum to get the start
     * offset, and setNewsListView increments it.
     */
    private int page = 0;
    private int pageNum = EasteatConfig.PAGE_NUM_10;
    private int bannerNum = EasteatConfig.BANNER_NUM_6;
    private int currentItem = 0;

    /**
     * Set in onScroll to the count of items from the top through the last visible one, and to the
     * adapter's total count including header and footer; compared when the scroll state changes.
     */
    private int scrollCurrent = 0;
    private int scrollTotal = 0;


    /**
     * True until the first non-empty page arrives; decides whether setNewsListView builds the
     * adapter or only refreshes it.
     */
    private boolean isFirstLoading = true;

    private NewsListAdapter newsAdapter;
    private NewsAdvertPagerAdapter pageAdapter;

    /**
     * Backing list shared with NewsListAdapter, so appending here and then calling
     * notifyDataSetChanged shows the new rows.
     */
    private List<News> newses = new ArrayList<>();

    /**
     * Image URLs handed to the banner; the list is kept across calls and setAdvertViewPager
     * appends to it.
     */
    ArrayList<String> newslist = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initView();
    }

    private void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        // Header and footer are inflated without a parent because ListView attaches them itself;
        // the footer's visibility later serves as the more-pages-may-exist flag read by the scroll
        // listener.
        viewHeader = View.inflate(this, R.layout.activity_news_list_header, null);
        viewFooter = View.inflate(this, R.layout.footer_loading, null);

        newa_banner = (Banner) viewHeader.findViewById(R.id.newa_banner);
        lvNews = (ListView) findViewById(R.id.lv_news);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView left_rv = (TextView) findViewById(R.id.tv_left);
        left_rv.setText(R.string.home_backhome);
        left_rv.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) left_rv.getLayoutParams();
        // A negative left margin of 10dp, converted to pixels, pulls the back label toward the
        // back icon.
        lp.leftMargin = (DimensUtil.dip2px(this, -10));
        left_rv.setLayoutParams(lp);
        left_rv.setTextColor(getResources().getColor(R.color.colorRed));
        left_rv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.home_news);

        // The header takes list position 0, so every row position is offset by one; onItemClick
        // relies on that.
        lvNews.addHeaderView(viewHeader);
        lvNews.addFooterView(viewFooter);
        lvNews.setOnItemClickListener(this);
        loadNews();
    }

    private void loadNews() {
        // Start offset is page times pageNum, sent as strings; on the third response, for example,
        // page is 2 and start is 2 * pageNum.
        presenter.getNewsList("" + page * pageNum, "" + pageNum, "" + bannerNum);
    }

    @Override
    protected INewsListPresenter createPresenter() {
        return new NewsListPresenterImpl(this);
    }

    @Override
    public void setAdvertViewPager(List<NewsAdvert> newsAdvertList) {
        // Only the first advert is used: its image is added twice so the banner has two slides,
        // and its type and id are captured for the click handler.
        String cc = newsAdvertList.get(0).getImage();
        final String newsbannerid= newsAdvertList.get(0).getType_id();
        final String newsbannertype= newsAdvertList.get(0).getType();
        newslist.add(cc);
        newslist.add(cc);
        newa_banner.setImageLoader(new GlideImage());
        newa_banner.setImages(newslist);
        newa_banner.setDelayTime(4000);
        newa_banner.start();
        newa_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Whichever slide is tapped, the captured advert decides the target: type codes 2,
                // 4, 5 and 6 open the goods, case, recipe and news detail pages with the captured
                // id.
                if (newsbannertype.equals("0")) {

                } else if (newsbannertype.equals("1")) {

                } else if (newsbannertype.equals("2")) {
                    Intent intent1 = new Intent(NewsListActivity.this, GoodsDetailActivity.class);
                    intent1.putExtra("goodsId", newsbannerid);
                    startActivity(intent1);
                } else if (newsbannertype.equals("3")) {

                } else if (newsbannertype.equals("4")) {
                    Intent intent2 = new Intent(NewsListActivity.this, CaseDetailActivity.class);
                    intent2.putExtra("id", newsbannerid);
                    startActivity(intent2);
                } else if (newsbannertype.equals("5")) {
                    Intent intent3 = new Intent(NewsListActivity.this, CookMenuDetailAcitivity.class);
                    intent3.putExtra("id", newsbannerid);
                    startActivity(intent3);
                } else if (newsbannertype.equals("6")) {
                    Intent intent4 = new Intent(NewsListActivity.this, NewsDetActivity.class);
                    intent4.putExtra("id", newsbannerid);
                    startActivity(intent4);
                } else if (newsbannertype.equals("7")) {

                }
            }
        });
    }


    @Override
    public void setNewsListView(List<News> newsList) {
        // On the first response the old rows are dropped before appending, so a fresh start does
        // not show duplicates.
        if (isFirstLoading) {
            newses.clear();
        }
        newses.addAll(newsList);
        if (isFirstLoading) {
            if (newses.size() > 0) {
                viewFooter.setVisibility(View.VISIBLE);
                setNewsData();
                isFirstLoading = false;
                // A first page shorter than PAGE_NUM_10 means there is no more data, so the footer
                // that was just shown is hidden again; setNewsData also leaves the scroll listener
                // off in that case.
                if (newses.size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                }
            } else {
                viewFooter.setVisibility(View.GONE);
            }
        } else {
            if (newses.size() > 0) {
                newsAdapter.notifyDataSetChanged();
                // Later pages are judged by this response's size: fewer than 10 rows ends paging,
                // and otherwise the scroll listener that was removed before the request is
                // attached again.
                if (newsList.size() < 10) {
                    viewFooter.setVisibility(View.GONE);
                    lvNews.setOnScrollListener(null);
                } else {
                    lvNews.setOnScrollListener(getEventsOnScroll);
                }
            } else {
                viewFooter.setVisibility(View.GONE);
            }
        }
        // Incremented on every response, empty or not, so the next request starts one page
        // further.
        page++;
    }

    private void setNewsData() {
        // The adapter is built once over the shared list; as in setNewsListView, scroll paging is
        // enabled only if a full first page arrived.
        newsAdapter = new NewsListAdapter(this, newses);
        lvNews.setAdapter(newsAdapter);
        if (newses.size() < EasteatConfig.PAGE_NUM_10) {
            viewFooter.setVisibility(View.GONE);
            lvNews.setOnScrollListener(null);
        } else {
            lvNews.setOnScrollListener(getEventsOnScroll);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }


    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            boolean scrollEnd = false;
            // Equal counts mean the last item, the footer, is on screen; for example, a total of
            // 12 with first visible 7 and 5 visible gives 12 and 12.
            if (scrollCurrent == scrollTotal) {
                scrollEnd = true;
            }

            boolean footVisibily = false;
            if (viewFooter.getVisibility() == View.VISIBLE) {
                footVisibily = true;
            } else {
                footVisibily = false;
            }

            // Loading only while the footer shows stops requests after the last page; removing the
            // listener first prevents repeat requests until the response puts it back.
            if (scrollEnd && footVisibily) {
                lvNews.setOnScrollListener(null);
                loadNews();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // android header has 1

        if (position >= 1 && position <= newses.size()) {
            News news = newses.get(position - 1);
            // The news detail text is copied into both the content and the description of the bean
            // passed to the detail page.
            NewsBean bean = new NewsBean();
            bean.setId(news.getId());
            bean.setPicUrl(news.getImage());
            bean.setTitle(news.getTitle());
            bean.setContent(news.getDetail());
            bean.setDes(news.getDetail());
            bean.setTime(news.getCreate_time());
            EasteatRouter.routeToNewsDetailPage(this, bean);
        }
    }
}

/*
 * Shows one of three lists of the user's saved items, picked by the tag argument ("新闻", "帖子" or
 * "商家"), inside a flipper whose children are a first-load page (0), the empty page (1) and the
 * swipe list (2). onCreate reads the tag, onCreateView builds the list and only the adapter for
 * that tag, and onActivityCreated asks the presenter for the first page at offset 0. The presenter
 * answers through setNewsList, setTieziList or setMerchantList, which append or replace rows.
 * Scrolling to the footer loads the next ten rows, and a swipe-menu cancel reloads from offset 0
 * through the matching cancelCollection callback. The start and isRefresh fields are shared by all
 * these paths.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.collection.CancelCollection;
import com.priritra.dfmeishi.bean.mine.collection.CollectionMerchantBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionNewsBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionTieziBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CardDetailActivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.adapter.CollectionMerchantAdapter;
import com.priritra.dfmeishi.module.adapter.CollectionNewsFragmentAdapter;
import com.priritra.dfmeishi.module.adapter.TieziActivityAdapter;
import com.priritra.dfmeishi.mvp.mine.ICollectionNewsPresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionNewsView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.util.ArrayList;
import java.util.List;

public class CollectionNewsFragment extends FireflyMvpFragment<ICollectionNewsPresenter> implements ICollectionNewsView {
    /**
     * Swipe list holding the data rows plus the loading footer added in initViews.
     */
    private SwipeMenuListView list;
    /**
     * Loading footer whose visibility also tells the scroll listener whether more pages may exist:
     * it is hidden when a page comes back short and shown again when a cancel reloads.
     */
    private View viewFooter;
    /**
     * Row lists backing the three adapters; all three are created in initViews, but only the one
     * matching tag is ever filled, because each setter returns early for other tags.
     */
    private List<CollectionNewsBean.DataBean> newsData;
    private List<CollectionMerchantBean.DataBean> merchantData;
    private List<CollectionTieziBean.DataBean> tieziData;
    private CollectionNewsFragmentAdapter newsAdapter;
    private CollectionMerchantAdapter merchantAdapter;
    private TieziActivityAdapter tieziAdapter;
    /**
     * Category key from the arguments; every branch compares it with the three literal values, so
     * it must be non-null and one of them for any list to load.
     */
    private String tag;
    /**
     * Flipper used as the page state: 0 while the first request runs, 1 for the empty or offline
     * page, 2 for the list.
     */
    private ViewFlipper wendaPage;
    @Override
    protected ICollectionNewsPresenter createPresenter() {
        // The presenter keeps this context to read the saved token and user id.
        return new CollectionNewsPresenterImpl(getSelfContext());
    }

    /**
     * Row offset of the next page sent to the presenter; it grows by 10 per page and goes back to
     * 0 when a cancel reloads.
     */
    private int start = 0;
    /**
     * True when the next reply must replace the rows, false when it must be appended; it starts
     * true for the first load.
     */
    private boolean isRefresh = true;
    /**
     * Asks for the next page and marks the reply as an append: after the first page start goes
     * from 0 to 10, then 20, and so on.
     */
    private void fresh() {
        isRefresh = false;
        start +=10;
        if (tag.equals("新闻")) {
            presenter.getCollectionNewsList(start);
        }else if (tag.equals("帖子")){
            presenter.getCollectionTieziList(start);
        }else if (tag.equals("商家")){
            presenter.getCollectionMerchantList(start);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance so this bundle and its tag exist.
        Bundle bundle = getArguments();
        tag = bundle.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_case,null);
        initViews(view);
        return view;
    }

    /**
     * Stores the tag in the arguments bundle, so it survives recreation and is read back in
     * onCreate.
     */
    public static CollectionNewsFragment newInstance(String s) {
        CollectionNewsFragment fagment = new CollectionNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag",s);
        fagment.setArguments(bundle);
        return fagment;
    }
    @Override
    public void setTieziList(CollectionTieziBean tieziBean) {
        // The dialog is closed on every reply, even when the tag does not match and the rows are
        // left alone.
        ProgressDialogUtil.cancelDialog();
        if (tag.equals("帖子")) {
            if (tieziBean != null) {
                // The empty page is shown if this page is empty and it either replaces the list or
                // no rows are shown yet. An empty later page keeps the existing rows.
                if (tieziBean.getData().size() == 0 && (isRefresh || tieziData.size() == 0)) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    wendaPage.setDisplayedChild(2);
                    if (isRefresh) {
                        tieziData.clear();
                    }
                    tieziData.addAll(tieziBean.getData());
                    tieziAdapter.notifyDataSetChanged();
                    // A page shorter than PAGE_NUM_10 is taken as the last one, so the footer is
                    // hidden and scroll loading stops. A full page re-arms the listener that the
                    // scroll handler removed before calling fresh.
                    if (tieziBean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                        viewFooter.setVisibility(View.GONE);
                        list.setOnScrollListener(null);
                    } else {
                        list.setOnScrollListener(getEventsOnScroll);
                    }
                }
            } else {
                // A null bean shows the empty page without touching the rows.
                wendaPage.setDisplayedChild(1);
            }
        }
    }
    @Override
    public void setMerchantList(CollectionMerchantBean merchantBean) {
        ProgressDialogUtil.cancelDialog();
        if (tag.equals("商家")) {
            if (merchantBean != null) {
                // Unlike setTieziList, this shows the empty page only when both the new page and
                // the current rows are empty. With rows present the else branch runs, and on a
                // refresh it clears them before appending the new page.
                if (merchantBean.getData().size() == 0 && merchantData.size() == 0) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    wendaPage.setDisplayedChild(2);
                    if (isRefresh) {
                        merchantData.clear();
                    }
                    merchantData.addAll(merchantBean.getData());
                    merchantAdapter.notifyDataSetChanged();
                    if (merchantBean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                        viewFooter.setVisibility(View.GONE);
                        list.setOnScrollListener(null);
                    } else {
                        list.setOnScrollListener(getEventsOnScroll);
                    }
                }
            } else {
                wendaPage.setDisplayedChild(1);
            }
        }
    }   @Override
    public void setNewsList(CollectionNewsBean newsBean) {
        ProgressDialogUtil.cancelDialog();
        if (tag.equals("新闻")){
            if (newsBean!=null){
                // Same rule as setMerchantList: the empty page appears only when the reply and the
                // current rows are both empty.
                if (newsBean.getData().size()==0&&newsData.size()==0){
                    wendaPage.setDisplayedChild(1);
                }else {
                    wendaPage.setDisplayedChild(2);
                    if (isRefresh){
                        newsData.clear();
                    }
                    newsData.addAll(newsBean.getData());
                    newsAdapter.notifyDataSetChanged();
                    if (newsBean.getData().size()<EasteatConfig.PAGE_NUM_10){
                        viewFooter.setVisibility(View.GONE);
                        list.setOnScrollListener(null);
                    }else {
                        list.setOnScrollListener(getEventsOnScroll);
                    }
                }
            }else {
          wendaPage.setDisplayedChild(1);
            }
        }
    }
    @Override
    public void cancelCollectionNew(CancelCollection bean) {
        // Only a reply whose message is exactly "success" reloads, and the tag check limits the
        // reload to the news tab.
        if (bean!=null&&bean.getMsg().equals("success")){
        if (tag.equals("新闻")){
            // Reloading from offset 0 with isRefresh set replaces the rows. The footer is shown
            // again so scroll paging can resume if the new first page is full.
            start=0;
            isRefresh = true;
            viewFooter.setVisibility(View.VISIBLE);
            ProgressDialogUtil.showDialog(getSelfContext());
            presenter.getCollectionNewsList(start);
        }}
    }
    @Override
    public void cancelCollectionMerchant(CancelCollection bean) {
        if (bean!=null&&bean.getMsg().equals("success")){
            if (tag.equals("商家")){
            start=0;
            isRefresh = true;
            viewFooter.setVisibility(View.VISIBLE);
            ProgressDialogUtil.showDialog(getSelfContext());
            presenter.getCollectionMerchantList(start);
        }}
    }

    @Override
    public void cancelCollectionTiezi(CancelCollection bean) {
        if (bean!=null&&bean.getMsg().equals("success")){
            if (tag.equals("帖子")){
            start=0;
            isRefresh = true;
            viewFooter.setVisibility(View.VISIBLE);
            ProgressDialogUtil.showDialog(getSelfContext());
            presenter.getCollectionTieziList(start);
        }}
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child 0 stays up until the first reply arrives; without a network the empty page is
        // shown and no request is sent.
        wendaPage.setDisplayedChild(0);
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        }else {
            if (tag.equals("新闻")) {
                presenter.getCollectionNewsList(start);
            }else if (tag.equals("帖子")){
                presenter.getCollectionTieziList(start);
            }else if (tag.equals("商家")){
                presenter.getCollectionMerchantList(start);
            }
        }
    }

    private void initViews(View view) {
        newsData = new ArrayList<>();
        merchantData = new ArrayList<>();
        tieziData = new ArrayList<>();
        viewFooter = View.inflate(getSelfContext(), R.layout.footer_loading, null);//底部加载条
        DefaultEmptyPage mWgtDefaultEmptyPage = (DefaultEmptyPage)
                ViewUtil.findById(view, R.id.default_empty);
        mWgtDefaultEmptyPage.setDescribe("暂无数据");
        wendaPage = (ViewFlipper) ViewUtil.findById(view, R.id.wenda_page);
        list = (SwipeMenuListView) ViewUtil.findById(view, R.id.list_fragment_collection_case);
        // The footer sits after the data rows, so its position equals the row count.
        list.addFooterView(viewFooter);
        // Each row gets a single red swipe action with a two-line title, so onMenuItemClick can
        // ignore the index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getSelfContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // set item width
                deleteItem.setWidth(260);
                // set item title
                deleteItem.setTitle("取消\n收藏");
                // set item title color and font size
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // Only the adapter for the current tag is created; the other two fields stay null and are
        // used only by setters that check tag first.
        if (tag.equals("新闻")) {
            newsAdapter = new CollectionNewsFragmentAdapter(getSelfContext(),newsData);
            list.setAdapter(newsAdapter);
        }else if (tag.equals("帖子")){
            tieziAdapter = new TieziActivityAdapter(getSelfContext(), tieziData);
            list.setAdapter(tieziAdapter);
        }else if (tag.equals("商家")){
            merchantAdapter = new CollectionMerchantAdapter(getSelfContext(), merchantData);
            list.setAdapter(merchantAdapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer's position equals the row count, so this return keeps the
                // get(position) calls below inside the list.
                if (view == viewFooter) {
                    return;
                }
                if (tag.equals("新闻")) {
                    Intent intent = new Intent(getSelfContext(), NewsDetActivity.class);
                    // Positions map straight to the row lists because the list has no header
                    // views.
                    intent.putExtra("id", newsData.get(position).getId());
                    startActivity(intent);
                }else if (tag.equals("帖子")){
                    CardDetailActivity.launch(getSelfContext(), tieziData.get(position).getId(),
                            tieziData.get(position).getLabel());
                }else if (tag.equals("商家")){
                    EasteatRouter.routeToMerchantDetailActivity(getSelfContext(), merchantData.get(position).getId());
                }

            }
        });

        // set creator
        list.setMenuCreator(creator);
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The label tells the presenter what kind of item is cancelled: 4 for 新闻, 5 for
                // 帖子, 6 for 商家. The reply comes back through the matching cancelCollection method.
                if (tag.equals("新闻")) {
                    presenter.cancelCollection(newsData.get(position).getId(),"4");
            }else if (tag.equals("帖子")){
                    presenter.cancelCollection(tieziData.get(position).getId(),"5");
                }else if (tag.equals("商家")){
                    presenter.cancelCollection(merchantData.get(position).getId(),"6");
                }
                return false;
            }
        });
    }
    /**
     * Loads the next page once the list comes to rest with its last item, the footer, in view. For
     * example, if the first visible item is 5 and 6 items are visible, 11 of 11 items are reached.
     * When the list goes idle, the two counts are equal and the footer is visible, the listener
     * removes itself so a second stop cannot ask for the same page, and a setter re-adds it when a
     * full page arrives.
     */
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean isLast = (scrollCurrent == scrollTotal);
            // True while the footer is shown, which stops once a short page has arrived.
            boolean noScroll = viewFooter.getVisibility() == View.VISIBLE;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && isLast && noScroll) {
                list.setOnScrollListener(null);
                fresh();
            }

        }

        private int scrollCurrent = 0;
        private int scrollTotal = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Counts the items reached so far; it equals totalItemCount only when the last item,
            // the footer, is on screen.
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }

    };


}

/*
 * Shows one favourites list, either cases or cookbook entries as chosen by the "tag" argument,
 * with paging and swipe-to-uncollect. onCreate reads the tag, onCreateView builds the list, the
 * footer and the adapter for that tag, and onActivityCreated sends the first request through the
 * presenter when the network is up. Presenter callbacks fill the list and re-arm the scroll
 * listener, which loads the next page when the user stops at the bottom. Swiping an item and
 * tapping its menu cancels that favourite, and a successful cancel reloads from the first page.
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
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaipuBean;
import com.priritra.dfmeishi.bean.mine.collection.CollectionCaseBean;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.adapter.CollectionCaipuFragmentAdapter;
import com.priritra.dfmeishi.module.adapter.CollectionCaseFragmentAdapter;
import com.priritra.dfmeishi.mvp.mine.ICollectionCasePresenter;
import com.priritra.dfmeishi.mvp.mine.ICollectionCaseView;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.util.ArrayList;
import java.util.List;

public class CollectionCaseFragment extends FireflyMvpFragment<ICollectionCasePresenter> implements ICollectionCaseView{

    private SwipeMenuListView list;
    private CollectionCaseFragmentAdapter caseAdapter;
    private List<CollectionCaseBean.DataBean> caseData;
    private String tag;
    /**
     * Offset of the next page, sent as "start"; it advances by 10 per page, matching the 10 rows
     * the presenter asks for.
     */
    private int start = 0;
    /**
     * True when the next result should replace the list (first load, or reload after a cancel);
     * false once paging has begun, so results are appended.
     */
    private boolean isRefresh = true;

    private View viewFooter;// 底部加载
    private ViewFlipper wendaPage;
    private CollectionCaipuFragmentAdapter caipuAdapter;
    private List<CollectionCaipuBean.DataBean> caipuData;

    @Override
    protected ICollectionCasePresenter createPresenter() {
        return new CollectionCasePresenterImpl(getSelfContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        tag = getArguments().getString("tag");
    }


    private void fresh() {
        // Called by the scroll listener: marks the next result as an append and moves the offset
        // one page on, e.g. from 0 to 10 for the second page. A tag other than the two known
        // values sends nothing.
        isRefresh = false;
        start += 10;
        if (tag.equals("案例")){
            presenter.getCaseList(start);
        }else if (tag.equals("菜谱")){
            presenter.getCaipuList(start);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case, null);

        initViews(view);

        return view;
    }

    public static CollectionCaseFragment newInstance(String tag) {

        CollectionCaseFragment fragment = new CollectionCaseFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child 0 stays shown until a result arrives, child 1 is shown for no network or no data,
        // and child 2 holds the list.
        wendaPage.setDisplayedChild(0);

        if (tag.equals("案例")){
            // Offline, no request is made and the fragment stays on child 1; nothing here retries
            // later.
            if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                wendaPage.setDisplayedChild(1);
            } else {
                presenter.getCaseList(start);
            }
        }else if (tag.equals("菜谱")){
            if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
                Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
                wendaPage.setDisplayedChild(1);
            } else {
                presenter.getCaipuList(start);
            }
        }

    }

    /*
    案例列表接口回调
     */
    @Override
    public void setCaseList(CollectionCaseBean bean) {

        // Closes the dialog that cancelCollectionCase opens before it reloads.
        ProgressDialogUtil.cancelDialog();
        // This callback can reach a fragment showing cookbook items, so the tag check keeps it
        // from touching the other list.
        if (tag.equals("案例")){
            // An empty first page shows the empty child, while an empty later page keeps the list
            // and just ends paging below. A null bean shows the empty child even after earlier
            // pages have loaded.
            if (bean != null && (!isRefresh || bean.getData().size() > 0)){
                wendaPage.setDisplayedChild(2);

                if (isRefresh) {
                    // A reload after a cancel replaces the whole list, so the removed entry
                    // disappears and the offset restarts at 0.
                    caseData.clear();
                }

                caseData.addAll(bean.getData());
                caseAdapter.notifyDataSetChanged();

                // A page shorter than EasteatConfig.PAGE_NUM_10 marks the end: the footer is
                // hidden and the listener removed, so no further page is requested. A full page
                // re-attaches the listener that the last load detached.
                if (bean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                    list.setOnScrollListener(null);
                } else {
                    list.setOnScrollListener(getEventsOnScroll);
                }
            }else {
                wendaPage.setDisplayedChild(1);
            }
        }
    }

    /*
    菜谱列表接口回调
     */
    @Override
    public void setCaipuList(CollectionCaipuBean bean) {
        ProgressDialogUtil.cancelDialog();
        if (tag.equals("菜谱")){
            // Same rules as setCaseList, applied to the cookbook list and its adapter.
            if (bean != null && (!isRefresh || bean.getData().size() > 0)){
                wendaPage.setDisplayedChild(2);

                if (isRefresh) {
                    caipuData.clear();
                }

                caipuData.addAll(bean.getData());
                caipuAdapter.notifyDataSetChanged();

                if (bean.getData().size() < EasteatConfig.PAGE_NUM_10) {
                    viewFooter.setVisibility(View.GONE);
                    list.setOnScrollListener(null);
                } else {
                    list.setOnScrollListener(getEventsOnScroll);
                }
            }else {
                wendaPage.setDisplayedChild(1);
            }
        }
    }

    /*
    取消收藏案例接口回调
     */
    @Override
    public void cancelCollectionCase(CancelCollection collection) {
        if (tag.equals("案例")){
            // Only a message containing "success" triggers the reload; any other reply leaves the
            // list unchanged, with the entry still shown.
            if (collection.getMsg().contains("success")){
                start = 0;
                isRefresh = true;
                // The footer is shown again because the scroll listener loads more only while it
                // is visible, and the last short page may have hidden it.
                viewFooter.setVisibility(View.VISIBLE);
                ProgressDialogUtil.showDialog(getSelfContext());
                presenter.getCaseList(start);
            }
        }
    }

    /*
    取消收藏菜谱接口回调
     */
    @Override
    public void cancelCollectionCaipu(CancelCollection collection) {
        if (tag.equals("菜谱")){
            if (collection.getMsg().contains("success")){
                start = 0;
                isRefresh = true;
                viewFooter.setVisibility(View.VISIBLE);
                ProgressDialogUtil.showDialog(getSelfContext());
                presenter.getCaipuList(start);
            }
        }
    }


    private void initViews(View view) {

        caseData = new ArrayList<>();
        caipuData = new ArrayList<>();
        viewFooter = View.inflate(getSelfContext(), R.layout.footer_loading, null);// 底部加载
        ((DefaultEmptyPage) ViewUtil.findById(view, R.id.default_empty)).setDescribe("暂无数据");
        wendaPage = (ViewFlipper) ViewUtil.findById(view, R.id.wenda_page);
        list = (SwipeMenuListView) ViewUtil.findById(view, R.id.list_fragment_collection_case);
        // Added before setAdapter, as ListView requires for footers on older platform versions;
        // passing false for isSelectable keeps taps on it from counting as item clicks.
        list.addFooterView(viewFooter, null, false);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getSelfContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                deleteItem.setWidth(260);
                deleteItem.setTitle("取消\n收藏");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // The menu has one item only, so the index in the menu click listener is never
                // checked.
                menu.addMenuItem(deleteItem);
            }
        };

        list.setMenuCreator(creator);

        // Only the adapter and list for this tag get filled; the other stays unused, which is why
        // every later access repeats the same tag check.
        if (tag.equals("案例")) {
            caseAdapter = new CollectionCaseFragmentAdapter(getSelfContext(), caseData);
            list.setAdapter(caseAdapter);
        }else if (tag.equals("菜谱")){
            caipuAdapter = new CollectionCaipuFragmentAdapter(getSelfContext(), caipuData);
            list.setAdapter(caipuAdapter);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tag.equals("案例")){
                    Intent intent = new Intent(getSelfContext(), CaseDetailActivity.class);
                    // position indexes the data list directly; the footer sits after the last row
                    // and is not selectable, so it never shifts positions.
                    intent.putExtra("id",caseData.get(position).getId());
                    startActivity(intent);
                }else if (tag.equals("菜谱")){

                    Intent intent = new Intent(getSelfContext(), CookMenuDetailAcitivity.class);
                    intent.putExtra("id",caipuData.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {

                if (tag.equals("案例")){
                    // Label "2" goes with cases and "3" with cookbook entries; the presenter
                    // chooses the reply callback from this label.
                    presenter.cancelCollection(caseData.get(position).getId(),"2");
                }else if (tag.equals("菜谱")){
                    presenter.cancelCollection(caipuData.get(position).getId(),"3");
                }

                // Returning false lets the swipe menu close after the tap.
                return false;
            }
        });

    }

    // 加载监听、上啦加载
    private AbsListView.OnScrollListener getEventsOnScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // scrollCurrent and scrollTotal come from onScroll, and the total includes the footer
            // row. For example, 10 rows plus the footer give 11, and the bottom is reached when
            // first visible 3 plus 8 visible equals 11.
            boolean isScrollToBottom = scrollCurrent == scrollTotal;
            // True while the footer is visible, that is, while more pages may exist.
            boolean notScrolling = viewFooter.getVisibility() == View.VISIBLE;

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && isScrollToBottom
                    && notScrolling) {
                // Detached before requesting so repeated idle events at the bottom cannot send the
                // same page twice; setCaseList or setCaipuList re-attaches it.
                list.setOnScrollListener(null);
                fresh();
            }
        }

        private int scrollCurrent = 0;
        private int scrollTotal = 0;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            scrollCurrent = firstVisibleItem + visibleItemCount;
            scrollTotal = totalItemCount;
        }
    };

}

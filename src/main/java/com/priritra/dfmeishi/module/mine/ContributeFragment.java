/*
 * Shows one of two paged lists of the user's contributions, chosen by the "tag" argument: "案例"
 * rows go through ContributeCaseRecyclerAdapter and "菜谱" rows through
 * ContributeCaipuRecyclerAdapter. onActivityCreated sends the first request through the presenter,
 * and reaching the bottom of the list calls onLoadMore for a larger one. Replies come back into
 * setContributeCaseList or setContributeCaipuList, which fill the matching list and switch the
 * ViewFlipper. The fragment must be built with newInstance so that the tag is present.
 */
package com.priritra.dfmeishi.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.ContributeCaipuBean;
import com.priritra.dfmeishi.bean.mine.ContributeCaseBean;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.adapter.ContributeCaipuRecyclerAdapter;
import com.priritra.dfmeishi.module.adapter.ContributeCaseRecyclerAdapter;
import com.priritra.dfmeishi.mvp.mine.IContributeFragmentPresenter;
import com.priritra.dfmeishi.mvp.mine.IContributeFragmentView;
import com.priritra.dfmeishi.utils.ListUtil;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.util.ArrayList;
import java.util.List;

public class ContributeFragment extends FireflyMvpFragment<IContributeFragmentPresenter> implements IContributeFragmentView {

    private String tag;
    private ViewFlipper wendaPage;
    private RecyclerView listView;
    private List<ContributeCaseBean.DataBean> caseList;
    private List<ContributeCaipuBean.DataBean> caipuList;
    private ContributeCaseRecyclerAdapter caseAdapter;
    private ContributeCaipuRecyclerAdapter caipuAdapter;
    /**
     * Row count sent as "num" in each request. It starts at 10 and grows by 10 per load-more, so
     * requests ask for 10, 20, 30 and so on.
     */
    private int start = 10;
    /**
     * Both flags start set for a first load. onLoadMore sets isLoadMore true and isRefresh false,
     * and nothing in this class sets them back, so every reply after the first bottom-load takes
     * the load-more branch.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = true;
    /**
     * Set when a bottom-load request is sent and cleared when the matching setter runs, so
     * repeated scroll-state callbacks at the bottom do not send overlapping requests.
     */
    boolean loading = false;
    int lastVisibleItem;
    int page = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built by newInstance; the tag is
        // read here because every later step branches on it.
        Bundle args = getArguments();
        tag = args.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribute_fragment, container, false);
        listView = ViewUtil.findById(view, R.id.list_fragment_contribute);
        DefaultEmptyPage defaultEmptyPage = ViewUtil.findById(view, R.id.default_empty);
        defaultEmptyPage.setDescribe("暂无数据");
        wendaPage = ViewUtil.findById(view, R.id.wenda_page);
        listView.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ListUtil.isSlideToBottom(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, which
                // means the last row is in view.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    onLoadMore();
                    Log.d("huadongdaodi", "滑动到了底部");
                }
            }
        });
        // Only the list for this tab's tag is created. The other list stays null and is never
        // touched, because each setter returns early unless the tag matches.
        if (tag.equals("菜谱")) {
            caipuList = new ArrayList<>();
        } else if (tag.equals("案例")) {
            caseList = new ArrayList<>();
        }
        return view;
    }

    public void onLoadMore() {
        isLoadMore = true;
        isRefresh = false;
        // The increment happens before the request, so the first load-more asks for 20 rows rather
        // than repeating the initial 10.
        start += 10;
        if (tag.equals("案例")) {
            presenter.getContributeCaseList(start);
        } else if (tag.equals("菜谱")) {
            presenter.getCOntributeCaipuList(start);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Child 0 is shown until the network check or a reply switches it. Child 1 is shown when
        // there is no connection or no rows, and child 2 once rows exist.
        wendaPage.setDisplayedChild(0);
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            if (tag.equals("案例")) {
                presenter.getContributeCaseList(start);
            } else if (tag.equals("菜谱")) {
                presenter.getCOntributeCaipuList(start);
            }
        }
    }

    @Override
    protected IContributeFragmentPresenter createPresenter() {
        return new ContributeFragmentPresenterImpl(getSelfContext());
    }

    @Override
    public void setContributeCaseList(ContributeCaseBean contributeCaseBean) {
        // A reply is ignored unless this fragment shows the "案例" list, and loading is cleared only
        // on that path.
        if (tag.equals("案例")) {
            loading = false;
            if (contributeCaseBean != null) {
                // The adapter is created on the first non-null reply, not in onCreateView, and it
                // receives caseList itself.
                if (caseAdapter == null) {
                    caseAdapter = new ContributeCaseRecyclerAdapter(getSelfContext(), caseList);
                    listView.setAdapter(caseAdapter);
                }
                // The empty page is used only when the reply has no rows and nothing has been
                // shown yet.
                if (contributeCaseBean.getData().size() == 0 && caseList.size() == 0) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    wendaPage.setDisplayedChild(2);
                    // Load-more and refresh both replace caseList, since each response holds the
                    // whole leading range. Load-more hands addData only the rows past those shown.
                    if (isLoadMore) {
                        // Example: 10 rows are shown and the reply for num=20 holds 20, so
                        // caseList is refilled with all 20 and subList(10, 20) passes the 10 new
                        // rows. If the reply holds only 8, Math.min gives 8 and an empty range is
                        // passed.
                        int shown = caseList.size();
                        caseList.clear();
                        caseList.addAll(contributeCaseBean.getData());
                        caseAdapter.addData(caseList.subList(Math.min(shown, caseList.size()), caseList.size()));
                    } else if (isRefresh) {
                        caseList.clear();
                        caseList.addAll(contributeCaseBean.getData());
                        caseAdapter.addData(caseList);
                    }
                }

            } else {
                wendaPage.setDisplayedChild(1);
            }
        }

    }

    @Override
    public void setContributeCaipuList(ContributeCaipuBean contributeBean) {
        // Same flow as setContributeCaseList, for the "菜谱" tab. Its adapter is built without a
        // list and gets rows only through addData.
        if (tag.equals("菜谱")) {
            loading = false;
            if (contributeBean != null) {
                if (caipuAdapter == null) {
                    caipuAdapter = new ContributeCaipuRecyclerAdapter(getSelfContext());
                    listView.setAdapter(caipuAdapter);
                }
                if (contributeBean.getData().size() == 0 && caipuList.size() == 0) {
                    wendaPage.setDisplayedChild(1);
                } else {
                    wendaPage.setDisplayedChild(2);
                    Log.e("XXX", "" + contributeBean.getData().size());
                    if (isLoadMore) {
                        int shown = caipuList.size();
                        caipuList.clear();
                        caipuList.addAll(contributeBean.getData());
                        caipuAdapter.addData(caipuList.subList(Math.min(shown, caipuList.size()), caipuList.size()));
                    } else if (isRefresh) {
                        caipuList.clear();
                        caipuList.addAll(contributeBean.getData());
                        caipuAdapter.addData(caipuList);
                    }
                }
            } else {
                wendaPage.setDisplayedChild(1);
            }
        }
    }

    /**
     * Stores the tag under the key that onCreate reads. The tag must be "菜谱" or "案例" for any
     * request or list to be set up.
     */
    public static ContributeFragment newInstance(String tag) {
        ContributeFragment fragment = new ContributeFragment();
        Bundle data = new Bundle();
        data.putString("tag", tag);
        fragment.setArguments(data);
        return fragment;
    }
}

/*
 * Shows paged history records as cards, each rendering its HTML body in an embedded WebView.
 * initView wires pull-to-refresh and near-bottom scrolling to loadHistory, which asks the
 * presenter for 10 items at the current offset. onHistoryLoaded and onHistoryError take the reply,
 * replace or extend the list, and update the footer. The loading, hasMore and offset fields are
 * shared by all these paths and gate further requests. Each card keeps a HistoryCardState: once
 * its page loads, renderContent injects and measures the body and decides whether an expand toggle
 * shows, and animateCardHeight moves the body frame between collapsed and full height.
 */
package com.priritra.dfmeishi.ui.inspiration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.InspirationHistoryBean;

import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.AiHistoryPresenter;
import com.priritra.dfmeishi.mvp.view.AiHistoryView;
import com.priritra.dfmeishi.ui.fragment.ShoppingMallFragment;

import java.util.List;

import org.json.JSONObject;

public class AiHistoryActivity extends BaseActivity<AiHistoryPresenter> implements AiHistoryView {

    public TextView totalText;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public LinearLayout listLayout;
    public LinearLayout footerLayout;
    public ProgressBar loadMoreProgress;
    public TextView loadMoreText;
    public TextView loadMoreEndText;

    /**
     * Set true when loadHistory starts a request and cleared only in onHistoryLoaded or
     * onHistoryError; while it is true, further loadHistory calls return at once, so scroll events
     * cannot stack requests.
     */
    public boolean loading = false;
    /**
     * Whether the server reported further pages; scroll paging and the retry footer fire only
     * while it is true, and pull-to-refresh sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Count of list entries already received, sent as the page offset; zeroed when a non-loadMore
     * load starts and raised by each page's size, e.g. pages of 10 and 7 items leave it at 17.
     */
    public int offset = 0;
    // 正文收起态高度(dp),约3行正文
    private static final int CARD_COLLAPSED_DP = 74;


    /**
     * Binds the layout's views and wires two triggers: pull-to-refresh reloads from the first
     * page, and scrolling near the bottom requests the next one.
     */
    @Override
    public void initView() {
        setTranslucentStatus(true);
        totalText = findViewById(R.id.tvAiHistoryTotal);
        emptyLayout = findViewById(R.id.layoutAiHistoryEmpty);
        refreshLayout = findViewById(R.id.swAiHistory);
        scrollView = findViewById(R.id.nestedScrollView);
        listLayout = findViewById(R.id.layoutAiHistoryList);
        footerLayout = findViewById(R.id.layoutAiHistoryFooter);
        loadMoreProgress = findViewById(R.id.progressLoadMore);
        loadMoreText = findViewById(R.id.tvLoadMore);
        loadMoreEndText = findViewById(R.id.tvLoadMoreEnd);

        refreshLayout.setColorSchemeResources(R.color.accent_purple);


        refreshLayout.setOnRefreshListener(() -> {
            // hasMore is reset because an earlier end-of-list reply set it false; the footer is
            // hidden so the end marker does not sit under the reloaded list.
            hasMore = true;
            hideFooter();
            loadHistory(false);
        });

        // 滚动到距底部不足300px时加载下一页
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll view's single child holds all content, so its measured height minus the
            // viewport height minus scrollY is the distance left, e.g. 2400 - 1800 - 350 = 250,
            // which is below 300 and requests the next page.
            View child = v.getChildAt(0);
            if (child == null) {
                return;
            }
            int diff = child.getMeasuredHeight() - v.getHeight() - scrollY;
            if (diff < 300 && !loading && hasMore) {
                loadHistory(true);
            }
        });
    }

    @Override
    public void getNewsData() {
        // The first load is a first-page request.
        loadHistory(false);
    }

    /**
     * Starts one page request; a non-loadMore call restarts at offset 0, while a loadMore call
     * keeps the offset and shows the footer spinner.
     */
    public final void loadHistory(boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;

        // Computed before offset is reset, so the blocking loader shows only when the list was
        // already at offset 0; a refresh of a populated list relies on the swipe indicator
        // instead.
        boolean showBlockingLoading = !loadMore && offset == 0;
        if (!loadMore) {
            offset = 0;
        } else {
            showLoadingMore();
        }
        if (showBlockingLoading) {
            showLoading();
        }

        // 每页10条,从当前偏移量开始
        presenter.requestHistory(10, offset);
    }

    @Override
    public void onHistoryLoaded(InspirationHistoryBean response) {
        loading = false;
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        List<InspirationHistoryBean.DataBean.ListBean> items = null;
        int total = 0;
        boolean currentHasMore = false;
        // A reply counts as success only with code 1 and non-null data; anything else is handled
        // like an empty page with total 0.
        if (response != null && response.getCode() == 1 && response.getData() != null) {
            items = response.getData().getList();
            total = response.getData().getTotal();
            currentHasMore = response.getData().isHas_more();
        }

        if (totalText != null) {
            totalText.setText(total > 0 ? "共 " + total + " 条记录" : "暂无记录");
        }

        // offset is zeroed for a non-loadMore request and grows only after a page is added, so
        // offset 0 here marks the reply to a first-page request.
        boolean firstPage = offset == 0;
        if (items == null || items.isEmpty()) {
            if (firstPage) {
                // Removing views does not destroy a WebView, so each existing card's WebView is
                // destroyed before the cards are cleared.
                destroyWebViews(listLayout);
                listLayout.removeAllViews();
                emptyLayout.setVisibility(View.VISIBLE);
                hideFooter();
                hasMore = false;
            } else {
                // An empty later page ends paging and leaves the cards already shown in place.
                hasMore = false;
                showLoadMoreEnd();
            }
            return;
        }

        emptyLayout.setVisibility(View.GONE);
        if (firstPage) {
            destroyWebViews(listLayout);
            listLayout.removeAllViews();
            for (InspirationHistoryBean.DataBean.ListBean item : items) {
                if (item == null) {
                    continue;
                }
                listLayout.addView(buildHistoryCard(item));
            }
            // A replaced list is shown from the top.
            scrollView.scrollTo(0, 0);
        } else {
            for (InspirationHistoryBean.DataBean.ListBean item : items) {
                if (item == null) {
                    continue;
                }
                listLayout.addView(buildHistoryCard(item));
            }
            // Hides the loading footer that showLoadingMore put up for this page.
            hideFooter();
        }
        // offset advances by the raw list size, nulls included, e.g. 10 entries with one null add
        // 9 cards but move offset by 10.
        offset += items.size();
        hasMore = currentHasMore;
        if (!hasMore) {
            showLoadMoreEnd();
        }
    }

    @Override
    public void onHistoryError(String message) {
        loading = false;
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (offset == 0 && listLayout.getChildCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            hideFooter();
            Toast.makeText(this, "加载失败：" + message, Toast.LENGTH_SHORT).show();
        } else {
            showLoadMoreError(message);
        }
    }

    /**
     * Builds one card: a bold title of at most two lines, an optional HTML body in a WebView
     * clipped by a fixed-height frame, and a footer with the date and an expand toggle. The
     * HistoryCardState created here is shared by the WebView client, renderContent and the toggle
     * listener.
     */
    public final LinearLayout buildHistoryCard(InspirationHistoryBean.DataBean.ListBean item) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_ask_history_card);
        card.setPadding(dp(12), dp(12), dp(12), dp(12));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = dp(8);
        card.setLayoutParams(cardParams);

        TextView title = new TextView(this);
        title.setText(getCardTitle(item));
        title.setTextSize(15);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#1D1D1D"));
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        card.addView(title);

        // 正文:内嵌WebView渲染HTML;收起裁到固定高度,展开铺满、整张卡片撑高
        String body = item.getBody();
        // Falls back to the preview when body is empty; if both are empty no WebView is built,
        // state.container stays null, and the toggle does nothing.
        if (TextUtils.isEmpty(body)) {
            body = item.getPreview();
        }
        final HistoryCardState state = new HistoryCardState();
        if (!TextUtils.isEmpty(body)) {
            final WebView webView = new WebView(this);
            setupWebView(webView, state, body);
            // 先铺一个大初始高度,等页面加载完按真实内容高度重设(收起则 setViewHeight 裁掉)
            webView.setLayoutParams(new LinearLayout.LayoutParams(-1, 2000));

            // 正文包Frame:收起时固定高度,展开时随内容高度
            FrameLayout bodyContainer = new FrameLayout(this);
            // The frame starts at the collapsed height, so the body already shows clipped before
            // it is measured.
            LinearLayout.LayoutParams bcParams = new LinearLayout.LayoutParams(-1, dp(CARD_COLLAPSED_DP));
            bcParams.topMargin = dp(6);
            bodyContainer.setLayoutParams(bcParams);
            bodyContainer.addView(webView);
            card.addView(bodyContainer);
            // state.webView lets a delayed retry in renderContent check that the WebView it holds
            // is still this card's.
            state.webView = webView;
            state.container = bodyContainer;

            // The page holds only an empty wrapper and a setContent function. The body is injected
            // after onPageFinished via renderContent, and setContent returns the largest of the
            // wrapper, body and document heights.
            webView.loadDataWithBaseURL(
                    null,
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                            + "<style>"
                            + "html,body{margin:0;padding:0;width:100%;max-width:100%;overflow:hidden;}"
                            + "body{font-family:-apple-system,BlinkMacSystemFont,'PingFang SC','Microsoft YaHei',sans-serif;color:#333333;font-size:14px;line-height:1.7;background:transparent;}"
                            + "h1,h2,h3{color:#1D1D1D;font-weight:bold;margin:12px 0 6px;line-height:1.4;border-left:3px solid #E84C3D;padding-left:8px;}"
                            + "h1{font-size:16px;}h2{font-size:15px;}h3{font-size:14px;}"
                            + "p{margin:6px 0;}"
                            + "strong{color:#1D1D1D;font-weight:bold;}"
                            + "ul,ol{margin:6px 0;padding-left:18px;}"
                            + "li{margin:3px 0;}"
                            + "img{max-width:100%;height:auto;display:block;}"
                            + "table{width:100%;border-collapse:separate;border-spacing:0;margin:10px 0;table-layout:fixed;border:1px solid #EBEBEB;border-radius:6px;overflow:hidden;}"
                            + "th,td{word-break:break-word;overflow-wrap:break-word;}"
                            + "tr{border-bottom:1px solid #EBEBEB;}tr:last-child{border-bottom:none;}"
                            + "th{background:#F7F7F7;color:#1D1D1D;font-weight:bold;text-align:left;padding:8px;font-size:13px;line-height:1.4;}th+th,td+td{border-left:1px solid #EBEBEB;}"
                            + "td{padding:8px;font-size:13px;background:#FFFFFF;color:#333333;vertical-align:top;line-height:1.6;}"
                            + ".cmp-table{width:100%;border-collapse:separate;border-spacing:0;border:1px solid #EBEBEB;border-radius:6px;overflow:hidden;}"
                            + ".cmp-table th{background:#F7F7F7;color:#1D1D1D;font-weight:bold;text-align:center;padding:8px;font-size:13px;line-height:1.4;}"
                            + ".cmp-table td{padding:8px;font-size:13px;vertical-align:top;word-break:break-word;line-height:1.6;}"
                            + ".cmp-wrong{background:#FDECEC;color:#E84057;}"
                            + ".cmp-right{background:#FFFFFF;color:#4CAF50;}"
                            + "</style></head><body><div id=\"content-wrapper\"></div>"
                            + "<script>function setContent(h){document.getElementById('content-wrapper').innerHTML=h;"
                            + "var e=document.getElementById('content-wrapper');"
                            + "var b=document.body,d=document.documentElement;"
                            + "return Math.max(e?e.offsetHeight:0,e?e.scrollHeight:0,b?b.scrollHeight:0,d?d.scrollHeight:0,b?b.offsetHeight:0,d?d.offsetHeight:0);}"
                            + "</script></body></html>",
                    "text/html",
                    "UTF-8",
                    null);
        }

        // 底部操作行:左侧日期，右侧查看更多/收起
        LinearLayout footer = new LinearLayout(this);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER_VERTICAL);

        String time = item.getCreated_at();
        TextView footerTime = new TextView(this);
        footerTime.setText(TextUtils.isEmpty(time) ? "历史记录" : time);
        footerTime.setTextSize(11);
        footerTime.setTextColor(Color.parseColor("#999999"));
        footer.addView(footerTime);

        // 查看更多/收起:内容超过收起高度才显示,点击切换展开
        final TextView expandBtn = new TextView(this);
        expandBtn.setText("查看更多");
        expandBtn.setTextSize(12);
        expandBtn.setTextColor(Color.parseColor("#E84C3D"));
        LinearLayout.LayoutParams ebParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ebParams.leftMargin = dp(8);
        expandBtn.setLayoutParams(ebParams);
        expandBtn.setVisibility(View.GONE);
        state.expandButton = expandBtn;
        // Ignored until renderContent has measured the content and shown the button; otherwise it
        // switches the frame between the collapsed height and the measured contentHeight.
        View.OnClickListener toggle = v -> {
            if (state.container == null || state.contentHeight <= 0 || expandBtn.getVisibility() != View.VISIBLE) {
                return;
            }
            if (state.expanded) {
                // 收起:正文收回到收起态高度
                animateCardHeight(state, card, dp(CARD_COLLAPSED_DP));
                expandBtn.setText("查看更多");
                state.expanded = false;
            } else {
                // 展开:铺到内容完全展示(高度=内容高度),整张卡片自动撑高
                animateCardHeight(state, card, state.contentHeight);
                expandBtn.setText("收起");
                state.expanded = true;
            }
        };
        expandBtn.setOnClickListener(toggle);
        // 点卡片任意位置也展开/收起
        card.setOnClickListener(toggle);
        Space gap = new Space(this);
        // A zero-width space with weight 1 takes the leftover width, pushing the button to the
        // right edge.
        gap.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1));
        footer.addView(gap);
        footer.addView(expandBtn);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
        footerParams.topMargin = dp(8);
        footerParams.gravity = Gravity.CENTER_VERTICAL;
        footer.setLayoutParams(footerParams);
        card.addView(footer);
        return card;
    }

    /** 取卡片标题:优先取 ListBean.title，没有就退到 food_input，再不行格式化 #id */
    public final String getCardTitle(InspirationHistoryBean.DataBean.ListBean item) {
        // A null item gives an empty title rather than the id fallback.
        if (item == null) {
            return "";
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            return item.getTitle().trim();
        }
        if (!TextUtils.isEmpty(item.getFood_input())) {
            return item.getFood_input().trim();
        }
        return "历史记录 #" + item.getId();
    }

    /** 初始化卡片内的WebView:开启JS、UTF-8、禁用缩放,页面加载完成后注入正文 */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public final void setupWebView(WebView webView, final HistoryCardState state, final String body) {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            settings.setSupportZoom(false);
        } catch (Exception e) {
        }
        webView.setBackgroundColor(0xFFFFFFFF);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // 允许父布局照常拦截触摸事件,WebView自身不消费
        webView.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                state.pageLoaded = true;
                // The body is injected only now because setContent exists only after the template
                // page has loaded.
                renderContent(view, state, body);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation, so tapping a link inside the body loads
                // nothing.
                return true;
            }
        });
    }

    /** 把处理后的正文注入setContent(),测量 #content-wrapper 高度,内容较长时显示“查看更多”;注入未生效则100ms后重试 */
    public final void renderContent(final WebView webView, final HistoryCardState state, final String body) {
        final String fixed = ShoppingMallFragment.formatHtml(body);
        if (TextUtils.isEmpty(fixed)) {
            if (state.expandButton != null) {
                state.expandButton.setVisibility(View.GONE);
            }
            return;
        }
        // JSONObject.quote turns the HTML into a quoted, escaped string literal, so it passes as
        // one argument to setContent.
        String script = "setContent(" + JSONObject.quote(fixed) + ")";
        webView.evaluateJavascript(script, value -> {
            // evaluateJavascript delivers the result as JSON text. A null or literal null result
            // is taken as injection not yet applied and retried after 100ms, but only while the
            // state still holds this WebView.
            if (value == null || "null".equals(value)) {
                webView.postDelayed(() -> {
                    if (state.webView == webView) {
                        renderContent(webView, state, body);
                    }
                }, 100);
                return;
            }
            webView.evaluateJavascript(
                    "(function(){var e=document.getElementById('content-wrapper');return e?Math.max(e.offsetHeight,e.scrollHeight):0;})()",
                    res -> {
                        if (res == null || "null".equals(res)) {
                            return;
                        }
                        try {
                            // The height comes back in CSS pixels, possibly fractional or quoted,
                            // and is rounded to the nearest integer, e.g. 312.4 becomes 312.
                            int cssPx = (int) (Double.parseDouble(res.replace("\"", "").trim()) + 0.5);
                            if (cssPx <= 0) {
                                return;
                            }
                            float density = getResources().getDisplayMetrics().density;
                            // CSS pixels map to device pixels by display density, plus a 4dp
                            // margin, e.g. 312 CSS px at density 3 gives 936 + 12 = 948px.
                            int h = (int) (cssPx * density + 0.5f) + dp(4);
                            state.contentHeight = h;
                            // At density 3 collapsedPx is 222 and the button threshold is 222 + 90
                            // = 312px, so the 948px above shows the button.
                            int collapsedPx = dp(CARD_COLLAPSED_DP);
                            // 内容高于收起态+30dp才显示“查看更多”，否则全文已显示无需按钮
                            boolean showBtn = h > collapsedPx + dp(30);
                            if (state.expandButton != null) {
                                state.expandButton.setVisibility(showBtn ? View.VISIBLE : View.GONE);
                            }
                            // WebView比内容矮时拉到内容高度
                            ViewGroup.LayoutParams wvlp = webView.getLayoutParams();
                            if (wvlp != null && wvlp.height < h) {
                                setViewHeight(webView, h);
                            }
                            // The frame stays collapsed only while the card is not expanded and
                            // the button is shown; short content gets its full height, since
                            // without a button it could never be expanded.
                            setViewHeight(state.container, !state.expanded && showBtn ? collapsedPx : h);
                        } catch (Exception ignore) {
                        }
                    });
        });
    }

    /** 收起/展开时正文容器高度动画,收起时卡片顶部在可视区上方则同步回滚 */
    public final void animateCardHeight(final HistoryCardState state, final View card, final int targetHeight) {
        // Animates the frame's layout height over 200ms from its current height to the target. A
        // running animation on the same card is cancelled first, so two never write the height at
        // once.
        if (state == null || state.container == null) {
            return;
        }
        ViewGroup.LayoutParams lp = state.container.getLayoutParams();
        if (lp == null) {
            return;
        }
        final int startHeight = lp.height;
        if (startHeight == targetHeight) {
            return;
        }
        if (state.animator != null) {
            state.animator.cancel();
            state.animator = null;
        }

        // A collapse is recognised by the target equalling the collapsed height.
        final boolean collapsing = targetHeight == dp(CARD_COLLAPSED_DP);
        // Single-element arrays let the update lambda read values set after their declaration,
        // since lambdas need effectively final locals.
        final boolean[] adjustScroll = {false};
        final int[] scrollStart = {0};
        final int[] scrollTarget = {0};
        // When collapsing a card whose top is above the scroll view, scrolling moves along so the
        // card top ends at the viewport top, e.g. a top 150px above at scrollY 900 scrolls from
        // 900 to 750.
        if (collapsing && card != null && scrollView != null) {
            final int[] cardLoc = new int[2];
            card.getLocationOnScreen(cardLoc);
            final int[] scrollLoc = new int[2];
            scrollView.getLocationOnScreen(scrollLoc);
            final int topRelScroll = cardLoc[1] - scrollLoc[1];
            if (topRelScroll < 0) {
                scrollStart[0] = scrollView.getScrollY();
                scrollTarget[0] = Math.max(0, scrollView.getScrollY() + topRelScroll);
                adjustScroll[0] = true;
            }
        }

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, targetHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            if (state.container == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = state.container.getLayoutParams();
            if (layoutParams != null) {
                int value = (Integer) animation.getAnimatedValue();
                if (layoutParams.height != value) {
                    layoutParams.height = value;
                    state.container.setLayoutParams(layoutParams);
                }
            }
            if (adjustScroll[0] && scrollView != null) {
                final float fraction = animation.getAnimatedFraction();
                // Scroll uses the same animated fraction as the height, so both finish together.
                final int y = (int) (scrollStart[0] + (scrollTarget[0] - scrollStart[0]) * fraction);
                scrollView.scrollTo(0, y);
            }
        });
        // state.animator is cleared only if it still refers to this animation, so a newer animator
        // stored after a cancel is kept.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (state.animator == animation) {
                    state.animator = null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (state.animator == animation) {
                    state.animator = null;
                }
            }
        });
        state.animator = animator;
        animator.start();
    }

    /**
     * Per-card mutable state shared by the WebView client, renderContent, the toggle and the
     * height animation; contentHeight stays 0 until the body is measured.
     */
    public static class HistoryCardState {
        public WebView webView;
        public ViewGroup container;
        public TextView expandButton;
        public int contentHeight;
        public boolean expanded;
        public ValueAnimator animator;
        public boolean pageLoaded;
    }

    /** 按新高度(px)改 View 的 height */
    public static void setViewHeight(View v, int heightPx) {
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return;
        // Skips setLayoutParams when the height is unchanged, avoiding a needless layout pass.
        if (lp.height != heightPx) {
            lp.height = heightPx;
            v.setLayoutParams(lp);
        }
    }


    /**
     * Shows the footer spinner and clears any retry listener left by showLoadMoreError, so taps do
     * nothing during the request.
     */
    public final void showLoadingMore() {
        loadMoreEndText.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText("加载中…");
        footerLayout.setOnClickListener(null);
    }

    public final void showLoadMoreError(String message) {
        loadMoreEndText.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText("加载失败，点击重试");
        // Retry goes through loadHistory(true), so the current offset is kept and the failed page
        // is requested again.
        footerLayout.setOnClickListener(v -> {
            if (!loading && hasMore) {
                loadHistory(true);
            }
        });
    }

    public final void showLoadMoreEnd() {
        // End state: the loading footer is hidden and only the end text remains.
        footerLayout.setVisibility(View.GONE);
        loadMoreEndText.setVisibility(View.VISIBLE);
    }

    public final void hideFooter() {
        footerLayout.setVisibility(View.GONE);
        loadMoreEndText.setVisibility(View.GONE);
    }

    public final int dp(int value) {
        // Converts dp to px, rounding to nearest, e.g. 74dp at density 2.75 is 203.5 + 0.5, giving
        // 204.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Walks children from last to first, so removing one does not shift indexes still to be
     * visited; each WebView is detached before destroy, and nested groups are searched
     * recursively.
     */
    private void destroyWebViews(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                group.removeView(child);
                ((WebView) child).destroy();
            } else if (child instanceof ViewGroup) {
                destroyWebViews((ViewGroup) child);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the cards' WebViews before the base class finishes teardown.
        if (listLayout != null) {
            destroyWebViews(listLayout);
        }
        super.onDestroy();
    }

    @Override
    public AiHistoryPresenter createPresenter() {
        // Passes this activity as the AiHistoryView whose onHistoryLoaded and onHistoryError the
        // presenter can call.
        return new AiHistoryPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        // Inflates the screen layout with no parent; the views bound in initView come from it.
        return getLayoutInflater().inflate(R.layout.activity_ai_history,null);
    }


}

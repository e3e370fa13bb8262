/*
 * Shows a scrollable list of artists loaded page by page through the presenter, with a search box,
 * a grade filter in a popup, pull-to-refresh and a header that fades in as the page scrolls. Every
 * request goes through presenter.getyishujialist(start, grade, name), and the answer comes back in
 * setListData, which either replaces or appends depending on whether start is 0. The fields start,
 * grade and name hold the current query, and each path (search, filter pick, refresh, load more)
 * changes some of them before asking again. The two filter buttons, one in the page and one copied
 * into the header, share one popup adapter and one PopupWindow field, each with its own open flag.
 */
package com.priritra.dfmeishi.module.yishujia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.PoPYiShuJiaBean;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.apply.ApplyArtistActivity;
import com.priritra.dfmeishi.utils.CountScrollView;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;

public class YiShuJiaListActivity extends FireflyMvpActivity<YiShuJiaListPresenter> implements YiShuJiaListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The fields marked with BindView are filled by YiShuJiaListActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.yishujialist_rv)
    RecyclerView yishujialistRv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.shaixuan_tv)
    TextView shaixuanTv;
    @BindView(R.id.shaixuan_rl)
    RelativeLayout shaixuanRl;
    @BindView(R.id.yishujia_onsl)
    CountScrollView yishujiaOnsl;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.yishujia_head)
    LinearLayout yishujiaHead;
    @BindView(R.id.shaixuan_head_tv)
    TextView shaixuanHeadTv;
    @BindView(R.id.shaixuan_head_rl)
    RelativeLayout shaixuanHeadRl;
    @BindView(R.id.yishujia_head_shaixuan)
    RelativeLayout yishujiaHeadShaixuan;
    @BindView(R.id.shaixuanh_rl)
    RelativeLayout shaixuanhRl;
    @BindView(R.id.yishujialistSrl)
    SwipeRefreshLayout yishujialistSrl;
    @BindView(R.id.shenqing_img)
    ImageView shenqingImg;


    /**
     * Offset of the first item to request; stays 0 for a fresh list and grows by 10 for each extra
     * page, so setListData uses it to choose replace or append.
     */
    private int start = 0;
    private YiShuJiaListAdapter yiShuJiaListAdapter;
    private PopupWindow mPopupWindow;
    private RecyclerView pop_rv;
    private YiShuJiaPoPAdapter yiShuJiaPoPAdapter;
    /**
     * Tracks whether the popup opened from shaixuanTv is showing; set on open and cleared either
     * by a second tap or by the dismiss listener.
     */
    private boolean isopen = false;
    private boolean isheadopen = false;
    private List<PoPYiShuJiaBean> poPYiShuJiaBeans = new ArrayList<>();
    /**
     * Grade id sent with each request; a search sets it to "" and a filter pick sets it to the
     * chosen item's id.
     */
    private String grade = "0";
    /**
     * Search text sent with each request; it is kept when a filter is picked, so filter and search
     * combine.
     */
    private String name = "";
    private boolean islogin;
    @BindView(R.id.yishujia_title)
    TextView yishujiaTitle;
    @BindView(R.id.yishujia_title_head)
    TextView yishujiaTitleHead;
    private String getname;
    /**
     * Gate for paging: true only after a page of at least 10 items, and set false while a page is
     * loading so that repeated bottom-scroll events send one request.
     */
    private boolean enableLoadMore = true;
    @BindView(R.id.finish_rl)
    RelativeLayout finishRl;
    @BindView(R.id.finish_img)
    ImageView finishImg;

    @Override
    protected YiShuJiaListPresenter createPresenter() {
        return new YiShuJiaListPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_shu_jia_list);
        ButterKnife.bind(this);
        // Login state is read once here and only used by the apply button in onViewClicked.
        islogin = SPUtil.isUerLogin(this);
        setTranslucentStatus(true);
        // The status bar is made translucent, so the header gets the status-bar height plus 6dp of
        // top padding to keep its content below it.
        yishujiaHead.setPadding(0, getStatusBarHeight() + DimensUtil.dip2px(this, 6), 0, DimensUtil.dip2px(this, 6));
        yiShuJiaListAdapter = new YiShuJiaListAdapter();
        // The list does not scroll by itself and nested scrolling is off; the outer scroll view
        // does all scrolling, which is why bottom detection is done on that view and not on the
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        yishujialistRv.setLayoutManager(layoutManager);
        yishujialistRv.setNestedScrollingEnabled(false);
        yishujialistRv.setAdapter(yiShuJiaListAdapter);
        yishujialistSrl.setColorSchemeResources(R.color.colorAccent);
        yishujialistSrl.setOnRefreshListener(this);
        yishujiaOnsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底部
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (enableLoadMore) {
                        onLoadMoreRequested();
                    }
                }
            }
        });
        final Drawable backDrawable = finishImg.getDrawable();
        yishujiaOnsl.setScrollViewListener(new CountScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CountScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Once the scroll passes the header image height less the header height and 10dp,
                // the copy of the filter bar in the header is shown; above that it is hidden.
                if (y > (headImg.getHeight() - DimensUtil.dip2px(YiShuJiaListActivity.this, 10) - yishujiaHead.getHeight())) {
                    yishujiaHeadShaixuan.setVisibility(View.VISIBLE);
                } else {
                    yishujiaHeadShaixuan.setVisibility(View.GONE);
                }
                // The scroll offset is used directly as the header's alpha, so it is capped at
                // 255, the top of the alpha range; e.g. y=100 gives white at alpha 100, and from
                // 255 on the header is opaque and the back icon switches to the dark drawable.
                if (y < 255) {
                    finishImg.setImageDrawable(backDrawable);
                    yishujiaHead.setBackgroundColor(changeAlpha(Color.WHITE, y));
                } else {
                    finishImg.setImageDrawable(getResources().getDrawable(R.mipmap.back_black));
                    yishujiaHead.setBackgroundColor(changeAlpha(Color.WHITE, 255));
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search clears the grade and restarts from offset 0, so results are by name only;
                // an empty box shows a tip and sends nothing. Returning false leaves the default
                // editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        grade = "";
                        start = 0;
                        name = searchEt.getText().toString();
                        presenter.getyishujialist(start, grade, name);
                    } else {
                        Tip.showTip(YiShuJiaListActivity.this, "数据不可为空");
                    }
                }
                return false;
            }
        });
        // The filter entries are fixed here, each pairing a label with the grade id sent to the
        // presenter; the last entry carries an empty id.
        yiShuJiaPoPAdapter = new YiShuJiaPoPAdapter();
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("功勋烹饪艺术家", "9"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("最受瞩目烹饪艺术家", "8"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("烹饪艺术家", "7"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("青年烹饪艺术家", "5"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("最受瞩目青年烹饪艺术家", "6"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("烹饪艺术家之星", "100"));
        poPYiShuJiaBeans.add(new PoPYiShuJiaBean("全部艺术家", ""));
        yiShuJiaPoPAdapter.setNewData(poPYiShuJiaBeans);
        yiShuJiaPoPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an entry sets the grade, keeps the current name, restarts at offset 0,
                // shows the label in both titles and closes the popup, whose dismiss listener then
                // resets the button style.
                getname = yiShuJiaPoPAdapter.getData().get(position).getName();
                grade = yiShuJiaPoPAdapter.getData().get(position).getId();
                start=0;
                presenter.getyishujialist(start, grade, name);
                yishujiaTitle.setText(getname);
                yishujiaTitleHead.setText(getname);
                mPopupWindow.dismiss();
            }
        });
        // First load, with grade "0", empty name and offset 0.
        presenter.getyishujialist(start, grade, name);
    }

    /**
     * Handles each response: the loading footer and the refresh spinner are cleared first,
     * whatever the outcome.
     */
    @Override
    public void setListData(YiShuJiaListBean yiShuJiaListBean) {
        yiShuJiaListAdapter.removeAllFooterView();
        yishujialistSrl.setEnabled(true);
        yishujialistSrl.setRefreshing(false);
        // For offset 0 the list is replaced and scrolled to the top; an empty or null answer
        // clears the list. Otherwise items are appended, and an empty page only stops paging.
        if (start == 0) {
            if (yiShuJiaListBean != null && yiShuJiaListBean.getData() != null && yiShuJiaListBean.getData().size() > 0) {
                yiShuJiaListAdapter.setNewData(yiShuJiaListBean.getData());
                // A full page of 10 or more suggests more may follow; e.g. 10 items keep paging
                // on, 4 items stop it.
                if (yiShuJiaListBean.getData().size() >= 10) {
                    enableLoadMore = true;
                } else {
                    enableLoadMore = false;
                }
            } else {
                yiShuJiaListAdapter.setNewData(null);
                enableLoadMore = false;
            }
            yishujiaOnsl.scrollTo(0, 0);
        } else {
            if (yiShuJiaListBean != null && yiShuJiaListBean.getData() != null && yiShuJiaListBean.getData().size() > 0) {
                yiShuJiaListAdapter.addData(yiShuJiaListBean.getData());
                if (yiShuJiaListBean.getData().size() >= 10) {
                    enableLoadMore = true;
                } else {
                    enableLoadMore = false;
                }
            } else {
                enableLoadMore = false;
            }
        }
    }


    /**
     * Builds a new PopupWindow on each call and stores it in mPopupWindow; type 1 drops it below
     * shaixuanhRl, any other type below the header filter bar.
     */
    private void showpopwindow(final int type) {
        View view = View.inflate(this, R.layout.pop_shaixuan, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, DimensUtil.dip2px(this, 190));
        // Focusable and outside-touchable with a background drawable set, so a tap outside closes
        // the popup and runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.update();
        pop_rv = (RecyclerView) view.findViewById(R.id.pop_rv);
        if (type == 1) {
            mPopupWindow.showAsDropDown(shaixuanhRl, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(yishujiaHeadShaixuan, 0, 0);
        }
        // The grid does not scroll on its own; its two columns are laid out inside the fixed 190dp
        // popup.
        pop_rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pop_rv.setAdapter(yiShuJiaPoPAdapter);
        // The dismiss listener restores the button style and clears the open flag for whichever
        // button opened it, so closing by outside tap or by item pick leaves the same state as a
        // second tap.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 1) {
                    shaixuanRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    shaixuanTv.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanTv.setCompoundDrawables(null, null, drawable, null);
                    isopen = false;
                } else {
                    shaixuanHeadRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    shaixuanHeadTv.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanHeadTv.setCompoundDrawables(null, null, drawable, null);
                    isheadopen = false;
                }
            }
        });
    }

    /**
     * Keeps the red, green and blue of color and puts alpha in its place; e.g. Color.WHITE with
     * 128 gives half-transparent white.
     */
    public int changeAlpha(int color, int alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    @OnClick({R.id.finish_rl, R.id.shenqing_img, R.id.shaixuan_tv, R.id.shaixuan_head_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_rl:
                finish();
                break;
            case R.id.shaixuan_tv:
                // The first tap highlights the button, turns the arrow up and opens the popup; the
                // second tap restores the style and closes it.
                if (!isopen) {
                    shaixuanRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.yishujia_select));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanTv.setTextColor(getResources().getColor(R.color.color_e60039));
                    shaixuanTv.setCompoundDrawables(null, null, drawable, null);
                    showpopwindow(1);
                    isopen = true;
                } else {
                    shaixuanRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    shaixuanTv.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanTv.setCompoundDrawables(null, null, drawable, null);
                    mPopupWindow.dismiss();
                    isopen = false;
                }
                break;
            case R.id.shaixuan_head_tv:
                if (!isheadopen) {
                    shaixuanHeadRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.yishujia_select));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanHeadTv.setTextColor(getResources().getColor(R.color.color_e60039));
                    shaixuanHeadTv.setCompoundDrawables(null, null, drawable, null);
                    showpopwindow(0);
                    isheadopen = true;
                } else {
                    shaixuanHeadRl.setBackgroundDrawable(getResources().getDrawable(R.drawable.shaixuan_drawable));
                    shaixuanHeadTv.setTextColor(getResources().getColor(R.color.black));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    shaixuanHeadTv.setCompoundDrawables(null, null, drawable, null);
                    mPopupWindow.dismiss();
                    isheadopen = false;
                }
                break;
            case R.id.shenqing_img:
                // Opens the apply screen only when the user was logged in at onCreate; otherwise
                // shows a tip.
                if(islogin) {
                    startActivity(new Intent(this, ApplyArtistActivity.class));
                }else{
                    Tip.showTip(this,"请先登录");
                }
                break;
        }
    }

    /**
     * Turns paging off until the reply arrives, adds a footer that setListData removes, and
     * requests the next 10 items; e.g. start 10 becomes 20.
     */
    public void onLoadMoreRequested() {
        enableLoadMore = false;
        yiShuJiaListAdapter.addFooterView(getLayoutInflater().inflate(R.layout.rv_footer, (ViewGroup) yishujialistRv.getParent(), false));
        start += 10;
        presenter.getyishujialist(start, grade, name);
    }

    /**
     * Pull-to-refresh reloads from offset 0 with the current grade and name; setListData stops the
     * spinner.
     */
    @Override
    public void onRefresh() {
        start = 0;
        presenter.getyishujialist(start, grade, name);
    }
}

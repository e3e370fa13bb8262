/*
 * Search screen for magazines that shows a one-column list loaded twenty rows at a time, with
 * pull-to-refresh, load-more paging and a keyboard search action. When the network is up, it
 * starts by searching a keyword picked at random from randomtext. Refresh, the search action and
 * load-more all call the presenter with the shared start offset and a keyword; the reply comes
 * back in setmagazinesearchlist, which replaces the list when start is 0 and appends to it
 * otherwise. Tapping a row opens ArtistDetailsActivity for a logged-in user, with a sauceid chosen
 * from the row's baokuan, kind and jiangzhi fields, and opens the login screen otherwise.
 */
package com.priritra.dfmeishi.module.home.magazinesearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.MagazineOrderBean;
import com.priritra.dfmeishi.bean.home.MagazineSearchBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.module.home.ceshi.MagazineBuysActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.utils.MyDialog;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MagazineSearchActivity extends FireflyMvpActivity<IMagazineSearchPresenter> implements IMagazineSearchView, View.OnClickListener {


    private NewMagazineSearchAdapter newMagazineSearchAdapter;
    /**
     * Keyword of the current search, which refresh and load-more reuse. The initial value is
     * replaced in onCreate when the network is up.
     */
    private String secrchdata = "羊排";
    /**
     * Collects the data part of every search reply, one entry per reply in arrival order; only the
     * first entry is read, for the baokuan price.
     */
    List<MagazineSearchBean.DataBean> magazineListBeanList = new ArrayList<>();
    private EditText etmagazine;
    private String userid;
    private MyDialog mMyDialog;
    /**
     * Set by a row tap and read when the order is sent and when the purchase screen is opened.
     */
    private String artistid;
    String name;
    private String price;
    /**
     * One of these keywords is picked at random for the first search.
     */
    String[] randomtext = {"羊排", "小龙虾","餐厅管理","烧烤酱"};
    /**
     * Offset of the page last requested; when it is 0 the next reply replaces the list, and any
     * other value makes the reply append.
     */
    private int start = 0;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.magazinesearch_xrv)
    RecyclerView magazinesearchXrv;
    @BindView(R.id.menuvideolist_swl)
    SwipeRefreshLayout menuvideolistSwl;
    @BindView(R.id.head_fl)
    FrameLayout headFl;


    @Override
    protected IMagazineSearchPresenter createPresenter() {
        return new MagazineScarchPresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_search);
        ButterKnife.bind(this);
        newMagazineSearchAdapter = new NewMagazineSearchAdapter();
        View inflate = LayoutInflater.from(this).inflate(R.layout.default_empty_page, null);
        // The empty view shows whenever the adapter holds no data, for example after an empty
        // reply at start 0.
        newMagazineSearchAdapter.setEmptyView(inflate);
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        magazinesearchXrv.setLayoutManager(staggeredGridLayoutManager);
        magazinesearchXrv.setAdapter(newMagazineSearchAdapter);
        // An empty user id is sent when none is stored.
        userid = SPUtil.getString(MagazineSearchActivity.this, "user_id", "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etmagazine = findViewById(R.id.et_word);
        TextView tvfilter = findViewById(R.id.tv_filter);
        tvfilter.setVisibility(View.GONE);
        // Top padding equal to the status bar height keeps the header below the translucent status
        // bar that is set on the next line.
        headFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
        newMagazineSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances by 20, the page size the presenter requests, so start values of 0, 20
                // and 40 fetch consecutive pages. Refresh is disabled until the reply arrives so
                // that it cannot reset start during a load.
                start = start + 20;
                menuvideolistSwl.setEnabled(false);
                presenter.setsearchdata(userid, secrchdata, start);
                mShowDialog();

            }
        });
        menuvideolistSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting start to 0 makes the reply replace the list, and load-more is paused
                // so it cannot advance start while the refresh is pending.
                start = 0;
                newMagazineSearchAdapter.setEnableLoadMore(false);
                presenter.setsearchdata(userid, secrchdata, start);
                mShowDialog();

            }
        });
        etmagazine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // start returns to 0 so the reply replaces the list. An empty box sends
                        // the fixed fallback keyword for this search only, while secrchdata keeps
                        // the empty text that later refresh and load-more calls reuse.
                        start = 0;
                        secrchdata = etmagazine.getText().toString();
                        if (secrchdata.length() == 0) {
                            presenter.setsearchdata(userid, "羊排", 0);
                            mShowDialog();
                        } else {
                            presenter.setsearchdata(userid, secrchdata, 0);
                            mShowDialog();
                        }
                    }
                    // Returning true consumes the search action, and any other editor action falls
                    // through to default handling.
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Without a network only a tip is shown and no first search runs, so the list stays empty
        // until the user searches or refreshes.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
        } else {
            // For example, if nextInt(4) returns 2, the third keyword is picked and stored in
            // secrchdata so that paging continues the same search.
            Random rd0 = new Random();
            int j0 = rd0.nextInt(randomtext.length);
            secrchdata = randomtext[j0];
            presenter.setsearchdata(userid, randomtext[j0], 0);
            mShowDialog();
        }
        newMagazineSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // artistid and name are stored before the login check, and the order call reads
                // them later.
                artistid = newMagazineSearchAdapter.getData().get(position).getMagazine_id();
                name = newMagazineSearchAdapter.getData().get(position).getName();
                if (SPUtil.isUerLogin(MagazineSearchActivity.this)) {
                    // The checks run in order, so baokuan 1 takes precedence over kind and gives
                    // sauceid 3. Otherwise kind 1 gives 1, kind 0 with jiangzhi 0 gives 2, and
                    // kind 0 with jiangzhi 1 gives 3; any other combination opens nothing.
                    if (newMagazineSearchAdapter.getData().get(position).getBaokuan() == 1) {
                        // The price is read from the first reply stored in magazineListBeanList
                        // rather than from the tapped row.
                        price = magazineListBeanList.get(0).getBaokuan_price() + "";
                        Intent intent = new Intent(MagazineSearchActivity.this, ArtistDetailsActivity.class);
                        intent.putExtra("artistid", newMagazineSearchAdapter.getData().get(position).getMagazine_id());
                        intent.putExtra("artistitle", newMagazineSearchAdapter.getData().get(position).getName());
                        intent.putExtra("name", newMagazineSearchAdapter.getData().get(position).getTitle());
                        intent.putExtra("sauceid", "3");
                        startActivity(intent);
                    } else if (newMagazineSearchAdapter.getData().get(position).getKind() == 1) {
                        Intent intent = new Intent(MagazineSearchActivity.this, ArtistDetailsActivity.class);
                        intent.putExtra("artistid", newMagazineSearchAdapter.getData().get(position).getMagazine_id());
                        intent.putExtra("artistitle", newMagazineSearchAdapter.getData().get(position).getName());
                        intent.putExtra("name", newMagazineSearchAdapter.getData().get(position).getTitle());
                        intent.putExtra("sauceid", "1");
                        startActivity(intent);
                    } else if (newMagazineSearchAdapter.getData().get(position).getKind() == 0 && newMagazineSearchAdapter.getData().get(position).getJiangzhi() == 0) {
                        Intent intent = new Intent(MagazineSearchActivity.this, ArtistDetailsActivity.class);
                        intent.putExtra("artistid", newMagazineSearchAdapter.getData().get(position).getMagazine_id());
                        intent.putExtra("artistitle", newMagazineSearchAdapter.getData().get(position).getName());
                        intent.putExtra("name", newMagazineSearchAdapter.getData().get(position).getTitle());
                        intent.putExtra("sauceid", "2");
                        startActivity(intent);
                    } else if (newMagazineSearchAdapter.getData().get(position).getKind() == 0 && newMagazineSearchAdapter.getData().get(position).getJiangzhi() == 1) {
                        Intent intent = new Intent(MagazineSearchActivity.this, ArtistDetailsActivity.class);
                        intent.putExtra("artistid", newMagazineSearchAdapter.getData().get(position).getMagazine_id());
                        intent.putExtra("artistitle", newMagazineSearchAdapter.getData().get(position).getName());
                        intent.putExtra("name", newMagazineSearchAdapter.getData().get(position).getTitle());
                        intent.putExtra("sauceid", "3");
                        startActivity(intent);
                    }
                } else {
                    // A user who is not logged in is sent to the login screen instead of a detail
                    // page.
                    EasteatRouter.routeToOtherActivity(MagazineSearchActivity.this, LoginActivity.class);
                }
            }
        });


    }

    @Override
    public void setmagazinesearchlist(MagazineSearchBean magazineListBean) {
        // Search, refresh and load-more replies all arrive here, and only start tells them apart.
        mDismissDialog();
        magazineListBeanList.add(magazineListBean.getData());
        // Turns load-more and refresh back on, since the refresh and load-more handlers switched
        // them off while waiting.
        newMagazineSearchAdapter.setEnableLoadMore(true);
        menuvideolistSwl.setEnabled(true);
        menuvideolistSwl.setRefreshing(false);
        // A first page replaces the list: a full page of 20 leaves load-more on, and a shorter
        // page ends it.
        if (start == 0) {
            if (magazineListBean.getData().getMagazine_list() != null && magazineListBean.getData().getMagazine_list().size() > 0) {
                newMagazineSearchAdapter.setNewData(magazineListBean.getData().getMagazine_list());
                if (magazineListBean.getData().getMagazine_list().size() < 20) {
                    //第一页如果不够一页就不显示没有更多数据布局
                    newMagazineSearchAdapter.loadMoreEnd(true);
                } else {
                    newMagazineSearchAdapter.loadMoreComplete();
                }
            } else {
                // An empty first page clears the list so that the empty view shows, and it ends
                // paging.
                newMagazineSearchAdapter.setNewData(null);
                newMagazineSearchAdapter.loadMoreEnd(true);
            }

        } else {
            // Later pages are appended; a short page, such as 7 rows after start 40, ends paging,
            // and an empty page also shows a no-more tip.
            if (magazineListBean.getData().getMagazine_list() != null && magazineListBean.getData().getMagazine_list().size() > 0) {
                newMagazineSearchAdapter.addData(magazineListBean.getData().getMagazine_list());
                if (magazineListBean.getData().getMagazine_list().size() < 20) {
                    newMagazineSearchAdapter.loadMoreEnd();
                } else {
                    newMagazineSearchAdapter.loadMoreComplete();
                }
            } else {
                newMagazineSearchAdapter.loadMoreEnd();
                Tip.showTip(this, "暂无更多");
            }
        }
    }

    @Override
    public void setmagazineplaceanorder(MagazineOrderBean magazineOrderBean) {
        // Only code 1 dismisses the dialog and opens the purchase screen with the stored price and
        // id; any other code does nothing.
        if (magazineOrderBean.getCode() == 1) {
            Intent intent = new Intent(MagazineSearchActivity.this, MagazineBuysActivity.class);
            mMyDialog.dismiss();
            intent.putExtra("price", price);
            intent.putExtra("magzinebookid", artistid);
            startActivity(intent);
        }
    }

    /**
     * Builds the purchase confirmation dialog from the stored name and price, and its three text
     * views send their clicks to onClick below.
     */
    private void showbuydialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_artist, null);
        mMyDialog = new MyDialog(MagazineSearchActivity.this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView price_detail = (TextView) view.findViewById(R.id.artist_detail_dialog_price);
        TextView finish = (TextView) view.findViewById(R.id.artist_detail_dialog_finish);
        TextView tv_buy = (TextView) view.findViewById(R.id.artist_detail_dialog_buy);
        price_detail.setOnClickListener(this);
        price_detail.setText("您将购买" + name + "\n价格: " + price + "元");
        finish.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the price text does nothing and close dismisses the dialog, while buy sends the
        // order with the stored token, id and user id and then calls mShowDialog.
        switch (v.getId()) {
            case R.id.artist_detail_dialog_price:
                break;
            case R.id.artist_detail_dialog_finish:
                mMyDialog.dismiss();
                break;
            case R.id.artist_detail_dialog_buy:
                String token = SPUtil.getString(this, "token", "");
                presenter.getmagazineordermeter(artistid, userid, token);
                mShowDialog();
                break;
        }
    }

    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.finish_img)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the magazine issues inside one group picked on the previous screen. onCreate reads
 * publish_year, publish_title and classification from the intent and shows a progress dialog. It
 * asks the presenter for the artist list when classification is "1" and for the manager list
 * otherwise, and pull-to-refresh repeats the same choice. The reply arrives in
 * setmagazinemorelist, which stops the refresh spinner, closes the dialog and loads the adapter.
 * Tapping a row opens that issue for a logged-in user and sends anyone else to the login screen.
 */
package com.priritra.dfmeishi.module.home.ceshi.magazinemoremvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewRedBookBean;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.BookCollectionListAdapter;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

public class NewCollectionBookActivity extends FireflyMvpActivity<IMagazineMorePresenter> implements IMagazineMoreView{


    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.bookCollection_rv)
    RecyclerView bookCollectionRv;
    @BindView(R.id.heard_title)
    TextView heardTitle;
    @BindView(R.id.list_Refresh)
    SwipeRefreshLayout listRefresh;
    private BookCollectionListAdapter bookCollectionListAdapter;
    private View nullpage_two;
    /**
     * publish_year and classification are kept as fields so the refresh listener can repeat the
     * request that onCreate chose.
     */
    private String publish_year;
    private String classification;

    @Override
    protected IMagazineMorePresenter createPresenter() {
        return new MagazineMorePresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection_book);
        ButterKnife.bind(this);
        // Pads the header down by the status bar height, because the translucent status bar set on
        // the next line lets content draw beneath it.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
        Intent intent = getIntent();
        publish_year = intent.getStringExtra("publish_year");
        String publish_title = intent.getStringExtra("publish_title");
        classification = intent.getStringExtra("classification");
        heardTitle.setText(publish_title);
        if (classification.equals("1")){
            presenter.setmagazinemoreparameter(publish_year);
            mShowDialog();
        }else {
            mShowDialog();
            presenter.setjinglirenparameter(publish_year);
        }
        bookCollectionListAdapter = new BookCollectionListAdapter();
        // The adapter shows this empty page whenever its data list is empty, which includes the
        // time before the first reply arrives.
        nullpage_two = LayoutInflater.from(this).inflate(R.layout.page_null, null);
        bookCollectionListAdapter.setEmptyView(nullpage_two);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        bookCollectionRv.setLayoutManager(new GridLayoutManager(this,1));
        bookCollectionRv.setAdapter(bookCollectionListAdapter);

        bookCollectionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SPUtil.isUerLogin(NewCollectionBookActivity.this)) {
                    // A row with a non-null hurl opens the web reader with the row's id, type "2"
                    // and a fixed title. A row without one opens the list screen with the row's
                    // id, its name and type "1".
                    if (bookCollectionListAdapter.getData().get(position).getHurl()!=null){
                        EasteatRouter.routeToDianWebActivity(NewCollectionBookActivity.this,bookCollectionListAdapter.getData().get(position).getId(), "2", "餐饮经理人");
                    }else {
                        EasteatRouter.routeToDianListActivity(NewCollectionBookActivity.this,bookCollectionListAdapter.getData().get(position).getId(),bookCollectionListAdapter.getData().get(position).getName(),"1");
                    }

                } else {
                    EasteatRouter.routeToOtherActivity(NewCollectionBookActivity.this, LoginActivity.class);
                }
            }
        });
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (classification.equals("1")) {
                    presenter.setmagazinemoreparameter(publish_year);
                    bookCollectionListAdapter.setEnableLoadMore(false);
                }else {
                    presenter.setjinglirenparameter(publish_year);
                    bookCollectionListAdapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @OnClick(R.id.finish_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setmagazinemorelist(MagazineMoreBean returnmagazinemorelist) {
        // Re-enables pull-to-refresh and stops its spinner before looking at the data, so both
        // happen even when the reply holds no list.
        listRefresh.setEnabled(true);
        listRefresh.setRefreshing(false);
        mDismissDialog();
        // A null magazine_list only shows a tip and leaves the adapter's current rows alone, so a
        // refresh that returns null keeps the previous list on screen.
        if (returnmagazinemorelist.getData().getMagazine_list()==null){
            Tip.showTip(this,"暂无数据");
        }else {
            bookCollectionListAdapter.setNewData(returnmagazinemorelist.getData().getMagazine_list());
        }
    }

    @Override
    public void getNewRedBookList(NewRedBookBean searchCarBean) {

    }
}

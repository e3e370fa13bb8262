/*
 * Lists the magazine collections for one of two groups and opens the chosen collection in
 * NewCollectionBookActivity. onCreate reads classification, starts the gather request and builds
 * two grid adapters, each with its own empty page and header image. Only one adapter is attached:
 * "1" picks the artist adapter and any other value picks the manager adapter. getNewRedBookList
 * then fills that same adapter from the matching part of the reply. Pull-to-refresh repeats the
 * request, and the header buttons either close the screen or open magazine search.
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
import com.priritra.dfmeishi.module.adapter.NewYearBookListAdapter;
import com.priritra.dfmeishi.module.adapter.NewYellowYearBookListAdapter;
import com.priritra.dfmeishi.module.home.magazinesearch.MagazineSearchActivity;

public class NewRedBookListActivity extends FireflyMvpActivity<IMagazineMorePresenter> implements IMagazineMoreView {


    @BindView(R.id.finish_img)
    ImageView finishImg;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    @BindView(R.id.new_redbook_rv)
    RecyclerView newRedbookRv;
    @BindView(R.id.heard_title)
    TextView heardTitle;
    @BindView(R.id.sousuo_tv)
    ImageView sousuoTv;
    @BindView(R.id.list_Refresh)
    SwipeRefreshLayout listRefresh;
    /**
     * onCreate, the refresh listener and getNewRedBookList each pick an adapter with the same "1"
     * test on this value, so they always agree on which list is live.
     */
    private String classification;
    private NewYearBookListAdapter newYearBookListAdapter;
    private NewYellowYearBookListAdapter newYellowYearBookListAdapter;
    private View heardview;
    private View inflate;
    private View nullpage_two;
    private View nullpage_one;

    @Override
    protected IMagazineMorePresenter createPresenter() {
        return new MagazineMorePresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_red_book_list);
        ButterKnife.bind(this);
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        setTranslucentStatus(true);
        Intent intent = getIntent();
        classification = intent.getStringExtra("classification");
        presenter.setNewRedBook();
        // The dialog stays up until getNewRedBookList dismisses it.
        mShowDialog();
        newYearBookListAdapter = new NewYearBookListAdapter();
        nullpage_one = LayoutInflater.from(this).inflate(R.layout.page_null, null);
        // Each adapter needs its own inflated empty page, because a View can have only one parent.
        nullpage_two = LayoutInflater.from(this).inflate(R.layout.page_null, null);
        newYearBookListAdapter.setEmptyView(nullpage_one);
        newYellowYearBookListAdapter = new NewYellowYearBookListAdapter();
        newYellowYearBookListAdapter.setEmptyView(nullpage_two);
        // Two columns per row.
        newRedbookRv.setLayoutManager(new GridLayoutManager(this, 2));
        if (classification.equals("1")) {
            heardTitle.setText("烹饪艺术家");
            newRedbookRv.setAdapter(newYearBookListAdapter);
        } else {
            heardTitle.setText("餐饮经理人");
            newRedbookRv.setAdapter(newYellowYearBookListAdapter);
        }
        // For the same reason there are two header views from one layout, one per adapter, and
        // each gets a different image below.
        inflate = LayoutInflater.from(this).inflate(R.layout.ebook_head_img, null, false);
        heardview = LayoutInflater.from(this).inflate(R.layout.ebook_head_img, null, false);
        newYearBookListAdapter.addHeaderView(inflate);
        newYellowYearBookListAdapter.addHeaderView(heardview);
        ImageView ebook_head_img = inflate.findViewById(R.id.ebook_head_img);
        ebook_head_img.setImageResource(R.mipmap.yishujia_new);
        ImageView ebook_head_img1 = heardview.findViewById(R.id.ebook_head_img);
        ebook_head_img1.setImageResource(R.mipmap.pic_jingliren_ebook);

        newYearBookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An artist row passes its classid as publish_year and classification "1", so the
                // next screen requests the artist endpoint for that class.
                Intent intent = new Intent(NewRedBookListActivity.this, NewCollectionBookActivity.class);
                intent.putExtra("publish_year", newYearBookListAdapter.getData().get(position).getClassid());
                intent.putExtra("classification", "1");
                intent.putExtra("publish_year", newYearBookListAdapter.getData().get(position).getClassid());
                intent.putExtra("publish_title", newYearBookListAdapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
        newYellowYearBookListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A manager row whose title equals this fixed string opens a web page through
                // DianZiWebaaa. Every other manager row opens NewCollectionBookActivity with
                // classification "2".
                if (newYellowYearBookListAdapter.getData().get(position).getTitle().equals("2020餐饮人爱读")) {
                    EasteatRouter.DianZiWebaaa(NewRedBookListActivity.this);
                } else {
                    Intent intent = new Intent(NewRedBookListActivity.this, NewCollectionBookActivity.class);
                    intent.putExtra("classification", "2");
                    intent.putExtra("publish_year", newYellowYearBookListAdapter.getData().get(position).getClassid());
                    intent.putExtra("publish_title", newYellowYearBookListAdapter.getData().get(position).getTitle());
                    startActivity(intent);
                }

            }
        });
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sends the single gather request again; the parsed reply exposes both
                // lists, and only the visible group's list is read.
                presenter.setNewRedBook();
                if (classification.equals("1")) {
                    newYearBookListAdapter.setEnableLoadMore(false);
                } else {
                    newYellowYearBookListAdapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @OnClick({R.id.finish_img, R.id.sousuo_tv})
    public void onViewClicked(View view) {
        // Both header buttons reach this handler through the binding, so the view id decides the
        // action.
        switch (view.getId()) {
            case R.id.finish_img:
                finish();
                break;
            case R.id.sousuo_tv:
                startActivity(new Intent(this, MagazineSearchActivity.class));
                break;
        }
    }

    @Override
    public void setmagazinemorelist(MagazineMoreBean magazineBean) {

    }

    @Override
    public void getNewRedBookList(NewRedBookBean newRedBookBean) {
        // The dialog and the spinner are cleared first, so they are cleared no matter what the
        // reply contains.
        mDismissDialog();
        listRefresh.setEnabled(true);
        listRefresh.setRefreshing(false);
        if (classification.equals("1")) {
            newYearBookListAdapter.setNewData(newRedBookBean.getData().getArtists());
        } else {
            newYellowYearBookListAdapter.setNewData(newRedBookBean.getData().getManager());
        }

    }
}

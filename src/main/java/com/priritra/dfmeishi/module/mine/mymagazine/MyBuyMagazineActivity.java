/*
 * Screen showing purchased magazines in a two-column grid. onCreate binds the views, pads the
 * layout below the status bar, sets up the empty page, and then either shows that page when
 * offline or asks the presenter to load. The presenter answers through setmybuymagazineDetaillist.
 * It flips wendaPage to the empty child or to the list child, builds a new adapter, and attaches a
 * click callback. The callback opens either the web book or the details screen, depending on the
 * item's kind, baokuan, jiangzhi and hurl.
 */
package com.priritra.dfmeishi.module.mine.mymagazine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.MyBuyMagazineBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.utils.EastEatApplication;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.ebook.CanYinRenWebBookActivity;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEBookPage;
import com.priritra.dfmeishi.widiget.DefaultLoadingPage;

public class MyBuyMagazineActivity extends FireflyMvpActivity<IMyBuyMagazinePerester>implements IBuymagazineView, View.OnClickListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.default_load)
    DefaultLoadingPage defaultLoad;
    @BindView(R.id.default_empty)
    DefaultEBookPage defaultEmpty;
    @BindView(R.id.mybuymagazine_SRV)
    RecyclerView mybuymagazineSRV;
    /**
     * Child 1 is shown when offline or when there is no data, and child 2 when there are items.
     */
    @BindView(R.id.wenda_page)
    ViewFlipper wendaPage;
    @BindView(R.id.mybuymagazine_fl)
    FrameLayout mybuymagazineFl;
    private int start = 0;
    /**
     * Stays null until the first non-empty reply, so the grid starts with no adapter.
     */
    MyBuyMagazineAdapter myBuyMagazineAdapter;
    @Override
    protected IMyBuyMagazinePerester createPresenter() {
        // The base activity keeps this as presenter. It gets this activity as its Context.
        return new MyBuyMagazinePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_magazine);
        // Must follow setContentView, because binding looks the views up in the content view.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        // A translucent status bar lets content draw under it. The top padding set next, equal to
        // the bar's height, keeps the grid below it.
        setTranslucentStatus(true);
        int statuesBarheight=getStatusBarHeight();
        mybuymagazineFl.setPadding(0,statuesBarheight,0,0);

        defaultEmpty.setDescribe("您还没有购买杂志");
        defaultEmpty.setActionVisibility(View.VISIBLE);
        // The empty page's action opens the DianZiWeb route and finishes this screen, so Back does
        // not return to an empty list.
        defaultEmpty.setOnEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasteatRouter.DianZiWeb(MyBuyMagazineActivity.this);
                finish();
            }
        });
        // When offline, the empty page is shown and no request is made. Nothing here retries
        // later.
        if (!NetworkUtil.isConnected(EastEatApplication.getInstance())) {
            Tip.showTip(EastEatApplication.getInstance(), "网络不可用！请检查您的网络连接！");
            wendaPage.setDisplayedChild(1);
        } else {
            presenter.setmybuymagazinecanshu();
        }
            // myBuyMagazineAdapter is still null here. The real adapter is set when data arrives.
            mybuymagazineSRV.setLayoutManager(new GridLayoutManager(this,2));
        mybuymagazineSRV.setAdapter(myBuyMagazineAdapter);
        // Title bar views come from the shared layout by id, not from ButterKnife.
        TextView tvMessageCommonTitleContent=(TextView)ViewUtil.findById(this,R.id.tv_message_common_title_content);
        tvMessageCommonTitleContent.setText("已购杂志");
        TextView tvMessageCommonTitleBack=(TextView)ViewUtil.findById(this,R.id.tv_message_common_title_back);
        ImageView ivBack=(ImageView) ViewUtil.findById(this,R.id.iv_back);
        // Both back controls share onClick, which finishes the screen.
        tvMessageCommonTitleBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);


    }

    @Override
    public void setmybuymagazineDetaillist(MyBuyMagazineBean collectionCaseBean) {
        // A null bean shows the same empty page as an empty list.
        if (collectionCaseBean != null) {
            if (collectionCaseBean.getData().size() == 0) {
                wendaPage.setDisplayedChild(1);
            } else {
                wendaPage.setDisplayedChild(2);

                // Each reply builds a fresh adapter over the whole bean, replacing any earlier
                // one.
                myBuyMagazineAdapter = new MyBuyMagazineAdapter(this,collectionCaseBean);
                mybuymagazineSRV.setAdapter(myBuyMagazineAdapter);
                myBuyMagazineAdapter.notifyDataSetChanged();
                // Any item whose kind is neither "1" nor "0" does nothing when clicked.
                myBuyMagazineAdapter.setOnItemClieckLinster(new MyBuyMagazineAdapter.OnItemClieckLinster() {
                    @Override
                    public void onItemClickListener(View view, int position) {

                        // Items with a web link open the web book, others open the details page
                        if(collectionCaseBean.getData().get(position).getKind().equals("1")){
                            if(collectionCaseBean.getData().get(position).getHurl()!=null){
                                Intent intent=new Intent(MyBuyMagazineActivity.this,CanYinRenWebBookActivity.class);
                                intent.putExtra("url",collectionCaseBean.getData().get(position).getHurl());
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent(MyBuyMagazineActivity.this,ArtistDetailsActivity.class);
                                intent.putExtra("artistid",collectionCaseBean.getData().get(position).getMagazine_id());
                                intent.putExtra("artistitle",collectionCaseBean.getData().get(position).getName());
                                // sauceid tells the details screen the item's group. It is "1" for
                                // kind "1", "2" for kind "0" with both flags "0", and "3" when
                                // baokuan or jiangzhi is "1".
                                intent.putExtra("sauceid","1");
                                intent.putExtra("name","");
                                startActivity(intent);
                            }

                        }else if(collectionCaseBean.getData().get(position).getKind().equals("0")){
                            // Both flags must equal "0". baokuan "1" is tested before jiangzhi,
                            // but both branches do the same thing. Example: kind "0", baokuan "0",
                            // jiangzhi "1" and a null hurl open details with sauceid "3". With
                            // jiangzhi "2" instead, no branch matches and the click does nothing.
                            if(collectionCaseBean.getData().get(position).getBaokuan().equals("0")&&collectionCaseBean.getData().get(position).getJiangzhi().equals("0")){
                                if(collectionCaseBean.getData().get(position).getHurl()==null){
                                    Intent intent=new Intent(MyBuyMagazineActivity.this, ArtistDetailsActivity.class);
                                    intent.putExtra("artistid",collectionCaseBean.getData().get(position).getMagazine_id());
                                    intent.putExtra("artistitle",collectionCaseBean.getData().get(position).getName());
                                    intent.putExtra("sauceid","2");
                                    intent.putExtra("name","");
                                    startActivity(intent);
                                }else {
                                    Intent intent=new Intent(MyBuyMagazineActivity.this,CanYinRenWebBookActivity.class);
                                    intent.putExtra("url",collectionCaseBean.getData().get(position).getHurl());
                                    startActivity(intent);
                                }
                            }else if(collectionCaseBean.getData().get(position).getBaokuan().equals("1")){
                                // Here a null hurl opens details, and otherwise the web book. This
                                // is the same split as in the branch above.
                                if( collectionCaseBean.getData().get(position).getHurl()==null){
                                    Intent intent=new Intent(MyBuyMagazineActivity.this, ArtistDetailsActivity.class);
                                    intent.putExtra("artistid",collectionCaseBean.getData().get(position).getMagazine_id());
                                    intent.putExtra("artistitle",collectionCaseBean.getData().get(position).getName());
                                    intent.putExtra("name","");
                                    intent.putExtra("sauceid","3");
                                    startActivity(intent);

                                }else {
                                    Intent intent=new Intent(MyBuyMagazineActivity.this,CanYinRenWebBookActivity.class);
                                    intent.putExtra("url",collectionCaseBean.getData().get(position).getHurl());
                                    startActivity(intent);
                                }
                            }else if(collectionCaseBean.getData().get(position).getJiangzhi().equals("1")) {
                                // Same hurl split as the baokuan branch, also with sauceid "3".
                                if (collectionCaseBean.getData().get(position).getHurl() == null) {
                                    Intent intent = new Intent(MyBuyMagazineActivity.this, ArtistDetailsActivity.class);
                                    intent.putExtra("artistid", collectionCaseBean.getData().get(position).getMagazine_id());
                                    intent.putExtra("artistitle", collectionCaseBean.getData().get(position).getName());
                                    intent.putExtra("name", "");
                                    intent.putExtra("sauceid","3");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(MyBuyMagazineActivity.this, CanYinRenWebBookActivity.class);
                                    intent.putExtra("url", collectionCaseBean.getData().get(position).getHurl());
                                    startActivity(intent);
                                }
                            }
                        }


                    }
                });


            }

        } else {
            // A null result counts as no purchases.
            wendaPage.setDisplayedChild(1);
        }

    }

    @Override
    public void onClick(View view) {
        // Both back controls finish the activity. Other ids fall through and do nothing.
        switch (view.getId()){
            case  R.id.iv_back:
            case  R.id.tv_message_common_title_back:
                finish();
                break;

        }
    }
}

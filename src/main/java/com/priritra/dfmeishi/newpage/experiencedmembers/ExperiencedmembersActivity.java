/*
 * Experience-member screen that shows one manager image, one artist image and two horizontal
 * lists, for kitchens and for cases. onCreate binds the views and asks the presenter for data. The
 * presenter later calls setExperienceddata, which fills the images and lists, stores the first
 * manager and artist ids and names, and wires item clicks to the detail screens. onViewClicked
 * reads those stored fields, so what a tap sends depends on whether data has arrived.
 */
package com.priritra.dfmeishi.newpage.experiencedmembers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.ExperiencedBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.module.ExperienceManagerAdapter;
import com.priritra.dfmeishi.module.adapter.ExperienceCookAdapter;
import com.priritra.dfmeishi.module.home.ceshi.ArtistDetailsActivity;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;

import org.greenrobot.eventbus.EventBus;

/**
 * 体验会员
 */
public class ExperiencedmembersActivity extends FireflyMvpActivity<IExperiencedPresenter> implements IExperiencedView {


    @BindView(R.id.member_manager)
    ImageView memberManager;
    @BindView(R.id.member_artist)
    ImageView memberArtist;
    @BindView(R.id.experiencecook_rv)
    RecyclerView experiencecookRv;
    @BindView(R.id.experienmanager_rv)
    RecyclerView experienmanagerRv;
    String managerid;
    String managername;
    String artistid;
    String artistname;

    /**
     * Supplies the presenter that the base activity exposes as presenter, which onCreate uses.
     */
    @Override
    protected IExperiencedPresenter createPresenter() {
        return new ExperiencedPresenterlmpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experiencedmembers);
        ButterKnife.bind(this);
        // Comes after ButterKnife.bind, so the views that setExperienceddata fills are already set
        // when the response arrives.
        presenter.setExperiencedparameter();
    }



    @Override
    public void setExperienceddata(final ExperiencedBean experienceddata) {

        // The first manager and artist entries, when there are any. The ids and names are kept
        // for onViewClicked and stay null until this runs or while their list is empty.
        if (!experienceddata.getData().getManager().isEmpty()) {
            managerid = experienceddata.getData().getManager().get(0).getId();
            managername = experienceddata.getData().getManager().get(0).getName();
        }
        if (!experienceddata.getData().getArtist().isEmpty()) {
            artistid = experienceddata.getData().getArtist().get(0).getId();
            artistname = experienceddata.getData().getArtist().get(0).getName();
        }
        // Logged only when there is at least one cookbook entry.
        if (!experienceddata.getData().getCookbook().isEmpty()) {
            Log.d("jdsajdkashd", experienceddata.getData().getCookbook().get(0).getName());
        }
        if (!experienceddata.getData().getManager().isEmpty()) {
            // The image URL is the fixed host plus cover_pic. The memory cache is skipped, and
            // DiskCacheStrategy.SOURCE keeps only the original download on disk. default_pic shows
            // while loading and on error.
            Glide.with(ExperiencedmembersActivity.this).load("http://img.cuisine.example/"
                    + experienceddata.getData().getManager().get(0).getCover_pic()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade().error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                    .into(memberManager);//经理
        }
        if (!experienceddata.getData().getArtist().isEmpty()) {
            Glide.with(ExperiencedmembersActivity.this).load("http://img.cuisine.example/" + experienceddata.getData().getArtist().get(0).getCover_pic()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade().error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                    .into(memberArtist);//设计
        }
        //体验厨房
        ExperienceCookAdapter experienceCookAdapter = new ExperienceCookAdapter(this, experienceddata);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the kitchen list scroll sideways. The manager list below is
        // set up the same way.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        experiencecookRv.setLayoutManager(linearLayoutManager);
        experiencecookRv.setAdapter(experienceCookAdapter);
        experienceCookAdapter.setOnItemClieckLinster(new ExperienceCookAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int pos) {
                // pos is used directly as an index into getCookbook(). It assumes the adapter
                // shows that list in the same order, or get throws or picks the wrong id.
                String id = experienceddata.getData().getCookbook().get(pos).getId();
                Intent intent = new Intent(ExperiencedmembersActivity.this, CookMenuDetailAcitivity.class);
                // Posted as sticky before startActivity, so EventBus keeps it until the detail
                // screen subscribes, even though the screen starts after the post.
                EventBus.getDefault().postSticky(new Caipueb("aaaa"));//传给详情界面
                intent.putExtra("id", id);
                Log.d("CAIPUID", "" + id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(View view, int pos) {

            }
        });
        //体验管理
        ExperienceManagerAdapter experienceManagerAdapter = new ExperienceManagerAdapter(this, experienceddata);
        LinearLayoutManager linearLayoutManagecr = new LinearLayoutManager(this);
        linearLayoutManagecr.setOrientation(LinearLayoutManager.HORIZONTAL);
        experienmanagerRv.setLayoutManager(linearLayoutManagecr);
        experienmanagerRv.setAdapter(experienceManagerAdapter);
        // The manager adapter takes ExperienceCookAdapter's listener type. Here pos indexes
        // getCaseX(), not getCookbook().
        experienceManagerAdapter.setOnItemClieckLinster(new ExperienceCookAdapter.OnItemClieckLinster() {
            @Override
            public void onItemClickListener(View view, int pos) {
                String zp_id = experienceddata.getData().getCaseX().get(pos).getId();//展板id
                Intent intent = new Intent(ExperiencedmembersActivity.this, CaseDetailActivity.class);
                intent.putExtra("id", zp_id);
                Log.d("GUANLIID", "" + zp_id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(View view, int pos) {

            }
        });
    }


    /**
     * Both branches open ArtistDetailsActivity with the same extra keys, sauceid "1" and an empty
     * name. They differ only in the id and title. If the matching list was empty, or no data has
     * arrived, those extras are null.
     */
    @OnClick({R.id.member_manager, R.id.member_artist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_manager://点击管理
                Intent artistintent = new Intent(this, ArtistDetailsActivity.class);
                artistintent.putExtra("artistid", managerid);
                artistintent.putExtra("artistitle", managername);
                artistintent.putExtra("sauceid", "1");
                artistintent.putExtra("name", "");
                startActivity(artistintent);
                break;
            case R.id.member_artist://点击设计师
                Intent artistintentc = new Intent(this, ArtistDetailsActivity.class);
                artistintentc.putExtra("artistid", artistid);
                artistintentc.putExtra("artistitle", artistname);
                artistintentc.putExtra("sauceid", "1");
                artistintentc.putExtra("name", "");
                startActivity(artistintentc);
                break;

        }
    }
}

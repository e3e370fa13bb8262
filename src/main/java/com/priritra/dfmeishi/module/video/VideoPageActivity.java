/*
 * Shows a paged, searchable list of recipe entries from category 11, with a banner header and a
 * footer, fetching ten rows at a time. onCreate wires the list, the search box and the load-more
 * listener, then asks for the first page. getData builds the query from the offset in pager and
 * the search text in name; its callback either appends to songs or, on the first reply, builds the
 * VideoAdapter around that reply and adds the header and footer. setHeaderView starts a separate
 * banner request whose click handler opens a detail screen chosen by the banner's type field.
 * pager, name and songs are shared by the search handler, load-more and the network callbacks.
 */
package com.priritra.dfmeishi.module.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.video.vadapter.VideoAdapter;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoPageActivity extends AppCompatActivity {

    /**
     * Null until the first reply that is not a load-more; getData's callback creates it once, and
     * later replies only refresh it.
     */
    VideoAdapter homeAdapter;
    String videourl;
    String cp_url = "https://api.app.example/home/public/banner_list";
    @BindView(R.id.tv_left)
    TextView tvLeft;
    ImageView ivLeft;
    TextView tv_filter;
    XRecyclerView xrecyclerview_video;
    private String path;
    /**
     * Offset sent as the start parameter, stepped by 10 to match num=10 in the query, so the third
     * page asks for start=20.
     */
    int pager = 0;
    Banner video_banner;
    /**
     * Banner image addresses, filled by getbanner in the order of the reply's data.
     */
    ArrayList mlist;
    String caipulink, caiputypeid, bannertype, bannerurl;
    String tiaaomuid;
    EditText etWord;
    List<VideoBean.DataBean> songs = new ArrayList<>();
    /**
     * Search text sent as the name parameter through Uri.encode; it starts empty, so the first
     * request ends with name=.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_page);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        xrecyclerview_video = (XRecyclerView) findViewById(R.id.xrecyclerview_video);

        xrecyclerview_video.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // From offset 0, the first scroll to the bottom asks for start=10.
                pager += 10;
                // The callback ends the loading state once the rows have arrived.
                getData(pager, "load");
                Log.d("VIDDDD", "" + path);
            }
        });

        // Type "" takes the non-load branch of the callback, which is the one that creates the
        // adapter.
        getData(pager, "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        xrecyclerview_video.setLayoutManager(new GridLayoutManager(this, 1));
        // With pull-to-refresh off, the list is reloaded only through load-more and search.
        xrecyclerview_video.setPullRefreshEnabled(false);
        TextView tv = (TextView) findViewById(R.id.tv_left);
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.home_backhome);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // A negative margin of 10dp pulls the label left toward the back icon; dip2px turns it
        // into pixels for this screen.
        layoutParams1.leftMargin = DimensUtil.dip2px(this, -10);
        tv.setLayoutParams(layoutParams1);
        tv.setTextColor(getResources().getColor(R.color.colorRed));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        etWord = (EditText) findViewById(R.id.et_word);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tv_filter.setVisibility(View.GONE);
        // This value lasts only until the next getData call, which rebuilds path with the offset
        // and search text.
        path = "https://api.app.example//home/cookbook/list_list?category_id=11&num=10&start=0";
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false so
                // their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Clearing in place and notifying keeps the adapter in step with the empty
                    // list until the new first page arrives.
                    songs.clear();
                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                    name = etWord.getText().toString();
                    // Resetting pager also marks any load-more still in flight as stale, because
                    // its offset no longer equals pager.
                    pager = 0;
                    getData(0, "");
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests one page starting at offset i. Type "load" means a load-more append, and any other
     * value means a first page or a search. The callback compares i, type and the current pager to
     * decide what to add.
     */
    public void getData(int i, String type) {
        // With offset 20 and an empty name, the query ends in start=20&name=.
        path = "https://api.app.example/home/cookbook/list_list?category_id=11&num=10&start=" + i + "&name=" + Uri.encode(name);

        OkHttp3Utils.getInstance();
        OkHttp3Utils.doGet(path, new GsonObjectCallback<VideoBean>() {
            @Override
            public void onUi(final VideoBean videoBean) {
                final List<VideoBean.DataBean> lists = videoBean.getData();
                // Once the adapter exists, songs is the same list object the adapter holds. Adding
                // here is what makes new rows appear, so reassigning songs after that point would
                // detach it from the adapter. A page asked for before a new search (which set
                // pager back to 0) is not added to the search's rows.
                if (!type.equals("load") || i == pager) {
                    songs.addAll(lists);
                }
                // A load-more ends with loadMoreComplete, and a first page or search ends with
                // refreshComplete, so the list leaves its loading state either way.
                if (type.equals("load")) {
                    homeAdapter.notifyDataSetChanged();
                    xrecyclerview_video.loadMoreComplete();
                } else {
                    // Here songs is replaced by the reply's list, which becomes the list the new
                    // adapter shares.
                    if (homeAdapter == null) {
                        songs = lists;

                        homeAdapter = new VideoAdapter(VideoPageActivity.this, songs);
                        xrecyclerview_video.setAdapter(homeAdapter);
                        setHeaderView(xrecyclerview_video);
                        setFooterView(xrecyclerview_video);
                        homeAdapter.setOnItemClieckLinster(new VideoAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View v, int position) {
                                // position - 1 steps past the banner header row.
                                videourl = lists.get(position - 1).getId();
                                Intent intent = new Intent(VideoPageActivity.this, CookMenuDetailAcitivity.class);
                                // A sticky event stays stored in EventBus, so the detail screen
                                // can receive it even if it registers after this post.
                                EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                                intent.putExtra("id", videourl);
                                startActivity(intent);
                            }
                        });
                    }
                    homeAdapter.notifyDataSetChanged();
                    xrecyclerview_video.refreshComplete();
                }

            }

            @Override
            public void onFailed(Call call, IOException e) {
                // A failed load-more steps the offset back, so the page is asked for again,
                // unless a new search has set the offset back to 0 since. Any other failed load
                // tells the user the network is unavailable.
                if (type.equals("load")) {
                    if (i == pager) {
                        pager -= 10;
                    }
                    xrecyclerview_video.loadMoreComplete();
                } else {
                    Tip.showTip(VideoPageActivity.this, "网络不可用！请检查您的网络连接！");
                }
            }
        });
    }

    /**
     * Inflates the header against the list's layout params without attaching it, starts the banner
     * fetch and hands the view to the adapter; the banner fills in when that request returns.
     */
    private void setHeaderView(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.video_header, view, false);
        video_banner = (Banner) header.findViewById(R.id.video_banner);
        getbanner(cp_url);
        homeAdapter.setmHeaderView(header);
    }

    private void getbanner(String cp_url) {
        // A fresh list on each call keeps images from an earlier reply out of the banner.
        mlist = new ArrayList<>();
        OkHttp3Utils.doGet(cp_url, new GsonObjectCallback<caipubannerBean>() {
            @Override
            public void onUi(final caipubannerBean bean) {
                int size = bean.getData().size();
                for (int i = 0; i < size; i++) {
                    String image = bean.getData().get(i).getImage();
                    // After the loop, bannerurl holds the last item's link; the click handler
                    // later overwrites it with the clicked item's type.
                    bannerurl = bean.getData().get(i).getLink();
                    mlist.add(image);
                }
                //设置图片加载器
                video_banner.setImageLoader(new GlideImage());
                //设置图片网址或地址的集合
                video_banner.setImages(mlist);
                //设置轮播间隔时间
                video_banner.setDelayTime(4000);
                //开始轮播
                video_banner.start();
                video_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes bean.getData() in the same order as the
                        // images were added to mlist.
                        caipulink = bean.getData().get(position).getLink();
                        bannerurl = bean.getData().get(position).getType();
                        tiaaomuid = bean.getData().get(position).getId();
                        caiputypeid = bean.getData().get(position).getType_id();
                        // The type picks the target: "2" opens goods by id, "4" a case by id, "5"
                        // a recipe by type_id, "6" news by id, and "8" the link in a web page; any
                        // other value opens nothing.
                        if (bannerurl.equals("0")){

                        }else if (bannerurl.equals("1")){

                        }else if (bannerurl.equals("2")){
                            Intent intent=new Intent(VideoPageActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", tiaaomuid);
                            startActivity(intent);
                        }else if (bannerurl.equals("3")){

                        }else if (bannerurl.equals("4")){
                            Intent intent = new Intent(VideoPageActivity.this, CaseDetailActivity.class);
                            intent.putExtra("id", tiaaomuid);
                            startActivity(intent);
                        }else if (bannerurl.equals("5")){
                            Intent intent=new Intent(VideoPageActivity.this, CookMenuDetailAcitivity.class);
                            intent.putExtra("id", caiputypeid);
                            startActivity(intent);
                        }else if (bannerurl.equals("6")){
                            Intent intent = new Intent(VideoPageActivity.this, NewsDetActivity.class);
                            intent.putExtra("id", tiaaomuid);
                            startActivity(intent);
                        }else if (bannerurl.equals("7")){

                        }else if (bannerurl.equals("8")){
                            Intent intent = new Intent(VideoPageActivity.this, WebActivity.class);
                            intent.putExtra("url", caipulink);
                            intent.putExtra("type","0");
                            startActivity(intent);
                        }
                        Log.d("CAIPUURL",""+bannerurl);
                        Log.d("CAIPUURLIDA",""+tiaaomuid);
                    }
                });
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }

    /**
     * The footer is inflated once and stays the adapter's last row.
     */
    private void setFooterView(RecyclerView view) {
          View footer = LayoutInflater.from(this).inflate(R.layout.video_footer,view,false);
          homeAdapter.setmFooterView(footer);
    }
}

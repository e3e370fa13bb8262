/*
 * Lists entries from the cookbook list endpoint in a SuperRecyclerView, with a banner header, a
 * footer, load-more paging and a keyword search. onCreate sets up the list and the search box and
 * fetches the first page with getData. The first response creates the SuperAdapter, attaches the
 * header, which starts getBanner, and the footer, and registers the item click. Later pages and
 * searches reuse that adapter: load-more appends to the shared list after advancing pager by 10,
 * and a search clears the list, resets pager and refetches with the typed name.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.extra.CaseDetailActivity;
import com.priritra.dfmeishi.extra.CookMenuDetailAcitivity;
import com.priritra.dfmeishi.extra.NewsDetActivity;
import com.priritra.dfmeishi.module.WebActivity;
import com.priritra.dfmeishi.module.adapter.wadapter.GlideImage;
import com.priritra.dfmeishi.module.shopping.GoodsListActivity;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.module.video.vadapter.VideoAdapter;
import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.eventbus.Caipueb;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SuperView extends AppCompatActivity {
    String path;
    TextView tv_filter;
    String cp_url = "http://api.example/home/public/banner_list?label=4&num=6";
    SuperAdapter adapter;
    List<VideoBean.DataBean> list = new ArrayList<>();
    SuperRecyclerView superrecyclerview;
    /**
     * Start offset of the last requested page, moved in steps of 10 to match num=10 in getData.
     */
    int pager = 0;
    String caipulink;
    String tiaaomuid;
    String bannerurl;
    String caiputypeid;
    EditText etWord;//输入搜索内容
    /**
     * Sent with every page request and changed only by a submitted search, so load-more keeps
     * paging within the current search.
     */
    String name = "";//点击搜索传入的内容
    ImageView ivLeft;//返回上一步

    String videourl;

    Banner banner;
    ArrayList mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_view);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        superrecyclerview = (SuperRecyclerView) findViewById(R.id.superrecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superrecyclerview.setLayoutManager(layoutManager);
        superrecyclerview.setRefreshEnabled(false);
        superrecyclerview.setLoadMoreEnabled(true);
        superrecyclerview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The offset advances before the request. The loading indicator is completed when
                // the response arrives.
                pager = pager + 10;
                getData(pager, "load");
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //进入页面时隐藏输入法
        etWord = (EditText) findViewById(R.id.et_word);
        TextView tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.home_backhome);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The negative margin pulls the label 10 dp toward the back icon, converted to pixels
        // first.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        params.leftMargin = DimensUtil.dip2px(this, -10);
        tvLeft.setLayoutParams(params);
        tvLeft.setTextColor(getResources().getColor(R.color.colorRed));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        etWord = (EditText) findViewById(R.id.et_word);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tv_filter.setVisibility(View.GONE);
        // First page at offset 0; the empty type routes the response to the branch that creates
        // the adapter.
        getData(pager, "");
        //输入法“搜索”按钮监听事件
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean action = false;
                // The list is cleared only for the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This is the adapter's backing list, so clearing and notifying removes the
                    // old rows before the new request returns.
                    list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    name = etWord.getText().toString();
                    // Paging restarts for the new keyword. The empty type takes the non-load
                    // branch, which only notifies because the adapter already exists.
                    pager = 0;
                    getData(0, "");
                    action = true;
                }
                return action;
            }
        });
    }

    public void getData(int pager, final String type) {
        // Example: pager 20 and name egg give ...category_id=11&num=10&start=20&name=egg. The name
        // is encoded so spaces and non-ASCII keywords stay inside the parameter.
        path = "http://api.example/home/cookbook/list_list?category_id=" + 11 + "&" +
                "num=" + 10 + "&" + "start=" + pager + "&" + "name=" + Uri.encode(name);

        OkHttp3Utils.getInstance();
        OkHttp3Utils.doGet(path, new GsonObjectCallback<VideoBean>() {
            @Override
            public void onUi(VideoBean videoBean) {
                final List<VideoBean.DataBean> lists = videoBean.getData();
                list.addAll(lists);

                // A load response only refreshes the rows and ends the load-more indicator.
                if (type.equals("load")) {
                    adapter.notifyDataSetChanged();
                    superrecyclerview.completeLoadMore();
                } else {
                    if (adapter == null) {
                        // On the first response the field is rebound to the response list, which
                        // becomes the adapter's backing list. Every later append or clear then
                        // acts on the list the adapter reads.
                        list = lists;
                        adapter = new SuperAdapter(SuperView.this, list);
                        superrecyclerview.setAdapter(adapter);

                        // Header and footer are attached only once the adapter exists; the notify
                        // below makes the item count include them.
                        setHeaderView(superrecyclerview);
                        setFooterView(superrecyclerview);
                        adapter.setOnItemClieckLinster(new VideoAdapter.OnItemClieckLinster() {
                            @Override
                            public void onItemClickListener(View v, int pos) {
                                // lists is the adapter's backing list and pos counts the header
                                // slot, so position 1 opens item 0.
                                videourl = lists.get(pos - 1).getId();
                                Intent intent = new Intent(SuperView.this, CookMenuDetailAcitivity.class);
                                // A sticky event stays stored on the default bus, so a subscriber
                                // that registers after this screen starts another can still
                                // receive it.
                                EventBus.getDefault().postSticky(new Caipueb("aaaa"));
                                intent.putExtra("id", videourl);
                                startActivity(intent);
                            }
                        });
                    }
                    adapter.notifyDataSetChanged();
                    superrecyclerview.completeRefresh();
                }

            }

            // Failures leave the list as it was. A failed load-more steps the offset back.
            @Override
            public void onFailed(Call call, IOException e) {
                if (type.equals("load")) {
                    // The field is named explicitly because the parameter pager shadows it.
                    // Subtracting 10 undoes onLoadMore's step, so the next load-more asks for the
                    // same offset again.
                    SuperView.this.pager = SuperView.this.pager - 10;
                    superrecyclerview.completeLoadMore();
                }

            }
        });
    }

    /**
     * 必须要在RecyclerView的Adapter中设置头部
     */
    private void setHeaderView(RecyclerView view) {
        // Inflated with the list as parent but not attached, so the layout params suit the
        // RecyclerView while the adapter places the view.
        View header = LayoutInflater.from(this).inflate(R.layout.video_header, view, false);
        banner = (Banner) header.findViewById(R.id.video_banner);

        // The banner request starts while the header is built; images fill in when the response
        // arrives.
        getBanner(cp_url);
        adapter.setmHeaderView(header);
    }

    /**
     * 必须要在RecyclerView的Adapter中设置底部
     */
    private void setFooterView(RecyclerView view) {
        View footer = LayoutInflater.from(this).inflate(R.layout.video_footer, view, false);

        adapter.setmFooterView(footer);
    }

    public void getBanner(String cp_url) {

        // A fresh list is filled in response order, so banner position i matches data entry i in
        // the click handler.
        mlist = new ArrayList<>();
        OkHttp3Utils.doGet(cp_url, new GsonObjectCallback<caipubannerBean>() {
            @Override
            public void onUi(final caipubannerBean caipubannerBean) {
                int msize = caipubannerBean.getData().size();
                for (int i = 0; i < msize; i++) {
                    String cpb = caipubannerBean.getData().get(i).getImage();
                    bannerurl = caipubannerBean.getData().get(i).getLink();
                    mlist.add(cpb);
                }
                // The loader and images are set before start; 4000 is the delay between slides in
                // milliseconds.
                banner.setImageLoader(new GlideImage());
                banner.setImages(mlist);
                banner.setDelayTime(4000);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Dispatch by the entry's type: 1 opens the goods list with id as
                        // goodsCate, 2 goods detail, 4 case detail, 5 cook menu detail with
                        // type_id, 6 news detail and 8 WebActivity with link. 0, 3, 7 and any
                        // other value open nothing.
                        caipulink = caipubannerBean.getData().get(position).getLink();
                        bannerurl = caipubannerBean.getData().get(position).getType();
                        //////////调商品，案例，图文直接加
                        tiaaomuid = caipubannerBean.getData().get(position).getId();
                        //////////////////////////调用菜谱详情填入
                        caiputypeid = caipubannerBean.getData().get(position).getType_id();
                        if (!bannerurl.equals("0")) {
                            if (bannerurl.equals("1")) {


                                Intent intentguoshu = new Intent(SuperView.this, GoodsListActivity.class);
                                intentguoshu.putExtra("goodsCate", tiaaomuid);
                                startActivity(intentguoshu);
                            } else if (bannerurl.equals("2")) {
                                Intent intent = new Intent(SuperView.this, GoodsDetailActivity.class);
                                intent.putExtra("goodsId", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("3")) {
                            } else if (bannerurl.equals("4")) {
                                Intent intent = new Intent(SuperView.this, CaseDetailActivity.class);
                                intent.putExtra("id", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("5")) {
                                Intent intent = new Intent(SuperView.this, CookMenuDetailAcitivity.class);
                                intent.putExtra("id", caiputypeid);
                                startActivity(intent);
                            } else if (bannerurl.equals("6")) {
                                Intent intent = new Intent(SuperView.this, NewsDetActivity.class);
                                intent.putExtra("id", tiaaomuid);
                                startActivity(intent);
                            } else if (bannerurl.equals("7")) {

                            } else if (bannerurl.equals("8")) {
                                Intent intent = new Intent(SuperView.this, WebActivity.class);
                                intent.putExtra("url", caipulink);
                                startActivity(intent);
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
}

/*
 * Fragment for the shopping home screen. When the view is created, it binds views and asks the
 * presenter for home data and one banner. It also sets up three non-scrolling grids and a
 * carousel. The presenter answers through `setShujuDate`, which fills the grids, records the
 * carousel's goods ids and stops the refresh spinner, and through `setBannerData`, which loads the
 * advertisement image. Taps on grid items or carousel pages open a goods page by id. Other taps
 * open the search list, the cart (only when logged in), category goods lists or the phone dialer.
 * Pull-to-refresh repeats both requests.
 */
package com.priritra.dfmeishi.module.newshopping;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.NewShoppingMallBean;
import com.priritra.dfmeishi.bean.diedai_bean.caipubannerBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.shopping.NewGoodListActivity;
import com.priritra.dfmeishi.module.shoppingcart.NewShoppingCartActivity;
import com.priritra.dfmeishi.utils.FilletImage;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewShoppingMall extends FireflyMvpFragment<INewShoppingMallPresenter> implements PageEnterListener, INewShoppingMallView {


    @BindView(R.id.newmall_srl)
    SwipeRefreshLayout newmallSrl;
    @BindView(R.id.home_TiYanCommodity_tv)
    TextView homeTiYanCommodityTv;
    @BindView(R.id.home_one)
    RadioButton homeOne;
    @BindView(R.id.home_two)
    RadioButton homeTwo;
    @BindView(R.id.home_three)
    RadioButton homeThree;
    @BindView(R.id.home_four)
    RadioButton homeFour;
    @BindView(R.id.home_five)
    RadioButton homeFive;
    @BindView(R.id.newmall_advertisement_img)
    ImageView newmallAdvertisementImg;
    @BindView(R.id.newmall_shangxin_img)
    ImageView newmallShangxinImg;
    @BindView(R.id.newmall_newrv)
    RecyclerView newmallNewrv;
    @BindView(R.id.newshoppingmall_banner)
    Banner newshoppingmallBanner;
    @BindView(R.id.newmall_rv)
    RecyclerView newmallRv;
    @BindView(R.id.newmall_search_img)
    RelativeLayout newmallSearchImg;
    @BindView(R.id.gouwuche_img)
    ImageView gouwucheImg;
    @BindView(R.id.newshopping_optimization_rv)
    RecyclerView newshoppingOptimizationRv;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    /**
     * Set in `onViewCreated` and released in `onDestroyView`.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Carousel image paths; index i belongs to the goods id at index i of `goodsid`.
     */
    private ArrayList list_path;
    /**
     * Goods ids for the carousel pages, filled in step with `list_path`; a carousel click at
     * position i opens `goodsid.get(i)`.
     */
    private List<String> goodsid;
    /**
     * Goods ids of the first three experience entries, captured in `setShujuDate`.
     */
    private String oneid;
    private String twoid;
    private String theeeid;
    private New0ptimizationAdapter new0ptimizationAdapter;
    private NewMall_NewproductsAdapter newMall_newproductsAdapter;
    private NewMallItemAdapter newMallItemAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before anything below touches the `@BindView` fields, otherwise
        // those fields are still null.
        unbinder = ButterKnife.bind(this, view);
        // A refresh reissues both requests; the spinner is turned off only in `setShujuDate`, so
        // it keeps spinning until the home data arrives.
        newmallSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData();
                presenter.getBanner();

            }
        });

        // Top padding equal to the status-bar height keeps the header content below the status
        // bar.
        heardFl.setPadding(0, getStatusBarHeight(), 0, 0);
        newmallSrl.setColorSchemeColors(Color.BLUE);
        // Responses are handled on the main thread, which is busy running this method, so they
        // cannot arrive before the adapters below are created and attached.
        presenter.getData();
        presenter.getBanner();
        newshoppingmallBanner.setOnBannerListener(new OnBannerListener() {//点击bannner跳转到商品详情
            @Override
            public void OnBannerClick(int position) {
                String s = goodsid.get(position);
                EasteatRouter.routeToCommodity(getActivity(), s);
            }

        });
        new0ptimizationAdapter = new New0ptimizationAdapter();
        newMall_newproductsAdapter = new NewMall_NewproductsAdapter();
        newMallItemAdapter = new NewMallItemAdapter();
        // Disabling vertical scrolling stops the inner grid from consuming drags, leaving
        // scrolling to the enclosing layout; two columns per row.
        newshoppingOptimizationRv.setLayoutManager(new GridLayoutManager(getActivity(), 2) {//精品优化
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A span count of 1 makes this a single-column list.
        newmallRv.setLayoutManager(new GridLayoutManager(getActivity(),1) {//为你推荐
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        });
        newmallNewrv.setLayoutManager(new GridLayoutManager(getActivity(), 2) {//新品上架
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newshoppingOptimizationRv.setAdapter(new0ptimizationAdapter);
        newmallNewrv.setAdapter(newMall_newproductsAdapter);
        newmallRv.setAdapter(newMallItemAdapter);
        newMallItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current data, so the id matches the
                // row shown.
                String goods_id = newMallItemAdapter.getData().get(position).getGoods_id();
                EasteatRouter.routeToCommodity(getActivity(), goods_id);
            }
        });
        newMall_newproductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String goods_id = newMall_newproductsAdapter.getData().get(position).getGoods_id();
                EasteatRouter.routeToCommodity(getActivity(), goods_id);
            }
        });
        new0ptimizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String goods_id = new0ptimizationAdapter.getData().get(position).getGoods_id();
                EasteatRouter.routeToCommodity(getActivity(), goods_id);
            }
        });
    }

    /**
     * Called with the parsed home response; each call replaces all three grids' contents and
     * rebuilds the carousel from scratch.
     */
    @Override
    public void setShujuDate(NewShoppingMallBean newShoppingMallBean) {
        newmallSrl.setRefreshing(false);
        //精品优化
        new0ptimizationAdapter.setNewData(newShoppingMallBean.getData().getWines_command());



        //新品上架
        Log.d("dadsadadadadad", newShoppingMallBean.getData().getElectrics_command() + "");
        newMall_newproductsAdapter.setNewData(newShoppingMallBean.getData().getElectrics_command());


        // Reads indexes 0, 1 and 2, so the experience list must hold at least three entries or
        // `get` throws `IndexOutOfBoundsException`.
        oneid = newShoppingMallBean.getData().getExperiences_command().get(0).getGoods_id();
        twoid = newShoppingMallBean.getData().getExperiences_command().get(1).getGoods_id();
        theeeid = newShoppingMallBean.getData().getExperiences_command().get(2).getGoods_id();

        //为你推荐
        newMallItemAdapter.setNewData(newShoppingMallBean.getData().getRecommends_command());

        // New lists on every call, so a refresh does not append to the previous carousel pages.
        list_path = new ArrayList();
        goodsid = new ArrayList();
        // Only banner entries labelled "1" are kept. For example, labels "1", "2", "1" give two
        // pages, and page 1 opens the type id of the third entry.
        for (int i = 0; i < newShoppingMallBean.getData().getBannel_image().size(); i++) {
            if (newShoppingMallBean.getData().getBannel_image().get(i).getLabel().equals("1")) {
                list_path.add(newShoppingMallBean.getData().getBannel_image().get(i).getImage());
                goodsid.add(newShoppingMallBean.getData().getBannel_image().get(i).getType_id());
            }

        }

        //圆角
        newshoppingmallBanner.setImageLoader(new FilletImage());
        // Image loader, images, animation, delay and indicator are set first; `start()` then
        // applies them and begins auto-play, with 3000 ms between pages.
        newshoppingmallBanner.setImages(list_path);
        newshoppingmallBanner.setBannerAnimation(Transformer.DepthPage);
        newshoppingmallBanner.setDelayTime(3000);
        newshoppingmallBanner.isAutoPlay(true);
        newshoppingmallBanner.setIndicatorGravity(BannerConfig.CENTER).start();

    }

    /**
     * Uses only the first returned entry, which matches the presenter asking for `num` 1; an empty
     * list makes `get(0)` throw.
     */
    @Override
    public void setBannerData(caipubannerBean caipubannerBean) {
        ImageUtil.loadroadImageViewceshi(getActivity(), caipubannerBean.getData().get(0).getImage(), newmallAdvertisementImg, 10);

        // The loop only logs each image path and changes nothing on screen.
        for (int i = 0; i < caipubannerBean.getData().size(); i++) {
            Log.d("wokankanshuju", caipubannerBean.getData().get(i).getImage());
        }
    }

    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.newshoppingmall_layout;
    }

    @Override
    protected INewShoppingMallPresenter createPresenter() {
        return new NewShoppingMallPresenterImpl();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound views must not be used after this.
        unbinder.unbind();
    }

    public void callPhone() {
        // `ACTION_DIAL` opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "01234567890");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPageEnterChanged(boolean enterPage) {

    }

    /**
     * One handler serves all nine clickable views, switching on the view id.
     */
    @OnClick({R.id.newmall_search_img, R.id.gouwuche_img, R.id.newmall_shangxin_img, R.id.newmall_advertisement_img, R.id.home_one, R.id.home_two, R.id.home_three, R.id.home_four, R.id.home_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newmall_search_img:
                Intent intent1 = new Intent(getActivity(), NewGoodListActivity.class);
                startActivity(intent1);
                break;
            case R.id.gouwuche_img:
                // The cart opens only for a logged-in user; otherwise a tip asks the user to log
                // in.
                if (SPUtil.isUerLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), NewShoppingCartActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Tip.showTip(getActivity(), "登录后即可查看购物车！");
                }

                break;
            case R.id.newmall_shangxin_img:
                // The new-arrivals image opens the goods list with an empty id, while each of the
                // five category buttons passes its own fixed id string.
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "");
                break;
            case R.id.newmall_advertisement_img:
                callPhone();
                break;
            case R.id.home_one:
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "131");
                break;
            case R.id.home_two:
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "62");

                break;
            case R.id.home_three:
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "91");

                break;
            case R.id.home_four:
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "136");

                break;
            case R.id.home_five:
                EasteatRouter.HaiChanGoodsListActivity(getActivity(), "116");

                break;
        }
    }
}

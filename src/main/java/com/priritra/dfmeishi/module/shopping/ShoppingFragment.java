/*
 * Shows the shopping home page: a banner pager with numbered indicator dots above a vertical list,
 * inside a pull-to-refresh frame. When the view is created, it either rebuilds the page from the
 * JSON cached under the "shopping" preference key (when offline) or asks the presenter to fetch
 * it. The presenter answers through setRecycler, which fills the list adapter and rebuilds the
 * banner. Pulling down repeats the fetch. A text button opens another installed app by package
 * name, or otherwise opens a download link in the system viewer.
 */
package com.priritra.dfmeishi.module.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.ShoppingBean;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.adapter.ShoppingFragmentAdapter;
import com.priritra.dfmeishi.mvp.shopping.IShoppingPresenter;
import com.priritra.dfmeishi.mvp.shopping.IShoppingView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.NetworkUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ObservableNestScrollview;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends FireflyMvpFragment<IShoppingPresenter>implements IShoppingView, PageEnterListener,View.OnClickListener {

    private RecyclerView list;
    private LinearLayout adCtrlLL;
    private ObservableNestScrollview slShopping;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    public List<String> string;
    /**
     * 控制图片轮播的状态小点
     */
    protected ArrayList<TextView> ctrlChildViews = new ArrayList<TextView>();
    private PtrFrameLayout mPtrFrame;
    private TextView tv_fragment_shopping_item_all_check;

    @Override
    @LayoutRes
    protected int getSelfLayoutViewId() {
        return R.layout.fragment_shopping;
    }
    @Override
    public void onPageEnterChanged(boolean pageEnter) {
    }
    @Override
    protected void setTranslucentStatus(boolean on) {
        // Lollipop and above: lay out behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            // Fullscreen plus stable layout lets the content draw under the status bar while
            // keeping its insets fixed as the bars show or hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (on) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
        list = (RecyclerView) ViewUtil.findById(view, R.id.list);

        adCtrlLL = (LinearLayout) ViewUtil.findById(view, R.id.ll_ctrl_ad);
        slShopping = (ObservableNestScrollview) ViewUtil.findById(view, R.id.sl_shopping);
        viewPager = (ViewPager) ViewUtil.findById(view, R.id.shopping_item_banner_viewPager);
        tv_fragment_shopping_item_all_check = (TextView) ViewUtil.findById(view, R.id.tv_fragment_shopping_item_all_check);
        tv_fragment_shopping_item_all_check.setOnClickListener(this);

        list.setLayoutManager(new LinearLayoutManager(getSelfContext(), LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is off so that the enclosing scroll view, not the list, handles the
        // scroll gesture.
        list.setNestedScrollingEnabled(false);
        // initData must run after list and viewPager are found, because its offline path calls
        // setRecycler at once and that method uses both.
        initData();
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setPadding(0, 30, 0, 0);
        header.initWithString("MealShop");
        header.setTextColor(Color.RED);
        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Horizontal drags, such as swiping the banner, do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                System.out.println("MainActivity.onRefreshBegin");
                presenter.getMallBean("https://app.mealshop.example/home/shop/home");
                // The header is closed after a fixed 1800 ms whether or not the response has
                // arrived or succeeded; the page is redrawn separately when setRecycler is called.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    /**
     * Rebuilds the banner for the given images. Old dots are removed first so that a refresh does
     * not append a second set. Then one numbered dot per image is added, with the first one
     * selected; for example, three images give dots labelled 1, 2 and 3.
     */
    private void initAdPager(final List<ShoppingBean.DataBean.BannelImageBean> lists){
        if (ctrlChildViews != null && ctrlChildViews.size() > 0){
            for (int i = 0; i < ctrlChildViews.size(); i++){
                adCtrlLL.removeView(ctrlChildViews.get(i));
            }
            ctrlChildViews.clear();
        }
        for (int i = 0; i < lists.size(); i++){
            TextView child = new TextView(getSelfContext());
            child.setTextSize(11);
            child.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            child.setLayoutParams(params);
            Drawable drawable = getResources().getDrawable(R.drawable.circle_indicator);
            child.setBackground(drawable);
            if (i == 0){
                child.setSelected(true);
            }
            child.setText(""+(i + 1));
            child.setTextColor(getResources().getColor(R.color.colorWhite));
            adCtrlLL.addView(child);
            ctrlChildViews.add(child);
        }
        // A new adapter is made on each call and holds this list; pages are created on demand and
        // removed again in destroyItem.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView children = new ImageView(getSelfContext());
                children.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtil.loadroadImageView(getSelfContext(),lists.get(position).getImage(),children);
                container.addView(children);
                children.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens a merchant detail and "2" a goods detail, both with the
                        // item's type_id; "0" and any other value do nothing.
                        if (lists.get(position).getType().equals("1")){
                            EasteatRouter.routeToMerchantDetailActivity(getSelfContext(),lists.get(position).getType_id());
                        }else if (lists.get(position).getType().equals("2")){
                            EasteatRouter.routeToGoodsDetailActivity(getSelfContext(),lists.get(position).getType_id());
                        }else if (lists.get(position).getType().equals("0")){

                        }
                    }
                });
                return children;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        };
        viewPager.setAdapter(adapter);
        // Listeners are cleared first so that repeated refreshes do not stack handlers on the same
        // pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (ctrlChildViews.size() > 0) {
                    for (int i = 0; i < ctrlChildViews.size(); i++) {
                        View view = ctrlChildViews.get(i);
                        // Only one dot is selected: the one at position modulo the dot count, so
                        // page 2 with three dots selects the third dot.
                        if (i == position % ctrlChildViews.size()) {
                            view.setSelected(true);
                        } else {
                            view.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void initData() {
        // When offline, the page is rebuilt from the last successful response that the presenter
        // stored under "shopping"; setRecycler skips a null bean or one without data.
        if (!NetworkUtil.isConnected(getSelfContext())){
            String shopping = SPUtil.getString(getSelfContext(), "shopping", "");
            ShoppingBean shoppingBean = GsonUtil.getInstance().json2Bean(shopping, ShoppingBean.class);
            setRecycler(shoppingBean);
        }else {
            // When online, the result arrives later through the presenter calling setRecycler.
            presenter.getMallBean("https://app.mealshop.example/home/shop/home");
        }
    }

    private void initview() {
    }

    @Override
    protected IShoppingPresenter createPresenter() {
        return new ShoppingPresenterImpl(getActivity());
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.tv_fragment_shopping_item_all_check:
               // getLaunchIntentForPackage gives null when the package is not installed or has no
               // launcher activity, and in that case the user is sent to the download link
               // instead.
               Intent installed = getActivity().getPackageManager().getLaunchIntentForPackage("com.dfms.hongdoushopping");
               if (installed != null) {
                   startActivity(installed);
               }else {
                   openApplicationMarket(getActivity(),"com.dfms.hongdoushopping","http://download.mealshop.example/download.php");
               }
               break;
       }
    }
    /**
     * Opens the link in a system viewer. If that throws, it shows a toast.
     */
    public void openApplicationMarket(Context mContext, String appPkg, String link) {
        try {
            openLinkBySystem(mContext, link);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "打开应用商店失败", Toast.LENGTH_SHORT).show();
        }
    }
    public void openLinkBySystem(Context mContext, @NonNull String link) {
        // Starts whichever activity handles ACTION_VIEW for the parsed URI; if none exists,
        // startActivity throws, and openApplicationMarket catches that.
        Uri uri = Uri.parse( link );
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri) );
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRecycler(ShoppingBean shoppingBean) {
        // Nothing is drawn unless the bean and its data exist, so a failed parse leaves the
        // current page as it was.
        if (shoppingBean != null && shoppingBean.getData() != null){
            list.setAdapter(new ShoppingFragmentAdapter(getSelfContext(),shoppingBean));
            initAdPager(shoppingBean.getData().getBannel_image());
        }
    }


}

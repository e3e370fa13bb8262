/*
 * Builds a two-tab pager screen. Once the view exists, ButterKnife binds the tab bar, pager and
 * header, and the header is padded below the status bar. Two child fragments are then handed to
 * FmPagerAdapter together with the titles array. After the tab bar has laid out, a posted task
 * reshapes each tab to the width of its text with equal side margins. The presenter is a
 * NewHomePresenterImpl, but every view callback it can call is empty. unbinder is set in
 * onViewCreated and released in onDestroyView.
 */
package com.priritra.dfmeishi.module.bookfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.QianDao;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.bookfragment.bookfenlei.ManagementFragment;
import com.priritra.dfmeishi.module.bookfragment.bookfenlei.MemberFragment;
import com.priritra.dfmeishi.module.bookfragment.bookfenlei.RecommendFragment;
import com.priritra.dfmeishi.module.newhome.INewHomePresenter;
import com.priritra.dfmeishi.module.newhome.INewHomeView;
import com.priritra.dfmeishi.module.newhome.NewHomePresenterImpl;
import com.priritra.dfmeishi.module.zhauntifenlei.FmPagerAdapter;
import com.priritra.dfmeishi.utils.DimensUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewBookFragement extends FireflyMvpFragment<INewHomePresenter> 
        implements PageEnterListener,INewHomeView {


    /**
     * Tab labels; titles[i] pairs with fragmentList.get(i), so both must keep the same length and
     * order.
     */
    private String[] titles = {"厨师","管理"};

    private List<Fragment> fragmentList=null;
    @BindView(R.id.book_tl)
    TabLayout bookTl;
    @BindView(R.id.book_cvp)
    ViewPager bookCvp;
    Unbinder unbinder;
    @BindView(R.id.heard_fl)
    FrameLayout heardFl;
    private FmPagerAdapter fmPagerAdapter;



    @Override
    protected int getSelfLayoutViewId() {
        return R.layout.newbookfragement;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills bookTl, bookCvp and heardFl; they are null before this call and again
        // after onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Top padding equal to getStatusBarHeight() keeps the header content from sitting under
        // the status bar.
        heardFl.setPadding(0,getStatusBarHeight(),0,0);
        initfragment();
    }

    private void initfragment() {
        fragmentList = new ArrayList<Fragment>();
        RecommendFragment recommendFragment=new RecommendFragment();
        MemberFragment memberFragment=new MemberFragment();
        ManagementFragment managementFragment=new ManagementFragment();
        // Add order sets page order: position 0 shows recommendFragment and position 1 shows
        // managementFragment, matching the two titles.
        fragmentList.add(recommendFragment);
        fragmentList.add(managementFragment);
        for (int i=0;i<titles.length;i++) {
            //为tablayout添加tab名称
            bookTl.addTab(bookTl.newTab().setText(titles[i]));
        }
        fmPagerAdapter = new FmPagerAdapter(fragmentList,titles,getActivity().getSupportFragmentManager());
        bookTl.setSelected(true);
        bookCvp.setAdapter(fmPagerAdapter);
        bookTl.setupWithViewPager(bookCvp);

        // Runs after setupWithViewPager so the tabs it reshapes are the ones the pager linking
        // left in place.
        reflex(bookTl);
    }

    public void reflex(final TabLayout tabLayout) {
        // Posting defers the work until after the pending layout pass, when the tab text views may
        // already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = DimensUtil.dip2px(tabLayout.getContext(), 10);

                    // Each child of the strip is one tab view; the try wraps the whole loop, so a
                    // reflection failure stops at that tab and leaves the later ones unchanged.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Zeroing the padding lets the tab shrink to exactly its text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet; measure(0, 0) passes
                        // unspecified specs, so the measured width is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: text 84 px wide with dp10 of 30 px gives a tab 84 px wide plus
                        // 30 px on each side, 144 px in all.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onPageEnterChanged(boolean enter) {

    }

    @Override
    protected INewHomePresenter createPresenter() {
        // Uses the host activity as the presenter's context.
        return new NewHomePresenterImpl(getActivity());
    }


    /**
     * The INewHomeView callbacks here are empty, so anything the presenter delivers leaves this
     * screen unchanged.
     */
    @Override
    public void setShujuDate(Bean recommendFragmentBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated; the generated binder throws
        // IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    public void choiseBean(ChoiseSFBean choiseSFBean) {

    }

    @Override
    public void setSign(QianDao qianDao) {

    }
}

/*
 * Hosts the home screen's four tabs in a ViewFlipper and switches between them. Each show*Tab
 * method first tells every listener in mPageEnterListener whether its tab is being entered. Then,
 * only if the flipper shows a different child, it flips to that tab's index, colours that tab's
 * label and underline with its accent, and resets the other three to dark text on a white
 * background. initView, run from onViewCreated, fills the listener array, so tab switching depends
 * on onViewCreated having run. Clicks go to onClick, which forwards to the presenter.
 */
package com.priritra.dfmeishi.module.home;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.mvp.home.IHomePresenter;
import com.priritra.dfmeishi.mvp.home.IHomeView;
import com.priritra.dfmeishi.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends FireflyMvpFragment<IHomePresenter> implements IHomeView,PageEnterListener,View.OnClickListener {

	private TextView managerTV;
	private TextView chushiTV;
	private TextView shopperTV;
	private TextView recruiterTV;
	
	private View managerV;
	private View chushiV;
	private View shopperV;
	private View recruiterV;

	
	/**
	 * setDisplayedChild is called with the tab constants below, so CHUSHI through RECRUITER must
	 * match the order of the flipper's children in the layout.
	 */
	private ViewFlipper viewFliper;

    private static final int CHUSHI = 0;
    private static final int MANAGER = 1;
    private static final int SHOPPER = 2;
    private static final int RECRUITER = 3;

    /**
     * Indexed by the tab constants, one slot per tab. initView fills it with child fragments cast
     * to PageEnterListener, so each of those fragments must implement that interface or the cast
     * throws ClassCastException.
     */
    private PageEnterListener[] mPageEnterListener = new PageEnterListener[4];


	@Override
	protected IHomePresenter createPresenter() {
		return new HomePresenterImpl(getActivity());
	}

	@Override
	protected @LayoutRes int getSelfLayoutViewId() {
		return R.layout.fragment_home;
	}

	/**
	 * Acts only when entering. It reads the static PanelHostActivity.cur_page shared with other
	 * code. A value of 3 shows the recruiter tab, while 0 to 2 and any other value leave the
	 * current tab unchanged.
	 */
	@Override
	public void onPageEnterChanged(boolean enter) {
		if(enter) {
			switch (PanelHostActivity.cur_page) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					break;
				case 3:
					showRecruiterTab();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must run before initViewListener, because the click listener is set on
		// slideMenuLL, which initView assigns.
		initView();
		initViewListener();
	}

	private void initViewListener() {
		slideMenuLL.setOnClickListener(this);
	}

	private void initView() {
		FragmentManager fm=getChildFragmentManager();
		// findFragmentById returns null when no child fragment has that id, and the later
		// onPageEnterChanged calls on that slot would then throw NullPointerException.
		mPageEnterListener[CHUSHI] = (PageEnterListener) fm.findFragmentById(R.id.tab_chushi);
		mPageEnterListener[MANAGER] = (PageEnterListener) fm.findFragmentById(R.id.tab_manager);
		mPageEnterListener[SHOPPER] = (PageEnterListener) fm.findFragmentById(R.id.tab_shopper);
		mPageEnterListener[RECRUITER] = (PageEnterListener) fm.findFragmentById(R.id.tab_shopper);

		slideMenuLL = (TextView) ViewUtil.findById(this, R.id.ll_slidemenu);
		chushiRL = (TextView) ViewUtil.findById(this, R.id.ll_chushi);
	}

	@Override
	public void showChuShiTab() {
        // Listeners are notified on every call, even when the flipper already shows this tab. A
        // repeated tap therefore sends true to the chushi listener again.
        mPageEnterListener[0].onPageEnterChanged(true);
        mPageEnterListener[1].onPageEnterChanged(false);
        mPageEnterListener[2].onPageEnterChanged(false);
		mPageEnterListener[3].onPageEnterChanged(false);

        // Colours are repainted only when the flipper changes child. For example, calling
        // showChuShiTab while child 0 is shown notifies the listeners but leaves every colour
        // untouched.
        if (viewFliper.getDisplayedChild() != CHUSHI) {
            viewFliper.setDisplayedChild(CHUSHI);
            chushiTV.setTextColor(getResources().getColor(R.color.color_e60039));
            chushiV.setBackgroundColor(getResources().getColor(R.color.color_e60039));

            managerTV.setTextColor(getResources().getColor(R.color.color_333333));
            managerV.setBackgroundColor(getResources().getColor(R.color.home_white));

            shopperTV.setTextColor(getResources().getColor(R.color.color_333333));
            shopperV.setBackgroundColor(getResources().getColor(R.color.home_white));

			recruiterTV.setTextColor(getResources().getColor(R.color.color_333333));
			recruiterV.setBackgroundColor(getResources().getColor(R.color.home_white));
            
        }
	}

	@Override
	public void showManagerTab() {
        mPageEnterListener[0].onPageEnterChanged(false);
        mPageEnterListener[1].onPageEnterChanged(true);
        mPageEnterListener[2].onPageEnterChanged(false);
		mPageEnterListener[3].onPageEnterChanged(false);

        if (viewFliper.getDisplayedChild() != MANAGER) {
            viewFliper.setDisplayedChild(MANAGER);
            chushiTV.setTextColor(getResources().getColor(R.color.color_333333));
            chushiV.setBackgroundColor(getResources().getColor(R.color.home_white));

			// Each tab has its own accent colour: yellow here, color_e60039 for chushi,
			// color_shopper and color_recruiter for the other two. The accent sets both the label
			// text and the underline view.
			managerTV.setTextColor(getResources().getColor(R.color.color_yellow));
			managerV.setBackgroundColor(getResources().getColor(R.color.color_yellow));

            shopperTV.setTextColor(getResources().getColor(R.color.color_333333));
            shopperV.setBackgroundColor(getResources().getColor(R.color.home_white));

			recruiterTV.setTextColor(getResources().getColor(R.color.color_333333));
			recruiterV.setBackgroundColor(getResources().getColor(R.color.home_white));
        }
	}

	/**
	 * Follows the same steps as showChuShiTab, using index SHOPPER (2) and the color_shopper
	 * accent.
	 */
	public void showShopperTab() {

        mPageEnterListener[0].onPageEnterChanged(false);
        mPageEnterListener[1].onPageEnterChanged(false);
        mPageEnterListener[2].onPageEnterChanged(true);
		mPageEnterListener[3].onPageEnterChanged(false);

        if (viewFliper.getDisplayedChild() != SHOPPER) {
            viewFliper.setDisplayedChild(SHOPPER);
            chushiTV.setTextColor(getResources().getColor(R.color.color_333333));
            chushiV.setBackgroundColor(getResources().getColor(R.color.home_white));

            managerTV.setTextColor(getResources().getColor(R.color.color_333333));
            managerV.setBackgroundColor(getResources().getColor(R.color.home_white));

            shopperTV.setTextColor(getResources().getColor(R.color.color_shopper));
            shopperV.setBackgroundColor(getResources().getColor(R.color.color_shopper));

			recruiterTV.setTextColor(getResources().getColor(R.color.color_333333));
			recruiterV.setBackgroundColor(getResources().getColor(R.color.home_white));
            
        }
	}

	/**
	 * onPageEnterChanged calls this when cur_page is 3. It highlights the tab with
	 * color_recruiter.
	 */
	public void showRecruiterTab() {
		mPageEnterListener[0].onPageEnterChanged(false);
		mPageEnterListener[1].onPageEnterChanged(false);
		mPageEnterListener[2].onPageEnterChanged(false);
		mPageEnterListener[3].onPageEnterChanged(true);

		if (viewFliper.getDisplayedChild() != RECRUITER) {
			viewFliper.setDisplayedChild(RECRUITER);
			chushiTV.setTextColor(getResources().getColor(R.color.color_333333));
			chushiV.setBackgroundColor(getResources().getColor(R.color.home_white));

			managerTV.setTextColor(getResources().getColor(R.color.color_333333));
			managerV.setBackgroundColor(getResources().getColor(R.color.home_white));

			shopperTV.setTextColor(getResources().getColor(R.color.color_333333));
			shopperV.setBackgroundColor(getResources().getColor(R.color.home_white));

			recruiterTV.setTextColor(getResources().getColor(R.color.color_recruiter));
			recruiterV.setBackgroundColor(getResources().getColor(R.color.color_recruiter));

		}
	}

	private TextView slideMenuLL;
	private TextView searchLL;
	private TextView chushiRL;
	private RelativeLayout managerRL;
	private RelativeLayout shopperRL;
	private RelativeLayout recruiterRL;
	
	/**
	 * Only the chushi and slide-menu ids are handled, and any other id is ignored. For chushi,
	 * cur_page is set to 0 before MessageEvent 1091 is posted on the default bus and before the
	 * presenter is asked to show the tab, so subscribers to that event already see the new page
	 * value.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_chushi:
			PanelHostActivity.cur_page = 0;
            EventBus.getDefault().post(new MessageEvent(1091));
			presenter.showChuShiTab();
			break;
		case R.id.ll_slidemenu:
			presenter.showSlidingMenu();
			break;
		}
	}
}

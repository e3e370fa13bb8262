/*
 * Home-screen fragment that implements the chushi view contract, which covers an ad pager, item
 * beans, a choice bean and the initMingrenList user list. It also implements page-enter callbacks
 * for the loading, error, empty and content states, and handles clicks as a View.OnClickListener.
 */
package com.priritra.dfmeishi.module.home;

import android.view.View;

import com.priritra.dfmeishi.bean.UserBean;
import com.priritra.dfmeishi.bean.home.ChoiseSFBean;
import com.priritra.dfmeishi.bean.home.HomeAdBean;
import com.priritra.dfmeishi.bean.recycler_bean.Bean;
import com.priritra.dfmeishi.core.FireflyMvpFragment;
import com.priritra.dfmeishi.module.PageEnterListener;
import com.priritra.dfmeishi.mvp.home.IHomeChushiPresenter;
import com.priritra.dfmeishi.mvp.home.IHomeChushiView;
import com.priritra.dfmeishi.mvp.home.adapter.DataError;
import com.priritra.dfmeishi.mvp.home.adapter.GroupItem;

import java.util.ArrayList;
import java.util.List;

public class HomeChushiFragment extends FireflyMvpFragment<IHomeChushiPresenter> implements IHomeChushiView,PageEnterListener,View.OnClickListener {
	@Override
	protected IHomeChushiPresenter createPresenter() {
		return null;
	}

	@Override
	public void initAdPager(ArrayList<HomeAdBean> homeads) {

	}

	@Override
	public void inieBean(ArrayList<Bean> datas) {

	}

	@Override
	public void choiseBean(ChoiseSFBean choisesfBean) {

	}

	@Override
	public void initMingrenList(ArrayList<UserBean> users) {

	}

	/**
	 * From the PageEnterListener contract: HomeFragment calls this on its tab listeners, passing
	 * true for the tab being shown and false for the others.
	 */
	@Override
	public void onPageEnterChanged(boolean enter) {

	}

	@Override
	public void showPageEnterLoading() {

	}

	@Override
	public void showPageEnterError(DataError dataError) {

	}

	@Override
	public void showPageEnterSuccessEmpty() {

	}

	/**
	 * Receives the grouped items to show when page content loads with data.
	 * showPageEnterSuccessEmpty covers a successful load with nothing to show.
	 */
	@Override
	public void showPageEnterSuccessContent(List<GroupItem> oneItemList) {

	}

	@Override
	public void onClick(View v) {

	}
	
}

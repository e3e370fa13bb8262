/*
 * Shows one of three purchased lists (recipes, books or cases) in a single RecyclerView, chosen by
 * the int "type" extra that initView reads into purchaseType. getNewsData calls setupListByType,
 * which resets the offset and asks the presenter for the first page; pull-to-refresh repeats that,
 * and each adapter's load-more listener moves the offset forward by 10 and asks for the next page.
 * The presenter answers through showRecipes, showMagazines or showCases, which replace the list at
 * offset 0 or append otherwise, and stop paging when a page holds fewer than 10 items. Item taps
 * open a detail screen, and lookButton opens a browse screen for the same type. getNewsData relies
 * on initView having already set the views, adapters and purchaseType.
 */
package com.priritra.dfmeishi.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BuyMagazineBean;
import com.priritra.dfmeishi.bean.CollectionCaseBean;
import com.priritra.dfmeishi.bean.CollectionMenuBean;
import com.priritra.dfmeishi.ui.ebook.BookCatalogueActivity;
import com.priritra.dfmeishi.ui.ebook.DatabaseActivity;
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity;
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity;
import com.priritra.dfmeishi.ui.home.CaseListActivity;
import com.priritra.dfmeishi.ui.home.MenuListActivity;
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity;

import e.d.a.c.a.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.priritra.dfmeishi.adapter.CaseAdapter;
import com.priritra.dfmeishi.adapter.purchased.MagazineAdapter;
import com.priritra.dfmeishi.adapter.RecipeAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.PurchasedPresenter;
import com.priritra.dfmeishi.mvp.view.PurchasedView;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * 已购菜谱、书籍、案例页面
 */
public class PurchasedActivity extends BaseActivity<PurchasedPresenter> implements
		PurchasedView {
	/**
	 * Its spinner is stopped by each show method and by showError.
	 */
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public RecipeAdapter recipeAdapter;
	public CaseAdapter caseAdapter;
	public MagazineAdapter magazineAdapter;
	/**
	 * 1 = recipes, 2 = books, 3 = cases, -1 when the extra is absent; any other value leaves the
	 * list with no adapter and the title unchanged.
	 */
	public int purchaseType;
	public TextView lookButton;
	/**
	 * Shown when the first page comes back empty.
	 */
	public RelativeLayout emptyLayout;
	/**
	 * Visible only for the book list, and hidden again when that list is empty.
	 */
	public LinearLayout tipLayout;
	// 分页偏移量，每页10条
	public int pageIndex = 0;

	@Override
	public PurchasedPresenter createPresenter() {
		// The activity passes itself as the view, so the presenter's results come back through the
		// show methods.
		return new PurchasedPresenter(this);
	}

	/**
	 * Has no effect for a type other than 1, 2 or 3.
	 */
	public final void setupListByType(int type) {
		//根据类型加载对应的列表
		Log.d("1111-----user_id",SpUtils.getInstance().getString("userId","").toString());

		// The load-more listeners raise this offset, so without the reset a refresh after two
		// extra pages would ask for offset 20 and append instead of replacing the list.
		pageIndex=0;

		if (type == 1) {
			//已购买的菜谱
			tipLayout.setVisibility(View.GONE);
			recyclerView.setAdapter(recipeAdapter);

			// The reply is handled by showRecipes, which sees pageIndex 0 and replaces the adapter
			// data.
			presenter.loadRecipes(pageIndex);

			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
					RecyclerView.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
		} else if (type == 2) {
			//已购买的书籍
			tipLayout.setVisibility(View.VISIBLE);
			recyclerView.setAdapter(magazineAdapter);

			presenter.loadMagazines(pageIndex);

			// Books are laid out in two columns; the other types use a vertical list.
			recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		} else if (type == 3) {
			//已购买的案例
			tipLayout.setVisibility(View.GONE);
			recyclerView.setAdapter(caseAdapter);

			presenter.loadCases(pageIndex);

			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
					RecyclerView.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
		}

	}

	/**
	 * The adapter null checks below pass once initView has created all three adapters, so every
	 * listener is attached whatever the type.
	 */
	@Override
	public void getNewsData() {
		// 使用RecyclerView展示数据
		setupListByType(purchaseType);

		// 下拉刷新
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				//重新加载列表
				setupListByType(purchaseType);
			}
		});

		// Opens a browse screen matching purchaseType and does nothing for other values.
		lookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (purchaseType == 1) {
					//去看更多菜谱
					Bundle bundle = new Bundle();
					// MenuListActivity receives type 1 in its bundle.
					bundle.putInt("type", 1);
					Navigator.Companion.startActivity(PurchasedActivity.this, MenuListActivity.class, false, bundle);
				} else if (purchaseType == 2) {
					//去看更多书籍
					Navigator.Companion.startActivity(PurchasedActivity.this, DatabaseActivity.class, false, null);
				} else if (purchaseType == 3) {
					//去看更多案例
					Navigator.Companion.startActivity(PurchasedActivity.this, CaseListActivity.class, false, null);
				}
			}
		});


		// 数据列表的点击事件
		if (recipeAdapter != null) {
			//加载更多
			recipeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// pageIndex is an item offset, not a page number: 0, 10, 20 and so on, and
					// this field is shared by all three lists.
					pageIndex+=10;
					presenter.loadRecipes(pageIndex);
				}
			});

			recipeAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
							   int position) {
					Bundle bundle = new Bundle();
					// position indexes the adapter's current data, and the item id travels under
					// the key "id".
					bundle.putString("id", recipeAdapter.getData().get(position).getId());
					Navigator.Companion.startActivity(PurchasedActivity.this, RecipeDetailsActivity.class, false, bundle);
				}
			});
		}
		if (caseAdapter != null) {
			//加载更多
			caseAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageIndex+=10;
					presenter.loadCases(pageIndex);
				}
			});
			caseAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
							   int position) {
					Bundle bundle = new Bundle();
					bundle.putString("id", caseAdapter.getData().get(position).getId());
					Navigator.Companion.startActivity(PurchasedActivity.this, CaseDetailsActivity.class, false, bundle);
				}
			});
		}
		if (magazineAdapter != null) {
			//加载更多
			magazineAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageIndex+=10;
					presenter.loadMagazines(pageIndex);
				}
			});
			magazineAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter<?, ?> adapter,
									View view, int position) {

					// Kind "1" opens the e-book screen when hurl is set, otherwise the catalogue
					// with type 3; kind "0" picks a catalogue type from the baokuan and jiangzhi
					// flags; any other kind does nothing.
					if (magazineAdapter.getData().get(position).getKind().equals("1")) {
						if (magazineAdapter.getData().get(position).getHurl() != null) {
							//如果是电子书
							startEbookDetails(magazineAdapter.getData().get(position).getMagazine_id());
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("id", magazineAdapter.getData().get(position).getMagazine_id());
							bundle.putInt("type", 3);
							bundle.putString("title", magazineAdapter.getData().get(position).getName());
							Navigator.Companion.startActivity(PurchasedActivity.this, BookCatalogueActivity.class, false, bundle);
						}
					} else if (magazineAdapter.getData().get(position).getKind().equals("0")) {
						// Both flags "0" gives catalogue type 2; for example kind "0", baokuan
						// "0", jiangzhi "1" and null hurl skips this branch and reaches type 4
						// below.
						if (magazineAdapter.getData().get(position).getBaokuan().equals("0") && magazineAdapter.getData().get(position).getJiangzhi().equals("0")) {
							if (magazineAdapter.getData().get(position).getHurl() == null) {
								Bundle bundle = new Bundle();
								bundle.putString("id", magazineAdapter.getData().get(position).getMagazine_id());
								bundle.putInt("type", 2);
								bundle.putString("title", magazineAdapter.getData().get(position).getName());
								Navigator.Companion.startActivity(PurchasedActivity.this, BookCatalogueActivity.class, false, bundle);
							} else {
								startEbookDetails(magazineAdapter.getData().get(position).getMagazine_id());
							}
						} else if (magazineAdapter.getData().get(position).getBaokuan().equals("1")) {
							if (magazineAdapter.getData().get(position).getHurl() == null) {
								Bundle bundle = new Bundle();
								bundle.putString("id", magazineAdapter.getData().get(position).getMagazine_id());
								bundle.putInt("type", 4);
								bundle.putString("title", magazineAdapter.getData().get(position).getName());
								Navigator.Companion.startActivity(PurchasedActivity.this, BookCatalogueActivity.class, false, bundle);
							} else {
								startEbookDetails(magazineAdapter.getData().get(position).getMagazine_id());
							}
						} else if (magazineAdapter.getData().get(position).getJiangzhi().equals("1")) {
							if (magazineAdapter.getData().get(position).getHurl() == null) {
								Bundle bundle = new Bundle();
								bundle.putString("id", magazineAdapter.getData().get(position).getMagazine_id());
								bundle.putInt("type", 4);
								bundle.putString("title", magazineAdapter.getData().get(position).getName());
								Navigator.Companion.startActivity(PurchasedActivity.this, BookCatalogueActivity.class, false, bundle);
							} else {
								startEbookDetails(magazineAdapter.getData().get(position).getMagazine_id());
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Shared by every book branch that has a non-null hurl; the magazine id goes under "id".
	 */
	public final void startEbookDetails(String magazine_id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", magazine_id);
		Navigator.Companion.startActivity(PurchasedActivity.this, EbookDetailsActivity.class, false, bundle);
	}

	@Override
	public void showError(String errorMsg) {
		// The null check means showError does not depend on initView having set refreshLayout
		// before the toast is shown.
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		ToastUtils2.show(this, errorMsg);
	}

	@Override
	public View setContentLayoutView() {
		// Inflated without a parent; the base activity decides where the view is placed.
		return getLayoutInflater().inflate(R.layout.activity_purchased, null);
	}

	@Override
	public void initView() {
		// Falls back to -1 when the caller supplied no "type", which matches none of the three
		// lists.
		purchaseType = getIntent()
				.getIntExtra("type", -1);
		// 状态栏透明化
		setTranslucentStatus(true);

		emptyLayout = findViewById(R.id.rl_hide);
		lookButton = findViewById(R.id.tv_look);
		tipLayout = findViewById(R.id.rl_tip);

		caseAdapter = new CaseAdapter(1);
		magazineAdapter = new MagazineAdapter();
		recipeAdapter = new RecipeAdapter(1);

		recyclerView = (RecyclerView) findViewById(R.id.ry_purchased);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_purchased);

		// The title text depends only on purchaseType; a value other than 1, 2 or 3 leaves the
		// title as it was.
		if (purchaseType == 1) {
			//已购买的菜谱
			titleText.setText("已购菜谱");
		} else if (purchaseType == 2) {
			//已购买的书籍
			titleText.setText("已购书籍");
		} else if (purchaseType == 3) {
			//已购买的案例
			titleText.setText("已购案例");
		}
	}

	@Override
	public void showMagazines(BuyMagazineBean data) {
		// A null response or null list returns before the refresh spinner is stopped or the paging
		// state is touched.
		if(data==null||data.getData()==null){
			return;
		}
		refreshLayout.setRefreshing(false);

		// Load-more is switched back on for every reply, so a list ended earlier can page again
		// after a refresh.
		magazineAdapter.getLoadMoreModule().setEnableLoadMore(true);

		// Offset 0 means a first load or refresh: 7 items replace the data and end paging, while
		// 10 items call loadMoreComplete so the next scroll requests offset 10.
		if(pageIndex==0 ){
			if(data != null && data.getData().size() > 0){
				magazineAdapter.setNewInstance(data.getData());
				if (data.getData().size() < 10) {
					// Passing true hides the end-of-list footer on a short first page; later pages
					// call loadMoreEnd without the flag, so the footer shows.
					magazineAdapter.getLoadMoreModule().loadMoreEnd(true);
				} else {
					magazineAdapter.getLoadMoreModule().loadMoreComplete();
				}
				emptyLayout.setVisibility(View.GONE);
				tipLayout.setVisibility(View.VISIBLE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				// Clears any earlier items so a refresh that returns nothing leaves an empty list
				// under the empty view.
				magazineAdapter.setNewInstance(null);
				magazineAdapter.getLoadMoreModule().loadMoreEnd(true);
			}
		}else{
			if(data.getData() != null && data.getData().size()>0){
				// A full page of 10 keeps paging open, so when the total is a multiple of 10 one
				// more request returns nothing and ends paging in the else branch.
				magazineAdapter.addData(data.getData());
				if (data.getData().size() < 10) {
					magazineAdapter.getLoadMoreModule().loadMoreEnd();
				} else {
					magazineAdapter.getLoadMoreModule().loadMoreComplete();
				}
			}else{
				magazineAdapter.getLoadMoreModule().loadMoreEnd();
			}
		}
	}

	@Override
	public void showCases(CollectionCaseBean data) {
		if(data==null||data.getData()==null){
			return;
		}
		// Same flow as showMagazines, but tipLayout is left alone because the case list never
		// shows it.
		refreshLayout.setRefreshing(false);
		caseAdapter.getLoadMoreModule().setEnableLoadMore(true);
		if(pageIndex==0){
			if(data != null && data.getData().size() > 0){
				caseAdapter.setNewInstance(data.getData());
				if (data.getData().size() < 10) {
					caseAdapter.getLoadMoreModule().loadMoreEnd(true);

				} else {
					caseAdapter.getLoadMoreModule().loadMoreComplete();

				}
				emptyLayout.setVisibility(View.GONE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				// Clears the cases shown before a refresh that came back empty.
				caseAdapter.setNewInstance(null);

				caseAdapter.getLoadMoreModule().loadMoreEnd(true);
			}

		}else{
			if(data.getData() != null && data.getData().size()>0){
				// Appends the page at the current offset; fewer than 10 items ends paging for
				// cases.
				caseAdapter.addData(data.getData());
				if (data.getData().size() < 10) {
					caseAdapter.getLoadMoreModule().loadMoreEnd();
				} else {
					caseAdapter.getLoadMoreModule().loadMoreComplete();
				}
			}else{
				caseAdapter.getLoadMoreModule().loadMoreEnd();
			}

		}


	}

	@Override
	public void showRecipes(CollectionMenuBean data) {
		if(data==null||data.getData()==null){
			return;
		}
		// Same paging rules as the other lists: offset 0 replaces, any other offset appends, and
		// fewer than 10 items ends paging.
		refreshLayout.setRefreshing(false);
		recipeAdapter.getLoadMoreModule().setEnableLoadMore(true);

		if(pageIndex==0){
			if(data != null && data.getData().size() > 0){
				recipeAdapter.setNewInstance(data.getData());
				if (data.getData().size() < 10) {
					recipeAdapter.getLoadMoreModule().loadMoreEnd(true);
				} else {
					recipeAdapter.getLoadMoreModule().loadMoreComplete();
				}
				emptyLayout.setVisibility(View.GONE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				// An empty first page clears the recipes and shows emptyLayout.
				recipeAdapter.setNewInstance(null);
				recipeAdapter.getLoadMoreModule().loadMoreEnd(true);
			}
		}else{
			if(data.getData() != null && data.getData().size()>0){
				// Recipes from a later offset are added after the existing ones without clearing
				// them.
				recipeAdapter.addData(data.getData());
				if (data.getData().size() < 10) {
					recipeAdapter.getLoadMoreModule().loadMoreEnd();
				} else {
					recipeAdapter.getLoadMoreModule().loadMoreComplete();
				}
			}else{
				recipeAdapter.getLoadMoreModule().loadMoreEnd();
			}
		}
	}
}

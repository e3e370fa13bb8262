/*
 * Lists the user's orders in pages of ten through OrderAssistantPresenter, with pull-up to load
 * more. getNewsData requests the first page at pageOffset 0 and hooks the load-more listener,
 * which raises pageOffset by 10 before each further request. showOrderList reads pageOffset to
 * decide whether a response replaces the rows or is appended to them. initView must run first,
 * because getNewsData uses the adapter it creates.
 */
package com.priritra.dfmeishi.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.OrderResultBean;

import com.priritra.dfmeishi.adapter.OrderAssistantAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.mvp.presenter.OrderAssistantPresenter;
import com.priritra.dfmeishi.mvp.view.OrderAssistantView;
import com.priritra.dfmeishi.utils.ToastUtils2;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Description :订单助手
 */
public class OrderAssistantActivity extends BaseActivity<OrderAssistantPresenter> implements OrderAssistantView {

    public OrderAssistantAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Offset of the page to request, where 0 means the first page. showOrderList also uses it to
     * choose between replacing and appending rows.
     */
    public int pageOffset = 0;

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this,msg);
    }

    @Override
    public void getNewsData() {

        presenter.loadOrders(pageOffset);

        //上拉加载
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset moves before the request, for example from 0 to 10 for the second
                // page, so showOrderList then takes the append branch.
                pageOffset += 10;
                presenter.loadOrders(pageOffset);
            }
        });
    }

    @Override
    public void initView() {
        setTranslucentStatus(true);
        adapter=new OrderAssistantAdapter();
        recyclerView=findViewById(R.id.rv_order_assistant);
        emptyView=findViewById(R.id.tv_hide);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_order_assistant,null);
    }

    @Override
    public OrderAssistantPresenter createPresenter() {
        return new OrderAssistantPresenter(this);
    }

    @Override
    public void showOrderList(OrderResultBean resultBean) {
        if (resultBean!=null&&resultBean.getData()!=null){
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (pageOffset==0){
                if (resultBean!=null&&resultBean.getData().size()>0){
                    adapter.setData(resultBean.getData());
                    // Fewer than ten rows means there is no further page. For example, 7 rows end
                    // loading, while 10 rows allow another load-more.
                    if (resultBean.getData().size()<10){
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                    emptyView.setVisibility(View.GONE);
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.setData(null);
                    // When the first page is empty, the list is cleared, the empty view is shown
                    // and loading ends; passing true hides the load-more end view.
                    adapter.getLoadMoreModule().loadMoreEnd(true);

                }
            }else {
                if (resultBean.getData()!=null&&resultBean.getData().size()>0){
                    adapter.addData(resultBean.getData());
                    if (resultBean.getData().size()<10){
                        // Later pages end without the true flag, so the end view stays visible
                        // under the loaded rows.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        }else {
            // A null response or null data only shows the empty view; rows already loaded stay in
            // the adapter.
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Lists orders in a RecyclerView with five row kinds derived from each order's status strings.
 * getItemViewType maps status, pay status and deliver status to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder picks setData
 * by holder class. The adapter keeps its own copy of the orders; addOrders appends to it and
 * refreshOrders replaces it, each followed by a full notifyDataSetChanged.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.module.adapter.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.CancelViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.CompleteViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.WaitDeliverViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.WaitPayViewHolder;
import com.priritra.dfmeishi.module.adapter.viewholder.WaitReceiveViewHolder;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderPresenter;
import com.priritra.dfmeishi.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragmentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<MyOrder.DataBean> data;
    private IAllOrderPresenter presenter;
    private static final int TYPE_WAIT_PAY = 0;
    private static final int TYPE_WAIT_DELIVER = 1;
    private static final int TYPE_WAIT_RECEIVE = 2;
    private static final int TYPE_COMPLITE = 3;
    private static final int TYPE_CANCEL = 4;

    public AllOrderFragmentAdapter(Context context, List<MyOrder.DataBean> data, IAllOrderPresenter presenter) {
        this.context = context;
        // Copying into a new list keeps later changes to the caller's list from reaching the
        // adapter; a null list here makes addAll throw NullPointerException.
        this.data = new ArrayList<>();
        this.data.addAll(data);
        this.presenter = presenter;
    }

    /**
     * Null is ignored; otherwise the orders are appended after the existing ones.
     */
    public void addOrders(List<MyOrder.DataBean> orders) {
        if (orders != null) {
            data.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * Null leaves the current list untouched rather than clearing it.
     */
    public void refreshOrders(List<MyOrder.DataBean> orders) {
        if (orders != null) {
            data.clear();
            data.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's class, fixed by its view type at creation, decides which setData is called.
        if (holder instanceof WaitPayViewHolder) {
            ((WaitPayViewHolder) holder).setData(context, data.get(position));
        } else if (holder instanceof WaitDeliverViewHolder) {
            ((WaitDeliverViewHolder) holder).setData(context, data.get(position));
        } else if (holder instanceof WaitReceiveViewHolder) {
            ((WaitReceiveViewHolder) holder).setData(context, data.get(position));
        }else if (holder instanceof CancelViewHolder){
            ((CancelViewHolder) holder).setData(context, data.get(position));
        }else if (holder instanceof CompleteViewHolder){
            ((CompleteViewHolder) holder).setData(context, data.get(position));
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder=null;
        switch (viewType) {
            case TYPE_WAIT_PAY:
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.fragment_wait_pay_order_item, parent, false);
                // Only the wait-pay holder receives the presenter.
                viewHolder = new WaitPayViewHolder(view, presenter);
                break;
            case TYPE_WAIT_DELIVER:
                LayoutInflater inflater1 = LayoutInflater.from(context);
                View view1 = inflater1.inflate(R.layout.fragment_wait_deliver_order_item, parent, false);
                viewHolder = new WaitDeliverViewHolder(view1);
                break;
            case TYPE_WAIT_RECEIVE:
                LayoutInflater inflater2 = LayoutInflater.from(context);
                View view2 = inflater2.inflate(R.layout.fragment_wait_receive_order_item, parent, false);
                viewHolder = new WaitReceiveViewHolder(view2);
                break;
            // Completed and cancelled orders reuse the wait-deliver row layout with their own
            // holders.
            case TYPE_COMPLITE:{
                LayoutInflater inflater3 = LayoutInflater.from(context);
                View view3 = inflater3.inflate(R.layout.fragment_wait_deliver_order_item, parent, false);
                viewHolder = new CompleteViewHolder(view3);
            }
            break;
            case TYPE_CANCEL:
                LayoutInflater inflater4 = LayoutInflater.from(context);
                View view4 = inflater4.inflate(R.layout.fragment_wait_deliver_order_item, parent, false);
                viewHolder = new CancelViewHolder(view4);

                break;
        }
        // Stays null for any view type outside the five constants.
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        LoggerUtils.e("这个角标是几啊？",position+"");
        if (position!=-1){
            MyOrder.DataBean dataBean = data.get(position);
            // Status "1" splits by pay status: "1" is wait-pay, and "2" splits by deliver status
            // into wait-deliver ("1"), wait-receive ("2") or complete (anything else). Status "2"
            // is complete and "3" is cancelled. For example, status "1", pay "2", deliver "3"
            // gives TYPE_COMPLITE.
            if (dataBean.getStatus().equals("1")){
                //支付状态
                if (dataBean.getPay_status().equals("1")) {
                    //待支付
                    return TYPE_WAIT_PAY;
                }else if (dataBean.getPay_status().equals("2")){
                    //已支付
                    //发货状态
                    if (dataBean.getDeliver_status().equals("1")){
                        //待发货
                        return TYPE_WAIT_DELIVER;

                    }else if (dataBean.getDeliver_status().equals("2")){
                        //待收货
                        return TYPE_WAIT_RECEIVE;
                    }else {
                        //已收货
                        return TYPE_COMPLITE;
                    }
                }
            }else if(dataBean.getStatus().equals("2")){
                //订单完结
                return TYPE_COMPLITE;
            }else if (dataBean.getStatus().equals("3")){
                //订单取消
                return TYPE_CANCEL;
            }
        }
        // Reached for -1 and for unmatched statuses, such as status "1" with a pay status other
        // than "1" or "2". RecyclerView's default returns 0, which equals TYPE_WAIT_PAY, so such
        // orders render as wait-pay rows.
        return  super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}

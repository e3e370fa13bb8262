/*
 * Lists the goods of one order in a RecyclerView. Each row shows the item's title, its quantity
 * prefixed with x, its price prefixed with the yuan sign and its image loaded by URL. Each holder
 * looks up its four child views once, so binding only sets values.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.DetailOrder;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.WaitPayOrderGoodsViewHolder> {
    private final Context context;
    private List<DetailOrder.DataBean.OrderListBean> order_list;


    public OrderDetailGoodsAdapter(Context context, List<DetailOrder.DataBean.OrderListBean> order_list) {
        this.context = context;
        this.order_list = order_list;
    }

    @Override
    public WaitPayOrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating against parent without attaching applies the row's layout params and leaves
        // attaching to RecyclerView.
        return new WaitPayOrderGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_confirm_order_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WaitPayOrderGoodsViewHolder holder, int position) {
        holder.tvName.setText(order_list.get(position).getGoods_title());
        // String concatenation turns a quantity of 2 into x2 and a price of 12.5 into ¥12.5.
        holder.tvNum.setText("x"+order_list.get(position).getGoods_num());
        holder.tvPrice.setText("¥"+order_list.get(position).getGoods_price());

        ImageUtil.loadImagView(context,order_list.get(position).getGoods_image(), holder.ivGoods);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the order data arrives.
        return order_list != null ? order_list.size() : 0;
    }

    class WaitPayOrderGoodsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivGoods;
        private final TextView tvName;
        private final TextView tvNum;
        private final TextView tvPrice;

        public WaitPayOrderGoodsViewHolder(View itemView) {
            super(itemView);
            ivGoods = (ImageView) ViewUtil.findById(itemView, R.id.iv_activity_confirm_order_goods_item_preview);
            tvName = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_desc);
            tvPrice = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_price);
            tvNum = (TextView) ViewUtil.findById(itemView, R.id.tv_activity_confirm_order_goods_item_number);


        }
    }
}

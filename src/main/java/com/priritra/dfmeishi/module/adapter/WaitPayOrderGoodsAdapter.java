/*
 * Lists the goods of one order inside an order card, showing each item's image, title, quantity
 * and price. The list is kept as passed, not copied, and a null list shows no rows. Tapping any
 * row opens OrderDetailActivity for the whole order, identified by the order id given to the
 * constructor, and passes the first item's two prices as extras.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.module.mine.order.OrderDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class WaitPayOrderGoodsAdapter extends RecyclerView.Adapter<WaitPayOrderGoodsAdapter.WaitPayOrderGoodsViewHolder> {
    private final Context context;
    /**
     * The order these goods belong to. Every row sends this same id, whichever item was tapped.
     */
    private String orderId;

    public WaitPayOrderGoodsAdapter(Context context, List<MyOrder.DataBean.OrderListBean> listBeen, String orderId) {
        this.context = context;
        this.listBeen = listBeen;
        this.orderId = orderId;
    }

    private List<MyOrder.DataBean.OrderListBean> listBeen;

    @Override
    public WaitPayOrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so its layout attributes
        // are resolved for the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_confirm_order_goods_item, parent, false);
        return new WaitPayOrderGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WaitPayOrderGoodsViewHolder holder, int position) {
        if (listBeen == null) {
            return;
        }
        ImageUtil.loadroadImageView(context, listBeen.get(position).getGoods_image(),holder.ivGoods);
        holder.tvName.setText(listBeen.get(position).getGoods_title());
        // Quantity and price are shown from raw values, e.g. 2 items at 12.5 show "x2" and
        // "¥12.5".
        holder.tvNum.setText("x" + listBeen.get(position).getGoods_num());
        holder.tvPrice.setText("¥" + listBeen.get(position).getGoods_price());
    }

    @Override
    public int getItemCount() {
        return listBeen != null ? listBeen.size() : 0;
    }

    class WaitPayOrderGoodsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivGoods;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvNum;

        public WaitPayOrderGoodsViewHolder(View view) {
            super(view);
            ivGoods = (ImageView) ViewUtil.findById(view, R.id.iv_activity_confirm_order_goods_item_preview);
            tvName = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_goods_item_desc);
            tvPrice = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_goods_item_price);
            tvNum = (TextView) ViewUtil.findById(view, R.id.tv_activity_confirm_order_goods_item_number);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId",  orderId);
                    // Reads item 0 rather than the tapped item. A row exists only when the list
                    // has at least one item, so index 0 is always present here.
                    intent.putExtra("rprices",String.valueOf(listBeen.get(0).getRgoods_price()));
                    intent.putExtra("hprices",String.valueOf(listBeen.get(0).getHgoods_price()));
                    context.startActivity(intent);
                }
            });
        }
    }
}

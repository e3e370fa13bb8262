/*
 * Owns its own data. The constructor posts the stored token to the order message list endpoint,
 * and the success callback replaces the private order list and notifies the view. Until that reply
 * arrives getCount is zero, so the list shows empty. Each row caches five views in a holder.
 * getView takes the picture and title from the first goods entry and turns the delivery status
 * into a sentence.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.message.OrderResult;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.TimeUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单助手: the signed-in user's order messages. The adapter loads them itself when created
 * (home/my/orderlist with the stored token) and shows one row per order: first goods picture,
 * shop and goods, order number, time and delivery state.
 */
public class OrderAssistantActivityAdapter extends BaseAdapter {

    private final Context context;
    /**
     * This list is private and filled only by the load callback, which clears it and refills it on
     * each successful reply.
     */
    private final List<OrderResult.DataBean> orders = new ArrayList<>();

    public OrderAssistantActivityAdapter(Context context) {
        this.context = context;
        // Loading starts in the constructor, so every new adapter sends one request, and there is
        // no separate reload method.
        load();
    }

    private void load() {
        // A missing stored token is sent as an empty string rather than leaving the parameter out.
        OkGo.post(EasteatConfig.MINE_MESSAGE_ORDER_LIST)
                .tag(context)
                .params("token", SPUtil.getString(context, "token", ""), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OrderResult result = GsonUtil.getInstance().json2Bean(s, OrderResult.class);
                        // The list is cleared before the parsed result is checked. An unparseable
                        // body or a null data field therefore leaves an empty list rather than
                        // stale rows.
                        orders.clear();
                        if (result != null && result.getData() != null) {
                            orders.addAll(result.getData());
                        }
                        // This runs even when nothing was added, so the view drops earlier rows in
                        // that case too.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderResult.DataBean getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_assistant_item, null);
            holder = new Holder();
            holder.portrait = (ImageView) ViewUtil.findById(convertView, R.id.iv_message_order_assistant_item);
            holder.tvShopName = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_item_name);
            holder.tvContent = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_content);
            holder.tvTime = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_order_assistant_item_time);
            holder.tvStatus = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_order_assistant_item_state);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        OrderResult.DataBean order = orders.get(position);
        // Orders without goods still get a row. Their picture falls back to the default image and
        // their title to the shop name alone.
        boolean hasGoods = order.getGoods() != null && !order.getGoods().isEmpty();
        if (hasGoods) {
            ImageUtil.loadCircleImageView(context, order.getGoods().get(0).getImage(), holder.portrait, R.mipmap.default_pic);
        } else {
            holder.portrait.setImageResource(R.mipmap.default_pic);
        }
        // The shop title and the first goods title are joined with no separator, so shop "A店" with
        // goods "面包" shows "A店面包".
        holder.tvShopName.setText(order.getMerchant_title() + (hasGoods ? order.getGoods().get(0).getTitle() : ""));
        holder.tvContent.setText("订单号: " + order.getOrder_no());
        holder.tvTime.setText(order.getUpdate_time() == null ? "" : TimeUtil.formatDate(order.getUpdate_time()));
        // String.valueOf lets the switch compare text whatever the status field's type. Status 1
        // means waiting to ship, 2 means shipped and 3 means waiting for receipt to be confirmed.
        switch (String.valueOf(order.getDeliver_status())) {
            case "1":
                holder.tvStatus.setText("您购买的商品正在等待发货");
                break;
            case "2":
                holder.tvStatus.setText("您购买的商品已经发货");
                break;
            case "3":
                holder.tvStatus.setText("您购买的商品等待确认收货");
                break;
            // Any other status clears the text so a recycled row does not keep an earlier order's
            // state.
            default:
                holder.tvStatus.setText("");
                break;
        }
        return convertView;
    }

    static class Holder {
        ImageView portrait;
        TextView tvShopName;
        TextView tvContent;
        TextView tvTime;
        TextView tvStatus;
    }
}

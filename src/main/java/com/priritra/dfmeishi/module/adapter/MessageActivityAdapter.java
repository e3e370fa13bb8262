/*
 * Feeds a ListView of mixed message entries, where the class of each object in the list decides
 * its layout: order updates, system notices, interaction replies, question notices or payment
 * summaries. getItemViewType maps that class to a code from 1 to 5. getView switches on the code
 * to inflate or reuse the matching layout, cache its views in a holder kept as the view tag, and
 * fill in the fields. Timestamps for the first four kinds go through getTime, which reads them as
 * seconds. Taps on the check link of interaction and question entries go to the context, which
 * must implement MsgListOnClickListener.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.mine.message.AskResult;
import com.priritra.dfmeishi.bean.mine.message.InteractionResult;
import com.priritra.dfmeishi.bean.mine.message.OrderResult;
import com.priritra.dfmeishi.bean.mine.message.PayResult;
import com.priritra.dfmeishi.bean.mine.message.SystemResult;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The list is typed as Object so unrelated result beans can share one list; list order is display
 * order.
 */
public class MessageActivityAdapter extends BaseAdapter {
    private List<Object> list;
    private Context context;
    /**
     * Receives check-link taps; it is the context itself, cast in the constructor.
     */
    private MsgListOnClickListener onClickListener;

    public MessageActivityAdapter(Context context, List<Object> list) {
        this.list = list;
        this.context = context;
        // If the context does not implement MsgListOnClickListener, this cast throws
        // ClassCastException while the adapter is being built.
        onClickListener = (MsgListOnClickListener) context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    /**
     * Classes are checked in order and the first match decides the code; getView takes the case
     * with that same code.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) instanceof OrderResult.DataBean) {
            return 1;// 订单助手
        } else if (list.get(position) instanceof SystemResult.DataBean) {
            return 2;// 系统通知
        } else if (list.get(position) instanceof InteractionResult.DataBean) {
            return 3;// 讨论区回复处将你的帖子设置为精华
        } else if (list.get(position) instanceof AskResult.DataBean) {
            return 4;// 回答了问题，用户提问
        } else if (list.get(position) instanceof PayResult.DataBeanX) {
            return 5;// 收支助手
        }
        // anything else is shown as an order item
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 1:// 订单助手
                Holder1 holder1;
                // A null convertView means a new row: the layout is inflated, its views are looked
                // up once and the holder is stored as the tag. Otherwise the holder is read back
                // from the tag.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.order_assistant_item, null);
                    // 实例化
                    holder1 = new Holder1();
                    holder1.portrait = (ImageView) ViewUtil.findById(convertView, R.id.iv_message_order_assistant_item);
                    holder1.tvShopName = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_item_name);
                    holder1.tvContent = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_content);
                    holder1.tvTime = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_order_assistant_item_time);
                    holder1.tvStatus = (TextView) ViewUtil.findById(convertView, R.id.tv_mine_message_order_assistant_item_state);

                    convertView.setTag(holder1);
                } else {
                    holder1 = (Holder1) convertView.getTag();
                }
                final OrderResult.DataBean orderBean = (OrderResult.DataBean) list.get(position);
                // With at least one goods entry, the first item's image is loaded as a circle with
                // default_pic as placeholder; with none, default_pic is set directly.
                if (orderBean.getGoods().size() > 0) {
                    ImageUtil.loadCircleImageView(context, orderBean.getGoods().get(0).getImage(), holder1.portrait, R.mipmap.default_pic);
                } else {
                    holder1.portrait.setImageResource(R.mipmap.default_pic);
                }
                holder1.tvContent.setText("订单号: " + orderBean.getOrder_no());
                holder1.tvTime.setText(getTime(orderBean.getUpdate_time()));
                // The merchant title and the first goods title are joined with no separator; with
                // no goods only the merchant title shows.
                holder1.tvShopName.setText(orderBean.getMerchant_title() + (orderBean.getGoods().size() > 0 ? orderBean.getGoods().get(0).getTitle() : ""));
                // Only delivery statuses 1, 2 and 3 set text; any other value leaves tvStatus
                // showing whatever the view held before.
                switch (orderBean.getDeliver_status()) {
                    case "1":
                        holder1.tvStatus.setText("您购买的商品正在等待发货");
                        break;
                    case "2":
                        holder1.tvStatus.setText("您购买的商品已经发货");
                        break;
                    case "3":
                        holder1.tvStatus.setText("您购买的商品等待确认收货");
                        break;
                }

                break;
            case 2:// 系统通知
                Holder2 holder2;
                if (convertView == null) {
                    // System notices carry only a time and content, so this holder keeps two
                    // views.
                    convertView = View.inflate(context, R.layout.system_notification_item, null);
                    // 实例化
                    holder2 = new Holder2();
                    holder2.tvTime = (TextView) convertView.findViewById(R.id.tv_mine_message_system_notification_item_time);
                    holder2.tvContent = (TextView) convertView.findViewById(R.id.tv_mine_message_system_notification_item_content);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (Holder2) convertView.getTag();
                } final SystemResult.DataBean systemNotificationBean = (SystemResult.DataBean) list.get(position);
                holder2.tvTime.setText(getTime(systemNotificationBean.getUpdate_time()));
                holder2.tvContent.setText(systemNotificationBean.getContent());
                break;
            case 3:// 讨论区回复处将你的帖子设置为精华
                Holder3 holder3;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.interactive_notification_item, null);
                    // 实例化
                    holder3 = new Holder3();
                    holder3.tvTime = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_time);
                    holder3.tvTitle = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_title);
                    holder3.tvContent = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_content);
                    holder3.tvCheck = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_check);
                    convertView.setTag(holder3);
                } else {
                    holder3 = (Holder3) convertView.getTag();
                }

                final InteractionResult.DataBean interactiveNotificationBean = (InteractionResult.DataBean) list.get(position);
                holder3.tvTime.setText(getTime(interactiveNotificationBean.getUpdate_time()));
                holder3.tvTitle.setText(interactiveNotificationBean.getTitle());
                holder3.tvContent.setText("帖子" + interactiveNotificationBean.getInfo());
                // A new listener is set on each bind, so a tap reports the bean this row shows
                // now.
                holder3.tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看被设为精华的帖子
                        onClickListener.clickOnInteraction(interactiveNotificationBean);
                    }
                });
                break;
            case 4:// 回答了你的问题，用户提问
                Holder4 holder4;
                if (convertView == null) {
                    // Question entries reuse the interaction layout and its view ids, only with a
                    // different holder type.
                    convertView = View.inflate(context, R.layout.interactive_notification_item, null);
                    // 实例化
                    holder4 = new Holder4();
                    holder4.tvTime = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_time);
                    holder4.tvTitle = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_title);
                    holder4.tvContent = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_content);
                    holder4.tvCheck = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_check);
                    convertView.setTag(holder4);
                } else {
                    holder4 = (Holder4) convertView.getTag();
                }
                final AskResult.DataBean interactive_notificationBean = (AskResult.DataBean) list.get(position);
                holder4.tvTime.setText(getTime(interactive_notificationBean.getUpdate_time()));
                // An Is_answer of "1" marks an answer to the user's own question; any other value
                // is shown as a question waiting for the user to answer it.
                holder4.tvTitle.setText("1".equals(interactive_notificationBean.getIs_answer()) ? "导师回答了你的问题" : "有用户向你提问，请前往回答");
                holder4.tvContent.setText("问题：" + interactive_notificationBean.getComment());
                // The tap passes the question bean to the context through clickOnAsk.
                holder4.tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转去回答
                        onClickListener.clickOnAsk(interactive_notificationBean);
                    }
                });
                break;
            case 5:// 收支助手
                Holder5 holder5;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.money_assistant_item, null);
                    // 实例化
                    holder5 = new Holder5();
                    holder5.tvTime = (TextView) convertView.findViewById(R.id.tv_mine_message_interactive_notification_item_time);
                    holder5.llContent = (LinearLayout) convertView.findViewById(R.id.ll_mine_message_money_content);
                    convertView.setTag(holder5);
                } else {
                    holder5 = (Holder5) convertView.getTag();
                }
                // A reused row still holds the payment lines of its previous entry, so these are
                // cleared before this entry's lines are added; otherwise lines would pile up.
                holder5.llContent.removeAllViews();
                final PayResult.DataBeanX money_assistant_bean = (PayResult.DataBeanX) list.get(position);
                // The payment group shows its date string as it is, without getTime.
                holder5.tvTime.setText(money_assistant_bean.getDate());
                // One budget_assistant_item child is inflated for each payment record; an empty
                // record list leaves the container empty.
                for (int i = 0; i < money_assistant_bean.getData().size(); i++) {
                    final PayResult.DataBeanX.DataBean data = money_assistant_bean.getData().get(i);
                    View childView = View.inflate(context, R.layout.budget_assistant_item, null);
                    TextView tvState = (TextView) childView.findViewById(R.id.tv_mine_message_budget_assistant_item_state);
                    TextView tvCategory = (TextView) childView.findViewById(R.id.tv_mine_message_budget_assistant_item_category);
                    TextView tvCount = (TextView) childView.findViewById(R.id.tv_mine_message_budget_assistant_item_count);

                    // A label of "1" marks money received; every other label is shown as a
                    // successful payment.
                    tvState.setText("1".equals(data.getLabel()) ? "收款成功" : "付款成功");
                    // Relate types 1 to 6 name the payment kind; an unknown type leaves the
                    // category text as the freshly inflated layout has it.
                    switch (data.getRelate_type()) {
                        case "1":
                            tvCategory.setText("支付类型: " + "商城订单");
                            break;
                        case "2":
                            tvCategory.setText("支付类型: " + "提问");
                            break;
                        case "3":
                            tvCategory.setText("支付类型: " + "围观");
                            break;
                        case "4":
                            tvCategory.setText("支付类型: " + "购买案例");
                            break;
                        case "5":
                            tvCategory.setText("支付类型: " + "购买菜谱");
                            break;
                        case "6":
                            tvCategory.setText("支付类型: " + "充值");
                            break;
                    }
                    tvCount.setText("支付金额：" + data.getAmount());
                    holder5.llContent.addView(childView);
                }
                break;
        }
        return convertView;
    }

    /**
     * Holders for codes 1 to 5 in order; each caches the views of one layout so getView skips the
     * lookups when a row is reused.
     */
    class Holder1 {
        ImageView portrait;
        TextView tvShopName;
        TextView tvContent;
        TextView tvTime;
        TextView tvStatus;
    }

    class Holder2 {
        TextView tvTime;
        TextView tvContent;
    }

    class Holder3 {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvCheck;
    }

    class Holder4 {
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvCheck;
    }

    class Holder5 {
        TextView tvTime;
        LinearLayout llContent;
    }

    /**
     * Converts a Unix timestamp in seconds to date-time text. The seconds are multiplied by 1000
     * to give the milliseconds Date expects, e.g. 1500000000 becomes 1500000000000. A null or
     * non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    private String getTime(String time) {
        time = String.valueOf(Long.parseLong(time) * 1000);
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
    }
}

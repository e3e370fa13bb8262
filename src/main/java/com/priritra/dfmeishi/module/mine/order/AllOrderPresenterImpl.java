/*
 * Loads, cancels and pays the user's orders and runs the payment dialog. Each request carries an
 * event type code: 1009 for the order list, 1067 for cancel and 1068 for pay. receiveShopCarBean
 * routes the MessageEvent with that code back to the view. createDialog stores the order id and
 * the dialog, so the dialog's buttons, closeDialog and the pay response can use them later. A
 * failed request arrives as an ErrorEvent and hands the view a null order list.
 */
package com.priritra.dfmeishi.module.mine.order;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.BaseBean;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IAllOrderView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderPresenterImpl extends MvpBasePresenter<IAllOrderView> implements IAllOrderPresenter,View.OnClickListener {
    private String userId;
    private String token;
    /**
     * The dialog is set only by createDialog. closeDialog, the close button and a successful pay
     * response all dismiss it, so createDialog must have run first.
     */
    private Dialog dialog;
    /**
     * This is the order id of the dialog opened last; the pay button pays this order.
     */
    private String orderId;
    private Context context;
    public AllOrderPresenterImpl(Context context) {
        // userId and token are read here. getMyOrders re-reads userId, and cancelOrder and payOrder
        // re-read the token.
        userId = SPUtil.getString(context, "user_id", "");
        token = SPUtil.getString(context, "token", "");
        this.context=context;
    }

    @Override
    public void cancelOrder(String order_id) {
        if (isViewAttached()) {
            token = SPUtil.getString(context, "token", "");
            // Cancel is sent only with a non-empty token and order id; otherwise nothing is sent
            // and no event follows.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(order_id)) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                params.put("order_id", order_id);
                addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/Order/close", null, params, 1067));
            }
        }
    }

    @Override
    public void createDialog(double money,String order_id,double price,String produce_name) {
        orderId=order_id;
        // Each call builds a new dialog and overwrites the field, so only the latest dialog can be
        // dismissed through it.
        dialog=new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.dialog_order_pay, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        // The window is stretched to full width and placed at the bottom of the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM; // 底部
        dialogWindow.setAttributes(lp);
        dialog.show();

        TextView tv_money =ViewUtil.findById(mView,R.id.tv_money_count);
        tv_money.setText("您当前共有  "+money+"RMB");
        TextView tv_pay=ViewUtil.findById(mView,R.id.tv_pay);
        TextView tv_chongzhi=ViewUtil.findById(mView,R.id.tv_chongzhi);
        TextView tv_product_price=ViewUtil.findById(mView,R.id.tv_product_price);
        TextView tv_product_name=ViewUtil.findById(mView,R.id.tv_product_name);
        LinearLayout ll_close = ViewUtil.findById(mView, R.id.ll_close);
        tv_product_price.setText("需要支付"+price+"RMB");
        tv_product_name.setText("购买商品\n"+produce_name);
        ll_close.setOnClickListener(this);
        // Only one action is shown: pay when the balance covers the price, recharge otherwise. For
        // example, a balance of 50.0 and a price of 30.0 show pay, while a balance of 20.0 shows
        // recharge.
        if(money>=price){
            tv_chongzhi.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            tv_pay.setOnClickListener(this);
        }else{
            tv_pay.setVisibility(View.GONE);
            tv_chongzhi.setVisibility(View.VISIBLE);
            tv_chongzhi.setOnClickListener(this);
        }

    }

    @Override
    public void closeDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // All the dialog's buttons share this listener; the view id picks the action.
        switch (v.getId()){
            case R.id.tv_pay:
                payOrder(orderId);
                break;
            case R.id.tv_chongzhi:
                // Opening the recharge screen leaves the dialog open.
                EasteatRouter.routeToOtherActivity(context, RechargeActivity.class);
                break;
            case R.id.ll_close:
                dialog.dismiss();
                Tip.showTip(context,"取消支付！");
                break;
        }
    }


    @Override
    public void payOrder(String order_id) {
        if (isViewAttached()) {
            // Unlike cancelOrder, this sends the token and id without checking whether they are
            // empty.
            token = SPUtil.getString(context, "token", "");
            HttpParams params = new HttpParams();
            params.put("token", token);
            params.put("id", order_id);
            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/Order/pay", null, params, 1068));
        }
    }
    @Override
    public void getMyOrders(int start) {
        if (isViewAttached()) {
            userId=SPUtil.getString(context, "user_id", "");
            HttpParams params = new HttpParams();
            params.put("user_id", userId);
            // The page size is fixed at 10, and the fragment's offsets step by this amount.
            params.put("num", "10");
            params.put("start", start);
            addSubscribe(RequestUtils.stringRequest("https://app-server.example/home/myorder/list_list", null, params, 1009));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {
        if (event.getEventType() == 1009) {
            // Success is detected by finding the substring success in the raw response, not by
            // parsing a status field.
            if(event.getEventMsg().contains("success")){
                // The parsed order list goes to setRecycler, which chooses between replacing and
                // appending from the fragment's flags.
                getView().setRecycler(GsonUtil.getInstance().json2Bean(event.getEventMsg(), MyOrder.class));
            }else{
                Tip.showTip(context,"数据获取失败！");
            }
        }
        if (event.getEventType() == 1067) {
            if(event.getEventMsg().contains("success")){
                // A successful cancel makes the view reload the list from the first page.
                getView().refreshList();
            }else{
                Tip.showTip(context,"取消失败！");
            }
        }
        if (event.getEventType() == 1068) {
            // Payment is judged by the parsed code. A code of 1 means paid, after which the list
            // is reloaded and the dialog closed.
            BaseBean baseBean= GsonUtil.getInstance().json2Bean(event.getEventMsg(), BaseBean.class);
            if (baseBean.getCode() == 1) {
                getView().refreshList();
                dialog.dismiss();
                Tip.showTip(context,"支付成功！");
            } else {
                Tip.showTip(context,"支付失败！");
            }
        }
    }

    /** A failed request: the view gets no orders, so a pending page is given back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent errorEvent) {
        if (isViewAttached()) {
            getView().setRecycler(null);
        }
    }
}

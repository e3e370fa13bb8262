/*
 * Serves the unpaid-orders screen: it fetches the user's unpaid orders, cancels or pays a single
 * order, and shows a bottom-anchored payment dialog. Each request carries its own tag: 1010 for
 * the list, 1067 for cancel and 1068 for pay. receiveShopCarBean dispatches each returned
 * MessageEvent by that tag. List results go to setRecycler, and a cancel or pay response
 * containing "success" triggers the view's refreshList. createDialog must run before a pay click,
 * because it stores the orderId and dialog that onClick and the pay response use.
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
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.order.MyOrder;
import com.priritra.dfmeishi.bean.shoppingcar.ErrorEvent;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.module.mine.RechargeActivity;
import com.priritra.dfmeishi.mvp.mine.order.IWaitPayOrderPresenter;
import com.priritra.dfmeishi.mvp.mine.order.IWaitPayOrderView;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitPayOrderPresenterImpl extends MvpBasePresenter<IWaitPayOrderView> implements IWaitPayOrderPresenter,View.OnClickListener {

    /**
     * Set by createDialog so that the dialog's pay button pays the order the dialog was opened
     * for.
     */
    private String orderId;
    private Context context;

    private String userId;
    private String token;
    /**
     * The most recent dialog built by createDialog. A successful pay response dismisses it, and so
     * does the close row.
     */
    private Dialog dialog;

    /**
     * The user id is read once, at construction; cancelOrder and payOrder re-read the token.
     */
    public WaitPayOrderPresenterImpl(Context context){
        userId = SPUtil.getString(context,"user_id","");
        token = SPUtil.getString(context,"token","");
        this.context=context;
    }

    @Override
    public void cancelOrder(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        token = SPUtil.getString(context,"token","");
        if(TextUtils.isEmpty(token)){
            return;
        }
        // An empty token or order id ends the call here, with no request and no feedback to the
        // view.
        if(TextUtils.isEmpty(orderId)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("order_id",orderId);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/Order/close",null,params,1067));
    }
    @Override
    public void payOrder(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        token = SPUtil.getString(context,"token","");
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("id",orderId);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/Order/pay",null,params,1068));
    }
    @Override
    public void getWaitPayOrder(int currentPage) {
        if (!isViewAttached()) {
            return;
        }
        if(TextUtils.isEmpty(userId)){
            return;
        }
        HttpParams params = new HttpParams();
        params.put("user_id",userId);
        params.put("pay_status","1");
        // Compared with the wait-deliver query, this one uses pay status 1 and adds status 1.
        // Offset and page size work the same way.
        params.put("status","1");
        params.put("deliver_status","1");
        params.put("num","10");
        params.put("start",currentPage);
        addSubscribe(RequestUtils.stringRequest("https://app.example/home/myorder/list_list",null,params,1010));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent messageEvent){
        // Each event is checked against all three tags in turn, and an event with any other tag is
        // ignored.
        if(messageEvent.getEventType()==1010){
            getView().setRecycler(GsonUtil.getInstance().json2Bean(messageEvent.getEventMsg(),MyOrder.class));
        }
        if(messageEvent.getEventType()==1067){
            // Success is judged by a substring match on the raw response text, without parsing it.
            if(messageEvent.getEventMsg().contains("success")){
                Tip.showTip(context,"成功取消订单！");
                getView().refreshList();
            }else{
                Tip.showTip(context,"取消失败！");
            }
        }
        if(messageEvent.getEventType()==1068){
            if(messageEvent.getEventMsg().contains("success")){
                // The view reloads its list from offset 0 before the dialog is closed and the tip
                // is shown.
                getView().refreshList();
                dialog.dismiss();
                Tip.showTip(context,"支付成功！");
            }else{
                Tip.showTip(context,"支付失败！");
            }
        }
    }

    @Override
    public void createDialog(String orderId, double productPrice, String productName) {
        this.orderId = orderId;
        // The balance shown and compared below is the stored text value read here, parsed as a
        // double.
        double enough = Double.parseDouble(SPUtil.getString(context,"balance",""));
        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_order_pay, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog标题
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);// 点击外围不会消失
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();

        TextView tv_money_count = ViewUtil.findById(dialogView,R.id.tv_money_count);
        tv_money_count.setText("您当前共有  "+enough+"RMB");

        TextView tv_pay = ViewUtil.findById(dialogView,R.id.tv_pay);
        TextView tv_chongzhi = ViewUtil.findById(dialogView,R.id.tv_chongzhi);
        TextView tv_product_price = ViewUtil.findById(dialogView,R.id.tv_product_price);
        TextView tv_product_name = ViewUtil.findById(dialogView,R.id.tv_product_name);
        LinearLayout ll_close = ViewUtil.findById(dialogView,R.id.ll_close);

        tv_product_price.setText("需要支付"+productPrice+"RMB");
        tv_product_name.setText("购买商品\n"+productName);
        ll_close.setOnClickListener(this);
        // Exactly one action is offered. With balance 50 and price 30 only the pay button shows;
        // with price 80 only the recharge button shows.
        if(enough>=productPrice){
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
    public void onClick(View v) {
        // tv_pay sends a payment for the stored orderId, and the dialog stays open until a success
        // response dismisses it. tv_chongzhi opens RechargeActivity without closing the dialog.
        switch (v.getId()){
            case R.id.ll_close:
                dialog.dismiss();
                Tip.showTip(context,"取消支付！");
                break;
            case R.id.tv_pay:
                payOrder(orderId);
                break;
            case R.id.tv_chongzhi:
                EasteatRouter.routeToOtherActivity(context, RechargeActivity.class);
                break;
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

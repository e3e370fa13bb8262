/*
 * Drives the goods-detail screen. It sends the detail, parameter, add-to-cart, address-list and
 * buy requests, tagging each with a number, and receiveShopCarBean handles the results on the main
 * thread by matching that number as the event type. It also builds and runs the bottom order
 * dialog. The dialog's quantity and price views, the base quantity and the click multiplier are
 * fields shared by createDialog, onClick and the event handler, so createDialog must run before
 * any dialog click or buy result arrives. A purchase goes from the buy button to the address-list
 * request, then to either the buy request or a prompt to add an address.
 */
package com.priritra.dfmeishi.module.shopping.gooddetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MessageEvent;
import com.priritra.dfmeishi.bean.address.UploadAddress;
import com.priritra.dfmeishi.bean.shopping.AddressBean;
import com.priritra.dfmeishi.bean.shopping.BuyNowBean;
import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.bean.shopping.GoodsParams;
import com.priritra.dfmeishi.config.EasteatRouter;
import com.priritra.dfmeishi.mvp.shopping.gooddetail.IGoodView;
import com.priritra.dfmeishi.mvp.shopping.gooddetail.IGoodViewPresenter;
import com.priritra.dfmeishi.net.GsonUtil;
import com.priritra.dfmeishi.net.RequestUtils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailPresenterImpl extends MvpBasePresenter<IGoodView> implements IGoodViewPresenter, View.OnClickListener {
    private Context context;
    private String token;
    private String goodsId;

    private Dialog dialog;
    /**
     * This is the multiplier applied to goodsNum, and the quantity both shown and sent is goodsNum
     * * clicknum. It starts at 1 and is reset to 1 on close and after a buy result. It can drop to
     * 0 but never below.
     */
    int clicknum = 1;
    /**
     * This is the base quantity step, taken from goods_expressnum, with 0 turned into 1 so the
     * dialog never opens at quantity zero.
     */
    private int goodsNum;

    /**
     * This is the unit price parsed from goods_rprice, and every displayed total is this value
     * times the current quantity.
     */
    private double goodsPrice;
    private TextView tvPrice;
    private TextView tvNumber;

    public GoodsDetailPresenterImpl(Context context) {
        this.context = context;
        // The token is read once here and sent with every request from this presenter, so a later
        // change in the stored preference is not seen by this instance.
        this.token = SPUtil.getString(context, "token", "");
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        if (isViewAttached()) {
            // The id is kept for buyNow, which sends it as goods_id, so a purchase relies on
            // getGoodsDetail having run first.
            this.goodsId = goodsId;
            HttpParams params = new HttpParams();
            params.put("id", goodsId);
            params.put("token", token);
            Log.d("WOSHISHANGPIN", goodsId + "");
            // 1017 is the event type that receiveShopCarBean parses into a GoodsDetail for the
            // view.
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/newgoods/newdetails", null, params, 1017));
        }
    }

    @Override
    public void addGoods(String goodsId) {
        if (isViewAttached()) {
            HttpParams params = new HttpParams("goods_id", goodsId);
            params.put("token", token);
            // The result returns as event type 1028, and the added-to-cart tip is shown only when
            // its message contains "success".
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/shop/addcart", null, params, 1028));
        }
    }

    /**
     * 弹出购买下单的dialog
     */
    @Override
    public void createDialog(GoodsDetail goodsDetail) {
        // A non-numeric goods_expressnum makes parseInt throw, and then no dialog is built.
        goodsNum = Integer.parseInt(goodsDetail.getData().getGoods_expressnum());
        if(goodsNum==0){
            goodsNum = 1;
        }
        // Each call builds a new dialog and replaces the field, so later clicks and the buy result
        // act on the most recent one.
        dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_submit_order, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置无标题
        dialog.setContentView(contentView);
        // Because outside taps do not close the dialog, the close icon is the way out, and that
        // path also resets the quantity.
        dialog.setCanceledOnTouchOutside(false);     //设置点击对话框外不能取消
        tvPrice = ViewUtil.findById(contentView, R.id.tv_dialog_submit_order_price);
        TextView description = ViewUtil.findById(contentView, R.id.tv_dialog_submit_order_desc);
        TextView submitOrder = ViewUtil.findById(contentView, R.id.tv_activity_goods_detail_buy);
        tvNumber = ViewUtil.findById(contentView, R.id.tv_fragment_shoppingcar_goods_item_number);
        ImageView image = ViewUtil.findById(contentView, R.id.iv_dialog_submit_order_img);
        ImageView close = ViewUtil.findById(contentView, R.id.iv_dialog_submit_order_close);
        ImageView add = ViewUtil.findById(contentView, R.id.iv_fragment_shoppingcar_goods_item_add);
        ImageView reduce = ViewUtil.findById(contentView, R.id.iv_fragment_shoppingcar_goods_item_reduce);
        if (goodsDetail != null && goodsDetail.getData() != null) {
            ImageUtil.loadImagView(context, goodsDetail.getData().getGoods_image(), image);
            description.setText(goodsDetail.getData().getGoods_name());
            // For example, goods_expressnum "3" and goods_rprice "9.5" show quantity 3 and price
            // ¥28.5.
            tvNumber.setText(goodsNum + "");
            goodsPrice = Double.parseDouble(goodsDetail.getData().getGoods_rprice());
            tvPrice.setText("¥" + (goodsPrice * goodsNum));
        }
        // This presenter is the listener for all four controls, and onClick tells them apart by
        // view id.
        submitOrder.setOnClickListener(this);
        close.setOnClickListener(this);
        add.setOnClickListener(this);
        reduce.setOnClickListener(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height and gravity at the bottom make the dialog open as a bottom
        // sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;         //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;               //设置高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * This requests the delivery address list as event type 1020, and the result decides whether
     * buyNow runs.
     */
    private void getAddress() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams();
            params.put("token", token);
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/deliveraddress/list_list", null, params, 1020));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_goods_detail_buy:
                // The displayed text reads "0" only after reduce has taken clicknum to 0. In that
                // case a tip asks for a quantity instead of starting the purchase.
                if (tvNumber.getText().toString().trim().equals("0")) {
                    Tip.showTip(context, "请选择要购买的商品数量");
                } else {
                    getAddress();
                }
                break;
            case R.id.iv_dialog_submit_order_close:
                // Closing restores the base quantity and its price and resets clicknum to 1 before
                // dismissing.
                tvNumber.setText(goodsNum + "");
                tvPrice.setText("¥" + (goodsPrice * goodsNum));
                clicknum = 1;
                dialog.dismiss();
                break;
            case R.id.iv_fragment_shoppingcar_goods_item_add:
                // Each tap adds one more base step. With goodsNum 2, taps take the quantity to 4,
                // then 6, and the price follows as quantity times goodsPrice.
                clicknum = clicknum + 1;
                tvNumber.setText(String.valueOf(goodsNum * clicknum));
                tvPrice.setText((goodsNum * clicknum * goodsPrice) + "");
                break;
            case R.id.iv_fragment_shoppingcar_goods_item_reduce:
                // The count stops at 0. From clicknum 1, one tap gives quantity 0 and price 0.0,
                // and further taps change nothing.
                if (clicknum > 0) {
                    clicknum = clicknum - 1;
                    tvNumber.setText(String.valueOf(goodsNum * clicknum));
                    tvPrice.setText((goodsNum * clicknum * goodsPrice) + "");
                }
                break;
        }
    }

    @Override
    public void getGoodsParams(String id) {
        if (isViewAttached()) {
            // The parameter request returns as event type 1018, which is parsed into GoodsParams
            // and handed to the view.
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/goods/param", null, new HttpParams("id", id), 1018));
        }
    }

    private void buyNow() {
        if (isViewAttached()) {
            HttpParams params = new HttpParams("goods_id", goodsId);
            // This sends the quantity the dialog shows, so goodsNum 2 with clicknum 3 sends "6".
            // The result returns as event type 1039.
            params.put("goods_num", "" + goodsNum * clicknum);
            params.put("token", token);
            addSubscribe(RequestUtils.stringRequest("https://app.shop.example/home/shop/buy", null, params, 1039));
        }
    }

    /**
     * The handler runs on the main thread because every branch touches views or dialogs. Events
     * are matched by the same numbers used in the requests, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShopCarBean(MessageEvent event) {

        if (event.getEventType() == 1017) {
            getView().setGoodsDetail(GsonUtil.getInstance().json2Bean(event.getEventMsg(), GoodsDetail.class));
        }
        if (event.getEventType() == 1018) {
            getView().setGoodsParams(GsonUtil.getInstance().json2Bean(event.getEventMsg(), GoodsParams.class));
        }
        if (event.getEventType() == 1020) {
            AddressBean bean = GsonUtil.getInstance().json2Bean(event.getEventMsg(), AddressBean.class);
            // An address list with at least one entry goes to the view and the purchase continues.
            // A null or empty list opens the prompt to add an address instead.
            if (bean.getData() != null && bean.getData().size() != 0) {
                getView().getAddress(bean);
                buyNow();
            }else {
                showShareDialog();
            }
        }
        if (event.getEventType() == 1039) {

            // After the buy result the dialog closes, the views return to the base quantity and
            // the view is told that quantity. Then the parsed BuyNowBean goes to the order
            // confirmation step.
            dialog.dismiss();
            tvNumber.setText(goodsNum + "");
            tvPrice.setText("¥" + (goodsPrice * goodsNum));
            clicknum = 1;
            getView().getnum(goodsNum);

            getView().gotoConfirmOrder(GsonUtil.getInstance().json2Bean(event.getEventMsg(), BuyNowBean.class));
        }
        if (event.getEventType() == 1028) {
            UploadAddress uploadAddress = GsonUtil.getInstance().json2Bean(event.getEventMsg(), UploadAddress.class);
            if (uploadAddress != null && uploadAddress.getMsg().contains("success")) {
                Tip.showTip(context, "添加购物车成功！");
            }
        }
    }

    /**
     * This prompt appears when no address exists. It cannot be cancelled, so the user must choose
     * a button: confirm routes to the add-address screen and cancel only dismisses the prompt.
     */
    private  void showShareDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This local dialog shadows the field, so the order dialog is left as it is and stays open
        // behind the prompt.
        final AlertDialog dialog = builder.create();
        dialog.setTitle("前往设置收货地址");
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EasteatRouter.routeToAddAddressActivity(context);
                    }
                });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }



}
